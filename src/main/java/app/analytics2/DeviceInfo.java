/*
 * Gathers device identifiers and a device profile once per process and keeps them in a shared
 * instance that the parameter builders read. The first getInstance call with a non-null context
 * constructs it. The constructor's refresh then fills each field that is still the empty string
 * from Android system services; refresh never recomputes a field that is already set. Permission
 * failures in the carrier and location lookups are caught and leave those fields as they were.
 */
package app.analytics2;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.List;
import java.util.UUID;

public class DeviceInfo {
    /**
     * The context from the first non-null getInstance call; refresh reads it for every
     * system-service lookup.
     */
    public Context appContext;

    //纬度
    public String latitude="";
    /**
     * Both coordinates stay "" until a last known location exists, and refresh asks again whenever
     * either one is empty.
     */
    public String longitude="";

    //设备ID
    public String deviceId="";
    //设备品牌
    public String brand=Build.BRAND;
    //设备型号
    public String deviceType="";
    //操作系统名称
    public String osName="Android";
    //操作系统版本
    public String osVersion=Build.VERSION.RELEASE;
    //屏幕高度
    public String screenHeight="";
    //屏幕宽度
    public String screenWidth="";
    //网络类型
    public String networkType="";
    //SIM卡运营商
    public String carrierCode="";

    /**
     * The shared instance is never replaced once set, so the context passed in later calls is
     * ignored.
     */
    public static DeviceInfo instance;

    /**
     * A null context returns the current instance unchanged, which is null before the first real
     * call.
     */
    public static DeviceInfo getInstance(Context context) {
        if (context == null) {
            return instance;
        }
        if (instance == null) {
            instance = new DeviceInfo(context);
        }

        return instance;
    }


    /**
     * Only empty fields are filled. Values such as "Unknown" or "null" from getNetworkType stay
     * cached, and a null carrierCode is not the empty string, so it is not retried either.
     */
    public void refresh() {

        if ("".equals(deviceId))
            deviceId = getDeviceId(appContext);

        if ("".equals(deviceType))
            deviceType = getDeviceModel();

        if ("".equals(networkType))
            networkType = getNetworkType(appContext);

        if ("".equals(carrierCode)) {
            try {
                // getSubscriberId can throw SecurityException without phone-state permission;
                // catching it lets the remaining fields still be filled.
                carrierCode = getCarrierCode(appContext);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        if ("".equals(screenHeight))
            screenHeight = getScreenHeight(appContext);

        if ("".equals(screenWidth))
            screenWidth = getScreenWidth(appContext);

        if ("".equals(latitude) || "".equals(longitude))
            updateLocation(appContext);

    }

    /**
     * Calls refresh once; getInstance is the path the other classes use to reach this.
     */
    public DeviceInfo(Context context){
        appContext = context;
        refresh();
    }

    /**
     * Mac地址
     */
    public final String getMacAddress(Context context) {
        // Returns the connected Wi-Fi MAC address in colon form; getDeviceId strips the colons.
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        //wifi mac地址
        return info.getMacAddress();
    }

    public final String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
    }

    public final String getPhoneDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * Uses only the last fix cached by an enabled provider and never requests a new one.
     */
    public final void updateLocation(Context context) {

        LocationManager locationManger = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Passing true limits the list to enabled providers.
        List<String> providers = locationManger.getProviders(true);
        Location location = null;
        try {
            // The preference order is GPS, then network, then passive; each later provider is
            // asked only when the earlier ones gave nothing.
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                location = locationManger.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            if (location == null && providers.contains(LocationManager.NETWORK_PROVIDER)) {
                location = locationManger.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if (location == null && providers.contains(LocationManager.PASSIVE_PROVIDER)) {
                location = locationManger.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }

            String locStr = " location: " + location;

            // With no location, the previous values, initially "", are kept.
            if (location != null) {

                // The numbers become decimal strings through concatenation, e.g. 12.5 and -3.25
                // become "12.5" and "-3.25".
                latitude=location.getLatitude() + "";
                longitude=location.getLongitude() + "";

            }

            String logstr = "lat:" + latitude + "\t lon:" + longitude;

        }
        catch (SecurityException e)
        {
            // Thrown when location permission is missing; the coordinate fields stay unchanged.
            e.printStackTrace();
        }

    }

    /**
     * 获取设备ID
     */
    public final String getDeviceId(Context context) {

        // Tries four sources in order and stops at the first non-empty value: the telephony device
        // id, the Wi-Fi MAC without colons, ANDROID_ID, then a random UUID. Each attempt catches
        // its own exceptions, so the next source is still tried.
        String deviceId = "";
        try {
            deviceId = getPhoneDeviceId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null == deviceId || "".equals(deviceId)) {

            try {
                deviceId = getMacAddress(context);
                if (null != deviceId) {
                    // For example, "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
                    deviceId = deviceId.replace(":", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (null == deviceId || "".equals(deviceId)) {

            try {
                deviceId = getAndroidId(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (null == deviceId || "".equals(deviceId)) {

            try {
                // A UUID string is 36 characters; removing its four hyphens leaves 32 hex digits.
                // Because it is random, the id differs on each process start that reaches this
                // fallback.
                UUID uuid = UUID.randomUUID();
                deviceId = uuid.toString();
                deviceId = deviceId.replace("-", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return deviceId;
    }


    /**
     * Keeps only the first five characters of the subscriber id, e.g. "123456789012345" gives
     * "12345". Shorter values are returned whole, and null passes through as null.
     */
    public final String getCarrierCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getSubscriberId();
        if(operator!=null && operator.length()>5){
            operator = operator.substring(0, 5);
        }
        return operator;
    }

    public final String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Maps the active connection to "WIFI", "4G", "3G", "2G" or "Unknown", and to the string
     * "null" when there is no active network.
     */
    public final String getNetworkType(Context context) {
        // This is also the result for connection types other than Wi-Fi and mobile, e.g. Ethernet.
        String netType = "Unknown";
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            // Returns the text "null", not a null reference, so the parameter still carries a
            // value.
            return "null";
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "WIFI";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            // Only LTE counts as 4G. Mobile subtypes not listed below, e.g. HSPA or HSUPA, fall
            // through to "Unknown".
            int nSubType = networkInfo.getSubtype();
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
                netType = "4G";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                netType = "3G";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                    || nSubType == TelephonyManager.NETWORK_TYPE_CDMA) {
                netType = "2G";
            } else {
                netType = "Unknown";
            }
        }
        return netType;
    }

    public final String getScreenHeight(Context context) {
        // The pixel size of the default display, as reported by the window manager, returned as
        // decimal text.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        return String.valueOf(dm.heightPixels);

    }

    public final String getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        return String.valueOf(dm.widthPixels);
    }

}
