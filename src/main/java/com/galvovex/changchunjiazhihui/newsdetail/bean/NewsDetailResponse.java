package com.galvovex.changchunjiazhihui.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * An article as the server sends it (Gson reads the keys under these field names, the audio ones
 * included).
 */
public class NewsDetailResponse implements Serializable {

    public int fileId;
    public int columnID;
    public String title;
    public String attAbstract;
    public String content;
    public String version;
    public String countDiscuss;
    public int countPraise;
    public int discussClosed;
    public String praiseAmount;
    public String praiseDescription;
    public String 音频文件;
    public String 音频标题;
    public List<ImagesBean> images;
    public List<Object> related;

    public static NewsDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public List<Object> getRelated() {
        return related;
    }

    /** A picture of the article with its caption (summary). */
    public static class ImagesBean implements Serializable {
        public String ref;
        public String imageUrl;
        public String summary;

        /** A picture of an album as the picture viewer shows it, numbered from 1. */
        public static class ImagearrayBean implements Serializable {
            public String ref;
            public String summary;
            public String title;
            public String type;
            public String imageUrl;
            public int index;

            public ImagearrayBean() {
            }

            public ImagearrayBean(String ref, String summary, String title, String type, String imageUrl, int index) {
                this.ref = ref;
                this.summary = summary;
                this.title = title;
                this.type = type;
                this.imageUrl = imageUrl;
                this.index = index;
            }
        }
    }
}
