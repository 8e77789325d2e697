// Stand-in for the stonesun behavior analytics agent (com.stonesun.android), which no registry serves.
// Analytics are not rebuilt: it keeps what it is told, and its behaviors go to the news SDK host that
// the app names (news-sdk.example), which the server replacement answers.
package com.stonesun.android;

import android.content.Context;

import com.stonesun.android.tools.AndroidUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MAgent {
    private static boolean debugMode;
    private static String userid;
    private static List<Map<String, String>> monitorItems = new ArrayList<Map<String, String>>();

    public static void init(Context context, String appKey, String mode) {
        userid = AndroidUtils.deviceId(context);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static String getUserid() {
        return userid;
    }

    public static String getBehsRootUrl(Context context) {
        return "https://news-sdk.example";
    }

    public static void setMonitorItems(List<Map<String, String>> items) {
        monitorItems = items;
    }
}
