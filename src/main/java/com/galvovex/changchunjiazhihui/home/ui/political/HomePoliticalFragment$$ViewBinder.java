/*
 * Binds six views of the political news fragment from a root view and later clears them. bind
 * looks up each id as a required view and casts it to the field's type, so a missing id or a view
 * of the wrong type fails while binding rather than later. unbind sets the same six fields back to
 * null, so the fragment stops holding the views after its layout is released.
 */
package com.galvovex.changchunjiazhihui.home.ui.political;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class HomePoliticalFragment$$ViewBinder<T extends HomePoliticalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field name passed with each lookup and cast is the text used in the error if
        // that field cannot be bound.
        target.lvHomePoliticalNewlist = (ListViewOfNews) finder.castView((View) finder.findRequiredView(source, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'"), R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'");
        target.tvAreaPolitical = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_area_political, "field 'tvAreaPolitical'"), R.id.tv_area_political, "field 'tvAreaPolitical'");
        target.btnRefresh = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'"), R.id.btn_refresh, "field 'btnRefresh'");
        target.layoutError = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131297143, "field 'layoutError'"), 2131297143, "field 'layoutError'");
        target.errorIv = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131298524, "field 'errorIv'"), 2131298524, "field 'errorIv'");
        target.contentInitProgressbar = (AVLoadingIndicatorView) finder.castView((View) finder.findRequiredView(source, 2131296367, "field 'contentInitProgressbar'"), 2131296367, "field 'contentInitProgressbar'");
    }

    @Override
    public void unbind(T target) {
        // Only fields that bind assigned are cleared here; other fields of the target are
        // untouched.
        target.lvHomePoliticalNewlist = null;
        target.tvAreaPolitical = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.errorIv = null;
        target.contentInitProgressbar = null;
    }
}
