/*
 * Decides when queued analytics reports are sent. The constructor registers ReportReceivers, whose
 * schedule broadcasts come back through ReportScheduleCallback to scheduleNextReport; while
 * Analytics is enabled that restarts foreground polling on a handler thread, otherwise it books a
 * periodic system job through JobScheduler on API 21 and above or AlarmManager below. Non-urgent
 * requests are throttled by requestCount, and each send builds a fresh ReportSender. Emergency
 * sends and foreground polling share one lazily created handler.
 */
package app.analytics.report;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.shuwen.analytics.report.ReportIntentService;
import com.shuwen.analytics.report.ReportJobService;

import analytics.Analytics;
import analytics.AnalyticsConfig;
import app.analytics.core.report.sender.ReportSender;
import app.analytics.core.util.ComponentHelper;
import analytics.util.ConfigProvider;
import lib.log.Logger2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 定时上报
 */
public class ReportManager {
    /**
     * 请求上报的调用次数
     */
    public AtomicInteger requestCount = new AtomicInteger(0);

    /**
     * 执行上报服务的策略
     */
    public volatile ReportScheduler strategy;


    /**
     * 消息处理
     */
    public volatile Handler handler;

    /**
     * 配置
     */
    public final ConfigProvider<AnalyticsConfig> configProvider;

    // 进入前台时的定时上报任务
    public Runnable foregroundTask;

    /**
     * 紧急上报, 上报失败则执行 onFailure
     * @param context
     */

    public static void sendEmergencyReport(Context context, String upid, Runnable onFailure) {
        ReportSender sender = new ReportSender(context);
        // onFailure runs only when sendEmergency returns false and a callback was given; with a
        // null callback a failed send leaves no trace here.
        if(!sender.sendEmergency(upid)){
            if(onFailure != null){
                Logger2.warn("SHWReport", "emergency reporting failed, do runOnFailure callback");
                onFailure.run();
            }
        }
    }

    public static void flushReports(Context context) {
        ReportSender sender = new ReportSender(context);
        sender.sendAll(false);
    }

    public ReportManager(Context context, ConfigProvider<AnalyticsConfig> provider) {
        configProvider = provider;
        // The task posts itself again at the end of each run, so once started it repeats every
        // poll interval (15000 ms by default) until stopForegroundReporting removes it; handler is
        // assigned in startForegroundReporting before the first post, so it is set when this runs.
        foregroundTask = new Runnable() {
            @Override
            public void run() {
                ReportSender sender = new ReportSender(context);
                sender.sendAll(false);
                // The interval is read from the provider on every run rather than once at
                // construction.
                handler.postDelayed(this, configProvider.get().getPollIntervalMillis());
                Logger2.debug("SHWReport", "report in forground");
            }
        };
        // 需要注册相关监听器。注册相关监听
        // 1. 接收广播处理  规则上报
        // 2. 接收广播处理  定时器
        ReportReceivers dataMonitor = new ReportReceivers(context, ReportScheduleCallback.create(this, context));
        // Registering here ties schedule broadcasts to this manager for its whole life; the
        // receivers use the application context.
        dataMonitor.register();
    }

    /**
     * 调度处理, 由监听器回调处理
     *
     * @param context
     * @param nextTime 下次执行的时间
     */
    private void scheduleNextReport(Context context, long nextTime) {
        // While Analytics is enabled, foreground polling takes the place of the system schedule
        // and schedule is skipped.
        if (Analytics.isEnabled()) {
            // A delay of 0 cancels any pending foreground run and starts one immediately; the
            // broadcast's nextTime is not used on this path.
            startForegroundReporting(0);
            return;
        }
        // Otherwise the suggested time becomes the start and the configured report interval
        // (900000 ms by default) the repeat period.
        schedule(context, nextTime, configProvider.get().getReportIntervalMillis());
    }

    /**
     * 定时上报
     *
     * @param context
     */
    public void scheduleFromNow(Context context) {
        // The start time is now, so the "close" check in schedule always holds and one non-urgent
        // request is counted right away.
        long nextTime = System.currentTimeMillis();
        schedule(context, nextTime, configProvider.get().getReportIntervalMillis());
    }

