/*
 * Each public record method wraps one AnalyticsClient call in a Report and passes it to report.
 * report captures the current client and queues the call on a single-thread executor, so reports
 * go out one at a time in the order they were made. init sets AnalyticsClient's static context,
 * app id and collector address before it creates the client, then queues appInit. A second init
 * call does nothing. Many of the public methods are other names that forward to one of the record
 * methods, so each event has exactly one collector call behind it.
 */
package app.util;

import com.galvovex.changchunjiazhihui.ReaderApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.analytics2.AnalyticsClient;

/**
 * The app's usage statistics: what the reader opens, praises, collects, shares and comments on,
 * handed to the statistics collector (AnalyticsClient) on a background thread, since each report
 * waits for the collector's answer. init starts the collector; events before it are dropped.
 */
public class StatisticsManager {

    private static final StatisticsManager instance = new StatisticsManager();
    private static final String COLLECTOR = "https://collector.analytics.example";

    /**
     * One worker thread keeps reports in call order and sends at most one at a time, so a slow
     * answer from the collector delays the reports queued after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Stays null until init; report checks it to decide whether to queue anything.
     */
    private AnalyticsClient client;

    public static StatisticsManager getInstance() {
        return instance;
    }

    /**
     * One deferred collector call. send gets the client captured at queue time and the device id
     * read on the worker.
     */
    private interface Report {
        void send(AnalyticsClient client, String device);
    }

    private void report(final Report report) {
        // Captured on the caller's thread, so the queued task uses the client that existed when
        // the event was recorded.
        final AnalyticsClient c = client;
        if (c == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The deviceID common parameter is read when the task runs on the worker, not when
                // the event was recorded.
                report.send(c, ApiUrls.getCommonParams().get("deviceID"));
            }
        });
    }

    /** Starts the collector and reports the start of the app. */
    public synchronized void init() {
        // Together with synchronized, this check makes only the first init create a client and
        // report appInit.
        if (client != null) {
            return;
        }
        ReaderApplication app = ReaderApplication.getInstace();
        // The static settings are in place before the client is created and before any report is
        // queued.
        AnalyticsClient.context = app;
        AnalyticsClient.appId = ReaderApplication.appID;
        AnalyticsClient.baseUrl = COLLECTOR;
        client = new AnalyticsClient();
        // Read on the calling thread; versionName gives "" when the package info can't be read.
        final String version = versionName(app);
        report(new Report() {
            @Override
            public void send(AnalyticsClient client, String device) {
                client.appInit(device, app.getPackageName(), version);
            }
        });
    }

    private static String versionName(ReaderApplication app) {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public void recordColumn(final String columnName) {
        report(new Report() {
            @Override
            public void send(AnalyticsClient client, String device) {
                // The last argument of columnClick is always sent as "".
                client.columnClick(device, columnName, "");
            }
        });
    }

    public void recordArticleClick(final String columnName, final String articleId) {
        report(new Report() {
            @Override
            public void send(AnalyticsClient client, String device) {
                // The three trailing arguments of articleClick are always sent empty.
                client.articleClick(device, columnName, articleId, "", "", "");
            }
        });
    }

    public void recordNewsClick(String columnName, String articleId) {
        recordArticleClick(columnName, articleId);
    }

    /** The reader opened an article. */
    public void recordShow(final String columnName, final String articleId) {
        report(new Report() {
            @Override
            public void send(AnalyticsClient client, String device) {
                client.articleView(device, columnName, articleId, "");
            }
        });
    }

    /** The reader left an article. */
    public void recordBack(final String columnName, final String articleId) {
        report(new Report() {
            @Override
            public void send(AnalyticsClient client, String device) {
                client.articleReturn(device, columnName, articleId, "");
            }
        });
    }

    public void onPraise(final String columnName, final String articleId) {
        report(new Report() {
            @Override
            public void send(AnalyticsClient client, String device) {
                client.articleLike(device, columnName, articleId, "");
            }
        });
    }

    /**
     * onPrise through submitPraiseEvent all forward to onPraise, so each one queues a single
     * articleLike.
     */
    public void onPrise(String columnName, String articleId) {
        onPraise(columnName, articleId);
    }

    public void praiseEvent(String columnName, String articleId) {
        onPraise(columnName, articleId);
    }

    public void commitPraise(String columnName, String articleId) {
        onPraise(columnName, articleId);
    }

    public void logPraise(String columnName, String articleId) {
        onPraise(columnName, articleId);
    }

    public void reportPraise(String columnName, String articleId) {
        onPraise(columnName, articleId);
    }

    public void submitPraiseEvent(String columnName, String articleId) {
        onPraise(columnName, articleId);
    }

    public void onCollect(final String columnName, final String articleId) {
        report(new Report() {
            @Override
            public void send(AnalyticsClient client, String device) {
                client.articleFavorite(device, columnName, articleId, "");
            }
        });
    }

    /**
     * collectEvent, commitCollect, logCollect and onEvent all forward to onCollect, which queues
     * one articleFavorite.
     */
    public void collectEvent(String columnName, String articleId) {
        onCollect(columnName, articleId);
    }

    public void commitCollect(String columnName, String articleId) {
        onCollect(columnName, articleId);
    }

    public void logCollect(String columnName, String articleId) {
        onCollect(columnName, articleId);
    }

    /** An article of the column was added to the collection. */
    public void onEvent(String columnName, String articleId) {
        onCollect(columnName, articleId);
    }

    public void recordShare(final String columnName, final String articleId) {
        report(new Report() {
            @Override
            public void send(AnalyticsClient client, String device) {
                client.articleShare(device, columnName, articleId, "");
            }
        });
    }

    public void recordComment(final String columnName, final String articleId) {
        report(new Report() {
            @Override
            public void send(AnalyticsClient client, String device) {
                client.articleComment(device, columnName, articleId, "");
            }
        });
    }

    /** The app is closing: reports it and sends what the collector still holds. */
    public void recordExit() {
        // Like every report, this only queues appClose and returns at once; it does not wait for
        // the collector.
        report(new Report() {
            @Override
            public void send(AnalyticsClient client, String device) {
                client.appClose(device);
            }
        });
    }

    /**
     * Only queues the closing report through recordExit, behind any reports already waiting on the
     * worker.
     */
    public void flush() {
        recordExit();
    }
}
