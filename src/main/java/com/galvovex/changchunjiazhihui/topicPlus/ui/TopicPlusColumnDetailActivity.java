/*
 * Works out a topic ID from the launch extras and hands it, with the column, to the embedded list
 * fragment. handleExtras must run before initData and getTitleText, since both read the column it
 * stores. The screen title comes straight from the column's name.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.bean.ExchangeColumnBean;
import com.galvovex.changchunjiazhihui.bean.NewColumn;

import app.common.StringUtils;

import org.json.JSONObject;

/**
 * Hosts a TopicPlusColumnDetailRvFragment for the column passed in the "column" extra.
 */
public class TopicPlusColumnDetailActivity extends BaseActivity {
    private TopicPlusColumnDetailRvFragment detailFragment;
    private NewColumn column;
    private String topicID;

    @Override
    public void handleExtras(Bundle b) {
        column = (NewColumn) b.getSerializable("column");
        // Defaults to "0" when the extra is absent.
        topicID = b.getString("topicID", "0");
        try {
            if (column != null) {
                String keyword = column.keyword;
                if (!StringUtils.isEmpty(keyword)) {
                    // A non-empty keyword is parsed as JSON, and its "topicDetailID" replaces the
                    // extra's ID even when that key is missing, since optString then returns an
                    // empty string. A keyword that is not valid JSON throws into the catch below,
                    // leaving the extra's value.
                    JSONObject keywordJson = new JSONObject(keyword);
                    topicID = keywordJson.optString("topicDetailID"); // 从keyword 里面取
                }
            }

        } catch (Exception e) {

        }
    }

    @Override
    public String getTitleText() {
        // Requires the "column" extra: with no column this dereference throws a
        // NullPointerException.
        return column.columnName;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        detailFragment = new TopicPlusColumnDetailRvFragment();
        // The fragment receives a converted copy of the column and, as "topicID", the topic ID
        // taken from the extras or the column's keyword.
        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        bundle.putString("topicID", topicID);
        detailFragment.setArguments(bundle);
        // The fragment replaces whatever the R.id.topic container holds, and commit is
        // asynchronous, so the fragment is attached after this method returns.
        transaction.replace(R.id.topic, detailFragment);
        transaction.commit();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }
}
