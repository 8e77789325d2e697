package app.news.core.widget;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image engine handed to the picture picker. The picker shows its pictures itself and asks
 * nothing of the engine.
 */
public class ImageLoaderFactory {

    private static final ImageEngine ENGINE = new ImageEngine() {
    };

    public static ImageEngine createEngine() {
        return ENGINE;
    }

    public static ImageEngine create() {
        return ENGINE;
    }
}
