// Stand-in for the Youzan shop SDK's AbsAuthEvent (com.youzan.androidsdk.event), which no registry serves.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent {
    public abstract void call(Context context, boolean needLogin);
}
