package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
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
import com.galvovex.changchunjiazhihui.bean.RecCommentsBean;
import com.galvovex.changchunjiazhihui.common.reminder.ReminderBean;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubDetailActivityK;
import com.galvovex.changchunjiazhihui.util.RoundAngleFrameLayout;
import com.galvovex.changchunjiazhihui.util.RoundCornerImageView;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;
import com.galvovex.changchunjiazhihui.widget.MarqueeView;
import com.galvovex.changchunjiazhihui.widget.NewHeaderView;
import com.galvovex.changchunjiazhihui.widget.RippleView;
import com.galvovex.changchunjiazhihui.widget.RoundImageView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewNoPadding;
import com.galvovex.changchunjiazhihui.widget.ViewPagerGridView;
import e.app.core.widget.ClickCallback;
import app.cache.CacheManager;
import app.common.BitmapUtils;
import app.common.DateUtils;
import app.common.ScreenUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import app.reader.main.ui.click.ClickUtils;
import app.util.AppPaths;
import app.util.MapUtils;
import app.util.NewsNavigator;
import app.util.StatisticsManager;
import base.util.StorageUtils;
import e.h.a.h.reminder.ReminderAlarms;
import e.h.a.h.reminder.ReminderDbHelper;
import lib.log.Logger2;
import lib.util.ToastUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅号——通用适配器，适配了各类文章类型样式
 */
/**
 * List adapter for the subscribe home screen, with one holder type per row layout. It also
 * registers as the item click listener of SubExpGridAdapterK.
 */
public class SubAdapter extends BaseAdapter implements SubExpGridAdapterK.OnItemClickListener {

    /**
     * Holder carrying one NewHeaderView, with nothing bound by ButterKnife.
     */
    public static class HeaderViewHolder {
        public NewHeaderView headerView;

        public HeaderViewHolder() {}
    }

    public int selectedPosition = -1;
    public HashMap<String, String> selectedItem = null;
    public Activity activity;
    public Context context;
    /**
     * The full list handed to a constructor or setData. resolveItemType indexes it directly, while
     * getItem reads activeList whenever columnLimit is non-zero.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList();
    /**
     * Filled by splitItems with the leading articles for the carousel: at most columnLimit items
     * whose articleType is a number from 0 to 8, kept in list order. getView passes it to the
     * carousel row.
     */
    public ArrayList<HashMap<String, String>> cachedItems = new ArrayList();
    /**
     * Articles that follow the carousel. With columnLimit 0, splitItems makes this the same list
     * object as items; otherwise it is a new list of each item not moved into cachedItems.
     */
    public ArrayList<HashMap<String, String>> activeList = new ArrayList();
    public ArrayList<HashMap<String, String>> extraList = new ArrayList();
    /**
     * Sub columns for the grid row. When it is non-null and non-empty, getCount adds one row and
     * type 16 shows a ViewPagerGridView of these columns.
     */
    public ArrayList<NewColumn> columns;
    /**
     * How many carousel articles sit at the top; zero means no carousel row. splitItems lowers it
     * to the number it actually moved, and setLimit changes it without splitting again.
     */
    public int columnLimit;
    /**
     * Passed to NewsNavigator when a live, article or gallery item is opened.
     */
    public int columnIndex = 0;
    /**
     * Placeholder for loadImage, chosen in the constructor by the three-image ratio text: the big
     * drawable for "1.7778", the left drawable otherwise.
     */
    public Drawable placeholderDrawable;
    public Drawable leftImageDrawable;
    public Drawable bigImageDrawable;
    public Drawable adImageDrawable;
    public Drawable discussImageDrawable;
    public Column column;
    public Drawable defaultLeftDrawable;
    public Drawable voiceIcon;
    public Drawable videoIcon;
    /**
     * Parsed from a string resource; a value that is not an integer leaves it at 0.
     */
    public int livingShowVideoFlag;
    /**
     * Text colour of the see label in comment views and the accent handed to the inline player.
     */
    public int screenThemeColor;
    /**
     * Resize suffixes picked by the left-image ratio resource; the webp one and the plain one ask
     * for the same 240-pixel-wide fill crop.
     */
    public String bigImageSuffix;
    public String smallImageSuffix;
    public String defaultImageFlag = "1";
    /**
     * Set true inside resolveItemType when it returns type 16, and never reset. getItemViewType
     * shifts positions past the grid row only once this is true, so it depends on the grid row
     * having been typed first.
     */
    public boolean hasColumnHeader = false;
    public boolean hideReadCount = false;
    // 图片是不是在左
    public boolean imageOnLeft = true;
    public boolean bigPlayEnabled = false;
    public boolean showLiveReadCount = true;
    /**
     * Set by initShowConfig; getView passes null as the publish time while this is false.
     */
    public boolean showPublishTime = true;
    /**
     * Columns per page of the sub-column grid; a showCols value in the column keyword JSON
     * overrides it in the first constructor.
     */
    public int showCols = 4;

    /**
     * When non-empty, it replaces the column's full name as the column name written into opened
     * items and sent with click statistics.
     */
    public String extraText = null;

    // 三图模式左右间距(dp)
    public int horizontalPaddingDp = 28;

    public boolean showCover = true;

    public String labelText;

    // 三图模式的图片
    public String defaultImageSuffix;
    /**
     * With defaultImageSuffix, the resize suffix loadImage appends: URLs ending in .gif or .GIF
     * get this one, which has no webp conversion, and others get the webp one.
     */
    public String gifImageSuffix;
    /**
     * Width of one image in a three-image row: the display width less horizontalPaddingDp, split
     * in three. itemHeight divides it by threeImageRatio and truncates to an int.
     */
    public int itemWidth;
    public int itemHeight;

    /**
     * Parsed with Float.valueOf from the three-image ratio resource, so a non-numeric value makes
     * a constructor throw.
     */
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
    /**
     * The label fields from here on are map keys: buildTimeStatus, resolveItemType, hasTimeRange,
     * onItemClick and ReminderClickListener look up the start and end times of live, activity,
     * vote and ask items under them.
     */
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

    /**
     * Width of the default display in pixels, read once in a constructor and used for the
     * three-image sizes.
     */
    public int displayWidth;
    public int offset = 0;
    /**
     * When false, loadImage shows placeholderDrawable and starts no network load.
     */
    public boolean enableAnimation = true;
    /**
     * The application object cast to ThemeData. themeData below casts the same application
     * context; the first constructor reads this field and the second reads themeData.
     */
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Marquee row holder; startQuickMarquee and stopQuickMarquee do nothing while it or its
     * marquee is null.
     */
    public ViewHolderQuick quickHolder = null;

    public SubExpGridAdapterK gridAdapter;
    public ArrayList<HashMap<String, String>> recommendItems;
    /**
     * Set when the recommendation row (type 17) is bound. onItemClick(int) writes its button text,
     * so that row must be bound before a grid tap arrives.
     */
    public ViewHolderRec recHolder;
    /**
     * The big-image row that now hosts the inline player. initVideoPlayer sets it,
     * releaseBigPlayer clears it, and attachPlayer needs it non-null.
     */
    public ViewHolderBig bigHolder;
    public boolean videoPlaying = false;
    public View lastPlayView = null;
    public View lastCoverView = null;

    /**
     * The inline player, created by initVideoPlayer or handed in by attachPlayer, and destroyed by
     * releaseBigPlayer or by the prepared callback when the activity is gone.
     */
    public AliyunVodPlayerView videoPlayer;
    public int playingPosition;

    /**
     * getAccount reads the cached login JSON text from this cache under the key login.
     */
    public CacheManager cacheHelper = CacheManager.getInstance(ReaderApplication.applicationContext);

	public boolean hasSelection=false;
    public SubExpGridAdapterK dataAdapter;
	public int bigPicType = 0; // bigPic 样式，1、2 为大图样式
	public View headerView = null;
	public View bottomView = null;
	public boolean showReadCount = true;
	/**
	 * Holder of the carousel row, stored when a type 0 row is bound; stopHeaderScroll and
	 * applyHeaderScrollDelay do nothing until then.
	 */
	public HeaderHolder headerHolder;
    /**
     * The second constructor stores the article default image flag here; the first constructor
     * writes defaultImageFlag instead.
     */
    public String isShowArticleDefaultImage = "1";
    public String searchText = null;
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Comma-separated ids of the recommended columns whose state is "true", rebuilt by
     * onItemClick(int) after each toggle.
     */
    public String selectedColumnIds;
    /**
     * Recreated each time the recommendation row is bound, over the same recommendList maps, so
     * the selection state lives in those maps rather than in the adapter object.
     */
    public SubExpGridAdapterK recommendAdapter;
    /**
     * Recommended columns as maps; each one needs a "state" of "true" or "false" and an "id",
     * since onItemClick(int) calls equals on the state directly.
     */
    public ArrayList<HashMap<String, String>> recommendList;
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> extraDataList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> tempDataList = new ArrayList<>();
    public int currentIndex = 0;
    public String currentKey = null;
    /**
     * True when at least one recommended column is selected; it picks the finish or the more text
     * for the recommendation button on every bind.
     */
    public boolean hasSelected = false;
    /**
     * Read and written through the static isSuccessPending, setSuccessFlag and setSuccessPending
     * helpers.
     */
    public boolean needRefresh = false;


    /**
     * First constructor, for a column's own list. The context must be an Activity and column must
     * be non-null, since both are cast or dereferenced at once. Order matters: the keyword JSON
     * sets hideReadCount before initShowConfig reads it, and splitItems settles columnLimit before
     * any row is counted.
     */
    public SubAdapter(Context context, ArrayList<HashMap<String, String>> items, int columnLimit, Column column, int firstIndex, int lastIndex, boolean showDivider) {
        this.activity = (Activity) context;
        this.context = context;
        this.items = items;
        this.columnLimit = columnLimit;
        this.column = column;
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
        this.showDivider = showDivider;

        // The column keyword may hold JSON such as {"showCols":5,"hideReadCount":1}. showCols is
        // read first and kept even when hideReadCount is absent, because getInt then throws and
        // the empty catch swallows it; malformed JSON leaves both defaults.
        String keyword = column.keyword;
        if (!StringUtils2.isEmpty(keyword)) {
            try {
                JSONObject keywordJson = new JSONObject(keyword);

                if (keywordJson.has("showCols"))
                    showCols = keywordJson.getInt("showCols");

                if (1 == keywordJson.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception e) {

            }

        }
        try {
            // A non-integer resource value is swallowed and the flag stays 0.
            livingShowVideoFlag = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }

        // Holds the raw resource string; the second constructor fills isShowArticleDefaultImage
        // instead of this field.
        defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);

        // Splitting here may lower columnLimit. Its trailing releaseBigPlayer call does nothing
        // yet, because no row hosts a player.
        splitItems(items);

        // Runs after the keyword JSON so that hideReadCount is known; that flag counts only when
        // the theme is null.
        initShowConfig();

        // 列表模式的图片
        String leftImgRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // The ratio is matched as exact text: "1.7778" selects 240x135 resize suffixes and the big
        // placeholder, while "1.3334" or any other text selects 240x180 suffixes and the left
        // placeholder.
        if (leftImgRatio.equals("1.3334")) {
            // 截取中间区域
            bigImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            smallImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            // A themed placeholder file under the root path is used only when the theme names a
            // placeholder image and the file exists; otherwise the bundled drawable is used.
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
        // True when the resource text is exactly "0"; getView then puts the article image in the
        // left frame of a normal row.
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");

        // The remaining placeholders follow the same rule, each taken from its themed file when
        // the theme names a placeholder and the file exists, else from the bundled drawable.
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
        // A non-null colLifeBg replaces the empty default.
        if (column != null && column.colLifeBg != null) {
            columnLifeBg = column.colLifeBg;
        }

        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x;
        Logger2.debug("SubAdapter", "SubAdapter-displayWith-" + displayWidth);

        threeImageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));

