/*
 * A ButterKnife binder for RelatedAdapter.ViewHolder. bind looks up the title and time views by id
 * in the row view and casts each one to TypefaceTextView, failing with the field name if either is
 * missing. unbind clears both fields.
 */
package com.galvovex.changchunjiazhihui.videoPlayer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

public class RelatedAdapter$ViewHolder$$ViewBinder<T extends RelatedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.related_title = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.related_title, "field 'related_title'"), R.id.related_title, "field 'related_title'");
        target.related_time = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.related_time, "field 'related_time'"), R.id.related_time, "field 'related_time'");
    }

    @Override public void unbind(T target) {
        target.related_title = null;
        target.related_time = null;
    }
}
