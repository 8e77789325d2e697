/*
 * Shows a column's items in a paged list that starts from presenter.refreshList. It falls back to
 * the column's own list through loadList when a type 0 reply is empty or has five or fewer
 * entries. The presenter drives the state through callbacks: showQuaneRioList merges each reply
 * into listData (type 1 entries also go into columnListData), and showLoadResult stores the next
 * page for each type, which loadActiveList sends on load-more. Sticky EventBus events refresh on
 * login or logout, scroll to the top and update follow state, while follow taps go from onFollow
 * to the presenter and return in followResult.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.ui;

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
import com.galvovex.changchunjiazhihui.quanerioPlus.adapter.QuaneRioPlusAdapter;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.home.model.QuaneRioListResponse;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import app.quanerio.QuaneRioColumnPresenter;
import app.quanerio.view.QuaneRioListView;
import app.base.BaseListFragment;
import app.common.NetworkUtils;
import app.reader.main.ui.click.ClickUtils;
import app.util.AppEvents;

import lib.log.Logger2;
import lib.util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class QuaneRioPlusColumnListFragment extends BaseListFragment implements QuaneRioListView, QuaneRioPlusAdapter.OnFollowClickListener, BaseListFragment.ListLoadListener {

    @Bind(R.id.quanerio_list_fragment)
    public ListViewOfNews quanerioListFragment;
    @Bind(R.id.btn_refresh)
    public Button btnRefresh;
    @Bind(R.id.layout_error)
    public LinearLayout layoutError;
    @Bind(R.id.errorIv)
    public ImageView errorIv;
    @Bind(R.id.pro_newslist)
    public AVLoadingIndicatorView proNewslist;

    /**
     * Null when the arguments lack "column". Every use then falls back to an empty column id or
     * name.
     */
    public Column column = null;
    /**
     * page feeds refreshList and columnPage feeds loadList. showLoadResult sets each one according
     * to the reply type.
     */
    public int page = 0;
    public int columnPage = 0;
    /**
     * listData holds everything shown, including column entries appended after a fallback.
     * columnListData holds only type 1 entries, and its size is the offset sent to loadList.
     */
    public ArrayList<QuaneRioListResponse.ListEntity> listData = new ArrayList<>();
    public ArrayList<QuaneRioListResponse.ListEntity> columnListData = new ArrayList<>();
    public QuaneRioPlusAdapter adapter;
    public View headerView;

    /**
     * Lets login and logout events start only one refresh. showQuaneRioList clears the flag after
     * each response.
     */
    public boolean isGetInRefresh = false;
    public boolean isPullRefreshing = false;
    public boolean isLoadingMore = false;
    public boolean isAddTopImage = false;
    public boolean isFromMyQuanerio = false;
    public String userId;
    public boolean isFallbackToColumn = false;//是否回退至专栏

    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    public QuaneRioColumnPresenter presenter;

    /**
     * The event is sticky, so a login posted before initViews registers is still delivered at
     * registration. This is how a logged-in first open gets its first load.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void QuaneRioLogin(AppEvents.LoginSuccessEvent event) {
        Logger2.log(TAG,TAG + "-QuaneRioLogin-isGetInRefresh-" + isGetInRefresh);
        if (!isGetInRefresh) {
            isGetInRefresh = true;
            onMyRefresh();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(AppEvents.LoginOutEvent event) {
        Logger2.log(TAG,TAG + "-loginout-isGetInRefresh-" + isGetInRefresh);
        if (!isGetInRefresh) {
            isGetInRefresh = true;
            onMyRefresh();
        }
    }

    //接收回到顶部事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(AppEvents.ListToTopEvent event) {
        // Removed first so the same scroll request is not replayed to later registrations.
        EventBus.getDefault().removeStickyEvent(event);
        if (column == null)
            return;
        if (isVisible() && quanerioListFragment != null) {
            Logger2.log(TAG,TAG + "-ListViewToTop-" + event.message);
            quanerioListFragment.scrollToTop();
        }
    }
    //修改本地关注状态
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateLocalData(AppEvents.FollowChangedEvent event) {
        if (!event.success)
            return;

        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getAid() == Integer.valueOf(event.aid)) {
                listData.get(i).setIsFollow(event.isFollow);
                // Only the first entry with a matching aid is changed. A follow adds one to
                // interestCount, and an unfollow subtracts one but never goes below zero: 1
                // becomes 0 and 0 stays 0.
                if (event.isFollow == 1) {
                    listData.get(i).setInterestCount(listData.get(i).getInterestCount() + 1);
                } else {
                    listData.get(i).setInterestCount((listData.get(i).getInterestCount() - 1) > 0 ? (listData.get(i).getInterestCount() - 1) : 0);
                }
                break;
            }
        }
        // adapter is still null if this runs during registration in initViews.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.quanerio_column_list_fragment;
    }

    @Override
    public void initArguments(Bundle arguments) {
        column = (Column) arguments.getSerializable("column");
        isAddTopImage = arguments.getBoolean("isAddTopImage");
        isFromMyQuanerio=arguments.getBoolean("isFromMyQuanerio");
    }
    public int loadingColor;//本地刷新按钮颜色
    @Override
    public void initViews() {
        super.initViews();

        // Registering before the adapter and presenter exist lets sticky events run their handlers
        // right here while both are still null. This is why onMyRefresh builds the presenter on
        // demand and updateLocalData checks the adapter.
        EventBus.getDefault().register(this);

        setListView(quanerioListFragment, this);

        if(theme.themeGray ==1){
            loadingColor = getResources().getColor(R.color.one_key_grey);
        }else if(theme.themeGray ==0){
            loadingColor = Color.parseColor(theme.themeColor);
        }else {
            loadingColor = getResources().getColor(R.color.theme_color);
        }
        quanerioListFragment.setLoadingColor(loadingColor);
        // Uses an empty string, not "-1", when no account is logged in.
        userId = loadAccount() != null ? loadAccount().getUid() + "" : "";

        if (isAddTopImage) {
            headerView = LayoutInflater.from(context).inflate(R.layout.fragment_my_quanerio_recommend_top_image, null);
            quanerioListFragment.addHeaderView(headerView);
        }
        // The adapter gets this fragment as its follow listener and the same listData instance
        // that showQuaneRioList changes.
        adapter = new QuaneRioPlusAdapter(activity, context, this, listData, column != null ? column.getColumnName() : "");
        quanerioListFragment.setAdapter(adapter);
        presenter = new QuaneRioColumnPresenter(this);
        // When logged in and not opened from My Quanerio, the first load is left to onMyRefresh.
        // That runs through the login/logout handlers or a pull-to-refresh.
        if(!application.isLogins || isFromMyQuanerio) {
            Logger2.log(TAG,TAG + "-initViewsAndEvents-get-0-");
            loadActiveList();
        }
    }

    public final void loadActiveList() {
        // Load-more continues whichever list is active. Normally it calls refreshList with the
        // shown count and page; after a fallback it calls loadList with columnPage and the count
        // of column entries alone. For example, 3 user entries plus 8 column entries sends offset
        // 8, not 11.
        if (!isFallbackToColumn)
            presenter.refreshList(userId, listData.size(), page);
        else
            presenter.loadList(String.valueOf(column != null ? column.getColumnId() : ""), columnPage, columnListData.size());
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled with the view, since their callbacks write to the list, indicator
        // and error views.
        super.onDestroyView();
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }
    @OnClick({R.id.layout_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_error:
                // The error layout is hidden before onMyRefresh sets isPullRefreshing. showLoading
                // can therefore still show the centre indicator when the last reply has cleared
                // the load flags.
                if (ClickUtils.isFastClick())
                    return;
                setErrorVisible(false);
                onMyRefresh();
                break;
            default:
        }
    }

    @Override
    public void onMyGetBootom() {
        isPullRefreshing = false;
        isLoadingMore = true;
        // Load-more is refused while a refresh is in flight. In that case the network-error toast
        // is shown as well, and the footer is hidden.
        if (NetworkUtils.isNetworkAvailable(context) && !isRefreshing) {
            Logger2.log(TAG,TAG + "---AAAA--onMyGetBootom-get-");
            loadActiveList();
        } else {
            ToastUtils.show(ReaderApplication.getInstace()
                    .getApplicationContext(), getResources().getString(
                    R.string.network_error));
            showLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        isPullRefreshing = true;
        isLoadingMore=false;
        // A refresh always goes back to refreshList at offset 0 and page 0, which leaves fallback
        // mode until a reply triggers it again.
        isFallbackToColumn = false;
        isRefreshing=true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.log(TAG,TAG + "---AAAA--onMyRefresh-");
            // userId is read again because the login and logout handlers call this method after
            // the account changes.
            userId = loadAccount() != null ? loadAccount().getUid() + "" : "";
            // The presenter can be null here when a sticky login or logout event runs during
            // registration in initViews.
            if (presenter == null)
                presenter = new QuaneRioColumnPresenter(this);
            Logger2.log(TAG,TAG + "-onMyRefresh-get-");
            presenter.refreshList(userId, 0, 0);
        } else {
            ToastUtils.show(ReaderApplication.getInstace()
                    .getApplicationContext(), getResources().getString(
                    R.string.network_error));
            // When offline, this ends the pull gesture and shows the error layout, whose click
            // retries the refresh.
            quanerioListFragment.finishRefreshing();
            setErrorVisible(true);
        }
    }

    public void setErrorVisible(boolean isError) {
        if (isError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            // In the grey theme the error image is drawn through a zero-saturation colour matrix
            // so it shows without colour.
            if(theme.themeGray ==1){
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(grayColorFilter);
            }
            quanerioListFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            quanerioListFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showQuaneRioList(ArrayList<QuaneRioListResponse.ListEntity> list, int type) {
        // Replies that arrive after detach are dropped, so no views of a detached fragment are
        // touched.
        if (isDetached()) {
            return;
        }
        if (list != null && list.size() > 0) {
            Logger2.log(TAG,TAG + "-setQuaneRioColumnListData-0-" + list.size() + "，type：" + type);
            // Only a type 0 reply during a refresh replaces the lists. The fallback reply that
            // follows arrives after isRefreshing has been cleared at the end of this method, so it
            // appends.
            if (isRefreshing && type == 0) {
                listData.clear();
                columnListData.clear();
            }
            listData.addAll(list);
            Logger2.log(TAG,TAG + "-setQuaneRioColumnListData-dataList-0-" + listData.size() + "，type：" + type);
            adapter.notifyDataSetChanged();
            if (type == 1) {
                columnListData.addAll(list);
            }
            // Five or fewer type 0 entries trigger the fallback. For example, 3 entries are shown
            // and the column's first page is requested at offset 0, with its entries appended
            // below them. A reply of 6 entries keeps the user list and shows the footer instead.
            if(list.size() <= 5 && type == 0){
                isFallbackToColumn = true;
                presenter.loadList(String.valueOf(column != null ? column.getColumnId() : ""), 0, 0);
            }else {
                showLoadingFooter(list.size() >= 1);
            }
        } else {
            // From My Quanerio, an empty result shows the no-data footer and never falls back to the
            // column.
            if(!isFromMyQuanerio) {
                // An empty type 0 reply falls back at once to the column list and keeps the footer
                // for that reply. An empty type 1 reply means the column has nothing more, so the
                // no-data footer replaces the loading one.
                if (type == 0) {
                    Logger2.log(TAG,TAG + "-setQuaneRioColumnListData-1-type == 0");
                    isFallbackToColumn = true;
                    presenter.loadList(String.valueOf(column != null ? column.getColumnId() : ""), 0, 0);
                    showLoadingFooter(true);
                } else if (type == 1) {
                    showLoadingFooter(false);
                    showNoDataFooter(true, getResources().getColor(R.color.bg_gray));
                    Logger2.log(TAG,TAG + "-setQuaneRioColumnListData-1-type == 1");
                }
            }else{
                proNewslist.setVisibility(View.GONE);
                showLoadingFooter(false);
                showNoDataFooter(true, getResources().getColor(R.color.bg_gray));
            }
        }
        Logger2.log(TAG,TAG + "-setQuaneRioColumnListData-1-" + listData.size());
        if (quanerioListFragment != null)
            quanerioListFragment.finishRefreshing();
        isGetInRefresh = false;
        isPullRefreshing = false;
        isLoadingMore = false;
        isRefreshing = false;
    }

    @Override
    public void showLoading() {
        // The centre indicator appears only when neither a pull-refresh nor a load-more is active.
        // Its colour is worked out again each time with the same themeGray rule as initViews.
        if (!isPullRefreshing && !isLoadingMore) {
            if(theme.themeGray ==1){
                loadingColor = getResources().getColor(R.color.one_key_grey);
            }else if(theme.themeGray ==0){
                loadingColor = Color.parseColor(theme.themeColor);
            }else {
                loadingColor = getResources().getColor(R.color.theme_color);
            }
            proNewslist.setIndicatorColor(loadingColor);
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // Null-checked because the binder's unbind sets proNewslist to null.
        if(proNewslist != null)
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        // Any presenter error replaces the list with the error layout.
        setErrorVisible(true);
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
    public void onLazyPause() {

    }

    @Override
    public void onLazyResume() {

    }

    @Override
    public void onFollow(int accountId, int columnId, int isFollow) {
        // Sends the current uid with the account and column ids from the adapter's tap. The reply
        // comes back in followResult.
        presenter.follow( loadAccount().getUid() + "", accountId + "", columnId + "", isFollow);
    }

    @Override
    public void followResult(String result, int isFollow) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // When success is false, the fail toast is shown with the server's msg appended.
            if (jsonObject.getBoolean("success")) {
                //接口返回数据
                int aid = Integer.valueOf(jsonObject.getString("aid"));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        isFollow == 1 ?
                                getResources().getString(R.string.quanerio_follow_success) :
                                getResources().getString(R.string.quanerio_un_follow_success));
                //更新本地内存
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getAid() == aid) {
                        listData.get(i).setIsFollow(isFollow);
                        // The count comes from the server reply, and is 0 when interestCount is
                        // absent. updateLocalData instead adjusts it locally.
                        listData.get(i).setInterestCount(jsonObject.optInt("interestCount"));
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        (isFollow == 1 ?
                                getResources().getString(R.string.quanerio_follow_fail) :
                                getResources().getString(R.string.quanerio_un_follow_fail)) +
                                        jsonObject.getString("msg"));
            }
        } catch (Exception ex) {
            // A reply that is not JSON, or that lacks a required field, ends here and shows the
            // fail toast.
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    isFollow == 1 ?
                            getResources().getString(R.string.quanerio_follow_fail) :
                            getResources().getString(R.string.quanerio_un_follow_fail)
                                    + ex.getMessage());
        }
    }


    @Override
    public void showLoadResult(boolean more, int page, int type) {
        // Each reply stores its next page by type, so loadActiveList continues the list that reply
        // came from: type 0 sets page and type 1 sets columnPage.
        this.isInitialized = more;
        if (type == 0) {
            this.page = page;
        } else if (type == 1){
            this.columnPage = page;
        }
        showLoadingFooter(more);
    }
}
