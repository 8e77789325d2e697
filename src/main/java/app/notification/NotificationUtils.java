/*
 * Cancels one of the app's notifications by its id; when the notification service is unavailable,
 * nothing happens.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Removes the app's notifications by id.
 */
public final class NotificationUtils {

    /**
     * No instances are made; only the static method is used.
     */
    private NotificationUtils() {
    }

    public static void cancel(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
