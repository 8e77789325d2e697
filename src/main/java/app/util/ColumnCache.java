/*
 * Keeps one process-wide list of NewColumn entries plus a flag telling whether that list has been
 * filled. getInstance creates the shared instance lazily with double-checked locking on the
 * volatile field, and the constructor first initialises CacheManager with the application object.
 */
package app.util;

import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.bean.NewColumn;

import java.util.ArrayList;

import app.cache.CacheManager;

/**
 * 存储栏目
 */
public class ColumnCache {
    // single instance
    private static volatile ColumnCache instance;

    public static ColumnCache getInstance() {
        if (instance == null) {
            synchronized (ColumnCache.class) {
                if (instance == null) {
                    instance = new ColumnCache();
                }
            }
        }
        return instance;
    }

    public ColumnCache() {
        CacheManager.init(ReaderApplication.getInstace());
    }

    public ArrayList<NewColumn> columns = new ArrayList<>();
    public boolean loaded = false;//columns当前是否已载入
}
