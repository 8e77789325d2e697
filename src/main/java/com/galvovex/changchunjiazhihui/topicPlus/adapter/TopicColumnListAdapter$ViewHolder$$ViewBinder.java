/*
 * Binds the seven widget fields of a topic row holder to the views with matching ids in an
 * inflated row, and clears them again on unbind. bind looks up each id as a required view, casts
 * it to the field's declared type and stores it in the target; unbind sets the same seven fields
 * back to null. ButterKnife.bind in the holder's constructor is what runs this binder.
 */
package com.galvovex.changchunjiazhihui.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;

/**
 * 该类是Viewholder初始化的方法，根据注解找到xml中对应的控件，并且将里面的值赋值给字段
 */
public class TopicColumnListAdapter$ViewHolder$$ViewBinder<T extends TopicColumnListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description goes into ButterKnife's error message, so a layout without
        // this id fails with the field named rather than with a bare null.
        view = (View) finder.findRequiredView(source, R.id.topic_item_tv_gz,
                "field 'topicGZtv'");
        target.topicGZtv = (TextView) finder.castView(view, R.id.topic_item_tv_gz, "field 'topicGZtv'");
        view = (View) finder.findRequiredView(source, R.id.topic_item_tv_cy,
                "field 'topicCYtv'");
        target.topicCYtv = (TextView) finder.castView(view, R.id.topic_item_tv_cy, "field 'topicCYtv'");
        view = (View) finder.findRequiredView(source, R.id.topic_item_btn_gz,
                "field 'topicGZbtn'");
        target.topicGZbtn = (TextView) finder.castView(view, R.id.topic_item_btn_gz, "field 'topicGZbtn'");
        view = (View) finder.findRequiredView(source, R.id.topic_item_tv_title,
                "field 'topictitle'");
        target.topictitle = (TextView) finder.castView(view, R.id.topic_item_tv_title, "field 'topictitle'");
        view = (View) finder.findRequiredView(source, R.id.topic_item_iv,
                "field 'topicUrl'");
        target.topicUrl = (ImageView) finder.castView(view, R.id.topic_item_iv, "field 'topicUrl'");
        view = (View) finder.findRequiredView(source, R.id.topic_item_rfl,
                "field 'topicFramLayout'");
        target.topicFramLayout = (RatioFrameLayout) finder.castView(view, R.id.topic_item_rfl, "field 'topicFramLayout'");
        view = (View) finder.findRequiredView(source, R.id.topic_item_view,
                "field 'topicView'");
        // No castView is needed here because the field is declared as a plain View.
        target.topicView = (View) view;
    }

    @Override
    public void unbind(T target) {
        // unbind nulls exactly the fields bind set, so the holder keeps no reference to the row's
        // views afterwards.
        target.topicGZtv = null;
        target.topicCYtv = null;
        target.topicGZbtn = null;
        target.topictitle = null;
        target.topicUrl = null;
        target.topicFramLayout = null;
        target.topicView = null;
    }
}
