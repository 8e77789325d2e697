/*
 * Maps a list reply into typed entries. QuaneRioListResponse carries the success and notFind flags
 * plus a list of ListEntity items, each describing one entry with author, timing, counter and
 * status fields. Both classes offer the same four static Gson factories: a single object or a
 * list, read from a whole JSON string or from the value under a key. The keyed forms catch
 * JSONException and return null or an empty list. The plain forms let parse errors reach the
 * caller.
 */
package com.galvovex.changchunjiazhihui.home.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuaneRioListResponse implements Serializable {


    /**
     * Stays null when the JSON has no "list" key, so callers should check before iterating.
     */
    public ArrayList<ListEntity> list;
    public boolean notFind;
    public boolean success;


    public static List<QuaneRioListResponse> arrayQuaneRioListResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<QuaneRioListResponse>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public static QuaneRioListResponse objectFromData(String str) {

        // No exception handling here, so malformed input throws and an empty string returns null.
        return new Gson().fromJson(str, QuaneRioListResponse.class);
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public boolean isNotFind() {
        return notFind;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setList(ArrayList<ListEntity> list) {
        this.list = list;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static QuaneRioListResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // Reads the value under key as JSON text and maps it; a missing key or bad outer JSON
            // is logged and gives null.
            return new Gson().fromJson(jsonObject.getString(key), QuaneRioListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<QuaneRioListResponse> arrayQuaneRioListResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<QuaneRioListResponse>>(){}.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty list is returned instead of null when the outer JSON or the key is invalid.
        return new ArrayList();
    }


    /**
     * Gson fills the public fields by name through the implicit no-arg constructor. Fields absent
     * from the JSON keep their declared values.
     */
    public static class ListEntity implements Serializable {

        public String title;
        public String description;
        public String sid;

        /**
         * Time values are kept as raw strings, and no date parsing or validation happens here.
         */
        public String asktime;
        public String authorDesc;
        public String authorFace;
        public String authorName;
        public String authorTitle;
        public String beginTime;
        /**
         * The int counters stay 0 when their JSON key is missing or null. A non-numeric string
         * value makes Gson throw during parsing.
         */
        public int countDiscuss;
        public int countPraise;
        public String createtime;
        public String imgUrl;
        public String modifytime;
        public String endTime;
        public int aid;
        public int askCount;
        public int authorID;
        public int discussClosed;
        /**
         * The JSON key is the Java keyword "abstract", so the field gets another name and is
         * mapped back through SerializedName.
         */
        @SerializedName("abstract")
        public String abstractStr;
        public int orderID;
        public int interestCount;
        public String tag;
        /**
         * The initializers equal the int default, so both fields read 0 whenever the JSON omits
         * them.
         */
        public int quanerioType=0;
        public int isFollow=0;

        /**
         * The getters and setters below only read or write the matching public field, with no
         * checks or conversion.
         */
        public String getAbstractStr() {
            return abstractStr;
        }

        public int getAid() {
            return aid;
        }

        public int getAskCount() {
            return askCount;
        }

        public int getQuanerioType() {
            return quanerioType;
        }

        public String getAsktime() {
            return asktime;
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

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getDescription() {
            return description;
        }

        public int getDiscussClosed() {
            return discussClosed;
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

        public String getModifytime() {
            return modifytime;
        }

        public int getOrderID() {
            return orderID;
        }

        /**
         * The field it returns is declared further down but maps from "publishStatus" like the
         * others.
         */
        public int getPublishStatus() {
            return publishStatus;
        }

        public String getSid() {
            return sid;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public void setAbstractStr(String abstractStr) {
            this.abstractStr = abstractStr;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public void setAskCount(int askCount) {
            this.askCount = askCount;
        }

        public void setQuanerioType(int quanerioType) {
            this.quanerioType = quanerioType;
        }

        public void setAsktime(String asktime) {
            this.asktime = asktime;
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

        public void setCountDiscuss(int countDiscuss) {
            this.countDiscuss = countDiscuss;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDiscussClosed(int discussClosed) {
            this.discussClosed = discussClosed;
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

        public void setModifytime(String modifytime) {
            this.modifytime = modifytime;
        }

        public void setOrderID(int orderID) {
            this.orderID = orderID;
        }

        public void setPublishStatus(int publishStatus) {
            this.publishStatus = publishStatus;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Field order does not matter to Gson, which matches JSON keys by field name.
         */
        public int publishStatus;




        /**
         * This has no try, so a JSON string that is not an array of objects throws to the caller.
         */
        public static List<ListEntity> arrayListEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static ListEntity objectFromData(String str) {

            // Parses one entry from a whole JSON object string; an empty string yields null.
            return new Gson().fromJson(str, ListEntity.class);
        }


        /**
         * A missing key or invalid outer JSON is logged and yields null, while Gson errors on the
         * inner text still propagate.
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

        public static List<ListEntity> arrayListEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ListEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The fallback is an empty list, matching the other keyed list factories in this
            // document.
            return new ArrayList();
        }
    }
}
