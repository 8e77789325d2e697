// Stand-in for the stonesun news SDK's content page (com.stonesun.newssdk.activity), which no registry
// serves: an activity that shows the item it is started with (extras "url" and "json") in the X5
// WebView of the layout that its subclass sets.
package com.stonesun.newssdk.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

public class ContentViewActivity extends Activity {
    public ContentViewActivity(String name) {
    }

    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    public String getJson() {
        return getIntent().getStringExtra("json");
    }

    public void showView() {
        WebView webView = findWebView(getWindow().getDecorView());
        if (webView != null && getUrl() != null) {
            webView.loadUrl(getUrl());
        }
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
