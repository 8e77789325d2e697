// Stand-in for PictureSelector's chosen file (com.luck.picture.lib), which no registry serves: the
// file's path, and the paths of its cropped and compressed copies where those were asked for (else
// the file's own path).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path, cutPath, compressPath;

    public LocalMedia(String path, String cutPath, String compressPath) {
        this.path = path;
        this.cutPath = cutPath;
        this.compressPath = compressPath;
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

    /** The file as this app may read it on Android 10 and later: here always a file of its own. */
    public String getAndroidQToPath() {
        return path;
    }
}
