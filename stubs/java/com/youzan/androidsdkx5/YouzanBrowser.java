// Stand-in for the Youzan shop SDK's browser (com.youzan.androidsdkx5), which no registry serves: an X5
// WebView that loads the shop's URL. After each load it tells the page state to its subscriber and,
// while no shop user is synced, asks the app to log the user in (the auth event, login required).
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;

import java.util.Map;

public class YouzanBrowser extends WebView {
    private AbsAuthEvent authEvent;
    private AbsStateEvent stateEvent;

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void subscribe(AbsAuthEvent event) {
        authEvent = event;
    }

    public void subscribe(AbsStateEvent event) {
        stateEvent = event;
    }

    public void subscribe(AbsChooserEvent event) {
        // the shop pages here ask for no files
    }

    public void subscribe(AbsShareEvent event) {
        // the shop pages here share no goods
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        afterLoad();
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        afterLoad();
    }

    @Override
    public void reload() {
        super.reload();
        afterLoad();
    }

    private void afterLoad() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (stateEvent != null) {
                    stateEvent.call(getContext());
                }
                if (authEvent != null && YouzanSDK.getToken() == null) {
                    authEvent.call(getContext(), true);
                }
            }
        });
    }

    public void sync(YouzanToken token) {
        YouzanSDK.sync(getContext(), token);
    }

    public void syncNot() {
        // the page goes on without a shop user
    }

    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public boolean isReceiveFileForWebView(int requestCode, Intent data) {
        return false;
    }
}
