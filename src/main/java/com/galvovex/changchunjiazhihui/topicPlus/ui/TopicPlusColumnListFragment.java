/*
 * Shows a paged list of topics for one column, with pull refresh, load-more paging and a follow
 * toggle for each topic. initViews builds the adapter over topicList through adapterData and
 * creates the list and follow presenters. It requests the first page unless application.isLogins
 * is set. The presenters then call back into setTopicListPage, setTopicList, followResult,
 * showLoading and showError. onMyRefresh and onMyGetBootom set the isPullRefreshing, isLoadingMore
 * and isRefreshing flags before a request, and setTopicList clears them when the reply arrives.
 * EventBus subscriptions refresh the list on login or logout, scroll it to the top, and update
 * follow state that changed elsewhere.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.topicPlus.adapter.TopicColumnListAdapter;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicListBean;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import app.ui.base.BaseFragment;
import app.base.BaseListFragment;
import app.reader.main.ui.click.ClickUtils;
import app.util.AppEvents;
import app.publish.TopicFollowPresenter;
import app.publish.TopicListPresenter;
import app.topic.view.TopicFollowResultView;
import app.topic.view.TopicListView;
import app.common.NetworkUtils;

import lib.log.Logger2;
import lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class TopicPlusColumnListFragment extends BaseListFragment implements TopicListView,
        TopicFollowResultView, BaseListFragment.ListLoadListener,
        TopicColumnListAdapter.OnFollowListener {


    @Bind(R.id.topic_list_fragment)
    public ListViewOfNews topicListFragment;
    @Bind(R.id.btn_refresh)
    public Button btnRefresh;
    @Bind(R.id.layout_error)
    public LinearLayout layoutError;
    @Bind(R.id.error_iv)
    public ImageView errorIv;
    @Bind(R.id.pro_newslist)
    public AVLoadingIndicatorView proNewslist;
    public Column column = null;
    public TopicListPresenter topicListPresenter;
    public TopicFollowPresenter followPresenter;
    public TopicColumnListAdapter adapter;
    /**
     * Page number that setTopicListPage takes from the presenter and requestTopicList sends back
     * on the next request; onMyRefresh ignores it and asks for page 0.
     */
    public int currentPage = 0;
    /**
     * Backing list shared with the adapter through adapterData; refreshes clear it in place and
     * new pages are appended, so the adapter always sees the same instance.
     */
    public ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    /**
     * The adapter receives this map; it holds the keys "topiclist" and "topicconfig", and
     * setTopicList puts both again after each successful load.
     */
    public HashMap<String, Object> adapterData = new HashMap<String, Object>();
    /**
     * Still null when initViews builds the adapter, so the adapter starts with a null config until
     * the first page arrives.
     */
    public TopicListBean.ConfigBean configBean = null;
    public String userId;

    /**
     * Read from the arguments; when true, initViews adds a header view above the list.
     */
    public boolean isAddTopImage = false;
    public View headerView;

    /**
     * Guards the login and logout subscribers: while it is true, further such events do not start
     * another refresh. setTopicList clears it.
     */
    public boolean isGetInRefresh = false;

    /**
     * isPullRefreshing and isLoadingMore mark which kind of request is in flight. showLoading uses
     * them to skip the full-screen indicator, and setTopicList resets both.
     */
    public boolean isPullRefreshing = false;
    /**
     * The application context is cast to ThemeData to read themeGray and themeColor; a themeGray
     * of 1 turns the indicators and the error image grey.
     */
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    public boolean isLoadingMore = false;
    /**
     * Last non-empty response; followResult reads getConfig().getAttention() from it to fill in
     * the toast text.
     */
    public TopicListBean topicListBean;


    /**
     * The event is sticky, so one posted before registration arrives on register; removing it
     * stops it from reaching later subscribers again. Only a visible fragment with a bound list
     * scrolls. The column ids are only logged, never compared.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(AppEvents.ScrollToTopEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Logger2.log(BaseFragment.TAG, BaseFragment.TAG + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        Logger2.log(BaseFragment.TAG, BaseFragment.TAG + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        Logger2.log(BaseFragment.TAG, BaseFragment.TAG + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + event.columnId);
        if (isVisible() && topicListFragment != null) {
            Logger2.log(BaseFragment.TAG, BaseFragment.TAG + "-ListViewToTop-" + event.source);
            topicListFragment.scrollToTop();
        }
    }

    /**
     * Cancels pending list requests and detaches the follow presenter so that replies stop calling
     * back into this fragment, then stops event delivery.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        topicListPresenter.cancelRequests();
        followPresenter.detach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky login event. The isGetInRefresh guard turns a burst of login or logout events into a
     * single refresh until setTopicList ends it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void TopicLogin(AppEvents.LoginSuccessEvent event) {
        Logger2.log(BaseFragment.TAG, BaseFragment.TAG + "-QuaneRioLogin-isGetInRefresh-" + isGetInRefresh);
        if (!isGetInRefresh) {
            isGetInRefresh = true;
            onMyRefresh();
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_column_list_fragment;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Presenter callback that records paging state; the isInitialized value also decides whether
     * the loading footer is shown.
     */
    @Override
    public void setTopicListPage(boolean isInitialized, int currentPage, TopicListBean topicListBean) {
        this.isInitialized = isInitialized;
        this.currentPage = currentPage;
        this.topicListBean = topicListBean;
        showLoadingFooter(isInitialized);
    }

    /**
     * Parses the follow reply. On success it finds the topic by topicID, stores isFollow and the
     * server's interestCount (optInt gives 0 when the key is missing), and refreshes the adapter.
     * A false success flag, malformed JSON or a non-numeric topicID all end in the failure toast.
     * An isFollow of 1 picks the follow wording; any other value picks the unfollow wording.
     */
    @Override
    public void followResult(final String result, int isFollow) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("success")) {
                int topicId = Integer.valueOf(jsonObject.getString("topicID"));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), isFollow == 1 ? getResources().getString(R.string.topic_follow_success,topicListBean.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_success,topicListBean.getConfig().getAttention()));
                for (int i = 0; i < topicList.size(); i++) {
                    if (topicList.get(i).getTopicID() == topicId) {
                        topicList.get(i).setIsFollow(isFollow);
                        topicList.get(i).setInterestCount(jsonObject.optInt("interestCount"));
                        // Stops at the first match, so a later row with the same id keeps its old
                        // state.
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), isFollow == 1 ? getResources().getString(R.string.topic_follow_fail,topicListBean.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail,topicListBean.getConfig().getAttention()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), isFollow == 1 ? getResources().getString(R.string.topic_follow_fail,topicListBean.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail,topicListBean.getConfig().getAttention()));
        }
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    /**
     * Shares the isGetInRefresh guard with TopicLogin, so a logout that arrives while a login
     * refresh is pending does not start a second refresh.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(AppEvents.LoginOutEvent loginOutEvent) {
        Logger2.log(BaseFragment.TAG, BaseFragment.TAG + "-loginout-isGetInRefresh-" + isGetInRefresh);
        if (!isGetInRefresh) {
            isGetInRefresh = true;
            onMyRefresh();
        }
    }

    /**
     * ClickUtils.isFastClick drops rapid repeats on top of the binder's debouncing.
     */
    @OnClick({R.id.layout_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_error:
                if (ClickUtils.isFastClick())
                    return;
                // This runs before onMyRefresh sets isPullRefreshing, so showLoading still shows the
                // indicator when no refresh or paging flag is set.
                showErrorState(false);
                onMyRefresh();
                break;
        }
    }

    /**
     * With true, it hides the indicator and the list and shows the error panel, turning its image
     * grey when themeGray is 1. With false, it calls showLoading, which shows the indicator only
     * when neither the refresh flag nor the paging flag is set, then swaps the panel back for the
     * list.
     */
    public void showErrorState(boolean isShow) {
        if (isShow) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (theme.themeGray == 1) {
                ColorMatrix matrix = new ColorMatrix();
                // A saturation of 0 turns the image greyscale.
                matrix.setSaturation(0);
                errorIv.setColorFilter(new ColorMatrixColorFilter(matrix));
            }
            topicListFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicListFragment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects a Serializable under "column" and a boolean under "isAddTopImage"; a missing column
     * stays null, and the adapter then gets empty id and name strings.
     */
    @Override
    public void initArguments(Bundle bundle) {
        column = (Column) bundle.getSerializable("column");
        isAddTopImage = bundle.getBoolean("isAddTopImage");
    }

    @Override
    public void initViews() {
        super.initViews();
        // Registering here delivers pending sticky events at once, which can call onMyRefresh
        // before the presenters below exist; onMyRefresh creates them itself in that case.
        EventBus.getDefault().register(this);
        setListView(topicListFragment, this);
        if (theme.themeGray == 1) {
            topicListFragment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            proNewslist.setIndicatorColor(Color.parseColor(theme.themeColor));
            topicListFragment.setLoadingColor(Color.parseColor(theme.themeColor));
        }
        proNewslist.setVisibility(View.VISIBLE);
        Account userAccount = loadAccount();
        // A missing account gives an empty userId; the uid is joined to an empty string to pass it
        // as a String.
        userId = userAccount != null ? loadAccount().getUid() + "" : "";
        if (isAddTopImage) {
            headerView = LayoutInflater.from(context).inflate(R.layout.fragment_my_quanerio_recommend_top_image, null);
            topicListFragment.addHeaderView(headerView);
        }
        // The adapter reads the list and the config from this map.
        adapterData.put("topiclist", topicList);
        adapterData.put("topicconfig", configBean);
        adapter = new TopicColumnListAdapter(activity, context, this, adapterData, column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() : "");
        topicListFragment.setAdapter(adapter);
        setupScrollDetector();
        topicListPresenter = new TopicListPresenter(this);
        followPresenter = new TopicFollowPresenter(this);
        // When application.isLogins is set, no request is made here, and the first load depends on
        // a later refresh.
        if (!application.isLogins)
            requestTopicList();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onLazyResume() {

    }

    @Override
    public void onLazyPause() {

    }


    /**
     * Load-more callback. Clearing isPullRefreshing and setting isLoadingMore keeps showLoading
     * from covering the list. Without a network it only hides the footer and keeps the rows
     * already loaded.
     */
    @Override
    public void onMyGetBootom() {
        isPullRefreshing = false;
        isLoadingMore = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            requestTopicList();
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            showLoadingFooter(false);
        }
    }

    /**
     * Sets isRefreshing so setTopicList replaces the rows instead of appending, reads userId again
     * in case the account changed, and requests from the start. Without a network it ends the pull
     * animation and shows the error panel.
     */
    @Override
    public void onMyRefresh() {
        isPullRefreshing = true;
        isLoadingMore = false;
        isRefreshing = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.log(BaseFragment.TAG, BaseFragment.TAG + "-onMyRefresh-");
            userId = loadAccount() != null ? loadAccount().getUid() + "" : "";
            if (topicListPresenter == null) {
                topicListPresenter = new TopicListPresenter(this);
            }
            if (followPresenter == null) {
                followPresenter = new TopicFollowPresenter(this);
            }
            // Same call as requestTopicList, but with the second and third arguments set to zero
            // where requestTopicList passes topicList.size() and currentPage.
            topicListPresenter.loadTopicList(userId, 0, 0, 0);
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            topicListFragment.finishRefreshing();
            showErrorState(true);
        }
    }

    /**
     * Any presenter error replaces the list with the error panel, whatever kind of request failed.
     */
    @Override
    public void showError(String message) {
        showErrorState(true);
    }

    @Override
    public void showLoading() {
        // the indicator only shows for the first load, not for pull refresh or paging
        if (!isPullRefreshing && !isLoadingMore) {
            if (theme.themeGray == 1) {
                proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                proNewslist.setIndicatorColor(Color.parseColor(theme.themeColor));
            }
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies follow changes posted from elsewhere without a network reply, moving interestCount
     * by one locally and never below 0. For example, a count of 1 with isFollow 0 becomes 0, and a
     * count of 0 also stays 0. The sticky event is not removed, so each later registration
     * receives it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateLocalData(AppEvents.TopicFollowEvent follow) {
        if (follow.success) {
            for (int i = 0; i < topicList.size(); i++) {
                if (topicList.get(i).getTopicID() == Integer.valueOf(follow.topicId)) {
                    topicList.get(i).setIsFollow(follow.isFollow);
                    if (follow.isFollow == 1) {
                        topicList.get(i).setInterestCount(topicList.get(i).getInterestCount() + 1);
                    } else {
                        topicList.get(i).setInterestCount(topicList.get(i).getInterestCount() - 1 > 0 ? topicList.get(i).getInterestCount() - 1 : 0);
                    }
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the next page, passing the current list size as the offset: after 20 rows are
     * loaded, the request carries 20 together with currentPage.
     */
    public final void requestTopicList() {
        topicListPresenter.loadTopicList(userId, topicList.size(), currentPage, 0);
    }


    public final void setupScrollDetector() {
        // Only runs when the isAutoCheckLocationColumn resource is true, getParentFragment() is a
        // NewsViewPagerFragment, and its isHomeLocation is set.
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn))
            return;
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            final NewsViewPagerFragment newsPager = (NewsViewPagerFragment) getParentFragment();
            if (newsPager.isHomeLocation) {
                // Scrolling up or reaching the top shows the parent's location button; scrolling
                // down or reaching the bottom hides it.
                topicListFragment.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
                    @Override
                    public void onScrollUp() {
                        newsPager.setLocationButtonVisible(true);
                    }

                    @Override
                    public void onScrollDown() {
                        newsPager.setLocationButtonVisible(false);
                    }

                    @Override
                    public void onScrollToTop() {
                        newsPager.setLocationButtonVisible(true);
                    }

                    @Override
                    public void onScrollToBottom() {
                        newsPager.setLocationButtonVisible(false);
                    }
                });
            }
        }
    }


    /**
     * Main list callback. With a non-empty page it keeps the response, replaces the rows when
     * isRefreshing is set and appends them otherwise, and updates the config. A null or empty
     * reply clears the rows only on refresh and shows the no-data footer. In every case it ends
     * the pull animation and clears all request flags.
     */
    @Override
    public void setTopicList(TopicListBean topicList) {
        if (topicList != null && topicList.getList() != null && topicList.getList().size() > 0) {
            this.topicListBean = topicList;
            Logger2.log(BaseFragment.TAG, BaseFragment.TAG + "-getTopicColumnListData-0-" + topicList.getList().size());
            if (isRefreshing) {
                this.topicList.clear();
            }
            this.topicList.addAll(topicList.getList());
            configBean = topicList.getConfig();
            // Putting the same topicList instance again changes nothing, but configBean may be a
            // new object on each reply, so the map entry has to be replaced.
            adapterData.put("topiclist", this.topicList);
            adapterData.put("topicconfig", configBean);
            adapter.notifyDataSetChanged();
            // a page shorter than 10 items means there is nothing more to load
            if (topicList.getList().size() < 10) {
                // For example, 7 rows hide the footer. A full page of 10 keeps it, so reaching the
                // bottom asks again, and an empty reply then ends paging through the else branch.
                showLoadingFooter(false);
            } else {
                showLoadingFooter(true);
            }
        } else {
            if (isRefreshing) {
                this.topicList.clear();
            }
            showLoadingFooter(false);
            showNoDataFooter(true, getResources().getColor(R.color.bg_gray));
        }
        if (topicListFragment != null) {
            topicListFragment.finishRefreshing();
        }
        isGetInRefresh = false;
        isPullRefreshing = false;
        isLoadingMore = false;
        isRefreshing = false;
    }

    /**
     * Adapter callback for a follow toggle; the ids are sent as strings, and the reply comes back
     * through followResult.
     */
    @Override
    public void onFollowChanged(int topicId, int isFollow) {
        followPresenter.follow(loadAccount().getUid() + "", topicId + "", isFollow);
    }
}
