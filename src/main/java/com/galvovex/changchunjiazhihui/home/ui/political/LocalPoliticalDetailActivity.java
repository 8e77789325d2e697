/*
 * Hosts a HomePoliticalFragment for one sub-column chosen in LocalPoliticalActivity. handleExtras
 * reads the column id and name from the intent. initViews tints the status bar and adds the
 * fragment to the FrameLayout container, passing the id under "thisAttID". initData sets the title
 * to the column name, since getTitleText returns null.
 */
package com.galvovex.changchunjiazhihui.home.ui.political;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;

import androidx.fragment.app.FragmentTransaction;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;

import app.common.StringUtils2;

public class LocalPoliticalDetailActivity extends BaseActivity {
    public int columnId;
    public String columnName;
    //主题相关
    public ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;

    @Bind(R.id.fl_local_political_detail_contaner)
    public FrameLayout flLocalPoliticalDetailContaner;

    @Override
    public void handleExtras(Bundle intentBundle) {
        // Missing extras give columnId 0 and columnName null, so the fragment then receives 0 and
        // the title is null.
        columnId = intentBundle.getInt("localColumnId");
        columnName = intentBundle.getString("localColumnName");
    }

    @Override
    public void initViews() {
        //--5.0以上沉浸式状态栏-------------------------------------------------------------------
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //--修改颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Same theme fallback as LocalPoliticalActivity: a custom mode with no color string
            // becomes mode 2 in the shared ThemeData.
            if (appTheme.themeGray == 0 && StringUtils2.isEmpty(appTheme.themeColor)) {
                appTheme.themeGray = 2;
            }
            int statusColor;
            if (appTheme.themeGray == 1) {
                statusColor = getResources().getColor(R.color.one_key_grey);
            } else if (appTheme.themeGray == 0) {
                statusColor = Color.parseColor(appTheme.themeColor);
            } else {
                statusColor = getResources().getColor(R.color.theme_color);
            }
        }
        // Runs on every API level here, outside the version check.
        updateStatusBarColor();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        HomePoliticalFragment homePoliticalFragment = new HomePoliticalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", columnId);
        homePoliticalFragment.setArguments(bundle);
        // add is used rather than replace, so each initViews call puts another fragment into the
        // container. commitAllowingStateLoss commits even after the activity state is saved,
        // though that change may then be lost on restore.
        fragmentTransaction.add(R.id.fl_local_political_detail_contaner, homePoliticalFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void initData() {
        setTitle(columnName);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_local_political_detail;
    }

    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }
}
