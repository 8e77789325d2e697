package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;

import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import app.util.AppPaths;
import app.cache.CacheManager;
import app.common.BitmapUtils;
import app.common.NetworkUtils;
import app.common.StringUtils;
import app.common.ViewUtils;
import lib.log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int columnOffset;
    public Activity activity;
    public Context context;
    public int selectedPosition = -1;//选中位置

    public ArrayList<HashMap<String, String>> items = new ArrayList<>();//数据集合
    public ArrayList<HashMap<String, String>> cachedList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> extraList = new ArrayList<>();
    public int columnId2 = 0;
    public OnItemClickListener itemClickListener = null;

    public Column column;//栏目

    public ViewHolderBig currentBigHolder;
    public AliyunVodPlayerView playerView;
    public String liveStartLabel = "直播开始时间", endTimeKeyFirst = "直播结束时间";
    public String activeStartTimeKey = "活动开始时间";
    public String activeEndTimeKey = "活动结束时间";
    public String voteStartTimeKey = "投票开始时间";
    public String voteEndTimeKey = "投票结束时间";
    public String askStartTimeKey = "提问开始时间";
    public String askEndTimeKey = "提问结束时间";
    public int livingShowVideo;
    public Drawable bigImageDrawable;
    public Drawable leftImageDrawable;
    public Drawable adImageDrawable;
    public Drawable leftPlaceholder;
    public Drawable rightPlaceholder;
    public Drawable errorPlaceholder;
    public String columnTag = "";
    public String imageSuffixWebp;
    public String gifImageSuffix;
    public int placeholderResId;
    public boolean isWifiConnected = true;

    public String columnId;
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public int playerType;
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);


    public boolean showReadCount = true;
    public boolean showLiveReadCount = true;
    public boolean showPublishTime = true;

    public int gridColumnCount = 4;
    public int columnType = 0;
    public String imageStyle = "1";
    public boolean hasColumnHeader = false;
    public boolean hideReadCount = false;

    //三图
    public String threeImageSuffixWebp, threeImageSuffix;
    public Drawable threeImagePlaceholder;
    public ArrayList<NewColumn> columns;

    public float imageRatio;//三图缩略图比例

    public boolean leftImageLayout = true;

    public int screenWidth;
    public int spacingDp = 28;//间距
    public int imageWidth;
    public int imageHeight;

    public SubDetailAdapter(Context context, ArrayList<HashMap<String, String>> items, int columnOffset, Column column, String columnTag) {
        // The context must be an Activity, or this cast throws ClassCastException. It is used
        // later to read the screen size.
        this.activity = (Activity) context;
        this.context = context;
        this.items = items;
        this.columnOffset = columnOffset;
        this.column = column;
        this.columnTag = columnTag;

        // The column must not be null here, even though later checks test it for null.
        String keyword = column.keyword;
        if (!StringUtils.isEmpty(keyword)) {
            try {
                JSONObject json = new JSONObject(keyword);
                if (json.has("showCols")) {
                    // showCols takes effect as soon as it is read. A failure on a later key does
                    // not undo it.
                    gridColumnCount = json.getInt("showCols");
                }
                // getInt throws when hideReadCount is absent or not a number. The catch below
                // swallows that, so hideReadCount stays false and any showCols already read is
                // kept.
                int readFlag = json.getInt("hideReadCount");
                if (1 == readFlag) {
                    hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            // If the resource is not an integer, livingShowVideo keeps its default of 0.
            livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }
        imageStyle = context.getResources().getString(R.string.isShowArticleDefaultImage);
        distributeItems(items);

        //阅读数是否显示
        String isShowReadCount = context.getString(R.string.isShowReadCount);
        String isShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);
        // Precedence: the global hide flag wins, then the column's showColRead ("1" hides), then
        // the isShowReadCount resource ("0" hides).
        if (themeData != null && themeData.isHideAllReadCount) {//全局设置
            showReadCount = false;
            showLiveReadCount = false;
        } else {
            if (themeData != null && !themeData.isHideAllReadCount) {//跟随栏目信息
                if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                    //为栏目控制  隐藏
                    showReadCount = false;
                    showLiveReadCount = false;
                } else {
                    if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                        showReadCount = false;
                    } else showReadCount = true;
                    if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                        showLiveReadCount = false;
                    } else showLiveReadCount = true;
                }
            } else {//按配置和栏目关键字设置
                if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = !hideReadCount;
                }

                if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = !hideReadCount;
                }
            }
        }

        //发布时间是否显示
        String isShowPublishingTime = context.getString(R.string.isShowPublishTime);
        //全局设置
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else {
            //跟随栏目信息
            if (themeData != null && !themeData.isHideAllPublishDate) {
                // Same precedence as read counts: global flag, then the column's showColPubTime,
                // then the resource. There is no keyword override here.
                if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                    //为栏目控制  隐藏
                    showPublishTime = false;
                } else {
                    if (!StringUtils.isEmpty(isShowPublishingTime) && isShowPublishingTime.equals("0")) {
                        showPublishTime = false;
                    } else showPublishTime = true;
                }
            } else {
                if (!StringUtils.isEmpty(isShowPublishingTime) && isShowPublishingTime.equals("0")) {
                    showPublishTime = false;
                } else showPublishTime = true;
            }
        }

        String thumbnailModel
                = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // This is an exact string match. A value such as "1.333" falls through to the default 4:3
        // branch.
        if (thumbnailModel.equals("1.3334")) {//4:3
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderResId = R.drawable.new_list_nomal_item_image_left;
            // The downloaded placeholder is used only when the theme names one and the file is
            // already on disk. Otherwise the bundled drawable is used.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md43.png").exists())
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.baseDir + "/bitmap_md43.png"));
            else leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        } else if (thumbnailModel.equals("1.7778")) {//16:9
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            placeholderResId = R.drawable.new_list_nomal_item_image_big;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md169.png").exists())
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.baseDir + "/bitmap_md169.png"));
            else leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        } else {//默认 4:3
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderResId = R.drawable.new_list_nomal_item_image_left;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md43.png").exists())
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.baseDir + "/bitmap_md43.png"));
            else leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }

        String pictureRotation = context.getResources().getString(R.string.newListImageIsLeft);
        // Only "0" selects the left-image layout. Any other value, including empty, gives false.
        leftImageLayout = pictureRotation.equals("0") ? true : false;
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md169.png").exists())
            bigImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.baseDir + "/bitmap_md169.png"));
        else bigImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        // This is the ad placeholder, taken from bitmap_md31.png when present, otherwise from the
        // bundled ad drawable.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md31.png").exists())
            adImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.baseDir + "/bitmap_md31.png"));
        else adImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md43.png").exists())
            leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.baseDir + "/bitmap_md43.png"));
        else leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        // These two are fixed resources and ignore the theme placeholder.
        rightPlaceholder = context.getResources().getDrawable(R.drawable.icon_sub_voice);
        errorPlaceholder = context.getResources().getDrawable(R.drawable.icon_sub_video);

        // The Wi-Fi state is sampled once, at construction. When the theme's isWiFi flag is off,
        // the adapter always treats the network as Wi-Fi.
        if (themeData != null && themeData.isWiFi) {
            isWifiConnected = NetworkUtils.isWifiConnected(context);
        } else {
            isWifiConnected = true;
        }
        //屏幕宽度
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point p = new Point();
        defaultDisplay.getSize(p);
        // This is the width in pixels of the activity's default display. All three-image sizes
        // below derive from it.
        screenWidth = p.x;
        Logger2.debug("SubDetailAdapter", "SubDetailAdapter-displayWith-" + screenWidth);
        // Float.valueOf throws if the resource is not numeric. Nothing here catches it, so
        // construction fails.
        imageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));

        String thumbnailModel2
                = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        // This reads the same resource as imageRatio. Here it only picks the resize suffix and
        // placeholder; 16:9 reuses the big-image placeholder.
        if (thumbnailModel2.equals("1.3334")) {//4:3
            threeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            threeImagePlaceholder = leftPlaceholder;
        } else if (thumbnailModel2.equals("1.7778")) {//16:9
            threeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            threeImagePlaceholder = bigImageDrawable;
        } else {//默认 4:3
            threeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            threeImagePlaceholder = leftPlaceholder;
        }
        //三图宽高
        imageWidth = (screenWidth - ViewUtils.dpToPx(context, spacingDp)) / 3;
        // Height is the width divided by the ratio, truncated. Example: 332 / 1.3334 ≈ 248.98,
        // which becomes 248.
        imageHeight = (int) (imageWidth / imageRatio);
        Logger2.debug("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + imageWidth + "，" + "listThreeImageHeightPx" + "：" + imageHeight);
        //主题色
        if (themeData.themeGray == 1) {
            playerType = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            playerType = Color.parseColor(themeData.themeColor);
        } else {
            playerType = context.getResources().getColor(R.color.theme_color);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Returns the position it stored, so the caller can use the assignment as an expression.
     */
    public static int setSelectedPosition(SubDetailAdapter adapter, int position) {
        adapter.selectedPosition = position;
        return position;
    }

    public static String getLiveStartLabel(SubDetailAdapter adapter) {
        return adapter.liveStartLabel;
    }

    public static AliyunVodPlayerView getVideoPlayerView(SubDetailAdapter adapter) {
        return adapter.playerView;
    }

    public static Activity getActivity(SubDetailAdapter adapter) {
        return adapter.activity;
    }

    public static String getQuestionStartLabel(SubDetailAdapter adapter) {
        return adapter.askStartTimeKey;
    }

    public static String getColumnId(SubDetailAdapter adapter) {
        return adapter.columnId;
    }

    public static Column getColumn(SubDetailAdapter adapter) {
        return adapter.column;
    }

    public static String getColumnTag(SubDetailAdapter adapter) {
        return adapter.columnTag;
    }

    public static Context getContext(SubDetailAdapter adapter) {
        return adapter.context;
    }

    public static void refreshAt(SubDetailAdapter adapter, int position) {
        adapter.setScreenBrightness4(position);
    }

}
