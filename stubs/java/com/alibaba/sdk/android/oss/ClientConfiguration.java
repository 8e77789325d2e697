// Stand-in for Aliyun OSS's client settings (com.alibaba.sdk.android.oss), which no registry serves:
// the timeouts, the number of uploads at once and the retries that OSSClient applies.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    int connectionTimeout = 15000, socketTimeout = 15000, maxConcurrentRequest = 5, maxErrorRetry = 2;

    public void setConnectionTimeout(int ms) {
        connectionTimeout = ms;
    }

    public void setSocketTimeout(int ms) {
        socketTimeout = ms;
    }

    public void setMaxConcurrentRequest(int n) {
        maxConcurrentRequest = n;
    }

    public void setMaxErrorRetry(int n) {
        maxErrorRetry = n;
    }
}
