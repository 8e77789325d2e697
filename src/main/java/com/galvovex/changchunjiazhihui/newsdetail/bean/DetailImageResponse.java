/*
 * Holds one article detail as delivered in JSON: text fields, column data, image and related
 * lists, and share and publishing details, built with Gson through four static factories. Single
 * objects come from the whole string or from the value under a key of an outer JSON object, and
 * lists likewise. The factories differ in failure handling: the one-argument object factory
 * swallows every exception and returns null, the keyed ones catch only JSONException and return
 * null or an empty list, and the one-argument list factory lets all errors through.
 */
package com.galvovex.changchunjiazhihui.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailImageResponse implements Serializable {

    /**
     * Numeric JSON fields map onto these ints by name; any absent one stays 0.
     */
    public int articleType;
    public String attAbstract;
    public String author;
    public String collaborator;
    public String columnDescription;
    public int columnID;
    public String columnIcon;
    public String columnName;
    public String content;
    public int discussClosed;
    public String editor;
    public int fileId;
    public String imageUrl;
    public String isCopyright;
    /**
     * Kept as the raw string sent; nothing here parses it as a date.
     */
    public String publishtime;
    public String shareUrl;
    public String source;
    public String subtitle;
    public String title;
    public long version;
    /**
     * Declared as Object, so Gson fills elements with its generic forms, such as maps for objects,
     * and strings or doubles for primitives.
     */
    public List<Object> images;
    /**
     * The wildcard gives Gson no element type, so elements come back in the same generic forms as
     * images.
     */
    public List<?> related;
    /**
     * Null when the JSON has no widgets key; otherwise an instance of the empty nested class
     * below.
     */
    public DetailImageResponse.Widgets widgets;
    public static List<DetailImageResponse> arrayDetailImageResponseFromData(String str) {

        // The TypeToken subclass carries the generic list type so items become DetailImageResponse
        // objects.
        Type listType = new TypeToken<ArrayList<DetailImageResponse>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public static DetailImageResponse objectFromData(String str) {

        try {
            // Malformed JSON is swallowed here and turned into null, so callers need a null check.
            return new Gson().fromJson(str, DetailImageResponse.class);
        }catch (Exception e){
        }
        return null;
    }

    public static DetailImageResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // Only JSONException from the outer parse or a missing key is caught; a Gson failure
            // on the inner value still propagates.
            return new Gson().fromJson(jsonObject.getString(key), DetailImageResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<DetailImageResponse> arrayDetailImageResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<DetailImageResponse>>(){}.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty list rather than null on JSON errors, so callers can iterate the result
        // directly.
        return new ArrayList();
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getAttAbstract() {
        return attAbstract;
    }

    public void setAttAbstract(String attAbstract) {
        this.attAbstract = attAbstract;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCollaborator() {
        return collaborator;
    }

    public void setCollaborator(String collaborator) {
        this.collaborator = collaborator;
    }

    public String getColumnDescription() {
        return columnDescription;
    }

    public void setColumnDescription(String columnDescription) {
        this.columnDescription = columnDescription;
    }

    public int getColumnID() {
        return columnID;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public String getColumnIcon() {
        return columnIcon;
    }

    public void setColumnIcon(String columnIcon) {
        this.columnIcon = columnIcon;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public void setDiscussClosed(int discussClosed) {
        this.discussClosed = discussClosed;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public List<Object> getImages() {
        return images;
    }

    public void setImages(List<Object> images) {
        this.images = images;
    }

    public List<?> getRelated() {
        return related;
    }

    public void setRelated(List<?> related) {
        this.related = related;
    }

    public DetailImageResponse.Widgets getWidgets() {
        return widgets;
    }

    public void setWidgets(DetailImageResponse.Widgets widgets) {
        this.widgets = widgets;
    }
    /**
     * With no fields, any content under widgets is dropped during parsing, leaving only the fact
     * that the key was present and not null.
     */
    public static class Widgets {

    }
}
