package app.ui.adapter

import android.view.View

import com.galvovex.changchunjiazhihui.R

/** A column row of the two-column form: as ColumnItemHolder, with the spaces of even and odd rows. */
class ColumnItem2Holder(itemView: View) : ColumnItemHolder(itemView) {
    val evenSpace: View = itemView.findViewById<View>(R.id.column_item_even_space)!!
    val oddSpace: View = itemView.findViewById<View>(R.id.column_item_odd_space)!!
}
