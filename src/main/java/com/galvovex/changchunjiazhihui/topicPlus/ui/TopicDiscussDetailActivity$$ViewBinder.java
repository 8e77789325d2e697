/*
 * Binds the twelve view fields of the topic discussion detail activity from its layout. For each
 * field, bind looks the view up by resource id in the source, casts it to the field's declared
 * type and assigns it. unbind sets the same twelve fields back to null. The description string
 * passed with each lookup names the field, so a failed lookup or cast can report which one it was.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The type parameter lets the binder fill the fields on the activity or on any subclass of it,
 * since it only touches fields declared by TopicDiscussDetailActivity.
 */
public class TopicDiscussDetailActivity$$ViewBinder<T extends TopicDiscussDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; the cast that follows consumes each found
    // view before the next lookup overwrites it.
    View view;
    // findRequiredView fails rather than returning null, so every field below is non-null once
    // bind returns. A layout missing any of these ids stops binding at that id.
    view = finder.findRequiredView(source, R.id.topic_toolbar, "field 'topicToolbar'");
    target.topicToolbar = finder.castView(view, R.id.topic_toolbar, "field 'topicToolbar'");
    view = finder.findRequiredView(source, R.id.appbar_layout_topic, "field 'appbarLayoutTopic'");
    target.appbarLayoutTopic = finder.castView(view, R.id.appbar_layout_topic, "field 'appbarLayoutTopic'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_detail_top_img, "field 'imgTopicDiscussDetailTopImg'");
    target.imgTopicDiscussDetailTopImg = finder.castView(view, R.id.img_topic_discuss_detail_top_img, "field 'imgTopicDiscussDetailTopImg'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_detail_top_img_bg, "field 'imgTopicDiscussDetailTopImgBg'");
    target.imgTopicDiscussDetailTopImgBg = finder.castView(view, R.id.img_topic_discuss_detail_top_img_bg, "field 'imgTopicDiscussDetailTopImgBg'");
    view = finder.findRequiredView(source, R.id.tv_topic_dicuss_detail_title, "field 'tvTopicDicussDetailTitle'");
    target.tvTopicDicussDetailTitle = finder.castView(view, R.id.tv_topic_dicuss_detail_title, "field 'tvTopicDicussDetailTitle'");
    view = finder.findRequiredView(source, R.id.lv_topic_discuss_content, "field 'lvTopicDiscussContent'");
    target.lvTopicDiscussContent = finder.castView(view, R.id.lv_topic_discuss_content, "field 'lvTopicDiscussContent'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    view = finder.findRequiredView(source, R.id.ll_topic_detail_back, "field 'llTopicDetailBack'");
    target.llTopicDetailBack = finder.castView(view, R.id.ll_topic_detail_back, "field 'llTopicDetailBack'");
    view = finder.findRequiredView(source, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'");
    target.edtTopicInputTopic = finder.castView(view, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'");
    view = finder.findRequiredView(source, R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'");
    target.edtTopicDiscussInputComment = finder.castView(view, R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'");
    view = finder.findRequiredView(source, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'");
    target.llBtnDetailShare = finder.castView(view, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'");
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    // The share icon field is declared as plain View, so the found view is assigned without a
    // cast.
    target.imgBtnDetailShare = view;
  }

  /**
   * Clears exactly the fields bind set, in the same order, so the activity no longer references
   * the layout's views once unbound. It does no lookups, so it also runs if bind never did.
   */
  @Override
  public void unbind(T target) {
    target.topicToolbar = null;
    target.appbarLayoutTopic = null;
    target.imgTopicDiscussDetailTopImg = null;
    target.imgTopicDiscussDetailTopImgBg = null;
    target.tvTopicDicussDetailTitle = null;
    target.lvTopicDiscussContent = null;
    target.avloadingprogressbar = null;
    target.llTopicDetailBack = null;
    target.edtTopicInputTopic = null;
    target.edtTopicDiscussInputComment = null;
    target.llBtnDetailShare = null;
    target.imgBtnDetailShare = null;
  }
}
