// Stand-in for the shuwen analytics SDK's ReportJobService (com.shuwen.analytics.report), which no
// registry serves. Analytics are not rebuilt: the scheduled job runs the app's report task, which
// sends the sink files, on a thread of its own.
package com.shuwen.analytics.report;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.analytics.report.ReportJobTask;
import app.analytics.report.ReportManager;

public class ReportJobService extends JobService {
    public static void doReport(ReportJobService service) {
        ReportManager.flushReports(service);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        new Thread(ReportJobTask.create(this)).start();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
