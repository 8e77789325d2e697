/*
 * A point-action reporter held as one eagerly created singleton. Each logging variant ends in log.
 * log records the uid as the current user and posts sid, uid and action to the action endpoint.
 * The outcome only reaches the log, and nothing is retried.
 */
package app.util;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import java.util.HashMap;

import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import lib.log.Logger2;

/**
 * Reports the reader's actions that earn points to the server: 1 registering, 2 signing in,
 * 3 commenting, 4 sharing, 5 reading. The user whose points they are is named with each action,
 * and the signed-in user is remembered (setUserId and its kin).
 */
public class ActionLogger {

    private static final ActionLogger instance = new ActionLogger();
    private static final String TAG = "ActionLogger";

    /**
     * Holds the last uid passed to any method here; every call overwrites it, log included.
     */
    public String userId;

    public static ActionLogger getInstance() {
        return instance;
    }

    public void setUserId(String uid) {
        this.userId = uid;
    }

    /**
     * logUser, trackUser and report only store uid; none of them sends anything.
     */
    public void logUser(String uid) {
        setUserId(uid);
    }

    public void trackUser(String uid) {
        setUserId(uid);
    }

    public void report(String uid) {
        setUserId(uid);
    }

    /** Posts action for user uid. */
    public void log(final String action, String uid) {
        setUserId(uid);
        HashMap<String, String> params = new HashMap<String, String>();
        // sid is read from the app's string resources, so it is the same for every request.
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("uid", uid);
        params.put("action", action);
        // The callback only writes log lines. action is final so the anonymous callback can name
        // it.
        RequestManager.getInstance().postRequestNoCheck("https://h5.portal.example/api/submitUserAction", params, new ResultCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result) {
                Logger2.info(TAG, TAG + "-action " + action + "-" + result);
            }

            @Override
            public void onFailure(Object result) {
                Logger2.info(TAG, TAG + "-action " + action + " failed-" + result);
            }
        });
    }

    /**
     * This method and the six after it only forward to log, so each one posts the same request.
     */
    public void logEvent(String action, String uid) {
        log(action, uid);
    }

    public void logLogin(String action, String uid) {
        log(action, uid);
    }

    public void record(String action, String uid) {
        log(action, uid);
    }

    public void addLog(String action, String uid) {
        log(action, uid);
    }

    public void reportAction(String action, String uid) {
        log(action, uid);
    }

    public void recordAction(String action, String uid) {
        log(action, uid);
    }

    public void commitBehavior(String action, String uid) {
        log(action, uid);
    }
}
