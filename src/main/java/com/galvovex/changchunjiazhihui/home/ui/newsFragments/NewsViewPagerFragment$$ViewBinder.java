/*
 * Connects the views of NewsViewPagerFragment's layout to its public fields and handlers. bind
 * finds each required view by id, casts it into the matching field and, for ids with handlers,
 * attaches a DebouncingOnClickListener that forwards to target.onClick. As a result, one switch in
 * the fragment handles all five clickable ids. unbind sets only the seven view fields to null and
 * leaves the listeners on the views.
 */
package com.galvovex.changchunjiazhihui.home.ui.newsFragments;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class NewsViewPagerFragment$$ViewBinder<T extends NewsViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id is the text the Finder uses in its error when a
   * required view is absent, so a layout without any of these ids fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_news, "field 'vpNews'");
    target.vpNews = finder.castView(view, R.id.vp_news, "field 'vpNews'");
    view = finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'");
    target.layoutVoice = finder.castView(view, R.id.layout_voice, "field 'layoutVoice'");
    view = finder.findRequiredView(source, R.id.icon_iv_voice, "field 'voiceImage' and method 'onClick'");
    target.voiceImage = finder.castView(view, R.id.icon_iv_voice, "field 'voiceImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
    target.voiceBtnPlayPause = finder.castView(view, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
    view = finder.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = finder.castView(view, R.id.voice_tv_acticletitle, "field 'tvTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.audioProgressBar, "field 'audioProgressBar'");
    target.audioProgressBar = finder.castView(view, R.id.audioProgressBar, "field 'audioProgressBar'");
    view = finder.findRequiredView(source, R.id.btn_check_home_location, "field 'btn_check_home_location' and method 'onClick'");
    target.btn_check_home_location = finder.castView(view, R.id.btn_check_home_location, "field 'btn_check_home_location'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The two controller ids have no field in the fragment. They only get a listener, which leads
    // into the same onClick switch.
    view = finder.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The fragment's onTouchEvent returns true, so every touch on the voice item is consumed here.
    view = finder.findRequiredView(source, R.id.voice_layout_item, "method 'onTouchEvent'");
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouchEvent(v);
        }
      });
  }

  /**
   * Clears only the view fields. The fragment's audio, adapter and column state is left untouched.
   */
  @Override public void unbind(T target) {
    target.vpNews = null;
    target.layoutVoice = null;
    target.voiceImage = null;
    target.voiceBtnPlayPause = null;
    target.tvTitle = null;
    target.audioProgressBar = null;
    target.btn_check_home_location = null;
  }
}
