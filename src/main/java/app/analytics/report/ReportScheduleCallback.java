/*
 * Bridges ReportReceivers' schedule broadcasts to one ReportManager: onNextSchedule hands the
 * stored context and suggested time to ReportManager.scheduleNext, which reaches the manager's
 * private scheduling method. The manager creates this for its own receivers in its constructor.
 */
package app.analytics.report;

import android.content.Context;

/**
 * ScheduledCallback
 * 设置上报定时器实际的执行时间, nextTime(毫秒级别), context
 *
 */
public final class ReportScheduleCallback implements ReportReceivers.ScheduleCallback {

    public final ReportManager manager;
    public final Context context;

    public ReportScheduleCallback(ReportManager manager, Context context) {
        this.manager = manager;
        this.context = context;

    }

    public static ReportReceivers.ScheduleCallback create(ReportManager manager, Context context) {
        return new ReportScheduleCallback(manager, context);
    }

    @Override
    public void onNextSchedule(long nextTime) {
        ReportManager.scheduleNext(manager, context, nextTime);
    }
}