        String threeImgRatio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        // The same resource is matched again as exact text: "1.7778" gives 240x135 suffixes and
        // the big placeholder, other values give 240x180 and the left placeholder. A value such as
        // "1.33340" parses as a float above but lands in the default branch here.
        if (threeImgRatio.equals("1.3334")) {
            defaultImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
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


        // Example: a 1080 px wide display at density 3 loses 84 px for 28 dp, so itemWidth is
        // (1080 - 84) / 3 = 332; ratio 1.3334 then gives itemHeight 248 and ratio 1.7778 gives
        // 186, both truncated.
        this.itemWidth = (displayWidth - ViewUtils.dpToPx(context, this.horizontalPaddingDp)) / 3;
        this.itemHeight = (int) (itemWidth / threeImageRatio);
        Logger2.debug("SubAdapter", "SubAdapter-0-displayWith-" + itemWidth + "\uff0clistThreeImageHeightPx\uff1a" + itemHeight);
    }

    /**
     * Counts the carousel row, the grid row and the remaining articles. With columns and limit 3
     * over 10 items: 1 carousel + 1 grid + 7 articles = 9; with columns and limit 0: 1 grid + 10 =
     * 11. Without columns, limit 3 gives 1 + 7 = 8 and limit 0 gives 10, and an empty or null list
     * gives 0.
     */
    @Override
    public int getCount() {
        int size = 0;
        if (this.columns != null && this.columns.size() > 0) {
            if (this.columnLimit <= 0) {
                size = 1;
                if (this.items != null) {
                    size = 1 + this.items.size();
                }
            } else {
                // When every item fits within the limit, only the carousel and grid rows remain,
                // so the count is 2.
                if (this.items != null && this.items.size() > this.columnLimit) {
                    size = 2 + (this.items.size() - this.columnLimit);
                } else {
                    size = 2;
                }
            }
        } else if (this.items == null || this.items.size() == 0) {
            size = 0;
        } else {
            // With a limit but no columns, the carousel takes the first row: limit 3 over 3 items
            // gives 1.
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
     * Turns an adapter position into an item by skipping the header and grouped rows. With a
     * limit, later rows read activeList: with columns, position 2 maps to activeList[0]. Without
     * columns, position 1 maps to activeList[0].
     */
    @Override
    public Object getItem(int position) {
        if (this.columns != null && columns.size() > 0) {
            // Without a carousel, row 0 is the grid and has no item.
            if (this.columnLimit == 0 && position == 0) {
                return null;
            }

            // With a carousel, rows 0 and 1 are the carousel and the grid, so position 2 reads
            // activeList[0] and position 5 reads activeList[3].
            if (this.columnLimit != 0) {
                return this.activeList.get(position - 2);
            }
            // Example: with a grid and no carousel, position 3 reads items[2].
            position = position - 1;
        } else {
            if (this.columnLimit != 0) {
                return this.activeList.get(position - 1);
            }
        }

        // Without a carousel and without columns, positions map straight onto items indexes.
        return  this.items.get(position);
    }

    /**
     * Position 0 is the grouped or header row (type 0) whenever columnLimit is non-zero. Later
     * positions are shifted onto items indexes before resolveItemType is called.
     */
    @Override
    public int getItemViewType(int positionX) {
        int position = positionX;
        // With limit 0, position 0 goes to resolveItemType, which returns 16 when columns exist
        // and otherwise the type of items[0].
        if (position == 0) {
            if (this.columnLimit == 0)
                return resolveItemType(position, true);
            else
                return 0;
        }

        // Carousel plus grid: position 1 keeps its value and resolveItemType returns 16 for it.
        // Positions from 2 on skip the two top rows and the carousel items: with limit 3, position
        // 4 becomes items index 5.
        if (this.columnLimit > 0 && this.hasColumnHeader
                && columns != null
                && columns.size() > 0) {
            // The shifted index here would also be 1, but passing false keeps resolveItemType from
            // marking index 1 as the grid, which it does with true whenever columns exist.
            if (this.columnLimit == 1 && position == 2) {
                return resolveItemType(1, false);
            }

            if (position >= 2) {
                position = position - 2 + this.columnLimit;
            }
        }

        // Grid without carousel: position p is typed from items[p - 1], as getItem reads it;
        // position 3 is typed from items[2].
        if (this.columnLimit == 0 && this.hasColumnHeader
                && columns != null
                && columns.size() > 0) {
            if (position > 0) {
                return resolveItemType(position - 1, false);
            }
        }

        // Carousel without grid: position 1 is the first row after the carousel and maps to items
        // index columnLimit, so with limit 3 position 2 is typed from items[4].
        if ((columns == null || columns.size() <= 0)
                && this.columnLimit != 0 && this.columnLimit > 0) {
            position = position - 1 + this.columnLimit;
        }

        // Without grid and carousel, position and items index are the same.
        return resolveItemType(position, true);
    }


	/**
	 * Stops the carousel's auto play; does nothing until a carousel row has been bound.
	 */
	public void stopHeaderScroll(){

		if (headerHolder != null && headerHolder.header != null) {
			headerHolder.header.rollPager.stopPlay();
		}
	}

	/**
	 * Both marquee methods act only after quickHolder and its marquee have been set.
	 */
	public void startQuickMarquee() {
		if (quickHolder != null && quickHolder.quickMarquee!=null) {
			quickHolder.quickMarquee.startScroll();
		}
	}

	public void stopQuickMarquee() {
		if (quickHolder != null && quickHolder.quickMarquee!=null) {
			quickHolder.quickMarquee.stopScroll();
		}
	}

	/**
	 * Puts the hosting row back in its cover state (small layout and cover shown, player container
	 * and progress bar hidden), destroys the player and forgets the row. With no hosting row
	 * nothing happens, and videoPlayer is left as it is.
	 */
	public void releaseBigPlayer() {
		if(bigHolder != null){
			bigHolder.small_player_layout.setVisibility(View.VISIBLE);
			bigHolder.player_layout.setVisibility(View.GONE);
			bigHolder.bottom_progress_bar2.setVisibility(View.GONE);
			bigHolder.video_top_layout.setVisibility(View.VISIBLE);
			if(videoPlayer != null){
				videoPlayer.onDestroy();
				videoPlayer = null;
			}
			bigHolder = null;
		}
	}

	/** 亮度调节画面 */
	public final void setScreenBrightness(int brightness) {
		Window localWindow = activity.getWindow();
		WindowManager.LayoutParams localLayoutParams = localWindow
				.getAttributes();
		// brightness is expected in 0 to 255 and maps to a window brightness of 0.0 to 1.0. For
		// example, 128 gives about 0.50.
		localLayoutParams.screenBrightness = brightness / 255.0F;
		localWindow.setAttributes(localLayoutParams);
	}

	/**
	 * Changes the limit without re-splitting; getCount and getItem use the new value against the
	 * current activeList until setData runs splitItems again.
	 */
	public void setLimit(int columnLimit) {
		this.columnLimit = columnLimit;
	}

	public View getTopView() {
		return headerView;
	}

	public View getBottomView() {
		return bottomView;
	}

	public AliyunVodPlayerView getBigPlayer(){
		return videoPlayer;
	}

	/**
	 * False when there is no player.
	 */
	public boolean isBigVideoPlaying(){
		if(videoPlayer != null && videoPlayer.isPlaying()){
			return true;
		}
		return false;
	}

	/**
	 * 根据全局、栏目和本地配置决定是否显示阅读数、直播阅读数和发布时间
	 */
	public final void initShowConfig() {
		String readCountConfig = context.getString(R.string.isShowReadCount);
		String liveReadCountConfig = context.getString(R.string.isShowLiveReadCount);
		// Read counts: a theme that hides every read count wins, then the column's showColRead of
		// "1", then a resource value of "0". The hideReadCount flag from the keyword JSON is
		// consulted only when the theme is null.
		if (theme != null && theme.isHideAllReadCount) {
			showReadCount = false;
			showLiveReadCount = false;
		} else if (theme != null && !theme.isHideAllReadCount) {
			if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
				showReadCount = false;
				showLiveReadCount = false;
			} else {
				if (!StringUtils2.isEmpty(readCountConfig) && readCountConfig.equals("0")) {
					showReadCount = false;
				} else {
					showReadCount = true;
				}
				if (!StringUtils2.isEmpty(liveReadCountConfig) && liveReadCountConfig.equals("0")) {
					showLiveReadCount = false;
				} else {
					showLiveReadCount = true;
				}
			}
		} else {
			if (!StringUtils2.isEmpty(readCountConfig) && readCountConfig.equals("0")) {
				showReadCount = false;
			} else {
				// Reached only with a null theme; for example keyword hideReadCount 1 with
				// resource "1" gives showReadCount false.
				showReadCount = !hideReadCount;
			}
			if (!StringUtils2.isEmpty(liveReadCountConfig) && liveReadCountConfig.equals("0")) {
				showLiveReadCount = false;
			} else {
				showLiveReadCount = !hideReadCount;
			}
		}
		// Publish time follows the same precedence: theme hide-all, then the column's
		// showColPubTime of "1", then a resource value of "0".
		String publishTimeConfig = context.getString(R.string.isShowPublishTime);
		if (theme != null && theme.isHideAllPublishDate) {
			showPublishTime = false;
		} else if (theme != null && !theme.isHideAllPublishDate) {
			if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
				showPublishTime = false;
				// The early return only skips the remaining publish-time branches, since both
				// read-count flags are already settled above.
				return;
			}
			if (!StringUtils2.isEmpty(publishTimeConfig) && publishTimeConfig.equals("0")) {
				showPublishTime = false;
			} else {
				showPublishTime = true;
			}
		} else if (!StringUtils2.isEmpty(publishTimeConfig) && publishTimeConfig.equals("0")) {
			showPublishTime = false;
		} else {
			showPublishTime = true;
		}
	}

