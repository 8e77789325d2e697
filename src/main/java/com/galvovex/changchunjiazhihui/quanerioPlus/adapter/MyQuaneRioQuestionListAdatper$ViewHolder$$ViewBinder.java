/*
 * Binds the five views of a question row to the matching fields of a ViewHolder, and clears them
 * again. ButterKnife.bind in the holder's constructor calls bind, which looks up each view by id
 * in the inflated row and casts it to the field's type. unbind nulls the same fields.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;

public class MyQuaneRioQuestionListAdatper$ViewHolder$$ViewBinder<T extends MyQuaneRioQuestionListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an IllegalStateException that names the field when the id is not in
    // the row layout, so a layout missing any of these ids fails here instead of leaving a null
    // field for getView to hit later.
    view = finder.findRequiredView(source, R.id.tv_my_quanerio_question_tag, "field 'tvMyQuanerioQuestionTag'");
    target.tvMyQuanerioQuestionTag = finder.castView(view, R.id.tv_my_quanerio_question_tag, "field 'tvMyQuanerioQuestionTag'");
    view = finder.findRequiredView(source, R.id.tv_my_quanerio_question_time, "field 'tvMyQuanerioQuestionTime'");
    target.tvMyQuanerioQuestionTime = finder.castView(view, R.id.tv_my_quanerio_question_time, "field 'tvMyQuanerioQuestionTime'");
    view = finder.findRequiredView(source, R.id.tv_my_quanerio_question_content, "field 'tvMyQuanerioQuestionContent'");
    target.tvMyQuanerioQuestionContent = finder.castView(view, R.id.tv_my_quanerio_question_content, "field 'tvMyQuanerioQuestionContent'");
    view = finder.findRequiredView(source, R.id.tv_my_quanerio_question_status, "field 'tvMyQuanerioQuestionStatus'");
    target.tvMyQuanerioQuestionStatus = finder.castView(view, R.id.tv_my_quanerio_question_status, "field 'tvMyQuanerioQuestionStatus'");
    view = finder.findRequiredView(source, R.id.img_my_quanerio_question_repled, "field 'imgMyQuanerioQuestionRepled'");
    target.imgMyQuanerioQuestionRepled = finder.castView(view, R.id.img_my_quanerio_question_repled, "field 'imgMyQuanerioQuestionRepled'");
  }

  /**
   * Nulls exactly the fields that bind set, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.tvMyQuanerioQuestionTag = null;
    target.tvMyQuanerioQuestionTime = null;
    target.tvMyQuanerioQuestionContent = null;
    target.tvMyQuanerioQuestionStatus = null;
    target.imgMyQuanerioQuestionRepled = null;
  }
}
