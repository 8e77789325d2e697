/*
 * Checks and requests runtime permissions, then splits a request's answer into granted and denied
 * names for a screen that implements PermissionCallbacks. requestPermissions starts the system
 * dialog, and the screen forwards the result it receives to onRequestPermissionsResult, which
 * calls back into the same screen.
 */
package media.reader.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: whether they are granted, asking for them, and sorting the answer for the
 * asker's callbacks.
 */
public final class PermissionHelper {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsAllGranted();

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private PermissionHelper() {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        // Stops at the first permission that is not granted; with no permissions given the loop is
        // skipped and the answer is true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The rationale is what the asker shows when the user refuses; the system dialog asks. */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Names and results are paired by index, and a name with no result at its index counts as
        // denied: names [A, B] with results [GRANTED] give granted [A] and denied [B].
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // A receiver without the callbacks gets nothing, although both lists were already built.
        if (!(receiver instanceof PermissionCallbacks)) {
            return;
        }
        PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
        // The granted call comes before the denied call. onPermissionsAllGranted follows only when
        // nothing was denied and something was granted, so an empty answer, as from a cancelled
        // dialog, calls no callback at all.
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied);
        } else if (!granted.isEmpty()) {
            callbacks.onPermissionsAllGranted();
        }
    }
}
