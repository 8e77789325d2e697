/*
 * Binds NewsSpecialActivity's list, loading indicator, back image and share image to their layout
 * ids, and sends taps on both images to the activity's onClick. bind must run before the activity
 * touches these fields, and unbind clears all four again.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class NewsSpecialActivity$$ViewBinder<T extends NewsSpecialActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails the bind when the id is absent from the layout, so every view
        // named here must exist in the activity's layout.
        target.lvSpecial = (ListViewOfNews) finder.castView((View) finder.findRequiredView(source, R.id.lv_special, "field 'lvSpecial'"), R.id.lv_special, "field 'lvSpecial'");
        target.contentInitProgressbar = (AVLoadingIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        View view;
        // A single lookup serves both the field cast and the click listener, so the field and the
        // tap target are the same view.
        view = (View) finder.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
        target.imgSpecialBack = (ImageView) finder.castView(view, R.id.img_special_back, "field 'imgSpecialBack'");
        // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_special_share, "field 'imgSpecialShare' and method 'onClick'");
        target.imgSpecialShare = (ImageView) finder.castView(view, R.id.img_special_share, "field 'imgSpecialShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to views from the layout it was bound
        // to.
        target.lvSpecial = null;
        target.contentInitProgressbar = null;
        target.imgSpecialBack = null;
        target.imgSpecialShare = null;
    }
}
