/*
 * Binds the scan screen's layout views into ScanActivity's public fields and clears them again.
 * bind looks up each view id through the Finder, casts it to the field's declared type, and gives
 * the four clickable controls (help, gallery, AR button, QR button) a debouncing listener. Each
 * listener forwards to the activity's single onClick, which tells the controls apart by view id.
 * unbind nulls the same thirteen fields, so the activity must not use them after unbinding.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class ScanActivity$$ViewBinder<T extends ScanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the Finder searches. findRequiredView fails instead of returning null when
   * an id is absent from the layout, and the description string names the field in that failure
   * message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
    // Assigned without castView because the field is typed as a plain View.
    target.viewToolbarBottomLine = (View) view;
    view = (View) finder.findRequiredView(source, R.id.img_left_back, "field 'imgLeftNavagationBack'");
    target.imgLeftNavagationBack = (ImageView) finder.castView(view, R.id.img_left_back, "field 'imgLeftNavagationBack'");
    view = (View) finder.findRequiredView(source, R.id.scan_qrcode, "field 'scanQrCode'");
    target.scanQrCode = (FrameLayout) finder.castView(view, R.id.scan_qrcode, "field 'scanQrCode'");
    view = (View) finder.findRequiredView(source, R.id.scan_ar, "field 'scanAr'");
    target.scanAr = (FrameLayout) finder.castView(view, R.id.scan_ar, "field 'scanAr'");
    // The description names both the field and onClick because this one lookup serves the field
    // binding and the click binding.
    view = (View) finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = (ImageView) finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not switch modes or open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_right_galley, "field 'imgRightGalley' and method 'onClick'");
    // The gallery control is a TextView despite its img prefix, and the cast must match the widget
    // type in the layout.
    target.imgRightGalley = (TextView) finder.castView(view, R.id.img_right_galley, "field 'imgRightGalley'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ar_button, "field 'arButton' and method 'onClick'");
    target.arButton = (RelativeLayout) finder.castView(view, R.id.ar_button, "field 'arButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.qrcode_button, "field 'qrCodeButton' and method 'onClick'");
    target.qrCodeButton = (RelativeLayout) finder.castView(view, R.id.qrcode_button, "field 'qrCodeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ar_icon, "field 'arIcon'");
    target.arIcon = (ImageView) finder.castView(view, R.id.ar_icon, "field 'arIcon'");
    view = (View) finder.findRequiredView(source, R.id.ar_txt, "field 'arTxt'");
    target.arTxt = (TextView) finder.castView(view, R.id.ar_txt, "field 'arTxt'");
    view = (View) finder.findRequiredView(source, R.id.qrcode_icon, "field 'qrCodeIcon'");
    target.qrCodeIcon = (ImageView) finder.castView(view, R.id.qrcode_icon, "field 'qrCodeIcon'");
    view = (View) finder.findRequiredView(source, R.id.qrcode_txt, "field 'qrCodeTxt'");
    target.qrCodeTxt = (TextView) finder.castView(view, R.id.qrcode_txt, "field 'qrCodeTxt'");
    view = (View) finder.findRequiredView(source, R.id.scan_bottom, "field 'scanBottom'");
    target.scanBottom = (LinearLayout) finder.castView(view, R.id.scan_bottom, "field 'scanBottom'");
  }

  /**
   * Only the activity's references are dropped; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.viewToolbarBottomLine = null;
    target.imgLeftNavagationBack = null;
    target.scanQrCode = null;
    target.scanAr = null;
    target.imgRightSubmit = null;
    target.imgRightGalley = null;
    target.arButton = null;
    target.qrCodeButton = null;
    target.arIcon = null;
    target.arTxt = null;
    target.qrCodeIcon = null;
    target.qrCodeTxt = null;
    target.scanBottom = null;
  }
}
