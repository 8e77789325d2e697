package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Bind;
import butterknife.ButterKnife;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.common.reminder.ReminderBean;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;
import com.galvovex.changchunjiazhihui.widget.RoundImageView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.ViewPagerGridView;
import app.cache.CacheManager;
import app.common.BitmapUtils;
import app.common.DateUtils;
import app.common.DrawableUtils;
import app.common.NetworkUtils;
import app.common.StringUtils2;
import app.common.StringUtils;
import app.common.ViewUtils;
import app.core.GrayFilterUtils;
import app.core.LogUtils;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import app.util.ActionLogger;
import app.util.AppPaths;
import app.util.ArticleReadHelper;
import app.util.MapUtils;
import app.util.NewsNavigator;
import app.util.RatioManager;
import app.util.StatisticsManager;
import base.util.StorageUtils;
import e.h.a.h.reminder.ReminderAlarms;
import e.h.a.h.reminder.ReminderDbHelper;
import lib.log.Logger2;
import lib.util.ToastUtils;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;


/**
 * Nearly all state is held in public fields that the static accessors, the inner listeners and the
 * holders read and write directly, so values such as bigPicMode, hasColumnHeader, playerView and
 * bigViewHolder are shared across every bind rather than kept per row.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Number of leading items that the list rows skip: the bind index is rowPosition plus
     * columnOffset, and splitItems copies the first columnOffset items into cachedList. With 0 and
     * a non-empty columns list an extra header row is counted, so getItemCount returns
     * items.size() + 1.
     */
    public int columnOffset;
    public Activity activity;
    public Context context;
    /**
     * Items index of the last video whose play button was pressed, written through
     * setSelectedPosition; -1 means none yet. It is an index into items, not an adapter position,
     * so with a header row or an offset the two values differ.
     */
    public int selectedPosition = -1;//选中位置

    /**
     * The constructor stores the caller's list reference itself, so whatever the caller later
     * changes in that list is what the next getItemCount, getItemViewType and bind read.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();//数据集合
    /**
     * Filled by splitItems with the first min(columnOffset, size) items; it is cleared and
     * refilled on each call when columnOffset is not zero.
     */
    public ArrayList<HashMap<String, String>> cachedList = new ArrayList<>();
    /**
     * Receives the items after the first columnOffset. When columnOffset is zero, splitItems
     * assigns the passed list itself here, so it then refers to the same list object as items.
     */
    public ArrayList<HashMap<String, String>> extraList = new ArrayList<>();
    /**
     * Passed to openNewsDetail and openImageView on card taps; nothing in this class assigns it
     * after the initial 0.
     */
    public int columnIndex = 0;
    /**
     * Stays null unless set from outside; each holder's onClick checks it for null before
     * reporting the adapter position.
     */
    public OnItemClickListener itemClickListener = null;

    public Column column;//栏目

    public ViewHolderBig currentBigHolder;
    /**
     * The inline player currently alive, if any: setupPlayer creates it, restoreSmallPlayer
     * destroys and clears it, and onPrepared clears it when the activity is already destroyed.
     * Play callbacks read this field when they fire, not the instance that existed when they were
     * registered.
     */
    public AliyunVodPlayerView playerView;
    /**
     * Map keys for live, activity, vote and ask start and end times. buildLivingStatus,
     * resolveItemType, the type 7 bind and the reminder listener look values up by these exact
     * strings, so they must match the keys the item maps carry.
     */
    public String liveStartLabel = "直播开始时间", liveEndLabel = "直播结束时间";
    public String activeStartTimeKey = "活动开始时间";
    public String activeEndTimeKey = "活动结束时间";
    public String voteStartTimeKey = "投票开始时间";
    public String voteEndTimeKey = "投票结束时间";
    public String askStartTimeKey = "提问开始时间";
    public String askEndTimeKey = "提问结束时间";
    /**
     * Parsed from the isLivingShowVideo string resource; a parse failure leaves it 0. Value 0
     * shows the reminder button on not-yet-started live rows in the ordinary layout, and any other
     * value hides it.
     */
    public int livingShowVideo;
    /**
     * Placeholders chosen in the constructor: a decoded file under AppPaths.baseDir when the theme
     * sets placeholderImg and that file exists, otherwise a bundled drawable. bigImageDrawable
     * pairs with sizeScale 5 big cards, adImageDrawable with sizeScale 3 cards and ad rows,
     * leftImageDrawable with single thumbnails.
     */
    public Drawable bigImageDrawable;
    public Drawable leftImageDrawable;
    public Drawable adImageDrawable;
    public Drawable leftPlaceholder;
    /**
     * Placeholder for three-image slots, picked from the three-image ratio: leftPlaceholder for
     * 4:3 and the default, bigImageDrawable for 16:9.
     */
    public Drawable errorPlaceholder;
    public String columnTag = "";
    /**
     * Query suffix appended to single-thumbnail URLs; it asks the image server for a fill-cropped
     * copy 240 px wide at the configured ratio, converted to WebP. gifImageSuffix is the same
     * request without the WebP conversion, so animated GIFs stay GIFs.
     */
    public String imageSuffixWebp;
    public String gifImageSuffix;
    /**
     * False only when the theme has isWiFi set and the device was off Wi-Fi when the adapter was
     * built; while false, triple-graph slots show errorPlaceholder instead of loading. Nothing
     * here rechecks the network afterwards.
     */
    public boolean isWifiConnected = true;

    /**
     * When non-empty, a tap records this as the column name instead of the column's full node
     * name.
     */
    public String columnId;
    /**
     * The application context cast to ThemeData; this requires the application object to implement
     * ThemeData, otherwise field initialization throws ClassCastException.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Accent color handed to each new inline player, chosen in the constructor from themeGray: the
     * grey resource for 1, the parsed themeColor for 0, the theme_color resource otherwise.
     */
    public int screenThemeColor;
    /**
     * Source of the cached login string that getAccount parses.
     */
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);


    /**
     * Visibility flags resolved once in the constructor; showLiveReadCount applies to articleType
     * 6 rows in most layouts and showReadCount to the rest.
     */
    public boolean showReadCount = true;
    public boolean showLiveReadCount = true;
    public boolean showPublishTime = true;

    /**
     * Columns per page for the sub-column grid; the column keyword's showCols overrides the
     * default 4.
     */
    public int gridColumnCount = 4;
    public int columnType = 0;
    /**
     * Value of the isShowArticleDefaultImage resource. Both "1" and "2" load list thumbnails; in
     * the legacy three-image block and the single-thumbnail row, "1" hides a slot with no picture
     * while "2" shows a placeholder there. Under any other value those thumbnails and the
     * triple-graph slots are not loaded.
     */
    public String imageStyle = "1";
    /**
     * Set to true only by resolveItemType when it returns the header type 16, and never reset
     * here. getItemViewType and onBindViewHolder shift positions by it, so lookups made before the
     * header type is first resolved use unshifted positions.
     */
    public boolean hasColumnHeader = false;
    /**
     * Set when the column keyword has hideReadCount equal to 1.
     */
    public boolean hideReadCount = false;

    //三图
    public String threeImageSuffixWebp, threeImageSuffix;
    /**
     * Sub-column entries for the header grid; the constructor does not set it. A non-empty list
     * turns on the header row, the extra count in getItemCount and the position shifts in
     * getItemViewType and onBindViewHolder.
     */
    public ArrayList<NewColumn> columns;

    /**
     * Width-to-height ratio of three-image thumbnails, parsed from
     * listThreeArticalImageShowNormalRatio; imageHeight is imageWidth divided by it.
     */
    public float imageRatio;//三图缩略图比例

    /**
     * True when the newListImageIsLeft resource is "0": the single thumbnail then goes into the
     * left frame, otherwise into the right one.
     */
    public boolean leftImageLayout = true;

    public int screenWidth;
    /**
     * Total horizontal space, in dp, taken out of the screen width before it is split into three
     * image widths.
     */
    public int spacingDp = 28;//间距
    /**
     * Pixel sizes given to each old-style three-image view through LinearLayout.LayoutParams in
     * every bind that shows them.
     */
    public int imageWidth;
    public int imageHeight;

    /**
     * Shared scratch value: resolveItemType rewrites it from each item's bigPic (0 when absent),
     * while the big-card binds rewrite it only when bigPic is present, so a bind for an item
     * without bigPic uses whatever the last write left.
     */
    public int bigPicMode = 0;
    /**
     * Drawable resource shown in the single-image slot when imageStyle is "2" and the item has no
     * picture.
     */
    public int markResId;
    public Drawable adBigImageDrawable;
    /**
     * Media badge icons: voiceIcon for items with an audio file, videoIcon otherwise; each bind
     * converts both to fresh bitmaps.
     */
    public Drawable voiceIcon;
    public Drawable videoIcon;
    /**
     * Holder whose player_layout currently holds playerView; restoreSmallPlayer uses it to return
     * that row to its thumbnail state.
     */
    public ViewHolderBig bigViewHolder;
    public Drawable placeholderDrawable;
    public String endTimeKeyTwo = "活动结束时间";

    /**
     * Requires an Activity context and a non-null column, since column.keyword is read before any
     * null check. All resource, theme and display lookups happen once here, so binds only read the
     * resulting fields.
     */
    public SubDetailAdapter(Context context, ArrayList<HashMap<String, String>> items, int columnOffset, Column column, String columnTag) {
        // This cast throws ClassCastException for a non-Activity context; the activity is needed
        // for the display size, the player and the window brightness.
        this.activity = (Activity) context;
        this.context = context;
        this.items = items;
        this.columnOffset = columnOffset;
        this.column = column;
        this.columnTag = columnTag;

        String keyword = column.keyword;
        if (!StringUtils.isEmpty(keyword)) {
            try {
                // Parse errors and missing keys are swallowed. showCols is applied before
                // hideReadCount is read, so a keyword with showCols but no hideReadCount still
                // changes the grid columns, while getInt throws for the missing key and leaves
                // hideReadCount false.
                JSONObject json = new JSONObject(keyword);
                if (json.has("showCols")) {
                    gridColumnCount = json.getInt("showCols");
                }
                if (1 == json.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            // A resource that is not an integer leaves livingShowVideo at 0.
            livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }
        imageStyle = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // Runs after columnOffset is stored, because splitItems branches on it.
        splitItems(items);

        //阅读数是否显示
        String isShowReadCount = context.getString(R.string.isShowReadCount);
        // Both resources are read as strings; only the exact value "0" counts as hiding, and an
        // empty or any other value leaves the decision to the column and keyword.
        String isShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);
        // Precedence: the global hide flag wins, then the column's showColRead ("1" hides), then
        // the isShowReadCount resource ("0" hides), then the keyword's hideReadCount.
        if (themeData != null && themeData.isHideAllReadCount) {//全局设置
            showReadCount = false;
            showLiveReadCount = false;
        } else {
            // The outer test already handled isHideAllReadCount being true, so this branch covers
            // every non-null themeData, and the else branch below runs only when themeData is
            // null.
            if (themeData != null && !themeData.isHideAllReadCount) {//跟随栏目信息
                if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                    //为栏目控制  隐藏
                    showReadCount = false;
                    showLiveReadCount = false;
                } else {
                    if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                        showReadCount = false;
                    } else showReadCount = !hideReadCount;
                    if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                        showLiveReadCount = false;
                    } else showLiveReadCount = !hideReadCount;
                }
            } else {//按配置和栏目关键字设置
                // Worked example: resource "1" with keyword hideReadCount 1 gives showReadCount
                // false, resource "1" without the keyword gives true, and resource "0" gives false
                // whatever the keyword says.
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
            // Publish time follows the same order as the read count: global hide flag, then the
            // column's showColPubTime of "1", then a "0" isShowPublishTime resource; otherwise it
            // is shown. Unlike the read count, the keyword has no say here.
            showPublishTime = false;
        } else {
            //跟随栏目信息
            if (themeData != null && !themeData.isHideAllPublishDate) {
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
        // Only the exact strings "1.3334" and "1.7778" match; any other resource value, such as
        // "1.33", takes the 4:3 default branch. Each branch sets the thumbnail request size, the
        // no-picture mark and the thumbnail placeholder together so they keep the same shape.
        if (thumbnailModel.equals("1.3334")) {//4:3
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            markResId = R.drawable.new_list_nomal_item_image_left;
            // A custom placeholder needs both a theme placeholderImg and the file present on disk;
            // if either is missing the bundled drawable is used.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md43.png").exists())
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.baseDir + "/bitmap_md43.png"));
            else leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        } else if (thumbnailModel.equals("1.7778")) {//16:9
            // 16:9 keeps the 240 px width and requests a 135 px height, so 240 / 135 matches the
            // ratio.
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            markResId = R.drawable.new_list_nomal_item_image_big;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md169.png").exists())
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.baseDir + "/bitmap_md169.png"));
            else leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        } else {//默认 4:3
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            markResId = R.drawable.new_list_nomal_item_image_left;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md43.png").exists())
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.baseDir + "/bitmap_md43.png"));
            else leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }

        // Read here and also drives which reminder view the live rows use, the left or the right
        // one.
        String newListImageIsLeft = context.getResources().getString(R.string.newListImageIsLeft);
        leftImageLayout = newListImageIsLeft.equals("0") ? true : false;
        // The big-card placeholder always uses the 16:9 file and the ad placeholder the
        // bitmap_md31 file, independent of the thumbnail ratio chosen above.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md169.png").exists())
            bigImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.baseDir + "/bitmap_md169.png"));
        else bigImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md31.png").exists())
            adImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.baseDir + "/bitmap_md31.png"));
        else adImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md43.png").exists())
            leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.baseDir + "/bitmap_md43.png"));
        else leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        voiceIcon = context.getResources().getDrawable(R.drawable.icon_sub_voice);
        videoIcon = context.getResources().getDrawable(R.drawable.icon_sub_video);

        // Wi-Fi is only checked when the theme asks for it; otherwise images count as loadable on
        // any network.
        if (themeData != null && themeData.isWiFi) {
            isWifiConnected = NetworkUtils.isWifiConnected(context);
        } else {
            isWifiConnected = true;
        }
        //屏幕宽度
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point p = new Point();
        defaultDisplay.getSize(p);
        screenWidth = p.x;
        Logger2.debug("SubDetailAdapter", "SubDetailAdapter-displayWith-" + screenWidth);
        // Float.valueOf throws NumberFormatException if the ratio resource is not numeric, and
        // nothing here catches it, so the resource must hold a number.
        imageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));

        String threeImageRatioText
                = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        // Same exact-string matching as the thumbnail ratio, applied to the three-image ratio;
        // errorPlaceholder follows it so the placeholder shape matches the slots.
        if (threeImageRatioText.equals("1.3334")) {//4:3
            threeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            errorPlaceholder = leftPlaceholder;
        } else if (threeImageRatioText.equals("1.7778")) {//16:9
            threeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            errorPlaceholder = bigImageDrawable;
        } else {//默认 4:3
            threeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            errorPlaceholder = leftPlaceholder;
        }
        //三图宽高
        imageWidth = (screenWidth - ViewUtils.dpToPx(context, spacingDp)) / 3;
        imageHeight = (int) (imageWidth / imageRatio);
        Logger2.debug("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + imageWidth + "，" + "listThreeImageHeightPx" + "：" + imageHeight);
        //主题色
        if (themeData.themeGray == 1) {
            screenThemeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            screenThemeColor = Color.parseColor(themeData.themeColor);
        } else {
            screenThemeColor = context.getResources().getColor(R.color.theme_color);
        }

    }

    /**
     * Receives the holder's adapter position, which counts any header row, not the items index.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Stores the items index of a pressed video and returns it unchanged. This and the static
     * accessors below give the inner listeners a way to reach adapter state.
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

    public static String getAskStartTimeKey(SubDetailAdapter adapter) {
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

    /**
     * Delegates to setScreenBrightness, which maps 0 to 255 onto the window's 0 to 1 brightness.
     */
    public static void applyBrightness(SubDetailAdapter adapter, int brightness) {
        adapter.setScreenBrightness(brightness);
    }

    /**
     * Holder for the header row: the grid view is added into layoutGallery on its first bind only.
     */
    public static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        public LinearLayout layoutGallery;

        public ViewHolderSubColumn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for ad rows; the bind uses the round image view and hides the plain one, and no click
     * listener is installed here.
     */
    public static class ViewHolderAd extends RecyclerView.ViewHolder {
        @Bind(R.id.img_news_item_image)
        public ImageView imgNewsItemImage;// 显示的图像
        @Bind(R.id.img_news_item_round_image)
        public ImageView imgNewsItemImageRou;// 显示的图像
        @Bind(R.id.layoutAdRatio)
        public RatioFrameLayout layoutAdRatio;
        @Bind(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @Bind(R.id.news_list_ad_item_v)
        public View vNewsItem;

        public ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Maps the adapter position to an items index with the same offset rules as getItemViewType,
     * extracts the common fields from the item map once, then fills the holder for the resolved
     * view type. Holders are recycled, so any view a branch does not set keeps whatever an earlier
     * bind left in it.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int rowPosition = position;
        HashMap<String, String> itemMap = null;
        TextView title = null;
        String titleText = null;
        String tagText = null;
        String pulishTimeText = null;
        String realTimeText = null;
        String copyright = null;
        String pic1Text = null;
        String pic2Text = null;
        String pic3Text = null;
        String typeFlag = null;
        String count = null;
        String imgUrl = null;

        // Computing the type here reruns resolveItemType, which can set hasColumnHeader and
        // bigPicMode before the offset math and big-card code below read them.
        final int viewType = getItemViewType(position);

        // One rounded outline drawable with a 1 px stroke is built per bind and shared as
        // background by whichever badge views below receive it; the stroke takes the grey or theme
        // color.
        GradientDrawable gd = new GradientDrawable();// 创建drawable
        gd.setCornerRadius(30.0F);

        // The badge icons are converted to new bitmaps and wrapped in new drawables on every bind.
        Bitmap voiceTagBitmap = BitmapUtils.drawableToBitmapWithAlpha(voiceIcon);
        Bitmap videoTagBitmap = BitmapUtils.drawableToBitmapWithAlpha(videoIcon);
        if (themeData.themeGray == 1) {
            gd.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else {
            gd.setStroke(1, Color.parseColor(themeData.themeColor));
        }
        // voiceTagDrawable marks items that carry an audio file, and videoTagDrawable marks the
        // rest.
        BitmapDrawable voiceTagDrawable = new BitmapDrawable(voiceTagBitmap);
        BitmapDrawable videoTagDrawable = new BitmapDrawable(videoTagBitmap);

        // Rows ahead of the article rows are not read from items. With a column header and a
        // positive columnOffset, positions 0 and 1 are left as they are and later positions are
        // moved back by two. For example, position 5 with columnOffset 3 gives rowPosition 3 and
        // index 6.
        if (columnOffset > 0 && hasColumnHeader) {
            if (columns != null && columns.size() > 0 && position >= 2) {
                rowPosition = position - 2;
            }
        }

        // Header at position 0 with no offset: position p > 0 reads item p - 1, so position 4
        // reads index 3, and position 0 keeps index 0.
        if (columnOffset == 0 && hasColumnHeader) {
            if (columns != null && columns.size() > 0 && rowPosition > 0) {
                rowPosition = rowPosition - 1;
            }
        }
        // Without sub-columns and with a positive offset the row moves back by one: position 2
        // with columnOffset 3 gives rowPosition 1 and index 4, the same index getItemViewType
        // computes as 2 + 3 - 1.
        if (columns == null || columns.size() <= 0) {
            if (columnOffset != 0 && columnOffset > 0) {
                rowPosition = rowPosition - 1;
            }
        }

        // Final items index, also captured by the click and play listeners built below.
        final int index = rowPosition + columnOffset;
        // itemMap stays null when index is past the end of items. Only view types 8 and 16 do not
        // read itemMap directly, so every other type must only be produced for rows that exist in
        // items.
        if (items.size() > index) {
            itemMap = items.get(index);
        }

        if (itemMap != null) {
            titleText = itemMap.get("title");
            tagText = itemMap.get("tag");// 标签
            // Tags longer than six characters are cut to their first six, so "ABCDEFGH" shows as
            // "ABCDEF".
            if (tagText != null && tagText.length() > 6) {
                tagText = tagText.substring(0, 6);
            }

            pulishTimeText = itemMap.get("publishTime");// 发布时间
            // An empty publish time becomes null so the later isEmpty checks skip it; a non-empty
            // one is reformatted by DateUtils.formatPublishTime.
            if (pulishTimeText != null && !pulishTimeText.equals("")) {
                pulishTimeText = DateUtils.formatPublishTime(pulishTimeText);
            } else {
                pulishTimeText = null;
            }

            // realPublishTime is only shown for articleType 3 rows, which prefer it over
            // publishTime.
            realTimeText = itemMap.get("realPublishTime");
            if (realTimeText != null && !realTimeText.equals("")) {
                realTimeText = DateUtils.formatPublishTime(realTimeText);
            } else {
                realTimeText = null;
            }

            if (itemMap.containsKey("isCopyright")) {
                copyright = itemMap.get("isCopyright");
            } else {
                copyright = null;
            }

            // pic1 to pic3 feed the three-image layouts, and pic1 also feeds the single thumbnail
            // and the big picture.
            pic1Text = itemMap.get("pic1");// 文章图片
            pic2Text = itemMap.get("pic2");
            pic3Text = itemMap.get("pic3");

            // imgUrl is only used by ad rows.
            imgUrl = itemMap.get("imgUrl");// 广告图片

            typeFlag = itemMap.get("articleType");

            // 阅读数
            if (!StringUtils2.isEmpty(itemMap.get("countClick"))) {
                int readCount = Integer.parseInt(itemMap.get("countClick").toString());
                if (readCount > 10000) {
                    if ("6".equals(typeFlag)) {
                        count = (new BigDecimal(readCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "" + "万"
                                + ReaderApplication.getInstace().getResources().getString(R.string.people_join));
                    } else {
                        count = (new BigDecimal(readCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "" + "万"
                                + ReaderApplication.getInstace().getResources().getString(R.string.people_read));
                    }
                } else {
                    if ("6".equals(typeFlag)) {
                        count = (itemMap.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_join));
                    } else {
                        count = (itemMap.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_read));
                    }
                }
            }
        }

        int colorId;

        // Each case expects the holder class onCreateViewHolder made for the same view type; the
        // casts throw ClassCastException otherwise.
        switch (viewType) {
            // 大图模式
            case 7: {
                // Activity, vote and ask cards: type 7 comes from articleType 4 with a vote or ask
                // start, articleType 7 without a big picture, or any item with an activity start
                // time. itemMap must be non-null here, since it is logged and read without a
                // check.
                LogUtils.debug("SubDetailAdapter", "SubDetailAdapter-TYPES_7-title" + titleText);
                LogUtils.debug("SubDetailAdapter", "SubDetailAdapter-TYPES_7-viewHolderBigActive:" + itemMap.toString());
                ViewHolderBig viewHolderBigActive = (ViewHolderBig) holder;
                viewHolderBigActive.layNewsBigTitle.setVisibility(View.GONE);

                // The same title view is passed to the click listener below so it can be greyed
                // after a tap.
                viewHolderBigActive.tvNewsItemTitle.setText(StringUtils2.formatTitle(titleText));
                title = viewHolderBigActive.tvNewsItemTitle;
                // Activity cards always use the general read-count flag.
                viewHolderBigActive.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderBigActive.tvReadCount.setText(count);

                String activeEndTimeText = itemMap.get(activeEndTimeKey);
                String activeStartTimeText = itemMap.get(activeStartTimeKey);
                String voteStartTimeText = itemMap.get(voteStartTimeKey);
                String voteEndTimeText = itemMap.get(voteEndTimeKey);
                String askStartTimeText = itemMap.get(askStartTimeKey);
                String askEndTimeText = itemMap.get(askEndTimeKey);

                boolean isTripleGraph = itemMap.containsKey("isTripleGraph") && itemMap.get("isTripleGraph").equalsIgnoreCase("1") ? true : false;
                // The three-image strip replaces the single-picture frame only for a triple-graph
                // item of articleType "0"; every other item keeps the single-picture frame.
                if (isTripleGraph && typeFlag != null) {
                    if (typeFlag.equals("0")) {
                        viewHolderBigActive.old_style_images_layout.setVisibility(View.GONE);
                        viewHolderBigActive.new_style_images_layout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderBigActive.old_style_images_layout.setVisibility(View.VISIBLE);
                        viewHolderBigActive.new_style_images_layout.setVisibility(View.GONE);
                    }
                } else {
                    viewHolderBigActive.old_style_images_layout.setVisibility(View.VISIBLE);
                    viewHolderBigActive.new_style_images_layout.setVisibility(View.GONE);
                }

                // Each of the three slots follows the same pattern: with imageStyle "1" or "2", a
                // non-empty URL on Wi-Fi is loaded with a size suffix and no Wi-Fi shows
                // errorPlaceholder; an empty URL, or any other imageStyle, shows errorPlaceholder
                // in the first slot and the ic_topic_discuss_image21 drawable in slots 2 and 3.
                if (isTripleGraph && typeFlag != null && typeFlag.equals("0")) {
                    // 大图模式  三图展示
                    viewHolderBigActive.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBigActive.new_style_images_1.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            if (isWifiConnected) {
                                // URLs ending in .gif or .GIF get the suffix without the WebP
                                // conversion, others the WebP suffix. Glide caches the transformed
                                // resource on disk and shows errorPlaceholder while the request
                                // runs.
                                Glide.with(context).load(pic1Text + ((pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderBigActive.new_style_images_1);
                                // In the grey theme the filter is applied to the image view right
                                // after the load is started.
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderBigActive.new_style_images_1);
                                }
                            } else {
                                viewHolderBigActive.new_style_images_1.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderBigActive.new_style_images_1.setImageDrawable(errorPlaceholder);
                        }
                    } else if ("2".equals(imageStyle)) {
                        // The imageStyle "2" path for the first slot behaves the same as "1".
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic1Text + (pic1Text != null && (pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderBigActive.new_style_images_1);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderBigActive.new_style_images_1);
                                }
                            } else {
                                viewHolderBigActive.new_style_images_1.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderBigActive.new_style_images_1.setImageDrawable(errorPlaceholder);
                        }
                    } else {
                        viewHolderBigActive.new_style_images_1.setImageDrawable(errorPlaceholder);
                    }

                    viewHolderBigActive.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBigActive.new_style_images_2.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic2Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic2Text + ((pic2Text.endsWith(".gif") || pic2Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderBigActive.new_style_images_2);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderBigActive.new_style_images_2);
                                }
                            } else {
                                viewHolderBigActive.new_style_images_2.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            // An empty second picture shows the ic_topic_discuss_image21 drawable
                            // rather than errorPlaceholder; the third slot does the same.
                            viewHolderBigActive.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic2Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic2Text + ((pic2Text.endsWith(".gif") || pic2Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderBigActive.new_style_images_2);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderBigActive.new_style_images_2);
                                }
                            } else {
                                viewHolderBigActive.new_style_images_2.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderBigActive.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderBigActive.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }

                    viewHolderBigActive.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBigActive.new_style_images_3.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic3Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic3Text + ((pic3Text.endsWith(".gif") || pic3Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderBigActive.new_style_images_3);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderBigActive.new_style_images_3);
                                }
                            } else {
                                viewHolderBigActive.new_style_images_3.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderBigActive.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic3Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic3Text + ((pic3Text.endsWith(".gif") || pic3Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderBigActive.new_style_images_3);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderBigActive.new_style_images_3);
                                }
                            } else {
                                viewHolderBigActive.new_style_images_3.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderBigActive.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderBigActive.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }
                }
                // 活动、投票、提问
                String activeTime = "";
                HashMap<String, String> livingStatusMap = null;
                String typeFlagText = "";
                if (activeStartTimeText != null && !"null".equalsIgnoreCase(activeStartTimeText) && activeStartTimeText.length() > 0) {
                    typeFlagText = "active";
                    livingStatusMap = buildLivingStatus(itemMap, "active");
                    activeTime = livingStatusMap.get("showTime");
                    activeStartTimeText = activeTime;
                } else if (voteStartTimeText != null && !"null".equalsIgnoreCase(voteStartTimeText) && voteStartTimeText.length() > 0) {
                    typeFlagText = "vote";
                    livingStatusMap = buildLivingStatus(itemMap, "vote");
                    activeTime = livingStatusMap.get("showTime");
                    activeStartTimeText = activeTime;
                } else if (askStartTimeText != null && !"null".equalsIgnoreCase(askStartTimeText) && askStartTimeText.length() > 0) {
                    typeFlagText = "ask";
                    livingStatusMap = buildLivingStatus(itemMap, "ask");
                    activeTime = livingStatusMap.get("showTime");
                    activeStartTimeText = activeTime;
                } else {
                    activeTime = activeEndTimeText;
                }

                // 状态：
                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);

                // buildLivingStatus gives "0" before the start minute, "1" from start to end, "2"
                // after the end, and an empty map when a time is missing, unparsed or the end is
                // not after the start; with an empty map this block is skipped and the badge keeps
                // its previous text.
                if (livingStatusMap != null && !StringUtils2.isEmpty(livingStatusMap.get("livingStatus"))) {
                    if ("0".equals(livingStatusMap.get("livingStatus"))) {
                        viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));

                        // Status badge colors: themeGray 1 uses the grey resource and 0 the parsed
                        // themeColor, both on the shared outline gd; any other value uses bundled
                        // per-status backgrounds and text colors.
                        if (themeData.themeGray == 1) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(gd);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(gd);
                        } else {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                        }
                        // Not started: the publish-time view shows the span until the start
                        // followed by special_start, while the running branch below shows the span
                        // until the end followed by special_end.
                        if (!StringUtils2.isEmpty(activeTime)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(activeStartTimeText + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }

                    } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                        viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));

                        if (themeData.themeGray == 1) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(gd);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(gd);
                        } else {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                        }
                        if (!StringUtils2.isEmpty(activeTime)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(activeTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        // Ask items replace the running text set a few lines above with the
                        // ask-specific string, so this must stay after that setText.
                        if ("ask".equalsIgnoreCase(typeFlagText)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                        }

                    } else if (livingStatusMap.get("livingStatus").equals("2")) {
                        // The ended text depends on which start key matched; typeFlagText is
                        // always one of the three here, since the status map is only built for
                        // them.
                        if ("active".equalsIgnoreCase(typeFlagText)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(typeFlagText)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("ask".equalsIgnoreCase(typeFlagText)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                        }
                        if (themeData.themeGray == 1) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(gd);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(gd);
                        } else {
                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        }
                        if (!StringUtils2.isEmpty(activeTime)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(activeTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        // Reached only with a status other than "0", "1" or "2", and shows the
                        // kind's plain label.
                        if ("active".equalsIgnoreCase(typeFlagText)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
                        } else if ("vote".equalsIgnoreCase(typeFlagText)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                        } else if ("ask".equalsIgnoreCase(typeFlagText)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                        }
                    }
                }

                // 标签
                if (!StringUtils2.isEmpty(tagText)) {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.tvNewsItemTag.setText(tagText);
                } else {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.GONE);
                }
                // 是否为原创：1：原创；0：非原创
                viewHolderBigActive.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(copyright) && copyright.equals("1")) {
                    applyTagStyle(viewHolderBigActive.tvNewsItemCopyright);
                }
                // Size choice for the big picture: bigPic 2 gives sizeScale 3, bigPic 1 gives 5,
                // anything else 3. sizeScale 3 requests a 720 by 240 image with the ad
                // placeholder, 5 requests 720 by 405 with the big placeholder, and RatioManager
                // sets the frame ratio from the same code.
                if (!StringUtils2.isEmpty(pic1Text)) {
                    viewHolderBigActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    // Integer.parseInt throws on a non-numeric bigPic; when bigPic is empty,
                    // bigPicMode keeps the value from the last item resolved.
                    if (!StringUtils2.isEmpty(MapUtils.getStringValue(itemMap, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getStringValue(itemMap, "bigPic"));
                    }
                    int sizeScale = 0;
                    if (bigPicMode == 2) {
                        sizeScale = 3;
                    } else if (bigPicMode == 1) {
                        sizeScale = 5;
                    } else {
                        sizeScale = 3;
                    }

                    LogUtils.debug("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);
                    viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));
                    String imageUrl;
                    if (pic1Text != null && (pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF"))) {
                        if (sizeScale == 3) {
                            imageUrl = pic1Text + "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0";
                        } else {
                            imageUrl = pic1Text + "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0";
                        }
                    } else {
                        if (sizeScale == 3) {
                            imageUrl = pic1Text + "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp";
                        } else {
                            imageUrl = pic1Text + "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp";
                        }
                    }
                    // placeholder and error use the same drawable, so a failed load keeps the
                    // placeholder that matches the frame's sizeScale.
                    Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(sizeScale == 3 ? adImageDrawable : bigImageDrawable).error(sizeScale == 3 ? adImageDrawable : bigImageDrawable).into(viewHolderBigActive.imgNewsItemBigImageRou);
                    if (themeData.themeGray == 1) {
                        GrayFilterUtils.applyGrayFilter(viewHolderBigActive.imgNewsItemBigImageRou);
                    }
                } else {
                    // Without a picture only the placeholder is shown: bigPic 0 or 2 picks
                    // sizeScale 3 and the ad placeholder, 1 picks 5 and the big one, and any other
                    // value leaves 0, which shows the big placeholder with RatioManager's code for
                    // 0.
                    if (!StringUtils2.isEmpty(MapUtils.getStringValue(itemMap, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getStringValue(itemMap, "bigPic"));
                    }
                    int sizeScale = 0;
                    if (bigPicMode == 2 || bigPicMode == 0) {
                        sizeScale = 3;
                    } else if (bigPicMode == 1) {
                        sizeScale = 5;
                    }
                    viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));

                    viewHolderBigActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    viewHolderBigActive.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adImageDrawable : bigImageDrawable);
                    viewHolderBigActive.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBigActive.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                // Type 2 items show the media badge; the audio check below then picks its icon,
                // and an audio file forces the badge visible for any type.
                if (typeFlag != null && typeFlag.equals("2")) {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.GONE);
                }

                String audioPath = itemMap.get("音频文件");
                if (audioPath != null && audioPath.length() > 0) {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.imgNewsItemTag.setBackgroundDrawable(voiceTagDrawable);
                } else {
                    // Without audio only the icon changes to the video one; visibility stays as
                    // the type check above set it.
                    viewHolderBigActive.imgNewsItemTag.setBackgroundDrawable(videoTagDrawable);
                }
                viewHolderBigActive.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);

                // Titles of articles already marked read by fileID are drawn in dark grey, others
                // in the normal list color.
                if (ArticleReadHelper.isArticleRead(context, MapUtils.getValue(itemMap, "fileID"))) {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                // items.get(index) is the same map as itemMap; the listener keeps that reference
                // and writes extra keys into it on tap.
                viewHolderBigActive.layNewsItemBigLay.setOnClickListener(new SubDetailAdapter.NewsItemClickListener(title, items.get(index), index));
                colorId = R.color.sub_item_tag;
                viewHolderBigActive.tvNewsItemTag.setTextColor(context.getResources().getColor(colorId));
                break;
            }
            // 大图模式 1-7
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15: {
                // Big-picture cards. Inline playback only applies to type 11 (articleType 2 with
                // bigPic 1 or 2) when the isOpenSmallWindowsPlayer resource is true: bigPic other
                // than 1 shows a centre play icon that forwards taps to the card, bigPic 1 shows
                // the small-player controls, and every other case hides both. Integer.valueOf
                // throws unless bigPic parses as an integer.
                if (Integer.valueOf(MapUtils.getStringValue(itemMap, "bigPic")).intValue() != 1 && viewType == 11
                        && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                    viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);
                    // The play icon and the picture re-dispatch the tap to the card layout, so
                    // they reuse its NewsItemClickListener and open the detail screen.
                    viewHolderBig.center_play_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                    viewHolderBig.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                } else if (Integer.valueOf(MapUtils.getStringValue(itemMap, "bigPic")).intValue() == 1 && viewType == 11
                        && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    // 列表内小窗播放
                    final ViewHolderBig videoHolder = (ViewHolderBig) holder;
                    // Video rows hide the centre icon and show the small-player overlay that holds
                    // the play button.
                    videoHolder.center_play_icon.setVisibility(View.GONE);
                    videoHolder.small_player_layout.setVisibility(View.VISIBLE);
                    // A positive videoTime is shown through DateUtils.formatDuration in the
                    // bottom-right corner; empty or zero hides it. Long.valueOf throws on a
                    // non-numeric value.
                    if (!StringUtils2.isEmpty(items.get(index).get("videoTime")) && Long.valueOf(items.get(index).get("videoTime")) > 0L) {
                        videoHolder.right_bottom_time.setVisibility(View.VISIBLE);
                        videoHolder.right_bottom_time.setText(DateUtils.formatDuration(Long.valueOf(items.get(index).get("videoTime")).longValue()));
                    } else {
                        videoHolder.right_bottom_time.setVisibility(View.GONE);
                    }
                    // These values are captured at bind time for the play listener;
                    // Integer.valueOf on fileID throws if it is not numeric.
                    final String videoUrl = items.get(index).get("videoUrl");
                    final int fileId = Integer.valueOf(items.get(index).get("fileID"));
                    final String contentUrl = items.get(index).get("contentUrl");
                    // Setting a no-op listener makes the picture clickable, so taps on it are
                    // consumed there instead of reaching the card behind it.
                    videoHolder.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    final String videoTitle = titleText;
                    // Play tap: remember the index, count a read for logged-in users who have not
                    // read this item, tear down any previous inline player, build a new one in
                    // this holder, then play either videoUrl or a URL pulled from the article
                    // page.
                    videoHolder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SubDetailAdapter.setSelectedPosition(SubDetailAdapter.this, index);
                            if (ReaderApplication.getInstace().isLogins
                                    && !ArticleReadHelper.isArticleRead(SubDetailAdapter.getContext(SubDetailAdapter.this), fileId)) {
                                // 记录阅读数
                                Account account = SubDetailAdapter.this.getAccount();
                                // getAccount returns null when no login string is cached, in which
                                // case nothing is logged.
                                if (account != null) {
                                    ActionLogger.getInstance().log("5", "" + account.getUid());
                                }
                            }
                            // restoreSmallPlayer must run before setupPlayer: it destroys
                            // playerView and clears bigViewHolder, and running it afterwards would
                            // destroy the player just created for this row.
                            SubDetailAdapter.this.restoreSmallPlayer();
                            SubDetailAdapter.setupPlayerStatic(SubDetailAdapter.this, videoHolder, videoTitle);
                            // With no videoUrl but a contentUrl, the article page is fetched and
                            // the URL read from it when the response arrives; otherwise videoUrl
                            // is played directly.
                            if (StringUtils2.isEmpty(videoUrl) && !StringUtils2.isEmpty(contentUrl)) {
                                // 从文章页面中取出视频地址
                                RequestManager.getInstance().get(contentUrl, new ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if (!StringUtils2.isEmpty(result)) {
                                            // The JSON text is taken from just after the "var
                                            // gArticleJson = " marker, which is 19 characters
                                            // long, to the end of the page. If the marker is
                                            // missing, indexOf returns -1 and the text starts at
                                            // index 18; any text that then fails to parse is
                                            // swallowed below.
                                            String articleJson = result.substring(result.indexOf("var gArticleJson = ") + 19,
                                                    result.length());
                                            try {
                                                // videos is read as a string and parsed as a JSON
                                                // array; only the first entry's videoUrl is played.
                                                String videos = new JSONObject(articleJson).getString("videos");
                                                JSONArray array = new JSONArray(videos);
                                                String url = new JSONObject(array.get(0).toString())
                                                        .getString("videoUrl");
                                                // The player is looked up when the response arrives,
                                                // so if another card has started playback meanwhile
                                                // the URL goes to that newer player; a null player
                                                // makes playVideo return at once.
                                                SubDetailAdapter.this.playVideo(SubDetailAdapter.getVideoPlayerView(SubDetailAdapter.this),
                                                        url, videoTitle);
                                            } catch (Exception e) {
                                                // 文章数据不完整时不播放
                                            }
                                        }
                                    }

                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                    }
                                });
                            } else {
                                SubDetailAdapter adapter = SubDetailAdapter.this;
                                adapter.playVideo(SubDetailAdapter.getVideoPlayerView(adapter), videoUrl, videoTitle);
                            }
                        }
                    });
                } else {
                    // Non-video big cards, and any card when the small-window player is off, hide
                    // both playback controls.
                    ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);
                    viewHolderBig.center_play_icon.setVisibility(View.GONE);
                }
                // isHidTitle "1" hides the title text, shows hide_title_View and moves the tag
                // into the news_style_angle overlay instead of the tag view.
                boolean isHideTitle = itemMap.containsKey("isHidTitle") && itemMap.get("isHidTitle").equalsIgnoreCase("1");
                boolean isOpenSmallWindowsPlayer = context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer);
                ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                viewHolderBig.tvNewsItemTitle.setVisibility(!isHideTitle ? View.VISIBLE : View.GONE);
                viewHolderBig.hide_title_View.setVisibility(isHideTitle ? View.VISIBLE : View.GONE);
                viewHolderBig.layNewsBigTitle.setVisibility(View.GONE);
                viewHolderBig.tvNewsItemTitle.setText(StringUtils2.formatTitle(titleText));
                title = viewHolderBig.tvNewsItemTitle;
                // Live items (type 6) use the live read-count flag.
                if (typeFlag != null && typeFlag.equals("6")) {
                    viewHolderBig.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                viewHolderBig.tvReadCount.setText(count);
                // Type 3 rows prefer the real publish time; other rows, or type 3 without one, use
                // publishTime when present.
                if ("3".equals(typeFlag) && !StringUtils2.isEmpty(realTimeText)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(realTimeText);
                } else if (!StringUtils2.isEmpty(pulishTimeText)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(pulishTimeText);
                }
                viewHolderBig.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                if (!StringUtils2.isEmpty(tagText)) {
                    if (isHideTitle) {
                        // Opaque black is used for the overlay's rectangle.
                        viewHolderBig.news_style_angle.setBackgroundDrawable(DrawableUtils.createRectDrawable(0, Color.BLACK, Color.BLACK, 1));
                        viewHolderBig.news_style_angle.setVisibility(View.VISIBLE);
                        viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                        viewHolderBig.news_style_angle.setText(tagText);
                    } else {
                        viewHolderBig.news_style_angle.setVisibility(View.GONE);
                        viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderBig.tvNewsItemTag.setText(tagText);
                        viewHolderBig.news_style_angle.setText(tagText);
                    }
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                    viewHolderBig.news_style_angle.setVisibility(View.GONE);
                }
                viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(copyright) && copyright.equals("1")) {
                    applyTagStyle(viewHolderBig.tvNewsItemCopyright);
                }
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                // Type 3 gets the special_title badge, colored by themeGray the same way as the
                // status badges: grey for 1, themeColor for 0, bundled colors otherwise.
                if (typeFlag != null && typeFlag.equals("3")) {
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                    } else if (themeData.themeGray == 0) {
                        viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                    } else {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                    }
                    viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                            .getString(R.string.special_title));
                } else if (typeFlag != null && typeFlag.equals("6")) {
                    // Live rows take their status from the live start and end keys. An empty
                    // status falls through to the plain special_living badge at the end of this
                    // block.
                    HashMap<String, String> livingStatusMap = buildLivingStatus(itemMap, "living");
                    if (!StringUtils2.isEmpty(livingStatusMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        // This start-span text is set first; the running branch replaces it with
                        // the span to the end, and the ended branch hides the view.
                        viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        if (themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                        } else {
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        }
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {
                            // 未开始，设置本地提醒
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.live_prepare));
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            // The label reflects whether an alarm is already set for this fileID;
                            // Integer.valueOf throws on a non-numeric fileID.
                            if (!ReminderAlarms.isAlarmSet(context, Integer.valueOf(itemMap.get("fileID")).intValue())) {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                            } else {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                            }
                            viewHolderBig.tvNewsLivingReminder.setOnClickListener(new SubDetailAdapter.ReminderClickListener(viewHolderBig.tvNewsLivingReminder, itemMap));
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                            // 进行中
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.live_going));
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            // Running rows replace the start span with the span until the end.
                            viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                    + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) {
                            // 已结束
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.live_gone));
                            viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_living));
                        if (themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gd);
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        }
                    }
                    // Live rows replace the tag and the publish time with the status badge.
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                } else {
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                }
                // Here sizeScale defaults to 5 and only bigPic 2 switches it to 3, unlike the type
                // 7 card, so bigPicMode 0 or 1 both request 720 by 405 with the big placeholder.
                if (!StringUtils2.isEmpty(pic1Text)) {
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    int sizeScale = 5;
                    if (!StringUtils2.isEmpty(MapUtils.getStringValue(itemMap, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getStringValue(itemMap, "bigPic"));
                    }
                    if (bigPicMode == 2) {
                        sizeScale = 3;
                    }
                    LogUtils.debug("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));
                    String imageUrl;
                    if (pic1Text != null && (pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF"))) {
                        if (sizeScale == 3) {
                            imageUrl = pic1Text + "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0";
                        } else {
                            imageUrl = pic1Text + "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0";
                        }
                    } else {
                        if (sizeScale == 3) {
                            imageUrl = pic1Text + "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp";
                        } else {
                            imageUrl = pic1Text + "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp";
                        }
                    }
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(sizeScale == 3 ? adImageDrawable : bigImageDrawable).error(sizeScale == 3 ? adImageDrawable : bigImageDrawable).into(viewHolderBig.imgNewsItemBigImageRou);
                    if (themeData.themeGray == 1) {
                        GrayFilterUtils.applyGrayFilter(viewHolderBig.imgNewsItemBigImageRou);
                        GrayFilterUtils.applyGrayFilter(viewHolderBig.imgNewsItemBigImageRou);
                    }
                } else {
                    if (!StringUtils2.isEmpty(MapUtils.getStringValue(itemMap, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getStringValue(itemMap, "bigPic"));
                    }
                    int sizeScale = 0;
                    if (bigPicMode == 2 || bigPicMode == 0) {
                        sizeScale = 3;
                    } else if (bigPicMode == 1) {
                        sizeScale = 5;
                    }
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adImageDrawable : bigImageDrawable);
                    viewHolderBig.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                // With the small-window player on, type 2 cards show the play controls instead of
                // the media badge, though an audio file below still forces the badge visible.
                if (typeFlag != null && typeFlag.equals("2") && !isOpenSmallWindowsPlayer) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }
                String audioPath = itemMap.get("音频文件");
                if (audioPath != null && audioPath.length() > 0) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(voiceTagDrawable);
                } else {
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(videoTagDrawable);
                }
                // Read titles are greyed by fileID in every big card, not only type 3.
                if (ArticleReadHelper.isArticleRead(context, MapUtils.getValue(itemMap, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                if (!StringUtils2.isEmpty(typeFlag) && typeFlag.equals("3")) {
                    if (ArticleReadHelper.isArticleRead(context, MapUtils.getValue(itemMap, "fileID"))) {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }
                // Taps on the card body open the item; the play icon and picture route here too
                // through performClick.
                viewHolderBig.layNewsItemBigLay.setOnClickListener(new SubDetailAdapter.NewsItemClickListener(title, items.get(index), index));
                colorId = R.color.sub_item_tag;
                viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(colorId));
                break;
            }
            // Ordinary rows: articleType 0 or 5 (type 1), 2 (3), 3 (4), 4 without vote or ask (5)
            // and 6 (6), all without a big picture or activity start. The layout holds a
            // triple-graph strip, a legacy three-image block and a single-thumbnail row, and this
            // branch chooses among them by isTripleGraph, typeFlag and the pictures present.
            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {
                ViewHolderNomal viewHolderNomal = (ViewHolderNomal) holder;
                // The video area and the separate title row are never used by this bind.
                viewHolderNomal.ll_videoplayer.setVisibility(View.GONE);
                viewHolderNomal.layNewsNomalTitle.setVisibility(View.GONE);

                // Set visible first because an earlier bind of this recycled holder may have
                // hidden them.
                viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                viewHolderNomal.tvNewsItemTitle1.setVisibility(View.VISIBLE);

                boolean isTripleGraph = itemMap.containsKey("isTripleGraph") && itemMap.get("isTripleGraph").equalsIgnoreCase("1") ? true : false;
                if (isTripleGraph && typeFlag != null) {
                    if (typeFlag.equals("0")) {
                        viewHolderNomal.old_style_images_layout.setVisibility(View.GONE);
                        viewHolderNomal.new_style_images_layout.setVisibility(View.VISIBLE);
                        // The strip variant shows its own title view and footer; the
                        // single-picture variant hides both.
                        viewHolderNomal.three_imgs_title.setVisibility(View.VISIBLE);
                        viewHolderNomal.newstyle_bottom_layout.setVisibility(View.VISIBLE);
                        viewHolderNomal.three_imgs_title.setText(StringUtils2.formatTitle(titleText));
                    } else {
                        viewHolderNomal.old_style_images_layout.setVisibility(View.VISIBLE);
                        viewHolderNomal.new_style_images_layout.setVisibility(View.GONE);
                        viewHolderNomal.newstyle_bottom_layout.setVisibility(View.GONE);
                        viewHolderNomal.three_imgs_title.setVisibility(View.GONE);
                    }
                } else {
                    viewHolderNomal.old_style_images_layout.setVisibility(View.VISIBLE);
                    viewHolderNomal.new_style_images_layout.setVisibility(View.GONE);
                    viewHolderNomal.newstyle_bottom_layout.setVisibility(View.GONE);
                    viewHolderNomal.three_imgs_title.setVisibility(View.GONE);
                }

                // Triple-graph slots load for any triple-graph item, although the strip layout
                // above is only shown for articleType 0.
                if (isTripleGraph) {
                    // 新闻列表 三图展示
                    viewHolderNomal.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.new_style_images_1.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic1Text + ((pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderNomal.new_style_images_1);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderNomal.new_style_images_1);
                                }
                            } else {
                                viewHolderNomal.new_style_images_1.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderNomal.new_style_images_1.setImageDrawable(errorPlaceholder);
                        }
                    } else if ("2".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic1Text + (pic1Text != null && (pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderNomal.new_style_images_1);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderNomal.new_style_images_1);
                                }
                            } else {
                                viewHolderNomal.new_style_images_1.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderNomal.new_style_images_1.setImageDrawable(errorPlaceholder);
                        }
                    } else {
                        viewHolderNomal.new_style_images_1.setImageDrawable(errorPlaceholder);
                    }

                    viewHolderNomal.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.new_style_images_2.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic2Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic2Text + ((pic2Text.endsWith(".gif") || pic2Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderNomal.new_style_images_2);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderNomal.new_style_images_2);
                                }
                            } else {
                                viewHolderNomal.new_style_images_2.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderNomal.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic2Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic2Text + (pic2Text != null && (pic2Text.endsWith(".gif") || pic2Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderNomal.new_style_images_2);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderNomal.new_style_images_2);
                                }
                            } else {
                                viewHolderNomal.new_style_images_2.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderNomal.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderNomal.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }

                    viewHolderNomal.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.new_style_images_3.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic3Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic3Text + ((pic3Text.endsWith(".gif") || pic3Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderNomal.new_style_images_3);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderNomal.new_style_images_3);
                                }
                            } else {
                                viewHolderNomal.new_style_images_3.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderNomal.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic3Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic3Text + (pic3Text != null && (pic3Text.endsWith(".gif") || pic3Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderNomal.new_style_images_3);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderNomal.new_style_images_3);
                                }
                            } else {
                                viewHolderNomal.new_style_images_3.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderNomal.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderNomal.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }
                }

                // Legacy three-image block: articleType 0, not triple-graph, and all three
                // pictures present; every other ordinary row falls to the single-thumbnail branch
                // below.
                if (typeFlag != null && typeFlag.equals("0") && !isTripleGraph && (!StringUtils2.isEmpty(pic1Text)) && (!StringUtils2.isEmpty(pic2Text)) && (!StringUtils2.isEmpty(pic3Text))) {
                    // typeFlag文章item样式 0--3张图显示样式
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);

                    if ("1".equals(imageStyle)) {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            Glide.with(context).load(pic1Text + ((pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderNomal.saImgNewsImageRou1);
                            if (themeData.themeGray == 1) {
                                GrayFilterUtils.applyGrayFilter(viewHolderNomal.saImgNewsImageRou1);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            Glide.with(context).load(pic1Text + ((pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderNomal.saImgNewsImageRou1);
                            if (themeData.themeGray == 1) {
                                GrayFilterUtils.applyGrayFilter(viewHolderNomal.saImgNewsImageRou1);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou1.setImageDrawable(errorPlaceholder);
                            viewHolderNomal.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.GONE);
                    }
                    // Each image gets the computed imageWidth by imageHeight; the first two add a
                    // 6 dp right margin and the third none, so the row spans three widths plus two
                    // gaps.
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    params1.rightMargin = ViewUtils.dipToPx(context, 6.0F);
                    viewHolderNomal.saImgNewsImageRou1.setLayoutParams(params1);

                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic2Text)) {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            Glide.with(context).load(pic2Text + ((pic2Text.endsWith(".gif") || pic2Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderNomal.saImgNewsImageRou2);
                            if (themeData.themeGray == 1) {
                                GrayFilterUtils.applyGrayFilter(viewHolderNomal.saImgNewsImageRou2);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                        if (!StringUtils2.isEmpty(pic2Text)) {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            Glide.with(context).load(pic2Text + ((pic2Text.endsWith(".gif") || pic2Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderNomal.saImgNewsImageRou2);
                            if (themeData.themeGray == 1) {
                                GrayFilterUtils.applyGrayFilter(viewHolderNomal.saImgNewsImageRou2);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou2.setImageDrawable(errorPlaceholder);
                            viewHolderNomal.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou2.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    params2.rightMargin = ViewUtils.dipToPx(context, 6.0F);
                    viewHolderNomal.saImgNewsImageRou2.setLayoutParams(params2);

                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic3Text)) {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            Glide.with(context).load(pic3Text + ((pic3Text.endsWith(".gif") || pic3Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderNomal.saImgNewsImageRou3);
                            if (themeData.themeGray == 1) {
                                GrayFilterUtils.applyGrayFilter(viewHolderNomal.saImgNewsImageRou3);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                        if (!StringUtils2.isEmpty(pic3Text)) {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            Glide.with(context).load(pic3Text + (pic3Text != null && (pic3Text.endsWith(".gif") || pic3Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderNomal.saImgNewsImageRou3);
                            if (themeData.themeGray == 1) {
                                GrayFilterUtils.applyGrayFilter(viewHolderNomal.saImgNewsImageRou3);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou3.setImageDrawable(errorPlaceholder);
                            viewHolderNomal.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou3.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    viewHolderNomal.saImgNewsImageRou3.setLayoutParams(params3);

                    // 标题
                    viewHolderNomal.tvNewsItemTitle1.setText(StringUtils2.formatTitle(titleText));
                    title = viewHolderNomal.tvNewsItemTitle1;
                    viewHolderNomal.tvNewsItemCopyright1.setVisibility(View.GONE);
                    viewHolderNomal.tvNewsItemCopyright11.setVisibility(View.GONE);
                    if (!StringUtils2.isEmpty(copyright) && copyright.equals("1")) {
                        applyTagStyle(viewHolderNomal.tvNewsItemCopyright1);
                        if (isTripleGraph) {
                            applyTagStyle(viewHolderNomal.tvNewsItemCopyright11);
                        } else {
                            viewHolderNomal.tvNewsItemCopyright11.setVisibility(View.GONE);
                        }
                    }
                    // Live items use the live read-count flag for the block's footers.
                    if (typeFlag != null && typeFlag.equals("6")) {
                        viewHolderNomal.tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                        if (isTripleGraph) {
                            viewHolderNomal.tv_read_count_11.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                        } else {
                            viewHolderNomal.tv_read_count_11.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                        if (isTripleGraph) {
                            viewHolderNomal.tv_read_count_11.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                        } else {
                            viewHolderNomal.tv_read_count_11.setVisibility(View.GONE);
                        }
                    }
                    viewHolderNomal.tvReadCount1.setText(count);
                    viewHolderNomal.tv_read_count_11.setText(count);

                    // The publish time text is only written when it is shown; visibility is set
                    // separately further down.
                    if (!StringUtils2.isEmpty(pulishTimeText) && showPublishTime) {
                        viewHolderNomal.tvNewsItemPublishTime1.setText(pulishTimeText);
                        viewHolderNomal.tvNewsItemPublishTime11.setText(pulishTimeText);
                    }
                    if (!StringUtils2.isEmpty(tagText)) {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag1.setText(tagText);
                        if (isTripleGraph) {
                            viewHolderNomal.tvNewsItemTag11.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemTag11.setText(tagText);
                        } else {
                            viewHolderNomal.tvNewsItemTag11.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.GONE);
                        viewHolderNomal.tvNewsItemTag11.setVisibility(View.GONE);
                    }
                    if (typeFlag != null && typeFlag.equals("2")) {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                        if (isTripleGraph) {
                            viewHolderNomal.imgNewsItemTag11.setVisibility(View.VISIBLE);
                        } else {
                            viewHolderNomal.imgNewsItemTag11.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        if (isTripleGraph) {
                            viewHolderNomal.imgNewsItemTag11.setVisibility(View.GONE);
                        }
                    }

                    String audioPath = itemMap.get("音频文件");
                    // Only paths longer than three characters are checked, and only the last three
                    // letters count: "a.mp3" or "A.MP3" shows the voice badge, any other extension
                    // hides the badge, and no audio file keeps the video icon.
                    if (audioPath != null && audioPath.length() > 3) {
                        String rightPath = audioPath.substring(audioPath.length() - 3, audioPath.length());
                        LogUtils.info("subfix", rightPath);
                        if (rightPath != null && rightPath.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(voiceTagDrawable);

                            if (isTripleGraph) {
                                viewHolderNomal.imgNewsItemTag11.setVisibility(View.VISIBLE);
                                viewHolderNomal.imgNewsItemTag11.setBackgroundDrawable(voiceTagDrawable);
                            } else {
                                viewHolderNomal.imgNewsItemTag11.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(videoTagDrawable);

                        if (isTripleGraph) {
                            viewHolderNomal.imgNewsItemTag11.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag11.setBackgroundDrawable(videoTagDrawable);
                        } else {
                            viewHolderNomal.imgNewsItemTag11.setVisibility(View.GONE);
                        }
                    }
                    viewHolderNomal.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    if (isTripleGraph) {
                        viewHolderNomal.tvNewsItemPublishTime11.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvNewsItemPublishTime11.setVisibility(View.GONE);
                    }
                    // The legacy block's title is colored by read state here; the type 3 check
                    // below colors the single-row title view instead.
                    if (ArticleReadHelper.isArticleRead(context, MapUtils.getValue(itemMap, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils2.isEmpty(typeFlag) && typeFlag.equals("3")) {
                        if (ArticleReadHelper.isArticleRead(context, MapUtils.getValue(itemMap, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }

                } else { // 系统自定义

                    // Single-thumbnail branch, used by every ordinary row that is not a legacy
                    // three-image row, including triple-graph rows.
                    if (typeFlag != null && typeFlag.equals("2")) {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                        if (isTripleGraph) {
                            viewHolderNomal.imgNewsItemTag11.setVisibility(View.VISIBLE);
                        } else {
                            viewHolderNomal.imgNewsItemTag11.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        if (isTripleGraph) {
                            viewHolderNomal.imgNewsItemTag11.setVisibility(View.GONE);
                        }
                    }
                    String audioPath = itemMap.get("音频文件");
                    if (audioPath != null && audioPath.length() > 3) {
                        String rightPath = audioPath.substring(audioPath.length() - 3, audioPath.length());
                        LogUtils.info("subfix", rightPath);
                        if (rightPath != null && rightPath.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(voiceTagDrawable);
                            if (isTripleGraph) {
                                viewHolderNomal.imgNewsItemTag11.setVisibility(View.VISIBLE);
                                viewHolderNomal.imgNewsItemTag11.setBackgroundDrawable(voiceTagDrawable);
                            } else {
                                viewHolderNomal.imgNewsItemTag11.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        }
                    } else {
                        // Without audio the video icon is set, but visibility keeps the type-2
                        // decision made above.
                        viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(videoTagDrawable);
                        if (isTripleGraph) {
                            viewHolderNomal.imgNewsItemTag11.setBackgroundDrawable(videoTagDrawable);
                        } else {
                            viewHolderNomal.imgNewsItemTag11.setVisibility(View.GONE);
                        }
                    }

                    viewHolderNomal.tvNewsItemCopyright1.setVisibility(View.GONE);
                    viewHolderNomal.tvNewsItemCopyright11.setVisibility(View.GONE);
                    if (!StringUtils2.isEmpty(copyright) && copyright.equals("1")) {
                        applyTagStyle(viewHolderNomal.tvNewsItemCopyright1);
                        if (isTripleGraph) {
                            applyTagStyle(viewHolderNomal.tvNewsItemCopyright11);
                        } else {
                            viewHolderNomal.tvNewsItemCopyright11.setVisibility(View.GONE);
                        }
                    }
                    // This branch uses showReadCount for both footers even on live items; the live
                    // flag applies to the single-row count further down.
                    viewHolderNomal.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    if (isTripleGraph) {
                        viewHolderNomal.tv_read_count_11.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tv_read_count_11.setVisibility(View.GONE);
                    }

                    viewHolderNomal.tvReadCount1.setText(count);
                    viewHolderNomal.tv_read_count_11.setText(count);

                    if (!StringUtils2.isEmpty(pulishTimeText) && showPublishTime) {
                        viewHolderNomal.tvNewsItemPublishTime1.setText(pulishTimeText);
                        viewHolderNomal.tvNewsItemPublishTime11.setText(pulishTimeText);
                    }

                    viewHolderNomal.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    if (isTripleGraph) {
                        viewHolderNomal.tvNewsItemPublishTime11.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvNewsItemPublishTime11.setVisibility(View.GONE);
                    }

                    if (!StringUtils2.isEmpty(tagText)) {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag1.setText(tagText);
                        if (isTripleGraph) {
                            viewHolderNomal.tvNewsItemTag11.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemTag11.setText(tagText);
                        } else {
                            viewHolderNomal.tvNewsItemTag11.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.GONE);
                        viewHolderNomal.tvNewsItemTag11.setVisibility(View.GONE);
                    }
                    // Triple-graph rows hide the single-thumbnail block and both image frames;
                    // other rows show the frame on the side chosen by leftImageLayout.
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(isTripleGraph ? View.GONE : View.VISIBLE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                    viewHolderNomal.flNewsListNomalLeftImage.setVisibility(leftImageLayout && !isTripleGraph ? View.VISIBLE : View.GONE);
                    viewHolderNomal.flNewsListNomalRightImage.setVisibility(leftImageLayout || isTripleGraph ? View.GONE : View.VISIBLE);
                    viewHolderNomal.saImgNewsImageRou.setVisibility(leftImageLayout && !isTripleGraph ? View.VISIBLE : View.GONE);
                    viewHolderNomal.saImgNewsImageRightRou.setVisibility(leftImageLayout || isTripleGraph ? View.GONE : View.VISIBLE);

                    // imageStyle "1" with no picture hides the thumbnail and its frame, leaving a
                    // text-only row; "2" shows the markResId drawable instead; other values hide
                    // the thumbnail without loading.
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            (leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                            // Single thumbnails use imageSuffixWebp or gifImageSuffix, sized by
                            // the thumbnail ratio read in the constructor, with leftImageDrawable
                            // while loading.
                            Glide.with(context).load(pic1Text + (pic1Text != null && (pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? gifImageSuffix : imageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(leftImageDrawable).into(leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                            if (themeData.themeGray == 1) {
                                GrayFilterUtils.applyGrayFilter(leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                            }
                        } else {
                            (leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                            (leftImageLayout ? viewHolderNomal.flNewsListNomalLeftImage : viewHolderNomal.flNewsListNomalRightImage).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        (leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            (leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                            Glide.with(context).load(pic1Text + (pic1Text != null && (pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? gifImageSuffix : imageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(leftImageDrawable).into(leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                            if (themeData.themeGray == 1) {
                                GrayFilterUtils.applyGrayFilter(leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                            }
                        } else {
                            (leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setImageResource(markResId);
                            (leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        (leftImageLayout ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                    }
                    // 标题
                    viewHolderNomal.tvNewsItemTitle.setText(StringUtils2.formatTitle(titleText));
                    // The single-row title view is the one handed to the click listener in this
                    // branch.
                    title = viewHolderNomal.tvNewsItemTitle;
                    viewHolderNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils2.isEmpty(copyright) && copyright.equals("1")) {
                        applyTagStyle(viewHolderNomal.tvNewsItemCopyright);
                    }
                    if (typeFlag != null && typeFlag.equals("6")) {
                        viewHolderNomal.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderNomal.tvReadCount.setText(count);

                    // Type 3 rows prefer the real publish time, as in the big cards.
                    if ("3".equals(typeFlag) && !StringUtils2.isEmpty(realTimeText)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(realTimeText);
                    } else if (!StringUtils2.isEmpty(pulishTimeText)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(pulishTimeText);
                    }
                    viewHolderNomal.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    if (!StringUtils2.isEmpty(tagText)) {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag.setText(tagText);
                    } else {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                    }

                    if (typeFlag != null && typeFlag.equals("2")) {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                    }

                    // audioPath is the value read above for the three-image badges and drives the
                    // single-row badge the same way.
                    if (audioPath != null && audioPath.length() > 3) {
                        String rightPath = audioPath.substring(audioPath.length() - 3, audioPath.length());
                        LogUtils.info("subfix", rightPath);
                        if (rightPath != null && rightPath.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(voiceTagDrawable);
                        } else {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(videoTagDrawable);
                    }

                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                    // Type 3 rows get the topic badge, type 6 rows the live status badge, and
                    // other rows hide the badge.
                    if (typeFlag != null && typeFlag.equals("3")) {
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        if (themeData.themeGray == 1) {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                        } else if (themeData.themeGray == 0) {
                            viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                        } else {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                            viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                        }
                        viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_title));
                    } else if (typeFlag != null && typeFlag.equals("6")) {
                        // Same live status mapping as the big card, except that the status string
                        // is parsed to an int and anything unparsable becomes -1, which shows the
                        // plain special_living badge.
                        HashMap<String, String> livingStatusMap = buildLivingStatus(itemMap, "living");

                        LogUtils.info("livingStatusMap", livingStatusMap.get("showTime") + " : " + titleText + " : " + livingStatusMap.get("livingStatus"));
                        if (!StringUtils2.isEmpty(livingStatusMap.get("livingStatus"))) {
                            viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            if (themeData.themeGray == 1) {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                            } else if (themeData.themeGray == 0) {
                                viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                            } else {
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            }
                            // 状态：0未开始，1进行中，2已结束
                            int livingStatus = -1;
                            try {
                                if (!StringUtils2.isEmpty(livingStatusMap.get("livingStatus"))) {
                                    livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                }
                            } catch (Exception e) {
                                livingStatus = -1;
                            }

                            if (0 == livingStatus) {
                                // 未开始，设置本地提醒
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_prepare));
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                }

                                // The reminder button, in the left or right slot per
                                // leftImageLayout, is shown only when livingShowVideo is 0.
                                if (livingShowVideo == 0) {
                                    (leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.VISIBLE);
                                } else {
                                    (leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                }

                                // The click listener toggles the alarm and rewrites this label, so
                                // the label set here must agree with ReminderAlarms.isAlarmSet for
                                // the same fileID.
                                if (!ReminderAlarms.isAlarmSet(context, Integer.valueOf(itemMap.get("fileID")).intValue())) {
                                    (leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    (leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                (leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setOnClickListener(new SubDetailAdapter.ReminderClickListener(leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight, itemMap));
                            } else if (1 == livingStatus) {
                                // 进行中，隐藏本地提醒按钮
                                (leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_going));
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                                }
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                        + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == livingStatus) {
                                // 隐藏本地提醒按钮
                                (leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_gone));
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                                }
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                            } else {
                                // 隐藏本地提醒按钮
                                (leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.special_living));
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                }
                            }
                        } else {
                            // 隐藏本地提醒按钮
                            (leftImageLayout ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                            viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                            } else if (themeData.themeGray == 0) {
                                viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gd);
                            } else {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                        }

                        // Live rows swap the tag and publish time for the status badge.
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        viewHolderNomal.tvNewsItemType.setVisibility(View.GONE);
                    }

                    if (ArticleReadHelper.isArticleRead(context, MapUtils.getValue(itemMap, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils2.isEmpty(typeFlag) && typeFlag.equals("3")) {
                        if (ArticleReadHelper.isArticleRead(context, MapUtils.getValue(itemMap, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }

                }
                // The listener gets whichever title view this branch filled, so the tap greys the
                // title the user actually sees.
                viewHolderNomal.layNewsNomalContext.setOnClickListener(new SubDetailAdapter.NewsItemClickListener(title, items.get(index), index));
                colorId = R.color.sub_item_tag;
                viewHolderNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(colorId));
                viewHolderNomal.tvNewsItemTag1.setTextColor(context.getResources().getColor(colorId));
                viewHolderNomal.tvNewsItemTag11.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                break;
            }
            // Ad rows: only the title and the image are set; ViewHolderAd installs no click
            // listener of its own.
            case 8: {
                // 广告
                ViewHolderAd viewHolderNomalAd = (ViewHolderAd) holder;

                // 标题
                viewHolderNomalAd.tvNewsItemTitle.setText(StringUtils2.formatTitle(titleText));
                // The plain image is hidden and the round one used for every ad.
                viewHolderNomalAd.vNewsItem.setVisibility(View.VISIBLE);
                viewHolderNomalAd.imgNewsItemImage.setVisibility(View.GONE);
                viewHolderNomalAd.imgNewsItemImageRou.setVisibility(View.VISIBLE);
                title = viewHolderNomalAd.tvNewsItemTitle;

                // Non-GIF ad URLs get a frame ratio from the item's sizeScale (3 when absent or
                // unparsable) and a 720 by 240 WebP request whatever that ratio is; GIF URLs are
                // loaded as given and leave the frame ratio unchanged.
                if (!StringUtils2.isEmpty(imgUrl)) {
                    if (!imgUrl.endsWith(".gif") && !imgUrl.endsWith(".GIF")) {
                        int sizeScale;
                        if (itemMap != null && !StringUtils2.isEmpty(MapUtils.getStringValue(itemMap, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt(itemMap.get("sizeScale"));
                            } catch (Exception e) {
                                sizeScale = 3;
                            }
                        } else {
                            sizeScale = 3;
                        }
                        viewHolderNomalAd.layoutAdRatio.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));
                        if (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) {
                            imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0";
                        } else {
                            imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp";
                        }
                    }
                    // adImageDrawable is shown while the image loads.
                    Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(adImageDrawable).into(viewHolderNomalAd.imgNewsItemImageRou);
                    if (themeData.themeGray == 1) {
                        GrayFilterUtils.applyGrayFilter(viewHolderNomalAd.imgNewsItemImageRou);
                    }
                } else {
                    // No image URL: the ad placeholder is shown, cropped to fill the frame.
                    viewHolderNomalAd.imgNewsItemImageRou.setImageDrawable(adImageDrawable);
                    viewHolderNomalAd.imgNewsItemImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomalAd.imgNewsItemImageRou.setAdjustViewBounds(true);
                }
                break;
            }
            // Gallery rows (articleType 1 without a big picture or activity start). The old-style
            // three images always load pic1 to pic3, with errorPlaceholder for missing ones,
            // regardless of imageStyle and Wi-Fi, while the triple-graph strip follows both.
            case 2: {
                ViewHolderImageNomal viewHolderImageNomal = (ViewHolderImageNomal) holder;
                viewHolderImageNomal.layNewsNomalTitle.setVisibility(View.GONE);

                viewHolderImageNomal.tvNewsItemTitle.setText(StringUtils2.formatTitle(titleText));
                title = viewHolderImageNomal.tvNewsItemTitle;
                // 阅读数
                viewHolderImageNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderImageNomal.tvReadCount.setText(count);
                boolean isTripleGraph = itemMap.containsKey("isTripleGraph") && itemMap.get("isTripleGraph").equalsIgnoreCase("1") ? true : false;
                if (isTripleGraph) {
                    viewHolderImageNomal.old_style_images_layout.setVisibility(View.GONE);
                    viewHolderImageNomal.new_style_images_layout.setVisibility(View.VISIBLE);
                } else {
                    viewHolderImageNomal.old_style_images_layout.setVisibility(View.VISIBLE);
                    viewHolderImageNomal.new_style_images_layout.setVisibility(View.GONE);
                }

                if (isTripleGraph) {
                    // 列表 三图展示
                    viewHolderImageNomal.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.new_style_images_1.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic1Text + ((pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderImageNomal.new_style_images_1);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderImageNomal.new_style_images_1);
                                }
                            } else {
                                viewHolderImageNomal.new_style_images_1.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderImageNomal.new_style_images_1.setImageDrawable(errorPlaceholder);
                        }
                    } else if ("2".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic1Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic1Text + (pic1Text != null && (pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderImageNomal.new_style_images_1);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderImageNomal.new_style_images_1);
                                }
                            } else {
                                viewHolderImageNomal.new_style_images_1.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderImageNomal.new_style_images_1.setImageDrawable(errorPlaceholder);
                        }
                    } else {
                        viewHolderImageNomal.new_style_images_1.setImageDrawable(errorPlaceholder);
                    }

                    viewHolderImageNomal.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.new_style_images_2.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic2Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic2Text + ((pic2Text.endsWith(".gif") || pic2Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderImageNomal.new_style_images_2);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderImageNomal.new_style_images_2);
                                }
                            } else {
                                viewHolderImageNomal.new_style_images_2.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderImageNomal.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic2Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic2Text + ((pic2Text.endsWith(".gif") || pic2Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderImageNomal.new_style_images_2);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderImageNomal.new_style_images_2);
                                }
                            } else {
                                viewHolderImageNomal.new_style_images_2.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderImageNomal.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderImageNomal.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }

                    viewHolderImageNomal.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.new_style_images_3.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic3Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic3Text + ((pic3Text.endsWith(".gif") || pic3Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderImageNomal.new_style_images_3);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderImageNomal.new_style_images_3);
                                }
                            } else {
                                viewHolderImageNomal.new_style_images_3.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderImageNomal.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(imageStyle)) {
                        if (!StringUtils2.isEmpty(pic3Text)) {
                            if (isWifiConnected) {
                                Glide.with(context).load(pic3Text + (pic3Text != null && (pic3Text.endsWith(".gif") || pic3Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderImageNomal.new_style_images_3);
                                if (themeData.themeGray == 1) {
                                    GrayFilterUtils.applyGrayFilter(viewHolderImageNomal.new_style_images_3);
                                }
                            } else {
                                viewHolderImageNomal.new_style_images_3.setImageDrawable(errorPlaceholder);
                            }
                        } else {
                            viewHolderImageNomal.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderImageNomal.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }
                }

                // 发布时间
                if (!StringUtils2.isEmpty(pulishTimeText) && showPublishTime) {
                    viewHolderImageNomal.tvNewsItemPublishTime.setText(pulishTimeText);
                }

                if (!StringUtils2.isEmpty(tagText)) {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderImageNomal.tvNewsItemTag.setText(tagText);
                } else {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.GONE);
                }

                viewHolderImageNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                if (!StringUtils2.isEmpty(pic1Text)) {
                    Glide.with(context).load(pic1Text + ((pic1Text.endsWith(".gif") || pic1Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderImageNomal.saImgNewsImageRou1);
                    if (themeData.themeGray == 1) {
                        GrayFilterUtils.applyGrayFilter(viewHolderImageNomal.saImgNewsImageRou1);
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou1.setImageDrawable(errorPlaceholder);
                    viewHolderImageNomal.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                }
                viewHolderImageNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                if (!StringUtils2.isEmpty(pic2Text)) {
                    Glide.with(context).load(pic2Text + ((pic2Text.endsWith(".gif") || pic2Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderImageNomal.saImgNewsImageRou2);
                    if (themeData.themeGray == 1) {
                        GrayFilterUtils.applyGrayFilter(viewHolderImageNomal.saImgNewsImageRou2);
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou2.setImageDrawable(errorPlaceholder);
                    viewHolderImageNomal.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                }
                viewHolderImageNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                if (!StringUtils2.isEmpty(pic3Text)) {
                    Glide.with(context).load(pic3Text + ((pic3Text.endsWith(".gif") || pic3Text.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorPlaceholder).into(viewHolderImageNomal.saImgNewsImageRou3);
                    if (themeData.themeGray == 1) {
                        GrayFilterUtils.applyGrayFilter(viewHolderImageNomal.saImgNewsImageRou3);
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou3.setImageDrawable(errorPlaceholder);
                    viewHolderImageNomal.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                }

                // Same fixed sizes and 6 dp gaps as the legacy three-image block.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                params1.rightMargin = ViewUtils.dipToPx(context, 6.0F);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                params2.rightMargin = ViewUtils.dipToPx(context, 6.0F);
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);

                viewHolderImageNomal.saImgNewsImageRou1.setLayoutParams(params1);
                viewHolderImageNomal.saImgNewsImageRou2.setLayoutParams(params2);
                viewHolderImageNomal.saImgNewsImageRou3.setLayoutParams(params3);

                if (ArticleReadHelper.isArticleRead(context, MapUtils.getValue(itemMap, "fileID"))) {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                viewHolderImageNomal.layNewsNomalContext.setOnClickListener(new SubDetailAdapter.NewsItemClickListener(title, items.get(index), index));
                colorId = R.color.sub_item_tag;
                viewHolderImageNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(colorId));

                viewHolderImageNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(copyright) && copyright.equals("1")) {
                    applyTagStyle(viewHolderImageNomal.tvNewsItemCopyright);
                }
                break;
            }
            // Header grid. A new ViewPagerGridView is built each bind but only added when the
            // container is empty, so the grid shows the columns as they were at the first bind of
            // this holder. With no columns the container is hidden.
            case 16: {
                if (columns != null && columns.size() > 0) {
                    ViewPagerGridView viewPagerGrid = new ViewPagerGridView(context, columns, gridColumnCount, 2);
                    ViewHolderSubColumn viewHolderSubColumn = (ViewHolderSubColumn) holder;
                    if (viewHolderSubColumn.layoutGallery.getChildCount() < 1) {
                        viewHolderSubColumn.layoutGallery.addView(viewPagerGrid);
                    }
                } else {
                    ViewHolderSubColumn viewHolderSubColumn = (ViewHolderSubColumn) holder;
                    viewHolderSubColumn.layoutGallery.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns the position itself, so IDs follow rows rather than item contents.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Mirrors onBindViewHolder's position-to-index mapping and returns resolveItemType's type for
     * that index; the two mappings must change together or a row will bind an item whose layout
     * differs from its holder.
     */
    @Override
    public int getItemViewType(int position) {


        // Position 0 with offset 0 may become the header (16) when columns is non-empty; position
        // 0 with a positive offset skips resolution and returns 0 at the end.
        if (position == 0) {
            if (columnOffset==0) {
                return resolveItemType(position, true);
            }
        } else {
            // Header with a positive offset: position 2 and later read index position +
            // columnOffset - 2, so position 5 with offset 3 reads index 6, matching the bind.
            // Position 1 goes unshifted to resolveItemType(1, true), which returns 16 when columns
            // is non-empty and items has more than one entry.
            if (columnOffset>0&&hasColumnHeader&&columns!=null&&columns.size()>0){
                // With offset 1, position 2 resolves index 1 with isNewVersion false, so it can never come
                // back as the header type 16.
                if (columnOffset==1&&position==2){
                    return resolveItemType(1, false);

                }else if (position>=2){
                    position=position+columnOffset-2;
                }}

            // With offset 0 and a header at position 0, position p reads item p-1. For example,
            // position 3 reads item 2. isNewVersion false keeps these rows from being turned into a
            // header.
            if (columnOffset==0&&hasColumnHeader&&columns!=null&&columns.size()>0){
                if (position > 0) {
                    return resolveItemType(position-1, false);
                }}
            // No sub-columns with a positive offset: position p reads index p + columnOffset - 1,
            // e.g. position 2 with offset 3 reads index 4.
            if ((columns==null||columns.size()<=0)&&columnOffset!=0&&columnOffset>0){
                position=position+columnOffset-1;
            }

            // Also reached before hasColumnHeader is first set, when positions are resolved
            // unshifted.
            return resolveItemType(position, true);
        }


        return 0;
    }

    /**
     * 要过滤掉专栏模块
     *
     * @param position
     * @return
     */
    public final int resolveItemType(int position, boolean isNewVersion) {
        // Finds the item for an index and returns its layout type: 16 for the header slot when
        // isNewVersion allows it, 99 when there is no item or articleType matches no case,
        // otherwise a type from articleType, bigPic and the start-time keys. It sets
        // hasColumnHeader when returning 16 and updates bigPicMode whenever it finds an item.
        HashMap<String, String> newsItem=null;
        int type = 99;
        // Index 0 reads items.get(0), which throws on an empty list; with no items getItemCount
        // returns 0, so no position is asked for.
        if (position==0){
            newsItem=items.get(position);
            if (columns!=null&&columns.size()>0&&columnOffset==0&&isNewVersion){//只有第0个位置要专栏模块
                //0的位置可替换
                hasColumnHeader=true;
                return 16;
            }}else if (columnOffset==0){
            newsItem=items.get(position);
            if (columns!=null&&columns.size()>0&&isNewVersion){
                //0的位置可替换
                if (position==0){
                    hasColumnHeader=true;
                    return 16;
                }
            }}else if (items.size()<position){
            newsItem=null;
        }else if (items.size()==position){
            if (items.size()>=position-1){
                newsItem=items.get(position-1);
            }else {
                newsItem=items.get(position);
            }
        }else {
            newsItem=items.get(position);
            if (columns!=null&&columns.size()>0){
                if (position==1&&isNewVersion){
                    hasColumnHeader=true;
                    return 16;
                }
            }
        }

        // bigPic 1 or 2 picks the big layouts. Mapping as big/ordinary: articleType 0 and 5 give
        // 9/1, 1 gives 10/2, 2 gives 11/3, 3 gives 12/4, 4 gives 13/5, 6 gives 14/6, 7 gives 15/7,
        // and 8 gives the ad type 8 either way.
        if (type!=16&&newsItem!=null) {
            String articleType = MapUtils.getString(newsItem, "articleType");
            if (!StringUtils2.isEmpty(MapUtils.getString(newsItem, "bigPic"))){
                // An item without bigPic resets bigPicMode to 0. A non-numeric bigPic makes
                // parseInt throw NumberFormatException.
                bigPicMode = Integer.parseInt(MapUtils.getString(newsItem, "bigPic"));
            } else {
                bigPicMode = 0;
            }
            // A switch on a null String throws NullPointerException, so articleType must be
            // present; an unlisted value leaves 99.
            switch (articleType) {
                case "0":
                    if (bigPicMode==1||bigPicMode==2){
                        type=9;
                    }else {
                        type=1;
                    }
                    break;
                case "1":
                    if (bigPicMode==1||bigPicMode==2){
                        type=10;
                    }else {
                        type=2;
                    }
                    break;
                case "2":
                    if (bigPicMode==1||bigPicMode==2){
                        type=11;
                    }else {
                        type=3;
                    }
                    break;
                case "3":
                    if (bigPicMode==1||bigPicMode==2){
                        type=12;
                    }else {
                        type=4;
                    }
                    break;
                case "4":
                    if (bigPicMode==1||bigPicMode==2){
                        type=13;
                    }else {
                        type=5;
                    }
                    // Type 4 items carrying a vote or ask start time become the type 7 activity
                    // card, overriding the big or ordinary choice.
                    String voteStartTime=MapUtils.getString(newsItem,voteStartTimeKey);
                    String askStartTime=MapUtils.getString(newsItem,askStartTimeKey);
                    if ((voteStartTime == null || "null".equalsIgnoreCase(voteStartTime) || voteStartTime.length() <= 0)
                            && (askStartTime == null || "null".equalsIgnoreCase(askStartTime) || askStartTime.length() <= 0)) {

                    } else {
                        type=7;
                    }

                    break;
                case "5":
                    if (bigPicMode==1||bigPicMode==2){
                        type=9;
                    }else {
                        type=1;
                    }
                    break;
                case "6":
                    if (bigPicMode==1||bigPicMode==2){
                        type=14;
                    }else {
                        type=6;
                    }
                    break;
                case "7":
                    if (bigPicMode==1||bigPicMode==2){
                        type=15;
                    }else {
                        type=7;
                    }
                    break;
                case "8"://广告
                    type=8;
                    break;
            }

            // Any item with an activity start time becomes type 7 last, whatever articleType
            // chose, so articleType 2 with bigPic 1 and an activity start is bound as an activity
            // card, not as type 11.
            String activeStartTime = MapUtils.getString(newsItem, activeStartTimeKey);
            if (activeStartTime == null || "null".equalsIgnoreCase(activeStartTime) || activeStartTime.length() <= 0) {

            } else {
                type=7;
            }

        }
        return type;
    }


    /**
     * One extra row is counted for the header only with offset 0, non-empty columns and at least
     * one item: 10 items with sub-columns give 11 rows. Otherwise the count is items.size().
     */
    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        if (columnOffset == 0 && columns != null && columns.size() > 0 && items.size() > 0)
            return items.size() + 1;
        return items.size();
    }

    /**
     * Hands a URL and title to the given player; a null player, as after restoreSmallPlayer, makes
     * the call do nothing.
     */
    public void playVideo(AliyunVodPlayerView playerView, String url, String title) {
        if (playerView == null) {
            return;
        }
        if(playerView != null && playerView.getPlayerView() != null
                && playerView.getmControlView() != null) {
            // Hides the inner render view and the control bar before the source changes.
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        // Network timeout 5000 with one retry is written back into the config before the source is
        // set, so it applies to this load.
        PlayerConfig mPlayerConfig = playerView.getPlayerConfig();
        if (mPlayerConfig != null) {
            mPlayerConfig.mNetworkTimeout = 5000;
            mPlayerConfig.mNetworkRetryCount = 1;
            playerView.setPlayerConfig(mPlayerConfig);
        }
        urlSource.setTitle(title);
        playerView.setSource(urlSource,false);
    }

    /**
     * Parses the cached "login" string with Account.objectFromData; a null or blank string gives
     * null.
     */
    public Account getAccount(){
        String accountStr = cacheManager.getString("login");
        if (accountStr != null && !accountStr.trim().equals("")) {
            return Account.objectFromData(accountStr);
        }
        return null;
    }


    /**
     * Sets brightness for this activity's window only, scaling 0 to 255 onto 0.0 to 1.0, so 128
     * gives about 0.502.
     */
    public final void setScreenBrightness(int brightness) {

        Window localWindow = activity.getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        localLayoutParams.screenBrightness = brightness / 255.0F;
        localWindow.setAttributes(localLayoutParams);

    }

    public AliyunVodPlayerView getPlayerView(){
        return playerView;
    }


    /**
     * Returns the previously playing row to its thumbnail state and destroys its player; when no
     * row holds the player it does nothing.
     */
    public void restoreSmallPlayer() {
        if (bigViewHolder != null){
            bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigViewHolder.player_layout.setVisibility(View.GONE);
            bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE);

            bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);

            // playerView is destroyed and nulled here, so a later playVideo sees no player.
            if (playerView != null) {
                playerView.onDestroy();
                playerView = null;
            }
            bigViewHolder = null;
        }
    }

    public static void setupPlayerStatic(SubDetailAdapter adapter, SubDetailAdapter.ViewHolderBig holder, String titleText) {
        adapter.setupPlayer(holder, titleText);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                holder = new ViewHolderNomal(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
                holder = new ViewHolderImageNomal(view);
                break;
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                holder = new ViewHolderBig(view);
                break;
            case 8:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                holder = new ViewHolderAd(view);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                holder = new ViewHolderBig(view);
                break;
            case 15:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                holder = new ViewHolderBig(view);
                break;
            case 16:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSubColumn(view);
                break;

            default:
                break;
        }

        return holder;
    }

    /**
     * Replaces the player reference without destroying the old one; onPrepared uses it to clear
     * the field.
     */
    public static AliyunVodPlayerView setPlayerView(SubDetailAdapter adapter, AliyunVodPlayerView playerView) {
        adapter.playerView = playerView;
        return adapter.playerView;
    }

    //前 columnOffset 条放入 cachedList，其余放入 extraList
    public final void splitItems(ArrayList<HashMap<String, String>> list) {
        // With offset 0, extraList becomes the passed list itself. Otherwise the first
        // min(columnOffset, size) entries go to cachedList and the rest to extraList: offset 3
        // with 5 items gives 3 and 2, offset 3 with 2 items gives 2 and 0.
        if (columnOffset==0){
            extraList=list;
        }else {
            int min=Math.min(columnOffset, list.size());
            cachedList.clear();
            extraList.clear();
            for (int index=0;index<list.size();index++){
                HashMap<String, String> item=list.get(index);
                if (index<=min-1){
                    cachedList.add(item);
                }else {
                    extraList.add(item);
                }
            }
        }
    }

    /**
     * Needs bigViewHolder set by setupPlayer first, since its player area is used without a check;
     * the given view replaces whatever that area held.
     */
    public void attachPlayerView(AliyunVodPlayerView view) {
        if (view != null) {
            playerView = view;
            bigViewHolder.player_layout.removeAllViews();
            bigViewHolder.player_layout.addView(playerView);
        }
    }

    /**
     * Makes holder the single inline-player row: hides its top overlay, creates a fresh player
     * themed with screenThemeColor and the grey flag, puts it in player_layout, configures caching
     * and controls, and wires listeners that drive the row's progress bar and restore its
     * thumbnail on completion. Callers run restoreSmallPlayer first so the previous player is
     * destroyed.
     */
    public final void setupPlayer(ViewHolderBig holder, String titleText) {
        bigViewHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        playerView = new AliyunVodPlayerView(context, activity, screenThemeColor,themeData.themeGray==1);

        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(playerView);

        if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);
        }

        holder.video_top_layout.setVisibility(View.GONE);
        if (!(holder.player_layout.getChildCount() > 0 || holder.player_layout.getChildAt(0) != null)) {
            return;
        }
        // Playback does not loop, keeps the screen on and does not start by itself; playVideo only
        // sets the source.
        playerView.setCirclePlay(false);
        playerView.setKeepScreenOn(true);

        // Cache files go under the app storage path in video_save_cache.
        String savePath = StorageUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        //设置是否开启缓存
        playerView.setPlayingCache(true, savePath, 60 * 60 * 1, 300L);
        //设置缩放模式
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        playerView.setAutoPlay(false);
        playerView.setOpenGesture(false);

        // The small player never shows its title bar; the control bar may show and carries the
        // item title.
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setTitleBarCanShow(false);
            playerView.getmControlView().setControlBarCanShow(true);

            playerView.getmControlView().setTitleTxt(titleText);
        }
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener(){
            @Override
            public void onPrepared() {
                Logger2.error("小窗视频","===onPrepared==");

                // If the activity was destroyed while preparing (checked on API 17 and later) or
                // the player field was cleared, the player is destroyed and the field set to null
                // instead of being shown.
                if ((Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1&&activity.isDestroyed())||playerView==null){
                    if (playerView != null) {
                        playerView.onDestroy();
                    }
                    SubDetailAdapter.setPlayerView(SubDetailAdapter.this, null);
                    return;
                }
                if(playerView.getPlayerView()!=null&&playerView.getVisibility()!=View.VISIBLE)
                    playerView.setVisibility(View.VISIBLE);
            }
        });
        //设置首帧（准备成功）之后的监听
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The progress bar's maximum becomes the media duration once the first frame
                // renders.
                if (playerView.getCurrentMediaInfo() != null) {
                    int duration = playerView.getCurrentMediaInfo().getDuration();
                    holder.bottom_progress_bar2.setMax(duration);
                }

            }
        });
        playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {

            }
        });
        //设置播放完成监听
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Logger2.debug("小窗视频","onCompletion=====播放结束");

                // On completion the row returns to its thumbnail view, but the player stays alive
                // and referenced until restoreSmallPlayer runs.
                holder.small_player_layout.setVisibility(View.VISIBLE);
                holder.player_layout.setVisibility(View.GONE);
                holder.video_top_layout.setVisibility(View.VISIBLE);

                holder.bottom_progress_bar2.setVisibility(View.GONE);
            }
        });
        //设置错误监听
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger2.error("小窗视频","error:"+errorInfo.getCode() + "; msg :" + errorInfo.getMsg());

            }
        });

        playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightnessValue) {
                // Brightness changes from the player go to both the window and the player's own
                // state.
                SubDetailAdapter.this.setScreenBrightness(brightnessValue);
                if(playerView != null) {
                    playerView.setScreenBrightness(brightnessValue);

                }
            }
        });
        playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
                                           @Override
                                           public void onVolumeChanged(float volumeValue) {
                                               float fVolume = 0.0f;
                                               // The value is divided by 100 before it is passed
                                               // on, so 50 becomes 0.5.
                                               fVolume = volumeValue / 100;
                                               playerView.setCurrentVolume(fVolume);
                                           }
                                       }
        );

        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnShowNetAlertListener() {
            @Override
            public void onShowNetAlert() {
                // The network alert hides the row's top layout.
                holder.video_top_layout.setVisibility(View.GONE);
            }
        });

        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void onCurrentPosition(long percent) {
                // Positions past the media duration are ignored; others move the row's progress
                // bar.
                int currentPosition = (int) percent;
                if (currentPosition > playerView.getMediaInfo().getDuration()) {
                    return;
                }
                holder.bottom_progress_bar2.setProgress(currentPosition);

            }
        });

        if (playerView!=null&&playerView.getmControlView()!=null) {
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlHideShow(boolean isShow) {
                    // While the top layout is hidden, the thin bottom bar shows only when the
                    // controls are hidden, so one progress indicator is visible at a time.
                    if (holder.video_top_layout.getVisibility() != View.VISIBLE) {
                        holder.bottom_progress_bar2.setVisibility(isShow ? View.GONE : View.VISIBLE);
                    }

                }
            });

            playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onClick() {
                    // Back from full screen returns to the small mode; back in small mode does
                    // nothing.
                    if (playerView.getScreenMode() ==
                            AliyunScreenMode.Full) {
                        playerView.changeScreenMode(AliyunScreenMode.Small, false);

                    } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    }
                }
            });
        }

    }


    /**
     * Classifies an event as not started, running or ended from its start and end strings in
     * "yyyy-MM-dd HH:mm" form. The map carries livingStatus "0", "1" or "2" and, for the first
     * two, showTime from DateUtils.formatTimeSpan; an empty map means the status is unknown.
     */
    public final HashMap<String, String> buildLivingStatus(HashMap<String, String> newsItem,String livingType) {
        HashMap<String, String> livingStatusMap = new HashMap<>();
        String startTimeStr = "", endTimeStr = "", livingStatus = "";
        // livingType picks the key pair; "ask" is matched case-sensitively while the other kinds
        // ignore case.
        if ("living".equalsIgnoreCase(livingType)) {//直播
            startTimeStr = newsItem.get(liveStartLabel);
            endTimeStr = newsItem.get(liveEndLabel);
        } else if ("active".equalsIgnoreCase(livingType)) {//活动
            startTimeStr = newsItem.get(activeStartTimeKey);
            endTimeStr = newsItem.get(activeEndTimeKey);
        } else if ("vote".equalsIgnoreCase(livingType)) {//投票
            startTimeStr = newsItem.get(voteStartTimeKey);
            endTimeStr = newsItem.get(voteEndTimeKey);
        } else if ("ask".equals(livingType)) {//提问
            startTimeStr = newsItem.get(askStartTimeKey);
            endTimeStr = newsItem.get(askEndTimeKey);
        }

        // A missing start or end, a null parse result, or an end not after the start all return
        // the empty map; start 12:00 with end 12:00 is one such case.
        if (StringUtils2.isEmpty(startTimeStr) || StringUtils2.isEmpty(endTimeStr)) {
            return livingStatusMap;
        }
        Logger2.info("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr
                + ",endTimeStr:" + endTimeStr);

        // The current time is parsed with the same minute pattern as the start and end so the
        // three compare on equal terms.
        Date nowDate = DateUtils.parse(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startDate = DateUtils.parse(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endDate = DateUtils.parse(endTimeStr, "yyyy-MM-dd HH:mm");
        if (startDate == null || endDate == null || !endDate.after(startDate)) {
            return livingStatusMap;
        }

        // Times are compared at minute precision. A now equal to the start or end minute counts
        // as running.
        if (nowDate.before(startDate)) {//未开始
            // Worked example: start 10:00, end 12:00, now 09:30 gives "0" with the span from 09:30
            // to 10:00; now 11:00 gives "1" with the span to 12:00; now 12:01 gives "2" with no
            // showTime.
            String showTime = DateUtils.formatTimeSpan(null, nowDate, startDate);
            livingStatus = "0";//直播未开始
            livingStatusMap.put("livingStatus", livingStatus);
            livingStatusMap.put("showTime", showTime);
            Logger2.info("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + showTime);
        } else if (!nowDate.before(startDate) && !nowDate.after(endDate)) {
            String showTime = DateUtils.formatTimeSpan(null, nowDate, endDate);
            livingStatus = "1";//直播中
            livingStatusMap.put("livingStatus", livingStatus);
            livingStatusMap.put("showTime", showTime);
        } else if (nowDate.after(endDate)) {
            String showTime = DateUtils.formatTimeSpan(null, nowDate, endDate);
            livingStatus = "2";//已结束
            livingStatusMap.put("livingStatus", livingStatus);
        } else {
            livingStatusMap.put("livingStatus", livingStatus);
        }
        return livingStatusMap;
    }

    /**
     * Draws a 0.5 dp outline with 3 dp corners in the grey or theme color, uses the same color for
     * the text and makes the view visible; callers hide the view first and call this only for
     * tagged items.
     */
    public final void applyTagStyle(TextView tv) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(ViewUtils.dip2px(context,0.5f),
                themeData.themeGray==1?context.getResources().getColor(R.color.one_key_grey):Color.parseColor(themeData.themeColor));//描边
        drawable.setCornerRadius(ViewUtils.dip2px(context,3f));//圆角半径
        tv.setBackgroundDrawable(drawable);


        tv.setTextColor(themeData.themeGray==1?context.getResources().getColor(R.color.one_key_grey):Color.parseColor(themeData.themeColor));
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * Hooks called on each card tap before navigation, with the tapped map and its items index;
     * both are empty here.
     */
    public void onDataChanged(HashMap hashMap) {
    }
    public void onPositionChanged(int position){

    }

    public int getSelectedPosition(){
        return selectedPosition;
    }


    /**
     * 图集布局Viewholder
     */
    public class ViewHolderImageNomal extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        @Bind(R.id.old_style_images_layout)
        public LinearLayout old_style_images_layout;
        @Bind(R.id.image_station)
        public LinearLayout imageStation;
        @Bind(R.id.imagelist_count)
        public TextView imagelistCount;
        @Bind(R.id.new_style_images_layout)
        public LinearLayout new_style_images_layout;

        @Bind(R.id.new_style_images_1)
        public RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        public RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        public RoundImageView new_style_images_3;
        @Bind(R.id.img_read_count)
        public ImageView imgReadCount;
        @Bind(R.id.tv_read_count)
        public TextView tvReadCount;
        @Bind(R.id.img_comment_count)
        public ImageView imgCommentCount;
        @Bind(R.id.tv_comment_count)
        public TextView tvCommentCount;
        @Bind(R.id.img_time_ico)
        public ImageView imgTimeIco;
        @Bind(R.id.tv_news_item_tag)
        public TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_publish_time)
        public TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_copyright)
        public TextView tvNewsItemCopyright;
        @Bind(R.id.item_sub_home_nomal_title_lay)
        public LinearLayout layNewsNomalTitle;
        @Bind(R.id.item_sub_home_nomal_context_lay)
        public LinearLayout layNewsNomalContext;
        @Bind(R.id.sa_img_news_round_image1)
        public ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_round_image2)
        public ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image3)
        public ImageView saImgNewsImageRou3;

        public ViewHolderImageNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Reports the adapter position, which differs from the items index when a header or offset
         * is present, and can be RecyclerView.NO_POSITION while the adapter is updating.
         */
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(this.getAdapterPosition());
            }
        }
    }

    /**
     * 普通（文章、视频、专题）布局Viewholder
     */
    public class ViewHolderNomal extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        /**
         * The bind shows the views ending in 11 only for triple-graph items and uses
         * tvNewsItemTitle1 as the legacy three-image title; the unsuffixed views serve the
         * single-thumbnail row.
         */
        @Bind(R.id.three_imgs_title)
        public TypefaceTextView three_imgs_title;

        @Bind(R.id.old_style_images_layout)
        public LinearLayout old_style_images_layout;
        @Bind(R.id.sa_img_news_round_image1)
        public ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_round_image2)
        public ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image3)
        public ImageView saImgNewsImageRou3;
        @Bind(R.id.new_style_images_layout)
        public LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_images_1)
        public RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        public RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        public RoundImageView new_style_images_3;

        @Bind(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        public TextView tvNewsItemAbstract;
        @Bind(R.id.tv_read_count)
        public TextView tvReadCount;
        @Bind(R.id.tv_comment_count)
        public TextView tvCommentCount;
        @Bind(R.id.tv_news_item_type)
        public TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_publish_time)
        public TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_copyright)
        public TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_tag)
        public TextView tvNewsItemTag;
        @Bind(R.id.item_sub_home_nomal_title_lay)
        public LinearLayout layNewsNomalTitle;
        @Bind(R.id.news_list_nomal_par_lay)
        public LinearLayout layNewsNomalContext;
        @Bind(R.id.fl_news_list_nomal_left_image)
        public FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.sa_img_news_image_rou)
        public ImageView saImgNewsImageRou;
        @Bind(R.id.ll_videoplayer)
        public LinearLayout ll_videoplayer;

        @Bind(R.id.fl_news_list_nomal_right_image)
        public FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.sa_img_news_image_right_rou)
        public ImageView saImgNewsImageRightRou;
        @Bind(R.id.tv_news_item_publish_time_1)
        public TextView tvNewsItemPublishTime1;
        @Bind(R.id.tv_news_item_copyright_1)
        public TextView tvNewsItemCopyright1;
        @Bind(R.id.readCount_ico)
        public ImageView readCountIco;
        @Bind(R.id.tv_read_count_1)
        public TextView tvReadCount1;
        @Bind(R.id.img_comment_ico)
        public ImageView imgCommentIco;
        @Bind(R.id.tv_comment_count_1)
        public TextView tvCommentCount1;
        @Bind(R.id.newstyle_bottom_layout)
        public LinearLayout newstyle_bottom_layout;
        //针对有三个图片的布局
        @Bind(R.id.include_news_list_item_include_nomal)
        public View includeNewsListItemIncludeNomal;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        public View includeNewsListItemIncludeNomalThreeImages;
        //针对三个图片的布局
        @Bind(R.id.img_news_item_tag)
        public ImageView imgNewsItemTag;
        @Bind(R.id.img_news_item_tag_1)
        public ImageView imgNewsItemTag1;
        @Bind(R.id.img_news_item_tag_11)
        public ImageView imgNewsItemTag11;
        @Bind(R.id.tv_news_item_publish_time_11)
        public TextView tvNewsItemPublishTime11;
        @Bind(R.id.tv_news_item_copyright_11)
        public TextView tvNewsItemCopyright11;
        @Bind(R.id.tv_news_item_title_1)
        public TextView tvNewsItemTitle1;
        @Bind(R.id.tv_comment_count_11)
        public TextView tvCommentCount11;
        @Bind(R.id.tv_read_count_11)
        public TextView tv_read_count_11;
        @Bind(R.id.tv_news_item_tag_11)
        public TextView tvNewsItemTag11;
        @Bind(R.id.tv_news_item_tag_1)
        public TextView tvNewsItemTag1;

        //直播中显示
        @Bind(R.id.sub_top_old_layout)
        public LinearLayout sub_top_old_layout;
        @Bind(R.id.tv_news_item_living_time)
        public TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_living_reminder)
        public TextView tvNewsLivingReminder;
        @Bind(R.id.tv_news_living_reminder_right)
        public TextView tvNewsLivingReminderRight;


        public ViewHolderNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(this.getAdapterPosition());
            }
        }
    }

    /**
     * 大图（文章、视频、专题）布局Viewholder
     */
    public class ViewHolderBig extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        /**
         * Shared by the activity card, the big cards and the active item layout;
         * small_player_layout, player_layout, video_top_layout and bottom_progress_bar2 are
         * switched by the inline player code.
         */
        @Bind(R.id.tv_news_item_tag)
        public TextView tvNewsItemTag;
        @Bind(R.id.img_news_item_tag)
        public ImageView imgNewsItemTag;
        @Bind(R.id.img_news_item_big_riv_image)
        public ImageView imgNewsItemBigImageRou;
        @Bind(R.id.rfl_news_item_big_image)
        public RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.small_player_layout)
        public RelativeLayout small_player_layout;
        @Bind(R.id.video_top_layout)
        public RelativeLayout video_top_layout;
        @Bind(R.id.videoplayer_title)
        public TypefaceTextView videoplayer_title;
        @Bind(R.id.player_layout)
        public RelativeLayout player_layout;
        @Bind(R.id.controller_stop_play2)
        public ImageButton controller_stop_play2;
        @Bind(R.id.bottom_progress_bar2)
        public SeekBar bottom_progress_bar2;
        @Bind(R.id.right_bottom_time)
        public TypefaceTextView right_bottom_time;
        @Bind(R.id.hide_title_View)
        public View hide_title_View;
        @Bind(R.id.center_play_icon)
        public ImageView center_play_icon;
        @Bind(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        public TextView tvNewsItemAbstract;
        @Bind(R.id.img_read_count_ico)
        public ImageView imgReadCountIco;
        @Bind(R.id.tv_read_count)
        public TextView tvReadCount;
        @Bind(R.id.img_comment_count_ico)
        public ImageView imgCommentCountIco;
        @Bind(R.id.tv_comment_count)
        public TextView tvCommentCount;
        @Bind(R.id.tv_news_item_type)
        public TextView tvNewsItemType;
        @Bind(R.id.img_news_item_time_icon)
        public ImageView imgNewsItemTimeIcon;
        @Bind(R.id.tv_news_item_publish_time)
        public TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_copyright)
        public TextView tvNewsItemCopyright;
        @Bind(R.id.item_sub_home_big_title_lay)
        public LinearLayout layNewsBigTitle;
        @Bind(R.id.item_sub_home_big_context_lay)
        public LinearLayout layNewsItemBigLay;
        @Bind(R.id.old_style_images_layout)
        public FrameLayout old_style_images_layout;
        @Bind(R.id.new_style_images_layout)
        public LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_images_1)
        public RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        public RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        public RoundImageView new_style_images_3;
        @Bind(R.id.news_style_angle)
        public TypefaceTextView news_style_angle;
        @Bind(R.id.tv_news_living_reminder)
        public TextView tvNewsLivingReminder;
        @Bind(R.id.tv_news_item_living_time)
        public TextView tvNewsItemLivingTime;

        public ViewHolderBig(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(this.getAdapterPosition());
            }
        }
    }


    /**
     * Toggles a local alarm for a not-yet-started live item; the label view passed in is rewritten
     * to match the new state.
     */
    public class ReminderClickListener implements View.OnClickListener {

        public TextView statusText;
        public HashMap<String, String> itemData;
        public Date alarmDate;

        public ReminderClickListener(TextView statusText, HashMap<String, String> itemData) {
            this.statusText = statusText;
            this.itemData = itemData;
            // The live start time is parsed once, when the listener is created during the bind.
            String liveStartTime = itemData.get(getLiveStartLabel(SubDetailAdapter.this));
            alarmDate = DateUtils.parseDate(liveStartTime, "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {

            // fileID and linkID must be numeric, and alarmDate must have parsed, for the bean to
            // be built.
            ReminderBean reminderBean = new ReminderBean();
            reminderBean.setFileId(Integer.valueOf(itemData.get("fileID")));//String转int
            reminderBean.setLinkID(Integer.valueOf(itemData.get("linkID")));
            reminderBean.setTitle(itemData.get("title"));
            reminderBean.setAlarm(alarmDate.getTime());
            // The state comes from ReminderAlarms.isAlarmSet, not from the label. A new alarm
            // fires 1000 * 120 ms, two minutes, before the start, so a 20:00 start rings at 19:58;
            // it is also stored in the reminder database, and cancelling removes both.
            if (!ReminderAlarms.isAlarmSet(getContext(SubDetailAdapter.this), Integer.valueOf(itemData.get("fileID")))) {
                // 设置提醒时间
                ReminderAlarms.scheduleAlarm(getContext(SubDetailAdapter.this), reminderBean, alarmDate.getTime() - 1000 * 120);
                ReminderDbHelper.getInstance().insertReminder(reminderBean);
                statusText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                // 取消提醒
                ReminderDbHelper.getInstance().deleteReminder(reminderBean);
                ReminderAlarms.cancelAlarm(getContext(SubDetailAdapter.this), reminderBean);
                statusText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }


        }
    }

    /**
     * Tap handler for a card: runs the hooks, flags NewsViewPagerFragment for refresh, greys the
     * title, adds column data to the item map and opens the screen for articleType, then records
     * the click.
     */
    public class NewsItemClickListener implements View.OnClickListener {
        public TextView titleView;
        public HashMap<String, String> itemData;
        public int position;

        public NewsItemClickListener(TextView titleView, HashMap<String, String> itemData, int position) {
            this.titleView = titleView;
            this.itemData = itemData;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            onDataChanged(itemData);
            onPositionChanged(position);

            // This static flag is set on every tap, before any articleType check.
            NewsViewPagerFragment.pendingRefresh = true;

            String articleType = MapUtils.getString(itemData, "articleType");
            //访问文章详情后，文字颜色变浅
            if (titleView != null) {
                titleView.setTextColor(getContext(SubDetailAdapter.this).getResources()
                        .getColor(R.color.dark_gray));
            }

            String askStartTime = itemData.get(getAskStartTimeKey(SubDetailAdapter.this));
            String fullNodeName = "";
            // A null articleType skips the column tagging, the navigation and the click
            // statistics.
            if (articleType != null) {

                //文章所在的栏目
                if (!StringUtils2.isEmpty(getColumnId(SubDetailAdapter.this))) {
                    // columnId wins over the column's full node name; when columnId is empty the
                    // column must be non-null.
                    fullNodeName = getColumnId(SubDetailAdapter.this);
                } else if (!StringUtils2.isEmpty(getColumn(SubDetailAdapter.this).getFullNodeName())) {
                    fullNodeName = getColumn(SubDetailAdapter.this).getFullNodeName();
                }
                // These puts write into the map held by items, so the extra keys stay on the item
                // after the tap.
                itemData.put("columnFullColumn", fullNodeName);
                //该稿件所属网站的LOGO图片地址
                itemData.put("logourl", getColumnTag(SubDetailAdapter.this));

                // This case must stay before the plain "4" branch. A type "4" item with a
                // non-empty ask start time that is not the literal "null" opens the ask page. Every other
                // "4" item falls through to openLink below.
                if (articleType.equalsIgnoreCase("4")
                        && askStartTime != null
                        && !"null".equalsIgnoreCase(askStartTime)
                        && askStartTime.length() > 0) {
                    NewsNavigator.openAskPage(getContext(SubDetailAdapter.this), itemData);
                } else if (articleType.equalsIgnoreCase("0")) {//文章
                    NewsNavigator.openNewsDetail(getContext(SubDetailAdapter.this), itemData, columnIndex);
                } else if (articleType.equalsIgnoreCase("2")) {//视频
                    NewsNavigator.openVideoOrNews(getContext(SubDetailAdapter.this), itemData);
                } else if (articleType.equalsIgnoreCase("1")) {//图片
                    NewsNavigator.openImageView(getContext(SubDetailAdapter.this), itemData, columnIndex);
                } else if (articleType.equalsIgnoreCase("3")) {//专题
                    NewsNavigator.openSpecialDetail(getContext(SubDetailAdapter.this), itemData);
                } else if (articleType.equalsIgnoreCase("4")) {//链接
                    NewsNavigator.openLink(getContext(SubDetailAdapter.this), itemData, articleType);
                } else if (articleType.equalsIgnoreCase("6")) {//直播
                    NewsNavigator.openLivingDetail(getContext(SubDetailAdapter.this), itemData);
                } else if (articleType.equals("7")) {
                    NewsNavigator.openNewsDetail(getContext(SubDetailAdapter.this), itemData, columnIndex);
                } else if (articleType.equals("8")) {//H5
                    NewsNavigator.openLink(getContext(SubDetailAdapter.this), itemData, articleType);
                }

                // Types with no branch above, such as "5", open nothing but are still counted by
                // recordNewsClick below.
                Logger2.debug("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + itemData);
                //记录栏目点击数
                StatisticsManager.getInstance().recordNewsClick(fullNodeName, MapUtils.getString(itemData, "fileID"));
            }
        }
    }
}
