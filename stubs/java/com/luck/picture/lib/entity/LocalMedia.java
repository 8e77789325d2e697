// Stand-in for PictureSelector's chosen file (com.luck.picture.lib), which no registry serves: the
// file's path (its content Uri where the picker gave one, as on Android 10 and later), the paths of its
// cropped and compressed copies where those were asked for (else the file's own path), and the app's
// own copy.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path, cutPath, compressPath, androidQToPath;

    public LocalMedia(String path, String cutPath, String compressPath, String androidQToPath) {
        this.path = path;
        this.cutPath = cutPath;
        this.compressPath = compressPath;
        this.androidQToPath = androidQToPath;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    /** The file as this app may read it on Android 10 and later: a copy of its own. */
    public String getAndroidQToPath() {
        return androidQToPath;
    }
}
