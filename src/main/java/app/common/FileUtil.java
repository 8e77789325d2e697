package app.common;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Makes a saved picture show in the gallery by handing its path to the media scanner.
 */
public class FileUtil {

    public static void scanImageFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
