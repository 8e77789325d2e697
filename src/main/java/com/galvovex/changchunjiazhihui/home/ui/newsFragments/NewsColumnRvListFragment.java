/*
 * Shows one news column as a pull-to-refresh list and auto-plays videos in its rows. initViews
 * finds the views and calls initPresenter, whose NewsListPresenter loads the first page and
 * answers through getNewData, getNextData and setHasMoretData. Those callbacks fill the shared
 * dataList and build or refresh a single RvNewsAdapter. Scroll callbacks keep playingIndex and
 * scrollState, which choose the row the adapter plays when scrolling stops. Visibility, lifecycle,
 * rotation and EventBus events, registered in loadData and unregistered in onDestroy, pause, reset
 * or move the player.
 */
package com.galvovex.changchunjiazhihui.home.ui.newsFragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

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
import com.galvovex.changchunjiazhihui.home.ui.adapter.RvNewsAdapter;
import com.galvovex.changchunjiazhihui.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import app.common.StatusBarUtils;
import app.ui.base.BaseFragment;
import app.base.BaseListFragment;
import app.util.AppEvents;
import app.feedback.upload.NewsListPresenter;
import app.feedback.view.NewsListView;
import app.base.presenter.BasePresenter;
import app.common.NetworkUtils;
import app.common.StringUtils2;
import shared.reader.app.video.VideoAutoPlayView;
import lib.log.Logger2;
import lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As NewsListView it receives the presenter's results, as XRecyclerView.LoadingListener it gets
 * pull-to-refresh and load-more calls, and as VideoAutoPlayView it is handed to the video-capable
 * adapter constructor.
 */
public class NewsColumnRvListFragment extends BaseListFragment implements NewsListView, XRecyclerView.LoadingListener, VideoAutoPlayView {

    @Bind(R.id.rvlist_linearlayout)
    public LinearLayout rvlist_linearlayout;
    /**
     * 新闻列表页的presenter
     */
    public BasePresenter presenter;
    /**
     * recyclerView
     */
    public XRecyclerView recyclerView;
    /**
     * 新闻列表的adapter
     */
    public RvNewsAdapter newsAdapter = null;
    /**
     * Column，该栏目
     */
    public Column column = null;
    /**
     * Column，子栏目
     */
    public Column childColumn = null;
    /**
     * 该栏目最后一条新闻ID，用于请求下一页
     */
    public int lastDocId = 0;
    /**
     * 该栏目最后一条新闻NextPageIndex，用于请求下一页
     */
    public int nextPageIndex = 0;
    /**
     * 列表数据
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * 当前栏目下的子栏目数据
     */
    public ArrayList<NewColumn> columnList = new ArrayList<>();

