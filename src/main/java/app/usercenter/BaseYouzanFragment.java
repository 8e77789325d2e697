/*
 * Base for fragments that host a YouzanBrowser: a subclass names the layout and the browser's view
 * id, and this class inflates the layout, finds the browser, and forwards pause and resume to it.
 * getBrowser hands out the browser only between onCreateView and onDestroyView; the instance
 * itself lives until onDestroy.
 */
package app.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youzan.androidsdkx5.YouzanBrowser;

import app.ui.base.BaseFragment;

/**
 * PackageName : app.usercenter
 */
public abstract class BaseYouzanFragment extends BaseFragment {
    public YouzanBrowser browser;
    public boolean attached;

    public abstract int getLayoutId2();

    public abstract int getWebViewId();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // A browser left over from an earlier view is destroyed before the new one is looked up,
        // so only one instance stays live.
        if (browser != null) {
            browser.destroy();
        }

        View view = inflater.inflate(getLayoutId2(), container, false);
        browser = view.findViewById(getWebViewId());
        attached = true;
        return view;
    }

    @Override
    public void onDestroy() {
        if (browser != null) {
            browser.destroy();
            browser = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        attached = false;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        browser.onPause();
    }

    @Override
    public void onResume() {
        browser.onResume();
        super.onResume();
    }

    public YouzanBrowser getBrowser() {
        return attached ? browser : null;
    }
}
