/*
 * The same scroll-reporting WebView as ScrollWebView, but it offers only the constructors that
 * take an AttributeSet, so it is built from layout XML or with explicit attributes.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class ScrollWebViewNative extends WebView {
	public ScrollListener scrollListener = null;

	public ScrollWebViewNative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrolled(this, l, t, oldl, oldt);
		}
	}

	public void setScrollViewListener(ScrollListener scrollViewListener) {
		this.scrollListener = scrollViewListener;
	}

	public ScrollWebViewNative(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * This interface is declared separately from ScrollWebView.ScrollListener, so the two listener
	 * types can't be swapped even though their methods match.
	 */
	static public interface ScrollListener {
		void onScrolled(WebView scrollView, int l, int t, int oldl, int oldt);
	}

}
