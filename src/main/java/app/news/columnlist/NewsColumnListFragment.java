/*
 * Shows one news column as a pull-to-refresh, load-more list with a search bar header, an optional
 * location bar header and inline video players. initArguments reads the column and style settings.
 * initViews then either asks LocationPresenter for the sub columns, for a column opened from
 * "bottom_tab", so that getSunColumnsX can pick a child column first, or calls setupListView
 * directly. setupListView builds a NewsListPresenter, which reports back through filterColumns,
 * onDataLoaded, appendData and setHasMoreData; these fill newColumns and dataList, and bindAdapter
 * shows them through a SubAdapter when listStyle is 1 or 2 and through a NewsAdapter otherwise.
 * EventBus handlers, lifecycle callbacks and scroll checks refresh or scroll the list, and
 * release, pause or go full screen with the adapters' players.
 */
package app.news.columnlist;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.view.Gravity;
import android.widget.TextView;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.bean.RecSubColumn;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.home.ui.LocationActivityK;
import com.galvovex.changchunjiazhihui.home.ui.adapter.NewsAdapter;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.search.ui.SearchNewsActivity;
import com.galvovex.changchunjiazhihui.subscribe.adapter.SubAdapter;
import com.galvovex.changchunjiazhihui.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.galvovex.changchunjiazhihui.widget.LocationBar;
import com.galvovex.changchunjiazhihui.widget.SearchBar;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.wang.avi.AVLoadingIndicatorView;

import app.ui.base.BaseFragment;
import app.base.BaseListFragment;
import app.common.CityUtils;
import app.common.NetworkUtils;
import app.common.ScreenUtils;
import app.common.StringUtils2;
import app.db.RecHelper;
import app.base.presenter.BasePresenter;
import app.feedback.upload.LocationPresenter;
import app.feedback.upload.NewsListPresenter;
import app.home.listener.DrawerListener;
import app.feedback.view.NewsListView;
import app.util.AppEvents;
import app.util.ArticleParser;
import media.reader.support.util.Logger;
import lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新闻栏目列表页
 */
public class NewsColumnListFragment extends BaseListFragment implements NewsListView, BaseListFragment.ListLoadListener, DrawerListener {

    /**
     * Adapter used when listStyle is neither 1 nor 2; bindAdapter creates it on the first bind,
     * and refreshColumn sets it back to null so the next bind builds a new one.
     */
    public NewsAdapter newsAdapter = null;
    public ListViewOfNews newsListView;
    public SearchBar searchBar;
    public LocationBar locationBar;
    public Column column = null;
    public Column childColumn = null;

    public LinearLayout noDataLayout;
    public TextView noDataText;
    public ImageView noDataImage;

    /**
     * Adapter used when listStyle is 1 or 2; it has the same lifecycle as newsAdapter.
     */
    public SubAdapter subAdapter = null;
    /**
     * Local article store used by recommend columns; it is re-created and recounted in
     * setupListView, onMyRefresh and onDataLoaded, and loadLocalPage reads it from the end.
     */
    public RecHelper articleCache;
    /**
     * Null until setupListView runs; every call site casts it to NewsListPresenter.
     */
    public BasePresenter presenter;

    /**
     * lastDocId, pageCount and pageOffset come from setHasMoreData and feed loadNextPage, where a
     * pageCount of 0 stops paging; the initial -1 lets the first load-more through.
     * cachedArticleCount is the number of cached rows not yet shown and counts down in
     * loadLocalPage.
     */
    public int lastDocId = 0, pageCount = -1, pageOffset = 0, cachedArticleCount;
    /**
     * Rows on screen, each a map of string fields such as fileID, recID or recSubs. onDataLoaded
     * replaces the contents, appendData adds to them and refreshColumn clears them.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    /**
     * Sub columns kept by filterColumns; bindAdapter, updateAdapterView and refreshColumn hand
     * this list to the adapter's columns field.
     */
    public ArrayList<NewColumn> newColumns = new ArrayList<>();
    public boolean showSearchBar = false;
    /**
     * Holds the list and is visible in normal mode; setFullScreen hides it while a video is full
     * screen.
     */
    public FrameLayout fullScreenContainer;
    /**
     * Host for the video player while full screen; it is shown only in that mode.
     */
    public RelativeLayout playerContainer;
    /**
     * The player that setFullScreen moved into playerContainer; it is handed back to the adapter
     * on leaving full screen and destroyed in onDestroy.
     */
    public AliyunVodPlayerView playerView;
    /**
     * Lower bound in window pixels for a visible video cell; it is set in initViews and checked in
     * the scroll listener.
     */
    public int screenHeightOffset;
    public AVLoadingIndicatorView loadingIndicator;

    public boolean isLocalStyle = false;// 是否本地栏目

    /**
     * Runs the delayed search bar hide that setupListView posts.
     */
    public Handler handler = new Handler();

    public String clientId;// 个推
    public String userId;// 用户id

    public boolean isRecommendStyle = false;//是否推荐栏目

    public boolean foundSelectedColumn = false;//底部的某个子栏目被选中后，就应该优先级最高
    public boolean foundSelectedChild = false;//标记是否在底部栏目里有当前选中的子栏目

    /**
     * Index of the HomeActivity tab that was current when initViews ran; it stays 0 in other
     * activities. listenerColumSwitch and PlayerSwitch compare it with the tab being shown.
     */
    public int homeTabIndex;

