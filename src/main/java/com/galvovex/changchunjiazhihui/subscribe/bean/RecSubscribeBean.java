/*
 * Maps a Gson-parsed reply holding msg, success and a "recSubCols" array onto an envelope and a
 * list of RecSubColsBean column entries. Gson fills the public fields by exact JSON key name,
 * ignoring the accessors. Each entry carries a second image URL, imgBigUrl, and both naming styles
 * of subscription getter and setter, which all touch one field. objectFromData parses a single
 * reply; the array parsers need a top-level JSON array.
 */
package com.galvovex.changchunjiazhihui.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecSubscribeBean implements Serializable {


    public String msg;
    public boolean success;
    /**
     * Read from the key "recSubCols". A missing key leaves this null rather than empty.
     */
    public List<RecSubColsBean> recSubCols;


    /**
     * Column entry with the same fields as SearchSubscribeBean.SubColsBean plus imgBigUrl. It is
     * still a separate class and not assignable to that one.
     */
    public static class RecSubColsBean implements Serializable {
        public String channelType;
        public String colInitSubCount;
        /**
         * Kept as a String. A JSON number here is stored as its decimal text, such as 40 becoming
         * "40".
         */
        public String colSubCount;
        public int columnID;
        public String columnName;
        public String columnStyle;
        public String description;
        public String fullColumn;
        public int hasSubColumn;
        /**
         * Filled only from the key "imgBigUrl". If the key is absent this stays null, with no
         * fallback to imgUrl in this class.
         */
        public String imgBigUrl;
        public String imgUrl;
        public int isHide;
        /**
         * Gson reads the key "isSubscribed" straight into this field. A missing key gives false.
         */
        public boolean isSubscribed;
        public String keyword;
        public String linkUrl;
        public int topCount;
        public String version;

        /**
         * The TypeToken subclass keeps RecSubColsBean as the element type at runtime. Without it
         * Gson would produce generic map elements.
         */
        public static List<RecSubColsBean> arrayRecSubColsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<RecSubColsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static RecSubColsBean objectFromData(String str) {

            return new Gson().fromJson(str, RecSubColsBean.class);
        }

        public String getChannelType() {
            return channelType;
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public String getColSubCount() {
            return colSubCount;
        }

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getDescription() {
            return description;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }

        /**
         * Reads the same field as isSubscribed() below, so both getters always agree.
         */
        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public boolean isSubscribed() {
            return isSubscribed;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getTopCount() {
            return topCount;
        }

        public String getVersion() {
            return version;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public void setColSubCount(String colSubCount) {
            this.colSubCount = colSubCount;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        /**
         * This and setSubscribed below write the same field. The later call overrides the earlier
         * one.
         */
        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setSubscribed(boolean subscribed) {
            isSubscribed = subscribed;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Needs a top-level JSON array of whole replies. A single object throws JsonSyntaxException.
     */
    public static List<RecSubscribeBean> arrayRecSubscribeBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<RecSubscribeBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * One call fills the envelope and every RecSubColsBean. Null input gives null, and a new Gson
     * is made each time.
     */
    public static RecSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, RecSubscribeBean.class);
    }


    public String getMsg() {
        return msg;
    }

    /**
     * Returns the live list reference, so changes to it change this reply.
     */
    public List<RecSubColsBean> getRecSubCols() {
        return recSubCols;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRecSubCols(List<RecSubColsBean> recSubCols) {
        this.recSubCols = recSubCols;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
