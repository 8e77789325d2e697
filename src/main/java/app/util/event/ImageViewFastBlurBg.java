package app.util.event;

import android.graphics.Bitmap;

/**
 * A Q&A column's top picture, to be shown blurred.
 */
public class ImageViewFastBlurBg {
    public Bitmap bitmap;

    public ImageViewFastBlurBg(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
