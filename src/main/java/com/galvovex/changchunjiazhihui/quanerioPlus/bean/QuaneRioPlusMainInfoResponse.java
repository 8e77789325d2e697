/*
 * Holds the parsed response for one quanerio's main info, plus static helpers that parse it from
 * JSON text with Gson. The outer type and ModelEntity each have four helpers. They parse one
 * object or a list, either from the whole string or from the value under a key of an outer object
 * read with org.json. Only the outer single-object parser adds a fastjson fallback and turns every
 * failure into null. The keyed helpers turn a JSONException into null or an empty list, but a Gson
 * parse error still propagates.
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

/**
 * Response for one quanerio's main info: a success flag and the model payload. It is Serializable so
 * it can be put in a Bundle.
 */
public class QuaneRioPlusMainInfoResponse implements Serializable {
    /**
     * Both fields are filled by name. When the JSON lacks a key, the field keeps its Java default:
     * null for model, false for success.
     */
    public ModelEntity model;
    public boolean success;
    public ModelEntity getModel() {
        return model;
    }
    public boolean isSuccess() {
        return success;
    }
    public void setModel(ModelEntity model) {
        this.model = model;
    }
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Quanerio details. orderID and tag are declared Object, so Gson accepts any JSON type there:
     * numbers arrive as Double and objects arrive as maps.
     */
    public static class ModelEntity implements Serializable {
        /**
         * Times such as askTime, beginTime and endTime stay as the raw JSON strings, and nothing
         * here parses them. isFollow and publishStatus are int codes whose meanings this class
         * does not define.
         */
        public int aid;
        public int askCount;
        public String askTime;
        public String authorDesc;
        public String authorFace;
        public int authorID;
        public String authorName;
        public String authorTitle;
        public String beginTime;
        public String createTime;
        public String description;
        public String endTime;
        public String imgUrl;
        public int interestCount;
        public int isFollow;
        public String modifyTime;
        public Object orderID;
        public int publishStatus;
        public String sid;
        public Object tag;
        public String title;

        public int getAid() {
            return aid;
        }

        public int getAskCount() {
            return askCount;
        }

        public String getAskTime() {
            return askTime;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public String getAuthorFace() {
            return authorFace;
        }

        public int getAuthorID() {
            return authorID;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getCreateTime() {
            return createTime;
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

        public int getInterestCount() {
            return interestCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public Object getOrderID() {
            return orderID;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public String getSid() {
            return sid;
        }

        public Object getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public void setAskCount(int askCount) {
            this.askCount = askCount;
        }

        public void setAskTime(String askTime) {
            this.askTime = askTime;
        }

        public void setAuthorDesc(String authorDesc) {
            this.authorDesc = authorDesc;
        }

        public void setAuthorFace(String authorFace) {
            this.authorFace = authorFace;
        }

        public void setAuthorID(int authorID) {
            this.authorID = authorID;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setAuthorTitle(String authorTitle) {
            this.authorTitle = authorTitle;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setOrderID(Object orderID) {
            this.orderID = orderID;
        }

        public void setPublishStatus(int publishStatus) {
            this.publishStatus = publishStatus;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        /**
         * 解析JSON数据
         */
        public static ModelEntity objectFromData(String str) {

            // Gson's JsonSyntaxException on malformed text is not caught here and reaches the
            // caller.
            return new Gson().fromJson(str, ModelEntity.class);
        }
        public static List<ModelEntity> arrayModelEntityFromData(String str) {

            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds ModelEntity objects instead of maps.
            Type listType = new TypeToken<ArrayList<ModelEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
        public static ModelEntity objectFromData(String str, String key) {

            try {
                // str must be a JSON object. getString returns the value under key as text, and
                // Gson parses that text. For example, {"data":{"aid":3}} with key "data" gives an
                // entity with aid 3. A missing key or non-object text raises JSONException, which
                // is logged and gives null.
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ModelEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<ModelEntity> arrayModelEntityFromData(String str, String key) {

            // Works like the keyed object parser, except that a JSONException gives an empty
            // ArrayList instead of null, so callers can iterate without a null check.
            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ModelEntity>>() {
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
    public static QuaneRioPlusMainInfoResponse objectFromData(String str) {
        // Tries Gson first. If Gson throws anything, the same text goes to fastjson. If that also
        // throws, the result is null and nothing is logged.
        try {

            return new Gson().fromJson(str, QuaneRioPlusMainInfoResponse.class);

        } catch (Exception ex){
            // fall back to fastjson below
        }

        try {
            return JSON.parseObject(str, QuaneRioPlusMainInfoResponse.class);
        } catch (Exception e) {
        }
        return null;
    }

    public static List<QuaneRioPlusMainInfoResponse> arrayQuaneRioPlusMainInfoResponseFromData(String str) {

        // Unlike the single-object parser above, this list parser has no fallback and no catch, so
        // malformed input throws.
        Type listType = new TypeToken<ArrayList<QuaneRioPlusMainInfoResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static QuaneRioPlusMainInfoResponse objectFromData(String str, String key) {

        // The value under key must be the whole response. For example, {"result":{"success":true}}
        // with key "result" gives success true and a null model.
        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), QuaneRioPlusMainInfoResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<QuaneRioPlusMainInfoResponse> arrayQuaneRioPlusMainInfoResponseFromData(String str, String key) {

        try {
            // A missing key or non-object text gives an empty ArrayList after the JSONException is
            // logged.
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<QuaneRioPlusMainInfoResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}
