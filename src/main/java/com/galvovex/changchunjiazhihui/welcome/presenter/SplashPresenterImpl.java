/*
 * Drives the splash screen. start shows loading and launches the download service with a
 * ResultReceiver bound to a Handler, then the receiver turns each "DownloadProgress" code into
 * flags and view calls. Flags persist across results, so the splash content appears once a config
 * has arrived with no data error outstanding. It can then also trigger IP location, which stores
 * the located address statically. release detaches the view, after which results only update
 * flags.
 */
package com.galvovex.changchunjiazhihui.welcome.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.welcome.beans.ConfigResponse;

import app.util.IpLocator;
import app.location.bean.IplbsAddressBean;
import app.splash.presenter.SplashPresenter;
import app.splash.view.SplashView;
import lib.log.Logger2;

public class SplashPresenterImpl implements SplashPresenter {
    public Context context = null;
    public SplashView view = null;
    public SplashDownloadReceiver receiver;
    public static final String TAG = SplashPresenterImpl.class.getSimpleName();
    public ConfigResponse config;
    public boolean isConfigDownload = false;
    /**
     * Starts true and is only ever set true again, so it never blocks anything.
     */
    public boolean isColumnDownload = true;
    public boolean isNetError = false;
    public boolean isDataError = false;

    public SplashPresenterImpl(Context context, SplashView splashView) {
        this.context = context;
        view = splashView;
    }

    /**
     * Resources from IpLocator are released only after a non-null location arrives. A null result
     * leaves it initialized and stores nothing.
     */
    public final void locateIp() {
        IpLocator
                .getInstance()
                .init();
        IpLocator
                .getInstance()
                .locate(new IpLocator.IpLocatorCallback() {
                    @Override
                    public void onLocated(IplbsAddressBean iplbsAddressBean) {
                        if (iplbsAddressBean != null) {
                            ReaderApplication.iplbsAddressBean = iplbsAddressBean;
                            IpLocator
                                    .getInstance()
                                    .release();
                        }
                    }
                });
    }

    @Override
    public void stop() {

    }

    /**
     * send posts to the receiver's Handler, so onReceiveResult runs after view has been cleared.
     * The code 0 skips every progress branch, and showSplashData then finds no view.
     */
    public void release() {
        if (receiver != null) {
            receiver.send(0, new Bundle());
        }

        if (view != null) {
            view = null;
        }
    }

    @Override
    public void start(boolean pushState) {
        view.showLoading();
        // new Handler() binds to the calling thread's Looper. start must therefore run on a thread
        // with a Looper, and results are delivered on that thread.
        receiver = new SplashDownloadReceiver(new Handler());
        Intent intent = new Intent(ReaderApplication.getInstace()
                .getApplicationContext(), SplashDownloadService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("pushState", pushState);
        context.startService(intent);
    }

    /**
     * Hides loading even when config is null. Location runs only while a view is still attached.
     */
    public final void showSplashData() {
        if (view != null) {
            view.hideLoading();
            if (config != null) {
                view.loadSplashData(config);
            }
            // locate the column automatically by IP when enabled
            if (context.getResources()
                    .getBoolean(R.bool.isAutoCheckLocationColumn)) {
                locateIp();
            }
        }
    }

    @SuppressLint("ParcelCreator")
    public class SplashDownloadReceiver extends ResultReceiver {

        public SplashDownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            // Only code 8344 updates flags, but every result, including release's code 0, reaches
            // the final check below.
            if (resultCode == 8344) {

                int resultValue = resultData.getInt("DownloadProgress");
                // Setting isDataError blocks the splash content until a later 202 clears it.
                if (resultValue == 207) {
                    isDataError = true;
                    if (view != null) {
                        view.showCloseApp();
                    }
                } else if (resultValue == 202) {
                    isConfigDownload = true;
                    isDataError = false;
                    config = (ConfigResponse) resultData
                            .getSerializable("configResponse");
                } else if (resultValue == 204) {
                    isColumnDownload = true;
                } else if (resultValue == 205) {
                    isNetError = true;
                    if (view != null) {
                        view.showNetError();
                    }
                } else if (resultValue == 206) {
                    isDataError = true;
                    if (view != null) {
                        view.showError(context.getString(R.string.loading_error));
                    }
                }
            }

            Logger2.info(TAG, TAG + ", isConfigDownload=" + isConfigDownload + ", isTemplateDownload=" + ", isColumnDownload=" + isColumnDownload + ", isDataError=" + isDataError + ", isNetError=" + isNetError);

            // Also fires on repeated results, so showSplashData can run more than once for the
            // same config.
            if (isConfigDownload && !isDataError) {
                showSplashData();
            }
        }

    }

}
