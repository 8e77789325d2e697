/*
 * Turns the JSON answer with one topic's main details into a flat Java object plus a nested block
 * of ten text fields. As in the other beans, static factories pass JSON text to Gson, either whole
 * or after pulling the text under one key out with org.json. They give back a mutable object whose
 * public fields the accessors read and write. Flags and counters are ints, while the time fields
 * and sid stay as received text.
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
 * 专题主信息Bean
 */
public class TopicDetailMainInfoResponse implements Serializable {

    /**
     * A raw int code, like publishStatus; 0 when the key is missing, and nothing here assigns
     * meanings to its values.
     */
    public int auditStatus;
    /**
     * beginTime and endTime are neither parsed nor compared here, so any check of a topic's time
     * window must parse these strings itself.
     */
    public String beginTime;
    public ConfigEntity config;
    public String description;
    public String endTime;
    public String imgUrl;
    /**
     * The initial and live counts are separate fields; this class never adds them, so a caller
     * wanting a total must combine them.
     */
    public int initInterestCount;
    public int initTopicCount;
    public int interestCount;
    /**
     * isBigPic and isFollow are ints, not booleans: a JSON true under these keys makes Gson throw,
     * while 1 or 0 are read as given.
     */
    public int isBigPic;
    public int isFollow;
    public int orderID;
    public int publishStatus;
    public int readCount;
    public String sid;
    /**
     * Defaults to false when the key is absent, the same as an explicit false.
     */
    public boolean success;
    public String title;
    public int topicCount;
    public int topicID;

    /**
     * Expects a JSON array of these objects; a null or empty string gives null instead of an empty
     * list.
     */
    public static List<TopicDetailMainInfoResponse> arrayTopicDetailMainInfoResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<TopicDetailMainInfoResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Parses str as one object; Gson's unchecked JsonSyntaxException on malformed text is not
     * caught here.
     */
    public static TopicDetailMainInfoResponse objectFromData(String str) {

        return new Gson().fromJson(str, TopicDetailMainInfoResponse.class);
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public ConfigEntity getConfig() {
        return config;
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

    public int getInitTopicCount() {
        return initTopicCount;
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

    public int getOrderID() {
        return orderID;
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

    public boolean isSuccess() {
        return success;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setConfig(ConfigEntity config) {
        this.config = config;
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

    public void setInitTopicCount(int initTopicCount) {
        this.initTopicCount = initTopicCount;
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

    public void setOrderID(int orderID) {
        this.orderID = orderID;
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

    public void setSuccess(boolean success) {
        this.success = success;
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
     * Parses str with org.json, takes the text under key and hands it to Gson. A missing key or
     * bad outer JSON ends in a printed stack trace and null; for example, str {"msg":"x"} with key
     * "data" returns null.
     */
    public static TopicDetailMainInfoResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), TopicDetailMainInfoResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * On a JSONException this returns a new empty list instead of null, unlike the keyed object
     * factory above.
     */
    public static List<TopicDetailMainInfoResponse> arrayTopicDetailMainInfoResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<TopicDetailMainInfoResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();
    }

    /**
     * Has the same ten String fields as TopicDetailDiscussListResponse.ConfigBean but is a
     * separate class with no shared parent, so a field added to one is not read by the other.
     */
    public static class ConfigEntity implements Serializable {

        public String attention;
        public String govImage;
        public String govName;
        public String hasAttention;
        public String myAttention;
        public String myParticipate;
        public String myTopic;
        public String participate;
        public String talkAbout;
        public String topic;

        public static List<ConfigEntity> arrayConfigEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ConfigEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static ConfigEntity objectFromData(String str) {

            return new Gson().fromJson(str, ConfigEntity.class);
        }

        public String getAttention() {
            return attention;
        }

        public String getGovImage() {
            return govImage;
        }

        public String getGovName() {
            return govName;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public String getMyAttention() {
            return myAttention;
        }

        public String getMyParticipate() {
            return myParticipate;
        }

        public String getMyTopic() {
            return myTopic;
        }

        public String getParticipate() {
            return participate;
        }

        public String getTalkAbout() {
            return talkAbout;
        }

        public String getTopic() {
            return topic;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public void setGovImage(String govImage) {
            this.govImage = govImage;
        }

        public void setGovName(String govName) {
            this.govName = govName;
        }

        public void setHasAttention(String hasAttention) {
            this.hasAttention = hasAttention;
        }

        public void setMyAttention(String myAttention) {
            this.myAttention = myAttention;
        }

        public void setMyParticipate(String myParticipate) {
            this.myParticipate = myParticipate;
        }

        public void setMyTopic(String myTopic) {
            this.myTopic = myTopic;
        }

        public void setParticipate(String participate) {
            this.participate = participate;
        }

        public void setTalkAbout(String talkAbout) {
            this.talkAbout = talkAbout;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        /**
         * Null on a JSONException, the same contract as the outer keyed factory.
         */
        public static ConfigEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ConfigEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<ConfigEntity> arrayConfigEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ConfigEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Empty list on failure, so callers can iterate without a null check.
            return new ArrayList();
        }
    }
}
