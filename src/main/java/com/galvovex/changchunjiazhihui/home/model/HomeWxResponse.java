/*
 * Holds one home-feed response with a success flag and a list of entries, and parses it from JSON
 * text with Gson. The static factories either parse the whole string, or first open it with
 * org.json, take the text stored under a given key and hand that to Gson. Within each key-based
 * factory, only org.json failures are caught and logged. Those factories then fall back to null
 * for a single object or an empty list for an array. Errors raised inside Gson are not caught in
 * any of these factories and reach the caller.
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

/**
 * Gson fills the public fields by reflection, matching JSON keys to field names exactly. A key
 * with no matching field is ignored. A field with no matching key keeps its Java default.
 */
public class HomeWxResponse implements Serializable {

    /**
     * If the JSON has no "success" key, this stays false.
     */
    public boolean success;
    /**
     * It holds null, not an empty list, when the JSON has no "wxList" key.
     */
    public ArrayList<WxListEntity> wxList;

    /**
     * Expects str to be a JSON array of response objects, for example "[{\"success\":true}]",
     * which yields a list of one element. Malformed text makes Gson throw, because nothing here
     * catches it.
     */
    public static List<HomeWxResponse> arrayHomeWxResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type that erasure would
        // otherwise drop. Without it, Gson would not know to build HomeWxResponse objects for the
        // elements.
        Type listType = new TypeToken<ArrayList<HomeWxResponse>>() {
        }.getType();

        return (List<HomeWxResponse>) new Gson().fromJson(str, listType);
    }

    /**
     * Parses a single top-level object. There is no catch here, so malformed JSON raises Gson's
     * exception to the caller.
     */
    public static HomeWxResponse objectFromData(String str) {

        return new Gson().fromJson(str, HomeWxResponse.class);
    }

    public ArrayList<WxListEntity> getWxList() {
        return wxList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setWxList(ArrayList<WxListEntity> retData) {
        this.wxList = retData;
    }

    /**
     * Used when the response sits one level down. With str {"data":{"success":true,"wxList":[]}}
     * and key "data", the inner text is parsed, giving success true and an empty list.
     */
    public static HomeWxResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // getString throws JSONException when key is absent, so a missing key ends in the
            // catch below.
            return new Gson().fromJson(jsonObject.getString(key), HomeWxResponse.class);
        } catch (JSONException e) {
            // On bad outer JSON or a missing key, the trace is printed and execution falls through
            // to the null return.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Works like the single-object keyed variant but expects the value under key to be a JSON
     * array.
     */
    public static List<HomeWxResponse> arrayHomeWxResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<HomeWxResponse>>() {
            }.getType();

            return (List<HomeWxResponse>) new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On JSONException the caller gets a new empty list rather than null, so the result can be
        // iterated without a null check.
        return new ArrayList<HomeWxResponse>();
    }

    /**
     * Describes one entry of wxList. It has the same four parsing helpers as the outer class, with
     * identical error handling.
     */
    public static class WxListEntity implements Serializable {

        public String beginTime;
        /**
         * The JSON key must be spelled "endtime" in lower case, unlike beginTime, because Gson
         * matches names exactly.
         */
        public String endtime;
        public String sid;
        /**
         * The numeric fields are int, so a missing key leaves 0 and a value outside int range
         * makes Gson throw.
         */
        public int wxMsgID;
        public String wxMsgImg;
        public String wxMsgPageTitle;
        public int wxMsgPos;
        public String wxMsgTitle;
        public String wxMsgUrl;


        /**
         * Parses a bare JSON array of entries without the outer response wrapper.
         */
        public static List<WxListEntity> arrayWxListEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<WxListEntity>>() {
            }.getType();

            return (List<WxListEntity>) new Gson().fromJson(str, listType);
        }

        public static WxListEntity objectFromData(String str) {

            return new Gson().fromJson(str, WxListEntity.class);
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getSid() {
            return sid;
        }

        public int getWxMsgID() {
            return wxMsgID;
        }

        public String getWxMsgImg() {
            return wxMsgImg;
        }

        public String getWxMsgPageTitle() {
            return wxMsgPageTitle;
        }

        public int getWxMsgPos() {
            return wxMsgPos;
        }

        public String getWxMsgTitle() {
            return wxMsgTitle;
        }

        public String getWxMsgUrl() {
            return wxMsgUrl;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setWxMsgID(int wxMsgID) {
            this.wxMsgID = wxMsgID;
        }

        public void setWxMsgImg(String wxMsgImg) {
            this.wxMsgImg = wxMsgImg;
        }

        public void setWxMsgPageTitle(String wxMsgPageTitle) {
            this.wxMsgPageTitle = wxMsgPageTitle;
        }

        public void setWxMsgPos(int wxMsgPos) {
            this.wxMsgPos = wxMsgPos;
        }

        public void setWxMsgTitle(String wxMsgTitle) {
            this.wxMsgTitle = wxMsgTitle;
        }

        public void setWxMsgUrl(String wxMsgUrl) {
            this.wxMsgUrl = wxMsgUrl;
        }

        /**
         * Returns null when str is not a JSON object or has no key.
         */
        public static WxListEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), WxListEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Returns an empty list on the same org.json failures.
         */
        public static List<WxListEntity> arrayWxListEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<WxListEntity>>() {
                }.getType();

                return (List<WxListEntity>) new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<WxListEntity>();
        }
    }
}
