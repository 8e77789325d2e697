package analytics;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the events that the sinks take, and writes an event as the JSON record of a sink file.
 */
public class EventFactory {

    public static Event createCustomEvent(String key, Map<String, String> params, boolean immediate) {
        return new Event(Event.TYPE_CUSTOM, key, System.currentTimeMillis(),
                params == null ? new HashMap<String, String>() : new HashMap<String, String>(params), immediate);
    }

    public static Event createLocationEvent(Location loc) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("lat", String.valueOf(loc.getLatitude()));
        params.put("lon", String.valueOf(loc.getLongitude()));
        params.put("acc", String.valueOf(loc.getAccuracy()));
        return new Event(Event.TYPE_LOCATION, "location", loc.getTime(), params, false);
    }

    /**
     * Stands in for an event too big to send: only its type, key and size go on.
     */
    public static Event createOversizeEvent(Event e) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(e.getType()));
        params.put("key", e.getKey());
        params.put("size", String.valueOf(e.estimateSize()));
        return new Event(Event.TYPE_OVERSIZE, "oversize", System.currentTimeMillis(), params, true);
    }

    /**
     * Null when the event can't be written.
     */
    public static JSONObject toJson(Event e) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", e.getType());
            json.put("key", e.getKey());
            json.put("time", e.time);
            json.put("params", new JSONObject(e.params));
            return json;
        } catch (JSONException | NullPointerException ex) {
            return null;
        }
    }
}
