/*
 * Deserializes a JSON response into an object holding a success flag and a list of record beans,
 * using Gson for the mapping. Each class offers parsing either from a whole JSON string or from
 * the value stored under one key of an outer JSON object; the keyed variants first read that value
 * with org.json and then hand its text to Gson. The keyed variants catch JSONException:
 * single-object parsers return null and list parsers return an empty list.
 */
package com.galvovex.changchunjiazhihui.pay;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PayCommentBean implements Serializable {

    /**
     * Gson fills both fields by matching JSON keys to these exact field names, so renaming a field
     * silently stops it from being populated; a missing key leaves false or null.
     */
    public boolean success;
    public ArrayList<ListBean> list;

    public static ArrayList<PayCommentBean> arrayPayCommentBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type at runtime; with a plain
        // ArrayList.class Gson would build generic maps instead of PayCommentBean objects.
        Type listType = new TypeToken<ArrayList<PayCommentBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static PayCommentBean objectFromData(String str) {

        return new Gson().fromJson(str, PayCommentBean.class);
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * A malformed outer string or a missing key throws JSONException, which is printed and turned
     * into null. A Gson parse error on the inner text is a runtime exception and is not caught
     * here, so it reaches the caller.
     */
    public static PayCommentBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), PayCommentBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Unlike the single-object variant, a JSONException yields a new empty list, so callers can
     * iterate without a null check in that case. Gson errors still propagate.
     */
    public static ArrayList<PayCommentBean> arrayPayCommentBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<PayCommentBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();
    }

    /**
     * Gson populates these fields by name as well. Numeric fields left absent in the JSON stay 0
     * and string fields stay null.
     */
    public static class ListBean implements Serializable {

        public int uid;
        public String nickName;
        public String payTime;
        public int payAmount;
        public int payStatus;
        public String faceUrl;
        public String articalTitle;
        public String payChannel;
        public int aid;

        /**
         * The same TypeToken approach is used here so that list elements become ListBean
         * instances.
         */
        public static ArrayList<ListBean> arrayListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static ListBean objectFromData(String str) {

            return new Gson().fromJson(str, ListBean.class);
        }

        public int getAid() {
            return aid;
        }

        public String getArticalTitle() {
            return articalTitle;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getUid() {
            return uid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public void setArticalTitle(String articalTitle) {
            this.articalTitle = articalTitle;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * This follows the same failure rules as the outer keyed parser: it returns null on
         * JSONException, and Gson exceptions propagate to the caller.
         */
        public static ListBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * This returns an empty list when the outer text or the key is bad, which matches the
         * outer class's list parser.
         */
        public static ArrayList<ListBean> arrayListBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ListBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();
        }
    }
}
