package analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.shuwen.analytics.SinkProtocols;

import java.util.Map;
import java.util.UUID;

import analytics.util.ConfigProvider;
import app.analytics.location.LocationTracker;
import app.analytics.report.ReportManager;
import app.sink.SinkManager;
import app.sink.SinkNotifier;
import lib.log.Logger2;

/**
 * The entry of the news analytics: init starts the sinks that keep events in files by level and
 * the report manager that sends those files on their schedule. Before init, events are dropped.
 */
public class Analytics {

    public static volatile AnalyticsConfig config;
    public static volatile SinkManager sinkManager;
    public static volatile ReportManager reportManager;

    public static synchronized void init(Context context, AnalyticsConfig analyticsConfig) {
        final Context appContext = context.getApplicationContext();
        config = analyticsConfig;
        ConfigProvider<AnalyticsConfig> provider = new ConfigProvider<AnalyticsConfig>() {
            @Override
            public AnalyticsConfig get() {
                return config;
            }
        };
        sinkManager = new SinkManager(appContext, provider);
        reportManager = new ReportManager(appContext, provider);
        // a sink file ready to report asks for a report; the prioritized level's goes out at once,
        // under an upload id of its own
        SinkNotifier.registerUpdateReceiver(appContext, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (SinkNotifier.SinkNotifyReader.getUpdatedLevel(intent) == SinkProtocols.Level.PRIORITIZED) {
                    reportManager.emergencyReport(appContext, UUID.randomUUID().toString());
                } else {
                    reportManager.requestReporting(appContext, false);
                }
            }
        });
        reportManager.scheduleFromNow(appContext);
        if (config.isLocationEnabled()) {
            LocationTracker.getInstance().startSlowTracking(appContext);
        }
    }

    /**
     * True once init has run with reporting on.
     */
    public static boolean isEnabled() {
        return config != null && config.isReportEnabled();
    }

    public static void trackEvent(String key, Map<String, String> params) {
        trackEventMaybeNow(key, params, false);
    }

    /**
     * With now, the event goes to the prioritized sink and is reported at once.
     */
    public static void trackEventMaybeNow(String key, Map<String, String> params, boolean now) {
        SinkManager sinks = sinkManager;
        if (sinks == null) {
            Logger2.warn("SHWAnalytics", "not initialized, event dropped: " + key);
            return;
        }
        Event e = EventFactory.createCustomEvent(key, params, now);
        if (now) {
            sinks.submitPrioritized(e);
        } else {
            sinks.submitNormal(e);
        }
    }

    public static void trackLocation(Location loc) {
        SinkManager sinks = sinkManager;
        if (sinks != null && loc != null) {
            sinks.submitNormal(EventFactory.createLocationEvent(loc));
        }
    }
}
