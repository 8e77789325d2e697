/*
 * Shows one parent column's sub-columns as swipeable pages, with a tab strip owned by
 * HomeActivity, plus a small audio bar driven by AudioService. loadData starts a
 * ColumnSortPresenter with this fragment as its view. setColumns stores the column lists and
 * either builds the pages at once or, when a 本地 column is subscribed, waits for getSunColumnsX to
 * pick a local child column and rebuild through refreshLocalColumn. Each rebuild runs
 * updateTabLists, createFragments and setupViewPager over aboveColumns, which pages and tabs
 * follow by index. onDestroy undoes the EventBus registration from initViews and the service
 * binding from onActivityCreated.
 */
package com.galvovex.changchunjiazhihui.home.ui.newsFragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.QuaneRioPlusColumnListFragment;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.ExchangeColumnBean;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.bean.RecSubColumn;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeBaoliaoFragment;
import com.galvovex.changchunjiazhihui.home.ui.HomeScoreMallFragment;
import com.galvovex.changchunjiazhihui.home.ui.adapter.NewsAdapter;
import com.galvovex.changchunjiazhihui.home.ui.political.HomePoliticalFragment;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceFragment;
import com.galvovex.changchunjiazhihui.newsdetail.NewsAgentDetailActivity;
import com.galvovex.changchunjiazhihui.newsdetail.service.AudioService;
import com.galvovex.changchunjiazhihui.political.ui.AskPoliticalFragment;
import com.galvovex.changchunjiazhihui.subscribe.adapter.SubAdapter;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.changchunjiazhihui.tvcast.ui.TvCastDetailsFragment;
import com.galvovex.changchunjiazhihui.tvcast.ui.TvCastParentFragment;
import com.galvovex.changchunjiazhihui.view.DragGridView;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnsResponse;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.ViewPagerSlide;
import com.stonesun.android.MAgent;

import mobile.newsapp.app.base.App;
import app.ui.base.BaseFragment;
import app.util.AppEvents;
import app.util.ColumnCache;
import app.util.MapUtils;
import app.util.NewsNavigator;
import app.util.StatisticsManager;
import app.news.api.AudioInfo;
import app.core.main.news.view.ArticleCallback;
import mobile.newsapp.app.dialog.LocationDialog;
import app.feedback.upload.ColumnSortPresenter;
import app.feedback.upload.LocationPresenter;
import app.usercenter.UserCenterFragment;
import app.ui.adapter.ChannelAdapter;
import app.ui.adapter.EditableColumnAdapter;
import mobile.newsapp.app.home.ui.adapter.LocationAdapter;
import app.ui.adapter.ViewPagerAdapter;
import app.news.columnlist.NewsColumnListFragment;
import app.common.core.home.fragment.service.ServiceCategoryFragment;
import app.feedback.view.ColumnSortView;
import app.home.listener.DrawerListener;
import app.base.presenter.BasePresenter;
import app.epaper.layout.EpaperFragment;
import app.reader.main.ui.click.ClickUtils;
import subscribe.fragment.SubscribeFragment;
import app.common.CityUtils;
import app.common.ScreenUtils;
import app.common.StringUtils2;
import lib.log.Logger2;
import lib.util.ToastUtils;
import app.news.NewsAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Its overrides serve several callers: the column-sort view role, its own ViewPager through
 * addOnPageChangeListener, the column editor through onColumnsChanged, and AudioService, which
 * receives this fragment through addListener. All of these callbacks read and write the same
 * public fields, so the order in which they arrive decides what is shown.
 */
public class NewsViewPagerFragment extends BaseFragment implements ColumnSortView, ViewPager.OnPageChangeListener, EditableColumnAdapter.ColumnChangeListener, DrawerListener, ArticleCallback {

    /**
     * 是否已处理过下拉搜索栏
     */
    public static boolean searchBarShown;

    /**
     * Set when a list row opens an article.
     */
    public static boolean pendingRefresh;

    /**
     * Set in initViews when the string resource equals "1". It is passed as the first argument of
     * setIsShowNiceTab when there is a single page and on every refreshLocalColumn or setColumns
     * rebuild.
     */
    public boolean showOneColumnLogo;

    /**
     * Both tag helpers return App.TAG. Every Logger2 call in this class uses one as the tag and
     * the other as the message prefix.
     */
    public static String getTagName() {
        return App.TAG;
    }

    public static String getLogTag() {
        return App.TAG;
    }

    /**
     * Bound by the view binder. initViews keeps two pages on each side of the current one alive,
     * and setupViewPager gives it a new adapter on every rebuild.
     */
    @Bind(R.id.vp_news)
    public ViewPagerSlide vpNews;

    /**
     * 栏目ID
     */
    public int columnId = 0;
    /**
     * 父栏目名称
     */
    public String parentColumnName = "";
    /**
     * viewpager当前页位置
     */
    public int currentPosition = 0;
    /**
     * titles, uncheckImgUrls and imgUrls are parallel lists. Entry i of each comes from
     * aboveColumns entry i, and updateTabLists refills all three together before setupViewPager
     * hands them to the adapter.
     */
    public ArrayList<String> titles = new ArrayList<>();
    /**
     * 未选中时的标签图片路径
     */
    public ArrayList<String> uncheckImgUrls = new ArrayList<>();
    /**
     * 选中时的标签图片路径
     */
    public ArrayList<String> imgUrls = new ArrayList<>();
    /**
     * 指定为已订阅频道列表fragment
     */
    public ArrayList<NewColumn> aboveColumns = new ArrayList<>();
    /**
     * 指定为未订阅频道列表fragment
     */
    public ArrayList<NewColumn> underColumns = new ArrayList<>();
    /**
     * Holds one page per aboveColumns entry, in the same order, because createFragments adds
     * exactly one fragment per column. getCurrentFragment indexes it with currentPosition.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * 是否修改过栏目，如果修改过，DrawerLayout关闭时需要刷新一下列表
     */
    public boolean columnsChanged = false;

    /**
     * Once true, createFragments stops moving currentPosition to a column whose
     * defaultSwitchPostion is 1. So only the first such column of the first build chooses the
     * start page, and later rebuilds keep the user's position.
     */
    public boolean defaultPositionSet = false;

    /**
     * Comes from the arguments and is forwarded to TV/radio and 问政 pages. setupViewPager parses it
     * as the tab strip's defaultColumnID when it is numeric and uses 0 otherwise.
     */
    public String isShowIcon;

    /**
     * Created in loadData, which runs start() right after building it.
     */
    public BasePresenter presenter = null;

    /**
     * In the shown code only getSunColumnsX sets this flag, and only to true, together with
     * styleColumnMatched. Once a delivery has matched a child by cached tab id or city, later
     * deliveries skip the backward fallback scan.
     */
    public boolean selectedTabMatched = false;

    public boolean styleColumnMatched = false;

    /**
     * setColumns clears it just before requesting a local column's children, and getSunColumnsX
     * sets it after handling a non-empty payload. setColumns builds pages immediately only when
     * there is no subscribed local column or this is already true.
     */
    public boolean hasReceivedColumns = false;

    /**
     * The local sub-column currently chosen. getSunColumnsX and refreshLocalColumn fill it, each
     * 本地 page receives it as "childColumn", and createFragments caches its id as "selectTabID" for
     * the next lookup.
     */
    public Column childColumn = new Column();

    /**
     * The application context cast to ThemeData. setupViewPager reads themeGray from it to switch
     * the tab icon colour setting.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Set in setColumns when aboveColumns contains a 本地 column. A local column that appears only
     * in underColumns does not set it.
     */
    public boolean hasLocalColumn;

    /**
     * createFragments sets it as soon as one TV or radio page is built. setUserVisibleHint posts
     * TvCastEvent only when it is true.
     */
    public boolean hasTvCastColumn = false; //频道中是否含有电视，
    /**
     * 当前的新闻或本地频道
     */
    public NewColumn currentColumn;

