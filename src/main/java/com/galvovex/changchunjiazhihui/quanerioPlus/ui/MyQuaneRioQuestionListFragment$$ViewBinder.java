/*
 * Looks up the question fragment's list view, its no-data container and that container's image by
 * id in source, casting each view where the field type needs it; unbind clears all three fields. A
 * missing id makes findRequiredView fail with the quoted field description.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;

public class MyQuaneRioQuestionListFragment$$ViewBinder<T extends MyQuaneRioQuestionListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_quanerio_questions, "field 'lvMyQuanerioQuestions'");
    target.lvMyQuanerioQuestions = finder.castView(view, R.id.lv_my_quanerio_questions, "field 'lvMyQuanerioQuestions'");
    view = finder.findRequiredView(source, R.id.ll_my_quanerio_plus_no_data, "field 'llMyQuanerioPlusNoData'");
    // Declared as a plain View, so it is stored without a cast.
    target.llMyQuanerioPlusNoData = view;
    view = finder.findRequiredView(source, R.id.iv_my_quanerio_plus_no_data, "field 'errorIv'");
    target.errorIv = finder.castView(view, R.id.iv_my_quanerio_plus_no_data, "field 'errorIv'");
  }

  @Override
  public void unbind(T target) {
    target.lvMyQuanerioQuestions = null;
    target.llMyQuanerioPlusNoData = null;
    target.errorIv = null;
  }
}
