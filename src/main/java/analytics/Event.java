package analytics;

import java.util.Map;

/**
 * One collected event: what kind it is, its key, when it happened and its parameters. An event
 * that needs an immediate send goes to the prioritized sink, which is written and rotated at once.
 */
public class Event {

    public static final int TYPE_CUSTOM = 1;
    public static final int TYPE_LOCATION = 2;
    public static final int TYPE_OVERSIZE = 3;

    public final int type;
    public final String key;
    public final long time;
    public final Map<String, String> params;
    public final boolean immediate;

    public Event(int type, String key, long time, Map<String, String> params, boolean immediate) {
        this.type = type;
        this.key = key;
        this.time = time;
        this.params = params;
        this.immediate = immediate;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public boolean needsImmediateSend() {
        return immediate;
    }

    /**
     * The characters of the key and of each parameter's name and value.
     */
    public long estimateSize() {
        long size = key == null ? 0 : key.length();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                size += String.valueOf(p.getKey()).length() + String.valueOf(p.getValue()).length();
            }
        }
        return size;
    }
}
