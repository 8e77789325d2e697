package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.widget.NewHeaderView;
import app.util.AppPaths;
import app.cache.CacheManager;
import app.common.BitmapUtils;
import app.common.ViewUtils;
import app.common.StringUtils2;
import lib.log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * The row count and positions of this list depend on columnType and on whether the columns strip
 * is non-empty. getCount, getItem and getItemViewType must keep the same offsets.
 */
public class NewsAdapter extends BaseAdapter {

    public Activity activity;
    public Context context;
    public int columnType;
    public Column column;
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> cachedItems = new ArrayList<>();
    public ArrayList<HashMap<String, String>> extraItems = new ArrayList<>();
    public ArrayList<NewColumn> columns;
    public CacheManager appHelper = CacheManager.getInstance(ReaderApplication.applicationContext);
    public boolean flagOne = true;
    public boolean flagTwo = true;
    public boolean enableCache = true;
    public int currentPosition;
    public View contentView = null;
    public View currentItemView = null;
    public int headerCount = 0;
    public int bigPicMode = 0;
    public boolean hasHeaderItem = false;
    public HeaderHolder headerHolder;
    public ViewHolderBig bigViewHolder;
    public ViewHolderQuick quickViewHolder = null;
    public boolean hideReadCount = false;
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * 直播开始时间
     */
    public String columnZbBegin = "直播开始时间";
    /**
     * 直播结束时间
     */
    public String columnZbEnd = "直播结束时间";
    /**
     * 活动开始时间
     */
    public String columnHdBegin = "活动开始时间";
    /**
     * 活动结束时间
     */
    public String columnHdEnd = "活动结束时间";
    /**
     * 投票开始时间
     */
    public String columnTpBegin = "投票开始时间";
    /**
     * 投票结束时间
     */
    public String columnTpEnd = "投票结束时间";
    /**
     * 提问开始时间
     */
    public String columnTwBegin = "提问开始时间";
    /**
     * 提问结束时间
     */
    public String columnTwEnd = "提问结束时间";
    /**
     * 后台配置 "showCols"，取值 1~4，默认为4
     */
    public int columnStyle = 4;
    public String colLifeBackground = "";
    public String location;
    public AliyunVodPlayerView playerView;

    public int playPosition;
    public boolean flagX = true;
    public int livingShowVideoFlag;
    public float imageRatio;
    public int imageWidth;
    public int imageHeight;
    public String defaultImageFlag = "1";
    public boolean imageOnLeft = true;
    public int marginDp = 28;
    public int selectedIndex = 0;
    public int selectedColumnPosition = -1;
    public int displayWith;

    public String imagePrefixGif;
    public String imageSuffixGif;
    public String imageSuffix;
    public String imageSuffixGifAlt;

