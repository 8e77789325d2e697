/*
 * Carries the click, discussion, praise, share and share-click counts tied to one sid, and builds
 * instances from JSON with Gson. The one-argument factories parse the whole string; the
 * two-argument ones first read it as a JSON object and deserialize the value stored under key. The
 * keyed versions catch only JSONException, printing it and returning null or an empty list, while
 * Gson parse errors in every factory reach the caller.
 */
package com.galvovex.changchunjiazhihui.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticalStatCountBean implements Serializable{

    /**
     * Gson fills fields by matching JSON names; a count absent from the input stays 0.
     */
    public int countClick;
    public int countDiscuss;
    public int countPraise;
    public int countShare;
    public int countShareClick;
    public String sid;

    public static List<ArticalStatCountBean> arrayArticalStatCountBeanFromData(String str) {

        // The anonymous TypeToken keeps the element type at run time, so Gson builds
        // ArticalStatCountBean items instead of generic maps.
        Type listType = new TypeToken<ArrayList<ArticalStatCountBean>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public static ArticalStatCountBean objectFromData(String str) {

        return new Gson().fromJson(str, ArticalStatCountBean.class);
    }

    public static ArticalStatCountBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // A missing key makes getString throw, which lands in the catch and yields null; with
            // key "data" only the value under "data" is deserialized.
            return new Gson().fromJson(jsonObject.getString(key), ArticalStatCountBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<ArticalStatCountBean> arrayArticalStatCountBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<ArticalStatCountBean>>(){}.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike the keyed objectFromData, a JSON failure here gives an empty list, not null.
        return new ArrayList();
    }

    public int getCountClick() {
        return countClick;
    }

    public void setCountClick(int countClick) {
        this.countClick = countClick;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public void setCountDiscuss(int countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public int getCountShare() {
        return countShare;
    }

    public void setCountShare(int countShare) {
        this.countShare = countShare;
    }

    public int getCountShareClick() {
        return countShareClick;
    }

    public void setCountShareClick(int countShareClick) {
        this.countShareClick = countShareClick;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
