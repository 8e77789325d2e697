/*
 * Binds the activity's frame layout and loading indicator to its public fields by resource id, and
 * clears both fields again on unbind.
 */
package com.galvovex.changchunjiazhihui.ar;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ScanHelpActivity$$ViewBinder<T extends ScanHelpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required in the given source and cast to its field's type; the
   * quoted text names the field for error reporting.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_scan_help, "field 'flScanHelp'");
    target.flScanHelp = (FrameLayout) finder.castView(view, R.id.fl_scan_help, "field 'flScanHelp'");
    view = finder.findRequiredView(source, R.id.avLoadingIndicatorView, "field 'avLoadingIndicatorView'");
    target.avLoadingIndicatorView = (AVLoadingIndicatorView) finder.castView(view, R.id.avLoadingIndicatorView, "field 'avLoadingIndicatorView'");
  }

  @Override public void unbind(T target) {
    target.flScanHelp = null;
    target.avLoadingIndicatorView = null;
  }
}
