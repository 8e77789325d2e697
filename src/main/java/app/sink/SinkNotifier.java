package app.sink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.shuwen.analytics.SinkProtocols;

import analytics.util.BroadcastHelper;
import lib.log.Logger2;

/**
 * Helper class used to communicate with the Receivers.
 */
public class SinkNotifier {
    public static class SinkNotifyReader{
        /**
         * Extract the failure event json string from the given intent.
         * @param intent the intent from receiver's onReceive method
         * @return the failure event json string. Null if the given intent does not
         *     contain the failure event json string.
         */
        public static String getFailureJson(Intent intent){
            // The action is checked, so an update intent yields null. The intent itself must be
            // non-null.
            if(ACTION_SINK_FAILURE.equals(intent.getAction())){
                return intent.getStringExtra(EXTRA_FAILURE_EVENT_JSON_STRING);
            }else{
                return null;
            }
        }

        /**
         * Extract the updated sink level from the given intent.
         * @param intent the intent from receiver's onReceive method
         * @return the updated sink level. Null if the given intent does not
         *     contain the information of any sink.
         */
        public static SinkProtocols.Level getUpdatedLevel(Intent intent){
            // An absent or empty extra gives null, and the action is not checked. valueOf throws
            // IllegalArgumentException for a name that is not a Level constant. The value comes
            // from level.name() in notifySinkRefreshed, so the two must stay in step.
            String level = intent.getStringExtra(EXTRA_UPDATED_PRIORITY);
            if(level != null && level.length()>0){
                return SinkProtocols.Level.valueOf(level);
            }else{
                return null;
            }
        }
    }

    private static final String ACTION_SINK_FAILURE = "com.zhiyun.analytics.SINK_FAILURE";

    private static final String EXTRA_FAILURE_EVENT_JSON_STRING = "eventJson";

    private static final String ACTION_SINK_UPDATED = "com.zhiyun.analytics.SINK_UPDATED";

    private static final String EXTRA_UPDATED_PRIORITY = "priority";


    public static void sendFailure(Context context, String eventJson) {
        BroadcastHelper.send(context, new Intent(ACTION_SINK_FAILURE)
                .putExtra(EXTRA_FAILURE_EVENT_JSON_STRING, eventJson));
    }

    public static void registerUpdateReceiver(Context context, BroadcastReceiver receiver){
        // Updates and failures use different actions. A receiver registered for both must tell
        // them apart, for example by getFailureJson returning null for updates.
        BroadcastHelper.register(context, receiver, new IntentFilter(ACTION_SINK_UPDATED));
    }

    public static void registerFailureReceiver(Context context, BroadcastReceiver receiver){
        BroadcastHelper.register(context, receiver, new IntentFilter(ACTION_SINK_FAILURE));
    }
    /**
     * Send a notification via local broadcast to notify that the sink has been refreshed, and
     * there is something new in the sink.
     * @param context Host context
     * @param level Level of the refreshed sink, which can be {@link SinkProtocols.Level#NORMAL},
     *              {@link SinkProtocols.Level#PRIORITIZED}
     */
    public static void notifySinkRefreshed(Context context, SinkProtocols.Level level) {
        // level must be non-null, since level.name() is called for both the log and the extra.
        Logger2.debug("SinkNotifies", "notifySinkRefreshed(), level=" + level.name());
        BroadcastHelper.send(
                context,
                new Intent(ACTION_SINK_UPDATED)
                        .putExtra(EXTRA_UPDATED_PRIORITY, level.name())
        );
    }

}
