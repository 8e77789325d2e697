package app.task;

import android.content.Context;

import com.stonesun.android.MAgent;
import com.stonesun.android.handle.BehaviorHandle;
import com.stonesun.android.handle.ConfigHandle;

import org.json.JSONObject;

import app.crash.OfflineDataStore;
import app.event.BehaviorEvent;
import app.transport.DebugLog;

/**
 * The agent's behavior tracker: flush keeps each behavior that the handle recorded as a line of the
 * offline store, then sends the store on its own thread when the network and send policy allow.
 * What isn't sent stays for the next flush.
 */
public class BehaviorReporter {

    public void flush(Context context) {
        OfflineDataStore store = OfflineDataStore.getInstance(context);
        for (Object behavior : BehaviorHandle.getInstance(context).takeBehaviors()) {
            if (behavior instanceof BehaviorEvent) {
                BehaviorEvent event = (BehaviorEvent) behavior;
                try {
                    store.saveOffline(toLine(event), event);
                } catch (Throwable e) {
                    DebugLog.logError("flush", e);
                }
            }
        }
        new Thread(new SendOfflineTask(context, ConfigHandle.getInstance(context).getCfgByKey("sendPolicy"))).start();
    }

    public static String toLine(BehaviorEvent event) throws Exception {
        return new JSONObject()
                .put("uuid", MAgent.getUserid())
                .put("name", event.getName())
                .put("key", event.getKey())
                .put("category", event.getCategory())
                .put("label", event.getLabel())
                .put("description", event.getDescription())
                .put("extras", event.buildExtrasString())
                .put("start", event.getStartTime())
                .put("end", event.getEndTime())
                .put("page", event.getContextClassName())
                .toString();
    }
}
