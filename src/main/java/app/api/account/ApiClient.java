/*
 * Holds a lazily created singleton that builds Retrofit calls through ApiService and hands out
 * fixed account-endpoint URL prefixes. getInstance creates the instance once under a class lock
 * with a double null check. Each request method then fetches the shared static api from
 * ServiceFactory again and delegates to it, passing the UserAgentHelper user agent as the last
 * argument. The returned Call objects are not executed here; callers run them. The comment-list
 * URL is built from the app's sid resource plus user and page parameters.
 */
package app.api.account;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import lib.log.Logger2;
import app.util.UserAgentHelper;
import app.net.service.ApiService;
import app.net.service.ServiceFactory;

import java.util.HashMap;

import retrofit2.Call;

public class ApiClient {

    public static final String TAG = "a";

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile ApiClient instance;
    /**
     * Shared by all callers and overwritten by every request method below.
     */
    public static ApiService api;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                    api = ServiceFactory.create(ApiService.class);
                }
            }
        }
        return instance;
    }

    public Call postForm(String url, HashMap<String, String> params) {
        // Fetching the service again here means the request does not depend on getInstance having
        // set api first.
        api = ServiceFactory.create(ApiService.class);
        return api.post(url, params, UserAgentHelper.getUserAgent());
    }

    /**
     * Differs from requestUserInfo only in the value passed as the first argument to api.get.
     */
    public Call requestCountryCodes(String timestamp) {
        api = ServiceFactory.create(ApiService.class);
        return api.get(timestamp, UserAgentHelper.getUserAgent());
    }

    public Call requestUserInfo(String uid) {
        api = ServiceFactory.create(ApiService.class);
        return api.get(uid, UserAgentHelper.getUserAgent());
    }

    private String voiceCallUrl = "https://h5cms.portal.example/voiceservice/callbytts?";

    //忘记密码
    private String forgetPasswordUrl = "https://h5.portal.example/api/forgetPassword?";

    private String loginByOtherUrl = "https://h5.portal.example/api/loginByOtherDy?";
    //登录
    private String loginUrl = "https://h5.portal.example/api/loginDy?";

    private String modifyUserInfoUrl = "https://h5.portal.example/api/modifyUserInfoDy?";

    //用户邀请码激活的接口
    private String activateInviteUrl = "https://h5.portal.example/api/activateInviteEx?";

    //注册
    private String registerUrl = "https://h5.portal.example/api/registerDy?";

    private String smsVerifyCodeUrl = "https://h5.portal.example/api/getSMSVerifyCode?";

    /**
     * Every prefix below ends in "?", so callers append query text directly.
     */
    public String getForgetPasswordUrl() {
        return forgetPasswordUrl;
    }

    public String getLoginByOtherUrl() {
        return loginByOtherUrl;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getModifyUserInfoUrl() {
        return modifyUserInfoUrl;
    }

    public String getActivateInviteUrl() {
        return activateInviteUrl;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public String getSmsVerifyCodeUrl() {
        return smsVerifyCodeUrl;
    }

    public String getVoiceCallUrl() {
        return voiceCallUrl;
    }

    /**
     * Parameters are joined unencoded; for example, userId "7" and pageIndex 2 give
     * "...getMyComment?<sid>&userID=7&rowNumber=2", and the result is logged before it is
     * returned.
     */
    public String getMyCommentUrl(String userId, int pageIndex) {
        String url = "https://h5.portal.example/api/getMyComment?" +
                ReaderApplication.getInstace().getResources().getString(R.string.sid) +
                "&userID=" + userId + "&rowNumber=" + pageIndex;
        Logger2.log(TAG, TAG + "-loadingData-" + url);
        return url;
    }
}
