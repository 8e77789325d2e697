package lib.reader.app.util.events;

import android.graphics.Bitmap;

/**
 * A question page's top picture, to be blurred: by its address or as a loaded bitmap.
 */
public class BlurredImage {
    public String url;
    public boolean blur;
    public Bitmap bitmap;

    public BlurredImage(String url, boolean blur, Bitmap bitmap) {
        this.url = url;
        this.blur = blur;
        this.bitmap = bitmap;
    }
}
