// Stand-in for RxPermissions (com.tbruyelle.rxpermissions), which no registry serves: a request is
// granted when the app's manifest asks for every permission named, and refused otherwise.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.Arrays;

import rx.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        try {
            String[] asked = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return Observable.just(asked != null && Arrays.asList(asked).containsAll(Arrays.asList(permissions)));
        } catch (PackageManager.NameNotFoundException e) {
            return Observable.error(e);
        }
    }
}