    /**
     * Only the value 0 of topCount has an effect: it makes bindAdapter give the adapters 0 top
     * items whatever the computed count.
     */
    public int headStyle, listStyle, topCount = -1;//headStyle，listStyle头条流和列表流的样式   topCount 是否置头部为0
    public String clickFrom;
    //所在fragment的的index,用于跟viewpager适配去区分视频
    public int pageIndex;
    /**
     * The application context doubles as the theme holder for gray mode and the theme color.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * A missing "topStyle" or "listStyle" falls back to the integer resources, a missing
     * "TopCount" leaves topCount at -1, and a missing "searchbar" reads as false.
     */
    @Override
    public void initArguments(Bundle arguments) {
        //获取栏目
        column = (Column) arguments.getSerializable("column");
        if (arguments.containsKey("childColumn")) {
            //获取底部被选中的栏目
            childColumn = (Column) arguments.getSerializable("childColumn");
        }
        showSearchBar = arguments.getBoolean("searchbar");
        if (arguments.containsKey("clickFrom")) {
            clickFrom = arguments.getString("clickFrom");
        }
        if (arguments.containsKey("topStyle")) {
            headStyle = arguments.getInt("topStyle");
        } else {
            headStyle = getResources().getInteger(R.integer.news_head_style);
        }
        if (arguments.containsKey("listStyle")) {
            listStyle = arguments.getInt("listStyle");
        } else {
            listStyle = getResources().getInteger(R.integer.news_list_style);
        }
        if (arguments.containsKey("TopCount")) {
            topCount = arguments.getInt("TopCount");
        }
        if (arguments.containsKey("fragmentIndex")) {
            pageIndex = arguments.getInt("fragmentIndex");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_column_list_fragment;
    }

    @Override
    public void initViews() {
        super.initViews();
        // A fragment that is already detached gets no views, no EventBus registration and no
        // loading.
        if (isDetached()) {
            return;
        }
        //注册EventBus
        EventBus.getDefault().register(this);
        // The subscriber methods are sticky, so pending events are delivered during register
        // above, before newsListView, the adapters and the presenter are set. The null checks on
        // newsListView and the adapters in those handlers cover this case.
        if (rootView == null) {
            // Falls back to inflating the layout here when the base class has not set rootView.
            this.rootView = LayoutInflater.from(context).inflate(R.layout.news_column_list_fragment, null);
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        //计算屏幕高度
        screenHeightOffset = ScreenUtils.getScreenHeight(context) + (ScreenUtils.getScreenHeight(context) - display.getHeight());
        newsListView = (ListViewOfNews) rootView.findViewById(R.id.newslist_fragment);

        fullScreenContainer = (FrameLayout) rootView.findViewById(R.id.fl_newslist_fragment);

        playerContainer = (RelativeLayout) rootView.findViewById(R.id.rl_newslist_fragment);

        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.av_newslist_fragment);

        //初始化控件
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.no_data);
        noDataText = (TextView) rootView.findViewById(R.id.no_data_text);
        noDataImage = (ImageView) rootView.findViewById(R.id.iv_no_net);
        // Gray mode sets the saturation to 0, which renders the no-network image in gray, and it
        // paints both loading indicators gray. Otherwise both take the theme color, which
        // Color.parseColor must be able to parse.
        if (themeData.themeGray == 1) { // 判断是否开启灰色模式
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
            noDataImage.setColorFilter(colorFilter);
            newsListView.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            loadingIndicator.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            loadingIndicator.setIndicatorColor(Color.parseColor(themeData.themeColor));
            newsListView.setLoadingColor(Color.parseColor(themeData.themeColor));
        }

        if (getActivity() instanceof HomeActivity) {
            // Remembers the home tab this list lives on, for comparison when tabs switch.
            homeTabIndex = ((HomeActivity) getActivity()).currentIndex;
        }
        setupScrollDetector();

        //判断是否需要改变tab样式
        // A bottom-tab column defers list setup. The sub columns are fetched first, and
        // getSunColumnsX calls setupListView once a child column is chosen. Every other entry
        // point builds the list right away.
        if (clickFrom != null && !clickFrom.equals("") && clickFrom.equals("bottom_tab")) {
            // The sub column JSON comes back through getSunColumnsX, which picks a child column
            // and then calls setupListView.
            new LocationPresenter(this).loadSunColumns("" + column.columnId);
        } else {
            //底部tab不需要更换样式直接设置list数据
            setupListView();
        }

    }

