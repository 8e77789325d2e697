/*
 * Models the JSON response for a list of subscribed columns: success, msg, a size value, and a
 * sublist in which each entry pairs one column with its articles. SublistBean declares its own
 * SubcolumnBean and SubArticallistBean, separate from DetailSubscribeBean's classes with the same
 * simple names. This column type adds fields such as updateTime and lastetArTitle. Gson fills the
 * public fields by reflection from matching JSON keys. Each class offers objectFromData plus an
 * array parser, and each call builds its own Gson.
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
 * When keys are absent, success stays false, msg and sublist stay null, and sublistSize stays 0.
 */
public class HomeSubscribeBean implements Serializable{

    /**
     * Parsed from its own key, separately from the sublist key, and has no accessor. Nothing here
     * checks that it equals sublist.size().
     */
    public int sublistSize;
    public boolean success;
    public String msg;

    /**
     * Each element pairs one column with its article list. The list is null when the key is
     * missing.
     */
    public List<SublistBean> sublist;

    /**
     * Parses a top-level JSON array of responses. The TypeToken keeps the element type through
     * erasure, so Gson builds HomeSubscribeBean objects instead of maps.
     */
    public static List<HomeSubscribeBean> arrayHomeSubscribeBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<HomeSubscribeBean>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Parses one response object. Malformed JSON throws JsonSyntaxException, and a null str
     * returns null.
     */
    public static HomeSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, HomeSubscribeBean.class);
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

    public List<SublistBean> getSublist() {
        return sublist;
    }

    public void setSublist(List<SublistBean> sublist) {
        this.sublist = sublist;
    }

    /**
     * Inside this class, the field types SubcolumnBean and SubArticallistBean resolve to the
     * classes nested here, not to DetailSubscribeBean's classes with the same names. Gson
     * therefore builds these shapes for each sublist entry.
     */
    public static class SublistBean implements Serializable{

        public SubcolumnBean subcolumn;

        /**
         * Gson gives an ArrayList in JSON order. The field is null when the entry has no
         * subArticallist key.
         */
        public List<SubArticallistBean> subArticallist;

        /**
         * Parses a bare JSON array of column/article pairs. A JSON object in that place throws
         * JsonSyntaxException.
         */
        public static List<SublistBean> arraySublistBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<SublistBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public static SublistBean objectFromData(String str) {

            return new Gson().fromJson(str, SublistBean.class);
        }

        public SubcolumnBean getSubcolumn() {
            return subcolumn;
        }

        public void setSubcolumn(SubcolumnBean subcolumn) {
            this.subcolumn = subcolumn;
        }

        public List<SubArticallistBean> getSubArticallist() {
            return subArticallist;
        }

        public void setSubArticallist(List<SubArticallistBean> subArticallist) {
            this.subArticallist = subArticallist;
        }

        /**
         * An article row that mostly matches DetailSubscribeBean.SubArticallistBean. Here position
         * is declared last, and startTime and endTime have no accessors. Gson matches fields by
         * key, not by declaration order, so reordering fields does not change parsing.
         */
        public static class SubArticallistBean implements Serializable{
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
             * A String with no accessor. A JSON boolean or number arrives as its text form.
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
             * abstract is a Java keyword, so the field is named abstractX, and this annotation
             * binds it to the JSON key abstract. Without the annotation, the field would stay
             * null.
             */
            @SerializedName("abstract")
            public String abstractX;
            public String tag;
            public int discussClosed;
            /**
             * Kept as raw text. No URL checking or parsing happens here.
             */
            public String contentUrl;
            /**
             * 投票开始时间
             */
            public String 投票开始时间;
            /**
             * 投票结束时间
             */
            public String 投票结束时间;
            /**
             * 提问开始时间
             */
            public String 提问开始时间;
            /**
             * 提问结束时间
             */
            public String 提问结束时间;
            /**
             * 活动开始时间
             */
            public String 活动开始时间;
            /**
             * 活动结束时间
             */
            public String 活动结束时间;
            /**
             * 直播开始时间
             */
            public String 直播开始时间;
            /**
             * 直播结束时间
             */
            public String 直播结束时间;
            /**
             * 活动报名表单
             */
            public String 活动报名表单;
            /**
             * startTime and endTime have no accessors and are read through the public fields.
             */
            public String startTime;
            public String endTime;
            /**
             * Filled from the JSON key position when present and 0 otherwise. setPosition lets
             * callers overwrite it after parsing.
             */
            public int position;

            /**
             * Parses a top-level JSON array of articles. For example, [{"columnID":7}] yields one
             * bean with columnID 7, every other int 0 and every String null.
             */
            public static List<SubArticallistBean> arraySubArticallistBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<SubArticallistBean>>(){}.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * Parses one article object. An int field that holds text or a boolean fails the whole
             * parse with JsonSyntaxException.
             */
            public static SubArticallistBean objectFromData(String str) {

                return new Gson().fromJson(str, SubArticallistBean.class);
            }

            public String getAbstractX() {
                return abstractX;
            }

            public void setAbstractX(String abstractX) {
                this.abstractX = abstractX;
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

            /**
             * Takes a boxed Double and unboxes it into the primitive field, so setCountRatio(null)
             * throws NullPointerException. The getter still returns a primitive double.
             */
            public void setCountRatio(Double countRatio) {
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

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }

        public static class SubcolumnBean implements Serializable{
            /**
             * 投票开始时间
             */
            public String 投票开始时间;
            /**
             * 投票结束时间
             */
            public String 投票结束时间;
            /**
             * 提问开始时间
             */
            public String 提问开始时间;
            /**
             * 提问结束时间
             */
            public String 提问结束时间;
            /**
             * 活动开始时间
             */
            public String 活动开始时间;
            /**
             * 活动结束时间
             */
            public String 活动结束时间;
            /**
             * 直播开始时间
             */
            public String 直播开始时间;
            /**
             * 直播结束时间
             */
            public String 直播结束时间;
            /**
             * 活动报名表单
             */
            public String 活动报名表单;
            /**
             * 音频时长(秒)
             */
            @SerializedName("音频时长(秒)")
            public String audioDuration;
            /**
             * Kept as raw text. Gson does no date parsing, so a numeric timestamp in the JSON
             * arrives as its digits.
             */
            public String updateTime;
            /**
             * 音频标题
             */
            public String 音频标题;
            /**
             * 音频文件
             */
            public String 音频文件;
            /**
             * Must be a JSON number within int range. A missing key leaves 0, which cannot be told
             * apart from a real id of 0.
             */
            public int columnID;
            public String channelType;
            public String imgUrl;
            public String imgBigUrl;
            public String columnName;
            public String description;
            public String columnStyle;
            public String linkUrl;
            /**
             * colInitSubCount is a String while colSubCount is an int. Only colSubCount must be a
             * JSON number that fits in an int.
             */
            public String colInitSubCount;
            /**
             * Gson fills this only from the JSON key spelled exactly lastetArTitle, so renaming
             * the field stops it from being filled.
             */
            public String lastetArTitle;
            public int colSubCount;
            public String fullColumn;
            public int flowID;
            public String keyword;
            public int topCount;
            /**
             * An int, not a boolean, so a JSON true or false here fails the parse. An absent key
             * means 0.
             */
            public int isHide;
            /**
             * Only the isIsSubscribed/setIsSubscribed pair exists here. The detail column also
             * offers isSubscribed/setSubscribed.
             */
            public boolean isSubscribed;
            /**
             * startTime and endTime have no accessors and are kept as the raw strings from the
             * JSON.
             */
            public String startTime;
            public String endTime;

            /**
             * Parses a top-level JSON array of columns. For example, [{"columnID":3,"isHide":1}]
             * gives one bean with columnID 3, isHide 1 and isSubscribed false.
             */
            public static List<SubcolumnBean> arraySubcolumnBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<SubcolumnBean>>(){}.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * Parses one column object. A null str returns null, and malformed JSON throws
             * JsonSyntaxException.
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

            public String getLastetArTitle() {
                return lastetArTitle;
            }

            public void setLastetArTitle(String lastetArTitle) {
                this.lastetArTitle = lastetArTitle;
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

            /**
             * Returns the raw updateTime text exactly as parsed. It is null when the key was
             * absent.
             */
            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }

    }
}
