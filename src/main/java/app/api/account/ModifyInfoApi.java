package app.api.account;

import app.epaper.data.ResultCallback;

import java.util.HashMap;

/**
 * Sends the changed user details (nickname, address, head picture, new password) to the account
 * server.
 */
public class ModifyInfoApi {

    public static volatile ModifyInfoApi instance;

    public static ModifyInfoApi getInstance() {
        if (instance == null) {
            synchronized (ModifyInfoApi.class) {
                if (instance == null) {
                    instance = new ModifyInfoApi();
                }
            }
        }
        return instance;
    }

    public void modifyUserInfo(HashMap params, ResultCallback<String> callback) {
        MemberApi.post(ApiClient.getInstance().getModifyUserInfoUrl(), params, callback);
    }
}
