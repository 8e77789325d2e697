/*
 * Wires SubMoreActivity's views to its fields. bind looks up each required view by resource id in
 * the given source, casts it to the field's type and stores it on the target. The three search
 * views also forward debounced clicks to target.onClick. unbind later nulls every field that bind
 * set, so bind must run before the fields are used and unbind only once they are no longer needed.
 */
package com.galvovex.changchunjiazhihui.subscribe.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The type parameter lets this binder serve SubMoreActivity or any subclass of it, since it only
 * touches fields and the onClick method declared there.
 */
public class SubMoreActivity$$ViewBinder<T extends SubMoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is not in the layout, and castView fails when the
        // view has the wrong type; the quoted text names the field and method, so either failure
        // points at the right binding.
        View view = (View) finder.findRequiredView(source, R.id.sub_more_search_lay, "field 'subMoreSearchLay' and method 'onClick'");
        target.subMoreSearchLay = (LinearLayout) finder.castView(view, R.id.sub_more_search_lay, "field 'subMoreSearchLay'");
        // DebouncingOnClickListener drops a click that arrives right after another one, then calls
        // doClick. All three search views share target.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.sub_more_search_et, "field 'subMoreSearchEt' and method 'onClick'");
        target.subMoreSearchEt = (EditText) finder.castView(view, R.id.sub_more_search_et, "field 'subMoreSearchEt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.sub_more_search_iv, "field 'subMoreSearchIv' and method 'onClick'");
        target.subMoreSearchIv = (ImageView) finder.castView(view, R.id.sub_more_search_iv, "field 'subMoreSearchIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining views get only fields and no click handling, so each lookup and cast is
        // done in one expression.
        target.subMoreLv = (ListViewOfNews) finder.castView((View) finder.findRequiredView(source, R.id.sub_more_lv, "field 'subMoreLv'"), R.id.sub_more_lv, "field 'subMoreLv'");
        target.subMoreSortLay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.sub_more_sort_lay, "field 'subMoreSortLay'"), R.id.sub_more_sort_lay, "field 'subMoreSortLay'");
        target.subSortLeftLay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.sub_more_sort_left_lay, "field 'subSortLeftLay'"), R.id.sub_more_sort_left_lay, "field 'subSortLeftLay'");
        target.subSortLeftSv = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sub_more_sort_sv, "field 'subSortLeftSv'"), R.id.sub_more_sort_sv, "field 'subSortLeftSv'");
        target.subSortRightVp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.sub_more_sort_vp, "field 'subSortRightVp'"), R.id.sub_more_sort_vp, "field 'subSortRightVp'");
        target.subErrorLay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.sub_error_lay, "field 'subErrorLay'"), R.id.sub_error_lay, "field 'subErrorLay'");
        target.errorIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.load_iv_error, "field 'errorIv'"), R.id.load_iv_error, "field 'errorIv'");
        target.subErrorTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sub_error_tv, "field 'subErrorTv'"), R.id.sub_error_tv, "field 'subErrorTv'");
        target.loadingBar = (AVLoadingIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.av_loading, "field 'loadingBar'"), R.id.av_loading, "field 'loadingBar'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each reference lets the views be collected once the activity is done with them;
        // the twelve fields cleared here match the twelve set in bind.
        target.subMoreSearchLay = null;
        target.subMoreSearchEt = null;
        target.subMoreSearchIv = null;
        target.subMoreLv = null;
        target.subMoreSortLay = null;
        target.subSortLeftLay = null;
        target.subSortLeftSv = null;
        target.subSortRightVp = null;
        target.subErrorLay = null;
        target.errorIv = null;
        target.subErrorTv = null;
        target.loadingBar = null;
    }
}
