package app.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the string maps that the lists carry their items in.
 */
public class MapUtils {

    /** The value under key as text; "" when there is none. */
    public static String getString(Map map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static String getStringValue(Map map, String key) {
        return getString(map, key);
    }

    public static String getValue(Map map, String key) {
        return getString(map, key);
    }

    public static String get(Map map, String key) {
        return getString(map, key);
    }

    /** The value under key as a whole number ("12" or "12.0"); 0 when there is none. */
    public static int getInt(Map map, String key) {
        String value = getString(map, key).trim();
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /** A bean's fields as a map of texts, as the lists hold their items. */
    public static HashMap<String, String> toMap(Object bean) {
        HashMap<String, String> map = new HashMap<String, String>();
        JsonElement tree = new Gson().toJsonTree(bean);
        if (tree.isJsonObject()) {
            JsonObject object = tree.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                JsonElement v = e.getValue();
                map.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
            }
        }
        return map;
    }
}
