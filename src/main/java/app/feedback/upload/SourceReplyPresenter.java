/*
 * Loads one page of source replies for a view. It first gets a string from
 * RequestManager.getCalls, then signs a request with that string and the common params, sends it
 * through Retrofit and parses the JSON body into reply objects for the view. If the server reports
 * a failure whose msg mentions appToken, the cached "app_token" is removed and the whole flow runs
 * once more. The latest call is kept so cancel can stop it.
 */
package app.feedback.upload;

import android.content.Context;

import app.cache.CacheManager;
import lib.log.Logger2;
import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.feedback.view.SourceReplyView;
import app.net.api.RequestManager;
import app.net.service.ApiService;
import app.net.service.ServiceFactory;
import app.base.presenter.BasePresenter;
import app.util.ApiUrls;

import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.home.model.MySourceReplyListResponse;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SourceReplyPresenter implements BasePresenter {
    /**
     * Overwritten on every attempt, including the retry, so cancel only reaches the most recent
     * call.
     */
    private Call requestCall;
    private SourceReplyView view;

    /**
     * The context is not stored; the view switches to loading state at construction, before any
     * load is requested.
     */
    public SourceReplyPresenter(Context context, SourceReplyView view) {
        this.view = view;
        if (this.view != null) {
            view.showLoading();
        }
    }


    /**
     * Always starts with retried false, which allows one token-refresh retry.
     */
    public void loadReplies(String uuid, int page, int limit) {
        loadReplies(uuid, page, limit, false);
    }

    /**
     * On the retry this is true, so a second appToken failure falls through to onFailure instead
     * of looping.
     */
    private void loadReplies(String uuid, int page, int limit, final boolean retried) {
        RequestManager.getInstance().getCalls(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String result) {
                // The map is read once, so the nonce and timeStamp in the signature are the same
                // values sent in the headers.
                HashMap<String, String> params = ApiUrls.getCommonParams();

                String signature = null;
                try {
                    // Fields are joined with no separator in a fixed order; for example page 2 and
                    // limit 20 add "220". Reordering them changes the signature.
                    signature = CryptoUtils.sign(result,
                            params.get("tenant") +
                                    params.get("nonce") +
                                    params.get("timeStamp") +
                                    params.get("version") +
                                    uuid +
                                    page +
                                    limit +
                                    params.get("deviceID") +
                                    params.get("source"));
                } catch (GeneralSecurityException e) {
                    // When signing throws, the trace is printed and signature stays null when it
                    // is passed to the URL builder.
                    e.printStackTrace();
                }
                String url = ApiUrls.getSourceReplyListUrl(
                        params.get("sid"),
                        uuid,
                        page,
                        limit,
                        params.get("deviceID"),
                        params.get("source"),
                        signature);

                ApiService apiService = ServiceFactory.create(ApiService.class);
                requestCall = apiService.fetchSourceReplies(url,
                        params.get("tenant"),
                        result,
                        params.get("timeStamp"),
                        params.get("nonce"),
                        params.get("version"),
                        params.get("UserAgent"));

                requestCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (view != null) {
                            view.showError("");
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {

                        if (response != null && response.isSuccessful()) {
                            // The body's toString text is what gets parsed as JSON.
                            String json = response.body().toString();

                            // For an empty body neither setReplies nor onFailure runs, so the
                            // loading state stays on.
                            if (!StringUtils2.isEmpty(json)) {
                                try {
                                    JSONObject jb = new JSONObject(json);

                                    // A body is treated as a status reply only if it has both
                                    // keys; any other body is treated as data.
                                    if (jb.has("success") && jb.has("msg")) {

                                        // A reply that has both keys and success true also ends in
                                        // onFailure, not in setReplies.
                                        if (!jb.optBoolean("success")) {
                                            String msg = jb.optString("msg");

                                            if (msg.contains("appToken") && !retried) {
                                                // token rejected: drop the cached one and request again
                                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");

                                                // Starts the whole flow again, once, including
                                                // getCalls and a new signature, after the cached
                                                // "app_token" is removed.
                                                loadReplies(uuid, page, limit, true);
                                            } else {
                                                // Calling onFailure(null, null) reuses the Retrofit
                                                // failure handler to show an empty error and hide
                                                // loading.
                                                onFailure(null, null);
                                            }
                                        } else {
                                            onFailure(null, null);
                                        }


                                    } else {
                                        if (view != null) {
                                            // optString gives an empty string when "list" is
                                            // absent.
                                            String list = jb.optString("list");
                                            ArrayList<MySourceReplyListResponse> listResponse = (ArrayList) MySourceReplyListResponse.arrayTipoffsDiscussListResponseFromData(list);
                                            view.setReplies(listResponse);
                                            view.hideLoading();
                                        }
                                    }
                                } catch (Exception e) {
                                    // JSON or list-parsing errors are logged and reported through
                                    // the same failure path.
                                    Logger2.log("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }
                            }

                        } else {
                            onFailure(null, null);
                        }

                    }
                });
            }

            @Override
            public void onFailure(String errorEvent) {
                // A failure from getCalls is shown the same way as a network failure.
                if (view != null) {
                    view.showError("");
                    view.hideLoading();
                }
            }
        });

    }

    public void cancel() {
        // The field is read into a local, cancelled and then cleared, so calling cancel again does
        // nothing.
        Call call = this.requestCall;
        if (call != null) {
            call.cancel();
            this.requestCall = null;
        }
    }

    /**
     * Does nothing, so a pending call keeps running unless cancel is called.
     */
    @Override
    public void onDestroy() {

    }
}
