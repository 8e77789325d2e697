/*
 * Fetches the home mall URL for a user and hands the decrypted result to a MallUrlCallback.
 * loadHomeMallUrl builds the request URL and passes it to RequestManager.getRequest. On success it
 * parses the JSON and decrypts the mallUrl field with the key field, but only when success is
 * true. The callback gets null when success is false or when parsing or decryption throws, and an
 * empty string when the request fails; a null callback drops the result.
 */
package app.mall;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import lib.log.Logger2;
import app.epaper.data.ResultCallback;
import app.base.presenter.BasePresenter;
import app.net.api.RequestManager;
import app.feedback.upload.CryptoUtils;
import app.common.StringUtils2;

import org.json.JSONObject;

import android.net.Uri;

public class MallUrlPresenter implements BasePresenter {

    public MallUrlCallback callback;
    /**
     * Passed to CryptoUtils.decrypt for every mallUrl value received.
     */
    public String key = "YOUR_MALL_URL_KEY";

    public MallUrlPresenter(MallUrlCallback callback) {
        this.callback = callback;
    }

    public void loadHomeMallUrl(String userId, final String redirect) {
        String url = buildMallUrl(userId, redirect);

        RequestManager.getInstance().getRequest(url, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                // Starts as null, so a response with success set to false reaches the callback as
                // null.
                String realUrl = null;

                try {
                    JSONObject resultObject = new JSONObject(json);
                    if (resultObject.getBoolean("success")) {
                        String mallUrl = resultObject.getString("mallUrl");
                        realUrl = CryptoUtils.decrypt(key, mallUrl);
                    }

                    // Logged even when the value is still null.
                    Logger2.log("getHomeMallUrl", "-getHomeMallUrl-realUrl-" + realUrl);
                } catch (Exception e) {
                    // Any JSON or decryption exception ends here with null, so the callback still
                    // runs exactly once.
                    realUrl = null;
                }

                if (callback != null) {
                    callback.getHomeMallUrl(realUrl);
                }
            }

            @Override
            public void onFailure(String message) {
                if (callback != null) {
                    // Request failure is reported as "" rather than null, so the two outcomes
                    // reach the callback as different values.
                    callback.getHomeMallUrl("");
                }
            }
        });
    }

    /**
     * Appends the sid string resource straight after "?", then "&&uid=" and "&&redirect=" only
     * when non-empty, with userId unencoded and redirect URL-encoded. For example, userId "42" and no redirect give
     * "...getMall?<sid>&&uid=42".
     */
    public final String buildMallUrl(String userId, String redirect) {
        String url = "https://h5.portal.example/api/getMall?" + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + (StringUtils2.isEmpty(userId) ? "" : "&&uid=" + userId)
                + (!StringUtils2.isEmpty(redirect) ? "&&redirect=" + Uri.encode(redirect) : "");

        return url;
    }

    /**
     * Releases nothing and keeps the callback set, so a pending response still reaches it after
     * detach.
     */
    @Override
    public void onDetach() {

    }
}
