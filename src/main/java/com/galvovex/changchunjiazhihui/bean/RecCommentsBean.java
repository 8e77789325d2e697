/*
 * Holds one comment record parsed by Gson, whose JSON keys match the public field names exactly.
 * arrayListBeanFromData reads a JSON array into an ArrayList, and objectFromData reads a single
 * object. The getters and setters only read and write the same fields. Unlike the notice beans,
 * this class does not implement Serializable.
 */
package com.galvovex.changchunjiazhihui.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecCommentsBean {

    public int commentID;
    public int columnID;
    public int userID;
    public String userName;
    public String createTime;
    public String content;
    public int commentType;
    public String title;
    /**
     * Like every int field here, this reads as 0 when its key is missing, so 0 cannot mark an
     * absent parent apart from a real one.
     */
    public int parentID;
    public int countPraise;
    public int articleType;
    public String columnName;
    public int fileID;

    /**
     * The TypeToken subclass keeps ArrayList<RecCommentsBean> at runtime, so each element is built
     * as this class rather than as a map. Null input returns null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static List<RecCommentsBean> arrayListBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<RecCommentsBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static RecCommentsBean objectFromData(String str) {

        return new Gson().fromJson(str, RecCommentsBean.class);
    }

    public int getCommentID() {
        return commentID;
    }

    public void setCommentID(int commentID) {
        this.commentID = commentID;
    }

    public int getColumnID() {
        return columnID;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getFileID() {
        return fileID;
    }

    public void setFileID(int fileID) {
        this.fileID = fileID;
    }
}
