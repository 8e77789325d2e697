/*
 * Runs a resumable multipart upload to OSS with retries, and mirrors progress into a notification
 * for files whose type is not .jpg. resumableUpload builds a request whose checkpoint records go
 * in a record directory and starts it asynchronously. On failure it sleeps, then calls itself with
 * the same directory, metadata and request, so the SDK can continue from the saved checkpoint. The
 * retries counter belongs to the instance and grows on each failure. Progress lives in a static
 * field shared by all instances.
 */
package app.oss.upload;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

import app.epaper.data.ResultCallback;
import app.util.AppPaths;
import app.common.StringUtils2;
import e.h.a.h.reminder.NotificationHelper;
import lib.log.Logger2;

import java.io.File;

public class ResumableUploader {

    public OSS ossClient;
    public String bucket;
    public String objectKey;
    public String uploadFilePath;
    /**
     * Fraction from 0 to 1 of the latest upload, written by the progress callback and read back
     * when retrying.
     */
    public static float progress = 0;
    /**
     * Retries after a failure; past MAX_RETRIES the caller's callback is told of the failure.
     */
    public int retries;
    /**
     * With the post-increment test in onFailure, failures seen at retries 0, 1 and 2 are retried
     * and the fourth is reported, so one instance makes at most four attempts.
     */
    public static final int MAX_RETRIES = 3;

    public ResumableUploader(OSS ossClient, String bucket, String objectKey, String uploadFilePath) {
        this.ossClient = ossClient;
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }

    /**
     * 断点续传
     *
     * @param finalRecordDirectory 为空表示第一次上传
     */
    public void resumableUpload(String finalRecordDirectory, ObjectMetadata metadata, float progress, final String fileType, ResumableUploadRequest request, final ResultCallback<String> callback) {

        // fileType is matched against the four-character suffix; for any other value, each attempt
        // starts by pushing the given progress to the notification.
        if (!".jpg".equalsIgnoreCase(fileType)) {
            this.progress = progress;
            NotificationHelper.getInstance().updateProgress("上传中", this.progress);
            NotificationHelper.getInstance().sendProgressMessage(("正在努力上传中..."), this.progress);

        }
        // An empty directory marks a first attempt and gets a fresh timestamped folder under the
        // app root; retries pass the same folder back so the checkpoint is found again.
        String recordDirectory = finalRecordDirectory;
        if (StringUtils2.isEmpty(finalRecordDirectory))
            recordDirectory = AppPaths.rootPath + File.separator + "oss_record/" + System.currentTimeMillis() + "/";

        File file = new File(recordDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }

        // 创建断点上传请求，参数中给出断点记录文件的保存位置
        if (request == null) {
            // Only a first call builds a request; a retry reuses the failed one with its metadata
            // and progress callback.
            request = new ResumableUploadRequest(bucket, objectKey, uploadFilePath, recordDirectory);
            request.setMetadata(metadata);
            // 取消上传时不删除断点记录文件
            request.setDeleteUploadOnCancelling(false);
            // 设置上传过程的回调
            if (request.getProgressCallback() == null) {
                request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                    @Override
                    public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                        Logger2.debug("resumableUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        // The type comes from the path's last four characters, so ".jpg" files
                        // skip the notification while ".jpeg" ones do not.
                        String fileType = uploadFilePath.substring(uploadFilePath.length() - 4, uploadFilePath.length());
                        if (!".jpg".equalsIgnoreCase(fileType)) {
                            // Example: 2,500,000 of 10,000,000 bytes stores 0.25 in the shared
                            // field.
                            setProgress(((float) currentSize) / totalSize);
                            NotificationHelper.getInstance().updateProgress("上传中", getProgress());
                            NotificationHelper.getInstance().sendProgressMessage(("正在努力上传中..."), getProgress());

                        }
                    }
                });
            }
        }

        // 失败时等待3秒，按同一断点记录目录重试
        final String retryRecordDirectory = recordDirectory;
        ossClient.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                Logger2.debug("resumableUpload", "success!");
                String fileType = uploadFilePath.substring(uploadFilePath.length() - 4, uploadFilePath.length());
                // Success is reported on the thread OSS calls back on, not posted to the main
                // thread as failure is.
                callback.onSuccess("success");
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (retries++ >= MAX_RETRIES) {
                    // Told on the main thread, where the caller shows the failure.
                    final String error = clientExcepion != null ? clientExcepion.getMessage() : String.valueOf(serviceException);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(error);
                        }
                    });
                    return;
                }
                try {
                    // This blocks the callback thread for 3 seconds.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                Logger2.error("resumableUpload", "Try again!  ecxepion:" + (clientExcepion != null ? clientExcepion.getMessage() : null) + "-----finalRecordDirectory:" + retryRecordDirectory);
                // Passing the stored progress keeps the notification from dropping back to zero
                // when the new attempt starts.
                resumableUpload(retryRecordDirectory, metadata, getProgress(), fileType, request, callback);
            }
        });
    }

    public static float getProgress() {
        return progress;
    }

    /**
     * Writes the shared static value and returns it, so a call can update and read in one step.
     */
    public static float setProgress(float progress) {
        ResumableUploader.progress = progress;
        return ResumableUploader.progress;
    }
}
