/*
 * Compresses a map of images one entry at a time on a background thread, then reports progress and
 * the finished key-to-path map to an ImageUploadListener. Separately, it uploads a map through
 * OssUploader and sends its own progress and end reports. startCompress resets the shared flags
 * and result map, then compressAll loops until stopped, handing the next entry to compressOne only
 * while ready is true. Each branch of compressOne records one result, reports progress, sets
 * stopped once the result count reaches the input size, and then sets ready again, so entries are
 * compressed one after another even when the work finishes on another thread.
 */
package app.publish;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.common.BitmapUtils;
import app.common.StringUtils2;
import app.common.image.compress.ImageCompressor;
import app.epaper.data.ResultCallback;
import app.topic.view.ImageUploadListener;
import app.util.OssUploader;

import lib.log.Logger2;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import e.m.a.BitmapCompressor;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 图片发布器，可独立使用，处理检测压缩上传图片
 */

public class ImagePublisher {
    /**
     * Receives every compression and upload report; each use checks it for null, so a null
     * listener drops the reports.
     */
    public ImageUploadListener callback;
    /**
     * 压缩任务是否结束
     */
    public volatile boolean stopped = false;
    /**
     * 是否可压缩下一张
     */
    public volatile boolean ready = true;
    /**
     * Results keyed like the input map: the original value for online or empty entries, otherwise
     * the compressed file path. A run counts as finished when its size equals the input entry
     * count. startCompress clears it before each run.
     */
    public final HashMap<String, String> compressedImages = new HashMap<>();

    /**
     * Only its cache directory is used, as the folder for files written by BitmapCompressor.
     */
    public Context context;

