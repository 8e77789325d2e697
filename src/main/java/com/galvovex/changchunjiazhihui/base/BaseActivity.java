/*
 * Abstract base activity for the app's screens, built on PermissionActivity. After a subclass
 * calls setContentView, it finds the toolbar, title, back and right-side controls and colors them
 * from the shared ThemeData state: themeGray 1 means grey mode, 0 means a custom color string, and
 * any other value means the default theme color. dispatchTouchEvent measures each touch to spot a
 * quick left swipe. Web-page file uploads run through the chooser callbacks, openChooserFile,
 * request code 10000 and onActivityResult. It also shows the update, close-app and privacy
 * dialogs, whose choices are kept in CacheManager.
 */
package com.galvovex.changchunjiazhihui.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.baidu.tts.tools.SharedPreferencesUtils;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.newsdetail.LinkWebViewActivity;
import com.galvovex.changchunjiazhihui.updateVersion.DownloadNewVersionReceiver;
import com.galvovex.changchunjiazhihui.updateVersion.DownloadNewVersionService;
import com.galvovex.changchunjiazhihui.welcome.beans.ConfigResponse;
import com.galvovex.changchunjiazhihui.widget.NoUnderlineSpan;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.DialogAction;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import app.epaper.data.ResultCallback;
import app.reader.main.ui.click.ClickUtils;
import app.cache.CacheManager;
import app.net.api.RequestManager;
import app.util.ActionLogger;
import app.util.ApiUrls;
import app.util.ArticleReadHelper;
import app.util.FileChooserChromeClient;
import app.util.LoginStateChecker;
import app.util.StatisticsManager;
import app.common.BitmapUtils;
import app.common.StringUtils2;
import lib.log.Logger2;
import base.util.StorageUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply shouldShowBackButton and getTitleText, which setContentView reads.
 * Implementing FileChooserCallback lets a web chrome client send its upload requests to this
 * activity.
 */
public abstract class BaseActivity extends PermissionActivity implements FileChooserChromeClient.FileChooserCallback {

    /**
     * When false, setContentView skips the back button, title and right-side controls entirely, so
     * titleView stays null. Callers of setTitle rely on this returning true.
     */
    public abstract boolean shouldShowBackButton();

    /**
     * Used only when non-null and non-empty. Otherwise the title text from the layout is kept.
     */
    public abstract String getTitleText();

    /**
     * Looked up in setContentView only when the back button is shown. Null if the layout has no
     * tv_right_submit.
     */
    public TextView rightTextView;
    public ImageView rightSubmitImage;
    /**
     * Raw screen position and time of the last ACTION_UP. They are compared with downRawX,
     * downRawY and downTime to classify the gesture.
     */
    public float upRawX;
    public float upRawY;
    public long upTime;
    /**
     * App-wide cache reached through the application context. This class reads and writes keys
     * such as "login", "cache_config", "ignore_version", "download_new_version_path" and the
     * privacy markers.
     */
    public CacheManager mCache = CacheManager.get(ReaderApplication.applicationContext);
    /**
     * Copied from the server config in checkUpdate. The value 1 makes the update mandatory:
     * closing, cancelling or pressing back on the update dialog ends the process.
     */
    public int forceUpdate = 0;

    /**
     * Computed in setContentView before backFinishActivity tints the back arrow with it. It stays
     * 0 when the layout has no toolbar.
     */
    public int toolbarIconColor;
    public float moveRawX;
    public float moveRawY;
    /**
     * Resolved theme color. cancelAction, setContentView, checkUpdate and showPrivacyDialog each
     * recompute it from themeData with the same three-way rule.
     */
    public int themeColor;
    /**
     * Created on the first showCloseAppDialog call and reused on later calls.
     */
    public MaterialDialog closeAppDialog;
    /**
     * Created lazily by getWebViewInstance.
     */
    public WebView mWebView;

    /**
     * Pending upload callbacks from the web page. onActivityResult answers the array form first
     * when it is set, and each delivery path sets the answered one back to null.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Accept type from the page's chooser request. Only the log lines read it.
     */
    public String acceptType;
    /**
     * Output file of the camera option, set each time createContentPickerIntent builds the
     * chooser. When the result intent carries no URI, it lets a captured photo be returned. It is
     * cleared after delivery.
     */
    public String cameraFilePath;

    /**
     * Callback for showScanDialog. It is called only when the scan option is tapped, not on
     * cancel.
     */
    public interface ScanQrListener {
        public void onConfirm();
    }

    /**
     * Receives true when the privacy dialog is accepted and false when it is declined.
     */
    public interface PrivacyChoiceListener {
        public void onPrivacyChoice(boolean isPrivacy);
    }
    //主题
    public ThemeData themeData = new ThemeData();
    /**
     * Assigned in setContentView; null when the layout has no R.id.toolbar.
     */
    public Toolbar mToolbar;
    public TextView titleView;
    public View toolbarBottomLine;
    public ImageView backImageView;
    /**
     * Per-gesture values. ACTION_DOWN resets them and ACTION_MOVE or ACTION_UP recomputes them.
     */
    public int deltaX = 0;
    public int deltaY = 0;
    public int velocityY = 0;
    /**
     * Set through setmOnPrivacyClickListener. While null, a privacy choice is only written to the
     * cache.
     */
    public PrivacyChoiceListener privacyClickListener = null;

