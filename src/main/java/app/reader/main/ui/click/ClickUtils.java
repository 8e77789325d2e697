package app.reader.main.ui.click;

import android.os.SystemClock;

/**
 * Drops a second click that comes inside the interval after the last one that went through:
 * isFastClick answers true for it, and the caller ignores the click.
 */
public class ClickUtils {

    public static final long INTERVAL = 500;

    private static long lastClickTime;
    private static boolean clicked;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (clicked && now - lastClickTime < INTERVAL) {
            return true;
        }
        clicked = true;
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
