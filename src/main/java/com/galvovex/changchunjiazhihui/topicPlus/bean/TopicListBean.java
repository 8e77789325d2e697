/*
 * Turns the JSON answer for a list of topics into Java objects: a response with a success flag, a
 * list of topic summaries and an optional config block. Static factories at both levels pass JSON
 * text to Gson, either whole or after pulling the text under one key out with org.json. The keyed
 * object factories return null on a JSONException and the keyed list factories return an empty
 * list. The config block reuses the discussion-list response's config type through a subclass.
 */
package com.galvovex.changchunjiazhihui.topicPlus.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题列表Bean（专题栏目与我关注的专题）
 */
public class TopicListBean implements Serializable {

    /**
     * Null when the JSON has no list key; an empty array gives an empty list.
     */
    public List<ListBean> list;
    /**
     * False when the key is absent as well as when it is false.
     */
    public boolean success;
    /**
     * The list's labels (attention, participate, ...); null when the answer has no "config".
     */
    public ConfigBean config;

    public static List<TopicListBean> arrayTopicListBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type at runtime. With plain
        // ArrayList.class, Gson would fill the list with maps instead of TopicListBean.
        Type listType = new TypeToken<ArrayList<TopicListBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * str must be one JSON object; unknown keys are ignored and malformed text throws Gson's
     * unchecked JsonSyntaxException.
     */
    public static TopicListBean objectFromData(String str) {

        return new Gson().fromJson(str, TopicListBean.class);
    }

    public List<ListBean> getList() {
        return list;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Gson writes config through the public field by reflection.
     */
    public ConfigBean getConfig() {
        return config;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Example: str {"data":1} with key "list" makes getString throw JSONException, so the result
     * is null after the stack trace is printed.
     */
    public static TopicListBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), TopicListBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns a new empty list on a JSONException, so a missing key and an empty array look the
     * same to the caller.
     */
    public static List<TopicListBean> arrayTopicListBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<TopicListBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();
    }

    /**
     * Adds no members, so Gson reads the ten inherited String fields from the config object.
     * Static factories called through this name, such as TopicListBean.ConfigBean.objectFromData,
     * are the parent's and return the parent type, not this subclass.
     */
    public static class ConfigBean extends TopicDetailDiscussListResponse.ConfigBean {
    }

    /**
     * One topic summary. It carries catalogID, which TopicDetailMainInfoResponse lacks, and its
     * ints default to 0 when their keys are absent.
     */
    public static class ListBean implements Serializable {

        public String beginTime;
        public int catalogID;
        public String description;
        public String endTime;
        public String imgUrl;
        public int initInterestCount;
        public int interestCount;
        public int isBigPic;
        public int isFollow;
        public int publishStatus;
        public int readCount;
        public String sid;
        public String title;
        public int topicCount;
        /**
         * 0 when the key is missing, so a zero topicID can't be told from an absent one.
         */
        public int topicID;

        public static List<ListBean> arrayListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static ListBean objectFromData(String str) {

            return new Gson().fromJson(str, ListBean.class);
        }

        public String getBeginTime() {
            return beginTime;
        }

        public int getCatalogID() {
            return catalogID;
        }

        public String getDescription() {
            return description;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getInitInterestCount() {
            return initInterestCount;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public int getIsBigPic() {
            return isBigPic;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public int getReadCount() {
            return readCount;
        }

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public int getTopicID() {
            return topicID;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setCatalogID(int catalogID) {
            this.catalogID = catalogID;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setInitInterestCount(int initInterestCount) {
            this.initInterestCount = initInterestCount;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public void setIsBigPic(int isBigPic) {
            this.isBigPic = isBigPic;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public void setPublishStatus(int publishStatus) {
            this.publishStatus = publishStatus;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public void setTopicID(int topicID) {
            this.topicID = topicID;
        }

        /**
         * Null on a JSONException, for example when str is not a JSON object or lacks key.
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
         * Reads the text under key as a JSON array of topic summaries.
         */
        public static List<ListBean> arrayListBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ListBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This path always returns a new, mutable empty list.
            return new ArrayList();
        }
    }
}
