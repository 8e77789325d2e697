package app.member.account;

import android.net.Uri;

import h.d0.q;
import h.y.c.r;

import app.base.presenter.BasePresenter;
import app.epaper.data.ResultCallback;
import app.membercenter.callback.VerifyListener;
import app.net.api.RequestManager;

public final class UserInfoVerifyPresenter implements BasePresenter {

    public VerifyListener view;


    //普通个人资料验证
    public final void verifyUserInfo(String verifyPwd, String verifyName) {
        r.b(verifyPwd, "verifyPwd");
        r.b(verifyName, "verifyName");
        RequestManager.getInstance().getRequest(buildVerifyUrl(verifyPwd, verifyName), new ResultCallback<String>() {
            @Override
            public void onStart() {
                if (view != null)
                    view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                if (view != null)
                    view.hideLoading();
                if (view != null)
                    view.verifyResult(result);
            }

            @Override
            public void onFailure(String msg) {
                if (view != null)
                    view.hideLoading();
                if (view != null)
                    view.showError(msg);
            }
        });
    }

    @Override
    public void onRefresh() {
    }

    public UserInfoVerifyPresenter(VerifyListener userInfoVerifyView) {
        r.b(userInfoVerifyView, "userInfoVerifyView");
        this.view = userInfoVerifyView;
    }


    //拼接url
    public final String buildVerifyUrl(String verifyPwd, String verifyName) {
        boolean ignoreCase = false;
        r.b(verifyPwd, "verifyPwd");
        r.b(verifyName, "verifyName");
        String api_name = "";
        String url = "https://h5.mediaplatform.example/api/";

        StringBuilder urlBuilder = new StringBuilder(q.a(url, "api/", api_name, ignoreCase, 4, (Object) null));
        urlBuilder.append("api/");
        urlBuilder.append("verifyBaseUserInfo?name=");
        urlBuilder.append(Uri.encode(verifyName));
        urlBuilder.append("&pwd=");
        urlBuilder.append(Uri.encode(verifyPwd));

        return urlBuilder.toString();
    }
}
