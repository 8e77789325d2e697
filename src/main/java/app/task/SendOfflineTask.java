/*
 * Runs a one-off offline upload on a worker thread. It gets the shared OfflineDataStore for the
 * context and calls sendZipIfNeeded with the stored key, true and an empty BehaviorEvent. Any
 * failure is logged, not thrown.
 */
package app.task;

import android.content.Context;

import app.crash.OfflineDataStore;
import app.event.BehaviorEvent;
import app.transport.DebugLog;

public class SendOfflineTask implements Runnable {

    public Context context = null;
    public String uploadKey = "";

    public SendOfflineTask(Context context, String key) {
        try {
            this.context = context;
            this.uploadKey = key;
        } catch (Throwable e) {
            DebugLog.log(e.toString());
        }
    }

    @Override
    public void run() {
        try {
            DebugLog.log("enter SendOfflineThread");
            OfflineDataStore offlineStore = OfflineDataStore.getInstance(this.context);
            BehaviorEvent event = new BehaviorEvent();
            offlineStore.sendZipIfNeeded(this.uploadKey, true, event);
        } catch (Throwable e) {
            DebugLog.logError("SendOfflineThread异常", e);
        }

    }
}
