/*
 * Handles a tap on a column's subscribe button by sending a follow or unfollow request;
 * SubscribeCallback applies the reply to the same holder and column bean. A user who is not logged
 * in is sent to the login screen. An account with uType above 0 and no mobile number is sent to
 * phone binding instead, when the isMustBingPhone resource is "1".
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.bean.RecSubColumn;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.igexin.sdk.PushManager;

import app.common.StringUtils;
import app.feedback.upload.CryptoUtils;
import app.net.api.RequestManager;

import lib.util.ToastUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;

public class SubscribeClickListener implements View.OnClickListener {
    /**
     * These are shared with SubscribeCallback, which reads them to update the button and the
     * column's subscribed flag.
     */
    public final NewsAdapter newsAdapter;
    public final RecSubColumn.RecSubsBean recSub;
    public final NewsAdapter.ViewHolderOneSubRec holder;
    public final List subList;

    public SubscribeClickListener(NewsAdapter newsAdapter, RecSubColumn.RecSubsBean recSub,
            NewsAdapter.ViewHolderOneSubRec holder, List subList) {
        this.newsAdapter = newsAdapter;
        this.recSub = recSub;
        this.holder = holder;
        this.subList = subList;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (ReaderApplication.getInstace().isLogins) {

            Account account = ReaderApplication.getInstace().getAccountInfo();

            if (null != account && account.getuType() > 0 && StringUtils.isEmpty(account.getMobile()) && NewsAdapter.getActivity(newsAdapter).getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(NewsAdapter.getActivity(newsAdapter), NewRegisterActivity2.class);
                NewsAdapter.getActivity(newsAdapter).startActivity(intent);
                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), NewsAdapter.getActivity(newsAdapter).getResources().getString(R.string.please_bing_phone_msg));
            } else if (null != account) {
                String uid = String.valueOf(account.getUid());
                String cid = String.valueOf(recSub.getColumnID());
                // The request toggles the current state: a subscribed column sends "0", otherwise
                // "1".
                String type = recSub.isIsSubscribed() ? "0" : "1";
                String deviceID = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);
                HashMap params = new HashMap();
                try {
                    // The sign is computed over sid, uid, cid, deviceID and type joined in that
                    // order with no separator. For example, sid s, uid 12, cid 34, deviceID d and
                    // type 1 give s1234d1. The params below carry exactly these same values.
                    String sign = CryptoUtils.encrypt("YOUR_SIGN_KEY", NewsAdapter.getActivity(newsAdapter).getResources().getString(R.string.post_sid) + uid + cid + deviceID + type);
                    params.put("sid", NewsAdapter.getActivity(newsAdapter).getResources().getString(R.string.post_sid));
                    params.put("cid", cid);
                    params.put("uid", uid);
                    params.put("type", type);
                    params.put("deviceID", deviceID);
                    params.put("sign", sign);

                    // Removing api/ from the base leaves the host root, so subscribe/subColFollow?
                    // is appended directly under it.
                    String url = "https://h5.newsportal.example/api/".replace("api/", "") + "subscribe/subColFollow?";
                    RequestManager.getInstance().postRequest(url, params, new SubscribeCallback(this));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

            }

        } else {
            intent.setClass(NewsAdapter.getActivity(newsAdapter), NewLoginActivity.class);
            NewsAdapter.getActivity(newsAdapter).startActivity(intent);
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), NewsAdapter.getActivity(newsAdapter).getResources().getString(R.string.please_login));
        }
    }
}
