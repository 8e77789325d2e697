package com.galvovex.changchunjiazhihui.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One sub-column of a special (topic) with its articles, as the special's "list" holds them.
 */
public class NewsSpecialDataResponse implements Serializable {

    public ColumnEntity column;
    public List<ListEntity> list;

    public static ArrayList<NewsSpecialDataResponse> arrayNewsSpecialDataResponseFromData(String str) {
        return new Gson().fromJson(str, new TypeToken<ArrayList<NewsSpecialDataResponse>>() {
        }.getType());
    }

    public ColumnEntity getColumn() {
        return column;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /** The sub-column. */
    public static class ColumnEntity implements Serializable {
        public int columnID;
        public String columnName;
        public int columnStyle;
        public String imgUrl;
        public String showColRead;
        public String showColPubTime;
        public boolean hasMore;

        public static ColumnEntity objectFromData(String str) {
            return new Gson().fromJson(str, ColumnEntity.class);
        }

        public String getColumnName() {
            return columnName;
        }
    }

    /** One article of the sub-column: each field that the server sends for it, as text (as the lists read them). */
    public static class ListEntity extends HashMap<String, String> {
    }
}
