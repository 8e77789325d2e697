/*
 * Carries the upload settings returned by a server, parsed by Gson from JSON whose keys match the
 * field names. The plain objectFromData returns null on any exception. The keyed variants catch
 * only org.json errors, returning null or an empty list, while the array factory without a key
 * catches nothing.
 */
package com.galvovex.changchunjiazhihui.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most settings are strings taken verbatim. No value is checked, trimmed or joined into paths
 * here, and absent keys leave null.
 */
public class UploadParamsResponse implements Serializable {

    public String accessKeyId;
    public String accessKeySecret;
    public String name;
    public String uploadDir;
    public String endpoint;
    public String appKey;
    public String webRoot;
    public String code;
    public String webUrl;
    public String picRoot;
    public String uploadFile;
    public String bucket;
    /**
     * The only numeric field. It reads 0 when missing, and makes Gson throw if the value is not a
     * valid int.
     */
    public int siteID;


    /**
     * Expects a JSON array. Malformed input throws, since there is no catch.
     */
    public static List<UploadParamsResponse> arrayUploadParamsResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<UploadParamsResponse>>() {
        }.getType();

        return (List<UploadParamsResponse>) new Gson().fromJson(str, listType);
    }

    /**
     * Swallows every exception, including Gson syntax errors, and returns null without logging.
     */
    public static UploadParamsResponse objectFromData(String str) {
        try{
            return new Gson().fromJson(str, UploadParamsResponse.class);
        }catch (Exception e){
        }

        return  null;
    }

    /**
     * With str {"result":{"bucket":"b","siteID":3}} and key "result", this yields bucket "b" and
     * siteID 3 while the other fields stay null.
     */
    public static UploadParamsResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), UploadParamsResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * On a missing key or bad outer JSON, the trace is printed and an empty list is returned
     * instead of null.
     */
    public static List<UploadParamsResponse> arrayUploadParamsResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<UploadParamsResponse>>() {
            }.getType();

            return (List<UploadParamsResponse>) new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<UploadParamsResponse>();
    }
    /**
     * The getters and setters below only read or assign the public fields, so values set either
     * way are seen by both.
     */
    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCode() {
        return code;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getName() {
        return name;
    }

    public String getPicRoot() {
        return picRoot;
    }

    public int getSiteID() {
        return siteID;
    }

    public String getUploadDir() {
        return uploadDir;
    }

    public String getUploadFile() {
        return uploadFile;
    }

    public String getWebRoot() {
        return webRoot;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicRoot(String picRoot) {
        this.picRoot = picRoot;
    }

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public void setUploadDir(String uploadDir) {
        this.uploadDir = uploadDir;
    }

    public void setUploadFile(String uploadFile) {
        this.uploadFile = uploadFile;
    }

    public void setWebRoot(String webRoot) {
        this.webRoot = webRoot;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
