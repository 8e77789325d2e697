/*
 * Shows a paged, pull-to-refresh news list for one service column. handleExtras reads the column
 * id, name and column from the launch bundle, initViews picks a loading color and builds the
 * presenter from that column, and initData asks the presenter for the service column. When
 * getServiceColumnsID receives a column with a non-empty name, it replaces the id, name and title,
 * then requests the list. getServiceNewListData and isHashNextPager then fill newsList and record
 * the paging state. newsList, pageIndex and the base-class flags isRefresh and isHashMore are
 * shared by these callbacks and by the refresh and load-more handlers.
 */
package com.galvovex.changchunjiazhihui.home.ui.service;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.base.NewsListBaseActivity;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.ExchangeColumnBean;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.ui.adapter.NewsAdapter;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import app.feedback.upload.ServiceNewsPresenter;
import app.common.StringUtils2;
import app.util.ArticleParser;
import app.feedback.view.NewsListView;
import lib.log.Logger2;
import lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeServiceNewsListActivity extends NewsListBaseActivity implements NewsListView,NewsListBaseActivity.ListActionListener {

    @Bind(R.id.lv_home_service_newlist)
    public ListViewOfNews lvHomeServiceNewlist;
    @Bind(R.id.content_init_progressbar)
    public AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.tv_home_title)
    public TextView tvHomeTitle;

    /**
     * columnId stays 0 when the bundle has no id. loadingColor is assigned only on Lollipop and
     * later; on older versions it keeps its default 0 when handed to the list.
     */
    public int columnId = 0, loadingColor;
    public String columnName;
    public Column column;
    public ServiceNewsPresenter presenter;
    public NewsAdapter newsAdapter;
    /**
     * Backing list for the adapter. It grows with each loaded page, is cleared only on a refresh,
     * and its current size goes with every loadNewsList request.
     */
    public ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();
    public ThemeData appTheme;
    public int pageIndex=0;
    {
        appTheme = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        // The id arrives as a string extra, so a non-numeric value makes Integer.parseInt throw.
        columnId = bundle.containsKey("thisAttID") ? Integer.parseInt(bundle.getString("thisAttID")) : 0;
        columnName = bundle.getString("columnName");
        column = ExchangeColumnBean.exchangeNewColumn((NewColumn) bundle.getSerializable("column"));
    }

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray 1 uses the grey color, 0 parses the theme color string, and any other
            // value falls back to the theme_color resource.
            if (appTheme.themeGray == 1) {
                loadingColor = getResources().getColor(R.color.one_key_grey);
            } else if (appTheme.themeGray == 0) {
                loadingColor = Color.parseColor(appTheme.themeColor);
            } else {
                loadingColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBarColor();
        }
        lvHomeServiceNewlist.setLoadingColor(loadingColor);
        setListView(lvHomeServiceNewlist,this);
        // The presenter is built from the column read in handleExtras.
        presenter = new ServiceNewsPresenter(this,column);
    }


    @Override
    public void initData() {
        presenter.loadServiceColumn(columnId);
    }


    @Override
    public void showError(String msg) {
        // The msg argument is ignored; this and the other two error callbacks show the same retry
        // toast and hide the spinner.
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    public void showException(String msg) {
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);

    }

    @Override
    public void showNetError() {
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // The spinner is shown only while the base flag isFirst is set, tinted grey in grey mode
        // and with the theme color otherwise; later loads leave it as it is.
        if (isFirst) {
            if (appTheme.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                contentInitProgressbar.setIndicatorColor(Color.parseColor(appTheme.themeColor));
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void getServiceColumnsID(NewColumn newColumn) {
        // A null column, or one with an empty name, keeps the id and title from the extras. Either
        // way the list request still goes out, using pageIndex and the current list size.
        if(null != newColumn && !StringUtils2.isEmpty(newColumn.columnName)){
            column = ExchangeColumnBean.exchangeNewColumn(newColumn);
            columnId = column.columnId;
            columnName = column.columnName;
            tvHomeTitle.setText(columnName);
        }
        presenter.loadNewsList(columnId, pageIndex, newsList.size());
    }

    @Override
    public void getServiceNewListData(final ArrayList<HashMap<String, String>> arrayList) {
        if (isRefresh) {
            newsList.clear();
        }
        newsList.addAll(arrayList);
        refreshAdapter();

        lvHomeServiceNewlist.finishRefreshing();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_service_newlist_activity;
    }

    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public String getTitleText() {
        return columnName;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void isHashNextPager(boolean isHashNext,int mPageIndex){
        // Stores whether more pages exist and the next page index, which onMyGetBootom uses; the
        // footer view follows the same flag.
        isHashMore = isHashNext;
        pageIndex = mPageIndex;
        addFootViewForListView(isHashNext);
    }

    public final NewsAdapter createAdapter() {
        Logger2.info(BaseAppCompatActivity.TAG,BaseAppCompatActivity.TAG+"-currentColumn-"+ columnId);

        // The column's own top count is used only when it is non-zero and
        // ArticleParser.defaultTopNum is 0. For example, default 0 and column 5 gives 5; default 3
        // and column 5 gives 3; a null column or a column value of 0 keeps the default.
        int top_count = ArticleParser.defaultTopNum;

        if(column!=null && column.getColumnTopNum() != 0){
            top_count = column.getColumnTopNum();
            if(ArticleParser.defaultTopNum != 0){
                top_count = ArticleParser.defaultTopNum;
            }
        }
        NewsAdapter adapter = new NewsAdapter(this, newsList, top_count,column);

        adapter.columnId = columnId;
        return adapter;
    }


    public final void bindAdapter() {
        newsAdapter = createAdapter();
        if (newsAdapter != null) {
            lvHomeServiceNewlist.setAdapter(newsAdapter);
        }
        lvHomeServiceNewlist.setDateByColumnId(columnId);
    }

    public final void refreshAdapter() {
        // The adapter is created when the first data arrives and reused after that: the list is
        // handed back in and the view is notified.
        if (newsAdapter != null) {
            newsAdapter.setDataList(newsList);
            Logger2.debug("===", "===" + column.getTopCount());
            newsAdapter.notifyDataSetChanged();
        } else {
            bindAdapter();
        }
    }

    @Override
    public void onMyRefresh() {
        presenter.loadNewsList(columnId, 0, 0);
    }

    @Override
    public void onMyGetBootom() {
        // Load-more runs only while isHashNextPager last reported more pages, so reaching the
        // bottom of the final page sends no request.
        if (isHashMore) {
            presenter.loadNewsList(columnId,pageIndex, newsList.size());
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
}
