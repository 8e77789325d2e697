/*
 * Holds one question row that Gson fills by field name. The list adapter reads its title,
 * department, state and date, and passes its id and content to the detail call.
 */
package com.galvovex.changchunjiazhihui.political.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One political question of a list: the asker's title and text, where it went and how far it got.
 */
public class PoliticalListchildBean implements Serializable {

    /**
     * fileID is the id the detail screen is opened with when the row is tapped.
     */
    public int fileID;
    public String title;
    public String content;
    public String userName;
    public String groupName;
    public String regionName;
    public String acceptDepName;
    public String createTime;
    public String currentStatus;
    /**
     * Both counts default to 0 when the answer leaves them out, so a missing count and a real zero
     * look the same.
     */
    public int countPraise;
    public int countDiscuss;

    /**
     * The search answer is the array of questions itself.
     */
    public static List<PoliticalListchildBean> arrayPoliticalSearchListResponseFromData(String str) {
        // Parses the same way as PoliticalListResponse; the TypeToken keeps the element type so
        // entries are beans, not maps, and an empty string gives null.
        return new Gson().fromJson(str, new TypeToken<ArrayList<PoliticalListchildBean>>() {
        }.getType());
    }

    public int getFileID() {
        return fileID;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getAcceptDepName() {
        return acceptDepName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }
}
