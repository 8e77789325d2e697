package e.reader.app.util;

import android.app.Activity;

import com.galvovex.changchunjiazhihui.ReaderApplication;

/**
 * Whether the app is in front and whether an activity can still be used.
 */
public class ActivityUtils {

    public static boolean isAppForeground() {
        ReaderApplication app = ReaderApplication.getInstace();
        return app.isAppOnForeground(app);
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
