/*
 * Gson model of a reply carrying a success flag, a version, a message and a list of dated e-paper
 * entries. Static helpers parse a reply, or its entries, from a JSON string either directly or
 * from the string stored under a key of an outer JSON object.
 */
package com.galvovex.changchunjiazhihui.digital.epaperhistory.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvbeNoResponse implements Serializable {
    public boolean success;
    public List<EpaperData> dates;
    public int version;
    public String msg;
    
    public static class EpaperData implements Serializable {
        public int id;
        public String date;
        
        public EpaperData() {}
        
        /**
         * There is no try here, so a Gson parse error propagates to the caller; the raw List cast
         * is unchecked.
         */
        public static List<EpaperData> arrayDatesBeanFromData(String str) {
            return (List) new Gson().fromJson(str, new TypeToken<ArrayList<EpaperData>>() {}.getType());
        }
        
        public static EpaperData objectFromData(String str) {
            // null, an empty string and the text "null" in any case return null without parsing.
            if ((str != null) && (!"".equals(str)) && (!"null".equalsIgnoreCase(str))) {
                try {
                    return new Gson().fromJson(str, EpaperData.class);
                } catch (Exception localException) {
                    return null;
                }
            }
            return null;
        }
        
        public static EpaperData objectFromData(String str, String key) {
            try {
                // Only a JSONException from the outer lookup is caught, giving null; a Gson error
                // in the inner text still propagates.
                return new Gson().fromJson(new JSONObject(str).getString(key), EpaperData.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        
        public static List<EpaperData> arrayDatesBeanFromData(String str, String key) {
            try {
                return (List) new Gson()
                        .fromJson(new JSONObject(str).getString(key), new TypeToken<ArrayList<EpaperData>>() {}.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Falls back to an empty list when the outer object or the key cannot be read.
            return new ArrayList();
        }
    }
    
    public static EvbeNoResponse objectFromData(String str) {
        if ((str != null) && (!"".equals(str)) && (!"null".equalsIgnoreCase(str))) {
            try {
                return new Gson().fromJson(str, EvbeNoResponse.class);
            } catch (Exception localException) {
                return null;
            }
        }
        return null;
    }
    
    public static EvbeNoResponse objectFromData(String str, String key) {
        try {
            return new Gson().fromJson(new JSONObject(str).getString(key), EvbeNoResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Parses a top-level JSON array of whole replies; any parse error propagates to the caller.
     */
    public static List<EvbeNoResponse> arrayEvbeNoResponseFromData(String str) {
        return (List) new Gson()
                .fromJson(str, new TypeToken<ArrayList<EvbeNoResponse>>() {}.getType());
    }
    
    public static List<EvbeNoResponse> arrayEvbeNoResponseFromData(String str, String key) {
        try {
            return (List) new Gson()
                    .fromJson(new JSONObject(str).getString(key), new TypeToken<ArrayList<EvbeNoResponse>>() {}.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }
}
