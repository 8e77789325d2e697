/*
 * Wraps a ReportJobService in a Runnable whose run calls ReportJobService.doReport with that
 * service, so the report runs wherever the Runnable is posted.
 */
package app.analytics.report;

import com.shuwen.analytics.report.ReportJobService;

public final class ReportJobTask implements Runnable {
    public final ReportJobService service;

    public ReportJobTask(ReportJobService service) {
        this.service = service;
    }

    public static Runnable create(ReportJobService service) {
        return new ReportJobTask(service);
    }

    @Override
    public void run() {
        ReportJobService.doReport(service);
    }
}
