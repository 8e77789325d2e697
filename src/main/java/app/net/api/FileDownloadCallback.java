/*
 * Retrofit callback for RequestManager.downloadFile. A network failure, or a response with no body
 * or byte stream, reports onFailure("") at once; otherwise a FileDownloadTask thread saves the
 * body under key and reports the file path.
 */
package app.net.api;

import app.epaper.data.ResultCallback;

import lib.log.Logger2;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileDownloadCallback implements Callback<ResponseBody> {

    public final ResultCallback callback;
    public final String key;

    public FileDownloadCallback(RequestManager manager, String key, ResultCallback listener) {
        super();
        this.key = key;
        this.callback = listener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        callback.onFailure("");
    }

    @Override
    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
        // These checks run on the callback thread before any worker starts, so FileDownloadTask
        // can read the body's stream without checking it again.
        if (response == null || response.body() == null || response.body().byteStream() == null){
            callback.onFailure("");
            return;
        }
        Logger2.debug("downloadFile", "downloadFile-onResponse-" + response.body().byteStream());
        Thread thread = new Thread(new FileDownloadTask(this, response));
        thread.start();
    }
}
