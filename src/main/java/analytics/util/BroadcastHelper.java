/*
 * Sends and registers through the app's LocalBroadcastManager, so an intent reaches only receivers
 * registered the same way in this process. send and register are plain aliases of sendBroadcast
 * and registerReceiver.
 */
package analytics.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The analytics notices go out as local broadcasts, inside the app only.
 */
public class BroadcastHelper {

    public static void sendBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void send(Context context, Intent intent) {
        sendBroadcast(context, intent);
    }

    /**
     * A receiver registered here hears only local sends made through this helper, not system or
     * other apps' broadcasts.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(context, receiver, filter);
    }
}
