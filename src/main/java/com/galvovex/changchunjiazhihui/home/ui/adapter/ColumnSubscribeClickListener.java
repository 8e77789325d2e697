/*
 * Handles a tap on a column's subscribe control. Taps that ClickUtils judges too fast are dropped.
 * When the adapter reports no login, the listener opens SubMoreActivity for the column. Otherwise
 * it builds a signed form that asks to subscribe and posts it, and the reply goes to
 * ColumnSubscribeResultCallback, which receives this listener.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubMoreActivity;
import com.igexin.sdk.PushManager;

import app.reader.main.ui.click.ClickUtils;
import app.feedback.upload.CryptoUtils;
import app.net.api.RequestManager;

import java.security.GeneralSecurityException;
import java.util.HashMap;

/**
 * Tap handler for a column's subscribe control. When RvNewsAdapter.isLoggedIn reports false, it
 * opens SubMoreActivity for the column instead of posting.
 */
public class ColumnSubscribeClickListener implements View.OnClickListener{
    /**
     * The row whose control was tapped. It is public and final so code holding this listener, such
     * as the callback created in onClick, can read it.
     */
    public final RecyclerView.ViewHolder holder;
    public final RvNewsAdapter adapter;

    public ColumnSubscribeClickListener(RvNewsAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // This stays null unless the signing step below returns normally.
        String sign = null;
        boolean isLoggedIn = RvNewsAdapter.isLoggedIn(adapter);
        if (!isLoggedIn) {
            Intent intent = new Intent();
            intent.setClass(RvNewsAdapter.getContext(adapter), SubMoreActivity.class);
            // The column id goes out as a string extra named "cid". It is read from the adapter's
            // column object, while the posted form uses adapter.columnId.
            intent.putExtra("cid",String.valueOf(RvNewsAdapter.getColumn(adapter).columnId));
            RvNewsAdapter.getContext(adapter).startActivity(intent);
            return;
        }

        // With no account info the uid is an empty string. Otherwise the uid is turned into text
        // by concatenation, so uid 42 becomes "42".
        String userId = RvNewsAdapter.getThemeData(adapter).getAccountInfo() == null ? "" : "" + RvNewsAdapter.getThemeData(adapter).getAccountInfo().getUid();
        HashMap<String, String> params = new HashMap<>();
        try {
            // The signed text joins sid, uid, column id, push client id and "1" in that order, the
            // same values sent as separate fields below. For example, sid "s", uid "42", column
            // "7" and device "d" give "s427d1". The type is fixed at "1", so this path only ever
            // asks to subscribe.
            sign = CryptoUtils.sign("YOUR_SIGN_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + userId + adapter.columnId + PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext) + "1");
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("cid", adapter.columnId);
        params.put("uid", userId);
        params.put("type", "1");
        params.put("deviceID", PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext));
        params.put("sign", sign);

        //订阅和取消的url是同一个
        String url = "https://h5.portal.example/api/".replace("api/","") + "subscribe/subColFollow?";
        RequestManager.getInstance().postRequest(url, params, new ColumnSubscribeResultCallback(this));
    }
}
