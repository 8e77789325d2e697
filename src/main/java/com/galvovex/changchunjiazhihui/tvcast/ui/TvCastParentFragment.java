package com.galvovex.changchunjiazhihui.tvcast.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;

import app.feedback.upload.LocationPresenter;
import app.home.listener.DrawerListener;
import app.ui.base.BaseFragment;

/**
 * The page of a TV or radio column (thisAttID). Its sub-columns are loaded when it is first shown:
 * a column with channels shows them in TvCastFragment, a channel itself plays in
 * TvCastDetailsFragment. Each child gets this page's arguments, with "column" as it needs it.
 */
public class TvCastParentFragment extends BaseFragment implements DrawerListener {

    public int columnId = -1;
    public LocationPresenter presenter;

    @Override
    public void initArguments(Bundle arguments) {
        columnId = arguments.getInt("thisAttID", -1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tvcast_parent_fragment;
    }

    @Override
    public void loadData() {
        if (presenter == null) {
            presenter = new LocationPresenter(this);
        }
        presenter.loadSunColumns(columnId + "");
    }

    @Override
    public void getSunColumnsX(String columnsJson) {
        ColumnClassifyResponse response = ColumnClassifyResponse.objectFromData(columnsJson);
        if (response == null || response.getColumn() == null || !isAdded()) {
            return;
        }
        Bundle bundle = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        Fragment child;
        if (response.getColumns() != null && response.getColumns().size() > 0) {
            child = new TvCastFragment();
            bundle.putSerializable("column", response);
        } else {
            child = new TvCastDetailsFragment();
            bundle.putSerializable("column", response.getColumn());
        }
        child.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.tvcast_parent_container, child).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancel();
        }
    }
}
