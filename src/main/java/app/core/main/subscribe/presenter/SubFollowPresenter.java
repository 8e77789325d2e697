/*
 * Builds a signed POST that follows or unfollows a column. follow reports only through the
 * callback passed in, and followColumn sends the same request.
 */
package app.core.main.subscribe.presenter;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import app.core.main.subscribe.view.SubMoreView;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;
import app.net.api.RequestManager;

/**
 * Follows ("1") or unfollows ("0") a subscription column for a user. The request is signed over
 * sid + uid + cid + deviceID + type, in that order; the answer goes to the caller's callback.
 */
public class SubFollowPresenter {

    public SubMoreView view;

    public SubFollowPresenter(SubMoreView view) {
        this.view = view;
    }

    public void follow(String uid, String cid, String type, String deviceID, ResultCallback<String> callback) {
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        HashMap<String, String> params = new HashMap<>();
        try {
            // The sign is worked out before any parameter is added, so a failure here ends the
            // call with no request sent.
            params.put("sign", CryptoUtils.encrypt("YOUR_SIGN_KEY", sid + uid + cid + deviceID + type));
        } catch (GeneralSecurityException e) {
            // The failure reaches the callback with an empty message, and this path does not call
            // onStart.
            callback.onFailure("");
            return;
        }
        // The plain values go alongside the sign so that the same text can be rebuilt from them in
        // the signing order.
        params.put("sid", sid);
        params.put("cid", cid);
        params.put("uid", uid);
        params.put("type", type);
        params.put("deviceID", deviceID);
        RequestManager.getInstance().postRequest("https://h5.portal.example/subscribe/subColFollow?", params, callback);
    }

    public void followColumn(String uid, String cid, String type, String deviceID, ResultCallback<String> callback) {
        follow(uid, cid, type, deviceID, callback);
    }
}