    public int defaultImage;
    public Drawable defaultDrawable;
    public Drawable defaultDrawableBig;
    public Drawable defaultDrawableAd;
    public Drawable defaultDrawableD;
    public Drawable defaultDrawableLive;
    public Drawable defaultDrawable2;
    public Drawable defaultVoice;
    public Drawable defaultVideo;


    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int columnType, Column column) {
        // The context must be an Activity, because the window manager is read from it below. Any
        // other Context throws ClassCastException here.
        activity = (Activity) context;
        this.context = context;
        this.dataList = dataList;
        this.columnType = columnType;
        this.column = column;
        String keyword = column.keyword;
        if (!StringUtils2.isEmpty(keyword)) {
            try {
                JSONObject object = new JSONObject(keyword);
                if (object.has("showCols")) {
                    columnStyle = object.getInt("showCols");
                    // showCols is kept only in the range 1 to 4. Any other value falls back to 4.
                    if (columnStyle > 4 || columnStyle <= 0) {
                        columnStyle = 4;
                    }
                }
                // If hideReadCount is missing or not an integer, getInt throws into the empty
                // catch below. Any showCols value read above still stays set.
                int hideReadCount = object.getInt("hideReadCount");
                if (1 == hideReadCount) {
                    this.hideReadCount = true;
                }
            } catch (Exception e) {

            }
        }
        if (column != null && column.colLifeBg != null)
            colLifeBackground = column.colLifeBg;
        try {
            // If the flag cannot be parsed, livingShowVideoFlag stays 0.
            livingShowVideoFlag = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }

        defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);
        prepareDataList(dataList);
        initSettings();
        // 阿里云OSS图片缩放参数
        String showNormalRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // The ratio strings are compared exactly. Any value other than "1.7778" gets the 4:3
        // resize and the left placeholder.
        if (showNormalRatio.equals("1.3334")) {
            imagePrefixGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffixGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImage = R.drawable.new_list_nomal_item_image_left;
            // A downloaded placeholder file is used only when the theme names one and the file
            // exists. Otherwise the bundled drawable is used.
            if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md43.png").exists()) {
                defaultDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootPath + "/bitmap_md43.png"));
            } else {
                defaultDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }

        } else if (showNormalRatio.equals("1.7778")) {
            imagePrefixGif = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            imageSuffixGif = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";

            defaultImage = R.drawable.new_list_nomal_item_image_big;
            if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md169.png").exists()) {
                defaultDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootPath + "/bitmap_md169.png"));
            } else {
                defaultDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }

        } else {
            imagePrefixGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffixGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImage = R.drawable.new_list_nomal_item_image_left;
            if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md43.png").exists()) {
                defaultDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootPath + "/bitmap_md43.png"));
            } else {
                defaultDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }

        // imageOnLeft is true only when newListImageIsLeft is "0".
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0")==true;
        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md169.png").exists()) {
            defaultDrawableBig = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootPath + "/bitmap_md169.png"));
        } else {
            defaultDrawableBig = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md31.png").exists()) {
            defaultDrawableAd = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootPath + "/bitmap_md31.png"));
        } else {
            defaultDrawableAd = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md11.png").exists()) {
            defaultDrawableD = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootPath + "/bitmap_md11.png"));
        } else {
            defaultDrawableD = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }

        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md43.png").exists()) {
            defaultDrawableLive = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootPath + "/bitmap_md43.png"));
        } else {
            defaultDrawableLive = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }

        defaultVoice = context.getResources().getDrawable(R.drawable.icon_voice_play2);
        defaultVideo = context.getResources().getDrawable(R.drawable.new_item_video_tag);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        displayWith = point.x;

        Logger2.info("NewsAdapter", "NewsAdapter-displayWith-" + displayWith);

        // This value is not guarded. A non-numeric resource makes the constructor throw
        // NumberFormatException.
        imageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        String showNormalRatio2 = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        if (showNormalRatio2.equals("1.3334")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffixGifAlt = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            // This reuses the drawable already built above instead of decoding the file again.
            defaultDrawable2 = defaultDrawableLive;
        } else if (showNormalRatio2.equals("1.7778")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            imageSuffixGifAlt = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            defaultDrawable2 = defaultDrawableBig;
        } else {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffixGifAlt = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultDrawable2 = defaultDrawableLive;
        }
        // 三图模式下每张图的宽高
        imageWidth = (displayWith - ViewUtils.dp2px(context, marginDp)) / 3;
        imageHeight = (int) ((imageWidth) / imageRatio);
        Logger2.info("NewsAdapter", "NewsAdapter-0-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);


    }

    public class ColumnClickListener implements View.OnClickListener {
        public HashMap<String, String> map;
        public TextView nameTxt;
        public int position;

        public ColumnClickListener(TextView nameTxt, HashMap<String, String> map, int position) {
            this.nameTxt = nameTxt;
            this.map = map;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The column and its position are stored before highlightColumn runs. The dark gray
            // set on nameTxt comes first, so whatever highlightColumn applies takes effect last.
            NewsAdapter.this.setCurrentColumn(map);
            NewsAdapter.this.setColumnPosition(position);
            // This static flag is shared by every NewsViewPagerFragment, not only the one that
            // owns this adapter.
            NewsViewPagerFragment.pendingRefresh = true;
            if (nameTxt != null)
                nameTxt.setTextColor(context.getResources().getColor(R.color.dark_gray));
            NewsAdapter.this.highlightColumn(nameTxt, map);
        }
    }

    public static class HeaderHolder {
        public NewHeaderView newHeaderView;

        public HeaderHolder() {}
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isPlayerPlaying() {
        boolean isPlaying = false;
        if (playerView != null) {
            // With no player attached this returns false.
            isPlaying = playerView.r();
        }
        return isPlaying;
    }

    @Override
    public int getCount() {
        int countNum = 1;
        if (columns != null && columns.size() > 0) {

            if (columnType > 0) {
                if (dataList != null && dataList.size() > columnType) {
                    // With columns shown, the rows are one header, one columns row and the items
                    // from index columnType on. For example, 10 items with columnType 3 give 10 -
                    // 3 + 2 = 9 rows. If there are not more items than columnType, only the 2
                    // fixed rows remain.
                    countNum = dataList.size() - columnType + 2;
                } else {
                    countNum = 2;
                }
            } else {
                if (dataList != null) {
                    // With columnType 0 there is one extra row at position 0. A null dataList
                    // leaves the count at 1.
                    countNum = dataList.size() + 1;
                }
            }

        } else {
            if (dataList != null && dataList.size() != 0) {
                if (columnType > 0) {
                    if (dataList != null && dataList.size() > columnType) {
                        // Without columns, items before index columnType are skipped and one
                        // header row is added. For example, 10 items with columnType 3 give 8
                        // rows, and 3 items with columnType 3 give 1 row.
                        countNum = dataList.size() - columnType + 1;
                    }
                } else {
                    countNum = dataList.size();
                }
            } else
                return 0;
        }

        return countNum;
    }


    @Override
    public Object getItem(int position) {

        int count = 0;
        if (columns != null && columns.size() >= 0) {
            // Position 0 is the header row when columnType is 0, so it has no data item.
            if (columnType == 0 && position == 0) {
                return null;
            } else {
                count = position;
                if (columnType != 0) {
                    // This undoes the +2 in getCount. With columnType 3, position 2 maps to
                    // dataList index 3.
                    count = columnType + position - 2;
                }
                return dataList.get(count);
            }

        } else {
            count = position;
            if (columnType != 0) {
                // This undoes the +1 in getCount. With columnType 3, position 1 maps to dataList
                // index 3.
                count = columnType + position - 1;
            }
            return dataList.get(count);
        }
    }


    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            if (columnType == 0) {
                return getViewType(position, true);
            } else return 0;
        } else {

            if (columnType > 0 && hasHeaderItem && columns != null && columns.size() > 0) {
                // With columnType 1, position 2 is asked for type 1 with the flag false, not for
                // its mapped index.
                if (columnType == 1 && position == 2) {
                    return getViewType(1, false);
                } else if (position >= 2) {
                    // This maps the row to its data index, as in getItem. With columnType 3,
                    // position 4 becomes 5.
                    position = position - 2;
                    position = position + columnType;
                }
            }
            if (columnType == 0 && hasHeaderItem && columns != null && columns.size() > 0 && position > 0) {
                int positionSize = position - 1;
                return getViewType(positionSize, false);
            } else if (columns == null || !(columns.size() > 0)) {
                if (columnType != 0 && columnType > 0) {
                    // Without columns, row 1 is the first item at index columnType. For example,
                    // position 1 with columnType 3 becomes 3.
                    position = position - 1;
                    position = position + columnType;
                }
            }
            return getViewType(position, true);
        }
    }

}
