/*
 * Lists the signed-in user's submissions and their replies through a presenter and view pair.
 * initViews builds an empty adapter and the SourceReplyPresenter. initData then asks the presenter
 * for the first page, and the presenter answers through setReplies or showError. Because initData
 * uses the presenter, initViews must have run first. onDestroy cancels through the same presenter.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.home.model.MySourceReplyListResponse;
import com.galvovex.changchunjiazhihui.home.ui.adapter.MySourceReplyListAdatper;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;

import java.util.ArrayList;

import app.feedback.upload.SourceReplyPresenter;
import app.feedback.view.SourceReplyView;

/**
 * 我的爆料: the signed-in user's tip-offs with the replies they got, newest first as the server
 * gives them; an empty text when there are none or they could not be loaded.
 */
public class MySourceReplyListActivity extends BaseActivity implements SourceReplyView {

    /**
     * This is the limit sent with offset 0, so only the first 20 replies are requested; no later
     * page is ever asked for.
     */
    public static final int PAGE_SIZE = 20;

    public String columnName;
    public ListView listView;
    public TextView emptyView;
    public MySourceReplyListAdatper adapter;
    public SourceReplyPresenter presenter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_source_reply_list;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        // Used as the screen title; if the extra is absent, getString gives null and the title is
        // null.
        columnName = bundle.getString("columnName");
    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.lv_my_source_reply);
        emptyView = (TextView) findViewById(R.id.tv_my_source_reply_empty);
        // Starts with an empty list, so the list shows no rows until setReplies delivers data.
        adapter = new MySourceReplyListAdatper(this, this, new ArrayList<MySourceReplyListResponse>());
        listView.setAdapter(adapter);
        presenter = new SourceReplyPresenter(this, this);
    }

    @Override
    public void initData() {
        Account account = getAccountInfo();
        // Without an account, the string "0" is sent as the uid.
        presenter.loadReplies(account == null ? "0" : String.valueOf(account.getUid()), 0, PAGE_SIZE);
    }

    @Override
    public void setReplies(ArrayList<MySourceReplyListResponse> replies) {
        adapter.setReplies(replies);
        // A null or empty list shows the empty text: 0 replies gives VISIBLE, 3 replies gives
        // GONE.
        emptyView.setVisibility(replies == null || replies.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
        // An error only reveals the empty text; any rows already in the adapter stay where they
        // are.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public String getTitleText() {
        return columnName;
    }
}
