/*
 * Copies each view of a list row into the matching public field of an adapter row holder, and
 * clears those fields again. bind looks up every id through the finder and then casts the view to
 * the field's type. Because ButterKnife's findRequiredView is used, a layout that lacks any of
 * these ids fails at bind time rather than leaving a field null. unbind sets the same twelve
 * fields to null, so the holder no longer refers to the row's views.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class QuaneRioPlusAdapter$ViewHolder$$ViewBinder<T extends QuaneRioPlusAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> { @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_quanerio_author_name, "field 'tvQuanerioAuthorName'");
    target.tvQuanerioAuthorName = finder.castView(view, R.id.tv_quanerio_author_name, "field 'tvQuanerioAuthorName'");
    view = finder.findRequiredView(source, R.id.tv_quanerio_job, "field 'tvQuanerioJob'");
    target.tvQuanerioJob = finder.castView(view, R.id.tv_quanerio_job, "field 'tvQuanerioJob'");
    view = finder.findRequiredView(source, R.id.tv_quanerio_time, "field 'tvQuanerioTime'");
    target.tvQuanerioTime = finder.castView(view, R.id.tv_quanerio_time, "field 'tvQuanerioTime'");
    view = finder.findRequiredView(source, R.id.img_quanerio_image, "field 'imgQuanerioImage'");
    target.imgQuanerioImage = finder.castView(view, R.id.img_quanerio_image, "field 'imgQuanerioImage'");
    view = finder.findRequiredView(source, R.id.tv_quanerio_status, "field 'tvQuanerioStatus'");
    target.tvQuanerioStatus = finder.castView(view, R.id.tv_quanerio_status, "field 'tvQuanerioStatus'");
    // The login_head_left id feeds loginHeadLeft, which the adapter fills with the entry's author
    // face image.
    view = finder.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft'");
    target.loginHeadLeft = finder.castView(view, R.id.login_head_left, "field 'loginHeadLeft'");
    view = finder.findRequiredView(source, R.id.tv_quanerio_title, "field 'tvQuanerioTitle'");
    target.tvQuanerioTitle = finder.castView(view, R.id.tv_quanerio_title, "field 'tvQuanerioTitle'");
    view = finder.findRequiredView(source, R.id.tv_quanerio_tag, "field 'tvQuanerioTag'");
    target.tvQuanerioTag = finder.castView(view, R.id.tv_quanerio_tag, "field 'tvQuanerioTag'");
    view = finder.findRequiredView(source, R.id.tv_quanerio_follow_count, "field 'tvQuanerioFollowCount'");
    target.tvQuanerioFollowCount = finder.castView(view, R.id.tv_quanerio_follow_count, "field 'tvQuanerioFollowCount'");
    view = finder.findRequiredView(source, R.id.tv_quanerio_ask_count, "field 'tvQuanerioAskCount'");
    target.tvQuanerioAskCount = finder.castView(view, R.id.tv_quanerio_ask_count, "field 'tvQuanerioAskCount'");
    view = finder.findRequiredView(source, R.id.tv_quanerio_ask_follow, "field 'tvQuanerioAskFollow'");
    target.tvQuanerioAskFollow = finder.castView(view, R.id.tv_quanerio_ask_follow, "field 'tvQuanerioAskFollow'");
    // rvQuanerioAskFollow is the ripple view whose color the adapter sets to the same theme color
    // as the follow button.
    view = finder.findRequiredView(source, R.id.rv_quanerio_ask_follow, "field 'rvQuanerioAskFollow'");
    target.rvQuanerioAskFollow = finder.castView(view, R.id.rv_quanerio_ask_follow, "field 'rvQuanerioAskFollow'");
  }

  /**
   * Clears the fields in the same set that bind assigned, so none of the holder's fields keeps a
   * view after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvQuanerioAuthorName = null;
    target.tvQuanerioJob = null;
    target.tvQuanerioTime = null;
    target.imgQuanerioImage = null;
    target.tvQuanerioStatus = null;
    target.loginHeadLeft = null;
    target.tvQuanerioTitle = null;
    target.tvQuanerioTag = null;
    target.tvQuanerioFollowCount = null;
    target.tvQuanerioAskCount = null;
    target.tvQuanerioAskFollow = null;
    target.rvQuanerioAskFollow = null;
  }
}
