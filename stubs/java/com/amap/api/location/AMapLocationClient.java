// Stand-in for Amap's location client (com.amap.api.location), which no registry serves. The
// location device and Amap's address service are not rebuilt: this hands on to Android's own
// LocationManager (last known place) and Geocoder (province, city and district), off the main thread, and
// reports to the listener on it; without permission or a place it reports an error code.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        new Thread(this::locate, "amap-location").start();
    }

    public void onDestroy() {
        listener = null;
        main.removeCallbacksAndMessages(null);
    }

    private void locate() {
        AMapLocation result = new AMapLocation(new Location(LocationManager.NETWORK_PROVIDER));
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            if (best == null) {
                result.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION;
            } else {
                result = new AMapLocation(best);
                if (option.needAddress && Geocoder.isPresent()) {
                    List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        result.province = String.valueOf(found.get(0).getAdminArea());
                        result.city = String.valueOf(found.get(0).getLocality());
                        result.district = String.valueOf(found.get(0).getSubLocality());
                    }
                }
            }
        } catch (SecurityException e) {
            result.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
        } catch (Exception e) {
            result.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION;
        }
        final AMapLocation done = result;
        main.post(() -> {
            if (listener != null) listener.onLocationChanged(done);
        });
        if (!option.onceLocation) main.postDelayed(this::startLocation, option.interval);
    }
}
