/*
 * Binds the web fragment's container frame and progress bar from its inflated view. unbind sets
 * both to null, which is why the fragment's progress callback checks the bar for null.
 */
package com.galvovex.changchunjiazhihui.home.ui.newsFragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsWebViewFragment$$ViewBinder<T extends NewsWebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups, so binding fails if either id is missing from the layout.
    view = finder.findRequiredView(source, R.id.fl_news_webview, "field 'flNewsWebview'");
    target.flNewsWebview = finder.castView(view, R.id.fl_news_webview, "field 'flNewsWebview'");
    view = finder.findRequiredView(source, 2131297612, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, 2131297612, "field 'proNewslist'");
  }

  @Override public void unbind(T target) {
    target.flNewsWebview = null;
    target.proNewslist = null;
  }
}
