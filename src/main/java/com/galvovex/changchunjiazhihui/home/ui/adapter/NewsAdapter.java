/*
 * Binds a news column's item maps into list rows of up to 27 view types: a header carousel, an
 * optional column strip, article rows in many layouts, notice, special, subscription and comment
 * rows, and an inline video player. The constructor turns resources and the column's keyword JSON
 * into display flags, image sizes and placeholders. partitionItems splits the data into carousel
 * items and the rest and trims columnType. getCount, getItemViewType and getView then map each row
 * back into dataList from columnType and whether columns is non-empty. Row clicks go through
 * ColumnClickListener to onItemClick, which picks a NewsNavigator screen by articleType and
 * records a statistics click.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.ExchangeColumnBean;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.bean.NoticeColumn;
import com.galvovex.changchunjiazhihui.bean.RecCommentsBean;
import com.galvovex.changchunjiazhihui.bean.RecSubColumn;
import com.galvovex.changchunjiazhihui.common.reminder.ReminderBean;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.changchunjiazhihui.newsdetail.service.AudioService;
import com.galvovex.changchunjiazhihui.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubDetailActivityK;
import com.galvovex.changchunjiazhihui.util.RoundAngleFrameLayout;
import com.galvovex.changchunjiazhihui.util.RoundCornerImageView;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;
import com.galvovex.changchunjiazhihui.view.SelfadaptionImageView;
import com.galvovex.changchunjiazhihui.widget.MarqueeView;
import com.galvovex.changchunjiazhihui.widget.MoreSpecialHorizotalList;
import com.galvovex.changchunjiazhihui.widget.NewHeaderView;
import com.galvovex.changchunjiazhihui.widget.RippleView;
import com.galvovex.changchunjiazhihui.widget.RoundImageView;
import com.galvovex.changchunjiazhihui.widget.SingleSpecialHorizotalList;
import com.galvovex.changchunjiazhihui.widget.SubHorizotalList;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewNoPadding;
import com.galvovex.changchunjiazhihui.widget.ViewPagerGridView;
import com.google.gson.Gson;

import app.cache.CacheManager;
import app.common.BitmapUtils;
import app.common.DateUtils;
import app.common.DrawableUtils;
import app.common.NetworkUtils;
import app.common.ScreenUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import app.reader.main.ui.click.ClickUtils;
import e.app.core.widget.ClickCallback;
import app.support.RoundedCornersTransform;
import app.util.ActionLogger;
import app.util.AppPaths;
import app.util.ArticleReadHelper;
import app.util.MapUtils;
import app.util.NewsNavigator;
import app.util.RatioManager;
import app.util.StatisticsManager;
import base.util.StorageUtils;
import core.util.AppLog;
import core.util.GrayFilter;
import e.h.a.h.reminder.ReminderAlarms;
import e.h.a.h.reminder.ReminderDbHelper;
import lib.log.Logger2;
import lib.util.ToastUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头条列表的适配器
 * <p>
 * The row count and positions of this list depend on columnType and on whether the columns strip
 * is non-empty. getCount, getItem and getItemViewType must keep the same offsets. It holds at most
 * one inline video player, attached to the big-item holder that was last passed to
 * setupVideoPlayer.
 */
public class NewsAdapter extends BaseAdapter {

    /**
     * The constructor's context cast to Activity, so a context that is not an Activity throws
     * ClassCastException at construction. It is used for the default display's width, for window
     * brightness in setBrightness, as the owner of the inline player, for SubHorizotalList, and as
     * the source activity of the shared-element transitions that open subscription details.
     */
    public Activity activity;
    /**
     * The same object as activity. It is used for inflation, resources, Glide and starting
     * screens; ReminderClickListener reaches it through the static getContext accessor.
     */
    public Context context;
    /**
     * How many leading items feed the header carousel, or 0 when there is no carousel.
     * partitionItems lowers it to the number of items it actually placed in cachedItems. Every row
     * offset in getCount, getItem, getItemViewType and getView is computed from it, so changing it
     * without repartitioning shifts which item each row shows.
     */
    public int columnType;
    /**
     * Supplies the keyword JSON, colLifeBg, showColRead, showColPubTime and the full node name
     * used for statistics. It must be non-null, because the constructor reads column.keyword
     * before any null check.
     */
    public Column column;
    /** The id of the column whose list this is, as the service list sets it. */
    public int columnId;
    /**
     * The full item list as received, carousel items included. getView and resolveItemType index
     * straight into it, which is why every row position is shifted by columnType before use.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * Items shown in the header carousel row, filled by partitionItems. NewHeaderView receives
     * this list again on every bind of the carousel row.
     */
    public ArrayList<HashMap<String, String>> cachedItems = new ArrayList<>();
    /**
     * Items not taken for the carousel. When columnType is 0 it is the very list passed to
     * partitionItems, not a copy, so changes to one show in the other.
     */
    public ArrayList<HashMap<String, String>> extraItems = new ArrayList<>();
    /**
     * Sub-columns for the grid strip. When non-empty, one extra row of type 16 is inserted: at row
     * 0 when there is no carousel, else at row 1 after the carousel. Every later row shifts by
     * one.
     */
    public ArrayList<NewColumn> columns;
    /**
     * Cache from which getAccount reads the stored login record.
     */
    public CacheManager appHelper = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Set by every type 19 row, so a special-topic header changes read-count visibility for each
     * row bound after it. showReadCount covers ordinary articles; showLiveReadCount covers articleType "6" rows.
     */
    public boolean showReadCount = true;
    public boolean showLiveReadCount = true;
    /**
     * Whether publish times are shown. initDisplayFlags sets it, and each special header row with
     * specialJson sets it again, so rows bound after such a header follow that header's column
     * settings.
     */
    public boolean showPublishTime = true;
    /**
     * Passed to NewsNavigator for article types 0, 1 and 7. It changes only through the static
     * setCurrentPosition.
     */
    public int currentPosition = 0;
    /**
     * Set to the playing row's newsItemBigTopView when inline playback starts, and read back
     * through getContentView.
     */
    public View contentView = null;
    /**
     * Set to the playing row's news_item_big_top_view2 when inline playback starts, and read back
     * through getCurrentView.
     */
    public View currentView = null;
    /**
     * Passed unchanged to NewHeaderView when the carousel row is first built; this class never
     * changes it.
     */
    public int headerCount = 0;
    /**
     * Last parsed bigPic value. Because it is a field, an item without bigPic reuses whatever the
     * previous resolveItemType or getView call parsed. The big-image branches base their ratio on
     * it.
     */
    public int bigPicMode = 0;
    /**
     * Becomes true the first time resolveItemType returns 16 and is never reset. getItemViewType
     * and getView apply the column-strip offset only once it is true, so row 1 (or row 0 with no
     * carousel) must be typed before later rows map correctly.
     */
    public boolean hasHeaderItem = false;
    /**
     * Holder of the carousel row from the latest bind. updateHeaderPlayDelay and stopHeaderRoll
     * act on it and do nothing while it is null.
     */
    public HeaderHolder headerHolder;
    /**
     * Holder of the row that hosts the inline player. setupVideoPlayer sets it and
     * releaseBigPlayer clears it; setPlayerView needs it non-null.
     */
    public ViewHolderBig bigViewHolder;
    /**
     * Holder of the most recently bound notice row (type 18). startQuickMarquee and
     * stopQuickMarquee drive its marquee, so only the latest such row is controlled.
     */
    public ViewHolderQuick quickViewHolder = null;
    /**
     * Set to true when the keyword's hideReadCount is 1. Only the fallbacks used when theme is
     * null read it to decide read counts. It is also handed to NewHeaderView and
     * SingleSpecialHorizotalList.
     */
    public boolean hideReadCount = false;
    /**
     * The application object cast to ThemeData. It supplies themeGray, themeColor, the hide-all
     * switches for read counts and dates, the Wi-Fi-only image switch and the placeholder image
     * flag.
     */
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * 直播开始时间
     */
    public String liveStartKey = "直播开始时间";
    /**
     * 直播结束时间
     */
    public String liveEndKey = "直播结束时间";
    /**
     * 活动开始时间
     */
    public String activityStartKey = "活动开始时间";
    /**
     * 活动结束时间
     */
    public String activityEndKey = "活动结束时间";
    /**
     * 投票开始时间
     */
    public String voteStartKey = "投票开始时间";
    /**
     * 投票结束时间
     */
    public String voteEndKey = "投票结束时间";
    /**
     * 提问开始时间
     */
    public String askStartKey = "提问开始时间";
    /**
     * 提问结束时间
     */
    public String askEndKey = "提问结束时间";
    /**
     * 后台配置 "showCols"，取值 1~4，默认为4. Passed to ViewPagerGridView together with
     * colLifeBackground.
     */
    public int columnStyle = 4;
    /**
     * Background handed to ViewPagerGridView. It stays empty unless column.colLifeBg is non-null.
     */
    public String colLifeBackground = "";
    /**
     * The one inline player. setupVideoPlayer creates it, setPlayerView replaces it, and
     * releaseBigPlayer destroys and nulls it; the onPrepared check also does so when the activity
     * is already destroyed.
     */
    public AliyunVodPlayerView playerView;
    /**
     * 专题样式下，部分item的图片和图标的颜色
     */
    public int accentColor;
    /**
     * dataList index of the row whose play button was last tapped.
     */
    public int playingIndex;
    /**
     * Recomputed in each getView: false only when the theme asks for Wi-Fi-only images and Wi-Fi
     * is not connected. While false, every image slot shows its placeholder and no network load
     * starts.
     */
    public boolean loadNetworkImages = true;
    /**
     * Parsed from the isLivingShowVideo resource; a value that is not an integer leaves it at 0.
     */
    public int livingShowVideoFlag;//是否支持直播间显示预览视频
    /**
     * Parsed with Float.valueOf in the constructor, so a non-numeric resource throws
     * NumberFormatException there. It divides imageWidth to get imageHeight.
     */
    public float imageRatio;//三图显示比例 宽/高
    public int imageWidth;//三图图片宽度 单位px
    public int imageHeight;//三图图片高度 单位px
    /**
     * From isShowArticleDefaultImage. "1" hides image slots that have no URL, "2" keeps them and
     * shows a placeholder, and any other value hides the old-style slots outright.
     */
    public String defaultImageFlag = "1";
    /**
     * True only when the newListImageIsLeft resource reads exactly "0". It picks the left or right
     * single-image frame and the matching reminder view.
     */
    public boolean imageOnLeft = true;
    public int marginDp = 28;//三图列表左右间距，单位dp
    public int displayWith;//显示宽度
    /**
     * Appended to non-GIF URLs in the single-image layout. It is the resize query ending with the
     * webp format step.
     */
    public String imagePrefixGif;//图片后缀
    /**
     * Appended to GIF URLs in the single-image layout. It has the same resize but no format step,
     * so GIFs keep their format.
     */
    public String imageSuffixGif;//GIF图片后缀
    /**
     * Appended to non-GIF URLs in the three-image cells and in loadImage; it ends with the webp
     * format step.
     */
    public String imageSuffix;//三图图片后缀
    /**
     * Appended to GIF URLs in the three-image cells and in loadImage; it has no format step.
     */
    public String imageSuffixGifAlt;//三图GIF图片后缀
    /**
     * Drawable shown in the single-image slot when defaultImageFlag is "2" and the item has no
     * picture.
     */
    public int imageResId;//左图默认占位图资源
    /**
     * Used for the single-image slot both as the Glide placeholder and as the image itself when
     * network images are off.
     */
    public Drawable leftPlaceholder;//左图默认显示
    /**
     * Placeholder and error image for big pictures at scale 5 (the 720x405 request).
     */
    public Drawable bigPlaceholder;//16:9默认显示
    /**
     * Placeholder and error image for big pictures at scale 3 (the 720x240 request) and for ad
     * images.
     */
    public Drawable smallPlaceholder;
    /**
     * Placeholder for the logo of a one-subscription recommend row.
     */
    public Drawable subPlaceholder;
    /**
     * Besides its own use, it becomes defaultImageDrawable unless the three-image ratio is
     * "1.7778".
     */
    public Drawable livePlaceholder;//4:3默认显示
    /**
     * Shown in three-image cells while loading, when images are off, and in loadImage.
     */
    public Drawable defaultImageDrawable;//三图默认显示
    /**
     * Tinted with the accent in each getView before it is drawn on a row.
     */
    public Drawable voicePlayIcon;//语音文章播放图标
    /**
     * Tinted with the accent in each getView before it is drawn on a row.
     */
    public Drawable videoTagIcon;//新闻列表中的视频标签图标
    /**
     * Total count set through setDataListWithCount. It is shown after a slash in special header
     * rows.
     */
    public int extraCount;
    /**
     * Divider style of the row being bound, from its isflag entry: -1 when empty, else the parsed
     * int. 0 draws 0.5dp inset 8dp on each side, 2 draws 4dp edge to edge, and anything else draws
     * 1dp edge to edge.
     */
    public int dividerStyle;
    /**
     * Reminder buttons on not-yet-started small rows are shown only while this is 0, its default;
     * nothing in this class changes it.
     */
    public int reminderFlag;
    /**
     * When non-empty, it is the statistics column name in onItemClick, in place of the column's
     * full node name.
     */
    public String cacheKey;

