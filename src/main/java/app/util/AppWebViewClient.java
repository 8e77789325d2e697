/*
 * Routes link loads inside a com.tencent.smtt web view: a URL containing the app share marker goes
 * to StringUtils2.handleShareUrl, a tel: link opens the phone dialer, and any other URL falls
 * through to the default client. The page-start, page-finish and both error callbacks do nothing
 * beyond calling the superclass.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.common.StringUtils2;
import base.util.StorageUtils;

public class AppWebViewClient extends WebViewClient {
    public Context context;

    public AppWebViewClient(Context context) {
        this.context = context;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The share check uses contains, so the marker may sit anywhere in the URL. Returning true
        // tells the web view not to load the URL itself.
        if (!StringUtils2.isEmpty(url) && url.contains("xkyapp://appShare?")) {
            StringUtils2.handleShareUrl(context, url, view);

            return true;
        } else if (!StringUtils2.isEmpty(url) && url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            // NEW_TASK is set only when StorageUtils.isAvailable() returns true. Android requires
            // this flag when startActivity is called from a context that is not an Activity.
            if (StorageUtils.isAvailable()) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }


    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }


}
