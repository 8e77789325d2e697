/*
 * Describes one country and its code as an Indexable entry, parsed from JSON with Gson. getIndex
 * returns sortLetters, which serves as the entry's index key. currentFlag is a plain flag that
 * starts false unless the JSON or a setter changes it.
 */
package com.galvovex.changchunjiazhihui.memberCenter.beans;

import app.country.index.Indexable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryCodeMobel implements Indexable, Serializable {

    public String code;//国家代码
    public String country;//国家

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * getIndex returns this field, so an entry whose JSON lacks sortLetters has a null index.
     */
    public String sortLetters;

    public boolean isCurrentFlag() {
        return currentFlag;
    }

    public void setCurrentFlag(boolean currentFlag) {
        this.currentFlag = currentFlag;
    }

    public boolean currentFlag = false;

    /**
     * Has no catch, so malformed input throws Gson's runtime exception, and a JSON null gives
     * null.
     */
    public static List<CountryCodeMobel> arraycountryCodeMobelFromData(String str) {

        Type listType = new TypeToken<ArrayList<CountryCodeMobel>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static CountryCodeMobel objectFromData(String str) {

        return new Gson().fromJson(str, CountryCodeMobel.class);
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * The index key comes from sortLetters, not from country or code.
     */
    @Override
    public String getIndex() {
        return sortLetters;
    }

    /**
     * A bad outer document or a missing key raises JSONException, which prints its trace and
     * returns null.
     */
    public static CountryCodeMobel objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), CountryCodeMobel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns an empty list instead of null when the outer JSON is bad or the key is missing;
     * Gson's own parse errors still propagate.
     */
    public static List<CountryCodeMobel> arraycountryCodeMobelFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<CountryCodeMobel>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}
