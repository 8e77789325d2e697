/*
 * Passes the web page's file-picker requests to a FileChooserCallback given at construction. The
 * openFileChooser overloads reach openFileChooserCallBack with a single-URI callback, and
 * onShowFileChooser reaches openFileChooserCallBackAndroid5 with a URI-array callback.
 */
package app.util;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class FileChooserChromeClient extends WebChromeClient {

    /**
     * Must be non-null, because every chooser request calls into it.
     */
    public FileChooserCallback listener;

    public FileChooserChromeClient(FileChooserCallback listener) {
        this.listener = listener;
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        listener.openFileChooserCallBack(valueCallback, acceptType);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // The capture argument is dropped, so both overloads end in the same listener call.
        openFileChooser(valueCallback, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The listener's answer is returned unchanged. Under the WebChromeClient contract, true
        // means a result will be delivered to filePathCallback.
        return listener.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    public interface FileChooserCallback {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);
    }
}
