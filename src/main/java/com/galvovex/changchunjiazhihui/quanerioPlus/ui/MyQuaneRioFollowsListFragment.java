/*
 * Shows the current user's followed items in a pull-to-refresh list that starts from the list
 * passed in the arguments and then pages through MyQuaneRioPresenter. initViews builds the
 * presenter and an adapter over the same follows list, so getMyQuaneRioFollowsList changes that
 * list in place and then notifies the adapter. Refresh, load-more and a successful
 * FollowChangedEvent each set the isPullRefreshing/isLoadingMore pair and the page before calling
 * loadMyFollows. The callback then uses that pair to decide between replacing and appending.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.ui;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.quanerioPlus.adapter.MyQuaneRioFollowsListAdatper;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.MyQuaneRioFollowsBean;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;

import app.quanerio.MyQuaneRioPresenter;
import app.quanerio.view.MyQuaneRioFollowsView;
import app.base.BaseListFragment;
import app.common.NetworkUtils;
import app.util.AppEvents;

import lib.log.Logger2;
import lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MyQuaneRioFollowsListFragment extends BaseListFragment implements
        MyQuaneRioFollowsView, BaseListFragment.ListLoadListener {

	@Bind(R.id.lv_my_quanerio_follows)
	public ListViewOfNews lvMyQuanerioFollows;

	public MyQuaneRioPresenter presenter;

	public MyQuaneRioFollowsListAdatper adapter;

	public List<MyQuaneRioFollowsBean.ListEntity> follows = new ArrayList<MyQuaneRioFollowsBean.ListEntity>();

	public boolean isPullRefreshing = false;

	public boolean isLoadingMore = false;

	public int page = 1;

	public String uid;

	public int loadingColor;

	public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_my_quanerio_followslist;
	}

	@Override
	public void initArguments(Bundle arguments) {
		// Replaces the default empty list with the serialized one stored under
		// "my_quanerio_follows_list_data". The adapter built later in initViews wraps whatever
		// list this leaves in follows.
		follows = (List<MyQuaneRioFollowsBean.ListEntity>) arguments.getSerializable("my_quanerio_follows_list_data");
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.cancelRequests();
	}


	/**
	 * The event is sticky, so a follow change posted while this fragment is paused is still
	 * delivered when onResume registers again. Removing the sticky event keeps it from being
	 * replayed on the next resume.
	 */
	@Subscribe(sticky = true)
	public void UpdateMyFollows(AppEvents.FollowChangedEvent event) {
		EventBus.getDefault().removeStickyEvent(event);
		refreshList(event.success);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Registration lasts only from onResume to onPause, so events are handled only while the
		// fragment is resumed.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);
	}

	@Override
	public void getMyQuaneRioFollowsList(List<MyQuaneRioFollowsBean.ListEntity> followsList) {
		if (followsList != null && followsList.size() > 0) {
			// page counts pages received. A refresh requests page 0, its non-empty reply moves
			// page to 1, and the next load-more requests "1".
			page++;
			if (isPullRefreshing) {
				follows.clear();
				follows.addAll(followsList);
			}
			if (isLoadingMore) {
				follows.addAll(followsList);
			}
			// A full page is taken to be 10 entries. A reply of 10 or more keeps the load-more
			// footer, while a reply of 7 hides it.
			showLoadingFooter(followsList.size() >= 10 ? true : false);
			isPullRefreshing = false;
			isLoadingMore = false;
			adapter.notifyDataSetChanged();
		} else {
			// On an empty reply a refresh still clears the old entries, while an empty load-more
			// keeps them and only hides the footer.
			if (isPullRefreshing) {
				follows.clear();
				adapter.notifyDataSetChanged();
			}
			showLoadingFooter(false);
		}
		lvMyQuanerioFollows.finishRefreshing();
	}

	public void refreshList(boolean isUpdate){
		if(isUpdate) {
			isPullRefreshing = true;
			isLoadingMore = false;
			// Resets to page 0 as onMyRefresh does, so the reply replaces the whole list.
			page = 0;
			presenter.loadMyFollows(page + "", uid);
		}
	}

	@Override
	public void initViews() {
		super.initViews();

		setListView(lvMyQuanerioFollows, this);

		// themeGray 1 uses the grey resource, 0 parses the theme's colour string, and any other
		// value uses theme_color.
		if(theme.themeGray ==1){
			loadingColor = getResources().getColor(R.color.one_key_grey);
		}else if(theme.themeGray ==0){
			loadingColor = Color.parseColor(theme.themeColor);
		}else {
			loadingColor = getResources().getColor(R.color.theme_color);
		}
		lvMyQuanerioFollows.setLoadingColor(loadingColor);
		if(loadAccount()!=null){
			uid = loadAccount().getUid()+"";
		}else{
			// With no account, requests are sent with uid "-1".
			uid = "-1";
		}

		presenter = new MyQuaneRioPresenter(context, this);
		adapter = new MyQuaneRioFollowsListAdatper(context, follows);
		lvMyQuanerioFollows.setAdapter(adapter);
	}

	@Override
	public void onMyGetBootom() {
		if(NetworkUtils.isNetworkAvailable(context)) {
            isPullRefreshing = false;
            isLoadingMore = true;
            presenter.loadMyFollows(page + "", uid);
        }else{
            ToastUtils.show(ReaderApplication.getInstace()
                    .getApplicationContext(), getResources().getString(
                    R.string.network_error));
            // When offline the footer is hidden, so the list does not stay in its loading state.
            showLoadingFooter(false);
        }
	}

	@Override
	public void onMyRefresh() {
		if(NetworkUtils.isNetworkAvailable(context)) {
			Logger2.log(TAG,TAG + "-onMyRefresh-");
			isPullRefreshing = true;
			isLoadingMore = false;
			page = 0;
			presenter.loadMyFollows(page + "", uid);
		}else{
			ToastUtils.show(ReaderApplication.getInstace()
					.getApplicationContext(), getResources().getString(
					R.string.network_error));
			// finishRefreshing ends the pull gesture even though no request was sent.
			lvMyQuanerioFollows.finishRefreshing();
		}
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
	public void loadData() {

	}

	@Override
	public void onLazyPause() {

	}

	@Override
	public void onLazyResume() {

	}
}
