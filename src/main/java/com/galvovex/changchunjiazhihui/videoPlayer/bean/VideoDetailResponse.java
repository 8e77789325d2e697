/*
 * Holds one parsed detail record (text fields, counters, picture strings, and nested lists of
 * related items, images, videos and ads plus one column object) as public Serializable fields,
 * most of which also have getters and setters. Static helpers turn JSON text into these objects.
 * The one-argument forms hand the whole string to Gson. The two-argument forms first open the
 * string with org.json, pull out the text under a given key, and pass that text to Gson. Each
 * nested static class repeats the same helper pattern for its own type, and every helper builds a
 * fresh Gson, so no parser state is shared between calls and they can be called in any order.
 */
package com.galvovex.changchunjiazhihui.videoPlayer.bean;

import com.alibaba.fastjson.JSON;
import com.galvovex.changchunjiazhihui.bean.AdvBean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public and also have accessors, so callers and Gson reach the same storage either
 * way; Gson binds fields by reflection, not through the setters. JSON keys that are absent leave
 * int fields at 0 and String, object and list fields null, so callers need null checks on lists
 * such as videos or related before iterating.
 */
public class VideoDetailResponse implements Serializable {

    public int bigPic;
    public String title;

    /**
     * abstract is a reserved word in Java, so the JSON key of that name is mapped onto abstractX
     * through Gson's SerializedName; removing the annotation would leave abstractX null after a
     * Gson parse.
     */
    @SerializedName("abstract")
    public String abstractX;
    public String pic1;
    public String content;



    public int countClick;
    public int articleType;
    public int columnID;
    public int linkID;
    public String liability;
    public String source;
    public String author;
    public String reporter;
    public String editor;
    public String keywords;
    public String tag;
    public int discussClosed;
    public int countShare;
    public String columnName;
    /**
     * The date format is a fastjson annotation that Gson ignores, so on the Gson path the field is
     * simply the text received; the annotation can only matter when objectFromData falls back to
     * fastjson.
     */
    @com.alibaba.fastjson.annotation.JSONField(format="yyyy-MM-dd HH:mm:ss")
    public String publishtime;


    public ColumnEntity column;
    public String isCopyright;
    public int countDiscuss;
    public int countPraise;
    public int fileID;
    public int version;
    public String pic2;
    public String pic3;
    public List<RelatedEntity> related;
    public List<ImagesEntity> images;
    /**
     * adv has no getter or setter in this class; Gson fills it through the public field, and
     * callers read it the same way.
     */
    public List<AdvBean> adv;
    public List<VideoEntity> videos;



