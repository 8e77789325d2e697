package com.galvovex.changchunjiazhihui.digital.epaper.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One paper on one date: its layouts (pages), each with its picture, size, articles and the tap
 * areas of those articles.
 */
public class EPaperLayoutResponse implements Serializable {
    public String date;
    public List<EpaperLayout> layouts;

    /**
     * Returns null when parsing fails.
     */
    public static EPaperLayoutResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, EPaperLayoutResponse.class);
        } catch (Exception localException) {
            return null;
        }
    }

    public static class EpaperLayout implements Serializable {
        public String name;
        public String picUrl;
        public String width;
        public String height;
        public List<EPaperPerResponse> list;
        public List<HotLayout> mapping;
    }

    /**
     * The tap area of one article: its corners as "x%,y%" of the page.
     */
    public static class HotLayout implements Serializable {
        public int articleID;
        public List<String> mapping;
    }
}