    /**
     * Reads all configuration once. The keyword JSON is parsed before initDisplayFlags, because
     * the null-theme fallback there reads hideReadCount. The placeholders are assigned before
     * defaultImageDrawable, which copies one of them. displayWith must be known before the
     * three-image cell sizes are computed.
     */
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int columnType, Column column) {
        activity = (Activity) context;
        this.context = context;
        this.dataList = dataList;
        this.columnType = columnType;
        this.column = column;
        String keyword = column.keyword;
        if (!StringUtils2.isEmpty(keyword)) {
            try {
                // keyword holds JSON such as {"showCols":3,"hideReadCount":1}. A showCols outside
                // 1 to 4 falls back to 4, e.g. 6 or 0 gives 4. A missing hideReadCount makes
                // getInt throw JSONException. The empty catch swallows it after showCols has
                // already been applied, so the column count survives and hideReadCount stays
                // false.
                JSONObject object = new JSONObject(keyword);
                if (object.has("showCols")) {
                    columnStyle = object.getInt("showCols");
                    if (columnStyle > 4 || columnStyle <= 0) {
                        columnStyle = 4;
                    }
                }
                if (1 == object.getInt("hideReadCount")) {
                    this.hideReadCount = true;
                }
            } catch (Exception e) {

            }
        }
        if (column != null && column.colLifeBg != null)
            colLifeBackground = column.colLifeBg;
        try {
            // A resource that is not an integer leaves livingShowVideoFlag at 0.
            livingShowVideoFlag = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }

        defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // partitionItems runs here so cachedItems, extraItems and the trimmed columnType exist
        // before the first getCount. It also calls releaseBigPlayer, which does nothing yet
        // because bigViewHolder is still null.
        partitionItems(dataList);
        initDisplayFlags();
        // 阿里云OSS图片缩放参数
        String showNormalRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // The leftImageShowNormalRatio resource picks the single-image resize. "1.3334" requests
        // 240x180 (4:3), "1.7778" requests 240x135 (16:9), and any other value falls back to the
        // 4:3 set. The placeholder is a theme bitmap under AppPaths.rootPath only when
        // theme.placeholderImg is non-empty and the file exists, else the bundled drawable.
        if (showNormalRatio.equals("1.3334")) {
            imagePrefixGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffixGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            imageResId = R.drawable.new_list_nomal_item_image_left;
            if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md43.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath + "/bitmap_md43.png"));
            } else {
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }

        } else if (showNormalRatio.equals("1.7778")) {
            imagePrefixGif = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            imageSuffixGif = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";

            imageResId = R.drawable.new_list_nomal_item_image_big;
            if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md169.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath + "/bitmap_md169.png"));
            } else {
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }

        } else {
            imagePrefixGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffixGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            imageResId = R.drawable.new_list_nomal_item_image_left;
            if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md43.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath + "/bitmap_md43.png"));
            } else {
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }

        // Any resource value other than exactly "0" puts the single image on the right.
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0")==true;
        // The remaining placeholders follow the same rule as above: the theme file when a
        // placeholder image is configured and the file is present, else the bundled drawable. Each
        // is decoded once here and then shared by every row.
        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md169.png").exists()) {
            bigPlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath + "/bitmap_md169.png"));
        } else {
            bigPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md31.png").exists()) {
            smallPlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath + "/bitmap_md31.png"));
        } else {
            smallPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md11.png").exists()) {
            subPlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath + "/bitmap_md11.png"));
        } else {
            subPlaceholder = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }

        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.rootPath + "/bitmap_md43.png").exists()) {
            livePlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath + "/bitmap_md43.png"));
        } else {
            livePlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }

        voicePlayIcon = context.getResources().getDrawable(R.drawable.icon_voice_play2);
        videoTagIcon = context.getResources().getDrawable(R.drawable.new_item_video_tag);
        // Display.getSize gives the display width in pixels. Only the three-image cell size uses
        // it.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        displayWith = point.x;

        Logger2.info("NewsAdapter", "NewsAdapter-displayWith-" + displayWith);

        // The same resource string is read twice: once as a float for the height division, and
        // once as text to pick the three-image resize and default drawable. The text choices work
        // the same way as for the single image. "1.7778" copies bigPlaceholder; any other value
        // copies livePlaceholder.
        imageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        String threeImageRatio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        if (threeImageRatio.equals("1.3334")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffixGifAlt = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImageDrawable = livePlaceholder;
        } else if (threeImageRatio.equals("1.7778")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            imageSuffixGifAlt = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            defaultImageDrawable = bigPlaceholder;
        } else {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffixGifAlt = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImageDrawable = livePlaceholder;
        }
        // 三图模式下每张图的宽高
        imageWidth = (displayWith - ViewUtils.dp2px(context, marginDp)) / 3;
        // Example: on a 1080 px wide display where 28dp converts to 84 px, imageWidth is (1080 -
        // 84) / 3 = 332. With ratio 1.3334, imageHeight is 332 / 1.3334 = 248.99, which the int
        // cast cuts to 248.
        imageHeight = (int) ((imageWidth) / imageRatio);
        Logger2.info("NewsAdapter", "NewsAdapter-0-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);


    }

    /**
     * The same set-up, for lists whose statistics name the column by cacheKey.
     */
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int columnType, String cacheKey, Column column) {
        // cacheKey is set after the full constructor has run, and nothing in the constructor reads
        // it.
        this(context, dataList, columnType, column);
        this.cacheKey = cacheKey;
    }

    /**
     * Row click handler. It first calls the onDataChanged and onPositionChanged hooks, then sets
     * NewsViewPagerFragment.pendingRefresh. It greys the title to mark the row read without
     * waiting for a rebind, and then opens the map through onItemClick.
     */
    public class ColumnClickListener implements View.OnClickListener {
        public TextView titleView;
        public HashMap<String, String> dataMap;
        public int position;

        public ColumnClickListener(TextView titleView, HashMap<String, String> dataMap, int position) {
            this.titleView = titleView;
            this.dataMap = dataMap;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The hooks run before navigation. A subclass therefore sees the map before
            // onItemClick adds its columnFullColumn entry.
            NewsAdapter.this.onDataChanged(dataMap);
            NewsAdapter.this.onPositionChanged(position);
            NewsViewPagerFragment.pendingRefresh = true;
            // titleView stays null for row types that assign none in getView, such as notice,
            // subscription and special rows; the colour change is then skipped.
            if (titleView != null) {
                titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            NewsAdapter.openArticle(NewsAdapter.this, titleView, dataMap);
        }
    }

    /**
     * Toggles a start reminder for one item. The alarm time is always read from the item's
     * liveStartKey field, in yyyy-MM-dd HH:mm form, once when the listener is built. The same
     * listener class is attached to live, ask and vote rows.
     */
    public class ReminderClickListener implements View.OnClickListener{
        public TextView tipView;
        public HashMap<String, String> itemMap;
        public Date alarmTime;
        public ReminderClickListener(TextView tipView,HashMap<String, String> item){
            this.tipView=tipView;
            this.itemMap=item;
            alarmTime = DateUtils.parse(item.get(liveStartKey),"yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            // fileID and linkID must be integer strings, because Integer.valueOf throws
            // NumberFormatException otherwise.
            ReminderBean reminder = new ReminderBean();
            reminder.setFileId(Integer.valueOf(itemMap.get("fileID")));
            reminder.setLinkID(Integer.valueOf(itemMap.get("linkID")));
            reminder.setTitle(itemMap.get("title"));
            reminder.setAlarm(alarmTime.getTime());

            // Whether an alarm already exists for this fileID decides the direction. With none,
            // one is scheduled and the bean is stored; with one, it is deleted and cancelled.
            // Example: a start of 20:00 schedules the alarm at 20:00 minus 120000 ms, which is
            // 19:58. The button text flips to match.
            if(!ReminderAlarms.isAlarmSet(NewsAdapter.getContext(NewsAdapter.this), Integer.valueOf(itemMap.get("fileID")))) {
                // remind two minutes before the start time
                ReminderAlarms.scheduleAlarm(NewsAdapter.getContext(NewsAdapter.this), reminder, alarmTime.getTime() - 2 * 60 * 1000);
                ReminderDbHelper.getInstance().insertReminder(reminder);
                tipView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                // The bean built above has the same fileID, linkID, title and alarm time.
                // deleteReminder and cancelAlarm therefore receive an equivalent record, not the
                // stored instance.
                ReminderDbHelper.getInstance().deleteReminder(reminder);
                ReminderAlarms.cancelAlarm(NewsAdapter.getContext(NewsAdapter.this), reminder);
                tipView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }

    /**
     * Empty hook, called with the row index before an article opens from a row click or a
     * recommended comment. Subclasses override it.
     */
    public void onPositionChanged(int position){
    }

    /**
     * Empty hook that receives the clicked map from row clicks, carousel clicks and recommended
     * comments. Subclasses override it.
     */
    public void onDataChanged(HashMap map) {

    }

    /**
     * Opens an item by its articleType. Types 0 and 7 open the news detail, 1 the image viewer, 2
     * video or news, 3 a special, 6 a live room, and 4 and 8 a link. Any other type opens nothing
     * but is still logged and counted. When MapUtils.getString gives null, nothing happens at all,
     * not even the statistics record.
     */
    public final void onItemClick(TextView tabTextView, HashMap<String, String> item) {
        // Greying the title marks the row as read at once, without waiting for the list to rebind.
        if (tabTextView!=null){
            tabTextView.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
        String articleType = MapUtils.getString(item,"articleType");

        String askStartTime = item.get(askStartKey);

        if(articleType !=null) {
                String statisctisColumnName;
                // The statistics name prefers cacheKey, then the column's full node name, then an
                // empty string. It is written into the item map itself, so the same map object in
                // dataList keeps a columnFullColumn entry afterwards.
                if (!StringUtils2.isEmpty(cacheKey)) {
                    statisctisColumnName = cacheKey;
                } else if (!StringUtils2.isEmpty(column.getFullNodeName())) {
                    statisctisColumnName = column.getFullNodeName();
                } else {
                    statisctisColumnName = "";
                }
                item.put("columnFullColumn", statisctisColumnName);
                // This must stay before the plain "4" branch. A type "4" item opens as an answer
                // only when the ask start time is non-empty and not the literal text "null"; otherwise
                // it falls through to openByType below.
                if(articleType.equalsIgnoreCase("4")&&(askStartTime!=null&&!"null".equalsIgnoreCase(askStartTime))&&askStartTime.length()>0){
                    NewsNavigator.openAskPage(context, item);
                }else if (articleType.equalsIgnoreCase("0")) {
                    NewsNavigator.openNewsDetail(context,item, currentPosition);
                } else if (articleType.equalsIgnoreCase("2")) {
                        NewsNavigator.openVideoOrNews(context,item);
                } else if (articleType.equalsIgnoreCase("1")) {
                    NewsNavigator.openImageView(context, item, currentPosition);

                } else if (articleType.equalsIgnoreCase("3")) {
                        NewsNavigator.openSpecialDetail(context, item);
                } else if (articleType.equalsIgnoreCase("4")) {
                    NewsNavigator.openLink(context, item, articleType);
                }else if (articleType.equalsIgnoreCase("6")) {
                        NewsNavigator.openLivingDetail(context, item);
                } else if (articleType.equals("7")) {
                    NewsNavigator.openNewsDetail(context, item, currentPosition);
                }else if(articleType.equals("8")){
                    NewsNavigator.openLink(context,item,articleType);
                }

                // 增加打点
                Logger2.log("NewsAdapter", "NewsAdapter-news-list-item-onClick-data-" + item);
                // The click is recorded under the column name chosen above. This happens for every
                // non-null articleType, whether or not a screen was opened.
                StatisticsManager.getInstance().recordArticleClick(statisctisColumnName, MapUtils.getString(item, "fileID"));
        }
    }

    /**
     * Flattens one JSON object into string values. Nested objects and arrays become their JSON
     * text, and a JSON null becomes the text "null". Invalid JSON throws in the JSONObject
     * constructor before anything is put, so the result is then an empty map, never null. Notice
     * items reach onItemClick through this, carrying such "null" values.
     */
    public final HashMap<String, String> parseJsonToMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator iterator = object.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                map.put(key, object.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * livingStatus: "0" not started, "1" in progress, "2" finished
     */
    public final HashMap<String, String> getLivingStatus(HashMap<String, String> item, String type) {
        // type picks the key pair: "living", "active" and "vote" match in any case, but "ask" only
        // in lower case. Any other type leaves both times empty and yields an empty map. When the
        // state is 0 or 1, the result also holds showTime.
        HashMap<String, String> statusMap = new HashMap<>();
        String startTimeStr;
        String endTimeStr;
        if ("living".equalsIgnoreCase(type)) {
            startTimeStr = item.get(liveStartKey);
            endTimeStr = item.get(liveEndKey);
        } else if ("active".equalsIgnoreCase(type)) {
            startTimeStr = item.get(activityStartKey);
            endTimeStr = item.get(activityEndKey);
        } else if ("vote".equalsIgnoreCase(type)) {
            startTimeStr = item.get(voteStartKey);
            endTimeStr = item.get(voteEndKey);
        } else if ("ask".equals(type)) {
            startTimeStr = item.get(askStartKey);
            endTimeStr = item.get(askEndKey);
        } else {
            endTimeStr = "";
            startTimeStr = "";
        }
        // Both times must be present. Otherwise, or if either fails to parse, the map stays empty,
        // and callers treat the item as having no status.
        if (!StringUtils2.isEmpty(startTimeStr) && !StringUtils2.isEmpty(endTimeStr)) {
            Logger2.log("NewsAdapter", "NewsAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
            // Formatting and reparsing the current time drops its seconds, so now is compared at
            // minute precision, like the stored times.
            Date now = DateUtils.parse(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startDate = DateUtils.parse(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endDate = DateUtils.parse(endTimeStr, "yyyy-MM-dd HH:mm");
            if (startDate != null && endDate != null) {
                // Example with start 10:00 and end 12:00. Now 09:30 gives "0" with the span to
                // 10:00. Now 11:30 gives "1" with the span to 12:00. Now 12:05 gives "2". Because
                // the comparisons are strict, a now equal to 10:00 or 12:00 falls through to an
                // empty status.
                if (endDate.after(startDate)) {
                    if (now.before(startDate)) {
                        String showTime = DateUtils.getTimeSpan(null, now, startDate);
                        statusMap.put("livingStatus", "0");
                        statusMap.put("showTime", showTime);
                        Logger2.log("NewsAdapter", "NewsAdapter-sortLivingListData-1-" + showTime);
                    } else if (now.after(startDate) && now.before(endDate)) {
                        String showTime = DateUtils.getTimeSpan(null, now, endDate);
                        statusMap.put("livingStatus", "1");
                        statusMap.put("showTime", showTime);
                    } else if (now.after(endDate)) {
                        DateUtils.getTimeSpan(null, now, endDate);
                        statusMap.put("livingStatus", "2");
                    } else {
                        statusMap.put("livingStatus", "");
                    }
                } else {
                    // An end that is not after the start counts as finished, whatever the current
                    // time.
                    DateUtils.getTimeSpan(null, now, endDate);
                    statusMap.put("livingStatus", "2");
                }
            }
        }
        return statusMap;
    }

    /**
     * Reapplies the carousel's auto-scroll delay from the headrViewIsAutoScrollTime resource,
     * which must parse as an int. It acts only on the holder from the latest carousel bind and
     * does nothing before one exists.
     */
    public void updateHeaderPlayDelay() {
        if (headerHolder != null) {
            NewHeaderView headerView = headerHolder.headerView;
            if (headerView != null) {
                headerView.rollPager.setPlayDelay(Integer.parseInt(context.getResources()
                        .getString(R.string.headrViewIsAutoScrollTime)));
            }
        }
    }

    /**
     * 按主题色给标签设置描边和文字颜色
     */
    public final void applyThemeBorder(TextView view) {
        // A new drawable is built on each call, so labels never share one stroke object. The
        // colour is grey when themeGray is 1, else accentColor. accentColor is assigned only in
        // getView, so before the first bind it is 0, a fully transparent colour. The label is also
        // made visible.
        GradientDrawable borderDrawable = new GradientDrawable();
        borderDrawable.setStroke(ViewUtils.dp2px(context, 0.5F),
                theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey)
                : accentColor);
        borderDrawable.setCornerRadius(ViewUtils.dp2px(context, 3.0F));
        view.setBackgroundDrawable(borderDrawable);
        view.setTextColor(theme.themeGray == 1
                ? context.getResources().getColor(R.color.one_key_grey)
                : accentColor);
        view.setVisibility(View.VISIBLE);
    }


    /**
     * These static accessors let listener objects reach the adapter's fields.
     */
    public static Context getContext(NewsAdapter adapter) {
        return adapter.context;
    }

    public static Activity getActivity(NewsAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Player callbacks call this each time instead of capturing a local. They therefore act on
     * whatever player the adapter holds when they fire, and see null once releaseBigPlayer has
     * run.
     */
    public static AliyunVodPlayerView playerViewOf(NewsAdapter adapter) {
        return adapter.playerView;
    }

    /**
     * Returns accentColor, which is 0 until the first getView assigns it.
     */
    public static int getSubscribeTextColor(NewsAdapter adapter) {
        return adapter.accentColor;
    }

    /**
     * Used by listeners to open a map. It runs onItemClick with all its effects, including the
     * columnFullColumn entry and the statistics record.
     */
    public static void openArticle(NewsAdapter adapter, TextView titleView, HashMap<String, String> map) {
        adapter.onItemClick(titleView, map);
    }

    /**
     * Reads the cached "login" text and parses it with Account.objectFromData. A missing or blank
     * entry gives null. It is used only to log a play action for logged-in users.
     */
    public Account getAccount() {
        Account account;
        String accountStr = appHelper
                .getAsString("login");
        if (accountStr != null && !(accountStr.trim().equals(""))) {
            account = Account.objectFromData(accountStr);
        } else {

            account = null;
        }
        return account;
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    public View getCurrentView() {
        return currentView;
    }

    /**
     * The static setters return the value they store, so a caller can assign and use it in one
     * expression.
     */
    public static int setCurrentPosition(NewsAdapter adapter, int position) {
        adapter.currentPosition = position;
        return position;
    }


    public static View setContentView(NewsAdapter adapter, View contentView) {
        adapter.contentView = contentView;
        return contentView;
    }

    public static View setCurrentView(NewsAdapter adapter, View currentView) {
        adapter.currentView = currentView;
        return currentView;
    }

    public static AliyunVodPlayerView setPlayerView(NewsAdapter adapter, AliyunVodPlayerView playerView) {
        adapter.playerView = playerView;
        return playerView;
    }


    /**
     * Sets columnType without running partitionItems, so cachedItems and extraItems keep the old
     * split until the next setDataList call.
     */
    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    // 对数据分区：前 columnType 条文章类型为 0~8 的条目单独放入 cachedItems
    public final void partitionItems(ArrayList<HashMap<String, String>> itemList) {
        // With columnType 0 there is no carousel, and extraItems becomes the passed list itself.
        // Otherwise items are taken into cachedItems, in order, while room remains and the item
        // qualifies; every other item goes to extraItems. Example: columnType 3 and types
        // "0","110","1","2","3" give cachedItems [0,1,2] and extraItems [110,3].
        if (columnType == 0) {
            extraItems = itemList;
        } else {
            // splitPos caps the carousel at the list length: columnType 3 with a 2-item list
            // allows at most 2.
            int splitPos = Math.min(columnType, itemList.size());
            cachedItems.clear();
            extraItems.clear();
            for (int i = 0; i < itemList.size(); i++) {
                HashMap<String, String> item = itemList.get(i);
                // Only numeric types 0 to 8 qualify. "110", "9" or an empty type always goes to
                // extraItems, even while the carousel has room.
                String type = MapUtils.getString(item, "articleType");
                if (cachedItems.size() < splitPos
                        && StringUtils2.isNumeric(type)
                        && Integer.parseInt(type) >= 0
                        && Integer.parseInt(type) <= 8) {
                    cachedItems.add(item);
                } else {
                    extraItems.add(item);
                }
            }
            // columnType shrinks to what was actually taken: 3 with only 2 qualifying items
            // becomes 2. If none qualify, it becomes 0, and from then on the adapter uses the
            // no-carousel offsets everywhere.
            columnType = Math.min(columnType, cachedItems.size());
        }
        // Every data change therefore destroys the inline player and restores the thumbnail state
        // of its row.
        releaseBigPlayer();
    }

    // 获取条目的模式
    public final int resolveItemType(int position, boolean isRecursion) {
        // Maps a dataList position to a view type. isRecursion true allows the column-strip check
        // to return 16. getItemViewType passes false for positions it has already shifted past the
        // strip, so that an index coinciding with the strip position is not mistaken for it.
        HashMap<String, String> map = null;
        // 20 is returned when no item is found, or when articleType matches no case.
        int type = 20;
        // Position 0 is the strip only when there is no carousel (columnType 0), columns exist and
        // isRecursion is true. Otherwise it is typed from the first item.
        if (position == 0) {
            if (dataList != null && dataList.size() > 0) {
                map = dataList.get(position);
            }
            if (columns != null && columns.size() > 0
                    && columnType == 0 && isRecursion
                    && position == 0) {
                hasHeaderItem = true;
                type = 16;
            }
        } else if (columnType == 0) {
            // With columnType 0 the position is used as a dataList index unchanged.
            if (dataList != null && dataList.size() > 0) {
                map = dataList.get(position);
            }
            if (columns != null && columns.size() > 0 && isRecursion
                    && position == 0) {
                hasHeaderItem = true;
                type = 16;
            }
        } else {
            // With a carousel, a position past the end has no map and returns 20. A position equal
            // to the size reads the last item, index position - 1.
            if (dataList.size() < position) {
                map = null;
            } else if (dataList.size() == position)
                if (dataList.size() >= (position - 1))
                    map = dataList.get(position - 1);
                else {
                    map = dataList.get(position);
                }
            else {
                map = dataList.get(position);
            }
            // With a carousel, position 1 is the strip row whenever columns exist and isRecursion
            // is true.
            if (columns != null && columns.size() > 0 && position == 1
                    && isRecursion) {
                hasHeaderItem = true;
                type = 16;
            }
        }
        // 头部条目不再按文章类型区分
        if (type == 16) {
            map = null;
        }

        if (map != null) {
            String articleType = MapUtils.getString(map, "articleType");
            // bigPic is stored in the bigPicMode field, so an item without it keeps the previous
            // item's value. Integer.parseInt throws NumberFormatException on a bigPic that is not
            // an integer.
            if (!StringUtils2.isEmpty(MapUtils.getString(map, "bigPic")))
                bigPicMode = Integer.parseInt(MapUtils.getString(map,
                        "bigPic"));
            int newsItemType;
            // Switching on a null String throws NullPointerException, so every item reaching here
            // needs an articleType. Types 0 to 7 take a big layout (9 to 15) when bigPicMode is 1
            // or 2, else a small one (1 to 7), and "5" shares 9 and 1 with "0". "8" is always 8,
            // "110" is 18, "111" is 19, "9" to "15" map to 20 to 26, and anything else returns 20.
            switch (articleType) {
                case "0":
                    if ((bigPicMode == 1) || (bigPicMode == 2)) {
                        newsItemType = 9;
                    } else {
                        newsItemType = 1;
                    }
                    break;
                case "1":
                    if ((bigPicMode == 1) || (bigPicMode == 2)) {
                        newsItemType = 10;
                    } else
                        newsItemType = 2;
                    break;

                case "2":
                    if ((bigPicMode == 1) || (bigPicMode == 2))
                        newsItemType = 11;
                    else
                        newsItemType = 3;
                    break;

                case "3":
                    if ((bigPicMode == 1) || (bigPicMode == 2))
                        newsItemType = 12;
                    else
                        newsItemType = 4;
                    break;

                case "4":
                    String voteStartTime = MapUtils.getString(map,
                            voteStartKey);
                    String askStartTime = MapUtils.getString(map,
                            askStartKey);
                    // The literal "null" in any case counts as no value, the same as null or
                    // empty. Type 4 stays plain (5 or 13) only when both the voteStartKey and
                    // askStartKey fields are absent. Otherwise it becomes 7.
                    if (((voteStartTime == null)
                            || ("null".equalsIgnoreCase(voteStartTime))
                            || (voteStartTime.length() <= 0))
                            && ((askStartTime == null)
                            || ("null".equalsIgnoreCase(askStartTime))
                            || (askStartTime.length() <= 0))) {
                        if ((bigPicMode == 1) || (bigPicMode == 2)) {
                            newsItemType = 13;
                        } else {
                            newsItemType = 5;
                        }
                    } else {
                        newsItemType = 7;
                    }

                    break;

                case "5":
                    if ((bigPicMode == 1) || (bigPicMode == 2)) {
                        newsItemType = 9;
                    } else
                        newsItemType = 1;
                    break;

                case "6":
                    if ((bigPicMode == 1) || (bigPicMode == 2)) {
                        newsItemType = 14;
                    } else
                        newsItemType = 6;
                    break;

                case "7":
                    if ((bigPicMode == 1) || (bigPicMode == 2)) {
                        newsItemType = 15;
                    } else
                        newsItemType = 7;
                    break;

                case "8":
                    newsItemType = 8;
                    break;

                case "110":
                    newsItemType = 18;
                    break;
                case "111":
                    newsItemType = 19;
                    break;
                case "9":
                    newsItemType = 20;
                    break;
                case "10":
                    newsItemType = 21;
                    break;
                case "11":
                    newsItemType = 22;
                    break;

                case "12":
                    newsItemType = 23;
                    break;

                case "13":
                    newsItemType = 24;
                    break;

                case "14":
                    newsItemType = 25;
                    break;

                case "15":
                    newsItemType = 26;
                    break;
                default:

                    newsItemType = type;
                    break;

            }
            String activityStartTime = MapUtils.getString(map,
                    activityStartKey);
            String voteStartTime = MapUtils.getString(map,
                    voteStartKey);
            String askStartTime = MapUtils.getString(map,
                    askStartKey);
            // This runs after the switch and wins over it. Any usable value under activityStartKey,
            // voteStartKey or askStartKey turns every article type into 7, including 8 and 18.
            if (((activityStartTime != null)
                    && (!"null".equalsIgnoreCase(activityStartTime))
                    && (activityStartTime.length() > 0))
                    || ((voteStartTime != null)
                    && (!"null".equalsIgnoreCase(voteStartTime))
                    && (voteStartTime.length() > 0))
                    || ((askStartTime != null)
                    && (!"null".equalsIgnoreCase(askStartTime))
                    && (askStartTime.length() > 0))) {
                newsItemType = 7;
            }

            return newsItemType;
        }
        return type;
    }


    /**
     * Inflates one view per comment for the recommended-comments flipper. The view at each index
     * belongs to the comment at the same index, which the click handler in getView relies on
     * through getDisplayedChild. An empty list yields no views.
     */
    public final List<View> createCommentViews(List<RecCommentsBean> commentList) {

        List<View> child = new ArrayList();
        View rootView;
        RecCommentsBean commentsBean;
        TextView titleView;
        TextView contentView;
        TextView originTitle;
        TextView seeMoreTv;

        for (int i = 0; i < commentList.size(); i++) {

            rootView = View.inflate(context,
                    com.galvovex.changchunjiazhihui.R.layout.recommend_commtent_item, null);

            titleView = (TypefaceTextView) rootView.findViewById(com.galvovex.changchunjiazhihui.R.id.recommend_top_username);
            contentView = (TypefaceTextViewNoPadding) rootView.findViewById(com.galvovex.changchunjiazhihui.R.id.recommend_top_content);
            originTitle = (TypefaceTextView) rootView.findViewById(com.galvovex.changchunjiazhihui.R.id.recommend_bottom_content);
            seeMoreTv = (TypefaceTextView) rootView.findViewById(com.galvovex.changchunjiazhihui.R.id.see_tv);

            // The content text is given a fixed height of 42dp, so every comment view has the same
            // content height.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.height = ScreenUtils.dpToPx(context, 42.0F);
            contentView.setLayoutParams(layoutParams);

            commentsBean = commentList.get(i);
            contentView.setText(commentsBean.getContent());

            //名字
            String name = commentsBean.getUserName();
            // Names longer than 10 characters keep their first 10 followed by "..."; a
            // 12-character name, for example, shows 10 plus the ellipsis.
            if (!StringUtils2.isEmpty(name)) {
                if (name.length() > 10) {
                    name = name.substring(0, 10) + "...";
                }
            }
            titleView.setText("用户" + name + "说：");
            // The original-article title is capped at 220dp wide.
            originTitle.setMaxWidth(ScreenUtils.dpToPx(context, 220.0F));
            originTitle.setText("原文：" + commentsBean.getTitle());
            // The see-more label uses accentColor, which getView assigns before it calls this
            // method.
            seeMoreTv.setTextColor(accentColor);
            child.add(rootView);
        }
        return child;
    }



    /**
     * Resumes the marquee of the last bound notice row; it does nothing before one is bound.
     */
    public void startQuickMarquee() {
        if (quickViewHolder != null) {
            if (quickViewHolder.quickMarquee != null) {
                quickViewHolder.quickMarquee.startScroll();
            }
        }
    }

    /**
     * Stops the marquee of the last bound notice row; it does nothing before one is bound.
     */
    public void stopQuickMarquee() {
        if (quickViewHolder != null) {
            if (quickViewHolder.quickMarquee != null) {
                quickViewHolder.quickMarquee.stopScroll();
            }
        }
    }

    /**
     * Stops the carousel's auto-scroll; it does nothing before the carousel row is bound.
     */
    public void stopHeaderRoll() {
        if (headerHolder != null) {
            if (headerHolder.headerView != null) {
                // Assumes headerView.rollPager is present once headerView is set.
                headerHolder.headerView.rollPager.stopPlay();
            }
        }
    }

    /**
     * 释放按大图模式启用的大图播放器
     */
    public void releaseBigPlayer() {
        // Restores the playing row to its thumbnail state: small player area and top layout
        // visible, player area and bottom progress bar hidden. It acts only when setupVideoPlayer
        // has recorded a holder. It always leaves bigViewHolder null, and playerView null too when
        // a player existed.
        if (bigViewHolder != null) {
            bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigViewHolder.player_layout.setVisibility(View.GONE);
            bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (playerView != null) {
                // onDestroy is called on the player before the reference is cleared.
                playerView.onDestroy();
                playerView = null;
            }
            bigViewHolder = null;
        }
    }


    // 设置显示列表数据
    public void setDataList(
            ArrayList<HashMap<String, String>> itemList) {
        // Replaces the list and repartitions it, which also releases the inline player. Nothing
        // here calls notifyDataSetChanged.
        this.dataList = itemList;
        partitionItems(dataList);
    }

    // set方法
    public void setDataListWithCount(
            ArrayList<HashMap<String, String>> itemList, int totalCount) {
        // totalCount is kept only for the "/N" text of special header rows.
        this.dataList = itemList;
        extraCount = totalCount;
        partitionItems(dataList);
    }

    /**
     * Maps a 0 to 255 level onto the window's 0 to 1 brightness, e.g. 128 gives 128 / 255 = 0.502.
     * A negative level gives a negative value, which the platform treats as the user's preferred
     * brightness. Only this activity's window changes.
     */
    public final void setBrightness(int value) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window
                .getAttributes();
        layoutParams.screenBrightness = value / 255.0F;
        window.setAttributes(layoutParams);
    }


    // set方法
    public void setDataList(
            ArrayList<HashMap<String, String>> itemList, String cacheKey) {
        // Besides replacing the data, this changes the statistics column name used by onItemClick.
        this.dataList = itemList;
        this.cacheKey = cacheKey;
        partitionItems(dataList);
    }

    /**
     * Recomputes showReadCount alone. The order is: the theme's hide-all switch, then the column's
     * showColRead "1", then the isShowReadCount resource "0". The hideReadCount argument is
     * stored, but it decides the result only when theme is null. showLiveReadCount and
     * showPublishTime stay unchanged.
     */
    public void applyHideReadCount(boolean hideReadCount) {
        this.hideReadCount = hideReadCount;

        String readCountConfig = this.context.getString(com.galvovex.changchunjiazhihui.R.string.isShowReadCount);
        //readnum
        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
        } else if (theme != null && !theme.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
            } else {
                if (!StringUtils2.isEmpty(readCountConfig)
                        && readCountConfig.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
            }
        } else {
            if (!StringUtils2.isEmpty(readCountConfig)
                    && readCountConfig.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !hideReadCount;
            }
        }

    }

    /**
     * Recomputes showReadCount with the same precedence as applyHideReadCount and overwrites it. showLiveReadCount
     * follows the same rules using the isShowLiveReadCount resource.
     */
    public final void initDisplayFlags() {
        String readCountConfig = context.getString(com.galvovex.changchunjiazhihui.R.string.isShowReadCount);
        String liveReadCountConfig = context.getString(com.galvovex.changchunjiazhihui.R.string.isShowLiveReadCount);
        // readnum
        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;

        } else if (theme != null && !theme.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (!StringUtils2.isEmpty(readCountConfig)
                        && readCountConfig.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (!StringUtils2.isEmpty(liveReadCountConfig)
                        && liveReadCountConfig.equals("0")) {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }
            }
        } else {
            // 资源配置优先，其次看 hideReadCount
            if (!StringUtils2.isEmpty(readCountConfig)
                    && readCountConfig.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !hideReadCount;
            }
            if (!StringUtils2.isEmpty(liveReadCountConfig)
                    && liveReadCountConfig.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !hideReadCount;
            }
        }


        //publishTime
        String isPublishTime = context.getString(com.galvovex.changchunjiazhihui.R.string.isShowPublishTime);
        // showPublishTime follows the publish-time rules. The theme hides all dates first, then the
        // column's showColPubTime "1", then the isShowPublishTime resource "0".
        if (theme != null && theme.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (theme != null && !theme.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null &&
                    column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else if (!StringUtils2.isEmpty(isPublishTime)
                    && isPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        } else {
            if (!StringUtils2.isEmpty(isPublishTime)
                    && isPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
    }
    public View getContentView() {
        return contentView;
    }

    /**
     * False whenever no player exists.
     */
    public boolean isPlayerPlaying() {
        boolean isPlaying = false;
        if (playerView != null) {
            isPlaying = playerView.isPlaying();
        }
        return isPlaying;
    }

    /**
     * Row count in three layouts. With columns and a carousel, it is the items after the carousel
     * plus 2, e.g. 10 items and columnType 3 give 10 - 3 + 2 = 9 rows (carousel, strip, 7 items),
     * or 2 when nothing follows the carousel. With columns and no carousel, it is the items plus 1
     * for the strip. Without columns, it is the items after the carousel plus 1, just 1 when all
     * items are in the carousel, and 0 for an empty list.
     */
    @Override
    public int getCount() {
        int countNum = 1;
        if (columns != null && columns.size() > 0) {

            if (columnType > 0) {
                if (dataList != null && dataList.size() > columnType) {
                    countNum = dataList.size() - columnType + 2;
                } else {
                    countNum = 2;
                }
            } else {
                if (dataList != null) {
                    countNum = dataList.size() + 1;
                }
            }

        } else {
            if (dataList != null && dataList.size() != 0) {
                if (columnType > 0) {
                    if (dataList != null && dataList.size() > columnType) {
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

        int dataIndex = 0;
        // With columns and a carousel, row r is item columnType + r - 2, so row 2 with columnType
        // 3 is item 3. Without a carousel the strip row returns null, and later rows use the row
        // number as the index.
        if (columns != null && columns.size() > 0) {
            if (columnType == 0 && position == 0) {
                return null;
            } else {
                dataIndex = position;
                if (columnType != 0) {
                    dataIndex = columnType + position - 2;
                }
                return dataList.get(dataIndex);
            }

        } else {
            // Without columns, row r is item columnType + r - 1 when there is a carousel, e.g. row
            // 1 with columnType 3 is item 3.
            dataIndex = position;
            if (columnType != 0) {
                dataIndex = columnType + position - 1;
            }
            return dataList.get(dataIndex);
        }
    }


    @Override
    public int getItemViewType(int position) {

        // Row 0 is the carousel (type 0) when there is one. Otherwise it is the strip (16) or the
        // first item's type. Later rows are shifted back to dataList indexes before
        // resolveItemType runs. The strip offset depends on hasHeaderItem, which turns true only
        // once the strip row itself has been typed as 16.
        if (position == 0) {
            if (columnType == 0) {
                return resolveItemType(position, true);
            } else return 0;
        } else {

            // With a carousel and a strip, row r >= 2 becomes index columnType + r - 2, e.g. row 4
            // with columnType 3 is index 5. Row 1 keeps 1 and reaches the final call, which
            // reports 16.
            if (columnType > 0 && hasHeaderItem && columns != null && columns.size() > 0) {
                // With columnType 1, row 2 maps to index 1. resolveItemType with isRecursion true
                // would report that index as the strip, so it is resolved here with false.
                if (columnType == 1 && position == 2) {
                    return resolveItemType(1, false);
                } else if (position >= 2) {
                    position = position - 2;
                    position = position + columnType;
                }
            }
            // No carousel but a strip: row r is item r - 1, resolved without the strip check.
            if (columnType == 0 && hasHeaderItem && columns != null && columns.size() > 0 && position > 0) {
                return resolveItemType(position - 1, false);
            } else if (columns == null || !(columns.size() > 0)) {
                if (columnType != 0 && columnType > 0) {
                    position = position - 1;
                    position = position + columnType;
                }
            }
            return resolveItemType(position, true);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Types run from 0 to 26, hence 27 slots; 17 is never produced. The list recycles a view
        // only into rows of the same type, which getView relies on when it trusts WHAT_TYPE_TAG.
        return 27;
    }


    /**
     * 是否有活动或投票的起止时间，或为有大图的类型6文章
     */
    public final boolean isActivityOrVoteItem(HashMap<String, String> map) {
        // An empty map is false. Activity and vote count only when both their start and end are
        // non-empty. A type "6" item needs a bigPic entry, because map.get("bigPic") is
        // dereferenced, and any value other than "0" counts. The result decides the shade and
        // corner labels of big rows.
        if (map.size() <= 0) {
            return false;
        }
        return map.containsKey(activityStartKey) && !StringUtils2.isEmpty(map.get(activityStartKey))
                && !StringUtils2.isEmpty(map.get(activityEndKey))
                || map.containsKey(voteStartKey) && !StringUtils2.isEmpty(map.get(voteStartKey))
                && !StringUtils2.isEmpty(map.get(voteEndKey))
                || map.containsKey("articleType") && map.get("articleType").equalsIgnoreCase("6")
                && !map.get("bigPic").equalsIgnoreCase("0");
    }

    /**
     * 设置视频播放器
     * @param holder
     * @param title
     */
    public final void setupVideoPlayer(final ViewHolderBig holder, String title) {
        // The holder is recorded first so releaseBigPlayer can restore it later. Each call creates
        // a new player and overwrites playerView. The player is tinted with accentColor and turns
        // grey when themeGray is 1.
        bigViewHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        //初始化播放器
        playerView = new AliyunVodPlayerView(context, activity, accentColor, theme.themeGray == 1);
        // Whatever this row's player area still holds is removed before the new player is added,
        // so the area holds one player.
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(playerView);if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);
        }
        holder.video_top_layout.setVisibility(View.GONE);
        if (holder.player_layout.getChildCount() <= 0 && holder.player_layout.getChildAt(0) == null) {
            return;
        }

        // Looping is off, the screen stays on while playing, and the playing cache is enabled
        // under video_save_cache in the app cache directory, with 3600 and 300 passed to
        // setPlayingCache.
        playerView.setCirclePlay(false);
        playerView.setKeepScreenOn(true);
        String savePath = StorageUtils.getCacheDir(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        playerView.setPlayingCache(true, savePath, 3600, 300);

        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // Auto-play and gestures are off, so playback waits for the play button. The title bar is
        // hidden and the control bar allowed, with the article title set on it.
        playerView.setAutoPlay(false);
        playerView.setOpenGesture(false);
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setTitleBarCanShow(false);
            playerView.getmControlView().setControlBarCanShow(true);
            playerView.getmControlView().setTitleTxt(title);
        }
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger2.error("小窗视频", "===onPrepared==");

                //播放界面可能已经退出
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && NewsAdapter.getActivity(NewsAdapter.this).isDestroyed() || NewsAdapter.playerViewOf(NewsAdapter.this) == null) {
                    if (NewsAdapter.playerViewOf(NewsAdapter.this) != null) {
                        NewsAdapter.playerViewOf(NewsAdapter.this).onDestroy();
                    }
                    NewsAdapter.setPlayerView(NewsAdapter.this, null);

                    return;
                }
                // Otherwise the player view is made visible once the source is prepared.
                if (NewsAdapter.playerViewOf(NewsAdapter.this).getPlayerView() != null) {
                    if (NewsAdapter.playerViewOf(NewsAdapter.this).getVisibility() != View.VISIBLE) {
                        NewsAdapter.playerViewOf(NewsAdapter.this).setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        //设置首帧加载成功事件
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The seek bar's maximum is set to the media duration on the first rendered frame;
                // onCurrentPosition then fills it.
                if (NewsAdapter.playerViewOf(NewsAdapter.this).getCurrentMediaInfo() != null) {
                    int duration = NewsAdapter.playerViewOf(NewsAdapter.this).getCurrentMediaInfo().getDuration();
                    holder.bottom_progress_bar2.setMax(duration);
                }
            }
        });

        playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });
        //监听播放完成
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Completion restores the thumbnail layout but keeps the player object; only
                // releaseBigPlayer or a new setup replaces it.
                Logger2.debug("小窗视频", "onCompletion=====播放结束");
                holder.small_player_layout.setVisibility(View.VISIBLE);
                holder.player_layout.setVisibility(View.GONE);
                holder.video_top_layout.setVisibility(View.VISIBLE);
                holder.bottom_progress_bar2.setVisibility(View.GONE);
            }
        });
        //视频异常处理
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Errors are only logged; the row stays in player mode.
                Logger2.error("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
            }
        });

//		播放控件状态监听，屏幕亮度调整监听
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                // Brightness changes from the player apply to the whole window as well as to the
                // player.
                setBrightness(brightness);
                if (NewsAdapter.playerViewOf(NewsAdapter.this) != null) {
                    NewsAdapter.playerViewOf(NewsAdapter.this).setScreenBrightness(brightness);
                }
            }
        });
        //音量大小监听
        playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
            @Override
            public void onVolumeChanged(float volume) {
                // The reported value is divided by 100 before it is set, so 50 becomes 0.5.
                NewsAdapter.playerViewOf(NewsAdapter.this).setCurrentVolume(volume / 100);
            }
        });


        //        显示网络提示界面
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnShowNetAlertListener() {
            @Override
            public void onShowNetAlert() {
                // Hiding the top layout leaves the network prompt uncovered.
                holder.video_top_layout.setVisibility(View.GONE);
            }
        });

        //        显示播放进度
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void onCurrentPosition(long currentPosition) {
                int progress = (int) currentPosition;
                // Positions beyond the reported media duration are dropped, so the bar only
                // advances within it.
                if (progress > NewsAdapter.playerViewOf(NewsAdapter.this).getMediaInfo().getDuration()) {
                    return;
                }
                holder.bottom_progress_bar2.setProgress(progress);
            }
        });
