package app.core;

import lib.log.Logger2;

/**
 * Log lines at the level that each name gives; Logger2 writes them.
 */
public class LogUtils {

    public static void debug(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger2.error(tag, msg);
    }
}
