/*
 * Runs on its own thread to write the response body to a file through AppPaths.saveFile under the
 * owner's key. It then reports the file's path with onSuccess if the file exists, otherwise
 * onFailure(""), calling back on this worker thread.
 */
package app.net.api;

import app.util.AppPaths;

import lib.log.Logger2;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class FileDownloadTask implements Runnable {

    public final FileDownloadCallback owner;
    public final Response response;

    public FileDownloadTask(FileDownloadCallback owner, Response response) {

        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        File file = AppPaths.saveFile(owner.key, ((ResponseBody) response.body()).byteStream());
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
