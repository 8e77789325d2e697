/*
 * Handles registration, SMS and voice codes, forgot-password and invite-code activation for a
 * RegisterListener. Each request method sets requestType and passes a callback from callbackFor
 * that sets requestType again to its own type before delegating to the shared onSuccess and
 * onFailure. Those two methods route the result to the view method for that type, so a reply is
 * routed by its own type even if another request has since changed the field. Invite activation
 * instead builds a signed URL and uses its own callback.
 */
package app.member.account;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.igexin.sdk.PushManager;

import app.api.account.ApiClient;
import app.api.account.MemberApi;
import app.base.presenter.BasePresenter;
import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;
import lib.log.Logger2;
import app.membercenter.callback.RegisterListener;

import java.net.URLEncoder;
import java.util.HashMap;

public class RegisterPresenter implements BasePresenter, ResultCallback<String> {

    public static final String TAG = LoginPresenter.class.getSimpleName();// 设置log 打印的tag
    public RegisterListener view;
    /**
     * The routing in onSuccess and onFailure sends every value other than 0, 1 and 3 to forgetPwd.
     */
    public int requestType = 0;// 0注册; 1验证码;2忘记密码;3语音验证码

    public RegisterPresenter(RegisterListener view) {
        this.view = view;
    }


    /**
     * This key is used by CryptoUtils.sign for both signatures that buildSignedUrl adds to the
     * URL.
     */
    public String secretKey = "YOUR_SIGN_SECRET";

    /**
     * The device id is the push client id, or empty when blank. xky_sign signs that id, and sign
     * signs post_sid followed by inviteCode and uId. Any exception makes this return null, and
     * that null is still handed to activateInviteCode.
     */
    public final String buildSignedUrl(String uId, String inviteCode) {
        try {
            String xky_deviceId = "";
            if (!StringUtils2.isBlank(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()))) {
                xky_deviceId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
            }

            String xky_sign = CryptoUtils.sign(secretKey, xky_deviceId);

            String sign = CryptoUtils.sign(
                    secretKey,
                    ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                            + inviteCode + uId);

            String urlBase = ApiClient.getInstance().getActivateInviteUrl();
            // Only inviteCode is URL-encoded; uid, the device id and both signatures are appended
            // as they are.
            String url = urlBase + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&uid="
                    + uId + "&code=" + URLEncoder.encode(inviteCode, "UTF-8") + "&xky_deviceid="
                    + xky_deviceId + "&xky_sign=" + xky_sign + "&sign=" + sign;
            return url;
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    public void onStart() {

    }


    @Override
    public void onSuccess(String result) {
        Logger2.info(TAG, TAG + "-regist-onSuccess-" + result);
        if (requestType == 0) {
            Account account = Account.objectFromData(result);
            Logger2.info(TAG, TAG + "-regist-onSuccess-0-" + result);
            // Success passes an empty message, and failure passes a null account with the error
            // text.
            view.registComplete(account, "");
        } else if (requestType == 1) {
            view.loadvalidateCode(result);
        } else if (requestType == 3) {
            view.loadVoiceCode(result);
        } else {
            view.forgetPwd(result);
        }
    }


    @Override
    public void onFailure(String msg) {
        Logger2.info(TAG, TAG + "-regist-onFail-" + msg);
        if (requestType == 0) {
            Logger2.info(TAG, TAG + "-regist-onFail-" + msg);
            view.registComplete(null, msg);
        } else if (requestType == 1) {
            view.loadvalidateCode(msg);
        } else if (requestType == 3) {
            view.loadVoiceCode(msg);
        } else {
            view.forgetPwd(msg);
        }
    }


    @Override
    public void onRefresh() {

    }


    private ResultCallback<String> callbackFor(final int type) {
        return new ResultCallback<String>() {
            @Override
            public void onStart() {
                RegisterPresenter.this.onStart();
            }

            @Override
            public void onSuccess(String result) {
                // The type captured at request time overrides the shared field, so a slow reply is
                // not routed by a newer request's type.
                requestType = type;
                RegisterPresenter.this.onSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                requestType = type;
                RegisterPresenter.this.onFailure(msg);
            }
        };
    }


    public void requestValidateCode(HashMap<String, String> params) {
        requestType = 1;
        MemberApi.getInstance().getValidateCode(params, callbackFor(1));
    }


    public void requestVoiceCode(HashMap<String, String> params) {
        requestType = 3;
        MemberApi.getInstance().getVoiceCode(params, callbackFor(3));
    }


    public void register(HashMap<String, String> params) {
        // 只打印参数名，避免密码写入日志
        Logger2.debug(TAG, "regist: " + (params == null ? null : params.keySet()));
        requestType = 0;
        MemberApi.getInstance().register(params, callbackFor(0));
    }

    public void requestForgetPwd(HashMap<String, String> params) {
        requestType = 2;
        MemberApi.getInstance().forgetPwd(params, callbackFor(2));
        // 只打印参数名，避免密码写入日志
        Logger2.debug(TAG, "forgetPwd: " + (params == null ? null : params.keySet()));
    }


    public void requestInvitedCode(String uId, String inviteCode) {
        MemberApi.getInstance().activateInviteCode(buildSignedUrl(uId, inviteCode), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A blank success result does not notify the view.
                if (!StringUtils2.isBlank(result)) {
                    view.registInvitedCode(result);
                }
            }

            @Override
            public void onFailure(String msg) {
                view.registInvitedCode(msg);
            }
        });
    }

}
