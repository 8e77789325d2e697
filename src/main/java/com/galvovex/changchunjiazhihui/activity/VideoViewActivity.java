/*
 * Plays the video URL from the "url" extra in a PLVideoTextureView with a
 * LiveVideoMediaController, full screen with the display kept on. initData sets decoding options,
 * attaches the controller and five player listeners, then sets the path and starts playback.
 * onPause and onResume pause and restart the view and flip the paused flag. A network IO error
 * shows a toast and starts a 500 ms reconnect check that reopens the same URL once online, while
 * completion and every other error close the page. Two click handlers cycle the display rotation
 * and the aspect ratio.
 */
package com.galvovex.changchunjiazhihui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.widget.LiveVideoMediaController;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import app.util.AppPaths;
import app.common.NetworkUtils;
import lib.log.Logger2;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class VideoViewActivity extends BaseActivity {
    /**
     * Found in initData; onPause, onResume and onDestroy call it without a null check, so they
     * depend on initData having run first.
     */
    public PLVideoTextureView videoView;
    public LiveVideoMediaController mediaController;
    public Toast toast = null;
    public String videoUrl = null;
    /**
     * Display rotation in degrees, stepped by 90 in onClickRotate and swapped between 0 and 270 by
     * the full-screen listener.
     */
    public int rotation = 0;
    /**
     * Aspect ratio mode passed to setDisplayAspectRatio; starting at 1, the first click moves it
     * to 2.
     */
    public int aspectRatioMode = 1;
    /**
     * Serves as the view's buffering indicator and is also shown directly while a reconnect is
     * pending.
     */
    public LinearLayout loadingLayout;
    public boolean paused = true;
    public ThemeData appTheme =(ThemeData)ReaderApplication.applicationContext;
    public MaterialProgressBar progressBar;

    @Override
    public int getLayoutResId() {
        return R.layout.video_view_activity;
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    public boolean usesToolbar() {
        return false;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.videoview_activity_title);
    }

    @Override
    public void handleExtras(Bundle bundle) {
        videoUrl = bundle.getString("url");
    }

    @Override
    public void initData() {
        videoView = (PLVideoTextureView) findViewById(R.id.show_video_view);
        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading_video);
        progressBar =findViewById(R.id.content_init_progressbar);
        // The layout is registered as the buffering indicator and shown straight away, before any
        // path is set.
        videoView.setBufferingIndicator(loadingLayout);
        loadingLayout.setVisibility(View.VISIBLE);
        // themeGray == 1 picks the one_key_grey tint; otherwise the theme colour string is parsed
        // directly, with no resource fallback.
        if (appTheme.themeGray == 1) {// 切换成彩色
            progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(appTheme.themeColor)));
        }

        // The options are applied to the view before setVideoPath at the end of initData; the
        // cache directory comes from AppPaths.
        AVOptions avOptions = new AVOptions();
        avOptions.setInteger("mediacodec", 0);
        avOptions.setInteger("timeout", 10000);
        avOptions.setInteger("live-streaming", 0);
        avOptions.setString("cache-dir", AppPaths.cacheDir);
        videoView.setAVOptions(avOptions);

        // The controller is bound both ways: it drives videoView, and the view hosts it.
        mediaController = new LiveVideoMediaController(this,false,false);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        //全屏
        mediaController.setOnFullScreenListener(new LiveVideoMediaController.OnFullScreenListener() {
            @Override
            public void onFullScreen() {
                // The requested orientation toggles between landscape and portrait. Only 0 and 270
                // toggle rotation; any other rotation left by onClickRotate (90 or 180) is kept.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                if (rotation == 0) {
                    rotation = 270;
                } else if (rotation == 270) {
                    rotation = 0;
                }

            }
        });
        // The listeners are attached before the path is set and playback starts, so the opening
        // callbacks reach them.
        videoView.setOnInfoListener(infoListener);
        videoView.setOnVideoSizeChangedListener(videoSizeListener);
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);

		videoView.setVideoPath(videoUrl);
        videoView.start();
    }

    /**
     * Adds 90 degrees and wraps at 360, so 270 goes back to 0, then applies the result to the
     * view.
     */
    public void onClickRotate(View v) {
        rotation = (rotation + 90) % 360;
        videoView.setDisplayOrientation(rotation);
    }

    public void onClickSwitchScreen(View v) {
        // Modulo 5 keeps the mode between 0 and 4; from 4 the next click wraps to 0.
        aspectRatioMode = (aspectRatioMode + 1) % 5;
        videoView.setDisplayAspectRatio(aspectRatioMode);

        videoView.getDisplayAspectRatio();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger2.info(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // KITKAT and later get immersive sticky full screen with the bars hidden until an edge
        // swipe; older versions get a raw flag value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(8);
        }
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        Logger2.info(TAG, "onDestroy");
        super.onDestroy();
        // Playback is stopped only after the superclass's onDestroy has run.
        videoView.stopPlayback();
    }


    @Override
    public void onPause() {
        Logger2.info(TAG, "onPause");
        super.onPause();
        // Clearing the reference means the next showToast cannot cancel a toast shown before the
        // pause.
        toast = null;
        videoView.pause();
        // paused stays true until onResume, so any reconnect check that fires in between does
        // nothing.
        paused = true;
    }


    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // start is called on every resume, so playback continues after onPause paused it.
        videoView.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Logger2.debug(TAG, "触摸屏幕");
        }
        // Returning false leaves the touch unconsumed; only ACTION_DOWN is logged.
        return false;
    }


    @Override
    public void initViews() {
        setSwipeBackEnable(false);
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    public PLOnInfoListener infoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Logger2.debug(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            // Every listed code and the default case break without action, so the switch adds
            // nothing beyond the log line.
            switch (what) {
                case 3:
                case 200:
                case 340:
                case 802:
                case 701:
                case 702:
                case 20001:
                case 20002:
                    break;
                default:
                    break;
            }
        }
    };

    public PLOnBufferingUpdateListener bufferingListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            Logger2.debug(TAG, "onBufferingUpdate: " + percent);
        }
    };

    public PLOnVideoSizeChangedListener videoSizeListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Logger2.debug(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };

    public PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Logger2.debug(TAG, TAG + ",errorCode:" + errorCode);
            int state = 0;
            // Only -3 sets state to 1 and schedules a reconnect, which keeps the page open; -4, -2
            // and unknown codes show a toast and finish, -1 finishes silently, and true is
            // returned in every case.
            switch (errorCode) {
                case -4:
                    showErrorToast(VideoViewActivity.this, "failed to seek !");
                    break;
                case -3:
                    showErrorToast(VideoViewActivity.this, "Network IO Error !");
                    state = 1;
                    break;
                case -2:
                    showErrorToast(VideoViewActivity.this, "failed to open player !");
                    break;
                case -1:
                    break;
                default:
                    showErrorToast(VideoViewActivity.this, "unknown error !");
                    break;
            }
            if (state == 1) {
                scheduleReconnect();
            } else {
                finish();
            }
            return true;
        }
    };

    /**
     * Forwards to the given activity's showToast, so error messages also replace the previous
     * toast.
     */
    public static void showErrorToast(final VideoViewActivity activity, final String message) {
        activity.showToast(message);
    }

    public PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            // Reaching the end of the video closes the page.
            VideoViewActivity.this.finish();
        }
    };

    /**
     * Runs on the main looper, so the check can touch loadingLayout and videoView directly from
     * handleMessage.
     */
    public Handler reconnectHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // While offline the check is polled again; once connected, on Wi-Fi or
                    // mobile data, the video reopens. If paused, polling stops and the indicator
                    // stays visible.
                    if (!paused) {
                        if (!NetworkUtils.isNetworkConnected()) {
                            scheduleReconnect();
                            return;
                        }
                        // The loading layout is hidden, then the same videoUrl is set again and
                        // started.
                        loadingLayout.setVisibility(View.GONE);
                        videoView.setVideoPath(videoUrl);
                        videoView.start();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public final void scheduleReconnect() {
        // Each call shows a toast and the loading layout, then replaces any queued check with a
        // single new one 500 ms later, so back-to-back errors do not stack checks.
        showToast("正在重连...");
        loadingLayout.setVisibility(View.VISIBLE);
        this.reconnectHandler.removeCallbacksAndMessages(null);
        Message msg = this.reconnectHandler.obtainMessage(1);
        this.reconnectHandler.sendMessageDelayed(msg, 500L);
    }

    public final void showToast(final String message) {
        // Posted to the UI thread so callbacks on any thread can use it; cancelling the previous
        // toast lets a new message replace the old one instead of queueing behind it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(VideoViewActivity.this, message, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
