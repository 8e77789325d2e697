// Stand-in for the shuwen analytics SDK's ReportIntentService (com.shuwen.analytics.report), which no
// registry serves. Analytics are not rebuilt: the alarm that starts it reports nothing.
package com.shuwen.analytics.report;

import android.app.IntentService;
import android.content.Intent;

public class ReportIntentService extends IntentService {
    public ReportIntentService() {
        super("ReportIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
