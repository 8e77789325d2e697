/*
 * Runs the app's launch screen. It checks privacy consent and runtime permissions, asks the
 * presenter for the startup config, then shows one rotating ad as a still image, an animated GIF
 * or a cached MP4, with a countdown skip button, before opening login, help or home. Control runs
 * through SplashHandler: message 206 carries the ad's display mode in arg2 and its seconds in
 * arg1. Message 207 is the single exit request sent by timers, the countdown, taps, failures and
 * permission callbacks. It navigates only when splashFinished and permissionsGranted are true and
 * neither exitApp nor helpShown is set.
 */
package com.galvovex.changchunjiazhihui.welcome.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.activity.HelpActivity;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.base.PermissionActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.view.VideoView;
import com.galvovex.changchunjiazhihui.welcome.beans.ConfigResponse;
import com.galvovex.changchunjiazhihui.welcome.presenter.SplashPresenterImpl;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.DialogAction;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;

import app.util.StatisticsManager;
import app.util.AppPaths;
import app.util.AppInitHelper;
import app.common.StringUtils2;
import app.common.ScreenUtils;
import app.common.ColorUtils;
import app.common.DateUtils;
import app.common.NetworkUtils;
import app.net.api.RequestManager;
import app.epaper.data.ResultCallback;
import app.splash.presenter.SplashPresenter;
import app.splash.view.SplashView;
import lib.log.Logger2;
import lib.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends BaseActivity implements SplashView{

    public static final int PAGE_TYPE_PIC = 0;
    public static final int PAGE_TYPE_WEB = 1;

    /**
     * Points at the latest instance so that finishSplashActivity can close it from elsewhere
     * without keeping it alive.
     */
    public static WeakReference<SplashActivity> instanceRef;
    /**
     * Together with allScreenDevice this caches isAllScreenDevice's answer for the whole process.
     * volatile makes a value written on one thread visible to the others.
     */
    public static volatile boolean allScreenChecked;
    public static volatile boolean allScreenDevice;
    /**
     * exitApp, splashFinished and permissionsGranted are static, so they outlive this instance.
     * SplashHandler's 207 branch reads them, and it clears splashFinished each time it navigates.
     */
    public static boolean exitApp;
    public static boolean splashFinished;
    public static boolean permissionsGranted;

    @Bind(R.id.btnSplashSkip)
    public TextView btnSplashSkip;

    @Bind(2131298524)
    public ImageView errorIv;

    @Bind(R.id.error_parent_layout)
    public RelativeLayout error_parent_layout;

    @Bind(R.id.flSplashWebview)
    public FrameLayout flSplashWebview;

    @Bind(R.id.ivSpash)
    public ImageView ivSpash;

    @Bind(R.id.ivSpashGif)
    public GifImageView ivSpashGif;

    @Bind(R.id.layout_content)
    public FrameLayout layoutContent;

    @Bind(2131297143)
    public LinearLayout layoutError;

    @Bind(R.id.vdoViSpash)
    public VideoView vdoViSpash;

    /**
     * Page timer for image and GIF ads, scheduled by handleSplashMessage. Skip, ad taps and every
     * 207 cancel it.
     */
    public Timer splashTimer;
    public SharedPreferences prefs;
    /**
     * Launch extras stored by handleExtras. startHomeActivity creates an empty bundle when none
     * arrived.
     */
    public Bundle extras;
    /**
     * The ad chosen by loadSplashData. Its content URL decides whether tapping the image or the
     * video does anything.
     */
    public ConfigResponse.AdvEntity advEntity;
    /**
     * Bitmap currently shown in ivSpash. onDestroy recycles it unless it has already been
     * recycled.
     */
    public Bitmap splashBitmap;
    /**
     * The countdown started by startCountdown. It is unsubscribed before a new countdown starts
     * and whenever the splash is skipped.
     */
    public Subscription subscription;
    /**
     * These three flags hold the latest results from requestStartupPermissions or
     * onActivityResult.
     */
    public boolean phonePermission;
    public boolean storagePermission;
    public boolean locationPermission;
    public int screenWidth = 0;
    public int screenHeight = 0;
    public float screenWidthF = 0;
    public float screenHeightF = 0;
    /**
     * Video position saved in onPause. onResume seeks only when the value is above 0, so -1 and 0
     * both mean nothing to restore.
     */
    public int resumePosition = -1;
    /**
     * Set when the user taps an ad that has a content URL. goHelpOrHome then hands the ad to the
     * next screen.
     */
    public boolean adContentClicked = false;
    public boolean helpEnabled = false;
    /**
     * Set by goHelpOrHome. Once it is true, every later 207 is ignored, so the next screen starts
     * only once.
     */
    public boolean helpShown = false;
    public String imageUrl = null;
    public String videoUrl = null;
    public boolean loginRequired = false;
    public SplashPresenter presenter = null;
    public ConfigResponse configResponse = new ConfigResponse();
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there even when sent from Timer or download callback threads.
     */
    public SplashHandler handler = new SplashHandler(this);
    /**
     * The application context is cast to ThemeData, so the application object must implement it.
     * onCreate writes themeColor into it.
     */
    public ThemeData themeData = (ThemeData)(ReaderApplication.applicationContext);
    /**
     * Read from prefs in initData and passed to every presenter.loadConfig call.
     */
    public boolean pushEnabled = true;
    // 1 标准屏幕，2 对应 18:9，3 对应 19:9 及以上
    public int screenRatioType = 1;

    /**
     * Whether this process was told to leave: true once a path that ends the app has set exitApp.
     */
    public boolean shouldExitApp ()
        {
          return exitApp;
        }

    /**
     * Does nothing when no instance has been registered or the last one has already been
     * collected.
     */
    public static void finishSplashActivity ()
        {
          WeakReference<SplashActivity> ref = instanceRef;
          if (ref != null && ref.get() != null)
          {
            instanceRef.get().finish();
          }
        }

        /**
         * Decides once per process whether the full display, including system bars, has a
         * long-side to short-side ratio of at least 1.97. Example: 2160x1080 gives 2.0 and counts;
         * 1920x1080 gives about 1.78 and does not. Sorting the sides first makes the answer the
         * same in either orientation. Below Lollipop the answer is always false.
         */
        public static boolean isAllScreenDevice()
        {
            if (allScreenChecked)
            {
                return allScreenDevice;
            }
            // The checked flag is set before measuring, so a missing WindowManager is also cached
            // as false.
            allScreenChecked = true;
            allScreenDevice = false;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            {
                allScreenDevice = false;
                return allScreenDevice;
            }
            WindowManager windowManager =
                    (WindowManager)ReaderApplication.getInstace()
                            .getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null)
            {
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                display.getRealSize(point);
                float bigger, smaller;
                if(point.x < point.y) {
                    bigger = point.y;
                    smaller = point.x;
                }else {
                    bigger = point.x;
                    smaller = point.y;
                }
                float ratio = bigger / smaller;
                if (ratio >= 1.97f)
                {
                    allScreenDevice = true;
                }
            }
            return allScreenDevice;
        }

    /**
     * Horizontal swipe events do nothing on this screen; rightMoveEvent below behaves the same.
     */
    @Override
    public void leftMoveEvent ()
        {
          return;
        }

    @Override
    public void rightMoveEvent ()
        {
          return;
        }

    /**
     * Measures the screen and picks screenRatioType from height divided by width. 1920/1080 ≈ 1.78
     * gives 1; 2160/1080 = 2.0 gives 2; 2340/1080 ≈ 2.17 is at or above 19/9 ≈ 2.11 and gives 3.
     * loadSplashData uses the type to pick the ad image variant.
     */
    @Override
    public void initViews ()
        {
          // Swipe-back is turned off so that a gesture cannot close the launch screen.
          setSwipeBackEnable(false);
          Display display = this.getWindowManager().getDefaultDisplay();
          Point point = new Point();
          display.getSize(point);
          this.screenWidth = point.x;
          this.screenHeight = point.y;
          this.screenWidthF = this.screenWidth;
          // The height comes from ScreenUtils rather than the Display size read above, and this
          // value is the one the ratio uses.
          this.screenHeightF = ScreenUtils.getScreenHeight(this);
          String loginNeedInto = this.mContext.getResources()
                                         .getString(R.string.is_need_login_into_app);
          // Login is required only when the is_need_login_into_app string is exactly "1". An empty
          // or any other value gives false.
          this.loginRequired = (StringUtils2.isEmpty(loginNeedInto) || (loginNeedInto.equals("1") != true)) ? (false) : (true);
          Logger2.info(BaseAppCompatActivity.TAG , BaseAppCompatActivity.TAG + "-displayWith-" + this.screenWidth + "----displayWith2:"
              + this.screenWidthF);
          Logger2.info(BaseAppCompatActivity.TAG , BaseAppCompatActivity.TAG + "-displayHeight-" + this.screenHeight + "----displayHeight2:"
              + this.screenHeightF);
          Logger2.debug(BaseAppCompatActivity.TAG ,BaseAppCompatActivity.TAG + "屏幕比例：" + (this.screenHeightF / this.screenWidthF));
          if ((this.screenHeightF / this.screenWidthF) >= 2 && (this.screenHeightF / this.screenWidthF) < 19.0 / 9) {
              this.screenRatioType = 2;
          } else if ((this.screenHeightF / this.screenWidthF) >= 19.0 / 9) {
              this.screenRatioType = 3;
          } else {
              this.screenRatioType = 1;
          }

          Logger2.debug(BaseAppCompatActivity.TAG ,BaseAppCompatActivity.TAG + "屏幕比例采用：" + this.screenRatioType );

          return;
        }

    @Override
    public void handleExtras (Bundle extras)
      {
          Logger2.info(BaseAppCompatActivity.TAG , BaseAppCompatActivity.TAG + "SplashActivity getBundleExtras-extras " + extras);
          // goHelpOrHome and startHomeActivity later forward this bundle, after adding the config
          // and any tapped ad to it.
          this.extras = extras;
      }

    @Override
    public int getLayoutResId ()
        {
          return R.layout.activity_splash;
        }

    @Override
    public void onCreate (Bundle bundle)
        {
          super.onCreate(bundle);
          // Registered right after super.onCreate so that finishSplashActivity can reach this
          // instance.
          instanceRef = new WeakReference<>(this);
          // Stores the theme colour as a hex string. createButtonBackground parses it back with
          // Color.parseColor for the pressed skip button.
          themeData.themeColor = ColorUtils.toHexColor(getResources().getColor(R.color.theme_color));
        }

    @Override
    public void initData ()
        {
          // pushState defaults to true when never saved.
          this.prefs = getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE);
          this.pushEnabled = this.prefs.getBoolean("pushState", true);
          Logger2.info(BaseAppCompatActivity.TAG , BaseAppCompatActivity.TAG + "-initData-pushState-" + this.pushEnabled);
          String checkUserPrivacy = "";
          checkUserPrivacy = this.mCache.getAsString("check_user_privacy");
          // the privacy page comes first until the user has accepted it
          if ("1".equals(getResources().getString(R.string.isShowCheckUserPrivacy)) && !"yes".equals(checkUserPrivacy))
          {
            // When the isShowCheckUserPrivacy resource is "1" and the cached consent is not "yes",
            // PrivacyActivity opens and this screen finishes before any permission or config work
            // starts.
            Intent intent = new Intent(SplashActivity.this, PrivacyActivity.class);
            startActivity(intent);
            finish();
            return;
          }

          // Posting to the decor view makes AppInitHelper.init run later on the main thread
          // instead of inside initData.
          getWindow().getDecorView().post(new Runnable() {
                              @Override
                              public void run ()
                                  {
                                    AppInitHelper.init();
                                  }

                     });

          // In a process where exitApp is already set, this activity ends the process instead of
          // starting another splash.
          if (shouldExitApp())
          {
            splashFinished = false;
            exitApp = true;
            finish();
            System.exit(0);
          }
          presenter = new SplashPresenterImpl(ReaderApplication.getInstace().getApplicationContext(), this);
          // Permission handling decides when presenter.loadConfig runs. The error views stay
          // hidden until showError.
          requestStartupPermissions();
          this.layoutError.setVisibility(View.GONE);
          this.error_parent_layout.setVisibility(View.GONE);
        }

    /**
     * Reads which permissions are held, then either loads the config or asks for what is missing.
     * Storage and phone state are read only up to Android 9 (P); on later versions those fields
     * keep their earlier value. On Android 6 and later: if all three are missing, type 2 requests
     * four permissions; otherwise missing storage uses type 0, otherwise missing phone uses type
     * 1, otherwise the config loads. Missing location alone never triggers a request here.
     */
    public final void requestStartupPermissions ()
        {
          readPushMetaData();
            PackageManager packageManager = getPackageManager();
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                this.storagePermission =
                        packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                getPackageName())
                                == android.content.pm.PackageManager.PERMISSION_GRANTED;
                this.phonePermission =
                        packageManager.checkPermission(Manifest.permission.READ_PHONE_STATE,
                                getPackageName())
                                == android.content.pm.PackageManager.PERMISSION_GRANTED;
            }
            // Location counts as held only when both fine and coarse location are granted.
            this.locationPermission =  packageManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                    getPackageName())
                    == PackageManager.PERMISSION_GRANTED && packageManager.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                    getPackageName())
                    == PackageManager.PERMISSION_GRANTED;

            Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-permission:"
                    + storagePermission
                    + ","
                    + phonePermission
                    + ","
                    + locationPermission);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!(storagePermission)
                        && !(phonePermission)
                        && !(locationPermission)
                ) {

                    requestPermissions(2,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION);
                } else if (!(storagePermission)) {
                    requestPermissions(0,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else if (!(phonePermission)) {
                    requestPermissions(1, Manifest.permission.READ_PHONE_STATE);
                } else {
                    Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG
                            + "-initData-pushState,appid------------1:");
                    presenter.loadConfig(pushEnabled);
                    permissionsGranted = true;
                }
            } else {

            Logger2.info(BaseAppCompatActivity.TAG , BaseAppCompatActivity.TAG + "-initData-pushState,appid------------1:");
                presenter.loadConfig(pushEnabled);
                permissionsGranted = true;

        }
        }

    /**
     * Reads the push keys from the manifest meta-data only to log them. Any failure, such as an
     * unknown package name from getApplicationInfo, is printed and ignored.
     */
    public final void readPushMetaData ()
        {
          String packageName = getApplicationContext().getPackageName();
          if (!StringUtils2.isEmpty(packageName))
          {
            try
            {
              ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
              if (applicationInfo.metaData != null)
              {
                String appId = applicationInfo.metaData.getString("PUSH_APPID");
                String appSecret = applicationInfo.metaData.getString("PUSH_APPSECRET");
                String appKey = applicationInfo.metaData.getString("PUSH_APPKEY");
                // secret and key are masked so they never reach the log
                Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-initData-pushState,appid:" + appId
                    + ",appsecret:" + (appSecret != null ? "***" : null)
                    + ",appkey:" + (appKey != null ? "***" : null));
              }
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
        }

    /**
     * Presenter callback that receives the startup config. It caches the official icon, picks one
     * ad with selectAdvEntity and sends message 206, whose arg2 selects the mode. A video URL
     * ending in mp4 gives 7. An image with pageTime above 1 gives 5, with arg1 set to pageTime.
     * With no ad, or an ad lacking both a usable video and an image, it marks the splash finished
     * and sends 207 at once.
     */
    @Override
    public void loadSplashData (ConfigResponse config)
        {
          this.configResponse = config;
          if ((null != config) && !StringUtils2.isEmpty(config.getOfficialIcon()))
          {
            mCache.put("officialicon", config.getOfficialIcon());
          }
          StatisticsManager.getInstance().init();
          ConfigResponse.AdvEntity advEntity = selectAdvEntity(config);
          if (null != advEntity)
          {
            this.advEntity = advEntity;
            Message msg = handler.obtainMessage(206);
            int pageTime = advEntity.getPageTime();
            // Chooses the image for the screen shape: type 1 uses imgUrl, 2 uses imgUrl189 and 3
            // uses imgUrl199. An empty variant falls back to imgUrl just below.
            switch (this.screenRatioType) {
                case 1:
                    this.imageUrl = advEntity.getImgUrl();
                    break;
                case 2:
                    this.imageUrl = advEntity.getImgUrl189();
                    break;
                case 3:
                    this.imageUrl = advEntity.getImgUrl199();
                    break;
            }
            if (StringUtils2.isEmpty(this.imageUrl)) {
                this.imageUrl = advEntity.getImgUrl();
            }

            Logger2.debug(BaseAppCompatActivity.TAG ,BaseAppCompatActivity.TAG + "--imageURL=======" + this.imageUrl);
            // A video takes precedence over an image. Only arg2 is set, because the countdown
            // length comes from the video itself in onPrepared.
            if (StringUtils2.isEmpty(advEntity.getVideoUrl()) == false && advEntity.getVideoUrl().endsWith("mp4")){
                this.videoUrl = advEntity.getVideoUrl() ;
                msg.arg2 = 7;
                msg.sendToTarget();
            } else {
                if (pageTime > 1 && !StringUtils2.isBlank(this.imageUrl)) {
                    msg.arg1 = pageTime;
                    msg.arg2 = 5;
                    msg.sendToTarget();
                } else {
                    splashFinished = true;
                    handler.obtainMessage(207).sendToTarget();
                }
            }
          }
          else
          {
            splashFinished = true;
            handler.obtainMessage(207).sendToTarget();
          }
        }

    /**
     * On return from app settings, storage and phone are re-read only below Android 10. On Android
     * 6 and later, if both are missing the user is asked again with type 2, and if storage is
     * missing with type 0. Otherwise the config loads, even when only phone is missing. Location
     * is not re-checked on this path.
     */
    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data)
        {
          // The result of the app-settings screen opened from the denial dialog;
          // permissions are re-checked on return and may prompt again.
          if (requestCode == REQUEST_APP_SETTINGS) {
                Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onActivityResult-1:");
                PackageManager packageManager = getPackageManager();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    this.storagePermission =
                            packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    this.getPackageName())
                                    == PackageManager.PERMISSION_GRANTED;
                    this.phonePermission =
                            packageManager.checkPermission(Manifest.permission.READ_PHONE_STATE,
                                    this.getPackageName())
                                    == PackageManager.PERMISSION_GRANTED;

                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!(this.storagePermission) && !(this.phonePermission)) {
                        this.requestPermissions(2,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE);
                    } else {
                        if (!(this.storagePermission)) {
                            this.requestPermissions(0, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        } else {
                            presenter.loadConfig(pushEnabled);
                            permissionsGranted = true;
                        }
                    }

                } else {
                    presenter.loadConfig(pushEnabled);
                    permissionsGranted = true;
                }
            }
          // The superclass receives every request code, including REQUEST_APP_SETTINGS after it
          // has been handled above.
          super.onActivityResult(requestCode, resultCode, data);
          return;
        }

    @Override
    public void showLoading ()
        {
          Logger2.info(BaseAppCompatActivity.TAG , BaseAppCompatActivity.TAG + "开始加载配置文件");
        }

    /**
     * Hides the content and shows both error containers. The message is only logged, so
     * showNetError's empty string changes nothing on screen.
     */
    @Override
    public void showError (String message)
        {
          Logger2.info(BaseAppCompatActivity.TAG , BaseAppCompatActivity.TAG + "-showError-" + message);
          this.layoutContent.setVisibility(View.GONE);
          this.layoutError.setVisibility(View.VISIBLE);
          this.error_parent_layout.setVisibility(View.VISIBLE);
        }

    @Override
    public void hideLoading ()
        {
          Logger2.info(BaseAppCompatActivity.TAG , BaseAppCompatActivity.TAG + "配置文件加载完成");
        }

    public void showException (String message)
        {
        }

    @Override
    public void showNetError ()
        {
          Logger2.info(BaseAppCompatActivity.TAG , BaseAppCompatActivity.TAG + "-showNetError-");
          showError("");
        }

      @Override
      public void showCloseApp ()
      {
          Logger2.debug("CloseApp","close app");
          showCloseAppDialog();
      }

      @Override
      public String getTitleText ()
          {
            return "Splash";
          }

      @Override
      public boolean shouldShowBackButton ()
          {
            return false;
          }

      @Override
      public boolean shouldHideNavigationBar ()
          {
            return false;
          }

      public boolean isTitleBarHidden ()
          {
            return false;
          }

      public boolean isSwipeBackDisabled ()
          {
            return false;
          }

      @Override
      public void onNewIntent (Intent intent)
          {
            super.onNewIntent(intent);
          }

      /**
       * Skip cancels the page timer and the countdown and ends the splash at once. A tap on the
       * image or the video acts only when the ad has a content URL: it stops the timer or
       * playback, sets adContentClicked so the ad reaches the next screen, and sends 207.
       */
      @OnClick(value = {2131296492, 2131297082, 2131297143})
      public void onClick (View view)
          {
            switch (view.getId()) {
                case R.id.btnSplashSkip: {
                    btnSplashSkip.setVisibility(View.GONE);
                    if (splashTimer != null) {
                        splashTimer.cancel();
                    }
                    if (subscription != null) {
                        subscription.unsubscribe();
                    }
                    splashFinished = true;
                    handler.obtainMessage(207).sendToTarget();
                    break;
                }
                case R.id.ivSpash: {
                    if (advEntity != null && !StringUtils2.isEmpty(advEntity.getContentUrl())) {
                        btnSplashSkip.setVisibility(View.GONE);
                        if (splashTimer != null) {
                            splashTimer.cancel();
                        }
                        splashFinished = true;
                        adContentClicked = true;
                        handler.obtainMessage(207).sendToTarget();
                    }
                    break;
                }
                case R.id.vdoViSpash: {
                    if (advEntity != null && !StringUtils2.isEmpty(advEntity.getContentUrl())) {
                        btnSplashSkip.setVisibility(View.GONE);
                        if (subscription != null) {
                            subscription.unsubscribe();
                        }
                        vdoViSpash.stopPlayback();
                        vdoViSpash.destroyDrawingCache();
                        adContentClicked = true;
                        splashFinished = true;
                        handler.obtainMessage(207).sendToTarget();
                    }
                }
                // Retry branch: shows the content again, hides the error views, greys the error
                // image when themeGray is 1 and reloads the config.
                case 2131297143:
                    layoutContent.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                    error_parent_layout.setVisibility(View.GONE);
                    if (themeData.themeGray == 1) {
                        ColorMatrix colorMatrix = new ColorMatrix();
                        // Saturation 0 turns the filtered image to greyscale. The same filter is
                        // used for the ad views in loadSplashImage.
                        colorMatrix.setSaturation(0);
                        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
                        errorIv.setColorFilter(colorMatrixFilter);
                    }
                    presenter.loadConfig(pushEnabled);
                    break;
                default:
                    break;
            }
          }

      /**
       * Back leaves the app rather than this screen. Pending 206 and 207 messages are dropped and
       * handler is nulled, the timer and countdown stop, exitApp is set and System.exit ends the
       * process.
       */
      @Override
      public void onBackPressed ()
          {
            super.onBackPressed();
            if (null != this.handler)
            {
              this.handler.removeMessages(207);
              this.handler.removeMessages(206);
              this.handler = null;
            }
            if (null != this.splashTimer)
            {
              this.splashTimer.cancel();
            }
            if (null != this.subscription)
            {
              this.subscription.unsubscribe();
            }
            splashFinished = false;
            exitApp = true;
            finish();
            System.exit(0);
          }

      /**
       * Sets helpShown first so that later 207 messages are ignored, then adds the config to the
       * extras, plus the tapped ad under isHasAdArticalContent and AdArticalContent. Help opens
       * only when ScreenUtils.isShowHelp agrees and the use_help bool resource is true. The help
       * path finishes this activity; the home path does not.
       */
      public final void goHelpOrHome ()
          {
            helpShown = true;
            helpEnabled = ScreenUtils.isShowHelp(mContext, true);
            Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-isShowHelp-:" + helpEnabled);
            if (adContentClicked) {
                extras.putBoolean("isHasAdArticalContent", adContentClicked);
                extras.putSerializable("AdArticalContent", advEntity);
            }
            extras.putSerializable("configresponse", configResponse);
            if (!getResources().getBoolean(R.bool.use_help)) {
                helpEnabled = false;
            }
            if (helpEnabled) {
                Intent intent = new Intent();
                intent.setClass(getApplication().getApplicationContext(), HelpActivity.class);
                if (extras != null) {
                    intent.putExtras(extras);
                }
                startActivity(intent);
                finish();
            } else {
                startHomeActivity("", "");
            }
          }

      /**
       * With no account from getAccountInfo, the login screen opens with need_login_into_app set
       * and this screen finishes. A logged-in user goes on to help or home.
       */
      public final void startLoginOrHome ()
          {
            if (getAccountInfo() == null) {
                Intent intent = new Intent();
                intent.setClass(this, NewLoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("need_login_into_app", true);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } else {
                goHelpOrHome();
            }
          }

      /**
       * The magic_window keys are added only when both type and id are non-empty. goHelpOrHome
       * passes empty strings, so they are skipped on that path. Extras flagged isFromManyGeTui
       * also get isFromGeTui, with their getuiData put back under the same key.
       */
      public final void startHomeActivity (String type, String id)
          {
            Intent intent = new Intent();
            intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
            if (this.extras == null) {
                this.extras = new Bundle();
            }
            if (!"".equals(id) && !"".equals(type)) {
                this.extras.putString("magic_window_id", id);
                this.extras.putString("magic_window_type", type);
                this.extras.putBoolean("magic_window_flag", true);
            }
            if (this.extras.getBoolean("isFromManyGeTui")) {
                this.extras.putBoolean("isFromGeTui", true);
                this.extras.putString("getuiData", this.extras.getString("getuiData"));
            }
            intent.putExtras(this.extras);
            startActivity(intent);
          }

      /**
       * requestType chooses the rationale text: 0 storage, 1 phone, 3 location, and any other
       * value the combined storage-and-phone text. When permissions are granted, or denied for
       * type 3, the config loads, permissionsGranted is set and 207 is sent. A denial for any
       * other type shows a dialog that offers the app settings page or leaving the app.
       */
      public final void requestPermissions (final int requestType, String... permissions)
          {
            String message;
            if (requestType == 0) {
                message = getResources().getString(R.string.storage);
            } else if (requestType == 1) {
                message = getResources().getString(R.string.phone);
            } else if (requestType == 3) {
                message = getResources().getString(R.string.location);
            } else {
                message = getResources().getString(R.string.storage_phone);
            }
            final String dialogContent = message;
            checkPermissions(new PermissionActivity.PermissionCallback() {
                @Override
                public void onDenied() {
                    if (requestType != 3) {
                        Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onPermissionsDenied-");
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(SplashActivity.this);
                        builder.positiveText(getString(R.string.setting));
                        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction action) {
                                dialog.dismiss();
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                        Uri.parse("package:" + getPackageName()));
                                intent.addCategory("android.intent.category.DEFAULT");
                                intent.putExtra("android.intent.extra.RETURN_RESULT", true);
                                // Returns to onActivityResult.
                                startActivityForResult(intent, REQUEST_APP_SETTINGS);
                            }
                        });
                        builder.negativeText(getString(R.string.cancel));
                        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction action) {
                                dialog.dismiss();
                                if (handler != null) {
                                    handler.removeMessages(207);
                                    handler.removeMessages(206);
                                    handler = null;
                                }
                                if (splashTimer != null) {
                                    splashTimer.cancel();
                                }
                                if (subscription != null) {
                                    subscription.unsubscribe();
                                }
                                splashFinished = false;
                                exitApp = true;
                                finish();
                                System.exit(0);
                                ToastUtils.show(getApplicationContext(), "没有获取到权限，退出程序");
                            }
                        });
                        // Not cancelable, so the user has to choose settings or exit.
                        builder.cancelable(false);
                        builder.content(dialogContent);
                        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                        builder.show();
                    } else {
                        presenter.loadConfig(pushEnabled);
                        permissionsGranted = true;
                        handler.obtainMessage(207).sendToTarget();
                        Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-superPermission-");
                    }
                }

                @Override
                public void onGranted() {
                    presenter.loadConfig(pushEnabled);
                    permissionsGranted = true;
                    // This 207 navigates only once splashFinished is also true; until then the
                    // handler lets it pass without effect.
                    handler.obtainMessage(207).sendToTarget();
                    Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-superPermission-");
                }
            }, message, permissions);
          }

      /**
       * The file name is the last URL segment: .../ads/intro.mp4 is stored as intro.mp4 under
       * AppPaths.downloadDir. Only a file already on disk is played. When it is missing, the
       * splash ends at once and the download runs in the background with its success only logged,
       * so the file is present on a later launch.
       */
      public final void downloadVideo(String  videoUrl)
          {
                String[] tempSplit = videoUrl.split("/");
                String videoName = tempSplit[tempSplit.length-1] ;
              File videoFile;
              videoFile = new File(AppPaths.downloadDir + "/" + videoName);

              // length() is 0 both for a missing file and an empty one; an empty file is deleted
              // now so it counts as missing and is downloaded again.
              if (videoFile.length() == 0) {
                  videoFile.delete();
              }

              Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG +"，video-path:"+ videoFile.getPath() );
              Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG +"，video-name:"+ videoName );
              Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG +"，video-exists:"+ videoFile.exists() );

            if (!videoFile.exists()){
                splashFinished = true;
                handler.obtainMessage(207).sendToTarget();

                RequestManager.getInstance().downloadFileIfOnline(videoUrl, videoName, new ResultCallback<String>() {
                    @Override public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-downloadSplashImg-onSuccess:" + result);
                    }

                    @Override
                    public void onFailure(String error) {
                        Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-downloadSplashImg-onFail:" + error);
                        splashFinished = true;
                        handler.obtainMessage(207).sendToTarget();
                    }
                });
            } else {
                // Playback starts and fades in over one second. The skip button and the countdown
                // wait for onPrepared.
                vdoViSpash.destroyDrawingCache();
                vdoViSpash.setVideoPath(videoFile.getAbsolutePath());
                Logger2.info(BaseAppCompatActivity.TAG, "videoView.setVideoPath(filePath):--->:"+videoUrl);
                vdoViSpash.start();

                Animation alphaAnimation = new AlphaAnimation(0,1);
                alphaAnimation.setDuration(1000);
                vdoViSpash.setVisibility(android.view.View.VISIBLE);
                vdoViSpash.setAnimation(alphaAnimation);
                layoutContent.setAnimation(alphaAnimation);

                vdoViSpash.setOnPreparedListener (new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Duration in whole seconds, truncated: 5,900 ms gives 5.
                        int duration = mp.getDuration() / 1000;

                        ivSpash.setVisibility(android.view.View.GONE);
                        layoutContent.setBackgroundColor(getResources().getColor(R.color.black));

                        // Shows the bare number first. startCountdown's ticks then replace it with
                        // the skip text each second.
                        btnSplashSkip.setText(String.valueOf(duration));

                        int videoWidth = vdoViSpash.getVideoWidth();
                        int videoHeight = vdoViSpash.getVideoHeight();

                        // Keeps the aspect ratio while widening the video to at least the screen
                        // width. Example: a 720x1280 video on a 1080-wide screen has ratio 0.5625
                        // and becomes 1080x1920.
                        float videoRatio = (float) videoWidth / (float) videoHeight;
                        if (videoWidth < screenWidth){
                            videoWidth = screenWidth;
                        }

                        int newheight = (int) (videoWidth / videoRatio);
                        Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "--onPrepared-width:" + videoWidth + ",height:" + newheight);

                        // A zero video height makes the ratio infinite, so newheight becomes 0 and
                        // setVideoSize is skipped.
                        if (videoWidth != 0 && newheight != 0){
                            vdoViSpash.setVideoSize( videoWidth, newheight );
                        }

                        Animation alphaAnimation = new AlphaAnimation(0,1);
                        alphaAnimation.setDuration(1000);
                        btnSplashSkip.setVisibility(android.view.View.VISIBLE);
                        btnSplashSkip.setAnimation(alphaAnimation);
                        startCountdown(duration);
                    }
                });

                vdoViSpash.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The video ending naturally also ends the splash, independently of the
                        // countdown finishing.
                        splashFinished = true;
                        handler.obtainMessage(207).sendToTarget();
                    }
                });
            }
              // The listener is attached whether or not a video was loaded. It fires for every
              // touch event, not only taps, and returning false leaves the event to the view's
              // other handlers.
              vdoViSpash.setOnTouchListener(new android.view.View.OnTouchListener() {
                  @Override
                  public boolean onTouch(View v, MotionEvent event) {
                      Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "--00000000--");
                      Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "--111111--");
                      if (advEntity != null && !StringUtils2.isEmpty(advEntity.getContentUrl())) {
                          Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "--2222222--");
                          btnSplashSkip.setVisibility(android.view.View.GONE);
                          if (subscription != null)
                              subscription.unsubscribe();
                          vdoViSpash.stopPlayback();
                          vdoViSpash.destroyDrawingCache();

                          adContentClicked = true;

                          splashFinished = true;
                          handler.obtainMessage(207).sendToTarget();
                      }
                      return false;
                  }
              });

          }

      @Override
      public void onPause ()
        {
          super.onPause();
          // The position is recorded even when nothing is playing. onResume restarts playback only
          // when it is above 0.
          vdoViSpash.pause();
          resumePosition = vdoViSpash.getCurrentPosition();
        }

      @Override
      public void onResume ()
        {
          super.onResume();
          if (resumePosition > 0) {
                vdoViSpash.seekTo(resumePosition);
                vdoViSpash.start();
            }
        }

      /**
       * Releases what the splash holds: the video's drawing cache, the web container's children,
       * the presenter's resources and the ad bitmap, which is recycled only if it has not been
       * already.
       */
      @Override
      public void onDestroy() {
            super.onDestroy();
            if (vdoViSpash != null) {
                vdoViSpash.destroyDrawingCache();
            }
            if (flSplashWebview != null) {
                flSplashWebview.removeAllViews();
            }
            if (presenter != null) {
                ((SplashPresenterImpl) presenter).release();
            }
            if (splashBitmap != null && !splashBitmap.isRecycled()) {
                splashBitmap.recycle();
            }
            System.gc();
        }

    /**
     * Handles message 206 on the main thread. With no network the splash ends at once. For arg2 5
     * and 6, a Timer sends 207 after arg1 seconds, so arg1 = 5 waits 5000 ms. Control then falls
     * into the default branch, whose inner switch sets up the views for the mode: 5 image or GIF,
     * 6 neither, 7 video through downloadVideo.
     */
    public final void handleSplashMessage (Message msg)
        {
          int pageAction = msg.arg2;
          if (null != createButtonBackground(themeData.themeGray))
          {
            btnSplashSkip.setBackgroundDrawable(createButtonBackground(themeData.themeGray));
          }
          if (NetworkUtils.isConnected(this.mContext) != true)
          {
            splashFinished = true;
            handler.obtainMessage(207).sendToTarget();
            return;
          }
          switch (pageAction) {
                case 5:
                case 6: {
                    long pageTime = (msg.arg1 * 1000L);
                    splashTimer = new Timer();
                    // The TimerTask runs on the Timer's own thread. Sending 207 through handler
                    // moves the exit back to the main thread.
                    splashTimer.schedule(new TimerTask() {
                                             @Override
                                             public void run() {
                                                 splashFinished = true;
                                                 handler.obtainMessage(207).sendToTarget();
                                             }

                                         }
                            , pageTime);
                }
                default:
                    switch (pageAction) {
                        case 5:
                            vdoViSpash.setVisibility(android.view.View.GONE);
                            ivSpash.setVisibility(android.view.View.VISIBLE);

                            // The last URL segment becomes the cache key: .../splash/a.jpg gives
                            // a.jpg.
                            String[] tempSplit = imageUrl.split("/");
                            String tempName = tempSplit[tempSplit.length - 1];
                            String downPath;
                            // GIFs load from their original URL. ivSpash is hidden because
                            // ivSpashGif displays them.
                            if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
                                ivSpash.setVisibility(View.GONE);
                                loadSplashImage(msg.arg1, imageUrl, tempName);

                            } else {

                                // Other images get a resize query appended that asks for webp
                                // output. The width is 1024 for screens at least 1080 wide on
                                // Wi-Fi, and 720 otherwise.
                                if (screenWidth >= 1080 && NetworkUtils.isWifi(mContext)) {
                                    downPath = imageUrl + (imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_1024,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_1024,limit_0/auto-orient,0/format,webp");
                                } else {
                                    downPath = imageUrl + (imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp");
                                }
                                Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-download splash image:" + downPath);
                                // The cache key is still the bare file name, so both widths share
                                // one cache entry.
                                loadSplashImage(msg.arg1, downPath, tempName);
                            }

                            break;
                        case 6:
                            // Mode 6 shows neither view. Only the timer scheduled in the outer
                            // switch ends it.
                            ivSpash.setVisibility(View.GONE);
                            vdoViSpash.setVisibility(View.GONE);
                            break;
                        case 7:
                            ivSpash.setVisibility(View.GONE);
                            // No page timer is set for video; the countdown, the completion
                            // listener or a failed download ends the splash.
                            downloadVideo(videoUrl);
                            break;
                        case 8:
                            ivSpash.setVisibility(View.GONE);
                            String bodyContent = (String) msg.obj;
                            break;
                    }

            }

        }

    /**
     * Builds the skip button background with corner radius 8. The normal state is translucent
     * black (#50000000). The pressed and focused states use the theme colour when themeGray is 0,
     * or one_key_grey when it is 1. Any other value returns an empty StateListDrawable.
     */
    public final StateListDrawable createButtonBackground (int themeGray)
        {
           if (themeGray != 1)
          {
            if (themeGray == 0)
            {
              GradientDrawable bgColorStateNormal = new GradientDrawable();
              bgColorStateNormal.setColor(Color.parseColor("#50000000")); //default backgroud color
              int radius = 8;
              bgColorStateNormal.setCornerRadius(radius);
              GradientDrawable bgColorStatePress = new GradientDrawable();
              bgColorStatePress.setColor(Color.parseColor(this.themeData.themeColor));
              bgColorStatePress.setCornerRadius(radius);
              StateListDrawable bgSelector = new StateListDrawable();//状态选择器，对应不同状态下的颜色，需要哪个状态修改哪个状态
              // StateListDrawable uses the first entry that matches, so the pressed state has to
              // come before the normal ones.
              bgSelector.addState(new int[]{android.R.attr.state_pressed}, bgColorStatePress);//按压状态
              bgSelector.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, bgColorStateNormal ); //默认状态
              bgSelector.addState(new int[]{android.R.attr.state_focused}, bgColorStatePress );//点击后背景
              bgSelector.addState(new int[]{-android.R.attr.state_focused}, bgColorStateNormal);
              return bgSelector;
            }
          }
          else
          {
            GradientDrawable bgColorStateNormal = new GradientDrawable();
            bgColorStateNormal.setColor(Color.parseColor("#50000000")); //default backgroud color
            int radius = 8;
            bgColorStateNormal.setCornerRadius(radius);
            GradientDrawable bgColorStatePress = new GradientDrawable();
            bgColorStatePress.setColor(this.getResources().getColor(R.color.one_key_grey)); //按下背景色
            bgColorStatePress.setCornerRadius(radius);
            StateListDrawable bgSelector = new StateListDrawable();
            bgSelector.addState(new int[]{android.R.attr.state_pressed}, bgColorStatePress);//按压状态
            bgSelector.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, bgColorStateNormal ); //默认状态
            bgSelector.addState(new int[]{android.R.attr.state_focused}, bgColorStatePress );//点击后背景
            bgSelector.addState(new int[]{-android.R.attr.state_focused}, bgColorStateNormal);
            return bgSelector;
          }
          return new StateListDrawable();
        }

    /**
     * Counts down the given seconds on the skip button and ends the splash when the sequence
     * completes; any earlier countdown is cancelled first so only one sends 207.
     */
    public final void startCountdown (final int seconds)
        {
          Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG +",video-duration:"+ seconds);
          if (this.subscription != null) {
              subscription.unsubscribe();
          }
          // interval emits 0, 1, 2… with the first value at once and one more per second.
          // take(seconds + 1) keeps the values seconds down to 0, so seconds = 3 shows 3, 2, 1, 0
          // and completes about 3 seconds after it starts.
          subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                  .observeOn(AndroidSchedulers.mainThread())
                  .map(new Func1<Long, Integer>() {
                          @Override
                          public Integer call (Long elapsed)
                          {
                            // Turns elapsed seconds into remaining ones: with seconds = 5, elapsed
                            // 0..5 shows 5..0.
                            return seconds - elapsed.intValue();
                          }

                      })
                  .take(seconds + 1)
          .subscribe(new Observer<Integer>() {
                         @Override
                         public void onNext (Integer remaining)
                             {
                               btnSplashSkip.setText((getResources().getString(R.string.splashSkipButtonText))+remaining+"s");
                             }

                         @Override
                         public void onCompleted ()
                             {
                               // Completion stops the video even when an image ad is showing, then
                               // sends the exit message.
                               vdoViSpash.stopPlayback();
                               vdoViSpash.destroyDrawingCache();
                               splashFinished = true;
                               handler.obtainMessage(207).sendToTarget();
                             }

                         // An error ends the countdown without sending 207.
                         @Override
                         public void onError (Throwable error)
                             {
                             }

                     });
        }

    /**
     * Keeps ads whose two time differences from now are both positive and whose pageTime is above
     * 1, then rotates through them using the cached index current_start_ad. Example with three
     * qualifying ads: a stored "1" returns the second ad and stores "2"; "2" returns the third and
     * stores "0"; a stale "5" stores "0" and returns the first. A non-numeric stored value makes
     * Integer.valueOf throw. Returns null for a null config, an empty ad list or no qualifying ad.
     */
    public final ConfigResponse.AdvEntity selectAdvEntity (ConfigResponse config)
        {
          String curTime = DateUtils.getCurrentTime();
          if (null != config)
          {
            if ((null != config.getAdv()) && (config.getAdv().size() > 0))
            {
              List<ConfigResponse.AdvEntity> qualifiedAdv = new ArrayList();
              int j = 0;
              while (j < config.getAdv().size())
              {
                ConfigResponse.AdvEntity advItem = config.getAdv().get(j);
                Timestamp startTime = DateUtils.toTimestamp(advItem.getStartTime());
                Timestamp endTime = DateUtils.toTimestamp(advItem.getEndTime());
                Timestamp currentTime = DateUtils.toTimestamp(curTime);
                long startTimeDiff = DateUtils.getTimeDiff(startTime, currentTime);
                long endTimeDiff = DateUtils.getTimeDiff(currentTime, endTime);
                if (((startTimeDiff <= 0L) 
                    || (endTimeDiff <= 0L)) 
                    || (advItem.getPageTime() <= 1))
                {
                } else {
                    qualifiedAdv.add(advItem);
                }
                j++;
              }
              if (qualifiedAdv.size() > 0)
              {
                int curPos = 0;
                String cCurPos = mCache.getAsString("current_start_ad");
                if (!StringUtils2.isEmpty(cCurPos))
                {
                  curPos = Integer.valueOf(cCurPos).intValue();
                }
                if (curPos >= qualifiedAdv.size() - 1)
                {
                  mCache.put("current_start_ad", "0");
                }
                else
                {
                  mCache.put("current_start_ad", String.valueOf(curPos + 1));
                }
                if (curPos > qualifiedAdv.size() - 1)
                {
                  curPos = 0;
                }
                Logger2.info(BaseAppCompatActivity.TAG , BaseAppCompatActivity.TAG + "cur-pos:" + curPos);
                return qualifiedAdv.get(curPos);
              }
            }
          }
          return null;
        }

    /**
     * seconds is the countdown length, imageUrl the image URL, cacheKey the cache key. Bitmaps are
     * cached under the key; GIFs are cached as a file path under key + "gif".
     */
    public final void loadSplashImage (final int seconds, String imageUrl, final String cacheKey)
        {
          // The GIF test matches only the exact suffixes .gif and .GIF, the same test
          // handleSplashMessage uses.
          Boolean isGIF = imageUrl.endsWith(".gif");
          Boolean isGIF2 = imageUrl.endsWith(".GIF");
            if (!isGIF && !isGIF2) {
                // A cached, unrecycled bitmap appears at once with a 0.5 s fade and starts the
                // countdown.
                splashBitmap = mCache.getAsBitmap(cacheKey);
                if (splashBitmap != null && !splashBitmap.isRecycled()) {
                    Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-splashBitmap-mCache-1");
                    Animation alphaAnimation = new AlphaAnimation(0, 1);
                    alphaAnimation.setDuration(500);
                    ivSpash.setImageBitmap( splashBitmap);
                    ivSpash.startAnimation(alphaAnimation);
                    btnSplashSkip.setVisibility(android.view.View.VISIBLE);
                    btnSplashSkip.setAnimation(alphaAnimation);
                    startCountdown(seconds);
                } else {
                    Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-splashBitmap-mCache-0");
                    // After a download the image appears on the UI thread, but no countdown
                    // starts, so the page timer from handleSplashMessage ends the splash. A failed
                    // download ends it at once.
                    RequestManager.getInstance().loadBitmap(imageUrl, cacheKey, new ResultCallback<Object>() {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(final Object result) {
                            Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-downloadSplashImg-onSuccess:");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    splashBitmap = (Bitmap) result;
                                    Animation alphaAnimation = new AlphaAnimation(0, 1);
                                    alphaAnimation.setDuration(500);
                                    btnSplashSkip.setVisibility(android.view.View.VISIBLE);
                                    btnSplashSkip.setAnimation(alphaAnimation);
                                    ivSpashGif.setVisibility(android.view.View.GONE);
                                    ivSpash.setImageBitmap(splashBitmap);
                                    ivSpash.startAnimation(alphaAnimation);
                                }
                            });
                        }

                        @Override
                        public void onFailure(Object result) {
                            Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-downloadSplashImg-onFail:" + result);
                            splashFinished = true;
                            handler.obtainMessage(207).sendToTarget();
                        }

                    });
                }
                if (themeData.themeGray == 1) {
                    // 灰度
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
                    ivSpash.setColorFilter(colorMatrixFilter);
                }
            } else {
                ivSpashGif.setScaleType(ImageView.ScaleType.FIT_XY);
                // A cached path means the GIF was fetched within the last 86400 seconds, as set by
                // the put below. A file that cannot be decoded drops the cache entry instead of
                // showing it.
                String mGifPath = mCache.getAsString(cacheKey + "gif");
               if (!StringUtils2.isEmpty(mGifPath)) {
                   try {
                        Animation alphaAnimation = new AlphaAnimation(0, 1);
                        alphaAnimation.setDuration(500);
                        btnSplashSkip.setVisibility(android.view.View.VISIBLE);
                        btnSplashSkip.setAnimation(alphaAnimation);
                        ivSpashGif.setVisibility(android.view.View.VISIBLE);
                        ivSpashGif.setImageDrawable(new GifDrawable(mGifPath));
                        startCountdown(seconds);
                    } catch (IOException e) {
                        mCache.remove(cacheKey + "gif");
                    }

                } else {

                    // A downloaded GIF is cached by its path for 86400 seconds and shown without
                    // starting the countdown. An empty path or a failure leaves nothing cached,
                    // and the page timer then ends the splash.
                    RequestManager.getInstance().downloadFileIfOnline(imageUrl, cacheKey, new ResultCallback<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(final String path) {
                            Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-download-splash-path-result:" + path);
                            if (path != null && !path.equals("")) {
                                mCache.put(cacheKey + "gif", path, 86400);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Animation alphaAnimation = new AlphaAnimation(0, 1);
                                            alphaAnimation.setDuration(500);
                                            btnSplashSkip.setVisibility(android.view.View.VISIBLE);
                                            btnSplashSkip.setAnimation(alphaAnimation);
                                            ivSpashGif.setVisibility(android.view.View.VISIBLE);
                                            ivSpashGif.setImageDrawable(new GifDrawable(path));
                                        } catch (IOException e) {
                                            mCache.remove(cacheKey + "gif");
                                        }

                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            mCache.remove(cacheKey + "gif");
                        }
                    });
                }
                if (themeData.themeGray == 1) {
                    // 灰度
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
                    ivSpashGif.setColorFilter(colorMatrixFilter);
                }
            }


        }

    /**
     * Dispatches the splash's two messages on the main thread and ignores them once the activity
     * has been collected.
     */
    public class SplashHandler extends Handler
    {
        public WeakReference<Activity> activityRef = null;

        public SplashHandler (Activity activity)
        {
          this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage (Message msg)
        {
          Activity activity = this.activityRef.get();
          if (activity != null)
      	switch (msg.what)
      	{
      	case 206:
      	    handleSplashMessage(msg);
      		break;
      	case 207:
      	    // Every 207 cancels the page timer, even one that does not go on to navigate.
      	    if (splashTimer != null)
      	    {
      	    splashTimer.cancel();
      	    }
      	    // Navigation needs the splash to be done, permissions handled, no exit under way and
      	    // no earlier move to help or home. Clearing splashFinished turns repeat 207s from
      	    // timers and callbacks into no-ops until something sets it again.
      	    if (splashFinished
      	    		&& !exitApp
      	    		&& !helpShown
      	    		&& permissionsGranted
      	    		)
      	    {
      	    splashFinished = false;
      	    if (loginRequired == true)
      	    {
      	       startLoginOrHome();
      	    }
      	    else
      	    {
      	       goHelpOrHome();
      	    }
      	    }
      		break;
      	}
        }
    }
}
