package com.galvovex.changchunjiazhihui.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * An article's summary (getArticle): where its full text lies (contentUrl) and what the detail
 * screen shows before it.
 */
public class NewsSimpleDetail implements Serializable {

    public int fileID;
    public int columnID;
    public String title;
    public String pic1;
    public int countPraise;
    public String contentUrl;

    public static NewsSimpleDetail objectFromData(String str) {
        return new Gson().fromJson(str, NewsSimpleDetail.class);
    }
}
