/*
 * Captures a context, an id string and a failure callback so ReportManager can post an emergency
 * send onto its handler thread; run passes all three to ReportManager.reportEmergency.
 */
package app.analytics.report;

import android.content.Context;

public final class EmergencyReportTask implements Runnable {

    public final Context context;
    public final String tag;
    public final Runnable onFailure;

    public EmergencyReportTask(Context context, String tag, Runnable onFailure) {
        this.context = context;
        this.tag = tag;
        this.onFailure = onFailure;
    }

    public static Runnable create(Context context, String tag, Runnable onFailure) {
        return new EmergencyReportTask(context, tag, onFailure);
    }

    @Override
    public void run() {
        ReportManager.reportEmergency(context,tag,onFailure);
    }
}
