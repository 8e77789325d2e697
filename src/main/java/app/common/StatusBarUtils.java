package app.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The status bar of a screen. The app's screens draw under a transparent status bar and size a
 * spacer view of their own to its height, so that the spacer's colour (the theme's) shows
 * through; a screen can also give the bar a colour of its own, or hide the system bars for full
 * screen. Where an alpha is given, it darkens the colour: 0 leaves it, 255 makes it black.
 */
public class StatusBarUtils {

    /** Lets the screen's content draw under a transparent status bar. */
    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTranslucentStatus(Activity activity) {
        setTranslucent(activity);
    }

    public static void init(Activity activity) {
        setTranslucent(activity);
    }

    public static void initStatusBar(Activity activity) {
        setTranslucent(activity);
    }

    public static void initImmersive(Activity activity) {
        setTranslucent(activity);
    }

    /** Back to a transparent bar, so the screen's themed spacer shows under it. */
    public static void resetColor(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static void resetStatusBarColor(Activity activity) {
        resetColor(activity);
    }

    public static void applyTheme(Activity activity) {
        resetColor(activity);
    }

    public static void applyThemeColor(Activity activity) {
        resetColor(activity);
    }

    public static void applyStatusBar(Activity activity) {
        resetColor(activity);
    }

    public static void setColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setColor(Activity activity, int color, int alpha) {
        setColor(activity, darken(color, alpha));
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }

    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        setColor(activity, color, alpha);
    }

    /** A drawer screen: the drawer layout paints the status bar in the colour. */
    public static void applyDrawerStatusBar(Activity activity, DrawerLayout drawerLayout, int color, int alpha) {
        setTranslucent(activity);
        if (drawerLayout != null) {
            drawerLayout.setStatusBarBackgroundColor(darken(color, alpha));
        }
    }

    /** Dark icons, for a light status bar. */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarStyle(Activity activity) {
        setLightMode(activity);
    }

    public static void hideSystemBars(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public static void showSystemBars(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void hideSystemBar(View decorView) {
        hideSystemBars(decorView);
    }

    public static void showSystemBar(View decorView) {
        showSystemBars(decorView);
    }

    public static void hideStatusBar(View decorView) {
        hideSystemBars(decorView);
    }

    public static void showStatusBar(View decorView) {
        showSystemBars(decorView);
    }

    public static void enterFullScreen(View decorView) {
        hideSystemBars(decorView);
    }

    public static void exitFullScreen(View decorView) {
        showSystemBars(decorView);
    }

    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    private static int darken(int color, int alpha) {
        float keep = 1 - alpha / 255f;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * keep + 0.5f),
                (int) (Color.green(color) * keep + 0.5f), (int) (Color.blue(color) * keep + 0.5f));
    }
}
