/*
 * Posts a name and password to the verifyBaseUserInfo endpoint with
 * RequestManager.postRequestNoCheck. The view receives the loading state, then either verifyResult
 * with the raw response or showError. Each view call checks for null because the public view field
 * may be cleared while a request is pending.
 */
package app.member.account;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.base.presenter.BasePresenter;
import app.epaper.data.ResultCallback;
import app.membercenter.callback.VerifyListener;
import app.net.api.RequestManager;

import java.util.HashMap;

public final class UserInfoVerifyPresenter implements BasePresenter {

    public VerifyListener view;


    //普通个人资料验证
    public final void verifyUserInfo(String verifyPwd, String verifyName) {
        // Null arguments throw here, before any request is built.
        Intrinsics.checkNotNullParameter(verifyPwd, "verifyPwd");
        Intrinsics.checkNotNullParameter(verifyName, "verifyName");
        HashMap<String, String> params = new HashMap<>();
        params.put("name", verifyName);
        params.put("pwd", verifyPwd);
        RequestManager.getInstance().postRequestNoCheck(buildVerifyUrl(), params, new ResultCallback<String>() {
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
        Intrinsics.checkNotNullParameter(userInfoVerifyView, "userInfoVerifyView");
        this.view = userInfoVerifyView;
    }


    //拼接url
    public final String buildVerifyUrl() {
        boolean ignoreCase = false;
        String api_name = "";
        String url = "https://h5.mediaplatform.example/api/";

        // The base URL has its api/ segment removed and then re-added, so the result is the same
        // host with api/verifyBaseUserInfo as its path.
        StringBuilder urlBuilder = new StringBuilder(StringsKt.replace(url, "api/", api_name, ignoreCase));
        urlBuilder.append("api/");
        urlBuilder.append("verifyBaseUserInfo");

        return urlBuilder.toString();
    }
}
