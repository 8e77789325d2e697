// Stand-in for the stonesun agent's BehaviorHandle (com.stonesun.android.handle), which no registry
// serves. Analytics are not rebuilt: it records the behaviors it is given and the ends of events, until
// the app's behavior tracker takes them.
package com.stonesun.android.handle;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BehaviorHandle {
    private static BehaviorHandle instance;
    private final List<Object> behaviors = new ArrayList<Object>();

    public static synchronized BehaviorHandle getInstance(Context context) {
        if (instance == null) {
            instance = new BehaviorHandle();
        }
        return instance;
    }

    public synchronized void addBehavior(Object behavior) {
        behaviors.add(behavior);
    }

    public synchronized void endEvent(Context context, String appKey) {
        behaviors.add("end:" + appKey);
    }

    /** The behaviors recorded so far, which are then forgotten here. */
    public synchronized List<Object> takeBehaviors() {
        List<Object> taken = new ArrayList<Object>(behaviors);
        behaviors.clear();
        return taken;
    }
}
