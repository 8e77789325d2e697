/*
 * Counts started activities to tell when the app as a whole enters or leaves the foreground. get
 * creates the one monitor and hooks it into the application's lifecycle callbacks. Listeners hear
 * onForeground when the count goes from 0 to 1 and onBackground when it drops back to 0; the other
 * lifecycle callbacks are ignored.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the app goes to the background (its last started activity stops) and
 * comes back to the foreground (an activity starts while none was started).
 */
public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBackground();

        void onForeground();
    }

    private static AppStateMonitor instance;

    private final List<Listener> listeners = new ArrayList<>();
    private int started = 0;

    /**
     * Registration with the application happens once, on the first call; later calls return the
     * same instance and ignore their argument.
     */
    public static synchronized AppStateMonitor get(Application application) {
        if (instance == null) {
            instance = new AppStateMonitor();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Moving between activities does not fire anything: the new activity starts (count 2)
        // before the old one stops (count 1).
        if (started++ == 0) {
            // Iterates over a copy, so a listener may register another listener from inside its
            // callback.
            for (Listener l : new ArrayList<>(listeners)) l.onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The started > 0 guard keeps the count from going negative when a stop arrives for an
        // activity whose start was never counted.
        if (started > 0 && --started == 0) {
            for (Listener l : new ArrayList<>(listeners)) l.onBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
