/*
 * Wires SettingActivity's views for Butter Knife: bind looks each view up in the source through
 * the Finder, casts it to the type of the matching public field on the target and stores it there.
 * Each clickable row also gets a debouncing listener that hands the click to target.onClick, where
 * a switch on the view id picks the action. unbind only nulls the same fields, so bind must run
 * first, and the activity must not use the fields after unbind. The description strings passed
 * with each lookup only feed the error text when a view is missing or has the wrong type.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

/**
 * The target's bound fields and onClick are written and called directly here, so they must stay
 * accessible from this package and keep these exact names and types.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup. findRequiredView throws with the field's
   * description when the id is absent from source, and castView throws when the view's class does
   * not fit the field. A layout change that drops or retypes any of these views therefore fails
   * the whole binding at this call.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back image is bound by a literal id and only gets its field set; this method attaches no
    // listener to it.
    view = finder.findRequiredView(source, 2131296952, "field 'imgLeftNavagationBack'");
    target.imgLeftNavagationBack = finder.castView(view, 2131296952, "field 'imgLeftNavagationBack'");
    view = finder.findRequiredView(source, R.id.mysetting_clear_tv, "field 'mysettingClearTv'");
    target.mysettingClearTv = finder.castView(view, R.id.mysetting_clear_tv, "field 'mysettingClearTv'");
    view = finder.findRequiredView(source, R.id.push_wiperswitch, "field 'pushWiperswitch'");
    target.pushWiperswitch = finder.castView(view, R.id.push_wiperswitch, "field 'pushWiperswitch'");
    view = finder.findRequiredView(source, R.id.quiet_push_wiperswitch, "field 'quiet_push_wiperswitch'");
    target.quiet_push_wiperswitch = finder.castView(view, R.id.quiet_push_wiperswitch, "field 'quiet_push_wiperswitch'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fonstsize, "field 'fonstsize'");
    target.fonstsize = finder.castView(view, R.id.fonstsize, "field 'fonstsize'");
    view = finder.findRequiredView(source, R.id.btn_setting_fontsize, "field 'btnSettingFontsize' and method 'onClick'");
    target.btnSettingFontsize = finder.castView(view, R.id.btn_setting_fontsize, "field 'btnSettingFontsize'");
    // DebouncingOnClickListener drops further clicks until the main thread has run once after the
    // first, so a quick double tap reaches onClick only once; SettingActivity.onClick adds its own
    // ClickUtils.isFastClick check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The push row is forwarded like the others, although onClick's case for btn_setting_push
    // takes no action; the push toggle runs through the switch's own listener instead.
    view = finder.findRequiredView(source, R.id.btn_setting_push, "field 'btnSettingPush' and method 'onClick'");
    target.btnSettingPush = finder.castView(view, R.id.btn_setting_push, "field 'btnSettingPush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting_clean, "field 'btnSettingClean' and method 'onClick'");
    target.btnSettingClean = finder.castView(view, R.id.btn_setting_clean, "field 'btnSettingClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting_feedback, "field 'btnSettingFeedback' and method 'onClick'");
    target.btnSettingFeedback = finder.castView(view, R.id.btn_setting_feedback, "field 'btnSettingFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_version, "field 'settingVersion'");
    target.settingVersion = finder.castView(view, R.id.setting_version, "field 'settingVersion'");
    view = finder.findRequiredView(source, R.id.btn_setting_mine, "field 'btnSettingMine' and method 'onClick'");
    target.btnSettingMine = finder.castView(view, R.id.btn_setting_mine, "field 'btnSettingMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting_update, "field 'btnSettingUpdate' and method 'onClick'");
    target.btnSettingUpdate = finder.castView(view, R.id.btn_setting_update, "field 'btnSettingUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_version_update, "field 'settingVersionUpdate'");
    target.settingVersionUpdate = finder.castView(view, R.id.setting_version_update, "field 'settingVersionUpdate'");
    // viewIsNewVersion is declared as a plain View, so the found view is stored without castView
    // and any view type is accepted for this id.
    view = finder.findRequiredView(source, R.id.view_is_new_version, "field 'viewIsNewVersion'");
    target.viewIsNewVersion = view;
    view = finder.findRequiredView(source, R.id.rl_setting_tts, "field 'rlSettingTTS' and method 'onClick'");
    target.rlSettingTTS = finder.castView(view, R.id.rl_setting_tts, "field 'rlSettingTTS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The scan row is looked up by btn_setting_scan but stored in the field rlScan; error messages
    // show the field name from the description.
    view = finder.findRequiredView(source, R.id.btn_setting_scan, "field 'rlScan' and method 'onClick'");
    target.rlScan = finder.castView(view, R.id.btn_setting_scan, "field 'rlScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_logout_tv, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = finder.castView(view, R.id.setting_logout_tv, "field 'tvLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_logout_cancellation, "field 'setting_logout_cancellation' and method 'onClick'");
    target.setting_logout_cancellation = finder.castView(view, R.id.setting_logout_cancellation, "field 'setting_logout_cancellation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The network row itself gets no listener; only its switch, bound next, reacts, through the
    // listener that initData attaches.
    view = finder.findRequiredView(source, R.id.setting_net_ray, "field 'rlSettingNet'");
    target.rlSettingNet = finder.castView(view, R.id.setting_net_ray, "field 'rlSettingNet'");
    view = finder.findRequiredView(source, R.id.setting_net_sc, "field 'scSettingNet'");
    target.scSettingNet = finder.castView(view, R.id.setting_net_sc, "field 'scSettingNet'");
    view = finder.findRequiredView(source, R.id.setting_isautoplay_sc, "field 'setting_isautoplay_sc'");
    target.setting_isautoplay_sc = finder.castView(view, R.id.setting_isautoplay_sc, "field 'setting_isautoplay_sc'");
    view = finder.findRequiredView(source, R.id.rl_setting_speech, "field 'rl_setting_speech' and method 'onClick'");
    target.rl_setting_speech = finder.castView(view, R.id.rl_setting_speech, "field 'rl_setting_speech'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.speech_language, "field 'speech_language'");
    target.speech_language = finder.castView(view, R.id.speech_language, "field 'speech_language'");
    view = finder.findRequiredView(source, R.id.btn_setting_protocol, "field 'btn_setting_protocol' and method 'onClick'");
    target.btn_setting_protocol = finder.castView(view, R.id.btn_setting_protocol, "field 'btn_setting_protocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting_privacy, "field 'btn_setting_privacy' and method 'onClick'");
    target.btn_setting_privacy = finder.castView(view, R.id.btn_setting_privacy, "field 'btn_setting_privacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field that bind set, but leaves the click listeners on the views; code that can
   * still run afterwards, such as the UI step in clearCacheEvent, has to null-check the fields.
   */
  @Override public void unbind(T target) {
    target.imgLeftNavagationBack = null;
    target.mysettingClearTv = null;
    target.pushWiperswitch = null;
    target.quiet_push_wiperswitch = null;
    target.toolbar = null;
    target.fonstsize = null;
    target.btnSettingFontsize = null;
    target.btnSettingPush = null;
    target.btnSettingClean = null;
    target.btnSettingFeedback = null;
    target.settingVersion = null;
    target.btnSettingMine = null;
    target.btnSettingUpdate = null;
    target.settingVersionUpdate = null;
    target.viewIsNewVersion = null;
    target.rlSettingTTS = null;
    target.rlScan = null;
    target.tvLogout = null;
    target.setting_logout_cancellation = null;
    target.rlSettingNet = null;
    target.scSettingNet = null;
    target.setting_isautoplay_sc = null;
    target.rl_setting_speech = null;
    target.speech_language = null;
    target.btn_setting_protocol = null;
    target.btn_setting_privacy = null;
  }
}