    /**
     * Asks before leaving. Only the positive button finishes the activity; the negative button
     * just closes the dialog. With themeGray 0, themeData.themeColor must be a string
     * Color.parseColor accepts, such as "#RRGGBB", or parseColor throws.
     */
    public void cancelAction() {
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(getString(R.string.base_activity_dialog_title));
        builder.positiveText(getString(R.string.base_sure));
        builder.positiveColor(themeColor);
        builder.negativeText(getString(R.string.base_cancle));
        builder.negativeColor(themeColor);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                finish();
            }
        });
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace()
                .getTypeface());
        builder.show();
    }

    /**
     * Does something only when shouldShowBackButton and canBackFinish are both true. It tints the
     * back arrow with toolbarIconColor and makes a tap finish the activity.
     */
    public void backFinishActivity(boolean canBackFinish) {
        if (shouldShowBackButton()) {
            // 返回
            if (canBackFinish) {
                ImageView backImageView =
                        (ImageView) ButterKnife.findById(this, R.id.back_imageview);
                if(backImageView!=null){
                    backImageView.setImageDrawable(BitmapUtils
                            .tintDrawableWithStateList(getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                                    ColorStateList.valueOf(
                                            toolbarIconColor)));
                    backImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }

        }
    }

    /**
     * 是否可以用户手动返回
     */
    public boolean canBackFinish() {
        // Subclasses return false to leave the back image untinted and without a click handler.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume so the analytics library can time the page.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reports the event id "cololn" on every resume, including returns from other screens.
        MobclickAgent.onEvent(this, "cololn");
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    /**
     * Obtains a VelocityTracker on the first event after creation or after recycleVelocityTracker,
     * then adds each dispatched event, so the tracker sees every touch.
     */
    public final void trackVelocity(@SuppressWarnings("NullableProblems") MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);
    }

    /**
     * A computeCurrentVelocity unit of 1000 gives pixels per second. The Y speed is cast to int,
     * then made non-negative. It needs trackVelocity to have run first so the tracker exists.
     */
    public final int getVelocityYAbs() {
        velocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) velocityTracker.getYVelocity());
    }

    /**
     * Sees every touch before child views do, and always passes the event on to super, so swipe
     * detection never consumes touches.
     */
    @Override
    public boolean dispatchTouchEvent(@SuppressWarnings("NullableProblems") MotionEvent event) {

        trackVelocity(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                deltaX = 0;
                deltaY = 0;
                velocityY = 0;

                // The down position and time are the baseline for the deltas measured on move and
                // up.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTime = System.currentTimeMillis();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                moveRawX = event.getRawX();
                moveRawY = event.getRawY();
                // Example: down at x=100 and a move to x=450 give deltaX=350, which is above the
                // 300 px right-swipe threshold if vertical drift stays within 100 px.
                deltaX = (int) (moveRawX - downRawX);
                deltaY = (int) (moveRawY - downRawY);
                velocityY = getVelocityYAbs();

                // 向右滑动
                if (deltaX > 300 && deltaY < 100 && deltaY > -100
                        && velocityY < 1000) {


                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                upRawX = event.getRawX();
                upRawY = event.getRawY();
                upTime = System.currentTimeMillis();

                // Recomputed at release from raw screen coordinates, so scrolling inside child
                // views does not affect it.
                deltaX = (int) (upRawX - downRawX);
                deltaY = (int) (upRawY - downRawY);

                // Gesture length in milliseconds from down to up.
                long delta = upTime - downTime;
                // 向左滑动
                if (-deltaX > 220 && deltaY < 300 && deltaY > -300 && delta >= 100
                        && delta <= 300) {
                    // ClickUtils.isFastClick filters out repeated swipes in quick succession.
                    if (!ClickUtils.isFastClick()) {
                        leftMoveEvent();
                        //to recycle velocity tracker
                        recycleVelocityTracker();
                    }

                } else recycleVelocityTracker();
                break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Created by trackVelocity and released by recycleVelocityTracker.
     */
    public VelocityTracker velocityTracker;
    //记录按下的值
    public float downRawX;
    /**
     * Raw screen coordinates recorded on ACTION_DOWN.
     */
    public float downRawY;
    //记录时间
    public long downTime;


    //置VelocityTracker为空
    public final void recycleVelocityTracker() {
        // Returns the tracker to the platform pool. Setting the field to null makes the next
        // trackVelocity obtain a new one.
        velocityTracker.recycle();
        velocityTracker = null;
    }


    /**
     * 左滑返回操作
     */
    public void leftMoveEvent() {

    }

    /**
     * 右滑返回
     */
    public void rightMoveEvent() {

    }


    /**
     * Request 10000 comes from openChooserFile: the array callback is answered by
     * handleFileChooserResultAboveL, the single-URI callback is answered here. Request 10001
     * installs the APK whose path is cached under "download_new_version_path", if that entry is
     * non-empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            // Nothing to answer when no web page is waiting for a file.
            if (uploadMessage == null && uploadMessageAboveL == null) {
                return;
            }
            // A cancelled pick or a missing intent gives null, which tells the page no file was
            // chosen.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();

            if (uploadMessageAboveL != null) {
                handleFileChooserResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                Logger2.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onActivityResult:" + result);
                uploadMessage.onReceiveValue(result);
                // Clearing both lets the next chooser request start fresh, and stops the
                // single-URI callback from being answered twice.
                uploadMessage = null;
                cameraFilePath = null;

            }
            //新版-通知安装
        } else if (requestCode == 10001 && !StringUtils2.isEmpty(mCache.getAsString("download_new_version_path"))) {
            // Reads the path again from the cache and passes it to installApk.
            installApk(mCache.getAsString("download_new_version_path"));
        }
    }

    /**
     * Starts from the toolbar_status_color resource. When that resource equals theme_color, the
     * runtime themeColor is used instead, so the resource works as a marker meaning follow the
     * theme. A white bar asks for dark status icons on API 23+. Colors are applied only on API
     * 21+, and themeColor must already be resolved, as setContentView does.
     */
    public void updateStatusBarColor() {
        int statusColor = getResources().getColor(R.color.toolbar_status_color);
        if (statusColor == getResources().getColor(R.color.theme_color)) {
            statusColor = themeColor;
        }
        if (statusColor == getResources().getColor(R.color.white)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        //变灰
        if (themeData.themeGray == 1) {
            // setSystemUiVisibility replaces the whole flag set, so in grey mode the
            // light-status-bar flag set just above is dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            statusColor = themeColor;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(statusColor);
        }
    }

    /**
     * Inflates the layout, then resolves the theme colors and styles the toolbar and its controls.
     * Subclasses must call it before using titleView, mToolbar or toolbarIconColor.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        Logger2.verbose("zzz","当前类的类名："+BaseAppCompatActivity.TAG);

        mToolbar = (Toolbar) ButterKnife.findById(this, R.id.toolbar);
        toolbarBottomLine = ButterKnife.findById(this, R.id.view_toolbar_bottom_line);
        // The application object is used as the shared ThemeData, so the themeGray change made
        // below is visible to every activity.
        themeData = (ThemeData) ReaderApplication.applicationContext;
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }

            //主题
            if (themeData.themeGray == 0 && StringUtils2.isEmpty(themeData.themeColor)) themeData.themeGray=2;
            // Worked cases: themeGray 1 gives one_key_grey; themeGray 0 with "#FF3366" gives that
            // color; themeGray 0 with an empty color was turned into 2 just above, giving
            // theme_color. That step keeps Color.parseColor from receiving an empty string.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }

            // Whenever a toolbar color resource equals theme_color, it is read as follow the
            // runtime theme. The same test is used for the toolbar background, bottom line and
            // title below.
            if(getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)){
                toolbarIconColor = themeColor;
            }else {
                toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
            }
            // Grey mode overrides the icon color chosen above with white, to contrast with the
            // grey toolbar.
            if (themeData.themeGray == 1){
                toolbarIconColor = getResources().getColor(R.color.white);
            }

            if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                mToolbar.setBackgroundColor(themeColor);
            }else {
                mToolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
                if (themeData.themeGray == 1){
                    mToolbar.setBackgroundColor(themeColor);
                }
            }
            // A layout with R.id.toolbar is expected to also contain view_toolbar_bottom_line,
            // which this branch colors directly.
            if (getResources().getColor(R.color.toolbar_bottom_line_color) == getResources().getColor(R.color.theme_color)){
                toolbarBottomLine.setBackgroundColor(themeColor);
            }else {
                toolbarBottomLine.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
                if (themeData.themeGray == 1){
                    toolbarBottomLine.setBackgroundColor(themeColor);
                }
            }

        }

        // Runs after the theme colors are set, so backFinishActivity can tint the arrow with
        // toolbarIconColor.
        if (shouldShowBackButton()) {
            backFinishActivity(canBackFinish());

            titleView = (TextView) ButterKnife.findById(this, R.id.tv_title);
            rightTextView = (TextView) ButterKnife.findById(this, R.id.tv_right_submit);
            backImageView = (ImageView) ButterKnife.findById(this, R.id.back_imageview);
            this.rightSubmitImage = (ImageView) ButterKnife.findById(this, R.id.img_right_submit);
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
                // A null or empty title keeps whatever text the layout already shows.
                if (getTitleText() != null && !getTitleText().equals("")) {
                    titleView.setText(getTitleText());
                }
                if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)){
                    titleView.setTextColor(themeColor);
                }else {
                    titleView.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
                }
                if (themeData.themeGray == 1){
                    titleView.setTextColor(getResources().getColor(R.color.white));
                }
            }
            // The normal state matches the toolbar background, including grey mode, and the
            // pressed states use selector_press. Each control that exists gets the normal drawable
            // followed by the same pressed drawable three times.
            GradientDrawable normalBgDrawbale = new GradientDrawable();
            GradientDrawable pressBgDrawbale = new GradientDrawable();
            if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                normalBgDrawbale.setColor(themeColor);
            }else {
                normalBgDrawbale.setColor(getResources().getColor(R.color.toolbar_bg));
                if (themeData.themeGray == 1){
                    normalBgDrawbale.setColor(themeColor);
                }
            }
            pressBgDrawbale.setColor(getResources().getColor(R.color.selector_press));

            if (themeData.themeGray == 1) {
                if (backImageView != null) {
                    backImageView.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, normalBgDrawbale, pressBgDrawbale,
                            pressBgDrawbale, pressBgDrawbale));
                }
                if (rightSubmitImage != null){
                    rightSubmitImage.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, normalBgDrawbale, pressBgDrawbale,
                            pressBgDrawbale, pressBgDrawbale));
                }
                if (rightTextView != null) {
                    rightTextView.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, normalBgDrawbale, pressBgDrawbale,
                            pressBgDrawbale, pressBgDrawbale));
                }
            } else {
                if (backImageView != null) {
                    backImageView.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, normalBgDrawbale, pressBgDrawbale,
                            pressBgDrawbale, pressBgDrawbale));
                }
                if (rightSubmitImage != null){
                    rightSubmitImage.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, normalBgDrawbale, pressBgDrawbale,
                            pressBgDrawbale, pressBgDrawbale));
                }
                if (rightTextView != null) {
                    rightTextView.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, normalBgDrawbale, pressBgDrawbale,
                            pressBgDrawbale, pressBgDrawbale));
                }
            }
        }
    }

    /**
     * Null or empty titles are ignored. titleView is set only by setContentView when
     * shouldShowBackButton is true.
     */
    public void setTitle(String title) {
        if (!StringUtils2.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * True only when an activity of class c is the root (baseActivity) of a running task. Before
     * API 23 at most 10 tasks are inspected. From API 23 the limit becomes numActivities of the
     * last app task listed. A class that cannot be resolved returns false.
     */
    public boolean isExistHomeActivity(Class<?> c) {
        ActivityManager activityManager =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int count = 10;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (ActivityManager.AppTask appTask : activityManager.getAppTasks()) {
                ActivityManager.RecentTaskInfo recentTaskInfo = appTask.getTaskInfo();
                count = recentTaskInfo.numActivities;
            }
        }

        Intent intent = new Intent(BaseActivity.this, c);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(count); // 获得当前所有的任务栈的信息，
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 找到了
                    flag = true;
                    break;
                }
            }
        }
        return flag;

    }

    /**
     * Sets or clears only FLAG_TRANSLUCENT_STATUS with OR or AND-NOT and leaves every other window
     * flag unchanged.
     */
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * @param context
     * @Title: fixInputMethodManagerLeak
     * @Description: 输入框缓存泄露
     * @return void 返回类型
     */
    public static void fixInputMethodManagerLeak(Context context) {
        // Called from onDestroy with the dying activity. A null context or missing
        // InputMethodManager makes it a no-op.
        if (context == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // These private InputMethodManager fields can keep a destroyed screen's views alive. Each
        // field holding a View from this context is set to null. The first View belonging to
        // another context stops the loop, since a newer screen owns the keyboard. A field that is
        // missing or inaccessible throws, which is printed and skipped.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == context) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        Logger2.verbose("==========", "fixInputMethodManagerLeak break, context is not suitable, get_context=" + v_get.getContext() + " dest_context=" + context);
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

    }

    /**
     * @param show
     * @Title: checkUpdate
     * @Description: 检测更新
     * @return boolean 是否弹出了更新框
     */
    public boolean checkUpdate(boolean show) throws Exception {
        // Returns true only when the update dialog was shown. The package lookup can throw, and
        // that is passed to the caller. The config comes from themeData.configResponse if it is
        // loaded, else from the cached "cache_config" JSON.
        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        int appVersion = packageInfo.versionCode;
        String currentVersion = packageInfo.versionName;

        String cachedConfig = mCache.getAsString("cache_config");
        String ignoredVersion = mCache.getAsString("ignore_version");
        ConfigResponse cr = themeData.configResponse != null ? themeData.configResponse : ConfigResponse.objectFromData(cachedConfig);
        String newVersion = cr.getAndroidVer();
        // Stored in the field because the dialog listeners read it later.
        forceUpdate = cr.getForceUpdate();

        if (!show && !StringUtils2.isEmpty(ignoredVersion)
                && newVersion.equals(ignoredVersion) && ignoredVersion.equals(newVersion) && forceUpdate != 1) {
            // 已忽略的版本仍继续检测
        }

        // A missing version name or download URL ends the check with no dialog.
        if (StringUtils2.isEmpty(newVersion) || StringUtils2.isEmpty(cr.getAndroidUrl()))
            return false;

        // Being on the advertised version removes any ignore entry.
        if (newVersion.equals(currentVersion)) {
            mCache.remove("ignore_version");
        }

        boolean canUpdate = false;
        boolean isLower = false;
        //新老版本处理
        String[] currentMore = currentVersion.split("\\.");
        String[] newVersionMore = newVersion.split("\\.");
        int len = currentMore.length >= newVersionMore.length ? newVersionMore.length : currentMore.length;
        Logger2.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + ",currentVersion:" + Arrays.asList(currentMore) + ",size:" + currentMore.length + ",newVersion:" + Arrays.asList(newVersionMore) + ",size:" + newVersionMore.length);
        //先比较公共位数
        for (int i = 0; i < len; i++) {
            if (StringUtils2.isEmpty(currentMore[i])
                    || StringUtils2.isEmpty(newVersionMore[i])) {
                canUpdate = true;
                break;
            } else {
                try {
                    int currentVersionInt = 0;
                    int newVersionInt = 0;


                    currentVersionInt = Integer.valueOf(currentMore[i]);
                    newVersionInt = Integer.valueOf(newVersionMore[i]);
                    Logger2.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + ",currentVersionInt:" + currentVersionInt + ",newVersionInt:" + newVersionInt);
                    if (newVersionInt < currentVersionInt) {
                        canUpdate = false;
                        isLower = true;
                        break;
                    } else if (newVersionInt > currentVersionInt) {
                        canUpdate = true;
                        break;
                    }
                } catch (Exception e) {
                    Logger2.debug(BaseAppCompatActivity.TAG,BaseAppCompatActivity.TAG +"-checkUpdate-Integer.valueOf:"+e.getMessage());
                    break;
                }


            }
        }
        // When every shared segment is equal, a longer new version counts as newer: "2.3" to
        // "2.3.1" updates. Equal segments and equal length show no dialog.
        if (!canUpdate && !isLower) {
            //新版位数多，也升级
            if (currentMore.length != newVersionMore.length && newVersionMore.length > currentMore.length)
                canUpdate = true;
        }

        if (canUpdate) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.home_update_custom_view, false);
            // The dialog is not cancellable, so it stays open until a button is used. The back key
            // is handled by the key listener below.
            builder.cancelable(false);
            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            final MaterialDialog updateDialog = builder.show();
            if (updateDialog.getWindow() != null) {
                updateDialog.getWindow().setBackgroundDrawable(
                        getResources().getDrawable(R.drawable.md_transparent));
            }

            View view = updateDialog.getCustomView();
            if (view != null) {
                ImageView updateImage = ButterKnife.findById(view, R.id.iv_update);
                TextView updateContent = ButterKnife.findById(view, R.id.tv_update_content);
                updateContent.setMovementMethod(new ScrollingMovementMethod());
                if (!StringUtils2.isEmpty(cr.getAndroidDes())) {
                    updateContent.setText(cr.getAndroidDes());
                }
                ImageView closeView = ButterKnife.findById(view, R.id.img_update_close);
                closeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a mandatory update, closing finishes this screen, asks the
                        // application to exit and then ends the process. Otherwise it only
                        // dismisses.
                        updateDialog.dismiss();
                        if (forceUpdate == 1) {
                            finish();
                            getBaseApplication().exitApp();
                            System.exit(0);
                        }
                    }
                });
                //更新
                TextView okView = ButterKnife.findById(view, R.id.tv_update_ok);

                // Clears the ignore marker and starts DownloadNewVersionService with the version
                // and URL. The attached DownloadNewVersionReceiver gets the mandatory flag and the
                // description along with a Handler.
                okView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateDialog.dismiss();
                        mCache.remove("ignore_version");

                        Intent intent = new Intent(mContext, DownloadNewVersionService.class);
                        intent.putExtra("new_version_code", cr.getAndroidVer());
                        intent.putExtra("new_version_url", cr.getAndroidUrl());
                        intent.putExtra("receiver",new DownloadNewVersionReceiver(BaseActivity.this, new Handler(),
                                forceUpdate == 1,cr.getAndroidDes()));
                        mContext.startService(intent);
                    }
                });
                TextView cancelView = ButterKnife.findById(view, R.id.tv_update_cancel);
                cancelView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateDialog.dismiss();

                        if (forceUpdate == 1) {
                            finish();
                            getBaseApplication().exitApp();
                            System.exit(0);
                        }
                    }
                });

                // Recomputed here because the theme may have changed since setContentView ran.
                if (themeData.themeGray == 1) {
                    themeColor = getResources().getColor(R.color.one_key_grey);
                } else if (themeData.themeGray == 0) {
                    themeColor = Color.parseColor(themeData.themeColor);
                } else {
                    themeColor = getResources().getColor(R.color.theme_color);
                }

                GradientDrawable leftDrawbale = new GradientDrawable();
                // GradientDrawable radii are x,y pairs for top-left, top-right, bottom-right and
                // bottom-left. The left drawable rounds only the bottom-left corner by 12 px and
                // the right drawable only the bottom-right, matching the dialog's bottom edge.
                leftDrawbale.setCornerRadii(new float[]{0f, 0f, 0f, 0f, 0f, 0f, 12f, 12f});
                GradientDrawable rightDrawbale = new GradientDrawable();
                rightDrawbale.setCornerRadii(new float[]{0f, 0f, 0f, 0f, 12f, 12f, 0f, 0f});

                //变灰
                if (themeData.themeGray == 1) {
                    // Zero saturation shows the update image in greyscale in grey mode.
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    updateImage.setColorFilter(new ColorMatrixColorFilter(cm));
                }
                // Button text is themeColor in the first state and white in the others. It pairs
                // with the backgrounds below, whose other states are filled with themeColor.
                okView.setTextColor(BitmapUtils
                        .createColorStateList(themeColor, getResources()
                                .getColor(R.color.white), getResources()
                                .getColor(R.color.white), getResources()
                                .getColor(R.color.white)));
                cancelView.setTextColor(BitmapUtils
                        .createColorStateList(themeColor, getResources()
                                .getColor(R.color.white), getResources()
                                .getColor(R.color.white), getResources()
                                .getColor(R.color.white)));
                leftDrawbale.setColor(themeColor);
                rightDrawbale.setColor(themeColor);
                cancelView.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this,
                        getResources().getDrawable(R.drawable.shape_left_bottom_nomal),
                        leftDrawbale, leftDrawbale, leftDrawbale));
                okView.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this,
                        getResources().getDrawable(R.drawable.shape_right_bottom_nomal),
                        rightDrawbale, rightDrawbale, rightDrawbale));

            }

            // Back does not close the dialog, because it is not cancellable. For a mandatory
            // update, back records an exit and ends the process. Returning false leaves the key to
            // the dialog's own handling.
            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        Logger2.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onKeyDown-update-" + forceUpdate);
                        if (forceUpdate == 1) {
                            StatisticsManager.getInstance().recordExit();
                            finish();
                            getBaseApplication().exitApp();
                            System.exit(0);
                        }
                    }
                    return false;
                }
            });
            return true;
        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super so references the keyboard manager still holds to this activity's views
        // are dropped.
        fixInputMethodManagerLeak(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home or up item finishes the screen. The item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Sends one analytics event whose id is columnName, with a single key-value attribute.
     */
    public void AnalysisColumnClickCount(String columnName, String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        Logger2.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + ",eventID=" + columnName + ",hashMap=" + map.toString());
        MobclickAgent.onEvent(mContext, columnName, map);
    }

    /**
     * 获取扫一扫链接返回json
     */
    public void ScanQrUrlData(String organizationId, String urlRequested, String newUuid, ResultCallback cb) {
        // Only builds the check URL from the three arguments and issues a GET to cb.
        // getScanQrJson2Str parses the response.
        RequestManager.getInstance().getRequest(ApiUrls.checkQRCodeUrl(organizationId, urlRequested, newUuid), cb);
    }

    /*
     * 用户行为积分
     * */
    public void commitJifenUserBehavior(int behaviorType) {
        // Returns early when the user is not logged in, or when ArticleReadHelper reports
        // behaviorType as already committed. Otherwise it reports behavior code "5" for the cached
        // account's uid.
        if (!(ReaderApplication.getInstace()).isLogins) {
            return;
        }
        if (ArticleReadHelper.isBehaviorCommitted(mContext, behaviorType)) {
            return;
        }
        Account user = getAccountInfo();
        if (user != null)
            ActionLogger.getInstance().commitBehavior("5", user.getUid() + "");
    }

    /**
     * 获取扫一扫链接返回值
     */
    public String getScanQrJson2Str(String response) {
        // Returns the "url" value only when the JSON has success true and a url field. Malformed
        // JSON, success false or a missing url all give an empty string, so callers test for
        // emptiness.
        String url = "";
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            if (jsonObject.has("success")) {
                boolean success = jsonObject.optBoolean("success");
                if (success && jsonObject.has("url")) {
                    url = (String) jsonObject.get("url");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

/**
     * get account info.
     *
     * @return Account ,may be null.
     */
    public Account getAccountInfo() {
        // Null when nothing is cached or the cached text is only whitespace. Otherwise the JSON is
        // parsed into an Account on each call.
        String json = mCache.getAsString("login");
        Logger2.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-baseActivity-get-");
        return json != null && !json.trim().equals("") ? Account.objectFromData(json) : null;
    }

    /**
     * Overwrites the login JSON that getAccountInfo reads.
     */
    public void updateAccountInfo(String json) {
        Logger2.debug(TAG, TAG + "-baseActivity-update-");
        mCache.put("login", json);
    }

    /**
     * 统计分析
     */
    public void commitDataShowAnalysis(String key, String value) {
        // Forwards a page-show statistic to StatisticsManager.
        StatisticsManager.getInstance().recordShow(key, value);
    }


    /**
     * 统计分析
     */
    public void commitDataBackAnalysis(String key, String value) {
        // Forwards a page-back statistic to StatisticsManager.
        StatisticsManager.getInstance().recordBack(key, value);
    }

    /**
     * 获取当前页面实例
     */
    public List<Activity> getAllActivitys() {
        // Uses reflection on android.app.ActivityThread: the static currentActivityThread, then
        // its mActivities map, then the activity field of each record. Any reflection failure is
        // printed, and the activities collected up to that point are returned, possibly none.
        List<Activity> list = new ArrayList<Activity>();
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Method m = activityThreadClass.getDeclaredMethod("currentActivityThread");
            m.setAccessible(true);
            //获取主线程对象
            Object activityThread = m.invoke(null);
            Field mActivityList = activityThreadClass.getDeclaredField("mActivities");
            mActivityList.setAccessible(true);
            Map<Object, Object> mActivities = (Map<Object, Object>) mActivityList.get(activityThread);

            for (Map.Entry<Object, Object> entry : mActivities.entrySet()) {

                Object value = entry.getValue();
                Class activityClientRecordClass = value.getClass();
                Field activityField = activityClientRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(value);
                list.add(activity);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;

    }

    /**
     * Shows a full-width dialog docked at the bottom. Its views are looked up from the inflated
     * layout after show. Only the scan option calls the listener; the cancel option and an outside
     * touch close it without calling.
     */
    public void showScanDialog(Context context, final ScanQrListener listener) {
        final Dialog dialog = new Dialog(context, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = getLayoutInflater().inflate(R.layout.view_dialog_layout, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        TypefaceTextView scanQrTextView = (TypefaceTextView) dialogView.findViewById(R.id.dialog_scan_qr);
        TypefaceTextView cannel_textview = (TypefaceTextView) dialogView.findViewById(R.id.dialog_cancel);

        scanQrTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        cannel_textview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });

    }

    /**
     * Older single-URI upload path. The callback is kept until onActivityResult answers it.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String acceptType) {
        uploadMessage = valueCallback;
        this.acceptType = acceptType;
        openChooserFile();
    }

    /**
     * Android 5+ path. Only the first accept type is kept. Returning true tells the web view the
     * app will answer valueCallback itself.
     */
    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        uploadMessageAboveL = valueCallback;
        this.acceptType = fileChooserParams.getAcceptTypes()[0];
        openChooserFile();
        return true;
    }

    /**
     * Needs storage and camera permission before launching. Request code 10000 must match the one
     * onActivityResult and handleFileChooserResultAboveL check. On denial it only logs.
     */
    public void openChooserFile() {
        checkPermissions(new PermissionCallback() {
            @Override
            public void onGranted() {
                Logger2.debug(BaseAppCompatActivity.TAG,BaseAppCompatActivity.TAG +"-superPermission-");
                Logger2.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-openChooserFile-acceptType:" + acceptType);
                Intent contentSelectionIntent = createContentPickerIntent();
                BaseActivity.this.startActivityForResult(Intent.createChooser(contentSelectionIntent, "文件选择"), 10000);
            }

            @Override
            public void onDenied() {
                Logger2.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onPermissionsDenied-");
            }
        }, getString(R.string.storage),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA});
    }

    /**
     * Plain video capture with no output path; the camera app's returned URI is used.
     */
    public final Intent createVideoCaptureIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    /**
     * Names the photo IMG_ plus a yyyyMMdd_HHmmss timestamp in DCIM/Camera and records it in
     * cameraFilePath. The parent folder is created when missing, or an existing file of the same
     * name is deleted, so a later exists() check means a new capture. The file URI is passed as
     * EXTRA_OUTPUT.
     */
    public final Intent createImageCaptureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String filename = "IMG_" + dateformat.format(new Date()) + ".jpg";
        cameraFilePath = StorageUtils.getRootPath(ReaderApplication.getInstace().getApplicationContext()) + "/DCIM/Camera/" + filename;
        System.out.println("mcamerafilepath:" + cameraFilePath);
        File file = new File(cameraFilePath);//图片存放路径
        if (!file.exists()) {
            File f = file.getParentFile();
            f.mkdirs();
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraFilePath)));
        return intent;
    }

    /**
     * Returns an ACTION_CHOOSER whose main EXTRA_INTENT picks any openable content, with camera
     * photo, video and sound recording offered as extra entries. Building it sets cameraFilePath
     * as a side effect through createImageCaptureIntent.
     */
    public final Intent createContentPickerIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");//多类型选择

        Intent[] extraIntents = new Intent[]{
                createImageCaptureIntent(),
                createVideoCaptureIntent(),
                createAudioRecordIntent()
        };

        Intent chooserIntent = createChooserIntent(extraIntents);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
        return chooserIntent;
    }

    /**
     * Plain sound recording; the recorder app's returned URI is used.
     */
    public final Intent createAudioRecordIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    /**
     * The given intents become the chooser's initial entries, under the title "文件选择".
     */
    public final Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "文件选择");
        return chooser;
    }

    /**
     * Builds the URIs to return. ClipData from a multi-select gives one URI per item, but a
     * non-null data string replaces that with a single URI. Example: two picked images with no
     * data string give two URIs. With nothing returned, a photo file that exists is sent instead,
     * else null, and both fields are then cleared.
     */
    @TargetApi(21)
    public final void handleFileChooserResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 10000 || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A single picked item reports its URI here, and it takes precedence over the clip
                // data built above.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        if (results != null)
            uploadMessageAboveL.onReceiveValue(results);
        else {
            //用户选择照相等情况
            if (!StringUtils2.isEmpty(cameraFilePath) && new File(cameraFilePath).exists()) {
                // The camera often returns no intent data when EXTRA_OUTPUT was given, so the file
                // written at cameraFilePath stands for the capture.
                results = new Uri[]{Uri.fromFile(new File(cameraFilePath))};
                uploadMessageAboveL.onReceiveValue(results);
            } else {
                uploadMessageAboveL.onReceiveValue(null);
            }

        }

        Logger2.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onActivityResultAboveL:" + Arrays.toString(results));
        Logger2.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onActivityResultAboveL-mCameraFilePath:" + cameraFilePath + "," + cameraFilePath.isEmpty() + "," + new File(cameraFilePath).exists());
        uploadMessageAboveL = null;
        cameraFilePath = null;
    }


    /**
     * 新版更新apk
     */
    public final void installApk(String apkPath) {
        // Below Android 7 a file URI is used. From 7 onward a FileProvider content URI is
        // required, and its authority must match the provider declared in the manifest, with read
        // permission granted to the installer. NEW_TASK is added because the intent starts from
        // the base context.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//安卓版本小于7.0
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        } else {
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.galvovex.changchunjiazhihui.fileprovider", new File(apkPath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getBaseContext().startActivity(intent);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setmOnPrivacyClickListener(PrivacyChoiceListener listener) {
        privacyClickListener = listener;
    }

    /**
     * 退出应用提示
     */
    public void showCloseAppDialog() {


        // The dialog is built once and shown again on later calls. Its contents, link handling and
        // listeners are set again on every call.
        if (closeAppDialog == null) {

            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.close_app_custom_view, false);
            builder.cancelable(false);

            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            closeAppDialog = builder.show();

        } else {
            closeAppDialog.show();
        }


        if (closeAppDialog.getWindow() != null) {
            closeAppDialog.getWindow().setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.md_transparent));
        }

        View contentView = closeAppDialog.getCustomView();
        if (contentView != null) {
            int titleColor;

            if (themeData.themeGray == 1) {
                titleColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                titleColor = Color.parseColor(themeData.themeColor);
            } else {
                titleColor = getResources().getColor(R.color.theme_color);
            }
            TypefaceTextView titleTextview = (TypefaceTextView) ButterKnife.findById(contentView, R.id.tv_title);
            TypefaceTextView contentTextview = (TypefaceTextView) ButterKnife.findById(contentView, R.id.tv_content);
            TypefaceTextView okTextview = (TypefaceTextView) ButterKnife.findById(contentView, R.id.tv_ok);


            // Title and HTML body come from the application's close-app text. URL links are made
            // to open in-app and underlines are removed. The OK button finishes, asks the
            // application to exit and ends the process.
            titleTextview.setText(readApp.closeAppTitle);
            contentTextview.setText(replaceUrlSpans(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(readApp.closeAppContent, Html.FROM_HTML_MODE_COMPACT)
                    : Html.fromHtml(readApp.closeAppContent)));
            contentTextview.setMovementMethod(LinkMovementMethod.getInstance());
            removeUnderline(contentTextview);
            okTextview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    getBaseApplication().exitApp();
                    System.exit(0);
                }
            });
        }
        // Consumes a first back press so this prompt cannot be dismissed with the back key.
        closeAppDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    //doNothig
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Copies the text into a builder so new spans can be added. Each URLSpan gets a ClickableSpan
     * over the same range that opens the link in-app; the URLSpans themselves stay in place.
     */
    public final CharSequence replaceUrlSpans(Spanned text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        URLSpan[] urlSpans = ssb.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            makeSpanClickable(ssb, urlSpan);
        }
        return ssb;
    }

    /**
     * Shows the privacy dialog in three cases, checked in order: first launch, which also sets the
     * first-in marker; an earlier dialog that was never answered; or a higher privacy version. The
     * stored version is overwritten on every call, so a version bump prompts only once. Example:
     * stored "3" and current "4" prompt, and the next run with "4" stored does not.
     */
    public void checkPrivacy() {

        //内存需缓存
        String first_in = mCache.getAsString("cache_private_first_in");
        String noOrYes = mCache.getAsString("cache_private_where_or_not_approve");

        String umeneVersion = SharedPreferencesUtils.getString(mContext, "privacy_version_code");

        boolean isNeedPrivateRePop = false;
        // With no stored version the re-prompt stays false. Both values must be integer strings
        // for Integer.valueOf.
        if (!StringUtils2.isEmpty(umeneVersion) && Integer.valueOf(readApp.privateUpdateVersion) > Integer.valueOf(umeneVersion)) {
            isNeedPrivateRePop = true;
        }

        SharedPreferencesUtils.putString(mContext, "privacy_version_code", readApp.privateUpdateVersion);

        // The first-in marker is written before the dialog shows, so a first launch that is left
        // unanswered is caught by the no-click branch next time.
        if (StringUtils2.isEmpty(first_in)) {
            Logger2.info("privacy", "首次安装，提示隐私条款");
            mCache.put("cache_private_first_in", "true");
            //首次启动提示
            showPrivacyDialog();
        } else if (StringUtils2.isEmpty(mCache.getAsString("cache_private_where_click"))) {
            Logger2.info("privacy", "首次弹框，他没有点击，继续提示");
            showPrivacyDialog();
        } else if (isNeedPrivateRePop) {
            Logger2.info("privacy", "隐私提示 版本有更新，再次提示");
            showPrivacyDialog();
        }
    }

    /**
     * 隐私提示
     */
    public void showPrivacyDialog() {

        // Nothing is shown when both the privacy text and title are empty. With only the text
        // empty, the title falls back to privacy_title_nor.
        if (StringUtils2.isEmpty(readApp.privateText) && StringUtils2.isEmpty(readApp.privateTitle)) {
            return;
        }


        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.check_privacy_custom_view, false);
        builder.cancelable(false);

        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        final MaterialDialog privacyDialog = builder.show();


        if (privacyDialog.getWindow() != null) {
            privacyDialog.getWindow().setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.md_transparent));
        }

        View contentView = privacyDialog.getCustomView();
        if (contentView != null) {

            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }


            TypefaceTextView titleTextview = (TypefaceTextView) ButterKnife.findById(contentView, R.id.tv_privacy_title);
            TypefaceTextView contentTextview = (TypefaceTextView) ButterKnife.findById(contentView, R.id.tv_privacy_content);
            TypefaceTextView cancelTextview = (TypefaceTextView) ButterKnife.findById(contentView, R.id.tv_privacy_cancel);

            // Both buttons use the resolved themeColor. Either tap writes the approve flag and the
            // click marker that checkPrivacy reads, dismisses the dialog, then notifies
            // privacyClickListener.
            cancelTextview.setTextColor(themeColor);
            TypefaceTextView okTextview = (TypefaceTextView) ButterKnife.findById(contentView, R.id.tv_privacy_ok);

            okTextview.setTextColor(themeColor);

            titleTextview.setText(!StringUtils2.isEmpty(readApp.privateTitle) ? readApp.privateTitle :
                    getResources().getString(R.string.privacy_title_nor));
            contentTextview.setText(replaceUrlSpans(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(readApp.privateText, Html.FROM_HTML_MODE_COMPACT)
                    : Html.fromHtml(readApp.privateText)));
            contentTextview.setMovementMethod(LinkMovementMethod.getInstance());
            removeUnderline(contentTextview);
            cancelTextview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCache.put("cache_private_where_or_not_approve", "false");

                    mCache.put("cache_private_where_click", "true");
                    if (privacyDialog != null) {
                        privacyDialog.dismiss();
                    }
                    if (privacyClickListener != null) {
                        privacyClickListener.onPrivacyChoice(false);
                    }
                }
            });

            okTextview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCache.put("cache_private_where_or_not_approve", "true");

                    mCache.put("cache_private_where_click", "true");
                    if (privacyDialog != null) {
                        privacyDialog.dismiss();
                    }
                    if (BaseActivity.this.privacyClickListener != null) {
                        BaseActivity.this.privacyClickListener.onPrivacyChoice(true);
                    }
                }
            });
        }
        // The dialog is not cancellable, and the first back press is consumed, so only a button
        // closes it.
        privacyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    Logger2.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onKeyDown-update-" + forceUpdate);
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * The ClickableSpan keeps the URLSpan's start, end and flags. A tap opens LinkWebViewActivity
     * with that URL, the user_rule title and sharing hidden.
     */
    public final void makeSpanClickable(SpannableStringBuilder strBuilder, final URLSpan urlSpan) {
        int start = strBuilder.getSpanStart(urlSpan);
        int end = strBuilder.getSpanEnd(urlSpan);
        int flags = strBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                final String url = urlSpan.getURL();
                Logger2.info("privacy", "url ：" + url);
                Intent intent = new Intent(BaseActivity.this, LinkWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", getResources().getString(R.string.user_rule));
                bundle.putBoolean("isShowShare", false);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        };
        strBuilder.setSpan(clickableSpan, start, end, flags);
    }

    /**
     * Spans the whole text with NoUnderlineSpan only when it is already Spannable. Callers run it
     * after setMovementMethod(LinkMovementMethod), which makes the TextView store its text as
     * Spannable.
     */
    public final void removeUnderline(TextView textView) {
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            Spannable s = (Spannable) textView.getText();
            s.setSpan(new NoUnderlineSpan(), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Created lazily with the application context, so the WebView does not hold this activity. The
     * check is repeated inside the lock on WebView.class, so concurrent first calls create only
     * one per activity instance.
     */
    public WebView getWebViewInstance() {
        if (mWebView == null) {
            synchronized (WebView.class) {
                if (mWebView == null)
                    mWebView = new WebView(ReaderApplication.getInstace().getApplicationContext());
            }
        }

        return mWebView;
    }

    /**
     * Reads the platform dimen status_bar_height in pixels. Returns 0 when the resource id is not
     * found.
     */
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 从推送打开时，首页不存在则先启动首页
     */
    public void fromGetuiFinish() {
        // If the application reports no home screen running, HomeActivity starts before this
        // screen finishes, so the user is not left without a back stack.
        if (!readApp.isExistsHome) {
            Intent intent = new Intent();
            intent.setClass(this, HomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * True only when all four LoginStateChecker checks pass: an account exists, the login is
     * valid, the login is cached and the session is active.
     */
    public boolean isLoginStateValid() {
        boolean accountReady = LoginStateChecker.hasLoginAccount() && LoginStateChecker.isLoginValid();
        boolean sessionReady = LoginStateChecker.isLoginCached(mContext).booleanValue()
                && LoginStateChecker.isSessionActive().booleanValue();
        return accountReady && sessionReady;
    }

}
