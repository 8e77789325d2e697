// Stand-in for the Youzan shop SDK's AbsChooserEvent (com.youzan.androidsdk.event), which no registry serves.
package com.youzan.androidsdk.event;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public abstract class AbsChooserEvent {
    public abstract void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException;
}
