/*
 * Worker started by StreamDownloadCallback: writes the response body through AppPaths.saveStream
 * under the owner's key. It then reports the file's path with onSuccess when the file exists,
 * otherwise onFailure(""), calling back on this worker thread rather than the caller's.
 */
package app.net.api;

import app.util.AppPaths;

import lib.log.Logger2;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class StreamDownloadTask implements Runnable {

    public final StreamDownloadCallback owner;
    public final Response response;

    public StreamDownloadTask(StreamDownloadCallback owner, Response response) {

        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        File file = AppPaths.saveStream(owner.key, ((ResponseBody) response.body()).byteStream());
        Logger2.debug("downloadFile", "-downloadFile-" + file.getAbsolutePath());
        if (file.exists()) {
            Logger2.debug("downloadFile", "-downloadFile-0");
            owner.callback.onSuccess(file.getPath());
        } else {
            Logger2.debug("downloadFile", "-downloadFile-1");
            owner.callback.onFailure("");
        }
    }
}
