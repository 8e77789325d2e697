/*
 * Reads a question's two counts from a JSON object with Gson; a count missing from the answer
 * stays 0.
 */
package com.galvovex.changchunjiazhihui.political.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The praise and comment counts of one political question.
 */
public class PoliticalStatResponse implements Serializable {
    public int countPraise;
    public int countDiscuss;

    /**
     * An empty string gives null instead of an object with zero counts.
     */
    public static PoliticalStatResponse PoliticalStatFromData(String str) {
        return new Gson().fromJson(str, PoliticalStatResponse.class);
    }

    public int getCountPraise() {
        return countPraise;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }
}
