/*
 * Gson bean for a column response: the column itself, its sub-columns, and each sub-column's own
 * children. objectFromData turns any parse failure into null. ColumnBean converts to and from
 * NewColumn by copying fields one by one. Everything is Serializable, so a response or a single
 * column can be put into a Bundle, as the TV page does.
 */
package com.galvovex.changchunjiazhihui.welcome.beans;

import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * A column with its sub-columns, each of which may hold its own (Gson reads the server's keys
 * under these field names).
 */
public class ColumnClassifyResponse implements Serializable {

    /**
     * Null when the response has no "column" key.
     */
    public ColumnBean column;
    /**
     * Null, not empty, when the key is absent.
     */
    public List<ColumnsBean> columns;

    public static ColumnClassifyResponse objectFromData(String str) {
        // Every exception is caught, so callers get null for malformed text just as for a null or
        // empty string.
        try {
            return new Gson().fromJson(str, ColumnClassifyResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public ColumnBean getColumn() {
        return column;
    }

    public List<ColumnsBean> getColumns() {
        return columns;
    }

    public static class ColumnBean implements Serializable {
        public int columnID;
        public String columnName;
        public String fullColumn;
        public String columnStyle;
        public String description;
        public String keyword;
        public String imgUrl;
        public String homePoster;
        public String liveAddress;
        public String liveBackground;
        public int hasSubColumn;
        public int topCount;
        public int isHide;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getDescription() {
            return description;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getHomePoster() {
            return homePoster;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public String getLiveBackground() {
            return liveBackground;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public int getTopCount() {
            return topCount;
        }

        public int getIsHide() {
            return isHide;
        }

        @Override
        public String toString() {
            // The id and name joined by a space. For example, 12 and "News" give "12 News".
            return columnID + " " + columnName;
        }

        /**
         * Copies ten fields. homePoster, liveAddress and liveBackground are not carried over. A
         * null bean throws NullPointerException.
         */
        public static NewColumn ColumnBean2NewColumn(ColumnBean bean) {
            NewColumn column = new NewColumn();
            column.columnID = bean.columnID;
            column.columnName = bean.columnName;
            column.fullColumn = bean.fullColumn;
            column.columnStyle = bean.columnStyle;
            column.description = bean.description;
            column.keyword = bean.keyword;
            column.imgUrl = bean.imgUrl;
            column.hasSubColumn = bean.hasSubColumn;
            column.topCount = bean.topCount;
            column.isHide = bean.isHide;
            return column;
        }

        /**
         * The reverse copy. The three live and poster fields stay null on the result.
         */
        public static ColumnBean NewColumn2ColumnBean(NewColumn column) {
            ColumnBean bean = new ColumnBean();
            bean.columnID = column.columnID;
            bean.columnName = column.columnName;
            bean.fullColumn = column.fullColumn;
            bean.columnStyle = column.columnStyle;
            bean.description = column.description;
            bean.keyword = column.keyword;
            bean.imgUrl = column.imgUrl;
            bean.hasSubColumn = column.hasSubColumn;
            bean.topCount = column.topCount;
            bean.isHide = column.isHide;
            return bean;
        }
    }

    /** A sub-column and the columns under it. */
    public static class ColumnsBean extends ColumnBean {
        /**
         * Elements are plain ColumnBean, which has no columns field, so Gson drops any deeper
         * level of nesting in the JSON.
         */
        public List<ColumnBean> columns;

        public List<ColumnBean> getColumns() {
            return columns;
        }

        public static NewColumn ColumnsBean2NewColumn(ColumnsBean bean) {
            // Uses the same copy as ColumnBean. This bean's own columns list is not carried into
            // the NewColumn.
            return ColumnBean2NewColumn(bean);
        }
    }
}
