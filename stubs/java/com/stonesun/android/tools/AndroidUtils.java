// Stand-in for the stonesun agent's AndroidUtils (com.stonesun.android.tools), which no registry
// serves: device facts and the agent's small stored values.
package com.stonesun.android.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

import com.stonesun.android.MAgent;
import com.stonesun.android.handle.ConfigHandle;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.util.Map;
import java.util.UUID;

public class AndroidUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(ConfigHandle.PREFS, Context.MODE_PRIVATE);
    }

    /** This device's id for the agent, made once. */
    public static String deviceId(Context context) {
        String id = prefs(context).getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs(context).edit().putString("deviceId", id).apply();
        }
        return id;
    }

    private static float availMb(File dir) {
        StatFs stat = new StatFs(dir.getPath());
        return stat.getAvailableBytes() / 1048576f;
    }

    public static float getSDCardAvailMemory() {
        return availMb(Environment.getExternalStorageDirectory());
    }

    public static float getPhoneAvailMemory() {
        return availMb(Environment.getDataDirectory());
    }

    public static boolean isRootSystem() {
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
    }

    /** "WIFI", "2G", "3G", "4G", or "CHECKING" while no network is connected. */
    public static String getNettype(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "CHECKING";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        switch (info.getSubtype()) {
            case 1: case 2: case 4: case 7: case 11:
                return "2G";
            case 13: case 18: case 20:
                return "4G";
            default:
                return "3G";
        }
    }

    public static NameValuePair getAuthHeaderPair() {
        return new BasicNameValuePair("Authorization", "MAgent " + MAgent.getUserid());
    }

    public static long readToBackTm(Context context) {
        return prefs(context).getLong("toBackTm", 0L);
    }

    public static void saveToBackTm(Context context, long time) {
        prefs(context).edit().putLong("toBackTm", time).apply();
    }

    public static void saveCfgData(Context context, Map<String, String> cfgs) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<String, String> cfg : cfgs.entrySet()) {
            editor.putString(cfg.getKey(), cfg.getValue());
        }
        editor.apply();
    }
}
