/*
 * Handles a tap on one column's subscribe button. It sends the user to login or phone binding when
 * needed; otherwise it posts a signed subscribe or unsubscribe request for that column. The
 * direction comes from the bean's current subscribed flag. The reply goes to a
 * ColumnSubscribeCallback built around this listener, which reads the public fields here to update
 * the same row. Nothing on screen changes before the reply arrives.
 */
package com.galvovex.changchunjiazhihui.subscribe.adapter;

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

import app.feedback.upload.CryptoUtils;
import app.net.api.RequestManager;
import app.common.StringUtils2;
import lib.util.ToastUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;

public class ColumnSubscribeClickListener implements View.OnClickListener {
    public final SubAdapter adapter;
    public final RecSubColumn.RecSubsBean bean;
    /**
     * This is the row whose button the callback restyles; it and bean are exposed so
     * ColumnSubscribeCallback can reach them.
     */
    public final SubAdapter.ViewHolderOneSubRec holder;
    public final List list;

    public ColumnSubscribeClickListener(SubAdapter adapter, RecSubColumn.RecSubsBean bean, SubAdapter.ViewHolderOneSubRec holder, List list) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        // Both the login flag and the account info are required; if either is missing, the else
        // branch opens NewLoginActivity instead.
        if (ReaderApplication.getInstace().isLogins && ReaderApplication.getInstace().getAccountInfo() != null) {
            Account accountInfo = ReaderApplication.getInstace().getAccountInfo();

            // Phone binding is demanded only when all of these hold: uType is above 0, the account
            // has no mobile, and the isMustBingPhone string resource equals "1". Otherwise the
            // request path below runs.
            if (accountInfo != null
                    && accountInfo.getuType() > 0
                    && StringUtils2.isEmpty(accountInfo.getMobile())
                    && SubAdapter.getContext(adapter).getResources().getString(R.string.isMustBingPhone).equals("1")) {
                //三方登录用户未绑定手机时弹出绑定手机提示界面。

                Bundle bundle = new Bundle();
                // These extras open the register screen in bind mode rather than change-phone
                // mode. No request is sent in this branch.
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(SubAdapter.getContext(adapter), NewRegisterActivity2.class);
                SubAdapter.getContext(adapter).startActivity(intent);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), SubAdapter.getContext(adapter).getResources().getString(R.string.please_bing_phone_msg));


            } else {
                //判断按钮的状态，是要订阅还是取消订阅


                String cid = String.valueOf(bean.getColumnID());
                String uid_reuqest = String.valueOf(accountInfo.getUid());
                String deviceID = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);
                // An unsubscribed bean sends "1" and a subscribed bean sends "0"; the initial "0"
                // is always overwritten.
                String type = "0";
                if (!bean.isIsSubscribed()) {
                    type = "1";//订阅
                } else {
                    type = "0";//取消订阅
                }


                String sign_str = null;
                HashMap<String, String> params = new HashMap<>();

                try {
                    // The signed text is the sid resource followed by uid, cid, device id and
                    // type, with no separators. For example, uid 42, cid 7 and type 1 give sid +
                    // "427" + deviceID + "1". The server also receives the same values as separate
                    // params.
                    String sid_md5 = SubAdapter.getContext(adapter).getResources().getString(R.string.post_sid) + uid_reuqest + cid + deviceID + type;
                    sign_str = CryptoUtils.encrypt("YOUR_SIGN_KEY", sid_md5);

                    params.put("sid", SubAdapter.getContext(adapter).getResources().getString(R.string.post_sid));
                    params.put("cid", cid);
                    params.put("uid", uid_reuqest);
                    params.put("type", type);
                    params.put("deviceID", deviceID);
                    params.put("sign", sign_str);


                    // Removing "api/" from the base leaves the host root, and the subscribe path
                    // is appended to it.
                    String requestUrl = "https://h5.news-service.example/api/".replace("api/", "") + "subscribe/subColFollow?";

                    // The new callback holds this listener, so the reply updates this row and this
                    // bean.
                    RequestManager.getInstance().postRequest(requestUrl, params, new ColumnSubscribeCallback(this));

                } catch (GeneralSecurityException e) {
                    // If signing throws, nothing is posted and the button stays as it was.
                    e.printStackTrace();
                }
            }
        } else {
            // This branch runs when the user is not logged in or has no account info.
            intent.setClass(SubAdapter.getContext(adapter), NewLoginActivity.class);
            SubAdapter.getContext(adapter).startActivity(intent);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), SubAdapter.getContext(adapter).getResources().getString(R.string.please_login));
        }


    }
}
