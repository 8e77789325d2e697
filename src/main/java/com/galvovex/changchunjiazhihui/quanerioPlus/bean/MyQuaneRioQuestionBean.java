/*
 * Maps a JSON response with success and notFind flags and a list of entries onto Serializable
 * objects. It uses the same factory pattern as the follows bean: Gson first with a fastjson retry
 * for single objects, and org.json key extraction before Gson for the keyed variants. A fresh Gson
 * is built on every call, and nothing is shared between calls. The nested ListEntity carries the
 * per-entry fields and has its own copies of all four factories.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.bean;

import com.alibaba.fastjson.JSON;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQuaneRioQuestionBean implements Serializable {

    public boolean success;
    /**
     * False unless the JSON sets it to true. The bean does not tie it to success or list, so
     * callers must read each flag themselves.
     */
    public boolean notFind;

    /**
     * Left null when the JSON has no list key.
     */
    public List<ListEntity> list;

    /**
     * Top-level array form with no fastjson retry. Syntax errors propagate, and a null str gives
     * null.
     */
    public static List<MyQuaneRioQuestionBean> arrayMyQuaneRioQuestionBeanFromData(String str) {

        // The TypeToken subclass carries the element type past erasure, so Gson builds beans
        // rather than maps.
        Type listType = new TypeToken<ArrayList<MyQuaneRioQuestionBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Gson is tried first, and fastjson only on an exception. A null str returns null straight
     * from Gson, and a failure in fastjson propagates.
     */
    public static MyQuaneRioQuestionBean objectFromData(String str) {

        MyQuaneRioQuestionBean ret=null;
        try {
            ret= new Gson().fromJson(str, MyQuaneRioQuestionBean.class);
        }catch (Exception e){
            // fall back to fastjson when Gson cannot parse the data
            ret= JSON.parseObject(str,MyQuaneRioQuestionBean.class);
        }
        return ret;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public boolean isNotFind() {
        return notFind;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Extracts the value under key with org.json as a string and parses it with Gson. A
     * JSONException, from bad outer text or an absent key, is printed and yields null. A Gson
     * error is not caught here.
     */
    public static MyQuaneRioQuestionBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), MyQuaneRioQuestionBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like the keyed objectFromData, but a JSONException gives a new empty ArrayList, so the
     * caller always gets a list unless Gson itself throws.
     */
    public static List<MyQuaneRioQuestionBean> arrayMyQuaneRioQuestionBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<MyQuaneRioQuestionBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * One element of list. Its int fields default to 0 and its strings to null when the JSON omits
     * them, since no initializers are set.
     */
    public static class ListEntity implements Serializable {
        public String askUserName;
        public String sid;
        public String quanerioTopImg;
        public String quanerioTitle;
        public int qid;
        public String content;
        public int uid;
        public int quanerioID;
        public String createTime;
        public int praiseCount;
        public String answerContent;
        public String answerFaceUrl;
        public String answerName;
        /**
         * Holds whatever JSON type arrives, so the runtime class differs by parser: a number
         * becomes a Double under Gson and an Integer under the fastjson retry.
         */
        public Object orderID;
        public String answerTime;
        public int askStatus;

        public static List<ListEntity> arrayListEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Same Gson-then-fastjson order as the outer objectFromData. A null str returns null
         * without reaching fastjson.
         */
        public static ListEntity objectFromData(String str) {
            ListEntity ret=null;
            try {
                ret= new Gson().fromJson(str, ListEntity.class);
            }catch (Exception e){
                // fall back to fastjson when Gson cannot parse the data
                ret= JSON.parseObject(str,ListEntity.class);
            }
            return ret;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getAnswerFaceUrl() {
            return answerFaceUrl;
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

        /**
         * Declared among the methods, but both parsers bind fields by name regardless of their
         * position in the class, so it is filled like the fields above.
         */
        public String askFaceUrl;

        public String getAskUserName() {
            return askUserName;
        }

        public String getSid() {
            return sid;
        }

        public String getQuanerioTopImg() {
            return quanerioTopImg;
        }

        public String getQuanerioTitle() {
            return quanerioTitle;
        }

        public int getQid() {
            return qid;
        }

        public String getContent() {
            return content;
        }

        public int getUid() {
            return uid;
        }

        public int getQuanerioID() {
            return quanerioID;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getAskStatus() {
            return askStatus;
        }

        public Object getOrderID() {
            return orderID;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public void setAnswerFaceUrl(String answerFaceUrl) {
            this.answerFaceUrl = answerFaceUrl;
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

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setQuanerioTopImg(String quanerioTopImg) {
            this.quanerioTopImg = quanerioTopImg;
        }

        public void setQuanerioTitle(String quanerioTitle) {
            this.quanerioTitle = quanerioTitle;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setQuanerioID(int quanerioID) {
            this.quanerioID = quanerioID;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setAskStatus(int askStatus) {
            this.askStatus = askStatus;
        }

        public void setOrderID(Object orderID) {
            this.orderID = orderID;
        }

        /**
         * Keyed single-entry lookup that turns JSONException into null after printing it.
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
         * Keyed array lookup that turns JSONException into an empty ArrayList. An absent key and
         * an empty array look the same to the caller.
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
