/*
 * Looks up a column row's container, icon and name views once, when the holder is created.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvovex.changchunjiazhihui.R

/** A column row of ColumnAdapter: its icon and name. */
open class ColumnItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each !! throws during creation if the inflated layout lacks that id.
     */
    val itemLayout: View = itemView.findViewById<View>(R.id.column_item_lay)!!
    val iconImage: ImageView = itemView.findViewById<ImageView>(R.id.column_item_iv)!!
    val nameText: TextView = itemView.findViewById<TextView>(R.id.column_item_tv)!!
}
