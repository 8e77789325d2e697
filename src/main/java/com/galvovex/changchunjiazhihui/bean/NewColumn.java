package com.galvovex.changchunjiazhihui.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A column as the server sends it (Gson reads the keys under these field names).
 */
public class NewColumn implements Serializable {

    public int columnID;
    public String columnName;
    public String fullColumn;
    public String columnStyle;
    public String description;
    public String keyword;
    public String imgUrl;
    public String imgUrlUncheck;
    public String linkUrl;
    public String channelType;
    public String version;
    public int hasSubColumn;
    public int topCount;
    public int isHide;
    public int defaultShow;
    public int fixedPosition;
    public int defaultSwitchPostion;
    public int colSubType;
    public int colSubRelID;
    public int linkAppType;
    public String linkappAndroidpkg;
    public String linkmpUserName;
    public String linkmpPath;
    public String showColRead;
    public String showColPubTime;
    /** "2" for the column drawn as the raised publish tab of the bottom bar. */
    public String colNaviType;

    public static NewColumn objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewColumn.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getColumnName() {
        return columnName;
    }

    public int getColSubRelID() {
        return colSubRelID;
    }
}
