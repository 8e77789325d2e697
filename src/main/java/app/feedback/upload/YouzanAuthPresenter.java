/*
 * Sends two signed POST requests, one to initialise a token and one to log in, and passes the raw
 * reply text to a LoginCallback. Each body comes from a builder that signs the post_sid resource
 * joined with the device ID, plus the user id for login, and adds the caller's values. A success
 * with an empty body reports nothing. A failure message goes to the same result method as a
 * success, so the callback cannot tell them apart by which method is called.
 */
package app.feedback.upload;

import android.content.Context;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.youzan.androidsdk.event.AbsAuthEvent;

import app.common.StringUtils2;
import app.base.presenter.BasePresenter;
import app.epaper.data.ResultCallback;
import app.feedback.view.LoginCallback;
import app.net.api.RequestManager;
import lib.log.Logger2;

import java.util.HashMap;

public class YouzanAuthPresenter implements BasePresenter {

    public LoginCallback view;

    /**
     * Neither the context nor the event argument is stored.
     */
    public YouzanAuthPresenter(Context context, AbsAuthEvent event, LoginCallback view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    public void initToken(String sid, String deviceID) {
        RequestManager.getInstance().postRequest(youzanInitTokenUrl(), buildInitTokenParams(sid, deviceID), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils2.isEmpty(result)) {
                    Logger2.debug("===onSuccess===", "" + result);
                    view.onTokenResult(result);
                }
            }

            @Override
            public void onFailure(String message) {
                Logger2.debug("===onFail===", "" + message);
                view.onTokenResult(message);
            }
        });
    }

    public void login(String sid, String userid, String deviceID) {
        RequestManager.getInstance().postRequest(youzanLoginUrl(), buildLoginParams(sid, userid, deviceID), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils2.isEmpty(result)) {
                    Logger2.debug("===onSuccess===", "" + result);
                    view.onLoginResult(result);
                }
            }

            @Override
            public void onFailure(String message) {
                Logger2.debug("===onFail===", "" + message);
                view.onLoginResult(message);
            }
        });
    }

    /**
     * The URL ends in "?" with no query. The parameters are passed to postRequest separately.
     */
    public final String youzanInitTokenUrl() {
        StringBuffer url = new StringBuffer();
        url.append("https://h5.reader-api.example/api/youzanInitToken?");
        return url.toString();
    }

    public final String youzanLoginUrl() {
        StringBuffer url = new StringBuffer();
        url.append("https://h5.reader-api.example/api/youzanLogin?");
        return url.toString();
    }

    public final HashMap buildInitTokenParams(String appSid, String devicID) {
        try {
            // The signed text is the post_sid resource followed by the device ID, not appSid. The
            // map's "sid" entry is the caller's appSid, so both values reach the server.
            String sign = CryptoUtils.sign("YOUR_SIGN_SECRET", ReaderApplication.getInstace().getResources().getString(R.string.post_sid)  + devicID);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("sid", appSid);
            hashMap.put("deviceID", devicID);
            hashMap.put("sign", sign);
            Logger2.info("====initTokenHashMap====", "initTokenHashMap-hashMap:" + hashMap);
            return hashMap;
        } catch (Exception e) {
            return null;
        }
    }

    public final HashMap buildLoginParams(String sid, String userid, String devicID) {
        try {
            // The signed text is post_sid, userid and deviceID joined with no separators. The keys
            // here are "uid" and lowercase "deviceid", unlike "deviceID" in the token request.
            String sign = CryptoUtils.sign("YOUR_SIGN_SECRET", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + userid  + devicID);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("sid", sid);
            hashMap.put("uid", userid);
            hashMap.put("deviceid", devicID);
            hashMap.put("sign", sign);
            Logger2.info("====loginHashMap====", "loginHashMap-hashMap:" + hashMap);
            return hashMap;
        } catch (Exception e) {
            return null;
        }
    }
}
