/*
 * Shows a paged list of the topics the user follows. initArguments supplies the initial items and
 * the column name. initViews registers for events, builds the presenter and gives the adapter a
 * map whose topiclist and topicconfig entries each response overwrites. Refresh, load-more and the
 * sticky UpdateMyTopicEvent set the paging flags and page before calling the presenter, and
 * getTopicFollow applies the result. Events are registered from initViews until onDestroy, so they
 * also arrive while the fragment is stopped.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.os.Bundle;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.topicPlus.adapter.MyTopicFollowListAdatper;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicListBean;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;

import app.base.BaseListFragment;
import app.base.LazyFragment;
import app.common.NetworkUtils;
import app.publish.MyTopicPresenter;
import app.topic.view.TopicFollowView;
import app.util.AppEvents;

import lib.log.Logger2;
import lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the topics the user follows. It uses the same refresh and load-more flags as the
 * discussion list, with isPullRefreshing.
 */
public class MyTopicFollowFragment extends BaseListFragment implements TopicFollowView ,BaseListFragment.ListLoadListener{
    @Bind(R.id.lv_my_topic_follow)
    public ListViewOfNews lvMyTopicFollow;

    public MyTopicPresenter presenter;
    public MyTopicFollowListAdatper adapter;
    public ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    /**
     * Stays null until a response arrives; it only seeds the map's topicconfig entry.
     */
    public TopicListBean.ConfigBean config = null;

    public String uid;
    public String columnName;

    /**
     * The adapter reads its data from this map; topiclist first points at topicList and is later
     * replaced by each response's own list.
     */
    public HashMap<String, Object> dataMap = new HashMap<>();

    public boolean isPullRefreshing = false;
    public boolean isLoadingMore = false;
    /**
     * 1 at first, 0 after a refresh, and one higher after every response whose list is not null.
     */
    public int page = 1;
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Cancels pending requests and ends the registration made in initViews, so both calls
        // depend on initViews having run.
        presenter.cancelRequests();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(sticky = true)
    public void UpdateMyFollows(AppEvents.UpdateMyTopicEvent event) {
        refreshList(event.refresh);
    }

    /**
     * No event registration happens here; it is done in initViews instead.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void getTopicFollow(TopicListBean topicListBean) {
        // Any non-null list counts as success, even an empty one: page still goes up, and the
        // footer is hidden because 0 is below 10.
        if (topicListBean != null && topicListBean.getList() != null) {

            page++;
            if(isPullRefreshing){
                topicList.clear();
                topicList.addAll(topicListBean.getList());
            }

            if (isLoadingMore) {
                topicList.addAll(topicListBean.getList());
            }
            // The footer follows this response's size only: 10 or more items keep it, and 9 or
            // fewer hide it.
            showLoadingFooter(topicListBean.getList().size()<10?false:true);
            //加载完毕
            isPullRefreshing = false;
            isLoadingMore = false;

            // The map entry becomes just this page's items while topicList keeps them all: after a
            // refresh and two load-mores of 10 items each, topicList holds 30 and the entry holds
            // 10.
            dataMap.put("topiclist",topicListBean.getList());
            dataMap.put("topicconfig",topicListBean.getConfig());
            adapter.notifyDataSetChanged();
        } else {
            // Reached only for a null bean or a null list; a refresh clears the shown items, while
            // a load-more keeps them.
            if(isPullRefreshing){
                topicList.clear();
                adapter.notifyDataSetChanged();
            }
            isPullRefreshing = false;
            isLoadingMore = false;
            showLoadingFooter(false);
        }
        // Runs on every response so the pull indicator always stops.
        lvMyTopicFollow.finishRefreshing();
    }

    public void refreshList(boolean refresh){
        // false does nothing; true starts a refresh without the network check that onMyRefresh
        // makes.
        if(refresh){
            isPullRefreshing = true;
            isLoadingMore = false;
            page = 0;
            presenter.loadFollowList(""+uid,""+page);
        }
    }

    @Override
    public void initArguments(Bundle configBundle) {
        // Both values come straight from the bundle, and a missing key leaves the field null;
        // columnName is passed on to the adapter.
        topicList = (ArrayList<TopicListBean.ListBean>)configBundle.getSerializable("my_topic_follow_list_data");
        columnName = (String) configBundle.getSerializable("column_name");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_topic_follow_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Registered once per view setup and undone in onDestroy.
        EventBus.getDefault().register(this);
        setListView(lvMyTopicFollow, this);

        // Only the loading colour follows the grey theme here; this list has no empty-state image.
        if(themeData.themeGray==1){
            lvMyTopicFollow.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        }else{
            lvMyTopicFollow.setLoadingColor(themeData.themeColorOrDefault());
        }

        // Without an account uid becomes "-1", and that text is sent with every request.
        if (loadAccount()!=null){
            uid = ""+loadAccount().getUid();
        }else{
            uid = "-1";
        }

        presenter = new MyTopicPresenter(context,this);
        // Seeds the map with the preloaded list and a null config before the adapter is built from
        // it.
        dataMap.put("topiclist",topicList);
        dataMap.put("topicconfig",config);
        adapter = new MyTopicFollowListAdatper(getActivity(), context, dataMap,columnName);
        lvMyTopicFollow.setAdapter(adapter);

    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onLazyResume() {

    }

    @Override
    public void onLazyPause() {

    }

    @Override
    public void onMyGetBootom() {
        // Clearing the pull flag makes the response append, and the current page is requested.
        // Offline, only the footer is hidden.
        if (NetworkUtils.isNetworkAvailable(context)) {
            isPullRefreshing = false;
            isLoadingMore = true;
            presenter.loadFollowList(""+uid,""+page);
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            showLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        // Page 0 with the pull flag makes the response replace topicList. Offline, the refresh
        // indicator is stopped so it does not keep spinning.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.debug(LazyFragment.TAG, LazyFragment.TAG + "-onMyRefresh-");
            isPullRefreshing = true;
            isLoadingMore = false;
            page = 0;
            presenter.loadFollowList(""+uid,""+page);
        }else{
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvMyTopicFollow.finishRefreshing();
        }
    }
}
