/*
 * Binds three layout views of NewsColumnRvListFragment to its public fields. bind looks each id up
 * in source as a required view, casts it to the field's widget type and assigns it, and unbind
 * sets the same three fields back to null.
 */
package com.galvovex.changchunjiazhihui.home.ui.newsFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class NewsColumnRvListFragment$$ViewBinder<T extends NewsColumnRvListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text passed with each id names the field, so a failed lookup or cast reports which
        // field it was for.
        view = (View) finder.findRequiredView(source, R.id.rvlist_linearlayout, "field 'rvlist_linearlayout'");
        target.rvlist_linearlayout = (LinearLayout) finder.castView(view, R.id.rvlist_linearlayout, "field 'rvlist_linearlayout'");
        view = (View) finder.findRequiredView(source, R.id.fl_newslist_fragment, "field 'fl_newslist_fragment'");
        target.fl_newslist_fragment = (FrameLayout) finder.castView(view, R.id.fl_newslist_fragment, "field 'fl_newslist_fragment'");
        view = (View) finder.findRequiredView(source, R.id.video_layout, "field 'video_layout'");
        target.video_layout = (RelativeLayout) finder.castView(view, R.id.video_layout, "field 'video_layout'");
    }

    @Override
    public void unbind(T target) {
        target.rvlist_linearlayout = null;
        target.fl_newslist_fragment = null;
        target.video_layout = null;
    }
}
