/*
 * Reads all kept events, turns each into a JSON object, and posts the batch with the app id in one
 * request. The kept rows are deleted only when the server answers with success true; any failure
 * leaves them for the next flush. The session is opened and closed within each call.
 */
package app.analytics2;

import android.content.Context;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Posts the events that the session kept to the batch commit URL, and drops them once the server
 * has taken them.
 */
public class StatsFlusher {

    /**
     * Synchronized on the class, so two flushes never send the same rows at once.
     */
    public static synchronized void flush(Context context) {
        EventSession session = new EventSession(context);
        session.open();
        try {
            List<Map<String, String>> events = session.readEvents();
            if (events.isEmpty()) {
                // The finally block still closes the session on this early return.
                return;
            }
            MapParamBuilder builder = new MapParamBuilder();
            JSONArray batch = new JSONArray();
            for (Map<String, String> event : events) {
                Map<String, Object> params = new HashMap<String, Object>();
                for (Map.Entry<String, String> field : event.entrySet()) {
                    // Empty and null values are dropped, and _id and t are kept out of the params;
                    // t goes to the builder on its own instead.
                    if (field.getValue() != null && !"".equals(field.getValue()) && !"_id".equals(field.getKey())
                            && !"t".equals(field.getKey())) {
                        params.put(field.getKey(), field.getValue());
                    }
                }
                params.put("appid", AnalyticsClient.appId);
                batch.put(new JSONObject(builder.fillParams(context, event.get("etype"), event.get("t"), event.get("bid"), params)));
            }
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new BasicNameValuePair("appid", AnalyticsClient.appId));
            nvps.add(new BasicNameValuePair("data", batch.toString()));
            String result = new RequestExecutor().send(context, nvps, ApiUrls.batchCommitUrl, AnalyticsClient.appId);
            if (result.length() > 0 && new JSONObject(result).optBoolean("success")) {
                // Deletes only up to the last id read, so events saved while the request was
                // running are kept.
                session.deleteUpTo(events.get(events.size() - 1).get("_id"));
            }
        } catch (Exception e) {
            // Any error, including an unreadable answer, is only printed; the events stay stored.
            e.printStackTrace();
        } finally {
            session.close();
        }
    }
}
