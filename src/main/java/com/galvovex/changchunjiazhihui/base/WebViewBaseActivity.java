/*
 * Base activity that creates a WebView from the imported web SDK, not android.webkit, in initViews
 * and applies one fixed settings profile to it. Long-pressing content passes scanType and data
 * with the post_sid string to ScanQrUrlData. When the result yields a non-empty string, a confirm
 * dialog opens LinkWebViewActivity with that string as its url. configureWebView is final, so
 * subclasses keep these settings but may override initWebView.
 */
package com.galvovex.changchunjiazhihui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.newsdetail.LinkWebViewActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.common.StringUtils;
import app.epaper.data.ResultCallback;
import app.util.UserAgentHelper;
import media.reader.support.util.Logger;

public abstract class WebViewBaseActivity extends BaseActivity {
    /**
     * Null until initViews runs initWebView.
     */
    public WebView webView;
    public boolean isOpenCache() {
        return true;
    }
    @Override
    public void initViews() {
        initWebView();
    }

    public void initWebView() {

        webView = new BaseWebview(this) {

            @Override
            public void onLongClickUrl(String scanType, String data) {
                ScanQrUrlData(WebViewBaseActivity.this.context.getResources().getString(R.string.post_sid),
                        scanType, data, new ResultCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                // The extracted string is made final so the dialog listener can
                                // use it after this callback returns.
                                final String json = getScanQrJson2Str(result);
                                if (!StringUtils.isEmpty(json)) {
                                    showScanDialog(WebViewBaseActivity.this.context, new ScanQrListener() {

                                        @Override
                                        public void onConfirm() {
                                            Logger.debug("qrcode", "ScanQrResult data:" + json);
                                            if (!StringUtils.isEmpty(json)) {

                                                // LinkWebViewActivity receives the string as "url",
                                                // an empty title and isShowShare false.
                                                Intent intent = new Intent(WebViewBaseActivity.this, LinkWebViewActivity.class);
                                                Bundle data = new Bundle();
                                                data.putString("url", json);
                                                data.putString("title", "");
                                                data.putBoolean("isShowShare", false);
                                                intent.putExtras(data);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                // A failed lookup is only logged; the user sees nothing.
                                Logger.debug( "qrcode", "onFail：" + error);
                            }

                            @Override
                            public void onStart() {

                            }
                        });
            }
        };

        configureWebView();

    }
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public final void configureWebView() {
                    webView.setHorizontalScrollBarEnabled(false);// 水平不显示
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setDatabaseEnabled(true);
                    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // Remote content debugging is turned on only for debuggable builds on API
                        // 19 and up.
                        if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                            WebView.setWebContentsDebuggingEnabled(true);
                        }
                    }

        /*
         * 设置在jelly bean中唯一支持媒体声音 播放的API 没有用户操作 不是必需的 解锁函数在android 4.2
		 */
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // Lets media start playing without a user tap, on API 17 and up.
                        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                    }
                    //在5.0上允许加载http和https混合的页面
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Plain-HTTP pictures and media still load into HTTPS pages; plain-HTTP
                        // scripts and frames do not.
                        webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                    }


                    // Passwords are not saved, but setSaveFormData(true) below still keeps other
                    // form input.
                    webView.getSettings().setSavePassword(false);

                    // removeJavascriptInterface防止安全漏洞
                    webView.removeJavascriptInterface("searchBoxJavaBridge_");
                    webView.removeJavascriptInterface("accessibilityTraversal");
                    webView.removeJavascriptInterface("accessibility");

                    //放大的缩放控制
                    webView.getSettings().setSupportZoom(true);
                    // Pinch zoom works but no on-screen zoom buttons are drawn.
                    webView.getSettings().setDisplayZoomControls(false);
                    webView.getSettings().setBuiltInZoomControls(true);

                    //全屏缩放
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    webView.getSettings().setUseWideViewPort(true);

                    // The extension object may be absent, so the scrollbar setting is applied only
                    // when it exists.
                    if (webView.getX5WebViewExtension() != null) {
                        webView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
                    }
                    DisplayMetrics dm = getResources().getDisplayMetrics();

                    WebSettings.ZoomDensity zoomDensity;
                    switch (dm.densityDpi) {
                        case DisplayMetrics.DENSITY_HIGH:
                            zoomDensity = WebSettings.ZoomDensity.FAR;
                            break;
                        case DisplayMetrics.DENSITY_MEDIUM:
                            zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                            break;
                        case DisplayMetrics.DENSITY_LOW:
                            zoomDensity = WebSettings.ZoomDensity.CLOSE;
                            break;
                        default:
                            zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    }
                    WebSettings webSettings = webView.getSettings();
                    // 允许使用Javascript打开新窗口
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                    // 允许读取文件，默认允许
                    webSettings.setAllowFileAccess(true);

                    webSettings.setAllowContentAccess(true);
                    // Pages loaded from file URLs cannot read other files or content from other
                    // origins, though the WebView itself may still open files and content URIs.
                    webSettings.setAllowFileAccessFromFileURLs(false);
                    webSettings.setAllowUniversalAccessFromFileURLs(false);


                    //  设置先加载比较大的cache 的优先级比较高
                    webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

                    //DatabaseEnabled 数据库存储API是可运行的
                    webView.getSettings().setDatabaseEnabled(true);
                    // The path is the app's private files directory plus "/webcache", and it
                    // serves as both the database and the app cache location.
                    String dir = getFilesDir().getAbsolutePath() + "/webcache";
                    Logger.info("cachePath", dir);

                    //设置数据库路径  api19 已经废弃,这里只针对 webkit 起作用
                    webView.getSettings().setDatabasePath(dir);
                    // 应用缓存api，可以配合设置缓存模式使用
                    webView.getSettings().setAppCachePath(dir);
                    // 开启Application Cache功能
                    webView.getSettings().setAppCacheEnabled(true);

                    // Enables localStorage and sessionStorage for pages.
                    webSettings.setDomStorageEnabled(true);

                    webView.setScrollbarFadingEnabled(false);

                    // 通过设置WebSettings来改变WebView的布局算法。
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                    // 于wap内容自适应屏幕大小，WebView的getSettings()使用setUseWidthViewPort.
                    // 此方法接受一个布尔值并且如果该值被置为true，webview布局内容的宽度总是与屏幕宽度一致（类似脱屏浏览的效果），
                    // 此种模式下html的标签无效。如果设置为false，将使用布局宽度取决于HTML内容。
                    webSettings.setUseWideViewPort(true);
                    // 设置WebView是否保存表单数据。参考Android文档对该方法的描述，
                    // WebView如果缓存了密码信息，用户在第二次登录的时候，密码就会被自动填入密码输入框。
                    webSettings.setSaveFormData(true);

                    // The whole user agent string is replaced with the one UserAgentHelper
                    // returns.
                    webSettings.setUserAgentString(UserAgentHelper.getUserAgent());
    }

}
