/*
 * Shows a single article image inside the image viewer. `initArguments` reads the image entity
 * from the arguments. `onStart` registers a download-progress listener that writes a percentage
 * into the progress text. `onResume` picks either the GIF image view or the zoomable photo view
 * from the URL's ending. It can apply a grayscale filter and then loads the image with Glide. Both
 * views are laid out together, and the one not used is hidden. The progress bar and text are
 * hidden once the load succeeds or fails. A tap on either image view asks the host
 * `ImageViewActivity` to hide its button bar.
 */
package com.galvovex.changchunjiazhihui.newsdetail.fragments;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.newsdetail.ImageViewActivity;
import com.galvovex.changchunjiazhihui.newsdetail.bean.ImageViewDetailResponse;

import app.ui.base.BaseFragment;
import app.base.LazyFragment;
import app.reader.core.data.auth.AuthProvider;
import lib.core.app.net.progress.ProgressRegistry;
import app.common.StringUtils2;
import lib.log.Logger2;

import java.text.NumberFormat;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewerFragment extends BaseFragment {

    @Bind(R.id.img_detail_imageview)
    public PhotoView imgDetailImageview;
    @Bind(R.id.img_detail_imageview_gif)
    public ImageView imgDetailImageviewGif;
    @Bind(R.id.content_init_progressbar)
    public MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_detail_progress)
    public TextView tvDetailProgress;
    public ImageViewDetailResponse.ImagesEntity imagesEntity;
    /**
     * The application context is cast to `ThemeData`; its `themeGray` value of 1 turns on the
     * grayscale filter in `onResume`.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    public void initArguments(Bundle bundle) {
        if (null != bundle) {
            // The entity is stored under the "imgEntity" key. With a null bundle the field stays
            // null.
            imagesEntity = (ImageViewDetailResponse.ImagesEntity) bundle.getSerializable("imgEntity");
        }
    }

    @Override
    public void initViews() {
        // The host activity must be an `ImageViewActivity`, or the cast in the tap handler throws
        // `ClassCastException`.
        imgDetailImageview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImageViewActivity) activity).setButtonBarInvisible();

            }
        });
    }

    @Override
    public void onLazyResume() {

    }

    @Override
    public void onLazyPause() {

    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.image_view_fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        ProgressRegistry.register(progressListener);
    }

    public AuthProvider progressListener =new AuthProvider(){
        @Override
        public void onProgress(long bytesRead, long contentLength, boolean done) {
            // A content length of zero or below means no usable total, so nothing is shown and
            // dividing by zero is avoided.
            if (contentLength <= 0) {
                return;
            }
            double pross=(double)bytesRead/(double) contentLength;
            NumberFormat numberFormat = NumberFormat.getPercentInstance();
            numberFormat.setMinimumFractionDigits(0);
            // The default-locale percent format rounds the ratio to a whole percent. For example,
            // 512 of 2048 bytes gives 0.25, shown as "25%" in an English locale.
            final String result_final = "" + numberFormat.format(pross);
            if (tvDetailProgress != null) {
	            // `post` queues the text change on the view's UI thread, so `onProgress` may be
	            // called from any thread. The inner null check covers the view being unbound
	            // before the runnable runs.
	            tvDetailProgress.post(new Runnable() {
		            @Override
		            public void run() {
			            if (tvDetailProgress != null)
				            tvDetailProgress.setText(result_final);
		            }
	            });
            }

        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Relies on `imagesEntity` having been set from the "imgEntity" argument. `onResume` runs
        // on every resume, so the image is requested again each time.
        String url = imagesEntity.getImageUrl();
        Logger2.debug(LazyFragment.TAG,LazyFragment.TAG + "-" + "0" + "-" + "url-"+url);
        // A blank URL loads nothing and leaves both progress views showing.
        if (!StringUtils2.isBlank(url)) {
            // The check is case-sensitive. "a.gif" and "a.GIF" take this branch, but "a.Gif" does
            // not.
            if (url.endsWith(".gif")|| url.endsWith("GIF")) {
                Logger2.debug(LazyFragment.TAG,LazyFragment.TAG + "-" + "1" + "-" + "url-"+url);
                imgDetailImageviewGif.setVisibility(View.VISIBLE);
                imgDetailImageview.setVisibility(View.GONE);
                // Gray theme: show the image desaturated
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    // Saturation 0 maps every colour to its gray level, so the image is drawn in
                    // grayscale.
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    imgDetailImageviewGif.setColorFilter(grayColorFilter);
                }
                RequestBuilder<Drawable> builder = Glide.with(this)
                        .load(url);
	            // Both callbacks return false, so Glide still sets the drawable into the GIF view
	            // itself. The listener only hides the progress views.
	            builder.listener(new RequestListener<Drawable>() {
		            @Override
		            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
			            contentInitProgressbar.setVisibility(View.GONE);
			            tvDetailProgress.setVisibility(View.GONE);
			            return false;
		            }

		            @Override
		            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
			            contentInitProgressbar.setVisibility(View.GONE);
			            tvDetailProgress.setVisibility(View.GONE);
			            return false;
		            }
	            });
                // `RESOURCE` stores only the decoded, transformed result on disk, not the original
                // download.
                builder.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(imgDetailImageviewGif);
                // A click on the GIF view hides the button bar, the same as a tap on the photo
                // view.
                imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ImageViewActivity) activity).setButtonBarInvisible();
                    }
                });
            } else {
                imgDetailImageviewGif.setVisibility(View.GONE);
                imgDetailImageview.setVisibility(View.VISIBLE);
                String endImgStr = "";
                // Images from the image host are requested resized by the server
                if (url.contains("imagehost.example")) {
                    // Matching uses `contains`, so the host name anywhere in the URL triggers the
                    // resize query. For example, ".../a.jpg" becomes
                    // ".../a.jpg?x-oss-process=image/resize,...,0/format,webp".
                    endImgStr = url;
                    if(url != null && (url.endsWith(".gif") || url.endsWith(".GIF"))){
                        endImgStr += "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0";
                    }else{
                        endImgStr += "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp";
                    }
                } else {
                    endImgStr = url;
                }
                Logger2.debug(LazyFragment.TAG,LazyFragment.TAG + "-" + "1" + "-" + "url-"+endImgStr);
                // Gray theme: show the image desaturated
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    imgDetailImageview.setColorFilter(grayColorFilter);
                }
                // Progress views are hidden on success and on failure.
                Glide.with(this)
                        .load(endImgStr)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new SimpleTarget<Drawable>() {
                            // A `SimpleTarget` has no view, so the drawable is set on the photo
                            // view here by hand.
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                imgDetailImageview.setImageDrawable(resource);
                                contentInitProgressbar.setVisibility(View.GONE);
                                tvDetailProgress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                contentInitProgressbar.setVisibility(View.GONE);
                                tvDetailProgress.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }
}
