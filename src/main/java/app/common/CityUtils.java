package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galvovex.changchunjiazhihui.ReaderApplication;

/**
 * Where the reader is: the located province, city and district, kept in the "CITY" preferences
 * once a location arrives, and the city that the IP lookup found (locCity) for when none has.
 */
public class CityUtils {

    public interface OnLocationListener {
        void onLocated();
    }

    private final Context context;
    private AMapLocationClient client;
    private OnLocationListener listener;
    private boolean started;

    public CityUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnLocationListener(OnLocationListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    /** Locates once; the place is stored and the listener told. */
    public void startLocation() {
        started = true;
        if (client != null) {
            client.onDestroy();
        }
        client = new AMapLocationClient(context);
        final AMapLocationClient current = client;
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                started = false;
                current.onDestroy();
                if (client == current) {
                    client = null;
                }
                if (location != null && location.getErrorCode() == 0) {
                    prefs().edit().putString("province", location.getProvince()).putString("city", location.getCity())
                            .putString("district", location.getDistrict()).apply();
                    if (listener != null) {
                        listener.onLocated();
                    }
                }
            }
        });
        client.startLocation();
    }

    public void start() {
        startLocation();
    }

    private static SharedPreferences prefs() {
        return ReaderApplication.getInstace().getSharedPreferences("CITY", Context.MODE_PRIVATE);
    }

    /** The located city, "" before a location. */
    public static String getCity() {
        return prefs().getString("city", "");
    }

    public static String getDistrict() {
        return prefs().getString("district", "");
    }

    public static String getCurrentCity() {
        return getCity();
    }

    /** The reader's own city, as the account's profile records it. */
    public static String getOwnCity() {
        return getCity();
    }

    /** The city that the IP lookup found, "" when it found none. */
    public static String getLocCity() {
        return ReaderApplication.iplbsAddressBean == null || ReaderApplication.iplbsAddressBean.getCityName() == null
                ? "" : ReaderApplication.iplbsAddressBean.getCityName();
    }

    /** Province, city and district in one text, for finding a column named after any of them. */
    public static String getCityNames() {
        return prefs().getString("province", "") + getCity() + getDistrict();
    }
}
