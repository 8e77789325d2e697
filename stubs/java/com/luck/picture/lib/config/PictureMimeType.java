// Stand-in for PictureSelector's media kinds (com.luck.picture.lib), which no registry serves.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    public static String ofMP4() {
        return "video/mp4";
    }
}
