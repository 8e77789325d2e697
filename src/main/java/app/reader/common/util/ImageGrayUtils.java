package app.reader.common.util;

import android.view.View;

import app.common.ViewUtils;

/**
 * The theme's gray look for one view; ViewUtils does the work.
 */
public class ImageGrayUtils {

    public static void setGray(View view) {
        ViewUtils.setGray(view);
    }

    public static void toGray(View view) {
        ViewUtils.setGray(view);
    }
}
