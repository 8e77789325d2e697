package com.galvovex.changchunjiazhihui.bean;

import com.google.gson.Gson;

/**
 * The answer of the shop's token and login requests: success, msg, and the token with its cookie
 * in data. Text that is not such an answer (a failure message) gives null.
 */
public class YouZanBean {

    public boolean success;
    public String msg;
    public DataBean data;

    public static YouZanBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, YouZanBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String access_token;
        public String cookie_key;
        public String cookie_value;

        public String getAccess_token() {
            return access_token;
        }

        public String getCookie_key() {
            return cookie_key;
        }

        public String getCookie_value() {
            return cookie_value;
        }
    }
}
