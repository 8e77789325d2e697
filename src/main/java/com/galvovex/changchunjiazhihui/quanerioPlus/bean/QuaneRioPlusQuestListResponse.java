/*
 * Holds the parsed response for a list of quanerio questions, with Gson-based helpers for the list
 * wrapper and for single ListEntity entries. The adapter for the user's own questions builds
 * ListEntity objects with convertEntity and puts them into the question detail Bundle. Helpers
 * that read a key with org.json turn a JSONException into null or an empty list. The others throw
 * on malformed input.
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

/**
 * Response for a list of quanerio questions: a success flag and the entries. getList returns the
 * stored list itself, so changes to it are visible here.
 */
public class QuaneRioPlusQuestListResponse implements Serializable {
    /**
     * Stays null when the JSON has no list key, so check it before iterating. ArrayList and
     * ListEntity are both Serializable, which lets the whole response go into a Bundle.
     */
    public ArrayList<ListEntity> list;
    public boolean success;
    public ArrayList<ListEntity> getList() {
        return list;
    }
    public boolean isSuccess() {
        return success;
    }
    public void setList(ArrayList<ListEntity> list) {
        this.list = list;
    }
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * One question. It is Serializable, which lets it travel in a Bundle under "quanerio_question".
     * The adapter labels askStatus 0 and 1, and it treats a non-empty answerContent as answered.
     */
    public static class ListEntity  implements Serializable {
        public String answerContent;
        public String answerFaceUrl;
        public String answerName;
        public String answerTime;
        public String askFaceUrl;
        public int askStatus;
        public String askUserName;
        public int quanerioID;
        public String content;
        public String createTime;
        /**
         * Declared Object, so Gson stores a JSON number here as a Double and a JSON object as a
         * map. Check the runtime type before casting.
         */
        public Object orderID;
        public int praiseCount;
        public int qid;
        public String sid;
        public int uid;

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
        public int getAskStatus() {
            return askStatus;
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
        public Object getOrderID() {
            return orderID;
        }
        public int getPraiseCount() {
            return praiseCount;
        }
        public int getQid() {
            return qid;
        }
        public String getSid() {
            return sid;
        }
        public int getUid() {
            return uid;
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
        public void setAskStatus(int askStatus) {
            this.askStatus = askStatus;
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
        public void setOrderID(Object orderID) {
            this.orderID = orderID;
        }
        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }
        public void setQid(int qid) {
            this.qid = qid;
        }
        public void setSid(String sid) {
            this.sid = sid;
        }
        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * 解析JSON数据
         */
        public static ListEntity objectFromData(String str) {

            // Gson's JsonSyntaxException on malformed text is not caught here.
            return new Gson().fromJson(str, ListEntity.class);
        }
        public static List<ListEntity> arrayListEntityFromData(String str) {

            // The TypeToken subclass passes ArrayList<ListEntity> to Gson, so elements come back
            // as ListEntity and not as maps.
            Type listType = new TypeToken<ArrayList<ListEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
        public static ListEntity objectFromData(String str, String key) {

            try {
                // The value under key must be a single question object. A missing key or
                // non-object text is logged and gives null.
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ListEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<ListEntity> arrayListEntityFromData(String str, String key) {

            try {
                // For example, {"rows":[{"qid":1},{"qid":2}]} with key "rows" gives two entries
                // with qid 1 and 2, while key "other" gives an empty list after logging the
                // JSONException.
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ListEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }
    }

    /**
     * 解析JSON数据
     */
    public static QuaneRioPlusQuestListResponse objectFromData(String str) {

        // Unlike the main info response, this parser has no fastjson fallback, so malformed text
        // throws instead of giving null.
        return new Gson().fromJson(str, QuaneRioPlusQuestListResponse.class);
    }

    public static List<QuaneRioPlusQuestListResponse> arrayQuaneRioPlusQuestListResponseFromData(String str) {

        // Expects a JSON array whose elements are whole responses, each with its own list and
        // success flag.
        Type listType = new TypeToken<ArrayList<QuaneRioPlusQuestListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static QuaneRioPlusQuestListResponse objectFromData(String str, String key) {

        // The value under key must be the whole response. For example,
        // {"data":{"success":true,"list":[]}} with key "data" gives success true and an empty
        // list.
        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), QuaneRioPlusQuestListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<QuaneRioPlusQuestListResponse> arrayQuaneRioPlusQuestListResponseFromData(String str, String key) {

        try {
            // A missing key or non-object text gives an empty ArrayList, not null.
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<QuaneRioPlusQuestListResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}
