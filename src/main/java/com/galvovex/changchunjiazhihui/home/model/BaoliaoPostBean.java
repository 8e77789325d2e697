/*
 * Gson-mapped bean for a post, with static factories that build one object or a list either from a
 * whole JSON string or from the value stored under a key of an outer JSON object. The @Expose-only
 * parser in objectFromData(String) differs from the other factories, which use a default Gson that
 * maps every non-transient field. AttachmentBean holds lists of picture, video and video-cover
 * strings and follows the same factory pattern.
 */
package com.galvovex.changchunjiazhihui.home.model;

import com.galvovex.changchunjiazhihui.core.bean.BaseBean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoliaoPostBean extends BaseBean {
    @Expose
    public String sid;
    @Expose
    public String content;
    @Expose
    public String userName;
    @Expose
    public String phone;
    @Expose
    public String userID;
    @Expose
    public String topic;
    @Expose
    public String deviceID;
    @Expose
    public String source;
    @Expose
    public String attachment;

    /**
     * sign is exposed to Gson but is not printed by toString.
     */
    @Expose
    public String sign;


    public BaoliaoPostBean() {
    }

    public AttachmentBean attachmentBean;

    /**
     * Nothing is caught here, so malformed JSON throws to the caller. An empty string yields null.
     */
    public static List<BaoliaoPostBean> arrayBaoliaoPostBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<BaoliaoPostBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }


    public static BaoliaoPostBean objectFromData(String str) {



        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        gsonBuilder.create();
        try {
            Gson gson = gsonBuilder.create();
            // Because of excludeFieldsWithoutExposeAnnotation, only @Expose fields are read. Any
            // parse exception is swallowed and becomes null.
            return gson.fromJson(str, BaoliaoPostBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "BaoliaoPostBean{" +
                "sid='" + sid + '\'' +
                ", content='" + content + '\'' +
                ", userName='" + userName + '\'' +
                ", phone='" + phone + '\'' +
                ", userID='" + userID + '\'' +
                ", topic='" + topic + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", source='" + source + '\'' +
                ", attachment=" + attachment +
                '}';
    }

    /**
     * getString returns a nested object as its JSON text. For example, {"data":{"sid":"1"}} with
     * key "data" yields sid "1". A bad outer string or a missing key logs the error and returns
     * null.
     */
    public static BaoliaoPostBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BaoliaoPostBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * On JSONException this returns an empty list rather than null, so callers can iterate without
     * a null check.
     */
    public static List<BaoliaoPostBean> arrayBaoliaoPostBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<BaoliaoPostBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();
    }


    public static class AttachmentBean implements Serializable {
        public List<String> pics;
        public List<String> videos;
        public List<String> videoPics;


        public static List<AttachmentBean> arrayAttachmentBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<AttachmentBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Any Gson exception is swallowed here and null is returned instead.
         */
        public static AttachmentBean objectFromData(String str) {
            try {
                return new Gson().fromJson(str, AttachmentBean.class);
            } catch (Exception e) {
                return null;
            }
        }

        public static AttachmentBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), AttachmentBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<AttachmentBean> arrayAttachmentBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<AttachmentBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();
        }
    }


}
