// Stand-in for the Pili player's options (com.pili.pldroid.player), which no registry serves:
// PLVideoTextureView reads "timeout" (ms to open a source); the rest tune the Pili engine, not rebuilt.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    final Map<String, Object> values = new HashMap<>();

    public void setInteger(String key, int value) {
        values.put(key, value);
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }

    public int getInteger(String key, int otherwise) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : otherwise;
    }
}
