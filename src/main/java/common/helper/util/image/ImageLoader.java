package common.helper.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.view.BitmapData;

/**
 * Loads pictures off the UI thread: a picture from the network, handed to a callback (null when
 * it could not be loaded), or a picture of the app's resources, decoded and sent to a handler.
 */
public class ImageLoader {

    /** Gets a loaded picture and the address it came from. */
    public interface Callback {
        void onLoaded(Drawable drawable, String url);
    }

    public interface LoadCallback extends Callback {
    }

    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void load(final String url, final Callback callback) {
        Glide.with(ReaderApplication.getInstace()).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onLoaded(resource, url);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onLoaded(null, url);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Decodes the drawable resource on a worker thread and sends the handler a message with code
     * what, carrying a BitmapData of the picture and the view under "bitmap".
     */
    public void loadImage(final Context context, final Handler handler, final int resId, final int what, final ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                Bundle data = new Bundle();
                data.putParcelable("bitmap", new BitmapData(bitmap, imageView));
                Message msg = handler.obtainMessage(what);
                msg.setData(data);
                handler.sendMessage(msg);
            }
        }).start();
    }
}
