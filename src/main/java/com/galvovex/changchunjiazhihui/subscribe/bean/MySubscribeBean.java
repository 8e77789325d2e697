/*
 * Maps a Gson-parsed reply holding msg, success and a "sublist" array onto an envelope object and
 * a list of SublistBean entries. Gson matches JSON keys to the public fields by exact name. Each
 * entry adds latest-title and update-time text and an int subscription count to the column fields.
 * objectFromData fills the whole structure in one call; the array parsers expect a top-level JSON
 * array.
 */
package com.galvovex.changchunjiazhihui.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 订阅列表
 */
public class MySubscribeBean implements Serializable {

    public String msg;
    public boolean success;
    /**
     * The JSON key is "sublist" with a lowercase l, unlike the "subCols" keys in the sibling
     * replies. A reply that uses another key leaves this list null.
     */
    public List<SublistBean> sublist;

    /**
     * A separate class from MoreSubscribeBean.SublistBean despite the same simple name. Code that
     * imports both must qualify one of them.
     */
    public static class SublistBean implements Serializable {
        public String channelType;
        public String colInitSubCount;
        /**
         * An int here, while the sibling beans keep this count as a String. A JSON number or a
         * numeric string such as "7" parses, but any other text makes parsing throw
         * JsonSyntaxException.
         */
        public int colSubCount;
        public int columnID;
        public String columnName;
        public String columnStyle;
        public String description;
        public int flowID;
        public String fullColumn;
        public String imgUrl;
        public int isHide;
        public boolean isSubscribed;
        public String keyword;
        /**
         * Gson needs the JSON key spelled exactly "lastetArTitle". Correcting the field's spelling
         * would leave it null.
         */
        public String lastetArTitle;
        public String linkUrl;
        public int topCount;
        /**
         * Kept as raw text. Nothing here parses or checks a date format.
         */
        public String updateTime;

        /**
         * Needs a top-level JSON array. The TypeToken keeps the element type so the list holds
         * SublistBean objects rather than maps.
         */
        public static List<SublistBean> arraySublistBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<SublistBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static SublistBean objectFromData(String str) {

            return new Gson().fromJson(str, SublistBean.class);
        }

        public String getChannelType() {
            return channelType;
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public int getColSubCount() {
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

        public int getFlowID() {
            return flowID;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }

        /**
         * This and isSubscribed() below both read the same field, so they always return the same
         * value.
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

        public String getLastetArTitle() {
            return lastetArTitle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getTopCount() {
            return topCount;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public void setColSubCount(int colSubCount) {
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

        public void setFlowID(int flowID) {
            this.flowID = flowID;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        /**
         * This and setSubscribed below both write the one isSubscribed field. Whichever runs last
         * decides the value.
         */
        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setLastetArTitle(String lastetArTitle) {
            this.lastetArTitle = lastetArTitle;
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

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    public static List<MySubscribeBean> arrayMySubscribeBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<MySubscribeBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Null input returns null and malformed JSON throws JsonSyntaxException. A new Gson is created
     * on each call.
     */
    public static MySubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, MySubscribeBean.class);
    }

    public String getMsg() {
        return msg;
    }

    public List<SublistBean> getSublist() {
        return sublist;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSublist(List<SublistBean> sublist) {
        this.sublist = sublist;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
