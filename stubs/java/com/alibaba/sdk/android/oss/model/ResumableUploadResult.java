// Stand-in for Aliyun OSS's resumable upload result (com.alibaba.sdk.android.oss), which no registry
// serves: the same answer as a plain upload's.
package com.alibaba.sdk.android.oss.model;

public class ResumableUploadResult extends PutObjectResult {
    public ResumableUploadResult(int statusCode, String eTag, String requestId) {
        super(statusCode, eTag, requestId);
    }
}
