/*
 * Schedules, cancels and checks reminder alarms that broadcast to AlarmReceiver. Each alarm's
 * PendingIntent uses the reminder's file ID as its request code. There is therefore at most one
 * alarm per file, and scheduling again replaces it. The reminder travels as JSON in the intent
 * extras under "intent_alarm".
 */
package e.h.a.h.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.galvovex.changchunjiazhihui.common.reminder.AlarmReceiver;
import com.galvovex.changchunjiazhihui.common.reminder.ReminderBean;

public class ReminderAlarms {
    /**
     * 定时提醒
     * @param context
     * @param bean
     */
    public static void scheduleAlarm(Context context, ReminderBean bean) {
        // A zero or negative alarm time means no reminder, so nothing is scheduled.
        if (bean.getAlarm() > 0) {
            scheduleAlarm(context, bean, bean.getAlarm());
        }
    }

    /**
     * 取消提醒
     * @param context
     * @param bean
     */
    public static void cancelAlarm(Context context, ReminderBean bean) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, AlarmReceiver.class);
        // PendingIntents match on target and request code, not extras, so this finds the alarm
        // from scheduleAlarm without rebuilding its JSON; if none exists, FLAG_UPDATE_CURRENT
        // creates one, which the cancels below dispose of.
        PendingIntent sender = PendingIntent.getBroadcast(context, bean.getFileID(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(sender);
        // Cancelling the PendingIntent itself too makes isAlarmSet report false for this file
        // afterwards.
        sender.cancel();
    }

    /**
     * 计时器
     * @param context
     * @param bean
     * @param alarmTimeMillis
     */
    public static void scheduleAlarm(Context context, ReminderBean bean, long alarmTimeMillis) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        Bundle bundle=new Bundle();
        String alarmJson= JSON.toJSONString(bean);
        bundle.putString("intent_alarm",alarmJson);
        intent.putExtras(bundle);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent for this file ID, so the new JSON is
        // what gets delivered.
        PendingIntent sender = PendingIntent.getBroadcast(context, bean.getFileID(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device. From API 23 the
        // AllowWhileIdle variant fires even in Doze, and from API 19 plain set may be delayed, so
        // setExact is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果>=23
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTimeMillis, sender);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//如果>=19
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTimeMillis, sender);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTimeMillis, sender);
        }
    }

    /**
     * to check if the alarm already set, use the intent, request code (notificationId)
     *
     * @param context
     * @param notificationId
     * @return
     */
    public static boolean isAlarmSet(Context context, int notificationId) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // FLAG_NO_CREATE returns null instead of creating one, so non-null means an alarm
        // PendingIntent exists for this ID.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId,
                intent, PendingIntent.FLAG_NO_CREATE);

        return (pendingIntent != null);
    }
}
