// Stand-in for Aliyun OSS's resumable upload request (com.alibaba.sdk.android.oss), which no registry
// serves: like a PutObjectRequest; this stand-in sends the whole file again on each try, so the
// record folder is only kept.
package com.alibaba.sdk.android.oss.model;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

public class ResumableUploadRequest {
    public final String bucketName, objectKey, uploadFilePath, recordDirectory;
    private ObjectMetadata metadata;
    private OSSProgressCallback<ResumableUploadRequest> progressCallback;

    public ResumableUploadRequest(String bucketName, String objectKey, String uploadFilePath, String recordDirectory) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
        this.recordDirectory = recordDirectory;
    }

    public void setMetadata(ObjectMetadata metadata) {
        this.metadata = metadata;
    }

    public ObjectMetadata getMetadata() {
        return metadata;
    }

    /** Nothing is left on the server by a cancelled upload here, so there is nothing to delete. */
    public void setDeleteUploadOnCancelling(boolean delete) {
    }

    public void setProgressCallback(OSSProgressCallback<ResumableUploadRequest> progressCallback) {
        this.progressCallback = progressCallback;
    }

    public OSSProgressCallback<ResumableUploadRequest> getProgressCallback() {
        return progressCallback;
    }
}
