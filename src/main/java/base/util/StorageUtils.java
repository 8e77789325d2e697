package base.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;

import java.io.File;

/**
 * Where the app keeps files: the storage root (shared storage when it is mounted, else the app's
 * own files), the cache and the pictures folder, and which storage rules the system applies.
 */
public class StorageUtils {

    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageAvailable() {
        return hasExternalStorage();
    }

    public static boolean isAvailable() {
        return hasExternalStorage();
    }

    /** Android 10 and later, where apps see shared storage only through MediaStore. */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isScopedStorage() {
        return isAndroidQ();
    }

    /** From Android 7 a file:// Uri handed to another app is refused; this lets it through. */
    public static void handleNewSdk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }

    public static String getRootPath(Context context) {
        File root = hasExternalStorage() ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        return root.getPath();
    }

    public static String getStoragePath(Context context) {
        return getRootPath(context);
    }

    public static String getBaseDir(Context context) {
        return getRootPath(context);
    }

    public static String getCacheDir(Context context) {
        File cache = hasExternalStorage() ? context.getExternalCacheDir() : null;
        return (cache != null ? cache : context.getCacheDir()).getPath();
    }

    public static String getCachePath(Context context) {
        return getCacheDir(context);
    }

    public static String getDiskCacheDir(Context context) {
        return getCacheDir(context);
    }

    public static String getCacheDirectory(Context context) {
        return getCacheDir(context);
    }

    /** The folder that taken and cropped pictures are written to. */
    public static String getImageDir(Context context) {
        File dir = hasExternalStorage() ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : null;
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getOutputPath(Context context) {
        return getImageDir(context);
    }
}
