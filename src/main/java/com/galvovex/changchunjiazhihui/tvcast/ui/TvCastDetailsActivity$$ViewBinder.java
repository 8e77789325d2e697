/*
 * Connects TvCastDetailsActivity's public view fields to views in its layout when bind runs, and
 * sets them back to null in unbind, so the activity must not touch them after unbinding. Each
 * lookup goes through findRequiredView, which throws with the quoted field description when the id
 * is absent, and castView casts the found view to the field's type. The back image view also gets
 * a debouncing click listener that forwards to onViewClicked.
 */
package com.galvovex.changchunjiazhihui.tvcast.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

public class TvCastDetailsActivity$$ViewBinder<T extends TvCastDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvcast_child_con = finder.castView((View) finder.findRequiredView(source, R.id.tvcast_child_con, "field 'tvcast_child_con'"), R.id.tvcast_child_con, "field 'tvcast_child_con'");
        target.toorbar_back_lay = finder.castView((View) finder.findRequiredView(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'"), R.id.toorbar_back_lay, "field 'toorbar_back_lay'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        View view;
        // One lookup serves both the field and the click listener, so the description names the
        // method as well.
        view = (View) finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onViewClicked'");
        target.img_left_navagation_back = finder.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_home_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_home_title, "field 'tv_home_title'"), R.id.tv_home_title, "field 'tv_home_title'");
        // No castView here because the field is declared as a plain View.
        target.view_toolbar_bottom_line = (View) finder.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'view_toolbar_bottom_line'");
    }

    @Override
    public void unbind(T target) {
        target.tvcast_child_con = null;
        target.toorbar_back_lay = null;
        target.toolbar = null;
        target.img_left_navagation_back = null;
        target.tv_home_title = null;
        target.view_toolbar_bottom_line = null;
    }
}
