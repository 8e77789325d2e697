/*
 * Each method only forwards to ViewUtils, so the three dp-to-px names give identical results, and
 * how any value is rounded is decided there.
 */
package app.common;

import android.content.Context;

/**
 * Sizes between dp and px; ViewUtils does the work.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return ViewUtils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return ViewUtils.dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return ViewUtils.dp2px(context, dp);
    }

    /**
     * The reverse conversion, from px to dp, is also left wholly to ViewUtils.
     */
    public static int px2dp(Context context, int px) {
        return ViewUtils.px2dp(context, px);
    }
}
