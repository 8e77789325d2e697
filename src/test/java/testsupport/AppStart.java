package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Starts the app the way a user does, under Robolectric: the server replacement up, the launcher
 * activity of the manifest started, and the app left to go on by itself (the services it starts
 * run, the activities it opens come up, its main looper runs) until the screen asked for is up.
 */
public final class AppStart {
    private AppStart() {}

    /** The start permissions, as a user grants them at the first start. */
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final long TIMEOUT = 30000;

    static {
        // a service that the app binds is created and bound as the system does (Robolectric's own mode)
        System.setProperty("robolectric.bindRealServices", "true");
        // Retrofit answers on the main thread, as on a device: it picks its platform by the VM's name, once
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Launches the app with the server replacement up and returns the screen of the given class. */
    public static <T extends Activity> T launch(Class<T> screen) {
        stub.StubServer.ensureStarted();
        T shown = screen.cast(goOn(startFresh(), screen::isInstance, "the app reached " + screen.getSimpleName()));
        // the start's answers still on their way build Home anew (back on its first column)
        answered(shown);
        return shown;
    }

    /**
     * Starts the launcher as at the first start after installing: the app's disk cache (config,
     * token, account, columns), which the app's singletons may keep from an earlier test of this
     * JVM, is emptied first, the click guard forgets an earlier test's last click and the
     * notification helper, the offline store and the download folder are made anew.
     */
    public static Activity startFresh() {
        app.cache.CacheManager.get(RuntimeEnvironment.getApplication()).clear();
        org.robolectric.util.ReflectionHelpers.setStaticField(app.reader.main.ui.click.ClickUtils.class, "clicked", false);
        // a new process has no notification helper yet (its shown flag, set by an upload, holds back the tip form)
        e.h.a.h.reminder.NotificationHelper.instance = null;
        // nor an offline store (it keeps the storage folders of the process that made it)
        app.crash.OfflineDataStore.instance = null;
        // and its download folder is on this start's storage (an earlier test's, kept in the static, is removed by
        // Robolectric in the background, a saved picture with it)
        app.util.AppPaths.downloadDir = org.robolectric.util.ReflectionHelpers.callStaticMethod(app.util.AppPaths.class, "picturesDir");
        return startLauncher();
    }

    /** Starts the launcher activity of the manifest, with the start permissions granted. */
    public static Activity startLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Lets the app go on from the screen shown until the condition holds for the screen then shown,
     * and returns that screen; fails after TIMEOUT with what the screen shows.
     */
    public static Activity goOn(Activity current, Predicate<Activity> done, String what) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + TIMEOUT;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.test(current)) {
                return current;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting until " + what + "; the app shows "
                        + current.getClass().getSimpleName() + ":\n" + Screen.text(current));
            }
            Intent service;
            while ((service = app.getNextStartedService()) != null) {
                runService(service);
            }
            // an intent for another app (no component) stays queued for the test to read
            Intent next = shadowOf(current).peekNextStartedActivity();
            if (next == null) {
                next = app.peekNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                if (shadowOf(current).getNextStartedActivity() == null) {
                    app.getNextStartedActivity();
                }
                current = start(next);
            } else {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /**
     * Lets the app go on until none of its requests (its Retrofit calls) still waits for its answer
     * and every answer has been handed on: a screen that a later answer builds anew is then acted on
     * as it stays.
     */
    public static void answered(Activity screen) {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) org.robolectric.util.ReflectionHelpers
                .getStaticField(app.net.service.ServiceFactory.class, "retrofit")).callFactory()).dispatcher();
        goOn(screen, a -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle(),
                "every request of the app is answered");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs a started service as the system would: an IntentService handles its intent. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void runService(Intent intent) {
        try {
            Class cls = Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(cls)) {
                Robolectric.buildIntentService(cls, intent).create().handleIntent();
            } else {
                Robolectric.buildService((Class<? extends Service>) cls, intent).create().startCommand(0, 1);
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
