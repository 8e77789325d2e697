/*
 * Parses JSON text into plain Java structures: an array into its elements as strings, an object
 * into a map of string values, and an array of objects into a list of such maps.
 */
package app.transport;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtils {
    
    /**
     * 解析形如[{},{}]的字符串
     */
    public static List<Map<String, String>> parseMapList(String arrStr) {
        // Array text that cannot be parsed yields an empty array and so an empty list; a
        // JSONException from any element makes the whole result null.
        String[] arr = parseStringArray(arrStr);
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        try {
			for (int i = 0; i < arr.length; i++) {
			    list.add(parseMap(arr[i]));
			}
		} catch (JSONException e) {
			return null;
		}
        return list;
    }
    
    public static String[] parseStringArray(String arrStr) {
        // Wrapping the text as the value of key lets a single JSONObject parse handle it; for
        // [{"a":1},2] the result is the strings {"a":1} and 2.
        String wrapped = "{key:" + arrStr + "}";
        JSONObject json;
        try {
            json = (JSONObject) new JSONTokener(wrapped).nextValue();
            JSONArray arr = json.getJSONArray("key");
            String[] sArr = new String[arr.length()];
            for (int i = 0; i < sArr.length; i++) {
                sArr[i] = arr.getString(i);
            }
            return sArr;
        } catch (JSONException e) {
        }
        // Any parse failure, including text that is not an array, ends here with an empty array
        // rather than null.
        return new String[0];
    }
    
    /**
     * 解析JSON对象字符串为Map，空串返回空Map
     * 
     * @throws JSONException
     */
    public static Map<String, String> parseMap(String jsonStr) throws JSONException {
        Map<String, String> map = new HashMap<String, String>();
        if (TextUtils.isEmpty(jsonStr)) {
            return map;
        }
        JSONTokener jsonParser = new JSONTokener(jsonStr);
        // The text must be a JSON object; any other JSON value fails this cast with a
        // ClassCastException.
        JSONObject json = (JSONObject) jsonParser.nextValue();
        Iterator<?> it = json.keys();
        while (it.hasNext()) {
            String key = (String) it.next();
            // getString turns numbers and booleans into text, so every map value is a String.
            map.put(key, json.getString(key));
        }
        return map;
    }
    
}
