// Stand-in for PictureSelector's request builder (com.luck.picture.lib), which no registry serves.
// forResult hands the request on to the system: its picker (ACTION_GET_CONTENT) for a gallery, its
// camera for a shot; PictureSelector.obtainMultipleResult reads the answer. The crop and compress
// settings apply to the chosen pictures; the settings of the library's own screens (theme, preview,
// grid, sounds, gestures) have no screen here to apply to, and are taken and left.
package com.luck.picture.lib;

import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    final int kind;
    final boolean camera;
    int maxSelectNum = 9, selectionMode = PictureConfig.MULTIPLE, cropWidth, cropHeight, aspectX, aspectY;
    boolean enableCrop, compress;
    String format, outputCameraPath, compressSavePath;

    PictureSelectionModel(PictureSelector selector, int kind, boolean camera) {
        this.selector = selector;
        this.kind = kind;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int n) { maxSelectNum = n; return this; }

    public PictureSelectionModel selectionMode(int mode) { selectionMode = mode; return this; }

    public PictureSelectionModel querySpecifiedFormatSuffix(String mimeType) { format = mimeType; return this; }

    public PictureSelectionModel setOutputCameraPath(String dir) { outputCameraPath = dir; return this; }

    public PictureSelectionModel enableCrop(boolean enable) { enableCrop = enable; return this; }

    public PictureSelectionModel withAspectRatio(int x, int y) { aspectX = x; aspectY = y; return this; }

    public PictureSelectionModel cropWH(int width, int height) { cropWidth = width; cropHeight = height; return this; }

    public PictureSelectionModel compress(boolean enable) { compress = enable; return this; }

    public PictureSelectionModel compressSavePath(String dir) { compressSavePath = dir; return this; }

    public PictureSelectionModel theme(int styleId) { return this; }

    public PictureSelectionModel imageEngine(ImageEngine engine) { return this; }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) { return this; }

    /**
     * Ignored: the system picker can return fewer than this, where the library's own screen
     * refuses to finish below this count.
     */
    public PictureSelectionModel minSelectNum(int n) { return this; }

    public PictureSelectionModel imageSpanCount(int n) { return this; }

    public PictureSelectionModel queryMaxFileSize(int megabytes) { return this; }

    public PictureSelectionModel previewImage(boolean enable) { return this; }

    public PictureSelectionModel previewVideo(boolean enable) { return this; }

    public PictureSelectionModel enablePreviewAudio(boolean enable) { return this; }

    public PictureSelectionModel isCamera(boolean show) { return this; }

    public PictureSelectionModel imageFormat(String suffix) { return this; }

    public PictureSelectionModel sizeMultiplier(float multiplier) { return this; }

    public PictureSelectionModel glideOverride(int width, int height) { return this; }

    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }

    public PictureSelectionModel isGif(boolean enable) { return this; }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) { return this; }

    public PictureSelectionModel circleDimmedLayer(boolean enable) { return this; }

    public PictureSelectionModel showCropFrame(boolean show) { return this; }

    public PictureSelectionModel showCropGrid(boolean show) { return this; }

    public PictureSelectionModel openClickSound(boolean enable) { return this; }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) { return this; }

    public PictureSelectionModel previewEggs(boolean enable) { return this; }

    /**
     * Ignored, so every picture is compressed when compression is on; the library leaves pictures
     * under this size as they are.
     */
    public PictureSelectionModel minimumCompressSize(int kilobytes) { return this; }

    public PictureSelectionModel rotateEnabled(boolean enable) { return this; }

    public PictureSelectionModel scaleEnabled(boolean enable) { return this; }

    public PictureSelectionModel videoQuality(int quality) { return this; }

    /**
     * Ignored, as is videoQuality, so the system camera records at its own length and quality; the
     * library passes both to the camera.
     */
    public PictureSelectionModel recordVideoSecond(int seconds) { return this; }

    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            // With no output Uri on the request, the system camera gives back only a small Bitmap
            // in the "data" extra; the library has the camera write the full picture to a file.
            intent = new Intent(kind == 2 ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(format != null ? format : kind == 2 ? "video/*" : kind == 3 ? "audio/*" : "image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        }
        selector.start(this, intent, requestCode);
    }
}
