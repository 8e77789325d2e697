/*
 * Holds the app configuration that arrives as JSON. It keeps a nested ThemeBean for display
 * settings and a list of AdvEntity entries under adv, and Gson fills every public field by its
 * field name. The static factories turn a JSON string into one object or a list. The keyed
 * variants first parse the outer text with org.json, read the string stored under the key, and
 * only then hand that to Gson. Every nested type is Serializable as well, so a populated instance
 * can be passed whole as a Serializable extra.
 */
package com.galvovex.changchunjiazhihui.welcome.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResponse implements Serializable {

    public String appName;
    public String officialIcon;
    public String privateUpdateVersion;
    public String privateTitle;
    public String privateText;
    public String activityUrl;
    public String androidUrl;
    public String androidVer;
    public String androidDes;
    /**
     * Gson leaves this at 0 when the key is absent, so a missing value and an explicit 0 look the
     * same.
     */
    public int forceUpdate;
    public String ucUrl;
    public String payChannel;
    public String webUrl;
    public String ucTabString;

    public String ucTabPosition;
    public String ucTabIcon;
    public String ucTabUncheckIcon;
    public String ucTabisShow;
    public String ucTabOut;
    public String templateUrl;
    public String youZanMallUrl;//有赞的电子商务地址

    public String founderBDUrl;
    public String founderBDAppID;
    public String mallUrl;
    public String configUrl;
    /**
     * Stays null when the JSON has no theme object, and callers that read config.theme fields do
     * not guard against that.
     */
    public ThemeBean theme;
    /**
     * The splash service treats the value "1", compared case-insensitively, as the signal to close
     * the app; any other value, including null, lets startup continue.
     */
    public String closeApp;
    public String closeAppContent;
    public String closeAppTitle;
    public List<AdvEntity> adv;

    /**
     * The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson builds
     * ConfigResponse elements rather than generic maps. Nothing here is caught: malformed JSON
     * throws out of this method, and Gson returns null for null or empty input.
     */
    public static List<ConfigResponse> arrayConfigResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<ConfigResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public List<AdvEntity> getAdv() {
        return adv;
    }

    public void setAdv(List<AdvEntity> adv) {
        this.adv = adv;
    }

    public String getAndroidDes() {
        return androidDes;
    }

    public void setAndroidDes(String androidDes) {
        this.androidDes = androidDes;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getAndroidVer() {
        return androidVer;
    }

    public void setAndroidVer(String androidVer) {
        this.androidVer = androidVer;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getFounderBDAppID() {
        return founderBDAppID;
    }

    public void setFounderBDAppID(String founderBDAppID) {
        this.founderBDAppID = founderBDAppID;
    }

    public String getFounderBDUrl() {
        return founderBDUrl;
    }

    public void setFounderBDUrl(String founderBDUrl) {
        this.founderBDUrl = founderBDUrl;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public void setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
    }

    public String getOfficialIcon() {
        return officialIcon;
    }

    public void setOfficialIcon(String officialIcon) {
        this.officialIcon = officialIcon;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public ThemeBean getTheme() {
        return theme;
    }

    public void setTheme(ThemeBean theme) {
        this.theme = theme;
    }

    public String getUcTabIcon() {
        return ucTabIcon;
    }

    public void setUcTabIcon(String ucTabIcon) {
        this.ucTabIcon = ucTabIcon;
    }

    public String getUcTabPosition() {
        return ucTabPosition;
    }

    public void setUcTabPosition(String ucTabPosition) {
        this.ucTabPosition = ucTabPosition;
    }

    public String getUcTabString() {
        return ucTabString;
    }

    public void setUcTabString(String ucTabString) {
        this.ucTabString = ucTabString;
    }

    public String getUcTabisShow() {
        return ucTabisShow;
    }

    public void setUcTabisShow(String ucTabisShow) {
        this.ucTabisShow = ucTabisShow;
    }

    public String getUcUrl() {
        return ucUrl;
    }

    public void setUcUrl(String ucUrl) {
        this.ucUrl = ucUrl;
    }

    /**
     * Parses str as an outer object and reparses the text stored under key, for example
     * {"data":"{...}"} with key "data". A missing key or bad outer JSON raises JSONException,
     * which is printed and turned into null. Gson syntax errors are not JSONException, so they
     * still propagate.
     */
    public static ConfigResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), ConfigResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Unlike the keyed variant, this catches any Exception, Gson parse errors included, and
     * returns null. That is why callers can rely on a null check alone.
     */
    public static ConfigResponse objectFromData(String str) {

        Gson gson = new Gson();
        try {
            return gson.fromJson(str, ConfigResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the same outer-object-then-key lookup as the keyed objectFromData. On JSONException it
     * returns a new empty list instead of null, but Gson errors on the inner text still propagate.
     */
    public static List<ConfigResponse> arrayConfigResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ConfigResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<ConfigResponse>();
    }

    /**
     * Display settings copied one by one onto the application object after a successful online
     * config load.
     */
    public static class ThemeBean implements Serializable {

        public String themeColor;
        /**
         * Defaults to 0 when absent. The splash service raises 0 to 2 when themeColor is also
         * empty.
         */
        public int themeGray;
        public String themTopBg;
        /**
         * Gson matches JSON keys to the field names exactly, so the key must be spelled
         * "isHideAllReadCount" including the "is" prefix.
         */
        public boolean isHideAllReadCount;
        public boolean isHideAllPublishDate;
        public String placeholderImg;
        public String placeVoice;
        public String placeVideo;

        /**
         * Uses the same TypeToken pattern as the outer list factory, with no exception handling,
         * so parse errors reach the caller.
         */
        public static List<ThemeBean> arrayThemeBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ThemeBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Has no try/catch, unlike AdvEntity.objectFromData, so malformed input throws.
         */
        public static ThemeBean objectFromData(String str) {

            return new Gson().fromJson(str, ThemeBean.class);
        }

    }


    /**
     * One adv entry from the config's adv list. The int fields default to 0 and the String fields
     * to null when their keys are missing.
     */
    public static class AdvEntity implements Serializable {
        public String contentUrl;
        public String title;
        public String imgUrl;
        public int pageTime;  //显示时间
        public int type;
        public int style;
        public String imgUrl189;
        public String imgUrl199;
        public String startTime;
        public String endTime;
        public String videoUrl;
        public int advID;

        /**
         * Has no exception handling. Gson returns null rather than an empty list for null or empty
         * input.
         */
        public static List<AdvEntity> arrayAdvEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<AdvEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Any exception during parsing yields null instead of propagating.
         */
        public static AdvEntity objectFromData(String str) {

            try {
                return new Gson().fromJson(str, AdvEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

        public int getAdvID() {
            return advID;
        }

        public void setAdvID(int advID) {
            this.advID = advID;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrl189() {
            return imgUrl189;
        }

        public void setImgUrl189(String imgUrl189) {
            this.imgUrl189 = imgUrl189;
        }

        public String getImgUrl199() {
            return imgUrl199;
        }

        public void setImgUrl199(String imgUrl199) {
            this.imgUrl199 = imgUrl199;
        }

        public int getPageTime() {
            return pageTime;
        }

        public void setPageTime(int pageTime) {
            this.pageTime = pageTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Uses the same outer-object-then-key lookup as ConfigResponse.objectFromData(String,
         * String). JSONException gives null, but Gson errors escape.
         */
        public static AdvEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), AdvEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Returns an empty list only when the outer lookup fails with JSONException.
         */
        public static List<AdvEntity> arrayAdvEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<AdvEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<AdvEntity>();
        }

    }


}
