/*
 * Toggles the subscription of a recommended column. A user who is not logged in is sent to
 * NewLoginActivity. An account that still needs a phone number is sent to phone binding. Otherwise
 * the listener picks the opposite of the bean's current state, signs the form fields and posts
 * them. SubscribeResultCallback receives this listener and uses its bean, viewHolder and adapter
 * to restyle the button once the reply arrives.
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

import app.net.api.RequestManager;
import app.feedback.upload.CryptoUtils;
import app.common.StringUtils2;
import lib.util.ToastUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;

public class RecSubscribeClickListener implements View.OnClickListener {
    /**
     * Its subscribed flag picks the request type here, and SubscribeResultCallback rewrites that
     * flag after a successful reply.
     */
    public final RecSubColumn.RecSubsBean bean;
    public final RvNewsAdapter.ViewHolderOneSubRec viewHolder;
    public final RvNewsAdapter adapter;
    public final List list;
    public RecSubscribeClickListener(RvNewsAdapter adapter, RecSubColumn.RecSubsBean bean, RvNewsAdapter.ViewHolderOneSubRec viewHolderOneSubRec, List results) {
        this.adapter = adapter;
        this.bean = bean;
        viewHolder = viewHolderOneSubRec;
        list = results;
    }

    @Override
    public void onClick(View v) {
        // One Intent serves whichever of the two redirects below applies.
        Intent it = new Intent();
        // The login check reads the application-wide flag, not the adapter.
        if (!ReaderApplication.getInstace().isLogins) {
            it.setClass(RvNewsAdapter.getContext(adapter), NewLoginActivity.class);
            RvNewsAdapter.getContext(adapter).startActivity(it);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), RvNewsAdapter.getContext(adapter).getResources().getString(R.string.please_login));

            return;
        }

        Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
        // All four conditions must hold. For example, uType 1, an empty mobile and the resource
        // flag "1" open phone binding. A uType of 0, or any non-empty mobile, skips this check.
        if (accountInfo != null && accountInfo.getuType() > 0 && StringUtils2.isEmpty(accountInfo.getMobile()) && RvNewsAdapter.getContext(adapter).getResources().getString(R.string.isMustBingPhone).equals("1")) {
            // These extras ask the register screen to bind a phone, not to change one.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            it.putExtras(bundle);
            it.setClass(RvNewsAdapter.getContext(adapter), NewRegisterActivity2.class);
            RvNewsAdapter.getContext(adapter).startActivity(it);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), RvNewsAdapter.getContext(adapter).getResources().getString(R.string.please_bing_phone_msg));

            return;
        }

        String uid = String.valueOf(accountInfo.getUid());
        String cid = String.valueOf(bean.getColumnID());
        // The request asks for the opposite of the bean's current state, so a subscribed bean
        // sends "0".
        String type = bean.isIsSubscribed() ? "0" : "1"; //订阅状态是1，取消订阅是0

        String deviceID = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);

        HashMap<String, String> params = new HashMap<>();
        try {
            // The signed text is sid + uid + cid + deviceID + type, matching the fields sent
            // below. Unsubscribing therefore signs a string that ends in "0". Building the form
            // and posting both sit inside the try, so nothing is posted if signing throws.
            String msg = CryptoUtils.sign("YOUR_SIGN_KEY", RvNewsAdapter.getContext(adapter).getResources().getString(R.string.post_sid) + uid + cid + deviceID + type);
            params.put("sid", RvNewsAdapter.getContext(adapter).getResources().getString(R.string.post_sid));
            params.put("cid", cid);
            params.put("uid", uid);
            params.put("type", type);
            params.put("deviceID", deviceID);
            params.put("sign", msg);

            //订阅和取消的url是同一个
            String url = "https://h5.portal.example/api/".replace("api/", "") + "subscribe/subColFollow?";
            RequestManager.getInstance().postRequest(url, params, new SubscribeResultCallback(this));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }


}
