/*
 * Holds the parsed JSON response for one subscription column's detail: a success flag, a message,
 * one column description and the list of that column's articles. Gson fills the public fields by
 * reflection, matching each JSON key to a field name or to an @SerializedName value, so the
 * getters and setters take no part in parsing. Each class has two static entry points:
 * objectFromData for a JSON object, and an array...FromData variant for a top-level JSON array.
 * Each call builds its own Gson instance. Every class implements Serializable, so a whole parsed
 * tree can go through Java serialization.
 */
package com.galvovex.changchunjiazhihui.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level response. When a key is missing from the payload, its field keeps its default (null,
 * false or 0). Gson ignores JSON keys that have no matching field.
 */
public class DetailSubscribeBean implements Serializable{

    /**
     * Resolves to DetailSubscribeBean.SubcolumnBean. This is a different class from the column
     * type nested in HomeSubscribeBean, even though both have the same simple name.
     */
    public SubcolumnBean subcolumn;
    /**
     * False both when the JSON says false and when the key is absent, so the two cases cannot be
     * told apart after parsing.
     */
    public boolean success;
    public String msg;

    /**
     * Gson fills this declared List with an ArrayList of SubArticallistBean, in JSON order. It
     * stays null when the key is absent or its value is JSON null.
     */
    public List<SubArticallistBean> subArticallist;

