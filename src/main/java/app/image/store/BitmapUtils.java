/*
 * Decodes images from a content Uri at a reduced sample size, and writes bitmaps to disk as JPEG.
 * decodeSampledBitmap calls decodeBitmap twice: first bounds-only to fill outWidth and outHeight,
 * then calculateInSampleSize turns those into a sample size for the real decode. Decode and write
 * errors are printed and swallowed, so callers see a null bitmap or an absent file rather than an
 * exception.
 */
package app.image.store;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap decoding and saving helpers
 */
public class BitmapUtils {

    /**
     * Returns 1 when the image fits the target; otherwise it divides the shorter image side by the
     * matching target (height for landscape, width for portrait) and rounds. Example: 4000×3000
     * with target 800×600 gives round(3000/600) = 5. A result of 0 is possible, which
     * BitmapFactory treats like 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int width, int height) {
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        int sampleSize = 1;
        if (imageHeight > height || imageWidth > width) {
            if (imageWidth > imageHeight)
                sampleSize = Math.round((float) imageHeight / (float) height);
            else {
                sampleSize = Math.round((float) imageWidth / (float) width);
            }
        }

        return sampleSize;
    }

    /**
     * The whole bitmap is compressed into memory at JPEG quality 100 before the file is opened,
     * then written in one call; the finally block closes the stream even if the write throws.
     */
    public static void writeBitmapToFile(Bitmap bitmap, String imageFilePath) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] buffer = baos.toByteArray();

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFilePath);
            fos.write(buffer);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Decode a sampled bitmap from Uri, scaled down towards the given width and height
     *
     * @param imageUri Uri type image
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri imageUri, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; //only get Image's config (width、height and so on)
        BitmapUtils.decodeBitmap(context, imageUri, options);
        // The flag must be cleared here, because a bounds-only decode returns no bitmap and the
        // second call would also come back null.
        options.inJustDecodeBounds = false;
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, width, height);
        //按采样率解码成bitmap

        return BitmapUtils.decodeBitmap(context, imageUri, options);
    }


    /**
     * Decode bitmap from Uri by the specified options
     */
    public static Bitmap decodeBitmap(Context context, Uri imageUri, BitmapFactory.Options options) {
        // Opens a fresh stream from the ContentResolver on each call, since a consumed stream
        // cannot be rewound between the bounds pass and the real decode. Returns null for a null
        // Uri or on any exception.
        InputStream input;
        Bitmap bitmap = null;
        if (imageUri != null) {
            ContentResolver resolver = context.getContentResolver();
            try {
                input = resolver.openInputStream(imageUri);
                bitmap = BitmapFactory.decodeStream(input, null, options);
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

}
