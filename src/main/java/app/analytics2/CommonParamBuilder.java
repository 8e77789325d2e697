/*
 * Appends the parameters shared by every immediate event request to the caller's list: the app id,
 * the DeviceInfo device id and the event time, plus ten device-profile fields for the init event
 * only.
 */
package app.analytics2;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CommonParamBuilder {

    /**
     * Mutates and returns the same list. eType is lowercased and trimmed first, so " AppInit" also
     * gets the profile. For a null context, DeviceInfo.getInstance returns null when no instance
     * exists yet, and the field reads then throw NullPointerException.
     */
    public List<NameValuePair> addCommonParams(Context context, String eType, String time, List<NameValuePair> params) {
        eType = eType.toLowerCase().trim();
        DeviceInfo di = DeviceInfo.getInstance(context);

        params.add(new BasicNameValuePair("appid", AnalyticsClient.appId));
        params.add(new BasicNameValuePair("dev", di.deviceId));
        params.add(new BasicNameValuePair("t", time));

        if ("appinit".equals(eType)) {
            params.add(new BasicNameValuePair("type", di.deviceType));
            params.add(new BasicNameValuePair("devClass", di.brand));
            params.add(new BasicNameValuePair("net", di.networkType));
            params.add(new BasicNameValuePair("pro", di.carrierCode));
            params.add(new BasicNameValuePair("h", di.screenHeight));
            params.add(new BasicNameValuePair("w", di.screenWidth));
            params.add(new BasicNameValuePair("os", di.osName));
            params.add(new BasicNameValuePair("osv", di.osVersion));
            params.add(new BasicNameValuePair("lat", di.latitude));
            params.add(new BasicNameValuePair("lon", di.longitude));
        }

        return params;
    }

}
