/*
 * Holds the column-name text, the "more" text and the nested list of one special sub-column row;
 * the matching binder fills these public fields from their ids.
 */
package com.galvovex.changchunjiazhihui.newsdetail.adapter;

import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.MyListView;

public class NewsSpecialAdapter$ViewHolder {
  @Bind(R.id.tv_special_sub_column_name)
  public TextView tvSpecialSubColumnName;
  @Bind(R.id.tv_special_sub_more)
  public TextView tvSpecialSubMore;
  @Bind(R.id.mlv_sub_column_list)
  public MyListView mlvSubColumnList;
}
