/*
 * Gson model for image info in which each of the four properties is a nested object carrying one
 * string value. For example, {"ImageWidth":{"value":"640"}} sets ImageWidth.value to "640". Each
 * type offers four parsers: whole-string object, whole-string list, and keyed versions of both
 * that first read a top-level JSON object and then parse the text stored under the key. The
 * whole-string parsers catch nothing, so Gson errors reach the caller. The keyed parsers turn only
 * JSONException into null or an empty list.
 */
package com.galvovex.changchunjiazhihui.common.OssImageInfoCommon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：OssImageInfoBean
 */

public class OssImageInfoBean implements Serializable {

    /**
     * Field names are capitalized to match the JSON keys. Gson matches them case-sensitively, so
     * renaming a field breaks parsing.
     */
    public FileSizeEntity FileSize;
    public FileSizeEntity Format;
    public FileSizeEntity ImageHeight;
    public FileSizeEntity ImageWidth;

    /**
     * The TypeToken subclass keeps the element type, so list entries become OssImageInfoBean
     * rather than maps.
     */
    public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<OssImageInfoBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static OssImageInfoBean objectFromData(String str) {

        // Unlike the keyed variant, this has no try block: malformed input throws from Gson.
        return new Gson().fromJson(str, OssImageInfoBean.class);
    }

    public FileSizeEntity getFileSize() {
        return FileSize;
    }

    public FileSizeEntity getFormat() {
        return Format;
    }

    public FileSizeEntity getImageHeight() {
        return ImageHeight;
    }

    public FileSizeEntity getImageWidth() {
        return ImageWidth;
    }

    public void setFileSize(FileSizeEntity FileSize) {
        this.FileSize = FileSize;
    }

    public void setFormat(FileSizeEntity Format) {
        this.Format = Format;
    }

    public void setImageHeight(FileSizeEntity ImageHeight) {
        this.ImageHeight = ImageHeight;
    }

    public void setImageWidth(FileSizeEntity ImageWidth) {
        this.ImageWidth = ImageWidth;
    }
    //获取实体
    public static OssImageInfoBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // The value under the key is read back as JSON text and parsed as a bean. A missing
            // key or an outer string that is not an object throws JSONException.
            return new Gson().fromJson(jsonObject.getString(key), OssImageInfoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
            // That JSONException gives null. A Gson failure on the inner text is not caught.
            return null;
        }
    }

    //获取lish
    public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<OssImageInfoBean>>() {
            }.getType();

            // getString returns the array's JSON text, which Gson turns into a typed list.
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
            // An empty list is returned instead of null, so callers can iterate without a null
            // check.
            return new ArrayList<>();
        }
    }
    /**
     * Shared wrapper type for all four properties; its only payload is the string value.
     */
    public static class FileSizeEntity implements Serializable {

        /**
         * Kept as a string even for numeric properties such as width or height, so callers parse
         * it themselves.
         */
        public String value;

        public static List<FileSizeEntity> arrayFileSizeEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<FileSizeEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static FileSizeEntity objectFromData(String str) {

            // Exceptions from Gson propagate here.
            return new Gson().fromJson(str, FileSizeEntity.class);
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        //获取实体
        public static FileSizeEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                // Same approach as the outer keyed parser: take the raw text under the key, then
                // bind it with Gson.
                return new Gson().fromJson(jsonObject.getString(key), FileSizeEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        //获取lish
        public static List<FileSizeEntity> arrayFileSizeEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<FileSizeEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
                // Only JSONException reaches this branch. Gson errors on the inner array
                // propagate.
                return new ArrayList<>();
            }
        }
    }
}
