package app.util;

import android.graphics.Bitmap;

/**
 * Blurs a picture: a box blur of the given radius, across the rows and then down the columns.
 */
public class FastBlurUtils {

    public static Bitmap doBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
        if (source == null || radius < 1) {
            return source;
        }
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        blurPass(pix, w, h, radius, 1, w);
        blurPass(pix, h, w, radius, w, 1);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each run of length len (step apart) over a window of 2 * radius + 1 pixels; lines
     * start lineStep apart.
     */
    public static void blurPass(int[] pix, int len, int lines, int radius, int step, int lineStep) {
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                line[i] = pix[base + i * step];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = line[k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                pix[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