    public ImagePublisher(Context context, ImageUploadListener callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * A run shares stopped, ready and compressedImages with the loop, so a second call while a run
     * is in progress clears the results that run is still counting toward its total.
     */
    public void startCompress(HashMap<String, String> images){

        //初始状态改变
        ready = true;
        // Both flags are reset on the caller's thread before the worker starts, so the loop begins
        // with ready true and does not exit at once.
        stopped = false;
        compressedImages.clear();

        // compressAll blocks in its loop until stopped, so it gets its own thread instead of the
        // caller's.
        new Thread(new Runnable() {
            // Holds a copy of the finished results for this run, which later clears of
            // compressedImages do not touch.
            HashMap<String, String> all = new HashMap<>();
            @Override
            public void run() {
                compressAll(images, new ResultCallback<HashMap<String, String>>() {
                    // Lets only the first end report that finds a listener pass results on; with a
                    // null listener nothing is copied and the flag stays false.
                    boolean isSuccess = false;

                    @Override
                    public void onStart() {
                        if (callback != null){
                            callback.onStartCompressImages();
                        }
                    }

                    @Override
                    public void onSuccess(HashMap<String, String> hashMap) {
                        if (callback != null && !isSuccess){
                            all.putAll(hashMap);
                            isSuccess = true;
                            Logger2.info("commitPublishPhotos", "-compressImages-onSuccess-all-" + String.valueOf(all));
                            callback.onEndCompressImages(all);

                        }

                    }

                    @Override
                    public synchronized void onFailure(HashMap<String, String> hashMap) {
                        if (callback != null && !isSuccess){
                            all.putAll(hashMap);
                            isSuccess = true;
                            Logger2.info("commitPublishPhotos", "-compressImages-onSuccess-all-" + String.valueOf(all));
                            callback.onEndCompressImages(all);

                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 压缩所有图片
     */
    public final void compressAll(HashMap<String, String> images, final ResultCallback<HashMap<String, String>> resultCallback) {
        // With null or empty input nothing happens: onStart is not posted, the loop never runs,
        // and no end report follows.
        if (images != null && images.size() > 0){
            //压缩图片
            Iterator<Map.Entry<String, String>> it = images.entrySet().iterator();
            // The listener shows its dialog in onStart, so it hears of the start on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    resultCallback.onStart();
                }
            });
            // Spins until the branch that records the last result sets stopped; after the iterator
            // is exhausted it keeps looping until that result arrives.
            while (!stopped) {
                // ready is false while an entry is in flight, so the next entry is taken only
                // after the previous one has been recorded.
                if (ready && it.hasNext()){
                    //结束循环前禁止操作
                    this.ready = false;
                    Map.Entry<String, String> entry = it.next();
                    String key = entry.getKey();
                    String value = entry.getValue();

                    Logger2.info("lubanCompress", "lubanCompress-in-0-1");
                    // total is the input size on every call, so each branch can tell when its
                    // result is the last one.
                    compressOne(images.size(), key, value, resultCallback);
                }
            }
        }
    }

    /**
     * 压缩一个
     */
    public final synchronized void compressOne(final int total, final String key, final String value, final ResultCallback<HashMap<String, String>> resultCallback) {
        Logger2.info("lubanCompress", "lubanCompress-in-1");
        //在线图片不需要压缩
        if (StringUtils2.isEmpty(value) || value.startsWith("http") || value.startsWith("https")) {
            // Empty and remote values are recorded unchanged on the loop thread, so ready is
            // already true again before the loop's next pass.
            HashMap<String, String> map = new HashMap<>();
            map.put(key, value);
            compressedImages.putAll(map);
            //更新压缩结束进度
            float endProgress = (float) compressedImages.size() / (float) total * 100.0f;
            // Progress is the share of entries recorded so far, truncated by the int cast: with 4
            // entries, the third result gives 3 / 4 × 100 = 75.
            if (callback != null) {
                //更新压缩结束进度
                callback.onCompressImagesProgress((int) endProgress);
            }
            // Input keys are unique, so the count rises by one per entry and only the final entry
            // reaches total, reports success and stops the loop.
            if (compressedImages.size() == total) {
                Logger2.info("commitPublishPhotos", "-CompressImageForLuban-2:" + compressedImages);
                resultCallback.onSuccess(compressedImages);
                //压缩任务全部完成了，改变状态
                this.stopped = true;
            }
            //结束本轮任务
            this.ready = true;
            return;
        }
        //本地图片不是在线图片，需要压缩
        Bitmap bitmap_src = BitmapUtils.decodeScaledFile(value);
        // The decoded bitmap's shape chooses the compressor below.
        int width = bitmap_src.getWidth();
        int height = bitmap_src.getHeight();

        // Integer division: 3999×1000 gives 3 and takes BitmapCompressor, while 4000×1000 gives 4
        // and goes to ImageCompressor; checking both ratios catches tall images as well as wide
        // ones.
        if (width / height < 4 && height / width < 4) {
            // The shared instance compresses this bitmap at THIRD_GEAR on the io scheduler, and
            // results are delivered on the main thread, where this entry is then recorded.
            BitmapCompressor compressor = BitmapCompressor.getInstance();
            compressor.load(new BitmapCompressor.Source(bitmap_src));
            compressor.putGear(BitmapCompressor.THIRD_GEAR);
            compressor
                    .asObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            //解析错误
                            HashMap<String, String> map = new HashMap<>();
                            // This sits after observeOn, so a compression error is handled on the
                            // main thread; the original value is stored so the entry still counts
                            // toward total.
                            map.put(key, value);
                            compressedImages.putAll(map);
                            //更新压缩结束进度
                            float endProgress = (float) compressedImages.size() / (float) total * 100.0f;
                            if (callback != null) {
                                //更新压缩结束进度
                                callback.onCompressImagesProgress((int) endProgress);
                            }
                            if (compressedImages.size() == total) {
                                Logger2.info("commitPublishPhotos", "-CompressImageForLuban-2:" + compressedImages);
                                resultCallback.onSuccess(compressedImages);
                                //压缩任务全部完成了，改变状态
                                stopped = true;
                            }
                            //结束本轮任务
                            ready = true;
                        }
                    })
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends byte[]>>() {
                        // The error becomes an empty stream, so the subscriber below, which has no
                        // error handler, sees completion instead; the entry was already finished
                        // in doOnError.
                        @Override
                        public Observable<? extends byte[]> call(Throwable throwable) {
                            //返回一个空的Observable对象，直接进入onCompleted方法
                            return Observable.empty();
                        }
                    }).subscribe(new Action1<byte[]>() {
                        @Override
                        public void call(byte[] bytes) {
                            // Named by the current millisecond under the cache directory. The
                            // stored path replaces the original for this key; a file that can't be
                            // written leaves the original.
                            File file = BitmapCompressor.saveFile(context.getCacheDir() + File.separator + System.currentTimeMillis(), bytes);
                            HashMap<String, String> map = new HashMap<>();
                            map.put(key, file == null ? value : file.getAbsolutePath());
                            compressedImages.putAll(map);
                            //更新压缩结束进度
                            float endProgress = (float) compressedImages.size() / (float) total * 100.0f;
                            if (callback != null) {
                                //更新压缩结束进度
                                callback.onCompressImagesProgress((int) endProgress);
                            }
                            Logger2.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-00:" + total);
                            Logger2.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-01:" + compressedImages);
                            // Runs on the main thread, like the error path, so the final count and
                            // the stop happen there.
                            if (compressedImages.size() == total) {
                                Logger2.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-1:" + compressedImages);
                                resultCallback.onSuccess(compressedImages);
                                //压缩任务全部完成了，改变状态
                                stopped = true;
                            }
                            //结束本轮任务
                            ready = true;
                        }
                    });

        } else {
            // Very wide or tall images are compressed by ImageCompressor.compress on a fresh
            // thread, and the path it returns is stored for the key as returned.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String smallFilePath = ImageCompressor.compress(value);

                    HashMap<String, String> map = new HashMap<>();
                    map.put(key, smallFilePath);
                    compressedImages.putAll(map);
                    //更新压缩结束进度
                    float endProgress = (float) compressedImages.size() / (float) total * 100.0f;
                    if (callback != null) {
                        //更新压缩结束进度
                        callback.onCompressImagesProgress((int) endProgress);
                    }
                    Logger2.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-000:" + total);
                    Logger2.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-001:" + compressedImages);
                    if (compressedImages.size() == total) {
                        Logger2.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-1:" + compressedImages);
                        resultCallback.onSuccess(compressedImages);
                        //压缩任务全部完成了，改变状态
                        stopped = true;
                    }
                    //结束本轮任务
                    ready = true;
                }
            }).start();
        }
    }


    /**
     * Progress is the share of input entries reported as uploaded. onEndUploadedImages fires once
     * the collected successes and the failures together reach the input size, with the successes.
     * With an empty input, 0f/0f is NaN, and the int cast turns it into 0.
     */
    public void uploadImages(final HashMap<String, String> images) {
        // Collects the reported successes; its size counts distinct keys, so a key reported twice
        // counts only once.
        final HashMap<String, String> uploaded = new HashMap<>();

        // OssUploader reports per upload; onSuccess and onFailure are synchronized on this
        // callback object, so the counters and the isSuccess check do not interleave.
        OssUploader.getInstance().uploadImages(images, new ResultCallback<HashMap<String, String>>() {
            // The upload threads call back concurrently: onEndUploadedImages fires once.
            boolean isSuccess = false;
            // Uploads that failed; each counts toward completion.
            int failed = 0;

            @Override
            public synchronized void onSuccess(HashMap<String, String> success) {
                uploaded.putAll(success);
                Logger2.info("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + success);
                Logger2.info("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + success);
                Logger2.info("commitPublishPhotos", "-commitPublishPhotos-in-size-" + images.toString());
                Logger2.info("commitPublishPhotos", "-commitPublishPhotos-out-size-" + uploaded.toString());

                if (callback != null) {
                    // With 3 images and 2 successes so far, this reports 66, which is 66.67
                    // truncated.
                    float value = (float) uploaded.size() / (float) images.size() * 100.0f;
                    //更新上传进度
                    callback.onUploadImagesProgress((int) value);//传输进度
                }


                // With 3 images, two successes and one failure give 2 + 1 = 3, so the end fires
                // once with the two successes.
                if (uploaded.size() + failed == images.size() && !isSuccess) {
                    isSuccess = true;
                    Logger2.info("commitPublishPhotos", "-commitPublishPhotos-onSuccess-all-" + String.valueOf(uploaded));
                    if (callback != null) {
                        callback.onEndUploadedImages(uploaded);
                    }
                }
            }

            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStartUploadedImages();
                }
            }

            @Override
            public synchronized void onFailure(HashMap<String, String> fail) {
                Logger2.info("commitPublishPhotos", "-commitPublishPhotos-onFail-" + fail);
                failed++;
                if (callback != null) {
                    // A failure adds nothing to uploaded, so progress repeats the success share;
                    // the failed entry counts toward completion.
                    float value = (float) uploaded.size() / (float) images.size() * 100.0f;
                    //更新上传进度
                    callback.onUploadImagesProgress((int) value);//传输进度
                }

                // The completion test matches the one in onSuccess, so whichever report arrives
                // last triggers the end.
                if (uploaded.size() + failed == images.size() && !isSuccess) {
                    isSuccess = true;
                    Logger2.info("commitPublishPhotos", "-commitPublishPhotos-onSuccess-all-" + String.valueOf(uploaded));
                    if (callback != null) {
                        callback.onEndUploadedImages(uploaded);
                    }
                }
            }
        });
    }

}
