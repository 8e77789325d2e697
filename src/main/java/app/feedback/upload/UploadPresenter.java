/*
 * Prepares object storage uploads for a post with attached files, uploads those files and then
 * submits the post. start loads upload settings from the cache and refreshes them from the server
 * by decrypting the returned info with cacheSuffix. It then builds the OSS client and copies the
 * settings into static fields that every instance shares. uploadAttachments or
 * uploadAttachmentsViaOss upload each file, collect its public address in the post bean and call
 * submitPost once the success count matches the list size. submitPost signs the post with a token,
 * sends it with Retrofit and reports the result to the fragment; cancel aborts the stored calls.
 */
package app.feedback.upload;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.home.model.BaoliaoPostBean;
import com.galvovex.changchunjiazhihui.home.model.BaoliaoResponse;
import com.galvovex.changchunjiazhihui.home.model.UploadEnCodingResponse;
import com.galvovex.changchunjiazhihui.home.model.UploadParamsResponse;
import com.galvovex.changchunjiazhihui.home.ui.HomeBaoliaoFragment;
import com.galvovex.changchunjiazhihui.util.FileTypeUtil;
import com.google.gson.Gson;

import lib.log.Logger2;
import lib.util.ToastUtils;
import app.util.ApiUrls;
import app.util.UserAgentHelper;
import e.h.a.h.reminder.NotificationHelper;
import app.epaper.data.ResultCallback;
import app.news.reader.core.json.AttachmentEncoder;
import app.cache.CacheManager;
import app.net.service.ApiService;
import app.net.service.ServiceFactory;
import app.net.api.RequestManager;
import app.oss.upload.OssUploader;
import app.oss.upload.ResumableUploader;
import app.base.presenter.BasePresenter;
import app.common.StringUtils2;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadPresenter implements BasePresenter {
    public OSS ossClient;
    public UploadParamsResponse uploadParams;
    public UploadEnCodingResponse encodingResponse;
    /**
     * These fields are static, so every instance sees the settings written by the last
     * initOssClient call. Uploads read the bucket, directory, file prefix and the two address
     * roots from here.
     */
    public static String endpoint = "";
    /**
     * Both upload methods treat an empty value here as not yet configured and show the error view
     * instead of uploading.
     */
    public static String accessKeyId = "";
    public static String accessKeySecret = "";
    public static String bucket = "";
    public static String uploadDir = "";
    public static String uploadFile = "";
    public static String webRoot = "";
    public static String picRoot = "";
    public Call requestCall, submitCall;

    public HomeBaoliaoFragment fragment;
    public CacheManager cacheManager;

    /**
     * Counts finished uploads in the current batch. It is reset at the start of each batch and
     * compared with the list size to decide when to submit.
     */
    public int uploadCount=0;
    /**
     * Created by submitPost on first use and reused for later submissions.
     */
    public ApiService apiService;
    //解密上传参数的密钥,也用作缓存键的后缀
    public String cacheSuffix = "YOUR_DECRYPT_KEY";

    public UploadPresenter(HomeBaoliaoFragment fragment) {
        this.fragment = fragment;

        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void start() {
        //先读取缓存的上传参数,再从服务器更新
        uploadParams = (UploadParamsResponse) cacheManager.getAsObject("baoliao_cache_" + cacheSuffix);
        // Fixed once, so the callbacks below know whether a usable configuration already existed.
        // It decides both whether errors are shown and whether the client is built in onSuccess.
        final boolean hasCache;
        if (uploadParams == null) {
            hasCache = false;
        } else {
            initOssClient(uploadParams);
            hasCache = true;
        }

        RequestManager.getInstance().getRequest(getOssInfoUrl(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                fragment.setProgressVisible(false);
                fragment.setErrorVisible(false);
               // Only a body that starts with { and ends with } is parsed. Anything else,
               // including an empty body, goes to onFailure.
               if (result!=null&&result.length()>0&&result.startsWith("{")&&result.endsWith("}")) {
                    encodingResponse = UploadEnCodingResponse.objectFromData(result);
                    try {
                        if (encodingResponse != null) {
                            // The info field is decrypted with cacheSuffix before it is parsed.
                            // The fresh settings then overwrite the cached copy under the same
                            // key.
                            String info = CryptoUtils.decrypt(cacheSuffix, encodingResponse.info);
                            uploadParams = UploadParamsResponse.objectFromData(info);
                            cacheManager.put("baoliao_cache_" + cacheSuffix, uploadParams);
                        }
                    } catch (Exception exception) {
                        System.out.print(exception.toString());
                        // Reuses the failure path, so a decryption or parse error shows the error
                        // view only when there was no cached configuration.
                        onFailure("");
                    }
                    // When a cache existed, the client and static settings built from the cached
                    // copy stay in use here. The freshly stored settings reach them on a later
                    // start, when they are read back from the cache.
                    if (!hasCache) {
                        initOssClient(uploadParams);
                    }
                }else {
                       onFailure("");
                   }
                // The marquee configuration is requested after every reply, whether or not that
                // reply parsed.
                fetchTipOffConfig();
            }

            @Override
            public void onStart() {
                fragment.setProgressVisible(true);
                fragment.setErrorVisible(false);
            }

            @Override
            public void onFailure(String result) {
                // The error view is shown and the progress hidden only when no cached
                // configuration was found, because otherwise the client was already built from the
                // cache.
                if (!hasCache) {
                    fragment.setErrorVisible(true);
                    fragment.setProgressVisible(false);
                }
            }
        });
    }

    public void fetchTipOffConfig() {
        RequestManager.getInstance().getRequest(getTipOffMsgUrl(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The marquee is shown only when success is true and configValue is non-empty. A
                // missing key makes getBoolean or getString throw; the exception is swallowed and
                // nothing is shown.
                if (!StringUtils2.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getBoolean("success") && !StringUtils2.isEmpty(jsonObject.getString("configValue"))) {
                            fragment.showMarquee(jsonObject.getString("configValue"));
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    public final String getTipOffMsgUrl() {
        String urlStr = "https://h5.news-service.example/api/getTipOffMsg?";
        // The sid string resource is appended directly after the question mark, as the whole
        // query.
        return urlStr + ReaderApplication.getInstace().getResources().getString(R.string.sid);
    }

    public final String getOssInfoUrl() {
        String urlStr = "https://h5.news-service.example/api/getOSSInfo?";

        return urlStr + ReaderApplication.getInstace().getResources().getString(R.string.sid);
    }

    public void showUploadError() {
        // Dismisses the fragment's waiting dialog if one exists, then shows the upload failure
        // toast. This is called for client setup errors, each failed file and failed submissions.
        if (fragment.waitingDialog != null) {
            fragment.waitingDialog.cancel();
        }
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                ReaderApplication.getInstace().getString(R.string.upload_fail));

    }

    public void initOssClient(UploadParamsResponse info) {
        // A null info changes nothing, so earlier static settings and any earlier client stay in
        // place.
        if (info != null) {
            endpoint = info.endpoint;
            accessKeyId = info.accessKeyId;
            accessKeySecret = info.accessKeySecret;
            bucket = info.bucket;
            uploadDir = info.uploadDir;
            uploadFile = info.uploadFile;
            webRoot = info.webRoot;
            picRoot = info.picRoot;

            OSSPlainTextAKSKCredentialProvider credentialProvider;
            try {
                // The client is built from the plain key pair in the settings and the endpoint
                // copied above.
                credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(30 * 1000); // 连接超时
                conf.setSocketTimeout(30 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                OSSLog.disableLog();
                ossClient = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
            } catch (Exception e) {
                // When this fails, ossClient keeps its earlier value, which is null if no client
                // was built before.
                showUploadError();
            }
        }

    }

    /**
     * 多附件上传
     *
     * @param bean
     */
    public void uploadAttachments(final BaoliaoPostBean bean, final ArrayList<String> picList, final String uploadType) {
        // Each path is uploaded as its own object, and its address is added to the bean.
        // submitPost runs from the callback that brings the success count up to picList.size(), in
        // whatever order the uploads finish. For three paths, the third success triggers the
        // submit.
        uploadCount = 0;
        // An empty key means initOssClient never received settings. The error view is shown, and
        // nothing is uploaded or submitted.
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            fragment.setErrorVisible(true);
            fragment.setProgressVisible(false);

            return;
        }

        // Fresh lists replace any attachments from an earlier attempt, so a retry does not add
        // duplicate addresses.
        bean.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        bean.attachmentBean.pics = new ArrayList<String>();
        bean.attachmentBean.videos = new ArrayList<String>();
        //视频封面
        bean.attachmentBean.videoPics = new ArrayList<String>();


        if (picList != null && picList.size() > 0) {
            try {
                for (int i = 0; i < picList.size(); i++) {
                    String path = picList.get(i);
                    // A path shorter than four characters is skipped, because the suffix below
                    // takes the last four characters.
                    if (path.length() < 4) {
                        continue;
                    }
                    // The suffix is the last four characters: /sdcard/clip.mp4 gives .mp4, and
                    // with i equal to 2 the object name is uploadDir + uploadFile + "_2.mp4". The
                    // index keeps names unique within one batch.
                    final String suffix = path.substring(path.length() - 4, path.length());//后缀
                    final String objectName = uploadDir + uploadFile + "_" + i + suffix;
                    Logger2.debug("successLocation", path);
                    ObjectMetadata metadata = new ObjectMetadata();
                    //设置视频Content-Type
                    String mimeType = FileTypeUtil.getMIMETypeFromUrl(path);
                    Logger2.info("mIMEType", "video-mIMEType:" + mimeType);
                    // The content type is set only when a MIME type could be derived from the
                    // path.
                    if (!StringUtils2.isEmpty(mimeType)) {
                        metadata.setContentType(mimeType);
                    }
                    new ResumableUploader(ossClient, bucket, objectName, path).resumableUpload("", metadata, 0, suffix, null, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // Only a result of exactly "success" counts. Any other string is
                            // ignored, so the file is neither recorded nor counted.
                            if (result.equals("success")) {
                                //视频封面
                                if (".jpg".equalsIgnoreCase(suffix)) {
                                    // A .jpg file, in any letter case, is stored as a video cover
                                    // under picRoot. Every other suffix is listed as a video under
                                    // webRoot.
                                    String successLocation = picRoot + "/" + objectName;
                                    bean.attachmentBean.videoPics.add(successLocation);
                                    Logger2.debug("successLocation", successLocation);
                                } else {
                                    //视频
                                    final String successLocation = webRoot + "/" + objectName;
                                    bean.attachmentBean.videos.add(successLocation);
                                    Logger2.debug("successLocation", successLocation);
                                }
                                // Only recorded successes are counted, so a single failed file
                                // keeps this batch from being submitted.
                                uploadCount = uploadCount + 1;
                                if (uploadCount == picList.size()) {
                                    submitPost(bean);
                                }
                            }
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailure(String result) {
                            // Each failed file shows the error toast separately, so several
                            // failures give several toasts.
                            showUploadError();
                        }
                    });
                }
            } catch (Exception e) {
                // Catches errors raised while the loop builds and starts the requests, such as a
                // null path in the list.
                showUploadError();
                e.printStackTrace();
            }
        } else {
            // With no attachments, the post is submitted at once with empty attachment lists.
            submitPost(bean);
        }
    }

    /**
     * Runs the same batch flow as uploadAttachments but through OssUploader, and here uploadType
     * chooses the list. The value "picture", in any letter case, sends every file to pics; any
     * other type splits .jpg covers from videos.
     */
    public void uploadAttachmentsViaOss(final BaoliaoPostBean bean, final ArrayList<String> picList, final String uploadType) {
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            fragment.setErrorVisible(true);
            fragment.setProgressVisible(false);

            return;
        }
        uploadCount = 0;

        bean.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        bean.attachmentBean.pics = new ArrayList<String>();
        bean.attachmentBean.videos = new ArrayList<String>();
        //视频封面
        bean.attachmentBean.videoPics = new ArrayList<String>();


        if (picList != null && picList.size() > 0) {
            try {
                for (int i = 0; i < picList.size(); i++) {
                    String path = picList.get(i);
                    if (path.length() < 4) {
                        continue;
                    }
                    final String suffix = path.substring(path.length() - 4, path.length());//后缀
                    final String objectName = uploadDir + uploadFile + "_" + i + suffix;
                    OssUploader.getInstance(ossClient, bucket).upload(objectName, path, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    try {
                                        // The count is raised before the address is recorded, and
                                        // the submit check sits outside the try. An error while
                                        // adding an address therefore still lets the batch
                                        // complete and submit.
                                        uploadCount = uploadCount + 1;
                                        if ("picture".equalsIgnoreCase(uploadType)) {
                                            bean.attachmentBean.pics.add(picRoot + "/" + objectName);
                                        } else {
                                            //视频封面
                                            if (".jpg".equalsIgnoreCase(suffix)) {
                                                bean.attachmentBean.videoPics.add(picRoot + "/" + objectName);
                                            } else {
                                                bean.attachmentBean.videos.add(webRoot + "/" + objectName);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (uploadCount == picList.size()) {
                                        submitPost(bean);
                                    }
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                    // A failure shows the error and leaves the count short, so
                                    // this batch is not submitted.
                                    if (clientExcepion != null) {
                                        clientExcepion.printStackTrace();
                                    }
                                    showUploadError();
                                }
                            }
                            ,
                            new OSSProgressCallback<PutObjectRequest>() {
                                @Override
                                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                    // Progress is only logged; the view is not updated.
                                    Logger2.verbose("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                                }
                            }

                    );
                }
            } catch (Exception e) {
                showUploadError();
                e.printStackTrace();
            }
        } else {
            submitPost(bean);
        }
    }


    /**
     * Encodes the collected attachments into bean.attachment, then gets a token string through
     * getCalls and uses it to fill, sign and send the post. The fragment learns the outcome
     * through onSubmitResult, showError and hideLoading.
     */
    public final void submitPost(final BaoliaoPostBean bean) {
        bean.attachment = AttachmentEncoder.encode(bean.attachmentBean);
        // The service is created once and reused for later submissions.
        if (apiService == null) {
            apiService = ServiceFactory.create(ApiService.class);
        }
        RequestManager.getInstance().getCalls(new ResultCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {
                if (fragment != null) {
                    fragment.showLoading();
                }
                // The common parameters supply the identity fields copied into the bean. They also
                // supply the tenant, nonce, timestamp and version that are used for signing and
                // passed to submitFeedback.
                HashMap<String, String> params = ApiUrls.getCommonParams();
                bean.sid = params.get("sid");
                bean.userID = params.get("uid");
                bean.deviceID = params.get("deviceID");
                bean.source = params.get("source");
                String sign = null;
                try {
                    // The signed text is these values joined with no separators in exactly this
                    // order, and the token is the key. Reordering or adding a field changes the
                    // signature, and a null field contributes the text "null".
                    sign = CryptoUtils.sign(appToken, params.get("tenant")
                            + params.get("nonce")
                            + params.get("timeStamp")
                            + params.get("version")
                            + bean.userID + bean.userName
                            + bean.phone
                            + bean.topic
                            + bean.content
                            + bean.attachment
                            + params.get("deviceID")
                            + params.get("source"));
                } catch (GeneralSecurityException e) {
                    // If signing throws, sign stays null and the post is still sent.
                    e.printStackTrace();
                }
                bean.sign = sign;

                submitCall = apiService.submitFeedback(params.get("tenant"),
                        appToken, params.get("timeStamp"), params.get("nonce"),
                        params.get("version"),
                        getTipOffDyUrl(),
                        bean, UserAgentHelper.getUserAgent());

                submitCall.enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // The result is dropped when the call was cancelled or the fragment is
                        // gone or inactive.
                        if (!call.isCanceled() && fragment != null && fragment.isActive()) {
                            fragment.onSubmitResult(appToken);
                            fragment.showError("提交失败");
                            showUploadError();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        Logger2.debug("log", "onResponse:" + response.body());
                        try {

                            // A null body becomes the text "null", which JSONObject rejects, so it
                            // takes the JSONException path below.
                            JSONObject jsonObject = new JSONObject(String.valueOf(response.body()));
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                if (!submitCall.isCanceled() && fragment != null && fragment.isActive()) {
                                    // On success, the fragment receives a small JSON object built
                                    // with Gson, with success set to true and an empty msg.
                                    BaoliaoResponse result = new BaoliaoResponse();
                                    result.msg = "";
                                    result.success = success;
                                    Gson gson = new Gson();
                                    String resultJson = gson.toJson(result);
                                    fragment.onSubmitResult(resultJson);
                                    fragment.hideLoading();
                                }
                                // The completion notification is finished even when the call was
                                // cancelled or the fragment is no longer active.
                                NotificationHelper.getInstance().finishNotification("提交成功");
                            } else {
                                if (!submitCall.isCanceled() && fragment != null && fragment.isActive()) {
                                    fragment.onSubmitResult(appToken);
                                    fragment.showError("提交失败");
                                    showUploadError();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (!submitCall.isCanceled() && fragment != null && fragment.isActive()) {
                                fragment.onSubmitResult(appToken);
                                fragment.showError("提交失败");
                                showUploadError();
                            }
                        }
                    }
                });


            }

            @Override
            public void onFailure(String error) {
                // submitCall can still be null here if no submission was ever sent, so the cancel
                // check allows for a null call.
                if ((submitCall == null || !submitCall.isCanceled()) && fragment != null && fragment.isActive()) {
                    fragment.onSubmitResult(error);
                    fragment.showError(error);
                    showUploadError();
                }
            }
        });
    }

    public final String getTipOffDyUrl() {
        return "https://h5.news-service.example/api/tipOffDy?";
    }

    /**
     * Cancels whichever stored call is still pending and leaves calls that were already cancelled
     * alone.
     */
    public void cancel() {
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
        }
        if (submitCall != null && !submitCall.isCanceled()) {
            submitCall.cancel();
        }
    }


}
