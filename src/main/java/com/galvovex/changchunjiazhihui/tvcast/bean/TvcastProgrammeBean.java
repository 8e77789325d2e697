/*
 * Carries a programme entry and its list of clip entries between Android components as a Parcel,
 * and builds the same objects from JSON with Gson. Parceling works by position: each writeToParcel
 * writes fields in a fixed order, and the matching Parcel constructor reads them back in that same
 * order. The outer clip list is handed to SvaListBean through writeTypedList and
 * createTypedArrayList. Gson takes a separate path, filling the public fields by JSON key name
 * without calling the Parcel constructors, while the getters and setters only read and replace
 * fields.
 */
package com.galvovex.changchunjiazhihui.tvcast.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable form of a programme entry and its clip list. The same fields are also filled by Gson
 * from JSON through objectFromData and arrayTvcastProgrammeBeanFromData.
 */
public class TvcastProgrammeBean implements Parcelable {

    /**
     * Parcel order for the outer entry is fileId, publishTime, editor, articleType, status,
     * columnID, svaTime, svaList; a new field has to be inserted at the same position in both the
     * Parcel constructor and writeToParcel.
     */
    public int fileId;
    public String publishTime;
    public String editor;
    public int articleType;
    public String status;
    public int columnID;
    public String svaTime;
    /**
     * May be null when the JSON lacks the key; writeTypedList records null as a marker and
     * createTypedArrayList turns it back into null, so null survives a round trip.
     */
    public List<SvaListBean> svaList;

    /**
     * Reads values by position, so each read must match the type and index of the corresponding
     * write; a mismatch such as reading an int where a string was written shifts every later read
     * onto the wrong data.
     */
    public TvcastProgrammeBean(Parcel in) {
        fileId = in.readInt();
        publishTime = in.readString();
        editor = in.readString();
        articleType = in.readInt();
        status = in.readString();
        columnID = in.readInt();
        svaTime = in.readString();
        // Each element is rebuilt by SvaListBean.CREATOR, which calls the SvaListBean Parcel
        // constructor.
        svaList = in.createTypedArrayList(SvaListBean.CREATOR);
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling, so reading a
     * TvcastProgrammeBean from a Parcel or Intent extra depends on it; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<TvcastProgrammeBean> CREATOR = new Creator<TvcastProgrammeBean>() {
        @Override
        public TvcastProgrammeBean createFromParcel(Parcel in) {
            return new TvcastProgrammeBean(in);
        }

        @Override
        public TvcastProgrammeBean[] newArray(int size) {
            return new TvcastProgrammeBean[size];
        }
    };

    /**
     * A fresh Gson is built on every call; Gson returns null for null or empty input and throws
     * JsonSyntaxException for malformed JSON, while missing keys leave fields at 0 or null.
     */
    public static TvcastProgrammeBean objectFromData(String str) {

        return new Gson().fromJson(str, TvcastProgrammeBean.class);
    }

    public static ArrayList<TvcastProgrammeBean> arrayTvcastProgrammeBeanFromData(String str){

        // The anonymous TypeToken subclass keeps the element type ArrayList<TvcastProgrammeBean>
        // at runtime; with plain ArrayList.class, erasure would hide the element type and Gson
        // would fill the list with generic maps instead of beans.
        Type listType = new TypeToken<ArrayList<TvcastProgrammeBean>>(){}.getType();

        return  new Gson().fromJson(str,listType);
    }

    public int getArticleType() {
        return articleType;
    }

    public int getColumnID() {
        return columnID;
    }

    public String getEditor() {
        return editor;
    }

    public int getFileId() {
        return fileId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getStatus() {
        return status;
    }

    public List<SvaListBean> getSvaList() {
        return svaList;
    }

    public String getSvaTime() {
        return svaTime;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSvaList(List<SvaListBean> svaList) {
        this.svaList = svaList;
    }

    public void setSvaTime(String svaTime) {
        this.svaTime = svaTime;
    }

    /**
     * One clip entry, parceled by position like the outer class and nested inside it through
     * svaList.
     */
    public static class SvaListBean implements Parcelable{

        public int fileId;
        public int linkId;
        public String title;
        public String startTime;
        public int type;
        public String svaAddress;
        public String publishUrl;
        public String touchUrl;
        public String poster;
        public String author;
        public String createTime;

        /**
         * Public no-arg constructor, which Gson can use to create clips and callers can use before
         * setting fields.
         */
        public SvaListBean() {}

        /**
         * Reads eleven values in the order writeToParcel writes them: fileId, linkId, title,
         * startTime, type, svaAddress, publishUrl, touchUrl, poster, author, createTime.
         */
        public SvaListBean(Parcel in) {
            fileId = in.readInt();
            linkId = in.readInt();
            title = in.readString();
            startTime = in.readString();
            type = in.readInt();
            svaAddress = in.readString();
            publishUrl = in.readString();
            touchUrl = in.readString();
            poster = in.readString();
            author = in.readString();
            createTime = in.readString();
        }

        /**
         * Used both when unparceling a single clip and by the outer class's createTypedArrayList
         * when rebuilding the whole list.
         */
        public static final Creator<SvaListBean> CREATOR = new Creator<SvaListBean>() {
            @Override
            public SvaListBean createFromParcel(Parcel in) {
                return new SvaListBean(in);
            }

            @Override
            public SvaListBean[] newArray(int size) {
                return new SvaListBean[size];
            }
        };

        /**
         * Parses a JSON array of clips; it needs the TypeToken for the same reason as
         * arrayTvcastProgrammeBeanFromData.
         */
        public static ArrayList<SvaListBean> arrayTvcastListBeanFromData(String str){

            Type listType = new TypeToken<ArrayList<SvaListBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getAuthor() {
            return author;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getFileId() {
            return fileId;
        }

        public int getLinkId() {
            return linkId;
        }

        public String getPoster() {
            return poster;
        }

        public String getPublishUrl() {
            return publishUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getSvaAddress() {
            return svaAddress;
        }

        public String getTitle() {
            return title;
        }

        public String getTouchUrl() {
            return touchUrl;
        }

        public int getType() {
            return type;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFileId(int fileId) {
            this.fileId = fileId;
        }

        public void setLinkId(int linkId) {
            this.linkId = linkId;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setPublishUrl(String publishUrl) {
            this.publishUrl = publishUrl;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSvaAddress(String svaAddress) {
            this.svaAddress = svaAddress;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTouchUrl(String touchUrl) {
            this.touchUrl = touchUrl;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must mirror the Parcel constructor exactly; the order is listed there.
            dest.writeInt(getFileId());
            dest.writeInt(getLinkId());
            dest.writeString(getTitle());
            dest.writeString(getStartTime());
            dest.writeInt(getType());
            dest.writeString(getSvaAddress());
            dest.writeString(getPublishUrl());
            dest.writeString(getTouchUrl());
            dest.writeString(getPoster());
            dest.writeString(getAuthor());
            dest.writeString(getCreateTime());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes through the getters in the order the Parcel constructor reads, ending with the
        // clip list.
        dest.writeInt(getFileId());
        dest.writeString(getPublishTime());
        dest.writeString(getEditor());
        dest.writeInt(getArticleType());
        dest.writeString(getStatus());
        dest.writeInt(getColumnID());
        dest.writeString(getSvaTime());
        // must match createTypedArrayList in the Parcel constructor
        dest.writeTypedList(getSvaList());
    }
}
