// Stand-in for the stonesun agent's SessionHandle (com.stonesun.android.handle), which no registry
// serves: a new session starts now.
package com.stonesun.android.handle;

import android.content.Context;

public class SessionHandle {
    public static void renewSessionTime(Context context) {
        context.getSharedPreferences(ConfigHandle.PREFS, Context.MODE_PRIVATE).edit()
                .putLong("sessionStart", System.currentTimeMillis()).apply();
    }
}
