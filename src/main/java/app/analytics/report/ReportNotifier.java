/*
 * Defines three broadcast actions, for JSON errors, IO errors and a suggested next schedule, each
 * with a send method and a register method routed through BroadcastHelper. Error broadcasts carry
 * a data file's absolute path under "file" and schedule broadcasts carry a millisecond time under
 * "time"; IntentExtras reads both back for the receivers.
 */
package app.analytics.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.File;
import java.util.Date;

import analytics.util.BroadcastHelper;
import lib.log.Logger2;

/**
 * 处理通知
 *
 */
public class ReportNotifier {

    private static final String TAG = "SHWReport";

    private static final String ACTION_NOTF_JSON_ERR = "com.zhiyun.analytics.report.NOTIF_JSON_ERR";

    private static final String ACTION_NOTF_IO_ERR = "com.zhiyun.analytics.report.NOTIF_IO_ERR";

    private static final String ACTION_NOTF_SCHEDULE = "com.zhiyun.analytics.report.NOTIF_SCHEDULE";

    public static void registerJsonErrorReceiver(Context context, BroadcastReceiver receiver) {
        BroadcastHelper.registerReceiver(context, receiver, new IntentFilter(ACTION_NOTF_JSON_ERR));
    }

    public static void broadcastJsonError(Context context, File dataFile) {
        // The absolute path lets the receiver rebuild the same File regardless of the working
        // directory.
        Intent intent = new Intent(ACTION_NOTF_JSON_ERR)
                .putExtra("file", dataFile.getAbsolutePath());
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void registerIoErrorReceiver(Context context, BroadcastReceiver receiver) {
        BroadcastHelper.registerReceiver(context, receiver, new IntentFilter(ACTION_NOTF_IO_ERR));
    }

    public static void broadcastIoError(Context context, File dataFile) {
        Intent intent = new Intent(ACTION_NOTF_IO_ERR)
                .putExtra("file", dataFile.getAbsolutePath());
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void broadcastNextSchedule(Context context, long nextTime) {
        // nextTime is epoch milliseconds; the Date is only for the log text.
        Logger2.debug(TAG, "suggest next schedule: " + new Date(nextTime));
        Intent intent = new Intent(ACTION_NOTF_SCHEDULE)
                .putExtra("time", nextTime);
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void registerScheduleReceiver(Context context, BroadcastReceiver receiver) {
        BroadcastHelper.registerReceiver(context, receiver, new IntentFilter(ACTION_NOTF_SCHEDULE));
    }

    public static class IntentExtras {

        public static File getFileExtra(Intent intent) {
            String extra = intent.getStringExtra("file");
            // A missing extra yields null, which the error receivers treat as nothing to do.
            return extra != null ? new File(extra) : null;
        }

        public static long getTimeExtra(Intent intent) {
            // Without a time extra the value is the clock at the moment of reading.
            return intent.getLongExtra("time", System.currentTimeMillis());
        }
    }

}
