/*
 * Wires the speech settings screen. It finds the back image, the toolbar, both language rows and
 * both check-mark images by id and stores them in the activity's fields. Clicks on the back image
 * and the two rows all go to the activity's single onClick(View). unbind clears every bound field.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class SpeechSettingsActivity$$ViewBinder<T extends SpeechSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing view reports which
    // of the two needed it.
    view = finder.findRequiredView(source, R.id.img_leftNavagationBack, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = finder.castView(view, R.id.img_leftNavagationBack, "field 'imgLeftNavagationBack'");
    // The debouncing listener passes the clicked view along. onClick tells the three sources apart
    // by view id, so every id bound here must also be a case there.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mTitleTb'");
    target.mTitleTb = finder.castView(view, R.id.toolbar, "field 'mTitleTb'");
    view = finder.findRequiredView(source, R.id.ch_layout, "field 'ch_layout' and method 'onClick'");
    target.ch_layout = finder.castView(view, R.id.ch_layout, "field 'ch_layout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.en_layout, "field 'en_layout' and method 'onClick'");
    target.en_layout = finder.castView(view, R.id.en_layout, "field 'en_layout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.right_ok_img1, "field 'right_ok_img1'");
    target.right_ok_img1 = finder.castView(view, R.id.right_ok_img1, "field 'right_ok_img1'");
    view = finder.findRequiredView(source, R.id.right_ok_img2, "field 'right_ok_img2'");
    target.right_ok_img2 = finder.castView(view, R.id.right_ok_img2, "field 'right_ok_img2'");
  }

  /**
   * Drops every view reference so the activity no longer holds views after unbinding; the
   * listeners set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.imgLeftNavagationBack = null;
    target.mTitleTb = null;
    target.ch_layout = null;
    target.en_layout = null;
    target.right_ok_img1 = null;
    target.right_ok_img2 = null;
  }
}
