/*
 * Serializable holder for an audio item's duration, playing state and a map of news-detail data.
 * Its static helpers convert it to and from JSON with Gson: a single object, a list, or either one
 * read from the text stored under a key of an outer JSON object.
 */
package com.galvovex.changchunjiazhihui.newsdetail.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioDurationEvent implements Serializable {

    public String duration;
    public HashMap<String,String> curNewsDetailInfo;
    public int durationInt;
    public boolean isKill;
    public boolean isCurPlaying;
    public int flag;

    public static List<AudioDurationEvent> arrayAudioDurationEventFromData(String str) {

        // The anonymous `TypeToken` subclass keeps the full generic type, so Gson builds
        // `AudioDurationEvent` elements rather than maps.
        Type listType = new TypeToken<ArrayList<AudioDurationEvent>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Any exception while parsing, malformed JSON included, gives null instead of being thrown.
     */
    public static AudioDurationEvent objectFromData(String str) {

        try {
            return new Gson().fromJson(str, AudioDurationEvent.class);
        }catch (Exception e){
            return null;
        }
    }

    public static String objectToString(AudioDurationEvent ae){
        return new Gson().toJson(ae);
    }

    /**
     * Parses the outer object and reads the value under `key` as text, then parses that text as
     * the event. A `JSONException` (invalid outer JSON or a missing key) is printed and gives
     * null. Gson errors are not caught here.
     */
    public static AudioDurationEvent objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), AudioDurationEvent.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Works like the keyed `objectFromData`, but on a `JSONException` it returns an empty list
     * instead of null.
     */
    public static List<AudioDurationEvent> arrayAudioDurationEventFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AudioDurationEvent>>(){}.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<AudioDurationEvent>();
    }

}
