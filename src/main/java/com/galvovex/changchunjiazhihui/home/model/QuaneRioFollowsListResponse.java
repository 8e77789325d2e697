/*
 * Holds a follow-list reply with a notFind flag and an untyped list, parsed by Gson from a whole
 * JSON string or from the value under a key.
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

public class QuaneRioFollowsListResponse implements Serializable {


    public boolean notFind;
    /**
     * With Object elements, Gson turns JSON objects into maps and numbers into Double, so callers
     * must cast or convert each element.
     */
    public ArrayList<Object> list;


    public static List<QuaneRioFollowsListResponse> arrayQuaneRioFollowsListResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<QuaneRioFollowsListResponse>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Unlike the keyed variant, this catches nothing, so malformed JSON throws
     * JsonSyntaxException.
     */
    public static QuaneRioFollowsListResponse objectFromData(String str) {

        return new Gson().fromJson(str, QuaneRioFollowsListResponse.class);
    }

    public ArrayList<Object> getList() {
        return list;
    }

    public boolean isNotFind() {
        return notFind;
    }

    public void setList(ArrayList<Object> list) {
        this.list = list;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    /**
     * A bad outer string or a missing key is logged and gives null.
     */
    public static QuaneRioFollowsListResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), QuaneRioFollowsListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<QuaneRioFollowsListResponse> arrayQuaneRioFollowsListResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<QuaneRioFollowsListResponse>>(){}.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The empty list returned here lets callers skip null checks after a failed lookup.
        return new ArrayList();
    }
}