    /**
     * The public no-argument constructor gives Gson and fastjson a way to create an empty instance
     * before they assign fields.
     */
    public VideoDetailResponse() {
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type at runtime despite erasure,
     * so Gson builds VideoDetailResponse elements rather than generic maps. Nothing is caught
     * here: malformed JSON or a top-level object instead of an array raises Gson's exception to
     * the caller.
     */
    public static List<VideoDetailResponse> arrayDetailResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<VideoDetailResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Tries Gson first and, on any exception, parses the same string again with fastjson; if
     * fastjson also fails, its exception reaches the caller. Which parser succeeded decides which
     * annotations took effect, for example Gson's SerializedName or fastjson's format on
     * publishtime.
     */
    public static VideoDetailResponse objectFromData(String str) {

        try{
            return new Gson().fromJson(str, VideoDetailResponse.class);
        }catch(Exception e){
            // Reached only after Gson threw; the input is parsed from scratch rather than from
            // anything Gson produced.
            return (VideoDetailResponse)JSON.parseObject(str, VideoDetailResponse.class);
        }
    }

    /**
     * The accessors below carry no logic beyond reading or writing their field, so a change to a
     * field's type has to be made in its getter and setter in step.
     */
    public String getAbstractX() {
        return abstractX;
    }

    public int getArticleType() {
        return articleType;
    }

    public String getAuthor() {
        return author;
    }

    public int getBigPic() {
        return bigPic;
    }

    public ColumnEntity getColumn() {
        return column;
    }

    public int getColumnID() {
        return columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getContent() {
        return content;
    }

    public int getCountClick() {
        return countClick;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public int getCountShare() {
        return countShare;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public String getEditor() {
        return editor;
    }

    public int getFileID() {
        return fileID;
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLiability() {
        return liability;
    }

    public int getLinkID() {
        return linkID;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public List<RelatedEntity> getRelated() {
        return related;
    }

    public String getReporter() {
        return reporter;
    }

    public String getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }

    public List<VideoEntity> getVideos() {
        return videos;
    }

    public String getpublishtime() {
        return publishtime;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBigPic(int bigPic) {
        this.bigPic = bigPic;
    }

    public void setColumn(ColumnEntity column) {
        this.column = column;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountClick(int countClick) {
        this.countClick = countClick;
    }

    public void setCountDiscuss(int countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public void setCountShare(int countShare) {
        this.countShare = countShare;
    }

    public void setDiscussClosed(int discussClosed) {
        this.discussClosed = discussClosed;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setFileID(int fileID) {
        this.fileID = fileID;
    }

    public void setImages(List<ImagesEntity> images) {
        this.images = images;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLiability(String liability) {
        this.liability = liability;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public void setRelated(List<RelatedEntity> related) {
        this.related = related;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVideos(List<VideoEntity> videos) {
        this.videos = videos;
    }

    public void setpublishtime(String publishtime) {
        this.publishtime = publishtime;
    }



    /**
     * Unwraps one level: org.json parses the outer string, getString fetches the value under key,
     * and Gson parses that text. A missing key or malformed outer text throws JSONException, which
     * is printed and becomes a null return. A Gson error in the inner text is not a JSONException
     * and propagates. Example: input {"data":"{\"title\":\"x\"}"} with key "data" yields an object
     * whose title is "x", while key "other" yields null.
     */
    public static VideoDetailResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), VideoDetailResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same unwrapping as the keyed objectFromData, but a JSONException ends in an empty ArrayList
     * instead of null. For example, input {"list":[]} with key "data" makes getString throw, and
     * the caller receives an empty list. A Gson error on the inner text still propagates.
     */
    public static List<VideoDetailResponse> arrayDetailResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<VideoDetailResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * One related-item entry, with the same parse helpers as the outer class. Its publishTime
     * carries the same fastjson-only format annotation, which Gson ignores.
     */
    public static class RelatedEntity implements Serializable {
        public String relUrl;
        public String pic1;
        public String pic2;
        public String pic3;
        public int columnID;
        public String source;
        public int articleType;
        public int relOrder;
        public int relId;
        public String title;
        @com.alibaba.fastjson.annotation.JSONField(format = "yyyy-MM-dd HH:mm:ss")
        public String publishTime;
        public String columnName;

        public RelatedEntity() {
        }

        /**
         * No exception handling: Gson errors reach the caller, and the TypeToken keeps
         * RelatedEntity as the element type.
         */
        public static List<RelatedEntity> arrayRelatedEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Any Gson exception yields null; unlike the outer class, there is no second attempt with
         * fastjson.
         */
        public static RelatedEntity objectFromData(String str) {

            try{
                return new Gson().fromJson(str, RelatedEntity.class);
            }catch(Exception e){
                return null;
            }
        }

        public int getArticleType() {
            return articleType;
        }

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public int getRelId() {
            return relId;
        }

        public int getRelOrder() {
            return relOrder;
        }

        public String getRelUrl() {
            return relUrl;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public String getpublishTime() {
            return publishTime;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public void setPic2(String pic2) {
            this.pic2 = pic2;
        }

        public void setPic3(String pic3) {
            this.pic3 = pic3;
        }

        public void setRelId(int relId) {
            this.relId = relId;
        }

        public void setRelOrder(int relOrder) {
            this.relOrder = relOrder;
        }

        public void setRelUrl(String relUrl) {
            this.relUrl = relUrl;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setpublishTime(String publishTime) {
            this.publishTime = publishTime;
        }



        public static VideoEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), VideoEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Keyed list form: a missing key or bad outer JSON gives an empty list after printing the
         * stack trace, while a Gson error on the inner text propagates.
         */
        public static List<RelatedEntity> arrayRelatedEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }
    }

    /**
     * One video attachment entry: an integer type code, URL strings and a summary, with the same
     * Gson-based parse helpers as its siblings.
     */
    public static class VideoEntity implements Serializable {
        public int attType;
        public String videoUrl;
        public String imageUrl;
        public String summary;

        public VideoEntity() {
        }

        /**
         * Gson exceptions are not caught here, so malformed input fails at the caller.
         */
        public static List<VideoEntity> arrayVideosEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<VideoEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Every parse failure collapses to null, so a null result cannot tell bad JSON apart from
         * a JSON null literal.
         */
        public static VideoEntity objectFromData(String str) {

            try{
                return new Gson().fromJson(str, VideoEntity.class);
            }catch(Exception e){
                return null;
            }
        }

        public int getAttType() {
            return attType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSummary() {
            return summary;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setAttType(int attType) {
            this.attType = attType;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }



        /**
         * Unwraps the value under key with org.json before Gson parses it. A JSONException, such
         * as a missing key, is printed and yields null, while a Gson syntax error propagates.
         */
        public static VideoEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), VideoEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Keyed list form: on a JSONException the caller gets a new empty list rather than null; a
         * Gson error on the inner text still propagates.
         */
        public static List<VideoEntity> arrayVideosEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<VideoEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }
    }

    /**
     * An image entry held only in public fields, with no accessors; Gson writes the fields
     * directly, so parsing works without setters.
     */
    public static class ImagesEntity implements Serializable {
        public String imageUrl;
        public int imageType;
        public int advID;
        public String advTitle;
        public String contentUrl;
        public String summary;
        public int attType;
        public String type;

        public ImagesEntity() {
        }

        /**
         * Uses a TypeToken for the element type and lets any Gson exception propagate.
         */
        public static List<ImagesEntity> arrayImagesEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ImagesEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Returns null on any exception, so callers must treat null as a failed or empty parse.
         */
        public static ImagesEntity objectFromData(String str) {

            try{
                return new Gson().fromJson(str, ImagesEntity.class);
            }catch(Exception e){
                return null;
            }
        }



        /**
         * Keyed form: a JSONException from the outer parse or a missing key is printed and turns
         * into null; Gson errors on the inner text are not caught.
         */
        public static ImagesEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ImagesEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Keyed list form returning an empty list on a JSONException, matching the other nested
         * list helpers.
         */
        public static List<ImagesEntity> arrayImagesEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ImagesEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }
    }

    /**
     * The single column object of a detail record. Gson fills it from the JSON member named
     * column, since no annotation renames that field.
     */
    public static class ColumnEntity  implements Serializable{
        public String columnStyle;
        public int topCount;
        public String channelType;
        public String linkUrl;
        public String imgUrl;
        public String description;
        public String columnName;
        public int columnID;

        public ColumnEntity() {
        }

        /**
         * No exception handling: malformed JSON or a non-array top level raises Gson's exception
         * to the caller.
         */
        public static List<ColumnEntity> arrayColumnEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ColumnEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Any exception becomes a null return, with no fallback parser.
         */
        public static ColumnEntity objectFromData(String str) {

            try{
                return new Gson().fromJson(str, ColumnEntity.class);
            }catch(Exception e){
                return null;
            }
        }

        /**
         * Plain accessors with no logic; they read and write the same public fields Gson binds.
         */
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

        public String getImgUrl() {
            return imgUrl;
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

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }



        /**
         * Keyed form: org.json extracts the text under key, and Gson parses it. A JSONException is
         * printed and yields null, while Gson errors on the inner text propagate.
         */
        public static ColumnEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ColumnEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Keyed list form: a JSONException gives a new empty list instead of null, so callers can
         * iterate the result on that path without a null check.
         */
        public static List<ColumnEntity> arrayColumnEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ColumnEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }
    }
}
