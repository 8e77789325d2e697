// Stand-in for Aliyun OSS's key pair holder (com.alibaba.sdk.android.oss), which no registry serves:
// OSSClient names the key id on each upload.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSPlainTextAKSKCredentialProvider {
    private final String accessKeyId;

    public OSSPlainTextAKSKCredentialProvider(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }
}
