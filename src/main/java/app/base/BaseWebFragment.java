/*
 * Builds a ScrollWebView with JavaScript, DOM storage, database and wide view port turned on and
 * the app's user agent. A page's file input reaches one of the two FileChooserCallback methods,
 * which keep the web view's callback and open the system content picker. onActivityResult hands
 * the picked file back to that callback, and onDestroy releases the web view.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galvovex.changchunjiazhihui.widget.ScrollWebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.ui.base.BaseFragment;
import app.util.FileChooserChromeClient;
import app.util.UserAgentHelper;

/**
 * A fragment that shows a web page: initViews builds its web view with the app's settings and
 * user agent, and a page's file input is answered through the system's content picker.
 */
public class BaseWebFragment extends BaseFragment implements FileChooserChromeClient.FileChooserCallback {

    /**
     * Request code that marks the picker's result among other activity results of this fragment.
     */
    public static final int FILE_CHOOSER_REQUEST = 10000;

    public ScrollWebView webView;
    /**
     * Callback of the older single-file chooser path, holding one Uri.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Callback of the Android 5 and later path, which takes an array of Uris.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;

    @Override
    public void initViews() {
        webView = new ScrollWebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUserAgentString(UserAgentHelper.getUserAgent());
        // Takes these three names out of the JavaScript bridge, so page scripts cannot reach
        // objects registered under them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
    }

    public void initData() {
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String acceptType) {
        uploadMessage = valueCallback;
        openChooser(acceptType);
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> valueCallback,
                                                   WebChromeClient.FileChooserParams fileChooserParams) {
        // Only the first accepted type is used as the picker's filter.
        uploadMessageAboveL = valueCallback;
        String[] types = fileChooserParams.getAcceptTypes();
        openChooser(types != null && types.length > 0 ? types[0] : null);
        // Returning true tells the web view that this fragment will answer the callback itself.
        return true;
    }

    public final void openChooser(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // A missing or empty type lets the picker offer any file.
        intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        startActivityForResult(Intent.createChooser(intent, "文件选择"), FILE_CHOOSER_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != FILE_CHOOSER_REQUEST) {
            return;
        }
        // A cancelled picker or one with no data gives null, which both callbacks still receive.
        Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (uploadMessageAboveL != null) {
            // The callback must be answered even with null, or the page's file input stays waiting
            // and won't open again.
            uploadMessageAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
            // Cleared after use, so a later result cannot reach a callback that was already
            // answered.
            uploadMessageAboveL = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the web view frees its resources; the null guard covers a fragment whose
        // initViews never ran.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
