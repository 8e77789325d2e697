/*
 * Models a reply with msg, code and success fields and parses it from JSON, either from a whole
 * string or from the text under one key of an outer object. The plain object parser returns null
 * on any exception; the keyed ones catch only org.json errors, returning null for one object and
 * an empty list for a list.
 */
package com.galvovex.changchunjiazhihui.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateCodeResponse implements Serializable {

    public String msg;
    public String code;
    /**
     * False when the reply omits success, since Gson leaves absent fields at their defaults.
     */
    public boolean success;

    public static List<ValidateCodeResponse> arrayValidateCodeResponseFromData(String str) {
        Type listType = new TypeToken<ArrayList<ValidateCodeResponse>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public static ValidateCodeResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ValidateCodeResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static ValidateCodeResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ValidateCodeResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<ValidateCodeResponse> arrayValidateCodeResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ValidateCodeResponse>>(){}.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}
