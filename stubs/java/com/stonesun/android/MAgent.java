// Stand-in for the stonesun behavior analytics agent (com.stonesun.android), which no registry serves.
// Analytics are not rebuilt: it keeps what it is told, and its behaviors go to the news SDK host that
// the app names (news-sdk.example), which the server replacement answers. Its init starts, once, the
// app's own agent parts: the crash handler, the online config and the foreground monitor; each init
// sends what the offline store kept.
package com.stonesun.android;

import android.content.Context;

import com.stonesun.android.handle.ConfigHandle;
import com.stonesun.android.tools.AndroidUtils;

import app.crash.CrashHandler;
import app.task.BehaviorReporter;
import app.task.ConfigUpdateTask;
import app.task.ForegroundMonitor;
import app.task.SendOfflineTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MAgent {
    private static boolean debugMode;
    private static String userid;
    private static List<Map<String, String>> monitorItems = new ArrayList<Map<String, String>>();

    public static synchronized void init(Context context, String appKey, String mode) {
        userid = AndroidUtils.deviceId(context);
        Context app = context.getApplicationContext();
        new Thread(new SendOfflineTask(app, ConfigHandle.getInstance(app).getCfgByKey("sendPolicy"))).start();
        if (Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(appKey, app));
        new Thread(new ConfigUpdateTask(app, appKey, ConfigHandle.getInstance(app))).start();
        if (ForegroundMonitor.instance == null) {
            Thread monitor = new Thread(ForegroundMonitor.getInstance(app));
            monitor.setDaemon(true);
            monitor.start();
        }
    }

    public static BehaviorReporter getBt(Context context) {
        return new BehaviorReporter();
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
