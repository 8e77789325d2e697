package com.galvovex.changchunjiazhihui.digital.epaper.ui;

import android.os.Bundle;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.base.BaseActivity;

import app.epaper.layout.EpaperFragment;

/**
 * The newspaper reader on a screen of its own, opened from a menu entry or a service column: the
 * paper's fragment, with the extras it was opened with as its arguments (its bar shows a back
 * arrow when isHomeLeft is set).
 */
public class EpapaerActivity extends BaseActivity {

    public Bundle extras;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_epapaer;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        extras = bundle;
    }

    @Override
    public void initViews() {
        EpaperFragment fragment = new EpaperFragment();
        fragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().add(R.id.epaper_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "";
    }
}
