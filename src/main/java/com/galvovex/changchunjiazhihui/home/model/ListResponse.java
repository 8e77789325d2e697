/*
 * Models a two-level article listing parsed by Gson. The top object carries a column, a version
 * number and a list of column groups. Each group pairs its own column with a list of article
 * records. Both factory methods swallow every exception and return null, so callers cannot tell
 * empty input apart from a parse failure.
 */
package com.galvovex.changchunjiazhihui.home.model;

import com.galvovex.changchunjiazhihui.bean.NewColumn;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable so the parsed tree can be passed whole. The nested ColumnList and
 * ListArticles types are Serializable too.
 */
public class ListResponse implements Serializable{
    public NewColumn column;
    /**
     * Declared long, so it accepts values above int range, unlike the int version field in
     * ListArticles.
     */
    public long version;
    /**
     * Each element carries its own column plus articles, giving the structure column, then groups,
     * then articles.
     */
    public ArrayList<ColumnList> list;

    /**
     * Any exception from Gson is caught, including malformed JSON and numbers that do not fit
     * their field. For example, an article whose "version" is 3000000000 exceeds int and makes the
     * whole call return null, not just that article.
     */
    public static ListResponse objectFromData(String str) {
        try{
            return new Gson().fromJson(str, ListResponse.class);
        }catch (Exception e){
        }
        return  null;
    }


    /**
     * Flat record of one article. Gson fills the public fields from matching JSON keys. The
     * getters and setters below only read and write those same fields, so either access path sees
     * the same values.
     */
    public  static class ListArticles implements Serializable{

        /**
         * "abstract" is a Java keyword and cannot be a field name, so the annotation maps that
         * JSON key onto abstractX.
         */
        @SerializedName("abstract")
        public String abstractX;
        /**
         * The int-typed fields through isTop keep the numbers as sent. Nothing in this class
         * interprets or range-checks them, and absent keys leave 0.
         */
        public int articleType;
        public int bigPic;
        public int columnID;
        public String contentUrl;
        public int countClick;
        public int countClickInit;
        public int countDiscuss;
        public int countPraise;
        public int countRatio;
        public int countShare;
        public int countShareClick;
        public int countWxLiteClick;
        public int discussClosed;
        public int extGroupID;
        public int fileID;
        public int isCopyright;
        public int isExclusive;
        public int isTop;
        public int linkID;
        /**
         * Three separate picture strings. Any of them may be null when the JSON omits it.
         */
        public String pic1;
        public String pic2;
        public String pic3;
        public int position;
        /**
         * Both times stay as the raw strings from the JSON. No date parsing happens in this class,
         * so format handling is left to whoever reads them.
         */
        public String publishTime;
        public String realPublishTime;
        public String source;
        public String tag;
        public String title;
        /**
         * An int here, unlike ListResponse.version, so it overflows into a Gson exception for
         * values above int range.
         */
        public int version;

        /**
         * Accessor pairs for the record's fields follow. Each only returns or assigns its field,
         * with no validation or copying.
         */
        public String getAbstractX() {
            return abstractX;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public int getBigPic() {
            return bigPic;
        }

        public void setBigPic(int bigPic) {
            this.bigPic = bigPic;
        }

        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public int getCountClick() {
            return countClick;
        }

        public void setCountClick(int countClick) {
            this.countClick = countClick;
        }

        public int getCountClickInit() {
            return countClickInit;
        }

        public void setCountClickInit(int countClickInit) {
            this.countClickInit = countClickInit;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public void setCountDiscuss(int countDiscuss) {
            this.countDiscuss = countDiscuss;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public int getCountRatio() {
            return countRatio;
        }

        public void setCountRatio(int countRatio) {
            this.countRatio = countRatio;
        }

        public int getCountShare() {
            return countShare;
        }

        public void setCountShare(int countShare) {
            this.countShare = countShare;
        }

        public int getCountShareClick() {
            return countShareClick;
        }

        public void setCountShareClick(int countShareClick) {
            this.countShareClick = countShareClick;
        }

        public int getCountWxLiteClick() {
            return countWxLiteClick;
        }

        public void setCountWxLiteClick(int countWxLiteClick) {
            this.countWxLiteClick = countWxLiteClick;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public void setDiscussClosed(int discussClosed) {
            this.discussClosed = discussClosed;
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

        public int getIsCopyright() {
            return isCopyright;
        }

        public void setIsCopyright(int isCopyright) {
            this.isCopyright = isCopyright;
        }

        public int getIsExclusive() {
            return isExclusive;
        }

        public void setIsExclusive(int isExclusive) {
            this.isExclusive = isExclusive;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public int getLinkID() {
            return linkID;
        }

        public void setLinkID(int linkID) {
            this.linkID = linkID;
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

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getRealPublishTime() {
            return realPublishTime;
        }

        public void setRealPublishTime(String realPublishTime) {
            this.realPublishTime = realPublishTime;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * One group within the listing. Its list field holds the articles, and it stays null when the
     * JSON omits "list".
     */
    public static class ColumnList implements Serializable{
        public NewColumn column;
        public ArrayList<ListArticles> list;
        /**
         * Same behaviour as the outer factory: any failure, including malformed text, returns null
         * with no logging.
         */
        public static ColumnList objectFromData(String str) {
            try{
                return new Gson().fromJson(str, ColumnList.class);
            }catch (Exception e){
            }

            return  null;
        }
    }
}
