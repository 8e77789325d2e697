/*
 * Connects TopicPlusColumnDetailRvFragment's seven view fields to views in the inflated layout,
 * and releases them again. bind looks up each id in source through the ButterKnife finder, casts
 * the view to the field's declared type and assigns it to target. unbind sets the same seven
 * fields back to null.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.TypefaceButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicPlusColumnDetailRvFragment$$ViewBinder<T extends TopicPlusColumnDetailRvFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes into this variable before castView narrows it to the field's type. The
        // string passed with each id names the field in the finder's error message if the view is
        // absent or of the wrong type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.topic_detail_fragment, "field 'topicDetailFragment'");
        target.topicDetailFragment = (XRecyclerView) finder.castView(view, R.id.topic_detail_fragment, "field 'topicDetailFragment'");
        view = (View) finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
        target.btnRefresh = (TypefaceButton) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
        view = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
        target.layoutError = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layoutError'");
        view = (View) finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
        target.errorIv = (ImageView) finder.castView(view, R.id.error_iv, "field 'errorIv'");
        view = (View) finder.findRequiredView(source, R.id.error_tv, "field 'errorTv'");
        target.errorTv = (TextView) finder.castView(view, R.id.error_tv, "field 'errorTv'");
        view = (View) finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
        target.avloadingprogressbar = (AVLoadingIndicatorView) finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
        view = (View) finder.findRequiredView(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'");
        target.tvTopicDetailITake = (TextView) finder.castView(view, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'");
    }

    /**
     * Clears exactly the fields that bind set, so the fragment keeps no reference to its views
     * after ButterKnife.unbind is called from its onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.topicDetailFragment = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.errorIv = null;
        target.errorTv = null;
        target.avloadingprogressbar = null;
        target.tvTopicDetailITake = null;
    }
}
