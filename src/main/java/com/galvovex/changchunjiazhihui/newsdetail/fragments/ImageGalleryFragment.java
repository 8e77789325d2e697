/*
 * Shows one image full-screen from the URL passed in its arguments, loading it with Glide on every
 * onResume. URLs ending in a GIF suffix go unchanged to the plain image view with a request
 * listener; all others get an OSS resize suffix and reach the zoomable PhotoView through a
 * SimpleTarget. Either way the progress bar is hidden on success and on failure, a grey theme
 * desaturates the view in use, and a tap asks the host ImageGalleryActivity to hide its button
 * bar.
 */
package com.galvovex.changchunjiazhihui.newsdetail.fragments;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.newsdetail.ImageGalleryActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import app.ui.base.BaseFragment;
import app.base.LazyFragment;
import app.common.StringUtils2;
import lib.log.Logger2;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;

public class ImageGalleryFragment extends BaseFragment {
    @Bind(R.id.img_detail_imageview)
    public PhotoView imgDetailImageview;
    @Bind(R.id.content_init_progressbar)
    public MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.img_detail_imageview_gif)
    public ImageView imgDetailImageviewGif;

    /**
     * Stays null when no arguments bundle was given, and onResume then loads nothing.
     */
    public String imageUrl;
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    /**
     * Left empty because loading happens in onResume instead.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void initArguments(Bundle bundle) {
        if (bundle != null) {
            imageUrl = bundle.getString("imgGalleryUrl");
        }
    }

    @Override
    public void initViews() {
        // The host activity must be an ImageGalleryActivity, or this cast throws on the first tap.
        imgDetailImageview.setOnViewTapListener((view, x, y) -> ((ImageGalleryActivity) activity).setButtonBarInvisible());
    }

    @Override
    public void onResume() {
        super.onResume();
        String imageUrl2 = imageUrl;
        Logger2.debug(LazyFragment.TAG, LazyFragment.TAG + "-0-url-" + imageUrl2);
        // An empty URL returns early: nothing loads and the progress bar is not touched.
        if (StringUtils2.isEmpty(imageUrl2)) {
            return;
        }
        // Only one of the two image views is visible at a time; this path uses the plain ImageView
        // and loads the URL as given.
        if (imageUrl2.endsWith(".gif") || imageUrl2.endsWith("GIF")) {
            Logger2.debug(LazyFragment.TAG, LazyFragment.TAG + "-1-url-" + imageUrl2);
            imgDetailImageviewGif.setVisibility(View.VISIBLE);
            imgDetailImageview.setVisibility(View.GONE);
            if (themeData.themeGray == 1) {
                // Saturation 0 turns the colour matrix into a greyscale one, so the filter shows
                // the image in grey.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                imgDetailImageviewGif.setColorFilter(f);// 设置灰白
            }
            Glide.with(this)
                    .load(imageUrl2)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            contentInitProgressbar.setVisibility(View.GONE);
                            // Returning false keeps Glide's normal handling, so the target still
                            // receives the drawable or the failure.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            contentInitProgressbar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgDetailImageviewGif);
            // Clicks on the GIF view hide the button bar just as taps on the PhotoView do in
            // initViews.
            imgDetailImageviewGif.setOnClickListener(view -> {
                ((ImageGalleryActivity) activity).setButtonBarInvisible();
            });
        } else {
            imgDetailImageviewGif.setVisibility(View.GONE);
            imgDetailImageview.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                imgDetailImageview.setColorFilter(f);// 设置灰白
            }
            // OSS resize suffix; non-GIF images are also converted to webp
            Glide.with(this)
                    .load(imageUrl2 + (imageUrl2 != null && (imageUrl2.endsWith(".gif") || imageUrl2.endsWith(".GIF"))
                            ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0"
                            : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new SimpleTarget<Drawable>() {
                        // The drawable is set by hand. Both success and failure hide the progress
                        // bar in this branch.
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // A SimpleTarget is not bound to a view, so the drawable has to be put
                            // into the PhotoView here.
                            imgDetailImageview.setImageDrawable(resource);
                            contentInitProgressbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            contentInitProgressbar.setVisibility(View.GONE);
                        }
                    });
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.image_gallery_fragment;
    }

    @Override
    public void onLazyPause() {

    }

    @Override
    public void onLazyResume() {

    }
}
