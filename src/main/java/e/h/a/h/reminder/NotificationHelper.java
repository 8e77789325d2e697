/*
 * Posts and updates the app's status-bar notifications and forwards upload status to an on-screen
 * dialog through a handler. One shared instance keeps a builder per notification ID.
 * showNotification creates and posts a notification once per ID. updateProgress and
 * finishNotification then change only the one whose ID equals progressId, which stays 0 until
 * refreshProgressId runs. The send methods post to the handler only while the dialog field holds a
 * showing dialog, and finishNotification clears the handler.
 */
package e.h.a.h.reminder;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;

import app.util.DeviceIdGenerator;
import lib.util.ToastUtils;

import java.util.HashMap;

/**
 * 通知栏帮助类
 */
public class NotificationHelper {

    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile NotificationHelper instance;
    public int progressId;
    public boolean notificationShown = false;//通知是否显示
    public Context context;
    public NotificationManager notificationManager;
    /**
     * Builders are kept per ID so later updates can modify and repost the same notification.
     */
    public HashMap<Integer, NotificationCompat.Builder> builders = new HashMap<Integer, NotificationCompat.Builder>();
    public Handler handler;
    public MaterialDialog dialog;

    public NotificationHelper() {
        // Takes the application context, so the singleton holds no activity.
        context = ReaderApplication.getInstace().getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    //单例模式
    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The progress methods act only on the notification posted under the ID chosen here.
     */
    public int refreshProgressId() {
        progressId = DeviceIdGenerator.generateId();
        return progressId;
    }

    public boolean isNotificationShown() {
        return notificationShown;
    }

    public void sendStatusMessage(String content) {
        if (dialog != null && dialog.isShowing()) {
            Message message = new Message();
            message.arg1 = 4;
            message.obj = content;
            // Goes through the singleton's handler, which must be set while the dialog shows; arg1
            // 4 marks a status text, while sendProgressMessage uses 5.
            getInstance().handler.sendMessage(message);
        }
    }

    @SuppressLint("NewApi")
    public void showNotification(int notificationId, String tickerText, String sendText) {
        // A repeat call with an existing ID does nothing, even with new texts; changes go through
        // updateProgress or finishNotification.
        if (!builders.containsKey(notificationId)) {//没有这个key
            NotificationCompat.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android 8 a notification needs a channel; creating one whose ID already
                // exists leaves that channel's importance unchanged.
                String CHANNEL_ID = context.getResources().getString(R.string.app_name_en);
                String CHANNEL_NAME=context.getResources().getString(R.string.app_name);
                NotificationChannel channel = new
                        NotificationChannel(CHANNEL_ID,
                        CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(channel);
                builder = new NotificationCompat.Builder(context, CHANNEL_ID);
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else {
                builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(R.drawable.ic_notifi);
            }
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notifi));
            builder.setContentTitle(tickerText);//设置通知title
            builder.setWhen(System.currentTimeMillis());//设置通知时间
            builder.setAutoCancel(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                builder.setPriority(Notification.PRIORITY_MAX);
                builder.setVibrate(new long[0]);
            }
            builder.setContentText(sendText);//设置通知内容
            // Starts with an indeterminate bar; updateProgress later switches it to a determinate
            // 0-100 bar.
            builder.setProgress(0,0,true);

            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            // setDefaults replaces the flags, so this value, not DEFAULT_ALL, is what takes
            // effect.
            builder.setDefaults(8);

            // Keeps the frequent progress reposts under this ID from alerting again after the
            // first.
            builder.setOnlyAlertOnce(true);

            builders.put(notificationId, builder);
            notificationManager.notify(notificationId, builder.build());
            // Set only after the notification has been posted, and only for the upload's progress
            // (a reminder's notification is no upload running).
            if (notificationId == progressId) {
                notificationShown = true;
            }

        }
    }

    /**
     * 更新进程
     * @param text
     * @param downloadRate
     */
    public void updateProgress(String text, float downloadRate) {
        if (builders.containsKey(progressId)) {
            NotificationCompat.Builder builder = builders.get(progressId);
            // downloadRate is a fraction: 0.4567 becomes 45.67 and shows as "45.67%" after the
            // text, while the cast sets the bar to 45.
            float percent = downloadRate * 100;
            String downloadPercent = String.format("%.2f%%", percent);
            builder.setProgress(100, (int) percent, false);
            builder.setContentText(text + " " + downloadPercent);

            notificationManager.notify(progressId, builder.build());
        }
    }
    /**
     * 更新进程
     * @param content
     * @param downloadRate
     */
    public void sendProgressMessage(String content, float downloadRate) {
        if (dialog != null && dialog.isShowing()) {
            Message message = new Message();
            message.arg1 = 5;
            // Carries the rate as a whole percent, truncated, so 0.999 becomes 99.
            message.arg2 = (int) (downloadRate * 100);

            message.obj = content;
            getInstance().handler.sendMessage(message);
        }
    }
    /**
     * 结束通知
     * @param text
     */
    public void finishNotification(String text) {
        if (builders.containsKey(progressId)) {
            NotificationCompat.Builder builder = builders.get(progressId);
            builder.setContentTitle(text);
            builder.setContentText(text);


            // The final text is posted and the notification is cancelled right away; the toast is
            // what reports success.
            notificationManager.notify(progressId, builder.build());
            notificationManager.cancel(progressId);
            ToastUtils.show(context, context.getResources().getString(R.string.ask_submint_success));
            notificationShown = false;
            // A new ID makes the next upload post a fresh notification; under the old ID
            // showNotification would find the cached builder and skip.
            refreshProgressId();
        }
        // Cleared even when no progress notification existed, so later status or progress messages
        // need a new handler.
        handler = null;
    }
}
