/*
 * Binds the fragment's programme list, error panel, error text and error image to its public
 * fields by resource id, and sends clicks on the error panel to the fragment's reload method.
 * unbind clears the same four fields, so the fragment no longer holds these views once they are
 * released.
 */
package com.galvovex.changchunjiazhihui.tvcast.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

public class TvcastSavListFragment$$ViewBinder<T extends TvcastSavListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //节目列表
        target.sav_listview = finder.castView(finder.findRequiredView(source, R.id.sav_listview, "field 'sav_listview'"), R.id.sav_listview, "field 'sav_listview'");
        //无数据错误提示页面
        View view;
        // The description names both the field and the method because this one view fills the
        // field and also receives the click listener.
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
        target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
        // ButterKnife's debouncing listener drops clicks that follow too closely on one already
        // being handled, so a double tap does not start two reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        //错误提示文字和图片
        target.view_error_tv = finder.castView(finder.findRequiredView(source, R.id.view_error_tv, "field 'view_error_tv'"), R.id.view_error_tv, "field 'view_error_tv'");
        target.view_error_iv = finder.castView(finder.findRequiredView(source, R.id.view_error_iv, "field 'view_error_iv'"), R.id.view_error_iv, "field 'view_error_iv'");
    }

    @Override
    public void unbind(T target) {
        // Every field bound in bind is cleared here, so a view added there also needs a matching
        // reset in this method.
        target.sav_listview = null;
        target.layout_error = null;
        target.view_error_tv = null;
        target.view_error_iv = null;
    }
}
