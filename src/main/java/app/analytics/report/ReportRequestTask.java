/*
 * Carries a context to a new thread; run calls ReportManager.reportNow, which sends all queued
 * reports, and tryRequestReporting starts it once a request passes its throttle.
 */
package app.analytics.report;

import android.content.Context;

public final class ReportRequestTask implements Runnable{

    public final Context context;

    public ReportRequestTask(Context context) {
        this.context = context;
    }

    public static Runnable create(Context context) {
        return new ReportRequestTask(context);
    }

    @Override
    public void run() {
        ReportManager.reportNow(context);
    }
}
