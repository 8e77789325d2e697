/*
 * Uploads local images to an OSS bucket through a single shared instance. fetchUploadParams loads
 * the bucket settings from the cache or from an encrypted server response, and initOssClient
 * copies them into static fields and builds the OSS client. uploadImage and uploadImages name each
 * object from uploadDir, uploadFile, the current time and the path's last four characters. They
 * upload through app.oss.upload.OssUploader and report picRoot plus the object key. Both upload
 * methods report failure at once unless initOssClient has already set accessKeyId.
 */
package app.util;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.home.model.UploadEnCodingResponse;
import com.galvovex.changchunjiazhihui.home.model.UploadParamsResponse;

import app.cache.CacheManager;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;
import app.net.api.RequestManager;
import lib.log.Logger2;

import java.util.HashMap;
import java.util.Map;

public class OssUploader {
    /**
     * Volatile, so the double-checked getInstance never hands another thread a partly built
     * object.
     */
    public static volatile OssUploader instance = null;

    /**
     * Null until initOssClient succeeds. It is replaced each time that method builds a client.
     */
    public OSS ossClient;
    /**
     * Set true once parameters come from the cache or the server. Set false when the server fetch
     * fails with no cache, when building the client throws, or when an upload fails.
     */
    public boolean uploadReady = false;
    /**
     * Used both as the decryption key for the server response and as the suffix of the cache key.
     */
    public String secretKey = "YOUR_OSS_INFO_KEY";
    public UploadParamsResponse uploadParams;

    public CacheManager cacheStore;
    public UploadEnCodingResponse encodingResponse;

    /**
     * Static copies of the current parameters, written by initOssClient and read by the upload
     * methods. They start empty, so the upload methods use the length of accessKeyId as their
     * initialization check.
     */
    public static String endpoint = "";
    public static String accessKeyId = "";
    public static String accessKeySecret = "";
    public static String bucket = "";
    public static String uploadDir = "";
    public static String uploadFile = "";
    public static String picRoot = "";

    /**
     * 获取图片存放路径根地址
     */

    public static String getPicRoot() {
        // Empty until initOssClient runs, so result paths built before then start with "/".
        return picRoot;
    }

    public OssUploader() {
        // Holds the decrypted parameters between runs so fetchUploadParams can use them before the
        // network answers.
        cacheStore = CacheManager.getInstance(ReaderApplication.getInstace());
    }

