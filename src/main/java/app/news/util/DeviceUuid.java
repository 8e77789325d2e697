/*
 * Reads and writes the id under one key of a private preferences file. create only makes a fresh
 * random UUID, and nothing is stored until save is called. read returns null before any save, and
 * save's apply writes to disk in the background.
 */
package app.news.util;

import android.content.Context;

import java.util.UUID;

/**
 * The device id that the recommendation agent reports, kept in the app's preferences.
 */
public class DeviceUuid {

    public static final String PREFS = "news_agent";
    public static final String KEY = "uuid";

    public static String read(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
    }

    public static String create(Context context) {
        return UUID.randomUUID().toString();
    }

    public static void save(Context context, String uuid) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, uuid).apply();
    }
}
