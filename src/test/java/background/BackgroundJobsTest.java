/*
 * Robolectric tests launch the app against stub servers and check its background work: analytics
 * reports and events reaching the stub collectors, a failed report kept in the shw_sink folder and
 * sent when ReportJobService runs, a crash saved while offline and sent by the next start, and the
 * update offer with its download. The stub's records sit in static collections (REPORTED, EVENTS,
 * RECEIVED) read through reported, event and the RECEIVED map; clearServer empties them before
 * each test and resetServer puts the stub's switches and the JVM's default uncaught-exception
 * handler back after it, since all of them outlive one test. ShadowHandlerResultReceiver is
 * installed so a ResultReceiver's result reaches it through its handler as on a device.
 */
package background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Steps.find;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;

import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;
import com.google.gson.JsonObject;
import com.shuwen.analytics.report.ReportJobService;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.api.BackgroundApi;
import stub.api.StartApi;
import testsupport.AppStart;
import testsupport.Screen;

/**
 * The background jobs, each from the app's start against the server replacement: what the reader
 * does is reported to the collectors; a report that fails is kept and sent on the schedule; a crash
 * is kept while offline and sent by the next start; a newer version is offered and downloaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHandlerResultReceiver.class)
public class BackgroundJobsTest {

    /**
     * The JVM-wide default handler as found before the test, put back in resetServer since the
     * crash test replaces it.
     */
    private Thread.UncaughtExceptionHandler systemHandler;

    @Before
    public void clearServer() {
        systemHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Emptied before each test, so a lookup by key or event name finds only this test's
        // records.
        BackgroundApi.REPORTED.clear();
        BackgroundApi.EVENTS.clear();
        BackgroundApi.RECEIVED.clear();
    }

    @After
    public void resetServer() {
        Thread.setDefaultUncaughtExceptionHandler(systemHandler);
        // Switches that single tests set are reset here, so a failing test doesn't leave the
        // collector down, a release published or the other columns file in place for the next
        // test.
        BackgroundApi.collectorDown = false;
        BackgroundApi.release = null;
        StartApi.columnsFile = "start/columns.json";
    }

    @Test
    public void articleReadAndPraisedIsReportedToTheCollectors() {
        NewsDetailService.NewsDetailActivity detail = openArticle(AppStart.launch(HomeActivity.class));
        // press lets a second of looper time pass first, so the app's half-second tap guard lets
        // the praise through right after the tap that opened the article.
        press(detail.praiseBtn);
        // Reports reach the collectors asynchronously, so the checks below wait until all three
        // records are in.
        AppStart.goOn(detail, a -> reported("comeIn") != null && reported("praise") != null
                && event("articlelike") != null, "the collectors have the reading and the praise");

        JsonObject comeIn = reported("comeIn").getAsJsonObject("params");
        assertEquals("reader", comeIn.get("applicationID").getAsString());
        assertEquals("reader", comeIn.get("organization").getAsString());
        // The reported URL must end with the article's page, its news id and the application id.
        assertTrue(comeIn.get("url").getAsString().endsWith("/news_detail?newsid=1004_reader"));
        assertEquals("1004", reported("praise").getAsJsonObject("params").get("targetID").getAsString());
        assertEquals("1004", event("articleclick").get("aid"));
        assertEquals("reader", event("articlelike").get("appid"));
        assertEquals("1004", event("articlelike").get("aid"));

        // leaving the article is reported with its id
        testsupport.Steps.back(detail);
        AppStart.goOn(detail, a -> event("articlereturn") != null, "the collector has the return");
        assertEquals("1004", event("articlereturn").get("aid"));
    }

    @Test
    public void anArticleReadIsReportedWhenThePhonePermissionIsRefused() {
        HomeActivity home = AppStart.launch(HomeActivity.class);
        // the reader refused the phone permission (a new process: no device details taken yet)
        shadowOf(home.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // The telephony shadow refuses too, so a permission check and a call on the manager both
        // see the refusal.
        shadowOf((TelephonyManager) home.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        app.analytics2.DeviceInfo.instance = null;
        NewsDetailService.NewsDetailActivity detail = openArticle(home);
        AppStart.goOn(detail, a -> event("articleclick") != null, "the collector has the reading");
        assertEquals("1004", event("articleclick").get("aid"));
    }

    @Test
    public void aReportThatFailsIsKeptAndSentOnTheSchedule() throws Exception {
        // The collector is down from the start, so the first report, the article's comeIn, fails.
        BackgroundApi.collectorDown = true;
        HomeActivity home = AppStart.launch(HomeActivity.class);
        NewsDetailService.NewsDetailActivity detail = openArticle(home);
        File prioritized = new File(detail.getFilesDir(), "shw_sink/prioritized");
        // failures sums the fail counts the app keeps in its zyanalytics_fails preferences; more
        // than 0 means a send failed.
        AppStart.goOn(detail, a -> failures(a) > 0, "the failed report is counted");
        assertTrue(reported("comeIn") == null);
        // Exactly one sink_ file must hold the failed report in the prioritized folder.
        AppStart.goOn(detail, a -> ready(prioritized) == 1, "the failed report is kept in the sink");

        BackgroundApi.collectorDown = false;
        JobScheduler jobs = (JobScheduler) detail.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The failure must have scheduled a job run by ReportJobService.
        assertTrue(jobs.getAllPendingJobs().stream()
                .anyMatch(job -> job.getService().getClassName().equals(ReportJobService.class.getName())));
        // the system runs the scheduled report job
        Robolectric.buildService(ReportJobService.class).create().get().onStartJob(null);
        AppStart.goOn(detail, a -> reported("comeIn") != null, "the scheduled report sends the kept event");
        assertEquals("1004", reported("comeIn").getAsJsonObject("params").get("targetID").getAsString());
        // Once the kept event is sent, its sink file must be gone.
        AppStart.goOn(detail, a -> ready(prioritized) == 0, "the sent report leaves the sink");
    }

    @Test
    public void aCrashWhileOfflineIsKeptAndSentByTheNextStart() throws Exception {
        List<Throwable> passedOn = new ArrayList<>();
        // Set before the launch; the list receives the worker's crash at the end of whatever
        // handling runs for it, and the assert below checks it arrived.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        // Mounted external storage is needed: the kept crash is checked below under its offline
        // folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The start reads another columns file, which gives the 推荐 column the test taps.
        StartApi.columnsFile = "background/columns.json";
        HomeActivity home = AppStart.launch(HomeActivity.class);
        AppStart.goOn(home, a -> Screen.text(a).contains("推荐"), "the recommended column is up");
        tap(home, "推荐");

        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the app is offline; the original NetworkInfo is kept to bring it
        // back.
        shadowOf(cm).setActiveNetworkInfo(null);
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("栏目数据读取失败");
        });
        worker.start();
        // join waits until the thread has died and its uncaught exception has been handled, so the
        // assert below sees it.
        worker.join();
        assertEquals("栏目数据读取失败", passedOn.get(0).getMessage());
        AppStart.goOn(home, a -> true, "the app goes on");
        // The crash must be kept in a non-empty postdata.bin, and the collector must have nothing
        // at rcv/m yet.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "stonesun/offline/postdata.bin").length() > 0);
        assertTrue(BackgroundApi.RECEIVED.get("rcv/m") == null);

        shadowOf(cm).setActiveNetworkInfo(network);
        // The network is back and a new launcher start runs; the kept crash must reach rcv/m.
        AppStart.goOn(AppStart.startLauncher(), a -> BackgroundApi.RECEIVED.get("rcv/m") != null,
                "the next start sends the kept crash");
        JsonObject crash = BackgroundApi.RECEIVED.get("rcv/m").get(0);
        // extras holds the crash text, with the exception class and its message; the whole record
        // is the failure message.
        assertTrue(crash.toString(), crash.get("extras").getAsString().contains("java.lang.IllegalStateException"));
        assertTrue(crash.get("extras").getAsString().contains("栏目数据读取失败"));
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // The release is published before the launch, so the start's check finds it and shows the
        // offer dialog.
        BackgroundApi.publish("1.1.0", "新增语音播报，修复已知问题");
        HomeActivity home = AppStart.launch(HomeActivity.class);
        // a new process's files folder is this start's (the app keeps it in a static field)
        app.util.AppPaths.rootPath = home.getFilesDir().getAbsolutePath();
        // The package manager allows install requests before 立即更新 is tapped, so the finished
        // download can go on to the installer.
        shadowOf(home.getPackageManager()).setCanRequestPackageInstalls(true);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(find(offer.getWindow().getDecorView(), "新增语音播报，修复已知问题") != null);
        tap(offer.getWindow().getDecorView(), "立即更新");

        // The download is done once an activity was started, peeked so getNextStartedActivity
        // below still returns it.
        AppStart.goOn(home, a -> shadowOf(a).peekNextStartedActivity() != null, "the download ends with the installer");
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over by a content URI whose last segment names the file in the app's
        // files folder.
        assertEquals("content", install.getData().getScheme());
        try (ZipInputStream apk = new ZipInputStream(new FileInputStream(new File(home.getFilesDir(), install.getData().getLastPathSegment())))) {
            // The download must be a zip whose first entry is assets/release.txt, starting with
            // the published version.
            assertEquals("assets/release.txt", apk.getNextEntry().getName());
            assertTrue(new String(apk.readAllBytes(), StandardCharsets.UTF_8).startsWith("1.1.0"));
        }
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(find(download.getWindow().getDecorView(), "下载完成，点击安装") != null);
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadThatFailsIsToldAndItsDialogCloses() {
        BackgroundApi.publish("1.1.0", "新增语音播报，修复已知问题");
        HomeActivity home = AppStart.launch(HomeActivity.class);
        // The release is replaced after the 1.1.0 offer is shown; the download the tap then starts
        // must fail.
        BackgroundApi.publish("1.2.0", "新版本");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新");
        AppStart.goOn(home, a -> "新版本下载失败".equals(ShadowToast.getTextOfLatestToast()), "the failure is told");
        // On the failure the download dialog closes and no installer is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(home).peekNextStartedActivity() == null);
    }

    /** Home's first list, then its article 1004 opened by a tap on its row. */
    static NewsDetailService.NewsDetailActivity openArticle(HomeActivity home) {
        // Waits for home's first list to show the headline, taps it and returns the article screen
        // that goOn reaches.
        AppStart.goOn(home, a -> Screen.text(a).contains("净月潭雾凇美景吸引摄影爱好者"), "the list shows");
        tap(home, "净月潭雾凇美景吸引摄影爱好者");
        return (NewsDetailService.NewsDetailActivity) AppStart.goOn(home,
                a -> a instanceof NewsDetailService.NewsDetailActivity, "the article opens");
    }

    /** The sink files of the folder that are ready to report. */
    static int ready(File sink) {
        // Only names starting with sink_ are counted; other files in the folder are not.
        return sink.list((dir, name) -> name.startsWith("sink_")).length;
    }

    static JsonObject reported(String key) {
        // Held while iterating, so a report recorded on another thread can't change the list
        // mid-loop; the first report with the key is returned, or null.
        synchronized (BackgroundApi.REPORTED) {
            for (JsonObject e : BackgroundApi.REPORTED) {
                if (key.equals(e.get("key").getAsString())) return e;
            }
        }
        return null;
    }

    static Map<String, String> event(String kind) {
        synchronized (BackgroundApi.EVENTS) {
            // Returns the first event whose "event" field is the kind, or null if none came in.
            for (Map<String, String> e : BackgroundApi.EVENTS) {
                if (kind.equals(e.get("event"))) return e;
            }
        }
        return null;
    }

    static int failures(Context context) {
        int n = 0;
        // Each stored value is cast to Integer and summed: counts 1 and 2 under two keys give 3;
        // any value of another type throws ClassCastException.
        for (Object count : context.getSharedPreferences("zyanalytics_fails", Context.MODE_PRIVATE).getAll().values()) {
            n += (Integer) count;
        }
        return n;
    }

    /** A user's tap, a moment after the last one (the app drops a tap that follows another within half a second). */
    static void press(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performClick is true only if the view ran a click listener, so a view that takes no taps
        // fails here; idling afterwards runs what the click posted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /** Taps the shown view that says the text: what holds it and takes taps, or the list row that holds it. */
    static void tap(View root, String text) {
        // find returns the view showing the text; a second of looper time then passes before the
        // tap, as in press.
        View view = find(root, text);
        assertTrue("the screen shows " + text, view != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            // The walk goes from the found view upward: the first clickable view is clicked;
            // otherwise a list row whose parent is an AdapterView gets an item click at its
            // position; the view's own clickability is checked first, so a clickable child inside
            // a row takes the tap instead of the row.
            if (view.isClickable()) {
                view.performClick();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = parent;
        }
        // The walk reached the root, whose parent is not a View, without finding anything that
        // takes taps.
        throw new AssertionError(text + " takes no taps");
    }

}
