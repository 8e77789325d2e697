// Stand-in for the string settings helper of Baidu's TTS SDK (com.baidu.tts.tools), which no registry
// serves: strings kept in the app's shared preferences.
package com.baidu.tts.tools;

import android.content.Context;

public class SharedPreferencesUtils {
    private static final String FILE = "baidu_tts";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
