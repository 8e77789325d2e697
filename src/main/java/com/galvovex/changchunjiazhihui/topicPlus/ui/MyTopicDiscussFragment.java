/*
 * Shows a paged list of the user's topic discussions, starting from items passed in the arguments.
 * initArguments must run before initViews, because initViews builds the presenter and wraps
 * discussList in the adapter, and later responses change that same list in place. Pull-to-refresh,
 * reaching the bottom and a sticky UpdateMyTopicEvent each set the paging flags and page before
 * asking the presenter. getTopicDiscussList then reads those flags to decide whether to replace or
 * append the returned items. Events are handled only between onStart and onStop.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.topicPlus.adapter.MyTopicDiscussListAdatper;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;

import app.base.BaseListFragment;
import app.base.LazyFragment;
import app.common.NetworkUtils;
import app.publish.MyTopicPresenter;
import app.topic.view.TopicDiscussListView;
import app.util.AppEvents;

import lib.log.Logger2;
import lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * Shows the user's topic discussions. Paging state lives in isPullRefreshing, isLoadingMore and page,
 * and each response is applied according to which flag was set when its request was sent.
 */
public class MyTopicDiscussFragment extends BaseListFragment implements TopicDiscussListView, BaseListFragment.ListLoadListener{
    @Bind(R.id.lv_my_topic_discuss)
    public ListViewOfNews lvMyTopicDiscuss;
    @Bind(R.id.ll_my_topic_discuss_no_data)
    public View llMyTopicDiscussNoData;
    @Bind(R.id.iv_my_topic_discuss_no_data)
    public ImageView errorIv;

    public MyTopicPresenter presenter;
    public MyTopicDiscussListAdatper adapter;
    /**
     * Shared with the adapter: it is reassigned only in initArguments, before the adapter exists,
     * and otherwise changed in place with clear and addAll.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    public String uid;
    public Account account3;
    /**
     * Each request sets one of these two flags and clears the other, and a non-null response
     * clears both.
     */
    public boolean isPullRefreshing = false;
    public boolean isLoadingMore = false;
    /**
     * Next page to request: 1 at first, reset to 0 by a refresh, and raised by one after each
     * response that carries items, so a refresh followed by a load-more asks for pages 0 and then
     * 1.
     */
    public int page = 1;
    public boolean hasTopicDetail = false;
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    public void onDestroy(){
        super.onDestroy();
        // presenter is assigned only in initViews, so this cancel call depends on initViews having
        // run.
        presenter.cancelRequests();
    }

    /**
     * Sticky, so the latest UpdateMyTopicEvent is delivered as soon as onStart registers. Nothing
     * here removes it, so each later start receives it again.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(AppEvents.UpdateMyTopicEvent event) {
        refreshList(event.refresh);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Kept paired with the unregister in onStop, since EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse res) {
        // A null response changes no list, flag or page; only the visibility toggles and
        // finishRefreshing below run.
        if (res != null) {
            adapter.setConfig(res.getConfig());
            if (res.getList() != null && res.getList().size() > 0) {
                page++;
                if(isPullRefreshing){
                    discussList.clear();
                    discussList.addAll(res.getList());
                }else{
                    // On a load-more the footer is hidden first, then decided again below once the
                    // new items are appended.
                    showLoadingFooter(false);
                }
                if (isLoadingMore) {
                    discussList.addAll(res.getList());
                }
                // The footer depends on the total list size, not on this page: with 25 items shown
                // and 3 more appended it stays visible, and after a refresh returning 8 items it
                // is hidden.
                showLoadingFooter(discussList.size() < 10 ? false : true);
                //加载完毕
                isPullRefreshing = false;
                isLoadingMore = false;
                adapter.notifyDataSetChanged();
            }else{
                // An empty page clears the list only on refresh; on load-more the items stay, page
                // is not raised and the footer is hidden.
                if(isPullRefreshing){
                    discussList.clear();
                    adapter.notifyDataSetChanged();
                }
                isPullRefreshing = false;
                isLoadingMore = false;
                showLoadingFooter(false);
            }
        }
        // Runs for every response, including null, so the empty view shows whenever the list has
        // no items.
        llMyTopicDiscussNoData.setVisibility(discussList.size() > 0 ? View.GONE : View.VISIBLE);
        lvMyTopicDiscuss.setVisibility(discussList.size() > 0 ? View.VISIBLE : View.GONE);
        lvMyTopicDiscuss.finishRefreshing();
    }

    public void refreshList(boolean refresh){
        // false does nothing; true starts a refresh without the network check that onMyRefresh
        // makes.
        if(refresh){
            isPullRefreshing = true;
            isLoadingMore = false;
            page = 0;
            presenter.loadDiscussList(""+uid,""+page);
        }
    }

    @Override
    public void initArguments(Bundle configBundle) {
        // The preloaded items come from an unchecked cast; a missing key gives null, which is
        // swapped for an empty list so the adapter and the size checks never see null.
        discussList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>)configBundle.getSerializable("my_topic_discuss_list_data");
        if (discussList == null) {
            discussList = new ArrayList<>();
        }
        hasTopicDetail = configBundle.getBoolean("isHasTopicDetail",false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_topic_discuss_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setListView(lvMyTopicDiscuss, this);
        // account3 keeps the account for the adapter, and without an account uid becomes "-1".
        account3 = loadAccount();
        if (loadAccount()!=null){
            uid = "" + loadAccount().getUid();
        }else{
            uid = "-1";
        }

        presenter = new MyTopicPresenter(context,this);

        // The adapter gets the same list instance, so getTopicDiscussList only has to call
        // notifyDataSetChanged after changing it.
        adapter = new MyTopicDiscussListAdatper(context, discussList,account3,hasTopicDetail);
        lvMyTopicDiscuss.setAdapter(adapter);
        // The empty view and the list are toggled from the preloaded data, and again on each response.
        llMyTopicDiscussNoData.setVisibility((discussList != null && discussList.size() > 0) ? View.GONE : View.VISIBLE);
        lvMyTopicDiscuss.setVisibility((discussList != null && discussList.size() > 0) ? View.VISIBLE : View.GONE);

        // themeGray 1 sets the empty-state image to saturation 0 and uses the grey loading colour.
        // Otherwise themeGray 0 parses themeColor, and any other value uses the theme_color resource.
        if(themeData.themeGray==1){
            //把图片变灰
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            errorIv.setColorFilter(new ColorMatrixColorFilter(cm));

            // In grey mode the loading colour is a fixed grey resource instead of the theme
            // colour.
            lvMyTopicDiscuss.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        }else{
            lvMyTopicDiscuss.setLoadingColor(themeData.themeColorOrDefault());
        }

    }

    /**
     * Nothing is fetched here: the argument data stays on screen until a refresh, a load-more or
     * the sticky event sends a request.
     */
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
        // Clearing the pull flag makes the response append, and the current page value is
        // requested. Offline, only the footer is hidden and the flags keep their values.
        if (NetworkUtils.isNetworkAvailable(context)) {
            isPullRefreshing = false;
            isLoadingMore = true;
            presenter.loadDiscussList(""+uid,""+page);
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            showLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        // Page 0 together with the pull flag makes the response replace the whole list. Offline,
        // the refresh indicator is stopped so it does not keep spinning.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.debug(LazyFragment.TAG, LazyFragment.TAG + "-onMyRefresh-");
            isPullRefreshing = true;
            isLoadingMore = false;
            page = 0;
            presenter.loadDiscussList(""+uid,""+page);
        }else{
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvMyTopicDiscuss.finishRefreshing();
        }
    }
}
