/*
 * Shows a RecyclerView list of column entries, each a string map, in one of three row layouts: a
 * section title, a single-wide item or a two-per-row item. getItemViewType picks the layout from
 * the "type" and "showclo" keys, and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder fills text from "column", loads the "url" image with Glide and colors or grays
 * views from the ThemeData read once from the application. Clicks go to the listener set through
 * setOnColumnClickListener, with the position and a row type constant; a handler is attached only
 * if that listener is already set when the row is bound.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData

import app.common.BitmapUtils
import app.common.StringUtils2
import app.util.AppPaths
import app.common.ViewUtils
import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * Each map in items is read by position, so every lookup here depends on the list not shrinking
 * while it is displayed.
 */
class ColumnAdapter(
    private var items: ArrayList<HashMap<String, String>>, private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private val inflater = LayoutInflater.from(context)
    interface ColumnClickListener {
        fun onItemClick(view: View, position: Int, id: Int)
    }

    private var theme : ThemeData
    /**
     * The application object must implement ThemeData; otherwise the cast throws
     * ClassCastException when the adapter is built.
     */
    init {
        theme = ReaderApplication.applicationContext as ThemeData
    }

    var listener: ColumnClickListener? = null
    /**
     * These values are the view type codes returned by getItemViewType, and titleType also serves
     * as the fallback layout.
     */
    private var titleType = 0
    private val itemType = 1
    private val item2Type = 2

    fun setOnColumnClickListener(listener: ColumnClickListener) {
        this.listener = listener
    }

    /**
     * Any viewType other than the three known codes is inflated with the title layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val view: View

        when (viewType) {
            titleType -> {
                view = inflater.inflate(R.layout.service_column_title, parent, false)
                viewHolder = ColumnTitleHolder(view)
            }

            itemType -> {
                view = inflater.inflate(R.layout.service_column_item, parent, false)
                viewHolder = ColumnItemHolder(view)
            }

            item2Type -> {
                view = inflater.inflate(R.layout.service_column_item2, parent, false)
                viewHolder = ColumnItem2Holder(view)
            }

            else -> {
                view = inflater.inflate(R.layout.service_column_title, parent, false)
                viewHolder = ColumnTitleHolder(view)
            }
        }

        //construct a defaultImageDrawable
        var defaultImageDrawable: Drawable? = null
        // A placeholder from the app's file directory is used only if the theme names one and the
        // file exists; otherwise the bundled drawable is loaded, but only on Lollipop or later.
        if (!StringUtils2.isEmpty(theme.placeholderImg) && File(AppPaths.rootPath + "/bitmap_md169.png").exists()) {
            defaultImageDrawable = BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath + "/bitmap_md169.png"))
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                defaultImageDrawable = context.resources.getDrawable(R.drawable.new_list_nomal_item_image_big)
            }
        }

        return viewHolder

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {

        when (getItemViewType(pos)) {

            titleType -> {
                val viewHolder = holder as ColumnTitleHolder
                // The first row hides its top divider so the list does not open with a separator
                // line.
                if (pos == 0) {
                    viewHolder.topLine.visibility = View.GONE
                } else {
                    viewHolder.topLine.visibility = View.VISIBLE

                }
                viewHolder.titleText.setText(items[pos]["column"])
                // A themeGray of 1 gives a fixed grey bar; any other value parses themeColor,
                // which throws IllegalArgumentException if the string is not a valid color.
                if (theme.themeGray == 1) {
                    viewHolder.colorBar.setBackgroundColor(context.resources.getColor(R.color.one_key_grey))
                } else {
                    viewHolder.colorBar.setBackgroundColor(Color.parseColor(theme.themeColor))
                }
                if (listener != null) {
                    // The id passed is titleType (0), which lets the listener tell title taps from
                    // item taps.
                    viewHolder.titleLayout.setOnClickListener { listener!!.onItemClick(viewHolder.itemView, pos, titleType) }
                }
            }
            itemType -> {
                var viewHolder = holder as ColumnItemHolder
                val textureView = viewHolder.nameText
                textureView.text = items[pos]["column"]
                val requestManager = Glide.with(context)
                // The drawable shows while the image loads, and centerCrop fills the icon bounds.
                requestManager.load(items[pos]["url"]).placeholder(context.resources.getDrawable(R.drawable.ic_topic_discuss_image11)).centerCrop().into(viewHolder.iconImage)
                // In gray mode the loaded icon is desaturated after the request is set up.
                if (theme.themeGray == 1) {
                    ViewUtils.setGray(viewHolder.iconImage)
                }

                if (listener != null) {
                    viewHolder.itemLayout.setOnClickListener {
                        listener!!.onItemClick(viewHolder.itemView, pos, itemType)
                    }
                }
            }

            item2Type -> {
                var viewHolder = holder as ColumnItem2Holder
                val textureView = viewHolder.nameText
                textureView.text = items[pos]["column"]
                val requestManager = Glide.with(context)
                requestManager.load(items[pos]["url"]).placeholder(context.resources.getDrawable(R.drawable.ic_topic_discuss_image11)).centerCrop().into(viewHolder.iconImage)
                if (theme.themeGray == 1) {
                    ViewUtils.setGray(viewHolder.iconImage)
                }

                if (listener != null) {
                    viewHolder.itemLayout.setOnClickListener {
                        // Two-per-row items report itemType (1), the same id as single-wide items,
                        // so the listener handles both alike.
                        listener!!.onItemClick(viewHolder.itemView, pos, itemType)
                    }
                }

                // Parity is of the adapter position, which also counts titles; for example,
                // position 4 shows evenSpace and position 5 shows oddSpace.
                if (pos % 2 == 0) {
                    viewHolder.evenSpace.visibility = View.VISIBLE
                    viewHolder.oddSpace.visibility = View.GONE
                } else {
                    viewHolder.oddSpace.visibility = View.VISIBLE
                    viewHolder.evenSpace.visibility = View.GONE
                }
            }

        }
    }

    // type "0" is a title, type "1" an item, or item2 when showclo is "2"
    override fun getItemViewType(pos: Int): Int {
        // The checks run in order and the last match wins. For example, type "1" with showclo "2"
        // gives item2Type, type "1" with showclo "3" gives itemType, and a missing type stays a
        // title. When type is "1", showclo must be present because the !! throws otherwise.
        var type = titleType
        if (items[pos].containsKey("type") && items[pos]["type"].equals("0")) {
            type = titleType
        }
        if (items[pos].containsKey("type") && items[pos]["type"].equals("1") && !items[pos]["showclo"]!!.equals("2")) {
            type = itemType
        }
        if (items[pos].containsKey("type") && items[pos]["type"].equals("1") && items[pos]["showclo"]!!.equals("2")) {
            type = item2Type
        }

        return type
    }

    /**
     * The count is the size of the backing list, including title rows.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
