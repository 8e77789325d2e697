// Stand-in for the Youzan shop SDK's AbsStateEvent (com.youzan.androidsdk.event), which no registry serves.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsStateEvent {
    public abstract void call(Context context);
}
