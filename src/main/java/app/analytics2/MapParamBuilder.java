/*
 * Fills a caller's map of event parameters for one event type. It stores the time as a Long under
 * "t", the device profile for the init event, and "bid" for recshow, articleclick and
 * nofavarticle.
 */
package app.analytics2;

import android.content.Context;

import java.util.Map;

public class MapParamBuilder {

    public Map<String,Object> fillParams(Context context, String eType, String time, String bid,
                                         Map<String, Object> commonParams) {
        // A null or empty time gives 0; a non-numeric one makes Long.parseLong throw
        // NumberFormatException.
        Long timestamp = 0L;
        if (null != time && !"".equals(time)) {
            timestamp = Long.parseLong(time);
        }

        // Lowercased and trimmed, so "ArticleClick " still matches.
        eType = eType.toLowerCase().trim();

        if ("appinit".equals(eType)) {
            DeviceInfo di = DeviceInfo.getInstance(context);
            // The device model is stored under "devType" here, while CommonParamBuilder sends it
            // as "type".
            commonParams.put("devType", di.deviceType);

            commonParams.put("net", di.networkType);
            commonParams.put("pro", di.carrierCode);
            commonParams.put("h", di.screenHeight);
            commonParams.put("w", di.screenWidth);
            commonParams.put("os", di.osName);
            commonParams.put("osv", di.osVersion);
            commonParams.put("devClass", di.brand);
            commonParams.put("lat", di.latitude);
            commonParams.put("lon", di.longitude);

        } else if ("recshow".equals(eType) || "articleclick".equals(eType) || "nofavarticle".equalsIgnoreCase(eType)) {
            commonParams.put("bid", bid);
        }

        // Overwrites any existing "t" entry in the caller's map, which is the same map that is
        // returned.
        commonParams.put("t", timestamp);

        return commonParams;
    }
}
