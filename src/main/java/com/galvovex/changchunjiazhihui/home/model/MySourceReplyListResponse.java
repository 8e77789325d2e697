/*
 * Models a submitted message with its reply, as parsed from a JSON array by Gson. Each element
 * carries the sender's details, the original content and time, the reply status, time and text,
 * and an attachments object. That attachments object groups three string lists. A single static
 * factory builds the list, and the rest are plain accessors over public fields.
 */
package com.galvovex.changchunjiazhihui.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable so parsed items, including their nested AttachmentsBean, can be passed as one
 * object graph.
 */
public class MySourceReplyListResponse implements Serializable {


    public int uid;
    public String userName;
    public String phone;
    public String content;
    public String createTime;
    /**
     * Stored as an int exactly as received. This class gives no meaning to particular values, and
     * a missing key reads as 0.
     */
    public int replyStatus;
    public String replyTime;
    public String replyContent;
    /**
     * Parsed from a nested JSON object. It is null when that key is missing, so callers must check
     * it before reading the lists.
     */
    public AttachmentsBean attachments;
    public int id;
    /**
     * The method name differs from the class but it parses this type. There is no try/catch, so
     * malformed input raises Gson's exception to the caller. A TypeToken keeps the element type,
     * so each array element becomes a MySourceReplyListResponse.
     */
    public static List<MySourceReplyListResponse> arrayTipoffsDiscussListResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<MySourceReplyListResponse>>() {
        }.getType();

        return (List<MySourceReplyListResponse>) new Gson().fromJson(str, listType);
    }

    public AttachmentsBean getAttachments() {
        return attachments;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setAttachments(AttachmentsBean attachments) {
        this.attachments = attachments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Each list holds plain strings as sent and may be null if its key is absent. Nothing here
     * ties videoPics entries to videos by position.
     */
    public static class AttachmentsBean implements Serializable{
        public ArrayList<String> pics;
        public ArrayList<String> videoPics;
        public ArrayList<String> videos;

        public ArrayList<String> getPics() {
            return pics;
        }

        public ArrayList<String> getVideoPics() {
            return videoPics;
        }

        public ArrayList<String> getVideos() {
            return videos;
        }

        public void setPics(ArrayList<String> pics) {
            this.pics = pics;
        }

        public void setVideoPics(ArrayList<String> videoPics) {
            this.videoPics = videoPics;
        }

        public void setVideos(ArrayList<String> videos) {
            this.videos = videos;
        }
    }
}
