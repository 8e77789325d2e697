// Stand-in for Aliyun OSS's server failure (com.alibaba.sdk.android.oss), which no registry serves:
// the server answered the upload with an error status.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    private final int statusCode;
    private final String hostId, rawMessage;

    public ServiceException(int statusCode, String hostId, String rawMessage) {
        super("status " + statusCode + ": " + rawMessage);
        this.statusCode = statusCode;
        this.hostId = hostId;
        this.rawMessage = rawMessage;
    }

    public String getErrorCode() {
        return String.valueOf(statusCode);
    }

    public String getRequestId() {
        return "";
    }

    public String getHostId() {
        return hostId;
    }

    public String getRawMessage() {
        return rawMessage;
    }
}
