// Stand-in for Aliyun OSS's log switch (com.alibaba.sdk.android.oss), which no registry serves:
// while it is on, OSSClient logs each upload.
package com.alibaba.sdk.android.oss.common;

import android.util.Log;

public class OSSLog {
    private static boolean enabled;

    public static void enableLog() {
        enabled = true;
    }

    public static void disableLog() {
        enabled = false;
    }

    public static void logDebug(String message) {
        if (enabled) Log.d("OSS", message);
    }
}