    @Bind(R.id.layout_voice)
    public LinearLayout layoutVoice;
    @Bind(R.id.icon_iv_voice)
    public ImageView voiceImage;
    @Bind(R.id.voice_btn_play_pause)
    public ImageView voiceBtnPlayPause;
    @Bind(R.id.voice_tv_acticletitle)
    public TypefaceTextView tvTitle;
    /**
     * Re-read from voiceImage on every setPlayerPause call. The cast requires voiceImage's
     * drawable to be an AnimationDrawable.
     */
    public AnimationDrawable voiceAnimation;
    @Bind(R.id.audioProgressBar)
    public ProgressBar audioProgressBar;
    @Bind(R.id.btn_check_home_location)
    public Button btn_check_home_location;


    /**
     * Created in onActivityCreated and used for both startService and bindService.
     */
    public Intent audioIntent;
    /**
     * Stays null until onServiceConnected and is set back to null in onDestroy. Every audio click
     * path and the playlist thread check it before use.
     */
    public AudioService.LocalBinder audioBinder;
    /**
     * Non-null once onActivityCreated has run. onDestroy uses that to decide whether there is a
     * binding to release.
     */
    public ServiceConnection audioConnection;
    /**
     * initAudioList copies newsAdapter and subAdapter from the current news page. The EventBus
     * handlers redraw whichever of them is present.
     */
    public NewsAdapter newsAdapter;
    public SubAdapter subAdapter;
    /**
     * Replaced on each setupViewPager. initAudioList asks it, not the fragments list, for the page
     * at currentPosition.
     */
    public ViewPagerAdapter pagerAdapter;
    /**
     * Holds only the most recently created LocationPresenter. setColumns creates one per local
     * column, whether subscribed or not.
     */
    public LocationPresenter localColumnLoader;
    /**
     * After initAudioList this is the current news page's own dataList object, not a copy. The
     * recSubs rewrites in refreshList therefore change the rows that page's adapter draws.
     */
    public ArrayList<HashMap<String, String>> audioItems = new ArrayList<>();
    /**
     * Read from the arguments. initViews shows the location button only when it is true, and
     * onPageSelected uses it to re-show the button.
     */
    public boolean isHomeLocation; // 是否是首页定位频道
    /**
     * Starts as true. setLocationButtonVisible compares against it, so a call that asks for the
     * current state changes nothing.
     */
    public boolean isLocationButtonVisible = true;
    /**
     * The map key openArticle reads to tell question pages apart from other type "4" items.
     */
    public String questionStartTimeKey = "提问开始时间";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_view_pager;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Reads getArguments() rather than the parameter. It writes the static
     * EditableColumnAdapter.selectedPosition, which the column editor and 问政 pages also read.
     * Missing keys give 0, null or false under Bundle's defaults.
     */
    @Override
    public void initArguments(Bundle arguments) {
        columnId = getArguments().getInt("thisAttID");
        parentColumnName = getArguments().getString("theParentColumnName");
        isShowIcon = getArguments().getString("isShowIcon");
        EditableColumnAdapter.selectedPosition = getArguments().getInt("currentIndex");
        isHomeLocation = getArguments().getBoolean("isHomeLocation");
    }

    @Override
    public void initViews() {
        Logger2.info(getTagName(), getLogTag() + "-initViewsAndEvents-");
        // This is paired with the unregister in onDestroy(). The sticky subscribers below receive any
        // pending events as soon as this runs.
        EventBus.getDefault().register(this);

        // The button's visibility is decided once here. After that only setLocationButtonVisible
        // changes it.
        if(isHomeLocation){
            btn_check_home_location.setVisibility(View.VISIBLE);
            btn_check_home_location.setText(getResources().getString(R.string.HomeLocationButtonName));
        }else {
            btn_check_home_location.setVisibility(View.GONE);
        }

        // Uses BaseFragment's context field, so the fragment must already be attached when
        // initViews runs.
        showOneColumnLogo = context.getResources().getString(R.string.logo_toolbar_home_news_one_column_ishow).equals("1");
        // With a limit of 2, swiping to a neighbouring page reuses its existing fragment instead
        // of creating it again.
        vpNews.setOffscreenPageLimit(2);
        setSlideEnabled(true);
    }

    /**
     * Toggles swiping on vpNews. It needs the view to be bound, because vpNews is not checked for
     * null here.
     */
    public void setSlideEnabled(boolean slide) {
        vpNews.setSlide(slide);
    }

    /**
     * Returning true consumes every touch on the voice item, so its own handling and any parent
     * handling of an unconsumed touch are skipped.
     */
    @OnTouch(R.id.voice_layout_item)
    public boolean onTouchEvent(View view) {
        return true;
    }

