/*
 * Extends the shop browser so that every scroll change, once the base class has handled it, is
 * passed with its new and old offsets to the one ScrollWebViewNative.ScrollListener set through
 * setScrollViewListener.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * The shop's browser that, like ScrollWebViewNative, reports every scroll offset change to one
 * optional listener.
 */
public class CustomYouzanBrowser extends YouzanBrowser {
    public ScrollWebViewNative.ScrollListener scrollListener = null;

    public CustomYouzanBrowser(Context context) {
        super(context);
    }

    public CustomYouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, the override adds nothing to the base behaviour.
        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(ScrollWebViewNative.ScrollListener scrollViewListener) {
        // A new listener replaces the old one, and null turns reporting off.
        this.scrollListener = scrollViewListener;
    }
}
