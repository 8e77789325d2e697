/*
 * Holds one column of notices parsed from JSON by Gson: a header (ColumnBean) and the entries
 * under it (ListBean). Gson binds each JSON key to the public field of the same name, so field
 * names are the wire format. The static *FromData methods on the outer class and on each nested
 * class parse either a single JSON object or a JSON array, which lets callers parse whole columns,
 * just headers or just entries. The getters and setters only touch the fields Gson fills, and no
 * state is shared between instances or calls. All three types implement Serializable, so a parsed
 * column can go through Java serialization as one object graph.
 */
package com.galvovex.changchunjiazhihui.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level object of a column payload. The JSON keys "column" and "list" bind to the two fields
 * below by name.
 */
public class NoticeColumn implements Serializable {

    public ColumnBean column;
    /**
     * Gson fills this with an ArrayList of ListBean. It stays null, not empty, when the key is
     * absent or null, so check it before iterating.
     */
    public List<ListBean> list;

    /**
     * Expects a JSON array whose elements each have the shape of this class. A null input returns
     * null, and malformed JSON throws JsonSyntaxException.
     */
    public static List<NoticeColumn> arrayNoticeColumnFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type at runtime. Passing a
        // plain ArrayList class instead would make Gson build untyped maps, and the cast back to
        // NoticeColumn would fail on first use.
        Type listType = new TypeToken<ArrayList<NoticeColumn>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Parses one JSON object. Unknown keys are ignored, and absent keys leave fields at their
     * defaults: null for references, 0 for int.
     */
    public static NoticeColumn objectFromData(String str) {

        return new Gson().fromJson(str, NoticeColumn.class);
    }

    public ColumnBean getColumn() {
        return column;
    }

