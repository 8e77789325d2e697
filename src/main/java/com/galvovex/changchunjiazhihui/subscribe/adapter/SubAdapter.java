package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.widget.NewHeaderView;
import app.util.AppPaths;
import app.cache.CacheManager;
import subscribe.adapter.SubExpGridAdapter;
import app.common.BitmapUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import lib.log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

public class SubAdapter extends BaseAdapter implements SubExpGridAdapter.OnItemClickListener {

    public static class HeaderViewHolder {
        public NewHeaderView headerView;

        public HeaderViewHolder() {}
    }

    public int selectedPosition = -1;
    public HashMap<String, String> selectedItem = null;
    public Activity activity;
    public Context context;
    public ArrayList<HashMap<String, String>> items = new ArrayList();
    public ArrayList<HashMap<String, String>> cachedItems = new ArrayList();
    public ArrayList<HashMap<String, String>> activeList = new ArrayList();
    public ArrayList<HashMap<String, String>> extraList = new ArrayList();
    public ArrayList<NewColumn> columns;
    public int columnLimit;
    public int columnIndex = 0;
    public Drawable placeholderDrawable;
    public Drawable leftImageDrawable;
    public Drawable bigImageDrawable;
    public Drawable adImageDrawable;
    public Drawable discussImageDrawable;
    public Column column;
    public Drawable defaultLeftDrawable;
    public Drawable voiceIcon;
    public Drawable videoIcon;
    public int livingShowVideoFlag;
    public int itemLayout;
    public String bigImageSuffix;
    public String smallImageSuffix;
    public String defaultImageFlag = "1";
    public boolean hasColumnHeader = false;
    public boolean hideReadCount = false;
    // 图片是不是在左
    public boolean imageOnLeft = true;
    public boolean bigPlayEnabled = false;
    public boolean showLiveReadCount = true;
    public boolean showPublishTime = true;
    public int showCols = 4;

    public String extraText = null;

    // 三图模式左右间距(dp)
    public int horizontalPaddingDp = 28;

    public boolean showCover = true;

    public String labelText;

    // 三图模式的图片
    public String defaultImageSuffix;
    public String gifImageSuffix;
    public int itemWidth;
    public int itemHeight;

    public float threeImageRatio;

    public String title;
    public String subtitle;
    public String columnLifeBg = "";
    public String columnDescription;

    public int firstIndex = 0;
    public int lastIndex = 1;
    public boolean showDivider = true;
    public int scrollPosition = 0;

    // 直播
    public String liveStartLabel = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    public String liveEndLabel = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";

    // 活动
    public String activeStartTimeKey = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4";
    public String activeEndTimeKey = "\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4";

    // 投票
    public String voteStartLabel = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";
    public String voteEndLabel = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4";

    // 提问
    public String askStartTimeKey = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    public String askEndTimeKey = "\u63d0\u95ee\u7ed3\u675f\u65f6\u95f4";

    public int displayWidth;
    public int offset = 0;
    public boolean enableAnimation = true;
    /**
     * The application context must implement ThemeData, or this cast fails when the adapter is
     * created.
     */
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    public ViewHolderQuick quickHolder = null;

    public SubExpGridAdapter gridAdapter;
    public ArrayList<HashMap<String, String>> recommendItems;
    public ViewHolderRec recHolder;
    public HeaderViewHolder headerHolder;
    public ViewHolderBig bigHolder;
    public boolean videoPlaying = false;
    public View lastPlayView = null;
    public View lastCoverView = null;

    public AliyunVodPlayerView videoPlayer;
    public int playingPosition;

    public CacheManager cacheHelper = CacheManager.getInstance(ReaderApplication.applicationContext);


