package e.m.a;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Makes a picture smaller for upload: scaled down so its longer side is at most the gear's
 * limit, then written as a JPEG at the gear's quality. Gear 1 keeps the most, gear 3 the least.
 */
public class BitmapCompressor {

    public static final int FIRST_GEAR = 1;
    public static final int SECOND_GEAR = 2;
    public static final int THIRD_GEAR = 3;

    private static final BitmapCompressor INSTANCE = new BitmapCompressor();

    public Source source;
    public int gear = THIRD_GEAR;

    public static BitmapCompressor getInstance() {
        return INSTANCE;
    }

    public BitmapCompressor load(Source source) {
        this.source = source;
        return this;
    }

    public BitmapCompressor putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /**
     * The compressed bytes of the loaded picture, made when subscribed to.
     */
    public Observable<byte[]> asObservable() {
        final Bitmap bitmap = source.bitmap;
        final int gear = this.gear;
        return Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                return compress(bitmap, gear);
            }
        });
    }

    public static byte[] compress(Bitmap bitmap, int gear) {
        int maxSide = gear == FIRST_GEAR ? 2560 : gear == SECOND_GEAR ? 1920 : 1280;
        int quality = gear == FIRST_GEAR ? 90 : gear == SECOND_GEAR ? 75 : 60;
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = bitmap;
        if (longer > maxSide) {
            float scale = (float) maxSide / longer;
            scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * Writes bytes to the file at path (made if missing) and returns it, or null when it can't be
     * written.
     */
    public static File saveFile(String path, byte[] bytes) {
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            file.delete();
            return null;
        }
        return file;
    }

    /**
     * A picture to compress.
     */
    public static class Source {
        public Bitmap bitmap;

        public Source(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
