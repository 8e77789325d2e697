/*
 * Base activity that runs a fixed startup sequence for every subclass. The sequence is: optional
 * navigation-bar hiding and enter animation, reading intent extras, binding the layout with
 * ButterKnife, registering in ActivityStack, enabling left-edge swipe-back, then initViews and
 * initData. Subclasses supply the layout id, the extras handler and the two init hooks. They can
 * switch the animations and bar hiding on or off through the should* methods.
 */
package com.galvovex.changchunjiazhihui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.swipeBack.SwipeBackActivity;
import com.galvovex.changchunjiazhihui.swipeBack.SwipeBackLayout;

import app.base.ActivityStack;

public abstract class BaseAppCompatActivity extends SwipeBackActivity {

    public ReaderApplication readApp = null;
    public Context context = null;
    public Context mContext = null;

    public abstract int getLayoutResId();

    public abstract void initViews();

    public abstract void initData();

    public boolean shouldAnimateEnter() {
        return true;
    }

    public boolean shouldAnimateExit() {
        return true;
    }

    public boolean shouldHideNavigationBar() {
        return false;
    }

    public void hideNavigationBar() {
        // The flag value depends only on whether the device runs KITKAT or later, and the result
        // replaces all system UI visibility flags on the decor view.
        int uiFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 0x00001706 : 0x00000707;
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
    }

    public SwipeBackLayout swipeBackLayout;

    public enum TransitionMode {
        LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE
    }

    @Override
    public void setContentView(int layoutResID) {
        // Binding comes after super.setContentView so the views exist when ButterKnife looks them
        // up; any subclass that calls setContentView gets its fields bound.
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    /**
     * 设置 获得数据 参数
     *
     * @param bundle
     */
    public abstract void handleExtras(Bundle bundle);

    public static String TAG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (shouldHideNavigationBar()) {
            hideNavigationBar();
        }
        if (shouldAnimateEnter()) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle=intent.getExtras();
        // A missing extras bundle becomes an empty one, so handleExtras never receives null; it
        // runs before setContentView, so bound views are not yet available inside it.
        if (null==bundle){
            bundle=new Bundle();
        }
        handleExtras(bundle);
        context = mContext = this;
        if (readApp == null)
            readApp = (ReaderApplication) getApplication();
        // TAG is static, so all subclasses share one value: the simple class name of whichever
        // activity ran onCreate last.
        TAG = this.getClass().getSimpleName();
        // A layout id of 0 stops startup with an exception before the activity is pushed onto
        // ActivityStack.
        if (0 == this.getLayoutResId()) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        setContentView(this.getLayoutResId());
        ActivityStack.getInstance().push(BaseAppCompatActivity.this);
        swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // initViews always runs before initData, and both run after layout binding and swipe-back
        // setup.
        initViews();
        initData();
    }

    @Override
    public void finish() {
        super.finish();
        // The activity leaves ActivityStack through finish() or onDestroy().
        ActivityStack.getInstance().remove(this);
        // Called right after super.finish so this animation pair replaces the default exit
        // transition.
        if (shouldAnimateExit()) {
            overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
        }
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    /**
     * Returns the application cached in onCreate, or looks it up directly if called before
     * onCreate has set it.
     */
    public ReaderApplication getBaseApplication() {
        if (this.readApp != null) {
            return this.readApp;
        } else {
            return (ReaderApplication) this.getApplication();
        }
    }

}
