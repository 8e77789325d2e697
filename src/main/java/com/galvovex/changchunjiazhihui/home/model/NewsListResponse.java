/*
 * Parses a news listing response with Gson into a flag and two untyped lists. Its factories follow
 * the same four-method pattern as the other response types, but the plain single-object factory
 * hides every error behind a null return.
 */
package com.galvovex.changchunjiazhihui.home.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListResponse implements Serializable {

    public boolean notFind;
    /**
     * The JSON key "abstract" is read into the field adv, because the field name differs from the
     * key.
     */
    @SerializedName("abstract")
    public List<Object> adv;
    public List<Object> list;

    public static List<NewsListResponse> arrayNewsListResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<NewsListResponse>>() {
        }.getType();

        return (List<NewsListResponse>) new Gson().fromJson(str, listType);
    }

    /**
     * Catches every exception and returns null. By contrast, the array factory above lets Gson
     * errors escape.
     */
    public static NewsListResponse objectFromData(String str) {
        try{
            return new Gson().fromJson(str, NewsListResponse.class);
        }catch (Exception e){
        }

        return  null;
    }

    /**
     * Only org.json failures, such as a missing key, are caught here. A malformed inner value
     * still throws from Gson.
     */
    public static NewsListResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), NewsListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<NewsListResponse> arrayNewsListResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<NewsListResponse>>() {
            }.getType();

            return (List<NewsListResponse>) new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<NewsListResponse>();
    }
}