    /**
     * 设置滚动监听,向上滚动和向下滚动
     */
    public final void setupScrollDetector() {
        // Only a list inside NewsViewPagerFragment drives the parent's location button. Scrolling
        // down or reaching the bottom hides the button, scrolling up or reaching the top shows it,
        // and this happens only when the parent has isHomeLocation set.
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment parentFragment = (NewsViewPagerFragment) getParentFragment();
            newsListView.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
                @Override
                public void onScrollDown() {
                    if (parentFragment != null && parentFragment.isHomeLocation) {
                        parentFragment.setLocationButtonVisible(false);
                    }
                }

                @Override
                public void onScrollUp() {
                    if (parentFragment != null && parentFragment.isHomeLocation) {
                        parentFragment.setLocationButtonVisible(true);
                    }
                }

                @Override
                public void onScrollToTop() {
                    if (parentFragment != null && parentFragment.isHomeLocation) {
                        parentFragment.setLocationButtonVisible(true);
                    }
                }

                @Override
                public void onScrollToBottom() {
                    if (parentFragment != null && parentFragment.isHomeLocation) {
                        parentFragment.setLocationButtonVisible(false);
                    }
                }
            });
        }
    }

    /**
     * Every orientation other than portrait, landscape included, is treated as full screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //newConfig.orientation==1是竖屏，2是横屏
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * 设置列表页的全屏逻辑，包括是否能滑动，滑动处理等等
     *
     * @param normal
     */
    public final void setFullScreen(boolean normal) {
        //隐藏或显示底部的tab
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setTabViewVisible(normal);
        } else if (getActivity() instanceof VideoListFragmentActivity) {
            ((VideoListFragmentActivity) getActivity()).setTabViewVisible(normal);
            ((VideoListFragmentActivity) getActivity()).changeFullFlag(!normal);
        } else if (getActivity() instanceof NewsColumnListActivity) {
            ((NewsColumnListActivity) getActivity()).hideShowFullScreenViews(normal);
            ((NewsColumnListActivity) getActivity()).changeFullFlag(!normal);
        }
        // Either adapter's player can be moved, and when both have one, both blocks run. Going
        // full screen detaches the player from its list cell by clearing that parent, remembers it
        // in playerView and puts it into playerContainer. Going back clears playerContainer and
        // gives playerView back to the adapter.
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (normal) {
                // An empty container means nothing was moved out, so nothing is handed back to the
                // adapter.
                if (playerContainer.getChildCount() > 0) {
                    playerContainer.removeAllViews();
                    newsAdapter.setPlayerView(playerView);
                }
            } else {
                AliyunVodPlayerView videoPlayer = newsAdapter.getPlayerView();
                ViewGroup currentParent = (ViewGroup) videoPlayer.getParent();
                //将视频从parent里面移除
                currentParent.removeAllViews();
                // Must be stored before the return path runs, because leaving full screen
                // re-attaches playerView.
                playerView = videoPlayer;
                playerContainer.removeAllViews();
                playerContainer.addView(videoPlayer);
            }
            // In normal mode the list container is visible and the player container is gone; full
            // screen swaps them. Player gestures are turned on only in full screen.
            fullScreenContainer.setVisibility(normal ? View.VISIBLE : View.GONE);
            playerContainer.setVisibility(normal ? View.GONE : View.VISIBLE);
            newsAdapter.getPlayerView().setScreenMode(normal ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(normal ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().updateScreenShow();
            newsAdapter.getPlayerView().setOpenGesture(!normal);
            // Keeps the player container drawn above the list container in the shared parent.
            playerContainer.bringToFront();
        }

        if (subAdapter != null && subAdapter.getBigPlayer() != null) {
            if (normal) {
                if (playerContainer.getChildCount() > 0) {
                    playerContainer.removeAllViews();
                    subAdapter.attachPlayer(playerView);
                }
            } else {
                AliyunVodPlayerView videoPlayer = subAdapter.getBigPlayer();
                ViewGroup currentParent = (ViewGroup) videoPlayer.getParent();
                //将视频从parent里面移除
                currentParent.removeAllViews();
                playerView = videoPlayer;
                playerContainer.removeAllViews();
                playerContainer.addView(videoPlayer);
            }
            fullScreenContainer.setVisibility(normal ? View.VISIBLE : View.GONE);
            playerContainer.setVisibility(normal ? View.GONE : View.VISIBLE);
            subAdapter.getBigPlayer().setScreenMode(normal ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapter.getBigPlayer().getmControlView().setScreenModeStatus(normal ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapter.getBigPlayer().updateScreenShow();
            subAdapter.getBigPlayer().setOpenGesture(!normal);
            playerContainer.bringToFront();
        }
    }

    @Override
    public void loadData() {
        // Only logs; the first page is requested by setupListView through loadFirstPage.
        Logger.i(BaseFragment.TAG, BaseFragment.TAG + "-onFirstUserVisible-");
    }

    @Override
    public void onLazyResume() {
        // column must already be set by initArguments, since its name is logged.
        Logger.i(BaseFragment.TAG, BaseFragment.TAG + "-onUserVisible-" + this.column.getColumnName());
        if (newsAdapter != null) {
            newsAdapter.startQuickMarquee();
        }
        if (subAdapter != null) {
            subAdapter.startQuickMarquee();
        }
    }

    /**
     * Hiding the page releases any big player in either adapter.
     */
    @Override
    public void onLazyPause() {
        Logger.i(BaseFragment.TAG, BaseFragment.TAG + "-onUserInvisible-");
        //fragment隐藏，关闭播放器
        if (newsAdapter != null) {
            newsAdapter.releaseBigPlayer();
        }
        if (subAdapter != null) {
            subAdapter.releaseBigPlayer();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.i(BaseFragment.TAG, BaseFragment.TAG + "-onHiddenChanged-" + hidden);
    }

    /**
     * Called from initViews or, for bottom tabs, from getSunColumnsX once childColumn is set. It
     * decides local and recommend modes from column.columnStyle, builds the presenter and requests
     * the first page, and it attaches the scroll listener and the header bars. A child column with
     * a news, news icon or life style replaces the parent as the column the presenter loads.
     */
    public void setupListView() {

        // 如果当前栏目支持本地
        if (column != null && column.columnStyle != null && "本地".equalsIgnoreCase(column.columnStyle)) {
            //开启本地模式
            isLocalStyle = true;
        } else {
            //关闭本地模式
            isLocalStyle = false;
        }

        if ((column != null && column.columnStyle != null) && column.columnStyle.equals("推荐")) {
            //开启推荐模式
            isRecommendStyle = true;
        } else {
            isRecommendStyle = false;
        }

        //获取个推id
        clientId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
        //用户id
        if (loadAccount() != null) {
            // A logged-out user gets an empty user id; the push client id and user id are passed
            // only to the recommend presenter.
            userId = "" + loadAccount().getUid();
        } else {
            userId = "";
        }

        // 根据是否推荐栏目创建不同的presenter
        if (isRecommendStyle) {
            //如果子栏目是新闻、新闻icon或生活样式就使用子栏目
            if (childColumn != null && (childColumn.columnStyle.equals("新闻") || childColumn.columnStyle.equals("新闻icon")
                    || childColumn.columnStyle.equals("生活"))) {
                // 创建新闻列表presenter
                presenter = new NewsListPresenter(context, this, childColumn, isRecommendStyle, clientId, userId, application);
            } else {
                // 创建新闻列表presenter
                presenter = new NewsListPresenter(context, this, column, isRecommendStyle, clientId, userId, application);
            }
        } else {
            //如果子栏目是新闻、新闻icon或生活样式就使用子栏目
            if (childColumn != null && (childColumn.columnStyle.equals("新闻") || childColumn.columnStyle.equals("新闻icon")
                    || childColumn.columnStyle.equals("生活"))) {
                // 创建新闻列表presenter
                presenter = new NewsListPresenter(context, this, childColumn, application);
            } else {
                // 创建新闻列表presenter
                presenter = new NewsListPresenter(context, this, column, application);
            }
        }

        // The first page is requested here, and its rows come back through onDataLoaded,
        // appendData and setHasMoreData.
        presenter.loadFirstPage();
        articleCache = new RecHelper(context);
        try {
            // A failed count leaves cachedArticleCount at its previous value (0 on the first run),
            // and a count of 0 makes loadLocalPage only hide the footer.
            cachedArticleCount = articleCache.queryTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //监听当前页面上下滑状态
        newsListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // isHeaderHidden is true only while a finger drags the list; idle and fling both
                // clear it, so the search bar logic below tells a drag from a fling.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        isHeaderHidden = false;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        isHeaderHidden = true;
                        break;
                    case SCROLL_STATE_FLING:
                        isHeaderHidden = false;
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Past the first row, a playing video is released once its cell scrolls away. The
                // top cell is off screen when its window y is ≤ 0 or ≥ screenHeightOffset, and the
                // bottom cell when y ≥ screenHeightOffset. For example, with an offset of 2520, a
                // top cell at y = -10 is released.
                if (firstVisibleItem >= 1) {
                    //判断当前newsadapter播放器投是否可见，如果不可见就销毁
                    if (newsAdapter != null && newsAdapter.isPlayerPlaying()) {
                        View topVideoView = newsAdapter.getContentView();
                        if (topVideoView != null) {
                            int[] location = new int[2];
                            topVideoView.getLocationInWindow(location);
                            if (location[1] <= 0 || location[1] >= screenHeightOffset) {
                                newsAdapter.releaseBigPlayer();
                                Logger.d("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }

                        View bottomVideoView = newsAdapter.getCurrentView();
                        if (bottomVideoView != null) {
                            int[] location = new int[2];
                            bottomVideoView.getLocationInWindow(location);
                            if (location[1] >= screenHeightOffset) {
                                newsAdapter.releaseBigPlayer();
                                Logger.d("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }
                    }

                    if (subAdapter != null && subAdapter.isBigVideoPlaying()) {
                        View topVideoView = subAdapter.getTopView();
                        if (topVideoView != null) {
                            int[] location = new int[2];
                            topVideoView.getLocationInWindow(location);
                            if (location[1] <= 0 || location[1] >= screenHeightOffset) {
                                subAdapter.releaseBigPlayer();
                                Logger.d("newsColumnListFragment subAdapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }

                        View bottomVideoView = subAdapter.getBottomView();
                        if (bottomVideoView != null) {
                            int[] location = new int[2];
                            bottomVideoView.getLocationInWindow(location);
                            if (location[1] >= screenHeightOffset) {
                                subAdapter.releaseBigPlayer();
                                Logger.d("newsColumnListFragment subAdapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }
                    }
                }

                // The view tags on the list act as flags that a header bar is currently shown.
                // Scrolled past the first row without dragging, the search bar is hidden once and
                // its tag cleared, and in local mode the location bar is shown once. Dragging at
                // the top shows the search bar again and sets its tag.
                if (firstVisibleItem >= 1) {
                    if (!isHeaderHidden && showSearchBar && newsListView.getTag(R.id.search_bar_id) != null) {
                        Logger.d("====NewsColumnListF==111===", newsListView.getHeaderViewsCount() + "");
                        searchBar.setHomeVisible(false);
                        Logger.d("====NewsColumnListF==666===", newsListView.getHeaderViewsCount() + "");

                        newsListView.setTag(R.id.search_bar_id, null);
                        Logger.d("onScroll", "GONE 3 : " + firstVisibleItem);
                    }

                    if (isLocalStyle && (newsListView.getTag(R.id.location_bar_id)) != null) {
                        locationBar.setHomeVisible(true);
                        newsListView.setTag(R.id.location_bar_id, null);
                    }
                } else {
                    if (isHeaderHidden && showSearchBar) {
                        Logger.d("====NewsColumnListF==222===", newsListView.getHeaderViewsCount() + "");
                        searchBar.setHomeVisible(true);
                        newsListView.setTag(R.id.search_bar_id, searchBar);
                    }
                }
            }
        });

        // Tapping the no-data view hides it and asks the presenter for a fresh first page.
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noDataLayout.setVisibility(View.GONE);
                //调用刷新,加载数据
                ((NewsListPresenter) presenter).refresh();
            }
        });

        // Passes the list to the base class, with this fragment as its ListLoadListener.
        setListView(newsListView, this);
        newsListView.setHeaderDividersEnabled(false);

        // A new search bar is built on each call; tapping it opens search with columnId "0".
        searchBar = new SearchBar(context);
        searchBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("columnId", "0");
                intent.setClass(getContext(), SearchNewsActivity.class);
                getContext().startActivity(intent);
            }
        });

        // The location bar is kept across calls. It is removed before it is added so that a second
        // setupListView does not stack two copies.
        if (locationBar == null)
            locationBar = new LocationBar(context);

        if (isLocalStyle) {
            newsListView.removeHeaderView(locationBar);
            newsListView.addHeaderView(locationBar);
            newsListView.setTag(R.id.location_bar_id, locationBar);
        }

        locationBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, LocationActivityK.class);
                intent.putExtra("cid", "" + column.columnId);
                intent.putExtra("clickFrom", StringUtils2.isEmpty(clickFrom) ? "null" : clickFrom);
                intent.putExtra("selectID", childColumn == null ? 0 : childColumn.columnId);
                // Stores the chosen child id under selectBottomID, or "0" without a child.
                // getSunColumnsX reads that key on the next sub column load to select the same
                // child again.
                cacheStore.putString("selectBottomID", childColumn == null ? "0" : "" + childColumn.columnId);
                context.startActivity(intent);
            }
        });

        // The search bar is added as a header with its tag set. After 2000 ms the runnable hides
        // it, unless the scroll listener already did so and cleared the tag.
        if (showSearchBar) {
            Logger.d("====NewsColumnListF==333===", newsListView.getHeaderViewsCount() + "");
            if (searchBar != null) {
                newsListView.removeHeaderView(searchBar);
            }
            newsListView.addHeaderView(searchBar);
            Logger.d("====NewsColumnListF==555===", newsListView.getHeaderViewsCount() + "");
            newsListView.setTag(R.id.search_bar_id, searchBar);
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    if (newsListView.getTag(R.id.search_bar_id) != null) {
                        Logger.d("====NewsColumnListF==444===", newsListView.getHeaderViewsCount() + "");
                        searchBar.setHomeVisible(false);
                        Logger.d("====NewsColumnListF==777===", newsListView.getHeaderViewsCount() + "");
                        newsListView.setTag(R.id.search_bar_id, null);
                    }
                }
            };
            handler.postDelayed(runnable, 2000);
        }
    }

    /**
     * 初始化列表流
     */
    public final void updateAdapterView() {

        // Refreshes an adapter that already exists, choosing it by listStyle exactly as
        // bindAdapter does. Before the first bind nothing happens, so new rows stay in dataList
        // until bindAdapter runs.
        Logger.i(BaseFragment.TAG, BaseFragment.TAG + "-updateAdapterView-dataLists.size-" + dataList.size());

        if (listStyle == 1 || listStyle == 2) {
            if (null != subAdapter) {
                subAdapter.columns = newColumns;
                subAdapter.setData(dataList);
                subAdapter.notifyDataSetChanged();
            }
        } else {
            if (null != newsAdapter) {
                newsAdapter.columns = newColumns;
                newsAdapter.setDataList(dataList);
                newsAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 距上次更新超过配置的时间间隔时，滚到顶部并刷新列表
     */
    public void updateDataRefresh() {
        // The last load time per column is written by onDataLoaded. When the time since then
        // reaches the interval in milliseconds from the newsColumnUpdateTime resource, the list
        // scrolls to the top and refreshes 500 ms later. For example, with an interval of 600000,
        // a last load at 1000000 and now at 1700000, the gap of 700000 triggers a refresh. No
        // stored time means no refresh.
        Long currentTime = System.currentTimeMillis();
        String updateTime = cacheStore.getString("key_news_column_update_time_" + column.columnId);
        if (!StringUtils2.isEmpty(updateTime)) {
            Long lastTime = Long.valueOf(updateTime);
            if (currentTime - lastTime >= Integer.valueOf(getResources().getString(R.string.newsColumnUpdateTime)).intValue()) {
                Logger.i(BaseFragment.TAG, BaseFragment.TAG + "-updateDataRefresh-new-column-list-updata-");
                newsListView.scrollToTop();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onMyRefresh();
                    }
                }, 500);
            }
        }
    }

    /**
     * 滑动到底部，加载更多
     */
    @Override
    public void onMyGetBootom() {
        //判断是否有网络
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Recommend columns page through the local cache after a 500 ms delay; all other
            // columns ask the presenter for the next network page. Without a network the footer is
            // hidden and a toast shown.
            if (isRecommendStyle) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadLocalPage();//加载本地缓存数据
                    }
                }, 500);
            } else {
                loadNextPage();//加载下一页网络数据
            }
        } else {
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            showLoadingFooter(false);
        }
    }

    /**
     * 加载本地拼接数据
     */
    public final void loadLocalPage() {
        // Reads cached rows from the newest index downward. With a count of 3 it reads index 2,
        // then 1, then 0; after that the footer is only hidden.
        if (cachedArticleCount >= 1) {
            cachedArticleCount = cachedArticleCount - 1;
            String articles = articleCache.getArticleAt(cachedArticleCount);
            showLoadingFooter(true);

            HashMap<String, Object> response = new HashMap<String, Object>();
            // Builds a response map in the shape ArticleParser.parseArticles reads. An articles
            // string of two characters or fewer is left out, so parsing yields no rows.
            response.put("version", "0");
            response.put("hasMore", true);
            if (articles != null && articles.length() > 2) {
                response.put("articles", articles);
            }
            ArrayList<HashMap<String, String>> newDataList = ArticleParser.parseArticles(response, column.getColumnTopNum());

            int newSize = newDataList.size();
            if (newSize > 0) {
                // The last parsed row's fileID becomes the new paging anchor, and Integer.parseInt
                // throws if it is not a number. No rows at all turns off load-more through
                // setHasMoreData.
                HashMap<String, String> map = newDataList.get(newSize - 1);
                if (map != null && map.containsKey("fileID")) {
                    lastDocId = Integer.parseInt(map.get("fileID"));
                }

            } else {
                setHasMoreData(false, lastDocId, 0, 0);
            }
            appendData(newDataList);
            hideLoading();

        } else {
            showLoadingFooter(false);
        }
    }

    public final void loadNextPage() {
        Logger.i(BaseFragment.TAG, BaseFragment.TAG + "-getNextData-thisLastdocID:" + lastDocId);
        // A pageCount of 0 from the last setHasMoreData means there are no more pages. Otherwise
        // the anchor, the number of rows held and the page offset go to the presenter.
        if (pageCount == 0) {
            return;
        }
        ((NewsListPresenter) presenter).reloadNewsList(lastDocId, dataList.size(), pageOffset);


    }

    @Override
    public void onMyRefresh() {

        //停止播放
        if (newsAdapter != null) {
            // Header rolling stops before the reload. The cache is recounted so that recommend
            // paging starts again from its newest row.
            newsAdapter.stopHeaderRoll();
        }
        if (subAdapter != null) {
            subAdapter.stopHeaderScroll();
        }

        articleCache = new RecHelper(context);
        cachedArticleCount = articleCache.queryTotal();

        if (NetworkUtils.isNetworkAvailable(context)) {
            //下拉刷新重新请求数据
            Logger.i(BaseFragment.TAG, BaseFragment.TAG + "-onMyRefresh-");
            if (presenter != null)
                ((NewsListPresenter) presenter).refresh();
        } else {
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            if (newsListView != null) {
                // Offline, the pull-to-refresh spinner is closed so it does not stay open.
                newsListView.finishRefreshing();
            }
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void setRefreshState(boolean enable, boolean enableRefresh) {
        // isRefreshing always takes the value of enable. The refresh animation starts only when
        // enable is true and the network is available, and isInitialized takes enableRefresh.
        this.isRefreshing = enable;
        if (enable && NetworkUtils.isNetworkAvailable(context)) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                newsListView.startRefresh();
            } else {
                ToastUtils.showToast(context.getApplicationContext(), getResources().getString(R.string.network_error));
            }
        }
        this.isInitialized = enableRefresh;

    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showCloseApp() {
        // The close-app dialog can only come from a BaseActivity host; other hosts ignore the
        // request.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    /**
     * The footer under the list: mode 2 shows the text in a footer at least heightDp high (a column
     * with nothing in it); any other mode takes it away.
     */
    public void updateFooter(int mode, String text, int heightDp) {
        // One footer view is created and reused. Removing it first means at most one copy is ever
        // attached.
        if (emptyFooter == null) {
            emptyFooter = new TextView(context);
            emptyFooter.setGravity(Gravity.CENTER);
        }
        newsListView.removeFooterView(emptyFooter);
        if (mode == 2) {
            emptyFooter.setText(text);
            emptyFooter.setMinHeight(ScreenUtils.dp2px(context, heightDp));
            // Added as a footer that cannot be selected.
            newsListView.addFooterView(emptyFooter, null, false);
        }
    }

    public TextView emptyFooter;

    /**
     * The indicator is shown only while the base class's hasPendingLoad flag is set.
     */
    @Override
    public void showLoading() {
        if (hasPendingLoad) {
            if (loadingIndicator != null) {
                loadingIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideLoading() {
        // Relies on loadingIndicator having been bound in initViews.
        loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void filterColumns(ArrayList<NewColumn> list) {
        // A detached fragment ignores the result, so late callbacks do not touch a dead UI.
        if (isDetached() || context == null) {
            return;
        }
        newColumns.clear();
        //根据style过滤
        for (NewColumn newColumn : list) {
            // Hidden columns (isHide not 0) are skipped. The rest are kept when their style ends
            // with one of the listed suffixes; "新闻icon" needs its own check because it does not
            // end with "新闻".
            if (newColumn.isHide != 0)
                continue;
            if (newColumn.columnStyle.endsWith("新闻")
                    || newColumn.columnStyle.endsWith("新闻icon")
                    || newColumn.columnStyle.endsWith("外链")
                    || newColumn.columnStyle.endsWith("报料")
                    || newColumn.columnStyle.endsWith("关联订阅")
                    || newColumn.columnStyle.endsWith("话题+")
                    || newColumn.columnStyle.endsWith("问答+")
                    || newColumn.columnStyle.endsWith("视频")
                    || newColumn.columnStyle.endsWith("电视")
                    || newColumn.columnStyle.endsWith("广播")
                    || newColumn.columnStyle.endsWith("跳转App")
                    || newColumn.columnStyle.endsWith("问政")
                    || newColumn.columnStyle.endsWith("话题详情")) { //需要显示的栏目样式

                newColumns.add(newColumn);
            }
        }
    }

    @Override
    public void onDataLoaded(ArrayList<HashMap<String, String>> dataList) {
        // Results that arrive after detaching are dropped.
        if (isDetached() || context == null) {
            return;
        }
        // Recounts the cache on each load, so recommend paging resumes from the newest cached row.
        articleCache = new RecHelper(context);
        cachedArticleCount = articleCache.queryTotal();
        // Non-empty results replace the rows and rebind. Empty results in local mode also clear
        // and rebind, so the empty footer can show. Otherwise the old rows stay, and the no-data
        // view appears only when nothing was shown yet and a load was pending.
        if (dataList.size() > 0) {
            //获取到了数据
            this.dataList.clear();
            this.dataList.addAll(dataList);
            this.bindAdapter();
            this.isRefreshing = false;
            if (noDataLayout != null) {
                noDataLayout.setVisibility(View.GONE);
            }
        } else {

            if (isLocalStyle) {
                this.dataList.clear();
                this.dataList.addAll(dataList);
                this.bindAdapter();

            } else {
                //如果本地数据也为空显示无数据图
                if (this.dataList.size() == 0 && hasPendingLoad) {
                    if (noDataLayout != null) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        noDataText.setText(context.getResources().getString(R.string.sub_detail_no_data));
                    }
                }
            }
        }
        // The time is stored whatever the result, and updateDataRefresh measures its interval from
        // it.
        cacheStore.putString("key_news_column_update_time_" + column.columnId, System.currentTimeMillis() + "");

        if (newsListView != null) {
            newsListView.finishRefreshing();
        }
    }

    /**
     * 计算置顶条数并创建或更新列表适配器
     */
    public final void bindAdapter() {
        // A non-zero ArticleParser.topCount always wins. Only when it is 0 does the child column's
        // topCount (local mode) or the column's top number (other modes) apply. For example, a
        // column top number of 3 with a parser value of 0 gives 3, and a parser value of 2 gives
        // 2.
        int defaultTopCount;
        int showTopCount;
        if (isLocalStyle) {
            if (childColumn != null) {
                showTopCount = childColumn.topCount;
                if (showTopCount != 0) {
                    defaultTopCount = ArticleParser.topCount;
                    if (defaultTopCount != 0) {
                        showTopCount = defaultTopCount;
                    }
                } else {
                    showTopCount = ArticleParser.topCount;
                }
            } else {
                showTopCount = ArticleParser.topCount;
            }
        } else {
            if (column == null || column.getColumnTopNum() == 0) {
                showTopCount = ArticleParser.topCount;
            } else {
                showTopCount = column.getColumnTopNum();
                defaultTopCount = ArticleParser.topCount;
                if (defaultTopCount != 0) {
                    showTopCount = defaultTopCount;
                }
            }
        }
        Logger.d("ReaderHelper.topCount", "topCount:" + showTopCount);
        // The count is clipped to the rows held, so 3 top items with 2 rows become 2. Recommend
        // columns never get top items.
        if (dataList.size() < showTopCount) {
            showTopCount = dataList.size();
        }
        if (isRecommendStyle) {
            showTopCount = 0;
        }
        if (listStyle != 1 && listStyle != 2) {
            // The first bind creates the adapter and sets it on the list; later binds only update
            // the column list, top count and rows. An adapter set to null by refreshColumn is
            // therefore rebuilt and set again.
            if (newsAdapter == null) {
                if (topCount == 0) {
                    newsAdapter = new NewsAdapter(context, dataList, 0, column);
                } else {
                    newsAdapter = new NewsAdapter(context, dataList, showTopCount, column);
                }
                newsAdapter.columnId = column.getColumnId();
                newsAdapter.columns = newColumns;
                newsListView.setAdapter(newsAdapter);
                newsListView.setDividerHeight(0);
                newsListView.setDateByColumnId(column.getColumnId());
            } else {
                newsAdapter.columns = newColumns;
                if (topCount == 0) {
                    newsAdapter.setColumnType(0);
                } else {
                    newsAdapter.setColumnType(showTopCount);
                }
                newsAdapter.setDataList(dataList);
                newsAdapter.notifyDataSetChanged();
            }
        } else {
            if (subAdapter == null) {
                if (topCount == 0) {
                    subAdapter = new SubAdapter(context, dataList, 0, column, headStyle, listStyle, true);
                } else {
                    subAdapter = new SubAdapter(context, dataList, showTopCount, column, headStyle, listStyle, true);
                }
                subAdapter.columnIndex = column.getColumnId();
                subAdapter.columns = newColumns;
                newsListView.setAdapter(subAdapter);
                newsListView.setDividerHeight(0);
                newsListView.setDateByColumnId(column.getColumnId());
            } else {
                subAdapter.columns = newColumns;
                if (topCount == 0) {
                    subAdapter.setLimit(0);
                } else {
                    subAdapter.setLimit(showTopCount);
                }
                subAdapter.setData(dataList);
                subAdapter.notifyDataSetChanged();
            }
        }
        // The empty footer is first removed and then shown again only when there are no sub
        // columns, no rows, and the list does not have exactly one footer.
        if (isAdded() && !isDetached()) {
            updateFooter(0, getResources().getString(R.string.map_no_data), 100);
            //判断栏目数量，默认有一个
            if (newColumns.size() == 0 && dataList.size() == 0
                    && newsListView.getFooterViewsCount() != 1) {
                updateFooter(2, getResources().getString(R.string.map_no_data), 100);
            }
        }
    }

    @Override
    public void appendData(ArrayList<HashMap<String, String>> dataList) {
        //判断fragment是否销毁
        if (isDetached() || context == null) {
            return;
        }
        // An empty page adds nothing and leaves the adapters untouched.
        if (dataList.size() > 0) {
            Logger.i(BaseFragment.TAG, BaseFragment.TAG + "-getNextData-" + dataList.size());
            //加载更多的网络回调
            this.dataList.addAll(dataList);
            this.updateAdapterView();
        }
    }

    @Override
    public void setHasMoreData(boolean hasLoadMore, int lastDocId, int pageCount, int pageOffset) {
        Logger.i(BaseFragment.TAG, BaseFragment.TAG + "-setHasMoretData-" + hasLoadMore + "," + lastDocId);
        // Stores the paging state for loadNextPage; the load-more footer stays shown only while
        // hasLoadMore is true.
        this.isInitialized = hasLoadMore;
        this.lastDocId = lastDocId;
        this.pageCount = pageCount;
        this.pageOffset = pageOffset;
        showLoadingFooter(hasLoadMore);
    }

    //列表是否处于手指拖动滑动中

    public boolean isHeaderHidden;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(AppEvents.ScrollToTopEvent event) {
        // The sticky event is removed so later registrations do not scroll again. The list scrolls
        // only when the fragment is visible and the event's column id matches this column,
        // ignoring case.
        EventBus.getDefault().removeStickyEvent(event);
        Logger.i(BaseFragment.TAG, BaseFragment.TAG + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        Logger.i(BaseFragment.TAG, BaseFragment.TAG + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        Logger.i(BaseFragment.TAG, BaseFragment.TAG + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + event.columnId);
        if (this.isVisible() && newsListView != null && event.columnId.equalsIgnoreCase(column.columnId + "")) {
            Logger.i(BaseFragment.TAG, BaseFragment.TAG + "-ListViewToTop-" + event.source);
            newsListView.scrollToTop();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListLocationViewToTop(AppEvents.ScrollToTopEvent event) {
        // This handler gets the same ScrollToTopEvent as ListViewToTop but matches on the child
        // column. On a match it scrolls and announces the child's name through a ColumnNameEvent.
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null && event.childColumnId != null && childColumn != null) {
            if (this.isVisible() && newsListView != null && event.childColumnId.equals(childColumn.columnId + "")) {
                newsListView.scrollToTop();
                EventBus.getDefault().post(new AppEvents.ColumnNameEvent(column.columnId, childColumn.getColumnName()));
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * 列表页订阅之后刷新UI
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(AppEvents.SubscribeEvent event) {

        // Each row with recID and recSubs has its recSubs JSON parsed. The entry whose column id
        // matches the event is marked subscribed unless the event's state is "0", and the list is
        // written back as JSON so the adapter shows the new state.
        if (event != null && event.success) {
            if (dataList != null)
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).containsKey("recID") && dataList.get(i).containsKey("recSubs")) {
                        Logger.d("===6666====", "===6666===" + dataList.get(i).toString());
                        List<RecSubColumn.RecSubsBean> recSubsList = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(dataList.get(i).get("recSubs").toString());
                        for (int j = 0; j < recSubsList.size(); j++) {
                            // 如果是当前栏目更新订阅状态
                            if (event.columnId != null && event.columnId.equals(recSubsList.get(j).getColumnID() + "")) {
                                recSubsList.get(j).setIsSubscribed(!event.state.equals("0"));
                                Logger.d("===4444====", "===4444===" + dataList.get(i).toString());
                            }
                        }
                        dataList.get(i).put("recSubs", new Gson().toJson(recSubsList));

                    }

                }

            // Styles other than 1 and 2 notify only the news adapter and return. Styles 1 and 2
            // notify the sub adapter.
            if (listStyle != 1 && listStyle != 2) {
                // Only one adapter is notified, the one listStyle selects.
                if (newsAdapter != null) {
                    newsAdapter.notifyDataSetChanged();
                    return;
                }
            }
            if (listStyle == 1
                    || listStyle == 2) {
                if (subAdapter != null) {
                    subAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 刷新新闻列表
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshColumn(AppEvents.RefreshColumnEvent event) {
        // Only events from "bottom_tab" act, and only while a cached localTabBean exists. The
        // matching news, news icon or life child is copied into childColumn in place and its name
        // posted. Then the sub columns, rows and footer are cleared and both adapters dropped, so
        // the reload from anchor 0 rebuilds them in bindAdapter.
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null && cacheStore.getObject("localTabBean") != null) {
            if (event.from.equals("bottom_tab")) {
                ColumnClassifyResponse localTabBean = (ColumnClassifyResponse) cacheStore.getObject("localTabBean");
                //遍历栏目
                for (int i = 0; i < localTabBean.getColumns().size(); i++) {
                    for (int j = 0; j < localTabBean.getColumns().get(i).getColumns().size(); j++) {
                        //判断新闻或者新闻icon以及生活的栏目就显示子栏目
                        if ((localTabBean.getColumns().get(i).getColumns().get(j).getColumnID() + "").equals(event.columnId)
                                && ("新闻".equalsIgnoreCase(localTabBean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                || "新闻icon".equalsIgnoreCase(localTabBean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                || "生活".equalsIgnoreCase(localTabBean.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                            if (childColumn == null) {
                                childColumn = new Column();
                            }
                            childColumn.columnStyle = localTabBean.getColumns().get(i).getColumns().get(j).getColumnStyle();
                            childColumn.columnId = localTabBean.getColumns().get(i).getColumns().get(j).getColumnID();
                            childColumn.setColumnName(localTabBean.getColumns().get(i).getColumns().get(j).getColumnName());
                            childColumn.setColumnImgUrl(localTabBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                            childColumn.setFullNodeName(localTabBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                            childColumn.hasSubColumn = localTabBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                            childColumn.topCount = localTabBean.getColumns().get(i).getColumns().get(j).getTopCount();
                            childColumn.setDescription(localTabBean.getColumns().get(i).getColumns().get(j).getDescription());
                            // the city chosen names the list, as on the first load
                            EventBus.getDefault().post(new AppEvents.ColumnNameEvent(column.columnId, childColumn.getColumnName()));
                        }
                    }
                }
                if (newColumns != null) {
                    this.newColumns.clear();
                }
                if (listStyle == 1
                        || listStyle == 2) {
                    if (subAdapter != null) {
                        if (subAdapter.columns != null) {
                            subAdapter.columns.clear();
                        }
                    }
                } else {
                    if (newsAdapter != null) {
                        if (newsAdapter.columns != null) {
                            newsAdapter.columns.clear();
                        }
                    }
                }
                if (dataList != null) {
                    dataList.clear();
                }
                if (newsListView != null) {
                    this.updateFooter(0, getResources().getString(R.string.sub_detail_no_data), 100);
                }
                newsAdapter = null;
                subAdapter = null;
                if (newsListView != null) {
                    ((NewsListPresenter) presenter).loadNewsList(0, 0, 0);
                }
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 登录成功后刷新当前列表数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(AppEvents.LoginSuccessEvent event) {

        if (event != null) {
            // Login and logout reload the list through onMyRefresh.
            onMyRefresh();
            Logger.d("=====NewsColumnListFragment====", "refreshListLogin");
        }
    }

    /**
     * 登出成功后刷新当前列表数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(AppEvents.LoginOutEvent event) {

        if (event != null) {
            onMyRefresh();
            Logger.d("=====NewsColumnListFragment====", "refreshListLogout");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(AppEvents.ColumnChangeEvent event) {

        // Acts only on a real tab change, for the adapter that has a player. Inside the view
        // pager, only the page currently shown reacts: its player starts when the new tab is this
        // fragment's tab and is released otherwise. For example, with homeTabIndex 0, a switch
        // from 0 to 2 releases and a switch from 2 to 0 starts. Outside the view pager the player
        // is always released.
        if ((event.lastIndex != event.currentIndex) && newsAdapter != null && newsAdapter.getPlayerView() != null) {
            //判断当前页面是否跟homeactivity的首页viewpager的index一致
            if (getParentFragment() instanceof NewsViewPagerFragment) {
                if (pageIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition()) {
                    if (homeTabIndex == event.currentIndex) {
                        newsAdapter.getPlayerView().start();
                    } else {
                        newsAdapter.releaseBigPlayer();
                    }
                }
            } else {
                newsAdapter.releaseBigPlayer();
                Logger.d("aliplayer", "adapter aliplayer 直接销毁");
            }
        }

        if ((event.lastIndex != event.currentIndex) && subAdapter != null && subAdapter.getBigPlayer() != null) {
            //判断当前页面是否跟homeactivity的首页viewpager的index一致
            if (getParentFragment() instanceof NewsViewPagerFragment) {
                if (pageIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition()) {
                    if (homeTabIndex == event.currentIndex) {
                        subAdapter.getBigPlayer().start();
                    } else {
                        subAdapter.releaseBigPlayer();
                    }
                }
            } else {
                subAdapter.releaseBigPlayer();
                Logger.d("aliplayer", "adapter aliplayer 直接销毁");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming invisible releases any big player.
        super.setUserVisibleHint(isVisibleToUser);
        //不可见时暂停播放器
        if (!isVisibleToUser) {
            if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
                newsAdapter.releaseBigPlayer();
            }
            if (subAdapter != null && subAdapter.getBigPlayer() != null) {
                subAdapter.releaseBigPlayer();
            }
        }
    }

    @Override
    public void onPause() {
        // Pausing releases players rather than pausing them.
        super.onPause();
        //暂停播放器
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            newsAdapter.releaseBigPlayer();
        }
        if (subAdapter != null && subAdapter.getBigPlayer() != null) {
            subAdapter.releaseBigPlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(BaseFragment.TAG, BaseFragment.TAG + "-onResume-");
        // Publishes this list's column id as the current column while it is in the foreground.
        ReaderApplication.currentColumnID = column.columnId;//保存当前列表的id
        if (newsAdapter != null) {
            newsAdapter.updateHeaderPlayDelay();
        }
        if (subAdapter != null) {
            subAdapter.applyHeaderScrollDelay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (newsAdapter != null) {
            // Stops header rolling; onResume sets the header delays again.
            newsAdapter.stopHeaderRoll();
        }
        if (subAdapter != null) {
            subAdapter.stopHeaderScroll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(AppEvents.PlayerSwitchEvent event) {
        // Only "广播电视" events act, and only while HomeActivity shows this fragment's tab. A pause
        // request always pauses; a start request starts only the page whose pageIndex equals the
        // event's fragmentIndex.
        if (event.columnStyle.equals("广播电视") && getActivity() instanceof HomeActivity && homeTabIndex == ((HomeActivity) getActivity()).currentIndex) {
            if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
                if (event.isPause) {
                    newsAdapter.getPlayerView().pause();
                } else if (this.pageIndex == event.fragmentIndex) {
                    newsAdapter.getPlayerView().start();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a player moved into the full-screen container is destroyed here. Unregistering
        // pairs with the registration in initViews.
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getSunColumnsX(String columnsJson) {
        // Picks childColumn from the sub column JSON and then runs setupListView. With sub
        // columns, a first pass over visible groups and visible news, news icon or life children
        // selects the child whose id equals the stored selectBottomID. When no id is stored, it
        // selects a child whose name is found in CityUtils.getCityNames(). Later matches overwrite
        // earlier ones. Without sub columns, the parent itself becomes the child.
        if (columnsJson != null && (!columnsJson.equals(""))) {
            ColumnClassifyResponse columnClassifyResponse = ColumnClassifyResponse.objectFromData(columnsJson);
            if (columnClassifyResponse != null) {
                String selectColumnName = "";
                if (columnClassifyResponse.getColumn() != null && columnClassifyResponse.getColumn().getHasSubColumn() > 0 && columnClassifyResponse.getColumns().size() > 0) {
                    //改成二级数据
                    for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {
                        //新闻icon多一层nodelist，所以取list大小判断是否有效
                        if (columnClassifyResponse.getColumns().get(i).getIsHide() == 0 && columnClassifyResponse.getColumns().get(i).getColumns() != null && columnClassifyResponse.getColumns().get(i).getColumns().size() > 0) {
                            for (int j = 0; j < columnClassifyResponse.getColumns().get(i).getColumns().size(); j++) {
                                //判断新闻或者新闻icon以及生活的栏目就显示子栏目
                                //是否有子栏目缓存，有就去选中
                                if (cacheStore.getString("selectBottomID") != null && columnClassifyResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && ("新闻".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                        || "新闻icon".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                        || "生活".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                                    if (cacheStore.getString("selectBottomID").equals(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID() + "")) {
                                        foundSelectedColumn = true;
                                        foundSelectedChild = true;
                                        //这里就直接保存下这个栏目的信息
                                        if (childColumn == null) {
                                            childColumn = new Column();
                                        }
                                        //记录底部的位置栏目是哪个
                                        selectColumnName = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        childColumn.setColumnStyle(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                    }
                                } else {
                                    //第一次跳转 然后根据城市判断
                                    if (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && ("新闻".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "生活".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                                        if (CityUtils.getCityNames().indexOf(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName()) != -1) {
                                            foundSelectedColumn = true;
                                            foundSelectedChild = true;
                                            //这里就直接保存下这个栏目的信息
                                            if (childColumn == null) {
                                                childColumn = new Column();
                                            }
                                            //记录底部的位置栏目是哪个
                                            selectColumnName = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                            childColumn.setColumnStyle(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                            childColumn.setColumnId(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                            childColumn.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                            childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                            childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                            childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                            childColumn.topCount = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                            childColumn.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (!foundSelectedColumn) {
                        // The fallback runs backwards and overwrites on every qualifying child, so
                        // the first qualifying child in forward order is the one kept. For
                        // example, groups [a1, a2] and [b1] are visited as b1, a2, a1, which
                        // leaves a1.
                        for (int i = columnClassifyResponse.getColumns().size() - 1; i >= 0; i--) {
                            //新闻icon多一层nodelist，所以取list大小判断是否有效
                            if (columnClassifyResponse.getColumns().get(i).getIsHide() == 0 && columnClassifyResponse.getColumns().get(i).getColumns() != null && columnClassifyResponse.getColumns().get(i).getColumns().size() > 0) {
                                for (int j = columnClassifyResponse.getColumns().get(i).getColumns().size() - 1; j >= 0; j--) {
                                    if (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && (!foundSelectedChild) && ("新闻".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "生活".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                                        //这里就直接保存下这个栏目的信息
                                        if (childColumn == null) {
                                            childColumn = new Column();
                                        }
                                        //记录底部的位置栏目是哪个
                                        selectColumnName = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        childColumn.columnStyle = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle();
                                        childColumn.columnId = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID();
                                        childColumn.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                    }
                                }
                            }
                        }
                    }
                    EventBus.getDefault().post(new AppEvents.ColumnNameEvent(column.columnId, selectColumnName));
                } else {
                    //判断是没有二级子栏目的父栏目，或者二级子栏目，将二级子栏目赋值给子栏目
                    if (childColumn == null) {
                        childColumn = new Column();
                    }
                    // A column without usable sub columns is loaded as its own child, and its name
                    // is posted.
                    childColumn.columnStyle = columnClassifyResponse.getColumn().getColumnStyle();
                    childColumn.columnId = columnClassifyResponse.getColumn().getColumnID();
                    childColumn.setColumnName(columnClassifyResponse.getColumn().getColumnName());
                    childColumn.setColumnImgUrl(columnClassifyResponse.getColumn().getImgUrl());
                    childColumn.setFullNodeName(columnClassifyResponse.getColumn().getFullColumn());
                    childColumn.hasSubColumn = columnClassifyResponse.getColumn().getHasSubColumn();
                    childColumn.topCount = columnClassifyResponse.getColumn().getTopCount();
                    childColumn.setDescription(columnClassifyResponse.getColumn().getDescription());

                    selectColumnName = columnClassifyResponse.getColumn().getColumnName();
                }
                EventBus.getDefault().post(new AppEvents.ColumnNameEvent(column.columnId, selectColumnName));
                // Builds the list only now that childColumn is settled, because setupListView
                // chooses between childColumn and column for the presenter.
                setupListView();
            }
        }
    }

}
