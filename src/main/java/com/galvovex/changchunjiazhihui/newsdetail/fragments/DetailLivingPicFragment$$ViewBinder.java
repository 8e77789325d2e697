/*
 * Looks up the list, empty-state text and loading indicator by id in the given source, casts each
 * to its field type and stores it on the target fragment, while unbind clears the same three
 * fields. The quoted field names only describe the field in the failure raised when a required
 * view is missing from the layout.
 */
package com.galvovex.changchunjiazhihui.newsdetail.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class DetailLivingPicFragment$$ViewBinder<T extends DetailLivingPicFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.see_detail_living_list, "field 'seeDetailLivingList'");
    target.seeDetailLivingList = finder.castView(view, R.id.see_detail_living_list, "field 'seeDetailLivingList'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'");
    target.mdProLivingProgressbar = finder.castView(view, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'");
  }

  /**
   * After unbind the fragment holds no references to these views, so any later access to them
   * throws.
   */
  @Override public void unbind(T target) {
    target.seeDetailLivingList = null;
    target.empty = null;
    target.mdProLivingProgressbar = null;
  }
}
