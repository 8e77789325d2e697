/*
 * Shows the news items of one column. The column arrives as a serialized extra, and its name
 * becomes the title. A NewsColumnListFragment is given the same column and placed into the content
 * frame. On Lollipop and later it also sets status-bar window flags and picks a color from the
 * shared ThemeData before updating the status bar color.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.bean.Column;

import app.common.StringUtils2;
import app.news.columnlist.NewsColumnListFragment;

public class NewsListActivity extends BaseActivity {
    public Column column;
    @Bind(R.id.layout_newslist_content)
    public FrameLayout layout_newslist_content;
    /**
     * The application context cast to ThemeData, so theme fields read and written here are shared
     * with any other code that uses that object.
     */
    public ThemeData appTheme = (ThemeData)
            ReaderApplication.applicationContext;
    /**
     * Stays empty when no column extra arrives, which leaves the title blank.
     */
    public String columnName = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_newslist;
    }

    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void handleExtras(Bundle bundle) {
        if (bundle != null) {
            column = (Column) bundle.getSerializable("column");
            if (column != null) {
                columnName = column.getColumnName();//获取栏目名称
            }
        }
    }

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Adding and then clearing the translucent flag leaves it off; the next flag lets the
            // window paint the status bar background itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Gray mode 0 with no color string is switched to mode 2 on the shared object. Because
            // of this, parseColor below is only reached with a non-empty themeColor, and later
            // readers take the default-theme branch.
            if (appTheme.themeGray == 0
                    && StringUtils2.isEmpty(appTheme.themeColor)) {
                appTheme.themeGray = 2;
            }

            int defaultTitleColor = 0;
            if (appTheme.themeGray == 1) {
                defaultTitleColor = getResources().getColor(R.color.one_key_grey);
            } else {
                if (appTheme.themeGray == 0) {
                    defaultTitleColor = Color.parseColor(appTheme.themeColor);
                } else {
                    defaultTitleColor = getResources().getColor(R.color.theme_color);
                }
            }
        }

        updateStatusBarColor();
    }

    @Override
    public String getTitleText() {
        return columnName;
    }

    @Override
    public void initData() {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new NewsColumnListFragment();
        Bundle bundle = new Bundle();
        // Uses the same key that handleExtras read; column is null here when no column extra was
        // found, and the fragment receives that null.
        bundle.putSerializable("column", column);//添加序列化
        fragment.setArguments(bundle);
        trans.add(R.id.layout_newslist_content, fragment);
        trans.commit();
    }

}
