package com.galvovex.changchunjiazhihui.push;

import android.app.IntentService;
import android.content.Intent;

import lib.log.Logger2;

/**
 * Receives what the push SDK hands the app (messages and the client id) and logs it.
 */
public class GeTuiIntentService extends IntentService {

    public GeTuiIntentService() {
        super("GeTuiIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Logger2.info("GeTuiIntentService", "push: " + intent.getExtras());
        }
    }
}
