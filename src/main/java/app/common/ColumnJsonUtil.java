package app.common;

import com.google.gson.Gson;

/**
 * Columns and their settings to JSON text and back, for the caches that keep them.
 */
public class ColumnJsonUtil {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    /** The object in json, or null when it is not one. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
