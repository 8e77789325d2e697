/*
 * Plays a video URL, taken from the launch extras, in an AliyunVodPlayerView that is created in
 * code and placed in the player layout, full screen with the display kept on. handleExtras stores
 * the URL. initData builds and themes the view, attaches its callbacks and sets the source. The
 * lifecycle methods then forward pause, resume and destroy to that view. Brightness and volume
 * gestures from the view adjust the window brightness and the player's volume and mute state, and
 * a VolumeController also updates mute from system volume changes. scheduleReconnect starts a 500
 * ms check on a main-looper Handler, and all toasts go through one shared Toast field.
 */
package com.galvovex.changchunjiazhihui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import app.media.VolumeController;
import lib.log.Logger2;
import app.common.ColorUtils;
import app.common.NetworkUtils;
import app.common.StringUtils2;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 页面中包含有播放器的基本使用和频繁use case使用的页面
 */
public class VideoAliPlayerViewActivity extends BaseActivity {
    /**
     * Created in initData rather than inflated; onConfigurationChanged, onPause, onResume and
     * onDestroy dereference it without a null check, so they rely on initData having run first.
     */
    public AliyunVodPlayerView playerView;
    public RelativeLayout playerLayout;
    /**
     * Holds the toast last shown by showToast so the next call can cancel it; onPause clears it.
     */
    public Toast toast = null;
    public VolumeController volumeController;
    public MaterialProgressBar progressBar;
    /**
     * Set from the "url" extra in handleExtras and handed to setPlaySource at the end of initData.
     */
    public String videoUrl = null;
    /**
     * Starts true and is flipped by onResume and onPause; the reconnect handler reads it so checks
     * stop while the page is not in the foreground.
     */
    public boolean paused = true;
    /**
     * The application context is cast to ThemeData when the activity is constructed; its
     * themeColor and themeGray choose the progress bar tint and the colour given to the player
     * view.
     */
    public ThemeData appTheme =(ThemeData)ReaderApplication.applicationContext;

