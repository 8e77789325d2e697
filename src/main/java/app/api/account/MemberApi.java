/*
 * Sends account forms through ApiClient and turns the Retrofit answer into ResultCallback calls.
 * The login, register, code and password methods all use post, and ModifyInfoApi shares it too.
 * The invite code and comments requests go through RequestManager as GET requests instead.
 */
package app.api.account;

import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Account requests of the member centre: each form goes to the endpoint that ApiClient holds, and
 * the answer's text reaches the callback (onStart first, then onSuccess or onFailure).
 */
public class MemberApi {

    /**
     * volatile, so another thread never sees a half-built instance from the double-checked
     * creation below.
     */
    public static volatile MemberApi instance;

    public static MemberApi getInstance() {
        if (instance == null) {
            synchronized (MemberApi.class) {
                if (instance == null) {
                    instance = new MemberApi();
                }
            }
        }
        return instance;
    }

    /**
     * Takes a raw HashMap, so any field types go into the form as given.
     */
    public void login(HashMap params, ResultCallback<String> callback) {
        post(ApiClient.getInstance().getLoginUrl(), params, callback);
    }

    public void loginOthers(HashMap params, ResultCallback<String> callback) {
        post(ApiClient.getInstance().getLoginByOtherUrl(), params, callback);
    }

    public void register(HashMap<String, String> params, ResultCallback<String> callback) {
        post(ApiClient.getInstance().getRegisterUrl(), params, callback);
    }

    public void getValidateCode(HashMap<String, String> params, ResultCallback<String> callback) {
        post(ApiClient.getInstance().getSmsVerifyCodeUrl(), params, callback);
    }

    public void getVoiceCode(HashMap<String, String> params, ResultCallback<String> callback) {
        post(ApiClient.getInstance().getVoiceCallUrl(), params, callback);
    }

    public void forgetPwd(HashMap<String, String> params, ResultCallback<String> callback) {
        post(ApiClient.getInstance().getForgetPasswordUrl(), params, callback);
    }

    /**
     * The url already carries its signed query (RegisterPresenter.buildSignedUrl).
     */
    public void activateInviteCode(String url, ResultCallback<String> callback) {
        // Sent as is, since the signed query must not be rebuilt.
        RequestManager.getInstance().getRequest(url, callback);
    }

    /**
     * offset is the number of comments already shown; the server answers the next page of 20.
     */
    public Call getMyComments(int offset, String userId, ResultCallback<String> callback) {
        // Returns the Retrofit Call, so the caller can cancel a page request it no longer needs.
        return RequestManager.getInstance().getRequest(ApiClient.getInstance().getMyCommentUrl(userId, offset), callback);
    }

    /**
     * onStart runs at once on the caller's thread, before the request is queued; the answer
     * arrives later through enqueue.
     */
    public static void post(String url, HashMap params, final ResultCallback<String> callback) {
        callback.onStart();
        ApiClient.getInstance().postForm(url, params).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Success needs both a 2xx status and a body; a 2xx answer with no body still goes
                // to onFailure.
                if (response != null && response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body().toString());
                } else {
                    // An error status passes on the HTTP status message; a null response gives an
                    // empty message.
                    callback.onFailure(response == null ? "" : response.message());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network or conversion failure passes on the exception's message, which may be
                // null.
                callback.onFailure(t.getMessage());
            }
        });
    }
}
