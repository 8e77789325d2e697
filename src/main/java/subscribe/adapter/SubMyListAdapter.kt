/*
 * Binds a list of string maps, one per subscribed column, to ListView rows and opens a column
 * detail screen when a row is tapped. getView reuses row views through a SubMyListHolder kept in
 * each view's tag. It fills the three texts from the map keys name, context and time, and loads
 * the map's url into the image with Glide over a placeholder chosen on each call. The click
 * handler packs the row's id, name and url into an Intent and picks the detail activity from the
 * Subscribe_style integer resource. The row image goes along as a shared element named by the row
 * id.
 */
package subscribe.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import app.common.BitmapUtils
import app.common.StringUtils2
import app.reader.main.ui.click.ClickUtils
import app.util.AppPaths
import com.bumptech.glide.Glide
import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData
import com.galvovex.changchunjiazhihui.subscribe.ui.NewSubDetailActivityK
import com.galvovex.changchunjiazhihui.subscribe.ui.SubDetailActivityK
import lib.log.Logger2
import app.common.ViewUtils
import java.io.File

/**
 * 我的订阅列表适配器
 */
class SubMyListAdapter(val list: ArrayList<HashMap<String, String>>, val context: Context, val activity: Activity) : BaseAdapter() {

    /**
     * Reassigned on every getView call before Glide reads it, so it is always initialized by the
     * time it is used.
     */
    private lateinit var placeholderDrawable: Drawable
    private var themeData: ThemeData?
    
    init {
        // Casts the application object to ThemeData; the cast throws ClassCastException if the
        // application is not one.
        themeData = ReaderApplication.applicationContext as ThemeData
    }

    /**
     * item数量
     */
    override fun getCount(): Int {
        return list.size
    }

    /**
     * item数据
     */
    override fun getItem(position: Int): Any {
        return list[position]
    }

    /**
     * item id
     */
    override fun getItemId(position: Int): Long {
        // The id is just the position, so an id follows the slot, not the column, when the list
        // changes.
        return position.toLong()
    }

    /**
     * item布局
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: SubMyListHolder
        val view: View
        // A null convertView means there is no recycled row, so one is inflated and its holder
        // stored in the tag; later recycles skip the findViewById lookups.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sub_my_list, parent, false)
            holder = SubMyListHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as SubMyListHolder
        }

        // A missing key gives null, and toString on null yields the text "null", so an absent
        // field shows that word.
        holder.titleText.text = list[position]["name"].toString()
        holder.contextText.text = list[position]["context"].toString()
        holder.timeText.text = list[position]["time"].toString()

        // The themed placeholder file is used only when the theme names a placeholder image and
        // the file exists in the image directory; otherwise the bundled drawable is used.
        if (themeData != null && !StringUtils2.isEmpty(themeData!!.placeholderImg) && File("${AppPaths.imageDir}/bitmap_md11.png").exists()) {
            placeholderDrawable = BitmapDrawable(BitmapUtils.decodeRotatedFile("${AppPaths.imageDir}/bitmap_md11.png"))
        } else {
            placeholderDrawable = context.resources.getDrawable(R.drawable.ic_topic_discuss_image11)
        }
        Glide.with(context).load(list[position]["url"]).placeholder(placeholderDrawable).into(holder.imageView)
        // When themeGray is 1 the row image is set to gray.
        if (themeData!!.themeGray == 1) {
            ViewUtils.setGray(holder.imageView)
        }

        holder.divider.visibility = View.VISIBLE

        // The listener is replaced on every bind, so a recycled row always acts on the position it
        // currently shows.
        view.setOnClickListener {
            if (!ClickUtils.isFastDoubleClick()) {
                //进入订阅scp 把列表的columid传过去
                val intent = Intent()
                // Extras are read from the row's map when the click happens, not when the row is
                // bound.
                intent.putExtra("cid", list[position]["id"].toString())
                intent.putExtra("news_title", list[position]["name"].toString())
                //全文频道名称
                intent.putExtra("columnFullName", list[position]["name"].toString())
                //gif图不转换为webp格式
                intent.putExtra("logourl", list[position]["url"] + if (list[position]["url"] == null || !list[position]["url"]!!.endsWith(".gif") && !list[position]["url"]!!.endsWith(".GIF")) "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp" else {
                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                })

                // Style 0 opens SubDetailActivityK; any other value opens NewSubDetailActivityK.
                val style = context.resources.getInteger(R.integer.Subscribe_style)

                if (style == 0) {
                    Logger2.debug("zzz", "SubDetailActivityK得到订阅的样式值：$style")
                    intent.setClass(context, SubDetailActivityK::class.java)
                } else {
                    Logger2.debug("zzz", "NewSubDetailActivityK得到订阅的样式值：$style")
                    intent.setClass(context, NewSubDetailActivityK::class.java)
                }

                // The shared-element name for the row image is the column id string.
                val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(holder.imageView as View, list[position]["id"].toString()))

                // Below JELLY_BEAN the activity starts without the transition bundle.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, activityOptions.toBundle())
                } else {
                    context.startActivity(intent)
                }

            }
        }

        return view
    }

    //ui控件
    class SubMyListHolder(viewItem: View) {
        /**
         * Finds the row's five child views once per inflated row; getView reuses them through the
         * view tag.
         */
        private var itemView: View = viewItem
        val titleText = itemView.findViewById<TextView>(R.id.item_sub_my_tv1)
        val imageView = itemView.findViewById<ImageView>(R.id.item_sub_my_url)
        val contextText = itemView.findViewById<TextView>(R.id.item_sub_my_tv2)
        val timeText = itemView.findViewById<TextView>(R.id.item_sub_my_tv3)
        val divider = itemView.findViewById<View>(R.id.item_sub_my_v)
    }
}
