package app.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures that the user chose in a gallery or file picker, as files this app can read: a
 * chosen content Uri is copied into the app's cache, a file Uri is used as it is.
 */
public class ImagePicker {

    private final Activity activity;
    private File[] imageFiles = new File[0];

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    /** True when the picker's result brought at least one readable picture (see getImageFiles). */
    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return false;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<File> files = new ArrayList<>();
        for (Uri uri : uris) {
            File file = toFile(uri, files.size());
            if (file != null) {
                files.add(file);
            }
        }
        imageFiles = files.toArray(new File[0]);
        return imageFiles.length > 0;
    }

    public File[] getImageFiles() {
        return imageFiles;
    }

    private File toFile(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return file.isFile() ? file : null;
        }
        File copy = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[16 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
