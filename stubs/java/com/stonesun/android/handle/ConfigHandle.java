// Stand-in for the stonesun agent's ConfigHandle (com.stonesun.android.handle), which no registry
// serves: the agent's settings, its defaults overridden by the ones the online config sends, unless
// the agent fell back to its own ("private") config file.
package com.stonesun.android.handle;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigHandle {
    public static final String PREFS = "stonesun_cfg";
    private static ConfigHandle instance;
    private final SharedPreferences prefs;

    private ConfigHandle(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized ConfigHandle getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigHandle(context);
        }
        return instance;
    }

    public String getCfgByKey(String key) {
        String value = "private".equals(prefs.getString("cfgFileUseFlag", null)) ? null : prefs.getString(key, null);
        if (value != null) {
            return value;
        }
        if ("OFFLINE_SDCARD_DIR".equals(key)) {
            return "stonesun/offline";
        } else if ("maxcachemb".equals(key)) {
            return "5";
        } else if ("sendPolicy".equals(key)) {
            return "ALL";
        } else if ("sessioninbgtimeouts".equals(key)) {
            return "30";
        }
        return null;
    }

    public void setOnlineCfgByKey(String key, String value) {
        prefs.edit().putString(key, value).remove("cfgFileUseFlag").apply();
    }

    public void setCfgFileUseFlag(String flag) {
        prefs.edit().putString("cfgFileUseFlag", flag).apply();
    }
}
