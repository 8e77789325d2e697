// Stand-in for Aliyun OSS's local failure (com.alibaba.sdk.android.oss), which no registry serves:
// the upload did not reach the server (no file, no network).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
