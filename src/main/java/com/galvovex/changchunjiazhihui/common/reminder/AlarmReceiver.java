package com.galvovex.changchunjiazhihui.common.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.galvovex.changchunjiazhihui.R;

import e.h.a.h.reminder.NotificationHelper;

/**
 * Receives the alarm that ReminderAlarms set for a live report's start and posts its notification,
 * titled with the report's title.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String alarmJson = intent.getStringExtra("intent_alarm");
        if (alarmJson == null) {
            return;
        }
        ReminderBean bean = JSON.parseObject(alarmJson, ReminderBean.class);
        NotificationHelper.getInstance().showNotification(bean.getFileID(), bean.getTitle(),
                context.getResources().getString(R.string.reminder_live_start));
    }
}
