/*
 * Submits changed user info through ModifyInfoApi and reports both outcomes through the single
 * view method modifyInfo. On success it passes the server response and on failure the error
 * message, so the view must tell them apart by content. The loading indicator is hidden first in
 * both cases.
 */
package app.member.account;

import app.api.account.ModifyInfoApi;
import app.base.presenter.BasePresenter;
import app.epaper.data.ResultCallback;
import lib.log.Logger2;
import app.membercenter.callback.ModifyInfoListener;

import java.util.HashMap;

public class ModifyInfoPresenter implements BasePresenter, ResultCallback<String> {

    public ModifyInfoListener view;

    public ModifyInfoPresenter(ModifyInfoListener view) {
        this.view = view;
    }


    @Override
    public void onStart() {
        view.showLoading();
    }


    @Override
    public void onSuccess(String result) {
        view.hideLoading();
        view.modifyInfo(result);
    }


    @Override
    public void onFailure(String msg) {
        view.hideLoading();
        view.modifyInfo(msg);
    }


    @Override
    public void onRefresh() {

    }


    /**
     * A null map skips the log line but is still passed on to modifyUserInfo.
     */
    public void submitInfo(HashMap params) {
        // 只打印参数名，避免密码写入日志
        if (params != null)
            Logger2.warn("modifyLoginInfo", params.keySet().toString() + "");
        ModifyInfoApi.getInstance().modifyUserInfo(params, this);
    }

}
