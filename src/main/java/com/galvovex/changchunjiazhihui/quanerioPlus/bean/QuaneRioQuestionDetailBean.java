/*
 * Maps one flat JSON object of ids, texts, times and counts onto a Serializable bean with no
 * nested types, through static Gson factories. Unlike the list beans, objectFromData(String) has
 * no fastjson retry, so malformed input throws Gson's syntax exception to the caller. The keyed
 * variants extract the value under a key with org.json before handing it to Gson.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuaneRioQuestionDetailBean implements Serializable {

    /**
     * False when the JSON omits success, since Gson leaves absent primitives at their defaults.
     */
    public boolean success;
    public int qid;
    public String title;
    public String content;
    public int uid;
    public int quanerioID;
    /**
     * Zero when absent, like every int field here, so this bean alone cannot tell an absent id
     * from a real 0.
     */
    public int answerID;
    public String createTime;
    public String imgUrl;
    public int praiseCount;
    public String answerContent;
    public String answerFaceUrl;
    public String answerTime;
    public String answerName;
    public String askUserName;
    public String askFaceUrl;

    /**
     * Parses a top-level JSON array. The TypeToken keeps the element type so Gson builds beans
     * rather than maps. Errors propagate, and a null str gives null.
     */
    public static List<QuaneRioQuestionDetailBean> arrayQuaneRioQuestionDetailBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<QuaneRioQuestionDetailBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Uses Gson only, so a syntax error reaches the caller, and a null str returns null.
     */
    public static QuaneRioQuestionDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, QuaneRioQuestionDetailBean.class);
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public String getAnswerFaceUrl() {
        return answerFaceUrl;
    }

    public int getAnswerID() {
        return answerID;
    }

    public String getAnswerName() {
        return answerName;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public String getAskFaceUrl() {
        return askFaceUrl;
    }

    public String getAskUserName() {
        return askUserName;
    }

    public int getQuanerioID() {
        return quanerioID;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getQid() {
        return qid;
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setAnswerFaceUrl(String answerFaceUrl) {
        this.answerFaceUrl = answerFaceUrl;
    }

    public void setAnswerID(int answerID) {
        this.answerID = answerID;
    }

    public void setAnswerName(String answerName) {
        this.answerName = answerName;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public void setAskFaceUrl(String askFaceUrl) {
        this.askFaceUrl = askFaceUrl;
    }

    public void setAskUserName(String askUserName) {
        this.askUserName = askUserName;
    }

    public void setQuanerioID(int quanerioID) {
        this.quanerioID = quanerioID;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Reads the value under key as a string and parses it with Gson. A JSONException, from bad
     * outer text or an absent key, is printed and yields null, while Gson errors propagate.
     */
    public static QuaneRioQuestionDetailBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), QuaneRioQuestionDetailBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same key lookup as above, but a JSONException yields a new empty ArrayList instead of null.
     */
    public static List<QuaneRioQuestionDetailBean> arrayQuaneRioQuestionDetailBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<QuaneRioQuestionDetailBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }
}
