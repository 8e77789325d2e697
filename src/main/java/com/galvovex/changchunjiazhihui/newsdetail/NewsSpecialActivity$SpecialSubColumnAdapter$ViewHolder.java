/*
 * Holds one sub-column grid item's text view, which its view binder fills.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

public class NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder {
    @Bind(R.id.sp_sub_column_gv_item)
    public TypefaceTextView spSubColumnGvItem;
}
