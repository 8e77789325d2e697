/*
 * Runs a camera QR scanner inside a fragment and acts on each decoded text. Empty results show a
 * toast, and URLs open HomeServiceWebViewActivity with the user id, push client id and a signature
 * appended. Any other text appears in a snackbar that can copy it. The camera and spotting follow
 * the fragment lifecycle, and EventBus is registered only between onResume and onPause. An image
 * picked elsewhere arrives as a sticky event, is decoded on a background thread, and its result
 * goes through the same handler on the UI thread.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceWebViewActivity;
import com.google.android.material.snackbar.Snackbar;
import com.igexin.sdk.PushManager;

import app.ui.base.BaseFragment;
import app.util.AppEvents;
import app.feedback.upload.CryptoUtils;
import app.common.StringUtils2;

import lib.log.Logger2;
import lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "扫一扫"的frag
 */
public class QrCodeFragment extends BaseFragment implements QRCodeView.Delegate
{


    public ThemeData themeData = (ThemeData)
            ReaderApplication.applicationContext;
    /**
     * Tint for the scan line and corners, set in initViews; below Lollipop it keeps its default 0
     * because the branch that sets it is skipped.
     */
    public int scanColor;//扫码颜色

    @Override
    public void onLazyResume() {

    }

    @Override
    public void onLazyPause() {

    }

    /**
     * Releases the scanner before the fragment's own teardown; the null check covers a view that
     * was never bound or was already unbound.
     */
    @Override
    public void onDestroy() {
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mQRCodeView != null) {
            mQRCodeView.stopCamera();
        }

        // Paired with the registration in onResume so the subscriber is registered once per
        // resumed period; EventBus rejects a second registration of the same object.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {

        // Registering delivers any pending sticky ImageSelectedEvent to syncDecodeQRCode, so an
        // image chosen while paused is decoded on return.
        EventBus.getDefault().register(this);

