// Stand-in for the Youzan SDK's Logger (com.youzan.spiderman.utils), which no registry serves: it
// writes to the Android log.
package com.youzan.spiderman.utils;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
