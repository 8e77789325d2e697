/*
 * Screen that reads an attribute id and a parent column name from its launch extras, shows that
 * name as its title, and hosts a HomePoliticalFragment that is given the same two values. The
 * fragment receives whatever attId and parentColumnName hold when initViews runs, so handleExtras
 * must have filled them first.
 */
package com.galvovex.changchunjiazhihui.home.ui.political;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.fragment.app.FragmentTransaction;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.base.BaseActivity;

import app.common.StringUtils2;

public class HomePoliticalActivity extends BaseActivity {
    public int attId;
    public String parentColumnName;
    @Bind(R.id.img_left_navagation_back)
    public ImageView imgLeftNavagationBack;

    @Override
    public void handleExtras(Bundle extras) {
        // Fields are filled from the launching intent's extras.
        if (extras != null) {
            // Bundle.getInt yields 0 when the key is absent.
            attId = extras.getInt("thisAttID");
            parentColumnName = extras.getString("theParentColumnName");
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // After a recreation the fragment manager restores the earlier fragment into the
        // container; returning here avoids adding a second copy on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_political_container) != null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new HomePoliticalFragment();
        Bundle arguments = new Bundle();
        // Keys match those read in handleExtras, so the fragment gets the same two values.
        arguments.putInt("thisAttID", attId);
        arguments.putString("theParentColumnName", parentColumnName);
        fragment.setArguments(arguments);
        // Uses add, not replace; only reached when the container holds no fragment yet.
        ft.add(R.id.fl_political_container, fragment);
        ft.commit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home_political;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public String getTitleText() {
        // A name that StringUtils2 treats as empty gives an empty title rather than passing that
        // value through.
        return StringUtils2.isEmpty(parentColumnName) ? "" : parentColumnName;
    }

    @OnClick({R.id.img_left_navagation_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                // The back arrow acts exactly like the system back key.
                onBackPressed();
                break;
        }
    }
}
