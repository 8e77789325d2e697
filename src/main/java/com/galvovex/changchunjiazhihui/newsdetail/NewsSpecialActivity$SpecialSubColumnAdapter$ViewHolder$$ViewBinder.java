/*
 * Binds the sub-column grid item's text view into its view holder by id, failing when the id is
 * missing, and sets the field back to null on unbind.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

public class NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder$$ViewBinder<T extends NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.spSubColumnGvItem = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'"), R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'");
    }

    @Override
    public void unbind(T target) {
        target.spSubColumnGvItem = null;
    }
}
