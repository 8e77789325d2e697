/*
 * Shows the privacy terms screen, with no back button and two buttons wired up in initViews;
 * handleExtras and initData do nothing. Agreeing stores "yes" under "check_user_privacy" in
 * mCache, then starts SplashActivity and closes this screen. Declining only closes it.
 */
package com.galvovex.changchunjiazhihui.welcome.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.base.BaseActivity;

/**
 * The privacy terms the splash shows first when the app asks for them: agreeing is remembered
 * under "check_user_privacy" and starts the splash again; declining leaves the app.
 */
public class PrivacyActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void handleExtras(Bundle bundle) {
    }

    @Override
    public void initViews() {
        findViewById(R.id.btn_privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is stored before the splash starts, so the new splash already sees
                // it.
                mCache.put("check_user_privacy", "yes");
                startActivity(new Intent(PrivacyActivity.this, SplashActivity.class));
                // Finishing after the start takes this screen off the back stack, so going back
                // from the splash does not return here.
                finish();
            }
        });
        findViewById(R.id.btn_privacy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is stored, so the terms stay unagreed.
                finish();
            }
        });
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
        return getString(R.string.privacy_title_nor);
    }
}
