// Stand-in for MobSDK (com.mob), which no registry serves: it keeps the application context for
// ShareSDK and SMSSDK.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static void init(Context context, String appKey, String appSecret) {
        init(context);
    }

    public static Context getContext() {
        return context;
    }
}
