/*
 * Turns periodic process-importance snapshots into foreground and background edges for session
 * handling. sessionActive is the remembered state. A background-to-foreground edge decides whether
 * SessionHandle renews the session. A foreground-to-background edge stores the time through
 * AndroidUtils.saveToBackTm, which the next return reads with readToBackTm. The loop ends once
 * stopRequested turns true, and getInstance hands out one lazily created shared instance.
 */
package app.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.stonesun.android.handle.ConfigHandle;
import com.stonesun.android.handle.SessionHandle;
import com.stonesun.android.tools.AndroidUtils;

import app.transport.DebugLog;

import java.util.List;

/**
 * Every 3 s, checks whether this app's process is in front. The session is renewed when the user
 * returns after requestRenew, or after staying in the background longer than sessionTimeoutMs.
 */
public class ForegroundMonitor implements Runnable {

    /**
     * True only while run's loop is going: set before the first check and cleared after it stops.
     */
    public boolean foreground = false;
    /**
     * Starts false, so the first foreground check is treated as a return from background.
     */
    public boolean sessionActive = false;

    public long sessionTimeoutMs = 0L;
    public Context context;

    /**
     * Volatile so a stop set on another thread is seen by the loop, which may still finish a 3 s
     * sleep first.
     */
    public static volatile boolean stopRequested = false;

    /**
     * Static; set by requestRenew and cleared by checkForeground on the next return to foreground.
     */
    public static boolean renewPending = false;

    public static ForegroundMonitor instance = null;

    /**
     * The config is in seconds and is stored as milliseconds, so "1800" gives 1800000. A missing
     * or unparsable value falls back to 3600000 ms.
     */
    public ForegroundMonitor(Context context) {
        try {
            long maxSessExpireMs = 0L;
            String config = ConfigHandle.getInstance(context).getCfgByKey("sessioninbgtimeouts");
            if(config != null) {
                try {
                    maxSessExpireMs = Long.parseLong(config) * 1000L;
                } catch (Throwable t) {
                    DebugLog.logError("解析过期时长失败, 以默认值取代", t);
                    maxSessExpireMs = 3600000L;
                }
            } else {
                maxSessExpireMs = 3600000L;
            }

            this.sessionTimeoutMs = maxSessExpireMs;
            this.context = context;
        } catch (Throwable e) {
            DebugLog.log(e.toString());
        }

    }

    /**
     * Returns false only when the check throws; every other path returns true.
     */
    public final boolean checkForeground() {
        try {
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            
            List<ActivityManager.RunningAppProcessInfo> taskInfo = am.getRunningAppProcesses();
            // An empty process list counts as foreground.
            if (taskInfo == null || taskInfo.size() <= 0){
                return true;
            }
            if(isOwnProcessInFront(context.getPackageName(), taskInfo)){//在前台显示
            	if(!isSessionActive()){//首次出现前台
            		DebugLog.log("SINLAPUTA Get foreground from background at " + ((System.currentTimeMillis() / 1000L)));
                	long lastTimeEnterBackground = AndroidUtils.readToBackTm(context);
                	long now = System.currentTimeMillis();
                	// A pending renewal wins over the timeout and is consumed here, so it affects
                	// one return only.
                	if(renewPending) {
                        SessionHandle.renewSessionTime(context);
                		renewPending = false;
                		DebugLog.log("SINLAPUTA SESSION RENEW create new sess when user re-enter app again after user exit app or use app first time.");
                	}else if(lastTimeEnterBackground > 1 && (now - lastTimeEnterBackground) > sessionTimeoutMs) {
                		DebugLog.log("SINLAPUTA Last time enter background:" + (lastTimeEnterBackground/1000) + " , current: "+ (now / 1000L) + ", maxSessExpireMs:" + (sessionTimeoutMs / 1000L));
                        SessionHandle.renewSessionTime(context);
                		DebugLog.log("SINLAPUTA SESSION RENEW create new sess when user re-enter app again after a time range larger then setting:" + (sessionTimeoutMs/1000) + "s expire value");
                	}else {
                		DebugLog.log("SINLAPUTA Last time enter background:" + (lastTimeEnterBackground/1000) + " , current: "+ (now / 1000L) + ", maxSessExpireMs:" + (sessionTimeoutMs / 1000L));
                	}
                	sessionActive = true;
            	}
            	return true;
            }
            else {
            	DebugLog.log("SINLAPUTA at background " + ((System.currentTimeMillis() / 1000L)));
            	// Already in background state, so the saved background time stays at the first
            	// background observation instead of moving with each poll.
            	if(!isSessionActive()) {
            		return true;  // last freground isn't triggered to enter background(background state), directly return
            	}
            }
        } catch (Throwable t) {
            return false;
        }
        // Reached only on a foreground-to-background edge; clearing sessionActive makes later
        // background polls return early.
        try {
            DebugLog.log("SINLAPUTA Enter background from foregournd at " + ((System.currentTimeMillis() / 1000L)));
            long curTimestamp  = System.currentTimeMillis();
            DebugLog.log("SINLAPUTA saveToBackTm = " + curTimestamp);
            AndroidUtils.saveToBackTm(context, curTimestamp);
            sessionActive = false;
        }catch(Throwable t) {
        	
        }
        
        return true;
    }
    
    /** Whether the process named packageName is in the list and in front; false when it is not listed. */
    public static boolean isOwnProcessInFront(String packageName, List<ActivityManager.RunningAppProcessInfo> processes) {
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (packageName.equals(info.processName)) {
                // Only IMPORTANCE_FOREGROUND counts; visible or service importance count as not in
                // front.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isStopRequested()
    {
        return stopRequested;
    }

    /**
     * Static, so it affects whichever instance is polling, at its next background-to-foreground
     * edge.
     */
    public static void requestRenew() {
        renewPending = true;
    }

    public boolean isForeground() {
        return this.foreground;
    }
    
    public boolean isSessionActive() {
        return this.sessionActive;
    }

    @Override
    public void run() {
        try {
            Looper.prepare();

            this.foreground = true;
            // A throw in one check, or an interrupted sleep, is logged and the loop simply
            // continues.
            while (!isStopRequested()) {
                try {
                    checkForeground();
                    Thread.sleep(3000L);
                } catch (Throwable e) {
                    DebugLog.logError("检查是否当前活跃APP失败", e);
                }
            }
            this.foreground = false;
        } catch (Throwable e) {
            DebugLog.logError("检查是否当前活跃APP失败", e);
        }

    }

    /**
     * The first call's context is kept; later calls get the same instance whatever context they
     * pass.
     */
    public static ForegroundMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new ForegroundMonitor(context);
        }

        return instance;
    }

}
