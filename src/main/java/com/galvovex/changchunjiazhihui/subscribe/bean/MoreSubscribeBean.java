/*
 * Turns a Gson-parsed JSON reply into a tree of plain objects: a top-level envelope (msg,
 * success), a flat subCols list of SublistBean, and a sortSubCols list of groups that each pair a
 * SortSubColumBean header with its own list of SubColsBean children. Every class has static
 * parsers that build a fresh Gson and map JSON keys onto public fields by exact field name; the
 * getters and setters play no part in parsing. One objectFromData call on the top class fills the
 * whole tree, because Gson recurses through the declared field types. The classes hold no shared
 * state, and no call order is required.
 */
package com.galvovex.changchunjiazhihui.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 更多订阅页面-订阅列表
 */
public class MoreSubscribeBean implements Serializable {


    /**
     * msg and success sit beside the payload lists. A key missing from the JSON leaves msg null
     * and success false, because nothing here sets a default.
     */
    public String msg;
    public boolean success;
    /**
     * Each group keeps its header and its children together, so removing an element from this list
     * drops both at once.
     */
    public List<SortSubColsBean> sortSubCols;
    /**
     * The JSON key "subCols" appears at two levels with different element classes: here it maps to
     * SublistBean, while inside a group it maps to SubColsBean. Changing either declared type
     * changes how Gson reads that level.
     */
    public List<SublistBean> subCols;

    /**
     * Flat list entry. Unlike SubColsBean it carries flowID and has no hasSubColumn or version, so
     * JSON keys with those names are ignored here.
     */
    public static class SublistBean implements Serializable {
        public String channelType;
        /**
         * The counts are kept as Strings. Gson's string reader also accepts a JSON number, so 12
         * is stored as "12", and arithmetic needs an explicit parse first.
         */
        public String colInitSubCount;
        public String colSubCount;
        /**
         * A quoted numeric value such as "5" still parses into this int. Non-numeric text makes
         * the whole fromJson call throw JsonSyntaxException.
         */
        public int columnID;
        public String columnName;
        public String columnStyle;
        public String description;
        public int flowID;
        public String fullColumn;
        public String imgUrl;
        /**
         * Declared as an int, not a boolean, so a JSON true or false here makes parsing fail.
         */
        public int isHide;
        /**
         * Gson matches on the field name, so the JSON key must be exactly "isSubscribed". Renaming
         * the field breaks the mapping, while renaming its getter does not.
         */
        public boolean isSubscribed;
        public String keyword;
        public String linkUrl;
        public int topCount;

        /**
         * Expects a top-level JSON array. A top-level object makes Gson throw instead of returning
         * a one-element list.
         */
        public static List<SublistBean> arraySublistBeanFromData(String str) {

            // The anonymous TypeToken subclass keeps ArrayList<SublistBean> visible at runtime.
            // Passing a raw List type would fill the list with generic maps and fail later with a
            // ClassCastException.
            Type listType = new TypeToken<ArrayList<SublistBean>>() {
            }.getType();

            // A new Gson is built on every call. A null string yields null, and malformed JSON
            // throws JsonSyntaxException.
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
         * The getter name is derived from the field name, which already starts with "is". Gson
         * ignores it.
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
         * The parameter is named isIsSubscribed but writes the same single field that Gson fills.
         */
        public void setIsSubscribed(boolean isIsSubscribed) {
            this.isSubscribed = isIsSubscribed;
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
    }

    /**
     * One group: a header object plus the children listed under it. Both come from the same JSON
     * object, under the keys "sortSubColum" and "subCols".
     */
    public static class SortSubColsBean implements Serializable {
        /**
         * Null when the group's JSON has no "sortSubColum" key. Callers that read header fields
         * need a null check.
         */
        public SortSubColumBean sortSubColum;
        public List<SubColsBean> subCols;

        /**
         * Group header. It has no subscription counts and no isSubscribed flag, so subscription
         * state lives only on the children.
         */
        public static class SortSubColumBean implements Serializable {
            public String channelType;
            public int columnID;
            public String columnName;
            public String columnStyle;
            public String description;
            public String fullColumn;
            /**
             * An int flag, not a boolean. Nothing in these classes compares it with the size of
             * the group's subCols list.
             */
            public int hasSubColumn;
            public String imgUrl;
            public int isHide;
            public String keyword;
            public String linkUrl;
            public int topCount;
            /**
             * Stored as text. A numeric JSON version such as 3 becomes "3".
             */
            public String version;

            public static List<SortSubColumBean> arraySortSubColumBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<SortSubColumBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static SortSubColumBean objectFromData(String str) {

                return new Gson().fromJson(str, SortSubColumBean.class);
            }

            public String getChannelType() {
                return channelType;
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

        /**
         * Child entry inside a group. It has the same fields as SearchSubscribeBean.SubColsBean
         * but is a separate class, so the two cannot be assigned to each other.
         */
        public static class SubColsBean implements Serializable {
            public String channelType;
            public String colInitSubCount;
            public String colSubCount;
            public int columnID;
            public String columnName;
            public String columnStyle;
            public String description;
            public String fullColumn;
            /**
             * Unlike the flat SublistBean, a child also carries hasSubColumn and version, and has
             * no flowID.
             */
            public int hasSubColumn;
            public String imgUrl;
            public int isHide;
            public boolean isSubscribed;
            public String keyword;
            public String linkUrl;
            public int topCount;
            public String version;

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

            public void setIsSubscribed(boolean isIsSubscribed) {
                this.isSubscribed = isIsSubscribed;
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

        /**
         * Parses an array of whole groups in one pass, filling each header and child list through
         * their declared field types.
         */
        public static List<SortSubColsBean> arraySortSubColsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<SortSubColsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static SortSubColsBean objectFromData(String str) {

            return new Gson().fromJson(str, SortSubColsBean.class);
        }

        /**
         * Returns the stored reference, so changes made through it alter this group.
         */
        public SortSubColumBean getSortSubColum() {
            return sortSubColum;
        }

        /**
         * Returns the live list object held by the group, not a copy. Adding to it changes what
         * later readers of this group see.
         */
        public List<SubColsBean> getSubCols() {
            return subCols;
        }

        public void setSortSubColum(SortSubColumBean sortSubColum) {
            this.sortSubColum = sortSubColum;
        }

        public void setSubCols(List<SubColsBean> subCols) {
            this.subCols = subCols;
        }
    }

    /**
     * For a top-level JSON array of complete replies. A single reply object needs objectFromData
     * instead.
     */
    public static List<MoreSubscribeBean> arrayMoreSubscribeBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<MoreSubscribeBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Fills the whole tree in one call. For example, {"success":true,"subCols":[{"columnID":5}]}
     * gives success true, msg null, sortSubCols null, and one SublistBean with columnID 5 and
     * isSubscribed false.
     */
    public static MoreSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, MoreSubscribeBean.class);
    }


    public String getMsg() {
        return msg;
    }

    public List<SortSubColsBean> getSortSubCols() {
        return sortSubCols;
    }

    /**
     * Same method name as the group-level getSubCols, but it returns SublistBean elements rather
     * than SubColsBean.
     */
    public List<SublistBean> getSubCols() {
        return subCols;
    }

    /**
     * Only reads the parsed flag. A false value does not clear or validate the lists.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the caller's list reference directly. Later changes to that list show up here.
     */
    public void setSortSubCols(List<SortSubColsBean> sortSubCols) {
        this.sortSubCols = sortSubCols;
    }

    public void setSubCols(List<SublistBean> subCols) {
        this.subCols = subCols;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
