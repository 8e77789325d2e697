package app.analytics.core.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Turns on a component of this app (a service the scheduler binds) in case it was turned off.
 */
public class ComponentHelper {

    public static void enableComponent(Context context, ComponentName component) {
        PackageManager pm = context.getPackageManager();
        if (pm.getComponentEnabledSetting(component) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }
}
