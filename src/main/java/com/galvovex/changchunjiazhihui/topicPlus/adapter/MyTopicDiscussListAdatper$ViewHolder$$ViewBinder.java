/*
 * Binds the adapter's row ViewHolder fields to the views of an inflated row, and clears them
 * again. bind runs once per new holder, from ButterKnife.bind in the ViewHolder constructor, and
 * fills 21 fields in the order they are declared. unbind sets those same 21 fields back to null.
 */
package com.galvovex.changchunjiazhihui.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class MyTopicDiscussListAdatper$ViewHolder$$ViewBinder<T extends MyTopicDiscussListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when its id is absent from the row, and the quoted field
   * description appears in that error. Fields assigned before the failing id keep their views.
   * castView then checks the found view against the field's declared type, so a layout that uses a
   * different widget class for an id fails here rather than later in getView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // discussView is declared as a plain View, so it is assigned directly and skips the castView
    // type check that every other field goes through.
    view = finder.findRequiredView(source, R.id.topic_discuss_view, "field 'discussView'");
    target.discussView = view;
    view = finder.findRequiredView(source, R.id.topic_discuss_state_iv, "field 'discussStateIv'");
    target.discussStateIv = finder.castView(view, R.id.topic_discuss_state_iv, "field 'discussStateIv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_state_tv, "field 'discussStateTv'");
    target.discussStateTv = finder.castView(view, R.id.topic_discuss_state_tv, "field 'discussStateTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_title_tv, "field 'discussTitleTv'");
    target.discussTitleTv = finder.castView(view, R.id.topic_discuss_title_tv, "field 'discussTitleTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_content_tv, "field 'discussContentTv'");
    target.discussContentTv = finder.castView(view, R.id.topic_discuss_content_tv, "field 'discussContentTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_time_tv, "field 'discussTimeTv'");
    target.discussTimeTv = finder.castView(view, R.id.topic_discuss_time_tv, "field 'discussTimeTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_one_lay, "field 'discussOneLay'");
    target.discussOneLay = finder.castView(view, R.id.topic_discuss_one_lay, "field 'discussOneLay'");
    view = finder.findRequiredView(source, R.id.topic_discuss_one_pic_iv, "field 'discussOneUrlIv'");
    target.discussOneUrlIv = finder.castView(view, R.id.topic_discuss_one_pic_iv, "field 'discussOneUrlIv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_two_lay, "field 'discussTwoLay'");
    target.discussTwoLay = finder.castView(view, R.id.topic_discuss_two_lay, "field 'discussTwoLay'");
    view = finder.findRequiredView(source, R.id.topic_discuss_tow_pic_iv1, "field 'discussTwoUrlIv1'");
    target.discussTwoUrlIv1 = finder.castView(view, R.id.topic_discuss_tow_pic_iv1, "field 'discussTwoUrlIv1'");
    view = finder.findRequiredView(source, R.id.topic_discuss_tow_pic_iv2, "field 'discussTwoUrlIv2'");
    target.discussTwoUrlIv2 = finder.castView(view, R.id.topic_discuss_tow_pic_iv2, "field 'discussTwoUrlIv2'");
    view = finder.findRequiredView(source, R.id.topic_discuss_three_lay, "field 'discussThreeLay'");
    target.discussThreeLay = finder.castView(view, R.id.topic_discuss_three_lay, "field 'discussThreeLay'");
    view = finder.findRequiredView(source, R.id.topic_discuss_three_pic_iv1, "field 'discussThreeUrlIv1'");
    target.discussThreeUrlIv1 = finder.castView(view, R.id.topic_discuss_three_pic_iv1, "field 'discussThreeUrlIv1'");
    view = finder.findRequiredView(source, R.id.topic_discuss_three_pic_iv2, "field 'discussThreeUrlIv2'");
    target.discussThreeUrlIv2 = finder.castView(view, R.id.topic_discuss_three_pic_iv2, "field 'discussThreeUrlIv2'");
    view = finder.findRequiredView(source, R.id.topic_discuss_three_pic_iv3, "field 'discussThreeUrlIv3'");
    target.discussThreeUrlIv3 = finder.castView(view, R.id.topic_discuss_three_pic_iv3, "field 'discussThreeUrlIv3'");
    view = finder.findRequiredView(source, R.id.topic_discuss_great_iv, "field 'discussGreatIv'");
    target.discussGreatIv = finder.castView(view, R.id.topic_discuss_great_iv, "field 'discussGreatIv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_great_tv, "field 'discussGreatTv'");
    target.discussGreatTv = finder.castView(view, R.id.topic_discuss_great_tv, "field 'discussGreatTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_comment_iv, "field 'discussCommentIv'");
    target.discussCommentIv = finder.castView(view, R.id.topic_discuss_comment_iv, "field 'discussCommentIv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_comment_tv, "field 'discussCommentTv'");
    target.discussCommentTv = finder.castView(view, R.id.topic_discuss_comment_tv, "field 'discussCommentTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_reason_tv, "field 'discussReasonTv'");
    target.discussReasonTv = finder.castView(view, R.id.topic_discuss_reason_tv, "field 'discussReasonTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_more_tv, "field 'discussMoreTv'");
    target.discussMoreTv = finder.castView(view, R.id.topic_discuss_more_tv, "field 'discussMoreTv'");
  }

  /**
   * Releases every view reference that bind set, so the holder no longer points into the row's
   * view tree. After this call, any access to these fields, such as the adapter's setVisibility
   * calls, would throw NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.discussView = null;
    target.discussStateIv = null;
    target.discussStateTv = null;
    target.discussTitleTv = null;
    target.discussContentTv = null;
    target.discussTimeTv = null;
    target.discussOneLay = null;
    target.discussOneUrlIv = null;
    target.discussTwoLay = null;
    target.discussTwoUrlIv1 = null;
    target.discussTwoUrlIv2 = null;
    target.discussThreeLay = null;
    target.discussThreeUrlIv1 = null;
    target.discussThreeUrlIv2 = null;
    target.discussThreeUrlIv3 = null;
    target.discussGreatIv = null;
    target.discussGreatTv = null;
    target.discussCommentIv = null;
    target.discussCommentTv = null;
    target.discussReasonTv = null;
    target.discussMoreTv = null;
  }
}
