package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ids of this install: a device id made once and kept, and ids for notifications that differ from
 * each other.
 */
public class DeviceIdGenerator {

    private static final AtomicInteger nextId = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    private final Context context;

    public DeviceIdGenerator(Context context) {
        this.context = context;
    }

    /** A random id made on first use and kept for this install. */
    public String getDeviceId() {
        SharedPreferences sp = context.getSharedPreferences("device_id_generator", Context.MODE_PRIVATE);
        String id = sp.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("id", id).apply();
        }
        return id;
    }

    /** An id no other call of this run has had. */
    public static int generateId() {
        return nextId.incrementAndGet();
    }
}
