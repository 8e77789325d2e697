/*
 * Turns JSON text into NewsComment wrappers and their ListEntity rows with Gson. Gson fills the
 * public fields by matching JSON keys to field names such as notFind, list, commentID and faceUrl.
 * Each type has plain parsers that take the whole string as one object or array. It also has keyed
 * variants that first open the text with org.json, take the value under one key as text and hand
 * that to Gson. The parsers report failure differently: some return null, some return an empty
 * list, and some let the exception reach the caller.
 */
package com.galvovex.changchunjiazhihui.comment.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsComment implements Serializable {

    /**
     * Expects the whole string to be a JSON array. Nothing is caught, so malformed text throws a
     * Gson exception to the caller.
     */
    public static List<NewsComment> arrayNewsCommentFromData(String str) {

        Type listType = new TypeToken<ArrayList<NewsComment>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Catches every exception, so malformed text gives null instead of throwing.
     */
    public static NewsComment objectFromData(String str) {

        try {
            return new Gson().fromJson(str, NewsComment.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean notFind;
    public List<ListEntity> list;

    public boolean isNotFind() {
        return notFind;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Only JSONException is caught. A non-object string or a missing key returns null, but a value
     * under key that Gson cannot map still throws. For example, {"data":{"notFind":true}} with key
     * "data" gives a NewsComment whose notFind is true and whose list is null.
     */
    public static NewsComment objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), NewsComment.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On a JSONException this returns a new empty list rather than null, unlike the keyed
     * objectFromData, so in that case callers can iterate without a null check.
     */
    public static List<NewsComment> arrayNewsCommentFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<NewsComment>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }


    /**
     * One comment row. isHotComment starts false, and Gson sets it only when the JSON has an
     * isHotComment key.
     */
    public static class ListEntity implements Serializable {

        public int commentID;
        public int userID;
        public String userName;
        public String content;
        public String createTime;
        public String faceUrl;
        public int parentID;
        public String parentUserName;
        public int parentUserID;
        public String parentContent;

        public boolean getIsHotComment() {
            return isHotComment;
        }

        public void setIsHotComment(boolean isHotComent) {
            this.isHotComment = isHotComent;
        }

        public boolean isHotComment = false;

        /**
         * Works like the outer list parser: the string must be a JSON array, and parse errors
         * reach the caller.
         */
        public static List<ListEntity> arrayListEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static ListEntity objectFromData(String str) {

            try {
                return new Gson().fromJson(str, ListEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

        public int getCommentID() {
            return commentID;
        }

        public void setCommentID(int commentID) {
            this.commentID = commentID;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }


        public int getParentID() {
            return parentID;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
        }

        public String getParentUserName() {
            return parentUserName;
        }

        public void setParentUserName(String parentUserName) {
            this.parentUserName = parentUserName;
        }

        public int getParentUserID() {
            return parentUserID;
        }

        public void setParentUserID(int parentUserID) {
            this.parentUserID = parentUserID;
        }

        public String getParentContent() {
            return parentContent;
        }

        public void setParentContent(String parentContent) {
            this.parentContent = parentContent;
        }

        public int countPraise;

        public int getCountPraise() {
            return countPraise;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        /**
         * Fails like the outer keyed parser: null on a JSONException, and Gson errors are not
         * caught.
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
         * Returns an empty list when the key is missing or the text is not a JSON object.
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

    }
}
