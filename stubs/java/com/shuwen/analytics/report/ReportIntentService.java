// Stand-in for the shuwen analytics SDK's ReportIntentService (com.shuwen.analytics.report), which no
// registry serves. Analytics are not rebuilt: the alarm that starts it sends the app's sink files.
package com.shuwen.analytics.report;

import android.app.IntentService;
import android.content.Intent;

import app.analytics.report.ReportManager;

public class ReportIntentService extends IntentService {
    public ReportIntentService() {
        super("ReportIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ReportManager.flushReports(this);
    }
}