    /**
     * 初始化策略, 使用Alarm或者JobScheduler
     */
    public final void initStrategy() {
        // Double-checked locking on the volatile field, so threads racing here create only one
        // scheduler; API 21 is where JobScheduler is used.
        if (strategy == null) {
            synchronized (this) {
                if (strategy == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        strategy = new JobSchedulerScheduler();
                    } else {
                        strategy = new AlarmJobScheduler();
                    }
                }
            }
        }
    }

    /**
     * 即时上报
     *
     * @param context
     * @param upid
     */
    public void emergencyReport(Context context, String upid) {
        postEmergencyReport(context, upid, null);
    }

    /**
     * 即时上报，上报失败则runOnFailure
     *
     * @param context
     * @param upid
     * @param runOnFailure
     */
    public void postEmergencyReport(final Context context, final String upid, final Runnable runOnFailure) {
        // Same double-checked creation as startForegroundReporting; the handler is shared, so
        // whichever method runs first names the thread and both kinds of work then run one after
        // another on it.
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    HandlerThread t = new HandlerThread("EmergencyChannel");
                    t.start();
                    handler = new Handler(t.getLooper());
                }
            }
        }
        // 即调用sendEmergencyReport
        handler.post(EmergencyReportTask.create(context, upid, runOnFailure));
    }

    /**
     * 请求在上报，之前唯一做的就是检测
     *
     * @param context
     */
    public void requestReporting(Context context, boolean emergency) {
        // 判断需要次数限制 在这里处理
        tryRequestReporting(context, emergency, false);
    }

    /**
     * 根据间隔的次数，来判断处理
     *
     * @param context
     * @param urgent
     * @param framePaused
     */
    public void tryRequestReporting(final Context context, boolean urgent, boolean framePaused) {
        Logger2.debug("SHWReport", "requestReporting(), forced=" + urgent);
        // 检测按间隔的处理次数，达到了指定的次数则请求
        if (urgent || requestCount.incrementAndGet() >= (Analytics.isEnabled() ? 1 : 3)) {
            // Reached when urgent, which skips the increment by short-circuit, or when the count
            // meets the threshold: 1 while Analytics is enabled, so every request sends, else 3,
            // so calls one and two only count and the third starts a send.
            Thread t = new Thread(ReportRequestTask.create(context));
            t.start();
            // The count restarts after each send, so the next non-urgent send needs a full
            // threshold of new requests.
            requestCount.set(0);
        }
    }

    /**
     * 开启前台定时上报
     */
    public void startForegroundReporting(long defaultDelay) {
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    HandlerThread t = new HandlerThread("forground");
                    t.start();
                    handler = new Handler(t.getLooper());
                }
            }
        }
        // Removing first keeps at most one pending copy, so calling again restarts the timer
        // instead of doubling the polling rate.
        handler.removeCallbacks(foregroundTask);
        handler.postDelayed(foregroundTask, defaultDelay);
    }

    /**
     * 结束定时上报
     */
    public void stopForegroundReporting() {
        // Only cancels the pending run; the handler and its thread remain.
        if (handler != null) handler.removeCallbacks(foregroundTask);
    }

    /**
     * 根据时间启动上报
     */
    public void schedule(Context context, long startMillis, long repeatInterval) {
        // 初始化策略
        initStrategy();
        // 启动调度 jobScheduler----Alarm
        strategy.schedule(context, startMillis, repeatInterval);
    }


    /**
     * 创建上报意图服务
     *
     * @param context
     * @return
     */
    public PendingIntent createReportIntent(Context context) {
        Intent intent = new Intent(context, ReportIntentService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields a matching PendingIntent on every call,
        // so setting the alarm again replaces the earlier alarm instead of adding one.
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 供 ReportScheduleCallback 调用
     */
    public static void scheduleNext(ReportManager manager, Context context, long nextTime) {
        // Static entry point through which ReportScheduleCallback reaches the private
        // scheduleNextReport.
        manager.scheduleNextReport(context, nextTime);
    }

    /**
     * 供 EmergencyReportTask 调用
     */
    public static void reportEmergency(Context context, String upid, Runnable onFailure) {
        sendEmergencyReport(context, upid, onFailure);
    }

    /**
     * 供 ReportRequestTask 调用
     */
    public static void reportNow(Context context) {
        flushReports(context);
    }

    /**
     * 依赖Alarm, 使用定时器去触发上报
     */
    public class AlarmJobScheduler implements ReportScheduler {

        @Override
        public void schedule(Context context, long startMillis, long repeatInterval) {
            Logger2.debug("SHWReport", String.format("scheduling job with Alarm, s=%d, i=%d",
                    startMillis, repeatInterval));
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC uses wall-clock time and does not wake the device; inexact repeating lets the
            // system shift the delivery.
            alarmMgr.setInexactRepeating(AlarmManager.RTC, startMillis, repeatInterval,
                    createReportIntent(context));
            // 如果时间距离当前时间太近直接执行上报
            if ((startMillis - System.currentTimeMillis()) < repeatInterval / 2) {
                // Reached when the start is less than half an interval away, e.g. with 900000 ms a
                // start 400000 ms away is under 450000; the request is non-urgent and so still
                // passes through the request count.
                Logger2.debug("SHWReport", "specified startMillis is close, request reporting now");
                requestReporting(context, false);
            }
        }

    }


    /**
     * 依赖JobScheduler, 5.0以上
     */
    public class JobSchedulerScheduler implements ReportScheduler {

        @Override
        public void schedule(Context context, long startMillis, long repeatInterval) {
            Logger2.debug("SHWReport", String.format("scheduling job with JobScheduler, s=%d, i=%d",
                    startMillis, repeatInterval));

            ComponentName component = new ComponentName(context, ReportJobService.class);
            // The job service component is enabled before the job that names it is booked.
            ComponentHelper.enableComponent(context, component);
            // The fixed job id 1000 makes each schedule call replace the existing job; setPeriodic
            // ignores startMillis, which only feeds the immediate-request check below.
            JobInfo jobInfo = new JobInfo.Builder(1000, component)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPeriodic(repeatInterval)
                    .build();
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(jobInfo);
            // Same half-interval check as the Alarm path.
            if ((startMillis - System.currentTimeMillis()) < repeatInterval / 2) {
                Logger2.debug("SHWReport", "specified startMillis is close, request reporting now");
                requestReporting(context, false);
            }
        }

    }

    /**
     * 这个接口的实现有两个Alarm和JobScheduler
     * Alarm 用于旧版本
     */
    public interface ReportScheduler {
        /**
         * 调用Alarm或JobServiceJob是根据api来的
         * @param context
         * @param startMillis
         * @param repeatInterval
         */
        void schedule(Context context, long startMillis, long repeatInterval);

    }


}
