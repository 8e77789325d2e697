// Stand-in for the shuwen analytics SDK's ReportJobService (com.shuwen.analytics.report), which no
// registry serves. Analytics are not rebuilt: the scheduled job reports nothing and ends.
package com.shuwen.analytics.report;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class ReportJobService extends JobService {
    public static void doReport(ReportJobService service) {
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
