/*
 * Holds a member's basic profile as parsed from server JSON. The nested InteractionEntity holds a
 * reply counter for each kind of interaction. Gson maps the public fields by their names. The
 * single-string objectFromData falls back to fastjson when Gson throws, while the key variants
 * open the outer object with org.json and parse the value stored under key. The getters and
 * setters only read and write the fields.
 */
package com.galvovex.changchunjiazhihui.memberCenter.beans;

import com.alibaba.fastjson.JSON;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBaseInfo implements Serializable {
    public int uid;
    public int sex;
    /**
     * Because of the underscore in the name, the JSON must use invite_uid for Gson to fill this
     * field.
     */
    public int invite_uid;
    public int inviteNum;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Keeps its empty-string default when the JSON lacks the field, since Gson uses the default
     * constructor.
     */
    public String countryCode = "";
    public int scores;
    public int uType;//用户类型
    public boolean success;
    public String nickName;
    public String mobile;//用户电话号码
    public String address;//用户住址

    public String sid;

    public String email;
    public String faceUrl;//用户图片
    public String inviteCode;
    public InteractionEntity interaction;

    /**
     * If Gson throws for any reason, fastjson parses the same string; a failure there propagates
     * to the caller.
     */
    public static AccountBaseInfo objectFromData(String str) {

        try {
            return new Gson().fromJson(str, AccountBaseInfo.class);
        } catch (Exception e) {
            return JSON.parseObject(str, AccountBaseInfo.class);
        }

    }

    /**
     * A bad outer document or a missing key raises JSONException, which prints its trace and
     * returns null; Gson's runtime errors are not caught.
     */
    public static AccountBaseInfo objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), AccountBaseInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns an empty list instead of null when the outer JSON is bad or the key is missing.
     */
    public static List<AccountBaseInfo> arrayAccountBaseInfoFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<AccountBaseInfo>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Has no catch, so malformed input throws, and a JSON null gives null.
     */
    public static List<AccountBaseInfo> arrayAccountBaseInfoFromData(String str) {

        Type listType = new TypeToken<ArrayList<AccountBaseInfo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }


    /**
     * Parses exactly like arrayAccountBaseInfoFromData(str, key), with the same empty-list
     * fallback.
     */
    public static List<AccountBaseInfo> arrayrtFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<AccountBaseInfo>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }


    /**
     * Behaves like the one-argument arrayAccountBaseInfoFromData: there is no catch, and a JSON
     * null gives null.
     */
    public static List<AccountBaseInfo> arrayrtFromData(String str) {

        Type listType = new TypeToken<ArrayList<AccountBaseInfo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }


    public String getNickName() {
        return nickName;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getInvite_uid() {
        return invite_uid;
    }

    public String getMobile() {
        return mobile;
    }

    public int getScores() {
        return scores;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getSex() {
        return sex;
    }

    public int getUid() {
        return uid;
    }

    public String getSid() {
        return sid;
    }

    public InteractionEntity getInteraction() {
        return interaction;
    }

    /**
     * Reads the uType field. Gson ignores accessors, so renaming this method does not change the
     * JSON key.
     */
    public int getUType() {
        return uType;
    }

    public void setUType(int uType) {
        this.uType = uType;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInvite_uid(int invite_uid) {
        this.invite_uid = invite_uid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setInteraction(InteractionEntity interaction) {
        this.interaction = interaction;
    }



    /**
     * Seven int reply counters. Any counter missing from the JSON stays 0 because primitive fields
     * keep their default.
     */
    public static class InteractionEntity implements Serializable {

        public int activityReply;
        public int commentReply;
        public int politicsReply;
        public int tipOffReply;
        public int topicPlusReply;
        public int askPlusReply;
        public int couponReply;

        public static InteractionEntity objectFromData(String str) {

            return new Gson().fromJson(str, InteractionEntity.class);
        }

        /**
         * A JSONException from the outer parse or a missing key prints its trace and returns null.
         */
        public static InteractionEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), InteractionEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Returns an empty list instead of null when the outer JSON is bad or the key is missing.
         */
        public static List<InteractionEntity> arrayInteractionEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<InteractionEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }


        /**
         * Has no catch, so malformed input throws Gson's runtime exception instead of returning an
         * empty list.
         */
        public static List<InteractionEntity> arrayInteractionEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<InteractionEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public int getActivityReply() {
            return activityReply;
        }

        public int getCommentReply() {
            return commentReply;
        }

        public int getPoliticsReply() {
            return politicsReply;
        }

        public int getTipOffReply() {
            return tipOffReply;
        }

        public int getTopicPlusReply() {
            return topicPlusReply;
        }

        public void setActivityReply(int activityReply) {
            this.activityReply = activityReply;
        }

        public void setCommentReply(int commentReply) {
            this.commentReply = commentReply;
        }

        public void setPoliticsReply(int politicsReply) {
            this.politicsReply = politicsReply;
        }

        public void setTipOffReply(int tipOffReply) {
            this.tipOffReply = tipOffReply;
        }

        /**
         * The parameter name differs, but this setter writes topicPlusReply.
         */
        public void setTopicPlusReply(int topplusReply) {
            this.topicPlusReply = topplusReply;
        }


        public int getAskPlusReply() {
            return askPlusReply;
        }

        public void setAskPlusReply(int askPlusReply) {
            this.askPlusReply = askPlusReply;
        }

        /**
         * A second accessor pair for the same tipOffReply field, so getTipOffReply and
         * getTipoffReply always return the same value.
         */
        public int getTipoffReply() {
            return tipOffReply;
        }

        public void setTipoffReply(int tipOffReply) {
            this.tipOffReply = tipOffReply;
        }

        public int getCouponReply() {
            return couponReply;
        }

        public void setCouponReply(int couponReply) {
            this.couponReply = couponReply;
        }
    }
}
