/*
 * Holds a member's account data as the server returns it, and turns it to and from JSON. Gson
 * fills the public fields by name, so the field names, not the getters, define the JSON;
 * objectToString writes them back the same way. The key variants first open the outer JSON with
 * org.json, take the string stored under key and hand it to Gson. getPostUserInfo builds a
 * separate request body for uploading the profile from chosen fields, the app's configured sid and
 * a given password.
 */
package com.galvovex.changchunjiazhihui.memberCenter.beans;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Account implements Serializable {

    public String fullName;
    public int inviteNum;
    public int sex;
    public String mobile;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Gson builds the object through the default constructor, so this field stays an empty string
     * when the JSON lacks it.
     */
    public String countryCode = "";
    public int uType;//用户类型


    public String nickName;
    public String address;
    public String faceUrl;
    public String sid;

    public String code;


    public String msg;
    public int uid;
    public int scores;
    public boolean firstRegister;
    public boolean success;

    /**
     * getPostUserInfo does not read this field; it sends the int uid under the "userID" key
     * instead.
     */
    public String userID;

    public String inviteCode;

    public boolean isIsThirdPartyLogin() {
        return isThirdPartyLogin;
    }

    public void setIsThirdPartyLogin(boolean isThirdPartyLogin) {
        this.isThirdPartyLogin = isThirdPartyLogin;
    }

    /**
     * A plain public field, so Gson reads and writes it under exactly this name, whatever the
     * accessor names.
     */
    public boolean isThirdPartyLogin;
    public InteractionEntity interaction;

    /**
     * Any parse failure, including Gson's runtime syntax error, gives null rather than an
     * exception.
     */
    public static Account objectFromData(String str) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(str, Account.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Serializes every non-transient field, including the nested interaction list; by default Gson
     * leaves out fields that are null.
     */
    public static String objectToString(Account account) {
        return new Gson().toJson(account);
    }


    public boolean isFirstRegister() {
        return this.firstRegister;
    }

    public void setFirstRegister(boolean firstRegister) {
        this.firstRegister = firstRegister;
    }

    public InteractionEntity getInteraction() {
        return interaction;
    }

    public void setInteraction(InteractionEntity interaction) {
        this.interaction = interaction;
    }


    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public int getuType() {
        return uType;
    }

    public void setuType(int uType) {
        this.uType = uType;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }


    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }


    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * 用于上传用户资料到服务器。
     */
    public static String getPostUserInfo(Account account, String password) {

        // org.json drops a key when it is put with a null value, so a null nickName, mobile or
        // faceUrl produces no entry at all.
        JSONObject jsonString = new JSONObject();
        try {
            // The sid sent is the app's configured one from resources, not this account's sid
            // field.
            jsonString.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            jsonString.put("userID", account.getUid());
            jsonString.put("password", password);
            jsonString.put("nickName", account.getNickName());
            jsonString.put("userPhone", account.getMobile());
            // The mobile number is sent twice, once as the phone and once as the login name.
            jsonString.put("loginName", account.getMobile());
            jsonString.put("faceUrl", account.getFaceUrl());
            jsonString.put("uType", account.getuType());
            // Any non-zero uType adds openID, read from the app cache under "thirdPartyUserId";
            // type 0 sends no openID.
            if (account.getuType() != 0) {
                jsonString.put("openID", ReaderApplication.getInstace().mCache.getAsString("thirdPartyUserId"));
            }
        } catch (Exception e) {

            // Any exception while building the object makes the method return null instead of a
            // partial body.
            return null;

        }

        return jsonString.toString();
    }


    /**
     * Unlike the class of the same name in AccountBaseInfo, this one holds only a list of entries.
     */
    public static class InteractionEntity implements Serializable {

        public List<ListEntity> list;

        /**
         * Has no catch, so malformed input throws Gson's runtime exception to the caller, and a
         * JSON null gives null.
         */
        public static List<InteractionEntity> arrayInteractionEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<InteractionEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static InteractionEntity objectFromData(String str) {

            return new Gson().fromJson(str, InteractionEntity.class);
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * A bad outer document or a missing key raises JSONException, which prints its trace and
         * gives null. A malformed value under key throws Gson's runtime exception, which is not
         * caught here.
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
         * count, qid and type are all strings; Gson reads a numeric JSON value into them as its
         * text.
         */
        public static class ListEntity implements Serializable {
            public String count;
            public String qid;
            public String type;

            public static List<ListEntity> arrayListEntityFromData(String str) {

                Type listType = new TypeToken<ArrayList<ListEntity>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static ListEntity objectFromData(String str) {

                return new Gson().fromJson(str, ListEntity.class);
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getQid() {
                return qid;
            }

            public void setQid(String qid) {
                this.qid = qid;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public static ListEntity objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), ListEntity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            public static List<ListEntity> arrayListEntityFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<ListEntity>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList<>();
            }
        }
    }




    /**
     * Follows the same pattern as the nested key variants: a JSONException prints its trace and
     * gives null, while Gson's own errors propagate.
     */
    public static Account objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), Account.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Falls back to an empty list when the outer JSON is bad or the key is missing.
     */
    public static List<Account> arrayAccountFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<Account>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Has no catch, so malformed input throws, and a JSON null gives null rather than an empty
     * list.
     */
    public static List<Account> arrayAccountFromData(String str) {

        Type listType = new TypeToken<ArrayList<Account>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

}
