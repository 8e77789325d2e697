/*
 * Binds each view field of TopicDetailActivity to the view with the matching layout id under
 * source, and clears the same fields again in unbind. Every lookup is required: a missing id, or a
 * view whose class does not match the field, makes the Finder throw, and the quoted field
 * description names the field in the message. bind must run after the activity's layout has been
 * inflated. unbind drops the references once the views are no longer wanted, so the target stops
 * holding them.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Generic over T, so the same binder serves TopicDetailActivity and any subclass. It assigns the
 * target's fields directly rather than through reflection.
 */
public class TopicDetailActivity$$ViewBinder<T extends com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,final T target, Object source) {
        // One View local is reused for every lookup. Each pair of lines finds the view by id and
        // then casts it to the field's declared type.
        View view;
        view=(View)finder.findRequiredView(source,R.id.img_topic_detail_top_img,"field 'imgTopicDetailTopImg'");
        target.imgTopicDetailTopImg= (ImageView) finder.castView(view,R.id.img_topic_detail_top_img,"field 'imgTopicDetailTopImg'");
        view=(View)finder.findRequiredView(source,R.id.ll_topic_discuss_top_info,"field 'llTopicDiscussTopInfo'");
        target.llTopicDiscussTopInfo= (LinearLayout) finder.castView(view,R.id.ll_topic_discuss_top_info,"field 'llTopicDiscussTopInfo'");
        view=(View)finder.findRequiredView(source,R.id.tv_topic_detail_title,"field 'tvTopicDetailTitle'");
        target.tvTopicDetailTitle= (TextView) finder.castView(view,R.id.tv_topic_detail_title,"field 'tvTopicDetailTitle'");
        view=(View)finder.findRequiredView(source,R.id.tv_topic_detail_title_des,"field 'tvTopicDetailTitleDes'");
        target.tvTopicDetailTitleDes= (TextView) finder.castView(view,R.id.tv_topic_detail_title_des,"field 'tvTopicDetailTitleDes'");
        view=(View)finder.findRequiredView(source,R.id.tv_topic_is_follow,"field 'tvTopicIsFollow'");
        target.tvTopicIsFollow= (TextView) finder.castView(view,R.id.tv_topic_is_follow,"field 'tvTopicIsFollow'");
        // The ids do not always match the field names: collapsing_topic_rly goes into
        // rlyTopicBottom, and swipe_target goes into lvTopicDiscussList. Keep this mapping in step
        // with the @Bind annotations on the activity.
        view=(View)finder.findRequiredView(source,R.id.collapsing_topic_rly,"field 'rlyTopicBottom'");
        target.rlyTopicBottom= (RelativeLayout) finder.castView(view,R.id.collapsing_topic_rly,"field 'rlyTopicBottom'");
        view=(View)finder.findRequiredView(source,R.id.tv_topic_follow_count,"field 'tvTopicFollowCount'");
        // The follow-count, start-end-time and both input fields are typed
        // TypefaceTextViewInCircle. The cast fails if the layout uses a plain TextView for any of
        // these ids.
        target.tvTopicFollowCount = (TypefaceTextViewInCircle) finder.castView(view,R.id.tv_topic_follow_count,"field 'tvTopicFollowCount'");
        view=(View)finder.findRequiredView(source,R.id.tv_topic_start_end_time,"field 'tvTopicStartEndTime'");
        target.tvTopicStartEndTime = (TypefaceTextViewInCircle) finder.castView(view,R.id.tv_topic_start_end_time,"field 'tvTopicStartEndTime'");
        view=(View)finder.findRequiredView(source,R.id.tv_topic_follow_count2,"field 'tvTopicFollowCount2'");
        target.tvTopicFollowCount2= (TypefaceTextViewInCircle) finder.castView(view,R.id.tv_topic_follow_count2,"field 'tvTopicFollowCount2'");
        view=(View)finder.findRequiredView(source,R.id.tv_topic_start_end_time2,"field 'tvTopicStartEndTime2'");
        target.tvTopicStartEndTime2= (TypefaceTextViewInCircle) finder.castView(view,R.id.tv_topic_start_end_time2,"field 'tvTopicStartEndTime2'");
        view=(View)finder.findRequiredView(source,R.id.img_topic_detail_toobar_top_img,"field 'imgTopicDetailToobarTopImg'");
        target.imgTopicDetailToobarTopImg= (ImageView) finder.castView(view,R.id.img_topic_detail_toobar_top_img,"field 'imgTopicDetailToobarTopImg'");
        view=(View)finder.findRequiredView(source,R.id.tv_topic_toolbar_title,"field 'tvTopicToolbarTitle'");
        target.tvTopicToolbarTitle= (TextView) finder.castView(view,R.id.tv_topic_toolbar_title,"field 'tvTopicToolbarTitle'");
        view=(View)finder.findRequiredView(source,R.id.topic_toolbar,"field 'topicToolbar'");
        target.topicToolbar= (Toolbar) finder.castView(view,R.id.topic_toolbar,"field 'topicToolbar'");
        view=(View)finder.findRequiredView(source,R.id.collapsing_topic,"field 'collapsingTopic'");
        target.collapsingTopic= (CollapsingToolbarLayout) finder.castView(view,R.id.collapsing_topic,"field 'collapsingTopic'");
        view=(View)finder.findRequiredView(source,R.id.appbar_layout_topic,"field 'appbarLayoutTopic'");
        target.appbarLayoutTopic= (AppBarLayout) finder.castView(view,R.id.appbar_layout_topic,"field 'appbarLayoutTopic'");
        view=(View)finder.findRequiredView(source,R.id.swipe_target,"field 'lvTopicDiscussList'");
        target.lvTopicDiscussList= (XRecyclerView) finder.castView(view,R.id.swipe_target,"field 'lvTopicDiscussList'");
        view=(View)finder.findRequiredView(source,R.id.ll_topic_detail_back,"field 'll_topic_detail_back'");
        target.ll_topic_detail_back= (LinearLayout) finder.castView(view,R.id.ll_topic_detail_back,"field 'll_topic_detail_back'");
        view=(View)finder.findRequiredView(source,R.id.edt_topic_input_topic,"field 'edtTopicInputTopic'");
        target.edtTopicInputTopic= (TypefaceTextViewInCircle) finder.castView(view,R.id.edt_topic_input_topic,"field 'edtTopicInputTopic'");
        view=(View)finder.findRequiredView(source,R.id.edt_topic_discuss_input_comment,"field 'edtTopicDiscussInputComment'");
        target.edtTopicDiscussInputComment= (TypefaceTextViewInCircle) finder.castView(view,R.id.edt_topic_discuss_input_comment,"field 'edtTopicDiscussInputComment'");
        // The share button is stored as a plain View with no castView, which matches the field's
        // View type. Any view class under this id is accepted.
        view=(View)finder.findRequiredView(source,R.id.img_btn_detail_share,"field 'imgBtnDetailShare'");
        target.imgBtnDetailShare= view;
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind assigned, in the same order. A field added to bind needs a
        // matching line here, or the activity keeps a reference to that view.
        target.imgTopicDetailTopImg=null;
        target.llTopicDiscussTopInfo=null;
        target.tvTopicDetailTitle=null;
        target.tvTopicDetailTitleDes=null;
        target.tvTopicIsFollow=null;
        target.rlyTopicBottom = null;
        target.tvTopicFollowCount =null;
        target.tvTopicStartEndTime =null;
        target.tvTopicFollowCount2 =null;
        target.tvTopicStartEndTime2 =null;
        target.imgTopicDetailToobarTopImg =null;
        target.tvTopicToolbarTitle =null;
        target.topicToolbar =null;
        target.collapsingTopic =null;
        target.appbarLayoutTopic =null;
        target.lvTopicDiscussList =null;
        target.ll_topic_detail_back =null;
        target.edtTopicInputTopic =null;
        target.edtTopicDiscussInputComment =null;
        target.imgBtnDetailShare =null;
    }
}
