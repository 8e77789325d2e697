/*
 * Turns JSON text into comment lists: a MyComment holds a notFind flag and a list of ListEntity
 * records, and each type offers static helpers that parse either a whole string or the string
 * found under one key of an outer JSON object. Gson fills the public fields by matching JSON keys
 * to field names, so renaming a field silently drops that value. The one-argument object parsers
 * swallow every exception and return null, while the keyed variants catch only org.json errors, so
 * a Gson parse failure still propagates from them.
 */
package com.galvovex.changchunjiazhihui.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyComment implements Serializable{

    /**
     * Stays false when the JSON has no notFind key, since Gson only sets fields it finds.
     */
    public boolean notFind;
    public List<ListEntity> list;

    /**
     * The TypeToken keeps the ArrayList element type that erasure would drop, so Gson builds
     * MyComment objects rather than generic maps; malformed input throws here, and empty input
     * yields null.
     */
    public static List<MyComment> arrayMyCommentFromData(String str) {
        Type listType = new TypeToken<ArrayList<MyComment>>(){}.getType();
        return new Gson().fromJson(str, listType);
    }

    public static MyComment objectFromData(String str) {
        try {
            return new Gson().fromJson(str, MyComment.class);
        } catch (Exception e) {
            return null;
        }
    }

    public List<ListEntity> getList() {
        return list;
    }

    public boolean isNotFind() {
        return notFind;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    /**
     * Parses str as an outer object, takes the text under key and hands that to Gson; a missing
     * key or invalid outer JSON is logged and gives null.
     */
    public static MyComment objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), MyComment.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same lookup as the keyed object parser, but an org.json error returns a new empty list
     * instead of null, so callers can iterate without a null check.
     */
    public static List<MyComment> arrayMyCommentFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<MyComment>>(){}.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }


/**
 * One comment row; it must stay Serializable so that a MyComment carrying entries can itself be
 * serialized.
 */
public static class ListEntity implements Serializable{

    public String topic;
    public String content;
    public String userName;
    public int articleType;
    public int source;
    public int articleID;
    public int userID;
    public int commentID;
    /**
     * Kept as the raw JSON text; no date parsing is done here.
     */
    public String createTime;

    public static List<ListEntity> arrayListEntityFromData(String str) {
        Type listType = new TypeToken<ArrayList<ListEntity>>(){}.getType();
        return new Gson().fromJson(str, listType);
    }

    public static ListEntity objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ListEntity.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getArticleID() {
        return articleID;
    }

    public int getArticleType() {
        return articleType;
    }

    public int getCommentID() {
        return commentID;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getSource() {
        return source;
    }

    public String getTopic() {
        return topic;
    }

    public int getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setArticleID(int articleID) {
        this.articleID = articleID;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setCommentID(int commentID) {
        this.commentID = commentID;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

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
     * Keyed list parser for entries: an org.json failure returns an empty list, while a Gson
     * failure on the inner text propagates to the caller.
     */
    public static List<ListEntity> arrayListEntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ListEntity>>(){}.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}
}
