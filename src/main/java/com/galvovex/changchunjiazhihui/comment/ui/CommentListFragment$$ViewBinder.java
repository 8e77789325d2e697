/*
 * Binds the eight view fields of CommentListFragment to views found by id in the inflated source,
 * and clears them again. bind finds each id as a required view and casts it to the field's
 * declared type. unbind nulls the same eight fields, so the fragment no longer holds views once
 * its view is released.
 */
package com.galvovex.changchunjiazhihui.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Generic in T, so the same binder serves CommentListFragment and any subclass. It can assign the
 * fields directly because they are public.
 */
public class CommentListFragment$$ViewBinder<T extends CommentListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused for every lookup; only the cast result is kept.
        View view;
        view = (View) finder.findRequiredView(source, R.id.comment_list, "field 'lvCommentList'");
        target.lvCommentList = (ListViewOfNews) finder.castView(view, R.id.comment_list, "field 'lvCommentList'");

        view = (View) finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = (MaterialProgressBar) finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");

        view = (View) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
        target.tvNoData = (TypefaceTextView) finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");

        view = (View) finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'");
        target.ivNoData = (ImageView) finder.castView(view, R.id.iv_no_data, "field 'ivNoData'");

        view = (View) finder.findRequiredView(source, R.id.tv_no_data_living, "field 'tv_no_data_living'");
        target.tv_no_data_living = (TypefaceTextView) finder.castView(view, R.id.tv_no_data_living, "field 'tv_no_data_living'");

        view = (View) finder.findRequiredView(source, R.id.iv_no_data_living, "field 'iv_no_data_living'");
        target.iv_no_data_living = (ImageView) finder.castView(view, R.id.iv_no_data_living, "field 'iv_no_data_living'");

        view = (View) finder.findRequiredView(source, R.id.listview_top, "field 'listview_top'");
        target.listview_top = (TextView) finder.castView(view, R.id.listview_top, "field 'listview_top'");

        view = (View) finder.findRequiredView(source, R.id.living_no_data_layout, "field 'living_no_data_layout'");
        target.living_no_data_layout = (LinearLayout) finder.castView(view, R.id.living_no_data_layout, "field 'living_no_data_layout'");


    }

    @Override
    public void unbind(T target) {
        target.lvCommentList = null;
        target.contentInitProgressbar = null;
        target.tvNoData = null;
        target.ivNoData = null;
        target.tv_no_data_living = null;
        target.iv_no_data_living = null;
        target.listview_top = null;
        target.living_no_data_layout = null;

    }
}
