// Stand-in for Aliyun OSS's client (com.alibaba.sdk.android.oss), which no registry serves. Each
// upload PUTs the file's bytes over https to the endpoint's /oss/putObject (bucket and key in the
// query; the server replacement stores it and answers the ETag and request id as JSON), on its own
// thread, at most maxConcurrentRequest at once, retrying a failed connection maxErrorRetry times.
// Progress and the result reach the callbacks on that thread, as the real client's do.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads run on a fixed pool of maxConcurrentRequest threads, at least one, and each sends the
 * whole file in one PUT, retrying a failed connection up to maxErrorRetry times.
 */
public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSPlainTextAKSKCredentialProvider credentials;
    private final ClientConfiguration conf;
    private final ExecutorService pool;

    public OSSClient(Context context, String endpoint, OSSPlainTextAKSKCredentialProvider credentials, ClientConfiguration conf) {
        this.endpoint = (endpoint.contains("://") ? endpoint : "https://" + endpoint).replaceAll("/+$", "");
        this.credentials = credentials;
        this.conf = conf;
        pool = Executors.newFixedThreadPool(Math.max(1, conf.maxConcurrentRequest));
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        pool.execute(() -> {
            try {
                JSONObject answer = put(request.bucketName, request.objectKey, request.getUploadFilePath(), request.getMetadata(),
                        request.getProgressCallback(), request);
                // The result's status is always 200 in this stub, unlike the Aliyun SDK, which
                // reports the status the server answered.
                callback.onSuccess(request, new PutObjectResult(200, answer.optString("ETag"), answer.optString("requestId")));
            } catch (ClientException e) {
                callback.onFailure(request, e, null);
            } catch (ServiceException e) {
                callback.onFailure(request, null, e);
            }
        });
    }

    @Override
    public void asyncResumableUpload(final ResumableUploadRequest request, final OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> callback) {
        pool.execute(() -> {
            try {
                // A resumable upload is one plain PUT here, with no parts and no saved checkpoint,
                // unlike the Aliyun SDK, which uploads in parts and can resume.
                JSONObject answer = put(request.bucketName, request.objectKey, request.uploadFilePath, request.getMetadata(),
                        request.getProgressCallback(), request);
                callback.onSuccess(request, new ResumableUploadResult(200, answer.optString("ETag"), answer.optString("requestId")));
            } catch (ClientException e) {
                callback.onFailure(request, e, null);
            } catch (ServiceException e) {
                callback.onFailure(request, null, e);
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private JSONObject put(String bucket, String key, String path, ObjectMetadata metadata, OSSProgressCallback progress,
                           Object request) throws ClientException, ServiceException {
        File file = new File(path);
        for (int attempt = 0; ; attempt++) {
            HttpURLConnection c = null;
            try {
                c = (HttpURLConnection) new URL(endpoint + "/oss/putObject?bucket=" + URLEncoder.encode(bucket, "UTF-8")
                        + "&key=" + URLEncoder.encode(key, "UTF-8")).openConnection();
                c.setRequestMethod("PUT");
                c.setDoOutput(true);
                c.setConnectTimeout(conf.connectionTimeout);
                c.setReadTimeout(conf.socketTimeout);
                c.setFixedLengthStreamingMode(file.length());
                // The header carries only the key id, with no request signature made from the
                // secret as the Aliyun SDK makes.
                c.setRequestProperty("Authorization", "OSS " + credentials.getAccessKeyId());
                String type = metadata == null ? null : metadata.getContentType();
                c.setRequestProperty("Content-Type", type == null ? "application/octet-stream" : type);
                OSSLog.logDebug("PUT " + c.getURL() + " (" + file.length() + " bytes)");
                try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
                    byte[] buf = new byte[16 * 1024];
                    long sent = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        sent += n;
                        if (progress != null) progress.onProgress(request, sent, file.length());
                    }
                }
                int status = c.getResponseCode();
                InputStream body = status < 400 ? c.getInputStream() : c.getErrorStream();
                String text = body == null ? "" : read(body);
                if (status >= 300) throw new ServiceException(status, c.getURL().getHost(), text);
                return new JSONObject(text);
            } catch (IOException | org.json.JSONException e) {
                if (!file.isFile() || attempt >= conf.maxErrorRetry) throw new ClientException(String.valueOf(e.getMessage()), e);
            } finally {
                if (c != null) c.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }
}
