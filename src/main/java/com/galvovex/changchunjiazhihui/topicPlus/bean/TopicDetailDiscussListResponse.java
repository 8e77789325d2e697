/*
 * Turns the JSON answer for a topic's discussion list into a tree of plain Java objects. That tree
 * is a response with a success flag, a block of string fields and a list of discussion entries,
 * and each entry may hold a group of picture URLs. Each of the five types repeats the same four
 * static factories. Two of them pass a whole JSON string to Gson. The other two first open an
 * outer object with org.json and pass the text stored under one key to Gson. The objects come back
 * fully built, and their getters and setters only read and write the public fields.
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
 * Gson fills the fields by reflection and matches each JSON key to a field name exactly, since no
 * field carries a naming annotation. Renaming a field, for example discussID to discussId, leaves
 * it unfilled without any error.
 */
public class TopicDetailDiscussListResponse implements Serializable {

    /**
     * Stays null when the JSON has no config key, because Gson leaves absent keys at the Java
     * default.
     */
    public ConfigBean config;
    /**
     * Null, not an empty list, when the key is missing; an empty JSON array gives an empty list,
     * so callers must handle both.
     */
    public List<ListEntity> list;
    /**
     * False both when the JSON says false and when the key is absent, so the two cases can't be
     * told apart here.
     */
    public boolean success;

    /**
     * Expects str to be a JSON array of response objects. Gson returns null for a null or empty
     * string, and malformed text throws its unchecked JsonSyntaxException to the caller.
     */
    public static List<TopicDetailDiscussListResponse> arrayTopicDetailDiscussListResponseFromData(String str) {

        // The trailing braces create an anonymous subclass whose generic superclass keeps the
        // element type, which getType reads back for Gson.
        Type listType = new TypeToken<ArrayList<TopicDetailDiscussListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * str must be a single JSON object; keys with no matching field are ignored, and a new Gson
     * instance is built on each call.
     */
    public static TopicDetailDiscussListResponse objectFromData(String str) {

        return new Gson().fromJson(str, TopicDetailDiscussListResponse.class);
    }

    public ConfigBean getConfig() {
        return config;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Reads str with org.json, takes the value under key as text via getString and lets Gson parse
     * that text. For example, str {"other":1} with key "data" makes getString throw JSONException,
     * which is printed and turns into a null result.
     */
    public static TopicDetailDiscussListResponse objectFromData(String str, String key) {

        // Only org.json's checked exception is caught: an unreadable outer document or a missing
        // key ends in null, while a Gson parse error on the inner text is unchecked and leaves
        // this method.
        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), TopicDetailDiscussListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only after a JSONException; callers must check for null before using the result.
        return null;
    }

    /**
     * Works like the keyed object factory but expects the text under key to be a JSON array. For
     * str {"other":1} and key "list", getString fails and the method answers with an empty list
     * instead of null.
     */
    public static List<TopicDetailDiscussListResponse> arrayTopicDetailDiscussListResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<TopicDetailDiscussListResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A fresh raw ArrayList on each failure, so a caller sees the same empty result for a
        // missing key as for an empty array and may add to it freely.
        return new ArrayList();
    }

    /**
     * Ten text fields read from the config object. Gson turns a JSON number or boolean under these
     * keys into its text, so true becomes "true" and any test on hasAttention is a string
     * comparison. TopicListBean.ConfigBean extends this class, so a field change here also changes
     * what that type reads.
     */
    public static class ConfigBean implements Serializable {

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

        public static List<ConfigBean> arrayConfigBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ConfigBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static ConfigBean objectFromData(String str) {

            return new Gson().fromJson(str, ConfigBean.class);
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

        public static ConfigBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ConfigBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Returns a new empty list when str cannot be parsed or key is absent.
         */
        public static List<ConfigBean> arrayConfigBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ConfigBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();
        }
    }

    /**
     * One discussion entry. Its int fields default to 0 when their keys are absent, so a zero
     * discussID or uid may mean the key was missing.
     */
    public static class ListEntity implements Serializable {

        /**
         * Nested object holding the pictures; null when the entry has no attUrls key.
         */
        public AttUrlsEntity attUrls;
        /**
         * Counts and ids are ints: a JSON value such as 2.5 or true under these keys makes Gson
         * throw instead of rounding.
         */
        public int commentCount;
        public String content;
        /**
         * Kept as the received text; no date parsing happens in this class.
         */
        public String createTime;
        public int discussID;
        /**
         * A raw int code; nothing in this class gives its values a meaning.
         */
        public int discussStatus;
        public String faceUrl;
        public String imgUrl;
        public String nickName;
        public int praiseCount;
        public String reason;
        public String title;
        public int topicID;
        public int uid;

        public static List<ListEntity> arrayListEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static ListEntity objectFromData(String str) {

            return new Gson().fromJson(str, ListEntity.class);
        }

        public AttUrlsEntity getAttUrls() {
            return attUrls;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDiscussID() {
            return discussID;
        }

        public int getDiscussStatus() {
            return discussStatus;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public String getReason() {
            return reason;
        }

        public String getTitle() {
            return title;
        }

        public int getTopicID() {
            return topicID;
        }

        public int getUid() {
            return uid;
        }

        public void setAttUrls(AttUrlsEntity attUrls) {
            this.attUrls = attUrls;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDiscussID(int discussID) {
            this.discussID = discussID;
        }

        public void setDiscussStatus(int discussStatus) {
            this.discussStatus = discussStatus;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicID(int topicID) {
            this.topicID = topicID;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * Keyed lookup for a single entry; returns null when the outer text cannot be parsed or
         * has no such key.
         */
        public static ListEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ListEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Expects the text under key to be a JSON array of entry objects, and falls back to an
         * empty list on a JSONException.
         */
        public static List<ListEntity> arrayListEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ListEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();
        }

        /**
         * Matches JSON of the form {"pics":[{"url":"..."}]}: an object wrapping an array of
         * single-url objects.
         */
        public static class AttUrlsEntity implements Serializable {

            /**
             * Null when pics is absent and an empty list when it is []; a JSON null inside the
             * array becomes a null element.
             */
            public List<PicsEntity> pics;

            public static List<AttUrlsEntity> arrayAttUrlsEntityFromData(String str) {

                Type listType = new TypeToken<ArrayList<AttUrlsEntity>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static AttUrlsEntity objectFromData(String str) {

                return new Gson().fromJson(str, AttUrlsEntity.class);
            }

            public List<PicsEntity> getPics() {
                return pics;
            }

            public void setPics(List<PicsEntity> pics) {
                this.pics = pics;
            }

            public static AttUrlsEntity objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), AttUrlsEntity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            public static List<AttUrlsEntity> arrayAttUrlsEntityFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<AttUrlsEntity>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList();
            }

            /**
             * Holds one picture URL as plain text; nothing here checks that it is well formed.
             */
            public static class PicsEntity implements Serializable {

                public String url;

                public static List<PicsEntity> arrayPicsEntityFromData(String str) {

                    Type listType = new TypeToken<ArrayList<PicsEntity>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public static PicsEntity objectFromData(String str) {

                    return new Gson().fromJson(str, PicsEntity.class);
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * Null when key is missing from str or str is not a JSON object.
                 */
                public static PicsEntity objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), PicsEntity.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                public static List<PicsEntity> arrayPicsEntityFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<PicsEntity>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // This path always returns a new empty list, never null.
                    return new ArrayList();
                }
            }
        }
    }
}
