/*
 * Connects an AskQuestionFragment's fields to the views of its layout and routes the clicks of
 * seven of those views to its onViewClicked. bind runs over the inflated layout, looking each view
 * up by id and casting it to the field's type; unbind sets the same fields back to null. The ids,
 * field names and description strings are all spelled out here, so renaming a field or id in the
 * fragment or layout means changing this code to match.
 */
package com.galvovex.changchunjiazhihui.political.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

/**
 * T is bounded to the fragment so its fields can be assigned directly, which means those fields
 * cannot be private in the fragment.
 */
public class AskQuestionFragment$$ViewBinder<T extends com.galvovex.changchunjiazhihui.political.ui.AskQuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener below is attached to the view found just
    // before it, before view is reassigned.
    View view;
    // findRequiredView throws with the description string when the id is not found under source,
    // so every id here must exist in the layout the fragment uses.
    view = finder.findRequiredView(source, R.id.political_title_edit, "field 'political_title_edit'");
    // castView fails with the same description if the found view is not of the field's declared
    // type.
    target.political_title_edit = finder.castView(view, R.id.political_title_edit, "field 'political_title_edit'");
    view = finder.findRequiredView(source, R.id.political_content_edit, "field 'political_content_edit'");
    target.political_content_edit = finder.castView(view, R.id.political_content_edit, "field 'political_content_edit'");
    view = finder.findRequiredView(source, R.id.political_user_name_edit, "field 'political_user_name_edit'");
    target.political_user_name_edit = finder.castView(view, R.id.political_user_name_edit, "field 'political_user_name_edit'");
    view = finder.findRequiredView(source, R.id.political_user_phone_edit, "field 'political_user_phone_edit'");
    target.political_user_phone_edit = finder.castView(view, R.id.political_user_phone_edit, "field 'political_user_phone_edit'");
    // The grid fields, like the size views further down, are bound only as fields; no listener is
    // attached to them here.
    view = finder.findRequiredView(source, R.id.grideview_images_bl, "field 'grideview_images_bl'");
    target.grideview_images_bl = finder.castView(view, R.id.grideview_images_bl, "field 'grideview_images_bl'");
    view = finder.findRequiredView(source, R.id.grideview_video_bl, "field 'grideview_video_bl'");
    target.grideview_video_bl = finder.castView(view, R.id.grideview_video_bl, "field 'grideview_video_bl'");
    // The description names both the field and onViewClicked because this view also gets a click
    // listener, so a lookup failure points at both.
    view = finder.findRequiredView(source, R.id.class_more, "field 'class_more' and method 'onViewClicked'");
    target.class_more = finder.castView(view, R.id.class_more, "field 'class_more'");
    // DebouncingOnClickListener drops a click that follows another before the main thread has run
    // again, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as class_more; the description string is used only in the error message when
    // the lookup fails.
    view = finder.findRequiredView(source, R.id.group_more, "field 'group_more' and method 'onViewClicked'");
    target.group_more = finder.castView(view, R.id.group_more, "field 'group_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_more, "field 'city_more' and method 'onViewClicked'");
    target.city_more = finder.castView(view, R.id.city_more, "field 'city_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three dialog views are clickable too and share onViewClicked with class_more, group_more
    // and city_more.
    view = finder.findRequiredView(source, R.id.political_class_dialog, "field 'political_class_dialog' and method 'onViewClicked'");
    target.political_class_dialog = finder.castView(view, R.id.political_class_dialog, "field 'political_class_dialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // political_group_dialog follows the same wiring; each view gets its own listener instance,
    // though all of them end in one method.
    view = finder.findRequiredView(source, R.id.political_group_dialog, "field 'political_group_dialog' and method 'onViewClicked'");
    target.political_group_dialog = finder.castView(view, R.id.political_group_dialog, "field 'political_group_dialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.political_city_dialog, "field 'political_city_dialog' and method 'onViewClicked'");
    target.political_city_dialog = finder.castView(view, R.id.political_city_dialog, "field 'political_city_dialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the privacy check, the layouts, texts and divider views are bound only as
    // fields; anything done with them happens in the fragment.
    view = finder.findRequiredView(source, R.id.privacy_parent_layout, "field 'privacy_parent_layout'");
    target.privacy_parent_layout = finder.castView(view, R.id.privacy_parent_layout, "field 'privacy_parent_layout'");
    view = finder.findRequiredView(source, R.id.privacy_parent_layout_tv, "field 'privacy_parent_layout_tv'");
    target.privacy_parent_layout_tv = finder.castView(view, R.id.privacy_parent_layout_tv, "field 'privacy_parent_layout_tv'");
    view = finder.findRequiredView(source, R.id.user_phone_layout, "field 'user_phone_layout'");
    target.user_phone_layout = finder.castView(view, R.id.user_phone_layout, "field 'user_phone_layout'");
    view = finder.findRequiredView(source, R.id.user_name_layout, "field 'user_name_layout'");
    target.user_name_layout = finder.castView(view, R.id.user_name_layout, "field 'user_name_layout'");
    view = finder.findRequiredView(source, R.id.user_privacy_hint_layout, "field 'user_privacy_hint_layout'");
    target.user_privacy_hint_layout = finder.castView(view, R.id.user_privacy_hint_layout, "field 'user_privacy_hint_layout'");
    view = finder.findRequiredView(source, R.id.user_privacy_hint_tv, "field 'user_privacy_hint_tv'");
    target.user_privacy_hint_tv = finder.castView(view, R.id.user_privacy_hint_tv, "field 'user_privacy_hint_tv'");
    view = finder.findRequiredView(source, R.id.user_privacy_parent_layout, "field 'user_privacy_parent_layout'");
    target.user_privacy_parent_layout = finder.castView(view, R.id.user_privacy_parent_layout, "field 'user_privacy_parent_layout'");
    // The two bottom_splite views are looked up like any other, so a layout that leaves one out
    // makes bind throw at this step.
    view = finder.findRequiredView(source, R.id.user_name_bottom_splite, "field 'user_name_bottom_splite'");
    target.user_name_bottom_splite = finder.castView(view, R.id.user_name_bottom_splite, "field 'user_name_bottom_splite'");
    view = finder.findRequiredView(source, R.id.user_phone_bottom_splite, "field 'user_phone_bottom_splite'");
    target.user_phone_bottom_splite = finder.castView(view, R.id.user_phone_bottom_splite, "field 'user_phone_bottom_splite'");
    // privacy_url is the last of the seven clickable views. Adding another one needs both the
    // field lookup and its own listener here.
    view = finder.findRequiredView(source, R.id.privacy_url, "field 'privacy_url' and method 'onViewClicked'");
    target.privacy_url = finder.castView(view, R.id.privacy_url, "field 'privacy_url'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // grideview_audio_bl and the three size views after it follow the plain field pattern, with no
    // listener.
    view = finder.findRequiredView(source, R.id.grideview_audio_bl, "field 'grideview_audio_bl'");
    target.grideview_audio_bl = finder.castView(view, R.id.grideview_audio_bl, "field 'grideview_audio_bl'");
    view = finder.findRequiredView(source, R.id.political_attachments_audio_size, "field 'political_attachments_audio_size'");
    target.political_attachments_audio_size = finder.castView(view, R.id.political_attachments_audio_size, "field 'political_attachments_audio_size'");
    view = finder.findRequiredView(source, R.id.political_attachments_img_size, "field 'political_attachments_img_size'");
    target.political_attachments_img_size = finder.castView(view, R.id.political_attachments_img_size, "field 'political_attachments_img_size'");
    view = finder.findRequiredView(source, R.id.political_attachments_video_size, "field 'political_attachments_video_size'");
    target.political_attachments_video_size = finder.castView(view, R.id.political_attachments_video_size, "field 'political_attachments_video_size'");
    // user_privacy_pub and user_privacy_pri, like political_privacy_pub and political_privacy_pri
    // below, are cast to whatever type the fragment declares, so changing that type in the
    // fragment needs a matching view in the layout.
    view = finder.findRequiredView(source, R.id.user_privacy_pub, "field 'user_privacy_pub'");
    target.user_privacy_pub = finder.castView(view, R.id.user_privacy_pub, "field 'user_privacy_pub'");
    view = finder.findRequiredView(source, R.id.user_privacy_pri, "field 'user_privacy_pri'");
    target.user_privacy_pri = finder.castView(view, R.id.user_privacy_pri, "field 'user_privacy_pri'");
    view = finder.findRequiredView(source, R.id.user_privacy_splite1, "field 'user_privacy_splite1'");
    target.user_privacy_splite1 = finder.castView(view, R.id.user_privacy_splite1, "field 'user_privacy_splite1'");
    view = finder.findRequiredView(source, R.id.user_privacy_splite2, "field 'user_privacy_splite2'");
    target.user_privacy_splite2 = finder.castView(view, R.id.user_privacy_splite2, "field 'user_privacy_splite2'");
    view = finder.findRequiredView(source, R.id.political_privacy_bottom_splite1, "field 'political_privacy_bottom_splite1'");
    target.political_privacy_bottom_splite1 = finder.castView(view, R.id.political_privacy_bottom_splite1, "field 'political_privacy_bottom_splite1'");
    view = finder.findRequiredView(source, R.id.political_privacy_bottom_splite2, "field 'political_privacy_bottom_splite2'");
    target.political_privacy_bottom_splite2 = finder.castView(view, R.id.political_privacy_bottom_splite2, "field 'political_privacy_bottom_splite2'");
    // political_privacy_check gets no listener in this binder; it is only stored as a field.
    view = finder.findRequiredView(source, R.id.political_privacy_check, "field 'political_privacy_check'");
    target.political_privacy_check = finder.castView(view, R.id.political_privacy_check, "field 'political_privacy_check'");
    view = finder.findRequiredView(source, R.id.political_privacy_pub, "field 'political_privacy_pub'");
    target.political_privacy_pub = finder.castView(view, R.id.political_privacy_pub, "field 'political_privacy_pub'");
    view = finder.findRequiredView(source, R.id.political_privacy_pri, "field 'political_privacy_pri'");
    target.political_privacy_pri = finder.castView(view, R.id.political_privacy_pri, "field 'political_privacy_pri'");
    view = finder.findRequiredView(source, R.id.political_privacy_hint_tv, "field 'political_privacy_hint_tv'");
    // The last lookup. If any earlier one throws, bind stops there and the fields after it stay
    // unset.
    target.political_privacy_hint_tv = finder.castView(view, R.id.political_privacy_hint_tv, "field 'political_privacy_hint_tv'");
  }

  /**
   * Clears every field that bind set, 36 in all, so the fragment holds no views once it is
   * unbound; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.political_title_edit = null;
    target.political_content_edit = null;
    target.political_user_name_edit = null;
    target.political_user_phone_edit = null;
    target.grideview_images_bl = null;
    target.grideview_video_bl = null;
    target.class_more = null;
    target.group_more = null;
    target.city_more = null;
    target.political_class_dialog = null;
    target.political_group_dialog = null;
    target.political_city_dialog = null;
    target.privacy_parent_layout = null;
    target.privacy_parent_layout_tv = null;
    target.user_phone_layout = null;
    target.user_name_layout = null;
    target.user_privacy_hint_layout = null;
    target.user_privacy_hint_tv = null;
    target.user_privacy_parent_layout = null;
    target.user_name_bottom_splite = null;
    target.user_phone_bottom_splite = null;
    target.privacy_url = null;
    target.grideview_audio_bl = null;
    target.political_attachments_audio_size = null;
    target.political_attachments_img_size = null;
    target.political_attachments_video_size = null;
    target.user_privacy_pub = null;
    target.user_privacy_pri = null;
    target.user_privacy_splite1 = null;
    target.user_privacy_splite2 = null;
    target.political_privacy_bottom_splite1 = null;
    target.political_privacy_bottom_splite2 = null;
    target.political_privacy_check = null;
    target.political_privacy_pub = null;
    target.political_privacy_pri = null;
    // After this, reading any of these fields gives null until bind runs again.
    target.political_privacy_hint_tv = null;
  }
}
