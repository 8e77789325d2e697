/*
 * Checks whether an app is installed by asking the package manager for its package info;
 * NameNotFoundException means it is absent.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the share targets' apps are installed, by their package names.
 */
public class AppInstallChecker {

    public static boolean isWechatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for basic info only; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
