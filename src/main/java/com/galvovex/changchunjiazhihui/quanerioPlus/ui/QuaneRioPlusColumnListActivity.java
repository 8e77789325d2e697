/*
 * Opens the list screen for one column. handleExtras keeps the NewColumn, getTitleText shows its
 * name, and initData places the list fragment into the layout. The fragment's arguments are built
 * here rather than copied from the extras.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.bean.ExchangeColumnBean;
import com.galvovex.changchunjiazhihui.bean.NewColumn;

/**
 * Hosts one QuaneRioPlusColumnListFragment in R.id.topic. The "column" extra must hold a NewColumn,
 * because getTitleText reads its columnName.
 */
public class QuaneRioPlusColumnListActivity extends BaseActivity {

    public NewColumn newColumn;
    public QuaneRioPlusColumnListFragment columnListFragment;

    @Override
    public void handleExtras(Bundle extras) {
        newColumn=(NewColumn) extras.getSerializable("column");
        extras.getBoolean("isAddTopImage");
        extras.getBoolean("isFromMyQuanerio");

    }

    @Override
    public String getTitleText() {
        return newColumn.columnName;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        Bundle arguments = new Bundle();
        columnListFragment =new QuaneRioPlusColumnListFragment();
        // The fragment reads "column" as a Column, so the NewColumn is first converted with
        // ExchangeColumnBean.exchangeNewColumn.
        arguments.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
        arguments.putBoolean("isAddTopImage", true);
        // Both flags are passed as true whatever the extras held. The fragment therefore adds the
        // top image header and takes its from-My-Quanerio path: it loads at once and shows no-data
        // instead of falling back on an empty reply.
        arguments.putBoolean("isFromMyQuanerio",  true);
        columnListFragment.setArguments(arguments);
        // replace rather than add, so R.id.topic holds only this fragment after the commit.
        transaction.replace(R.id.topic, columnListFragment);
        transaction.commit();
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }


}
