// Stand-in for the Youzan shop SDK (com.youzan.androidsdk), which no registry serves. It keeps the
// shop user's token that the app syncs after its own login, until the user logs out.
package com.youzan.androidsdk;

import android.content.Context;

import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

public class YouzanSDK {
    private static YouzanToken token;

    public static void init(Context context, String clientId, YouZanSDKX5Adapter adapter) {
    }

    public static void isDebug(boolean debug) {
    }

    public static synchronized void sync(Context context, YouzanToken youzanToken) {
        token = youzanToken;
    }

    public static synchronized void userLogout(Context context) {
        token = null;
    }

    public static synchronized YouzanToken getToken() {
        return token;
    }
}
