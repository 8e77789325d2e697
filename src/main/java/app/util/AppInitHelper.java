package app.util;

import com.galvovex.changchunjiazhihui.ReaderApplication;

import app.cache.CacheManager;

/**
 * App-wide set-up that the splash runs once the user may enter the app: the disk cache, and the
 * column cache that the home screen fills.
 */
public final class AppInitHelper {

    private AppInitHelper() {
    }

    public static void init() {
        CacheManager.init(ReaderApplication.getInstace());
        ColumnCache.getInstance();
    }
}