	/**
	 * Stores the flag and recomputes showReadCount alone; showLiveReadCount keeps the value
	 * initShowConfig gave it. As in initShowConfig, the new flag counts only when the theme is
	 * null.
	 */
	public void setHideReadCount(boolean hide) {
		hideReadCount = hide;
		String readCountConfig = context.getString(R.string.isShowReadCount);
		if (theme != null && theme.isHideAllReadCount) {
			showReadCount = false;
		} else if (theme != null && !theme.isHideAllReadCount) {
			if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
				showReadCount = false;
				// Column-level hiding wins over the resource and the flag.
				return;
			}
			if (!StringUtils2.isEmpty(readCountConfig) && readCountConfig.equals("0")) {
				showReadCount = false;
			} else {
				showReadCount = true;
			}
		} else if (!StringUtils2.isEmpty(readCountConfig) && readCountConfig.equals("0")) {
			showReadCount = false;
		} else {
			showReadCount = !hide;
		}
	}

	/**
	 * Appends the resize suffix and loads through Glide with the placeholder and a resource disk
	 * cache. URLs ending in .gif or .GIF get the non-webp suffix; any other ending, and a null
	 * URL, takes the webp branch.
	 */
	public final void loadImage(String imgUrl, ImageView imageView) {
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setAdjustViewBounds(true);
		// With animation off, the placeholder is shown and no load starts.
		if (!enableAnimation) {
			imageView.setImageDrawable(placeholderDrawable);
		} else {
			String url = imgUrl;
			if (url != null && (url.endsWith(".gif") || url.endsWith(".GIF"))) {
				url += gifImageSuffix;
			} else {
				url += defaultImageSuffix;
			}
			Glide.with(context)
					.load(url)
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.placeholder(placeholderDrawable)
					.into(imageView);
			// In the grey theme the view is greyed after the load has been started.
			if(theme.themeGray==1){
				ViewUtils.setGray(imageView); //灰度设置
			}
		}

	}

	/**
	 * 显示视频
	 * @param fullView 要显示视频的view
	 * @param videoPath 播放路径
	 * @param title 视频标题
	 */
	public void playVideo(AliyunVodPlayerView fullView,String videoPath,String title) {
		if(fullView == null){
			return;
		}
		// The player view and controls are hidden before the new source is set.
		if (fullView != null && fullView.getPlayerView() != null &&fullView.getmControlView() != null){//阿里云播放sdk
			fullView.getPlayerView().setVisibility(View.GONE);
			fullView.getmControlView().hide(ViewAction.HideType.Normal);
		}
		UrlSource urlSource = new UrlSource();
		urlSource.setUri(videoPath);
		PlayerConfig playerConfig = fullView.getPlayerConfig();
		// A network timeout of 5000 and one retry are applied only when the view has a config to
		// update.
		if(playerConfig!=null) {
			playerConfig.mNetworkTimeout = 5000;
			playerConfig.mNetworkRetryCount = 1;
			fullView.setPlayerConfig(playerConfig);
		}

		urlSource.setTitle(title);
		fullView.setSource(urlSource, false);
	}

	/**
	 * Maps a zero-based items index to a row type. Index 0 or 1 may instead be the grid (16),
	 * which also sets hasColumnHeader: index 0 only with limit 0, index 1 only with a non-zero
	 * limit, both only when columns exist and isNewVersion is true. Otherwise the item's
	 * articleType picks the type, and 99 means no item or an unknown type.
	 */
	public final int resolveItemType(int postion, boolean isNewVersion) {

		// 99：未识别类型，16：栏目头
		int type = 99;
		HashMap<String, String> map = null;
		// An empty list has no item at position 0, so map stays null there.
		if (postion == 0) {
			map = items.isEmpty() ? null : items.get(postion);
			if (columns != null && columns.size() > 0) {
				if (columnLimit == 0) {
					if (isNewVersion) {
						if (postion == 0) {
							type = 16;
							hasColumnHeader = true;
						}
					}
				}
			}
		} else {
			if (columnLimit == 0) {
				map = items.get(postion);
				if (columns != null && columns.size() > 0) {
					if (isNewVersion) {
						if (postion == 0) {
							type = 16;
							hasColumnHeader = true;
						}
					}
				}
			} else {
				// With a carousel, an index beyond the list gives no item and so type 99. An index
				// equal to the size reads the last item, items[index - 1]: with 5 items, index 5
				// is typed from items[4].
				if (items.size() < postion) {
					map = null;
				} else if (items.size() == postion) {
					if (items.size() >= postion - 1) {
						map = items.get(postion - 1);
					} else {
						map = items.get(postion);
					}
					if (columns != null && columns.size() > 0) {
						if (isNewVersion) {
							if (postion == 1) {
								type = 16;
								hasColumnHeader = true;
							}
						}
					}
				} else {
					map = items.get(postion);
					if (columns != null && columns.size() > 0) {
						if (isNewVersion) {
							if (postion == 1) {
								type = 16;
								hasColumnHeader = true;
							}
						}
					}
				}
			}
		}
		// The grid row carries no article, so its type is not overwritten below.
		if (type == 16) {
			map = null;
		}
		if (map != null) {
			String postionType = MapUtils.getString(map, "articleType");
			// bigPicType is a field, so an item without bigPic resets it to 0. A non-numeric
			// bigPic throws NumberFormatException.
			if(!StringUtils2.isEmpty(MapUtils.getString(map, "bigPic"))){
				bigPicType = Integer.parseInt(MapUtils.getString(map, "bigPic"));
			} else {
				bigPicType = 0;
			}
			// Types by articleType, with the big variant when bigPic is 1 or 2: "0" and "5" give 1
			// or 9, "1" gives 2 or 10, "2" gives 3 or 11, "3" gives 4 or 12, "4" gives 5 or 13,
			// "6" gives 6 or 14, "7" gives 7 or 15. "8" gives 8, "109" to "111" give 17 to 19, and
			// "9" to "15" give 20 to 26; any other text keeps 99.
			switch (postionType) {
				case "0":
					if (1 == bigPicType || 2 == bigPicType) {
						//大图
						type = 9;
					} else {
						//标准
						type = 1;
					}
					break;
				case "1":
					if (1 == bigPicType || 2 == bigPicType) {
						//大图
						type = 10;
					} else {
						//标准
						type = 2;
					}
					break;
				case "2":
					if (1 == bigPicType || 2 == bigPicType) {
						type = 11;
					} else {
						//标准
						type = 3;
					}
					break;
				case "3":
					if (1 == bigPicType || 2 == bigPicType) {
						type = 12;
					} else {
						//标准
						type = 4;
					}
					break;
				case "4":
					if (1 == bigPicType || 2 == bigPicType) {
						//大图
						type = 13;
					} else {
						//标准
						type = 5;
					}
					// A type 4 item with a vote or ask start time becomes 7; the text "null" in
					// any letter case counts as no time.
					String voteStartTime = MapUtils.getString(map, voteStartLabel);
					String votefromTime = MapUtils.getString(map, askStartTimeKey);
					if((voteStartTime !=null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length()>0)
							||(votefromTime !=null && !"null".equalsIgnoreCase(votefromTime) && votefromTime.length()>0)){
						type = 7;
					}
					break;
				case "5":
					if (1 == bigPicType || 2 == bigPicType) {
						type = 9;
					} else {
						//标准
						type = 1;
					}
					break;
				case "6":
					if (1 == bigPicType || 2 == bigPicType) {
						type = 14;
					} else {
						//标准
						type = 6;
					}
					break;
				case "7":
					if (1 == bigPicType || 2 == bigPicType) {
						//大图
						type = 15;
					} else {
						//标准
						type = 7;
					}
					break;
				case "8":
					type = 8;
					break;
				case "109":
					type = 17;
					break;
				case "110":
					type = 18;
					break;
				case "111":
					type = 19;
					break;
				case "9":
					type = 20;
					break;
				case "10":
					type = 21;
					break;
				case "11":
					type = 22;
					break;
				case "12":
					type = 23;
					break;
				case "13":
					type = 24;
					break;
				case "14":
					type = 25;
					break;
				case "15":
					type = 26;
					break;
			}// end switch

			// 活动、投票、提问有开始时间时统一使用类型 7
			String startTime = MapUtils.getString(map, activeStartTimeKey);
			{
				String voteStartTime = MapUtils.getString(map, voteStartLabel);
				String votefromTime = MapUtils.getString(map, askStartTimeKey);
				// This check runs for every articleType after the switch and overrides it: an item
				// of type "109" with an activity start time gets 7, not 17.
				if((startTime !=null && !"null".equalsIgnoreCase(startTime) && startTime.length()>0)
						||(voteStartTime !=null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length()>0)
						||(votefromTime !=null && !"null".equalsIgnoreCase(votefromTime) && votefromTime.length()>0)){
					type = 7;
				}
			}

		}
		return type;
	}

	/**
	 * Resets the carousel delay from a resource parsed as an integer, which throws on a
	 * non-numeric value. Does nothing before the carousel row is bound.
	 */
	public void applyHeaderScrollDelay() {//重新设置headrview滚动延时
		if (headerHolder != null && headerHolder.header != null) {
			headerHolder.header.rollPager.setPlayDelay(Integer.parseInt(context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
		}
	}

	/**
	 * Inflates one comment view per bean, in list order. The content box is fixed at 42 dp, and
	 * names over 10 characters are cut to 10 plus "...", so a 12-character name shows its first
	 * 10. An empty name is kept as it is, and a null one is concatenated as the text null.
	 */
	public final List<View> buildCommentViews(List<RecCommentsBean> comments) {
		List<View> views = new ArrayList<>();
		String USER = "用户";
		String USER_SUFFIX = "说：";
		for (int i=0; i< comments.size(); i++) {
			View view = View.inflate(context, R.layout.recommend_commtent_item, null);
			TypefaceTextView username = (TypefaceTextView)view.findViewById(R.id.recommend_top_username);
			TypefaceTextViewNoPadding content = (TypefaceTextViewNoPadding)view.findViewById(R.id.recommend_top_content);
			TypefaceTextView bottom = (TypefaceTextView)view.findViewById(R.id.recommend_bottom_content);
            TypefaceTextView see = (TypefaceTextView)view.findViewById(R.id.see_tv);

			//设置两行3行的高度
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) content.getLayoutParams();
			lp.height = ScreenUtils.dip2px(context,42);
			content.setLayoutParams(lp);

			RecCommentsBean comment = comments.get(i);
			content.setText(comment.getContent());

			String userName = comment.getUserName();
			String newName = userName;
			if (!StringUtils2.isEmpty(userName)) {
				if(userName.length() >10) {
					newName = userName.substring(0, 10) + "...";
				} else {
					newName = userName;
				}
			}
			username.setText(USER+newName+USER_SUFFIX);
			// The original-title line is capped at 220 dp wide.
			bottom.setMaxWidth(ScreenUtils.dip2px(context,220));
			bottom.setText("原文："+comment.getTitle());
            see.setTextColor(screenThemeColor);
			views.add(view);
		}
		return views;
	}

	/**
	 * Replaces the list and re-splits it, which also tears down any inline player. Nothing here
	 * notifies the list view, so refreshing it is left to the caller.
	 */
	public void setData(ArrayList<HashMap<String, String>> news) {
		this.items = news;
		splitItems(news);
	}

	/**
	 * Same as setData(news), also storing offset.
	 */
	public void setData(ArrayList<HashMap<String, String>> news, int offset) {
		this.items = news;
		this.offset = offset;
		splitItems(news);
	}

	/**
	 * Moves the carousel articles out of items. Walking in list order, an item goes to cachedItems
	 * while fewer than min(columnLimit, size) are collected and its articleType is a number from 0
	 * to 8; each other item goes to activeList. Example: limit 3 with types 109, 0, 1, 7, 2 gives
	 * cachedItems 0, 1, 7 and activeList 109, 2.
	 */
	public final void splitItems(ArrayList<HashMap<String, String>> items){
		if (columnLimit == 0) {
			activeList = items;
		} else {
			int limit = Math.min(columnLimit, items.size());
			cachedItems.clear();
			activeList = new ArrayList<>();
			for (int i = 0; i < items.size(); i++) {
				HashMap<String, String> item = items.get(i);
				String articleType = MapUtils.getString(item, "articleType");
				if (cachedItems.size() < limit
						&& StringUtils2.isNumeric(articleType)
						&& Integer.parseInt(articleType) >= 0
						&& Integer.parseInt(articleType) <= 8) {
					cachedItems.add(item);
				} else {
					activeList.add(item);
				}
			}
			// The limit shrinks to what was moved: limit 3 over types 109 and 0 moves one item and
			// leaves columnLimit 1. Once it reaches 0, later calls take the first branch and fill
			// no carousel until setLimit raises it.
			columnLimit = Math.min(columnLimit, cachedItems.size());
		}
		// Row positions may shift with new data, so the inline player is torn down on every split.
		releaseBigPlayer();
	}

	/**
	 * Returns null when no login is cached or it is blank; otherwise parses the cached JSON text
	 * into an Account.
	 */
	public Account getAccount() {

		String absLoginStr = cacheHelper.getAsString("login");

		if (absLoginStr == null || absLoginStr.trim().equals("")) {
			return null;
		}
		return Account.objectFromData(absLoginStr);

	}

    /**
     * Second constructor, storing extraText and extraList. It reads no keyword JSON, so showCols
     * and hideReadCount keep their defaults; it stores the default-image flag in
     * isShowArticleDefaultImage, looks for themed placeholder files under AppPaths.imageDir
     * through themeData, and leaves firstIndex at 0. The context must be an Activity; column may
     * be null as long as extraText is non-empty when items are opened.
     */
    public SubAdapter(Context context, ArrayList<HashMap<String, String>> items, int columnLimit,  String extraText, ArrayList<HashMap<String, String>> extraList, int lastIndex, boolean showDivider, Column column) {
        this.activity = (Activity) context;
        this.context = context;
        this.items = items;
        this.extraText =  extraText;
        this.columnLimit = columnLimit;
        this.extraList=extraList;
        this.lastIndex=lastIndex;
        this.showDivider = showDivider;
        this.column = column;
        try {
            livingShowVideoFlag = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        }catch (Exception e){

        }
        isShowArticleDefaultImage = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // As in the first constructor, splitting runs before initShowConfig and may lower
        // columnLimit.
        splitItems(items);
        initShowConfig();

        String leftImageShowNormalRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // Same exact-text ratio choice as the first constructor, with the themed files read from
        // the image directory.
        if(leftImageShowNormalRatio.equals("1.3334")) {
            bigImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            smallImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)
                    && new File(AppPaths.imageDir + "/" +"bitmap_md43.png").exists()) {
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.imageDir + "/" +"bitmap_md43.png"));
            } else {
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }else if(leftImageShowNormalRatio.equals("1.7778")){
            bigImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            smallImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)
                    && new File(AppPaths.imageDir + "/" +"bitmap_md169.png").exists()) {
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.imageDir + "/" +"bitmap_md169.png"));
            } else {
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        }else{
            bigImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            smallImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)
                    && new File(AppPaths.imageDir + "/" +"bitmap_md43.png").exists()) {
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.imageDir + "/" +"bitmap_md43.png"));
            } else {
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }
        if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.imageDir + "/" +"bitmap_md169.png").exists()) {
            bigImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.imageDir + "/" +"bitmap_md169.png"));
        } else {
            bigImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.imageDir + "/" +"bitmap_md31.png").exists()) {
            adImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.imageDir + "/" +"bitmap_md31.png"));
        } else {
            adImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.imageDir + "/" +"bitmap_md11.png").exists()) {
            discussImageDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.imageDir + "/" +"bitmap_md11.png"));
        } else {
            discussImageDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.imageDir + "/" +"bitmap_md43.png" ).exists()) {
            defaultLeftDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.imageDir + "/" +"bitmap_md43.png"));
        } else {
            defaultLeftDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }
        voiceIcon = context.getResources().getDrawable(R.drawable.icon_sub_voice);
        videoIcon = context.getResources().getDrawable(R.drawable.icon_sub_video);
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");

        if(column!=null&&column.colLifeBg!=null){
            this.columnLifeBg =column.colLifeBg;
        }

        //获得屏幕实际分辨率信息
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        displayWidth = point.x;
        // Float.valueOf throws on a non-numeric ratio before the text match below is reached.
        threeImageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        String threeImageRatioText = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        if(threeImageRatioText.equals("1.3334")) {
            defaultImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderDrawable = defaultLeftDrawable;
        }else if(threeImageRatioText.equals("1.7778")){
            defaultImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            placeholderDrawable =bigImageDrawable;
        }else{
            defaultImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderDrawable = defaultLeftDrawable;
        }
        // Same sizes as the first constructor: (display width - 28 dp) / 3, with the height
        // truncated after dividing by the ratio.
        itemWidth = (displayWidth - ViewUtils.dp2px(context,horizontalPaddingDp)) / 3;
        itemHeight = (int) (itemWidth / threeImageRatio);


    }
    /**
     * Moves a player into the hosting row's container, replacing whatever was there. bigHolder
     * must already be set; a null player is ignored.
     */
    public void attachPlayer(AliyunVodPlayerView videoPlayer){
        if(videoPlayer != null){
            this.videoPlayer = videoPlayer;
            bigHolder.player_layout.removeAllViews();
            bigHolder.player_layout.addView(this.videoPlayer);
        }
    }

    /**
     * Turns a big-image row into an inline player: records it as bigHolder, hides the cover,
     * creates a player with the theme accent and the grey-theme flag, and puts it alone in the
     * row's container. The player gets circular play off, screen kept on, a cache folder under the
     * app cache path, aspect-fit scaling and no auto play; the listeners below keep the row's
     * cover, progress bar and brightness in step with playback.
     */
    public final void initVideoPlayer(final ViewHolderBig holder, final String titleText){

        bigHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);

        videoPlayer = new AliyunVodPlayerView(context, activity,screenThemeColor,themeData.themeGray == 1);

        if(holder.player_layout.getChildCount()>0){
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(videoPlayer);

        if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);
        }
        holder.video_top_layout.setVisibility(View.GONE);
        if(holder.player_layout.getChildCount() <= 0 && holder.player_layout.getChildAt(0) == null){
            return;
        }

        videoPlayer.setCirclePlay(false);

        videoPlayer.setKeepScreenOn(true);

        //设置缓存目录
        String savePath = StorageUtils.getCachePath(ReaderApplication.getInstace().getApplicationContext())+"/video_save_cache";
        videoPlayer.setPlayingCache(true, savePath, 60 * 60, 300);

        videoPlayer.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        //视频准备完成后不自动播放
        videoPlayer.setAutoPlay(false);
        videoPlayer.setOpenGesture(false);
        if(videoPlayer.getmControlView() != null){
            videoPlayer.getmControlView().setTitleBarCanShow(false);

            videoPlayer.getmControlView().setControlBarCanShow(true);
            videoPlayer.getmControlView().setTitleTxt(titleText);
        }

        videoPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // On prepare it gives up if the activity is destroyed (checked on API 17 and
                // later, where isDestroyed exists) or the player was cleared meanwhile, destroying
                // what remains and clearing videoPlayer. Because && binds tighter than ||, the
                // null check applies on every API level.
                Logger2.debug("小窗视频", "===onPrepared==");
                //页面已销毁或播放器已释放时不再继续
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1&&getActivity(SubAdapter.this).isDestroyed()
                        || getVideoPlayer(SubAdapter.this) == null){
                    if(getVideoPlayer(SubAdapter.this) != null){
                        getVideoPlayer(SubAdapter.this).onDestroy();
                    }
                    setBigPlayer(SubAdapter.this, null);
                    return;
                }
                // Otherwise the small layout is shown with the cover hidden, and the player is
                // made visible when it has a player view.
                holder.small_player_layout.setVisibility(View.VISIBLE);
                holder.video_top_layout.setVisibility(View.GONE);
                if(getVideoPlayer(SubAdapter.this).getPlayerView() != null){
                    if(getVideoPlayer(SubAdapter.this).getVisibility() != View.VISIBLE) {
                        getVideoPlayer(SubAdapter.this).setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The seek bar's maximum becomes the media duration, so onCurrentPosition can feed
        // positions straight into it.
        videoPlayer.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                //获取当前播放器播放的视频状态
                if(getVideoPlayer(SubAdapter.this).getCurrentMediaInfo() != null){
                    int duration = getVideoPlayer(SubAdapter.this).getCurrentMediaInfo().getDuration();
                    holder.bottom_progress_bar2.setMax(duration);
                }
            }
        });

        videoPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {

            }
        });
        // Completion restores the cover and hides the progress bar, but keeps the player and
        // bigHolder; releaseBigPlayer destroys them later.
        videoPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Logger2.info("小窗视频", "onCompletion=====播放结束");
                holder.small_player_layout.setVisibility(View.VISIBLE);

                holder.player_layout.setVisibility(View.GONE);
                holder.video_top_layout.setVisibility(View.VISIBLE);
                holder.bottom_progress_bar2.setVisibility(View.GONE);

            }
        });
        videoPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger2.debug("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
            }
        });

        // A brightness gesture updates both the activity window, through applyBrightness and
        // setScreenBrightness, and the player's own brightness.
        videoPlayer.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                applyBrightness(SubAdapter.this, brightness);
                if(getVideoPlayer(SubAdapter.this) != null){
                    getVideoPlayer(SubAdapter.this).setScreenBrightness(brightness);
                }
            }
        });

        videoPlayer.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
            @Override
            public void onVolumeChanged(float currentVolume) {
                // The listener's volume is divided by 100 before it reaches the player, so 50
                // becomes 0.5.
                getVideoPlayer(SubAdapter.this).setCurrentVolume(currentVolume / 100);
            }
        });

        videoPlayer.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnShowNetAlertListener() {
            @Override
            public void onShowNetAlert() {
                // The cover is hidden while the network alert is shown.
                holder.video_top_layout.setVisibility(View.GONE);
            }
        });
        videoPlayer.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void onCurrentPosition(long progress) {
                // Positions past the media duration are ignored, so the seek bar is not pushed
                // beyond the duration.
                int position =(int) progress;
                //进度超出视频时长时不更新进度条
                if(position > getVideoPlayer(SubAdapter.this).getMediaInfo().getDuration()){
                    return;
                }
                holder.bottom_progress_bar2.setProgress(position);
            }

        });
        if(videoPlayer != null && videoPlayer.getmControlView() != null){
            videoPlayer.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlHideShow(final boolean isHide) {

                    // While the cover is showing, control changes leave the progress bar alone;
                    // otherwise the bar is shown when isHide is false and hidden when it is true.
                    if(holder.video_top_layout.getVisibility() == View.VISIBLE){
                        return;
                    }
                    holder.bottom_progress_bar2.setVisibility(isHide == false ? View.VISIBLE : View.GONE);
                }
            });

            videoPlayer.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onClick() {

                    // Back leaves full screen for the small mode; in small mode it does nothing.
                    if(getVideoPlayer(SubAdapter.this).getScreenMode() == AliyunScreenMode.Full){
                        getVideoPlayer(SubAdapter.this).changeScreenMode(AliyunScreenMode.Small, false);
                    }else if(getVideoPlayer(SubAdapter.this).getScreenMode() == AliyunScreenMode.Small){

                    }
                }
            });
        }

    }

    //活动是否显示
    public final boolean hasTimeRange(HashMap<String, String> data) {
        if (data.size() <= 0) {
            return false;
        }
        if ((data.containsKey(activeStartTimeKey) && StringUtils2.isEmpty(data.get(activeStartTimeKey)) == false
            && (StringUtils2.isEmpty(data.get(activeEndTimeKey)) == false))
                ||(data.containsKey(voteStartLabel)&& StringUtils2.isEmpty(data.get(voteStartLabel)) == false
                &&(StringUtils2.isEmpty(data.get(voteEndLabel))==false))
                || (data.containsKey("articleType") && data.get("articleType").equalsIgnoreCase("6")
                    && data.get("bigPic").equalsIgnoreCase("0") == false)) {

            return true;
        }
        return false;
    }

    /**
     * Opens a page chosen by articleType and records a click. The title turns dark grey first, and
     * an item without articleType stops after that. The map itself is changed: columnFullColumn
     * gets the column name and logourl the 480x480 form of suburl.
     */
    public final void onItemClick(TextView titleView, HashMap<String, String> dataMap) {
        Logger2.debug("log", "itemClick");
        if (titleView != null) {
            titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));

        }
        String articleType = MapUtils.getString(dataMap, "articleType");
        String askStartTime = dataMap.get(this.askStartTimeKey);
        if (articleType != null) {

            String columnName = "";
            // The column name comes from extraText when set, else from the column's full node
            // name, so column must be non-null when extraText is empty.
            if(!StringUtils2.isEmpty(extraText)){
                columnName = extraText;
            }else if (!StringUtils2.isEmpty(column.getFullNodeName())) {
                columnName =  column.getFullNodeName();
            }

            String subUrl = dataMap.get("suburl");
            dataMap.put("columnFullColumn", columnName);
            // GIF logos keep their format while other logos are asked for as webp; a null suburl
            // is concatenated as the text null.
            dataMap.put("logourl", subUrl + ((subUrl != null && (subUrl.endsWith(".gif") || subUrl.endsWith(".GIF")))
                    ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                    : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
            // A type "4" item with an ask start time opens the ask page before the plain type "4"
            // link branch is tried; the text "null" counts as no time. Type "5" and types not
            // listed open nothing but are still counted below.
            if (articleType.equalsIgnoreCase("4") && askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {
                NewsNavigator.openAskPage(context, dataMap);
            } else if (articleType.equalsIgnoreCase("0")) {
                //直播文章详情
                NewsNavigator.openNewsDetail(context, dataMap, columnIndex);

            } else if (articleType.equalsIgnoreCase("2")) {
                //视频
                NewsNavigator.openVideoOrNews(context, dataMap);
            } else if (articleType.equalsIgnoreCase("1")) {
                //图集
                NewsNavigator.openImageView(context, dataMap, columnIndex);
            } else if (articleType.equalsIgnoreCase("3")) {
                //专题
                NewsNavigator.openSpecialDetail(context, dataMap);
            } else if (articleType.equalsIgnoreCase("4")) {
                //文章外部链接
                NewsNavigator.openLink(context, dataMap, articleType);
            } else if (articleType.equalsIgnoreCase("6")) {
                //直播
                NewsNavigator.openLivingDetail(context, dataMap);
            } else if (articleType.equals("7")) {
                //文章
                NewsNavigator.openNewsDetail(context, dataMap, columnIndex);
            } else if (articleType.equals("8")){
                //音频文章外部连接
                NewsNavigator.openLink(context, dataMap, articleType);
            }
            Logger2.verbose("SubAdapter", "SubAdapter-news-list-item-onClick-data-"+dataMap);
            // Statistics use the same column name and the item's fileID.
            StatisticsManager.getInstance().recordArticleClick(columnName,  MapUtils.getString(dataMap,"fileID"));
        }
    }

    /**
     * Flattens a JSON object into string values, with nested objects and arrays turned into their
     * JSON text. Malformed JSON is logged and yields an empty map.
     */
    public final HashMap<String, String> parseJsonToMap(String json) {
        HashMap<String, String> data = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<?> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                //获取key对应的值
                String value = jsonObject.get(key).toString();
                data.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Tells whether a live, activity, vote or ask item is upcoming, running or over. type picks
     * the key pair ("ask" must match exactly, the others ignore case); an unknown type, a missing
     * or unparseable time, or an end not after the start yields an empty map. Otherwise
     * livingStatus is "0" before the start with showTime counting to it, "1" from the start until
     * the end with showTime counting to the end, and "2" from the end on without showTime.
     */
    public final HashMap<String, String> buildTimeStatus(HashMap<String, String> itemData, String type) {

        HashMap<String, String> timeStatusMap = new HashMap<>();

        String startTimeStr="";
        String endTimeStr = "";
        if ("living".equalsIgnoreCase(type)) {
            startTimeStr = itemData.get(liveStartLabel);
            endTimeStr = itemData.get(liveEndLabel);
        } else if ("active".equalsIgnoreCase(type)) {
            startTimeStr = itemData.get(activeStartTimeKey);
            endTimeStr = itemData.get(activeEndTimeKey);
        }else if("vote".equalsIgnoreCase(type)){
            startTimeStr = itemData.get(voteStartLabel);
            endTimeStr = itemData.get(voteEndLabel);
        } else if ("ask".equals(type)) {
            startTimeStr = itemData.get(askStartTimeKey);
            endTimeStr = itemData.get(askEndTimeKey);
        }

        if (StringUtils2.isEmpty(startTimeStr) || StringUtils2.isEmpty(endTimeStr)) {
            return timeStatusMap;
        }
        Logger2.verbose("SubAdapter", "SubAdapter-startTimeStr:"+startTimeStr+",endTimeStr:"+endTimeStr);
        // Now is parsed with the same minute pattern as the item times. Example: start 10:00, end
        // 12:00 and now 11:00 give "1" with the time left until 12:00.
        Date nowTime = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startTime = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endTime = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
        if (startTime == null || endTime==null||!endTime.after(startTime)) {
            return timeStatusMap;
        }

        //0:未开始 1:进行中 2:已结束
        if(nowTime.before(startTime)){
            String showTime = DateUtils.formatTimeDiff(null, nowTime, startTime);
            timeStatusMap.put("livingStatus", "0");
            timeStatusMap.put("showTime", showTime);
                    Logger2.verbose("SubAdapter", "SubAdapter-sortLivingListData-1-" + showTime);
        }else if(!nowTime.before(startTime) && nowTime.before(endTime)){
            String showTime = DateUtils.formatTimeDiff(null, nowTime, endTime);
            timeStatusMap.put("livingStatus", "1");
            timeStatusMap.put("showTime", showTime);

        }else if(!nowTime.before(endTime)){
            DateUtils.formatTimeDiff(null, nowTime, endTime);
            timeStatusMap.put("livingStatus", "2");
        }else{
            timeStatusMap.put("livingStatus", "");
        }

        return timeStatusMap;
    }

    /**
     * Grid tap on a recommended column. Logged-out users are sent to the login page. A logged-in
     * user whose account type is above 0 and whose mobile number is blank goes to the bind-phone
     * page when the app requires binding; anyone else toggles the column's state and the selection
     * summary is rebuilt.
     */
    @Override
    public void onItemClick(int position) {
        if (theme.isLogins) {
            if (theme.getAccountInfo() != null && theme.getAccountInfo().getuType() > 0
                    && StringUtils2.isBlank(theme.getAccountInfo().getMobile())
                    && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                context.startActivity(intent);
                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(),
                        context.getResources().getString(R.string.please_bing_phone_msg));
            } else {
                // 切换选中状态
                if (recommendList.get(position).get("state").equals("true")) {
                    recommendList.get(position).put("state", "false");
                    selectedColumnIds = "";
                } else {
                    recommendList.get(position).put("state", "true");
                }
                // 拼接所有选中项的id
                selectedColumnIds = "";
                for (int i = 0; i < recommendList.size(); i++) {
                    if (recommendList.get(i).get("state").equals("true")) {
                        selectedColumnIds = selectedColumnIds + "," + recommendList.get(i).get("id");
                    }
                }
                if (selectedColumnIds != null && !selectedColumnIds.equals("")) {
                    if (selectedColumnIds.substring(0, 1).equals(",")) {
                        selectedColumnIds = selectedColumnIds.substring(1, selectedColumnIds.length());
                    }
                    recHolder.subRecommendTv.setText(context.getResources().getString(R.string.sub_explore_finish));
                    hasSelected = true;
                } else {
                    hasSelected = false;
                    recHolder.subRecommendTv.setText(context.getResources().getString(R.string.sub_explore_more));
                }
                // Redraws the grid so the toggled state shows; recHolder and recommendAdapter come
                // from the last bind of the recommendation row.
                recommendAdapter.notifyDataSetChanged();
            }
        } else {
            context.startActivity(new Intent(context, NewLoginActivity.class));
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(),
                    context.getResources().getString(R.string.please_login));
        }
    }

    /**
     * Hooks called by the click listeners before they act, and by the carousel with its clicked
     * map; both are empty here.
     */
    public void onPositionChanged(int position) {}

    public void onItemBound(HashMap map) {}

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value returned by getItemViewType to lie in 0 to 99, since
        // unrecognised items use 99. A new row type beyond that needs this count raised.
        return 100;
    }

    /**
     * Outlines a text button with a 0.5 dp stroke and 3 dp corners in the theme accent, grey in
     * the grey theme, and shows it. A themeColor that Color.parseColor rejects throws.
     */
    public final void styleButton(TextView btn) {
        if (context==null)
            return;
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setStroke(ViewUtils.dipToPx(context, 0.5f), theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor));
        myGrad.setCornerRadius(ViewUtils.dipToPx(context, 3));
        btn.setBackgroundDrawable(myGrad);
        btn.setTextColor(theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor));
        btn.setVisibility(View.VISIBLE);

    }
    /**
     * Row tap: runs the two hooks, raises the static pendingRefresh flag of NewsViewPagerFragment,
     * then opens the item through onItemClick(TextView, map).
     */
    public class ItemClickListener implements View.OnClickListener {

        public TextView titleTv;
        public HashMap<String, String> item;
        public int position;

        public ItemClickListener(TextView titleTv, HashMap<String, String> item, int position) {
            this.titleTv = titleTv;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            onItemBound(item);
            onPositionChanged(position);
            NewsViewPagerFragment.pendingRefresh = true;

            SubAdapter.openItem(SubAdapter.this,titleTv, item);
        }
    }

    /**
     * Column bar tap: opens the column's page with the logo as a shared-element transition named
     * by columnID.
     */
    public class DetailClickListener implements View.OnClickListener {

        public HashMap<String, String> item;
        public Bundle extras;
        public ImageView coverIv;
        public int position;

        public DetailClickListener(ImageView coverIv, HashMap<String, String> item, int position, Bundle extras) {
            this.item = item;
            this.extras = extras;
            this.coverIv = coverIv;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            onItemBound(item);
            onPositionChanged(position);
            // 从item中找到对应值
            String columnID = MapUtils.getValue(item, "columnID");
            // 封面图共享元素转场动画
            ActivityOptionsCompat compat = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(SubAdapter.getActivity(SubAdapter.this),
                            Pair.<View, String>create(coverIv, MapUtils.getValue(item, "columnID")));
            // Fast repeated taps are dropped. The Subscribe_style integer picks the page: 0 gives
            // SubDetailActivityK and any other value NewSubDetailActivityK. The cid extra carries
            // columnID and the extras are added after it, so a cid key in extras would replace it.
            if (!ClickUtils.isFastClick()) {
                int style=SubAdapter.getContext(SubAdapter.this).getResources().getInteger(R.integer.Subscribe_style);
                Intent intent = new Intent();
                if (style==0){
                    Logger2.log("zzz","SubDetailActivityK得到订阅的样式值："+style);
                    intent.setClass(SubAdapter.getContext(SubAdapter.this), SubDetailActivityK.class);
                }  else{
                    Logger2.log("zzz","NewSubDetailActivityK得到订阅的样式值："+style);
                    intent.setClass(SubAdapter.getContext(SubAdapter.this), NewSubDetailActivityK.class);
                }
                intent.putExtra("cid", columnID);
                intent.putExtras(extras);
                // The transition bundle is passed only on API 16 and later, where startActivity
                // accepts options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    SubAdapter.getContext(SubAdapter.this).startActivity(intent, compat.toBundle());
                } else {
                    SubAdapter.getContext(SubAdapter.this).startActivity(intent);
                }
            }
        }
    }

    /**
     * Toggles a reminder for a live item. The alarm time is parsed from the live start key when
     * the listener is built, so the item needs a start time in yyyy-MM-dd HH:mm form and numeric
     * fileID and linkID for onClick to work.
     */
    public class ReminderClickListener implements View.OnClickListener {

        public HashMap<String, String> item;
        public Date alarmTime;
        public TextView alertTv;

        public ReminderClickListener(TextView specialAlertTv, HashMap<String, String> item) {
            this.alertTv = specialAlertTv;
            this.item = item;
            alarmTime = DateUtils.parseDate(item.get(SubAdapter.getLiveStartLabel(SubAdapter.this)), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View view) {
            ReminderBean alarm = new ReminderBean();
            alarm.setFileId(Integer.valueOf(item.get("fileID")));
            alarm.setLinkID(Integer.valueOf(item.get("linkID")));
            alarm.setTitle(item.get("title"));
            alarm.setAlarm(alarmTime.getTime());

            // Without an alarm for this fileID, one is scheduled 120000 ms (two minutes) before
            // the start, stored in the database, and the label switches; with one, it is deleted
            // and cancelled. Example: a 20:00 start fires at 19:58.
            if (!ReminderAlarms.isAlarmSet(SubAdapter.getContext(SubAdapter.this),Integer.valueOf(item.get("fileID")))) {
                ReminderAlarms.scheduleAlarm(SubAdapter.getContext(SubAdapter.this),alarm, alarmTime.getTime() - 120000);
                ReminderDbHelper.getInstance().insertReminder(alarm);
                alertTv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(),ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                ReminderDbHelper.getInstance().deleteReminder(alarm);
                ReminderAlarms.cancelAlarm(SubAdapter.getContext(SubAdapter.this), alarm);
                alertTv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(),ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }

        }
    }

    /**
     * Row for the sub-column grid (type 16); getView adds the grid into layoutGallery once per row
     * view.
     */
    public static class ViewHolderSubColumn {
        @Bind(R.id.ll_gallery)
        public LinearLayout layoutGallery;

        public ViewHolderSubColumn(View v) {
            butterknife.ButterKnife.bind(this, v);
        }
    }

    /**
     * Marquee holder reached through quickHolder by the marquee start and stop methods.
     */
    public static class ViewHolderQuick {
        @Bind(R.id.news_quick_top_v)
        public View vQuickTop;
        @Bind(R.id.news_quick_title_tv)
        public TextView tvQuickTitle;
        @Bind(R.id.news_list_quick_normal_item)
        public LinearLayout newsListQuickNormalItem;


        @Bind(R.id.quickMarqueeView)
        public MarqueeView quickMarquee;
        @Bind(R.id.imgQuick)
        public ImageView imgQuickMarquee;

        @Bind(R.id.news_quick_title_v)
        public View vQuickTitle;
        @Bind(R.id.news_quick_item_lay1)
        public LinearLayout layQuickItem1;
        @Bind(R.id.news_quick_item_tag_tv1)
        public TextView tvQuickTag1;
        @Bind(R.id.news_quick_item_context_tv1)
        public TextView tvQuickItem1;
        @Bind(R.id.news_quick_item_lay2)
        public LinearLayout layQuickItem2;
        @Bind(R.id.news_quick_item_tag_tv2)
        public TextView tvQuickTag2;
        @Bind(R.id.news_quick_item_context_tv2)
        public TextView tvQuickItem2;
        @Bind(R.id.news_quick_item_lay3)
        public LinearLayout layQuickItem3;
        @Bind(R.id.news_quick_more_lay)
        public LinearLayout layQuickMore;
        @Bind(R.id.news_quick_item_tag_tv3)
        public TextView tvQuickTag3;
        @Bind(R.id.news_quick_item_context_tv3)
        public TextView tvQuickItem3;


        @Bind(R.id.news_list_quick_marquee_item)
        public RelativeLayout newsListQuickMarqueeItem;
        @Bind(R.id.txt_more_quick)
        public RelativeLayout txtMoreQuick;

        public ViewHolderQuick(View v) {
            butterknife.ButterKnife.bind(this, v);
        }
    }

    public static class ViewHolderSpecial {
        @Bind(R.id.news_special_item_title_tv)
        public TextView tvSpecialTitle;
        @Bind(R.id.news_special_item_more_tv)
        public TextView tvSpecialMore;
        @Bind(R.id.news_special_item_num_tv)
        public TextView tvSpecialNum;

        public ViewHolderSpecial(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public static class ViewHolderRecSub {
        @Bind(R.id.ll_gallery)
        public LinearLayout layoutGallery;

        public ViewHolderRecSub(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public static class ViewHolderSingleSub {
        @Bind(R.id.item_single_sub_title_civ)
        public ImageView itemSingleSubTitleCiv;
        @Bind(R.id.item_single_sub_title_tv)
        public TypefaceTextView singleSubTv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        public RelativeLayout singleSubMore;

        public ViewHolderSingleSub(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public static class ViewHolderSingleSpecial {
        @Bind(R.id.ll_gallery)
        public LinearLayout layoutGallery;

        public ViewHolderSingleSpecial(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public static class ViewHolderMoreSpecial {
        @Bind(R.id.ll_gallery)
        public LinearLayout layoutGallery;

        public ViewHolderMoreSpecial(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public static class ViewHolderRecComments {
        @Bind(R.id.rec_comments_title)
        public TypefaceTextView rec_comments_title;
        @Bind(R.id.rec_comments_flipper_1)
        public ViewFlipper rec_comments_flipper_1;
        @Bind(R.id.click_layout)
        public LinearLayout click_layout;
        @Bind(R.id.linearlayout_1)
        public LinearLayout linearlayout_1;
        @Bind(R.id.rec_comments_parent_layout)
        public LinearLayout rec_comments_parent_layout;

        public ViewHolderRecComments(View v) {
            butterknife.ButterKnife.bind(this, v);
        }
    }

    public static class ViewHolderOneSubRec {
        @Bind(R.id.sub_col_item_click)
        public LinearLayout subColItemClick;
        @Bind(R.id.sub_col_item_iv)
        public CircleImageView subColItemIv;
        @Bind(R.id.sub_col_item_name_iv)
        public TypefaceTextView subColItemNameIv;
        @Bind(R.id.sub_col_item_des_iv)
        public TypefaceTextView subColItemDesIv;
        @Bind(R.id.sub_col_item_dy_iv)
        public TypefaceTextView subColItemDyIv;
        @Bind(R.id.sub_col_item_dy_rv)
        public RippleView subColItemDyRv;

        @Bind(R.id.tv_news_item_title)
        public TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_publish_time)
        public TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_abstract_show)
        public TypefaceTextView tvNewsItemAbstractShow;
        @Bind(R.id.fl_news_list_nomal_left_round_image)//一个图
        public ImageView flNewsListNomalLeftRoundImage;
        @Bind(R.id.img_news_list_item_big_riv_image)//大图
        public ImageView imgNewsListItemBigRivImage;
        @Bind(R.id.sa_img_news_round_image1)
        public ImageView saImgNewsRoundImage1;
        @Bind(R.id.sa_img_news_round_image2)
        public ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_round_image3)
        public ImageView saImgNewsRoundImage3;
        @Bind(R.id.include_news_list_item_include_nomal)
        public RelativeLayout includeNewsListItemIncludeNomal;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        public LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.include_news_list_item_include_big_image)
        public RatioFrameLayout includeNewsListItemIncludeBigImage;
        @Bind(R.id.news_list_item_one_subscribe_recommend_article)
        public LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        public LinearLayout newsListItemOneSubscribeRecommendLayout;//一个订阅号
        @Bind(R.id.sa_img_news_raf)
        public RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.sa_img_news_raf1)
        public RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_raf2)
        public RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_raf3)
        public RoundAngleFrameLayout saImgNewsRaf3;

        public ViewHolderOneSubRec(View v) {
            butterknife.ButterKnife.bind(this, v);
        }

    }

    /**
     * 头部占位holder
     */
    public static class HeaderHolder {
        public NewHeaderView header;

        public HeaderHolder() {}
    }

    /**
     * Recommendation row (type 17). subRecommendTv is the button whose text switches between the
     * more and finish strings.
     */
    public static class ViewHolderRec {
        @Bind({R.id.item_sub_home_rec_lay})
        public LinearLayout layRecTitle;
        @Bind({R.id.item_sub_home_rec_tv})
        public TextView tvRecTitle;

        @Bind({R.id.item_sub_home_rec_lay1})
        public LinearLayout layRecItem1;
        @Bind({R.id.item_sub_home_rec_iv1})
        public ImageView ivRecItem1;
        @Bind({R.id.item_sub_home_rec_tv1})
        public TextView tvRecItem1;

        @Bind({R.id.item_sub_home_rec_lay2})
        public LinearLayout layRecItem2;
        @Bind({R.id.item_sub_home_rec_iv2})
        public ImageView ivRecItem2;
        @Bind({R.id.item_sub_home_rec_tv2})
        public TextView tvRecItem2;

        @Bind({R.id.item_sub_home_rec_lay3})
        public LinearLayout layRecItem3;
        @Bind({R.id.item_sub_home_rec_iv3})
        public ImageView ivRecItem3;
        @Bind({R.id.item_sub_home_rec_tv3})
        public TextView tvRecItem3;

        @Bind({R.id.item_sub_home_rec_lay4})
        public LinearLayout layRecItem4;
        @Bind({R.id.item_sub_home_rec_iv4})
        public ImageView ivRecItem4;
        @Bind({R.id.item_sub_home_rec_tv4})
        public TextView tvRecItem4;
        @Bind({R.id.item_sub_home_rec_logins})
        public LinearLayout itemSubHomeRecLogins;
        @Bind({R.id.item_sub_home_rec_logouts})
        public LinearLayout itemSubHomeRecLogouts;

        @Bind(R.id.sub_recommend_gv)
        public GridView subRecommendGv;
        @Bind(R.id.item_sub_home_rec_divider2)
        public TextView subRecommendTv;
        public ViewHolderRec(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Type 8 row: column bar, one image and a title.
     */
    public static class ViewHolderAd {
        @Bind({R.id.item_sub_home_ad_title_lay})
        public LinearLayout layNewsItemTitle;
        @Bind({R.id.item_sub_title_riv})
        public ImageView ivAdTitle;
        @Bind({R.id.item_sub_title_tv})
        public TextView tvAdTitle;
        @Bind(R.id.layoutAdRatio)
        public RatioFrameLayout layoutAdRatio;
        @Bind(R.id.img_news_item_round_image)
        public ImageView imgNewsItemImage;
        @Bind(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @Bind(R.id.tv_sub_home_ad)
        public TextView tvSubHomeAd;
        @Bind(R.id.news_list_ad_item_v)
        public View vSubHomeAd;

        public ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Type 2 row: column bar and three images loaded from pic1 to pic3.
     */
    public static class ViewHolderImageNomal {
        @Bind({R.id.item_sub_home_nomal_title_lay})
        public LinearLayout layNewsNomalTitle;
        @Bind({R.id.item_sub_title_riv})
        public ImageView ivTitleImageNomal;
        @Bind({R.id.item_sub_title_tv})
        public TextView tvTitleImageNomal;
        @Bind({R.id.new_style_images_layout})
        public LinearLayout new_style_images_layout;
        @Bind({R.id.sa_img_news_round_image1})
        public ImageView saImgNewsImageRou1;
        @Bind({R.id.sa_img_news_raf1})
        public RoundAngleFrameLayout saImgNewsRaf1;
        @Bind({R.id.sa_img_news_round_image2})
        public ImageView saImgNewsImageRou2;
        @Bind({R.id.sa_img_news_raf2})
        public RoundAngleFrameLayout saImgNewsRaf2;
        @Bind({R.id.sa_img_news_round_image3})
        public ImageView saImgNewsImageRou3;
        @Bind({R.id.sa_img_news_raf3})
        public RoundAngleFrameLayout saImgNewsRaf3;
        @Bind({R.id.imagelist_count})
        public TextView imagelistCount;
        @Bind({R.id.image_station})
        public LinearLayout imageStation;
        @Bind({R.id.img_comment_count})
        public ImageView imgCommentCount;
        @Bind({R.id.tv_comment_count})
        public TextView tvCommentCount;
        @Bind({R.id.img_read_count})
        public ImageView imgReadCount;
        @Bind({R.id.tv_read_count})
        public TextView tvReadCount;
        @Bind({R.id.tv_news_item_copyright})
        public TextView tvNewsItemCopyright;
        @Bind({R.id.tv_news_item_tag})
        public TextView tvNewsItemTag;
        @Bind({R.id.tv_news_item_title})
        public TextView tvNewsItemTitle;
        @Bind({R.id.new_style_images_1})
        public
        RoundImageView new_style_images_1;
        @Bind({R.id.new_style_images_2})
        public RoundImageView new_style_images_2;
        @Bind({R.id.new_style_images_3})
        public RoundImageView new_style_images_3;
        @Bind({R.id.old_style_images_layout})
        public LinearLayout old_style_images_layout;
        @Bind(R.id.img_time_ico)
        public ImageView imgTimeIco;
        @Bind(R.id.tv_news_item_publish_time)
        public TextView tvNewsItemPublishTime;
        @Bind(R.id.news_list_nomal_img_view)
        public View newsListNomalImgView;

        public ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row for the types that have no layout of their own. It has separate left and right image
     * frames, and getView uses the one imageOnLeft selects.
     */
    public static class ViewHolderNomal {
        @Bind({R.id.item_sub_home_nomal_title_lay})
        public LinearLayout layNewsNomalTitle;
        @Bind({R.id.item_sub_title_riv})
        public ImageView ivTitleNomal;
        @Bind({R.id.item_sub_title_tv})
        public TextView tvTitleNomal;

        @Bind(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        public TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_item_type)
        public TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_living_time)
        public TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_living_reminder)
        public TextView tvNewsLivingReminder;
        @Bind(R.id.tv_news_living_reminder_right)
        public TextView tvNewsLivingReminderRight;
        @Bind(R.id.center_play_icon2)
        public ImageView center_play_icon2;
        @Bind(R.id.center_play_icon)
        public ImageView center_play_icon;
        @Bind(R.id.ll_videoplayer)
        public LinearLayout ll_videoplayer;
        @Bind(R.id.img_news_item_tag)
        public ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_tag)
        public TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_publish_time)
        public TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_copyright)
        public TextView tvNewsItemCopyright;

        @Bind(R.id.sa_img_news_round_image1)
        public ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_raf1)
        public RoundAngleFrameLayout saImgNewsRaf1;

        @Bind(R.id.sa_img_news_round_image2)
        public ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_raf2)
        public RoundAngleFrameLayout saImgNewsRaf2;

        @Bind(R.id.sa_img_news_round_image3)
        public ImageView saImgNewsImageRou3;
        @Bind(R.id.sa_img_news_raf3)
        public RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.sa_img_news_image_rou)
        public ImageView saImgNewsImageRou;
        @Bind(R.id.sa_img_news_image_right_rou)
        public ImageView saImgNewsImageRightRou;
        @Bind(R.id.tv_read_count)
        public TextView tvReadCount;
        @Bind(R.id.tv_comment_count)
        public TextView tvCommentCount;
        @Bind(R.id.readCount_ico)
        public ImageView readCountIco;
        @Bind(R.id.img_comment_ico)
        public ImageView imgCommentIco;
        @Bind(R.id.new_style_images_layout)
        public LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_images_1)
        public RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        public RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        public RoundImageView new_style_images_3;

        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        public View includeNewsListItemIncludeNomalThreeImages;

        @Bind(R.id.include_news_list_item_include_nomal)
        public View includeNewsListItemIncludeNomal;
        @Bind(R.id.fl_news_list_nomal_left_image)
        public FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.old_style_images_layout)
        public LinearLayout old_style_images_layout;
        @Bind(R.id.view_nomal_line)
        public View viewNomalLine;

        @Bind(R.id.fl_news_list_nomal_right_image)
        public FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.tv_news_item_title_1)
        public TextView tvNewsItemTitle1;
        @Bind(R.id.tv_news_item_copyright_1)
        public TextView tvNewsItemCopyright1;
        @Bind(R.id.tv_news_item_tag_1)
        public TextView tvNewsItemTag1;
        @Bind(R.id.img_news_item_tag_1)
        public ImageView imgNewsItemTag1;
        @Bind(R.id.tv_read_count_1)
        public TextView tvReadCount1;
        @Bind(R.id.tv_comment_count_1)
        public TextView tvCommentCount1;
        @Bind(R.id.tv_news_item_publish_time_1)
        public TextView tvNewsItemPublishTime1;
        public ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row for type 7 (activity layout) and types 9 to 15 (big layout), so ButterKnife needs each
     * bound id in both layouts. player_layout hosts the inline player, video_top_layout is the
     * cover over it and bottom_progress_bar2 follows playback.
     */
    public static class ViewHolderBig {
        @Bind({R.id.item_sub_home_big_title_lay})
        public LinearLayout layNewsBigTitle;
        @Bind({R.id.item_sub_title_riv})
        public ImageView ivTitleBig;
        @Bind({R.id.item_sub_title_tv})
        public TextView tvTitleBig;
        @Bind(R.id.new_style_top_margin)
        public View new_style_top_margin;
        @Bind(R.id.img_news_item_big_riv_image)
        public RoundCornerImageView imgNewsItemBigImageRou;
        @Bind(R.id.news_style_angle)
        public TypefaceTextView news_style_angle;
        @Bind(R.id.rfl_news_item_big_image)
        public RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.img_news_item_tag)
        public ImageView imgNewsItemTag;
        @Bind(R.id.new_style_images_layout)
        public LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_images_1)
        public RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        public RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        public RoundImageView new_style_images_3;
        @Bind(R.id.old_style_images_layout)
        public FrameLayout old_style_images_layout;
        @Bind(R.id.tv_news_item_living_time)
        public TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_item_tag)
        public TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_living_time_angle)
        public TypefaceTextViewInCircle tv_news_item_living_time_angle;



        @Bind(R.id.tv_news_item_publish_time)
        public TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_copyright)
        public TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_type_angle)
        public TypefaceTextViewInCircle tv_news_item_type_angle;
        @Bind(R.id.tv_news_item_type)
        public TextView tvNewsItemType;
        @Bind(R.id.img_read_count_ico)
        public ImageView imgReadCountIco;
        @Bind(R.id.tv_read_count)
        public TextView tvReadCount;
        @Bind(R.id.tv_comment_count)
        public TextView tvCommentCount;
        @Bind(R.id.img_comment_count_ico)
        public ImageView imgCommentCountIco;


        @Bind(R.id.center_play_icon)
        public ImageView center_play_icon;
        @Bind(R.id.news_bottom_layout)
        public LinearLayout news_bottom_layout;
        @Bind(R.id.new_style_bottom_margin)
        public View new_style_bottom_margin;
        @Bind(R.id.news_item_big_top_view2)
        public View news_item_big_top_view2;
        @Bind(R.id.news_item_big_top_view)
        public View newsItemBigTopView;
        @Bind(R.id.img_news_item_time_icon)
        public ImageView imgNewsItemTimeIcon;
        @Bind(R.id.nor_top_shadow2)
        public View nor_top_shadow2;
        @Bind(R.id.tv_news_item_abstract)
        public TextView tvNewsItemAbstract;
        @Bind(R.id.player_layout)
        public RelativeLayout player_layout;
        @Bind(R.id.small_player_layout)
        public RelativeLayout small_player_layout;
        @Bind(R.id.video_top_layout)
        public RelativeLayout video_top_layout;
        @Bind(R.id.videoplayer_title)
        public TypefaceTextView videoplayer_title;
        @Bind(R.id.right_bottom_time)
        public TypefaceTextView right_bottom_time;
        @Bind(R.id.bottom_shape)
        public ImageView bottom_shape;
        @Bind(R.id.controller_stop_play2)
        public ImageButton controller_stop_play2;
        @Bind(R.id.bottom_progress_bar2)
        public SeekBar bottom_progress_bar2;
        @Bind(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_living_reminder)
        public TextView tvNewsLivingReminder;



        public ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One row per type that resolveItemType gives: the carousel of the leading articles (0), the
     * article rows under their column's bar (1 to 15), the grid of sub columns (16) and the columns
     * recommended to follow (17); other types show as plain article rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // A recycled row is reused only when its type tag matches; otherwise a new row is built,
        // since the holder in the plain tag belongs to the layout it was made for.
        if (convertView == null || !Integer.valueOf(type).equals(convertView.getTag(R.id.WHAT_TYPE_TAG))) {
            convertView = createRow(type, parent);
            convertView.setTag(R.id.WHAT_TYPE_TAG, type);
        }
        Object holder = convertView.getTag();
        // Carousel row: refreshed with cachedItems and one dot per carousel article, and
        // remembered for the scroll-control methods.
        if (type == 0) {
            headerHolder = (HeaderHolder) holder;
            headerHolder.header.setHeaderData(cachedItems);
            headerHolder.header.setDotCount(columnLimit);
            return convertView;
        }
        if (type == 16) {
            ViewHolderSubColumn subColumnHolder = (ViewHolderSubColumn) holder;
            // The grid is added once per row view, so a recycled grid row keeps the
            // ViewPagerGridView built from the columns of its first bind.
            if (subColumnHolder.layoutGallery.getChildCount() < 1) {
                subColumnHolder.layoutGallery.addView(new ViewPagerGridView(context, columns, showCols, 2));
            }
            return convertView;
        }
        if (type == 17) {
            recHolder = (ViewHolderRec) holder;
            // The grid adapter is rebuilt on each bind when a list exists; the button text follows
            // hasSelected and its tap goes to RecSubscribeClickListener.
            if (recommendList != null) {
                recommendAdapter = new SubExpGridAdapterK(recommendList, context, activity, this);
                recHolder.subRecommendGv.setAdapter(recommendAdapter);
            }
            recHolder.subRecommendTv.setText(context.getResources().getString(hasSelected ? R.string.sub_explore_finish : R.string.sub_explore_more));
            recHolder.subRecommendTv.setOnClickListener(new RecSubscribeClickListener(this, recHolder));
            return convertView;
        }
        // Other rows show an article from getItem. When publish times are hidden, the null time
        // empties the time field.
        HashMap<String, String> item = (HashMap<String, String>) getItem(position);
        String publishTime = showPublishTime ? MapUtils.getString(item, "publishTime") : null;
        TextView titleView;
        if (holder instanceof ViewHolderBig) {
            ViewHolderBig big = (ViewHolderBig) holder;
            bindColumnBar(big.layNewsBigTitle, big.ivTitleBig, big.tvTitleBig, item, position);
            loadImage(MapUtils.getString(item, "pic1"), big.imgNewsItemBigImageRou);
            big.tvNewsItemPublishTime.setText(publishTime);
            titleView = big.tvNewsItemTitle;
        } else if (holder instanceof ViewHolderImageNomal) {
            ViewHolderImageNomal images = (ViewHolderImageNomal) holder;
            bindColumnBar(images.layNewsNomalTitle, images.ivTitleImageNomal, images.tvTitleImageNomal, item, position);
            loadImage(MapUtils.getString(item, "pic1"), images.saImgNewsImageRou1);
            loadImage(MapUtils.getString(item, "pic2"), images.saImgNewsImageRou2);
            loadImage(MapUtils.getString(item, "pic3"), images.saImgNewsImageRou3);
            images.tvNewsItemPublishTime.setText(publishTime);
            titleView = images.tvNewsItemTitle;
        } else if (holder instanceof ViewHolderAd) {
            ViewHolderAd ad = (ViewHolderAd) holder;
            bindColumnBar(ad.layNewsItemTitle, ad.ivAdTitle, ad.tvAdTitle, item, position);
            loadImage(MapUtils.getString(item, "pic1"), ad.imgNewsItemImage);
            titleView = ad.tvNewsItemTitle;
        } else {
            ViewHolderNomal normal = (ViewHolderNomal) holder;
            bindColumnBar(normal.layNewsNomalTitle, normal.ivTitleNomal, normal.tvTitleNomal, item, position);
            String pic = MapUtils.getString(item, "pic1");
            // imageOnLeft picks the left or the right frame; only that frame's visibility is set,
            // hidden when the item has no pic1.
            ImageView imageView = imageOnLeft ? normal.saImgNewsImageRou : normal.saImgNewsImageRightRou;
            (imageOnLeft ? normal.flNewsListNomalLeftImage : normal.flNewsListNomalRightImage).setVisibility(StringUtils2.isEmpty(pic) ? View.GONE : View.VISIBLE);
            if (!StringUtils2.isEmpty(pic)) {
                loadImage(pic, imageView);
            }
            normal.tvNewsItemPublishTime.setText(publishTime);
            titleView = normal.tvNewsItemTitle;
        }
        titleView.setText(MapUtils.getString(item, "title"));
        // Listeners are made on each bind, so a recycled row opens the item it now shows.
        convertView.setOnClickListener(new ItemClickListener(titleView, item, position));
        return convertView;
    }

    /**
     * Inflates the row for a type and stores its holder as the plain tag, while getView stores the
     * type under its own tag. Type 0 is a NewHeaderView built with the current columnLimit and the
     * ratio resource parsed as a double, and its taps go to onItemBound.
     */
    public final View createRow(int type, ViewGroup parent) {
        View row;
        Object holder;
        if (type == 0) {
            NewHeaderView header = new NewHeaderView(context, columnLimit, 0,
                    Double.parseDouble(context.getResources().getString(R.string.headrViewRatio)), hideReadCount, column, new ClickCallback() {
                @Override
                public void onItemClick(HashMap<String, String> map) {
                    onItemBound(map);
                }
            });
            HeaderHolder headerRow = new HeaderHolder();
            headerRow.header = header;
            row = header;
            holder = headerRow;
        } else if (type == 16) {
            row = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
            holder = new ViewHolderSubColumn(row);
        } else if (type == 17) {
            row = LayoutInflater.from(context).inflate(R.layout.item_sub_home_rec, parent, false);
            holder = new ViewHolderRec(row);
        } else if (type == 2) {
            row = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
            holder = new ViewHolderImageNomal(row);
        } else if (type == 8) {
            row = LayoutInflater.from(context).inflate(R.layout.item_sub_home_ad, parent, false);
            holder = new ViewHolderAd(row);
        } else if (type == 7 || (type >= 9 && type <= 15)) {
            row = LayoutInflater.from(context).inflate(type == 7 ? R.layout.item_sub_home_active : R.layout.item_sub_home_big, parent, false);
            holder = new ViewHolderBig(row);
        } else {
            // Types 1, 3 to 6, 18 to 26 and 99 share the normal layout.
            row = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
            holder = new ViewHolderNomal(row);
        }
        row.setTag(holder);
        return row;
    }

    /**
     * The bar over an article names the column it comes from ("subname", logo "suburl"); a tap on it
     * opens that column's page.
     */
    public final void bindColumnBar(LinearLayout bar, ImageView logo, TextView name, HashMap<String, String> item, int position) {
        String columnName = MapUtils.getString(item, "subname");
        bar.setVisibility(StringUtils2.isEmpty(columnName) ? View.GONE : View.VISIBLE);
        name.setText(columnName);
        Glide.with(context).load(MapUtils.getString(item, "suburl")).placeholder(discussImageDrawable).into(logo);
        bar.setOnClickListener(new DetailClickListener(logo, item, position, new Bundle()));
    }

    /**
     * Static accessors and helpers through which the inner listener classes and the player
     * callbacks reach this adapter's fields and methods.
     */
    public static Context getContext(SubAdapter adapter) {
        return adapter.context;
    }

    public static Activity getActivity(SubAdapter adapter) {
        return adapter.activity;
    }

    public static AliyunVodPlayerView getVideoPlayer(SubAdapter adapter) {
        return adapter.videoPlayer;
    }

    /**
     * Used by the prepared callback to drop a destroyed player.
     */
    public static void setBigPlayer(SubAdapter adapter, AliyunVodPlayerView player) {
        adapter.videoPlayer = player;
    }

    public static void applyBrightness(SubAdapter adapter, int brightness) {
        adapter.setScreenBrightness(brightness);
    }

    public static void openItem(SubAdapter adapter, TextView titleView, HashMap<String, String> item) {
        adapter.onItemClick(titleView, item);
    }

    public static String getLiveStartLabel(SubAdapter adapter) {
        return adapter.liveStartLabel;
    }

    /**
     * The theme's accent: grey in the grey theme, the theme colour otherwise.
     */
    public static int getSelectedColor(SubAdapter adapter) {
        return adapter.theme.themeGray == 1 ? adapter.context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(adapter.theme.themeColor);
    }

    public static ThemeData getApp(SubAdapter adapter) {
        return adapter.theme;
    }

    /**
     * Reports hasSelected, true while one or more recommended columns are selected.
     */
    public static boolean isFollowMode(SubAdapter adapter) {
        return adapter.hasSelected;
    }

    public static Column getColumn(SubAdapter adapter) {
        return adapter.column;
    }

    /**
     * setSuccessFlag and setSuccessPending both write needRefresh, and isSuccessPending reads it.
     */
    public static void setSuccessFlag(SubAdapter adapter, boolean success) {
        adapter.needRefresh = success;
    }

    public static boolean isSuccessPending(SubAdapter adapter) {
        return adapter.needRefresh;
    }

    public static void setSuccessPending(SubAdapter adapter, boolean pending) {
        adapter.needRefresh = pending;
    }
}
