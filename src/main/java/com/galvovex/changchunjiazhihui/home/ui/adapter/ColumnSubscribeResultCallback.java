/*
 * Handles the string result of a subscribe request. A non-empty JSON body has its msg shown as a
 * toast, and then an H5RefreshEvent(true) is posted on the default EventBus; onStart and onFailure
 * do nothing.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import com.galvovex.changchunjiazhihui.ReaderApplication;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.util.AppEvents;
import lib.util.ToastUtils;

/**
 * The server's answer to a column's subscribe: its message is shown, and the pages that list
 * subscriptions are told to refresh.
 */
public class ColumnSubscribeResultCallback implements ResultCallback<String> {
    public final ColumnSubscribeClickListener clickListener;

    public ColumnSubscribeResultCallback(ColumnSubscribeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String result) {
        // An empty result shows no toast and posts no event.
        if (StringUtils2.isEmpty(result)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            // optString gives an empty string when the body has no msg key.
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), object.optString("msg"));
        } catch (Exception e) {
            // A body that is not valid JSON returns here, so no refresh event is posted.
            return;
        }
        EventBus.getDefault().post(new AppEvents.H5RefreshEvent(true));
    }

    @Override
    public void onFailure(String error) {
    }
}
