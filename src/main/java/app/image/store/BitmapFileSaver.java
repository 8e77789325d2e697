/*
 * Saves a bitmap as a full-quality JPEG in an images folder under the app's base storage directory
 * and returns the file's absolute path, creating the folder on demand.
 */
package app.image.store;

import android.graphics.Bitmap;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import base.util.StorageUtils;

import java.io.File;

/*
 * 将bitmap以JPEG保存到本地图片目录，返回文件路径；文件已存在时直接返回其路径
 */
public class BitmapFileSaver {
    public static String saveBitmap(Bitmap bitmap, String filename) {

        // Null or recycled bitmaps yield an empty string instead of a path, so callers must check
        // for it.
        if (bitmap == null || bitmap.isRecycled()) return "";

        File imagesDir = new File(StorageUtils.getBaseDir(ReaderApplication.getInstace().getApplicationContext()),
                File.separator + "Acme" + File.separator + ReaderApplication.getInstace().getResources().getString(R.string.app_name_en) + File.separator + "images");

        File dirIcon = new File(imagesDir.getAbsolutePath());
        if (!dirIcon.exists()) dirIcon.mkdirs();

        File file = new File(dirIcon, filename);
        // An existing file is returned untouched, so a different bitmap saved under a reused
        // filename is not written.
        if (file.exists()) {
            return file.getAbsolutePath();
        }

        BitmapUtils.writeBitmapToFile(bitmap, file.getAbsolutePath());

        return file.getAbsolutePath();
    }
}