    /**
     * All five bound ids arrive here. The audio actions need audioBinder, so a tap before the
     * service connects, or after onDestroy, does nothing.
     */
    @OnClick({R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause, R.id.voice_tv_acticletitle, R.id.icon_iv_voice, R.id.btn_check_home_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_iv_voice:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }
                break;
            // The controller area stops playback through killAudio, while the icon and the
            // play/pause button both toggle.
            case R.id.voice_layout_controller:
                if (audioBinder != null) {
                    audioBinder.getService().killAudio();
                }
                break;
            case R.id.voice_layout_controller_play_pause:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }
                break;
            // Opens whatever detail map the service currently holds. initAudioList sets that map
            // to the page row matching the playing file.
            case R.id.voice_tv_acticletitle:
                if (audioBinder != null) {
                    openArticle(audioBinder.getService().getNewsDetailInfo());
                }
                break;
            case R.id.btn_check_home_location:
                showHomeLocationDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        Logger2.info(getTagName(), getLogTag() + "-onFirstUserVisible-");
        // Passes this fragment as the presenter's view, with columnId as the parent column, before
        // start() begins loading.
        presenter = new ColumnSortPresenter(context, this, columnId, application);
        presenter.start();
    }

    @Override
    public void onLazyResume() {
    }

    @Override
    public void onLazyPause() {
    }

    // 可见性变化时通知广播电视页面
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the page on screen is TV or radio, the event carries the new visibility, the host
        // tab index (-1 if the host is not HomeActivity) and the pager position. Before any pages
        // exist getCurrentFragment returns null, instanceof is false and nothing is posted.
        super.setUserVisibleHint(isVisibleToUser);

        if (hasTvCastColumn && (getCurrentFragment() instanceof TvCastParentFragment || getCurrentFragment() instanceof TvCastDetailsFragment)) {
            int homeTabSelected = -1;
            if (getActivity() instanceof HomeActivity) {
                homeTabSelected = ((HomeActivity) getActivity()).currentIndex;
            }
            EventBus.getDefault().post(new AppEvents.TvCastEvent("广播电视", isVisibleToUser, homeTabSelected, getCurrentPosition()));
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger2.info(getTagName(), getLogTag() + "-onPageScrollStateChanged-");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger2.info(getTagName(), getLogTag() + "-onPageScrolled-");
    }

    @Override
    public void onPageSelected(int position) {
        Logger2.info(getTagName(), getLogTag() + "-onPageSelected-news-columns-position-" + position);
        if (aboveColumns != null && aboveColumns.size() > currentPosition) {
            if (aboveColumns.get(currentPosition) == null) {//添加的空值，防止为空越界
                return;
            }
            // The column at the newly selected position. It is captured as final so the statistics
            // thread can read it.
            final NewColumn column = aboveColumns.get(position);
            // Re-shows the location button on every page selection whenever home location and the
            // auto-check flag are both set. setLocationButtonVisible ignores the call if the
            // button is already visible.
            if(isHomeLocation && getResources().getBoolean(R.bool.isAutoCheckLocationColumn)){
                setLocationButtonVisible(true);
            }
            // Selecting the page already current records nothing and schedules no refresh. A swipe
            // from 0 to 2 within 500 ms fires for 1 and then 2; both delayed tasks run while
            // currentPosition is 2, so page 2 gets updateDataRefresh twice and page 1 gets none.
            if (currentPosition != position) {
                currentPosition = position;
                Logger2.info(getTagName(), getLogTag() + "-onPageSelected-news-columns-" + column.columnName);
                // recordColumn runs on a new thread, so the page change is not held up by the
                // statistics call.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        StatisticsManager.getInstance().recordColumn(column.fullColumn);
                    }
                }).start();
                //切换过快所以延迟500毫秒
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The current page is read again when the delay ends. After fast swiping,
                        // only the page then on screen is refreshed, and only if it is a news list
                        // passing isAdded() and isVisible().
                        Fragment currentFragment = getCurrentFragment();
                        if (currentFragment instanceof NewsColumnListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                            ((NewsColumnListFragment) currentFragment).updateDataRefresh();
                        }
                    }
                }, 500);
            }

        }
    }

    /**
     * 设置当前页
     *
     * @param position
     */
    public void setCurrentPosition(int position) {
        // setCurrentItem with smoothScroll false jumps straight to the page. currentPosition is
        // stored even when vpNews is not bound.
        Logger2.info(getTagName(), getLogTag() + "-setCurrentPosition-" + position);
        if (vpNews != null) {
            vpNews.setCurrentItem(position, false);
        }
        currentPosition = position;
    }

    /**
     * 更新子栏目列表
     *
     * @param object 子栏目列表对象
     */
    @Override
    public void getSunColumnsX(String object) {
        // Runs only when isDetached() is false, isAdded() is true, an activity is present and the payload is
        // non-empty. Otherwise nothing changes, including hasReceivedColumns.
        if (!isDetached() && isAdded() && activity != null && object != null && !object.equals("")) {
            // Only a non-empty payload gets this far. If parsing yields null, nothing is rebuilt,
            // yet hasReceivedColumns is still set true below.
            ColumnClassifyResponse columnClassifyResponse = ColumnClassifyResponse.objectFromData(object);

            if (columnClassifyResponse != null) {
                //根据定位信息存储子栏目

                String newColumn = "";
                // The chosen child's name and image become the 本地 tab's title and icon through
                // refreshLocalColumn. They stay "" when no branch assigns them.
                String newColumnImag = "";
                if (childColumn == null)
                    childColumn = new Column();

                // The sub-column search runs only when the parent exists, reports sub-columns and
                // lists groups. Otherwise the parent column itself is used, and with no parent the
                // method returns before hasReceivedColumns is set.
                if (columnClassifyResponse.getColumn() != null
                        && columnClassifyResponse.getColumn().getHasSubColumn() > 0
                        && columnClassifyResponse.getColumns().size() > 0) {

                    // Forward pass over groups. In each visible group with children, a visible
                    // child styled 新闻, 新闻icon or 生活 is taken when its id equals the cached
                    // selectTabID. Without a cached id, it is taken when its name occurs inside
                    // CityUtils.getCity(). Later matches overwrite earlier ones: for city text
                    // "AB" and children "A" then "AB", "AB" is kept.
                    for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {
                        if (columnClassifyResponse.getColumns().get(i).getIsHide() == 0
                                && columnClassifyResponse.getColumns().get(i).getColumns() != null
                                && columnClassifyResponse.getColumns().get(i).getColumns().size() > 0) {
                            for (int j = 0; j < columnClassifyResponse.getColumns().get(i).getColumns().size(); j++) {
                                // Any cached selectTabID, even a stale one, switches the match
                                // from city name to id. createFragments writes it whenever a 本地
                                // page is built.
                                if ( cacheStore.getAsString("selectTabID") != null ) {
                                    if (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0
                                            && cacheStore.getAsString("selectTabID").equals("" + columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID())
                                            && ("新闻".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "生活".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                                        selectedTabMatched = true;
                                        styleColumnMatched = true;
                                        childColumn.setColumnStyle(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                        newColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        newColumnImag = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl();
                                    }
                                } else {
                                    if (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0
                                            && CityUtils.getCity().indexOf(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName()) != -1
                                            && ("新闻".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "生活".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                                        selectedTabMatched = true;
                                        styleColumnMatched = true;
                                        childColumn.setColumnStyle(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                        newColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        newColumnImag = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl();
                                    }
                                }
                            }

                        } else if (columnClassifyResponse.getColumn() != null) {
                            // A group that is hidden or has no children makes the parent column
                            // the candidate. Because later groups overwrite earlier ones, a
                            // trailing such group can replace a child chosen by an earlier group.
                            childColumn.columnStyle = columnClassifyResponse.getColumn().getColumnStyle();
                            childColumn.columnId = columnClassifyResponse.getColumn().getColumnID();
                            childColumn.columnName = columnClassifyResponse.getColumn().getColumnName();
                            childColumn.setColumnImgUrl(columnClassifyResponse.getColumn().getImgUrl());
                            childColumn.setFullNodeName(columnClassifyResponse.getColumn().getFullColumn());
                            childColumn.hasSubColumn = columnClassifyResponse.getColumn().getHasSubColumn();
                            childColumn.topCount = columnClassifyResponse.getColumn().getTopCount();
                            childColumn.setDescription(columnClassifyResponse.getColumn().getDescription());
                            newColumn = columnClassifyResponse.getColumn().getColumnName();
                            newColumnImag = columnClassifyResponse.getColumn().getImgUrl();
                        }

                    }
                    // Fallback when nothing matched: groups and children are walked backwards, and
                    // each assignment overwrites the last, so group 0 decides. Example: groups [G0
                    // hidden, G1 with visible c1, c2] assigns c2, then c1, then the parent for G0,
                    // so the parent column is kept.
                    if (!selectedTabMatched) {
                        for (int i = columnClassifyResponse.getColumns().size() - 1; i >= 0; i--) {


                            if (columnClassifyResponse.getColumns().get(i).getIsHide() == 0
                                    && columnClassifyResponse.getColumns().get(i).getColumns() != null
                                    && columnClassifyResponse.getColumns().get(i).getColumns().size() > 0) {
                                for (int j = columnClassifyResponse.getColumns().get(i).getColumns().size() - 1; j >= 0; j--) {
                                    if (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0) {
                                        if (!styleColumnMatched) {
                                            childColumn.columnStyle = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle();
                                            childColumn.columnId = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID();
                                            childColumn.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                            childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                            childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                            childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                            childColumn.topCount = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                            childColumn.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                            newColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                            newColumnImag = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl();
                                        }
                                    }
                                }
                            } else {
                                childColumn.columnStyle = columnClassifyResponse.getColumn().getColumnStyle();
                                childColumn.columnId = columnClassifyResponse.getColumn().getColumnID();
                                childColumn.columnName = columnClassifyResponse.getColumn().getColumnName();
                                childColumn.setColumnImgUrl(columnClassifyResponse.getColumn().getImgUrl());
                                childColumn.setFullNodeName(columnClassifyResponse.getColumn().getFullColumn());
                                childColumn.hasSubColumn = columnClassifyResponse.getColumn().getHasSubColumn();
                                childColumn.topCount = columnClassifyResponse.getColumn().getTopCount();
                                childColumn.setDescription(columnClassifyResponse.getColumn().getDescription());
                                newColumn = columnClassifyResponse.getColumn().getColumnName();
                                newColumnImag = columnClassifyResponse.getColumn().getImgUrl();
                            }

                        }
                    }

                } else if (columnClassifyResponse.getColumn() != null) {
                    // The parent has no sub-columns or no groups, so the parent column itself
                    // becomes the local tab.
                    childColumn.columnStyle = columnClassifyResponse.getColumn().getColumnStyle();
                    childColumn.columnId = columnClassifyResponse.getColumn().getColumnID();
                    childColumn.columnName = columnClassifyResponse.getColumn().getColumnName();
                    childColumn.setColumnImgUrl(columnClassifyResponse.getColumn().getImgUrl());
                    childColumn.setFullNodeName(columnClassifyResponse.getColumn().getFullColumn());
                    childColumn.hasSubColumn = columnClassifyResponse.getColumn().getHasSubColumn();
                    childColumn.topCount = columnClassifyResponse.getColumn().getTopCount();
                    childColumn.setDescription(columnClassifyResponse.getColumn().getDescription());
                    newColumn = columnClassifyResponse.getColumn().getColumnName();
                    newColumnImag = columnClassifyResponse.getColumn().getImgUrl();
                } else {
                    return;
                }

                // Cleared so the rebuild below lets the first news or local column decide the
                // pull-down search bar again.
                searchBarShown = false;
                // Runs before the new response is cached. refreshLocalColumn's id lookup therefore
                // scans the previously stored localBean, and with id "0" it changes childColumn
                // only for a child whose ColumnID is 0.
                refreshLocalColumn(newColumn, "0", newColumnImag);
                // Stored so refreshLocalColumn can later resolve a child by id when a top_tab
                // TabTitleEvent arrives.
                cacheStore.put("localBean", columnClassifyResponse);
            }
            hasReceivedColumns = true;
        }
    }

    /**
     * 创建ViewPager中的多个Fragment
     */
    public final ArrayList<Fragment> createFragments(ArrayList<NewColumn> aboveColumns) {
        // Besides building the pages, this has side effects: it may move currentPosition, sets
        // hasTvCastColumn, points currentColumn at the last news or local column, flips
        // searchBarShown, caches selectTabID and records statistics for the first news-like
        // column. It returns an empty list when detached or without a context.
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (isDetached() || context == null) {
            return new ArrayList<>();
        }
        if (aboveColumns != null && aboveColumns.size() > 0) {


            for (int i = 0; i < aboveColumns.size(); i++) {
                final NewColumn column = aboveColumns.get(i);
                Fragment fragment = null;
                // Only the first column flagged with defaultSwitchPostion 1 in the first build
                // chooses the start page. Example: flags at indexes 2 and 4 give currentPosition
                // 2.
                if (!defaultPositionSet && column.defaultSwitchPostion == 1) {
                    currentPosition = i;
                    defaultPositionSet = true;
                }
                // Style names are compared ignoring case, and any style not listed below falls
                // through to a plain NewsColumnListFragment.
                if ("电视".equalsIgnoreCase(column.columnStyle) || "广播".equalsIgnoreCase(column.columnStyle)) {
                    //广播电视
                    fragment = new TvCastParentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putString("theParentColumnName", column.columnName);
                    bundle.putString("isShowIcon", isShowIcon);
                    if (getActivity() instanceof HomeActivity) {
                        bundle.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                    }
                    // The TV/radio page gets its own pager index and isNewsViewPager=true,
                    // alongside the parent id, name and icon setting.
                    bundle.putInt("currentViewpagerIndex", i);
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);
                    // Lets setUserVisibleHint forward visibility changes to the TV/radio page.
                    hasTvCastColumn = true;
                } else if ("新闻".equalsIgnoreCase(column.columnStyle)
                        || "新闻icon".equalsIgnoreCase(column.columnStyle)
                        || "推荐".equalsIgnoreCase(column.columnStyle)) {
                    //新闻
                    fragment = new NewsColumnListFragment();
                    Bundle bundle = new Bundle();

                    if (!searchBarShown) {//只有第一个新闻类栏目处理下拉搜索栏
                        searchBarShown = true;
                        //第一个显示出来
                        if ("1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowPullSearchBar)) && i == 0) {
                            // The search bar goes only to a first news-like column that is also
                            // page 0. If the first such column is at index 2, searchBarShown still
                            // becomes true and no page gets the bar.
                            bundle.putBoolean("searchbar", true);
                        } else {
                            bundle.putBoolean("searchbar", false);
                        }

                        // At build time statistics are recorded only for the first news-like
                        // column. Other columns are recorded when onPageSelected lands on them.
                        StatisticsManager.getInstance().recordColumn(column.fullColumn);
                    } else {
                        bundle.putBoolean("searchbar", false);
                    }

                    bundle.putInt("fragmentIndex", i);
                    // The column is converted with ExchangeColumnBean.exchangeNewColumn before
                    // being stored as "column", as most page types below also do.
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                    // openArticle uses currentColumn's columnID as fromColumnID, so after a build
                    // it refers to the last news or local column in the list.
                    currentColumn = column;
                } else if ( "本地".equalsIgnoreCase(column.columnStyle)) {
                    //本地
                    fragment = new NewsColumnListFragment();
                    Bundle bundle = new Bundle();
                    if (!searchBarShown) {//只有第一个新闻类栏目处理下拉搜索栏
                        searchBarShown = true;
                        //第一个显示出来
                        if ("1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowPullSearchBar)) && i == 0) {
                            bundle.putBoolean("searchbar", true);
                        } else {
                            bundle.putBoolean("searchbar", false);
                        }
                        //配置为1时不显示下拉搜索栏
                        if("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))){
                            bundle.putBoolean("searchbar", false);
                        }
                        StatisticsManager.getInstance().recordColumn(column.fullColumn);
                    } else {
                        bundle.putBoolean("searchbar", false);
                    }

                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    // Passes the child chosen by getSunColumnsX or refreshLocalColumn. clickFrom
                    // "top_tab" is the value refreshTabTitle filters on.
                    bundle.putSerializable("childColumn", childColumn);
                    bundle.putString("clickFrom", "top_tab");
                    bundle.putInt("fragmentIndex", i);
                    // Caching the child id makes the next getSunColumnsX match by id instead of by
                    // city name.
                    cacheStore.putString("selectTabID", "" + childColumn.columnId);
                    fragment.setArguments(bundle);
                    currentColumn = column;
                } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
                    //读报 EpaperFragment
                    fragment = new EpaperFragment();
                    Bundle bundle = new Bundle();
                    // The e-paper page gets fixed flags only and no column data.
                    bundle.putInt("epaper", 1);
                    bundle.putInt("from_state", 1);
                    fragment.setArguments(bundle);

                } else if ("服务".equalsIgnoreCase(column.columnStyle)) {
                    //服务
                    fragment = new HomeServiceFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    fragment.setArguments(bundle);
                } else if ("服务分类".equalsIgnoreCase(column.columnStyle)) {
                    //服务分类
                    fragment = new ServiceCategoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    fragment.setArguments(bundle);
                } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                    //外链 NewsWebViewFragment
                    fragment = new NewsWebViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("theParentColumnID", column.columnID);
                    bundle.putString("theParentColumnName", column.columnName);
                    // The external-link page receives the column's linkUrl as its URL together
                    // with the parent id and name.
                    bundle.putString("URL", column.linkUrl);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                    //报料  HomeBaoliaoFragment
                    fragment = new HomeBaoliaoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putString("theParentColumnName", column.columnName);
                    fragment.setArguments(bundle);
                } else if ("政情".equalsIgnoreCase(column.columnStyle)) {
                    //政情 HomePoliticalFragment
                    fragment = new HomePoliticalFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putString("theParentColumnName", column.columnName);
                    fragment.setArguments(bundle);
                } else if ("问答+".equalsIgnoreCase(column.columnStyle)) {
                    //问答+ 页面
                    fragment = new QuaneRioPlusColumnListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("话题+".equalsIgnoreCase(column.columnStyle)) {
                    //话题+ 页面
                    fragment = new TopicPlusColumnListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("话题详情".equalsIgnoreCase(column.columnStyle)) {
                    //话题详情 页面
                    fragment = new TopicPlusColumnDetailRvFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                    //个人中心
                    new UserCenterFragment();
                    // The personal-centre page receives only the converted column.
                    fragment = new UserCenterFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("订阅".equalsIgnoreCase(column.columnStyle)) {
                    //订阅
                    fragment = new SubscribeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("fragmentIndex", i);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("积分商城".equalsIgnoreCase(column.columnStyle)) {
                    //积分商城
                    fragment = new HomeScoreMallFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    fragment.setArguments(bundle);
                } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {
                    //人民日报推荐

                    NewsAgent.init(getActivity());
                    // These agent set-up calls run every time a 人民日报推荐 column is built.
                    // Registration and configuration share the key formed from this class's name
                    // plus "_viewpage_detail", and the page comes from getAgent with the class
                    // name.
                    MAgent.setDebugMode(false);
                    NewsAgent.setEnabled(false);

                    NewsAgent.registerActivity(new NewsAgentDetailActivity(), NewsViewPagerFragment.class.getName() + "_viewpage_detail");
                    NewsAgent.configure(NewsViewPagerFragment.class.getName(), getResources().getString(R.string.mana_dspot_tag), NewsViewPagerFragment.class.getName() + "_viewpage_detail");

                    fragment = NewsAgent.getAgent(NewsViewPagerFragment.class.getName());
                } else if ("视频".equalsIgnoreCase(column.columnStyle)) {
                    //视频
                    fragment = new NewsColumnRvListFragment();
                    Bundle bundle = new Bundle();
                    // The video list enables its player and starts with TopCount 0.
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    bundle.putInt("fragmentIndex", i);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                    //问政
                    fragment = new AskPoliticalFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putString("columnName", column.columnName);
                    bundle.putString("isShowIcon", isShowIcon);
                    // This page takes currentIndex from the static selectedPosition, while
                    // TV/radio pages take it from the host activity. Unlike most pages, it stores
                    // the NewColumn itself under "column".
                    bundle.putInt("currentIndex", EditableColumnAdapter.selectedPosition);
                    bundle.putBoolean("isMyPolitical", false);
                    bundle.putSerializable("column", column);
                    fragment.setArguments(bundle);
                } else {
                    //默认新闻列表
                    fragment = new NewsColumnListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("fragmentIndex", i);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                }
                // Exactly one add per column keeps fragments index-aligned with aboveColumns.
                fragments.add(fragment);
            }
        }
        return fragments;
    }

    /**
     * Returns null when currentPosition is not a valid index, for example before any pages are
     * built, when the list is empty.
     */
    public Fragment getCurrentFragment() {
        if (fragments.size() > currentPosition) {
            return fragments.get(currentPosition);
        }
        return null;
    }

    /**
     * 栏目选择关闭后，若栏目有改动则重建页面
     */
    public void onDismissColumnSelect() {
        // The pages are rebuilt only when the editor reported a change. editMode is cleared in
        // every case. The old list is emptied in place before it is replaced.
        if (columnsChanged) {
            columnsChanged = false;
            Logger2.info(getTagName(), getLogTag() + "-onDismiss-click_item-" + aboveColumns);
            Logger2.info(getTagName(), getLogTag() + "-onDismiss-click_item--0");

            fragments.clear();
            fragments = createFragments(aboveColumns);
            updateTabLists(aboveColumns);
            setupViewPager(fragments);

            Logger2.info(getTagName(), getLogTag() + "-onDismiss-click_item--1");
        }
        EditableColumnAdapter.editMode = false;
    }

    /**
     * 更新标签列表
     *
     * @param aboveColumns 订阅频道列表
     */
    public final void updateTabLists(ArrayList<NewColumn> aboveColumns) {

        // The three lists are refilled in place from aboveColumns, so index i of each list
        // describes page i.
        titles.clear();
        uncheckImgUrls.clear();
        imgUrls.clear();
        for (NewColumn column : aboveColumns) {
            uncheckImgUrls.add(column.imgUrlUncheck);
            imgUrls.add(column.imgUrl);
            titles.add(column.columnName);
        }

    }

    /**
     * 显示Slide标签布局
     */

    public final void setupViewPager(ArrayList<Fragment> fragments) {


        // A new adapter is built on the child fragment manager each time, and this fragment is
        // added as a page-change listener.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, titles, uncheckImgUrls, imgUrls);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);
        // Keeps a stored position from running past the new page count. Example: 5 pages with
        // currentPosition 7 gives 4.
        if (currentPosition > fragments.size()) {
            currentPosition = fragments.size() - 1;
        }
        setCurrentPosition(currentPosition);
        Logger2.info(getTagName(), getLogTag() + "--titles--" + this.titles.toString());


        // Casts the host to HomeActivity, so this needs that host. The tab strip is looked up by
        // this parent column and the static selected position.
        if (((HomeActivity) activity).getTabSlideLayout("" + columnId, EditableColumnAdapter.selectedPosition) != null) {
            int defaultColumnID = 0;
            if (StringUtils2.isNumeric(isShowIcon)) {
                defaultColumnID = Integer.parseInt(isShowIcon);
            }
            String isSubColumnIconColor = getResources().getString(R.string.isSubColumnIconColor);
            // With the gray theme, an icon colour setting of "0" is passed as "2". Any other value
            // is passed unchanged.
            if (themeData.themeGray == 1) {
                if (isSubColumnIconColor.equals("0")) {
                    isSubColumnIconColor = "2";
                }
            }
            ((HomeActivity) activity).getTabSlideLayout("" + columnId, EditableColumnAdapter.selectedPosition).bindViewPager(vpNews,
                    defaultColumnID, uncheckImgUrls, imgUrls, isSubColumnIconColor);
        }
        // The host's top-bar choices run last, because they depend on the final fragments list.
        updateSubscribeAndNiceTab();
    }

    public void setLocationButtonVisible(boolean visible) {
        // Returns early when the state would not change, the button is not bound or the auto-check
        // flag is off. Because isLocationButtonVisible starts true, a first call with true does
        // nothing.
        if( visible == isLocationButtonVisible || btn_check_home_location ==null || !getResources().getBoolean(R.bool.isAutoCheckLocationColumn)){
            return;
        }else {
            if(visible) {
                isLocationButtonVisible = true;
                btn_check_home_location.setVisibility(View.VISIBLE);
            }else {
                isLocationButtonVisible = false;
                btn_check_home_location.setVisibility(View.GONE);
            }
        }
    }

    public void updateSubscribeAndNiceTab() {
        // Nothing changes when there are no pages or columns. With several pages and no
        // unsubscribed columns, the subscribe entry appears only above 3 pages: 3 pages hide it
        // and 4 show it.
        if (fragments.size() > 0 && aboveColumns.size() > 0) {
            // 如果只有一个频道，使用新的顶部，否则使用旧的
            if (fragments.size() == 1 && aboveColumns.size() >= 1) {
                // With a single page, the subscribe entry depends only on unsubscribed columns
                // existing. The top bar uses showOneColumnLogo and the first column's name.
                if (underColumns != null && underColumns.size() > 0) {
                    ((HomeActivity) activity).setIsShowSubScribe(true);
                } else {
                    ((HomeActivity) activity).setIsShowSubScribe(false);
                }
                ((HomeActivity) activity).setIsShowNiceTab(showOneColumnLogo, false, aboveColumns.get(0).columnName);
            } else {
                if (underColumns != null && underColumns.size() > 0) {
                    ((HomeActivity) activity).setIsShowSubScribe(true);
                } else {
                    ((HomeActivity) activity).setIsShowSubScribe(fragments.size() > 3);
                }
                ((HomeActivity) activity).setIsShowNiceTab(true, fragments.size() > 1, null);
            }
        }
    }

    //audio part
    @Override
    public void showAudio(final String title) {
        // Sets the title before the bar becomes visible.
        tvTitle.setText(title);
        layoutVoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopandKillAudio() {
        layoutVoice.setVisibility(View.GONE);
    }

    /**
     * true starts the icon animation and shows the pause image, while false stops it and shows the
     * play image.
     */
    @Override
    public void setPlayerPause(boolean typePause) {
        if (typePause) {
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.start();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else {
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.stop();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }
    }

    @Override
    public void showError(String message) {
        // Shows the message with the application context rather than the fragment's own context.
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), message);
    }

    @Override
    public void setAudioProgressBar(int percentage) {
        // The percentage is measured against whatever setAudioProgressBarMax last set.
        audioProgressBar.setProgress(percentage);
    }

    @Override
    public void setAudioProgressBarMax(int max) {
        audioProgressBar.setMax(max);
    }

    /**
     * Static accessors on an explicit instance, used by the anonymous service and thread code
     * below. The setter returns the binder it stored.
     */
    public static AudioService.LocalBinder getAudioBinder(NewsViewPagerFragment newsViewPagerFragment) {
        return newsViewPagerFragment.audioBinder;
    }

    public static AudioService.LocalBinder setAudioBinder(NewsViewPagerFragment newsViewPagerFragment, AudioService.LocalBinder audioBinder) {
        newsViewPagerFragment.audioBinder = audioBinder;
        return audioBinder;
    }

    // 启动并绑定音频服务
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service is started as well as bound, so it keeps running after the unbind in onDestroy()
        // until it stops itself.
        audioIntent = new Intent(context, AudioService.class);
        activity.startService(audioIntent);
        // The connection is created after startService, and the binder is kept only while this
        // fragment is alive.
        audioConnection = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is kept until onDestroy(). onServiceDisconnected does not clear it.
                setAudioBinder(NewsViewPagerFragment.this, (AudioService.LocalBinder) service);
                // Registers this fragment with the service as soon as the binder is stored, so
                // showAudio and the other callbacks can start arriving.
                getAudioBinder(NewsViewPagerFragment.this).getService().addListener(NewsViewPagerFragment.this);
            }
        };
        // BIND_AUTO_CREATE creates the service if it is not already running, although startService
        // above has already started it.
        activity.bindService(audioIntent, audioConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void initAudioList() {
        // The current page is taken from the adapter. Pages that are not news lists leave
        // audioItems and the adapters as they were, and the scan then starts at 0.
        Fragment fragment = pagerAdapter.getFragment(currentPosition);
        int audioStartIndex = 0;
        if (fragment instanceof NewsColumnListFragment) {
            newsAdapter = ((NewsColumnListFragment) fragment).newsAdapter;
            subAdapter = ((NewsColumnListFragment) fragment).subAdapter;
            audioItems = ((NewsColumnListFragment) fragment).dataList;
            //从当前播放的条目开始取后面的数据加入列表
            for (; audioStartIndex < audioItems.size(); audioStartIndex++) {
                if (audioItems.get(audioStartIndex).containsKey("fileID") && audioBinder != null
                        && audioItems.get(audioStartIndex).get("fileID").equals(audioBinder.getService().getCurrentItem().getFileId())) {
                    // The matched row becomes the service's detail info, which the title tap later
                    // opens through openArticle.
                    audioBinder.getService().setNewsDetailInfo(audioItems.get(audioStartIndex));
                    break;
                }
            }
        }
        final int startIndex = audioStartIndex;
        // Builds the playlist off the main thread while still reading the shared audioItems list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AudioInfo> appendList = new ArrayList<>();
                for (int i = startIndex; i < audioItems.size(); i++) {
                    // Recommendation rows (those with recID) are skipped. The first other row
                    // missing fileID, 音频标题 or 音频文件 ends the scan. Example: [B audio, rec, C audio,
                    // D without audio, E audio] gives B and C.
                    if (!audioItems.get(i).containsKey("recID")) {
                        if (audioItems.get(i).containsKey("fileID") && !StringUtils2.isBlank(audioItems.get(i).get("fileID"))
                                && audioItems.get(i).containsKey("音频标题") && !StringUtils2.isBlank(audioItems.get(i).get("音频标题"))
                                && audioItems.get(i).containsKey("音频文件") && !StringUtils2.isBlank(audioItems.get(i).get("音频文件"))) {
                            appendList.add(new AudioInfo(audioItems.get(i).get("fileID"), audioItems.get(i).get("音频标题"), audioItems.get(i).get("音频文件")));
                        } else {
                            break;
                        }
                    }
                }
                if (appendList.size() > 0) {
                    // The binder is read again here because onDestroy may have cleared it while
                    // the thread ran.
                    if (getAudioBinder(NewsViewPagerFragment.this) != null) {
                        getAudioBinder(NewsViewPagerFragment.this).getService().setPlaylist(appendList);
                    }
                }
            }
        }).start();
    }

    /**
     * Sticky, so a stored event is delivered as soon as initViews registers, before any rows or
     * adapters exist, and then changes nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(final AppEvents.SubscribeEvent subscribeEvent) {
        if (subscribeEvent != null && subscribeEvent.success) {
            if (audioItems != null) {
                for (int i = 0; i < audioItems.size(); i++) {
                    if (audioItems.get(i).containsKey("recID")) {
                        if (audioItems.get(i).containsKey("recSubs")) {
                            List<RecSubColumn.RecSubsBean> recSubsBeans = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(audioItems.get(i).get("recSubs").toString());
                            for (int j = 0; j < recSubsBeans.size(); j++) {
                                if (subscribeEvent.columnId != null && subscribeEvent.columnId.equals("" + recSubsBeans.get(j).getColumnID())) {
                                    // A state of "0" marks the column unsubscribed, and any other
                                    // state marks it subscribed.
                                    recSubsBeans.get(j).setIsSubscribed(!subscribeEvent.state.equals("0"));//0 取消关注，其他 已关注
                                }
                            }
                            audioItems.get(i).put("recSubs", new Gson().toJson(recSubsBeans));
                        }
                    }
                }
            }
            // Only one adapter is redrawn: newsAdapter when present, otherwise subAdapter.
            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
            } else if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(final AppEvents.LoginSuccessEvent loginSuccessEvent) {
        // Like the subscribe handler, this redraws newsAdapter when present and otherwise
        // subAdapter, never both.
        if (loginSuccessEvent != null) {
            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
                return;
            }
        }
        if (loginSuccessEvent != null) {
            if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTabTitle(final AppEvents.TabTitleEvent tabTitleEvent) {
        // Only events from "top_tab", the clickFrom value given to 本地 pages, trigger a rebuild,
        // and from must not be null.
        if (tabTitleEvent != null && tabTitleEvent.from.equals("top_tab")) {
            refreshLocalColumn(tabTitleEvent.columnName, tabTitleEvent.columnId, tabTitleEvent.imgUrl);
        }
    }

    /**
     * Works in three steps: look up columnId among the cached localBean's children, rename every
     * 本地 column in both lists with the given name and image, then rebuild titles, pages and
     * adapter. The renaming uses the caller's values, not the looked-up child.
     */
    public final void refreshLocalColumn(String columnName, String columnId, String columnImag) {
        ColumnClassifyResponse columnsResponse = null;
        if (cacheStore.getAsObject("localBean") != null) {
            columnsResponse = (ColumnClassifyResponse) cacheStore.getAsObject("localBean");
            // Needs a cached response whose group list is non-null. When several children share
            // the id, the last one is kept.
            for (int i = 0; i < columnsResponse.getColumns().size(); i++) {
                if (columnsResponse.getColumns().get(i).getColumns() != null) {
                    for (int j = 0; j < columnsResponse.getColumns().get(i).getColumns().size(); j++) {
                        if (("" + columnsResponse.getColumns().get(i).getColumns().get(j).getColumnID()).equals(columnId)) {
                            childColumn.columnStyle = columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle();
                            childColumn.columnId = columnsResponse.getColumns().get(i).getColumns().get(j).getColumnID();
                            childColumn.setColumnName(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                            childColumn.setColumnImgUrl(columnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                            childColumn.setFullNodeName(columnsResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                            childColumn.hasSubColumn = columnsResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                            childColumn.topCount = columnsResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                            childColumn.setDescription(columnsResponse.getColumns().get(i).getColumns().get(j).getDescription());
                        }
                    }
                }
            }
        }
        for (int i = 0; i < aboveColumns.size(); i++) {
            if ("本地".equalsIgnoreCase(aboveColumns.get(i).columnStyle)) {
                aboveColumns.get(i).columnName = columnName;
                aboveColumns.get(i).imgUrl = columnImag;
            }
        }
        for (int i = 0; i < underColumns.size(); i++) {
            if ("本地".equalsIgnoreCase(underColumns.get(i).columnStyle)) {
                underColumns.get(i).columnName = columnName;
                underColumns.get(i).imgUrl = columnImag;
            }
        }
        ((HomeActivity) activity).setIsShowSubScribe(false);
        ((HomeActivity) activity).setIsShowNiceTab(showOneColumnLogo, false, !StringUtils2.isBlank(parentColumnName) ? parentColumnName : "");
        updateTabLists(aboveColumns);
        // The rebuilt list replaces fields fragments without clearing the old one. createFragments
        // also sets the selectTabID cache again from the updated childColumn.
        fragments = createFragments(aboveColumns);
        Logger2.info(getTagName(), getLogTag() + "-fragments-" + fragments.size());
        setupViewPager(fragments);
    }

    @Override
    public void setColumns(ArrayList<NewColumn> aboveColumns, ArrayList<NewColumn> underColumns) {


        // Keeps the caller's lists, not copies, so later edits in the column grids change these
        // same objects.
        this.aboveColumns = aboveColumns;
        this.underColumns = underColumns;

        for (int i = 0; i < aboveColumns.size(); i++) {
            if ("本地".equalsIgnoreCase(aboveColumns.get(i).columnStyle)) {
                hasLocalColumn = true;
                hasReceivedColumns = false;
                localColumnLoader = new LocationPresenter(NewsViewPagerFragment.this);
                // Each subscribed local column sets the waiting flags and sends its own
                // child-column request, so with two local columns two responses each rebuild the
                // pages.
                localColumnLoader.loadSunColumns("" + aboveColumns.get(i).columnID);
            }
        }

        // 未订阅栏目中的本地栏目也加载它的子栏目
        for (int j = 0; j < underColumns.size(); j++) {
            // Local columns in underColumns also request their children but leave hasLocalColumn
            // false. Pages are then built immediately below and rebuilt when the response arrives.
            if ("本地".equalsIgnoreCase(underColumns.get(j).columnStyle)) {
                localColumnLoader = new LocationPresenter(NewsViewPagerFragment.this);
                localColumnLoader.loadSunColumns("" + underColumns.get(j).columnID);
            }
        }

        // A subscribed local column has just cleared hasReceivedColumns, so in that case the first
        // build happens in getSunColumnsX through refreshLocalColumn.
        if (!hasLocalColumn || hasReceivedColumns) {
            ((HomeActivity) activity).setIsShowSubScribe(false);
            ((HomeActivity) activity).setIsShowNiceTab(showOneColumnLogo, false, !StringUtils2.isBlank(parentColumnName) ? parentColumnName : "");
            updateTabLists(aboveColumns);
            fragments = createFragments(aboveColumns);
            Logger2.info(getTagName(), getLogTag() + "-fragments-" + fragments.size());
            setupViewPager(fragments);
        }
    }

    public void openArticle(HashMap<String, String> newsDetailInfo) {
        // Nothing opens when the fragment is detached or the map is empty. fromColumnID comes from
        // currentColumn, which createFragments sets.
        if (isDetached()) {
            return;
        }
        if (newsDetailInfo != null && newsDetailInfo.isEmpty()) {
            return;
        }

        String articleType = MapUtils.getString(newsDetailInfo, "articleType");
        int fromColumnID = currentColumn.columnID;

        String questionStartTime = newsDetailInfo.get(questionStartTimeKey);
        // Type "4" opens the question page only when the start time is present, not empty and not
        // the text "null". Otherwise it falls through to openLink further down. Types "0" and "7"
        // both open the news detail, and unknown types open nothing.
        if ("4".equalsIgnoreCase(articleType) && questionStartTime != null && !"null".equalsIgnoreCase(questionStartTime) && questionStartTime.length() > 0) {

            //问答详情
            NewsNavigator.openAskPage(context, newsDetailInfo);
        } else if ("0".equalsIgnoreCase(articleType)) {
            //文章
            NewsNavigator.openNewsDetail(context, newsDetailInfo, fromColumnID);
        } else if ("2".equalsIgnoreCase(articleType)) {
            //视频
            NewsNavigator.openVideoOrNews(context, newsDetailInfo);
        } else if ("1".equalsIgnoreCase(articleType)) {
            //图集
            NewsNavigator.openImageView(context, newsDetailInfo, fromColumnID);
        } else if ("3".equalsIgnoreCase(articleType)) {
            //专题
            NewsNavigator.openSpecialDetail(context, newsDetailInfo);
        } else if ("4".equalsIgnoreCase(articleType)) {
            //问答
            NewsNavigator.openLink(context, newsDetailInfo, articleType);
        } else if ("6".equalsIgnoreCase(articleType)) {
            //直播
            NewsNavigator.openLivingDetail(context, newsDetailInfo);
        } else if ("7".equals(articleType)) {
            //回顾
            NewsNavigator.openNewsDetail(context, newsDetailInfo, fromColumnID);
        } else if ("8".equals(articleType)) {
            //活动的消息
            NewsNavigator.openLink(context, newsDetailInfo, articleType);
        }
    }


    @Override
    public void onColumnsChanged(boolean isChanged) {
        // Only records the change. onDismissColumnSelect acts on it and resets it.
        columnsChanged = isChanged;
    }

    // 解绑音频服务并注销事件
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinds whenever a connection was made. If a binder was delivered, the listener is
        // removed first so the service stops calling back into this fragment.
        if (audioConnection != null) {
            if (audioBinder != null) {
                audioBinder.getService().removeListener(this);
                audioBinder = null;
            }
            activity.unbindService(audioConnection);
        }
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Return the live lists, so the grid handlers below change this fragment's columns directly.
     */
    public static ArrayList<NewColumn> getAboveColumns(NewsViewPagerFragment newsViewPagerFragment) {
        return newsViewPagerFragment.aboveColumns;
    }

    public static ArrayList<NewColumn> getUnderColumns(NewsViewPagerFragment newsViewPagerFragment) {
        return newsViewPagerFragment.underColumns;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setupColumnDragGrid() {
        // The static selected position is set before the host's editor adapters are built over
        // this fragment's column lists.
        EditableColumnAdapter.selectedPosition = getCurrentPosition();
        ((HomeActivity) activity).aboveAdapter = new EditableColumnAdapter(context, columnId, this);
        ((HomeActivity) activity).underColumnAdapter = new ChannelAdapter(context);
        ((HomeActivity) activity).aboveAdapter.setColumns(aboveColumns, underColumns);
        ((HomeActivity) activity).customGridviewAbove.init(
                ((HomeActivity) activity).aboveAdapter,
                ((HomeActivity) activity).underColumnAdapter, aboveColumns);
        ((HomeActivity) activity).aboveAdapter.setUnselectedAdapter(((HomeActivity) activity).underColumnAdapter);
        ((HomeActivity) activity).aboveAdapter.setGridView(((HomeActivity) activity).customGridviewUnder);

        ((HomeActivity) activity).customGridviewAbove.setAdapter(((HomeActivity) activity).aboveAdapter);
        ((HomeActivity) activity).tvColumnComplete.setVisibility(EditableColumnAdapter.editMode ? View.VISIBLE : View.INVISIBLE);

        ((HomeActivity) activity).customGridviewAbove.setOnChangeListener(new DragGridView.OnChangeListener() {
            @Override
            public void onItemSwap(int from, int to) {
                Logger2.debug("log", "onChange   form:" + from + "---- to:" + to);
                columnsChanged = true;
                // columnsChanged is already set, so a negative from still triggers a rebuild when
                // the editor closes.
                if (from < 0) {
                    return;
                }
                NewColumn col = getAboveColumns(NewsViewPagerFragment.this).get(from);
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        if (getAboveColumns(NewsViewPagerFragment.this).get(i + 1).fixedPosition == 1) {
                            Logger2.debug("log", "固定的栏目： i :" + i + "----- " + getAboveColumns(NewsViewPagerFragment.this).get(i).columnName);
                            Collections.swap(getAboveColumns(NewsViewPagerFragment.this), i, i + 2);
                            i++;
                        } else {
                            Logger2.debug("log", "不是固定的栏目： i :" + i + "----- " + getAboveColumns(NewsViewPagerFragment.this).get(i).columnName);
                            Collections.swap(getAboveColumns(NewsViewPagerFragment.this), i, i + 1);

                        }

                    }
                } else if (from > to) {
                    for (int i = from; i > to; i--) {
                        if (getAboveColumns(NewsViewPagerFragment.this).get(i - 1).fixedPosition == 1) {
                            Logger2.debug("log", "固定的栏目： i :" + i + "----- " + getAboveColumns(NewsViewPagerFragment.this).get(i).columnName);
                            Collections.swap(getAboveColumns(NewsViewPagerFragment.this), i, i - 2);
                            i--;
                        } else {
                            Logger2.debug("log", "不是固定的栏目： i :" + i + "----- " + getAboveColumns(NewsViewPagerFragment.this).get(i).columnName);
                            Collections.swap(getAboveColumns(NewsViewPagerFragment.this), i, i - 1);

                        }

                    }
                }
                getAboveColumns(NewsViewPagerFragment.this).set(to, col);
                ((HomeActivity)activity).aboveAdapter.refreshItems(to);
                //处理下栏目缓存顺序
                ColumnsResponse topColumnsResponse = new ColumnsResponse();
                topColumnsResponse.columns = new ArrayList<NewColumn>();
                topColumnsResponse.columns.addAll(getAboveColumns(NewsViewPagerFragment.this));
                // Stores the new order under the key for this parent column, which is also used by
                // the click handler below.
                cacheStore.put("cache_selected_columns_" + columnId, topColumnsResponse);

            }

            @Override
            public void onDragStateChanged(boolean inEditState) {
                Logger2.info(getTagName(), getLogTag() + "-column-onLongClick-" + inEditState);
                // Entering edit state shows the done button. Leaving it is handled by the done
                // button's own click.
                if (inEditState) {
                    ((HomeActivity) activity).tvColumnComplete.setVisibility(inEditState ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        ((HomeActivity) activity).underColumnAdapter.setColumns(underColumns);
        ((HomeActivity) activity).customGridviewUnder.setAdapter(((HomeActivity) activity).underColumnAdapter);
        ((HomeActivity) activity).customGridviewUnder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                columnsChanged = true;

                int index = position;
                // When more than one unsubscribed column exists and the first has columnID -1,
                // grid position p maps to list entry p+1. Example: a tap on position 0 picks index
                // 1.
                if (underColumns.size() > 1 && underColumns.get(0).columnID == -1) {
                    index = position + 1;
                }


                NewColumn picked = underColumns.get(index);
                boolean alreadyAbove = false;

                // Iterates over a copy, so removing "测试" entries from the live list inside the
                // loop does not break the iteration.
                for (NewColumn newColumn : new ArrayList<>(getAboveColumns(NewsViewPagerFragment.this))) {
                    if (newColumn.columnName.equals(picked)) {
                        alreadyAbove = true;
                    }
                    if (newColumn.columnName.equals("测试")) {
                        getAboveColumns(NewsViewPagerFragment.this).remove(newColumn);
                    }
                }
                if (!(alreadyAbove)) {
                    // The picked column is appended at the end of the subscribed list, and the
                    // same index is removed from underColumns.
                    getAboveColumns(NewsViewPagerFragment.this).add(picked);
                }
                getUnderColumns(NewsViewPagerFragment.this).remove(index);

                ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();
                //处理上栏目缓存顺序
                ColumnsResponse topColumnsResponse = new ColumnsResponse();
                topColumnsResponse.columns = new ArrayList<NewColumn>();
                topColumnsResponse.columns.addAll(getAboveColumns(NewsViewPagerFragment.this));
                cacheStore.put("cache_selected_columns_" + columnId, topColumnsResponse);

                //处理下栏目缓存顺序
                ColumnsResponse downColumnsResponse = new ColumnsResponse();
                downColumnsResponse.columns = new ArrayList<NewColumn>();
                downColumnsResponse.columns.addAll(getUnderColumns(NewsViewPagerFragment.this));
                // Both caches are written after every move, keyed by this parent column.
                cacheStore.put("cache_unselected_columns_" + columnId, downColumnsResponse);

            }
        });

        ((HomeActivity) activity).tvColumnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves edit mode, redraws both grids and then hides the button itself. The pages
                // are rebuilt only later, in onDismissColumnSelect.
                EditableColumnAdapter.editMode = false;
                ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();
                ((HomeActivity) activity).tvColumnComplete.setVisibility(EditableColumnAdapter.editMode ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    public void moveCurrentPosition(boolean isReduce) {
        Logger2.debug("setCurrentPositionFromEpaper1", "" + currentPosition);
        // Steps one page back or forward and clamps at the ends. Example: with 3 pages, position 2
        // going forward stays 2, and position 0 going back stays 0.
        if (isReduce) {
            if (currentPosition <= 0) {
                currentPosition = 0;
            } else {
                currentPosition--;
            }
        } else {
            if (currentPosition >= fragments.size() - 1) {
                currentPosition = fragments.size() - 1;
            } else {
                currentPosition++;
            }

        }
        if (vpNews != null) {
            // The jump goes through setCurrentItem, so onPageSelected still records statistics and
            // schedules the refresh.
            vpNews.setCurrentItem(currentPosition, false);
        }
        Logger2.debug("setCurrentPositionFromEpaper2", "" + currentPosition);
    }

    public final void showHomeLocationDialog(){

        // A fast second tap is ignored before any view is inflated.
        if (ClickUtils.isFastClick())
            return;
        View customView = getLayoutInflater().inflate(R.layout.view_home_location_layout, null);
        final LocationDialog moreOptionsDialog = new LocationDialog(context, 0, 0, customView, R.style.DialogTheme);
        moreOptionsDialog.setCancelable(true);
        // The dialog is shown before its grid is filled. With a host other than HomeActivity it
        // stays empty.
        moreOptionsDialog.show();
        final TypefaceTextView titleView = (TypefaceTextView) customView.findViewById(R.id.dialog_title_name);
        final GridView locationGrid = (GridView) customView.findViewById(R.id.LocationGridView);
        if (activity instanceof HomeActivity) {
            final ArrayList<ColumnClassifyResponse.ColumnsBean> locationColumns = ((HomeActivity) this.activity).getHomeLocationColumns();

            // The current home column id is read from ColumnCache at the host's current tab. It
            // marks the current entry and makes tapping it only close the dialog.
            final int currentColumnId = ColumnCache.getInstance().columns.get(((HomeActivity) activity).currentIndex).columnID;

            locationGrid.setAdapter(new LocationAdapter(context, locationColumns,currentColumnId));
            ViewGroup.LayoutParams layoutParams = locationGrid.getLayoutParams();
            // The grid height is 50dp per row of 3, with an empty list counted as 1, capped at
            // 200dp above 12 entries. Example: 7 entries give 3 rows and 150dp, and 13 entries
            // give 200dp.
            int size = locationColumns.size() ==0? 1 : locationColumns.size();
            double newHeight = Math.ceil(((float)size)/3);
            int height = new Double(newHeight).intValue();
            if(size > 12){
                layoutParams.height = ScreenUtils.dp2px(context,200);
            }else if (size > 0){
                layoutParams.height = ScreenUtils.dp2px(context,50 * height );
            }else {
                layoutParams.height = ScreenUtils.dp2px(context,50 * height );
            }

            locationGrid.setLayoutParams(layoutParams);


            locationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // A fast repeated tap returns without dismissing. Any other tap dismisses
                    // after switching only when a different column was chosen.
                    if (ClickUtils.isFastClick())
                        return;
                    if(locationColumns.get(position).getColumnID() != currentColumnId) {
                        ColumnClassifyResponse.ColumnsBean localColumn = locationColumns.get(position);
                        ((HomeActivity) activity).updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(localColumn));
                    }
                    moreOptionsDialog.dismiss();
                }
            });
            ImageView imgClose = (ImageView) customView.findViewById(R.id.btn_close);

            // The title is "点击" followed by the same button name used in initViews.
            titleView.setText("点击" + getResources().getString(R.string.HomeLocationButtonName));
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreOptionsDialog.dismiss();
                }
            });
        }
    }
}
