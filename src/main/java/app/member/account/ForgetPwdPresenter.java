/*
 * Sends a forgot-password request through MemberApi and passes the parsed Account to the view's
 * forgetComplete on success. On failure it only logs the message, so the view gets no callback
 * then. onStart and onRefresh do nothing.
 */
package app.member.account;

import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;

import app.api.account.MemberApi;
import app.base.presenter.BasePresenter;
import app.epaper.data.ResultCallback;
import lib.log.Logger2;
import app.membercenter.callback.ForgetCompleteListener;

import java.util.HashMap;

public class ForgetPwdPresenter implements BasePresenter, ResultCallback<String> {
    /**
     * The tag is LoginPresenter's simple name, so these log lines appear under that tag.
     */
    public static final String TAG = LoginPresenter.class.getSimpleName();
    public ForgetCompleteListener view;

    public ForgetPwdPresenter(ForgetCompleteListener view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }


    @Override
    public void onSuccess(String result) {
        Account account = Account.objectFromData(result);
        view.forgetComplete(account);
    }


    @Override
    public void onFailure(String msg) {
        Logger2.info(TAG, TAG + "forgetPwd-onFail-" + msg);
    }


    @Override
    public void onRefresh() {

    }

    public void requestReset(HashMap<String, String> params) {
        // The parameter keys are logged only after the request has been handed off.
        MemberApi.getInstance().forgetPwd(params, this);
        // 只打印参数名，避免密码写入日志
        Logger2.debug(TAG, "forgetPwd: " + (params == null ? null : params.keySet()));
    }

}
