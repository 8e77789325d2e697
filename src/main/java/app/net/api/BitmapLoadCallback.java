/*
 * Retrofit callback for RequestManager.loadBitmap. A network failure goes straight to the listener
 * as onFailure(""), while every response, successful or not, is handed to a new BitmapDecodeTask
 * thread, which reads this object's manager, key and callback fields.
 */
package app.net.api;

import app.epaper.data.ResultCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BitmapLoadCallback implements Callback<ResponseBody> {

    public final ResultCallback callback;
    public final String key;
    public final RequestManager manager;

    public BitmapLoadCallback(RequestManager manager, String key, ResultCallback listener) {
        super();
        this.manager = manager;
        this.key = key;
        this.callback = listener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        callback.onFailure("");
    }

    @Override
    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
        Thread thread = new Thread(new BitmapDecodeTask(this, response));
        thread.start();
    }
}
