package app.ui.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvovex.changchunjiazhihui.R

/** A title row of ColumnAdapter: the line above it, the colour bar and the title. */
class ColumnTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleLayout: View = itemView.findViewById<View>(R.id.column_title_lay)!!
    val topLine: View = itemView.findViewById<View>(R.id.column_title_top_line)!!
    val colorBar: View = itemView.findViewById<View>(R.id.column_title_bar)!!
    val titleText: TextView = itemView.findViewById<TextView>(R.id.column_title_tv)!!
}
