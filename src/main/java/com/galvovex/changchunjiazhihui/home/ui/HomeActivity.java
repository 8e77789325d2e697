/*
 * Hosts the app's home screen. It loads the column list through CacheManager into the shared
 * ColumnCache and builds a bottom bar of at most five tabs from that list. On a tab tap it swaps
 * the matching fragment into R.id.container, keeping one fragment per column id in one map per
 * column style. Every tab switch also rebuilds the toolbar and status bar colours from
 * screenThemeColor, which handleExtras derives from the cached config. A 定位栏目 column is later
 * replaced by a city-matched sub-column through trackTab, getSunColumnsX and locateColumn, and
 * EventBus subscribers keep the login, score and title state in the drawer and tabs current.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import butterknife.Bind;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.QuaneRioPlusColumnListFragment;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.model.HomeWxResponse;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.home.ui.political.HomePoliticalFragment;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceFragment;
import com.galvovex.changchunjiazhihui.jifenMall.CreditActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.political.ui.AskPoliticalFragment;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.changchunjiazhihui.tvcast.ui.TvCastParentFragment;
import com.galvovex.changchunjiazhihui.view.NonScrollGridView;
import com.galvovex.changchunjiazhihui.view.DragGridView;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;
import com.galvovex.changchunjiazhihui.welcome.beans.ConfigResponse;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.niceTabLayoutVp.NiceTabLayout;
import com.galvovex.changchunjiazhihui.widget.tabSlideLayout.TabSlideLayout;
import com.tencent.smtt.sdk.WebView;
import app.news.agent.Agent;
import app.base.BaseView;
import app.epaper.layout.EpaperFragment;
import app.usercenter.UserCenterFragment;
import app.usercenter.YouzanFragment;
import app.ui.adapter.ChannelAdapter;
import app.ui.adapter.EditableColumnAdapter;
import app.news.columnlist.NewsColumnListFragment;
import app.common.core.home.fragment.service.ServiceCategoryFragment;
import app.feedback.upload.LocationPresenter;
import app.feedback.upload.WxSubMsgPresenter;
import app.home.listener.DrawerListener;
import app.home.listener.NavigationListener;
import app.mall.MallUrlCallback;
import app.mall.MallUrlPresenter;
import app.util.StatisticsManager;
import subscribe.fragment.SubscribeFragment;
import app.common.StringUtils2;
import lib.util.ToastUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Build;
import androidx.fragment.app.FragmentTransaction;
import com.baidu.tts.tools.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.home.downTemplate.DownTemplateService;
import com.galvovex.changchunjiazhihui.memberCenter.beans.AccountBaseInfo;
import lib.log.Logger2;
import app.util.ColumnCache;
import app.util.AppEvents.AccountInfoEvent;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import app.common.ViewUtils;
import app.common.ScreenUtils;
import app.common.BitmapUtils;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnsResponse;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.DialogAction;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;
import com.reader.app.welcome.model.CacheManager;
import app.epaper.data.ResultCallback;
import app.util.AppEvents.LoginFinishEvent;
import app.util.AppEvents.LoginOutEvent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import butterknife.OnClick;
import com.galvovex.changchunjiazhihui.activity.HelpActivity;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.search.ui.SearchNewsActivity;
import com.galvovex.changchunjiazhihui.welcome.ui.SplashActivity;
import app.analytics.NewsAnalytics;
import app.common.DensityUtils;
import app.log.LogBuffer;
import app.notification.NotificationUtils;
import app.cache.AppConfigManager;
import app.share.AppConfig;
import app.reader.main.ui.click.ClickUtils;
import app.util.ActionLogger;
import app.util.AppEvents.LoginSuccessEvent;
import app.util.AppEvents.ColumnNameEvent;
import android.view.WindowManager;
import app.util.AppEvents;
import java.util.List;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import app.util.events.ColumnVisibleEvent;
import app.common.StatusBarUtils;
import com.alibaba.fastjson.JSON;
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.QuaneRioPlusDetailActivity;
import com.galvovex.changchunjiazhihui.newsdetail.ImageViewActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LinkAndAdvDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.LinkWebViewActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LivingListItemDetailActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.NewsSpecialActivity;
import com.galvovex.changchunjiazhihui.newsdetail.bean.SeeLiving;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDetailActivity;
import com.galvovex.changchunjiazhihui.videoPlayer.ui.VideoDetailsActivity;
import app.location.bean.IplbsAddressBean;
import app.net.api.RequestManager;
import app.share.ShareHelper;
import app.util.IpLocator;
import app.util.MapUtils;
import app.util.NewsNavigator;
import app.util.UserAgentHelper;
import androidx.fragment.app.FragmentManager;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import app.common.CityUtils;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import com.galvovex.changchunjiazhihui.base.PermissionActivity;
import com.galvovex.changchunjiazhihui.tvcast.ui.TvCastDetailsFragment;
import app.util.AppPaths;
import app.common.ColorUtils;
import java.io.File;
import app.news.NewsAgent;
import app.util.AppEvents.ColumnChangeEvent;
import app.util.AppEvents.UserCenterEvent;
import com.galvovex.changchunjiazhihui.bean.ExchangeColumnBean;
import com.galvovex.changchunjiazhihui.newsdetail.NewsAgentDetailActivity;
import com.stonesun.android.MAgent;
import android.util.DisplayMetrics;
import butterknife.ButterKnife;
import android.graphics.drawable.BitmapDrawable;
import app.news.base.util.GrayUtils;

/**
 * Registers itself as the click listener for the toolbar icons, as the MallUrlCallback that
 * receives getHomeMallUrl, as the drag-grid listener of the custom column panel, and as the view
 * handed to the presenters built here (MallUrlPresenter, WxSubMsgPresenter, LocationPresenter).
 * Those presenters call back into getHomeMallUrl, getWxActivityData and getSunColumnsX on this
 * activity.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, MallUrlCallback,
		NavigationDrawerFragment.NavigationDrawerCallbacks,
		DragGridView.DragGridViewItemClickListener, NavigationListener, DrawerListener, BaseView {


	/**
	 * Holds exactly one toolbar at a time. initHeaderUI empties it and adds a freshly inflated
	 * header or normal toolbar on each call, and updateBottomTabs hides it for the 读报 and 个人中心
	 * styles.
	 */
	@Bind(R.id.layout_toolbar_container)
	public LinearLayout layout_toolbar_container;
	@Bind(R.id.bottom_splite_line)
	public View bottom_splite_line;

	/**
	 * Static, so it outlives a single instance. handleExtras sets it from the launch extras and
	 * onResume clears it again.
	 */
	public static boolean isMagicWindowCome = false;
	/**
	 * Error panel shown, with layoutContainer hidden, when loadAllColumns fails or gets an empty
	 * body, an unparsable response or no columns. The retry button inside it calls loadAllColumns
	 * again through onClick.
	 */
	@Bind(2131297143)
	public LinearLayout layoutError;

	/**
	 * The first back press sets it and a Timer thread clears it 2000 ms later. It is volatile
	 * because that clear happens off the main thread while callBackOnKeyDown reads it on the main
	 * thread.
	 */
	public volatile boolean isPopShown = false;

	/**
	 * Index of the selected bottom tab into ColumnCache columns. Index 0 gets the header-style
	 * toolbar and the wx message button. setTabClickListener writes it on each tap, and
	 * loadAllColumns writes it when it chooses the default tab.
	 */
	public int currentIndex = 0;

	/**
	 * columnID of the column last handed to showColumn, or -1 before the first one. Its string
	 * form is also the tag of the fragment added for that column.
	 */
	public int shownColumnId = -1;
	@Bind(R.id.container)
	public FrameLayout layoutContainer;
	/**
	 * Set from the launch extras in handleExtras, together with getuiData. initData starts the
	 * intent built from getuiData and clears the flag only when buildPushIntent returned one.
	 */
	public boolean isFromGeTui = false;
	/**
	 * Same pattern for a launch ad. handleExtras reads adArticalContent only when this is true.
	 * initData clears it only when buildAdIntent returned an intent, and not when that method
	 * started its own article lookup and returned null.
	 */
	public boolean hasAdArticleContent = false;
	public long parentColumnId = 0;
	public String getuiData;
	public ConfigResponse.AdvEntity adArticalContent;
	public String extraInfo;
	public HomeWxResponse.WxListEntity wxListEntity;
	public FragmentManager fragmentHost;

	public NavigationDrawerFragment mNavigationDrawerFragment;
	/**
	 * Parallel lists indexed by bottom tab position: entry i is the icon and the title of the i-th
	 * tab. initBottomNavigation and initBottomNavigationWithRedDot clear and refill both, and
	 * updateBottomTabs reads them by the same index, so the two lists must be rebuilt together and
	 * match the bar's child order.
	 */
	public ArrayList<ImageView> bottomIconViews = new ArrayList<>();
	public ArrayList<TextView> bottomTitleViews = new ArrayList<>();

	/**
	 * Customize-head view inside the toolbar. It is looked up only when initHeaderUI inflates the
	 * header layout (style "1"). A later normal-toolbar build leaves the field pointing at the
	 * header's view, and before any header build it is null, hence the null checks at its uses.
	 */
	public View columnMaskView;
	@Bind(R.id.custom_gridview_above)
	public DragGridView customGridviewAbove;
	@Bind(R.id.custom_gridview_under)
	public NonScrollGridView customGridviewUnder;
	public EditableColumnAdapter aboveAdapter;
	public ChannelAdapter underColumnAdapter;
	@Bind(R.id.tv_column_complete)
	public TextView tvColumnComplete;
	@Bind(R.id.my_category_v)
	public View vCateGory;
	@Bind(R.id.more_category_v)
	public View vCateGoryMore;
	@Bind(R.id.ll_column_custmer)
	public View popViewSubScribe;
	@Bind(R.id.home_top_tb)
	public Toolbar homeToolbar;
	public Account account = null;
	public int headerIconColor;

	public UserCenterFragment userCenterFragment;

	/**
	 * Not a column id despite the name. It holds config.getUcTabisShow(), with an empty value
	 * mapped to "0". "1" means the user-center tab is put into the bottom bar; that value also
	 * hides the left navigation layout and the header strip in initHeaderUI.
	 */
	public String currentColumnId = "0";

	/**
	 * True only when the back press came from the toolbar back icon. In that case onBackPressed
	 * returns without the exit prompt when pageGoBack() returns false. onKeyDown resets it for
	 * hardware back presses.
	 */
	public boolean isYouzanBackPressed = false;

	/**
	 * Position string for the user-center tab. initViews reads it from config only when
	 * currentColumnId is "1" and sets it to null otherwise. initBottomUserTab parses it with
	 * Integer.parseInt, and initHeaderUI compares it with currentIndex to pick the full-screen
	 * status bar.
	 */
	public String secondTabType = "1";

	/**
	 * True when config.ucTabOut is "1". Together with a shown user tab it hides that tab's title
	 * and lays the tab out like a publish column in setupBottomTabLayout.
	 */
	public boolean hasMineTab = false;

	public WebView webView;
	@Bind(R.id.content_init_progressbar)
	public MaterialProgressBar contentInitProgressbar;
	public RelativeLayout leftNavigationLayout;

	@Bind(R.id.img_wx_home_msg)
	public ImageView imgWxHomeMsg;

	@Bind(R.id.ll_home_bottom_navigation_bottom)
	public LinearLayout llHomeBottomNavigationBottom;
	@Bind(R.id.rl_home_bottom_navigation_bottom)
	public RelativeLayout rl_home_bottom_navigation_bottom;

	public ImageView leftLogoIcon;
	public FrameLayout centerLogoLayout;
	public ImageView middleLogoIcon;
	public LinearLayout leftSearchLayout;
	public LinearLayout leftLogoLayout;
	public ImageView imgNewsSubcribe;
	public ImageView leftSearchIcon;
	public ActionBar actionBar;
	public ImageView customColumnButton;
	public ImageView rightIcon;
	public ImageView rightMenuIcon;
	public ImageView centerIcon;
	public ImageView topRightIcon;
	public ImageView bottomIcon;

	public TypefaceTextView leftSearchText;
	public TabSlideLayout tabSlideLayout;
	public FrameLayout tabContainer;
	public FrameLayout rightColumnManagerLayout;
	
	/**
	 * Label of the synthetic user-center tab created in initBottomUserTab. initViews replaces it
	 * with config.getUcTabString().
	 */
	public  String myColumnName = "我的";
	public ImageView backIcon;

	public TextView titleTextView;

	/**
	 * Selected and unselected icon URLs for the user-center tab, both from config. A blank value
	 * falls back to the bundled icon_tab_user_* drawables in updateColumnTab and updateBottomTabs.
	 */
	public String selectedHeadImg = null;
	public String ucTabUncheckIcon = null;

	/**
	 * Starts as an empty ConfigResponse. handleExtras replaces it with the application's
	 * configResponse, or with a config parsed from the cached string, whenever a cached config
	 * exists.
	 */
	public ConfigResponse config = new ConfigResponse();
	
	/**
	 * Despite its name it holds R.bool.tab_search_left, set in initViews. When currentColumnId is
	 * "1", it makes the search icon visible only on tab 0, both in onColumnSelected and when the
	 * column panel closes.
	 */
	public boolean hasPendingLogin = false;
	/**
	 * True once showWxMsg has accepted a non-blank message image. onColumnSelected and
	 * setTabViewVisible show imgWxHomeMsg only on tab 0 while this is set.
	 */
	public boolean hasWxMsg = false;
	public ImageView imgNotifyDot;
	public LinearLayout toolbarLayout;
	public View toolbarInnerLine;
	/**
	 * Shared instances. backgroundDrawable gets the toolbar colour in initHeaderUI and is set as
	 * the background of the toolbar, of toolbarBg and of leftNavigationLayout, and is passed into
	 * the icon state lists, so one setColor recolours all of them. borderDrawable carries
	 * R.color.selector_press and is passed to the same state lists.
	 */
	public GradientDrawable backgroundDrawable = new GradientDrawable();
	public GradientDrawable borderDrawable = new GradientDrawable();
	public View statusBarView;
	@Bind(R.id.toolbar_top_v2)
	public View toolbar_top_v2;
	/**
	 * statusBarHeight comes from the system status_bar_height dimen in setContentView and stays 0
	 * if that lookup fails. screenThemeColor is set in handleExtras from theme.themeColor, from
	 * R.color.theme_color, or from R.color.one_key_grey in gray mode.
	 */
	public int statusBarHeight = 0, screenThemeColor;
	/**
	 * True when the stored "theme_top_bg" value equals the current themTopBg, which means the same
	 * top background was stored before. onColumnSelected then decodes toolbar_image.jpg from disk
	 * instead of downloading it.
	 */
	public boolean isDayMode = false;
	/**
	 * The application object cast to ThemeData. handleExtras reassigns it from getApplication()
	 * when a theme is configured. It carries themeColor, themeGray and themTopBg, which all the
	 * colouring code reads.
	 */
	public ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;
	public int iconColor;
	/**
	 * Makes onWindowFocusChanged finish the splash and help screens only on the first gain of
	 * window focus.
	 */
	public boolean isFirstWindowFocus = true;
	/**
	 * Created in initPresenter, which onResume calls while ColumnCache is not loaded, and
	 * cancelled in onDestroy. Each such resume replaces it with a new presenter.
	 */
	public WxSubMsgPresenter homeDataManager;
	public View   headerView;
	public ImageView headerIcon;
	/**
	 * Guards the single Glide load of the top background in initHeaderUI. It is set right after
	 * the first attempt on tab 0, before the load finishes, so later calls take the non-loading
	 * branch.
	 */
	public boolean isColumnsLoaded = false;
	public boolean isTabLayoutReady = false;
	public Drawable cachedDrawable = null;
	/**
	 * One fragment per column, keyed by columnID as a string, with one map per column style.
	 * showColumn looks up or fills the map for the chosen style, and hideFragments hides every
	 * entry whose key belongs to a column in ColumnCache. onBackPressed, resumeVisibleFragments
	 * and postVisibleColumnEvent read the maps back by the same key. niceTabLayoutMap,
	 * slideTabLayouts and the two tab-view maps cache the tab bars built for news columns under
	 * their caller's key.
	 */
	public HashMap<String, NiceTabLayout> niceTabLayoutMap = new HashMap<>();
	public HashMap<String, TabSlideLayout> slideTabLayouts = new HashMap<>();
	public HashMap<String, View> newsTabViews = new HashMap<>();
	public HashMap<String, View> slideTabViews = new HashMap<>();
	public HashMap<String, NewsViewPagerFragment> newsPagerFragments = new HashMap<>();
	public HashMap<String, EpaperFragment> epaperFragments = new HashMap<>();
	public HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();
	public HashMap<String, ServiceCategoryFragment> linkFragments = new HashMap<>();
	public HashMap<String, HomeWebViewFragment> webViewFragments = new HashMap<>();
	public HashMap<String, YouzanFragment> youzanFragments = new HashMap<>();
	public HashMap<String, HomeBaoliaoFragment> baoliaoFragments = new HashMap<>();
	public HashMap<String, NewsColumnListFragment> cardFragments = new HashMap<>();
	public HashMap<String, HomePoliticalFragment> politicalFragments = new HashMap<>();
	public HashMap<String, HomeScoreMallFragment> scoreMallFragments = new HashMap<>();
	public HashMap<String, QuaneRioPlusColumnListFragment> quaneRioPlusFragments = new HashMap<>();
	public HashMap<String, TopicPlusColumnListFragment> topicListFragments = new HashMap<>();
	public HashMap<String, UserCenterFragment> extraFragments = new HashMap<>();
	public HashMap<String, SubscribeFragment> specialFragments = new HashMap<>();
	public HashMap<String, NewsColumnListFragment> gridFragments = new HashMap<>();
	public HashMap<String, TopicPlusColumnDetailRvFragment> topicPlusDetailFragments = new HashMap<>();
	public HashMap<String, Agent>            adFragments = new HashMap<>();
	public HashMap<String, NewsColumnRvListFragment> newsColumnRvFragments = new HashMap<>();
	public HashMap<String, TvCastParentFragment>  tvCastFragments = new HashMap<>();
	public HashMap<String, AskPoliticalFragment> askPoliticalFragments = new HashMap<>();
	public Bundle extras;
	public int loginRetryCount = 0;
	public boolean hasLocationMatch = false;
	public boolean popShown = false;
	public NewColumn currentColumn;
	/**
	 * Index in ColumnCache columns of the first column whose style is 定位栏目, or -1 if there is
	 * none. loadAllColumns sets it, and the locate methods replace the list entry at this index
	 * with a city-matched 新闻 column.
	 */
	public int autoLocationColumnIndex = -1;
	/**
	 * Set true once loadAllColumns has found a 定位栏目 column. autoSelectLocationColumn does nothing
	 * until it is set.
	 */
	public boolean autoCheckLocation = false;
	/**
	 * Set by updateHomeLocationData after a location change. While it is true, locateColumnByCity
	 * takes the first entry and builds the replacement from the parent ColumnBean, and
	 * getSunColumnsX leaves homeLocationColumn unchanged.
	 */
	public boolean autoLocate = false;
	/**
	 * Index of the first non-hidden entry of the classify list, filled by locateColumnByCity when
	 * autoLocate is false. -1 means there is none, and then a hidden or ignored match returns
	 * without replacing anything.
	 */
	public int firstVisibleColumnIndex = -1;
	/**
	 * Lets onColumnSelected start the location permission flow only the first time the location
	 * tab is selected.
	 */
	public boolean needAutoCheckLocation = true;
	/**
	 * Set in locateColumn when CityUtils already has a city. While it is true,
	 * autoSelectLocationColumn skips the IP lookup. onDestroy resets it.
	 */
	public boolean isHomeShowing = false;
	/**
	 * Written by both setHasSelectedColumn and setStatusBarAdjusted. loadAllColumns sets it when a
	 * column with defaultSwitchPostion 1 becomes the default tab. The locate methods then select
	 * the replaced location column when pendingColumnIndex equals autoLocationColumnIndex.
	 */
	public boolean hasPendingColumn = false;
	/**
	 * Default tab index recorded by loadAllColumns through setDefaultColumnIndex.
	 * locateColumnByCity compares it with autoLocationColumnIndex.
	 */
	public int pendingColumnIndex = -1;
	/**
	 * Starts at -1, and countVisibleColumn adds one before each visible column is appended, so
	 * after the append it equals that column's index. The first visible column gives 0 and the
	 * third gives 2.
	 */
	public int pendingCounter = -1;
	/**
	 * True while the account reports a tipoff or politics reply (value 1). It drives the red dot
	 * on the menu icon and is passed to new EpaperFragments as showDotStarted.
	 */
	public boolean hasTipoffOrPoliticsReply = false;
	public LocationPresenter locationPresenter;

	/**
	 * columnID of the last EpaperFragment created by showColumn. loginout uses it to find that
	 * fragment and switch on its red dot.
	 */
	public String currentColumnKey = "0";

	/**
	 * Tab index of the previous onColumnSelected call, or -1 before the first one. Equal indices
	 * mark a repeated tap, which onColumnSelected and updateBottomTabs handle differently for the
	 * TV, radio, video and news styles.
	 */
	public int lastCurrIndex = -1;
    public ImageView leftMenuIcon;
    public HashMap<String, UserCenterFragment> userCenterFragments = new HashMap<>();
    public HashMap<String, SubscribeFragment> subscribeFragments = new HashMap<>();

    public ImageView ivSearchIcon;

    // 首页搜索icon
    public ImageView homeSearchIcon;

    /**
     * Set only by setToolbarTransparent. When it is true, the toolbar, the icons and the slide tab
     * bar get transparent backgrounds, so the top background image shows through.
     */
    public boolean transparentHeader = false;
    /**
     * Drawable delivered by the first Glide load of themTopBg. initHeaderUI reuses it when
     * transparentHeader is already true.
     */
    public Drawable toolbarBackground = null;
    /**
     * Value of R.string.isShowToolsBarHeader. "1" gives the first tab the header layout and a
     * second colour set for its tab bar and icons.
     */
    public String toolsBarHeaderFlag;
    /**
     * Entry shown by showWxMsg. onClick passes it to HomeWxHuodongActivity under wx_activity_key.
     */
    public HomeWxResponse.WxListEntity wxActivityEntry;
    public ImageView extraIcon;
    public ImageView ivRightIcon;// 地方栏目
    /**
     * Same application object as appTheme when the field is initialised. handleExtras reassigns
     * only appTheme, and both fields are read for themeGray and themTopBg.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;// 当前下标

    /**
     * Support FragmentManager captured in initViews. showColumn and updateHomeLocationData begin
     * their transactions on it, so both need initViews to have run first.
     */
    public FragmentManager fragmentManager;
    /**
     * LocationPresenter created lazily by trackTab. The result of its loadSunColumns comes back
     * through getSunColumnsX.
     */
    public LocationPresenter pageTracker;
    public int extraIntValue;

	/**
	 * Closes the custom column panel, then tells the current news pager to dismiss its picker and
	 * jump to the tapped position. The customize head is slid back in only when the header layout
	 * has created columnMaskView.
	 */
	@Override
	public void OnDragGridViewItemClick(int position) {
		setCustomColumnLayoutHideShow(false);
		if (getCurrentNewsViewPagerFragment() != null) {
			getCurrentNewsViewPagerFragment().onDismissColumnSelect();
			getCurrentNewsViewPagerFragment().setCurrentPosition(position);
			if (columnMaskView != null) {
				setTopHomeToorbarCustomizeHeadHideShow(true);
			}
		}
	}

	/**
	 * Two-press exit. The first press shows the toast and arms isPopShown, and a second press
	 * within 2000 ms flushes statistics, finishes and exits the app. Example: presses at 0 s and
	 * 1.5 s exit; presses at 0 s and 2.5 s only toast twice, because the timer cleared the flag at
	 * 2 s.
	 */
	public void callBackOnKeyDown() {
		if (!isPopShown) {
			isPopShown = true;

			ToastUtils.show(this, getString(R.string.home_exit_app));
			// A new Timer, and so a new background thread, is created for each armed press; its
			// only task is to clear the flag.
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					isPopShown = false;
				}
			}, 2000);
		} else {
			StatisticsManager.getInstance().flush();
			finish();
			getBaseApplication().exitApp();
		}
	}

	/**
	 * Copies the trimmed text through the android.content.ClipboardManager setText call. content
	 * must not be null, because trim() is called on it.
	 */
	public void copy(String content, Context context) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(content.trim());
	}

	/**
	 * Returns the pager stored for currentColumn's id, which is null when that column is not a
	 * news column. With no current column it falls back to any stored pager. HashMap iteration
	 * order is unspecified, so which pager comes back is not defined when several exist.
	 */
	public NewsViewPagerFragment getCurrentNewsViewPagerFragment() {
		if (currentColumn != null) {
			return newsPagerFragments.get(""+currentColumn.columnID);
		} else {
		    if (newsPagerFragments.size()>0) {
                return newsPagerFragments.values().iterator().next();
            }
			return null;
		}
	}

	public ArrayList<ColumnClassifyResponse.ColumnsBean> columnBeans ;

	/**
	 * Creates the list on first use, so callers get an empty list instead of null. getSunColumnsX
	 * fills the list only while the field is null, so after this call its fill step is skipped.
	 */
	public ArrayList<ColumnClassifyResponse.ColumnsBean> getHomeLocationColumns() {
		if (columnBeans == null) {
			columnBeans = new ArrayList<>();
		}
		return columnBeans;
	}

	public ColumnClassifyResponse.ColumnsBean columnsBean;
	
	/**
	 * MallUrlPresenter callback. A blank URL does nothing. Otherwise CreditActivity is started
	 * with the URL, and CreditActivity.creditsListener is pointed at this activity's handlers.
	 */
	@Override
	public void getHomeMallUrl(String url) {
		if (!StringUtils2.isEmpty(url)) {

			Intent intent = new Intent();
			intent.setClass(HomeActivity.this, CreditActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
			initCreditsListener();
		}
	}
	
	public MallUrlPresenter homePresenter;
	
	/**
	 * Refreshes the account field, then requests the mall URL with the account uid when logged in
	 * and with an empty uid otherwise. The answer arrives in getHomeMallUrl.
	 */
	public void getMalllUrlInfo() {
		account = getAccountInfo();
		if (readApp.isLogins && account != null) {
			homePresenter.loadHomeMallUrl("" + account.getUid(), "");
		} else  {// 判断是否登陆
			homePresenter.loadHomeMallUrl("","");
		}
	}

	/**
	 * Returns the cached NiceTabLayout for viewcode, or builds one. Building replaces whatever tab
	 * bar tabContainer held, while a cache hit leaves tabContainer untouched.
	 */
	public NiceTabLayout getNiceTabLayout(String viewcode, final int keywordInner) {
		NiceTabLayout niceTabLayout;
		if (niceTabLayoutMap.get(viewcode) != null) {
			niceTabLayout =  niceTabLayoutMap.get(viewcode);
		}else {
			niceTabLayout = initNewsNiceTabLayout(viewcode, keywordInner);
		}
		return niceTabLayout;
	}

	/**
	 * LocationPresenter result for the location column's sub-columns. On a valid response it fills
	 * columnBeans once, picks columnsBean by the located city or province, drops hidden entries
	 * and hands the list to locateColumn. An invalid response is re-requested through
	 * selectCurrentColumn, at most three times.
	 */
	@Override
	public void getSunColumnsX(String data) {

		if (data != null && !data.equals("")) {
			// getColumn() is the single ColumnBean whose keyword holds the ignore list and which
			// locateColumnByCity can use as a whole; getColumns() is the candidate list. Both must
			// be present for the response to count as valid.
			ColumnClassifyResponse bean = ColumnClassifyResponse.objectFromData(data);
			if (bean != null && bean.getColumns() != null  && bean.getColumn() != null) {
				// columnBeans and the city pick are built only on the first response. Later
				// responses repeat only the steps after this block.
				if (columnBeans == null) {
					columnBeans = new ArrayList<>();
					String  currentCity = null, currentProvince = null;
					if (ReaderApplication.iplbsAddressBean != null) {
						currentCity = ReaderApplication.iplbsAddressBean.getCityName();
						currentProvince = ReaderApplication.iplbsAddressBean.getProvinceName();
					}
					// The keyword is JSON such as {"ignoreLocation":["X市","Y市"]}. getString
					// returns the array's text, which is parsed again as a JSONArray. A keyword
					// without that key skips parsing, and a malformed one leaves the list empty.
					// The keyword must not be null, as contains() is called on it.
					String keyword = bean.getColumn().getKeyword();
					ArrayList<String> ignoreCities = new ArrayList<>();
					if (keyword.contains("ignoreLocation")) {
						try {
							JSONObject object = new JSONObject(keyword);
							String ignoreLocationJson = object.getString("ignoreLocation");
							JSONArray array = new JSONArray(ignoreLocationJson);
							for (int i = 0; i < array.length(); i++) {
								String ignoreCity = array.getString(i);
								ignoreCities.add(ignoreCity);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Only visible entries are collected. A city match and a province match both
					// set columnsBean, and later entries overwrite earlier ones, so the last
					// visible entry whose name contains the city or the province wins.
					for (int k = 0; k<bean.getColumns().size();k++) {
						if (bean.getColumns().get(k).getIsHide() == 0) {
							columnBeans.add(bean.getColumns().get(k));
							if (!StringUtils2.isEmpty(currentCity) && bean.getColumns().get(k).getColumnName().contains(currentCity) ) {
								columnsBean = bean.getColumns().get(k);
								hasLocationMatch = true;
							} else if (!StringUtils2.isEmpty(currentProvince)&& bean.getColumns().get(k).getColumnName().contains(currentProvince) ) {
								columnsBean = bean.getColumns().get(k);
								hasLocationMatch = true;
							}
						}
					}

                    // A matched column whose name appears inside any ignore entry is dropped:
                    // hasLocationMatch is cleared and the response's first entry becomes the
                    // default. That entry is taken before hidden ones are removed. With no match
                    // at all, the same first entry is used.
                    if (hasLocationMatch) {
                        for (int i = 0; i < ignoreCities.size(); i++) {
                            String ignoreCity = ignoreCities.get(i);
                            if (ignoreCity.contains(columnsBean.getColumnName())) {
                                hasLocationMatch = false;

                                // 设定缺省的首选项
                                if (bean.getColumns().size() > 0) {
                                    columnsBean = bean.getColumns().get(0);
                                }

                                break;
                            }
                        }
                    } else if (bean.getColumns().size() > 0) {
                        columnsBean = bean.getColumns().get(0);
                    }
				}
				// 设定首页位置信息
				if (!autoLocate) {
                    // homeLocationColumn is replaced only while no location has been chosen
                    // through updateHomeLocationData.
                    ReaderApplication.homeLocationColumn = bean.getColumn();
                }
	
				// Removing an element shifts the next one into index k, so k is stepped back to
				// test it again. Example with hidden entries at 1 and 2: the entry at 1 is removed
				// and k becomes 0; the loop moves on to 1, which now holds the old entry 2, and
				// removes it too.
				for (int k = 0; k <bean.getColumns().size() ;k++ ) {
					if (bean.getColumns().get(k).getIsHide() ==1) {
						bean.getColumns().remove(k);
						k--;
					}
				}
				locateColumn(bean.getColumn(), bean.getColumns());
			}
			 else {
				// Retry path for an empty or incomplete response. The counter allows three
				// re-requests (values 1, 2, 3), and only when a location column index exists,
				// since selectCurrentColumn reads ColumnCache at that index.
				int maxRetryCount = 3;
				if (loginRetryCount >= maxRetryCount) {
					return;
				}

				loginRetryCount++;
				if (autoLocationColumnIndex >= 0) {
					selectCurrentColumn();
				}
			}
		}
	}

	/**
	 * Same caching rule as getNiceTabLayout, for the sliding tab bar: a hit returns the stored
	 * layout without touching tabContainer, and a miss builds a new one into it.
	 */
	public TabSlideLayout getTabSlideLayout(String viewcode, final int keywordInner) {
		TabSlideLayout slideLayout;
		if (slideTabLayouts.get(viewcode) != null) {
			slideLayout = slideTabLayouts.get(viewcode);
		} else {
			slideLayout = initNewsTabSlideLayout(viewcode, keywordInner);
		}
		return slideLayout;
	}

    /**
     * Sticky account update. addScore is added first, and a non-negative score then overrides the
     * total. With 100 stored, addScore 5 and score -1 give 105, while score 80 gives 80 whatever
     * addScore is. The drawer texts and avatar are refreshed, and the sticky event is removed at
     * the end so that a later register does not deliver it again. getAccountInfo() must return an
     * account.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(AccountInfoEvent event) {
        Account accountInfo = getAccountInfo();
        if (event.addScore > 0) {
            accountInfo.setScores(accountInfo.getScores() + event.addScore);
        }
        if (event.score >= 0) {
            accountInfo.setScores(event.score);
        }
        if (event.inviteNum > 0) {
            accountInfo.setInviteNum(event.inviteNum);
        }
        if (event!= null) {
            accountInfo.setFaceUrl(event.faceUrl);
            accountInfo.setAddress(event.address);
            accountInfo.setFaceUrl(event.faceUrl);
        }
        // Writes the modified account back as JSON, so later getAccountInfo calls return the new
        // score and face URL.
        updateAccountInfo(new Gson().toJson(accountInfo));
        mNavigationDrawerFragment.accountShown = false;
        int scores = accountInfo.getScores();
        mNavigationDrawerFragment.tvUserScore.setText(scores + context.getResources().getString(R.string.scoreMallUnit));

        // With no nickname, the label is the app name plus the last six characters of the mobile
        // number, e.g. "13800001234" gives "001234". A shorter mobile number is used whole, and a
        // missing one adds nothing.
        if (StringUtils2.isEmpty(accountInfo.getNickName())) {
            String mobile = accountInfo.getMobile() == null ? "" : accountInfo.getMobile();
            mNavigationDrawerFragment.titleNicknameLeft.setText(getString(R.string.app_name) + mobile.substring(Math.max(0, mobile.length() - 6)));
        } else {
            mNavigationDrawerFragment.titleNicknameLeft.setText(accountInfo.getNickName());
        }
        Glide.with(context)
                .load(accountInfo.getFaceUrl())
                .placeholder(R.drawable.me_icon_head)
                .into(mNavigationDrawerFragment.loginHeadLeft);
        // A pending tipoff or politics reply rebuilds the bottom bar with the red dot on the user
        // tab. The menu-icon dot is shown only while the menu icon itself is visible. Without a
        // pending reply the bar is rebuilt without dots and the menu dot is hidden.
        if (event.interaction != null) {
            mNavigationDrawerFragment.setInteraction(event.interaction);
            if(event.interaction.getTipoffReply()==1 || event.interaction.getPoliticsReply()==1){
                hasTipoffOrPoliticsReply = true;
                initBottomNavigationWithRedDot(ColumnCache.getInstance().columns, currentIndex, event.interaction);
                if (leftMenuIcon != null && leftMenuIcon.getVisibility() == View.VISIBLE) {
                    if (imgNotifyDot != null) {
                        imgNotifyDot.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                hasTipoffOrPoliticsReply = false;
                initBottomNavigationWithRedDot(ColumnCache.getInstance().columns, currentIndex, null);
                if(imgNotifyDot!=null){
                    imgNotifyDot.setVisibility(View.GONE);
                }
            }

        }else{
            mNavigationDrawerFragment.setInteraction((AccountBaseInfo.InteractionEntity)null);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * WxSubMsgPresenter result. Nothing happens once the activity is destroyed; this is checked
     * from API 17, where isDestroyed exists. The first entry with wxMsgPos 0 is shown and the rest
     * are ignored, while a failed response hides the button.
     */
    @Override
    public void getWxActivityData(HomeWxResponse _response) {
        if (_response != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                return;
            }
            if (_response.isSuccess()) {
                ArrayList<HomeWxResponse.WxListEntity> wxList = _response.getWxList();
                if (wxList.size() <= 0) {
                    return;
                }
                for (int i = 0; i < wxList.size(); i++) {
                    HomeWxResponse.WxListEntity wxBean = wxList.get(i);
                    if (wxBean.getWxMsgPos() == 0) {
                        showWxMsg(wxBean);
                        return;
                    }
                }
            } else {
                hasWxMsg = false;
                imgWxHomeMsg.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Adds a hide for each stored fragment of each column now in ColumnCache, whatever its style,
     * so that showColumn can then show exactly one. A fragment kept under an id that is no longer
     * in ColumnCache is not touched. The caller commits the transaction.
     */
    public void hideFragments(FragmentTransaction ft) {


        for (int i = 0; i < ColumnCache.getInstance().columns.size(); i++) {
            String columnId = ColumnCache.getInstance().columns.get(i).columnID + "";

            if (newsPagerFragments.get(columnId) != null)
                ft.hide(newsPagerFragments.get(columnId));

            if (epaperFragments.get(columnId) != null)
                ft.hide(epaperFragments.get(columnId));

            if (serviceFragments.get(columnId) != null)
                ft.hide(serviceFragments.get(columnId));

            if (webViewFragments.get(columnId) != null)
                ft.hide(webViewFragments.get(columnId));

            if (youzanFragments.get(columnId) != null)
                ft.hide(youzanFragments.get(columnId));

            if (baoliaoFragments.get(columnId) != null)
                ft.hide(baoliaoFragments.get(columnId));

            if (cardFragments.get(columnId) != null)
                ft.hide(cardFragments.get(columnId));

            if (politicalFragments.get(columnId) != null)
                ft.hide(politicalFragments.get(columnId));

            if (scoreMallFragments.get(columnId) != null)
                ft.hide(scoreMallFragments.get(columnId));

            if (quaneRioPlusFragments.get(columnId) != null)
                ft.hide(quaneRioPlusFragments.get(columnId));

            if (topicListFragments.get(columnId) != null)
                ft.hide(topicListFragments.get(columnId));

            if (userCenterFragments.get(columnId) != null)
                ft.hide(userCenterFragments.get(columnId));

            if (linkFragments.get(columnId) != null)
                ft.hide(linkFragments.get(columnId));

            if (topicPlusDetailFragments.get(columnId) != null)
                ft.hide(topicPlusDetailFragments.get(columnId));

            if (specialFragments.get(columnId) != null)
                ft.hide(specialFragments.get(columnId));

            if (gridFragments.get(columnId) != null)
                ft.hide(gridFragments.get(columnId));

            if (adFragments.get(columnId) != null)
                ft.hide(adFragments.get(columnId));

            if (newsColumnRvFragments.get(columnId) != null)
                ft.hide(newsColumnRvFragments.get(columnId));

            if (tvCastFragments.get(columnId) != null)
                ft.hide(tvCastFragments.get(columnId));

            if(askPoliticalFragments.get(columnId)!=null)
                ft.hide(askPoliticalFragments.get(columnId));
        }
    }

    /**
     * When pIsShow is "1" and the list holds no columnID 10000 yet, inserts a synthetic "我的"
     * user-center tab with columnID 10000 at position fragmentIndex. The resulting list replaces
     * the shared ColumnCache columns.
     */
    public ArrayList<NewColumn> initBottomUserTab(ArrayList<NewColumn> columns, String pIsShow, String fragmentIndex) {
        ArrayList<NewColumn> tabColumns = new ArrayList<>();
        if (pIsShow !=null && pIsShow.equals("1") && !containsUserTab(columns)) {
            //我的
            NewColumn column = new NewColumn();
            column.columnID = 10000;
            column.columnName = myColumnName;
            column.description = "";
            column.hasSubColumn = 0;
            column.linkUrl = "";
            column.columnStyle = "个人中心";
            column.channelType = "";
            column.topCount = 0;
            column.imgUrl = "";
            column.keyword = "";
            column.isHide = 0;
            column.fullColumn = myColumnName;

            // fragmentIndex must be a decimal integer string, or parseInt throws. Example with
            // four columns: "2" gives [c0, c1, me, c2, c3]; "-1" or "9" appends me at the end; "0"
            // matches neither branch and inserts nothing.
            int mIndex = Integer.parseInt(fragmentIndex);
            if (mIndex > 0 && mIndex <= columns.size()) {
                for (int i = 0; i < mIndex; i++) {
                    tabColumns.add(columns.get(i));
                }
                tabColumns.add(column);
                for (int i = mIndex; i < columns.size(); i++) {
                    tabColumns.add(columns.get(i));
                }
                // The insert path builds a new list, while the append path below adds to the
                // caller's list itself.
                columns = tabColumns;
            } else if (mIndex == -1 || mIndex > columns.size()) {
                columns.add(column);
            }
        }

        ColumnCache.getInstance().columns = columns;
        return ColumnCache.getInstance().columns;
    }

    /**
     * Prevents a second user tab from being inserted. initBottomNavigation runs the insertion on
     * each rebuild with the list from ColumnCache, and that list already holds the tab after the
     * first call.
     */
    private boolean containsUserTab(ArrayList<NewColumn> columns) {
        for (NewColumn c : columns) {
            if (c != null && c.columnID == 10000) {
                return true;
            }
        }
        return false;
    }

    /**
     * Startup sequence. Login state is checked on a posted runnable, then the column load starts,
     * and a pending push or ad target is opened. Next the template download service starts and the
     * update and privacy checks run, with their exceptions logged. The status bar colour is
     * applied on another posted runnable. The column load is asynchronous, and its result arrives
     * in the callback inside loadAllColumns.
     */
    @Override
    public void initData() {
        // Builds the presenter that getMalllUrlInfo uses. Its answers come back to getHomeMallUrl
        // on this activity.
        homePresenter = new MallUrlPresenter(this);
        homePresenter.onDetach();

        // Posting to the decor view runs handleLoginState on a later pass of the main loop, after
        // the current startup code has returned.
        getWindow().getDecorView().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                handleLoginState();
                                            }
                                        }
        );

        loadAllColumns();

        if (isFromGeTui) {
            Logger2.log(BaseAppCompatActivity.TAG, TAG + "-isFromGeTui-" + isFromGeTui);

            // The push flag is cleared only when an intent was built, so a launch with empty
            // getuiData leaves it set.
            Intent pushIntent = buildPushIntent();
            if (pushIntent != null) {
                isFromGeTui = false;
                startActivity(pushIntent);
            }
        }

        if (hasAdArticleContent) {
            Logger2.log(BaseAppCompatActivity.TAG, TAG + "-isHasAdArticalContent-" + hasAdArticleContent);

            // buildAdIntent returns null when it started its own article lookup. In that case the
            // target is opened from the request's callback and the flag stays set.
            Intent adIntent = buildAdIntent();
            if (adIntent != null) {
                hasAdArticleContent = false;
                startActivity(adIntent);
            }
        }

        //下载稿件模板
        startService(new Intent(this, DownTemplateService.class));


        try {
            checkUpdate(false);
        } catch (Exception e) {
            Logger2.log(BaseAppCompatActivity.TAG, TAG + "-checkUpdate-" + e.getMessage());
        }


        try {
            checkPrivacy();
        } catch (Exception e) {
            Logger2.log(BaseAppCompatActivity.TAG, TAG + "-checkPrivacy-" + e.getMessage());
        }

        // When the autoplay preference already holds a value, both the in-memory flag and the
        // stored string are reset from R.bool.isOpenAutoPlay.
        if (StringUtils2.isNotEmpty(SharedPreferencesUtils.getString(context,"isautoplay_cache_"))) {
            appTheme.isAutoPlay = getResources().getBoolean(R.bool.isOpenAutoPlay);
            SharedPreferencesUtils.putString(context,"isautoplay_cache_", getResources().getBoolean(R.bool.isOpenAutoPlay)+"");
        }

        // A second posted runnable applies the status bar colour on a later pass of the main loop.
        getWindow().getDecorView().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                updateStatusBarColor();
                                            }
                                        }
        );

    }

    /**
     * Rebuilds the toolbar for one tab. columnStyleId "1" inflates the header layout with a logo,
     * and any other value inflates the normal toolbar with a colour background. The method then
     * looks up every shared icon again, so fields such as leftMenuIcon point at the new views
     * after each call, and it recolours them from screenThemeColor, with gray mode overriding.
     * position is the tab being built, and currentIndex is read as well.
     */
    public void initHeaderUI(String columnStyleId, int position) {
        // 三层
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {

            backgroundDrawable.setColor(screenThemeColor);
        } else {
            backgroundDrawable.setColor(getResources().getColor(R.color.toolbar_bg));
            if (appTheme.themeGray == 1) {
                backgroundDrawable.setColor(screenThemeColor);
            }
        }


        // The colour rules here share one test: a resource equal to theme_color means "follow the
        // theme", so screenThemeColor replaces it. For the icons, gray mode makes iconColor and
        // headerIconColor white, and on tab 0 iconColor takes headerIconColor.
        borderDrawable.setColor(getResources().getColor(R.color.selector_press));


        // icon背景颜色
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            iconColor = screenThemeColor;
        } else {
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (appTheme.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }
        // 首页头部icon颜色
        if (getResources().getColor(R.color.header_toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            headerIconColor = screenThemeColor;
        } else {
            headerIconColor = getResources().getColor(R.color.header_toolbar_icon_bg);
        }
        if (appTheme.themeGray == 1) {
            headerIconColor = getResources().getColor(R.color.white);
        }
        // 如果是首页新闻，icon的背景颜色一直不变
        if (currentIndex < 1) {
            iconColor = headerIconColor;
        }
        toolbar_top_v2.setVisibility(View.GONE);
        // 如果setVisibility显示，adjustResize下拉布局，沉浸式会有异常，用这个方法解决下
        ViewUtils.applyStatusBarHeight(toolbar_top_v2, statusBarHeight);
        toolbar_top_v2.setBackgroundColor(screenThemeColor);

        // Header layout: a centred or left logo, search and custom column buttons, and transparent
        // backgrounds over whatever lies behind the container.
        if ("1".equalsIgnoreCase(columnStyleId)) {
            //头部图片
            layout_toolbar_container.removeAllViews();
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar_header, layout_toolbar_container, false);
            rightColumnManagerLayout = (FrameLayout) mToolbar.findViewById(R.id.layout_right_column_manager);
            rightColumnManagerLayout.setVisibility(View.GONE);
            toolbarLayout= (LinearLayout)mToolbar.findViewById(R.id.toolbar_lay);
            headerView= mToolbar.findViewById(R.id.toolbar_top_v);
            // headerView is the fake status-bar strip. It is GONE when the user tab is enabled
            // ("1"), or when the user tab is off ("0") and the header flag is "1"; otherwise it is
            // shown at statusBarHeight.
            headerView.setVisibility("1".equals(currentColumnId) || (currentColumnId != null && currentColumnId.equals("0") &&  getResources().getString(R.string.isShowToolsBarHeader).equals("1"))?View.GONE:View.VISIBLE);

            ViewUtils.applyStatusBarHeight(headerView, statusBarHeight);
            toolbarInnerLine=mToolbar.findViewById(R.id.view_toolbar_inner_line);
            statusBarView = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            centerLogoLayout = (FrameLayout) mToolbar.findViewById(R.id.logo_center_lay);
            centerLogoLayout.setVisibility(View.VISIBLE);

            layout_toolbar_container.addView(mToolbar);
            ivSearchIcon = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_search);
            ivSearchIcon.setOnClickListener(this);
            homeSearchIcon = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            homeSearchIcon.setOnClickListener(this);
            customColumnButton = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_tab);
            customColumnButton.setOnClickListener(this);
            columnMaskView = mToolbar.findViewById(R.id.include_home_toorbar_customize_head);

            leftLogoLayout = (LinearLayout) mToolbar.findViewById(R.id.logo_left_lay);
            leftLogoLayout.setVisibility(View.GONE);
            middleLogoIcon = (ImageView) mToolbar.findViewById(R.id.iv_toolbar_middle);
            // R.integer.news_head_icon_style 1 selects the _new variants of the logo and menu
            // icons here and throughout the class.
            middleLogoIcon.setImageDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) != 1 ? R.drawable.icon_header_middle : R.drawable.icon_header_middle_new));

            // A ColorMatrix with saturation 0 draws the logo in grayscale for gray mode.
            if (appTheme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(cm);
                middleLogoIcon.setColorFilter(colorMatrixFilter);
            }
            // home_nomal_toolbar_search "2" swaps the centred logo for a left logo with a search
            // box. Each part of that box opens the search screen through onClick.
            if ("2".equalsIgnoreCase(mContext.getResources().getString(R.string.home_nomal_toolbar_search))) {
                leftLogoLayout.setVisibility(View.VISIBLE);
                centerLogoLayout.setVisibility(View.GONE);
                leftSearchLayout = (LinearLayout) mToolbar.findViewById(R.id.logo_left_search_lay);
                leftSearchLayout.setOnClickListener(this);
                leftSearchIcon = (ImageView) mToolbar.findViewById(R.id.logo_left_search_ser_iv);
                leftSearchIcon.setOnClickListener(this);
                leftSearchText = (TypefaceTextView) mToolbar.findViewById(R.id.logo_left_search_tv);
                leftSearchText.setOnClickListener(this);
                leftLogoIcon = (ImageView) mToolbar.findViewById(R.id.logo_left_iv);
                leftLogoIcon.setImageDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) != 1 ? R.drawable.icon_header_middle : R.drawable.icon_header_middle_new));
                if (appTheme.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(cm);
                    leftLogoIcon.setColorFilter(colorMatrixFilter);
                }
            }


            //标题栏底部栏的颜色
            if(getResources().getColor(R.color.toolbar_home_news_bottom_line_color)==getResources().getColor(R.color.theme_color)){
                toolbarInnerLine.setBackgroundColor(screenThemeColor);
                statusBarView.setBackgroundColor(screenThemeColor);
            }else{
                toolbarInnerLine.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
                statusBarView.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
            }
            if(appTheme.themeGray==1){
                toolbarInnerLine.setBackgroundColor(screenThemeColor);
                statusBarView.setBackgroundColor(screenThemeColor);
            }
            // The header layout keeps the toolbar, the header strip and the left logo transparent.
            toolbarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            headerView.setBackgroundColor(getResources().getColor(R.color.transparent));
            leftLogoLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            // Normal toolbar: a colour background from backgroundDrawable, with the right-side
            // column manager visible.
            layout_toolbar_container.removeAllViews();
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar, layout_toolbar_container, false);
            
            // toolbarBg and the toolbar share the same backgroundDrawable instance, so a later setColor
            // on it recolors both.
            LinearLayout toolbarBg = (LinearLayout)mToolbar.findViewById(R.id.color_toolbar_bg); 
            
            rightColumnManagerLayout = (FrameLayout) mToolbar.findViewById(R.id.layout_right_column_manager);
            rightColumnManagerLayout.setVisibility(View.VISIBLE);

            layout_toolbar_container.addView(mToolbar);
            ivSearchIcon = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_search);
            ivSearchIcon.setOnClickListener(this);
            homeSearchIcon = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            homeSearchIcon.setOnClickListener(this);

            headerView = mToolbar.findViewById(R.id.toolbar_top_v);
            headerView.setVisibility("1".equals(currentColumnId) || (currentColumnId != null && currentColumnId.equals("0") &&  getResources().getString(R.string.isShowToolsBarHeader).equals("1"))?View.GONE:View.VISIBLE);
            ViewUtils.applyStatusBarHeight(headerView, statusBarHeight);
            statusBarView = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            // The toolbar and its inner background share backgroundDrawable, so later setColor
            // calls on it recolour both.
            mToolbar.setBackgroundDrawable(backgroundDrawable);
            toolbarBg.setBackgroundDrawable(backgroundDrawable);
            //顶部插入一个view
            if(getResources().getColor(R.color.toolbar_status_color)==getResources().getColor(R.color.theme_color)){
                headerView.setBackgroundColor(screenThemeColor);
            }else{
                headerView.setBackgroundColor(getResources().getColor(R.color.toolbar_status_color));
            }
            // When the user-center tab is the selected one, for example secondTabType "2" with
            // currentIndex 2, the layout is drawn under the status bar and the bar takes
            // screenThemeColor on API 21+.
            if(StringUtils2.isNumeric(secondTabType) && currentIndex==Integer.parseInt(secondTabType)){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();//获取window并添加属性
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.setStatusBarColor(screenThemeColor);
                }
            }else{
                //根据条件，是否执行伪状态栏
                if ("1".equals(currentColumnId) || (currentColumnId != null
                        && currentColumnId.equals("0") &&  getResources().getString(R.string.isShowToolsBarHeader).equals("1"))) {
                    // With the header flag off, the first tab uses the plain status bar; with the
                    // flag on, it shows headerView and uses the full-screen variant. Non-first
                    // tabs show headerView and use the plain bar when the flag is off, and the
                    // full-screen variant when it is on.
                    if (position == 0) {
                        //清除伪状态栏
                        if(!getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                            updateStatusBarColor();
                        }else{
                            if(headerView.getVisibility()!=View.VISIBLE){
                                headerView.setVisibility(View.VISIBLE);
                            }
                            updateFullscreenStatusBarColor();
                        }
                    } else {
                        if(!getResources().getString(R.string.isShowToolsBarHeader).equals("1")){
                            if(position!=0){
                                headerView.setVisibility(View.VISIBLE);
                            }
                            updateStatusBarColor();
                        }else{
                          //需要伪状态栏
                            updateFullscreenStatusBarColor();
                        }
                    }
                }else{
                    updateStatusBarColor();
                }


            }
            //底部横线
            if(getResources().getColor(R.color.toolbar_bottom_line_color)==getResources().getColor(R.color.theme_color)){
                statusBarView.setBackgroundColor(screenThemeColor);
            }else{
                statusBarView.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
            }
            if(appTheme.themeGray==1){
                statusBarView.setBackgroundColor(screenThemeColor);
            }
            // Only the first tab, and only while it is also the selected one, gets the top
            // background image. Its view is sized to statusBarHeight plus 46 dp; with a 72 px
            // status bar at density 3 that is 72 + 138 = 210 px.
            if(position==0&&position==currentIndex){
                final ImageView ivTopBg = (ImageView) findViewById(R.id.normal_style_top_bg);
                ViewGroup.LayoutParams layoutParams = ivTopBg.getLayoutParams();
                layoutParams.height = statusBarHeight + ScreenUtils.dip2px(this, 46.0F);
                ivTopBg.setLayoutParams(layoutParams);
                if (!transparentHeader) {
                    // First time only, themTopBg is loaded through Glide. Success makes the header
                    // transparent over the loaded image, and failure passes false with the error
                    // drawable. Later calls made before any success pass false and null, which
                    // hides the image view.
                    if (!isColumnsLoaded) {
                        RequestBuilder<Drawable> drawableGlideRequestBuilderNight = Glide.with(this).load(appTheme.themTopBg).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).priority(Priority.HIGH);

                        // The listener only logs. Returning false lets Glide still deliver the
                        // result to the target below.
                        drawableGlideRequestBuilderNight.listener(new RequestListener<Drawable>(){
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                Logger2.error("topbg", "顶部logo加载失败 ex:" + e.getMessage());
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        });
                        drawableGlideRequestBuilderNight.into(new SimpleTarget<Drawable>(){
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> drawableDrawablePlaceholder) {
                                toolbarBackground = resource;
                                setToolbarTransparent(true, ivTopBg, toolbarBackground, toolbarBg);

                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                setToolbarTransparent(false, ivTopBg, errorDrawable, toolbarBg);
                            }
                        });
                    } else {
                        setToolbarTransparent(false, ivTopBg, null,toolbarBg);

                    }
                    // Set before the Glide result arrives, so a second call while the load is
                    // running takes the non-loading branch.
                    isColumnsLoaded = true;
                } else {
                    // Already transparent: reuses the drawable from the earlier load without
                    // loading it again.
                    setToolbarTransparent(true, ivTopBg, toolbarBackground, toolbarBg);

                }
            }
        }

        //根据条件，是否执行伪状态栏
        if ("1".equals(currentColumnId) || (currentColumnId != null
                && currentColumnId.equals("0") &&  getResources().getString(R.string.isShowToolsBarHeader).equals("1"))) {
            // This last choice runs for both layouts after their branches, so it replaces whatever
            // status-bar call the branch above made.
            updateFullscreenStatusBarColor();
        }else {
            updateStatusBarColor();
        }

        // The lookups from here on run for both layouts, so both toolbar layout files must contain
        // these ids; a missing one would fail at its first use.
        tabContainer = (FrameLayout) mToolbar.findViewById(R.id.frameLayout_three_layer);
        titleTextView = (TextView) mToolbar.findViewById(R.id.tv_toolbar_main_title);
        if(getResources().getColor(R.color.toolbar_font_bg)==getResources().getColor(R.color.theme_color)){
            titleTextView.setTextColor(screenThemeColor);
        }else{
            titleTextView.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
        }
        if (appTheme.themeGray == 1) {
            titleTextView.setTextColor(getResources().getColor(R.color.white));
        }
        leftMenuIcon = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_menu);
        imgNotifyDot = (ImageView) mToolbar.findViewById(R.id.left_drawer_red_dot);


        // Each icon is tinted with iconColor through a ColorStateList, so the same drawable serves
        // every theme colour.
        leftMenuIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) != 1 ? R.drawable.icon_lefthead_menu : R.drawable.icon_lefthead_menu_new), ColorStateList.valueOf(iconColor)));

        backIcon = (ImageView) mToolbar.findViewById(R.id.rl_left_youzan_back_menu);

        headerIcon = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_menu_gone);
        headerIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) != 1 ? R.drawable.icon_lefthead_menu : R.drawable.icon_lefthead_menu_new), ColorStateList.valueOf(iconColor)));

        leftMenuIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);

        imgNewsSubcribe = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe);
        imgNewsSubcribe.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.custom_column),ColorStateList.valueOf(iconColor)));
        imgNewsSubcribe.setOnClickListener(this);

        leftMenuIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) != 1 ? R.drawable.icon_lefthead_menu : R.drawable.icon_lefthead_menu_new), ColorStateList.valueOf(iconColor)));

        backIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));

        homeSearchIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(getResources().getInteger(R.integer.search_to_scan_state) == 0?R.drawable.ic_news_home_search: R.drawable.icon_left_qrc_scan), ColorStateList.valueOf(iconColor)));

        imgNewsSubcribe.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(iconColor)));

        ivRightIcon = (ImageView) mToolbar.findViewById(R.id.img_scoremall);
        ivRightIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.ic_scoremall_help), ColorStateList.valueOf(iconColor)));
        ivRightIcon.setOnClickListener(this);

        extraIcon = (ImageView) mToolbar.findViewById(R.id.img_score_rank);
        extraIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.icon_jfscore_number), ColorStateList.valueOf(iconColor)));
        extraIcon.setOnClickListener(this);

        // The menu red dot needs a pending reply, the user tab switched off ("0") and a logged-in
        // user.
        if (hasTipoffOrPoliticsReply && currentColumnId.equals("0") && readApp.isLogins) {
            imgNotifyDot.setVisibility(View.VISIBLE);

        } else {
            imgNotifyDot.setVisibility(View.GONE);
        }
        // Normal toolbar without a top image: each icon gets a state list built from
        // backgroundDrawable and borderDrawable.
        if(!"1".equalsIgnoreCase(columnStyleId)&&transparentHeader==false){
            imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, backgroundDrawable,borderDrawable,borderDrawable,borderDrawable));
            homeSearchIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, backgroundDrawable,borderDrawable, borderDrawable, borderDrawable));
            ivSearchIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, backgroundDrawable,borderDrawable,borderDrawable,borderDrawable));
            leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, backgroundDrawable,borderDrawable,borderDrawable,borderDrawable));
            headerIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, backgroundDrawable,borderDrawable,borderDrawable,borderDrawable));
            ivRightIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, backgroundDrawable,borderDrawable,borderDrawable,borderDrawable));
            extraIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, backgroundDrawable,borderDrawable,borderDrawable,borderDrawable));
        }

        vCateGory.setBackgroundColor(screenThemeColor);
        vCateGoryMore.setBackgroundColor(screenThemeColor);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(screenThemeColor);
        gradientDrawable.setCornerRadius(16);
        tvColumnComplete.setBackgroundDrawable(gradientDrawable);


        // isShowSearchIcon "1" shows the right search icon only on tab 0 and hides the subscribe
        // icon. "2" hides only the subscribe icon. Any other value hides the search icon and the
        // custom column button.
        String searchAlign = getResources().getString(R.string.isShowSearchIcon);
        if ("1".equalsIgnoreCase(searchAlign)) {
            //搜索icon居右显示
            if (homeSearchIcon != null)
                homeSearchIcon.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
            imgNewsSubcribe.setVisibility(View.GONE);
            //居左显示
        }else if("2".equals(searchAlign)){
            imgNewsSubcribe.setVisibility(View.GONE);
        } else {
            //隐藏状态
            if (homeSearchIcon != null)
                homeSearchIcon.setVisibility(View.GONE);
            if (customColumnButton != null)
                customColumnButton.setVisibility(View.GONE);

        }

        // leftNavigationLayout is transparent for the header layout or a transparent toolbar and
        // uses backgroundDrawable otherwise. It is hidden when the user tab is enabled.
        leftNavigationLayout=(RelativeLayout) mToolbar.findViewById(R.id.rl_left_navagation_rly);

        if ("1".equals(columnStyleId)) {
            leftNavigationLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            if (transparentHeader) {
                leftNavigationLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            } else {
                leftNavigationLayout.setBackgroundDrawable(backgroundDrawable);
            }
        }
        if ("1".equals(currentColumnId) ) {
            leftNavigationLayout.setVisibility(View.GONE);
        }else {
            leftNavigationLayout.setVisibility(View.VISIBLE);
        }
        // Edge-swipe back is switched off for the home screen.
        setSwipeBackEnable(false);

        if (transparentHeader) {
            //toolbar背景透明
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
            leftNavigationLayout.setBackgroundColor(getResources().getColor(R.color.transparent));


            // With a transparent header each icon background gets a transparent base. Most lists
            // pass null as the fourth drawable, while the menu icon keeps borderDrawable there.
            imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable,null));
            homeSearchIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable,null));
            ivSearchIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable,null));
            leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable,borderDrawable));
            headerIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext,getResources().getDrawable(R.color.transparent),borderDrawable,borderDrawable,null));
            ivRightIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext,getResources().getDrawable(R.color.transparent),borderDrawable,borderDrawable,null));
            extraIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext,getResources().getDrawable(R.color.transparent),borderDrawable,borderDrawable,null));

        }else{
            // In this branch the transparent-base lists replace the ones set above for every icon
            // except imgNewsSubcribe, which keeps its backgroundDrawable list.
            homeSearchIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
            ivSearchIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
            leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
            headerIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext,getResources().getDrawable(R.color.transparent),borderDrawable,borderDrawable,borderDrawable));
            ivRightIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext,getResources().getDrawable(R.color.transparent),borderDrawable,borderDrawable,borderDrawable));
            extraIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext,getResources().getDrawable(R.color.transparent),borderDrawable,borderDrawable,borderDrawable));
        }

    }

    /**
     * Inflates a fixed-tab bar for a news column into tabContainer, replacing what it held, and
     * caches both the layout and its root view under key for setNewsNiceTabLayout. index is the
     * tab position: when isChangeSubColumnColor is "1", every tab but the first gets palette 1 and
     * the toolbar_news_bg2 background.
     */
    public NiceTabLayout initNewsNiceTabLayout(String key, int index) {
        NiceTabLayout niceTabLayout;
        tabContainer.removeAllViews();

        // Refreshes toolsBarHeaderFlag from resources. The isChangeSubColumnColor string read next
        // must be numeric, or parseInt throws.
        toolsBarHeaderFlag = getResources().getString(R.string.isShowToolsBarHeader);//是否显示工具栏头部
        // 判断是否设置二级栏目不同颜色显示
        int isChangeSubColumnColor = Integer.parseInt(getResources().getString(R.string.isChangeSubColumnColor));

        View niceTabView;
        // The two branches differ only in the layout file; the palette and colour rules are the
        // same.
        if ("1".equalsIgnoreCase(toolsBarHeaderFlag)) {//工具栏在顶部 采用2种不同颜色规则
            if (isChangeSubColumnColor == 1 && index != 0) {
                // palette is a static field on NiceTabLayout, so the value written here is shared
                // by every reader until the next write.
                NiceTabLayout.palette = 1;
            } else {
                NiceTabLayout.palette = 0;
            }

            niceTabView = LayoutInflater.from(context).inflate(R.layout.news_nice_tab_layout_head, null, false);
            niceTabLayout = niceTabView.findViewById(R.id.mainview_column);

            if (isChangeSubColumnColor == 1 && index != 0) {
                niceTabLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
            }
        } else {
            if (isChangeSubColumnColor == 1 && index != 0) {
                NiceTabLayout.palette = 1;
            } else {
                NiceTabLayout.palette = 0;
            }

            niceTabView = LayoutInflater.from(context).inflate(R.layout.news_nice_tab_layout, null, false);
            niceTabLayout = niceTabView.findViewById(R.id.mainview_column);

            if (isChangeSubColumnColor == 1 && index != 0) {
                niceTabLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
            }
        }

        // The new bar replaces tabContainer's content and is then stored in both maps under the
        // same key.
        tabContainer.addView(niceTabView);


        niceTabLayoutMap.put(key, niceTabLayout);
        newsTabViews.put(key, niceTabView);
        return niceTabLayout;
    }



    /**
     * 初始化新闻侧滑栏目
     */
    public TabSlideLayout initNewsTabSlideLayout(String key, int index) {
        // Same role for the sliding tab bar: it builds the bar into tabContainer, colours it and
        // caches it under key. Later steps override earlier ones: base colours, then transparency,
        // then gray mode, then the second colour set for the first tab when the header flag and
        // isChangeSubColumnColor are both "1", which has its own gray rule.
        tabContainer.removeAllViews();

        toolsBarHeaderFlag = getResources().getString(R.string.isShowToolsBarHeader);//是否显示工具栏头部

        View slideTabView = LayoutInflater.from(context).inflate(R.layout.news_slide_tab_layout, null, false);
        tabSlideLayout = slideTabView.findViewById(R.id.main_tab_layout);

        tabSlideLayout.setIndicatorColor(getResources().getColor(R.color.toolbar_news_indicator_bg));//选中下角圆点


        // bg records the chosen colour rather than the transparent one that may be shown, for the
        // indicator contrast check at the end.
        int bg = 0;
        // A colour resource equal to theme_color marks "follow the theme", so the runtime
        // screenThemeColor is used instead of the resource value. The same test is repeated for the
        // text colours below.
        if (getResources().getColor(R.color.toolbar_news_bg) == getResources().getColor(R.color.theme_color)) {
            tabSlideLayout.setBackgroundColor(transparentHeader ? Color.TRANSPARENT : screenThemeColor);
            bg = screenThemeColor;
        } else {
            tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
            bg = getResources().getColor(R.color.toolbar_news_bg);
        }
        //头部字体颜色
        if (getResources().getColor(R.color.toolbar_news_nomal_font_bg1) == getResources().getColor(R.color.theme_color)) {
            tabSlideLayout.setTextUnselectColor(screenThemeColor);
        } else {
            tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg1));
        }
        //被选中的字体颜色
        if (getResources().getColor(R.color.toolbar_news_selected_font_bg1) == getResources().getColor(R.color.theme_color)) {
            tabSlideLayout.setTextSelectColor(screenThemeColor);
        } else {
            tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg1));
        }


        //背景设置透明
        if (transparentHeader) {
            // With a transparent header the bar is cleared only when the header flag is not "1";
            // with the flag on, the theme-follow branch above already decided.
            if (!"1".equalsIgnoreCase(toolsBarHeaderFlag)) {
                tabSlideLayout.setBackgroundColor(transparentHeader ? Color.TRANSPARENT : screenThemeColor);
            }

        }

        // The gray theme wins over the colours chosen above: screenThemeColor background with white
        // text in both states.
        if (appTheme.themeGray == 1) {
            tabSlideLayout.setBackgroundColor(screenThemeColor);
            bg = screenThemeColor;
            tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.white));
            tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.white));
        }


        // Here the second colour set goes to the first tab (index 0), while the nice tab bar gives
        // palette 1 to the other tabs.
        if ("1".equalsIgnoreCase(toolsBarHeaderFlag)) {//工具栏在顶部 采用2种不同颜色规则
            if ("1".equals(getResources().getString(R.string.isChangeSubColumnColor)) && index == 0) {
                if (getResources().getColor(R.color.toolbar_news_bg2) == getResources().getColor(R.color.theme_color)) {
                    tabSlideLayout.setBackgroundColor(transparentHeader ? Color.TRANSPARENT : screenThemeColor);
                    bg = screenThemeColor;
                } else {
                    tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                    bg = getResources().getColor(R.color.toolbar_news_bg2);
                }

                if (getResources().getColor(R.color.toolbar_news_nomal_font_bg2) == getResources().getColor(R.color.theme_color)) {
                    tabSlideLayout.setTextUnselectColor(screenThemeColor);
                } else {
                    tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg2));
                }

                if (getResources().getColor(R.color.toolbar_news_selected_font_bg2) == getResources().getColor(R.color.theme_color)) {
                    tabSlideLayout.setTextSelectColor(screenThemeColor);
                } else {
                    tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg2));
                }

                if (appTheme.themeGray == 1) {
                    tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    bg = getResources().getColor(R.color.white);
                    tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.black));
                    tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.black));
                }
            }
        }

        // An indicator in the same colour as the background would vanish, so it becomes white, or
        // #ebe7e3 when the background is itself white. Example: a red indicator on a red bar turns
        // white.
        if (bg == getResources().getColor(R.color.toolbar_news_indicator_bg)) {
            if (bg != getResources().getColor(R.color.white)) {
                tabSlideLayout.setIndicatorColor(getResources().getColor(R.color.white));
            } else {
                tabSlideLayout.setIndicatorColor(Color.parseColor("#ebe7e3"));
            }

        }
        // Recolours the custom column and search buttons to match. That method reads
        // customColumnButton and ivSearchIcon, which exist only after a header-layout build.
        updateNewsToolbarIcons();

        // Indicator style 0 gets a fixed width of 20.
        if (tabSlideLayout.getIndicatorStyle() == 0) {
            tabSlideLayout.setIndicatorWidth((float) 20);
        }
        tabContainer.addView(slideTabView);


        slideTabLayouts.put(key, tabSlideLayout);
        slideTabViews.put(key, slideTabView);
        return tabSlideLayout;
    }


    /**
     * Loads the column list for parentColumnId through CacheManager. On success it refills
     * ColumnCache columns with the visible columns, records the location column and the default
     * tab, selects that tab and builds the bottom bar. If a location column exists, it then starts
     * the city lookup. Empty or unparsable results and failures show layoutError, and a closeApp
     * value of "1" shows the close dialog and stops.
     */
    public void loadAllColumns() {
        Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-loadAllColumns-parentColumnId-" + parentColumnId);

        CacheManager.getInstance().loadColumns("" + parentColumnId, new ResultCallback<String>() {

            @Override
            public void onSuccess(String result) {

                // Each of the three failure levels (empty body, unparsable response, no columns)
                // ends at the same error panel.
                if (result != null && result.length() > 0) {
                    Logger2.debug("===loadAllColumns.result===", result);

                    ColumnsResponse response = ColumnsResponse.objectFromData(result);

                    if (response != null) {
                        ArrayList<NewColumn> columns = response.columns;

                        if (columns != null && columns.size() > 0) {

                            if ("1".equalsIgnoreCase(response.closeApp)) {
                                showCloseAppDialog();
                                return;
                            }

                            // The list is cleared in place, so any holder of the same list object
                            // sees the refill.
                            ColumnCache.getInstance().columns.clear();

                            for (int i = 0; i < response.columns.size(); i++) {
                                NewColumn column = response.columns.get(i);

                                // 栏目隐藏状态如:0->显示,1->隐藏
                                if (column.isHide == 0) {
                                    // The counter is increased before the add, so
                                    // getVisibleColumnCount afterwards equals the index of this
                                    // column.
                                    HomeActivity.countVisibleColumn(HomeActivity.this);
                                    ColumnCache.getInstance().columns.add(column);

                                    // 自动定位栏目
                                    if (!HomeActivity.hasLocatedColumn(HomeActivity.this)
                                            && getResources().getBoolean(R.bool.isAutoCheckLocationColumn)
                                            && column.columnStyle.equals("定位栏目")) {
                                        // Only the first 定位栏目 column is recorded, and only with
                                        // R.bool.isAutoCheckLocationColumn on; size() - 1 is the
                                        // index it was just added at.
                                        HomeActivity.setLocatedColumnIndex(HomeActivity.this, ColumnCache.getInstance().columns.size() - 1);
                                        HomeActivity.setHasLocatedColumn(HomeActivity.this, true);
                                    }

                                    // 默认栏目选中
                                    if (!HomeActivity.hasSelectedColumn(HomeActivity.this) && HomeActivity.getVisibleColumnCount(HomeActivity.this) < 5) {
                                        // The default-tab search runs while no default has been
                                        // chosen, and only among the first five visible columns
                                        // (index below 5, the bottom bar's maximum). A column with
                                        // defaultSwitchPostion 1 becomes currentIndex and ends the
                                        // search, while the others reset it to 0. Example: if the
                                        // third visible column is flagged, currentIndex ends at 2.
                                        currentIndex = column.defaultSwitchPostion == 1 ? HomeActivity.getVisibleColumnCount(HomeActivity.this) : 0;
                                        HomeActivity.setDefaultColumnIndex(HomeActivity.this, column.defaultSwitchPostion == 1 ? HomeActivity.getVisibleColumnCount(HomeActivity.this) : 0);
                                        HomeActivity.setHasSelectedColumn(HomeActivity.this, column.defaultSwitchPostion == 1 ? true : false);
                                    }
                                }
                            }
                            if (ColumnCache.getInstance().columns != null && ColumnCache.getInstance().columns.size() > 0) {

                                // The chosen default column becomes currentColumn and is shown,
                                // and then the bottom bar is built with that tab highlighted.
                                HomeActivity.setCurrentColumn(HomeActivity.this, ColumnCache.getInstance().columns.get(currentIndex));

                                HomeActivity.selectColumn(HomeActivity.this, HomeActivity.getCurrentColumn(HomeActivity.this), currentIndex);
                                HomeActivity.showColumnList(HomeActivity.this, ColumnCache.getInstance().columns, currentIndex);

                                //选中了类似定位栏目
                                if (currentIndex != 0) {
                                    // A non-first default also rebuilds the header through
                                    // selectTab. For styles other than 读报 and 个人中心, the second top
                                    // strip replaces headerView.
                                    HomeActivity.selectTab(HomeActivity.this, currentIndex);
                                    if (!HomeActivity.getCurrentColumn(HomeActivity.this).columnStyle.equalsIgnoreCase("读报") &&
                                            !HomeActivity.getCurrentColumn(HomeActivity.this).columnStyle.equalsIgnoreCase("个人中心")) {
                                        //读报默认是没有顶部栏目的，所以要判断下
                                        //非默认打开读报栏目，才需要在此设置toolbarV2的显示状态
                                        toolbar_top_v2.setVisibility(View.VISIBLE);
                                        headerView.setVisibility(View.GONE);
                                    }
                                }

                            }

                            // A recorded location column starts the IP-based lookup in
                            // autoSelectLocationColumn.
                            if (HomeActivity.getPendingIndex(HomeActivity.this) >= 0) {
                                HomeActivity.applyPendingSelection(HomeActivity.this);
                            }
                        } else {
                            layoutContainer.setVisibility(View.GONE);
                            layoutError.setVisibility(View.VISIBLE);
                        }
                    } else {
                        layoutContainer.setVisibility(View.GONE);
                        layoutError.setVisibility(View.VISIBLE);
                    }
                } else {
                    layoutContainer.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                }
                contentInitProgressbar.setVisibility(View.GONE);
            }

            // Before the load: the content area and a theme-tinted progress bar are shown, and the
            // error panel is hidden.
            @Override
            public void onStart() {
                layoutContainer.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);

                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(screenThemeColor));
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
                layoutContainer.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                contentInitProgressbar.setVisibility(View.GONE);
            }
        });
    }



    /**
     * Sticky logout handler. The drawer switches to its logged-out look first. The cached login
     * and avatar are dropped and the dots cleared only while readApp.isLogins is false. With the
     * user tab switched off ("0"), the stored epaper fragment's own dot is switched on.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(LoginOutEvent event) {
        mNavigationDrawerFragment.showLoggedOutState();
        if (!readApp.isLogins) {// 退出登录
            mCache.remove("login"); // 删除缓存数据
            mCache.remove("userphoto.png");// 删除头像

            mNavigationDrawerFragment.showAccount(null);
            hasTipoffOrPoliticsReply = false;
            if (currentColumnId.equals("0")) {
                mNavigationDrawerFragment.setInteraction(null);
                if (epaperFragments.size() > 0 && epaperFragments.get(currentColumnKey) != null) {
                    epaperFragments.get(currentColumnKey).setRedDotVisible(true);
                }
            }
            initBottomNavigationWithRedDot(ColumnCache.getInstance().columns, currentIndex, null);
            if (imgNotifyDot != null) {
                imgNotifyDot.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Confirms a third-party logout. On confirm both login flags are cleared and LoginFinishEvent
     * and then LoginOutEvent are posted; loginout receives the second one.
     */
    public void logoutThirdAccount() {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(getString(R.string.home_exit_third_login));
        builder.positiveText(getString(R.string.base_sure));
        builder.positiveColor(screenThemeColor);
        builder.negativeText(getString(R.string.base_cancle));
        builder.negativeColor(screenThemeColor);

        builder.onPositive(new MaterialDialog.ButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                readApp.isLoginOthers = false;
                mCache.remove("login"); // 删除缓存数据
                EventBus.getDefault().post(new LoginFinishEvent(true));

                readApp.isLogins = false;
                EventBus.getDefault().post(new LoginOutEvent("LoginOut"));
            }
        });
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();
    }

    @Override
    @OnClick({R.id.btn_error_retry, 2131296983, 2131297013})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.logo_left_search_tv:
            case R.id.logo_left_search_ser_iv://搜索框
            case R.id.rl_left_navagation_search:
            case R.id.logo_left_search_lay:
            case R.id.img_news_subcribe_nice_search:
                Intent intent = new Intent();
                intent.putExtra("columnId", "0");
                intent.setClass(context, SearchNewsActivity.class);
                startActivity(intent);
                break;
            case R.id.img_news_home_search://搜索按钮
                // R.integer.search_to_scan_state 0 makes this icon open search, and any other
                // value makes it open the scanner, matching the icon chosen in initHeaderUI.
                if (getResources().getInteger(R.integer.search_to_scan_state) == 0) {
                    startActivity(new Intent(context, SearchNewsActivity.class).putExtra("columnId", "0"));
                } else {
                    startActivity(new Intent(context, ScanActivity.class));
                }
                break;

            // Both subscribe buttons toggle the custom column panel the same way. The drag grid is
            // prepared and any column picker dismissed first. An open panel is then closed with
            // the customize head shown again, or a closed panel is opened with the head hidden.
            // Nothing happens without a current news pager.
            case R.id.img_news_subcribe_nice_tab://订阅
                if (getCurrentNewsViewPagerFragment() != null) {
                    getCurrentNewsViewPagerFragment().setupColumnDragGrid();
                    getCurrentNewsViewPagerFragment().onDismissColumnSelect();
                    if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                        if (columnMaskView != null) {
                            columnMaskView.setVisibility(View.VISIBLE);
                        }
                        setCustomColumnLayoutHideShow(false);
                    } else {
                        if (columnMaskView != null) {
                            columnMaskView.setVisibility(View.GONE);
                        }
                        setCustomColumnLayoutHideShow(true);
                    }
                }
                break;

            case R.id.img_news_subcribe://订阅
                if (getCurrentNewsViewPagerFragment() != null) {
                    getCurrentNewsViewPagerFragment().setupColumnDragGrid();
                    getCurrentNewsViewPagerFragment().onDismissColumnSelect();
                    if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                        if (columnMaskView != null) {
                            columnMaskView.setVisibility(View.VISIBLE);
                        }
                        setCustomColumnLayoutHideShow(false);
                    } else {
                        if (columnMaskView != null) {
                            columnMaskView.setVisibility(View.GONE);
                        }
                        setCustomColumnLayoutHideShow(true);
                    }
                }
                break;
            case R.id.btn_error_retry://重新加载栏目
                loadAllColumns();
                break;
            // The menu button doubles as the panel's back button; setCustomColumnLayoutHideShow
            // swaps its icon. With the panel open, a tap closes the panel instead of opening the
            // drawer.
            case R.id.rl_left_navagation_menu://左侧滑呼出按钮
                if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                    setCustomColumnLayoutHideShow(false);
                    if (getCurrentNewsViewPagerFragment() != null) {
                        getCurrentNewsViewPagerFragment().onDismissColumnSelect();
                    }
                    if (columnMaskView != null) {
                        columnMaskView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!mNavigationDrawerFragment.isDrawerOpen()) {
                        mNavigationDrawerFragment.openDrawer();
                        AnalysisColumnClickCount("function_nav", "home_left_nav_buttion_click", "主页左侧滑呼出按钮");
                    }
                }
                break;

            case R.id.img_score_rank://积分排行
                // Repeated fast taps are dropped so only one score page is opened.
                if (ClickUtils.isFastClick()) return;
                Intent scoreRankIntent = new Intent();
                if (readApp.isLogins && getAccountInfo() != null) {
                    Bundle bundle = new Bundle();
                    int uid = getAccountInfo().getUid();
                    String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    // The score page URL carries the account uid and the configured sid.
                    // Logged-out users are sent to login with a toast instead.
                    bundle.putString("url", AppConfig.getInstance().getBaseUrl() + "/myScore?uid=" + uid + "&sid=" + sid);
                    bundle.putString("isInviteCode", "1");
                    bundle.putBoolean("isMall", true);
                    bundle.putString("columnName", "我的" + getResources().getString(R.string.scoreMallUnit));
                    scoreRankIntent.putExtras(bundle);
                    scoreRankIntent.setClass(this, HomeInviteCodeWebViewActivity.class);
                    startActivity(scoreRankIntent);
                } else {
                    scoreRankIntent.setClass(this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    scoreRankIntent.putExtras(bundle);
                    startActivity(scoreRankIntent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
                break;
            // The rules page needs no login; only the sid is appended.
            case R.id.img_scoremall://积分规则
                Intent scoreRuleIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("url", AppConfig.getInstance().getBaseUrl() + "/uc/ruleDefine?sc=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                bundle.putString("columnName", getString(R.string.home_jifen_rule_tips));
                scoreRuleIntent.putExtras(bundle);
                scoreRuleIntent.setClass(context, HomeServiceWebViewActivity.class);
                startActivity(scoreRuleIntent);
                break;
            case R.id.img_wx_home_msg:
                Intent huodongIntent = new Intent(this, HomeWxHuodongActivity.class);
                Bundle huodongBundler = new Bundle();
                huodongBundler.putSerializable("wx_activity_key", wxActivityEntry);
                huodongIntent.putExtras(huodongBundler);
                startActivity(huodongIntent);
                break;
            // Marks the press as coming from the toolbar back icon, so onBackPressed skips the
            // exit prompt when pageGoBack() returns false.
            case R.id.rl_left_youzan_back_menu:
                isYouzanBackPressed = true;
                onBackPressed();//标记为有赞返回按钮触发
                break;
        }
    }

    /**
     * Routes back presses through the embedded web columns before the two-press exit.
     * webViewFragments are checked when any exist, otherwise youzanFragments; with neither, back
     * goes straight to callBackOnKeyDown. Example with three columns where column 1 is visible and
     * its pageGoBack() returns true: current is 2, not 3, so the method returns and only the page
     * moves back.
     */
    @Override
    public void onBackPressed() {
        if (webViewFragments != null && webViewFragments.size() > 0) {
            int current = 0;
            ArrayList<NewColumn> cols = ColumnCache.getInstance().columns;
            for (NewColumn col : cols) {
                HomeWebViewFragment fragment = webViewFragments.get(col.columnID + "");
                current++;
                // Columns are walked in ColumnCache order, and current counts the columns already
                // visited, so current == cols.size() marks the last column. A column is handled
                // here only if it has a fragment and both isAdded() and isVisible() return true. With an empty
                // column list the loop never runs and the press does nothing.
                if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                    // When pageGoBack() returns false, the exit prompt runs unless the press came
                    // from the toolbar back icon.
                    if (fragment.getYouzanView() != null && !fragment.getYouzanView().pageGoBack()) {
                        Logger2.info(TAG, TAG + "-webView-youzan-onBackPressed-0-");
                        if (!isYouzanBackPressed) {
                            callBackOnKeyDown();
                            Logger2.info(TAG, TAG + "-webView-youzan-onBackPressed-1-");
                        }
                        return;
                    } else if (current == cols.size()) {
                        Logger2.info(TAG, TAG + "-webView-youzan-onBackPressed-2-");
                        callBackOnKeyDown();
                        return;
                    } else {
                        // A visible fragment whose page did go back consumes the press. A visible
                        // one without a web view lets the walk continue, and the walk prompts at
                        // the last column.
                        if (fragment.getYouzanView() != null) {
                            Logger2.info(TAG, TAG + "-webView-youzan-onBackPressed-6-");
                            return;
                        }
                        Logger2.info(TAG, TAG + "-webView-youzan-onBackPressed-7-");
                    }
                } else {
                    if (current == cols.size()) {
                        Logger2.info(TAG, TAG + "-webView-youzan-onBackPressed-3-");
                        callBackOnKeyDown();
                        return;
                    }
                }
            }
        } else if (youzanFragments != null && youzanFragments.size() > 0) {
            // The same walk for the youzanFragments map, reached only when no webViewFragments
            // exist.
            int current = 0;
            ArrayList<NewColumn> cols = ColumnCache.getInstance().columns;
            for (NewColumn col : cols) {
                YouzanFragment fragment = youzanFragments.get(col.columnID + "");
                current++;
                if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                    if (fragment.webBrowser != null && !fragment.webBrowser.pageGoBack()) {
                        Logger2.info(TAG, TAG + "-youzan-onBackPressed-0-");
                        if (!isYouzanBackPressed) {
                            callBackOnKeyDown();
                            Logger2.info(TAG, TAG + "-youzan-onBackPressed-1-");
                        }
                        return;
                    } else if (current == cols.size()) {
                        Logger2.info(TAG, TAG + "-youzan-onBackPressed-2-");
                        callBackOnKeyDown();
                        return;
                    } else {
                        if (fragment.webBrowser != null) {
                            Logger2.info(TAG, TAG + "-youzan-onBackPressed-6-");
                            return;
                        }
                        Logger2.info(TAG, TAG + "-youzan-onBackPressed-7-");
                    }
                } else {
                    if (current == cols.size()) {
                        Logger2.info(TAG, TAG + "-youzan-onBackPressed-3-");
                        callBackOnKeyDown();
                        return;
                    }
                }
            }
        } else {
            // No web columns at all: back goes directly to the two-press exit.
            Logger2.info(TAG, TAG + "-youzan-onBackPressed-5-");
            callBackOnKeyDown();
        }
    }

    /**
     * Locks portrait before super.onCreate. The EventBus registration here pairs with the
     * unregister in onDestroy. Because several subscribers are sticky, events posted before this
     * point are delivered to them during register.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getResources().getBoolean(R.bool.use_news_analytics)) {
            NewsAnalytics.getInstance(context).fetchIp();
        }
    }

    /**
     * Rebuilds the bottom bar after a configuration change, since setupBottomTabLayout sizes the
     * tabs from the current screen width.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
    }


    /**
     * Renames each cached column whose id matches the event, then puts the event's name into the
     * title whether or not any column matched.
     */
    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshHomeTitle(ColumnNameEvent titleEvent) {
        if (titleEvent != null) {
            if (ColumnCache.getInstance().columns != null) {
                if (ColumnCache.getInstance().columns.size() > 0) {
                    for (int i = 0; i < ColumnCache.getInstance().columns.size(); i++) {
                        if (titleEvent.columnId == ColumnCache.getInstance().columns.get(i).columnID) {
                            ColumnCache.getInstance().columns.get(i).columnName = titleEvent.columnName;
                        }
                    }
                }
            }
            titleTextView.setText(titleEvent.columnName);
        }
    }

    /**
     * 通过订阅事件，更新左侧滑页面用户信息
     */
    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(LoginSuccessEvent loginEvent) {
        // LoginSuccessEvent, posted by handleLoginState, fills the drawer only while
        // readApp.isLogins is true.
        Logger2.info(TAG, TAG + "-refreshLoginInfo-" + loginEvent.account.getNickName());
        //对 游客状态的处理
        if (readApp.isLogins) {
            mNavigationDrawerFragment.showAccount(loginEvent.account);
        }
    }

    /**
     * Tears down shared state. It cancels the wx presenter and clears the static location fields,
     * so the next home screen starts without a location. It also flushes and closes the log
     * buffer, cancels the notifications with ids 1 and 2, and unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homeDataManager != null) {
            homeDataManager.cancel();
        }
        if (!isDestroyed()) {
            AppConfigManager.getInstance().clearCache();
        }
        isHomeShowing = false;
        readApp.isExistsHome = false;
        ReaderApplication.homeCurrentLocationId = 0;
        ReaderApplication.homeLocationColumn = null;
        LogBuffer.flush();
        LogBuffer.close();
        AppConfigManager.getInstance().clearCache();
        NotificationUtils.cancel(this, 1);
        NotificationUtils.cancel(this, 2);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Handles only the first back event of a press (repeat count 0). In landscape it restores
     * portrait and consumes the key. Otherwise it closes the drawer, or else the column panel;
     * failing both, it clears isYouzanBackPressed and runs onBackPressed. Other keys get the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Logger2.info(TAG, TAG + "-onKeyDown-" + forceUpdate);
            //获得当前屏幕方向，横屏转化为竖屏
            if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                if (mNavigationDrawerFragment.isDrawerOpen()) {//左侧滑打开
                    mNavigationDrawerFragment.closeDrawer();
                    return false;
                } else if (popViewSubScribe.getVisibility() == View.VISIBLE) {//关闭顶部下拉分类
                    setCustomColumnLayoutHideShow(false);
                    if (getCurrentNewsViewPagerFragment() != null) {
                        if (columnMaskView != null) {
                            columnMaskView.setVisibility(View.VISIBLE);
                        }
                        getCurrentNewsViewPagerFragment().onDismissColumnSelect();
                    }
                    return false;
                } else {
                    isYouzanBackPressed = false;
                    onBackPressed();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * While ColumnCache.loaded is false, each resume refreshes the visible lists, reloads the wx
     * message through a new presenter and retries the location-column lookup.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!ColumnCache.getInstance().loaded) {
            resumeVisibleFragments();
            initPresenter();
            autoSelectLocationColumn();
            if (readApp.isLogins && readApp.getAccountInfo() != null)
                ActionLogger.getInstance().setUserId("" + readApp.getAccountInfo().getUid());
        }
        if (isMagicWindowCome) {
            isMagicWindowCome = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The first gain of window focus closes the splash and help screens that led here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //首次获得焦点时关闭启动页和引导页
        if (hasFocus) {
            if (isFirstWindowFocus) {
                isFirstWindowFocus = false;
                SplashActivity.finishSplashActivity();
                HelpActivity.finishHelpActivity();
            }
        }
    }

    /**
     * 设置底部隐藏显示效果
     */
    public void setBottomHideShow(boolean visibility) {
        // Slides the bottom bar up from one own height below (show) or down by one own height
        // (hide) over 300 ms. Any running animation is cleared first, and the visibility is set at
        // once.
        llHomeBottomNavigationBottom.clearAnimation();
        TranslateAnimation animationInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation
                .RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animationInAnimation.setDuration(300);
        TranslateAnimation animationOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation
                .RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animationOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llHomeBottomNavigationBottom.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animationOutAnimation.setDuration(300);
        if (visibility) {
            llHomeBottomNavigationBottom.setAnimation(animationInAnimation);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        } else {
            llHomeBottomNavigationBottom.setAnimation(animationOutAnimation);
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    /**
     * After the layout is set, the status bar height is read from the platform dimen found by
     * name, and 0 is kept if none exists.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // 通过系统 dimen 资源 "status_bar_height" 获取状态栏高度（像素）
        int statusBarHeightFieldId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightFieldId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightFieldId);
        }
        Logger2.debug("LiuQ", "状态栏-方法1:" + statusBarHeight + "==px2dp:==" + DensityUtils.px2dp(context, statusBarHeight));
    }

    /**
     * 是否显示自定义分栏按钮
     *
     * @param isShow
     */
    public void setCustomColumnLayoutHideShow(boolean isShow) {
        // Opening the panel hides the top tab bar, title and right icons and turns the menu icon
        // into a back arrow. Closing reverses this. The ColumnCustomShowEvent posted at the end of
        // each slide carries the open state, the tab index and the pager position (-1 without a
        // pager).
        popViewSubScribe.clearAnimation();
        // Slides the panel in from one full own height above its place to its resting place over
        // 300 ms; it is made VISIBLE as the slide starts, as a GONE view is never drawn and so
        // never runs an animation.
        TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        showAnimation.setDuration(300);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The show event waits for the end of the slide, so listeners of
                // ColumnCustomShowEvent see the panel already in place.
                popViewSubScribe.setVisibility(View.VISIBLE);
                popViewSubScribe.clearAnimation();
                int slidePosition = -1;
                if (getCurrentNewsViewPagerFragment() != null)
                    slidePosition = getCurrentNewsViewPagerFragment().getCurrentPosition();
                // The event carries the fixed label "广播电视" together with the state, currentIndex
                // and the current pager position.
                EventBus.getDefault().post(new AppEvents.ColumnCustomShowEvent("广播电视",true, currentIndex,slidePosition));
                if ("1".equals(getCurrentColumnId(HomeActivity.this)) && hasPendingLogin(HomeActivity.this)) {
                    if (homeSearchIcon!=null)
                    homeSearchIcon.setVisibility(View.GONE);
                }
            }
        });
        TranslateAnimation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        hideAnimation.setDuration(300);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popViewSubScribe.setVisibility(View.GONE);
                popViewSubScribe.clearAnimation();
                int slidePosition = -1;
                if (getCurrentNewsViewPagerFragment() != null)
                    slidePosition = getCurrentNewsViewPagerFragment().getCurrentPosition();
                EventBus.getDefault().post(new AppEvents.ColumnCustomShowEvent("广播电视",false, currentIndex,slidePosition));
                if ("1".equals(getCurrentColumnId(HomeActivity.this)) && hasPendingLogin(HomeActivity.this)) {
                    if (homeSearchIcon!=null)
                    homeSearchIcon.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
                }

            }
        });

        if (isShow) {
            // setAnimation only schedules the slide for the next draw, which a GONE panel never
            // gets: it is shown first. The hide's end listener above makes it GONE.
            popViewSubScribe.setVisibility(View.VISIBLE);
            popViewSubScribe.setAnimation(showAnimation);
            if ("1".equalsIgnoreCase(toolsBarHeaderFlag)) {
                // While the panel is open the menu icon shows a back arrow. It is tinted white
                // when the header flag is "1" and isShowLogoThemeColor is on, and iconColor
                // otherwise.
                leftMenuIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                        ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : iconColor)));
            } else {
                leftMenuIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
            }
            // The long condition covers: search shown on the right ("1"); a non-first tab with
            // header flag "1" and search mode "0" or "2"; or header flag "0". The arrow's
            // background is then transparent on tab 0 with a header or transparent toolbar, and
            // backgroundDrawable otherwise.
            if (getResources().getString(R.string.isShowSearchIcon).equals("1") || (currentIndex != 0 && getResources().getString(R.string.isShowSearchIcon).equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1")) || (currentIndex != 0 && getResources().getString(R.string.isShowSearchIcon).equals("2") && getResources().getString(R.string.isShowToolsBarHeader).equals("1")) || getResources().getString(R.string.isShowToolsBarHeader).equals("0")) {
                if ("1".equals(getResources().getString(R.string.isShowToolsBarHeader)) || transparentHeader) {
                    if (currentIndex == 0) {
                        leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
                    } else {
                        leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, backgroundDrawable, borderDrawable, borderDrawable, borderDrawable));
                    }
                } else {
                    leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, backgroundDrawable, borderDrawable, borderDrawable, borderDrawable));
                }
            }
            leftNavigationLayout.setVisibility(View.VISIBLE);
            imgNewsSubcribe.setVisibility(View.GONE);
            ivSearchIcon.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            // 添加打开自定义频道的统计
            AnalysisColumnClickCount("function_nav", "home_custom_column_button_click","主页自定义栏目按钮");
        } else {
            // Closing the panel brings the left navigation back unless the user tab is enabled,
            // starts the hide slide and restores the menu icon.
            if ("1".equals(currentColumnId)) {
                leftNavigationLayout.setVisibility(View.GONE);
            } else {
                leftNavigationLayout.setVisibility(View.VISIBLE);
            }

            popViewSubScribe.setAnimation(hideAnimation);

            if ("1".equalsIgnoreCase(toolsBarHeaderFlag)) {
                leftMenuIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(getResources().getInteger(
                        R.integer.news_head_icon_style) == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu),
                        ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : iconColor)));
            } else {
                leftMenuIcon.setImageDrawable(BitmapUtils.tintDrawableWithStateList(getResources().getDrawable(getResources().getInteger(
                        R.integer.news_head_icon_style) == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu),
                        ColorStateList.valueOf(iconColor)));
            }
            // The menu background is reset here only with the right search icon and a
            // theme-coloured toolbar.
            if (getResources().getString(R.string.isShowSearchIcon).equals("1") && getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                if ("1".equals(getResources().getString(R.string.isShowToolsBarHeader)) && currentIndex == 0) {
                    leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
                } else {
                    leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, backgroundDrawable, borderDrawable, borderDrawable, borderDrawable));
                }
            }

            // After closing, the subscribe and search icons follow home_nomal_toolbar_search: "1"
            // shows search, anything else shows subscribe, unless the header flag and right search
            // are both "1".
            String isShowTools = getResources().getString(R.string.isShowToolsBarHeader);
            if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon)) && "1".equals(isShowTools)) {
                imgNewsSubcribe.setVisibility(View.GONE);
            } else {
                imgNewsSubcribe.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.GONE : View.VISIBLE);
                ivSearchIcon.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")? View.VISIBLE : View.GONE);
            }
        }

        // The top tab bar and the bottom bar are hidden while the panel is open and restored when
        // it closes. The bottom bar is animated only with at least two columns and is set GONE
        // otherwise.
        setTopToolBarHideShow(!isShow);
        if (ColumnCache.getInstance().columns != null && ColumnCache.getInstance().columns.size() > 1) {
            setBottomHideShow(!isShow);
        } else {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
        // A transparent header forces a transparent menu-icon base over whatever the branches
        // above chose.
        if (transparentHeader) {
            leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
        }
    }

    /**
     * 新闻 nice tab Layout visible
     */
    public void setIsShowNiceTab(boolean isNiceTabLayoutShow,boolean isTabSlideLayoutShow,String columnName) {
            // tabContainer is shown only for the slide tab bar. If either bar is wanted, the
            // customize head is shown, and the title shows only when the nice bar is wanted alone.
            // The title text changes only if the title is then visible and columnName is not
            // empty.
            tabContainer.setVisibility(isTabSlideLayoutShow?View.VISIBLE:View.GONE);
            if (isTabSlideLayoutShow||isNiceTabLayoutShow) {
                if (columnMaskView!=null)
                    columnMaskView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(isTabSlideLayoutShow?View.GONE:View.VISIBLE);
            } else {
                if (columnMaskView!=null)
                    columnMaskView.setVisibility(View.GONE);
            }


        if (titleTextView.getVisibility()==View.VISIBLE&&!StringUtils2.isEmpty(columnName)){
            titleTextView.setText(columnName);
        }
    }

    /**
     * 是否显示订阅功能
     *
     * @param isShow
     */
    public void setIsShowSubScribe(boolean isShow) {
        // On tab 0 the three resource flags decide which of the custom column button, subscribe
        // icon, search icon and logo layouts show, and isShow only switches the custom column or
        // subscribe button. On other tabs the subscribe icon follows isShow and the custom column
        // button, if it exists, is hidden.
        Logger2.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-setIsShowSubScribe-0-" + isShow);
        String isShowTools = getResources().getString(R.string.isShowToolsBarHeader);
        String typeIsShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        String homeNormalToolbarSearch = getResources().getString(R.string.home_nomal_toolbar_search);

        if (this.currentIndex == 0) {
            if ("1".equalsIgnoreCase(typeIsShowSearchIcon)&& "1".equalsIgnoreCase(isShowTools)) {
                if (customColumnButton!=null)
                {
                    customColumnButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    imgNewsSubcribe.setVisibility(View.GONE);
                }
                ivSearchIcon.setVisibility(View.VISIBLE);
            } else if ("1".equalsIgnoreCase(isShowTools) && homeNormalToolbarSearch.equals("1")) {
                ivSearchIcon.setVisibility(View.GONE);
                imgNewsSubcribe.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }else if ("1".equalsIgnoreCase(isShowTools) && homeNormalToolbarSearch.equals("2")) {
                // centerLogoLayout and leftLogoLayout are set only by a header-layout build, so
                // this path needs one.
                centerLogoLayout.setVisibility(View.GONE);
                leftLogoLayout.setVisibility(View.VISIBLE);
                imgNewsSubcribe.setVisibility(isShow ? View.VISIBLE : View.GONE);
            } else if ("2".equals(typeIsShowSearchIcon) && "0".equals(homeNormalToolbarSearch)) {
                imgNewsSubcribe.setVisibility(View.GONE);
            }
        } else {
            imgNewsSubcribe.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (customColumnButton!=null)
                customColumnButton.setVisibility(View.GONE);
        }


        if (isShow) {
            updateNewsToolbarIcons();
        }
    }

    /**
     * 是否显示新闻类栏目显示nice tab
     *
     * @param columnId /
     */
    public void setNewsNiceTabLayout(String columnId) {
        // Re-attaches the cached nice tab view for columnId. A View can have only one parent, so
        // it is detached from its old parent first. That parent is cast to FrameLayout, so it must
        // be one.
        if (niceTabLayoutMap.get(columnId) != null) {
            tabContainer.removeAllViews();

            View tabView = newsTabViews.get(columnId);
            if (tabView != null) {
                FrameLayout layout = (FrameLayout) tabView.getParent();
                if (layout != null) {
                    layout.removeView(tabView);
                }
                tabContainer.addView(tabView);
            }
        }
    }

    /**
     * 新闻类栏目 显示固定tab
     */
    public void setNewsTabSlideLayout(String columnId) {
        // Same re-attach for the cached slide tab view. Nothing happens unless a slide layout was
        // stored under this id.
        if (slideTabLayouts.get(columnId) != null) {
            tabContainer.removeAllViews();
            View tabView = slideTabViews.get(columnId);
            if (tabView != null) {
                FrameLayout layout = (FrameLayout) tabView.getParent();
                if (layout != null) {
                    layout.removeView(tabView);
                }
                tabContainer.addView(tabView);
            }
        }
    }

    /**
     * tab view是否隐藏
     *
     * @param isShow
     */
    public void setTabViewVisible(boolean isShow) {
        // Shows or hides the bottom bar, toolbar and divider together. It toggles the window's
        // FLAG_FULLSCREEN, so hiding also hides the status bar.
        rl_home_bottom_navigation_bottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
        layout_toolbar_container.setVisibility(isShow ? View.VISIBLE : View.GONE);
        bottom_splite_line.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (currentIndex == 0 && hasWxMsg ){
            imgWxHomeMsg.setVisibility(isShow?View.VISIBLE:View.GONE);
        }
        // 隐藏/显示顶部栏
        if (isShow) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 头部右侧的是否显示订阅按钮
     *
     * @param newColumn
     */
    public void setToolBarShowContent(NewColumn newColumn) {
        // News styles (新闻, 新闻icon) show the slide tab bar for their id and hide the title. Other
        // styles hide the tab bar and show currentColumn's name, so currentColumn must be set
        // before the call. The right-side icons are then reset, and showColumn shows the score
        // icons again for 积分商城.
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        if ("新闻".equalsIgnoreCase(newColumn.columnStyle) || "新闻icon".equalsIgnoreCase(newColumn.columnStyle)) {// 新闻类栏目
            imgNewsSubcribe.setVisibility(View.VISIBLE);
            if ("1".equalsIgnoreCase(isShowSearchIcon) || "2".equalsIgnoreCase(isShowSearchIcon)) {
                imgNewsSubcribe.setVisibility(View.GONE);
                leftNavigationLayout.setVisibility("1".equals(currentColumnId) ? View.GONE : View.VISIBLE);
            }
            // These two lines run after the checks above, so home_nomal_toolbar_search decides the
            // final subscribe and search visibility for news columns: "1" shows search, anything
            // else shows subscribe.
            imgNewsSubcribe.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.GONE : View.VISIBLE);
            ivSearchIcon.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.VISIBLE : View.GONE);
            tabContainer.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.GONE);
            setNewsTabSlideLayout(newColumn.columnID + "");
            if (getCurrentNewsViewPagerFragment() != null)
                getCurrentNewsViewPagerFragment().updateSubscribeAndNiceTab();
        } else {
            // With the user tab enabled or search mode "2", the subscribe icon is hidden and the
            // left navigation becomes GONE or INVISIBLE. INVISIBLE keeps its layout space, while
            // GONE releases it.
            if ("1".equals(currentColumnId) || "2".equalsIgnoreCase(isShowSearchIcon)) {
                imgNewsSubcribe.setVisibility(View.GONE);
                leftNavigationLayout.setVisibility(("1".equalsIgnoreCase(isShowSearchIcon) || "0".equalsIgnoreCase(isShowSearchIcon) || ("2".equalsIgnoreCase(isShowSearchIcon) && "1".equals(currentColumnId))) ? View.GONE : View.INVISIBLE);
                if ("2".equalsIgnoreCase(isShowSearchIcon) && "1".equals(currentColumnId) && "1".equals(toolsBarHeaderFlag)) {
                    leftNavigationLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                imgNewsSubcribe.setVisibility(View.INVISIBLE);
            }

            tabContainer.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(this.currentColumn.columnName);

        }
        // 是否隐藏右上角icon入口
        if ("1".equals(currentColumnId)) {
            // The score help icon is GONE with the user tab enabled and INVISIBLE otherwise.
            // showColumn makes it visible for 积分商城.
            ivRightIcon.setVisibility(View.GONE);
        } else {
            ivRightIcon.setVisibility(View.INVISIBLE);
        }

        extraIcon.setVisibility(View.GONE);

        //头部显示图标
        headerIcon.setVisibility(View.GONE);
        // With the user tab enabled, a non-first, non-news tab keeps the header icon's space
        // (INVISIBLE) when the header flag is "1". currentColumn is read again from ColumnCache
        // when currentIndex is in range.
        if ("1".equals(currentColumnId) && currentIndex > 0) {
            List<NewColumn> columns = ColumnCache.getInstance().columns;
            if (currentIndex < columns.size()) {
                currentColumn = columns.get(currentIndex);
                if (currentColumn != null && !"新闻".equals(currentColumn.columnStyle)
                        && !"新闻icon".equals(currentColumn.columnStyle)) {
                    headerIcon.setVisibility("1".equals(getResources().getString(R.string.isShowToolsBarHeader)) ? View.INVISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * 隐藏自定义按钮
     *
     * @param isShow true SHOW false hide
     */
    public void setTopHomeToorbarCustomizeHeadHideShow(boolean isShow) {
        // Slides columnMaskView up from below or down out of view over 300 ms, and sets its
        // visibility only when the animation ends. columnMaskView must be non-null.
        columnMaskView.clearAnimation();
        TranslateAnimation upInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        upInAnim.setDuration(300);

        TranslateAnimation downOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        downOutAnim.setDuration(300);

        upInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                columnMaskView.setVisibility(View.VISIBLE);
            }
        });

        downOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                columnMaskView.setVisibility(View.GONE);
            }
        });

        if (isShow) {
            columnMaskView.setAnimation(upInAnim);
        } else {
            columnMaskView.setAnimation(downOutAnim);
        }
    }

    /**
     * 隐藏/显示顶部的ViewPagerIndicator
     *
     * @param isShow
     */
    public void setTopToolBarHideShow(boolean isShow) {
        // Showing only asks the current news pager to restore its subscribe button and tab bar.
        // Hiding sets the title to the app name, hides the tab bar and the title, and starts exit
        // slides on them: downward for the tab bar, in from above for the title.
        tabContainer.clearAnimation();
        titleTextView.clearAnimation();
        // 顶部弹出动画
        TranslateAnimation upInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        upInAnim.setDuration(300);

        TranslateAnimation downOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        downOutAnim.setDuration(300);

        TranslateAnimation upInAnim1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        upInAnim1.setDuration(300);
        TranslateAnimation downOutAnim1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        downOutAnim1.setDuration(300);
        if (isShow) {
            if (getCurrentNewsViewPagerFragment() != null)
                getCurrentNewsViewPagerFragment().updateSubscribeAndNiceTab();
        } else {
            titleTextView.setText(context.getResources().getString(R.string.app_name));
            tabContainer.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            tabContainer.startAnimation(downOutAnim1);
            titleTextView.startAnimation(upInAnim);
        }
    }

    /**
     * Swaps the menu icon for the back icon while a web column is showing its back control.
     * showColumn resets it to the menu icon for 外链 columns.
     */
    public void setYouZanWebViewBack(boolean isBack) {
        if (isBack) {
            leftMenuIcon.setVisibility(View.GONE);
            backIcon.setVisibility(View.VISIBLE);
        } else {
            leftMenuIcon.setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.home_activity_title);
    }

    /**
     * 修改用户地理位置
     */
    public void updateHomeLocationData(NewColumn currentLocationBean) {
        // Switches the location column to a new choice. It sets autoLocate, makes the bean the
        // current column, removes and forgets the pager stored under the previous location id, and
        // records the new id. The next showColumn for that id then builds a new pager.
        autoLocate = true;
        this.currentColumn = currentLocationBean;
        NewsViewPagerFragment localFragment = null;

        //删除地方栏目fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        localFragment = newsPagerFragments.get("" + ReaderApplication.homeCurrentLocationId);
        if (localFragment != null && localFragment.isAdded()) {
            fragmentTransaction.remove(localFragment);
        }

        newsPagerFragments.remove("" + ReaderApplication.homeCurrentLocationId);

        // commit schedules the removal; it runs on a later pass unless something executes pending
        // transactions first.
        fragmentTransaction.commit();

        ReaderApplication.homeCurrentLocationId = currentLocationBean.columnID;//地方栏目的id

    }


    /**
     * Paints homeToolbar with one solid layer and sets its height to 46 dp plus the status bar
     * height. Later rules override earlier ones: the resource or theme colour, then the header
     * colour on tab 0, then gray mode, then the status bar colour for non-first header tabs when a
     * top background exists or isDayMode is set.
     */
    public final void updateToolbarBackground() {
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        // A resource color equal to theme_color means the runtime theme color applies, so
        // screenThemeColor is used instead of the literal resource value. The same comparison is
        // repeated for every color resource below.
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            shapeDrawable.getPaint().setColor(screenThemeColor);
        } else {
            shapeDrawable.getPaint().setColor(getResources().getColor(R.color.toolbar_bg));
        }

        // On tab 0 with the header flag, isShowLogoThemeColor chooses between screenThemeColor and
        // toolsbar_header_theme_color.
        if (currentIndex == 0 && getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (getResources().getBoolean(R.bool.isShowLogoThemeColor)) {
                shapeDrawable.getPaint().setColor(screenThemeColor);
            } else {
                shapeDrawable.getPaint().setColor(getResources().getColor(R.color.toolsbar_header_theme_color));
            }
        }

        //灰度模式
        if (themeData.themeGray == 1) {
            shapeDrawable.getPaint().setColor(screenThemeColor);
        }

        if ((isDayMode) || (!StringUtils2.isEmpty(themeData.themTopBg))) {
            if (currentIndex > 0 && "1".equalsIgnoreCase(toolsBarHeaderFlag)) {
                // 沉浸式状态栏
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                    int color = getResources().getColor(R.color.toolbar_status_color);
                    if (color == getResources().getColor(R.color.theme_color)) {
                        color = screenThemeColor;
                    }

                    //灰度模式
                    if (themeData.themeGray == 1) {
                        color = screenThemeColor;
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }

                    // 当系统版本为6.0以上时，修改状态栏字体颜色
                    if (color == getResources().getColor(R.color.white) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On API 23+ a white bar gets dark icons. This call replaces the whole
                        // flag set, so LAYOUT_STABLE from the call above is dropped while
                        // LAYOUT_FULLSCREEN is kept.
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    shapeDrawable.getPaint().setColor(color);
                }
            }
        }

        // A single-layer LayerDrawable holds the fill, matching the two-layer form built by
        // setToolbarBackground for the image case.
        Drawable[] drawables = {shapeDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        //noinspection deprecation
        homeToolbar.setBackgroundDrawable(layerDrawable);

        // Example: at density 3 with a 72 px status bar the toolbar is 138 + 72 = 210 px tall.
        ViewUtils.setHeight(homeToolbar, ViewUtils.dpToPx(this, 46.0F) + statusBarHeight);
    }


    /**
     * Static accessors used from callbacks and from the column loader. Several names differ from
     * the fields they touch, so the bodies are the reference; for example setStatusBarAdjusted and
     * setHasSelectedColumn both write hasPendingColumn.
     */
    public static String getCurrentColumnId(HomeActivity activity) {
        return activity.currentColumnId;
    }

    public static Drawable setToolbarBackground(HomeActivity activity, Drawable toolbarBackground) {
        activity.toolbarBackground = toolbarBackground;
        return activity.toolbarBackground;
    }

    /**
     * Writes hasPendingColumn, the same field setHasSelectedColumn writes.
     */
    public static boolean setStatusBarAdjusted(HomeActivity activity, boolean isStatusBarAdjusted) {
        activity.hasPendingColumn = isStatusBarAdjusted;
        return activity.hasPendingColumn;
    }

    /**
     * Rebuilds the header and the tab icons for index through updateBottomTabs; it does not change
     * currentIndex.
     */
    public static void selectTab(HomeActivity activity, int index) {
        activity.updateBottomTabs(index);
    }

    /**
     * Writes isPopShown, the two-press exit flag.
     */
    public static boolean setPendingRefresh(HomeActivity activity, boolean isPendingRefresh) {
        activity.isPopShown = isPendingRefresh;
        return activity.isPopShown;
    }

    /**
     * Returns mContext; getHomeContext returns the same object.
     */
    public static Context getHostContext(HomeActivity activity) {
        return activity.mContext;
    }

    public static Context getHomeContext(HomeActivity activity) {
        return activity.mContext;
    }

    /**
     * Returns the R.bool.tab_search_left value that initViews stored.
     */
    public static boolean hasPendingLogin(HomeActivity activity) {
        return activity.hasPendingLogin;
    }

    /**
     * Increments pendingCounter, the running index of visible columns in loadAllColumns.
     */
    public static void countVisibleColumn(HomeActivity activity) {
        activity.pendingCounter++;
    }

    public static int getVisibleColumnCount(HomeActivity activity) {
        return activity.pendingCounter;
    }

    /**
     * Reads autoCheckLocation, which is set once a 定位栏目 column is found.
     */
    public static boolean hasLocatedColumn(HomeActivity activity) {
        return activity.autoCheckLocation;
    }

    public static boolean setHasLocatedColumn(HomeActivity activity, boolean hasLocatedColumn) {
        activity.autoCheckLocation = hasLocatedColumn;
        return activity.autoCheckLocation;
    }

    public static int setLocatedColumnIndex(HomeActivity activity, int index) {
        activity.autoLocationColumnIndex = index;
        return activity.autoLocationColumnIndex;
    }

    /**
     * Reads autoLocationColumnIndex; -1 means there is no location column.
     */
    public static int getPendingIndex(HomeActivity activity) {
        return activity.autoLocationColumnIndex;
    }

    /**
     * Runs autoSelectLocationColumn, which starts the IP lookup under its own conditions.
     */
    public static void applyPendingSelection(HomeActivity activity) {
        activity.autoSelectLocationColumn();
    }

    /**
     * Reads hasPendingColumn, true once a flagged default tab was chosen.
     */
    public static boolean hasSelectedColumn(HomeActivity activity) {
        return activity.hasPendingColumn;
    }

    public static boolean setHasSelectedColumn(HomeActivity activity, boolean hasSelectedColumn) {
        activity.hasPendingColumn = hasSelectedColumn;
        return activity.hasPendingColumn;
    }

    public static int setDefaultColumnIndex(HomeActivity activity, int index) {
        activity.pendingColumnIndex = index;
        return activity.pendingColumnIndex;
    }

    /**
     * Sets currentColumn, which setToolBarShowContent and showColumn read.
     */
    public static NewColumn setCurrentColumn(HomeActivity activity, NewColumn column) {
        activity.currentColumn = column;
        return activity.currentColumn;
    }

    public static NewColumn getCurrentColumn(HomeActivity activity) {
        return activity.currentColumn;
    }

    /**
     * Hands the selection to onColumnSelected with the given tab index.
     */
    public static void selectColumn(HomeActivity activity, NewColumn column, int index) {
        activity.onColumnSelected(column, index);
    }

    /**
     * Returns columnBeans, which stays null until getSunColumnsX or getHomeLocationColumns creates
     * it.
     */
    public static ArrayList<ColumnClassifyResponse.ColumnsBean> getColumnList(HomeActivity activity) {
        return activity.columnBeans;
    }

    /**
     * Writes popShown, which the IP locator callback sets on a match.
     */
    public static boolean setPopShown(HomeActivity activity, boolean popShown) {
        activity.popShown = popShown;
        return activity.popShown;
    }

    /**
     * 设置新闻头部栏目定制和搜索按钮的背景和图标颜色
     */
    public final void updateNewsToolbarIcons() {
        // Runs only with header flag "1". It colours the custom column and search buttons from
        // toolbar_news_bg and tints them with iconColor, with gray mode overriding. On tab 0 with
        // isChangeSubColumnColor "1", the second colour set and its own gray rule apply instead.
        // customColumnButton and ivSearchIcon must have been set by a header-layout build.
        if ("1".equalsIgnoreCase(toolsBarHeaderFlag)) {

            if (getResources().getColor(R.color.toolbar_news_bg) == getResources().getColor(R.color.theme_color)) {
                customColumnButton.setBackgroundColor(screenThemeColor);
                ivSearchIcon.setBackgroundColor(screenThemeColor);
            } else {
                customColumnButton.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
                ivSearchIcon.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
            }


            // A fresh drawable is fetched before each tint, so one button's tint does not change
            // the other's image.
            Drawable drawable = getResources().getDrawable(R.drawable.custom_column);
            Drawable wrapDrawable = BitmapUtils.tintDrawableWithStateList(drawable, ColorStateList.valueOf(iconColor));
            customColumnButton.setImageDrawable(wrapDrawable);

            drawable = getResources().getDrawable(R.drawable.ic_news_home_search);
            wrapDrawable = BitmapUtils.tintDrawableWithStateList(drawable, ColorStateList.valueOf(iconColor));
            ivSearchIcon.setImageDrawable(wrapDrawable);

            // 灰度模式
            if (themeData.themeGray == 1) {

                customColumnButton.setBackgroundColor(screenThemeColor);
                ivSearchIcon.setBackgroundColor(screenThemeColor);

                drawable = getResources().getDrawable(R.drawable.custom_column);
                wrapDrawable = BitmapUtils.tintDrawableWithStateList(drawable, ColorStateList.valueOf(iconColor));
                customColumnButton.setImageDrawable(wrapDrawable);

                drawable = getResources().getDrawable(R.drawable.ic_news_home_search);
                wrapDrawable = BitmapUtils.tintDrawableWithStateList(drawable, ColorStateList.valueOf(iconColor));
                ivSearchIcon.setImageDrawable(wrapDrawable);
            }

            // 换一套颜色
            if ("1".equalsIgnoreCase(toolsBarHeaderFlag) && "1".equals(getResources().getString(R.string.isChangeSubColumnColor)) && currentIndex == 0) {

                // toolbar_news_bg2 follows the theme colour when the two resources are equal, as
                // elsewhere.
                if (getResources().getColor(R.color.toolbar_news_bg2) == getResources().getColor(R.color.theme_color)) {

                    customColumnButton.setBackgroundColor(screenThemeColor);
                    ivSearchIcon.setBackgroundColor(screenThemeColor);
                } else {
                    customColumnButton.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                    ivSearchIcon.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                }


                if (getResources().getColor(R.color.toolbar_news_nomal_font_bg2) == getResources().getColor(R.color.theme_color)) {
                    Drawable customColumnIcon = getResources().getDrawable(R.drawable.custom_column);
                    Drawable tintedCustomColumnIcon = BitmapUtils.tintDrawableWithStateList(customColumnIcon, ColorStateList.valueOf(screenThemeColor));
                    customColumnButton.setImageDrawable(tintedCustomColumnIcon);


                    Drawable searchIcon = getResources().getDrawable(R.drawable.ic_news_home_search);
                    Drawable tintedSearchIcon = BitmapUtils.tintDrawableWithStateList(searchIcon, ColorStateList.valueOf(screenThemeColor));
                    ivSearchIcon.setImageDrawable(tintedSearchIcon);

                } else {
                    Drawable customColumnIcon = getResources().getDrawable(R.drawable.custom_column);
                    Drawable tintedCustomColumnIcon = BitmapUtils.tintDrawableWithStateList(customColumnIcon, ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_nomal_font_bg2)));
                    customColumnButton.setImageDrawable(tintedCustomColumnIcon);

                    Drawable searchIcon = getResources().getDrawable(R.drawable.ic_news_home_search);
                    Drawable tintedSearchIcon = BitmapUtils.tintDrawableWithStateList(searchIcon, ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_nomal_font_bg2)));
                    ivSearchIcon.setImageDrawable(tintedSearchIcon);
                }


                // 灰度模式
                if (themeData.themeGray == 1) {

                    // Gray mode on the first tab inverts the scheme: white buttons with icons
                    // tinted screenThemeColor.
                    customColumnButton.setBackgroundColor(getResources().getColor(R.color.white));
                    ivSearchIcon.setBackgroundColor(getResources().getColor(R.color.white));

                    Drawable customColumnIcon = getResources().getDrawable(R.drawable.custom_column);
                    Drawable tintedCustomColumnIcon = BitmapUtils.tintDrawableWithStateList(customColumnIcon, ColorStateList.valueOf(screenThemeColor));
                    customColumnButton.setImageDrawable(tintedCustomColumnIcon);


                    Drawable searchIcon = getResources().getDrawable(R.drawable.ic_news_home_search);
                    Drawable tintedSearchIcon = BitmapUtils.tintDrawableWithStateList(searchIcon, ColorStateList.valueOf(screenThemeColor));
                    ivSearchIcon.setImageDrawable(tintedSearchIcon);
                }
            }
        }
    }


    /**
     * Colours the status bar through StatusBarUtils with the drawer layout, using
     * toolbar_status_color or the theme colour it stands for. A white bar gets dark icons on API
     * 23+, and gray mode forces screenThemeColor.
     */
    @Override
    public void updateStatusBarColor() {
        int color = getResources().getColor(R.color.toolbar_status_color);
        if (color == getResources().getColor(R.color.theme_color)) {
            color = screenThemeColor;
        }
        // 当系统版本为6.0以上时，修改状态栏字体颜色
        if (color == getResources().getColor(R.color.white) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        if (themeData.themeGray == 1) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//16以下没有这个
                // In gray mode this call replaces the light status bar flag set above, so dark
                // icons are not kept, and the color is forced to screenThemeColor.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            color = screenThemeColor;
        }

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        StatusBarUtils.applyDrawerStatusBar(this, drawerLayout, color, 0);
    }

    /**
     * Full-screen variant for API 21+: the layout is drawn under the status bar, and the bar takes
     * toolbar_status_color, the theme colour, gray mode's screenThemeColor, or transparent when a
     * top background exists or isDayMode is set. Earlier versions are left unchanged.
     */
    public final void updateFullscreenStatusBarColor() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            int color = getResources().getColor(R.color.toolbar_status_color);

            if (color == getResources().getColor(R.color.theme_color)) {
                color = screenThemeColor;
            }

            //灰度模式
            if (themeData.themeGray == 1) {
                color = screenThemeColor;
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

            // Transparent lets the top background image show behind the status bar. It comes after
            // the gray rule, so it wins over it.
            if ((isDayMode) || (!StringUtils2.isEmpty(themeData.themTopBg))) {
                color = getResources().getColor(R.color.transparent);
            }

            // 当系统版本为6.0以上时，修改状态栏字体颜色
            if (color == getResources().getColor(R.color.white) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            // The colour is applied last, after every rule above has had its turn.
            window.setStatusBarColor(color);
        }
    }

    // 刷新所有可见的新闻列表和数字报栏目
    public final void resumeVisibleFragments() {
        // Refreshes the content of each visible column: for a visible news pager its current child
        // list or epaper fragment, otherwise a visible card list, then a visible epaper fragment.
        // Hidden columns are skipped. It is called on resume and after showColumn runs its
        // transaction.
        for (NewColumn column : ColumnCache.getInstance().columns) {

            NewsViewPagerFragment viewPagerFragment = newsPagerFragments.get("" + column.columnID);
            NewsColumnListFragment fragment = cardFragments.get("" + column.columnID);

            EpaperFragment epaperFragment = epaperFragments.get("" + column.columnID);
            // For a pager only its current child is refreshed; the pager's other pages are left as
            // they are.
            if (viewPagerFragment != null && viewPagerFragment.isVisible()) {
                Fragment cardFragment = viewPagerFragment.getCurrentFragment();

                if (cardFragment instanceof NewsColumnListFragment && cardFragment.isAdded() && cardFragment.isVisible()) {

                    Logger2.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-0-" + column.columnName + ",isVisible:" + viewPagerFragment.isVisible());
                    ((NewsColumnListFragment) cardFragment).updateDataRefresh();
                } else if (cardFragment instanceof EpaperFragment && cardFragment.isAdded() && cardFragment.isVisible()) {
                    ((EpaperFragment) cardFragment).refreshLayoutFragment(true);
                }
            } else if (fragment != null && fragment.isVisible()) {
                Logger2.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-1-" + column.columnName + ",isVisible:" + fragment.isVisible());
                fragment.updateDataRefresh();
            } else if (epaperFragment != null && epaperFragment.isAdded() && epaperFragment.isVisible()) {

                Logger2.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-1-" + column.columnName + ",isVisible:" + epaperFragment.isVisible());
                epaperFragment.refreshLayoutFragment(true);
            }


        }
    }

    // 为第一个可见的栏目发送可见事件
    public final void postVisibleColumnEvent() {

        // Posts one ColumnVisibleEvent, for the first column in ColumnCache order whose fragment
        // is visible, then stops. For a news pager the event describes its current child. 本地 lists
        // and grid fragments with a child column add the child id.
        for (NewColumn column : ColumnCache.getInstance().columns) {

            NewsViewPagerFragment viewPagerFragment = newsPagerFragments.get("" + column.columnID);
            NewsColumnListFragment fragment = cardFragments.get("" + column.columnID);
            QuaneRioPlusColumnListFragment quaneRioPlusFragment = quaneRioPlusFragments.get("" + column.columnID);
            TopicPlusColumnListFragment topicListFragment = topicListFragments.get("" + column.columnID);
            TopicPlusColumnDetailRvFragment topicPlusDetailFragment = topicPlusDetailFragments.get("" + column.columnID);
            SubscribeFragment subscribeFragment = specialFragments.get("" + column.columnID);
            NewsColumnListFragment gridColumnFragment = gridFragments.get("" + column.columnID);

            if (viewPagerFragment != null && viewPagerFragment.isVisible()) {
                Fragment cardFragment = viewPagerFragment.getCurrentFragment();
                if (cardFragment instanceof NewsColumnListFragment && cardFragment.isAdded() && cardFragment.isVisible()) {
                    Logger2.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-0-" + column.columnName + ",isVisible:" + viewPagerFragment.isVisible());
                    NewsColumnListFragment fragmentListFragment = (NewsColumnListFragment) cardFragment;
                    // A 本地 list inside a pager also reports its child column id.
                    if ("本地".equalsIgnoreCase(fragmentListFragment.column.columnStyle)) {
                        EventBus.getDefault().post(new ColumnVisibleEvent(true, "" + fragmentListFragment.column.columnId, "" + fragmentListFragment.childColumn.columnId));
                    } else {
                        EventBus.getDefault().post(new ColumnVisibleEvent(true, "" + fragmentListFragment.column.columnId));
                    }
                    break;
                } else if (cardFragment instanceof QuaneRioPlusColumnListFragment && cardFragment.isAdded() && cardFragment.isVisible()) {
                    Logger2.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-1-" + column.columnName + ",isVisible:" + viewPagerFragment.isVisible());
                    EventBus.getDefault().post(new ColumnVisibleEvent(true, "" + ((QuaneRioPlusColumnListFragment) cardFragment).column.columnId));
                    break;
                } else if (cardFragment instanceof TopicPlusColumnListFragment && cardFragment.isAdded() && cardFragment.isVisible()) {
                    Logger2.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-2-" + column.columnName + ",isVisible:" + viewPagerFragment.isVisible());
                    EventBus.getDefault().post(new ColumnVisibleEvent(true, "" + ((TopicPlusColumnListFragment) cardFragment).column.columnId));
                    break;
                } else if (cardFragment instanceof TopicPlusColumnDetailRvFragment && cardFragment.isAdded() && cardFragment.isVisible()) {
                    EventBus.getDefault().post(new ColumnVisibleEvent(true, "" + ((TopicPlusColumnDetailRvFragment) cardFragment).currentColumn.columnId));
                    break;
                } else if (cardFragment instanceof TopicPlusColumnDetailRvFragment && cardFragment.isAdded() && cardFragment.isVisible()) {
                    EventBus.getDefault().post(new ColumnVisibleEvent(true, "" + ((TopicPlusColumnDetailRvFragment) cardFragment).currentColumn.columnId));
                    break;
                } else if (cardFragment instanceof SubscribeFragment && cardFragment.isAdded() && cardFragment.isVisible()) {
                    EventBus.getDefault().post(new ColumnVisibleEvent(true, "" + ((SubscribeFragment) cardFragment).getColumn().columnId));
                    break;
                }
            } else if (fragment != null && fragment.isVisible()) {
                Logger2.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-1-" + column.columnName + ",isVisible:" + fragment.isVisible());
                EventBus.getDefault().post(new ColumnVisibleEvent(true, "" + fragment.column.columnId));
                break;
            } else if (quaneRioPlusFragment != null && quaneRioPlusFragment.isVisible()) {
                Logger2.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-2-" + column.columnName + ",isVisible:" + quaneRioPlusFragment.isVisible());
                EventBus.getDefault().post(new ColumnVisibleEvent(true, "" + quaneRioPlusFragment.column.columnId));
                break;
            } else if (topicListFragment != null && topicListFragment.isVisible()) {
                Logger2.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-3-" + column.columnName + ",isVisible:" + topicListFragment.isVisible());
                EventBus.getDefault().post(new ColumnVisibleEvent(true, "" + topicListFragment.column.columnId));
                break;
            } else if (topicPlusDetailFragment != null && topicPlusDetailFragment.isVisible()) {
                EventBus.getDefault().post(new ColumnVisibleEvent(true, "" + topicPlusDetailFragment.currentColumn.columnId));
                break;
            } else if (subscribeFragment != null && subscribeFragment.isVisible()) {
                EventBus.getDefault().post(new ColumnVisibleEvent(true, "" + subscribeFragment.getColumn().columnId));
                break;
            } else if (gridColumnFragment != null && gridColumnFragment.isVisible() && gridColumnFragment.childColumn != null) {
                EventBus.getDefault().post(new ColumnVisibleEvent(true, "" + gridColumnFragment.column.columnId, "" + gridColumnFragment.childColumn.columnId));
                break;
            }
        }
    }

    /**
     * Counts the cached account as logged in only if it reports success and has a nickname, and a
     * third-party account also sets isLoginOthers. A logged-in user is logged as action "2" and a
     * LoginSuccessEvent is posted for the drawer. Otherwise the cached login is removed.
     */
    public final void handleLoginState() {
        account = getAccountInfo();

        if (account != null && account.isSuccess() && !StringUtils2.isEmpty(account.getNickName())) {
            readApp.isLogins = true;
            if (account.isIsThirdPartyLogin()) {
                readApp.isLoginOthers = true;
            }

            if (ReaderApplication.getInstace().isLogins && account != null) {
                Logger2.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-JifenBehaviorService-login");
                ActionLogger.getInstance().log("2", account.getUid() + "");
            }

            // 登录成功
            EventBus.getDefault().post(new LoginSuccessEvent(account));
        } else {
            readApp.isLogins = false;
            //登陆失败删除登陆信息
            mCache.remove("login");
        }
    }


    /**
     * Builds the launch-ad target for type 0 or 4; adArticalContent must be set. Known article
     * URLs (news_detail, special_detail, live_detail, link_detail) with an id are resolved by
     * fetching the article type and opening it from the callback, and null is returned. Other URLs
     * get a link or web activity, and any other type returns an Intent with no target class.
     */
    public final Intent buildAdIntent() {
        Intent intent = null;
        int type = adArticalContent.getType();
        intent = new Intent();
        Bundle bundle = new Bundle();
        final String contentUrl = adArticalContent.getContentUrl();
        // The query parameters of the content URL supply aid or newsid for the article lookup
        // below.
        final HashMap<String, String> params = StringUtils2.parseUrlParams(contentUrl);
        switch (type) {
            case 0: {
                bundle.putString("news_title", adArticalContent.getTitle());
                bundle.putString("article_type", String.valueOf(8));
                bundle.putInt("news_id", adArticalContent.getAdvID());
                bundle.putString("leftImageUrl", adArticalContent.getImgUrl());
                bundle.putInt("discussClosed", 0);
                intent.putExtras(bundle);
                // URLs containing this marker open CreditActivity with "&uid=<uid>" appended when
                // an account exists, and the credits listener is installed for that page.
                if (contentUrl != null && contentUrl.toLowerCase().contains("duiba")) {
                    Account account = getAccountInfo();
                    String duibaUrl = adArticalContent.getContentUrl();
                    if (account != null) {
                        duibaUrl += "&uid=" + account.getUid();
                    }
                    intent.putExtra("url", duibaUrl);
                    Logger2.info("duiba url", duibaUrl);
                    initCreditsListener();
                    intent.setClass(HomeActivity.this, CreditActivity.class);
                    return intent;
                }
                // A null URL, or one naming none of the four detail kinds, goes to the generic
                // link detail with the ad bundle.
                if (contentUrl == null || !(contentUrl.toLowerCase().contains("news_detail") || contentUrl.toLowerCase().contains("special_detail") || contentUrl.toLowerCase().contains("live_detail") || contentUrl.toLowerCase().contains("link_detail"))) {
                    intent.setClass(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    return intent;
                }
                // The article id comes from aid, or else from the part of newsid before the first
                // underscore: newsid "123_4" gives 123. A non-numeric value is swallowed and
                // leaves 0, which sends the ad to the generic link detail.
                int id = 0;
                if (!StringUtils2.isEmpty(params.get("aid"))) {
                    id = MapUtils.getInt(params, "aid");
                } else if (!StringUtils2.isEmpty(params.get("newsid"))) {
                    try {
                        id = Integer.valueOf(MapUtils.getString(params, "newsid").split("_")[0]);
                    } catch (Exception e) {
                    }
                }
                // 跳转到新闻详情
                if (id == 0) {
                    intent.setClass(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    return intent;
                }
                // The request's result arrives later, so the navigation happens inside onSuccess
                // and this path returns null to initData.
                final String url = NewsDetailService.buildArticleUrl(id);
                RequestManager.getInstance().getRequest(url, new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                        Logger2.debug("mazt", "获取文章类型Start");
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The response must parse to a map containing articleType. The URL kind
                        // then picks the screen; for news_detail, articleType "2" opens video, "1"
                        // an image set, and anything else the news detail.
                        HashMap map = JSON.parseObject(response, HashMap.class);
                        if (map == null || !map.containsKey("articleType")) {
                            // 不是合法的文章
                            return;
                        }
                        String articleType = MapUtils.getString(map, "articleType");
                        if (contentUrl.contains("news_detail")) {// 新闻详情
                            if (articleType.equalsIgnoreCase("2")) {
                                // 跳转视频文章详情
                                NewsNavigator.openVideoOrNews(getHostContext(HomeActivity.this), map);
                            } else if (articleType.equalsIgnoreCase("1")) {
                                // 跳转图集文章详情
                                NewsNavigator.openImageView(getHomeContext(HomeActivity.this), map, 0);
                            } else {
                                NewsNavigator.openNewsDetail(getHostContext(HomeActivity.this), map, 0);
                            }
                        } else if (contentUrl.contains("special_detail")) {// 专题详情
                            NewsNavigator.openSpecialDetail(getHostContext(HomeActivity.this), map);
                        } else if (contentUrl.contains("link_detail")) {// 链接详情
                            NewsNavigator.openLink(getHostContext(HomeActivity.this), map, articleType);
                        } else if (contentUrl.contains("live_detail")) {// 直播详情
                            NewsNavigator.openLivingDetail(getHostContext(HomeActivity.this), map);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
                return null;
            }
            // Same resolution as type 0, but with a web-page bundle (fileId, title, url, shareUrl)
            // and LinkWebViewActivity for unknown URLs.
            case 4: {
                Logger2.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-isHasAdArticalContent-1");
                bundle.putBoolean("isHasAdArticalContent", hasAdArticleContent);
                bundle.putInt("fileId", adArticalContent.getAdvID());
                bundle.putString("title", adArticalContent.getTitle());
                bundle.putString("url", adArticalContent.getContentUrl());
                bundle.putString("shareUrl", adArticalContent.getContentUrl());
                intent.putExtras(bundle);
                // Same marker rule as type 0: CreditActivity with the uid appended and the credits
                // listener installed.
                if (adArticalContent.getContentUrl() != null && adArticalContent.getContentUrl().toLowerCase() != null && adArticalContent.getContentUrl().toLowerCase().contains("duiba")) {
                    Account account = getAccountInfo();
                    String duibaUrl = adArticalContent.getContentUrl();
                    if (account != null) {
                        duibaUrl += "&uid=" + account.getUid();
                    }
                    intent.putExtra("url", duibaUrl);
                    Logger2.info("duiba url", duibaUrl);
                    intent.setClass(this, CreditActivity.class);
                    initCreditsListener();
                    return intent;
                }
                if (contentUrl == null || !(contentUrl.toLowerCase().contains("news_detail") || contentUrl.toLowerCase().contains("special_detail") || contentUrl.toLowerCase().contains("live_detail") || contentUrl.toLowerCase().contains("link_detail"))) {
                    intent.setClass(this, LinkWebViewActivity.class);
                    return intent;
                }

                int id = 0;
                if (!StringUtils2.isEmpty(params.get("aid"))) {
                    id = MapUtils.getInt(params, "aid");
                } else if (!StringUtils2.isEmpty(params.get("newsid"))) {
                    try {
                        id = Integer.valueOf(MapUtils.getString(params, "newsid").split("_")[0]);
                    } catch (Exception e) {
                    }
                }
                // 跳转到新闻详情
                if (id == 0) {
                    intent.setClass(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    return intent;
                }

                // As in type 0, the target opens from the callback and null is returned.
                final String url = NewsDetailService.buildArticleUrl(id);
                RequestManager.getInstance().getRequest(url, new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                        Logger2.debug("mazt", "获取文章类型Start");
                    }

                    @Override
                    public void onSuccess(String response) {
                        HashMap map = JSON.parseObject(response, HashMap.class);
                        if (map == null || !map.containsKey("articleType")) {
                            // 不是合法的文章
                            return;
                        }
                        String articleType = MapUtils.getString(map, "articleType");
                        if (contentUrl.contains("news_detail")) {// 新闻详情
                            if (articleType.equalsIgnoreCase("2")) {
                                // 跳转视频文章详情
                                NewsNavigator.openVideoOrNews(getHostContext(HomeActivity.this), map);
                            } else if (articleType.equalsIgnoreCase("1")) {
                                // 跳转图集文章详情
                                NewsNavigator.openImageView(getHostContext(HomeActivity.this), map, 0);
                            } else {
                                NewsNavigator.openNewsDetail(getHostContext(HomeActivity.this), map, 0);
                            }
                        } else if (contentUrl.contains("special_detail")) {// 专题详情
                            NewsNavigator.openSpecialDetail(getHostContext(HomeActivity.this), map);
                        } else if (contentUrl.contains("link_detail")) {// 链接详情
                            NewsNavigator.openLink(getHostContext(HomeActivity.this), map, articleType);
                        } else if (contentUrl.contains("live_detail")) {// 直播详情
                            NewsNavigator.openLivingDetail(getHostContext(HomeActivity.this), map);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
                return null;
            }
        }

        // Reached only for types other than 0 and 4: the Intent has no class set.
        return intent;
    }


    /**
     * Maps the push JSON in getuiData to a detail screen by its "ty" code, reading "id", "aid" and
     * "ti". Example: {"ty":3,"id":12,"aid":34,"ti":"T"} opens NewsSpecialActivity with linkID "12"
     * and fileID "34". Empty getuiData returns null.
     */
    public final Intent buildPushIntent() {
        Intent intent = null;
        Bundle pushBundle = new Bundle();
        pushBundle.putBoolean("isFromGeTui", isFromGeTui);
        if (getuiData != null && !getuiData.equals("")) {
            try {
                JSONObject pushData = new JSONObject(getuiData);
                // optInt gives 0 for a missing ty, which lands in the final default branch.
                if (pushData.optInt("ty") == 4) {
                    intent = new Intent(HomeActivity.this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    pushBundle.putInt("news_id", pushData.getInt("id"));
                    pushBundle.putString("news_title", pushData.getString("ti"));
                    pushBundle.putString("article_type", String.valueOf(4));//链接文章
                } else if (pushData.optInt("ty") == 1) {
                    intent = new Intent(HomeActivity.this, ImageViewActivity.class);
                    pushBundle.putInt("news_id", pushData.getInt("id"));
                    pushBundle.putInt("column_id", 0);
                    pushBundle.putInt("countPraise", 0);

                } else if (pushData.optInt("ty") == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                    // ty 2 opens the video screen only with R.bool.isUseNewOriginalVideDetails;
                    // without it the push falls through to the news detail.
                    intent = new Intent(HomeActivity.this, VideoDetailsActivity.class);
                    pushBundle.putInt("countPraise", 0);
                    pushBundle.putInt("news_id", pushData.getInt("id"));
                    pushBundle.putInt("column_id", 0);
                    pushBundle.putString("article_type", String.valueOf(2));
                } else if (pushData.optInt("ty") == 3) {
                    intent = new Intent(HomeActivity.this, NewsSpecialActivity.class);
                    pushBundle.putString("specialTitle", pushData.getString("ti"));
                    pushBundle.putString("linkID", "" + pushData.getInt("id"));
                    pushBundle.putString("fileID", "" + pushData.getInt("aid"));
                } else if (pushData.optInt("ty") == 6) {
                    // ty 6 chooses the picture or the video live screen from
                    // R.string.isLivingShowVideo, passing a SeeLiving built from aid, id and ti.
                    if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
                        intent = new Intent(HomeActivity.this, LivingPicListItemDetailActivity.class);
                    } else {
                        intent = new Intent(HomeActivity.this, LivingListItemDetailActivity.class);
                    }
                    SeeLiving seeLiving = new SeeLiving();
                    seeLiving.fileId = pushData.getString("aid");
                    seeLiving.linkID = pushData.getString("id");
                    seeLiving.title = pushData.getString("ti");
                    pushBundle.putSerializable("seeLiving", seeLiving);
                } else if (pushData.optInt("ty") == 101) {//邀请码
                    // The ty codes 101, 102 and 103 use aid through optInt, so a missing aid gives
                    // news_id 0 instead of an exception.
                    intent = new Intent(HomeActivity.this, HomeInviteCodeWebViewActivity.class);
                    pushBundle.putString("news_title", pushData.getString("ti"));
                    pushBundle.putInt("isAskPlus", 1);
                    pushBundle.putInt("news_id", pushData.optInt("aid"));
                    pushBundle.putString("article_type", String.valueOf(101));
                } else if (pushData.optInt("ty") == 9) {
                    intent = new Intent(HomeActivity.this, QuaneRioPlusDetailActivity.class);
                    pushBundle.putString("news_title", pushData.getString("ti"));
                    pushBundle.putInt("isAskPlus", 1);
                    pushBundle.putInt("news_id", pushData.optInt("aid"));
                } else if (pushData.optInt("ty") == 102) {
                    intent = new Intent(HomeActivity.this, QuaneRioPlusDetailActivity.class);
                    pushBundle.putString("news_title", pushData.getString("ti"));
                    pushBundle.putInt("isAskPlus", 1);
                    pushBundle.putInt("news_id", pushData.optInt("aid"));
                    pushBundle.putString("article_type", String.valueOf(101));
                } else if (pushData.optInt("ty") == 103) {
                    intent = new Intent(HomeActivity.this, TopicDetailActivity.class);
                    pushBundle.putString("news_title", pushData.getString("ti"));
                    pushBundle.putInt("isAskPlus", 1);
                    pushBundle.putInt("news_id", pushData.optInt("aid"));
                } else {
                    // Any unlisted ty opens the plain news detail with the id.
                    intent = new Intent(HomeActivity.this, NewsDetailService.NewsDetailActivity.class);
                    pushBundle.putInt("countPraise", 0);
                    pushBundle.putInt("news_id", pushData.getInt("id"));
                    pushBundle.putInt("column_id", 0);
                }
            } catch (JSONException e) {
                // On a JSONException the intent may already exist; it is returned with the extras
                // put before the failing read.
                e.printStackTrace();
            }
            if (intent != null) {
                intent.putExtras(pushBundle);
            }
        }

        return intent;
    }

    /**
     * A new presenter each time; its result comes back through getWxActivityData.
     */
    public final void initPresenter() {
        homeDataManager = new WxSubMsgPresenter(this, this);
        homeDataManager.loadWxActivityData();
    }

    /**
     * Runs only with a location column, the auto-location flag on, no address yet and
     * isHomeShowing false. It starts the IP locator and then asks at once for the location
     * column's sub-columns through selectCurrentColumn, without waiting for the locator. The
     * locator's result only sets columnsBean and popShown.
     */
    public final void autoSelectLocationColumn() {
        if (autoCheckLocation && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && ReaderApplication.iplbsAddressBean == null && !isHomeShowing) {
            // 定位
            if (ReaderApplication.iplbsAddressBean == null) {
                final IpLocator locator = IpLocator.getInstance();
                locator.startLocation();
                locator.setLocationListener(new IpLocator.IpLocatorCallback() {
                    @Override
                    public void onLocated(IplbsAddressBean bean) {
                        if (bean != null) {
                            if (getColumnList(HomeActivity.this) != null && getColumnList(HomeActivity.this).size() > 0) {
                                for (int i = 0; i < getColumnList(HomeActivity.this).size(); i++) {
                                    // For each entry, a name containing the area matches, or else
                                    // one containing the parent area, and later entries overwrite
                                    // earlier ones. If hasPendingColumn is false, the first entry
                                    // then replaces whatever matched.
                                    if (getColumnList(HomeActivity.this).get(i).getColumnName().contains(bean.getAreaName())) {
                                        setColumnsBean(HomeActivity.this, getColumnList(HomeActivity.this).get(i));
                                        setPopShown(HomeActivity.this, true);
                                    } else if (getColumnList(HomeActivity.this).get(i).getColumnName().contains(bean.getParentAreaName())) {
                                        setColumnsBean(HomeActivity.this, getColumnList(HomeActivity.this).get(i));
                                        setPopShown(HomeActivity.this, true);
                                    }
                                }
                                if (!hasSelectedColumn(HomeActivity.this) && getColumnList(HomeActivity.this).size() > 0) {
                                    setColumnsBean(HomeActivity.this, getColumnList(HomeActivity.this).get(0));//默认选择第一个
                                }
                            }
                        }
                        // The locator is released after its one result has been handled, whether
                        // or not it matched.
                        locator.release();
                    }
                });
            }

            // Runs right after starting the locator, so the sub-column request goes out in
            // parallel with the location lookup.
            selectCurrentColumn();
        }

    }

    /**
     * Requests the sub-columns for the location column's id. autoLocationColumnIndex must be a
     * valid index into ColumnCache columns.
     */
    public final void selectCurrentColumn() {
        trackTab(ColumnCache.getInstance().columns.get(autoLocationColumnIndex).columnID);
    }

    /**
     * One-shot flag: it reads score_mall_url_refresh and deletes it, so a stored "1" returns true
     * once and the next call returns false.
     */
    public final boolean shouldRefreshWebView() {
        String isRefresh = mCache.getAsString("score_mall_url_refresh");
        Logger2.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-ifRefreshWebView-isRefresh-" + isRefresh);
        mCache.remove("score_mall_url_refresh");
        return !StringUtils2.isEmpty(isRefresh) && isRefresh.equals("1");
    }


    /**
     * Installs the static CreditActivity.creditsListener with handlers bound to this activity, and
     * each call replaces the previous listener. Share builds its title from jfmall_share_desc and
     * the app name. Copy-code copies and shows a dialog. Login keeps the web view for the later
     * HomeMallUrlEvent and opens login with the redirect URL, and local refresh shows the credit
     * total.
     */
    public final void initCreditsListener() {
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onShareClick(WebView webView, String title, String url, String content, String copy) {
                String shareTiile = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                ShareHelper.getInstance(getHostContext(HomeActivity.this)).shareWebPageLegacy(shareTiile, content, "", url, title, null);
            }

            @Override
            public void onCopyCode(WebView webView, String copy) {
                // The code is copied before the dialog is shown; both dialog buttons carry
                // screenThemeColor.
                copy(copy, getHostContext(HomeActivity.this));
                final MaterialDialog.Builder builder = new MaterialDialog.Builder(getHostContext(HomeActivity.this));
                builder.title(HomeActivity.this.getString(R.string.home_quan_title));
                builder.content(HomeActivity.this.getString(R.string.home_quan_already_title) + copy);
                builder.positiveText(HomeActivity.this.getString(R.string.base_yes));
                builder.buttonColor(screenThemeColor);
                builder.negativeText(HomeActivity.this.getString(R.string.base_no));
                builder.buttonColor(screenThemeColor);
                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                builder.show();

            }

            @Override
            public void onLoginClick(WebView webView, String url) {
                Logger2.debug("initCreditsListener", "-initCreditsListener-" + url);
                if (!readApp.isLogins) {//未登录
                    // Keeping the web view lets refreshLoginInfo(HomeMallUrlEvent) load the
                    // redirect URL into it after login.
                    setWebView(HomeActivity.this, webView);
                    webView.getSettings().setUserAgentString(UserAgentHelper.getUserAgent());
                    Intent intent = new Intent(getHostContext(HomeActivity.this), NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", url);
                    intent.putExtras(bundle);
                    HomeActivity.this.startActivity(intent);
                    ToastUtils.showMessage(ReaderApplication.getInstace().getApplicationContext(), getHostContext(HomeActivity.this).getResources().getString(R.string.please_login));
                }

            }

            @Override
            public void onLocalRefresh(WebView webView, String credits) {
                // After a local refresh the uid is reported through ActionLogger when an account
                // exists.
                ToastUtils.showMessage(getHostContext(HomeActivity.this), HomeActivity.this.getString(R.string.home_jifen_total_title) + credits);
                Account account = getAccountInfo();
                if (account != null) {
                    ActionLogger.getInstance().report(account.getUid() + "");
                }
            }
        };
    }

    /**
     * Copies the user-tab settings from config and builds the first header, using the header flag
     * as style id, at position 0. It hides the column panel, captures the FragmentManager and sets
     * up the drawer. The drawer is given mToolbar, which only exists after initHeaderUI has run.
     */
    @Override
    public void initViews() {
        readApp.isExistsHome = true;
        toolsBarHeaderFlag = getResources().getString(R.string.isShowToolsBarHeader);
        if (config != null) {
            currentColumnId = config.getUcTabisShow();
            // An empty flag counts as "0", the user tab switched off.
            if (currentColumnId != null && "".equals(currentColumnId)) {
                currentColumnId = "0";
            }
            // The user-tab position is kept only when the tab is enabled, and is null otherwise.
            if ("1".equals(currentColumnId)) {
                secondTabType = config.getUcTabPosition();
            } else {
                secondTabType = null;
            }
            myColumnName = config.getUcTabString();
            selectedHeadImg = config.getUcTabIcon();
            ucTabUncheckIcon = config.ucTabUncheckIcon;
            hasMineTab = config.ucTabOut != null && config.ucTabOut.equals("1");
        }

        toolsBarHeaderFlag = getResources().getString(R.string.isShowToolsBarHeader);
        hasPendingLogin = getResources().getBoolean(R.bool.tab_search_left);
        // The header flag doubles as the style id, so "1" builds the header layout for tab 0.
        initHeaderUI(toolsBarHeaderFlag, 0);

        customGridviewAbove.setDragGridViewItemClickListener(this);
        
        titleTextView.setVisibility(View.VISIBLE);
        popViewSubScribe.setVisibility(View.GONE);

        fragmentManager = getSupportFragmentManager();
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mNavigationDrawerFragment.setUp(
                HomeActivity.this,
                mToolbar,
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout),
                currentColumnId);
        // Gray mode also desaturates the drawer's login header background.
        if (appTheme.themeGray == 1) {
            ViewUtils.applyGray(mNavigationDrawerFragment.loginHeadLeftBg);
        }
    }

    /**
     * Despite the parameter name, index is a columnID. The request's result comes back in
     * getSunColumnsX.
     */
    public final void trackTab(int index) {
        if (pageTracker == null) {
            pageTracker = new LocationPresenter(this);
        }
        pageTracker.loadSunColumns("" + index);
    }

    /**
     * Rebuilds the header for the new tab, using the header layout only for tab 0 with the header
     * flag. It hides the toolbar for 读报 and 个人中心 tabs, then reloads the visible tab icons and
     * title colours and marks the selected tab. selectedIndex must be a valid index into
     * ColumnCache columns.
     */
    public final void updateBottomTabs(final int selectedIndex) {
        initHeaderUI((selectedIndex == 0 && "1".equalsIgnoreCase(toolsBarHeaderFlag)) ? "1" : "0", selectedIndex);
        if (actionBar != null) {
            if ("读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(selectedIndex).columnStyle) ||
                    "个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(selectedIndex).columnStyle)) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
        // 读报 shows the second top strip only when the user tab is enabled and the header flag is
        // off; 个人中心 never shows it.
        if ("读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(selectedIndex).columnStyle) || "个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(selectedIndex).columnStyle)) {
            layout_toolbar_container.setVisibility(View.GONE);
            if ("读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(selectedIndex).columnStyle)) {
                if (currentColumnId.equalsIgnoreCase("0")) {//默认不显示
                    toolbar_top_v2.setVisibility(View.GONE);
                } else if (mContext.getResources().getString(R.string.isShowToolsBarHeader).equalsIgnoreCase("1") && "读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(selectedIndex).columnStyle)) {
                    toolbar_top_v2.setVisibility(View.GONE);
                } else {
                    toolbar_top_v2.setVisibility(View.VISIBLE);
                }
            } else {
                toolbar_top_v2.setVisibility(View.GONE);
            }

        } else {
            layout_toolbar_container.setVisibility(View.VISIBLE);
            toolbar_top_v2.setVisibility(View.GONE);
        }
        // At most five tabs: 7 columns give 5, and 3 give 3.
        int showCount = (ColumnCache.getInstance().columns != null && ColumnCache.getInstance().columns.size() <= 5) ? ColumnCache.getInstance().columns.size() : 5;
        if (llHomeBottomNavigationBottom != null) {
            for (int i = 0; i < showCount; i++) {
                // news_tab_style 1 uses separate selected and unselected icon URLs. The user tab
                // and the other styles use one URL, or the user-tab icons, with bundled drawables
                // when blank.
                if (getResources().getInteger(R.integer.news_tab_style) == 1 && !"个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle)) {
                    String iconUrl = "";
                    String iconEnteredUrl = "";
                    if (selectedIndex == i) {
                        iconEnteredUrl = ColumnCache.getInstance().columns.get(i).imgUrl;
                    } else {
                        iconUrl = getResources().getInteger(R.integer.news_tab_style) == 1 ? ColumnCache.getInstance().columns.get(i).imgUrlUncheck : ColumnCache.getInstance().columns.get(i).imgUrl;
                    }
                    //设置擦图
                    if (selectedIndex == i) {
                        final int position = i;
                        // The current icon serves as placeholder until Glide delivers the new one,
                        // and gray mode desaturates the result.
                        Glide.with(mContext)
                                .load(StringUtils2.isBlank(iconEnteredUrl) ? R.drawable.bottom_new_normal : iconEnteredUrl)
                                .placeholder(bottomIconViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                        bottomIconViews.get(position).setImageDrawable(drawable);
                                        if (appTheme.themeGray == 1) {
                                            ViewUtils.applyGray(bottomIconViews.get(position));
                                        }
                                    }
                                });
                    } else {
                        final int position = i;
                        Glide.with(mContext)
                                .load(StringUtils2.isBlank(iconUrl) ? R.drawable.bottom_new_normal : iconUrl)
                                .placeholder(bottomIconViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                        bottomIconViews.get(position).setImageDrawable(drawable);
                                        if (appTheme.themeGray == 1) {
                                            ViewUtils.applyGray(bottomIconViews.get(position));
                                        }
                                    }
                                });
                    }
                } else {
                    String iconUrl;
                    String iconEnteredUrl;
                    if ("个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle)) {
                        iconUrl = selectedHeadImg;
                        iconEnteredUrl = ucTabUncheckIcon;
                    } else {
                        iconUrl = ColumnCache.getInstance().columns.get(i).imgUrl;
                        iconEnteredUrl = ColumnCache.getInstance().columns.get(i).imgUrl;
                    }

                    //设置擦图
                    if (selectedIndex == i) {
                        final int position = i;
                        Glide.with(mContext)
                                .load(StringUtils2.isBlank(iconUrl) ? ("个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle) ?
                                        (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_tab_user_select_new : R.drawable.icon_tab_user_selected) : R.drawable.bottom_new_normal) : iconUrl)
                                .placeholder(bottomIconViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                        bottomIconViews.get(position).setImageDrawable(drawable);
                                        if (appTheme.themeGray == 1) {
                                            ViewUtils.applyGray(bottomIconViews.get(position));
                                        }
                                    }
                                });
                    } else {
                        final int position = i;
                        Glide.with(mContext)
                                .load(StringUtils2.isBlank(iconEnteredUrl) ? ("个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle) ?
                                        (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_tab_user_nomal_new : R.drawable.icon_tab_user_nomal) : R.drawable.bottom_new_normal) : iconEnteredUrl)
                                .placeholder(bottomIconViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                        bottomIconViews.get(position).setImageDrawable(drawable);
                                        if (appTheme.themeGray == 1) {
                                            ViewUtils.applyGray(bottomIconViews.get(position));
                                        }
                                    }
                                });
                    }
                }

                // The selected title takes screenThemeColor, and the others take bottom_bar_text.
                bottomTitleViews.get(i).setTextColor(
                        selectedIndex == i ? screenThemeColor : getResources().getColor(R.color.bottom_bar_text));

                // A repeated tap on a TV, radio or video column leaves the selected states as they
                // are; any other tap marks only selectedIndex. currentColumn must be set here.
                if (selectedIndex == lastCurrIndex) {
                    if (!currentColumn.columnStyle.equalsIgnoreCase("电视") && !currentColumn.columnStyle.equalsIgnoreCase("广播") && !currentColumn.columnStyle.equalsIgnoreCase("视频")) {
                        llHomeBottomNavigationBottom.getChildAt(i).setSelected(selectedIndex == i);
                    }
                } else {
                    llHomeBottomNavigationBottom.getChildAt(i).setSelected(selectedIndex == i);
                }
            }
        }
    }

    /**
     * Loads the post-login mall URL into the web view kept by onLoginClick. The sticky event is
     * removed only once it has been used, so it stays pending while no web view is set.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(AppEvents.HomeMallUrlEvent homeMallUrlEvent) {
        if (!StringUtils2.isBlank(homeMallUrlEvent.url) && webView != null) {
            webView.loadUrl(homeMallUrlEvent.url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
            EventBus.getDefault().removeStickyEvent(homeMallUrlEvent);
        }
    }

    /**
     * Matches the district and city from CityUtils against columnBeans. Names longer than two
     * characters drop their last character, so "朝阳区" becomes "朝阳". For each entry the district is
     * tried before the city. The first match switches the location column unless the current
     * column's name is already in the district or city. With no match the first entry is used.
     * columnBeans and currentColumn must be set.
     */
    public final void updateColumnByLocation() {
        String district = CityUtils.getDistrict();
        String city = CityUtils.getCity();
        Logger2.log("homelocation", "获取定位后的城市：" + city);
        Logger2.log("homelocation", "获取定位后的城市-区：" + district);
        for (int i = 0; i < columnBeans.size(); i++) {
            ColumnClassifyResponse.ColumnsBean columnsBean = columnBeans.get(i);
            // 栏目名超过两个字时去掉最后一个字再匹配
            String keyword = columnsBean.getColumnName().length() > 2 ? columnsBean.getColumnName().substring(0, columnsBean.getColumnName().length() - 1) : columnsBean.getColumnName();
            if (district.contains(keyword)) {
                // 当前已经是该栏目
                if (district.contains(currentColumn.columnName)) {
                    return;
                }
                updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean));
                return;
            }
            if (city.contains(keyword)) {
                // 当前已经是该栏目
                if (city.contains(currentColumn.columnName)) {
                    return;
                }
                updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean));
                return;
            }
        }
        Logger2.log("homelocation", "获取定位后的城市没有该栏目");
        // Fallback: with no district or city match, the first sub-column becomes the location
        // column.
        if (columnBeans != null && columnBeans.size() > 0) {
            updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBeans.get(0)));
        }
    }

    /**
     * Reads the launch flags, then derives the theme state from the cached config.
     * screenThemeColor and appTheme.themeColor come from theme.themeColor or R.color.theme_color,
     * gray mode from theme.themeGray with one_key_grey as the colour, and the top background and
     * placeholder settings are copied too.
     */
    @Override
    public void handleExtras(Bundle bundle) {
        extras = bundle;
        isFromGeTui = extras.getBoolean("isFromGeTui");
        if (isFromGeTui) {
            getuiData = extras.getString("getuiData");
        }
        hasAdArticleContent = extras.getBoolean("isHasAdArticalContent");
        if (hasAdArticleContent) {
            adArticalContent = (ConfigResponse.AdvEntity) extras.getSerializable("AdArticalContent");
        }
        String configStr = mCache.getAsString("cache_config");
        // A missing cached config, including the text "null" or an empty string, means the
        // resource defaults.
        if (configStr == null || "null".equalsIgnoreCase(configStr) || configStr.length() <= 0) {
            screenThemeColor = getResources().getColor(R.color.theme_color);
            appTheme.themeColor = ColorUtils.toHexColor(getResources().getColor(R.color.theme_color));
        } else {
            // The application's already-parsed config is preferred over parsing the cached string
            // again.
            ConfigResponse configBean = appTheme.configResponse;
            if (configBean != null) {
                config = configBean;
            } else {
                config = ConfigResponse.objectFromData(configStr);
            }
            if (config == null || config.theme == null) {
                screenThemeColor = getResources().getColor(R.color.theme_color);
                appTheme.themeColor = ColorUtils.toHexColor(getResources().getColor(R.color.theme_color));
            } else {
                appTheme = (ThemeData) getApplication();
                if (!StringUtils2.isEmpty(config.theme.themeColor)) {
                    appTheme.themeColor = config.theme.themeColor;
                    screenThemeColor = Color.parseColor(appTheme.themeColor);
                } else {
                    screenThemeColor = getResources().getColor(R.color.theme_color);
                    appTheme.themeColor = ColorUtils.toHexColor(getResources().getColor(R.color.theme_color));
                }
                // Gray mode forces the grey colour. themeGray 0 with no theme colour becomes 2,
                // which the gray checks (== 1) treat like 0.
                if (config.theme.themeGray == 1) {
                    screenThemeColor = getResources().getColor(R.color.one_key_grey);
                }
                appTheme.themeGray = config.theme.themeGray;
                if (appTheme.themeGray == 0 && StringUtils2.isEmpty(config.theme.themeColor)) {
                    appTheme.themeGray = 2;
                }

                if (!StringUtils2.isEmpty(config.theme.themTopBg)) {
                    appTheme.themTopBg = config.theme.themTopBg;
                } else {
                    appTheme.themTopBg = config.theme.themTopBg;

                }
                appTheme.isHideAllReadCount = config.theme.isHideAllReadCount;
                appTheme.isHideAllPublishDate = config.theme.isHideAllPublishDate;
                appTheme.placeholderImg = config.theme.placeholderImg;
                appTheme.placeVoice = config.theme.placeVoice;
                appTheme.placeVideo = config.theme.placeVideo;
                // A placeholder image triggers cacheThemeImages, which downloads it in each list
                // size.
                if (!StringUtils2.isEmpty(appTheme.placeholderImg))
                    //开启图片缓存
                    cacheThemeImages(config.theme.placeholderImg);

                // isDayMode is true when the stored theme_top_bg equals the new themTopBg. A new
                // value is stored and isDayMode cleared, so the next launch with the same value
                // finds it stored.
                if (mCache != null && !StringUtils2.isEmpty(appTheme.themTopBg))
                    if (!StringUtils2.isEmpty(mCache.getAsString("theme_top_bg")) &&
                            mCache.getAsString("theme_top_bg").equals(appTheme.themTopBg)) {

                        isDayMode = true;
                    } else {

                        isDayMode = false;
                        mCache.put("theme_top_bg", appTheme.themTopBg);
                    }
                Logger2.d("========getThemTopBgState==", "" + isDayMode);
                Logger2.d("========getThemeColor==", "" + config.theme.themeColor);
                Logger2.d("========getThemeGray==", "" + config.theme.themeGray);
                Logger2.d("========getThemTopBg==", "" + config.theme.themTopBg);
                Logger2.d("========getPlaceVoice==", "" + config.theme.placeVoice);
                Logger2.d("========getPlaceholderImg==", "" + config.theme.placeholderImg);
                Logger2.d("========getisHideAllReadCount==", "" + config.theme.isHideAllReadCount);
                Logger2.d("========getisHideAllPublishDate==", "" + config.theme.isHideAllPublishDate);

            }
        }
        // Magic-window flag for this launch; onResume clears it.
        isMagicWindowCome = bundle.getBoolean("magic_window_flag");
        if (isMagicWindowCome) {
            String type = bundle.getString("magic_window_type");
            String id = bundle.getString("magic_window_id");
        }

    }

    // Downloads the placeholder image in every size used by the list styles
    public final void cacheThemeImages(String url) {

        // The url argument is logged first, so it must not be null here either.
        Logger2.d("=====111====", url);
        Logger2.d("=====222====", appTheme.placeholderImg);


        // When called from handleExtras, the URL always equals the placeholder just stored. Each
        // size is then deleted before it is fetched again, so no file from an older placeholder
        // survives. The else path overwrites by name only and skips an empty URL. The url argument
        // must not be null.
        if (url.equals(appTheme.placeholderImg)) {

            if (new File(AppPaths.cacheDir + "/bitmap_md43.png").exists()) {
                new File(AppPaths.cacheDir + "/bitmap_md43.png").delete();
            }
            // Each file name pairs with the size in its resize query: bitmap_md43.png is 480×360
            // and bitmap_sm43.png 240×180. The name is passed to downloadBitmap as the file to
            // write.
            downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_360,limit_0/auto-orient,0/format,webp", "bitmap_md43.png");


            if (new File(AppPaths.cacheDir + "/bitmap_md31.png").exists()) {
                new File(AppPaths.cacheDir + "/bitmap_md31.png").delete();
            }
            downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp", "bitmap_md31.png");


            if (new File(AppPaths.cacheDir + "/bitmap_md169.png").exists()) {
                new File(AppPaths.cacheDir + "/bitmap_md169.png").delete();
            }

            downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp", "bitmap_md169.png");

            if (new File(AppPaths.cacheDir + "/bitmap_md11.png").exists()) {
                new File(AppPaths.cacheDir + "/bitmap_md11.png").delete();
            }
            downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp", "bitmap_md11.png");


            if (new File(AppPaths.cacheDir + "/bitmap_sm43.png").exists()) {
                new File(AppPaths.cacheDir + "/bitmap_sm43.png").delete();
            }
            downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp", "bitmap_sm43.png");


            if (new File(AppPaths.cacheDir + "/bitmap_md54.png").exists()) {
                new File(AppPaths.cacheDir + "/bitmap_md54.png").delete();
            }
            downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp", "bitmap_md54.png");

            if (new File(AppPaths.cacheDir + "/bitmap_md21.png").exists()) {
                new File(AppPaths.cacheDir + "/bitmap_md21.png").delete();
            }
            downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp", "bitmap_md21.png");

            if (new File(AppPaths.cacheDir + "/bitmap_md32.png").exists()) {
                new File(AppPaths.cacheDir + "/bitmap_md32.png").delete();
            }
            downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp", "bitmap_md32.png");


            if (new File(AppPaths.cacheDir + "/bitmap_md34.png").exists()) {
                new File(AppPaths.cacheDir + "/bitmap_md34.png").delete();
            }
            downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_150,h_200,limit_0/auto-orient,1/quality,q_100/format,webp", "bitmap_md34.png");
        } else {
            // With a different URL the same nine sizes are requested without deleting the old
            // files first.
            if (!StringUtils2.isEmpty(url)) {
                downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_360,limit_0/auto-orient,0/format,webp", "bitmap_md43.png");
                downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp", "bitmap_md31.png");
                downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp", "bitmap_md169.png");
                downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp", "bitmap_md11.png");

                downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp", "bitmap_sm43.png");
                downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp", "bitmap_md54.png");
                downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp", "bitmap_md21.png");
                downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp", "bitmap_md32.png");
                downloadBitmap(url + "?x-oss-process=image/resize,m_fill,w_150,h_200,limit_0/auto-orient,1/quality,q_100/format,webp", "bitmap_md34.png");
            }
        }
    }

    /**
     * Applies or removes the top-image header. true shows the image view, updating its image only
     * when a drawable is given, hides the header strip and bottom line, and clears the toolbar,
     * icon and slide tab backgrounds. false restores the strip and line and hides the image.
     * Nothing happens once the activity is destroyed, since Glide can call this after that.
     */
    public final void setToolbarTransparent(boolean transparent, ImageView toolbarImg, Drawable imageDrawable, LinearLayout toolbarBg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        // The flag is stored first, so initHeaderUI, setCustomColumnLayoutHideShow and
        // initNewsTabSlideLayout see the new state on their next run.
        transparentHeader = transparent;
        if (transparentHeader) {
            if (imageDrawable != null) {
                toolbarImg.setImageDrawable(imageDrawable);
            }
            toolbarImg.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.GONE);
            statusBarView.setVisibility(View.GONE);
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
            toolbarBg.setBackgroundColor(Color.TRANSPARENT);

            // Icon backgrounds are changed only when every icon view already exists.
            if (leftNavigationLayout != null && imgNewsSubcribe != null && homeSearchIcon != null && ivSearchIcon != null
                    && leftMenuIcon != null && headerIcon != null && ivRightIcon != null && extraIcon != null) {
                leftNavigationLayout.setBackgroundColor(this.getResources().getColor(R.color.transparent));
                imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this.mContext, this.getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
                homeSearchIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this.mContext, this.getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
                ivSearchIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this.mContext, this.getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
                leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this.mContext, this.getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
                headerIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this.mContext, this.getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
                ivRightIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this.mContext, this.getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
                extraIcon.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this.mContext, this.getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
            }
            // The slide tab bar follows too; the condition inside is always true in this branch,
            // giving TRANSPARENT.
            if (tabSlideLayout != null) {
                tabSlideLayout.setBackgroundColor(transparentHeader == true ?
                        Color.TRANSPARENT : screenThemeColor);
            }
        } else {
            headerView.setVisibility(View.VISIBLE);
            statusBarView.setVisibility(View.VISIBLE);
            toolbarImg.setVisibility(View.GONE);
        }

    }

    /**
     * Entry point for a tab selection. A repeated tap on a TV or radio column, or on a news column
     * whose current child is a TV fragment, only refreshes the toolbar; everything else goes
     * through showColumn. The first visit to the location tab starts the location permission flow
     * once, and then the toolbar background is refreshed, with the top image on tab 0.
     */
    public final void onColumnSelected(NewColumn column, int currIndex) {
        // An empty style or the text "null" skips all showing and toasts loading_error.
        if (!"".equalsIgnoreCase(column.columnStyle) && !"null".equalsIgnoreCase(column.columnStyle)) {
            if (currIndex == lastCurrIndex && (column.columnStyle.equalsIgnoreCase("电视") || column.columnStyle.equalsIgnoreCase("广播"))) {
                setToolBarShowContent(column);
            } else if (currIndex == lastCurrIndex && column.columnStyle.equalsIgnoreCase("新闻")) {
                NewsViewPagerFragment newsViewPagerFragment = getCurrentNewsViewPagerFragment();
                if (newsViewPagerFragment != null) {
                    Fragment fragment = newsViewPagerFragment.getCurrentFragment();
                    if (fragment instanceof TvCastDetailsFragment || fragment instanceof TvCastParentFragment) {
                        setToolBarShowContent(column);
                    } else {
                        showColumn(column, currIndex, lastCurrIndex);
                    }
                } else {
                    showColumn(column, currIndex, lastCurrIndex);
                }
            } else {
                showColumn(column, currIndex, lastCurrIndex);
            }
            lastCurrIndex = currIndex;
            // Runs at most once per activity, because needAutoCheckLocation is cleared before the
            // check.
            if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && currIndex == autoLocationColumnIndex && needAutoCheckLocation) {
                needAutoCheckLocation = false;
                // The request is made only when neither fine nor coarse location is granted. On
                // grant, CityUtils starts and its fix runs updateColumnByLocation. With either
                // permission already granted, nothing starts here.
                if (getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", getPackageName()) != PackageManager.PERMISSION_GRANTED
                        && getPackageManager().checkPermission("android.permission.ACCESS_COARSE_LOCATION", getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            CityUtils cityUtils = new CityUtils( readApp);
                            if (!cityUtils.isStarted()) {
                                cityUtils.start();
                            }
                            cityUtils.setOnLocationListener(new CityUtils.OnLocationListener() {
                                @Override
                                public void onLocated() {
                                    updateColumnByLocation();

                                }
                            });
                        }

                        @Override
                        public void onDenied() {
                        }
                    }, getResources().getString(R.string.home_location), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                }
            }
        } else {
            ToastUtils.show(mContext, mContext.getResources().getString(R.string.loading_error));
        }

        // A 新闻icon first tab under the header flag gets a 46 dp customize head.
        if (getResources().getString(R.string.isShowToolsBarHeader).equals("1") && currIndex == 0) {
            if ("新闻icon".equalsIgnoreCase(ColumnCache.getInstance().columns.get(currIndex).columnStyle)) {
                ViewUtils.setHeight(columnMaskView, ViewUtils.dp2px(HomeActivity.this, 46.0F));
            }
        }

        final String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        String is_show_home_search = getResources().getString(R.string.home_nomal_toolbar_search);

        // With the user tab enabled and tab_search_left set, the search icon shows only on tab 0.
        if ("1".equals(currentColumnId) && hasPendingLogin && ivSearchIcon != null)
            ivSearchIcon.setVisibility(currIndex == 0 ? View.VISIBLE : View.GONE);

        imgWxHomeMsg.setVisibility(currIndex == 0 && hasWxMsg ? View.VISIBLE : View.GONE);

        //当滑动到头条的tab时，会自动判断是否有动态背景皮肤
        if (currIndex == 0) {
            // Tab 0 with a top background, header flag "1" and isShowLogoThemeColor shows the
            // image: the stored toolbar_image.jpg when isDayMode says it is current, or else a
            // download whose callback applies it. The other cases paint the solid background.
            if (!StringUtils2.isEmpty(appTheme.themTopBg)
                    && "1".equalsIgnoreCase(isShowToolsBarHeader) && true == this.mContext.getResources().getBoolean(R.bool.isShowLogoThemeColor)) {

                if (isDayMode && new File(AppPaths.cacheDir + "/toolbar_image.jpg").exists()) {
                    Bitmap bitmap = BitmapUtils.decodeRotatedFile(AppPaths.cacheDir + "/toolbar_image.jpg");
                    if (appTheme.themeGray == 1) {
                        // Gray mode tints the decoded image with one_key_grey before it is
                        // applied.
                        bitmap = BitmapUtils.tintBitmap(bitmap, getResources().getColor(R.color.one_key_grey));
                    }
                    setToolbarBackground(bitmap);
                } else {
                    downloadBitmap(appTheme.themTopBg, "toolbar_image.jpg");
                }

            } else {
                // Tab 0 without the image conditions falls back to the solid toolbar colour.
                updateToolbarBackground();
            }
        } else {
            updateToolbarBackground();
        }

    }

    /**
     * Builds the bottom bar from list with selectedId highlighted.
     */
    public static void showColumnList(HomeActivity homeActivity, ArrayList list, int selectedId) {
        homeActivity.initBottomNavigation(list, selectedId);
    }

    /**
     * Stores the web view for refreshLoginInfo(HomeMallUrlEvent).
     */
    public static WebView setWebView(HomeActivity homeActivity, WebView webView) {
        homeActivity.webView = webView;
        return homeActivity.webView;
    }

    /**
     * Sets the sub-column chosen by the IP locator callback.
     */
    public static ColumnClassifyResponse.ColumnsBean setColumnsBean(HomeActivity homeActivity, ColumnClassifyResponse.ColumnsBean columnsBean) {
        homeActivity.columnsBean = columnsBean;
        return homeActivity.columnsBean;
    }

    /**
     * Static entry to setToolbarBackground(Bitmap) for callers outside the activity.
     */
    public static void setToolbarBitmap(HomeActivity homeActivity, Bitmap bitmap) {
        homeActivity.setToolbarBackground(bitmap);
    }

    /**
     * Shows the fragment for newColumn inside one transaction. Every stored fragment is hidden,
     * then the column's fragment is shown, or on first use created with its arguments, added with
     * the column id as tag and stored. The transaction is committed and executed at once, and if
     * anything ran the visible lists are refreshed. A sticky ColumnChangeEvent carries the
     * previous and new tab indices.
     */
    public final void showColumn(NewColumn newColumn, int currentIndex, int lastIndex) {
        shownColumnId = newColumn.columnID;

        String columnId = shownColumnId + "";
        String columnName = newColumn.columnName;
        String columnStyle = newColumn.columnStyle;
        String columnKey = newColumn.columnID + "";

        // The toolbar is set up before the transaction, so it reads currentColumn as the caller
        // set it.
        setToolBarShowContent(newColumn);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);

        // postSticky keeps the last change for subscribers that register later.
        EventBus.getDefault().postSticky(new ColumnChangeEvent(lastIndex, currentIndex));

        // isShowIcon: a 新闻icon column on tab 0 with header flag "1" gives "2", elsewhere "1";
        // every other style gives "0".
        String isShowIcon = "0";
        if ("新闻icon".equalsIgnoreCase(columnStyle)) {
            if (toolsBarHeaderFlag.equals("1") && currentIndex == 0) {
                isShowIcon = "2";
            } else {
                isShowIcon = "1";
            }
        }

        //离开首页定位栏目时，移除其已缓存的fragment
        if (currentIndex != 0 && autoLocationColumnIndex == 0 && !autoLocate) {
            // Leaving tab 0 while it holds the location column, with no manual choice made,
            // removes the fragment tagged with the home location column's id and forgets its
            // pager, so coming back builds it again.
            List<Fragment> fragList = fragmentManager.getFragments();
            for (int i = 0; i < fragList.size(); i++) {
                Fragment fragment = fragList.get(i);
                if (ReaderApplication.homeLocationColumn == null) {
                    continue;
                }
                if (fragment.getTag() != null && fragment.getTag().equalsIgnoreCase(ReaderApplication.homeLocationColumn.getColumnID() + "")) {
                    transaction.remove(fragment);
                    break;
                }
            }
            if (ReaderApplication.homeLocationColumn != null) {
                newsPagerFragments.remove(ReaderApplication.homeLocationColumn.getColumnID() + "");
            }
        }

        // News styles share NewsViewPagerFragment; its arguments carry the column id, name, icon
        // mode, tab index and whether it is the location tab.
        if ("新闻".equalsIgnoreCase(columnStyle) || "新闻icon".equalsIgnoreCase(columnStyle)) {
            if (newsPagerFragments.get(columnKey) != null) {
                transaction.show(newsPagerFragments.get(columnKey));
            } else {
                NewsViewPagerFragment viewPagerFragment = new NewsViewPagerFragment();
                Bundle bundle = new Bundle();

                bundle.putInt("thisAttID", shownColumnId);
                bundle.putString("theParentColumnName", columnName);
                bundle.putString("isShowIcon", isShowIcon);
                bundle.putInt("currentIndex", currentIndex);
                // isHomeLocation is true when this tab index is the location column's index.
                boolean isHomeLocation = currentIndex == autoLocationColumnIndex ? true : false;
                bundle.putBoolean("isHomeLocation", isHomeLocation);//是否首页定位后的栏目

                viewPagerFragment.setArguments(bundle);
                transaction.add(R.id.container, viewPagerFragment, columnId);
                newsPagerFragments.put(columnKey, viewPagerFragment);
            }
            // The map is read again after the put, so it is non-null here in both branches. The
            // same holds for the other isHidden() checks below.
            if (!newsPagerFragments.get(columnKey).isHidden()) {
                Logger2.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-ListViewToTopMessageEvent-" + columnKey);
                postVisibleColumnEvent();
            }
        } else if ("读报".equalsIgnoreCase(columnStyle)) {
            if (epaperFragments.get(columnKey) != null) {
                transaction.show(epaperFragments.get(columnKey));
            } else {
                EpaperFragment epaperFragment = new EpaperFragment();

                Bundle bundle = new Bundle();
                // The epaper fragment receives the user-tab flag, the reply dot state and the
                // status bar height.
                bundle.putString("leftOrTab", currentColumnId);
                bundle.putBoolean("showDotStarted", hasTipoffOrPoliticsReply);
                bundle.putInt("staBarHeight", statusBarHeight);

                epaperFragment.setArguments(bundle);
                epaperFragments.put(columnKey, epaperFragment);
                transaction.add(R.id.container, epaperFragment, columnId);
                currentColumnKey = columnId;
            }
        } else if ("服务".equalsIgnoreCase(columnStyle)) {
            if (serviceFragments.get(columnKey) != null) {
                transaction.show(serviceFragments.get(columnKey));
            } else {
                HomeServiceFragment serviceFragment = new HomeServiceFragment();

                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", shownColumnId);

                serviceFragment.setArguments(bundle);
                transaction.add(R.id.container, serviceFragment, columnId);
                serviceFragments.put(columnKey, serviceFragment);
            }
        } else if ("服务分类".equalsIgnoreCase(columnStyle)) {
            if (linkFragments.get(columnKey) != null) {
                transaction.show(linkFragments.get(columnKey));
            } else {
                ServiceCategoryFragment linkFragment = new ServiceCategoryFragment();

                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", shownColumnId);

                linkFragment.setArguments(bundle);
                transaction.add(R.id.container, linkFragment, columnId);
                linkFragments.put(columnKey, linkFragment);
            }
        } else if ("外链".equalsIgnoreCase(columnStyle)) {
            // The 外链 keyword is JSON. isYouZan 1 selects the youzanFragments map and
            // YouzanFragment; anything else, including an unparsable or missing keyword, selects
            // HomeWebViewFragment.
            boolean isYouZan = false;
            try {
                JSONObject jsonObject = new JSONObject(newColumn.keyword);
                int isYouZanInt = jsonObject.getInt("isYouZan");
                isYouZan = isYouZanInt == 1 ? true : false;
            } catch (Exception E) {
                isYouZan = false;
            }
            if (isYouZan) {
                if (youzanFragments.get(columnKey) != null) {
                    transaction.show(youzanFragments.get(columnKey));
                } else {
                    YouzanFragment linkFragment = new YouzanFragment();

                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", shownColumnId);
                    bundle.putString("theParentColumnName", columnName);
                    bundle.putString("url", newColumn.linkUrl);
                    bundle.putString("isYouZan", newColumn.keyword);

                    linkFragment.setArguments(bundle);
                    transaction.add(R.id.container, linkFragment, columnId);
                    youzanFragments.put(columnKey, linkFragment);
                }
            } else {
                if (webViewFragments.get(columnKey) != null) {
                    transaction.show(webViewFragments.get(columnKey));
                } else {
                    HomeWebViewFragment linkFragment = new HomeWebViewFragment();

                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", shownColumnId);
                    bundle.putString("theParentColumnName", columnName);
                    bundle.putString("url", newColumn.linkUrl);
                    bundle.putString("isYouZan", newColumn.keyword);

                    linkFragment.setArguments(bundle);
                    transaction.add(R.id.container, linkFragment, columnId);
                    webViewFragments.put(columnKey, linkFragment);
                }
            }
            // Each 外链 selection starts with the menu icon, not the back icon.
            setYouZanWebViewBack(false);
        } else if ("报料".equalsIgnoreCase(columnStyle)) {
            if (baoliaoFragments.get(columnKey) != null) {
                transaction.show(baoliaoFragments.get(columnKey));
            } else {
                HomeBaoliaoFragment baoliaoFragment = new HomeBaoliaoFragment();

                Bundle bundle = new Bundle();

                bundle.putInt("thisAttID", shownColumnId);
                bundle.putString("theParentColumnName", columnName);

                baoliaoFragment.setArguments(bundle);
                transaction.add(R.id.container, baoliaoFragment, columnId);
                baoliaoFragments.put(columnKey, baoliaoFragment);
            }
        } else if ("直播".equalsIgnoreCase(columnStyle) || "推荐".equalsIgnoreCase(columnStyle) || "生活".equalsIgnoreCase(columnStyle)) {
            if (cardFragments.get(columnKey) != null) {
                transaction.show(cardFragments.get(columnKey));
            } else {
                NewsColumnListFragment cardFragment = new NewsColumnListFragment();

                Bundle bundle = new Bundle();

                // These styles share NewsColumnListFragment and pass the column converted through
                // ExchangeColumnBean.
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                cardFragment.setArguments(bundle);
                transaction.add(R.id.container, cardFragment, columnId);
                cardFragments.put(columnKey, cardFragment);
            }
            if (!cardFragments.get(columnKey).isHidden()) {
                postVisibleColumnEvent();
            }
        } else if ("政情".equalsIgnoreCase(columnStyle)) {
            if (politicalFragments.get(columnKey) != null) {
                transaction.show(politicalFragments.get(columnKey));
            } else {
                HomePoliticalFragment politicalFragment = new HomePoliticalFragment();

                Bundle bundle = new Bundle();

                bundle.putInt("thisAttID", shownColumnId);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                politicalFragment.setArguments(bundle);
                transaction.add(R.id.container, politicalFragment, columnId);
                politicalFragments.put(columnKey, politicalFragment);
            }
        } else if ("积分商城".equalsIgnoreCase(columnStyle)) {
            if (scoreMallFragments.get(columnKey) != null) {
                transaction.show(scoreMallFragments.get(columnKey));

                // Coming back to an existing score mall fragment after the refresh flag was set
                // posts LoginFinishEvent(true).
                if (shouldRefreshWebView()) {
                    EventBus.getDefault().post(new LoginFinishEvent(true));
                }

            } else {
                HomeScoreMallFragment scoreMallFragment = new HomeScoreMallFragment();

                Bundle bundle = new Bundle();

                bundle.putInt("thisAttID", shownColumnId);

                scoreMallFragment.setArguments(bundle);
                transaction.add(R.id.container, scoreMallFragment, columnId);
                scoreMallFragments.put(columnKey, scoreMallFragment);
            }
            // The score mall shows both right icons. With the user tab enabled it also blanks the
            // header icon, menu icon and left navigation, keeping their space.
            ivRightIcon.setVisibility(View.VISIBLE);
            extraIcon.setVisibility(View.VISIBLE);
            if ("1".equals(currentColumnId)) {
                headerIcon.setVisibility(View.INVISIBLE);
                leftMenuIcon.setVisibility(View.INVISIBLE);
                leftNavigationLayout.setVisibility(View.INVISIBLE);
            } else {
                headerIcon.setVisibility(View.INVISIBLE);
            }
            Logger2.info("img_score_rank", "VISIBLE");
        } else if ("问答+".equalsIgnoreCase(columnStyle)) {
            if (quaneRioPlusFragments.get(columnKey) != null) {
                transaction.show(quaneRioPlusFragments.get(columnKey));
            } else {
                Fragment quaneRioPlusFragment = new QuaneRioPlusColumnListFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                quaneRioPlusFragment.setArguments(bundle);
                transaction.add(R.id.container, quaneRioPlusFragment, columnId);
                quaneRioPlusFragments.put(columnKey, (QuaneRioPlusColumnListFragment) quaneRioPlusFragment);
            }
            if (!quaneRioPlusFragments.get(columnKey).isHidden()) {
                postVisibleColumnEvent();
            }
        } else if ("话题+".equalsIgnoreCase(columnStyle)) {   //话题plus
            if (topicListFragments.get(columnKey) != null) {
                transaction.show(topicListFragments.get(columnKey));
            } else {
                Fragment topicPlusFragment = new TopicPlusColumnListFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                topicPlusFragment.setArguments(bundle);
                transaction.add(R.id.container, topicPlusFragment, columnId);
                topicListFragments.put(columnKey, (TopicPlusColumnListFragment) topicPlusFragment);

            }
            if (!topicListFragments.get(columnKey).isHidden()) {
                postVisibleColumnEvent();
            }

        } else if ("话题详情".equals(columnStyle)) {  //话题plus详情页
            if (topicPlusDetailFragments.get(columnKey) != null) {
                transaction.show(topicPlusDetailFragments.get(columnKey));
            } else {
                Fragment topicPlusDetailFragment = new TopicPlusColumnDetailRvFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                topicPlusDetailFragment.setArguments(bundle);
                transaction.add(R.id.container, topicPlusDetailFragment, columnId);
                topicPlusDetailFragments.put(columnKey, (TopicPlusColumnDetailRvFragment) topicPlusDetailFragment);
            }
            if (!topicPlusDetailFragments.get(columnKey).isHidden()) {
                postVisibleColumnEvent();
            }

        } else if ("个人中心".equalsIgnoreCase(columnStyle)) {
            if (userCenterFragments.get(columnKey) != null) {
                // A returning user center is told through UserCenterEvent before it is shown.
                EventBus.getDefault().post(new UserCenterEvent(true));
                transaction.show(userCenterFragments.get(columnKey));
            } else {
                userCenterFragment = new UserCenterFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                userCenterFragment.setArguments(bundle);
                transaction.add(R.id.container, userCenterFragment, columnId);
                userCenterFragments.put(columnKey, userCenterFragment);
            }
        } else if ("订阅".equalsIgnoreCase(columnStyle)) {
            if (specialFragments.get(columnKey) != null) {
                transaction.show(specialFragments.get(columnKey));
            } else {
                Fragment fragment = new SubscribeFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));

                fragment.setArguments(bundle);
                transaction.add(R.id.container, fragment, columnId);
                specialFragments.put(columnKey, (SubscribeFragment) fragment);
            }
            if (!specialFragments.get(columnKey).isHidden()) {
                postVisibleColumnEvent();
            }
        } else if ("问政".equalsIgnoreCase(columnStyle)) {
            if (askPoliticalFragments.get(columnKey) != null) {
                transaction.show(askPoliticalFragments.get(columnKey));
            } else {
                AskPoliticalFragment askPoliticalFragment = new AskPoliticalFragment();

                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", shownColumnId);
                bundle.putString("columnName", columnName);
                bundle.putString("isShowIcon", isShowIcon);
                bundle.putInt("currentIndex", currentIndex);
                bundle.putBoolean("isMyPolitical", false);
                bundle.putSerializable("column", newColumn);
                askPoliticalFragment.setArguments(bundle);
                transaction.add(R.id.container, askPoliticalFragment, columnId);
                askPoliticalFragments.put(columnKey, askPoliticalFragment);
            }
        } else if ("本地".equalsIgnoreCase(columnStyle)) {
            if (gridFragments.get(columnKey) != null) {
                transaction.show(gridFragments.get(columnKey));
            } else {

                // The 本地 list is built from currentColumn rather than newColumn, with the search
                // bar off and clickFrom "bottom_tab"; the title is cleared.
                titleTextView.setText("");

                Fragment gridFragment = new NewsColumnListFragment();

                Bundle bundle = new Bundle();
                bundle.putBoolean("searchbar", false); //不显示搜索条
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                bundle.putString("clickFrom", "bottom_tab");

                gridFragment.setArguments(bundle);
                transaction.add(R.id.container, gridFragment, columnId);
                gridFragments.put(columnKey, (NewsColumnListFragment) gridFragment);
            }
            if (!gridFragments.get(columnKey).isHidden()) {
                postVisibleColumnEvent();
            }
        } else if ("人民日报推荐".equalsIgnoreCase(columnStyle)) {
            if (adFragments.get(columnKey) != null) {
                transaction.show(adFragments.get(columnKey));
            } else {
                // First use initialises NewsAgent, registers NewsAgentDetailActivity under this
                // class's name plus "_home_detail", configures it and adds the Agent it returns as
                // the fragment.
                NewsAgent.init(this);

                MAgent.setDebugMode(false);
                NewsAgent.setEnabled(false);

                NewsAgent.registerActivity(new NewsAgentDetailActivity(), HomeActivity.class.getName() + "_home_detail");

                NewsAgent.configure(HomeActivity.class.getName(), getResources().getString(R.string.mana_dspot_tag), HomeActivity.class.getName() + "_home_detail");

                Agent agent = NewsAgent.getAgent(HomeActivity.class.getName());
                transaction.add(R.id.container, agent, columnId);
                adFragments.put(columnKey, agent);
            }
        } else if ("视频".equalsIgnoreCase(columnStyle)) {
            if (newsColumnRvFragments.get(columnKey) != null) {
                transaction.show(newsColumnRvFragments.get(columnKey));
            } else {
                NewsColumnRvListFragment newsColumnRvListFragment = new NewsColumnRvListFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                // The video list opens with videoPlayer true and TopCount 0.
                bundle.putBoolean("videoPlayer", true);
                bundle.putInt("TopCount", 0);

                newsColumnRvListFragment.setArguments(bundle);
                transaction.add(R.id.container, newsColumnRvListFragment, columnId);
                newsColumnRvFragments.put(columnKey, newsColumnRvListFragment);
            }
        } else if ("电视".equalsIgnoreCase(columnStyle) || "广播".equalsIgnoreCase(columnStyle)) {
            if (tvCastFragments.get(columnKey) != null) {
                transaction.show(tvCastFragments.get(columnKey));
            } else {
                TvCastParentFragment tvCastParentFragment = new TvCastParentFragment();

                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", shownColumnId);
                bundle.putString("theParentColumnName", columnName);
                bundle.putString("isShowIcon", isShowIcon);
                bundle.putInt("currentIndex", currentIndex);
                // TV and radio share TvCastParentFragment, which gets the column object itself.
                bundle.putSerializable("column", newColumn);
                tvCastParentFragment.setArguments(bundle);
                transaction.add(R.id.container, tvCastParentFragment, columnId);
                tvCastFragments.put(columnKey, tvCastParentFragment);
            }
        }

        // 提交一个事务
        transaction.commit();
        // executePendingTransactions runs the commit synchronously and returns true when something
        // ran, so the refresh sees the fragment just shown.
        boolean isCommit = fragmentManager.executePendingTransactions();
        Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-isCommit:" + isCommit);
        if (isCommit) {
            resumeVisibleFragments();
        }

        // Statistics use fullColumn when it is set and columnName otherwise; currentColumn must be
        // set.
        if (!StringUtils2.isEmpty(currentColumn.fullColumn)) {
            AnalysisColumnClickCount("function_nav", "home_column_click", currentColumn.fullColumn);
        } else {
            AnalysisColumnClickCount("function_nav", "home_column_click", currentColumn.columnName);
        }

        // Read again on every call. 读报 and 个人中心 hide the action bar; every other style, including
        // unmatched ones, shows it.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            if ("读报".equalsIgnoreCase(columnStyle) || "个人中心".equalsIgnoreCase(columnStyle)) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
    }
    /**
     * Chooses how to fill the location column. With a city from CityUtils, or after a manual
     * choice (autoLocate), matching goes to locateColumnByCity. Otherwise the preset columnsBean,
     * or else the first list entry, replaces the entry at autoLocationColumnIndex as a 新闻 column,
     * is selected when it is tab 0, and the bottom bar is rebuilt.
     */
    public final void locateColumn(ColumnClassifyResponse.ColumnBean columnBean, List<ColumnClassifyResponse.ColumnsBean> columnsBeenList) {
        // A known city also marks the home as showing, which stops autoSelectLocationColumn from
        // starting another IP lookup.
        if (!StringUtils2.isEmpty(CityUtils.getCity())) {
            isHomeShowing = true;
            locateColumnByCity(columnBean, columnsBeenList, false);
        } else {
            if (autoLocate) {

                locateColumnByCity(columnBean, columnsBeenList, false);

            } else if (autoLocate) {

                locateColumnByCity(columnBean, columnsBeenList, false);

            } else {

                // columnsBean is the pick made in getSunColumnsX or by the IP locator; its id
                // becomes the location id unless a manual choice was made.
                if (columnsBean != null) {
                    // 定位失败情况下，取后台给定的默认定位区的栏目
                    Logger2.log("location","定位失败，取接口返回的默认定位区的栏目："+columnsBean.toString());
                    if (!autoLocate) {
                        ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                    }
                    // Remove-then-add at the same index keeps the tab order while swapping in the
                    // new column.
                    ColumnCache.getInstance().columns.remove(autoLocationColumnIndex);
                    NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                    newColumn.columnStyle="新闻";
                    ColumnCache.getInstance().columns.add(autoLocationColumnIndex, newColumn);
                    if (autoLocate || autoLocationColumnIndex == 0) {
                        currentColumn = ColumnCache.getInstance().columns.get(autoLocationColumnIndex);
                        onColumnSelected(newColumn, currentIndex);
                    }
                    initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                } else {
                    // Without a preset pick, the first entry stands in; an empty list leaves the
                    // column as it was.
                    if (columnsBeenList.size() > 0) {
                        // 定位失败的话默认使用第一个栏目
                        ColumnClassifyResponse.ColumnsBean columnsBean = columnsBeenList.get(0);
                        Logger2.log("location","定位失败，默认定位的栏目："+columnsBean.toString());
                        if (!autoLocate) {
                            ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                        }
                        ColumnCache.getInstance().columns.remove(autoLocationColumnIndex);
                        NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                        newColumn.columnStyle="新闻";
                        ColumnCache.getInstance().columns.add(autoLocationColumnIndex, newColumn);
                        if (autoLocate || autoLocationColumnIndex == 0) {
                            currentColumn = ColumnCache.getInstance().columns.get(autoLocationColumnIndex);

                            onColumnSelected(newColumn, currentIndex);
                        }
                        initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                    }
                }

            }
        }
    }
    /**
     * Replaces the location column with the sub-column named in the located city and rebuilds the
     * bottom bar. useLocCity picks CityUtils.getLocCity() over getCity(). A first pass without a
     * match retries once with the loc city, and otherwise falls back to columnsBean; a loc-city
     * pass without a match falls back to the first entry. An empty list uses the parent column
     * itself.
     */
    public final void locateColumnByCity(ColumnClassifyResponse.ColumnBean columnBean, List<ColumnClassifyResponse.ColumnsBean> columnsBeenList, boolean useLocCity) {
        if (columnsBeenList.size() > 0) {
            // The first visible index is recorded only while no manual choice exists; it is the
            // fallback for hidden or ignored matches.
            if (!autoLocate) {
                for (int i = 0; i < columnsBeenList.size(); i++) {
                    if (columnsBeenList.get(i).getIsHide() == 0) {
                        firstVisibleColumnIndex = i;
                        break;
                    }
                }
            }
            String city;
            if (useLocCity) {
                city = CityUtils.getLocCity();
            } else {
                city = CityUtils.getCity();
            }
            // Same ignore-list JSON as in getSunColumnsX; a malformed keyword leaves the list
            // empty.
            String attr = columnBean.getKeyword();
            ArrayList<String> ignoreArray = new ArrayList<>();
            if (attr.contains("ignoreLocation")) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(attr);
                    String ignoreLocation = jsonObject.getString("ignoreLocation");
                    JSONArray jsonArray = new JSONArray(ignoreLocation);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        ignoreArray.add(jsonArray.getString(i));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            for (ColumnClassifyResponse.ColumnsBean columnsBean : columnsBeenList) {
                //如果columnsBeanList中的地名大于两个字，就统一去掉最后一个字，增加容错率
                String columnName;
                // Names longer than two characters lose their last character, and the city does
                // too. City "朝阳区" becomes "朝阳", which matches column "朝阳区" shortened to "朝阳".
                // Since && binds before ||, with autoLocate the first entry matches whatever the
                // city is.
                if (columnsBean.getColumnName().length()>2){
                    columnName=columnsBean.getColumnName().substring(0,columnsBean.getColumnName().length()-1);
                }else {
                    columnName = columnsBean.getColumnName();
                }
                if (!StringUtils2.isEmpty(city) && city.substring(0,city.length()-1).contains(columnName)
                        || autoLocate) {

                    //在不接收列表中
                    boolean addToBottom = false;
                    // An ignore entry containing the shortened name marks the match as ignored.
                    for (int i = 0; i < ignoreArray.size(); i++) {
                        String ignoreName = ignoreArray.get(i);
                        if (ignoreName.contains(columnName)) {
                            addToBottom = true;
                            break;
                        }
                    }

                    // A hidden match (outside autoLocate) or an ignored one falls back to the
                    // first visible entry; with none, nothing is replaced.
                    if (!autoLocate && columnsBean.getIsHide() == 1 || addToBottom) {
                        if (firstVisibleColumnIndex < 0) {
                            return;
                        }
                        columnsBean = columnsBeenList.get(firstVisibleColumnIndex);
                    }

                    if (!autoLocate) {
                        ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                    }
                    Logger2.log("location","定位到的栏目："+columnsBean.getColumnName());
                    ColumnCache.getInstance().columns.remove(autoLocationColumnIndex);
                    NewColumn newColumn;
                    // After a manual choice the replacement is built from the parent ColumnBean,
                    // and otherwise from the matched entry; both become 新闻 columns.
                    if (autoLocate) {
                        newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(columnBean);
                        newColumn.columnStyle="新闻";

                    } else {
                        newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                        newColumn.columnStyle="新闻";
                    }

                    ColumnCache.getInstance().columns.add(autoLocationColumnIndex, newColumn);
                    // The replacement is selected after a manual choice, when it is tab 0, or when
                    // it is the remembered default tab. The bar is rebuilt in each case.
                    if (autoLocate || autoLocationColumnIndex == 0 || (hasPendingColumn && pendingColumnIndex == autoLocationColumnIndex)) {
                        currentColumn = ColumnCache.getInstance().columns.get(autoLocationColumnIndex);
                        onColumnSelected(newColumn, currentIndex);
                    }
                    initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                    break;
                }

            }


            // homeCurrentLocationId still 0 or less after the loop means no entry matched.
            if (!useLocCity && ReaderApplication.homeCurrentLocationId <= 0) {
                // The retry passes true, so it cannot recurse again from this branch.
                if (!StringUtils2.isEmpty(CityUtils.getLocCity())) {
                    // 上次还没有定位成功，再次使用locCity去定位
                    locateColumnByCity(columnBean, columnsBeenList, true);
                    return;
                }
                // The preset pick from getSunColumnsX stands in when there is no loc city at all.
                if (columnsBean != null) {
                    //定位失败情况下，取后台给定的默认定位区的栏目
                    Logger2.log("location","locCity为空，定位失败，取接口返回的默认定位区的栏目："+columnsBean.toString());
                    if (!autoLocate) {
                        ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                    }
                    ColumnCache.getInstance().columns.remove(autoLocationColumnIndex);
                    NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                    newColumn.columnStyle="新闻";
                    ColumnCache.getInstance().columns.add(autoLocationColumnIndex, newColumn);
                    if (autoLocate || autoLocationColumnIndex == 0 || (hasPendingColumn && pendingColumnIndex == autoLocationColumnIndex)) {
                        currentColumn = ColumnCache.getInstance().columns.get(autoLocationColumnIndex);
                        onColumnSelected(newColumn, currentIndex);
                    }
                    initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                }
                return;
            }


            // The second pass also failed: the first entry is used, and its id becomes the
            // location id even under autoLocate.
            if (useLocCity && ReaderApplication.homeCurrentLocationId <= 0) {
                // 使用locCity也没定位成功，默认使用第一个栏目

                ColumnClassifyResponse.ColumnsBean columnsBean = columnsBeenList.get(0);
                ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                ColumnCache.getInstance().columns.remove(autoLocationColumnIndex);
                NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                newColumn.columnStyle="新闻";
                ColumnCache.getInstance().columns.add(autoLocationColumnIndex, newColumn);
                if ((hasPendingColumn && pendingColumnIndex == autoLocationColumnIndex)) {
                    currentColumn = ColumnCache.getInstance().columns.get(autoLocationColumnIndex);
                    onColumnSelected(newColumn, currentIndex);
                }
                initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                return;
            }

        } else {
            // Nothing to match against: the parent column itself fills the location slot as 新闻.
            ColumnCache.getInstance().columns.remove(autoLocationColumnIndex);
            NewColumn newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(columnBean);
            newColumn.columnStyle="新闻";
            ColumnCache.getInstance().columns.add(autoLocationColumnIndex, newColumn);
            if (autoLocate || autoLocationColumnIndex == 0 || (hasPendingColumn && pendingColumnIndex == autoLocationColumnIndex)) {
                currentColumn = ColumnCache.getInstance().columns.get(autoLocationColumnIndex);
                onColumnSelected(newColumn, currentIndex);
            }
            initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
        }
    }





    // 刷新底部导航栏目
    public final void initBottomNavigation(ArrayList<NewColumn> newColumns, int selectedId) {
        // Rebuilds the bottom bar. The user tab is inserted first through initBottomUserTab, which
        // also stores the list in ColumnCache. Old views and icon lists are cleared, and one item
        // per column, up to five, is inflated, coloured, wired to setTabClickListener and sized. A
        // single column hides the bar; six columns give five tabs.
        ArrayList<NewColumn> columnsBottom = initBottomUserTab(newColumns, currentColumnId, secondTabType);
        if (llHomeBottomNavigationBottom != null && llHomeBottomNavigationBottom.getChildCount() > 0) {
            llHomeBottomNavigationBottom.removeAllViews();
        }
        if (bottomIconViews != null && bottomIconViews.size() > 0) {
            bottomIconViews.clear();
        }
        if (bottomTitleViews != null && bottomTitleViews.size() > 0) {
            bottomTitleViews.clear();
        }
        // menuSize is capped at five; the null check only guards the size read, and the loop below
        // needs the list.
        int menuSize = 5;
        if (null != columnsBottom && columnsBottom.size() <= menuSize) {
            menuSize = columnsBottom.size();
        }

        for (int i = 0; i < menuSize; i++) {
            RelativeLayout rl_item = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.home_navigation_bottom_item, llHomeBottomNavigationBottom, false);
            final NewColumn column = columnsBottom.get(i);
            RelativeLayout llNews = ButterKnife.findById(rl_item, R.id.ll_navigation_bottom_item_news);
            final ImageView imgIcon = ButterKnife.findById(rl_item, R.id.img_navigation_bottom_item_icon);
            final TextView tvTitle = ButterKnife.findById(rl_item, R.id.tv_navigation_bottom_item_title);

            updateColumnTab(column, imgIcon, tvTitle, selectedId == i);

            setTabClickListener(llNews, i, column);
            bottomIconViews.add(imgIcon);
            bottomTitleViews.add(tvTitle);
            float rlMenuHeight = 52;
            // The user tab uses the publish layout when the user tab is enabled and hasMineTab is
            // set. Other columns use it when colNaviType is "2".
            if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                setupBottomTabLayout(rlMenuHeight, llNews, imgIcon, menuSize, "1".equals(currentColumnId) && hasMineTab);
            } else {
                boolean isPublishColumn = false;
                if (null != column && column.colNaviType != null
                        && "2".equals(column.colNaviType)) {
                    isPublishColumn = true;
                }
                setupBottomTabLayout(rlMenuHeight, llNews, imgIcon, menuSize, isPublishColumn);
            }
            llHomeBottomNavigationBottom.addView(rl_item);
            // Selection is set on the child just added, whose index equals i because the bar was
            // emptied first.
            llHomeBottomNavigationBottom.getChildAt(i).setSelected(selectedId == i);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }
        // One column needs no navigation, so the bar is hidden after the loop made it visible.
        if (columnsBottom.size() == 1) {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }
    /**
     * The same rebuild without inserting a user tab: the list is used as given. When interaction
     * reports a pending tipoff or politics reply, the 个人中心 tab shows its red dot, moved to 10 dp
     * from the top with no right margin when hasMineTab is set.
     */
    public final void initBottomNavigationWithRedDot(ArrayList<NewColumn> newColumns, int selectedId, AccountBaseInfo.InteractionEntity interaction) {
        if (llHomeBottomNavigationBottom != null && llHomeBottomNavigationBottom.getChildCount() > 0) {
            llHomeBottomNavigationBottom.removeAllViews();
        }
        if (bottomIconViews != null && bottomIconViews.size() > 0) {
            bottomIconViews.clear();
        }
        if (bottomTitleViews != null && bottomTitleViews.size() > 0) {
            bottomTitleViews.clear();
        }
        int menuSize = 5;
        if (null != newColumns && newColumns.size() <= menuSize) {
            menuSize = newColumns.size();
        }
        for (int i = 0; i < menuSize; i++) {
            RelativeLayout rl_item = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.home_navigation_bottom_item, llHomeBottomNavigationBottom, false);
            final NewColumn column = newColumns.get(i);
            RelativeLayout llNews = ButterKnife.findById(rl_item, R.id.ll_navigation_bottom_item_news);
            final ImageView imgIcon = ButterKnife.findById(rl_item, R.id.img_navigation_bottom_item_icon);
            final TextView tvTitle = ButterKnife.findById(rl_item, R.id.tv_navigation_bottom_item_title);
            final ImageView bottom_red_dot = ButterKnife.findById(rl_item, R.id.bottom_red_dot);

            updateColumnTab(column, imgIcon, tvTitle, selectedId == i);

            setTabClickListener(llNews, i, column);
            bottomIconViews.add(imgIcon);
            bottomTitleViews.add(tvTitle);

            // 有反馈回复时在个人中心栏目显示红点提示
            if (interaction != null && (interaction.getTipoffReply() == 1 || interaction.getPoliticsReply() == 1)) {
                // Only the 个人中心 item gets the dot. With a pending reply the other items keep the
                // dot visibility of their layout.
                if (column.columnStyle.equalsIgnoreCase("个人中心")) {
                    bottom_red_dot.setVisibility(View.VISIBLE);
                    if (hasMineTab) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottom_red_dot.getLayoutParams();
                        params.topMargin = ScreenUtils.dp2px(mContext, 10);
                        params.rightMargin = ScreenUtils.dp2px(mContext, 0);
                        bottom_red_dot.setLayoutParams(params);
                    }

                }


            } else {
                // Without a pending reply each item's dot is hidden explicitly.
                bottom_red_dot.setVisibility(View.GONE);
            }

            float rlMenuHeight = 52;
            if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                setupBottomTabLayout(rlMenuHeight, llNews, imgIcon, menuSize, "1".equals(currentColumnId) && hasMineTab);
            } else {
                boolean isPublishColumn = false;
                if (null != column && column.colNaviType != null
                        && "2".equals(column.colNaviType)) {
                    isPublishColumn = true;
                }
                setupBottomTabLayout(rlMenuHeight, llNews, imgIcon, menuSize, isPublishColumn);
            }
            llHomeBottomNavigationBottom.addView(rl_item);
            llHomeBottomNavigationBottom.getChildAt(i).setSelected(selectedId == i);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }
        // As in initBottomNavigation, a single column hides the bar.
        if (newColumns.size() == 1) {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    // 底部导航布局适配
    public final void setupBottomTabLayout(float rlMenuHeight, RelativeLayout llNews, ImageView imgIcon, int menuSize, boolean isPublishColumn) {
        //初始化布局
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // 获取屏幕宽
        int screenWidth = dm.widthPixels;
        // 单个item平均分配的宽
        int eachItemWidth = 0;
        // Splits the screen width evenly among menuSize tabs, and normal tabs get that width at
        // full height. A publish column gets zero width with weight 1, a height of rlMenuHeight
        // dp, side margins that centre a rlMenuHeight-wide square in its share, and a 60×44 dp
        // icon 10 dp from the top. Example at 1080 px, density 3, five tabs: share 216 px, margin
        // (216 - 156) / 2 = 30 px.
        int margin = 0;

        // A menuSize of 0 leaves the width and margin at 0 instead of dividing by zero.
        if (menuSize != 0) {
            eachItemWidth = screenWidth / menuSize;
            margin = (int) ((eachItemWidth - ViewUtils.dp2px(this, rlMenuHeight)) * 0.5);
        }

        LinearLayout.LayoutParams paramsTab;
        // The publish item does not clip its children, so its taller icon can reach past the
        // item's bounds.
        if (isPublishColumn) {
            int CENTER_PUBLISH_WIDTH = ViewUtils.dp2px(this, 0F);
            int CENTER_PUBLISH_HEIGHT = ViewUtils.dp2px(this, rlMenuHeight);
            paramsTab = new LinearLayout.LayoutParams(
                    CENTER_PUBLISH_WIDTH,
                    CENTER_PUBLISH_HEIGHT, 1.0f);
            paramsTab.setMargins(margin, 0, margin, 0);
            llNews.setClipChildren(false);
            llNews.setLayoutParams(paramsTab);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                llNews.setBackground(getResources().getDrawable(R.drawable.selector_home_bottom_up_bg));
            }

            RelativeLayout.LayoutParams paramsIcon = new RelativeLayout.LayoutParams(
                    ViewUtils.dp2px(this, 60F),
                    ViewUtils.dp2px(this, 44F));
            paramsIcon.setMargins(0, ViewUtils.dp2px(this, 10F), 0, 0);
            paramsIcon.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imgIcon.setLayoutParams(paramsIcon);

        } else {
            // Normal items get the even share and the plain selector background on API 16+.
            paramsTab = new LinearLayout.LayoutParams(
                    eachItemWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            llNews.setLayoutParams(paramsTab);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                llNews.setBackground(getResources().getDrawable(R.drawable.selector_home_bottom_bg));
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home;
    }

    /**
     * The home screen uses the drawer and shows neither a back button nor a hidden navigation bar;
     * these answers configure the base activity.
     */
    public boolean hasNavigationDrawer() {
        return true;
    }


    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    @Override
    public boolean shouldHideNavigationBar() {
        return false;
    }

    public boolean isImmersive() {
        return false;
    }





    /**
     * Loads one tab's icon and styles its title. With news_tab_style 1, non-user tabs use imgUrl
     * when selected and imgUrlUncheck otherwise. In the other case the user tab uses
     * selectedHeadImg and ucTabUncheckIcon, and the other columns use imgUrl for both states.
     * Blank URLs fall back to bundled drawables, and gray mode desaturates the loaded icon.
     */
    public final void updateColumnTab(NewColumn column, final ImageView ivTabItem, TextView tvTabTitle, boolean selectState) {
        if (getResources().getInteger(R.integer.news_tab_style) ==1 && !"个人中心".equalsIgnoreCase(column.columnStyle)) {
            //使用选中、未选中图标
            String curIconUrl = "";
            String unCurIconUrl = "";
            // Only the unselected state can use imgUrlUncheck; the selected icon is imgUrl in both
            // branches.
            if (selectState) {
                unCurIconUrl = column.imgUrl;
                curIconUrl=column.imgUrl;
            } else {
                unCurIconUrl = getResources().getInteger(R.integer.news_tab_style)==1? column.imgUrlUncheck: column.imgUrl;
                curIconUrl=column.imgUrl;
            }
            if(selectState){
                Glide.with(mContext)
                        .load(StringUtils2.isBlank(curIconUrl) ? R.drawable.bottom_new_normal : curIconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ivTabItem.setImageDrawable(resource);
                        if (appTheme.themeGray == 1) {
                            GrayUtils.setGray(ivTabItem);
                        }
                    }

                });


            }else{
                Glide.with(mContext)
                        .load(StringUtils2.isBlank(unCurIconUrl) ? R.drawable.bottom_new_normal : unCurIconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ivTabItem.setImageDrawable(resource);
                        if (appTheme.themeGray == 1) {
                            GrayUtils.setGray(ivTabItem);
                        }
                    }

                });

            }

        } else {
            //个人中心栏目
            String finalSelected;
            String finalUnSelected;
            // The user tab's icons come from config, not from the column.
            if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                finalSelected = selectedHeadImg;
                finalUnSelected = ucTabUncheckIcon;
            } else {
                finalSelected = column.imgUrl;
                finalUnSelected = column.imgUrl;

            }
            //选中状态回调
            if (selectState) {
                Glide.with(mContext)
                        .load(StringUtils2.isBlank(finalSelected) ? ("个人中心".equalsIgnoreCase(column.columnStyle) ? (getResources().getInteger(R.integer.news_head_icon_style)==1? R.drawable.icon_tab_user_select_new:R.drawable.icon_tab_user_selected) : R.drawable.bottom_new_normal) : finalSelected)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ivTabItem.setImageDrawable(resource);
                        if (appTheme.themeGray == 1) {
                            GrayUtils.setGray(ivTabItem);
                        }
                    }

                });
            } else {
                Glide.with(mContext)
                        .load(StringUtils2.isBlank(finalUnSelected) ? ("个人中心".equalsIgnoreCase(column.columnStyle) ? (getResources().getInteger(R.integer.news_head_icon_style)==1? R.drawable.icon_tab_user_nomal_new:R.drawable.icon_tab_user_nomal) : R.drawable.icon_tab_user_nomal_new) : finalUnSelected)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ivTabItem.setImageDrawable(resource);
                        if (appTheme.themeGray == 1) {
                            GrayUtils.setGray(ivTabItem);
                        }
                    }

                });
            }
        }
        //是否显示text

        boolean isMineTab = "个人中心".equalsIgnoreCase(column.columnStyle) ? true:false;
        // With the user tab enabled and hasMineTab set, the user tab hides its title. Publish
        // columns (colNaviType "2") hide theirs too.
        if(isMineTab){
            if ("1".equals(currentColumnId)) {
                tvTabTitle.setVisibility(hasMineTab ? View.GONE : View.VISIBLE);
            } else {
                tvTabTitle.setVisibility(View.VISIBLE);
            }
        }else{
            if (column != null && column.colNaviType != null && ("2".equals(column.colNaviType))) {
                tvTabTitle.setVisibility(View.GONE);
            } else {
                tvTabTitle.setVisibility(View.VISIBLE);
            }

        }

        // The column name is the title in every case, even when the title is hidden.
        tvTabTitle.setText(column.columnName);
        int textColor;
        if (selectState) {
            //选中色
            textColor= screenThemeColor;
        } else {
           // Unselected titles use R.color.gray. Selected titles use screenThemeColor.
           textColor=getResources().getColor(R.color.gray);
        }
        tvTabTitle.setTextColor(textColor);
    }

    /**
     * Tap order matters. currentIndex is set, updateBottomTabs rebuilds the header and tab styles
     * for it, currentColumn is set, and onColumnSelected shows the column. setToolBarShowContent
     * inside reads currentColumn, so it must be set before the selection.
     */
    public final void setTabClickListener(RelativeLayout container, final int index, final NewColumn column) {
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = index;
                selectTab(HomeActivity.this,currentIndex);
                setCurrentColumn(HomeActivity.this, column);
                selectColumn(HomeActivity.this,column, currentIndex);

            }
        });
    }

    /**
     * The presenters' loading and error callbacks have no effect on this screen. Column-load
     * errors show only through layoutError in loadAllColumns.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }


    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }


    /**
     * Drawer item selection has no effect here; the drawer fragment handles its own items.
     */
    public void onNavigationDrawerItemSelected(int position) {

    }

    /**
     * Remembers the entry, and only on tab 0 with a positive message id shows the button. A blank
     * image leaves hasWxMsg false, while a non-blank one is loaded into the button, grayed in gray
     * mode, and sets hasWxMsg.
     */
    public final void showWxMsg(HomeWxResponse.WxListEntity entry) {
        wxActivityEntry = entry;
        if (wxActivityEntry.getWxMsgID() > 0 && currentIndex == 0) {
            imgWxHomeMsg.setVisibility(View.VISIBLE);
            if (StringUtils2.isBlank(entry.getWxMsgImg())) {

                hasWxMsg = false;
            } else {
                hasWxMsg = true;
                Glide.with(mContext)
                        .load(entry.getWxMsgImg())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgWxHomeMsg);
                if (appTheme.themeGray == 1) {
                    GrayUtils.setGray(imgWxHomeMsg);
                }
            }
        }
    }


    /**
     * Downloads to the given file name and skips blank URLs. Only toolbar_image.jpg is acted on:
     * on success the UI thread decodes it, tints it grey in gray mode, applies it when tab 0 is
     * showing, and updates isDayMode and the stored theme_top_bg. Failures are only logged.
     */
    public final void downloadBitmap(String imgHttp, final String imgName) {
        if (!StringUtils2.isBlank(imgHttp)) {
            RequestManager.getInstance().downloadFile(imgHttp, imgName, new ResultCallback<Object>() {
                @Override
                public void onSuccess(final Object resp) {
                    Logger2.info(TAG, TAG+"-downLoadBitmap-onSuccess:"+resp);
                    // The success callback may arrive off the main thread, so the view work is
                    // posted with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (imgName.equals("toolbar_image.jpg") && resp != null) {
                                Logger2.info(TAG,TAG+"-downLoadBitmap-onSuccess-toolbar_img.png-:"+resp);

                                Bitmap toolbarBitmap =BitmapUtils.decodeRotatedFile(AppPaths.rootDir+"/toolbar_image.jpg") ;
                                if (appTheme.themeGray == 1) {
                                    toolbarBitmap =BitmapUtils.tintBitmap(toolbarBitmap, getResources().getColor(R.color.one_key_grey));
                                }
                                if (currentIndex == 0) {
                                    setToolbarBackground(toolbarBitmap);
                                }
                                if (mCache != null && !StringUtils2.isBlank(appTheme.themTopBg)) {
                                    // A missing or different stored value means a new background:
                                    // the value is stored and isDayMode cleared. The same value
                                    // sets isDayMode.
                                    if (StringUtils2.isBlank(mCache.getAsString("theme_top_bg")) ||
                                            !mCache.getAsString("theme_top_bg").equals(appTheme.themTopBg)) {
                                        isDayMode = false;
                                        mCache.put("theme_top_bg", appTheme.themTopBg);
                                    } else {
                                        isDayMode = true;
                                    }
                                }
                            }
                        }
                    });

                }

                @Override
                public void onFailure(Object resp) {
                    Logger2.info(TAG,TAG + "-downLoadBitmap-onFail:" + resp);
                }

                @Override
                public void onStart() {

                }


            });
        }
    }



    /**
     * Layers the bitmap over a screenThemeColor fill. LayerDrawable draws the array in order, so
     * transparent parts of the image show the theme colour.
     */
    public final void setToolbarBackground(Bitmap bm) {
        //设置背景色
        ShapeDrawable colorLayer = new ShapeDrawable();
        colorLayer.getPaint().setStyle(android.graphics.Paint.Style.FILL);
        colorLayer.getPaint().setColor(screenThemeColor);
        BitmapDrawable bitmapLayer = new BitmapDrawable(bm);
        Drawable[] array = {colorLayer, bitmapLayer};
        LayerDrawable layerDrawable = new LayerDrawable(array);
        homeToolbar.setBackgroundDrawable(layerDrawable);
        //自定义toolbar高度加上状态栏高度
        int toolbarHeight = ViewUtils.dp2px(this, 46f) + statusBarHeight;
        // The height is 46 dp plus the status bar, matching updateToolbarBackground, so switching
        // between the image and the solid fill keeps the size.
        ViewUtils.setViewHeight(homeToolbar, toolbarHeight);
    }

}
