/*
 * Lists location columns in a RecyclerView as large header rows and small selectable chips.
 * getItemViewType maps "type" "1" to a small chip and everything else to a large row.
 * onBindViewHolder sets the "columnName" text, and for chips it draws a filled rounded background
 * in a theme-dependent color when "state" is "1", or gray text on an unselected background
 * otherwise. Clicking a chip passes its columnID and columnName to the LocationClickListener;
 * large rows get no click handler.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData

import java.util.ArrayList
import java.util.HashMap

/**
 * The items list is shared with the caller, so changes made there show after the adapter is
 * notified.
 */
class LocationAdapter(val items: ArrayList<HashMap<String, String>>, val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * largeType is also the default layout for unknown or missing types.
     */
    var largeType = 0
    val smallType = 1

    private var theme : ThemeData
    init {
        theme = ReaderApplication.applicationContext as ThemeData
    }

    /**
     * An unrecognized viewType inflates the large layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        when(viewType) {
            largeType -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_location_large, parent, false)
                holder = LargeLocationHolder(view)
            }
            smallType -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_location_small, parent, false)
                holder = SmallLocationHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_location_large, parent, false)
                holder = LargeLocationHolder(view)
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            largeType-> {
                holder as LargeLocationHolder
                // If "columnName" is missing, toString on null shows the text "null".
                holder.textView.text = items[position]["columnName"].toString()
            }
            smallType-> {
                holder as SmallLocationHolder
                holder.textView.text = items[position]["columnName"].toString()
                if (items[position]["state"] == "1") {
                    holder.textView.setTextColor(context.resources.getColor(R.color.white))
                    // A themeGray of 1 gives grey and 0 gives the parsed themeColor; any other
                    // value falls back to the app's theme_color resource.
                    if (theme.themeGray == 1) {
                        selectedColor = context.resources.getColor(R.color.one_key_grey)
                    } else if(theme.themeGray == 0) {
                        selectedColor = Color.parseColor(theme.themeColor)
                    } else {
                        selectedColor = context.resources.getColor(R.color.theme_color)
                    }

                    // Fill and a 1-pixel stroke use the same color, so the border blends in;
                    // cornerRadius is in pixels.
                    val drawable = GradientDrawable()
                    drawable.setColor(selectedColor)
                    drawable.cornerRadius = 4f
                    drawable.setStroke(1, selectedColor)
                    holder.textView.setBackgroundDrawable(drawable)
                } else {
                    holder.textView.setTextColor(context.resources.getColor(R.color.text_color_666))
                    holder.textView.setBackgroundDrawable(context.resources.getDrawable(R.drawable.location_unselect_bg))
                }

                // The listener is checked at bind time, so a listener set later takes effect only
                // for rows bound after that.
                if(listener!=null){
                    holder.textView.setOnClickListener {
                        // Each tap reports the position captured when the row was bound, along
                        // with that row's id and name.
                        listener?.OnLocationItemClick(holder.textView, position, items[position]["columnID"], items[position]["columnName"])
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only type "1" changes the result; "0", a missing key and any other value all give
        // largeType.
        var type = largeType
        if (items[position].containsKey("type") && items[position]["type"] == "0") {
            type = largeType
        }
        if (items[position].containsKey("type") && items[position]["type"] == "1") {
            type = smallType
        }
        return type
    }

    /**
     * Holds the single TextView of a large header row.
     */
    class LargeLocationHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView

        init {
            textView = itemView.findViewById(R.id.location_large_tv)
        }
    }
    /**
     * Holds the single TextView of a small chip.
     */
    class SmallLocationHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var textView: TextView

        init {
            textView = itemView.findViewById(R.id.location_small_tv)
        }
    }

    var listener: LocationClickListener? = null
    /**
     * This holds the color from the most recent selected-chip bind and is overwritten on each one.
     */
    var selectedColor = 0

    fun setOnLocationClickListener(listener: LocationClickListener) {
        this.listener = listener
    }

    /**
     * columnId and columnName are nullable because they come straight from map lookups.
     */
    interface LocationClickListener{
        fun OnLocationItemClick(view: View, position: Int, columnId: String?, columnName: String?)
    }
}