    public VideoAliPlayerViewActivity() {
        // 这些监听器只被创建，没有注册到播放器
        new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                Logger2.debug(TAG, "OnInfo, what = " + what + ", extra = " + extra);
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
        new PLOnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                Logger2.debug(TAG, "onBufferingUpdate: " + percent);
            }
        };
        new PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                Logger2.debug(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
            }
        };
        new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                Logger2.debug(TAG, TAG + ",errorCode:" + errorCode);
                // state becomes 1 only for -3, so only a network IO error schedules a reconnect;
                // every other code, including -1, which shows no toast, finishes the activity.
                int state = 0;
                switch (errorCode) {
                    case -4:
                        showErrorToast(VideoAliPlayerViewActivity.this, "failed to seek !");
                        break;
                    case -3:
                        showErrorToast(VideoAliPlayerViewActivity.this, "Network IO Error !");
                        state = 1;
                        break;
                    case -2:
                        showErrorToast(VideoAliPlayerViewActivity.this, "failed to open player !");
                        break;
                    case -1:
                        break;
                    default:
                        showErrorToast(VideoAliPlayerViewActivity.this, "unknown error !");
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
        new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                VideoAliPlayerViewActivity.this.finish();
            }
        };
    }

    @Override
    public int getLayoutResId() {
        return R.layout.video_ali_player_view_activity;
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
        // Bundle.getString returns null when the "url" key is absent, so videoUrl can stay null.
        this.videoUrl = bundle.getString("url");
    }

    @Override
    public void initData() {
        this.playerLayout = (RelativeLayout)findViewById(R.id.player_layout);
        progressBar = (MaterialProgressBar) findViewById(R.id.content_init_progressbar);
        // When the theme has no colour, the theme_color resource is turned into a hex string and
        // parsed back, so both branches reach Color.parseColor with a string.
        int themeColorValue = Color.parseColor(StringUtils2.isEmpty(appTheme.themeColor) ? ColorUtils.toHexColor(getResources().getColor(R.color.theme_color)) : appTheme.themeColor);
        // themeGray == 1 tints the bar with one_key_grey; any other value uses the theme colour
        // computed above.
        if (appTheme.themeGray == 1) {// 切换成彩色
            progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            progressBar.setProgressTintList(ColorStateList.valueOf(themeColorValue));
        }
        // The same themeGray test is passed to the view as a boolean, together with the theme
        // colour.
        playerView = new AliyunVodPlayerView(context,this, themeColorValue, (appTheme.themeGray == 1));
        //记得要添加AliyunVodPlayerView
        playerLayout.removeAllViews();
        playerLayout.addView(playerView);
        if (playerView == null) {
            return;
        }

        //绑定Activity
        playerView.setActivity(this);
        //屏幕常亮。
        playerView.setKeepScreenOn(true);

        String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/video_save_cache";
        playerView.setPlayingCache(true, cacheDir, 60 * 60, 300L);
        // Aspect fit keeps the video's proportions inside the view, letterboxing instead of
        // cropping.
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        if (playerView.getmControlView()!=null){
            playerView.getmControlView().setTitleBarCanShow(true);
        }
        // With auto-play on, the source given at the end of initData starts without a separate
        // start call.
        playerView.setAutoPlay(true);
        // 设置播放器监听
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                playerView.stop();
            }
        });
        // Errors are logged and shown as "code:message" toasts only; playback is not retried and
        // the page is not closed.
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger2.debug(TAG,TAG + ",errorCode:" + errorInfo.getCode());
                showErrorToast(VideoAliPlayerViewActivity.this, errorInfo.getCode() + ":" + errorInfo.getMsg());
            }
        });
        //亮度回调
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                // The gesture value sets the window brightness first and is then passed back to
                // the player view; the null check guards only that second step.
                setBrightnessFromGesture(VideoAliPlayerViewActivity.this,brightness);
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });


        //音量回调
        playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
            @Override
            public void onVolumeChanged(float volume) {
                // The callback value is divided by 100 as a float, so 50 becomes 0.5 and 100
                // becomes 1.0.
                playerView.setCurrentVolume(volume / 100);
                // Any value above zero unmutes the control view; zero or below mutes it, so the
                // mute icon follows the gesture.
                if (volume > 0) {
                    playerView.getmControlView().setMute(false);
                } else {
                    playerView.getmControlView().setMute(true);
                }
            }
        });
        // The network alert callback has an empty body, so that event does nothing on this page.
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnShowNetAlertListener() {
            @Override
            public void onShowNetAlert() {

            }
        });
        // The source is set only after every listener is attached, so callbacks from loading it
        // reach them.
        setPlaySource(videoUrl);
    }

    /**
     * Wraps the URL in a UrlSource. Only when the player view exists does it change the network
     * settings and hand the source over; without a view the source is built and then dropped.
     */
    public void setPlaySource(String videoUrl){
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        if (playerView != null) {
            //设置超时重试
            PlayerConfig currentPlayerConfig = playerView.getPlayerConfig();
            currentPlayerConfig.mNetworkTimeout = 5000;
            currentPlayerConfig.mNetworkRetryCount = 1;
            playerView.setPlayerConfig(currentPlayerConfig);
            urlSource.setTitle("");
            playerView.setSource(urlSource, false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger2.info(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        //切换横竖屏配置时允许界面可以与全屏之前的大小进行切换
        playerView.updateScreenShow();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // KITKAT and later get immersive sticky full screen, with status and navigation bars
        // hidden until an edge swipe; older versions get a raw flag value instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(8);
        }
        // Keeps the display on while this window is visible, alongside setKeepScreenOn on the
        // player view in initData.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        Logger2.info(TAG, "onDestroy");
        super.onDestroy();
        // The player view is released only after the superclass teardown has run.
        playerView.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, back only requests portrait and consumes the key, so the first press
            // leaves landscape and a second press, now in portrait, goes to the superclass
            // handling.
            int mScreenMode = getResources().getConfiguration().orientation;
            if (mScreenMode == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        Logger2.info(TAG, "onPause");
        super.onPause();
        // Dropping the reference means the next showToast will not cancel a toast still showing
        // from before the pause.
        toast = null;
        playerView.onPause();
        // paused is set after the player is paused; a reconnect check that fires later sees true
        // and stops.
        paused = true;
    }


    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        playerView.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Logger2.debug(TAG, "触摸屏幕");
        }
        // Returning false leaves the touch unconsumed; only ACTION_DOWN is logged.
        return false;
    }
    public final void initVolumeControl() {
        // Routes the hardware volume keys to the music stream, then registers a VolumeController
        // whose changes set mute on the control view: 0 mutes, any other value unmutes.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        volumeController = new VolumeController(context);
        volumeController.register();

        volumeController.setVolumeChangeListener(new VolumeController.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(int volume) {
                Logger2.verbose("tvcast", "volume change : " + volume);
                // Both views are checked because the controller is registered from initViews,
                // separately from initData, where playerView is created.
                if (playerView != null && playerView.getmControlView() != null) {
                    playerView.getmControlView().setMute(volume == 0);
                }
            }
        });
    }

    @Override
    public void initViews() {
        // Swipe-back is turned off for this page before volume control is set up.
        setSwipeBackEnable(false);
        initVolumeControl();
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        // A right-move event closes the page; leftMoveEvent has an empty body.
        finish();
    }

    /**
     * Bound to the main looper, so its messages run on the UI thread whatever thread queued them;
     * message 1 is the only one acted on.
     */
    public Handler reconnectHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Polling continues only while resumed and offline: that case reschedules
                    // another check 500 ms later. Once paused or connected, on Wi-Fi or mobile
                    // data, the loop stops and nothing further happens.
                    if (!paused && !NetworkUtils.isNetworkConnected()) {
                        scheduleReconnect();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public final void scheduleReconnect() {
        showToast("正在重连...");
        // Clearing the queue before posting keeps at most one check outstanding, so repeated calls
        // restart the 500 ms wait instead of stacking checks.
        this.reconnectHandler.removeCallbacksAndMessages(null);
        Message msg = this.reconnectHandler.obtainMessage(1);
        this.reconnectHandler.sendMessageDelayed(msg, 500L);
    }

    public final void showToast(final String message) {
        // Posted to the UI thread so player callbacks on other threads can call it; cancelling the
        // previous toast lets a new message replace the old one instead of waiting behind it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(VideoAliPlayerViewActivity.this, message, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    public static void showErrorToast(final VideoAliPlayerViewActivity activity, final String message) {
        activity.showToast(message);
    }

    /**
     * 设置当前的屏幕亮度值，0-255
     * @param activity
     * @param brightness
     */
    public static void setBrightnessFromGesture(VideoAliPlayerViewActivity activity,int brightness) {
        // Only forwards to the instance method; the 0-255 range is not checked here.
        activity.setScreenBrightness(brightness);
    }

    /**
     * 设置屏幕的亮度
     * @param brightness 亮度取值为0-255
     */
    public final void setScreenBrightness(int brightness)
    {
        // 获取Window对象
        Window window = this.getWindow();

        // 设置Window的属性
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        // Dividing by 255f gives float division: 255 maps to 1.0 and 128 to about 0.5, whereas
        // integer division would turn every value below 255 into 0.
        localLayoutParams.screenBrightness = brightness / 255f;
        window.setAttributes(localLayoutParams);
    }
}
