/*
 * Feeds location fixes into Analytics.trackLocation through one shared listener. Each start method
 * removes that listener from LocationManager and then registers it on the passive provider at a
 * slow or fast rate, so switching rate replaces the registration rather than adding a second one.
 * getLastKnownLocation separately reads the cached GPS and network fixes, each gated on its own
 * permission, and picks one with chooseBetterLocation.
 */
package app.analytics.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import analytics.Analytics;
import lib.log.Logger2;
import app.analytics.core.util.PermissionChecker;

public class LocationTracker {

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static LocationTracker getInstance() {
        // The instance is created when SingletonHolder is first initialized, which happens on the
        // first call here.
        return SingletonHolder.getInstance();
    }

    /**
     * The same listener object is both registered and removed, which is what lets removeUpdates in
     * stopUpdates cancel an earlier start.
     */
    public LocationUpdateListener listener;

    public LocationTracker() {
        this.listener = new LocationUpdateListener();
    }

    public void startSlowTracking(Context context) {
        if (PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Removing before requesting keeps at most one active registration of the listener.
            stopUpdates(context, manager);
            // The passive provider only delivers fixes that other requests produce; here at most
            // one every 1800000 ms (30 minutes) and only after 1000 m of movement.
            manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1800000L, 1000.0F, listener);
        }
    }

    public void startFastTracking(Context context) {
        if (PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            stopUpdates(context, manager);
            // Same as the slow mode but with 60000 ms (1 minute) and 100 m.
            manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 60000L, 100.0F, listener);
        }
    }

    @SuppressLint("MissingPermission")
    public Location getLastKnownLocation(Context context) {
        LocationManager locmgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location gpsLoc = null;
        // Each provider is read in its own try block, so a failure on the GPS lookup is logged and
        // the network lookup still runs.
        try {
            if (PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                gpsLoc = locmgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (Throwable e) {
            Logger2.error("SHWLocation", "failed to obtain last known location from gps", e);
        }
        Location networkLoc = null;
        try {
            if (PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                networkLoc = locmgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Throwable e) {
            Logger2.error("SHWLocation", "failed to obtain last known location from network", e);
        }
        // Null only when both lookups gave nothing.
        return gpsLoc == null && networkLoc == null ? null : chooseBetterLocation(gpsLoc, networkLoc);
    }

    public final void stopUpdates(Context context, LocationManager manager) {
        // Uses the same fine-location check as the start methods, so removal runs whenever
        // registration could have run.
        if (PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            manager.removeUpdates(listener);
        }
    }

    public static Location chooseBetterLocation(Location l1, Location l2) {
        if (l1 == null && l2 == null) {
            return null;
        } else if (l2 == null && l1 != null) {
            return l1;
        } else if (l2 != null && l1 == null) {
            return l2;
        }
        long timedelta;
        // On API 17 and above the monotonic elapsed-realtime clock is compared, otherwise
        // wall-clock time; in both cases a positive timedelta means l1 is newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            timedelta = l1.getElapsedRealtimeNanos() - l2.getElapsedRealtimeNanos();
        } else {
            timedelta = l1.getTime() - l2.getTime();
        }
        // Lower accuracy values are tighter fixes, so a negative delta means l1 is more accurate;
        // the int cast truncates, e.g. 10.4 - 10.9 = -0.5 becomes 0 and l1 counts as not more
        // accurate.
        int accuracydelta = (int) (l1.getAccuracy() - l2.getAccuracy());
        // Taken together l2 wins only when l1 is not newer and not more accurate, e.g. same time,
        // l1 accuracy 50 and l2 20 gives delta 30 and returns l2; a newer l1 is returned in both
        // remaining branches.
        if (timedelta <= 0 && accuracydelta < 0) {
            return l1;
        } else if (timedelta <= 0 && accuracydelta >= 0) {
            return l2;
        } else if (timedelta > 0 && accuracydelta < 0) {
            return l1;
        } else {
            return l1;
        }
    }

    /**
     * Only onLocationChanged does work; provider enable, disable and status callbacks are empty.
     */
    public static class LocationUpdateListener implements LocationListener {

        public LocationUpdateListener() {
        }

        @Override
        public void onLocationChanged(Location loc) {
            Analytics.trackLocation(loc);
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

    }

    public static class SingletonHolder {
        public static LocationTracker instance = new LocationTracker();

        public static LocationTracker getInstance() {
            return instance;
        }
    }
}
