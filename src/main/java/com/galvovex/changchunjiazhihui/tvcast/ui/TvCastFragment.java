/*
 * Shows a refreshable list of sub-columns for one column. The initial list and the column id come
 * from the "column" argument. A pull to refresh asks a LocationPresenter, created on first use, to
 * load sub-columns for that id. The JSON comes back through getSunColumnsX, which replaces the
 * adapter's data with the entries that are not hidden, and the presenter is cancelled when the
 * fragment is destroyed.
 */
package com.galvovex.changchunjiazhihui.tvcast.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.tvcast.adapter.TvCastListAdapter;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import app.ui.base.BaseFragment;
import app.feedback.upload.LocationPresenter;
import app.home.listener.DrawerListener;

import java.util.ArrayList;
import java.util.List;

public class TvCastFragment extends BaseFragment implements DrawerListener,
    ListViewOfNews.OnRefreshListener,ListViewOfNews.OnGetBottomListener {

    @Bind(R.id.listView)
    public ListViewOfNews listView;
    public TvCastListAdapter listAdapter;
    public List<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<>();

    public LocationPresenter presenter;
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    public ColumnClassifyResponse classifyResponse;
    /**
     * Stays -1 when no "column" argument was given; onRefresh then just ends the refresh.
     */
    public int columnId = -1;
    public int loadingColor;

    @Bind(R.id.loading_layout)
    public LinearLayout loading_layout;
    @Bind(R.id.avloadingprogressbar)
    public AVLoadingIndicatorView avloadingprogressbar;
    @Bind(R.id.layout_error)
    public LinearLayout layout_error;


    @Override
    public void initArguments(Bundle arguments) {
        if (getArguments().containsKey("column")) {
            classifyResponse = (ColumnClassifyResponse) getArguments().getSerializable("column");
            columnId = classifyResponse.getColumn().getColumnID();
            columns = classifyResponse.getColumns();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.tvcast_fragment_layout;
    }


    @Override
    public void loadData() {

    }


    @Override
    public void initViews() {
        // Follows the same theme rule as the activity's toolbar, except that other themeGray
        // values fall back to theme_color rather than black.
        if (theme.themeGray == 1) {
            loadingColor = getResources().getColor(R.color.one_key_grey);
        } else if(theme.themeGray == 0) {
            loadingColor = Color.parseColor(theme.themeColor);
        } else {
            loadingColor = getResources().getColor(R.color.theme_color);
        }
        listView.setLoadingColor(loadingColor);
        avloadingprogressbar.setIndicatorColor(loadingColor);
        initListView();
    }

    @Override
    public void onRefresh() {
        // Zero counts as a valid id; only negative ids skip loading.
        if(0 <= columnId){
            loadColumnList(columnId);
        } else {
            listView.finishRefreshing();
        }
    }


    public final void initListView(){
        // The adapter starts with the argument's columns, or with an empty list when there was
        // none.
        listAdapter = new TvCastListAdapter(context, columns, loadingColor, theme.themeGray);
        listView.setAdapter(listAdapter);
        listView.setOnRefreshListener(this);
        listView.setOnGetBottomListener(this);
    }

    @Override
    public void onGetBottom() {

    }

    @Override
    public void onLazyResume() {

    }

    @Override
    public void onLazyPause() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null != presenter){
            presenter.cancel();
            presenter = null;
        }
    }

    public final void loadColumnList(int columnId){
        // Created once and reused by later refreshes until onDestroy cancels it.
        if(null == presenter){
            presenter = new LocationPresenter(this);
        }
        // For columnId 42, the request id is the string "42".
        presenter.loadSunColumns(columnId+"");
    }

    @Override
    public void getSunColumnsX(String jsonStr) {
        // Null or empty JSON keeps the current list and only stops the refresh indicator.
        if(null != jsonStr && !jsonStr.equals("")){
            ColumnClassifyResponse columnsResponse = ColumnClassifyResponse.objectFromData(jsonStr);
            columns = columnsResponse.getColumns();
            listAdapter.clearData();
            // drop hidden columns
            for(int i = 0; i < columns.size(); ++i){
                // Any nonzero isHide marks an entry as hidden.
                if (columns.get(i).getIsHide() != 0) {
                    columns.remove(i);
                    // Stepping back re-checks the entry that slid into index i after the removal;
                    // for [hidden, hidden, shown], both hidden entries go and the shown one ends
                    // at index 0.
                    i--;
                }
            }
            listAdapter.updateData(columns);
            // Ends the pull-to-refresh state after the new data is in place.
            listView.finishRefreshing();
        } else {
            listView.finishRefreshing();
        }
    }
}
