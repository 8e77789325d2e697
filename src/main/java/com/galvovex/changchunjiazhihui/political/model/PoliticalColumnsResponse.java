package com.galvovex.changchunjiazhihui.political.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The settings of the political column: whether questions take comments, may be asked anonymously,
 * need the agreement ticked, and whether search and the type tabs show (each 1 for yes).
 */
public class PoliticalColumnsResponse implements Serializable {
    public int allowDiscuss;
    public int anonymous;
    public int agreement;
    public int search;

    public static PoliticalColumnsResponse politicalColumnsFromData(String str) {
        return new Gson().fromJson(str, PoliticalColumnsResponse.class);
    }

    public int getAllowDiscuss() {
        return allowDiscuss;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public int getAgreement() {
        return agreement;
    }

    public int getSearch() {
        return search;
    }
}
