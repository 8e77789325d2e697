package app.core;

import android.view.View;

import app.common.ViewUtils;

/**
 * The theme's gray look for one view; ViewUtils does the work.
 */
public class GrayFilterUtils {

    public static void applyGrayFilter(View view) {
        ViewUtils.setGray(view);
    }

    public static void setGray(View view) {
        ViewUtils.setGray(view);
    }
}
