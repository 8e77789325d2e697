/*
 * Turns a JSON array of questions into PoliticalListchildBean objects, the same parse as the
 * search one.
 */
package com.galvovex.changchunjiazhihui.political.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The "list" of a political list answer.
 */
public class PoliticalListResponse {

    /**
     * An empty string gives null, not an empty list.
     */
    public static List<PoliticalListchildBean> arrayPoliticalListResponseFromData(String str) {
        return new Gson().fromJson(str, new TypeToken<ArrayList<PoliticalListchildBean>>() {
        }.getType());
    }
}
