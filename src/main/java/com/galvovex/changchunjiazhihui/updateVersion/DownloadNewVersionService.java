/*
 * Downloads the update APK in the background and reports each stage to the ResultReceiver passed
 * in its intent. onHandleIntent reads the URL, version code and receiver, then starts ApiClient's
 * download with this service as the AuthProvider whose onProgress receives byte counts. The
 * callbacks map start to code 0, a finished download whose file exists to code 1 with its path,
 * and failure or a missing file to code 2, while onProgress sends code 3 with a percentage. The
 * path is saved in CacheManager on success and cleared on failure.
 */
package com.galvovex.changchunjiazhihui.updateVersion;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import app.epaper.data.ResultCallback;
import app.cache.CacheManager;
import app.reader.core.data.auth.AuthProvider;
import app.net.api.ApiClient;
import lib.log.Logger2;

import java.io.File;

public class DownloadNewVersionService extends IntentService implements AuthProvider {

    public Context context;
    public String newVersionUrl;
    public String newVersionCode;

    public ReaderApplication app = null;
    public ResultReceiver receiver = null;
    public CacheManager preferences = CacheManager.getInstance(ReaderApplication.applicationContext);

    public DownloadNewVersionService() {
        super("DownloadNewVersionService");
    }

    /**
     * IntentService runs onCreate before any onHandleIntent, so context is set by the time the
     * download starts.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        app = (ReaderApplication) getApplication();
        context = app.getApplicationContext();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {

            newVersionUrl = intent.getStringExtra("new_version_url");
            newVersionCode = intent.getStringExtra("new_version_code");
            // Every callback and onProgress sends to this receiver, so the intent must carry one.
            receiver = intent.getParcelableExtra("receiver");

            // The file name joins app_name_en and the code: with "Foo" and "3" it is "Foo_3.apk";
            // a missing code becomes "Foo_null.apk" through string concatenation.
            ApiClient.getInstance(this).downloadFile(newVersionUrl, context.getString(R.string.app_name_en) + "_" + newVersionCode + ".apk",
                    new ResultCallback<String>() {

                        @Override
                        public void onSuccess(String filePath) {
                            File file = new File(filePath);
                            // A reported success still counts as failure (code 2) when the file is
                            // not there, and the stored path is cleared.
                            if (file.exists()) {
                                Bundle resultData = new Bundle();
                                // The int repeats the result code; the receiver reads only the
                                // result code and the path or progress keys.
                                resultData.putInt("download_new_version", 1);
                                resultData.putString("download_new_version_path", filePath);
                                preferences.put("download_new_version_path", "" + filePath);
                                receiver.send(1, resultData);
                            } else {
                                Bundle resultData = new Bundle();
                                resultData.putInt("download_new_version", 2);
                                preferences.put("download_new_version_path", "");
                                receiver.send(2, resultData);
                            }
                        }

                        @Override
                        public void onFailure(String errormsg) {
                            Bundle resultData = new Bundle();
                            resultData.putInt("download_new_version", 2);
                            preferences.put("download_new_version_path", "");
                            receiver.send(2, resultData);

                        }

                        @Override
                        public void onStart() {
                            Bundle resultData = new Bundle();
                            resultData.putInt("download_new_version", 0);
                            receiver.send(0, resultData);
                        }
                    }
            );
        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    @Override
    public void onProgress(long currentBytesCount, long totalBytesCount, boolean isComplete) {

        // The double cast avoids integer division: 512 of 2048 bytes gives 0.25 × 100 = 25. A
        // total of 0 gives NaN (cast to 0) or Infinity (cast to Integer.MAX_VALUE).
        final int progress = (int) ((double) currentBytesCount / totalBytesCount * 100);

        Logger2.debug("DownloadNewVersionService", "-DownloadNewVersionService-progress-:" + progress);
        Bundle resultData = new Bundle();
        resultData.putInt("download_new_version", 3);
        resultData.putInt("download_new_version_progress", progress);

        // Sent on every callback; the receiver decides how often to refresh the notification.
        receiver.send(3, resultData);

    }
}
