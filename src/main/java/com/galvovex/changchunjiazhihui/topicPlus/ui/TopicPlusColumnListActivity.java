/*
 * Hosts a TopicPlusColumnListFragment in the R.id.topic container. handleExtras stores the
 * NewColumn passed as "column". initData converts it with ExchangeColumnBean and hands it to the
 * fragment with isAddTopImage set to true, and the screen title is that column's name.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.bean.ExchangeColumnBean;
import com.galvovex.changchunjiazhihui.bean.NewColumn;

public class TopicPlusColumnListActivity extends com.galvovex.changchunjiazhihui.base.BaseActivity {
    public TopicPlusColumnListFragment listFragment;
    public NewColumn column;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    public void initData() {
        // Uses column, so handleExtras must already have run. The NewColumn is converted by
        // ExchangeColumnBean for the fragment.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle arguments = new Bundle();
        listFragment = new TopicPlusColumnListFragment();
        arguments.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        arguments.putBoolean("isAddTopImage", true);
        listFragment.setArguments(arguments);
        // replace removes any fragment already in the container, so only this list fragment is
        // shown there.
        fragmentTransaction.replace(R.id.topic, listFragment);
        fragmentTransaction.commit();

    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        column = (NewColumn) bundle.getSerializable("column");
        bundle.getBoolean("isAddTopImage");

    }
    @Override
    public String getTitleText() {
        // Needs column to be non-null, so a column extra must have been passed to this activity.
        return column .getColumnName();
    }
}
