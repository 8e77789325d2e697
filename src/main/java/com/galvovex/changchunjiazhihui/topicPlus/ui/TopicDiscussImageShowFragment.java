/*
 * Shows one image inside the viewer pager, choosing between a pinch-zoom photo view and a tiled
 * view for very tall images. The URL arrives in the arguments. For http or https addresses,
 * initViews builds a resized request URL and asks OssImageInfoLoader for the image's size, which
 * comes back through getOssImageInfo. A size more than twice as tall as wide sets isLongImage
 * before showImage picks the view, and a null answer loads straight into the photo view. Local
 * paths are measured by decoding the file and shown at once. A tap on the image or its container
 * closes the host activity.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.common.OssImageInfoCommon.OssImageInfoBean;
import com.wang.avi.AVLoadingIndicatorView;

import e.h.a.h.imageinfo.OssImageInfoListener;
import e.h.a.h.imageinfo.OssImageInfoLoader;
import lib.log.Logger2;
import app.common.ViewUtils;

import app.ui.base.BaseFragment;
import app.base.LazyFragment;
import app.common.BitmapUtils;
import app.common.StringUtils;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

public class TopicDiscussImageShowFragment extends BaseFragment implements OssImageInfoListener {
    @Bind(R.id.fl_topic_discuss_image_show)
    FrameLayout flTopicDiscussImageShow;
    @Bind(R.id.img_topic_discuss_image_show)
    PhotoView imgTopicDiscussImageShow;
    @Bind(R.id.img_topic_discuss_image_show_big)
    SubsamplingScaleImageView imgTopicDiscussImageShowBig;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    private String imageUrl;
    /**
     * The address Glide actually loads: the original plus an image-processing query for remote
     * images, and the path unchanged for local ones.
     */
    private String resolvedImageUrl ;
    /**
     * Only ever set to true, in getOssImageInfo; on the local-file path it stays false, so local
     * images always use the photo view.
     */
    private boolean isLongImage = false;
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Created only for remote URLs; it is cancelled when the view is destroyed and cancelled and
     * dropped on detach.
     */
    private OssImageInfoLoader imageLoader;

    @Override
    public void initArguments(Bundle bundle) {
        imageUrl = bundle.getString("topic_discuss_image_url");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topicdiscuss_imageshow;
    }

    @Override
    public void onLazyPause() {
    }

    @Override
    public void onLazyResume() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (imageLoader != null) {
            // Cancels a pending size request when the view goes. The loader reference is kept so
            // that onDetach can cancel it again and release it.
            imageLoader.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (imageLoader != null) {
            imageLoader.cancel();
            imageLoader = null;
        }
    }

    @Override
    public void initViews() {
        // Grey mode (themeGray 1) uses the grey colour; otherwise a non-empty theme colour is
        // parsed, and with neither the indicator keeps its default colour.
        if (theme.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else if (!StringUtils.isEmpty(theme.themeColor)) {
            avloadingprogressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
        }
        avloadingprogressbar.setVisibility(View.VISIBLE);
        Logger2.info(LazyFragment.TAG, LazyFragment.TAG + "topicDisucssImageUrl:" + imageUrl);
        //浏览大图的时候根据需要加如OSS
        resolvedImageUrl = imageUrl;
        if (URLUtil.isHttpsUrl(imageUrl) || URLUtil.isHttpUrl(imageUrl)) {
            // GIFs get only the resize and orientation steps and so keep their format, while other
            // images also get a WebP conversion step.
            resolvedImageUrl = imageUrl + (imageUrl!=null && (imageUrl.endsWith(".gif")||imageUrl.endsWith(".GIF"))
                    ?"?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0"
                    :"?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp");
        }
        // The size query is sent with the original URL, not resolvedImageUrl, so the appended
        // processing query does not reach it.
        if (URLUtil.isHttpsUrl(imageUrl) || URLUtil.isHttpUrl(imageUrl)) {
            imageLoader = new OssImageInfoLoader(this);
            imageLoader.loadImageInfo(imageUrl);
        } else {
            // The decoded bitmap is needed only for its width and height, so it is recycled
            // straight after they are read.
            Bitmap bitmap = BitmapUtils.decodeScaledFile(resolvedImageUrl);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            bitmap.recycle();
            showImage(width, height);
        }
        flTopicDiscussImageShow.setOnClickListener(new View.OnClickListener() {//添加点击事件
            public void onClick(View v) {
                if (v.isPressed()) {
                    // Finishing the activity closes the whole viewer, not just this page.
                    getActivity().finish();
                }
            }
        });
        imgTopicDiscussImageShowBig.setOnClickListener(new View.OnClickListener() {//添加点击事件
            public void onClick(View v) {
                if (v.isPressed()) {
                    getActivity().finish();
                }
            }
        });
        imgTopicDiscussImageShow.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (view.isPressed()) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void loadData() {
    }

    private void showImage(int width, int height) {
        // Long images go to the subsampling view, which reads from a file, so Glide only downloads
        // the file here instead of decoding it.
        if (isLongImage) {
            imgTopicDiscussImageShowBig.setVisibility(View.VISIBLE);
            imgTopicDiscussImageShow.setVisibility(View.GONE);
            imgTopicDiscussImageShowBig.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            // Zoom runs from half to ten times, and the initial state below is scale 1 centred on
            // point (0,0) with orientation 0.
            imgTopicDiscussImageShowBig.setMinScale(0.5f);
            imgTopicDiscussImageShowBig.setMaxScale(10.0F);

            Glide.with(TopicDiscussImageShowFragment.this)
                    .load(resolvedImageUrl)
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            avloadingprogressbar.setVisibility(View.GONE);
                            imgTopicDiscussImageShowBig.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(1f, new PointF(0, 0), 0));
                        }
                    });
        } else {
            imgTopicDiscussImageShowBig.setVisibility(View.GONE);
            imgTopicDiscussImageShow.setVisibility(View.VISIBLE);
            // A saturation of 0 turns the photo grey in grey mode.
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                imgTopicDiscussImageShow.setColorFilter(grayColorFilter);
            }
            // DiskCacheStrategy.RESOURCE caches the decoded and transformed image on disk rather
            // than the source data.
            Glide.with(TopicDiscussImageShowFragment.this)
                    .load(resolvedImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            avloadingprogressbar.setVisibility(View.GONE);
                            imgTopicDiscussImageShow.setImageDrawable(resource);
                        }
                    });
        }
    }

    @Override
    public void getOssImageInfo(OssImageInfoBean info, int rotate) {
        int width, height;
        if (info != null) {
            String imageWidth = info.getImageWidth().getValue();
            String imageHeight = info.getImageHeight().getValue();
            // Missing size values become 0 by 0, which fails the tall-image test below (0 > 0 is
            // false), so the photo view is used.
            if (StringUtils.isEmpty(imageWidth) || StringUtils.isEmpty(imageHeight)) {
                width = 0;
                height = 0;
            } else {
                width = Integer.valueOf(imageWidth);
                height = Integer.valueOf(imageHeight);
            }
            // Tall means height more than twice width: 720 by 1500 counts as long since 1500 >
            // 1440, while 720 by 1440 does not.
            if (height > width * 2) {
                isLongImage = true;
            }
            showImage(width, height);
        } else {
            // With no size info the image goes straight into the photo view without calling
            // showImage, so the visibility switch done there does not happen.
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                imgTopicDiscussImageShow.setColorFilter(grayColorFilter);
            }
            Glide.with(TopicDiscussImageShowFragment.this)
                    .load(resolvedImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            avloadingprogressbar.setVisibility(View.GONE);
                            imgTopicDiscussImageShow.setImageDrawable(resource);
                            if (theme.themeGray == 1) {
                                // In this branch grey mode is applied twice: once as the colour
                                // filter above and once through ViewUtils after the drawable is
                                // set.
                                ViewUtils.setGrayscale(imgTopicDiscussImageShow);
                            }
                        }
                    });
        }
    }
}
