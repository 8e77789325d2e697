/*
 * A Glide bitmap transformation. The constructor turns a dp radius into pixels once. transform
 * passes that pixel radius to Glide's rounded-corner helper. The disk cache key, equals and
 * hashCode are all built from the same pixel radius, so cached results match the radius that
 * produced them.
 */
package app.support;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds a picture's corners by a radius given in dp.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    public final int radius;

    public RoundedCornersTransform(Context context, int radiusDp) {
        // Rounds to the nearest pixel. For example, 8 dp at density 2.75 gives 22.0; adding 0.5
        // gives 22.5, which the cast cuts to 22.
        radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key includes the pixel radius, so bitmaps rounded with different radii are cached
        // apart.
        messageDigest.update(("RoundedCornersTransform" + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return 31 * radius + RoundedCornersTransform.class.getName().hashCode();
    }
}
