/*
 * Maps a Gson-parsed reply holding msg, success and a "subCols" array onto an envelope and a list
 * of SubColsBean column entries. Gson fills the public fields by exact JSON key name and ignores
 * the getters and setters. objectFromData parses one reply object and fills everything beneath it.
 * The array parsers need a top-level JSON array.
 */
package com.galvovex.changchunjiazhihui.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchSubscribeBean implements Serializable {


    public String msg;
    public boolean success;
    /**
     * Read from the key "subCols". If the key is absent this is null, not an empty list, so
     * callers iterating it need a null check.
     */
    public List<SubColsBean> subCols;

    /**
     * The same field set as MoreSubscribeBean.SortSubColsBean.SubColsBean, but a distinct class,
     * so lists of one cannot be passed where the other is declared.
     */
    public static class SubColsBean implements Serializable {
        public String channelType;
        public String colInitSubCount;
        /**
         * The counts are Strings. Gson also accepts JSON numbers here, storing 8 as "8".
         */
        public String colSubCount;
        public int columnID;
        public String columnName;
        public String columnStyle;
        public String description;
        public String fullColumn;
        public int hasSubColumn;
        public String imgUrl;
        /**
         * An int flag, so a JSON boolean under "isHide" makes the whole parse fail.
         */
        public int isHide;
        public boolean isSubscribed;
        public String keyword;
        public String linkUrl;
        public int topCount;
        public String version;


        /**
         * The anonymous TypeToken preserves ArrayList<SubColsBean> so the elements are real
         * SubColsBean objects. Malformed JSON throws JsonSyntaxException.
         */
        public static List<SubColsBean> arraySubColsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<SubColsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static SubColsBean objectFromData(String str) {

            return new Gson().fromJson(str, SubColsBean.class);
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

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }
        /**
         * The only getter for the flag here. Unlike the other entry beans, this class has no
         * isSubscribed() or setSubscribed variant.
         */
        public boolean isIsSubscribed() {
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

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        /**
         * Writes the same field that Gson fills from the "isSubscribed" key.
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

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    public static List<SearchSubscribeBean> arraySearchSubscribeBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<SearchSubscribeBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Parses a single reply object. For example, {"success":false} gives success false, with msg
     * and subCols null.
     */
    public static SearchSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, SearchSubscribeBean.class);
    }


    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list reference, not a copy, so changes to it affect this reply.
     */
    public List<SubColsBean> getSubCols() {
        return subCols;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Keeps the caller's list object itself. Later changes to that list show through getSubCols.
     */
    public void setSubCols(List<SubColsBean> subCols) {
        this.subCols = subCols;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
