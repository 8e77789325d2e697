/*
 * Answers whether this app holds a permission right now; denied or unknown results read as false.
 */
package app.analytics.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether this app holds a permission.
 */
public class PermissionChecker {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
