/*
 * Decodes an image from a Retrofit response body on a worker thread, caches the bitmap in the
 * owning manager's appCache under the owner's key for 86400 seconds, and reports the result
 * through the owner's callback. BitmapLoadCallback creates and starts it, and every callback runs
 * on this worker thread.
 */
package app.net.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class BitmapDecodeTask implements Runnable {

    public final BitmapLoadCallback owner;
    public final Response response;

    public BitmapDecodeTask(BitmapLoadCallback owner, Response response) {

        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        if (response == null || response.body() == null) {
            owner.callback.onFailure("");
            return;
        }

        Bitmap bitmap = null;
        try {
            // Any decode exception is swallowed and leaves bitmap null, which ends in
            // onFailure(""); the finally block closes the body on both paths.
            bitmap = BitmapFactory.decodeStream(((ResponseBody) response.body()).byteStream());
        } catch (Exception e) {
        } finally {
            ((ResponseBody) response.body()).close();
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            // 缓存一天（秒）
            owner.manager.appCache.put(owner.key, bitmap, 86400);
            owner.callback.onSuccess(bitmap);
        } else {
            owner.callback.onFailure("");
        }
    }
}