    public SubAdapter(Context context, ArrayList<HashMap<String, String>> items, int columnLimit, Column column, int firstIndex, int lastIndex, boolean showDivider) {
        // The context must be an Activity. It is also used below to read the window size.
        this.activity = (Activity) context;
        this.context = context;
        this.items = items;
        this.columnLimit = columnLimit;
        this.column = column;
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
        this.showDivider = showDivider;

        // column must not be null here, because keyword is read before the null check further
        // down.
        String keyword = column.keyword;
        if (!StringUtils2.isEmpty(keyword)) {
            try {
                JSONObject obj = new JSONObject(keyword);

                // showCols is assigned before hideReadCount is read. If the hideReadCount key is
                // missing, getInt throws, but showCols has already been kept. Any JSON error
                // leaves the defaults untouched.
                if (obj.has("showCols"))
                    showCols = obj.getInt("showCols");

                if (1 == obj.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception e) {

            }

        }
        try {
            // If the resource is not an integer, the flag stays 0.
            livingShowVideoFlag = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }

        defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);

        splitItems(items);

        initReadCountVisibility();

        // 列表模式的图片
        String leftImgRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // The ratio is matched as an exact string. Any value other than "1.3334" or "1.7778" falls
        // back to the 240x180 settings.
        if (leftImgRatio.equals("1.3334")) {
            // 截取中间区域
            bigImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            // This is the same resize as the line above, but without webp conversion.
            smallImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            // A downloaded placeholder under rootPath is used only when the theme names one and
            // the file exists. Otherwise the bundled drawable is used.
            if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md43.png").exists()) {
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath + "/bitmap_md43.png"));
            } else {
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else if (leftImgRatio.equals("1.7778")) {//16比9模式
            bigImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            smallImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md169.png").exists()) {
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath + "/bitmap_md169.png"));
            } else {
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            bigImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            smallImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md43.png").exists()) {
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath + "/bitmap_md43.png"));
            } else {
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }
        // Images sit on the left only when this resource is exactly "0".
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");

        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md169.png").exists()) {
            bigImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath + "/bitmap_md169.png"));
        } else {
            bigImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md31.png").exists()) {
            adImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath + "/bitmap_md31.png"));
        } else {
            adImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md11.png").exists()) {
            discussImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath + "/bitmap_md11.png"));
        } else {
            discussImageDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md43.png").exists()) {
            defaultLeftDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath + "/bitmap_md43.png"));
        } else {
            defaultLeftDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }
        voiceIcon = context.getResources().getDrawable(R.drawable.icon_sub_voice);
        videoIcon = context.getResources().getDrawable(R.drawable.icon_sub_video);
        if (column != null && column.colLifeBg != null) {
            columnLifeBg = column.colLifeBg;
        }

        // The width is in pixels and feeds the three-image cell size below.
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x;
        Logger2.debug("SubAdapter", "SubAdapter-displayWith-" + displayWidth);

        // The resource must be numeric, or the constructor throws. The same string is compared
        // again below to pick the URL suffixes.
        threeImageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));

        String threeImgRatio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        if (threeImgRatio.equals("1.3334")) {
            defaultImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            // This reuses a drawable assigned above, so it must run after those assignments.
            placeholderDrawable = defaultLeftDrawable;
        } else if (threeImgRatio.equals("1.7778")) {
            defaultImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            placeholderDrawable = bigImageDrawable;
        } else {
            defaultImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderDrawable = defaultLeftDrawable;
        }


        // Three-image rows split the screen width, minus the horizontal padding, into three equal
        // cells. For example, 1080 px wide at density 3 gives (1080 - 84) / 3 = 332 px per cell.
        // The height is then 332 / 1.3334 = 248 px, or 186 px at 1.7778; both values are truncated
        // to int.
        this.itemWidth = (displayWidth - ViewUtils.dpToPx(context, this.horizontalPaddingDp)) / 3;
        this.itemHeight = (int) (itemWidth / threeImageRatio);
        Logger2.debug("SubAdapter", "SubAdapter-0-displayWith-" + itemWidth + "\uff0clistThreeImageHeightPx\uff1a" + itemHeight);
    }

    /**
     * Row count depends on whether a column header exists and on columnLimit. With columns and
     * limit 3, ten items give 2 + 7 = 9 rows: the header, one row holding the first three items,
     * then one row per remaining item. Without columns, the same input gives 1 + 7 = 8 rows.
     */
    @Override
    public int getCount() {
        int size = 0;
        // When columns are present, the header row is counted even if items is null or empty, so
        // the count is never 0 here.
        if (this.columns != null && this.columns.size() > 0) {
            if (this.columnLimit <= 0) {
                size = 1;
                if (this.items != null) {
                    size = 1 + this.items.size();
                }
            } else {
                if (this.items != null && this.items.size() > this.columnLimit) {
                    size = 2 + (this.items.size() - this.columnLimit);
                } else {
                    size = 2;
                }
            }
        } else if (this.items == null || this.items.size() == 0) {
            size = 0;
        } else {
            if (this.columnLimit > 0) {
                size = 1;
                if (this.items != null && this.items.size() > this.columnLimit) {
                    size = 1 + (this.items.size() - this.columnLimit);
                }
            } else
                size = this.items.size();
        }
        return size;
    }

    /**
     * Turns an adapter position into an items index by skipping the header and grouped rows. With
     * columns and limit 3, position 2 maps to items[3]. Without columns, position 1 maps to
     * items[3].
     */
    @Override
    public Object getItem(int position) {
        if (this.columns != null && columns.size() >= 0) {
            // With columns and no limit, position 0 is the header row, which has no backing item.
            if (this.columnLimit == 0 && position == 0) {
                return null;
            }

            if (this.columnLimit != 0) {
                position = position + this.columnLimit - 2;
            }
        } else {
            if (this.columnLimit != 0) {
                position = position + this.columnLimit - 1;
            }
        }

        return  this.items.get(position);
    }

    /**
     * Position 0 is the grouped or header row (type 0) whenever columnLimit is non-zero. Later
     * positions are shifted onto items indexes before getItemType is called.
     */
    @Override
    public int getItemViewType(int positionX) {
        int position = positionX;
        if (position == 0) {
            if (this.columnLimit == 0)
                return getItemType(position, true);
            else
                return 0;
        }

        if (this.columnLimit > 0 && this.hasColumnHeader
                && columns != null
                && columns.size() > 0) {
            // With limit 1, position 2 is handled separately and always passes index 1 with false.
            if (this.columnLimit == 1 && position == 2) {
                return getItemType(1, false);
            }

            // With limit 3, position 2 maps to index 3, the first item not shown in the grouped
            // row.
            if (position >= 2) {
                position = position - 2 + this.columnLimit;
            }
        }

        if (this.columnLimit == 0 && this.hasColumnHeader
                && columns != null
                && columns.size() > 0) {
            if (position > 0) {
                return getItemType(position - 1, false);
            }
        }

        // With no columns, only one leading row is skipped. With limit 3, position 1 maps to index
        // 3.
        if ((columns == null || columns.size() <= 0)
                && this.columnLimit != 0 && this.columnLimit > 0) {
            position = position - 1 + this.columnLimit;
        }

        return getItemType(position, true);
    }

}
