/*
 * Retrofit callback used by RequestManager.downloadFileIfOnline. A network failure or a response
 * without a body reports onFailure("") at once; a response with a body starts a StreamDownloadTask
 * thread, which saves it under key and reports the path.
 */
package app.net.api;

import app.epaper.data.ResultCallback;

import lib.log.Logger2;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StreamDownloadCallback implements Callback<ResponseBody> {

    public final ResultCallback callback;
    public final String key;

    public StreamDownloadCallback(RequestManager manager, String key, ResultCallback listener) {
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
        // A response without a body, such as a 404 or 500, fails at once.
        if (response.body() == null) {
            callback.onFailure("");
            return;
        }
        // The body is checked before the thread starts, so StreamDownloadTask can read it without
        // checking it again.
        Logger2.debug("downloadFile", "downloadFile-onResponse-" + response.body().byteStream());
        Thread thread = new Thread(new StreamDownloadTask(this, response));
        thread.start();
    }
}
