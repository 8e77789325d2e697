/*
 * Maps one political question from JSON with Gson. attachment stays null when its key is absent,
 * because it has no starting value.
 */
package com.galvovex.changchunjiazhihui.political.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One political question with its state and attachments.
 */
public class PoliticalDetailsResponse implements Serializable {
    public int fileID;
    public String title;
    public String content;
    public String currentStatus;
    public ArrayList<AttachmentBean> attachment;

    /**
     * Expects a JSON object; Gson returns null for an empty string, so the caller gets null rather
     * than an empty question.
     */
    public static PoliticalDetailsResponse PoliticalCataDetailsFromData(String str) {
        return new Gson().fromJson(str, PoliticalDetailsResponse.class);
    }

    public String getTitle() {
        return title;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public static class AttachmentBean implements Serializable {
        public String url;
        public String order;
        public String type;

        /**
         * The attachments as the detail page hands them on: a JSON array.
         */
        public static ArrayList<AttachmentBean> PoliticalAttachFromData(String str) {
            // The TypeToken keeps the element type, so the list holds AttachmentBean objects
            // rather than untyped maps.
            return new Gson().fromJson(str, new TypeToken<ArrayList<AttachmentBean>>() {
            }.getType());
        }

        public String getUrl() {
            return url;
        }
    }
}
