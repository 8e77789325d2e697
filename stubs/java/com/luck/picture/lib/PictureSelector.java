// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves. Its gallery and
// camera screens hand on to the system's picker and camera (see PictureSelectionModel);
// obtainMultipleResult turns their answer into files of the app's own (copies in its cache), with a
// cropped and a compressed copy of each picture where the request asked for them.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static Context appContext;
    private static PictureSelectionModel lastRequest;
    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = (activity != null ? activity : fragment.requireContext()).getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int kind) {
        return new PictureSelectionModel(this, kind, false);
    }

    public PictureSelectionModel openCamera(int kind) {
        return new PictureSelectionModel(this, kind, true);
    }

    void start(PictureSelectionModel request, Intent intent, int requestCode) {
        lastRequest = request;
        if (activity != null) activity.startActivityForResult(intent, requestCode);
        else fragment.startActivityForResult(intent, requestCode);
    }

    /** The folder where chosen files of a kind are copied. */
    public static File cacheDir(Context context, int kind) {
        File dir = new File(context.getCacheDir(), "picture_selector/" + kind);
        dir.mkdirs();
        return dir;
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> chosen = new ArrayList<>();
        // The library reads the list that its own screen put in the intent; this stub matches the
        // answer against the request of the last forResult call in this process, and with none the
        // list is empty.
        PictureSelectionModel request = lastRequest;
        if (data == null || request == null) return chosen;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        else if (data.getData() != null) uris.add(data.getData());
        File dir = cacheDir(appContext, request.kind);
        try {
            if (uris.isEmpty() && data.getParcelableExtra("data") instanceof Bitmap) {
                File shot = new File(request.outputCameraPath != null ? request.outputCameraPath : dir.getPath(), "IMG_" + System.currentTimeMillis() + ".jpg");
                shot.getParentFile().mkdirs();
                save((Bitmap) data.getParcelableExtra("data"), shot, 95);
                chosen.add(media(request, shot, dir, shot.getPath()));
            }
            // Picks past maxSelectNum are dropped here; the library's screen stops the user from
            // choosing more than that count.
            for (int i = 0; i < uris.size() && i < request.maxSelectNum; i++) {
                String name = String.valueOf(uris.get(i).getLastPathSegment()).replaceAll(".*/", "");
                File copy = new File(dir, System.currentTimeMillis() + "_" + i + "_" + name);
                try (InputStream in = appContext.getContentResolver().openInputStream(uris.get(i)); OutputStream out = new FileOutputStream(copy)) {
                    byte[] buf = new byte[16 * 1024];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                chosen.add(media(request, copy, dir, "content".equals(uris.get(i).getScheme()) ? uris.get(i).toString() : copy.getPath()));
            }
        } catch (IOException | RuntimeException e) {
            android.util.Log.w("PictureSelector", "a chosen file could not be read", e);
        }
        return chosen;
    }

    private static LocalMedia media(PictureSelectionModel request, File file, File dir, String path) throws IOException {
        String cut = file.getPath(), compressed = cut;
        Bitmap picture = request.kind == 1 && (request.enableCrop || request.compress) ? BitmapFactory.decodeFile(cut) : null;
        if (picture != null && request.enableCrop) {
            int w = picture.getWidth(), h = picture.getHeight();
            // The crop is cut from the picture's centre at this ratio with no screen shown; the
            // library opens a crop screen where the user frames it.
            float ratio = request.cropWidth > 0 ? request.cropWidth / (float) request.cropHeight
                    : request.aspectX > 0 ? request.aspectX / (float) request.aspectY : w / (float) h;
            int cw = Math.min(w, Math.round(h * ratio)), ch = Math.min(h, Math.round(cw / ratio));
            picture = Bitmap.createBitmap(picture, (w - cw) / 2, (h - ch) / 2, cw, ch);
            if (request.cropWidth > 0) picture = Bitmap.createScaledBitmap(picture, request.cropWidth, request.cropHeight, true);
            compressed = cut = save(picture, new File(dir, "CUT_" + file.getName() + ".jpg"), 95);
        }
        if (picture != null && request.compress) {
            File out = new File(request.compressSavePath != null ? request.compressSavePath : dir.getPath(), "CMP_" + file.getName() + ".jpg");
            out.getParentFile().mkdirs();
            compressed = save(picture, out, 60);
        }
        return new LocalMedia(path, cut, compressed, file.getPath());
    }

    private static String save(Bitmap picture, File file, int quality) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return file.getPath();
    }
}