    /**
     * Parses a top-level JSON array of responses. The anonymous TypeToken subclass captures
     * ArrayList<DetailSubscribeBean> at runtime, which a class literal cannot do because generics
     * are erased. Without it, Gson would build generic maps instead of beans. A JSON object where
     * the array should be makes fromJson throw JsonSyntaxException, and a null str returns null.
     */
    public static List<DetailSubscribeBean> arrayDetailSubscribeBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<DetailSubscribeBean>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Parses one JSON object into a response. Malformed JSON throws JsonSyntaxException. A new
     * Gson is created on every call, so no parser state is shared between callers.
     */
    public static DetailSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, DetailSubscribeBean.class);
    }

    public SubcolumnBean getSubcolumn() {
        return subcolumn;
    }

    public void setSubcolumn(SubcolumnBean subcolumn) {
        this.subcolumn = subcolumn;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<SubArticallistBean> getSubArticallist() {
        return subArticallist;
    }

    public void setSubArticallist(List<SubArticallistBean> subArticallist) {
        this.subArticallist = subArticallist;
    }

    /**
     * Describes one column. Some count-like values are Strings (colInitSubCount, showColRead),
     * while colSubCount is an int. Gson turns a JSON number or boolean into text for a String
     * field. An int field given non-numeric text fails the whole parse.
     */
    public static class SubcolumnBean implements Serializable{

        public int columnID;
        public String channelType;
        public String imgUrl;
        public String imgBigUrl;
        public String columnName;
        public String description;
        public String columnStyle;
        public String linkUrl;
        /**
         * showColRead and showColPubTime have no accessors and can only be reached through the
         * public fields.
         */
        public String showColRead;
        public String colInitSubCount;
        /**
         * Read as a JSON number. A value outside int range fails with JsonSyntaxException rather
         * than wrapping around.
         */
        public int colSubCount;
        public String showColPubTime;
        public String fullColumn;
        public int flowID;
        public String keyword;
        public int topCount;
        public int isHide;
        /**
         * Backs two accessor pairs, isIsSubscribed/setIsSubscribed and isSubscribed/setSubscribed,
         * which all read and write this one field. A value written through either pair is
         * therefore seen by both getters. Gson fills it from the JSON key isSubscribed by field
         * name, not through any accessor.
         */
        public boolean isSubscribed;

        /**
         * Uses the same TypeToken pattern as the outer class, for a bare JSON array of columns.
         */
        public static List<SubcolumnBean> arraySubcolumnBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<SubcolumnBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Parses a single column object. A null str returns null instead of an empty bean.
         */
        public static SubcolumnBean objectFromData(String str) {

            return new Gson().fromJson(str, SubcolumnBean.class);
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

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public int getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(int colSubCount) {
            this.colSubCount = colSubCount;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public int getFlowID() {
            return flowID;
        }

        public void setFlowID(int flowID) {
            this.flowID = flowID;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public boolean isSubscribed() {
            return isSubscribed;
        }

        public void setSubscribed(boolean subscribed) {
            isSubscribed = subscribed;
        }
    }

    /**
     * One article in the column's list. Counters are ints that stay 0 when absent. countRatio is a
     * double, so fractional JSON numbers fit. Time fields are kept as raw strings, with no date
     * parsing here.
     */
    public static class SubArticallistBean implements Serializable{
        public int position;
        public int columnID;
        public int version;
        public String title;
        public String pic1;
        public String pic2;
        public String pic3;
        public int bigPic;
        public int articleType;
        public int linkID;
        public int fileID;
        public int extGroupID;
        public int countClickInit;
        public int countClick;
        public int countShareClick;
        public int countShare;
        public int countPraise;
        public int countDiscuss;
        public double countRatio;
        public String realPublishTime;
        /**
         * A String with no accessor, so JSON true or 1 arrives as the text "true" or "1".
         */
        public String isCopyright;
        public String publishTime;
        /**
         * 音频时长(秒)
         */
        @SerializedName("音频时长(秒)")
        public String audioDuration;
        /**
         * 音频标题
         */
        public String 音频标题;
        /**
         * 音频文件
         */
        public String 音频文件;
        /**
         * abstract is a reserved word in Java, so the field is named abstractX and this annotation
         * maps it to the JSON key abstract. For example, {"abstract":"x"} sets abstractX to "x".
         * Without the annotation, Gson would look for a key named abstractX and leave the field
         * null.
         */
        @SerializedName("abstract")
        public String abstractX;
        public String tag;
        public int discussClosed;
        public String contentUrl;
        public String 投票开始时间;
        public String 投票结束时间;
        public String 提问开始时间;
        public String 提问结束时间;
        public String 活动开始时间;
        public String 活动结束时间;
        public String 直播开始时间;
        public String 直播结束时间;
        public String 活动报名表单;
        /**
         * startTime and endTime come from their own keys, separate from the Chinese-named time
         * fields above. Gson fills each field independently.
         */
        public String startTime;
        public String endTime;

        /**
         * Parses a top-level JSON array of articles. For example, [{"columnID":5,"title":"t"}]
         * gives one bean with columnID 5, title "t", every other int 0 and the remaining strings
         * null.
         */
        public static List<SubArticallistBean> arraySubArticallistBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<SubArticallistBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Parses one article object. An int field given a value that is not a number throws
         * JsonSyntaxException for the whole object.
         */
        public static SubArticallistBean objectFromData(String str) {

            return new Gson().fromJson(str, SubArticallistBean.class);
        }

        /**
         * Accessor for the field that Gson fills from the JSON key abstract.
         */
        public String getAbstractX() {
            return abstractX;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        /**
         * position is filled from the JSON key position when present and is 0 otherwise.
         * setPosition lets callers overwrite it after parsing.
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public void setPic2(String pic2) {
            this.pic2 = pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public void setPic3(String pic3) {
            this.pic3 = pic3;
        }

        public int getBigPic() {
            return bigPic;
        }

        public void setBigPic(int bigPic) {
            this.bigPic = bigPic;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public int getLinkID() {
            return linkID;
        }

        public void setLinkID(int linkID) {
            this.linkID = linkID;
        }

        public int getFileID() {
            return fileID;
        }

        public void setFileID(int fileID) {
            this.fileID = fileID;
        }

        public int getExtGroupID() {
            return extGroupID;
        }

        public void setExtGroupID(int extGroupID) {
            this.extGroupID = extGroupID;
        }

        public int getCountClickInit() {
            return countClickInit;
        }

        public void setCountClickInit(int countClickInit) {
            this.countClickInit = countClickInit;
        }

        public int getCountClick() {
            return countClick;
        }

        public void setCountClick(int countClick) {
            this.countClick = countClick;
        }

        public int getCountShareClick() {
            return countShareClick;
        }

        public void setCountShareClick(int countShareClick) {
            this.countShareClick = countShareClick;
        }

        public int getCountShare() {
            return countShare;
        }

        public void setCountShare(int countShare) {
            this.countShare = countShare;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public void setCountDiscuss(int countDiscuss) {
            this.countDiscuss = countDiscuss;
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

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public void setDiscussClosed(int discussClosed) {
            this.discussClosed = discussClosed;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
