/*
 * Keeps one file per key in an "app_cache" folder under the app's cache directory, named by the
 * MD5 hex of the key. Each file holds an 8-byte expiry time followed by the value. Strings are
 * stored as UTF-8, objects by Java serialization and bitmaps as PNG, and every put funnels into
 * write while every get funnels into read. Both are synchronized on the single instance, and read
 * deletes an entry it finds expired.
 */
package app.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app's cache on disk: strings (the config, the logged-in account under "login", the app
 * token, ...), serializable objects (columns, upload settings) and bitmaps, each stored under its
 * key and read back until it expires. A value put with a save time in seconds reads as null once
 * that time has passed; one put without lasts until it is removed.
 */
public class CacheManager {

    private static CacheManager instance;

    private final File dir;

    private CacheManager(Context context) {
        // The application context is used, so the singleton holds no screen's context.
        dir = new File(context.getApplicationContext().getCacheDir(), "app_cache");
        dir.mkdirs();
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public static CacheManager get(Context context) {
        return getInstance(context);
    }

    public static CacheManager init(Context context) {
        return getInstance(context);
    }

    public void put(String key, String value) {
        put(key, value, 0);
    }

    public void put(String key, String value, int saveTime) {
        // A null string removes the key instead of storing an empty value.
        write(key, value == null ? null : value.getBytes(StandardCharsets.UTF_8), saveTime);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    /**
     * If serialization fails, nothing is written and any earlier value under the key stays.
     */
    public void put(String key, Serializable value, int saveTime) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        write(key, bytes.toByteArray(), saveTime);
    }

    public void put(String key, Bitmap value) {
        put(key, value, 0);
    }

    public void put(String key, Bitmap value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless; the quality of 100 has no effect on it.
        value.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        write(key, bytes.toByteArray(), saveTime);
    }

    public String getAsString(String key) {
        byte[] bytes = read(key);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public String getString(String key) {
        return getAsString(key);
    }

    public String get(String key) {
        return getAsString(key);
    }

    public Object getAsObject(String key) {
        byte[] bytes = read(key);
        if (bytes == null) {
            return null;
        }
        // Bytes not written by the Serializable put, such as a stored string, fail to deserialize
        // and give null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public Object getObject(String key) {
        return getAsObject(key);
    }

    public Bitmap getAsBitmap(String key) {
        byte[] bytes = read(key);
        // Gives null when the bytes are not a decodable image.
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public synchronized boolean remove(String key) {
        // Returns false when no entry existed under the key.
        return file(key).delete();
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            // Deletes only the files directly inside the cache folder.
            for (File f : files) {
                f.delete();
            }
        }
    }

    /** Each entry is one file: the time it expires at (0 for never), then the value's bytes. */
    private synchronized void write(String key, byte[] value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        dir.mkdirs();
        // saveTime 0 or below means never expire. For example, saveTime 60 put at 1,000,000 ms
        // expires at 1,060,000 ms; the 1000L keeps large second counts from overflowing int.
        long expires = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        // Opening the file truncates it, so a put replaces the earlier value and expiry.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(expires);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            long expires = in.readLong();
            // An entry is still readable at exactly its expiry millisecond and gone just after.
            if (expires != 0 && System.currentTimeMillis() > expires) {
                // The stream is closed before the delete; the try-with-resources close afterwards
                // does nothing more.
                in.close();
                f.delete();
                return null;
            }
            // The value is everything after the 8-byte expiry, so a 13-byte file yields 5 value
            // bytes. A file shorter than 8 bytes makes readLong throw, and read returns null.
            byte[] value = new byte[(int) f.length() - 8];
            in.readFully(value);
            return value;
        } catch (IOException e) {
            return null;
        }
    }

    private File file(String key) {
        try {
            // A null key becomes "null", so it shares an entry with the key "null". Each name is
            // 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(dir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this only wraps a checked exception.
            throw new IllegalStateException(e);
        }
    }
}
