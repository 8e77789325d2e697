/*
 * A Gson-mapped result with a success flag, a score and a message. Static helpers parse it either
 * from a whole JSON string or from the value stored under a key of a top-level JSON object. The
 * helpers differ on failure. The single-argument object parser returns null on any exception,
 * while the single-argument list parser lets Gson errors propagate. The keyed helpers catch only
 * JSONException from reading the outer object and return null or an empty list. Gson errors on the
 * inner value still propagate.
 */
package com.galvovex.changchunjiazhihui.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class  JiFenResponse implements Serializable {

    /**
     * Gson fills these fields by name, so the JSON keys must be exactly success, score and msg.
     */
    public boolean success;
    public int score;
    public String msg;

    public static List<JiFenResponse> arrayJiFenResponseFromData(String str) {

        // An anonymous TypeToken subclass keeps the generic ArrayList<JiFenResponse> type, so Gson
        // builds JiFenResponse elements instead of maps.
        Type listType = new TypeToken<ArrayList<JiFenResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static JiFenResponse objectFromData(String str) {

        try {
            // Any parse error, including malformed JSON, yields null here rather than an
            // exception.
            return new Gson().fromJson(str, JiFenResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getMsg() {
        return msg;
    }

    public int getScore() {
        return score;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }





    //获取实体
    public static JiFenResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // getString returns the nested value's JSON text, which Gson then parses. A missing
            // key throws JSONException, and this method then returns null.
            return new Gson().fromJson(jsonObject.getString(key), JiFenResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //获取lish
    public static List<JiFenResponse> arrayJiFenResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<JiFenResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a missing key or an outer string that is not a JSON object, callers get an empty
            // list rather than null.
            return new ArrayList<>();
        }
    }
}
