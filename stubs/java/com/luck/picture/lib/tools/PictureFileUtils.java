// Stand-in for PictureSelector's file helper (com.luck.picture.lib), which no registry serves.
package com.luck.picture.lib.tools;

import android.content.Context;

import com.luck.picture.lib.PictureSelector;

import java.io.File;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /** Deletes the copies that the picker made of chosen files of this kind. */
    public static void deleteCacheDirFile(Context context, int kind) {
        File[] files = PictureSelector.cacheDir(context, kind).listFiles();
        if (files != null) for (File f : files) f.delete();
    }
}
