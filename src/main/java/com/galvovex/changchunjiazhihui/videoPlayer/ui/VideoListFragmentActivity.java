package com.galvovex.changchunjiazhihui.videoPlayer.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.base.BaseActivity;

import app.news.columnlist.NewsColumnListFragment;

/**
 * A video column's list on a screen of its own: the column list fragment with the extras it was
 * opened with (the column among them). While a video plays full screen the list hides the title
 * bar and marks the screen full.
 */
public class VideoListFragmentActivity extends BaseActivity {

    public Bundle extras;
    public String columnName;
    public boolean isFullScreen = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_list_fragment;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        extras = bundle;
        columnName = bundle.getString("columnName");
    }

    @Override
    public void initViews() {
        NewsColumnListFragment fragment = new NewsColumnListFragment();
        fragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_video_list_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void initData() {
    }

    public void setTabViewVisible(boolean visible) {
        findViewById(R.id.video_list_title_lay).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void changeFullFlag(boolean isFull) {
        isFullScreen = isFull;
        if (isFull) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public String getTitleText() {
        return columnName;
    }
}
