package app.reader.main.util;

import android.content.Context;

import app.common.ViewUtils;

/**
 * Sizes from dp to px; ViewUtils does the work.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return ViewUtils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return ViewUtils.dp2px(context, dp);
    }
}
