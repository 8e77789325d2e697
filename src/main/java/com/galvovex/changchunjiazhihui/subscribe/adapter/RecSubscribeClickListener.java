/*
 * Drives the recommendation button. A tap in follow mode posts one signed request covering every
 * id in adapter.selectedColumnIds, and RecSubscribeCallback handles the reply using this
 * listener's adapter and holder. Outside follow mode the tap only navigates and sends nothing.
 * Both paths are skipped for taps that ClickUtils.isFastClick reports as too fast.
 */
package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.content.Intent;
import android.view.View;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubMoreActivity;
import com.igexin.sdk.PushManager;

import app.feedback.upload.CryptoUtils;
import app.net.api.RequestManager;
import app.reader.main.ui.click.ClickUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

/**
 * In follow mode, posts a subscribe (type "1") for the checked columns (adapter.selectedColumnIds).
 * Otherwise it opens SubMoreActivity for the recommendation holder's column.
 */
public class RecSubscribeClickListener implements View.OnClickListener {
    public final SubAdapter adapter;
    /**
     * The callback writes its success text to this holder's subRecommendTv.
     */
    public final SubAdapter.ViewHolderRec viewHolder;

    public RecSubscribeClickListener(SubAdapter adapter, SubAdapter.ViewHolderRec viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isFastClick()) {
            if (SubAdapter.isFollowMode(adapter)) {
                // With no account info, the uid stays an empty string, and that empty value goes
                // into both the signed text and the uid param.
                String uid_reuqest = "";
                if (SubAdapter.getApp(adapter).getAccountInfo() != null) {
                    uid_reuqest = SubAdapter.getApp(adapter).getAccountInfo().getUid() + "";

                }

                String sign_str = null;

                HashMap<String, String> params = new HashMap<>();
                try {
                    // The signed text joins sid, uid, the selected ids string, the device id and
                    // "1" in that order, the same layout the single-column listener uses.
                    String sid_md5 = ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid_reuqest + adapter.selectedColumnIds + PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext) + "1";
                    sign_str = CryptoUtils.encrypt("YOUR_SIGN_KEY", sid_md5);
                } catch (GeneralSecurityException e) {
                    // If signing throws, sign_str stays null, and the request below is still built
                    // and posted with that value.
                    e.printStackTrace();
                }

                params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                // The cid param is the whole selectedColumnIds string as the adapter holds it, so
                // one request covers every selected column.
                params.put("cid", adapter.selectedColumnIds);
                params.put("uid", uid_reuqest);
                // This path always sends a subscribe and never an unsubscribe.
                params.put("type", "1");
                params.put("deviceID", PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext));
                params.put("sign", sign_str);


                // This is the same subscribe endpoint as in ColumnSubscribeClickListener, with
                // "api/" removed from the base.
                String url = "https://h5.news-service.example/api/".replace("api/", "") + "subscribe/subColFollow?";
                RequestManager.getInstance().postRequest(url, params, new RecSubscribeCallback(this));

            } else {
                Intent intent = new Intent();
                intent.setClass(SubAdapter.getContext(adapter), SubMoreActivity.class);
                // The column id is passed as a string extra named "cid".
                intent.putExtra("cid", String.valueOf(SubAdapter.getColumn(adapter).columnId));
                SubAdapter.getContext(adapter).startActivity(intent);
            }
        }

    }
}