//        控制栏显示隐藏监听
        if (playerView != null && playerView.getmControlView() != null) {
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlHideShow(boolean controlShow) {
                    // The bottom progress bar stands in for the controls: shown when they hide,
                    // hidden when they show. This only happens while the top layout is hidden,
                    // that is, while the video is on screen.
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    holder.bottom_progress_bar2.setVisibility(controlShow ? View.GONE : View.VISIBLE);
                }
            });

            playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onClick() {
                    // Back in full screen returns to the small mode; in small mode it does
                    // nothing.
                    if (NewsAdapter.playerViewOf(NewsAdapter.this).getScreenMode() == AliyunScreenMode.Full) {

                        NewsAdapter.playerViewOf(NewsAdapter.this).changeScreenMode(AliyunScreenMode.Small, false);
                    } else {
                        if (NewsAdapter.playerViewOf(NewsAdapter.this).getScreenMode() == AliyunScreenMode.Small) {

                        }
                    }
                }
            });


        }

    }


    public void setPlayerView(AliyunVodPlayerView aliyunVodPlayerView) {
        // Moves a player held elsewhere into the current holder's player area, replacing its
        // children. bigViewHolder must already be set by setupVideoPlayer; a null argument is
        // ignored.
        if (aliyunVodPlayerView != null) {
            this.playerView = aliyunVodPlayerView;
            bigViewHolder.player_layout.removeAllViews();
            bigViewHolder.player_layout.addView(playerView);
        }
    }

    /**
     * 播放视频
     *
     * @param aliyunVodPlayerView
     * @param videoUrl
     * @param title
     */
    public void playVideo(final AliyunVodPlayerView aliyunVodPlayerView, String videoUrl, String title) {
        if (aliyunVodPlayerView == null) {
            return;
        }
        // The video surface and controls are hidden before the source is set; the onPrepared
        // listener makes the player visible again.
        if (aliyunVodPlayerView != null && aliyunVodPlayerView.getPlayerView() != null
                && aliyunVodPlayerView.getmControlView() != null) {
            aliyunVodPlayerView.getPlayerView().setVisibility(View.GONE);
            aliyunVodPlayerView.getmControlView().hide(ViewAction.HideType.Normal);
        }

        UrlSource urlSource = new UrlSource();//播放准备
        urlSource.setUri(videoUrl);
        // A network timeout of 5000 and one retry are written into the player's existing config.
        // They are applied only when that config exists.
        PlayerConfig playerConfig = aliyunVodPlayerView.getPlayerConfig();
        if (playerConfig != null) {
            playerConfig.mNetworkTimeout = 5000;
            playerConfig.mNetworkRetryCount = 1;
            aliyunVodPlayerView.setPlayerConfig(playerConfig);
        }
        urlSource.setTitle(title);
        aliyunVodPlayerView.setSource(urlSource, false);
    }


    public final void loadImage(String imageUrl, ImageView imageView) {
        // Loads one picture for the subscription-recommend row with the three-image resize: GIFs
        // keep their format, others get the webp step. With network images off it shows
        // defaultImageDrawable and skips the grey filter.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        if (!loadNetworkImages) {
            imageView.setImageDrawable(defaultImageDrawable);
            return;
        }
        if (imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
            Glide.with(context)
                    .load(imageUrl + imageSuffixGifAlt)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(defaultImageDrawable)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imageUrl + imageSuffix)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(defaultImageDrawable)
                    .into(imageView);

        }

        // The grey filter is applied right after the load starts, while the placeholder is
        // showing.
        if (theme.themeGray == 1) {
            ViewUtils.setGray(imageView);
        }
    }

    /**
     * Pauses the article audio, so that it does not play over a video started from the list.
     */
    public void pauseAudio() {
        MediaPlayer mediaPlayer = AudioService.getMediaPlayer();
        // Only a player that exists and is playing is paused; it is not released.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }


    /**
     * Views of the recommended-comments row (type 26), bound by id through ButterKnife. The
     * flipper holds one view per comment from createCommentViews, and click_layout opens the
     * comment on screen.
     */
    public static class ViewHolderRecComments {
        @Bind(R.id.click_layout)
        public LinearLayout click_layout;
        @Bind(R.id.linearlayout_1)
        public LinearLayout linearlayout_1;
        @Bind(R.id.rec_comments_flipper_1)
        public ViewFlipper rec_comments_flipper_1;
        @Bind(R.id.rec_comments_parent_layout)
        public LinearLayout rec_comments_parent_layout;
        @Bind(R.id.rec_comments_title)
        public TypefaceTextView rec_comments_title;

        public ViewHolderRecComments(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Gallery container for type 23 rows. Four holders bind this same ll_gallery id, because all
     * of them inflate news_list_subcolumn_item.
     */
    public static class ViewHolderMoreSpecial {
        @Bind(R.id.ll_gallery)
        public LinearLayout layoutGallery;

        public ViewHolderMoreSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Gallery container for types 22 and 25, which share this holder and the same layout.
     */
    public static class ViewHolderSingleSpecial {
        @Bind(R.id.ll_gallery)
        public LinearLayout layoutGallery;

        public ViewHolderSingleSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the single-subscription row (type 21): a logo, a title, and a more area that opens
     * the subscription detail.
     */
    public static class ViewHolderSingleSub {
        @Bind(R.id.item_single_sub_title_civ)
        public ImageView itemSingleSubTitleCiv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        public RelativeLayout singleSubMore;
        @Bind(R.id.item_single_sub_title_tv)
        public TypefaceTextView singleSubTv;

        public ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Gallery container for recommended-subscription rows (type 20).
     */
    public static class ViewHolderRecSub {
        @Bind(R.id.ll_gallery)
        public LinearLayout layoutGallery;

        public ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 专题
     */
    public static class ViewHolderSpecial {
        /**
         * Bound for type 19 rows. When specialSub is present, tvSpecialNum shows it and
         * tvSpecialTitle shows "/total   name".
         */
        @Bind(R.id.news_special_item_more_tv)
        public TextView tvSpecialMore;//更多
        @Bind(R.id.news_special_item_num_tv)
        public TextView tvSpecialNum;//专题编号
        @Bind(R.id.news_special_item_title_tv)
        public TextView tvSpecialTitle;//专题名称

        public ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the carousel row. The row is a NewHeaderView built in code, not inflated, so
     * nothing is bound by id.
     */
    public static class HeaderHolder {
        public NewHeaderView headerView;

        public HeaderHolder() {}
    }



    /**
     * Views of the one-subscription recommend row (type 24): a subscription card, plus one
     * recommended article in one of three layouts (single image, three images or big image).
     */
    public static class ViewHolderOneSubRec {
        @Bind(R.id.sub_col_item_dy_rv)
        public RippleView subColItemDyRv;//订阅按钮
        @Bind(R.id.sub_col_item_iv)
        public CircleImageView subColItemIv;//订阅栏目图片
        @Bind(R.id.sub_col_item_des_iv)
        public TypefaceTextView subColItemDesIv;//订阅栏目描述
        @Bind(R.id.sub_col_item_name_iv)
        public TypefaceTextView subColItemNameIv;//订阅栏目名称
        @Bind(R.id.sub_col_item_dy_iv)
        public TypefaceTextView subColItemDyIv;//订阅状态
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        public LinearLayout newsListItemOneSubscribeRecommendLayout;
        @Bind(R.id.news_list_item_one_subscribe_recommend_article)
        public LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.sub_col_item_click)
        public LinearLayout subColItemClick;

        @Bind(R.id.include_news_list_item_include_big_image)
        public RatioFrameLayout includeNewsListItemIncludeBigImage;//大图
        @Bind(R.id.img_news_list_item_big_riv_image)
        public ImageView imgNewsListItemBigRivImage;
        @Bind(R.id.tv_news_item_title)
        public TypefaceTextView tvNewsItemTitle;//大标题
        @Bind(R.id.include_news_list_item_include_nomal)
        public RelativeLayout includeNewsListItemIncludeNomal;
        @Bind(R.id.fl_news_list_nomal_left_round_image)
        public ImageView flNewsListNomalLeftRoundImage;
        @Bind(R.id.tv_news_item_abstract_show)
        public TypefaceTextView tvNewsItemAbstractShow;
        @Bind(R.id.tv_news_item_publish_time)
        public TypefaceTextView tvNewsItemPublishTime;//时间
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        public LinearLayout includeNewsListItemIncludeNomalThreeImages;//多图相关布局
        @Bind(R.id.sa_img_news_raf)
        public RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.sa_img_news_round_image1)
        public ImageView saImgNewsRoundImage1;
        @Bind(R.id.sa_img_news_raf1)
        public RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_round_image2)
        public ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_raf2)
        public RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_round_image3)
        public ImageView saImgNewsRoundImage3;
        @Bind(R.id.sa_img_news_raf3)
        public RoundAngleFrameLayout saImgNewsRaf3;




        public ViewHolderOneSubRec(View view) {
            ButterKnife.bind(this, view);
        }
    }

	/**
	 * 推荐Holder
	 */
	public static class ViewHolderNomal {

		/**
		 * Shared by types 1, 3, 4, 5 and 6. Many fields come in pairs, where the plain one belongs
		 * to the single-image layout and the _1 one to the three-image layout. getView writes
		 * mainly the set of the layout it shows, but sets tag and reminder colours on both.
		 */
		@Bind(R.id.img_news_item_tag)
		public ImageView	imgNewsItemTag;
        @Bind(R.id.img_news_item_tag_1)
        public ImageView	imgNewsItemTag1;
		@Bind(R.id.tv_news_item_tag)
		public TextView	tvNewsItemTag;
        @Bind(R.id.tv_news_item_tag_1)
        public TextView	tvNewsItemTag1;
		@Bind(R.id.tv_news_living_reminder)
		public TextView	tvNewsLivingReminder;
        @Bind(R.id.tv_news_living_reminder_right)
        public TextView	tvNewsLivingReminderRight;
		@Bind(R.id.tv_news_item_title)
		public TextView	tvNewsItemTitle;
        @Bind(R.id.tv_news_item_title_1)
        public TextView	tvNewsItemTitle1;
		@Bind(R.id.tv_news_item_abstract)
		public TextView	tvNewsItemAbstract;
		@Bind(R.id.tv_news_item_publish_time)
		public TextView	tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_publish_time_1)
        public TextView	tvNewsItemPublishTime1;
		@Bind(R.id.tv_news_item_copyright)
		public TextView	tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_copyright_1)
        public TextView	tvNewsItemCopyright1;
		@Bind(R.id.tv_news_item_type)
		public TextView	tvNewsItemType;
		@Bind(R.id.tv_news_item_living_time)
		public TextView	tvNewsItemLivingTime;
		@Bind(R.id.sa_img_news_image)
		public SelfadaptionImageView saImgNewsImage;
		@Bind(R.id.sa_img_news_image_right)
		public SelfadaptionImageView saImgNewsImageRight;
		@Bind(R.id.news_list_nomal_item_view)
		public View	viewNomalLine;
        @Bind(R.id.readCount_ico)
        public ImageView readCountIco;
		@Bind(R.id.tv_read_count)
		public TextView	tvReadCount;

        @Bind(R.id.tv_read_count_1)
        public TextView	tvReadCount1;
		@Bind(R.id.img_comment_ico)
		public ImageView	imgCommentIco;
		@Bind(R.id.tv_comment_count)
		public TextView	tvCommentCount;
        @Bind(R.id.tv_comment_count_1)
        public TextView	tvCommentCount1;
        //三幅图相关内容
        @Bind(R.id.old_style_images_layout)
        public LinearLayout old_style_images_layout;
        @Bind(R.id.sa_img_news_image1)
        public ImageView saImgNewsImage1;
        @Bind(R.id.sa_img_news_image2)
        public ImageView saImgNewsImage2;
        @Bind(R.id.sa_img_news_image3)
        public ImageView saImgNewsImage3;
        @Bind(R.id.new_style_images_layout)
        public LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_images_1)
        public RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        public RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        public RoundImageView new_style_images_3;
        //视频
        @Bind(R.id.fl_news_list_nomal_left_image)
        public FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.center_play_icon)
        public ImageView center_play_icon;    //视频左
        @Bind(R.id.fl_news_list_nomal_right_image)
        public FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.center_play_icon2)
        public ImageView center_play_icon2;    //视频右

        @Bind(R.id.include_news_list_item_include_nomal)
        public View includeNewsListItemIncludeNomal;

        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        public View includeNewsListItemIncludeNomalThreeImages;

        public ViewHolderNomal(View view) {
			ButterKnife.bind(this, view);
		}
	}

    public static class ViewHolderImageNomal {

        /**
         * Views of the photo-gallery row (type 2). It always shows three pictures, in the old or
         * new cell style.
         */
        @Bind(R.id.tv_news_item_tag)
        public TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_publish_time)
        public TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_copyright)
        public TextView tvNewsItemCopyright;
        @Bind(R.id.imagelist_count)
        public TextView imagelistCount;
        @Bind(R.id.img_comment_count)
        public ImageView imgCommentCount;
        @Bind(R.id.tv_comment_count)
        public TextView tvCommentCount;
        @Bind(R.id.img_time_ico)
        public ImageView imgTimeIco;
        @Bind(R.id.img_read_count)
        public ImageView imgReadCount;
        @Bind(R.id.tv_read_count)
        public TextView tvReadCount;
        @Bind(R.id.news_list_nomal_img_view)
        public View newsListNomalImgView;
        //三幅图相关内容
        @Bind(R.id.old_style_images_layout)
        public LinearLayout old_style_images_layout;
        @Bind(R.id.sa_img_news_image1)
        public ImageView saImgNewsImage1;
        @Bind(R.id.sa_img_news_image2)
        public ImageView saImgNewsImage2;
        @Bind(R.id.sa_img_news_image3)
        public ImageView saImgNewsImage3;
        @Bind(R.id.new_style_images_layout)
        public LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_images_1)
        public RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        public RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        public RoundImageView new_style_images_3;
        //图集
        @Bind(R.id.image_station)
        public LinearLayout imageStation;

        public ViewHolderImageNomal(View view) {

            ButterKnife.bind(this, view);
        }
    }

	/**
	 * Views of the notice row (type 18). Notice type 2 shows a scrolling marquee with an image;
	 * other types show a titled block of up to three items. The latest bound instance is kept in
	 * quickViewHolder.
	 */
	public static class ViewHolderQuick {
		@Bind(R.id.imgQuick)
		public ImageView		imgQuickMarquee;
		// 跑马灯
		@Bind(R.id.quickMarqueeView)
		public MarqueeView		quickMarquee;
		@Bind(R.id.txt_more_quick)
		public RelativeLayout	txtMoreQuick;
		@Bind(R.id.news_quick_top_v)
		public View			vQuickTop;
		@Bind(R.id.news_quick_title_v)
		public View			vQuickTitle;
		@Bind(R.id.news_quick_title_tv)
		public TextView		tvQuickTitle;
		@Bind(R.id.news_quick_more_lay)
		public LinearLayout	layQuickMore;
		@Bind(R.id.news_quick_item_lay1)
		public LinearLayout	layQuickItem1;
		@Bind(R.id.news_quick_item_tag_tv1)
		public TextView		tvQuickTag1;
		@Bind(R.id.news_quick_item_context_tv1)
		public TextView		tvQuickItem1;
		@Bind(R.id.news_quick_item_lay2)
		public LinearLayout	layQuickItem2;
		@Bind(R.id.news_quick_item_tag_tv2)
		public TextView		tvQuickTag2;
		@Bind(R.id.news_quick_item_context_tv2)
		public TextView		tvQuickItem2;
		@Bind(R.id.news_quick_item_lay3)
		public LinearLayout	layQuickItem3;
		@Bind(R.id.news_quick_item_tag_tv3)
		public TextView		tvQuickTag3;
		@Bind(R.id.news_quick_item_context_tv3)
		public TextView		tvQuickItem3;

		@Bind(R.id.news_list_quick_marquee_item)
		public RelativeLayout	newsListQuickMarqueeItem;
		@Bind(R.id.news_list_quick_normal_item)
		public LinearLayout	newsListQuickNormalItem;

		public ViewHolderQuick(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public static class ViewHolderAd {
		/**
		 * Views of the ad row (type 8). layoutAdRatio sets the image's aspect from a RatioManager
		 * code.
		 */
		@Bind(R.id.layoutAdRatio)
		public RatioFrameLayout	layoutAdRatio;

		@Bind(R.id.img_news_item_image)
		public ImageView			imgNewsItemImage;
		@Bind(R.id.tv_news_item_title)
		public TextView			tvNewsItemTitle;
		@Bind(R.id.tv_news_item_title_ad)
		public TextView			tvNewsItemTitleAd;
		@Bind(R.id.news_list_ad_item_v)
		public View				vSubHomeAd;

		public ViewHolderAd(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public static class ViewHolderBig {
		/**
		 * Used for types 7 and 9 to 15. Type 15 inflates news_list_active_item and the others
		 * news_list_big_item, so every id bound here must exist in both layouts; ButterKnife
		 * throws when a required view is missing. player_layout receives the inline player, while
		 * video_top_layout and small_player_layout are toggled between the thumbnail and playing
		 * states.
		 */
		@Bind(R.id.img_comment_count_ico)
		public ImageView			imgCommentCountIco;
		@Bind(R.id.nor_top_shadow2)
		public View				nor_top_shadow2;
		// 标题
		@Bind(R.id.videoplayer_title)
		public TypefaceTextView	videoplayer_title;
		@Bind(R.id.img_news_item_tag)
		public ImageView			imgNewsItemTag;

		// 评论数量
		@Bind(R.id.tv_comment_count)
		public TextView			tvCommentCount;
		// 阅读数量
		@Bind(R.id.tv_read_count)
		public TextView			tvReadCount;

		@Bind(R.id.controller_stop_play2)
		public ImageButton			controller_stop_play2;
		// 下方的进度条
		@Bind(R.id.bottom_progress_bar2)
		public SeekBar				bottom_progress_bar2;

		@Bind(R.id.tv_news_item_title)
		public TextView			tvNewsItemTitle;
		@Bind(R.id.tv_news_item_tag)
		public TextView			tvNewsItemTag;
		@Bind(R.id.tv_news_living_reminder)
		public TextView			tvNewsLivingReminder;

		@Bind(R.id.tv_news_item_abstract)
		public TextView			tvNewsItemAbstract;
		@Bind(R.id.tv_news_item_publish_time)
		public TextView			tvNewsItemPublishTime;
		@Bind(R.id.tv_news_item_copyright)
		public TextView			tvNewsItemCopyright;
		@Bind(R.id.tv_news_item_type)
		public TextView			tvNewsItemType;
		@Bind(R.id.tv_news_item_type_angle)
		public TypefaceTextViewInCircle	tv_news_item_type_angle;

		@Bind(R.id.tv_news_item_living_time)
		public TextView			tvNewsItemLivingTime;
		@Bind(R.id.img_news_item_time_icon)
		public ImageView			imgNewsItemTimeIcon;

		@Bind(R.id.player_layout)
		public RelativeLayout		player_layout;
		@Bind(R.id.video_top_layout)
		public RelativeLayout		video_top_layout;
		@Bind(R.id.small_player_layout)
		public RelativeLayout		small_player_layout;
		@Bind(R.id.tv_news_item_living_time_angle)
		public TypefaceTextViewInCircle		tv_news_item_living_time_angle;
		@Bind(R.id.img_read_count_ico)
		public ImageView			imgReadCountIco;

		@Bind(R.id.rfl_news_item_big_image)
		public RatioFrameLayout	rflNewsItemBigImage;

		@Bind(R.id.img_news_item_big_image)
		public RoundCornerImageView	imgNewsItemBigImage;
		@Bind(R.id.news_item_big_top_view)
		public View				newsItemBigTopView;

		@Bind(R.id.news_item_big_top_view2)
		public View				news_item_big_top_view2;

		@Bind(R.id.news_bottom_layout)
		public LinearLayout		news_bottom_layout;

		@Bind(R.id.news_style_angle)
		public TypefaceTextView			news_style_angle;

		@Bind(R.id.right_bottom_time)
		public TypefaceTextView	right_bottom_time;

		@Bind(R.id.old_style_images_layout)
		public FrameLayout			old_style_images_layout;

		@Bind(R.id.new_style_images_layout)
		public LinearLayout		new_style_images_layout;
		// 图片
		@Bind(R.id.new_style_images_1)
		public RoundImageView		new_style_images_1;
		@Bind(R.id.new_style_images_2)
		public RoundImageView		new_style_images_2;
		@Bind(R.id.new_style_images_3)
		public RoundImageView		new_style_images_3;

		@Bind(R.id.new_style_bottom_margin)
		public View new_style_bottom_margin;

		@Bind(R.id.new_style_top_margin)
		public View new_style_top_margin;

		@Bind(R.id.center_play_icon)
		public ImageView center_play_icon;

		@Bind(R.id.bottom_shape)
		public ImageView bottom_shape;

		@Bind(R.id.new_style_item_title)
		public TypefaceTextViewInCircle new_style_item_title;
		public ViewHolderBig(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public static class ViewHolderSubColumn {
		/**
		 * Container for the column-strip row (type 16).
		 */
		@Bind(R.id.ll_gallery)
		public LinearLayout	layoutGallery;

		public ViewHolderSubColumn(View view) {
			ButterKnife.bind(this, view);
		}
	}


    /**
     * Binds one list row. A fresh view is built when there is nothing to recycle. The row position
     * is then mapped into dataList, shared fields are derived from the map, and a type-specific
     * branch fills the holder. Field state such as showReadCount, showPublishTime and bigPicMode carries
     * over between calls.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int position = i;
        View convertView = view;
        // A fresh drawable is made on each call with 8 px corners. Branches below may stroke or
        // fill it for the row being bound, so it is never shared between rows.
        GradientDrawable voice_video_bg = new GradientDrawable();
        voice_video_bg.setCornerRadius(8.0F);
        // Both icons are tinted again on every bind; the tinted copies become voiceplayicon and
        // videoplayicon below.
        Bitmap voice_bitmap = BitmapUtils.drawableToBitmapWithAlpha(voicePlayIcon);
        Bitmap video_bitmap = BitmapUtils.drawableToBitmapWithAlpha(videoTagIcon);
        Bitmap tintedVoiceBitmap;
        Bitmap tintedVideoBitmap;
        // Accent selection: themeGray 1 gives grey, 0 gives the parsed themeColor, and any other
        // value gives R.color.theme_color. Color.parseColor throws IllegalArgumentException on a
        // string it cannot read. accentColor keeps this accent for subscribe buttons, rec-comment
        // titles and corner labels.
        if (theme.themeGray == 1) {
            voice_video_bg.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            accentColor = context.getResources().getColor(R.color.one_key_grey);
            tintedVoiceBitmap = BitmapUtils.tintBitmap(voice_bitmap, context.getResources().getColor(R.color.one_key_grey));
            tintedVideoBitmap = BitmapUtils.tintBitmap(video_bitmap, context.getResources().getColor(R.color.one_key_grey));
        } else if (theme.themeGray == 0) {
            voice_video_bg.setStroke(1, Color.parseColor(theme.themeColor));
            accentColor = Color.parseColor(theme.themeColor);
            tintedVoiceBitmap = BitmapUtils.tintBitmap(voice_bitmap, Color.parseColor(theme.themeColor));
            tintedVideoBitmap = BitmapUtils.tintBitmap(video_bitmap, Color.parseColor(theme.themeColor));
        } else {
            voice_video_bg.setStroke(1, context.getResources().getColor(R.color.theme_color));
            accentColor = context.getResources().getColor(R.color.theme_color);
            tintedVoiceBitmap = BitmapUtils.tintBitmap(voice_bitmap, context.getResources().getColor(R.color.theme_color));
            tintedVideoBitmap = BitmapUtils.tintBitmap(video_bitmap, context.getResources().getColor(R.color.theme_color));
        }
        BitmapDrawable voiceplayicon = new BitmapDrawable(tintedVoiceBitmap);
        BitmapDrawable videoplayicon = new BitmapDrawable(tintedVideoBitmap);

        ViewHolderNomal viewHolderNomal = null;
        ViewHolderImageNomal viewHolderImageNomal = null;
        ViewHolderBig viewHolderBig = null;
        ViewHolderAd viewHolderAd = null;
        ViewHolderSubColumn viewHolderSubColumn = null;
        ViewHolderSpecial viewHolderSpecial = null;
        ViewHolderRecSub viewHolderRecSub = null;
        ViewHolderSingleSub viewHolderSingleSub = null;
        ViewHolderSingleSpecial viewHolderSingleSpecial = null;
        ViewHolderMoreSpecial viewHolderMoreSpecial = null;
        ViewHolderOneSubRec viewHolderOneSubRec = null;
        ViewHolderRecComments viewHolderRecComments = null;

        int type;

        // A recycled view carries its holder in the plain tag and its type in WHAT_TYPE_TAG. Since
        // the list hands back only views of the row's own type, the stored type stands in for
        // getItemViewType. A recycled carousel or notice view becomes headerHolder or
        // quickViewHolder again.
        if (view != null && view.getTag() != null) {
            type = (Integer) view.getTag(R.id.WHAT_TYPE_TAG);
            switch (type) {
                case 0:
                    headerHolder = (HeaderHolder) view.getTag();
                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    viewHolderNomal = (ViewHolderNomal) view.getTag();
                    break;
                case 2:
                    viewHolderImageNomal = (ViewHolderImageNomal) view.getTag();
                    break;
                case 7:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    viewHolderBig = (ViewHolderBig) view.getTag();
                    break;
                case 8:
                    viewHolderAd = (ViewHolderAd) view.getTag();
                    break;
                case 16:
                    viewHolderSubColumn = (ViewHolderSubColumn) view.getTag();
                    break;
                case 18:
                    quickViewHolder = (ViewHolderQuick) view.getTag();
                    break;
                case 19:
                    viewHolderSpecial = (ViewHolderSpecial) view.getTag();
                    break;
                case 20:
                    viewHolderRecSub = (ViewHolderRecSub) view.getTag();
                    break;
                case 21:
                    viewHolderSingleSub = (ViewHolderSingleSub) view.getTag();
                    break;
                case 22:
                case 25:
                    viewHolderSingleSpecial = (ViewHolderSingleSpecial) view.getTag();
                    break;
                case 23:
                    viewHolderMoreSpecial = (ViewHolderMoreSpecial) view.getTag();
                    break;
                case 24:
                    viewHolderOneSubRec = (ViewHolderOneSubRec) view.getTag();
                    break;
                case 26:
                    viewHolderRecComments = (ViewHolderRecComments) view.getTag();
                    break;
                default:
                    break;
            }
        } else {
            // Only a fresh view makes getView call getItemViewType itself, and that call can turn
            // hasHeaderItem true.
            type = getItemViewType(i);
            switch (type) {
                case 0: {
                    // The carousel gets min(columnType, cachedItems size) items and the
                    // headrViewRatio height percent, which Double.parseDouble must be able to
                    // read. A carousel click reaches only onDataChanged, not onItemClick.
                    int headerItemCount = Math.min(this.columnType, cachedItems.size());
                    double headerHeightPercent = Double.parseDouble(context.getResources().getString(R.string.headrViewRatio));
                    NewHeaderView headerView = new NewHeaderView(context, headerItemCount, headerCount,
                            headerHeightPercent, hideReadCount, column, new ClickCallback() {
                        @Override
                        public void onItemClick(HashMap<String, String> map) {
                            NewsAdapter.this.onDataChanged(map);
                        }
                    });
                    convertView = headerView;
                    headerHolder = new HeaderHolder();
                    headerHolder.headerView = headerView;
                    convertView.setTag(headerHolder);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                }
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_nomal_item, viewGroup, false);
                    viewHolderNomal = new ViewHolderNomal(convertView);
                    convertView.setTag(viewHolderNomal);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 2:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_nomal_image_item, viewGroup, false);
                    viewHolderImageNomal = new ViewHolderImageNomal(convertView);
                    convertView.setTag(viewHolderImageNomal);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 7:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    // Types 7 and 9 to 14 share the big layout; type 15 uses the active layout
                    // with the same holder.
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_big_item, viewGroup, false);
                    viewHolderBig = new ViewHolderBig(convertView);
                    convertView.setTag(viewHolderBig);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 8:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, viewGroup, false);
                    viewHolderAd = new ViewHolderAd(convertView);
                    convertView.setTag(viewHolderAd);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 15:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, viewGroup, false);
                    viewHolderBig = new ViewHolderBig(convertView);
                    convertView.setTag(viewHolderBig);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 16:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, viewGroup, false);
                    viewHolderSubColumn = new ViewHolderSubColumn(convertView);
                    convertView.setTag(viewHolderSubColumn);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 18:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, viewGroup, false);
                    quickViewHolder = new ViewHolderQuick(convertView);
                    convertView.setTag(quickViewHolder);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 19:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_special_item, viewGroup, false);
                    viewHolderSpecial = new ViewHolderSpecial(convertView);
                    convertView.setTag(viewHolderSpecial);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 20:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, viewGroup, false);
                    viewHolderRecSub = new ViewHolderRecSub(convertView);
                    convertView.setTag(viewHolderRecSub);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 21:
                    AppLog.d("zzz", "TYPES_21");
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_item_news_single_subscribe, viewGroup, false);
                    viewHolderSingleSub = new ViewHolderSingleSub(convertView);
                    convertView.setTag(viewHolderSingleSub);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 22:
                case 25:
                    AppLog.d("zzz", "TYPES_22");
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, viewGroup, false);
                    viewHolderSingleSpecial = new ViewHolderSingleSpecial(convertView);
                    convertView.setTag(viewHolderSingleSpecial);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 23:
                    AppLog.d("zzz", "TYPES_23");
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, viewGroup, false);
                    viewHolderMoreSpecial = new ViewHolderMoreSpecial(convertView);
                    convertView.setTag(viewHolderMoreSpecial);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 24:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_item_one_subscribe_recommend, viewGroup, false);
                    viewHolderOneSubRec = new ViewHolderOneSubRec(convertView);
                    convertView.setTag(viewHolderOneSubRec);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 26:
                    convertView = LayoutInflater.from(context).inflate(R.layout.rec_comments_item_layout, viewGroup, false);
                    viewHolderRecComments = new ViewHolderRecComments(convertView);
                    convertView.setTag(viewHolderRecComments);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                // Any other type, including the unused 17, builds nothing here, so convertView
                // stays as it was passed in.
                default:
                    break;
            }
        }

        // subItems and articleItems are rebuilt on each call from recSubs and recArticles.
        // subItems is final because click listeners below keep it.
        final List<RecSubColumn.RecSubsBean> subItems = new ArrayList<>();
        List<RecSubColumn.RecArticlesBean> articleItems = new ArrayList<>();

        // 头部栏目与子栏目占用的位置不对应数据
        if (columnType > 0 && hasHeaderItem) {
            // With a carousel and a strip, row i >= 2 becomes i - 2, and index becomes columnType
            // + i - 2; columnType 3 and row 4 read item 5. Rows 0 and 1 keep i and are drawn by
            // their own types.
            if (columns != null && columns.size() > 0 && i >= 2) {
                position = i - 2;
            }
        }
        // No carousel but a strip: row i > 0 becomes i - 1, so row 1 reads item 0.
        if (columnType == 0 && hasHeaderItem) {
            if (columns != null && columns.size() > 0 && position > 0) {
                position--;
            }
        }
        // A carousel without a strip: row i reads item columnType + i - 1, e.g. row 1 with
        // columnType 3 reads item 3.
        if (columns == null || columns.size() <= 0) {
            if (columnType != 0 && columnType > 0) {
                position--;
            }
        }

        // index is final because the play button and the click listeners capture it.
        final int index = columnType + position;
        HashMap<String, String> map = null;
        // An index past the end leaves map null. The article, ad and comment branches below read
        // map and expect it to exist.
        if (dataList.size() > index) {
            map = dataList.get(index);
        }

        String mTitle = null;
        String mTag = null;
        String mCopyright = null;
        String mNotice = null;
        String mSpecial = null;
        String mSpecialSub = null;
        String mRecName = null;
        String mRecType = null;
        String mParentID = null;
        String mRecTag = null;
        String mPublishTime = null;
        String mRealPublishTime = null;
        String headImageUrlOne = null;
        String headImageUrlTwo = null;
        String headImageUrlThree = null;
        String headImageUrl = null;
        String mArticleType = null;
        String mCountRead = null;
        if (map != null) {
            String mapFileID = map.get("fileID");
            mTitle = map.get("title");
            mTag = map.get("tag");
            // Tags are cut to 8 characters for every row type; live rows are cut again to 4 in the
            // single-image layout.
            if (mTag != null && mTag.length() > 8) {
                mTag = mTag.substring(0, 8);
            }
            if (map.containsKey("isCopyright")) {
                mCopyright = map.get("isCopyright");
            }
            if (map.containsKey("noticeJson")) {
                mNotice = map.get("noticeJson");
            }
            if (map.containsKey("specialJson")) {
                mSpecial = map.get("specialJson");
            }
            if (map.containsKey("specialSub")) {
                mSpecialSub = map.get("specialSub");
            }
            if (map.containsKey("recName")) {
                mRecName = map.get("recName");
            }
            mRecType = map.containsKey("recType") ? map.get("recType") : null;
            if (map.containsKey("parentID")) {
                mParentID = map.get("parentID");
            }
            if (map.containsKey("recTag")) {
                mRecTag = map.get("recTag");
            }
            List<RecSubColumn.RecSubsBean> subBeans;
            // Hidden subscriptions, those with isHide other than 0, are dropped: three
            // subscriptions with isHide 0, 1 and 0 leave two.
            if (map.containsKey("recSubs")
                    && (subBeans = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(map.get("recSubs"))) != null) {
                subItems.clear();
                for (int k = 0; k < subBeans.size(); k++) {
                    if (subBeans.get(k).getIsHide() == 0) {
                        subItems.add(subBeans.get(k));
                    }
                }
            }
            if (map.containsKey("recArticles")) {
                List<RecSubColumn.RecArticlesBean> articleBeans = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(map.get("recArticles"));
                if (articleBeans != null) {
                    articleItems.clear();
                    for (int k = 0; k < articleBeans.size(); k++) {
                        // Articles with isTop other than 0 are dropped.
                        if (articleBeans.get(k).getIsTop() == 0) {
                            articleItems.add(articleBeans.get(k));
                        }
                    }
                }
            }
            String mapPublishTime = map.get("publishTime");
            // Empty or missing times stay null, so the branches below skip setting the time text.
            mPublishTime = mapPublishTime != null && !mapPublishTime.equals("") ? DateUtils.formatTime(mapPublishTime) : null;
            String mapRealPublishTime = map.get("realPublishTime");
            mRealPublishTime = mapRealPublishTime != null && !mapRealPublishTime.equals("") ? DateUtils.formatTime(mapRealPublishTime) : null;
            headImageUrlOne = map.get("pic1");
            headImageUrlTwo = map.get("pic2");
            headImageUrlThree = map.get("pic3");
            headImageUrl = map.get("imgUrl");
            mArticleType = map.get("articleType");

            // countClick must be an integer string. Above 10000 it is shown in units of ten
            // thousand with one decimal, rounding half up: 123456 gives 12.3456, shown as 12.3.
            // 10000 or less is shown as it is. Live rows (type 6) get the join suffix and others
            // the read suffix.
            if (!StringUtils2.isEmpty(map.get("countClick"))) {
                int countClick = Integer.parseInt(map.get("countClick"));
                if (countClick > 10000) {
                    if ("6".equals(mArticleType)) {
                        mCountRead = new BigDecimal(countClick * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "万" + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        mCountRead = new BigDecimal(countClick * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "万" + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }
                } else {
                    if ("6".equals(mArticleType)) {
                        mCountRead = map.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        mCountRead = map.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }
                }
            }
        }

        // With the theme's Wi-Fi-only switch on, images load only while Wi-Fi is connected. The
        // result applies to this row and is checked again on the next bind.
        if (theme != null && theme.isWiFi) {
            loadNetworkImages = NetworkUtils.isWifiConnected(context);
        } else {
            loadNetworkImages = true;
        }

        String isFlag;
        if (dataList.size() > index) {
            isFlag = dataList.get(index).get("isflag");
        } else {
            isFlag = "";
        }
        // An empty isflag becomes -1, which draws the default 1dp divider.
        if (StringUtils2.isEmpty(isFlag)) {
            dividerStyle = -1;
        } else {
            dividerStyle = StringUtils2.toInt(isFlag);
        }

        TextView titleView = null;
        switch (type) {
            case 0:
                // The carousel is refilled from cachedItems on every bind, with columnType dots.
                headerHolder.headerView.setHeaderData(cachedItems);
                headerHolder.headerView.setDotCount(this.columnType);
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {
                AppLog.v("NewsAdapter", "NewsAdapter-TYPES_02346-viewHolderNomal:" + map.toString());
                ViewHolderNomal nomalHolder = viewHolderNomal;
                // With the small-window player enabled, video rows (type 3) show a play icon on
                // the image side. Every other row hides both icons, which clears icons left on
                // recycled views.
                if (context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer) && type == 3) {
                    if (imageOnLeft) {
                        nomalHolder.center_play_icon.setVisibility(View.VISIBLE);
                    } else {
                        nomalHolder.center_play_icon2.setVisibility(View.VISIBLE);
                    }
                } else {
                    nomalHolder.center_play_icon.setVisibility(View.GONE);
                    nomalHolder.center_play_icon2.setVisibility(View.GONE);
                }

                boolean isTripleGraph = false;
                // isTripleGraph "1" chooses the new three-image cells over the old ones. The
                // containsKey test comes first, because equalsIgnoreCase is called on the value.
                if (map.containsKey("isTripleGraph") && map.get("isTripleGraph").equalsIgnoreCase("1")) {
                    isTripleGraph = true;
                }

                //根据栏目中是否有 三排横向图片的item 来判断配置
                if (isTripleGraph) {
                    nomalHolder.old_style_images_layout.setVisibility(View.GONE);
                    nomalHolder.new_style_images_layout.setVisibility(View.VISIBLE);
                } else {
                    nomalHolder.old_style_images_layout.setVisibility(View.VISIBLE);
                    nomalHolder.new_style_images_layout.setVisibility(View.GONE);
                }

                // The three-image variant is used for plain articles (type 0) that have all three
                // pictures or set isTripleGraph. Everything else, including type 0 with fewer
                // pictures, uses the single-image variant below.
                if (mArticleType != null && mArticleType.equals("0") && (!StringUtils2.isEmpty(headImageUrlOne) && !StringUtils2.isEmpty(headImageUrlTwo) && !StringUtils2.isEmpty(headImageUrlThree) || isTripleGraph)) {
                    nomalHolder.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    nomalHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                    nomalHolder.saImgNewsImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    nomalHolder.saImgNewsImage1.setAdjustViewBounds(true);
                    nomalHolder.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    nomalHolder.new_style_images_1.setAdjustViewBounds(true);

                    // With defaultImageFlag "1", a missing URL hides the old-style cell and puts
                    // the placeholder in the new-style cell. With "2", the old-style cell stays
                    // visible and gets a placeholder. Other values hide the old-style cell. GIFs
                    // use the suffix without webp conversion.
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils2.isEmpty(headImageUrlOne)) {
                            nomalHolder.saImgNewsImage1.setVisibility(View.VISIBLE);
                            if (!loadNetworkImages) {
                                nomalHolder.saImgNewsImage1.setImageDrawable(defaultImageDrawable);
                            } else {
                                Glide.with(context).load(headImageUrlOne + (headImageUrlOne != null && (headImageUrlOne.endsWith(".gif") || headImageUrlOne.endsWith(".GIF")) ? imageSuffixGifAlt : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultImageDrawable).into(isTripleGraph ? nomalHolder.new_style_images_1 : nomalHolder.saImgNewsImage1);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(isTripleGraph ? nomalHolder.new_style_images_1 : nomalHolder.saImgNewsImage1);
                                }
                            }
                        } else {
                            nomalHolder.saImgNewsImage1.setVisibility(View.GONE);
                            nomalHolder.new_style_images_1.setImageDrawable(defaultImageDrawable);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        nomalHolder.saImgNewsImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils2.isEmpty(headImageUrlOne)) {
                            nomalHolder.saImgNewsImage.setVisibility(View.VISIBLE);
                            if (!loadNetworkImages) {
                                nomalHolder.saImgNewsImage1.setImageDrawable(defaultImageDrawable);
                            } else {
                                Glide.with(context).load(headImageUrlOne + (headImageUrlOne != null && (headImageUrlOne.endsWith(".gif") || headImageUrlOne.endsWith(".GIF")) ? imageSuffixGifAlt : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultImageDrawable).into(isTripleGraph ? nomalHolder.new_style_images_1 : nomalHolder.saImgNewsImage1);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(isTripleGraph ? nomalHolder.new_style_images_1 : nomalHolder.saImgNewsImage1);
                                }
                            }
                        } else {
                            nomalHolder.saImgNewsImage1.setImageDrawable(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left));
                            nomalHolder.new_style_images_1.setImageDrawable(defaultImageDrawable);
                        }
                    } else {
                        nomalHolder.saImgNewsImage1.setVisibility(View.GONE);
                    }
                    // Each old-style cell is imageWidth by imageHeight, and the first two have a
                    // 6dp right gap; with the constructor example, that is 332 x 248 px.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    lp.rightMargin = ViewUtils.dp2px(context, 6.0F);
                    nomalHolder.saImgNewsImage1.setLayoutParams(lp);

                    nomalHolder.saImgNewsImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    nomalHolder.saImgNewsImage2.setAdjustViewBounds(true);
                    nomalHolder.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    nomalHolder.new_style_images_2.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils2.isEmpty(headImageUrlTwo)) {
                            nomalHolder.saImgNewsImage2.setVisibility(View.VISIBLE);
                            if (!loadNetworkImages) {
                                nomalHolder.saImgNewsImage2.setImageDrawable(defaultImageDrawable);
                            } else {
                                Glide.with(context).load(headImageUrlTwo + (headImageUrlTwo != null && (headImageUrlTwo.endsWith(".gif") || headImageUrlTwo.endsWith(".GIF")) ? imageSuffixGifAlt : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultImageDrawable).into(isTripleGraph ? nomalHolder.new_style_images_2 : nomalHolder.saImgNewsImage2);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(isTripleGraph ? nomalHolder.new_style_images_2 : nomalHolder.saImgNewsImage2);
                                }
                            }
                        } else {
                            nomalHolder.saImgNewsImage2.setVisibility(View.GONE);
                            nomalHolder.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        nomalHolder.saImgNewsImage2.setVisibility(View.VISIBLE);
                        if (!StringUtils2.isEmpty(headImageUrlTwo)) {
                            nomalHolder.saImgNewsImage2.setVisibility(View.VISIBLE);
                            if (!loadNetworkImages) {
                                nomalHolder.saImgNewsImage2.setImageDrawable(defaultImageDrawable);
                            } else {
                                Glide.with(context).load(headImageUrlTwo + (headImageUrlTwo != null && (headImageUrlTwo.endsWith(".gif") || headImageUrlTwo.endsWith(".GIF")) ? imageSuffixGifAlt : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultImageDrawable).into(isTripleGraph ? nomalHolder.new_style_images_2 : nomalHolder.saImgNewsImage2);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(isTripleGraph ? nomalHolder.new_style_images_2 : nomalHolder.saImgNewsImage2);
                                }
                            }
                        } else {
                            nomalHolder.saImgNewsImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left));
                            nomalHolder.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        nomalHolder.saImgNewsImage2.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    lp2.rightMargin = ViewUtils.dp2px(context, 6.0F);
                    nomalHolder.saImgNewsImage2.setLayoutParams(lp2);

                    nomalHolder.saImgNewsImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    nomalHolder.saImgNewsImage3.setAdjustViewBounds(true);
                    nomalHolder.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    nomalHolder.new_style_images_3.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils2.isEmpty(headImageUrlThree)) {
                            nomalHolder.saImgNewsImage3.setVisibility(View.VISIBLE);
                            if (!loadNetworkImages) {
                                nomalHolder.saImgNewsImage3.setImageDrawable(defaultImageDrawable);
                            } else {
                                Glide.with(context).load(headImageUrlThree + (headImageUrlThree != null && (headImageUrlThree.endsWith(".gif") || headImageUrlThree.endsWith(".GIF")) ? imageSuffixGifAlt : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultImageDrawable).into(isTripleGraph ? nomalHolder.new_style_images_3 : nomalHolder.saImgNewsImage3);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(isTripleGraph ? nomalHolder.new_style_images_3 : nomalHolder.saImgNewsImage3);
                                }
                            }
                        } else {
                            nomalHolder.saImgNewsImage3.setVisibility(View.GONE);
                            nomalHolder.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        nomalHolder.saImgNewsImage3.setVisibility(View.VISIBLE);
                        if (!StringUtils2.isEmpty(headImageUrlThree)) {
                            nomalHolder.saImgNewsImage3.setVisibility(View.VISIBLE);
                            if (!loadNetworkImages) {
                                nomalHolder.saImgNewsImage3.setImageDrawable(defaultImageDrawable);
                            } else {
                                Glide.with(context).load(headImageUrlThree + (headImageUrlThree != null && (headImageUrlThree.endsWith(".gif") || headImageUrlThree.endsWith(".GIF")) ? imageSuffixGifAlt : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultImageDrawable).into(isTripleGraph ? nomalHolder.new_style_images_3 : nomalHolder.saImgNewsImage3);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(isTripleGraph ? nomalHolder.new_style_images_3 : nomalHolder.saImgNewsImage3);
                                }
                            }
                        } else {
                            nomalHolder.saImgNewsImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left));
                            nomalHolder.saImgNewsImage3.setBackgroundResource(R.drawable.new_list_nomal_item_image_left);
                            nomalHolder.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        nomalHolder.saImgNewsImage3.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    nomalHolder.saImgNewsImage3.setLayoutParams(lp3);

                    nomalHolder.tvNewsItemTitle1.setText(StringUtils2.formatText(mTitle));
                    nomalHolder.tvNewsItemCopyright1.setVisibility(View.GONE);
                    if (!StringUtils2.isEmpty(mCopyright) && mCopyright.equals("1")) {
                        applyThemeBorder(nomalHolder.tvNewsItemCopyright1);
                    }
                    TextView mTitleView = nomalHolder.tvNewsItemTitle1;
                    // Read-count visibility follows showLiveReadCount for articleType "6" and showReadCount for
                    // all other articles. The text is set whether or not it is shown.
                    if (mArticleType != null && mArticleType.equals("6")) {
                        nomalHolder.tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        nomalHolder.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    nomalHolder.tvReadCount1.setText(mCountRead);
                    // The publish time text is written only when it is non-empty and times are
                    // enabled. Visibility is decided separately from showPublishTime.
                    if (!StringUtils2.isEmpty(mPublishTime) && showPublishTime) {
                        nomalHolder.tvNewsItemPublishTime1.setText(mPublishTime);
                    }

                    if (!StringUtils2.isEmpty(mTag)) {
                        nomalHolder.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        nomalHolder.tvNewsItemTag1.setText(mTag);
                    } else {
                        nomalHolder.tvNewsItemTag1.setVisibility(View.GONE);
                    }

                    if (mArticleType != null && mArticleType.equals("2")) {
                        nomalHolder.imgNewsItemTag1.setVisibility(View.VISIBLE);
                    } else {
                        nomalHolder.imgNewsItemTag1.setVisibility(View.GONE);
                    }

                    // An audio URL ending in mp3, in any case such as "a.MP3", shows the voice
                    // icon, and another ending hides the tag. A URL of 3 characters or fewer
                    // counts as absent. With no audio, the tag keeps the visibility set from
                    // articleType and gets the video icon.
                    String audioUrl = map.get("音频文件");
                    if (audioUrl != null && audioUrl.length() > 3) {
                        //获取后缀
                        String subfix = audioUrl.substring(audioUrl.length() - 3, audioUrl.length());
                        AppLog.i("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            nomalHolder.imgNewsItemTag1.setVisibility(View.VISIBLE);
                            nomalHolder.imgNewsItemTag1.setBackgroundDrawable(voiceplayicon);
                        } else {
                            nomalHolder.imgNewsItemTag1.setVisibility(View.GONE);
                        }
                    } else {
                        nomalHolder.imgNewsItemTag1.setBackgroundDrawable(videoplayicon);
                    }

                    // Visibility follows showPublishTime even when no time text was set above.
                    nomalHolder.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    if (ArticleReadHelper.isRead(context, MapUtils.get(map, "fileID"))) {
                        // Read articles get a grey title; others the normal text colour.
                        nomalHolder.tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        nomalHolder.tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }

                    if (!StringUtils2.isEmpty(mArticleType) && mArticleType.equals("3")) {
                        if (ArticleReadHelper.isRead(context, MapUtils.get(map, "fileID"))) {
                            nomalHolder.tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            nomalHolder.tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }

                    if (isTripleGraph) {
                        nomalHolder.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        nomalHolder.new_style_images_1.setAdjustViewBounds(true);
                        nomalHolder.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        nomalHolder.new_style_images_2.setAdjustViewBounds(true);
                        nomalHolder.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        nomalHolder.new_style_images_3.setAdjustViewBounds(true);
                    }
                    titleView = mTitleView;
                } else {
                    // Single-image variant: only the frame on the imageOnLeft side is shown.
                    nomalHolder.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                    nomalHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);

                    nomalHolder.flNewsListNomalLeftImage.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    nomalHolder.flNewsListNomalRightImage.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);

                    nomalHolder.saImgNewsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    nomalHolder.saImgNewsImage.setAdjustViewBounds(true);
                    nomalHolder.saImgNewsImageRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    nomalHolder.saImgNewsImageRight.setAdjustViewBounds(true);

                    // The same defaultImageFlag rules apply with the single-image resize: GIFs get
                    // imageSuffixGif and others imagePrefixGif. With images off, both frames get
                    // leftPlaceholder. Flag "1" with no URL hides the image and its frame; flag
                    // "2" shows imageResId instead.
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils2.isEmpty(headImageUrlOne)) {
                            (imageOnLeft ? nomalHolder.saImgNewsImage : nomalHolder.saImgNewsImageRight).setVisibility(View.VISIBLE);
                            if (!loadNetworkImages) {
                                nomalHolder.saImgNewsImage.setImageDrawable(leftPlaceholder);
                                nomalHolder.saImgNewsImageRight.setImageDrawable(leftPlaceholder);
                            } else {
                                Glide.with(context).load(headImageUrlOne + (headImageUrlOne != null && (headImageUrlOne.endsWith(".gif") || headImageUrlOne.endsWith(".GIF")) ? imageSuffixGif : imagePrefixGif))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(leftPlaceholder).into(imageOnLeft ? nomalHolder.saImgNewsImage : nomalHolder.saImgNewsImageRight);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(imageOnLeft ? nomalHolder.saImgNewsImage : nomalHolder.saImgNewsImageRight);
                                }
                            }
                        } else {
                            (imageOnLeft ? nomalHolder.saImgNewsImage : nomalHolder.saImgNewsImageRight).setVisibility(View.GONE);
                            (imageOnLeft ? nomalHolder.flNewsListNomalLeftImage : nomalHolder.flNewsListNomalRightImage).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        (imageOnLeft ? nomalHolder.saImgNewsImage : nomalHolder.saImgNewsImageRight).setVisibility(View.VISIBLE);
                        if (!StringUtils2.isEmpty(headImageUrlOne)) {
                            (imageOnLeft ? nomalHolder.saImgNewsImage : nomalHolder.saImgNewsImageRight).setVisibility(View.VISIBLE);
                            if (!loadNetworkImages) {
                                nomalHolder.saImgNewsImage.setImageDrawable(leftPlaceholder);
                                nomalHolder.saImgNewsImageRight.setImageDrawable(leftPlaceholder);
                            } else {
                                Glide.with(context).load(headImageUrlOne + (headImageUrlOne != null && (headImageUrlOne.endsWith(".gif") || headImageUrlOne.endsWith(".GIF")) ? imageSuffixGif : imagePrefixGif))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(leftPlaceholder).into(imageOnLeft ? nomalHolder.saImgNewsImage : nomalHolder.saImgNewsImageRight);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(imageOnLeft ? nomalHolder.saImgNewsImage : nomalHolder.saImgNewsImageRight);
                                }
                            }
                        } else {
                            (imageOnLeft ? nomalHolder.saImgNewsImage : nomalHolder.saImgNewsImageRight).setImageResource(imageResId);
                            (imageOnLeft ? nomalHolder.saImgNewsImage : nomalHolder.saImgNewsImageRight).setScaleType(ImageView.ScaleType.CENTER_CROP);
                            (imageOnLeft ? nomalHolder.saImgNewsImage : nomalHolder.saImgNewsImageRight).setAdjustViewBounds(true);
                        }
                    } else {
                        (imageOnLeft ? nomalHolder.saImgNewsImage : nomalHolder.saImgNewsImageRight).setVisibility(View.GONE);
                    }

                    nomalHolder.tvNewsItemTitle.setText(StringUtils2.formatText(mTitle));
                    nomalHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils2.isEmpty(mCopyright) && mCopyright.equals("1")) {
                        applyThemeBorder(nomalHolder.tvNewsItemCopyright);
                    }
                    TextView mTitleView = nomalHolder.tvNewsItemTitle;
                    String mTitleTag_four;
                    // Live rows (type 6) show at most 4 characters of the tag, so a 6-character
                    // tag shows its first 4. Their read count follows showLiveReadCount.
                    if (mArticleType != null && mArticleType.equals("6")) {
                        if (!StringUtils2.isEmpty(mTag) && mTag.length() > 4) {
                            mTitleTag_four = mTag.substring(0, 4);
                        } else {
                            mTitleTag_four = mTag;
                        }
                        nomalHolder.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        nomalHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                        mTitleTag_four = mTag;
                    }
                    nomalHolder.tvReadCount.setText(mCountRead);

                    // Special articles (type 3) prefer realPublishTime, and others use
                    // publishTime. When neither is set, the text already on the view stays.
                    if (mArticleType != null && mArticleType.equals("3") && !StringUtils2.isEmpty(mRealPublishTime)) {
                        nomalHolder.tvNewsItemPublishTime.setText(mRealPublishTime);
                    } else if (!StringUtils2.isEmpty(mPublishTime)) {
                        nomalHolder.tvNewsItemPublishTime.setText(mPublishTime);
                    }
                    nomalHolder.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    if (!StringUtils2.isEmpty(mTitleTag_four)) {
                        nomalHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                        nomalHolder.tvNewsItemTag.setText(mTitleTag_four);
                    } else {
                        nomalHolder.tvNewsItemTag.setVisibility(View.GONE);
                    }

                    if (mArticleType != null && mArticleType.equals("2")) {
                        nomalHolder.imgNewsItemTag.setVisibility(View.VISIBLE);
                    } else {
                        nomalHolder.imgNewsItemTag.setVisibility(View.GONE);
                    }

                    String audioUrl = map.get("音频文件");
                    if (audioUrl != null && audioUrl.length() > 3) {
                        //获取后缀
                        String subfix = audioUrl.substring(audioUrl.length() - 3, audioUrl.length());
                        AppLog.i("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            nomalHolder.imgNewsItemTag.setVisibility(View.VISIBLE);
                            nomalHolder.imgNewsItemTag.setBackgroundDrawable(voiceplayicon);
                        } else {
                            nomalHolder.imgNewsItemTag.setVisibility(View.GONE);
                        }
                    } else {
                        nomalHolder.imgNewsItemTag.setBackgroundDrawable(videoplayicon);
                    }

                    nomalHolder.tvNewsItemLivingTime.setVisibility(View.GONE);

                    // The type label: specials get a fixed label. Live rows (type 6), and type 0
                    // rows with ask or vote times, get a state label from getLivingStatus.
                    // Anything else hides it. For themeGray 0 the special label's background is
                    // filled with themeColor; any other value other than 1 keeps the layout's
                    // background.
                    if (mArticleType != null && mArticleType.equals("3")) {
                        nomalHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                        nomalHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                        if (theme.themeGray == 1) {
                            nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            nomalHolder.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                        } else if (theme.themeGray == 0) {
                            nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                            voice_video_bg.setColor(Color.parseColor(theme.themeColor));
                            nomalHolder.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                        } else {
                            nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                        }
                    } else if (mArticleType != null && mArticleType.equals("6")) {//直播
                        // Status "0" shows the waiting label, the reminder button when
                        // reminderFlag is 0, and reminder text matching the current alarm. "1"
                        // shows the running label and the time to the end, "2" the finished label,
                        // and an empty or unknown status the plain live label. Every branch sets
                        // the reminder's visibility, so recycled rows never keep a stale button.
                        HashMap<String, String> statusMap = getLivingStatus(map, "living");
                        AppLog.i("livingStatusMap", statusMap.get("showTime") + " : " + mTitle + " : " + statusMap.get("livingStatus"));

                        if (!StringUtils2.isEmpty(statusMap.get("livingStatus"))) {
                            nomalHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            // The start suffix is written first for every state; state "1"
                            // replaces it with the end suffix.
                            nomalHolder.tvNewsItemLivingTime.setText(statusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            nomalHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                            int statusValue = -1;
                            if (!StringUtils2.isEmpty(statusMap.get("livingStatus"))) {
                                try {
                                    statusValue = Integer.parseInt(statusMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            }

                            if (statusValue == 0) {
                                nomalHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                                if (theme.themeGray == 1) {
                                    nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    nomalHolder.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                                } else {
                                    nomalHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                }
                                if (reminderFlag == 0) {
                                    (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setVisibility(View.VISIBLE);
                                } else {
                                    (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                }
                                // fileID must be an integer string. The button says add-alert when
                                // no alarm exists for it and alert-set otherwise, matching what
                                // ReminderClickListener toggles on tap.
                                if (!ReminderAlarms.isAlarmSet(context, Integer.valueOf(map.get("fileID")))) {
                                    (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                TextView reminderView = imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight;
                                reminderView.setOnClickListener(new ReminderClickListener(reminderView, map));
                            } else if (1 == statusValue) {
                                (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                nomalHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                                if (theme.themeGray == 1) {
                                    nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    nomalHolder.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                                } else {
                                    nomalHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                }
                                nomalHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                nomalHolder.tvNewsItemLivingTime.setText(statusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == statusValue) {
                                (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                nomalHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                                if (theme.themeGray == 1) {
                                    nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    nomalHolder.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                                } else {
                                    nomalHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                }
                                nomalHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                            } else {
                                (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                nomalHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                                if (theme.themeGray == 1) {
                                    nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    nomalHolder.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                                } else {
                                    nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                    nomalHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                }
                            }
                        } else {
                            (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setVisibility(View.GONE);
                            nomalHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (theme.themeGray == 1) {
                                nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                nomalHolder.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                            } else {
                                nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                nomalHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            }
                        }
                        nomalHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                        // Publish time is hidden on live rows; the state and time labels take its
                        // place.
                        nomalHolder.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else if (mArticleType != null && mArticleType.equals("0")
                            && !StringUtils2.isEmpty(this.dataList.get(index).get("提问开始时间"))
                            && !StringUtils2.isEmpty(this.dataList.get(index).get("提问结束时间"))) {//提问
                        // Ask rows use the ask key pair and their own state labels. The reminder
                        // handling matches live rows, including the ReminderClickListener.
                        HashMap<String, String> statusMap = getLivingStatus(map, "ask");
                        AppLog.i("askStatusMap", statusMap.get("showTime") + " : " + mTitle + " : " + statusMap.get("livingStatus"));

                        if (!StringUtils2.isEmpty(statusMap.get("livingStatus"))) {
                            nomalHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            nomalHolder.tvNewsItemLivingTime.setText(statusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            nomalHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                            int statusValue = -1;
                            if (!StringUtils2.isEmpty(statusMap.get("livingStatus"))) {
                                try {
                                    statusValue = Integer.parseInt(statusMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            }

                            if (statusValue == 0) {
                                nomalHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                                if (theme.themeGray == 1) {
                                    nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    nomalHolder.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                                } else {
                                    nomalHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                }
                                if (reminderFlag == 0) {
                                    (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setVisibility(View.VISIBLE);
                                } else {
                                    (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                }
                                if (!ReminderAlarms.isAlarmSet(context, Integer.valueOf(map.get("fileID")))) {
                                    (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                TextView reminderView = imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight;
                                reminderView.setOnClickListener(new ReminderClickListener(reminderView, map));
                            } else if (1 == statusValue) {
                                (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                nomalHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                                if (theme.themeGray == 1) {
                                    nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    nomalHolder.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                                } else {
                                    nomalHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                }
                                nomalHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                nomalHolder.tvNewsItemLivingTime.setText(statusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == statusValue) {
                                (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                nomalHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                                if (theme.themeGray == 1) {
                                    nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    nomalHolder.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                                } else {
                                    nomalHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                }
                                nomalHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                            } else {
                                (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                nomalHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                                if (theme.themeGray == 1) {
                                    nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    nomalHolder.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                                } else {
                                    nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                    nomalHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                }
                            }
                        } else {
                            (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setVisibility(View.GONE);
                            nomalHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                            if (theme.themeGray == 1) {
                                nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                nomalHolder.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                            } else {
                                nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                nomalHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            }
                        }
                        nomalHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                        nomalHolder.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else if (mArticleType != null && mArticleType.equals("0")
                            && !StringUtils2.isEmpty(this.dataList.get(index).get("投票开始时间"))
                            && !StringUtils2.isEmpty(this.dataList.get(index).get("投票结束时间"))) {//投票
                        // Vote rows follow the same pattern with the vote key pair and the vote
                        // labels.
                        HashMap<String, String> statusMap = getLivingStatus(map, "vote");
                        AppLog.i("askStatusMap", statusMap.get("showTime") + " : " + mTitle + " : " + statusMap.get("livingStatus"));

                        if (!StringUtils2.isEmpty(statusMap.get("livingStatus"))) {
                            nomalHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            nomalHolder.tvNewsItemLivingTime.setText(statusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            nomalHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                            int statusValue = -1;
                            if (!StringUtils2.isEmpty(statusMap.get("livingStatus"))) {
                                try {
                                    statusValue = Integer.parseInt(statusMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            }

                            if (statusValue == 0) {
                                nomalHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                                if (theme.themeGray == 1) {
                                    nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    nomalHolder.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                                } else {
                                    nomalHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                }
                                if (reminderFlag == 0) {
                                    (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setVisibility(View.VISIBLE);
                                } else {
                                    (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                }
                                if (!ReminderAlarms.isAlarmSet(context, Integer.valueOf(map.get("fileID")))) {
                                    (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                TextView reminderView = imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight;
                                reminderView.setOnClickListener(new ReminderClickListener(reminderView, map));
                            } else if (1 == statusValue) {
                                (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                nomalHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                                if (theme.themeGray == 1) {
                                    nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    nomalHolder.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                                } else {
                                    nomalHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                }
                                nomalHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                nomalHolder.tvNewsItemLivingTime.setText(statusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == statusValue) {
                                (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                nomalHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                                if (theme.themeGray == 1) {
                                    nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    nomalHolder.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                                } else {
                                    nomalHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                }
                                nomalHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                            } else {
                                (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                nomalHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                                if (theme.themeGray == 1) {
                                    nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    nomalHolder.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                                } else {
                                    nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                    nomalHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                }
                            }
                        } else {
                            (imageOnLeft ? nomalHolder.tvNewsLivingReminder : nomalHolder.tvNewsLivingReminderRight).setVisibility(View.GONE);
                            nomalHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                            if (theme.themeGray == 1) {
                                nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                nomalHolder.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                            } else {
                                nomalHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                nomalHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            }
                        }
                        nomalHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                        nomalHolder.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        nomalHolder.tvNewsItemType.setVisibility(View.GONE);
                    }

                    if (ArticleReadHelper.isRead(context, MapUtils.get(map, "fileID"))) {
                        nomalHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        nomalHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }

                    if (!StringUtils2.isEmpty(mArticleType) && mArticleType.equals("3")) {
                        if (ArticleReadHelper.isRead(context, MapUtils.get(map, "fileID"))) {
                            nomalHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            nomalHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }

                    // Wider single-image ratios get tighter title spacing: "1.7778" gives 1.2
                    // times, and "1.3334" or less gives 1.5 times.
                    if (Float.parseFloat(context.getResources().getString(R.string.leftImageShowNormalRatio)) > 1.3334) {
                        nomalHolder.tvNewsItemTitle.setLineSpacing(0.0F, 1.2F);
                    } else {
                        nomalHolder.tvNewsItemTitle.setLineSpacing(0.0F, 1.5F);
                    }
                    titleView = mTitleView;
                }

                // Every themeGray other than 1 takes the accent chosen at the top of getView.
                if (theme.themeGray == 1) {
                    nomalHolder.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    nomalHolder.tvNewsItemTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    nomalHolder.tvNewsLivingReminder.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                    nomalHolder.tvNewsLivingReminderRight.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    nomalHolder.tvNewsItemTag.setTextColor(accentColor);
                    nomalHolder.tvNewsItemTag1.setTextColor(accentColor);
                    nomalHolder.tvNewsLivingReminder.setBackgroundColor(accentColor);
                    nomalHolder.tvNewsLivingReminderRight.setBackgroundColor(accentColor);
                }

                // The row's bottom divider. dividerStyle 0 draws 0.5dp inset 8dp on each side, 2
                // draws 4dp edge to edge, and anything else, including -1 for no isflag, draws 1dp
                // edge to edge. The existing layout params are edited and reapplied.
                if (dividerStyle == 0) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) nomalHolder.viewNomalLine.getLayoutParams();
                    linearParams.height = ViewUtils.dp2px(context, 0.5F);
                    linearParams.rightMargin = ViewUtils.dp2px(context, 8.0F);
                    linearParams.leftMargin = ViewUtils.dp2px(context, 8.0F);
                    nomalHolder.viewNomalLine.setLayoutParams(linearParams);
                } else if (dividerStyle == 2) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) nomalHolder.viewNomalLine.getLayoutParams();
                    linearParams.height = ViewUtils.dp2px(context, 4.0F);
                    linearParams.rightMargin = ViewUtils.dp2px(context, 0.0F);
                    linearParams.leftMargin = ViewUtils.dp2px(context, 0.0F);
                    nomalHolder.viewNomalLine.setLayoutParams(linearParams);
                } else {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) nomalHolder.viewNomalLine.getLayoutParams();
                    linearParams.height = ViewUtils.dp2px(context, 1.0F);
                    linearParams.rightMargin = ViewUtils.dp2px(context, 0.0F);
                    linearParams.leftMargin = ViewUtils.dp2px(context, 0.0F);
                    nomalHolder.viewNomalLine.setLayoutParams(linearParams);
                }
                break;
            }
            case 2: {
                AppLog.v("NewsAdapter", "NewsAdapter-TYPES_1-viewHolderImageNomal:" + map.toString());
                // Gallery rows (type 2) always show three cells; isTripleGraph chooses the old or
                // new cells. The read count follows showReadCount only, even for live items.
                ViewHolderImageNomal imageNomalHolder = viewHolderImageNomal;
                imageNomalHolder.tvNewsItemTitle.setText(StringUtils2.formatText(mTitle));
                titleView = imageNomalHolder.tvNewsItemTitle;
                imageNomalHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                imageNomalHolder.tvReadCount.setText(mCountRead);
                if (!StringUtils2.isEmpty(mPublishTime) && showPublishTime) {
                    imageNomalHolder.tvNewsItemPublishTime.setText(mPublishTime);
                }
                if (!StringUtils2.isEmpty(mTag)) {
                    imageNomalHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                    imageNomalHolder.tvNewsItemTag.setText(mTag);
                } else {
                    imageNomalHolder.tvNewsItemTag.setVisibility(View.GONE);
                }
                imageNomalHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(mCopyright) && mCopyright.equals("1")) {
                    applyThemeBorder(imageNomalHolder.tvNewsItemCopyright);
                }
                boolean isTripleGraph = false;
                if (map.containsKey("isTripleGraph") && map.get("isTripleGraph").equalsIgnoreCase("1")) {
                    isTripleGraph = true;
                }

                //根据栏目中是否有 三排横向图片的item 来判断配置
                if (isTripleGraph) {
                    imageNomalHolder.old_style_images_layout.setVisibility(View.GONE);
                    imageNomalHolder.new_style_images_layout.setVisibility(View.VISIBLE);
                } else {
                    imageNomalHolder.old_style_images_layout.setVisibility(View.VISIBLE);
                    imageNomalHolder.new_style_images_layout.setVisibility(View.GONE);
                }
                imageNomalHolder.saImgNewsImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageNomalHolder.saImgNewsImage1.setAdjustViewBounds(true);
                // A missing picture puts a bundled image into both the old and the new cell. A
                // present one loads into the cell of the chosen style only.
                if (!StringUtils2.isEmpty(headImageUrlOne)) {
                    if (!loadNetworkImages) {
                        imageNomalHolder.saImgNewsImage1.setImageDrawable(defaultImageDrawable);
                    } else {
                        Glide.with(context).load(headImageUrlOne + (headImageUrlOne != null && (headImageUrlOne.endsWith(".gif") || headImageUrlOne.endsWith(".GIF")) ? imageSuffixGifAlt : imageSuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(defaultImageDrawable).into(isTripleGraph ? imageNomalHolder.new_style_images_1 : imageNomalHolder.saImgNewsImage1);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(isTripleGraph ? imageNomalHolder.new_style_images_1 : imageNomalHolder.saImgNewsImage1);
                        }
                    }
                } else {
                    imageNomalHolder.saImgNewsImage1.setImageResource(R.drawable.new_list_nomal_item_image);
                    imageNomalHolder.new_style_images_1.setImageResource(R.drawable.new_list_nomal_item_image);
                }
                imageNomalHolder.saImgNewsImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageNomalHolder.saImgNewsImage2.setAdjustViewBounds(true);
                if (!StringUtils2.isEmpty(headImageUrlTwo)) {
                    if (!loadNetworkImages) {
                        imageNomalHolder.saImgNewsImage2.setImageDrawable(defaultImageDrawable);
                    } else {
                        Glide.with(context).load(headImageUrlTwo + (headImageUrlTwo != null && (headImageUrlTwo.endsWith(".gif") || headImageUrlTwo.endsWith(".GIF")) ? imageSuffixGifAlt : imageSuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(defaultImageDrawable).into(isTripleGraph ? imageNomalHolder.new_style_images_2 : imageNomalHolder.saImgNewsImage2);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(isTripleGraph ? imageNomalHolder.new_style_images_2 : imageNomalHolder.saImgNewsImage2);
                        }
                    }
                } else {
                    imageNomalHolder.saImgNewsImage2.setImageResource(R.drawable.new_list_nomal_item_image);
                    imageNomalHolder.new_style_images_2.setImageResource(R.drawable.ic_topic_discuss_image21);
                }
                imageNomalHolder.saImgNewsImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageNomalHolder.saImgNewsImage3.setAdjustViewBounds(true);
                if (!StringUtils2.isEmpty(headImageUrlThree)) {
                    if (!loadNetworkImages) {
                        imageNomalHolder.saImgNewsImage3.setImageDrawable(defaultImageDrawable);
                    } else {
                        Glide.with(context).load(headImageUrlThree + (headImageUrlThree != null && (headImageUrlThree.endsWith(".gif") || headImageUrlThree.endsWith(".GIF")) ? imageSuffixGifAlt : imageSuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(defaultImageDrawable).into(isTripleGraph ? imageNomalHolder.new_style_images_3 : imageNomalHolder.saImgNewsImage3);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(isTripleGraph ? imageNomalHolder.new_style_images_3 : imageNomalHolder.saImgNewsImage3);
                        }
                    }
                } else {
                    imageNomalHolder.saImgNewsImage3.setImageResource(R.drawable.new_list_nomal_item_image);
                    imageNomalHolder.new_style_images_3.setImageResource(R.drawable.ic_topic_discuss_image21);
                }
                if (isTripleGraph) {
                    imageNomalHolder.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageNomalHolder.new_style_images_1.setAdjustViewBounds(true);
                    imageNomalHolder.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageNomalHolder.new_style_images_2.setAdjustViewBounds(true);
                    imageNomalHolder.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageNomalHolder.new_style_images_3.setAdjustViewBounds(true);
                }

                // All three old-style cells get imageWidth by imageHeight, and the first two a 6dp
                // right gap, the same sizing as small article rows.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                lp.rightMargin = ViewUtils.dp2px(context, 6.0F);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                lp2.rightMargin = ViewUtils.dp2px(context, 6.0F);
                LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                imageNomalHolder.saImgNewsImage1.setLayoutParams(lp);
                imageNomalHolder.saImgNewsImage2.setLayoutParams(lp2);
                imageNomalHolder.saImgNewsImage3.setLayoutParams(lp3);

                if (ArticleReadHelper.isRead(context, MapUtils.get(map, "fileID"))) {
                    imageNomalHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    imageNomalHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                if (theme.themeGray == 1) {
                    imageNomalHolder.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    imageNomalHolder.tvNewsItemTag.setTextColor(accentColor);
                }

                if (dividerStyle == 0) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageNomalHolder.newsListNomalImgView.getLayoutParams();
                    linearParams.height = ViewUtils.dp2px(context, 0.5F);
                    linearParams.rightMargin = ViewUtils.dp2px(context, 8.0F);
                    linearParams.leftMargin = ViewUtils.dp2px(context, 8.0F);
                    imageNomalHolder.newsListNomalImgView.setLayoutParams(linearParams);
                } else if (dividerStyle == 2) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageNomalHolder.newsListNomalImgView.getLayoutParams();
                    linearParams.height = ViewUtils.dp2px(context, 4.0F);
                    linearParams.rightMargin = ViewUtils.dp2px(context, 0.0F);
                    linearParams.leftMargin = ViewUtils.dp2px(context, 0.0F);
                    imageNomalHolder.newsListNomalImgView.setLayoutParams(linearParams);
                } else {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageNomalHolder.newsListNomalImgView.getLayoutParams();
                    linearParams.height = ViewUtils.dp2px(context, 1.0F);
                    linearParams.rightMargin = ViewUtils.dp2px(context, 0.0F);
                    linearParams.leftMargin = ViewUtils.dp2px(context, 0.0F);
                    imageNomalHolder.newsListNomalImgView.setLayoutParams(linearParams);
                }
                break;
            }
            /**大图样式*/
            case 7: {
                AppLog.v("NewsAdapter", "NewsAdapter-TYPES_7-title" + mTitle);
                AppLog.v("NewsAdapter", "NewsAdapter-TYPES_7-viewHolderBigActive:" + map.toString());
                // Type 7 is the event layout. It gets every item whose activity, vote or ask start
                // is set, type "4" links with those fields, and "7" items outside big-picture
                // mode.
                ViewHolderBig vh = viewHolderBig;
                vh.tvNewsItemTitle.setText(StringUtils2.formatText(mTitle));
                vh.new_style_item_title.setText(StringUtils2.formatText(mTitle));
                TextView mTitleView = vh.tvNewsItemTitle;

                boolean isTripleGraph = false;
                if (map.containsKey("isTripleGraph") && map.get("isTripleGraph").equalsIgnoreCase("1")) {
                    isTripleGraph = true;
                }
                // The new three-image style applies only to type 0 items with isTripleGraph, and
                // swaps new_style_item_title in for the normal title.
                if (isTripleGraph && mArticleType != null && mArticleType.equals("0")) {
                    vh.old_style_images_layout.setVisibility(View.GONE);
                    vh.new_style_images_layout.setVisibility(View.VISIBLE);
                    vh.new_style_item_title.setVisibility(View.VISIBLE);
                    vh.tvNewsItemTitle.setVisibility(View.GONE);
                } else {
                    vh.old_style_images_layout.setVisibility(View.VISIBLE);
                    vh.new_style_images_layout.setVisibility(View.GONE);
                    vh.new_style_item_title.setVisibility(View.GONE);
                    vh.tvNewsItemTitle.setVisibility(View.VISIBLE);
                }

                boolean isHidTitle = false;
                if (map.containsKey("isHidTitle") && map.get("isHidTitle").equalsIgnoreCase("1")) {
                    isHidTitle = true;
                }
                // isHidTitle "1" hides the bottom bar and overlays the image instead. Corners are
                // rounded to 10 only when news_list_style is 2. The bottom shade appears only when
                // isActivityOrVoteItem is true.
                if (isHidTitle) {
                    vh.news_bottom_layout.setVisibility(View.GONE);
                    vh.new_style_top_margin.setVisibility(View.VISIBLE);
                    vh.new_style_bottom_margin.setVisibility(View.VISIBLE);
                    if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
                        vh.imgNewsItemBigImage.setCornerRadius(10, 10);
                    }
                    if (isActivityOrVoteItem(map)) {
                        vh.bottom_shape.setVisibility(View.VISIBLE);
                    } else {
                        vh.bottom_shape.setVisibility(View.GONE);
                    }
                } else {
                    vh.imgNewsItemBigImage.setCornerRadius(0, 0);
                    vh.news_bottom_layout.setVisibility(View.VISIBLE);
                    vh.new_style_top_margin.setVisibility(View.GONE);
                    vh.new_style_bottom_margin.setVisibility(View.GONE);
                    vh.bottom_shape.setVisibility(View.GONE);
                }

                //阅读量
                vh.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                vh.tvReadCount.setText(mCountRead);
                String activityEndTime = map.get(activityEndKey);
                String activityStartTime = map.get(activityStartKey);
                String voteTime = map.get(voteStartKey);
                String liveStartTime = map.get(liveStartKey);
                String askStartTime = map.get(askStartKey);
                String liveEndTime = map.get(liveEndKey);
                String statusKey;
                HashMap<String, String> statusMap;
                String statusTime;
                String startTime;
                // The status source is the first present among activity start, vote start and ask
                // start. With none of them there is no status: statusMap is empty and the state
                // labels are hidden below.
                if (activityStartTime != null && !"null".equalsIgnoreCase(activityStartTime) && activityStartTime.length() > 0) {
                    statusKey = "active";
                    statusMap = getLivingStatus(map, "active");
                    statusTime = statusMap.get("showTime");
                    startTime = statusTime;
                } else if (voteTime != null && !"null".equalsIgnoreCase(voteTime) && voteTime.length() > 0) {
                    statusKey = "vote";
                    statusMap = getLivingStatus(map, "vote");
                    statusTime = statusMap.get("showTime");
                    startTime = statusTime;
                } else if (askStartTime == null || "null".equalsIgnoreCase(askStartTime) || askStartTime.length() <= 0) {
                    statusKey = "";
                    startTime = activityStartTime;
                    statusTime = activityEndTime;
                    statusMap = new HashMap<>();
                } else {
                    statusKey = "ask";
                    statusMap = getLivingStatus(map, "ask");
                    statusTime = statusMap.get("showTime");
                    startTime = statusTime;
                }

                vh.tvNewsItemType.setVisibility(View.VISIBLE);
                AppLog.i("AAAAAAAAAA:", "" + map.get("title"));
                // State labels are written to both the bar label and the corner label. The corner
                // label is shown only for hidden-title items that pass isActivityOrVoteItem.
                if (!StringUtils2.isEmpty(statusMap.get("livingStatus"))) {
                    if ("0".equals(statusMap.get("livingStatus"))) {//未开始
                        vh.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                        vh.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                        if (theme.themeGray == 1) {
                            vh.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            vh.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            vh.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                            vh.tv_news_item_type_angle.setBackgroundDrawable(voice_video_bg);
                        } else {
                            vh.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            vh.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.white));
                            vh.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                            vh.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_pre_start);
                        }
                        if (!StringUtils2.isEmpty(statusTime)) {
                            vh.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            if (isHidTitle && isActivityOrVoteItem(map)) {
                                vh.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                            // Items that have not started show the span until the start; running
                            // and finished items show the span until the end.
                            vh.tvNewsItemPublishTime.setText(startTime + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            vh.tv_news_item_living_time_angle.setText(startTime + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(statusMap.get("livingStatus"))) {//正在进行
                        vh.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                        vh.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                        if (theme.themeGray == 1) {
                            vh.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            vh.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            vh.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                            vh.tv_news_item_type_angle.setBackgroundDrawable(voice_video_bg);
                        } else {
                            vh.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            vh.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.white));
                            vh.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                            vh.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_starting);
                        }
                        if (!StringUtils2.isEmpty(statusTime)) {
                            vh.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            if (isHidTitle && isActivityOrVoteItem(map)) {
                                vh.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                            vh.tvNewsItemPublishTime.setText(statusTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            vh.tv_news_item_living_time_angle.setText(statusTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        // Running ask items relabel only the bar label; the corner keeps the
                        // generic running text.
                        if ("ask".equalsIgnoreCase(statusKey)) {//提问
                            vh.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                        }
                    } else if (statusMap.get("livingStatus").equals("2")) {//已结束
                        if ("active".equalsIgnoreCase(statusKey)) {//活动
                            vh.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                            vh.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(statusKey)) {//投票
                            vh.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                            vh.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("ask".equalsIgnoreCase(statusKey)) {//提问
                            vh.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                        }
                        if (theme.themeGray == 1) {
                            vh.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                            vh.tv_news_item_type_angle.setBackgroundDrawable(voice_video_bg);
                            vh.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            vh.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            vh.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                            vh.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_ending);
                            vh.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            vh.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.white));
                        }
                        if (!StringUtils2.isEmpty(statusTime)) {
                            vh.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            if (isHidTitle && isActivityOrVoteItem(map)) {
                                vh.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                            vh.tvNewsItemPublishTime.setText(statusTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            vh.tv_news_item_living_time_angle.setText(statusTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        // These GONE calls run after the block above, so finished items end with
                        // both time views hidden.
                        vh.tvNewsItemPublishTime.setVisibility(View.GONE);
                        vh.tv_news_item_living_time_angle.setVisibility(View.GONE);
                    } else {
                        if ("active".equalsIgnoreCase(statusKey)) {//活动
                            vh.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
                        } else if ("vote".equalsIgnoreCase(statusKey)) {//投票
                            vh.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                        } else if ("ask".equalsIgnoreCase(statusKey)) {//提问
                            vh.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                        }
                    }
                    // In list style 2 the corner label becomes a pill of radius 30 in the accent
                    // colour.
                    if (isHidTitle && isActivityOrVoteItem(map) && context.getResources().getInteger(R.integer.news_list_style) == 2) {
                        vh.tv_news_item_type_angle.setBackgroundDrawable(DrawableUtils.createRoundRect(30, accentColor, accentColor, 1));
                    }
                } else {
                    vh.tv_news_item_living_time_angle.setVisibility(View.GONE);
                    vh.tv_news_item_type_angle.setVisibility(View.GONE);
                    vh.tvNewsItemType.setVisibility(View.GONE);
                }

                // On hidden-title event items the tag also appears as a black corner badge.
                if (!StringUtils2.isEmpty(mTag)) {
                    vh.tvNewsItemTag.setVisibility(View.VISIBLE);
                    vh.tvNewsItemTag.setText(mTag);
                    if (isHidTitle && isActivityOrVoteItem(map)) {
                        vh.news_style_angle.setBackgroundDrawable(DrawableUtils.createRoundRect(0, Color.BLACK, Color.BLACK, 1));
                        vh.news_style_angle.setVisibility(View.VISIBLE);
                        vh.news_style_angle.setText(mTag);
                    } else {
                        vh.news_style_angle.setVisibility(View.GONE);
                    }
                } else {
                    vh.tvNewsItemTag.setVisibility(View.GONE);
                    vh.news_style_angle.setVisibility(View.GONE);
                }

                vh.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(mCopyright) && mCopyright.equals("1")) {
                    applyThemeBorder(vh.tvNewsItemCopyright);
                }

                if (isTripleGraph && mArticleType != null && mArticleType.equals("0")) {
                    vh.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    vh.new_style_images_1.setAdjustViewBounds(true);
                    // Flags "1" and "2" both load pictures here; a missing picture shows a
                    // placeholder instead of hiding the cell.
                    if ("1".equals(defaultImageFlag) || "2".equals(defaultImageFlag)) {
                        if (!StringUtils2.isEmpty(headImageUrlOne)) {
                            if (!loadNetworkImages) {
                                vh.new_style_images_1.setImageDrawable(defaultImageDrawable);
                            } else {
                                Glide.with(context).load(headImageUrlOne + (headImageUrlOne != null && (headImageUrlOne.endsWith(".gif") || headImageUrlOne.endsWith(".GIF")) ? imageSuffixGifAlt : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultImageDrawable).into(vh.new_style_images_1);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(vh.new_style_images_1);
                                }
                            }
                        } else {
                            vh.new_style_images_1.setImageDrawable(defaultImageDrawable);
                        }
                    } else {
                        vh.new_style_images_1.setImageDrawable(defaultImageDrawable);
                    }

                    vh.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    vh.new_style_images_2.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag) || "2".equals(defaultImageFlag)) {
                        if (!StringUtils2.isEmpty(headImageUrlTwo)) {
                            if (!loadNetworkImages) {
                                vh.new_style_images_2.setImageDrawable(defaultImageDrawable);
                            } else {
                                Glide.with(context).load(headImageUrlTwo + (headImageUrlTwo != null && (headImageUrlTwo.endsWith(".gif") || headImageUrlTwo.endsWith(".GIF")) ? imageSuffixGifAlt : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultImageDrawable).into(vh.new_style_images_2);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(vh.new_style_images_2);
                                }
                            }
                        } else {
                            vh.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        vh.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }

                    vh.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    vh.new_style_images_3.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag) || "2".equals(defaultImageFlag)) {
                        if (!StringUtils2.isEmpty(headImageUrlThree)) {
                            if (!loadNetworkImages) {
                                vh.new_style_images_3.setImageDrawable(defaultImageDrawable);
                            } else {
                                Glide.with(context).load(headImageUrlThree + (headImageUrlThree != null && (headImageUrlThree.endsWith(".gif") || headImageUrlThree.endsWith(".GIF")) ? imageSuffixGifAlt : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultImageDrawable).into(vh.new_style_images_3);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(vh.new_style_images_3);
                                }
                            }
                        } else {
                            vh.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        vh.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }
                }
                vh.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // With a picture, bigPic 1 gives scale 5, and any other value, including one
                // carried over in bigPicMode, gives 3. Scale 3 requests 720x240 (3:1) with
                // smallPlaceholder, and scale 5 requests 720x405 (16:9) with bigPlaceholder; the
                // same drawable serves for load errors.
                if (!StringUtils2.isEmpty(headImageUrlOne)) {
                    vh.imgNewsItemBigImage.setVisibility(View.VISIBLE);
                    if (!StringUtils2.isEmpty(MapUtils.getString(map, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(map, "bigPic"));
                    }
                    int sizeScale;
                    if (bigPicMode == 2 || bigPicMode != 1) {
                        sizeScale = 3;
                    } else {
                        sizeScale = 5;
                    }
                    AppLog.v("NewsAdapter", "NewsAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);
                    vh.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));

                    String imageUrl = headImageUrlOne + (headImageUrlOne != null && (headImageUrlOne.endsWith(".gif")
                            || headImageUrlOne.endsWith(".GIF")) ?
                            (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0") :
                            (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                    if (!loadNetworkImages) {
                        vh.imgNewsItemBigImage.setImageDrawable(sizeScale == 3 ? smallPlaceholder : bigPlaceholder);
                    } else {
                        Glide.with(context).load(imageUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(sizeScale == 3 ? smallPlaceholder : bigPlaceholder)
                                .error(sizeScale == 3 ? smallPlaceholder : bigPlaceholder)
                                .into(vh.imgNewsItemBigImage);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(vh.imgNewsItemBigImage);
                        }
                    }
                } else {
                    // Without a picture only a placeholder is shown. bigPic 0 or 2 gives scale 3
                    // and 1 gives 5; any other value gives 0, which shows bigPlaceholder.
                    if (!StringUtils2.isEmpty(MapUtils.getString(map, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(map, "bigPic"));
                    }
                    int sizeScale = 0;
                    if (bigPicMode == 2 || bigPicMode == 0) {
                        sizeScale = 3;
                    } else if (bigPicMode == 1) {
                        sizeScale = 5;
                    }
                    vh.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));
                    vh.imgNewsItemBigImage.setImageDrawable(sizeScale == 3 ? smallPlaceholder : bigPlaceholder);
                }

                if (mArticleType != null && mArticleType.equals("2")) {
                    vh.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    vh.imgNewsItemTag.setVisibility(View.GONE);
                }

                // Any non-empty audio URL gives the voice icon here, whereas small rows require an
                // mp3 ending.
                String audioUrl = map.get("音频文件");
                if (audioUrl != null && audioUrl.length() > 0) {
                    vh.imgNewsItemTag.setVisibility(View.VISIBLE);
                    vh.imgNewsItemTag.setBackgroundDrawable(voiceplayicon);
                } else {
                    vh.imgNewsItemTag.setBackgroundDrawable(videoplayicon);
                }

                vh.tvNewsItemLivingTime.setVisibility(View.GONE);
                // This runs after the status block, so tvNewsItemType ends visible even for items
                // without status. The corner label depends on isHidTitle and isActivityOrVoteItem.
                vh.tvNewsItemType.setVisibility(View.VISIBLE);
                if (isHidTitle && isActivityOrVoteItem(map)) {
                    vh.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                } else {
                    vh.tv_news_item_type_angle.setVisibility(View.GONE);
                }

                if (ArticleReadHelper.isRead(context, MapUtils.get(map, "fileID"))) {
                    vh.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    vh.new_style_item_title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    vh.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    vh.new_style_item_title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                if (theme.themeGray == 1) {
                    vh.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    vh.tvNewsItemTag.setTextColor(accentColor);
                }

                if (dividerStyle == 0) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vh.newsItemBigTopView.getLayoutParams();
                    linearParams.height = ViewUtils.dp2px(context, 0.5F);
                    linearParams.rightMargin = ViewUtils.dp2px(context, 8.0F);
                    linearParams.leftMargin = ViewUtils.dp2px(context, 8.0F);
                    vh.newsItemBigTopView.setLayoutParams(linearParams);
                } else if (dividerStyle == 2) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vh.newsItemBigTopView.getLayoutParams();
                    linearParams.height = ViewUtils.dp2px(context, 4.0F);
                    linearParams.rightMargin = ViewUtils.dp2px(context, 0.0F);
                    linearParams.leftMargin = ViewUtils.dp2px(context, 0.0F);
                    vh.newsItemBigTopView.setLayoutParams(linearParams);
                } else {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vh.newsItemBigTopView.getLayoutParams();
                    linearParams.height = ViewUtils.dp2px(context, 1.0F);
                    linearParams.rightMargin = ViewUtils.dp2px(context, 0.0F);
                    linearParams.leftMargin = ViewUtils.dp2px(context, 0.0F);
                    vh.newsItemBigTopView.setLayoutParams(linearParams);
                }
                titleView = mTitleView;
                break;
            }
            case 8: {
                AppLog.v("NewsAdapter", "NewsAdapter-TYPES_8-viewHolderAd:" + map.toString());
                // Ad rows (type 8). The ad marker uses grey or the accent colour.
                viewHolderAd.tvNewsItemTitle.setText(StringUtils2.formatText(mTitle));
                TextView mTitleView = viewHolderAd.tvNewsItemTitle;
                if (theme.themeGray == 1) {
                    viewHolderAd.tvNewsItemTitleAd.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolderAd.tvNewsItemTitleAd.setTextColor(accentColor);
                }

                viewHolderAd.imgNewsItemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                if (!StringUtils2.isEmpty(headImageUrl)) {
                    String imageUrl = headImageUrl;
                    // Non-GIF ads take their ratio from sizeScale, 3 by default and 3 on a parse
                    // failure, and get the 720x240 webp resize. GIF URLs are loaded as given, and
                    // the ratio code from an earlier bind stays.
                    if (!imageUrl.endsWith(".gif") && !imageUrl.endsWith(".GIF")) {
                        int sizeScale;
                        if (map != null && !StringUtils2.isEmpty(MapUtils.getString(map, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt(map.get("sizeScale"));
                            } catch (Exception e) {
                                sizeScale = 3;
                            }
                        } else {
                            sizeScale = 3;
                        }
                        viewHolderAd.layoutAdRatio.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));
                        imageUrl = imageUrl + (imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp");
                    }
                    if (!loadNetworkImages) {
                        viewHolderAd.imgNewsItemImage.setImageDrawable(smallPlaceholder);
                    } else {
                        Glide.with(context).load(imageUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(smallPlaceholder).into(viewHolderAd.imgNewsItemImage);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(viewHolderAd.imgNewsItemImage);
                        }
                    }
                } else {
                    viewHolderAd.imgNewsItemImage.setImageDrawable(smallPlaceholder);
                }

                if (dividerStyle == 0) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
                    linearParams.height = ViewUtils.dp2px(context, 0.5F);
                    linearParams.rightMargin = ViewUtils.dp2px(context, 8.0F);
                    linearParams.leftMargin = ViewUtils.dp2px(context, 8.0F);
                    viewHolderAd.vSubHomeAd.setLayoutParams(linearParams);
                } else if (dividerStyle == 2) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
                    linearParams.height = ViewUtils.dp2px(context, 4.0F);
                    linearParams.rightMargin = ViewUtils.dp2px(context, 0.0F);
                    linearParams.leftMargin = ViewUtils.dp2px(context, 0.0F);
                    viewHolderAd.vSubHomeAd.setLayoutParams(linearParams);
                } else {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
                    linearParams.height = ViewUtils.dp2px(context, 1.0F);
                    linearParams.rightMargin = ViewUtils.dp2px(context, 0.0F);
                    linearParams.leftMargin = ViewUtils.dp2px(context, 0.0F);
                    viewHolderAd.vSubHomeAd.setLayoutParams(linearParams);
                }
                titleView = mTitleView;
                break;
            }
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15: {
                AppLog.v("zzz", "NewsAdapter-TYPEtv_news_item_living_timeS_0123467_BIG-viewHolderBig:" + map.toString());
                // Big layouts for types 9 to 15. isHidTitle "1" hides the text bar, shows the
                // shade, and turns the tag into a black badge. List style 2 rounds the image,
                // shade and shadow by 10 px; the array holds an x and a y radius for each of the
                // four corners.
                final ViewHolderBig vh = viewHolderBig;
                boolean isHidTitles = false;
                if (map.containsKey("isHidTitle") && map.get("isHidTitle").equalsIgnoreCase("1")) {
                    isHidTitles = true;
                }
                if (isHidTitles) {
                    vh.news_bottom_layout.setVisibility(View.GONE);
                    vh.bottom_shape.setVisibility(View.VISIBLE);
                    if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
                        vh.imgNewsItemBigImage.setCornerRadius(10, 10);
                        ((GradientDrawable) vh.bottom_shape.getBackground()).setCornerRadii(new float[]{10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F});
                        ((GradientDrawable) vh.nor_top_shadow2.getBackground()).setCornerRadii(new float[]{10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F});
                    } else {
                        ((GradientDrawable) vh.bottom_shape.getBackground()).setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
                    }
                    vh.new_style_top_margin.setVisibility(View.VISIBLE);
                    vh.new_style_bottom_margin.setVisibility(View.VISIBLE);
                    if (StringUtils2.isEmpty(mTag)) {
                        vh.news_style_angle.setVisibility(View.GONE);
                    } else {
                        vh.news_style_angle.setText(mTag);
                        vh.news_style_angle.setVisibility(View.VISIBLE);
                        vh.news_style_angle.setBackgroundDrawable(DrawableUtils.createRoundRect(0, Color.BLACK, Color.BLACK, 1));
                    }

                    // Event-like items show both corner labels and the shade. A special (type 12)
                    // with a hidden title shows only the type corner, with a fixed label. Anything
                    // else hides them.
                    if (isActivityOrVoteItem(map)) {
                        vh.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                        vh.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                        vh.bottom_shape.setVisibility(View.VISIBLE);
                    } else if (isHidTitles && type == 12) {
                        vh.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                        vh.tv_news_item_living_time_angle.setVisibility(View.GONE);
                        vh.bottom_shape.setVisibility(View.VISIBLE);
                        vh.tv_news_item_type_angle.setText("专题");
                    } else {
                        vh.tv_news_item_type_angle.setVisibility(View.GONE);
                        vh.tv_news_item_living_time_angle.setVisibility(View.GONE);
                        vh.bottom_shape.setVisibility(View.GONE);
                    }
                } else {
                    vh.imgNewsItemBigImage.setCornerRadius(0, 0);
                    vh.news_bottom_layout.setVisibility(View.VISIBLE);
                    vh.new_style_top_margin.setVisibility(View.GONE);
                    vh.new_style_bottom_margin.setVisibility(View.GONE);
                    vh.news_style_angle.setVisibility(View.GONE);
                    vh.tv_news_item_type_angle.setVisibility(View.GONE);
                    vh.tv_news_item_living_time_angle.setVisibility(View.GONE);
                    vh.bottom_shape.setVisibility(View.GONE);
                    ((GradientDrawable) vh.bottom_shape.getBackground()).setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
                }
                vh.tvNewsItemTitle.setText(StringUtils2.formatText(mTitle));
                TextView mTitleView = vh.tvNewsItemTitle;
                // Live rows (articleType "6") follow showLiveReadCount for read counts; all others follow
                // showReadCount.
                if (mArticleType != null && mArticleType.equals("6")) {
                    vh.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    vh.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                vh.tvReadCount.setText(mCountRead);
                // Specials prefer realPublishTime. The time goes to both the bar and the corner.
                if (mArticleType != null && mArticleType.equals("3") && !StringUtils2.isEmpty(mRealPublishTime)) {
                    vh.tvNewsItemPublishTime.setText(mRealPublishTime);
                    vh.tv_news_item_living_time_angle.setText(mRealPublishTime);
                } else if (!StringUtils2.isEmpty(mPublishTime)) {
                    vh.tvNewsItemPublishTime.setText(mPublishTime);
                    vh.tv_news_item_living_time_angle.setText(mPublishTime);
                }

                vh.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                vh.tv_news_item_living_time_angle.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                if (!StringUtils2.isEmpty(mTag)) {
                    vh.tvNewsItemTag.setVisibility(View.VISIBLE);
                    vh.tvNewsItemTag.setText(mTag);
                } else {
                    vh.tvNewsItemTag.setVisibility(View.GONE);
                }
                vh.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(mCopyright) && mCopyright.equals("1")) {//版权申明
                    applyThemeBorder(vh.tvNewsItemCopyright);
                }

                // These run after the visibility lines above, so the corner time stays hidden
                // unless the live branch shows it again.
                vh.tvNewsItemLivingTime.setVisibility(View.GONE);
                vh.tv_news_item_living_time_angle.setVisibility(View.GONE);
                vh.tvNewsLivingReminder.setVisibility(View.GONE);
                if (mArticleType != null && mArticleType.equals("3")) {
                    vh.tvNewsItemType.setVisibility(View.VISIBLE);
                    vh.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                    if (theme.themeGray == 1) {
                        vh.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        vh.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                    } else if (theme.themeGray == 0) {
                        vh.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                        voice_video_bg.setColor(Color.parseColor(theme.themeColor));
                        vh.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                    } else {
                        vh.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                    }
                } else if (mArticleType != null && mArticleType.equals("6")) {
                    // Live items take their labels from getLivingStatus, as small live rows do,
                    // but the reminder button stays hidden in every state. The click listener is
                    // still attached in state "0".
                    HashMap<String, String> statusMap = getLivingStatus(map, "living");//获取直播状态
                    if (!StringUtils2.isEmpty(statusMap.get("livingStatus"))) {
                        vh.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        if (isHidTitles && isActivityOrVoteItem(map)) {
                            vh.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                        }
                        vh.tvNewsItemLivingTime.setText(statusMap.get("showTime")
                                + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        vh.tv_news_item_living_time_angle.setText(statusMap.get("showTime")
                                + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        vh.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                        vh.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                        vh.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                        vh.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                        if ("0".equals(statusMap.get("livingStatus"))) {
                            vh.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            vh.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            if (theme.themeGray == 1) {
                                vh.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                                vh.tv_news_item_type_angle.setBackgroundDrawable(voice_video_bg);
                                vh.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                vh.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                vh.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                vh.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_pre_start);
                            }
                            vh.tvNewsLivingReminder.setVisibility(View.GONE);
                            if (!ReminderAlarms.isAlarmSet(context, Integer.valueOf(map.get("fileID")))) {
                                vh.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                            } else {
                                vh.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                            }
                            TextView reminderView = vh.tvNewsLivingReminder;
                            reminderView.setOnClickListener(new ReminderClickListener(reminderView, map));
                        } else if ("1".equals(statusMap.get("livingStatus"))) {
                            vh.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            vh.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            if (theme.themeGray == 1) {
                                vh.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                                vh.tv_news_item_type_angle.setBackgroundDrawable(voice_video_bg);
                                vh.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                vh.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                vh.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                vh.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_starting);
                            }
                            vh.tvNewsLivingReminder.setVisibility(View.GONE);
                            vh.tvNewsItemLivingTime.setText(statusMap.get("showTime")
                                    + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            vh.tv_news_item_living_time_angle.setText(statusMap.get("showTime")
                                    + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        } else if ("2".equals(statusMap.get("livingStatus"))) {
                            vh.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            vh.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            vh.tvNewsItemLivingTime.setVisibility(View.GONE);
                            vh.tv_news_item_living_time_angle.setVisibility(View.GONE);
                            if (theme.themeGray == 1) {
                                vh.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                                vh.tv_news_item_type_angle.setBackgroundDrawable(voice_video_bg);
                                vh.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                vh.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                vh.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                vh.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_ending);
                            }
                            vh.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {
                            vh.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            vh.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (theme.themeGray == 1) {
                                vh.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                                vh.tv_news_item_type_angle.setBackgroundDrawable(voice_video_bg);
                                vh.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                vh.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                vh.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                vh.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.white));
                                vh.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                vh.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            }
                            vh.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        vh.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        vh.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        if (theme.themeGray == 1) {
                            vh.tvNewsItemType.setBackgroundDrawable(voice_video_bg);
                            vh.tv_news_item_type_angle.setBackgroundDrawable(voice_video_bg);
                            vh.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            vh.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            vh.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            vh.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.white));
                            vh.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            vh.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                        }
                    }
                    vh.tvNewsItemType.setVisibility(View.VISIBLE);
                    if (isHidTitles && isActivityOrVoteItem(map)) {
                        vh.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                    }
                    vh.tvNewsItemPublishTime.setVisibility(View.GONE);
                    if (isHidTitles && isActivityOrVoteItem(map) && context.getResources().getInteger(R.integer.news_list_style) == 2) {
                        vh.tv_news_item_type_angle.setBackgroundDrawable(DrawableUtils.createRoundRect(30, accentColor, accentColor, 1));
                    }
                } else {
                    vh.tvNewsItemType.setVisibility(View.GONE);
                    vh.tv_news_item_type_angle.setVisibility(View.GONE);
                }

                vh.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                vh.imgNewsItemBigImage.setAdjustViewBounds(true);

                // With a picture the scale defaults to 5, and only bigPic 2 gives 3, so bigPic 1
                // requests 720x405. In type 7, by contrast, every value other than 1 gives 3.
                if (!StringUtils2.isEmpty(headImageUrlOne)) {
                    int sizeScale = 5;
                    if (!StringUtils2.isEmpty(MapUtils.getString(map, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(map, "bigPic"));
                    }
                    if (bigPicMode == 2) {
                        sizeScale = 3;
                    }
                    AppLog.v("NewsAdapter", "NewsAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);
                    vh.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));

                    String imageUrl = headImageUrlOne + (headImageUrlOne != null && (headImageUrlOne.endsWith(".gif")
                            || headImageUrlOne.endsWith(".GIF")) ?
                            (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0") :
                            (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));

                    if (!loadNetworkImages) {
                        vh.imgNewsItemBigImage.setImageDrawable(sizeScale == 3 ? smallPlaceholder : bigPlaceholder);
                    } else {
                        Glide.with(context).load(imageUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(sizeScale == 3 ? smallPlaceholder : bigPlaceholder)
                                .error(sizeScale == 3 ? smallPlaceholder : bigPlaceholder)
                                .into(vh.imgNewsItemBigImage);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(vh.imgNewsItemBigImage);
                        }
                        vh.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        vh.imgNewsItemBigImage.setAdjustViewBounds(true);
                    }
                } else {
                    // Without a picture the placeholder rules are the same as in type 7: 0 or 2
                    // gives scale 3, 1 gives 5, and other values 0.
                    if (!StringUtils2.isEmpty(MapUtils.getString(map, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(map, "bigPic"));
                    }
                    int sizeScale = 0;
                    if (bigPicMode == 2 || bigPicMode == 0) {
                        sizeScale = 3;
                    } else if (bigPicMode == 1) {
                        sizeScale = 5;
                    }
                    vh.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));
                    vh.imgNewsItemBigImage.setImageDrawable(sizeScale == 3 ? smallPlaceholder : bigPlaceholder);
                }

                if (mArticleType != null && mArticleType.equals("2")) {
                    vh.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    vh.imgNewsItemTag.setVisibility(View.GONE);
                }

                String audioUrl = map.get("音频文件");
                if (audioUrl != null && audioUrl.length() > 0) {//音频
                    vh.imgNewsItemTag.setVisibility(View.VISIBLE);
                    vh.imgNewsItemTag.setBackgroundDrawable(voiceplayicon);
                } else {
                    vh.imgNewsItemTag.setBackgroundDrawable(videoplayicon);
                }

                if (ArticleReadHelper.isRead(context, MapUtils.get(map, "fileID"))) {
                    vh.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    vh.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                if (!StringUtils2.isEmpty(mArticleType) && mArticleType.equals("3")) {
                    if (ArticleReadHelper.isRead(context, MapUtils.get(map, "fileID"))) {
                        vh.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        vh.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }

                if (theme.themeGray == 1) {
                    vh.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    vh.tvNewsLivingReminder.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    vh.tvNewsItemTag.setTextColor(accentColor);
                    vh.tvNewsLivingReminder.setBackgroundColor(accentColor);
                }

                if (dividerStyle == 0) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vh.newsItemBigTopView.getLayoutParams();
                    linearParams.height = ViewUtils.dp2px(context, 0.5F);
                    linearParams.rightMargin = ViewUtils.dp2px(context, 8.0F);
                    linearParams.leftMargin = ViewUtils.dp2px(context, 8.0F);
                    vh.newsItemBigTopView.setLayoutParams(linearParams);
                } else if (dividerStyle == 2) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vh.newsItemBigTopView.getLayoutParams();
                    linearParams.height = ViewUtils.dp2px(context, 4.0F);
                    linearParams.rightMargin = ViewUtils.dp2px(context, 0.0F);
                    linearParams.leftMargin = ViewUtils.dp2px(context, 0.0F);
                    vh.newsItemBigTopView.setLayoutParams(linearParams);
                } else {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vh.newsItemBigTopView.getLayoutParams();
                    linearParams.height = ViewUtils.dp2px(context, 1.0F);
                    linearParams.rightMargin = ViewUtils.dp2px(context, 0.0F);
                    linearParams.leftMargin = ViewUtils.dp2px(context, 0.0F);
                    vh.newsItemBigTopView.setLayoutParams(linearParams);
                }

                // Inline play applies only to video rows (type 11) while the small-window resource
                // is on. bigPic other than 1 shows a centre icon that forwards taps to the row;
                // bigPic 1 shows the play button and plays in place. Integer.valueOf needs bigPic
                // to be an integer string here.
                boolean smallWindowPlayer = context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer);
                if (Integer.valueOf(MapUtils.getString(map, "bigPic")) != 1 && type == 11 && smallWindowPlayer) {
                    // 非大图模式：点击图标等同点击整条
                    vh.center_play_icon.setVisibility(View.VISIBLE);
                    vh.small_player_layout.setVisibility(View.GONE);
                    // The icon and the image call performClick on the row, which runs the
                    // ColumnClickListener set at the end of getView.
                    final View finalConvertView = convertView;
                    vh.center_play_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalConvertView.performClick();
                        }
                    });
                    vh.imgNewsItemBigImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalConvertView.performClick();
                        }
                    });
                } else if (Integer.valueOf(MapUtils.getString(map, "bigPic")) == 1 && type == 11 && smallWindowPlayer) {
                    //新闻直播 视频采用小窗播放
                    vh.center_play_icon.setVisibility(View.GONE);
                    vh.small_player_layout.setVisibility(View.VISIBLE);
                    // videoTime must be numeric when present. A value above 0 is shown formatted
                    // in the bottom-right corner.
                    if (!StringUtils2.isEmpty(dataList.get(index).get("videoTime")) && Long.valueOf(dataList.get(index).get("videoTime")) > 0L) {
                        vh.right_bottom_time.setVisibility(View.VISIBLE);
                        vh.right_bottom_time.setText(DateUtils.formatDuration(Long.valueOf(dataList.get(index).get("videoTime"))));
                    } else {
                        vh.right_bottom_time.setVisibility(View.GONE);
                    }
                    final String videoUrl = dataList.get(index).get("videoUrl");
                    final int fileID = Integer.valueOf(dataList.get(index).get("fileID"));
                    final String playTitle = mTitle;
                    // An empty listener makes the image consume taps, so a tap on the thumbnail
                    // opens nothing.
                    vh.imgNewsItemBigImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    vh.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Playing: remember the index, log an action for logged-in users on
                            // unread items, and pause article audio. Then build a player into this
                            // row, record its views for getContentView and getCurrentView, and
                            // hand the source to the new player.
                            playingIndex = index;
                            if (ReaderApplication.getInstace().isLogins && !ArticleReadHelper.isRead(context, fileID)) {
                                Account account = getAccount();
                                if (account != null) {
                                    ActionLogger.getInstance().record("5", "" + account.getUid());
                                }
                            }
                            pauseAudio();
                            setupVideoPlayer(vh, playTitle);
                            NewsAdapter.setContentView(NewsAdapter.this, vh.newsItemBigTopView);
                            NewsAdapter.setCurrentView(NewsAdapter.this, vh.news_item_big_top_view2);
                            NewsAdapter adapter = NewsAdapter.this;
                            adapter.playVideo(NewsAdapter.playerViewOf(adapter), videoUrl, playTitle);
                        }
                    });
                } else {
                    vh.small_player_layout.setVisibility(View.GONE);
                    vh.center_play_icon.setVisibility(View.GONE);
                }
                titleView = mTitleView;
                break;
            }
            case 16:
                // A new grid is built on every bind and replaces the container's children. This
                // case returns early, so the strip row gets no row click listener.
                if (columns != null && columns.size() > 0) {
                    AppLog.i("栏目测试", columns.toString());
                    ViewPagerGridView viewSubColumn = new ViewPagerGridView(context, columns, columnStyle, colLifeBackground, dividerStyle);
                    if (viewHolderSubColumn.layoutGallery != null) {
                        viewHolderSubColumn.layoutGallery.removeAllViews();
                    }
                    if (viewHolderSubColumn.layoutGallery.getChildCount() < 1) {
                        viewHolderSubColumn.layoutGallery.addView(viewSubColumn);
                    }
                } else {
                    viewHolderSubColumn.layoutGallery.setVisibility(View.GONE);
                }
                return convertView;
            case 18:
                // Without noticeJson the row keeps whatever it showed before. The marquee is
                // stopped before it is refilled.
                if (mNotice != null) {
                    quickViewHolder.quickMarquee.stopScroll();
                    final NoticeColumn noticeColumn = NoticeColumn.objectFromData(mNotice);
                    if (noticeColumn.getColumn().getNoticeType() == 2) {//快讯类型为全部滚动图片
                        quickViewHolder.newsListQuickMarqueeItem.setVisibility(View.VISIBLE);
                        quickViewHolder.newsListQuickNormalItem.setVisibility(View.GONE);
                        quickViewHolder.vQuickTop.setVisibility(View.VISIBLE);
                        Glide.with(context).load(noticeColumn.getColumn().getImgUrl())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.new_list_quick_item_image).centerCrop().into(quickViewHolder.imgQuickMarquee);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(quickViewHolder.imgQuickMarquee);
                        }

                        List<String> list = new ArrayList<>();
                        context.getResources().getInteger(R.integer.news_list_quick_number);
                        // At most noticeCount titles are shown, fewer if the list is shorter: a
                        // count of 5 with 3 notices shows 3.
                        int needShowNum = noticeColumn.getColumn().getNoticeCount();
                        int realListNum = noticeColumn.getList().size();
                        if (realListNum >= needShowNum) {
                            for (int i3 = 0; i3 < needShowNum; i3++) {
                                list.add(noticeColumn.getList().get(i3).getTitle());
                            }
                        } else {
                            for (int i3 = 0; i3 < realListNum; i3++) {
                                list.add(noticeColumn.getList().get(i3).getTitle());
                            }
                        }
                        quickViewHolder.quickMarquee.setOnClickListener(quickViewHolder.quickMarquee);
                        quickViewHolder.quickMarquee.showNotices(list);
                        quickViewHolder.quickMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The tapped notice is converted to a map with parseJsonToMap so it
                                // opens through the same openArticle path as list rows. A null map
                                // opens nothing.
                                String json = new Gson().toJson(noticeColumn.getList().get(position));
                                HashMap article = parseJsonToMap(json);
                                if (article != null) {
                                    NewsAdapter.openArticle(NewsAdapter.this, null, article);
                                }
                            }
                        });
                        // The image and the more button open the notice column list.
                        // ClickUtils.isFastClick filters repeated taps.
                        quickViewHolder.imgQuickMarquee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                        if (realListNum > 1) {
                            quickViewHolder.txtMoreQuick.setVisibility(View.VISIBLE);
                            quickViewHolder.txtMoreQuick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickUtils.isFastClick()) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                        intent.putExtras(bundle);
                                        intent.setClass(context, NewsColumnListActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            quickViewHolder.txtMoreQuick.setVisibility(View.GONE);
                        }
                    } else {
                        quickViewHolder.newsListQuickMarqueeItem.setVisibility(View.GONE);
                        quickViewHolder.newsListQuickNormalItem.setVisibility(View.VISIBLE);
                        // Non-marquee notices: the column name is cut to 6 characters and each tag
                        // to 3. getList must hold at least articleSize entries, because items 0 to
                        // 2 are read by index.
                        String title = noticeColumn.getColumn().getColumnName();
                        if (title.length() > 6) {
                            title = title.substring(0, 6);
                        }
                        String tag1 = noticeColumn.getList().get(0).getTag();
                        if (tag1 != null && tag1.length() > 3) {
                            tag1 = tag1.substring(0, 3);
                        }

                        quickViewHolder.vQuickTop.setVisibility(View.VISIBLE);
                        quickViewHolder.tvQuickTitle.setText(title);
                        if (theme.themeGray == 1) {
                            quickViewHolder.vQuickTitle.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            quickViewHolder.vQuickTitle.setBackgroundColor(accentColor);
                        }

                        // articleSize 3 or more shows three items and the more button; 2 shows two
                        // and 1 shows one. Tag backgrounds are cast to GradientDrawable and
                        // restroked in grey or the accent colour.
                        if (noticeColumn.getColumn().getArticleSize() >= 3) {
                            //显示更多
                            quickViewHolder.layQuickMore.setVisibility(View.VISIBLE);
                            //显示前三条
                            quickViewHolder.layQuickItem3.setVisibility(View.VISIBLE);
                            quickViewHolder.layQuickItem2.setVisibility(View.VISIBLE);
                            quickViewHolder.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                            quickViewHolder.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                            quickViewHolder.tvQuickItem3.setText(noticeColumn.getList().get(2).getTitle());

                            quickViewHolder.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                            quickViewHolder.tvQuickTag2.setVisibility(noticeColumn.getList().get(1).getTag() != null && !noticeColumn.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                            quickViewHolder.tvQuickTag3.setVisibility(noticeColumn.getList().get(2).getTag() != null && !noticeColumn.getList().get(2).getTag().equals("") ? View.VISIBLE : View.GONE);
                            String tag2 = noticeColumn.getList().get(1).getTag();
                            String tag3 = noticeColumn.getList().get(2).getTag();
                            if (tag2 != null && tag2.length() > 3) {
                                tag2 = tag2.substring(0, 3);
                            }
                            if (tag3 != null && tag3.length() > 3) {
                                tag3 = tag3.substring(0, 3);
                            }

                            quickViewHolder.tvQuickTag1.setText(tag1);
                            quickViewHolder.tvQuickTag2.setText(tag2);
                            quickViewHolder.tvQuickTag3.setText(tag3);

                            quickViewHolder.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String json = new Gson().toJson(noticeColumn.getList().get(1));
                                    HashMap article = parseJsonToMap(json);
                                    if (article != null) {
                                        NewsAdapter.openArticle(NewsAdapter.this, null, article);
                                    }
                                }
                            });
                            quickViewHolder.layQuickItem3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String json = new Gson().toJson(noticeColumn.getList().get(2));
                                    HashMap article = parseJsonToMap(json);
                                    if (article != null) {
                                        NewsAdapter.openArticle(NewsAdapter.this, null, article);
                                    }
                                }
                            });
                            quickViewHolder.layQuickMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickUtils.isFastClick()) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                        intent.putExtras(bundle);
                                        intent.setClass(context, NewsColumnListActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            });

                            if (theme.themeGray == 1) {
                                quickViewHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                quickViewHolder.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                quickViewHolder.tvQuickTag3.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                GradientDrawable bg = (GradientDrawable) quickViewHolder.tvQuickTag1.getBackground();
                                bg.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                GradientDrawable bg2 = (GradientDrawable) quickViewHolder.tvQuickTag2.getBackground();
                                bg2.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                GradientDrawable bg3 = (GradientDrawable) quickViewHolder.tvQuickTag3.getBackground();
                                bg3.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                quickViewHolder.tvQuickTag1.setTextColor(accentColor);
                                quickViewHolder.tvQuickTag2.setTextColor(accentColor);
                                quickViewHolder.tvQuickTag3.setTextColor(accentColor);
                                GradientDrawable bg = (GradientDrawable) quickViewHolder.tvQuickTag1.getBackground();
                                bg.setStroke(1, accentColor);
                                GradientDrawable bg2 = (GradientDrawable) quickViewHolder.tvQuickTag2.getBackground();
                                bg2.setStroke(1, accentColor);
                                GradientDrawable bg3 = (GradientDrawable) quickViewHolder.tvQuickTag3.getBackground();
                                bg3.setStroke(1, accentColor);
                            }
                        } else {
                            //不显示更多
                            quickViewHolder.layQuickMore.setVisibility(View.GONE);
                            quickViewHolder.layQuickItem3.setVisibility(View.GONE);

                            if (noticeColumn.getColumn().getArticleSize() == 2) {
                                //显示前二条
                                String tag2 = noticeColumn.getList().get(1).getTag();
                                if (tag2 != null && tag2.length() > 3) {
                                    tag2 = tag2.substring(0, 3);
                                }
                                quickViewHolder.layQuickItem2.setVisibility(View.VISIBLE);
                                quickViewHolder.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                                quickViewHolder.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());

                                quickViewHolder.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                                quickViewHolder.tvQuickTag2.setVisibility(noticeColumn.getList().get(1).getTag() != null && !noticeColumn.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);

                                quickViewHolder.tvQuickTag1.setText(tag1);
                                quickViewHolder.tvQuickTag2.setText(tag2);
                                quickViewHolder.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String json = new Gson().toJson(noticeColumn.getList().get(1));
                                        HashMap article = parseJsonToMap(json);
                                        if (article != null) {
                                            NewsAdapter.openArticle(NewsAdapter.this, null, article);
                                        }
                                    }
                                });

                                if (theme.themeGray == 1) {
                                    quickViewHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    quickViewHolder.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    GradientDrawable bg = (GradientDrawable) quickViewHolder.tvQuickTag1.getBackground();
                                    bg.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                    GradientDrawable bg2 = (GradientDrawable) quickViewHolder.tvQuickTag2.getBackground();
                                    bg2.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                } else {
                                    quickViewHolder.tvQuickTag1.setTextColor(accentColor);
                                    quickViewHolder.tvQuickTag2.setTextColor(accentColor);
                                    GradientDrawable bg = (GradientDrawable) quickViewHolder.tvQuickTag1.getBackground();
                                    bg.setStroke(1, accentColor);
                                    GradientDrawable bg2 = (GradientDrawable) quickViewHolder.tvQuickTag2.getBackground();
                                    bg2.setStroke(1, accentColor);
                                }
                            } else if (noticeColumn.getColumn().getArticleSize() == 1) {
                                quickViewHolder.layQuickItem2.setVisibility(View.GONE);
                                quickViewHolder.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                                quickViewHolder.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                                quickViewHolder.tvQuickTag1.setText(tag1);

                                if (theme.themeGray == 1) {
                                    quickViewHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    GradientDrawable bg = (GradientDrawable) quickViewHolder.tvQuickTag1.getBackground();
                                    bg.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                } else {
                                    quickViewHolder.tvQuickTag1.setTextColor(accentColor);
                                    GradientDrawable bg = (GradientDrawable) quickViewHolder.tvQuickTag1.getBackground();
                                    bg.setStroke(1, accentColor);
                                }
                            }
                        }

                        // The first item's click is attached whatever articleSize is.
                        quickViewHolder.layQuickItem1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String json = new Gson().toJson(noticeColumn.getList().get(0));
                                HashMap article = parseJsonToMap(json);
                                if (article != null) {
                                    NewsAdapter.openArticle(NewsAdapter.this, null, article);
                                }
                            }
                        });
                    }
                }
                break;
            case 19:
                if (mSpecial != null) {
                    // A special header row both draws itself and resets showReadCount, showLiveReadCount and
                    // showPublishTime for the rows after it.
                    final NewsSpecialDataResponse.ColumnEntity columnEntity = NewsSpecialDataResponse.ColumnEntity.objectFromData(mSpecial);
                    //1.阅读量 动态隐藏所有栏目 一键隐藏1--隐藏 0/null--显示
                    String showAllReadCount = context.getString(R.string.isShowReadCount);
                    String showAllLiveReadCount = context.getString(R.string.isShowLiveReadCount);
                    // The order matches initDisplayFlags, except that the special's own
                    // showColRead takes the place of the list column's.
                    if (theme != null && theme.isHideAllReadCount) {//一键隐藏时
                        showReadCount = false;
                        showLiveReadCount = false;
                    } else if (theme != null && !theme.isHideAllReadCount) {
                        if (columnEntity != null && columnEntity.showColRead != null && columnEntity.showColRead.equals("1")) {//栏目隐藏时
                            showReadCount = false;
                            showLiveReadCount = false;
                        } else {//据配置文件
                            showReadCount = !(!StringUtils2.isEmpty(showAllReadCount) && showAllReadCount.equals("0"));
                            showLiveReadCount = !(!StringUtils2.isEmpty(showAllLiveReadCount) && showAllLiveReadCount.equals("0"));
                        }
                    } else {
                        showReadCount = !StringUtils2.isEmpty(showAllReadCount) && showAllReadCount.equals("0") ? false : !hideReadCount;
                        showLiveReadCount = !StringUtils2.isEmpty(showAllLiveReadCount) && showAllLiveReadCount.equals("0") ? false : !hideReadCount;
                    }
                    //2.发布时间 动态隐藏所有栏目 一键隐藏1--隐藏 0/null--显示
                    String isShowArticlePublishTime = context.getString(R.string.isShowPublishTime);
                    // Publish time: the theme's hide-all switch first, then the special's
                    // showColPubTime "1", then the isShowPublishTime resource "0".
                    if (theme != null && theme.isHideAllPublishDate) {//一键隐藏时
                        showPublishTime = false;
                    } else if (theme != null && !theme.isHideAllPublishDate) {
                        if (columnEntity != null && columnEntity.showColPubTime != null && columnEntity.showColPubTime.equals("1")) {//栏目隐藏时
                            showPublishTime = false;
                        } else {//据配置文件
                            showPublishTime = !(!StringUtils2.isEmpty(isShowArticlePublishTime) && isShowArticlePublishTime.equals("0"));
                        }
                    } else {
                        showPublishTime = !(!StringUtils2.isEmpty(isShowArticlePublishTime) && isShowArticlePublishTime.equals("0"));
                    }
                    if (columnEntity != null) {
                        // The second check below overwrites this block's output in both cases, so
                        // the final text depends only on whether specialSub is present. Example:
                        // specialSub "2", extraCount 5 and name X show "2" and "/5   X".
                        if (mSpecialSub != null && extraCount > 1) {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.VISIBLE);
                            viewHolderSpecial.tvSpecialNum.setText(mSpecialSub);
                            viewHolderSpecial.tvSpecialTitle.setText("/" + extraCount + "    " + columnEntity.getColumnName());
                        } else {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
                            viewHolderSpecial.tvSpecialTitle.setText(columnEntity.getColumnName());
                        }
                        if (mSpecialSub != null) {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.VISIBLE);
                            viewHolderSpecial.tvSpecialNum.setText(mSpecialSub);
                            viewHolderSpecial.tvSpecialTitle.setText("/" + extraCount + "   " + columnEntity.getColumnName());
                            if (theme.themeGray == 1) {
                                viewHolderSpecial.tvSpecialNum.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderSpecial.tvSpecialNum.setTextColor(accentColor);
                            }
                        } else {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
                            viewHolderSpecial.tvSpecialTitle.setText(columnEntity.getColumnName());
                        }
                        //更多
                        viewHolderSpecial.tvSpecialMore.setVisibility(columnEntity.hasMore ? View.VISIBLE : View.INVISIBLE);
                        // More opens the special's column list. Without more content it is
                        // INVISIBLE rather than GONE, so it keeps its space.
                        viewHolderSpecial.tvSpecialMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeSpecialColumn(columnEntity));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                }
                break;
            case 20:
                // Only visible subscriptions reach the strip; an empty list hides the container.
                if (subItems.size() > 0) {
                    SubHorizotalList viewSubColumn = new SubHorizotalList(activity, context, mRecName, mParentID, subItems, 1, mRecTag, 1);
                    if (viewHolderRecSub.layoutGallery != null) {
                        viewHolderRecSub.layoutGallery.removeAllViews();
                    }
                    if (viewHolderRecSub.layoutGallery.getChildCount() < 1) {
                        viewHolderRecSub.layoutGallery.addView(viewSubColumn);
                    }
                } else {
                    viewHolderRecSub.layoutGallery.setVisibility(View.GONE);
                }
                break;
            case 21: {
                final ViewHolderSingleSub singleSubHolder = viewHolderSingleSub;
                // The first subscription supplies the logo; the title comes from recName.
                if (subItems.size() > 0) {
                    String imgUrl = subItems.get(0).getImgUrl();
                    Glide.with(context).load(imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_big).into(singleSubHolder.itemSingleSubTitleCiv);
                    if (theme.themeGray == 1) {
                        GrayFilter.apply(singleSubHolder.itemSingleSubTitleCiv);
                    }
                }

                singleSubHolder.singleSubTv.setText(StringUtils2.isEmpty(mRecName) ? "" : mRecName);
                singleSubHolder.singleSubMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {
                            Intent intent = new Intent();
                            // Subscribe_style chooses the detail screen: 0 opens
                            // SubDetailActivityK, any other value NewSubDetailActivityK. The logo
                            // URL gets a 480x480 resize, and the logo is the shared element, named
                            // by the column id.
                            intent.putExtra("cid", "" + subItems.get(0).getColumnID());
                            intent.putExtra("news_title", "" + subItems.get(0).getColumnName());
                            intent.putExtra("columnFullName", "" + subItems.get(0).getColumnName());
                            StringBuilder sb = new StringBuilder();
                            sb.append(subItems.get(0).getImgUrl().toString());
                            sb.append(subItems.get(0).getImgUrl() != null && (subItems.get(0).getImgUrl().toString().endsWith(".gif") || subItems.get(0).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp");
                            intent.putExtra("logourl", sb.toString());
                            int style = context.getResources().getInteger(R.integer.Subscribe_style);
                            if (style == 0) {
                                AppLog.d("zzz", "SubDetailActivityK得到订阅的样式值：" + style);
                                intent.setClass(context, SubDetailActivityK.class);
                            } else {
                                AppLog.d("zzz", "NewSubDetailActivityK得到订阅的样式值：" + style);
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }

                            ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(NewsAdapter.getActivity(NewsAdapter.this),
                                    Pair.<View, String>create(singleSubHolder.itemSingleSubTitleCiv, "" + subItems.get(0).getColumnID()));
                            // Scene-transition options are passed from API 16 on; older devices
                            // start the screen without them.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                context.startActivity(intent, activityOptions.toBundle());
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;
            }
            case 22:
            case 25:
                if (articleItems.size() > 0) {
                    // The strip is given the current values of showReadCount and showPublishTime, so a
                    // special header bound earlier decides what the strip shows.
                    SingleSpecialHorizotalList singleSpecialHorizotalList = new SingleSpecialHorizotalList(context, mRecName, mRecType, mParentID, articleItems, 1, subItems,
                            hideReadCount, mRecTag, liveStartKey, liveEndKey, map, activityStartKey, showReadCount, showPublishTime, 1);
                    if (viewHolderSingleSpecial.layoutGallery != null) {
                        viewHolderSingleSpecial.layoutGallery.removeAllViews();
                    }
                    if (viewHolderSingleSpecial.layoutGallery.getChildCount() < 1) {
                        viewHolderSingleSpecial.layoutGallery.addView(singleSpecialHorizotalList);
                    }
                } else {
                    viewHolderSingleSpecial.layoutGallery.setVisibility(View.GONE);
                }
                break;
            case 23:
                if (subItems.size() > 0) {
                    // More-special rows use the filtered subscriptions.
                    MoreSpecialHorizotalList moreSpecialHorizotalList = new MoreSpecialHorizotalList(context, mRecName, mParentID, subItems, 1, mRecTag, 1);
                    if (viewHolderMoreSpecial.layoutGallery != null) {
                        viewHolderMoreSpecial.layoutGallery.removeAllViews();
                    }
                    if (viewHolderMoreSpecial.layoutGallery.getChildCount() < 1) {
                        viewHolderMoreSpecial.layoutGallery.addView(moreSpecialHorizotalList);
                    }
                } else {
                    viewHolderMoreSpecial.layoutGallery.setVisibility(View.GONE);
                }
                break;
            case 24: {
                final ViewHolderOneSubRec oneSubRecHolder = viewHolderOneSubRec;
                // The article part starts hidden and is shown only when a recommended article
                // survives the isTop filter.
                oneSubRecHolder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.GONE);
                if (subItems.size() > 0) {
                    final RecSubColumn.RecSubsBean recSubsBean = subItems.get(0);
                    oneSubRecHolder.subColItemNameIv.setText(recSubsBean.getColumnName());
                    oneSubRecHolder.subColItemDesIv.setText(recSubsBean.getDescription());
                    final String imgUrl = recSubsBean.getImgUrl();
                    if (!StringUtils2.isEmpty(imgUrl)) {
                        Glide.with(context).load(imgUrl + (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(subPlaceholder).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                oneSubRecHolder.subColItemIv.setImageDrawable(resource);
                            }
                        });
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(oneSubRecHolder.subColItemIv);
                        }
                    }

                    // The subscribe label's background must be a GradientDrawable. It gets a 1dp
                    // grey stroke with the subscribed text, or a 1dp accent stroke with the
                    // subscribe text.
                    GradientDrawable bg = (GradientDrawable) oneSubRecHolder.subColItemDyIv.getBackground();
                    if (recSubsBean.isIsSubscribed()) {
                        oneSubRecHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_ydy));
                        oneSubRecHolder.subColItemDyIv.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        bg.setStroke(ViewUtils.dp2px(context, 1.0F), context.getResources().getColor(R.color.text_color_aaa));
                        oneSubRecHolder.subColItemDyIv.setBackgroundDrawable(bg);
                    } else {
                        oneSubRecHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_jdy));
                        oneSubRecHolder.subColItemDyIv.setTextColor(accentColor);
                        bg.setStroke(ViewUtils.dp2px(context, 1.0F), accentColor);
                        oneSubRecHolder.subColItemDyIv.setBackgroundDrawable(bg);
                    }
                    oneSubRecHolder.subColItemDyRv.setRoundColor(accentColor, 0);
                    // Subscribing is handled by SubscribeClickListener, which receives the holder
                    // and subItems.
                    oneSubRecHolder.subColItemDyIv.setOnClickListener(new SubscribeClickListener(NewsAdapter.this, recSubsBean, oneSubRecHolder, subItems));

                    oneSubRecHolder.subColItemClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtils.isFastClick()) {
                                Intent intent = new Intent();
                                intent.putExtra("cid", "" + recSubsBean.getColumnID());
                                intent.putExtra("news_title", "" + recSubsBean.getColumnName());
                                intent.putExtra("columnFullName", "" + recSubsBean.getColumnName());
                                StringBuilder sb = new StringBuilder();
                                sb.append(imgUrl.toString());
                                sb.append(imgUrl != null && (imgUrl.toString().endsWith(".gif") || imgUrl.toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp");
                                intent.putExtra("logourl", sb.toString());
                                if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }
                                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(NewsAdapter.getActivity(NewsAdapter.this),
                                        Pair.<View, String>create(oneSubRecHolder.subColItemIv, "" + recSubsBean.getColumnID()));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    context.startActivity(intent, activityOptions.toBundle());
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });
                    if (articleItems.size() > 0) {
                        oneSubRecHolder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.VISIBLE);
                        RecSubColumn.RecArticlesBean recArticlesBean = articleItems.get(0);
                        String articlePublishTime = recArticlesBean.getPublishTime();
                        if (articlePublishTime != null && !articlePublishTime.equals("")) {
                            oneSubRecHolder.tvNewsItemPublishTime.setText(DateUtils.formatTime(articlePublishTime));
                        }
                        final String articleTitle = StringUtils2.formatText(recArticlesBean.getTitle());
                        oneSubRecHolder.tvNewsItemTitle.setText(articleTitle);

                        if (ArticleReadHelper.isRead(context, recArticlesBean.getFileID())) {
                            oneSubRecHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            oneSubRecHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }

                        // recArticles is a JSON array. Stripping its first and last characters
                        // leaves the inner text, which parses as one object when the array holds
                        // exactly one: [{"fileID":1}] becomes {"fileID":1}.
                        HashMap<String, String> recMap = JSON.parseObject(map.get("recArticles").substring(1, map.get("recArticles").length() - 1), HashMap.class);
                        oneSubRecHolder.newsListItemOneSubscribeRecommendArticle.setOnClickListener(new ColumnClickListener(oneSubRecHolder.tvNewsItemTitle, recMap, index));
                        // 标题超过四行时截断并显示“全文”
                        ViewTreeObserver observer = oneSubRecHolder.tvNewsItemTitle.getViewTreeObserver();
                        // isFinish lets whichever runs first do the cut once: the layout listener,
                        // or the immediate check for a view already laid out. getLineEnd(3) is
                        // where the fourth line ends. Four characters before it are removed to
                        // make room for "...", so an end of 80 keeps 76 characters.
                        final boolean[] isFinish = {false};
                        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (!isFinish[0]) {
                                    oneSubRecHolder.tvNewsItemTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    if (oneSubRecHolder.tvNewsItemTitle.getLineCount() > 4) {
                                        int lineEndIndex = oneSubRecHolder.tvNewsItemTitle.getLayout().getLineEnd(3);
                                        String showText = articleTitle.subSequence(0, lineEndIndex - 4) + "...";
                                        oneSubRecHolder.tvNewsItemTitle.setText(showText);
                                        oneSubRecHolder.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                                    } else {
                                        oneSubRecHolder.tvNewsItemAbstractShow.setVisibility(View.GONE);
                                    }
                                    isFinish[0] = true;
                                }
                            }
                        });
                        if (oneSubRecHolder.tvNewsItemTitle.getLayout() != null && !isFinish[0]) {
                            if (oneSubRecHolder.tvNewsItemTitle.getLineCount() > 4) {
                                String showText = articleTitle.subSequence(0, oneSubRecHolder.tvNewsItemTitle.getLayout().getLineEnd(3) - 4) + "...";
                                oneSubRecHolder.tvNewsItemTitle.setText(showText);
                                oneSubRecHolder.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                            } else {
                                oneSubRecHolder.tvNewsItemAbstractShow.setVisibility(View.GONE);
                            }
                            isFinish[0] = true;
                        }
                        oneSubRecHolder.tvNewsItemAbstractShow.setTextColor(accentColor);
                        oneSubRecHolder.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                        oneSubRecHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                        oneSubRecHolder.includeNewsListItemIncludeBigImage.setVisibility(View.GONE);

                        // bigPic 0 uses the three-image cells when all three pictures exist or the
                        // article is a gallery (type 1). Otherwise it uses the single image when
                        // pic1 exists, and no image at all without one. Other values use the big
                        // image, scale 3 for 2 and 5 otherwise, with 5 px rounded corners.
                        if (recArticlesBean.getBigPic() == 0) {//普通
                            if (!StringUtils2.isEmpty(recArticlesBean.getPic1()) && !StringUtils2.isEmpty(recArticlesBean.getPic2()) && !StringUtils2.isEmpty(recArticlesBean.getPic3())
                                    || recArticlesBean.getArticleType() == 1) {
                                loadImage(recArticlesBean.getPic1(), oneSubRecHolder.saImgNewsRoundImage1);
                                loadImage(recArticlesBean.getPic2(), oneSubRecHolder.saImgNewsRoundImage2);
                                loadImage(recArticlesBean.getPic3(), oneSubRecHolder.saImgNewsRoundImage3);
                                oneSubRecHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                            } else if (!StringUtils2.isEmpty(recArticlesBean.getPic1())) {
                                loadImage(recArticlesBean.getPic1(), oneSubRecHolder.flNewsListNomalLeftRoundImage);
                                oneSubRecHolder.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                            }
                        } else {//大图
                            int sizeScale = 5;
                            if (recArticlesBean.getBigPic() == 2) {
                                sizeScale = 3;
                            }
                            oneSubRecHolder.includeNewsListItemIncludeBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(sizeScale));
                            oneSubRecHolder.imgNewsListItemBigRivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            oneSubRecHolder.imgNewsListItemBigRivImage.setAdjustViewBounds(true);

                            if (!StringUtils2.isEmpty(recArticlesBean.getPic1())) {
                                String imageUrl = recArticlesBean.getPic1() + (recArticlesBean.getPic1() != null && (recArticlesBean.getPic1().endsWith(".gif")
                                        || recArticlesBean.getPic1().endsWith(".GIF")) ?
                                        (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0") :
                                        (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                                if (!loadNetworkImages) {
                                    oneSubRecHolder.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? smallPlaceholder : bigPlaceholder);
                                } else {
                                    Glide.with(context).load(imageUrl)
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .placeholder(sizeScale == 3 ? smallPlaceholder : bigPlaceholder)
                                            .error(sizeScale == 3 ? smallPlaceholder : bigPlaceholder)
                                            .transform(new CenterCrop(), new RoundedCornersTransform(context, 5))
                                            .into(oneSubRecHolder.imgNewsListItemBigRivImage);
                                    if (theme.themeGray == 1) {
                                        GrayFilter.apply(oneSubRecHolder.imgNewsListItemBigRivImage);
                                    }
                                }
                            } else {
                                oneSubRecHolder.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? smallPlaceholder : bigPlaceholder);
                            }
                            oneSubRecHolder.includeNewsListItemIncludeBigImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            case 26:
                // recArticles here holds comments, read as RecCommentsBean. The flipper is 156dp
                // high, shows each comment for 3000 ms with fades, and flips only when there are
                // two or more.
                if (map.containsKey("recArticles")) {
                    final ViewHolderRecComments recCommentsHolder = viewHolderRecComments;
                    recCommentsHolder.rec_comments_parent_layout.setVisibility(View.VISIBLE);
                    //多条评论的集合
                    final List<RecCommentsBean> recCommentsBeans = RecCommentsBean.arrayListBeanFromData(map.get("recArticles"));
                    recCommentsHolder.rec_comments_title.setText(map.containsKey("recName") ? map.get("recName") : "推荐评论");
                    recCommentsHolder.rec_comments_title.setTextColor(accentColor);
                    Drawable borderDrawable = context.getResources().getDrawable(R.drawable.rec_border_color_bg);
                    borderDrawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                    recCommentsHolder.linearlayout_1.setBackgroundDrawable(borderDrawable);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recCommentsHolder.rec_comments_flipper_1.getLayoutParams();
                    layoutParams.height = ScreenUtils.dp2px(context, 156.0F);
                    recCommentsHolder.rec_comments_flipper_1.setPadding(ScreenUtils.dp2px(context, 18.0F),
                            ScreenUtils.dp2px(context, 32.0F), ScreenUtils.dp2px(context, 20.0F), 0);
                    recCommentsHolder.rec_comments_flipper_1.setLayoutParams(layoutParams);
                    recCommentsHolder.rec_comments_flipper_1.removeAllViews();
                    //循环设置多条评论内容
                    for (View commentView : createCommentViews(recCommentsBeans)) {
                        recCommentsHolder.rec_comments_flipper_1.addView(commentView);
                    }
                    //设置循环滚动的时间间隔
                    recCommentsHolder.rec_comments_flipper_1.setFlipInterval(3000);
                    //设置循环动画
                    recCommentsHolder.rec_comments_flipper_1.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.flipper_fade_in));
                    recCommentsHolder.rec_comments_flipper_1.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.flipper_fade_out));
                    //开始轮播
                    if (recCommentsBeans.size() > 1) {
                        recCommentsHolder.rec_comments_flipper_1.startFlipping();
                    }
                    recCommentsHolder.click_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getDisplayedChild indexes recCommentsBeans, because
                            // createCommentViews adds one view per comment in order.
                            int displayedIndex = recCommentsHolder.rec_comments_flipper_1.getDisplayedChild();//获取当前显示的是第几个
                            HashMap<String, String> article = new HashMap<>();
                            // Only fileID, title and articleType are passed on. openArticle and
                            // onDataChanged see nothing else about the comment's article.
                            article.put("fileID", "" + recCommentsBeans.get(displayedIndex).getFileID());
                            article.put("title", "" + recCommentsBeans.get(displayedIndex).getTitle());
                            article.put("articleType", "" + recCommentsBeans.get(displayedIndex).getArticleType());
                            NewsAdapter.this.onDataChanged(article);
                            NewsAdapter.this.onPositionChanged(index);
                            NewsViewPagerFragment.pendingRefresh = true;
                            NewsAdapter.openArticle(NewsAdapter.this, null, article);
                        }
                    });
                } else {
                    viewHolderRecComments.rec_comments_parent_layout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        // Comment rows (type 26) handle their own clicks, and the strip returned earlier. Every
        // other row opens its dataList item and greys titleView on click. The size check skips
        // rows without an item.
        if (convertView != null && dataList.size() > index && type != 26) {
            convertView.setOnClickListener(new ColumnClickListener(titleView, dataList.get(index), index));
        }
        return convertView;
    }
}
