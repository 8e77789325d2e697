/*
 * Logs at debug level, or at error level with a stack trace; String.valueOf turns a null message
 * into the text null.
 */
package app.news.util;

import android.util.Log;

/**
 * Log of the recommendation agent (NewsAgent).
 */
public class NewsLog {

    public static final String TAG = "NewsAgent";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }
}