    //双重检测机制
    public static OssUploader getInstance() {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader();
                }
            }
        }
        return instance;
    }

    private String getOssInfoUrl() {
        // The query string is the sid string resource, appended after "?" unchanged.
        String query = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        return "https://h5.portal.example/api/getOSSInfo?" + query;
    }

    public boolean fetchUploadParams(final ResultCallback callback) {

        // On a cache hit the client is configured and the caller gets onSuccess(true) right away,
        // before the network request is made.
        uploadParams = (UploadParamsResponse) cacheStore.getObject("baoliao_cache_" + secretKey);
        boolean hasCache = false;

        if (uploadParams != null) {
            hasCache = true;
            initOssClient(uploadParams);
            uploadReady = true;
            callback.onSuccess(true);
        }
        // Copied to a final local so the anonymous callback below can read it.
        final boolean hadCache = hasCache;
        RequestManager.getInstance().getRequest(getOssInfoUrl(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Only a non-empty body that starts with "{" and ends with "}" is accepted.
                // Anything else goes to onFailure("").
                if (response != null && response.length() > 0 && response.startsWith("{") && response.endsWith("}")) {
                    encodingResponse = UploadEnCodingResponse.objectFromData(response);
                    try {
                        if (encodingResponse != null) {
                            // The info field is decrypted with secretKey. The plaintext is parsed
                            // as UploadParamsResponse and cached for the next call.
                            final String message =  CryptoUtils.decrypt(secretKey, encodingResponse.info);
                            Logger2.info("message", "oss-message decoded");
                            uploadParams = UploadParamsResponse.objectFromData(message);
                            cacheStore.put("baoliao_cache_" + secretKey, uploadParams);
                        }

                    } catch (Exception e) {
                        System.out.print(e.toString());
                        // Decrypt and parse errors use the same failure path, so they reach the
                        // caller only when no cached parameters were used.
                        onFailure(e.toString());
                        return;
                    }
                    // After a cache hit the client is already built and the caller already
                    // notified. The fresh values then only refresh uploadParams and the cache, and
                    // the static fields keep the cached values until a later call reads the new
                    // cache entry.
                    if (!hadCache) {//没有缓存，需要重新设置，如果有这里就不用设置了
                        initOssClient(uploadParams);
                        callback.onSuccess(true);
                    }

                    uploadReady = true;

                } else {
                    onFailure("");
                }
            }

            @Override
            public void onFailure(String error) {
                // Failures are reported only when no cache was used, because otherwise the caller
                // has already received onSuccess.
                if (!hadCache) {//没有缓存，需要重新设置，如果有这里就不用设置了
                    uploadReady = false;
                    callback.onFailure(false);
                }
            }

            @Override
            public void onStart() {
            }
        });
        // Returns the flag as it stands when getRequest returns. After a cache hit it is already
        // true, and the network outcome is delivered only through the callback.
        return uploadReady;
    }

    public void initOssClient(UploadParamsResponse uploadParams) {
        // A null argument leaves every static field and the client unchanged.
        if (uploadParams != null) {
            endpoint = uploadParams.endpoint;
            accessKeyId = uploadParams.accessKeyId;
            accessKeySecret = uploadParams.accessKeySecret;
            bucket = uploadParams.bucket;
            uploadDir = uploadParams.uploadDir;
            uploadFile = uploadParams.uploadFile;
            String webRoot = uploadParams.webRoot;
            picRoot = uploadParams.picRoot;
            try {
                // The client signs requests with the plain access key pair taken from the
                // decrypted parameters.
                OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(30 * 1000); // 连接超时
                conf.setSocketTimeout(30 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                // Turns on the OSS SDK's own logging.
                OSSLog.enableLog();
                ossClient = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
            } catch (Exception e) {
                // On failure ossClient keeps its previous value, which may be null.
                uploadReady = false;
            }
        }
    }

    /*
* 上传至阿里云OSS
* */
    public void uploadImage(final String uploadPath, final ResultCallback callback) {
        // accessKeyId stays empty until initOssClient runs, so this check doubles as the readiness
        // test. The failure message is the init_fail string resource.
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            if (callback != null) {
                callback.onFailure(ReaderApplication.getInstace().getString(R.string.init_fail));
            }
            return;
        }
        // Paths shorter than four characters are skipped with no callback at all.
        if (uploadPath.length() >= 4) {
            // The last four characters serve as the extension. For example, "/sdcard/a.jpg" gives
            // ".jpg" and a key of uploadDir + uploadFile + "_<millis>.jpg", while "b.jpeg" gives
            // "jpeg" with no dot.
            String suffix = uploadPath.substring(uploadPath.length() - 4, uploadPath.length());
            final String objectKey = uploadDir + uploadFile + "_" + System.currentTimeMillis() + suffix;
            // The upload runs through app.oss.upload.OssUploader, a separate class with the same
            // simple name, obtained with the current client and bucket.
            app.oss.upload.OssUploader ossUploader = app.oss.upload.OssUploader.getInstance(ossClient, bucket);
            ossUploader.upload(objectKey, uploadPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Logger2.debug("PutObject", "UploadSuccess");
                    Logger2.debug("ETag", result.getETag());
                    Logger2.debug("RequestId", result.getRequestId());
                    try {
                        // The reported address is picRoot, then "/", then the object key.
                        String resultImagePath = OssUploader.getPicRoot() + "/" + objectKey;
                        Logger2.info("uploadUserHead", "uploadUserHead-resultImagePath:" + resultImagePath);
                        // callback must be non-null on this path. Any exception it throws is
                        // caught and printed.
                        callback.onSuccess(resultImagePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常
                    if (callback != null) {
                        // Both exceptions can be present, in which case the callback receives two
                        // onFailure calls.
                        if (clientException != null) {
                            // 本地异常，如网络异常等
                            clientException.printStackTrace();
                            callback.onFailure(clientException.getMessage());
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Logger2.error("ErrorCode", serviceException.getErrorCode());
                            Logger2.error("RequestId", serviceException.getRequestId());
                            Logger2.error("HostId", serviceException.getHostId());
                            Logger2.error("RawMessage", serviceException.getRawMessage());
                            callback.onFailure(serviceException.getMessage());
                        }
                    }
                    // Any failed upload clears uploadReady. accessKeyId stays set, so later
                    // uploads still go ahead.
                    uploadReady = false;
                }

            }, new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Logger2.debug("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
        }
    }

    /**
     * Takes a map from caller key to local path and reports each file separately. Each successful
     * upload calls onSuccess with a new single-entry map from caller key to result path, so the
     * callback fires once per file rather than once at the end.
     */
    public void uploadImages(final HashMap<String, String> uploadPathList, final ResultCallback<HashMap<String, String>> callback) {
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            if (callback != null) {
                callback.onFailure(new HashMap<String, String>());
            }
            return;
        }
        // Reverse map from local path to caller key, used by the success handler to recover the
        // key from request.getUploadFilePath(). When two entries share a path, only the last key
        // is kept.
        final HashMap<String, String> valueKeys = new HashMap<String, String>();

        if (uploadPathList != null && uploadPathList.size() > 0) {
            // index keeps object keys distinct when several uploads start in the same millisecond.
            // It counts only paths of at least four characters.
            int index = 0;
            for (Map.Entry<String, String> entry : uploadPathList.entrySet()) {
                final String key = entry.getKey().toString();

                final String uploadPath = entry.getValue().toString();
                valueKeys.put(uploadPath, key);
                if (uploadPath.length() >= 4) {
                    String suffix = uploadPath.substring(uploadPath.length() - 4, uploadPath.length());
                    Logger2.debug("uploadPath", "uploadPath-dis-> " + suffix);
                    // Example: path "a.jpg" at index 0 gives uploadDir + uploadFile +
                    // "_<millis>_0.jpg.png", because ".png" is always appended after the original
                    // suffix.
                    final String objectKey = uploadDir + uploadFile + "_" + System.currentTimeMillis() + "_" + index + suffix + ".png";
                    index++;

                    Logger2.debug("uploadPath", "uploadPath-> " + objectKey);
                    final HashMap<String, String> resultMap = new HashMap<String, String>();
                    // Paths starting with "http" count as already uploaded. They are returned
                    // unchanged under their key, synchronously, without any OSS call.
                    if (!uploadPath.startsWith("http")) {
                        app.oss.upload.OssUploader ossUploader = app.oss.upload.OssUploader.getInstance(ossClient, bucket);
                        ossUploader.upload(objectKey, uploadPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                Logger2.debug("PutObject", "UploadSuccess");
                                Logger2.debug("getUploadFilePath", request.getUploadFilePath());
                                Logger2.debug("ETag", result.getETag());
                                Logger2.debug("RequestId", result.getRequestId());
                                Logger2.debug("getStatusCode", result.getStatusCode() + "");
                                // Only status 200 leads to onSuccess. Any other status produces no
                                // callback.
                                if (result.getStatusCode() == 200) {
                                    try {
                                        String resultImagePath = OssUploader.getPicRoot() + "/" + objectKey;
                                        resultMap.put(valueKeys.get(request.getUploadFilePath()), resultImagePath);
                                        Logger2.info("uploadUserHead", "uploadUserHead-resultImagePath:" + resultImagePath);
                                        callback.onSuccess(resultMap);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }


                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // 请求异常
                                if (callback != null) {
                                    if (clientException != null) {
                                        // 本地异常，如网络异常等
                                        clientException.printStackTrace();
                                        // Failures pass an empty map, so the caller cannot tell
                                        // which file failed.
                                        callback.onFailure(new HashMap<String, String>());
                                    }
                                    if (serviceException != null) {
                                        // 服务异常
                                        Logger2.error("ErrorCode", serviceException.getErrorCode());
                                        Logger2.error("RequestId", serviceException.getRequestId());
                                        Logger2.error("HostId", serviceException.getHostId());
                                        Logger2.error("RawMessage", serviceException.getRawMessage());
                                        callback.onFailure(new HashMap<String, String>());
                                    }
                                }
                                uploadReady = false;
                            }

                        }, new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                Logger2.debug("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                            }
                        });
                    } else {
                        resultMap.put(key, uploadPath);
                        callback.onSuccess(resultMap);
                    }
                }
            }

        }

    }
}
