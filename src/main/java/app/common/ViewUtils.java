package app.common;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Sizes in dp and px, a view's height or top padding, and the gray (mourning) look that the
 * theme's themeGray turns on for a view.
 */
public class ViewUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float pxToDp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /** Shows the view without colour: an image through its colour filter, any other view through its layer. */
    public static void setGray(View view) {
        if (view == null) {
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(filter);
        } else {
            Paint paint = new Paint();
            paint.setColorFilter(filter);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    public static void applyGray(View view) {
        setGray(view);
    }

    public static void applyGrayFilter(View view) {
        setGray(view);
    }

    public static void applyGrayscale(View view) {
        setGray(view);
    }

    public static void grayscale(View view) {
        setGray(view);
    }

    public static void toGrayscale(View view) {
        setGray(view);
    }

    public static void setGrayFilter(View view) {
        setGray(view);
    }

    public static void setGrayscale(View view) {
        setGray(view);
    }

    /** Gray again after a new picture was loaded into the view. */
    public static void refresh(ImageView view) {
        setGray(view);
    }

    public static void setHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static void setViewHeight(View view, int height) {
        setHeight(view, height);
    }

    public static void setStatusBarHeight(View view, int height) {
        setHeight(view, height);
    }

    public static void applyStatusBarHeight(View view, int height) {
        setHeight(view, height);
    }

    public static void setTopOffset(View view, int height) {
        setHeight(view, height);
    }

    public static void setTopPadding(View view, int top) {
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static void setStatusBarPadding(View view, int top) {
        setTopPadding(view, top);
    }
}
