/*
 * Loads the app configuration on a background worker thread and reports the outcome through a
 * ResultReceiver taken from the starting intent. Every report uses result code 8344, with an int
 * "DownloadProgress" of 202 (config ready and attached), 206 (load or parse failed) or 207
 * (closeApp requested). With network, it optionally starts push, fetches the config through
 * CacheManager, copies the theme settings and the config onto the application object, and applies
 * the server fields. Without network, it parses the cached "cache_config" string instead and
 * applies only the server fields. onCreate fills app and context, which applyConfig and the
 * network check depend on.
 */
package com.galvovex.changchunjiazhihui.welcome.presenter;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.push.GeTuiIntentService;
import com.galvovex.changchunjiazhihui.push.GeTuiPushService;
import com.galvovex.changchunjiazhihui.welcome.beans.ConfigResponse;
import com.igexin.sdk.PushManager;

import app.epaper.data.ResultCallback;
import app.common.NetworkUtils;
import app.common.StringUtils2;
import com.reader.app.welcome.model.CacheManager;
import lib.log.Logger2;

public class SplashDownloadService extends IntentService {

    public Context context;
    public ReaderApplication app = null;
    public ResultReceiver receiver = null;

    public SplashDownloadService() {
        super("SplashDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = (ReaderApplication) getApplication();
        context = app.getApplicationContext();
        // Sets the static appID once per service creation, before any intent is handled.
        ReaderApplication.appID = context.getString(R.string.app_Id);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            try {
                // The receiver is kept in a field because the async callback and loadOfflineConfig
                // both send through it. If the extra is missing, the toString call below throws,
                // the outer catch prints it, and nothing is reported.
                receiver = intent.getParcelableExtra("receiver");
                // Push setup runs by default; only an explicit false skips it.
                boolean pushState = intent.getBooleanExtra("pushState", true);
                Logger2.debug("=======SplashDownloadService===", receiver.toString());
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (pushState) {
                        // Push is initialized only when the network is available and pushState is
                        // true. The offline path never starts push.
                        PushManager.getInstance().initialize(getApplicationContext(), GeTuiPushService.class);
                        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GeTuiIntentService.class);
                    }
                    CacheManager.getInstance().loadAppConfig(new ResultCallback<String>() {
                        @Override
                        public void onFailure(String message) {
                            Logger2.info("SplashDownloadService", "SplashDownloadService-4");
                            Bundle resultData = new Bundle();
                            resultData.putInt("DownloadProgress", 206);
                            receiver.send(8344, resultData);
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            Logger2.info("SplashDownloadService", "SplashDownloadService-loadAppConfig-" + result);
                            ConfigResponse config = null;
                            // A null result skips parsing and falls through to the 206 report.
                            if (result != null) {
                                try {
                                    config = ConfigResponse.objectFromData(result);
                                } catch (Exception e) {
                                    config = null;
                                }
                            }

                            if (result != null && config != null) {

                                // The same application object is cast to ThemeData here and to
                                // ReaderApplication in onCreate.
                                ThemeData readerApplication = (ThemeData) getApplication();

                                readerApplication.themeColor = config.theme.themeColor;
                                readerApplication.themeGray = config.theme.themeGray;

                                // falls back to gray mode 2 when no gray mode is set
                                if (readerApplication.themeGray == 0 && StringUtils2.isEmpty(readerApplication.themeColor)) {
                                    // For example, themeGray 0 with an empty themeColor becomes 2,
                                    // while themeGray 0 with a non-empty themeColor stays 0.
                                    readerApplication.themeGray = 2;
                                }

                                readerApplication.themTopBg = config.theme.themTopBg;
                                readerApplication.isHideAllReadCount = config.theme.isHideAllReadCount;
                                readerApplication.isHideAllPublishDate = config.theme.isHideAllPublishDate;
                                readerApplication.placeholderImg = config.theme.placeholderImg;
                                readerApplication.placeVoice = config.theme.placeVoice;
                                readerApplication.placeVideo = config.theme.placeVideo;

                                readerApplication.configResponse = config;

                                // applyConfig runs before the closeApp check, so closeAppTitle and
                                // closeAppContent are already on the application when 207 is sent.
                                applyConfig(config);
                                Bundle resultData = new Bundle();
                                if ("1".equalsIgnoreCase(config.closeApp)) {
                                    resultData.putInt("DownloadProgress", 207);
                                    receiver.send(8344, resultData);
                                    // Returning here means a closing config is never sent with
                                    // 202, and no config object is attached.
                                    return;
                                }

                                resultData.putInt("DownloadProgress", 202);
                                resultData.putSerializable("configResponse", config);
                                receiver.send(8344, resultData);

                            } else {
                                Bundle resultData = new Bundle();
                                resultData.putInt("DownloadProgress", 206);
                                receiver.send(8344, resultData);
                            }
                        }
                    });

                } else {
                    loadOfflineConfig();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies server and text fields from config onto the shared ReaderApplication. pubServer is
     * always set to the same fixed address, whatever the config contains.
     */
    public void applyConfig(ConfigResponse config) {
        app.pubServer = ("https://h5.api-host.example/api/");
        Logger2.info("SplashDownloadService", "SplashDownloadService-setDefaultServerUrl-" + app.contentTemplate);
        app.memberCenterServer = (config.getUcUrl());
        app.mallUrl = (config.getMallUrl());
        app.configUrl = (config.getConfigUrl());
        app.privateTitle = config.privateTitle;
        app.privateText = config.privateText;
        app.privateUpdateVersion = config.privateUpdateVersion;
        app.closeAppContent = config.closeAppContent;
        app.closeAppTitle = config.closeAppTitle;
    }

    /**
     * Unlike the online path, this neither copies theme fields nor stores configResponse on the
     * application, and it does not check closeApp. A usable cached config therefore always yields
     * 202.
     */
    public void loadOfflineConfig() {
        Logger2.info("SplashDownloadService", "离线模式");
        String configString = CacheManager.getInstance().cache.getAsString("cache_config");
        ConfigResponse config = null;
        // A missing or empty cache string, or one that fails to parse (objectFromData returns
        // null), ends in 206.
        if (configString != null && configString.length() > 0) {
            config = ConfigResponse.objectFromData(configString);
        }
        if (config != null) {
            applyConfig(config);
            Bundle resultData = new Bundle();
            resultData.putInt("DownloadProgress", 202);
            resultData.putSerializable("configResponse", config);
            receiver.send(8344, resultData);
        } else {
            Bundle resultData = new Bundle();
            resultData.putInt("DownloadProgress", 206);
            receiver.send(8344, resultData);
        }
    }

}