    public void setColumn(ColumnBean column) {
        this.column = column;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ColumnBean implements Serializable {

        /**
         * Declared as String, so Gson keeps the text as given and also accepts a bare JSON number,
         * storing its digits. Parse it before doing any arithmetic.
         */
        public String colInitSubCount;
        public String colSubCount;
        public String columnName;
        public String showColPubTime;
        public String showColRead;
        /**
         * Primitive int fields read as 0 when the key is missing, so a real 0 cannot be told apart
         * from an absent value.
         */
        public int noticeType;
        public int isHide;
        public String imgUrl;
        public int topCount;
        public String imgBigUrl;
        public String linkUrl;
        public String columnStyle;
        public String keyword;
        public int hasSubColumn;
        public String fullColumn;
        public int noticeCount;
        public int articleSize;
        /**
         * colSubRelID, colLifeBg and colSubType have no getter or setter. Gson still fills them,
         * and other code reads them through the public fields.
         */
        public int colSubRelID;
        public String description;
        public int columnID;
        public String channelType;
        public String colLifeBg;
        public int colSubType;
        /**
         * A String here but an int in ListBean. A non-numeric value under this key parses in a
         * header, but the same value in an entry makes parsing throw.
         */
        public String version;

        /**
         * Same TypeToken approach as the outer array parser, for a bare JSON array of column
         * headers without their entries.
         */
        public static List<ColumnBean> arrayColumnBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ColumnBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static ColumnBean objectFromData(String str) {

            return new Gson().fromJson(str, ColumnBean.class);
        }

        /**
         * These accessors only read and write the public fields. Gson reads and writes the fields
         * directly, so logic added here does not run during parsing.
         */
        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public String getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(String colSubCount) {
            this.colSubCount = colSubCount;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }

        public void setShowColPubTime(String showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(String showColRead) {
            this.showColRead = showColRead;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(int noticeType) {
            this.noticeType = noticeType;
        }

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public int getNoticeCount() {
            return noticeCount;
        }

        public void setNoticeCount(int noticeCount) {
            this.noticeCount = noticeCount;
        }

        public int getArticleSize() {
            return articleSize;
        }

        public void setArticleSize(int articleSize) {
            this.articleSize = articleSize;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }
    }

    /**
     * Element type of NoticeColumn.list. Gson fills it field by field, and the JSON key "abstract"
     * is the only one redirected to a different field name.
     */
    public static class ListBean implements Serializable {

        public int columnID;
        public int discussClosed;
        public String title;
        public String publishTime;
        public int countPraise;
        public String pic2;
        public int countShareClick;
        public String pic3;
        public int countClickInit;
        // "abstract" is a Java keyword, so the JSON key is mapped onto abstractX
        @SerializedName("abstract")
        public String abstractX;
        public String isCopyright;
        /**
         * Parsed as double, so a fractional JSON number keeps its fraction. The same value under
         * one of the int keys would throw JsonSyntaxException instead.
         */
        public double countRatio;
        public String realPublishTime;
        public int articleType;
        public int countShare;
        public int version;
        public int extGroupID;
        public int fileID;
        public int bigPic;
        public int position;
        public int countClick;
        public String pic1;
        public int linkID;
        public String 直播结束时间;
        public String 直播开始时间;
        public String contentUrl;
        public int countDiscuss;
        public String tag;
        public String startTime;
        /**
         * Times are kept as raw strings, and nothing here checks or parses their format. Comparing
         * or ordering them needs a parse first.
         */
        public String endTime;


        /**
         * Parses a bare JSON array of entries, for a list that arrives without its column header.
         * Null input returns null.
         */
        public static List<ListBean> arrayListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Parses one entry object. A quoted number under an int key such as fileID is still
         * accepted, but a non-numeric string there throws JsonSyntaxException.
         */
        public static ListBean objectFromData(String str) {

            return new Gson().fromJson(str, ListBean.class);
        }


        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public void setDiscussClosed(int discussClosed) {
            this.discussClosed = discussClosed;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public String getPic2() {
            return pic2;
        }

        public void setPic2(String pic2) {
            this.pic2 = pic2;
        }

        public int getCountShareClick() {
            return countShareClick;
        }

        public void setCountShareClick(int countShareClick) {
            this.countShareClick = countShareClick;
        }

        public String getPic3() {
            return pic3;
        }

        public void setPic3(String pic3) {
            this.pic3 = pic3;
        }

        public int getCountClickInit() {
            return countClickInit;
        }

        public void setCountClickInit(int countClickInit) {
            this.countClickInit = countClickInit;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public double getCountRatio() {
            return countRatio;
        }

        public void setCountRatio(double countRatio) {
            this.countRatio = countRatio;
        }

        public String getRealPublishTime() {
            return realPublishTime;
        }

        public void setRealPublishTime(String realPublishTime) {
            this.realPublishTime = realPublishTime;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public int getCountShare() {
            return countShare;
        }

        public void setCountShare(int countShare) {
            this.countShare = countShare;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getExtGroupID() {
            return extGroupID;
        }

        public void setExtGroupID(int extGroupID) {
            this.extGroupID = extGroupID;
        }

        public int getFileID() {
            return fileID;
        }

        public void setFileID(int fileID) {
            this.fileID = fileID;
        }

        public int getBigPic() {
            return bigPic;
        }

        public void setBigPic(int bigPic) {
            this.bigPic = bigPic;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getCountClick() {
            return countClick;
        }

        public void setCountClick(int countClick) {
            this.countClick = countClick;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public int getLinkID() {
            return linkID;
        }

        public void setLinkID(int linkID) {
            this.linkID = linkID;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public void setCountDiscuss(int countDiscuss) {
            this.countDiscuss = countDiscuss;
        }

        public String get直播结束时间() {
            return 直播结束时间;
        }

        public void set直播结束时间(String 直播结束时间) {
            this.直播结束时间 = 直播结束时间;
        }

        public String get直播开始时间() {
            return 直播开始时间;
        }

        public void set直播开始时间(String 直播开始时间) {
            this.直播开始时间 = 直播开始时间;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
