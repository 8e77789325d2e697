/*
 * Retrofit callback for a file download. Network failures go straight to the ResultCallback with
 * an empty message. Each response, including an HTTP error, is handed to a new DownloadTask
 * thread, so writing the body happens off the thread that delivers callbacks.
 */
package app.net.api;

import app.epaper.data.ResultCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadCallback  implements Callback<ResponseBody> {

    public final String path;
    public final ResultCallback callback;

    public DownloadCallback(ApiClient apiClient,String path, ResultCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        if (callback != null) {
            callback.onFailure("");
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call,
                           Response<ResponseBody> response) {

        // A fresh thread is started for every response, and this callback is passed along so the
        // task can read the path and the ResultCallback.
        new Thread(new DownloadTask(this,response)).start();
    }
}