        super.onResume();
        if (mQRCodeView != null) {
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
            mQRCodeView.startSpot();
        }
    }

    @Override
    public void onStop() {
        if (mQRCodeView != null) {
            mQRCodeView.stopSpot();
        }
        super.onStop();
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger2.debug(TAG, TAG + "result:" + result);

        handleScanResult(result);
    }

    /**
     * Vibrates for every result, then takes one of three routes. In the empty route and the
     * plain-text route, spotting is restarted, either right away or when the snackbar closes, so
     * scanning resumes.
     */
    public final void handleScanResult(final String result) {
        vibrate();

        if (StringUtils2.isEmpty(result)) {

            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.arcode_no_find));
            mQRCodeView.startSpot();
        } else if (!StringUtils2.isEmpty(result) && StringUtils2.isUrl(result)) {//判断是否是url

            Logger2.debug(TAG, TAG + "-startRrcodeResult-");//扫二维码，跳转webview

            appendUserParams(result);//添加userID,
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("columnName", getResources().getString(R.string.arcode_title));

            // The url passed on is built by this call. appendUserParams skips the append when its
            // markers are already present, so a url handled twice keeps one set of parameters.
            bundle.putString("url", appendUserParams(result));
            intent.putExtras(bundle);
            intent.setClass(context, HomeServiceWebViewActivity.class);
            startActivity(intent);

        } else {

            Snackbar snackbar = Snackbar.make(mQRCodeView, result, Snackbar.LENGTH_LONG);
            snackbar.setAction(getResources().getString(R.string.arcode_copy), new View.OnClickListener() {//复制   保存到剪贴板
                @Override
                public void onClick(View v) {

                    StringUtils2.copyToClipboard(getAppContext(QrCodeFragment.this).getApplicationContext(), result);
                }
            });

            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                    Logger2.debug(getDismissTag(), getDismissTagPrefix()+"-SnackBar-onDismissed");
                    // Resumes scanning once the text snackbar goes away, whatever the reason.
                    mQRCodeView.startSpot();
                }

                @Override
                public void onShown(Snackbar snackbar) {
                    super.onShown(snackbar);
                    Logger2.debug(getShownTag(), getShownTagPrefix()+"-SnackBar-onShown");
                }
            });

            snackbar.show();
        }

    }

    public String signKey = "YOUR_SIGN_KEY";//签名秘钥

    /**
     * Appends uid, device id and signature to the url.
     */
    public final String appendUserParams(String url) {
        // uid stays 0 when loadAccount returns null.
        int uid = 0;
        if (loadAccount() != null) {
            uid = loadAccount().getUid();
        }

        try {
            String cid = "";
            // cid stays empty when the push SDK returns no client id.
            if (!StringUtils2.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()))) {
                cid = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
            }
            String xky_sign = CryptoUtils.sign(signKey, cid);
            Logger2.debug(TAG, TAG + "-xky_deviceid-" + cid);
            //防止多次调用扫二维码，追加多次
            if (!url.contains("xky_deviceid") && !url.contains("xky_sign")) {
                // Example: path?a=1 with uid 5 becomes
                // path?a=1&uid=5&xky_deviceid=<cid>&xky_sign=<sign>; without a ? the first
                // separator is ? instead. Both checks must pass, so a url holding either marker is
                // returned unchanged.
                url += (url.contains("?") ? "&" : "?") + "uid=" + uid + "&xky_deviceid=" + cid + "&xky_sign=" + xky_sign;
            }
        } catch (Exception e) {
            Logger2.debug(TAG, TAG + "-verifyQRCodeResult-" + e.getMessage());
        }
        return url;
    }


    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger2.error(TAG, TAG + "打开相机出错");
    }

    @Override
    public void initViews() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (themeData.themeGray == 1) {
                scanColor = getResources().getColor(R.color.one_key_grey);
            } else {
                if (themeData.themeGray == 0 && !StringUtils2.isEmpty(themeData.themeColor)) {
                    scanColor = Color.parseColor(themeData.themeColor);
                } else {
                    scanColor = getResources().getColor(R.color.theme_color);
                }
            }
        }


        mQRCodeView.getScanBoxView().setScanLineColor(scanColor);
        mQRCodeView.getScanBoxView().setCornerColor(scanColor);
        // Routes the view's scan-success and camera-error callbacks to this fragment.
        mQRCodeView.setDelegate(this);
    }

    /**
     * 扫描二维码图片回调
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void syncDecodeQRCode(AppEvents.ImageSelectedEvent event) {

        // Unselected events or an empty path skip decoding, yet the event is still removed below.
        if (event.selected && !StringUtils2.isEmpty(event.path)) {
            final String result = QRCodeDecoder.syncDecodeQRCode(event.path);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mQRCodeView.showScanRect();
                    showResult(QrCodeFragment.this, result);
                }
            });
        }
        // Removing the sticky event stops it from being delivered again at the next registration
        // in onResume.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Static bridge the Runnable uses to reach the instance handler.
     */
    public static void showResult(QrCodeFragment qrCodeFragment, String result) {

        qrCodeFragment.handleScanResult(result);
    }

    /**
     * 震动
     */
    public final void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);//大约200毫秒
    }

    @Override
    public void initArguments(Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qr_code;
    }

    /**
     * All four tag getters return TAG; the snackbar callback uses them for its log lines.
     */
    public static String getShownTagPrefix() {
        return TAG;
    }

    public static String getShownTag() {
        return TAG;
    }

    public static String getDismissTagPrefix() {
        return TAG;
    }

    public static String getDismissTag() {
        return TAG;
    }

    /**
     * Returns the fragment's context field, which the copy action uses to reach the clipboard.
     */
    public static Context getAppContext(QrCodeFragment qrCodeFragment) {
        return qrCodeFragment.context;
    }

    @Override
    public void loadData() {

    }

    /**
     * Filled by QrCodeFragment$$ViewBinder on bind and set to null on unbind, which is why the
     * lifecycle methods check it for null.
     */
    @Bind(R.id.zxingview)
    public QRCodeView mQRCodeView;

}
