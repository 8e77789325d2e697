/*
 * Models a JSON response with an overall success flag and message, a type and a uid, plus a list
 * of per-cid results. Each CidsBean entry has its own success and msg, so the outer flag and the
 * entry flags are read independently of each other. Parsing goes through the static Gson
 * factories, which fill the public fields directly.
 */
package com.galvovex.changchunjiazhihui.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FolSubscribeBean implements Serializable{

    public boolean success;
    public String msg;
    public String type;
    public String uid;

    /**
     * Null when the key is absent. Otherwise Gson builds an ArrayList with one CidsBean per array
     * element, in JSON order.
     */
    public List<CidsBean> cids;

    /**
     * Expects a top-level JSON array. An object there throws JsonSyntaxException, and a null str
     * returns null.
     */
    public static List<FolSubscribeBean> arrayFolSubscribeBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<FolSubscribeBean>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public static FolSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, FolSubscribeBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<CidsBean> getCids() {
        return cids;
    }

    public void setCids(List<CidsBean> cids) {
        this.cids = cids;
    }

    /**
     * Result for one cid. cid is a String, so a numeric JSON id arrives as its text; for example,
     * 42 becomes "42".
     */
    public static class CidsBean implements Serializable{
        public String cid;
        public boolean success;
        public String msg;

        public static List<CidsBean> arrayCidsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<CidsBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public static CidsBean objectFromData(String str) {

            return new Gson().fromJson(str, CidsBean.class);
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