    /**
     * The application context cast to ThemeData; initViews reads themeGray and themeColor from it
     * to colour the loading indicators.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    public int getLayoutId() {
        return R.layout.news_column_rvlist_fragment;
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
    public void startLoadNetData(boolean isRefresh, boolean isForceRefresh) {
        this.isRefreshing = isRefresh;
        if (isRefresh && NetworkUtils.isNetworkConnected(context)) {
            if (!NetworkUtils.isNetworkConnected(context)) {
                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            }
        }
        this.isInitialized = isForceRefresh;

        Logger2.debug("NewsColumnRvListFragment", "startLoadNetData====");
    }

    @Override
    public void setColumns(ArrayList<NewColumn> columnLists) {
        // Columns改变时的刷新
        columnList.clear();
        for (NewColumn column : columnLists) {
            if (column.isHide == 0 && (column.columnStyle.endsWith("新闻") || column.columnStyle.endsWith("新闻icon") || column.columnStyle.endsWith("外链") || column.columnStyle.endsWith("报料") || column.columnStyle.endsWith("关联订阅"))) {
                columnList.add(column);
            }
        }
    }

    @Override
    public void setHasMoretData(boolean isHasMore, int docId, int news_count, int nextPageIndex) {
        Logger2.info(BaseFragment.TAG, BaseFragment.TAG + "-setHasMoretData-" + isHasMore + "," + docId);
        this.isInitialized = isHasMore;

        lastDocId = docId;
        this.nextPageIndex = nextPageIndex;

        Logger2.debug("NewsColumnRvListFragment", "setHasMoretData====");
    }

    @Override
    public void showLoading() {
        // Shows the indicator only while the inherited hasPendingLoad flag is set and the
        // indicator has been found in initViews.
        if (hasPendingLoad && loadingIndicator!=null) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }
        Logger2.debug("NewsColumnRvListFragment", "showLoading");
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Offline shows a toast and ends the refresh spinner; isRefreshing stays true.
        if (NetworkUtils.isNetworkConnected(context)) {
            Logger2.info(BaseFragment.TAG, BaseFragment.TAG + "-onMyRefresh-");
            ((NewsListPresenter) presenter).refresh();
        } else {
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            recyclerView.refreshComplete();
        }

        Logger2.debug("NewsColumnRvListFragment", "onRefresh====");

    }

    @Override
    public void onLoadMore() {
        isRefreshing = false;
        if (NetworkUtils.isNetworkConnected(context)) {
            Logger2.info(BaseFragment.TAG, BaseFragment.TAG + "-onLoadMore-");
            requestNextData();
        } else {
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            if (getParentFragment() instanceof NewsViewPagerFragment) {
                ((NewsViewPagerFragment) getParentFragment()).setLocationButtonVisible(false);
            }
        }
        Logger2.debug("NewsColumnRvListFragment", "onLoadMore====");
    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> newsList) {
        Date showData = new Date(System.currentTimeMillis());
        Logger2.debug("NewsColumnRvListFragment", "getNewData====" + showData.toString());

        // A non-empty page also hides the empty view and clears isRefreshing; an empty page shows
        // the empty view with the no-data text instead.
        if (newsList.size() > 0) {
            isRefreshing = false;
            dataList.clear();
            dataList.addAll(newsList);
            setupAdapter();
            if (noDataLayout != null) {
                noDataLayout.setVisibility(View.GONE);
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(R.string.sub_detail_no_data);
            Logger2.error("========", "dataLists的长度：" + newsList.size());
            dataList.clear();
            dataList.addAll(newsList);
            setupAdapter();
        }
        // Stores the current epoch milliseconds as text under a per-column key, for example
        // "key_news_column_update_time_12" for columnId 12.
        cacheStore.put( "key_news_column_update_time_" + column.columnId, System.currentTimeMillis() + "");
        if(recyclerView != null) {
            Logger2.error("zzz", "key_news_column_update_time_");
            // Ends the pull-to-refresh header animation after either branch.
            recyclerView.refreshComplete();
        }

        Logger2.debug("NewsColumnRvListFragment", "getNewData====");
    }

    /** The empty view over the list: mode 2 shows it with the text; any other mode hides it. */
    public void showEmptyView(int mode, String text, int heightDp) {
        if (noDataLayout != null) {
            noDataText.setText(text);
            noDataLayout.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> newsList) {
        final Date showData = new Date(System.currentTimeMillis());
        if (recyclerView != null) {
            recyclerView.loadMoreComplete();
        }

        if (newsList.size() > 0) {
            Logger2.info(BaseFragment.TAG, BaseFragment.TAG + "-getNextData-" + newsList.size());
            // Rows are appended to the shared list and the adapter rebinds the whole list through
            // refreshAdapterView.
            dataList.addAll(newsList);
            refreshAdapterView();

        } else {
            Logger2.error("getNextData", "没有更多数据");
            // An empty page marks the list as having no more pages.
            recyclerView.setNoMore(true);

        }

        Logger2.debug("NewsColumnRvListFragment", "getNextData====");
    }

    @Override
    public void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void initArguments(Bundle bundle){
        Logger2.debug("NewsColumnRvListFragment", "getBundleExtras");
        column = (Column) bundle.getSerializable("column");
        if (bundle.containsKey("childColumn")) {
            childColumn = (Column) bundle.getSerializable("childColumn");
        }
        if (bundle.containsKey("TopCount")) {
            topCount = bundle.getInt("TopCount");
        }
        if (bundle.containsKey("videoPlayer")) {
            hasVideoPlayer = bundle.getBoolean("videoPlayer");
        }

        if(bundle.containsKey("fragmentIndex")){
            fragmentIndex = bundle.getInt("fragmentIndex");
        }
    }

    /**
     * Acts only when the isAutoCheckLocationColumn resource is true and the parent is a
     * NewsViewPagerFragment with isHomeLocation set. It needs recyclerView, so it must run after
     * the lookups in initViews.
     */
    public final void checkLocationColumn() {
        //自动切换定位栏目功能
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            return;
        }

        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment viewPagerFragment = (NewsViewPagerFragment) getParentFragment();
            if (!viewPagerFragment.isHomeLocation) {
                return;
            }
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //dy>0 向上滑动时隐藏定位按钮，否则显示
                    if (dy > 0) {
                        viewPagerFragment.setLocationButtonVisible(false);
                    } else {
                        viewPagerFragment.setLocationButtonVisible(true);
                    }
                }
            });
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.news_column_rvlist_fragment, null);
        }
        recyclerView = rootView.findViewById(R.id.recyclerView);
        loadingIndicator = rootView.findViewById(R.id.loadingIndicator);
        noDataLayout = rootView.findViewById(R.id.noDataLayout);
        noDataText = rootView.findViewById(R.id.noDataText);
        themeImageView = rootView.findViewById(R.id.themeImageView);
        //设置PullRefreshView
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        // The scroll listeners and both updatePlayingIndex methods cast getLayoutManager() to
        // LinearLayoutManager, so the manager must stay of that type.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);

        // This fragment receives onRefresh and onLoadMore.
        recyclerView.setLoadingListener(this);

        // themeGray 1 sets saturation 0, so the empty-state image becomes grayscale. With 0,
        // themeColor must parse with Color.parseColor, which throws IllegalArgumentException on
        // bad text; any other value (2: no colour set) uses the default theme colour.
        if (themeData.themeGray == 1) {
            //灰色主题：去掉图片颜色
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
            themeImageView.setColorFilter(colorFilter);

            recyclerView.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            loadingIndicator.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            loadingIndicator.setIndicatorColor(Color.parseColor(themeData.themeColor));
            recyclerView.setLoadingColor(Color.parseColor(themeData.themeColor));
        } else {
            loadingIndicator.setIndicatorColor(getResources().getColor(R.color.theme_color));
            recyclerView.setLoadingColor(getResources().getColor(R.color.theme_color));
        }

        //记录首页tab选中的index，用于判断视频是否处于可见页
        if (getActivity() instanceof HomeActivity) {
            // Snapshot of the home tab index when the views are built; PlayerSwitch, isPageActive
            // and listenerColumSwitch compare it with HomeActivity.currentIndex to tell whether
            // this fragment's tab is current.
            currentTabIndex = ((HomeActivity) getActivity()).currentIndex;
        }

        //初始化presenter
        initPresenter();

        checkLocationColumn();

        Logger2.debug("NewsColumnRvListFragment", "initViewsAndEvents");


    }

    /**
     * 视频播放器视图
     */
    public AliyunVodPlayerView videoPlayerView;
    @Bind(R.id.fl_newslist_fragment)
    public FrameLayout fl_newslist_fragment;
    /**
     * 视频播放器布局
     */
    @Bind(R.id.video_layout)
    public RelativeLayout video_layout;
    /**
     * 是否有视频播放器
     */
    public Boolean hasVideoPlayer = false;
    /**
     * 该栏目的头条新闻条数
     */
    public int topCount = -1;
    /**
     * 当前viewpager资源展示index
     */
    public int currentTabIndex;
    /**
     * 当前fragment位于viwpager所处位置
     */
    public int fragmentIndex;

    /**
     * Returned by isLoadedFlag.
     */
    public boolean hasPendingFlag = false;

    /**
     * 记录滚动状态：0不处理，1下滑，2上滑
     */
    public int scrollState = 0;
    /**
     * 是否开启滑动自动播放
     */
    public boolean canPlayOnScroll = false;
    /**
     * 记录开始可以播放的位置
     */
    public int playingIndex = -1;

    /**
     * updatePlayState sets it true when the page becomes visible and false when it is hidden;
     * onScrolled and the idle handler do nothing while it is false.
     */
    public void setCanPlayOnScroll(boolean notFirstColumn) {
        this.canPlayOnScroll = notFirstColumn;
    }


    /**
     * Kept so that setupAdapter can remove the listener it added before and keep only one of them
     * attached.
     */
    private RecyclerView.OnScrollListener videoScrollListener;

    /**
     * The first call creates the adapter, links the column id and column list, and attaches it.
     * Later calls push columnList and dataList into the existing adapter and notify it.
     * refreshColumn sets newsAdapter to null, so the next call builds a new adapter.
     */
    public final void setupAdapter() {
        if (newsAdapter == null) {
            if (topCount == 0 && hasVideoPlayer) {
                newsAdapter = new RvNewsAdapter(context, dataList, 0, column, "", hasVideoPlayer, recyclerView, this);
            } else {
                newsAdapter = new RvNewsAdapter(context, dataList, 0, column, "");
            }

            newsAdapter.columnIndex = column.getColumnId();
            newsAdapter.columns = columnList;

            recyclerView.setCurrentColumnID(String.valueOf(column.getColumnId()));
            recyclerView.setAdapter(newsAdapter);
        } else {
            newsAdapter.columns = columnList;
            newsAdapter.setDisplayMode(0);
            newsAdapter.setData(dataList, "");
            newsAdapter.notifyDataSetChanged();
        }

        // Without this removal, every getNewData would add another listener, and each scroll would
        // run the auto-play logic once per listener.
        if (videoScrollListener != null) {
            recyclerView.removeOnScrollListener(videoScrollListener);
        }
        videoScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动停止后，根据滑动方向更新应播放的条目
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (canPlayOnScroll && scrollState != 0) {
                        switch (scrollState) {
                            case 1:
                                updatePlayingIndexDown(layoutManager);
                                break;
                            case 2:
                                updatePlayingIndexUp(layoutManager);
                                break;
                        }
                        Logger2.debug("NewsColumnRvListFragment", "onScrollStateChanged:应播放的下标为： " + (playingIndex - 1));
                        if (playingIndex != -1) {
                            newsAdapter.autoPlayNext(playingIndex - 1, scrollState);
                        }

                        if (scrollState != 0 && canPlayOnScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            newsAdapter.handleScrollState(scrollState);
                        }
                        // Reset so that a later stop with no half-hidden row triggers nothing.
                        scrollState = 0;

                    }

                }


            }


            //滑动时，下一条目移出一半后移除正在播放的视频
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!canPlayOnScroll) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (dy > 0) {//dy>0 向上滑动；dy<0 向下滑动
                    // Tests the row after playingIndex, which is row 0 when playingIndex is -1. dy
                    // > 0 checks the top edge and dy < 0 the bottom edge; on a match the current
                    // video is reset and the direction is recorded for the idle handler.
                    if (isItemVisibleAtEdge(playingIndex + 1, layoutManager, dy > 0, NewsColumnRvListFragment.this.recyclerView)) {
                        scrollState = 2;
                        Logger2.error("NewsColumnRvListFragment", "上滑消失了一半了" + playingIndex);
                        newsAdapter.resetVideoHolder();
                    }
                } else if (dy < 0) {
                    if (isItemVisibleAtEdge(playingIndex + 1, layoutManager, dy > 0, NewsColumnRvListFragment.this.recyclerView)) {
                        scrollState = 1;
                        Logger2.error("NewsColumnRvListFragment", "下滑消失了一半了" + playingIndex);
                        newsAdapter.resetVideoHolder();
                    }

                }
            }
        };
        recyclerView.addOnScrollListener(videoScrollListener);
    }

    /**
     * 上滑停止后更新应播放的下标：
     * 最上方可见条目露出超过一半时播放它，否则播放它的下一条；
     * 最后一条可见时播放最后一条
     *
     * @param manager recyclerView的LayoutManager
     */
    public void updatePlayingIndexUp(LinearLayoutManager manager) {
        // Example: top row height 400, firstVisiblePosition 0 and top -150 give 150 < 200, so that
        // row plays; top -250 gives 250 >= 200, so the next row plays.
        int i = manager.findFirstVisibleItemPosition();
        View topItem = manager.findViewByPosition(i);

        int height = topItem.getHeight();
        if (Math.abs(topItem.getTop()) < (height - newsAdapter.firstVisiblePosition) * 1f / 2) {
            Logger2.debug("NewsColumnRvListFragment", "第一个可见,应播放的下标为:" + i);
            playingIndex = i;
        } else {
            Logger2.debug("NewsColumnRvListFragment", "第一个不可见，应播放的下标为:" + (i + 1));
            playingIndex = ++i;
        }
        // When findLastVisibleItemPosition() - 1 equals dataList.size(), the choice above is replaced with findLastVisibleItemPosition() - 1. Example:
        // 10 rows and findLastVisibleItemPosition() 11 give 10.
        if (manager.findLastVisibleItemPosition() - 1 == dataList.size()) {
            Logger2.debug("NewsColumnRvListFragment", "应该播最后一个");
            playingIndex = manager.findLastVisibleItemPosition() - 1;
        }else {
            Logger2.debug("NewsColumnRvListFragment", manager.findLastVisibleItemPosition() +"=====" + dataList.size());
        }

    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }


    public HomeActivity getHomeActivity() {
        return (HomeActivity) getActivity();
    }

    /**
     * Without a pager parent it returns true. With one, it returns the hasVideoPlayer of the
     * pager's current page, not of this fragment, and false when that page is not a
     * NewsColumnRvListFragment.
     */
    public boolean isVideoEnabledForParent() {
        if (getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment fragment = (NewsViewPagerFragment) getParentFragment();
            if (fragment.getCurrentFragment() instanceof NewsColumnRvListFragment) {
                NewsColumnRvListFragment newsColumnRvListFragment = (NewsColumnRvListFragment) fragment.getCurrentFragment();
                return newsColumnRvListFragment.hasVideoPlayer;
            }
            return false;
        }
        return true;
    }

    public boolean isLoadedFlag() {
        return hasPendingFlag;
    }

    /**
     * 是否是当前用户可见的Fragment
     */
    public boolean isUserVisible = false;
    public boolean needResumePlay = false;
    /**
     * 请求下一页
     */
    public final void requestNextData() {
        Logger2.info(BaseFragment.TAG, BaseFragment.TAG + "-getNextData-thisLastdocID:" + lastDocId);
        ((NewsListPresenter) presenter).reloadNewsList(lastDocId, dataList.size(), nextPageIndex);
    }

    /**
     * Does nothing before the adapter exists; appended rows still sit in dataList and show once
     * setupAdapter builds the adapter.
     */
    public final void refreshAdapterView() {
        Logger2.info(BaseFragment.TAG, BaseFragment.TAG + "-updateAdapterView-dataLists.size-" + dataList.size());
        if (newsAdapter != null) {

            newsAdapter.columns = columnList;
            newsAdapter.setData(dataList, "");
            newsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 转圈
     */
    public AVLoadingIndicatorView loadingIndicator;
    /**
     * 暂无内容布局
     */
    public LinearLayout noDataLayout;
    /**
     * 暂无数据显示的文字
     */
    public TextView noDataText;

    /**
     * 暂无内容时显示的图片
     */
    public ImageView themeImageView;


    /**
     * Needs column from initArguments and noDataLayout from initViews. loadFirstPage starts the
     * first request. Tapping the empty view hides it and asks the presenter to refresh.
     */
    public void initPresenter() {
        presenter = new NewsListPresenter(context, this, column, application);
        presenter.loadFirstPage();
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进行刷新操作
                noDataLayout.setVisibility(View.GONE);
                ((NewsListPresenter) presenter).refresh();
            }
        });

        Logger2.debug("NewsColumnRvListFragment", "initColumnData====");

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(AppEvents.SubscribeEvent subChangeEvent) {
        if (subChangeEvent != null && subChangeEvent.success) {
            if (dataList == null) return;
            //更新列表中推荐订阅条目的订阅状态
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).containsKey("recID")) {
                    if (dataList.get(i).containsKey("recSubs")) {
                        List<RecSubColumn.RecSubsBean> recSubsBeans = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(dataList.get(i).get("recSubs").toString());
                        for (int j = 0; j < recSubsBeans.size(); j++) {
                            // The bean's numeric column id is turned into text before comparing.
                            // Example: columnId "25" matches id 25; state "0" marks it
                            // unsubscribed, and any other state marks it subscribed.
                            if (subChangeEvent.columnId != null && subChangeEvent.columnId.equals(recSubsBeans.get(j).getColumnID() + ""))
                                recSubsBeans.get(j).setIsSubscribed(!subChangeEvent.state.equals("0"));
                        }
                        dataList.get(i).put("recSubs", new Gson().toJson(recSubsBeans));
                    }
                }

            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subMoreAddEV(AppEvents.SubAddEvent subChangeEvent) {
        // Skipped while the adapter does not exist yet.
        if (newsAdapter != null) {
            newsAdapter.bindSubList(subChangeEvent);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(AppEvents.ScrollToTopEvent scrollToTopEvent) {
        EventBus.getDefault().removeStickyEvent(scrollToTopEvent);
        Logger2.info(BaseFragment.TAG, BaseFragment.TAG + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        Logger2.info(BaseFragment.TAG, BaseFragment.TAG + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        Logger2.info(BaseFragment.TAG, BaseFragment.TAG + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + scrollToTopEvent.columnId);
        if (isVisible() && recyclerView != null && scrollToTopEvent.columnId.equalsIgnoreCase(column.columnId + "")) {
            Logger2.info(BaseFragment.TAG, BaseFragment.TAG + "-ListViewToTop-" + scrollToTopEvent.source);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListLocationViewToTop(AppEvents.ScrollToTopEvent scrollToTopEvent) {
        EventBus.getDefault().removeStickyEvent(scrollToTopEvent);
        if (scrollToTopEvent != null && scrollToTopEvent.childColumnId != null && childColumn != null) {
            if (isVisible() && recyclerView != null && scrollToTopEvent.childColumnId.equals(childColumn.columnId + ""))
                recyclerView.scrollToPosition(0);

            EventBus.getDefault().removeStickyEvent(scrollToTopEvent);
        }
    }

    /**
     * 底部tab栏目刷新：从缓存的栏目数据中找到对应栏目，清空列表后重新加载
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshColumn(AppEvents.RefreshColumnEvent refreshColumnEvent) {
        EventBus.getDefault().removeStickyEvent(refreshColumnEvent);
        if (refreshColumnEvent != null && cacheStore.getAsObject("localTabBean") != null && refreshColumnEvent.from.equals("bottom_tab")) {
            ColumnClassifyResponse response = (ColumnClassifyResponse) cacheStore.getAsObject("localTabBean");
            for (int i = 0; i < response.getColumns().size(); i++) {
                ColumnClassifyResponse.ColumnsBean columnsBean = response.getColumns().get(i);
                for (int j = 0; j < columnsBean.getColumns().size(); j++) {
                    ColumnClassifyResponse.ColumnBean columnBean = columnsBean.getColumns().get(j);
                    // Matches by id converted to text (id 30 matches "30") and only for the three
                    // listed styles. The loops do not stop at a match, so the last match fills
                    // childColumn.
                    if (("" + columnBean.getColumnID()).equals(refreshColumnEvent.columnId)
                            && ("新闻".equalsIgnoreCase(columnBean.getColumnStyle())
                            || "新闻icon".equalsIgnoreCase(columnBean.getColumnStyle())
                            || "生活".equalsIgnoreCase(columnBean.getColumnStyle()))) {
                        if (childColumn == null) {
                            childColumn = new Column();
                        }
                        childColumn.columnStyle = columnBean.getColumnStyle();
                        childColumn.columnId = columnBean.getColumnID();
                        childColumn.setColumnName(columnBean.getColumnName());
                        childColumn.setColumnImgUrl(columnBean.getImgUrl());
                        childColumn.setFullNodeName(columnBean.getFullColumn());
                        childColumn.hasSubColumn = columnBean.getHasSubColumn();
                        childColumn.topCount = columnBean.getTopCount();
                        childColumn.setDescription(columnBean.getDescription());
                    }
                }
            }
            if (columnList != null) {
                columnList.clear();
            }
            if (newsAdapter != null && newsAdapter.columns != null) {
                newsAdapter.columns.clear();
            }
            if (dataList != null) {
                dataList.clear();
            }
            // Mode 0 hides the empty view.
            showEmptyView(0, getResources().getString(R.string.sub_detail_no_data), 100);
            // Dropping the adapter makes the next setupAdapter create and attach a new one.
            newsAdapter = null;
            if (recyclerView != null) {
                ((NewsListPresenter) presenter).loadNewsList(0, 0, 0);
            }
        }
        EventBus.getDefault().removeStickyEvent(refreshColumnEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(AppEvents.PlayerSwitchEvent playerSwitchEvent) {
        // Only the "广播电视" channel is handled, and only while this fragment's home tab is current.
        // isPause true calls pauseVideo; false calls pauseVideo2.
        if (playerSwitchEvent.columnStyle.equals("广播电视")) {
            if (getActivity() instanceof HomeActivity && currentTabIndex == ((HomeActivity) getActivity()).currentIndex) {
                if (newsAdapter != null && hasVideoPlayer && isVideoEnabledForParent()) {
                    if (playerSwitchEvent.isPause) {
                        newsAdapter.pauseVideo();
                    } else {
                        newsAdapter.pauseVideo2();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(AppEvents appEvents) {
        if (AppEvents.eventCode == 6190 && newsAdapter != null) {
            String value = AppEvents.eventValue;
            if (StringUtils2.isEmpty(value)) {
                value = "0";
            }
            newsAdapter.seekVideo(Long.valueOf(value));
        }
    }

    @Override
    public void onLazyResume() {
        Logger2.info(BaseFragment.TAG, BaseFragment.TAG + "-onUserVisible-" + column.getColumnName());
        Logger2.debug("NewsColumnRvListFragment", "onUserVisible");
        if (newsAdapter != null) {
            Logger2.debug("NewsColumnRvListFragment", "onUserVisible");
            if (newsAdapter != null) {
                newsAdapter.startHeaderAutoScroll();
            }
        }
    }

    @Override
    public void onLazyPause() {
        Logger2.info(BaseFragment.TAG, BaseFragment.TAG + "-onUserInvisible-");
        if (newsAdapter != null) {
            newsAdapter.stopHeaderAutoScroll();
        }
    }

    @Override
    public void loadData() {
        EventBus.getDefault().register(this);
        Logger2.info(BaseFragment.TAG, BaseFragment.TAG + "-onFirstUserVisible-");
        Logger2.debug("NewsColumnRvListFragment", "onFirstUserVisible");
    }

    /**
     * True only when the adapter exists, the fragment is resumed and user-visible, the host is
     * HomeActivity on this fragment's tab, and either there is no pager parent or this fragment's
     * index is the pager's current position.
     */
    public boolean isPageActive() {
        if (newsAdapter != null && isResumed() && getUserVisibleHint()) {
            Fragment fragment = getParentFragment();
            return getActivity() instanceof HomeActivity && currentTabIndex == ((HomeActivity) getActivity()).currentIndex && (fragment == null || (!(fragment instanceof NewsViewPagerFragment) || fragmentIndex == ((NewsViewPagerFragment) fragment).getCurrentPosition()));

        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        applyOrientation(isPortrait);
    }


    /**
     * 横竖屏切换处理
     *
     * @param isPortrait 是否为竖屏
     */
    public final void applyOrientation(boolean isPortrait) {
        if (getActivity() instanceof HomeActivity) {
            getHomeActivity().setTabViewVisible(isPortrait);
        } else if (getActivity() instanceof VideoListFragmentActivity) {
            ((VideoListFragmentActivity) getActivity()).setTabViewVisible(isPortrait);
            ((VideoListFragmentActivity) getActivity()).changeFullFlag(!isPortrait);
        }
        if (newsAdapter == null || newsAdapter.getVideoPlayer() == null) {
            return;
        }

        if (isPortrait) {//切换为竖屏
            // Only a player that an earlier landscape switch moved into video_layout is handed
            // back; otherwise videoPlayerView may still be null.
            if (video_layout.getChildCount() > 0) {
                video_layout.removeAllViews();
                newsAdapter.attachPlayer(videoPlayerView);
            }

        } else {
            AliyunVodPlayerView videoPlayerView = newsAdapter.getVideoPlayer();
            ((ViewGroup) videoPlayerView.getParent()).removeAllViews();
            this.videoPlayerView = videoPlayerView;
            video_layout.removeAllViews();
            video_layout.addView(videoPlayerView);
        }
        fl_newslist_fragment.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        video_layout.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        newsAdapter.setLoadingMore(!isPortrait);
        newsAdapter.getVideoPlayer().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
        newsAdapter.getVideoPlayer().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
        newsAdapter.getVideoPlayer().updateScreenShow();
        newsAdapter.getVideoPlayer().setOpenGesture(!isPortrait);


    }

    /**
     * 判断某Item在列表顶部（top为true）或底部是否已移出超过一半
     */
    public boolean isItemVisibleAtEdge(int index, LinearLayoutManager manager, boolean top, RecyclerView parent) {
        // A null from findViewByPosition(index) makes the result false, so no scroll state is set.
        View view = manager.findViewByPosition(index);
        if (view != null) {
            int[] locationOnScreen = StatusBarUtils.getLocationOnScreen(parent);
            int goneAt = locationOnScreen[1] + parent.getHeight();
            int locTop = StatusBarUtils.getLocationOnScreen(view)[1];
            int gone = locTop + view.getHeight();
            if (top) {
                if (locationOnScreen[1] > locTop && locationOnScreen[1] - locTop > (view.getHeight() - newsAdapter.firstVisiblePosition) * 1f / 2) {
                    return true;
                }
            } else {
                if (!top && gone > goneAt && gone - goneAt > (view.getHeight() + newsAdapter.firstVisiblePosition) * 1f / 2) {
                    return true;
                }
            }

        }
        return false;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    /**
     * 下滑停止后更新应播放的下标：
     * 最下方可见条目移出超过一半时播放它的上一条，否则播放它；
     * 第一条露出超过一半时播放第一条
     *
     * @param manager recyclerView的LayoutManager
     */
    public void updatePlayingIndexDown(LinearLayoutManager manager) {
        // Example: findLastVisibleItemPosition() 5 with more than half of that row below the
        // bottom edge gives playingIndex 4.
        int i = manager.findLastVisibleItemPosition();
        // Down-scroll choice: if the row at findLastVisibleItemPosition() has more than half below the bottom edge, the row
        // before it plays; otherwise that row plays.
        boolean visibleAtEdge = isItemVisibleAtEdge(i, manager, false, recyclerView);

        if (visibleAtEdge) {
            Logger2.error("NewsColumnRvListFragment", "底部的view 消失了一半了" + (playingIndex));
            playingIndex = i - 1;
        } else {
            playingIndex = i;
            Logger2.error("NewsColumnRvListFragment", "底部的view 可以播放，" + (playingIndex));
        }
        // Applies only when findFirstVisibleItemPosition() is 1. The row at findFirstVisibleItemPosition() wins if |top| is at most half of
        // playerHeightC. Example: playerHeightC 600 and top -200 give 200 <= 300.
        if (manager.findFirstVisibleItemPosition() - 1 == 0) {
            Logger2.debug("NewsColumnRvListFragment", "应该播第一个");
            View firstItem = manager.findViewByPosition(manager.findFirstVisibleItemPosition());
            if (Math.abs(firstItem.getTop()) > Math.abs(newsAdapter.playerHeightC * 1f / 2)) {
                Logger2.debug("NewsColumnRvListFragment", "===============没到一半" + firstItem.getTop());
            } else {
                Logger2.debug("NewsColumnRvListFragment", "===============到一半了啊" + firstItem.getTop());
                playingIndex = manager.findFirstVisibleItemPosition();
            }

        } else {
            Logger2.debug("第一个", manager.findFirstVisibleItemPosition() + "===");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Logger2.info("NewsColumnRvListFragment", "-onHiddenChanged-" + hidden);
        if (!hidden) {
            setUserVisibleHint(true);
        } else {
            if (newsAdapter != null) {
                newsAdapter.resetVideoHolder();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger2.debug("NewsColumnRvListFragment", "-setUserVisibleHint-" + isVisibleToUser);
        this.isUserVisible = isVisibleToUser;
        updatePlayState();
    }

    /**
     * 根据用户是否可见，自动播放视频或移除正在播放的视频
     */
    public final void updatePlayState() {
        // When isDetached() is true, playback state is left unchanged.
        if (isDetached()) {
            return;
        }
        if (isUserVisible && isResumed() && newsAdapter != null && dataList.size() > 0) {
            newsAdapter.autoPlayVideo(playingIndex != -1 ? playingIndex : 0);
            setCanPlayOnScroll(true);
        } else if (!isUserVisible && newsAdapter != null) {
            Logger2.error("NewsColumnRvListFragment", "用户切换列表页至不可见，应移除正在播放的视频");
            newsAdapter.resetVideoHolder();
            setCanPlayOnScroll(false);
        }
        Logger2.debug("NewsColumnRvListFragment", "play");
    }

    /**
     * 栏目切换事件处理
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(AppEvents.ColumnChangeEvent event) {
        if (event.lastIndex != event.currentIndex) {
            //切换栏目时，关闭播放器
            if (newsAdapter != null && hasVideoPlayer && newsAdapter != null) {

                if (currentTabIndex == event.currentIndex) {
                    if (getParentFragment() instanceof NewsViewPagerFragment) {
                        if (fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition()) {
                            newsAdapter.pauseVideo2();
                        } else {
                            newsAdapter.resetVideoHolder();
                        }
                    }
                } else {
                    newsAdapter.resetVideoHolder();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.error("NewsColumnRvListFragment", "onDestroy");
        if (newsAdapter != null) {
            newsAdapter.resetVideoHolder();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info("NewsColumnRvListFragment", "-onPause-");
        if (newsAdapter != null) {
            if (newsAdapter.isPlaying()) {
                newsAdapter.resetVideoHolder();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info("NewsColumnRvListFragment", "-onResume-=====" + getUserVisibleHint());
        if (isPageActive()) {
            newsAdapter.autoPlayVideo(playingIndex == -1 ? 0 : playingIndex);
        }
        if (isPageActive() && needResumePlay && !newsAdapter.isPlaying()) {
            newsAdapter.pausePlayer();
            needResumePlay = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sticky and delivered on the posting thread; like videoEvent, it reads the static AppEvents
     * fields. Code 630 turns auto-play on only when the value equals the listed text and needs an
     * adapter and hasVideoPlayer. Code 640 sets needResumePlay for the next onResume.
     */
    @Subscribe(sticky = true)
    public void changeIsAutoPlay(AppEvents appEvents) {
        if (AppEvents.eventCode == 630 && newsAdapter != null && hasVideoPlayer) {
            String value = AppEvents.eventValue;
            newsAdapter.setAutoPlay(value.equals("开启自动播放"));
        }
        if (AppEvents.eventCode == 640) {
            needResumePlay = true;
        }
    }
}
