// Stand-in for Aliyun OSS's object metadata (com.alibaba.sdk.android.oss), which no registry serves:
// the content type that the upload sends.
package com.alibaba.sdk.android.oss.model;

public class ObjectMetadata {
    private String contentType;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }
}
