/*
 * Listens for ReportNotifier's three broadcasts on the application context. Both error broadcasts
 * add one to a per-file count in FailureCounter and delete the file once the count reaches 10,
 * then clear its count; schedule broadcasts whose time is not in the past go to the optional
 * ScheduleCallback. Nothing is received until register is called, and each call registers a new
 * set of receivers.
 */
package app.analytics.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import org.apache.commons.io.FileUtils;

import lib.log.Logger2;

/**
 * 注册和处理ReportNotifier推送通知
 *
 */
public class ReportReceivers {

    private static final String TAG = "SHWReport";

    public interface ScheduleCallback {

        /**
         * 回调ReportNotifier的推送通知
         *
         * @param nextMillis 下次上报计划执行的时间
         */
        void onNextSchedule(long nextMillis);

    }

    public final FailureCounter failureCounter;

    public final Context appContext;

    // 可为null
    public final ScheduleCallback callback;

    public ReportReceivers(Context context, ScheduleCallback callback) {
        // The application context keeps both the preferences and the receiver registrations tied
        // to the app rather than to the caller's context.
        appContext = context.getApplicationContext();
        failureCounter = new FailureCounter(appContext);
        this.callback = callback;
    }

    public ReportReceivers register() {
        /**
         * 处理 JSON 错误的接收器
         *
         */
        final BroadcastReceiver onJsonError = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                File dataFile = ReportNotifier.IntentExtras.getFileExtra(intent);
                if (dataFile == null) {
                    return;
                }
                // 到达指定的次数，则删除文件
                if (failureCounter.recordFailure(dataFile, 1, 10)) {
                    Logger2.debug(TAG, "[notf-json] del file " + dataFile.getPath());
                    FileUtils.deleteQuietly(dataFile);
                    // Clearing after deletion lets a later file with the same name start again
                    // from zero.
                    failureCounter.clearFailures(dataFile);
                }
            }
        };
        ReportNotifier.registerJsonErrorReceiver(appContext, onJsonError);

        /**
         * 处理 IO 错误的接收器
         */
        final BroadcastReceiver onIOError = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                File dataFile = ReportNotifier.IntentExtras.getFileExtra(intent);
                if (dataFile == null) {
                    return;
                }
                // Same rule as for JSON errors and the same per-name count, so mixed failures add
                // up, e.g. 6 JSON errors and 4 IO errors also delete the file.
                if (failureCounter.recordFailure(dataFile, 1, 10)) {
                    Logger2.debug(TAG, "[notf-io] del file " + dataFile.getPath());
                    FileUtils.deleteQuietly(dataFile);
                    failureCounter.clearFailures(dataFile);
                }
            }
        };
        ReportNotifier.registerIoErrorReceiver(appContext, onIOError);

        ReportNotifier.registerScheduleReceiver(appContext, new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                long nextTime = ReportNotifier.IntentExtras.getTimeExtra(intent);
                // nextTime大于等于当前时间时处理
                if (nextTime >= System.currentTimeMillis()) {
                    Logger2.debug(TAG, "[notf-sch] next time " + nextTime);
                    if (callback != null) {
                        callback.onNextSchedule(nextTime);
                    }
                }
            }
        });

        // Returns this so construction and registration can be chained.
        return this;
    }

}
