/*
 * Hosts one news column list. handleExtras reads the column and two style numbers from the launch
 * extras, falling back to integer resources for the styles. initViews then picks a status-bar
 * color from the shared app theme and adds a NewsColumnListFragment carrying the same three
 * values. The isFullScreen flag, changed through changeFullFlag, works with orientation changes
 * for video full screen: landscape hides the system bars, portrait restores them with the saved
 * statusBarColor, and Back while in full screen returns to portrait instead of leaving.
 */
package com.galvovex.changchunjiazhihui.home.ui.newsFragments;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.fragment.app.FragmentTransaction;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.bean.Column;

import app.common.StatusBarUtils;
import app.common.StringUtils2;
import app.news.columnlist.NewsColumnListFragment;

public class NewsColumnListActivity extends BaseActivity {

    @Bind(R.id.img_left_navagation_back)
    public ImageView imgLeftNavagationBack;
    @Bind(R.id.toorbar_back_lay)
    public RelativeLayout toorbar_back_lay;

    /**
     * initViews forwards whatever value handleExtras left in these two fields, so the extras must
     * be handled first for their styles to reach the fragment.
     */
    public int headStyle = 0;      //樣式
    public int listStyle = 0;      //樣式

    public Column column;
    /**
     * The application object cast to ThemeData, so its theme fields are shared app-wide and the
     * write in initViews is seen by every other reader.
     */
    public ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;
    public int statusBarColor;

    /**
     * Read by onKeyDown to decide whether Back leaves full screen or leaves the activity.
     */
    public boolean isFullScreen = false;   //视频全屏

    @Override
    public int getLayoutResId() {
        return R.layout.news_column_list_activity;
    }

    @Override
    public void initData() {
    }


    @Override
    public void handleExtras(Bundle arguments) {
        // column has no fallback; getTitleText reads it later and initViews forwards it to the
        // fragment.
        column = (Column) arguments.getSerializable("column");

        // Only an explicit extra overrides the resource default, e.g. topStyle=3 in the extras
        // wins over news_head_style.
        if (arguments.containsKey("topStyle")) {
            headStyle = arguments.getInt("topStyle");
        } else {
            headStyle = this.getResources().getInteger(R.integer.news_head_style);
        }
        if (arguments.containsKey("listStyle")) {
            listStyle = arguments.getInt("listStyle");
        } else {
            listStyle = this.getResources().getInteger(R.integer.news_list_style);
        }

    }

    public void changeFullFlag(boolean isFull) {
        isFullScreen = isFull;
    }

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // This changes the shared theme: gray 0 with a blank themeColor becomes 2, so this
            // check and later ones fall through to the default theme_color.
            if (appTheme.themeGray == 0 && StringUtils2.isBlank(appTheme.themeColor)) {
                appTheme.themeGray = 2;
            }
            // Example: gray 1 gives one_key_grey, gray 0 with themeColor "#FF0000" gives that
            // parsed color, and any other gray gives theme_color.
            if (appTheme.themeGray == 1) { // 灰度模式
                statusBarColor = getResources().getColor(R.color.one_key_grey);
            } else if (appTheme.themeGray != 0 || StringUtils2.isBlank(appTheme.themeColor)) {
                statusBarColor = getResources().getColor(R.color.theme_color);
            } else {
                statusBarColor = Color.parseColor(appTheme.themeColor);
            }
            // Below Lollipop this block is skipped and statusBarColor stays 0, the value
            // onConfigurationChanged reapplies in portrait.
            updateStatusBarColor();
        }

        // The styles are forwarded already resolved, so the fragment gets the resource defaults
        // even when the extras left them out.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment newsColumnListFragment = new NewsColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("topStyle", headStyle);
        bundle.putInt("listStyle", listStyle);
        bundle.putSerializable("column", column);
        newsColumnListFragment.setArguments(bundle);
        transaction.add(R.id.fl_newColumnList_container, newsColumnListFragment);
        // commitAllowingStateLoss keeps the add from throwing after state is saved, and the commit
        // is skipped once the activity is finishing or destroyed.
        if (!isDestroyed() && !isFinishing() && transaction != null) {
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 视频全屏下隐藏一些控件-
     */
    public void hideShowFullScreenViews(boolean isShow) {
        // true shows the toolbar container; false makes it GONE rather than INVISIBLE, so the
        // content can use the toolbar's space.
        if (isShow) {
            toorbar_back_lay.setVisibility(View.VISIBLE);
        } else {
            toorbar_back_lay.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitleText() {
        // A blank column name gives an empty title instead of the raw value.
        return StringUtils2.isBlank(column.getColumnName()) ? "" : column.getColumnName();
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @OnClick({R.id.img_left_navagation_back})
    public void onClick(View view) {
        // Only the back image is handled; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                this.onBackPressed();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape enters immersive full screen. Any other orientation brings the bars back and
        // reapplies the statusBarColor chosen in initViews.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 动态隐藏状态栏
            StatusBarUtils.hideSystemBars(getWindow().getDecorView());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏 两个都设置才有效
        } else {
            StatusBarUtils.showSystemBars(getWindow().getDecorView());
            StatusBarUtils.setStatusBarColor(this, statusBarColor, 0);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//取消全屏
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in both branches. In full screen it drops to portrait and clears the
        // flag, so the next Back leaves. Otherwise it does normal back navigation, and other keys
        // get the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isFullScreen = false;
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
