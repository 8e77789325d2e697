/*
 * Drives password and third-party login and reports each outcome through view.loginComplete. A
 * password login posts its params with this object as the callback. A third-party login may first
 * download the user's photo, fetch upload parameters with up to three attempts, and upload the
 * image. Only then does it add the image URL as faceUrl and post the login. The thirdPartyLogin
 * flag, loginParams and retryCount are shared across these nested callbacks, so each entry method
 * sets them before its chain starts.
 */
package app.member.account;

import android.app.Activity;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;

import app.api.account.MemberApi;
import app.base.presenter.BasePresenter;
import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import lib.log.Logger2;
import app.membercenter.callback.LoginCompleteListener;
import app.net.api.RequestManager;
import app.util.OssUploader;

import java.util.HashMap;

public class LoginPresenter implements BasePresenter, ResultCallback<String> {
    public static final String TAG = "b";
    public Activity activity;
    public LoginCompleteListener view;
    /**
     * Changes how a parsed Account is accepted: third-party results must report isSuccess, while
     * password results only need to be non-null.
     */
    public boolean thirdPartyLogin = false;
    /**
     * loginWithThirdParty replaces this map, and it gains a faceUrl entry once the photo upload
     * returns a non-blank URL.
     */
    public HashMap loginParams = new HashMap();
    /**
     * Counts fetchUploadParams attempts; downloadUserPhoto resets it to 0 before each chain.
     */
    public int retryCount = 0;

    public LoginPresenter(Activity activity, LoginCompleteListener view) {
        this.activity = activity;
        this.view = view;
    }


    @Override
    public void onStart() {
        view.showLoading();
    }


    @Override
    public void onSuccess(String result) {
        Account account = Account.objectFromData(result);
        if (thirdPartyLogin) {
            if (account != null && account.isSuccess()) {
                account.setIsThirdPartyLogin(true);
                view.loginComplete(account, thirdPartyLogin);
            } else {
                view.loginComplete(null, thirdPartyLogin);
            }
        } else if (account != null) {
            account.setIsThirdPartyLogin(false);
            view.loginComplete(account, thirdPartyLogin);
        }
        view.hideLoading();
    }

    // 最多尝试 3 次初始化上传，成功后再上传头像并登录
    public final void tryLoginOther(final String token) {
        // Starting from 0, failures re-enter with counts 1, 2 and 3; the fourth entry finds 3 and
        // ends the login with null, so at most three fetches run.
        if (retryCount < 3) {
            retryCount++;
            OssUploader.getInstance().fetchUploadParams(new ResultCallback<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean result) {
                    // A false result ends the login at once; only onFailure leads to another
                    // attempt.
                    if (result) {
                        loginOthers(token);
                    } else {
                        view.loginComplete(null, thirdPartyLogin);
                    }
                }

                @Override
                public void onFailure(Boolean result) {
                    tryLoginOther(token);
                }
            });
        } else {
            view.loginComplete(null, thirdPartyLogin);
        }
    }


    public final void loginOthers(final String token) {
        Logger2.info(TAG, TAG + "start loging other:result-0:" + token);
        // The upload and the following login are started from the activity's UI thread, using the
        // token as the image to upload.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OssUploader.getInstance().uploadImage(token, new ResultCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // A blank upload result still lets the login go ahead, just without a
                        // faceUrl entry.
                        if (!StringUtils2.isBlank(result)) {
                            loginParams.put("faceUrl", result);
                            Logger2.info(TAG, TAG + "start login other:result-1:" + loginParams.toString());
                        }
                        MemberApi.getInstance().loginOthers(loginParams, new ResultCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String result) {
                                Account account = Account.objectFromData(result);
                                if (thirdPartyLogin) {
                                    if (account != null && account.isSuccess()) {
                                        account.setIsThirdPartyLogin(true);
                                        view.loginComplete(account, thirdPartyLogin);
                                    } else {
                                        view.loginComplete(null, thirdPartyLogin);
                                    }
                                } else if (account != null) {
                                    account.setIsThirdPartyLogin(false);
                                    view.loginComplete(account, thirdPartyLogin);
                                }
                                view.hideLoading();
                            }

                            @Override
                            public void onFailure(String msg) {
                                // Failures here report null but call neither showError nor
                                // hideLoading, unlike the top-level onFailure.
                                view.loginComplete(null, thirdPartyLogin);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.loginComplete(null, thirdPartyLogin);
                    }
                });
            }
        });
    }


    @Override
    public void onFailure(String msg) {
        Logger2.info(TAG, TAG + "-login-onFail-" + msg);
        // A blank server message is replaced by the localized login-failed text.
        view.showError(StringUtils2.isBlank(msg) ? activity.getString(R.string.login_fail_try_again) : msg);
        view.hideLoading();
    }


    @Override
    public void onRefresh() {

    }


    public void loginByPassword(HashMap params) {
        thirdPartyLogin = false;
        MemberApi.getInstance().login(params, this);
    }

    public void loginWithThirdParty(HashMap params, String userPhotoUrl) {
        thirdPartyLogin = true;
        this.loginParams = params;
        // The photo path runs only for a non-blank string that also passes isUrl; otherwise the
        // login is posted directly with this object as the callback.
        if (!StringUtils2.isBlank(userPhotoUrl) && StringUtils2.isUrl(userPhotoUrl)) {
            Logger2.info(TAG, TAG + "-loginOthers-0-");
            downloadUserPhoto(userPhotoUrl);
        } else {
            Logger2.info(TAG, TAG + "-loginOthers-1-");
            MemberApi.getInstance().loginOthers(loginParams, this);
        }
    }

    public void downloadUserPhoto(String userPhotoUrl) {
        RequestManager.getInstance().downloadFile(userPhotoUrl, "userphoto.png", new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // The result, logged as the downloaded file path, becomes the token for the upload
                // chain; null or empty ends the login with null.
                if (result != null && !result.equals("")) {
                    Logger2.info(TAG, TAG + "-userPhotoFile-path-" + result);
                    retryCount = 0;
                    tryLoginOther(result);
                } else {
                    view.loginComplete(null, thirdPartyLogin);
                }
            }

            @Override
            public void onFailure(String msg) {
                Logger2.info(TAG, TAG + "-downloadLoginOthersUserPhoto-onFail-" + msg);
                view.loginComplete(null, thirdPartyLogin);
            }
        });
    }


}
