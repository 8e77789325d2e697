package app.news.base.util;

import android.view.View;

import app.common.ViewUtils;

/**
 * The theme's gray look for one view; ViewUtils does the work.
 */
public class GrayUtils {

    public static void applyGray(View view) {
        ViewUtils.setGray(view);
    }

    public static void applyGrayFilter(View view) {
        ViewUtils.setGray(view);
    }

    public static void makeGray(View view) {
        ViewUtils.setGray(view);
    }

    public static void setGray(View view) {
        ViewUtils.setGray(view);
    }
}
