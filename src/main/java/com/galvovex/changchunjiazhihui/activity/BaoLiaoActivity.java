/*
 * Container activity built on BaseActivity's hooks: handleExtras reads the launch bundle,
 * initViews colours the status bar and back icon from the application's theme settings, and then
 * places one HomeBaoliaoFragment in fl_baoliao_container. The fragment receives isHomeLeft as its
 * argument, so it only sees the flag if handleExtras has already set it. Back presses, from the
 * system or from the toolbar image, all go through onBackPressed, which asks the fragment whether
 * it has content or an upload running before it lets the screen close.
 */
package com.galvovex.changchunjiazhihui.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeBaoliaoFragment;

import app.common.BitmapUtils;
import lib.util.ToastUtils;

//容器Activity，展示爆料fragment
public class BaoLiaoActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.imgbtn_left_navagation_back)
    public ImageView imgLeftNavagationBack; //返回图标
    /**
     * Assigned only in the Lollipop-and-later branch of initViews, so on older systems it stays 0
     * when iconColor is derived from it.
     */
    public int screenThemeColor = 0;

    public int iconColor;
    /**
     * initViews replaces this with the application object cast to ThemeData, but only on Lollipop
     * and later; on older systems the grey check reads this fresh instance.
     */
    public ThemeData themeData2 = new ThemeData();

    //是否从首页左侧进入
    public boolean isHomeLeft = false;

    /**
     * Null until initViews runs; onBackPressed treats null as nothing to keep and finishes.
     */
    public HomeBaoliaoFragment homeFragment;

    public String title = ""; //标题

    @Override
    public int getLayoutResId() {
        return R.layout.baoliao_activity;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void handleExtras(final Bundle bundle) {
        // With no bundle, title stays empty and isHomeLeft stays false; the resource default title
        // is applied only when a bundle exists.
        if (bundle != null) {
            isHomeLeft = bundle.getBoolean("isHomeLeft");
            title = getResources().getString(R.string.baoliao_activity_title);
            // An explicit "title" extra replaces the resource default, even when the value stored
            // under it is null.
            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setSwipeBackEnable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            themeData2 = (ThemeData) getApplication();
            // themeGray 1 selects grey mode and 0 parses the themeColor string (for example
            // "#FF0000" gives opaque red); any other value falls back to the theme_color resource.
            if (themeData2.themeGray == 1) {
                screenThemeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData2.themeGray == 0) {
                screenThemeColor = Color.parseColor(themeData2.themeColor);
            } else {
                screenThemeColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBarColor();
        }
        //从主题色中获取图片图标的颜色
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            iconColor = screenThemeColor;
        } else {
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        // Grey mode overrides both choices above with white.
        if (themeData2.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }
        Drawable drawableLeftBack = getResources().getDrawable(R.drawable.new_title_imagebtn_back);
        // The back arrow is tinted with a single-colour state list, so it keeps the same colour in
        // every state, pressed included.
        Drawable drawableBack = BitmapUtils.tintDrawableWithStateList(drawableLeftBack, ColorStateList.valueOf(iconColor));
        imgLeftNavagationBack.setImageDrawable(drawableBack);

        // After recreation the fragment manager has already re-added the fragment, so it is reused
        // here; adding another one would stack a second fragment in the container.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_baoliao_container);
        if (restored instanceof HomeBaoliaoFragment) {
            homeFragment = (HomeBaoliaoFragment) restored;
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        homeFragment = new HomeBaoliaoFragment();

        Bundle data = new Bundle();
        data.putBoolean("isHomeLeft", isHomeLeft);
        homeFragment.setArguments(data);

        ft.add(R.id.fl_baoliao_container, homeFragment);
        ft.commit();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @OnClick({R.id.imgbtn_left_navagation_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left_navagation_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // A missing fragment or an empty form finishes at once. During an upload a toast warns and
        // the screen stays open. Otherwise cancelAction, which is not defined in this class,
        // decides what happens.
        if (homeFragment == null || homeFragment.hasNoContent()) {
            finish();
        } else {
            if (homeFragment.isSubmitting()) {
                ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.baoliao_upload_alert));
            } else {
                cancelAction();
            }
        }
    }

}
