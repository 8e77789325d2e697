package app.core.common.util.picker.image;

import android.graphics.Bitmap;

import com.galvovex.changchunjiazhihui.ReaderApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import base.util.StorageUtils;

/**
 * Saves a picture as a JPEG in the app's pictures folder and answers its path ("" when it could
 * not be written).
 */
public class ImageSaver {

    public static String saveToFile(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return "";
        }
        File file = new File(StorageUtils.getImageDir(ReaderApplication.getInstace()), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            return "";
        }
    }

    /** fileName without an extension; the picture is saved as fileName.jpg. */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        return saveToFile(bitmap, fileName + ".jpg");
    }
}
