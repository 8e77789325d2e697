/*
 * Picks up the OSS settings once, then pushes each picked file to the bucket under a timestamped
 * key. The question itself goes out through a signed call that first waits for the app token.
 * Upload results and progress are posted to the main looper, while submit results are passed on
 * from the network callbacks as they arrive. Every view call checks for null, so once detachView
 * clears the view, late results are dropped; detachView also cancels the latest submit call.
 */
package app.political.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import app.base.presenter.BasePresenter;
import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;
import app.net.api.RequestManager;
import app.net.service.ApiService;
import app.net.service.ServiceFactory;
import app.political.view.UploadView;
import app.topic.view.ImageUploadListener;
import app.util.ApiUrls;
import app.util.OssUploader;
import lib.log.Logger2;
import lib.util.ToastUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads the ask form's video or audio to OSS and submits the political question with the
 * addresses of its attachments. The view hears of each step on the main thread.
 */
public class UploadPresenter implements BasePresenter {
    public Context context;
    public UploadView view;
    public ImageUploadListener imageListener;
    /**
     * Bound to the main looper, so upload callbacks, which the OSS library may make from its own
     * threads, reach the view on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the latest submit request, which detachView cancels; a retry replaces it.
     */
    public Call submitCall;

    public UploadPresenter(Context context, UploadView view, ImageUploadListener imageListener) {
        this.context = context;
        this.view = view;
        this.imageListener = imageListener;
    }

    /**
     * Loads the OSS settings, so that an attachment can be uploaded as soon as one is picked.
     */
    public void init() {
        // Fetches only when the uploader is not ready yet. The outcome is just logged, and
        // uploadFile checks ossClient itself before each upload.
        if (!OssUploader.getInstance().uploadReady) {
            OssUploader.getInstance().fetchUploadParams(new ResultCallback<Boolean>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Boolean result) {
                    Logger2.info("UploadPresenter", "oss ready: " + result);
                }

                @Override
                public void onFailure(Boolean result) {
                    Logger2.info("UploadPresenter", "oss not ready");
                }
            });
        }
    }

    /**
     * Uploads one file; type 1 is the video, 2 the audio. The view gets its address, or null when
     * the upload failed.
     */
    public void uploadFile(String path, final int type) {
        // An empty path, a path shorter than four characters, or a missing OSS client each report
        // null to the view without uploading. The length check keeps the length-4 fallback below
        // from going negative.
        if (StringUtils2.isEmpty(path) || path.length() < 4 || OssUploader.getInstance().ossClient == null) {
            deliverUpload(null, type);
            return;
        }
        // Keeps the file's extension: for /sdcard/a.mp4 the key ends in _<millis>.mp4. A path with
        // no dot after its first character takes its last four characters instead, so /sdcard/clip
        // gives _<millis>clip.
        final String objectKey = OssUploader.uploadDir + OssUploader.uploadFile + "_" + System.currentTimeMillis() + path.substring(path.lastIndexOf('.') > 0 ? path.lastIndexOf('.') : path.length() - 4);
        app.oss.upload.OssUploader.getInstance(OssUploader.getInstance().ossClient, OssUploader.bucket).upload(objectKey, path,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The address is the picture root, a slash, and the same key.
                        deliverUpload(OssUploader.getPicRoot() + "/" + objectKey, type);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        deliverUpload(null, type);
                    }
                }, new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                        // A zero or unknown total would divide by zero, so such updates are
                        // skipped.
                        if (totalSize > 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (view != null) {
                                        // Whole percent, rounded down: 512 of 2048 bytes gives 25.
                                        view.showProgress(currentSize * 100 / totalSize, type);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Posts failures to the main looper too, so the view always hears on the UI thread; a view
     * detached before the post runs gets nothing.
     */
    public final void deliverUpload(final String url, final int type) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                // Type 1 (video) goes to showUploadUrl; any other type, including the audio's 2,
                // goes to showUploadSuccess.
                if (type == 1) {
                    view.showUploadUrl(url);
                } else {
                    view.showUploadSuccess(url);
                }
            }
        });
    }

    /**
     * Sends the question: the form's fields with the asker's id, signed like the other political
     * requests.
     */
    public void submit(final HashMap<String, String> params) {
        submit(params, false);
    }

    /**
     * retried is false on the first try and true on the single retry made after a token complaint.
     */
    private void submit(final HashMap<String, String> params, final boolean retried) {
        RequestManager.getInstance().getCalls(new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> common = ApiUrls.getCommonParams();
                // Copies the form's map, so the caller's params stay unchanged and a retry starts
                // again from the same fields.
                HashMap<String, String> fields = new HashMap<>(params);
                fields.put("sid", common.get("sid"));
                fields.put("uid", common.get("uid"));
                fields.put("deviceID", common.get("deviceID"));
                fields.put("source", common.get("source"));
                try {
                    // The sign is the app token applied through CryptoUtils.encrypt to tenant,
                    // nonce, timestamp, version, the question's title, device id and source,
                    // joined in that order; a missing title adds the text null.
                    fields.put("sign", CryptoUtils.encrypt(appToken, common.get("tenant") + common.get("nonce") + common.get("timeStamp")
                            + common.get("version") + params.get("title") + common.get("deviceID") + common.get("source")));
                } catch (Exception e) {
                    // If signing throws, the form is still sent, only without a sign field.
                    Logger2.error("UploadPresenter", "sign: " + e.getMessage());
                }
                ApiService apiService = ServiceFactory.create(ApiService.class);
                // The common header values go as separate arguments, next to the form fields.
                submitCall = apiService.requestWithParams(ApiUrls.getSubmitPoliticalUrl(), fields, common.get("tenant"), appToken,
                        common.get("timeStamp"), common.get("nonce"), common.get("version"), common.get("UserAgent"));
                submitCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        boolean success = false;
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            try {
                                // Parses the body's toString() as the JSON answer; a parse error
                                // leaves success false.
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                // A failure whose msg mentions appToken is taken as a stale token:
                                // the cached token is dropped and the whole submit runs once more.
                                // A second such failure is reported as a plain failure.
                                if (!jsonObject.optBoolean("success") && jsonObject.optString("msg").contains("appToken") && !retried) {
                                    app.cache.CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    submit(params, true);
                                    // Returns so that the first attempt reports nothing; the retry
                                    // reports for both.
                                    return;
                                }
                                success = jsonObject.optBoolean("success");
                            } catch (Exception e) {
                                Logger2.error("JSON", "JSON:" + e.getMessage());
                            }
                        }
                        // A failed HTTP status or an empty body also ends here, as false.
                        if (view != null) {
                            view.showSubmitResult(success);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (view != null) {
                            view.showSubmitResult(false);
                        }
                    }
                });
            }

            // Without an app token nothing is sent, and the view hears false.
            @Override
            public void onFailure(String e) {
                if (view != null) {
                    view.showSubmitResult(false);
                }
            }
        });
    }

    /**
     * Only shows the submit-failure toast through the application context; no state changes.
     */
    public void onUploadFailed() {
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                ReaderApplication.getInstace().getResources().getString(R.string.political_submit_fail));
    }

    /**
     * Clears the view and the image listener so that late callbacks do nothing, and cancels the
     * pending submit request.
     */
    public void detachView() {
        view = null;
        imageListener = null;
        if (submitCall != null) {
            submitCall.cancel();
        }
    }
}
