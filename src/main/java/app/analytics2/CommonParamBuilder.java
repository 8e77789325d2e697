package app.analytics2;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CommonParamBuilder {

    /**
     * Adds to and returns the same list. eType is lower-cased and trimmed, so " AppInit" still
     * gets the device fields. A null context works only once DeviceInfo already has an instance.
     */
    public List<NameValuePair> addCommonParams(Context context, String eType, String time, List<NameValuePair> prms) {
        eType = eType.toLowerCase().trim();
        DeviceInfo di = DeviceInfo.getInstance(context);

        prms.add(new BasicNameValuePair("appid", AnalyticsClient.appId));
        prms.add(new BasicNameValuePair("dev", di.deviceId));
        prms.add(new BasicNameValuePair("t", time));

        if ("appinit".equals(eType)) {
            prms.add(new BasicNameValuePair("type", di.deviceType));
            prms.add(new BasicNameValuePair("devClass", di.brand));
            prms.add(new BasicNameValuePair("net", di.networkType));
            prms.add(new BasicNameValuePair("pro", di.carrierCode));
            prms.add(new BasicNameValuePair("h", di.screenHeight));
            prms.add(new BasicNameValuePair("w", di.screenWidth));
            prms.add(new BasicNameValuePair("os", di.osName));
            prms.add(new BasicNameValuePair("osv", di.osVersion));
            prms.add(new BasicNameValuePair("lat", di.latitude));
            prms.add(new BasicNameValuePair("lon", di.longitude));
        }

        return prms;
    }

}
