// Stand-in for the shuwen analytics SDK's SinkService (com.shuwen.analytics.sink), which no registry
// serves. Analytics are not rebuilt: the service is started and asked to flush, and does nothing else.
package com.shuwen.analytics.sink;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class SinkService extends Service {
    public static void notifyFlush(Context context) {
    }

    public static void launch(Context context) {
        context.startService(new Intent(context, SinkService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
