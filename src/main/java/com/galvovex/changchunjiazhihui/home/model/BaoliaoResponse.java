/*
 * Maps a server reply of a message and a success flag from JSON, either from the whole string or
 * from the value under a key.
 */
package com.galvovex.changchunjiazhihui.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoliaoResponse implements Serializable {

    public String msg;
    public boolean success;

    public static List<BaoliaoResponse> arrayBaoliaoResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<BaoliaoResponse>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Any parse exception becomes null, so callers must null-check before reading success.
     */
    public static BaoliaoResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, BaoliaoResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * JSONException from bad outer text or a missing key is logged and returns null. Errors from
     * Gson on the inner value are not caught.
     */
    public static BaoliaoResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BaoliaoResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Falls back to an empty list, not null, when the outer JSON or key is invalid.
     */
    public static List<BaoliaoResponse> arrayBaoliaoResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<BaoliaoResponse>>(){}.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();
    }

}
