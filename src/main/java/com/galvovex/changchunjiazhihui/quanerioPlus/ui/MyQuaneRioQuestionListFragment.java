/*
 * Shows one user's question list inside the activity's first tab. It starts from the rows handed
 * over in its arguments and fetches further pages through its own presenter. Pull-to-refresh and
 * reaching the list bottom go through onMyRefresh and onMyGetBootom, which set refreshing or
 * loadingMore before requesting a page. getMyQuaneRioQuestionList then reads those flags to decide
 * whether to replace or extend questionList, advances pageNo, and updates the footer and the
 * refresh indicator.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.quanerioPlus.adapter.MyQuaneRioQuestionListAdatper;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.MyQuaneRioQuestionBean;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;

import app.quanerio.MyQuaneRioPresenter;
import app.quanerio.view.MyQuaneRioQuestionView;
import app.base.BaseListFragment;
import app.base.LazyFragment;
import app.common.NetworkUtils;
import lib.log.Logger2;
import lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyQuaneRioQuestionListFragment extends BaseListFragment implements MyQuaneRioQuestionView,BaseListFragment.ListLoadListener{

    public MyQuaneRioPresenter presenter;
    @Bind(R.id.lv_my_quanerio_questions)
    public ListViewOfNews lvMyQuanerioQuestions;
    @Bind(R.id.ll_my_quanerio_plus_no_data)
    public View llMyQuanerioPlusNoData;
    @Bind(R.id.iv_my_quanerio_plus_no_data)
    public ImageView errorIv;
    public List<MyQuaneRioQuestionBean.ListEntity> questionList = new ArrayList<>();
    public MyQuaneRioQuestionListAdatper adapter;
    public String uid;
    public boolean refreshing = false;// 是否正在刷新数据
    public boolean loadingMore = false;// 是否正在加载更多数据
    /**
     * Starts at 1, the page after the page 0 that the activity already fetched.
     */
    public int pageNo = 1;// 当前页
    public ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_quanerio_questionlist;
    }

    @Override
    public void onLazyResume() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onLazyPause() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in initViews, so this relies on initViews having run before the
        // fragment is destroyed.
        presenter.cancelRequests();
    }


    @Override
    public void getMyQuaneRioQuestionList(List<MyQuaneRioQuestionBean.ListEntity> list) {
        if (list!=null&&list.size()>0) {
            // 页数+1
            pageNo++;
            // A refresh replaces the whole list with the rows of the first page.
            if (refreshing) { // 刷新，清空原列表数据
                questionList.clear();
                questionList.addAll(list);
            } else {
                showLoadingFooter(false);
            }
            // A load-more appends the new rows after the existing ones.
            if (loadingMore) {// 加载更多数据
                questionList.addAll(list);
            }
            // A full page of 10 or more rows keeps the load-more footer showing; 7 rows, for
            // example, means the last page was reached, and the footer is hidden.
            showLoadingFooter(list.size() < 10 ? false : true);
            refreshing = false;
            loadingMore = false;
            adapter.notifyDataSetChanged();
        } else {
            // An empty reply to a refresh empties the list; an empty reply to a load-more only
            // hides the footer.
            if (refreshing) {// 刷新，清空原列表数据
                questionList.clear();
                adapter.notifyDataSetChanged();
            }
            showLoadingFooter(false);
        }
        // Stops the pull-to-refresh indicator whatever the reply held.
        lvMyQuanerioQuestions.finishRefreshing();
    }

    @Override
    public void initArguments(Bundle bundle) {
        // Takes the activity's list under the key it used; initViews wraps the list held here in
        // the adapter.
        questionList = (ArrayList<MyQuaneRioQuestionBean.ListEntity>)bundle.getSerializable("my_quanerio_question_list_data");
    }

    @Override
    public void initViews() {
        super.initViews();
        // Registers this fragment as the ListLoadListener, whose callbacks here are onMyRefresh
        // and onMyGetBootom.
        setListView(lvMyQuanerioQuestions, this);  // 为列表设置刷新响应
        if(loadAccount()!=null){
            uid = loadAccount().getUid()+"";
        }else{
            uid = "-1";
        }
        presenter = new MyQuaneRioPresenter(this.context,this);
        adapter = new MyQuaneRioQuestionListAdatper(context,questionList);
        lvMyQuanerioQuestions.setAdapter(adapter);
        llMyQuanerioPlusNoData.setVisibility(questionList!=null&&questionList.size()>0?View.GONE:View.VISIBLE);
        lvMyQuanerioQuestions.setVisibility(questionList!=null&&questionList.size()>0? View.VISIBLE:View.GONE);
        // themeGray 1 desaturates the no-data image to grey (saturation 0) and uses the grey
        // loading colour; any other value parses themeColor.
        if (theme.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(grayColorFilter);
            lvMyQuanerioQuestions.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        }else {
            lvMyQuanerioQuestions.setLoadingColor(Color.parseColor(theme.themeColor));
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
    public void onMyGetBootom() {
        // Offline: show a toast and hide the footer, leaving the flags and the page number
        // unchanged.
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(
                    R.string.network_error));
            showLoadingFooter(false);
        } else {
            refreshing = false;
            // The flags are set before the request so that the reply is appended rather than
            // replacing the list.
            loadingMore = true;
            presenter.loadMyQuestions(pageNo+"",uid);
        }
    }
    @Override
    public void onMyRefresh() {
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(
                    R.string.network_error));
            lvMyQuanerioQuestions.finishRefreshing();
        } else {
            Logger2.log(LazyFragment.TAG, LazyFragment.TAG + "-onMyRefresh-");
            refreshing = true;
            loadingMore = false;
            // A refresh restarts from page 0; pageNo goes back up when a non-empty reply arrives.
            pageNo = 0;
            presenter.loadMyQuestions(pageNo+"",uid);

        }
    }
}
