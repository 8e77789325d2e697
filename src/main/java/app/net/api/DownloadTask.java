/*
 * Runs on its own thread and saves a download response body to the path held by its
 * DownloadCallback. It then reports through that callback's ResultCallback: on success with the
 * saved file's path, otherwise with an empty failure message. Nothing is reported when the
 * ResultCallback is null.
 */
package app.net.api;

import app.util.AppPaths;
import lib.log.Logger2;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class DownloadTask implements Runnable {

    public final DownloadCallback downloadCallback;
    public final Response response;

    public DownloadTask(DownloadCallback downloadCallback,Response response) {

        this.downloadCallback = downloadCallback;
        this.response = response;
    }

    @Override
    public void run() {

        // Retrofit gives a null body for non-successful HTTP responses, so server errors end up in
        // this failure branch too.
        if (response == null
                || response.body() == null
                || ((ResponseBody) response.body()).byteStream() == null) {

            if (downloadCallback.callback != null) {
                Logger2.info("downloadFile", "-downloadFile-" + 1);
                downloadCallback.callback.onFailure("");
            }
            return;
        }

        File file = AppPaths.saveStreamToFile(downloadCallback.path, ((ResponseBody) response.body()).byteStream());
        Logger2.info("downloadFile", "-downloadFile-" + file.getAbsolutePath());
        // Success is judged only by whether the returned file exists after the stream has been
        // written.
        if (file.exists()) {

            Logger2.info("downloadFile", "-downloadFile-" + 0);
            if (downloadCallback.callback != null) {
                downloadCallback.callback.onSuccess(file.getPath());
            }
        } else {
            if (downloadCallback.callback != null) {
                Logger2.info("downloadFile", "-downloadFile-" + 1);
                downloadCallback.callback.onFailure("");
            }
        }
    }
}
