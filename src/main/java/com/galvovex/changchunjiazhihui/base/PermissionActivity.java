/*
 * Base activity that runs an action once runtime permissions are held. checkPermissions stores the
 * callback, then calls onGranted at once or asks PermissionHelper to request the permissions with
 * request code 123. onRequestPermissionsResult passes results to PermissionHelper, which reports
 * back through the PermissionCallbacks methods here, and those invoke the stored callback.
 * onPermissionsGoSetting shows a dialog that opens the app's system settings page.
 */
package com.galvovex.changchunjiazhihui.base;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.DialogAction;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;

import media.reader.app.util.PermissionHelper;

import java.util.List;

public abstract class PermissionActivity extends BaseAppCompatActivity implements PermissionHelper.PermissionCallbacks {

    /**
     * Request code for the settings screen; this class does not handle its result.
     */
    public static final int REQUEST_APP_SETTINGS = 168;
    public PermissionCallback permissionCallback;

    public void checkPermissions(PermissionCallback callback, String rationale, String... permissions) {
        // Only one callback is kept, so a second check before results arrive replaces the first.
        this.permissionCallback = callback;
        if (PermissionHelper.hasPermissions(this, permissions)) {
            if (permissionCallback != null)
                permissionCallback.onGranted();
        } else {
            PermissionHelper.requestPermissions(this, rationale, 123, permissions);
        }
    }

    public void checkPermissions(PermissionCallback callback, int rationaleId, String... permissions) {
        this.permissionCallback = callback;
        if (PermissionHelper.hasPermissions(this, permissions)) {
            if (permissionCallback != null)
                permissionCallback.onGranted();
        } else {
            // Same as the variant above, except that the rationale is a string resource.
            PermissionHelper.requestPermissions(this, getString(rationaleId), 123, permissions);
        }
    }

    @Override
    public void onPermissionsAllGranted() {
        if (permissionCallback != null)
            permissionCallback.onGranted();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    public void onPermissionsGoSetting(String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(PermissionActivity.this);
        builder.positiveText(getString(R.string.setting));
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // "package:" plus this app's package name opens the app's own details page in
                // system settings.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri
                        .parse("package:" + getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent, REQUEST_APP_SETTINGS);
            }
        });
        builder.negativeText(R.string.cancel);
        // The cancel button adds no action of its own.
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
            }
        });
        // Not cancelable, so back presses and outside taps do not close the dialog.
        builder.cancelable(false);
        builder.content(message);
        builder.typeface(ReaderApplication.getInstace().getTypeface(),
                ReaderApplication.getInstace().getTypeface());
        builder.show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (permissionCallback != null)
            permissionCallback.onDenied();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the results is what lets PermissionHelper call the onPermissions methods
        // above.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }
}
