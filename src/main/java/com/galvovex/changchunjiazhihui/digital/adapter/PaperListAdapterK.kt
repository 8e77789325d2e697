/*
 * Fills a list widget with a mix of section title rows and article rows, each described by a
 * string-keyed map whose "type" entry picks the layout. setData must run before the list is drawn,
 * because getView uses the stored context to inflate layouts, read resources and start activities.
 * getView reuses or inflates a row and keeps its holder in the view's tag. It then works out a
 * placeholder image from a theme file or a bundled drawable and binds the title, the Glide
 * thumbnail and the read-state colour. Clicking an article row greys its title and opens the
 * detail activity with the row's id, title, url and version.
 */
package com.galvovex.changchunjiazhihui.digital.adapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData
import app.util.AppPaths
import app.util.ArticleReadHelper
import com.galvovex.changchunjiazhihui.digital.epaper.ui.EpaperNewsDetailService
import app.reader.main.ui.click.ClickUtils
import app.common.BitmapUtils
import app.common.StringUtils
import app.common.ViewUtils
import java.io.File

class PaperListAdapterK : BaseAdapter() {
    private var context: Context? = null
    /**
     * Both holder fields are shared by every getView call and point at the row currently being
     * bound, so they are overwritten on each call.
     */
    private var titleHolder: EpaperTitleHolder? = null
    private var itemHolder: EpaperItemHolder? = null

    /**
     * The two types are 0 and 1, which fits the 0 to getViewTypeCount()-1 range that BaseAdapter
     * recycling expects.
     */
    private var titleViewType = 0
    private val itemViewType = 1
    /**
     * 条目集合
     */
    private var list = ArrayList<HashMap<String, Any>>()
    /**
     * Worked out again on every getView call and handed to Glide as the loading placeholder.
     */
    private var placeholderDrawable: Drawable? = null

    /**
     * 监听主题用的
     */
    private val themeData: ThemeData

    init {
        // The cast throws ClassCastException at construction if the application object does not
        // implement ThemeData.
        themeData = ReaderApplication.applicationContext as ThemeData
    }

    /**
     * 填充数据,传入数据
     *
     * @param list    列表条目
     * @param context 环境
     */
    fun setData(
        list: ArrayList<HashMap<String, Any>>,
        context: Context
    ) {
        // Only the reference is stored and no change notification is sent, so the widget redraws
        // the new data only after notifyDataSetChanged is called elsewhere.
        this.list = list
        this.context = context
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        // A missing "type" key or any value other than Int 0 or 1 falls back to 0, the title
        // layout. For example {"type": 1} gives 1, but {"type": "1"} gives 0 because a String
        // never equals an Int here.
        var type = 0
        if (list[position].containsKey("type")) {
            type = when (list[position]["type"]) {
                0 -> titleViewType
                1 -> itemViewType
                else -> type
            }
        }
        return type
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var view: View? = null
        if (convertView == null) {
            val viewType = getItemViewType(position)
            when (viewType) {
                titleViewType -> {
                    val titleView =
                        View.inflate(context, R.layout.digital_fragment2_columnitem, null)
                    titleHolder = EpaperTitleHolder(titleView)
                    titleView.tag = titleHolder
                    view = titleView
                }
                itemViewType -> {
                    val itemView =
                        View.inflate(context, R.layout.digital_fragment2_columnt_listitem, null)
                    itemHolder = EpaperItemHolder(itemView)
                    itemView.tag = itemHolder
                    view = itemView
                }
            }
        } else {
            view = convertView
            // The cast relies on the recycled view having the same type as this position, which
            // holds because getItemViewType and getViewTypeCount agree.
            when (getItemViewType(position)) {
                titleViewType -> {
                    titleHolder = view.tag as EpaperTitleHolder
                }
                itemViewType -> {
                    itemHolder = view.tag as EpaperItemHolder
                }
            }
        }

        val placeholderImgPath = "bitmap_md43.png"
        var hasPlaceholder = false
        // A themed placeholder is used only when the theme names one and the fixed file exists
        // under the app root; it is decoded from disk on every row bind.
        if (!StringUtils.isEmpty(themeData.placeholderImg)) {
            val checkFile = File(AppPaths.rootPath + "/" + placeholderImgPath)
            if (checkFile.exists()) {
                placeholderDrawable =
                    BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath + "/" + placeholderImgPath))
                hasPlaceholder = true
            }
        }
        // Below API 21 no drawable is assigned here, so the previous value, or null on first use,
        // stays in place.
        if (!hasPlaceholder) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                placeholderDrawable =
                    context!!.getDrawable(R.drawable.new_list_nomal_item_image_left)
            }
        }

        val viewType = getItemViewType(position)
        when (viewType) {
            titleViewType -> {
                // Grey theme tints the icon with a fixed grey; otherwise themeColor goes through
                // Color.parseColor, which throws IllegalArgumentException on an unparseable
                // string.
                if (themeData.themeGray == 1) {
                    titleHolder?.thumbView?.setImageDrawable(
                        BitmapUtils.tintDrawableWithStateList(
                            context!!.getResources().getDrawable(R.drawable.icon_vertical_read),
                            ColorStateList.valueOf(
                                context!!.getResources()
                                    .getColor(R.color.one_key_grey)
                            )
                        )
                    )
                } else {
                    titleHolder?.thumbView?.setImageDrawable(
                        BitmapUtils.tintDrawableWithStateList(
                            context!!.getResources()
                                .getDrawable(R.drawable.icon_vertical_read),
                            ColorStateList.valueOf(
                                Color.parseColor(
                                    themeData.themeColor
                                )
                            )
                        )
                    )
                }
                // The string template turns a missing "name" into the text "null".
                titleHolder?.titleView?.text = "${list[position]["name"]}"
            }
            itemViewType -> {
                itemHolder?.titleView?.text = "${list[position]["title"]}"

                // The resource string selects the thumbnail mode: "1" hides the image when there
                // is no picture, "2" shows the placeholder instead, and any other value always
                // hides it.
                when (context?.resources!!.getString(R.string.isShowArticleDefaultImage)) {
                    "1" -> { //左缩略图显示 逻辑：1-缩略图有值显示 2-缩略图无值隐藏
                        if (!StringUtils.isEmpty("${list[position]["pic1"]}")) {
                            itemHolder?.imageView?.visibility = View.VISIBLE
                            // The URL is pic1 plus an image-processing query that resizes to
                            // 240x180. GIFs keep their format and other images also get
                            // format,webp; for example "a.jpg" becomes
                            // "a.jpg?x-oss-process=...auto-orient,0/format,webp". The decoded size
                            // is then overridden to 360x270, and the transformed result is cached
                            // on disk.
                            val request = Glide.with(context!!)
                                .load(
                                    "${list[position]["pic1"]}" +
                                            if (list[position]["pic1"] != null && ("${list[position]["pic1"]}".endsWith(
                                                    ".gif"
                                                ) || "${list[position]["pic1"]}".endsWith(
                                                    ".GIF"
                                                ))
                                            ) "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0" else "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp"
                                )
                                .override(360, 270)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(placeholderDrawable)
                            // Glide replaces any earlier request still bound to this recycled
                            // ImageView.
                            request.into(itemHolder?.imageView!!)
                            if (themeData.themeGray == 1) {
                                // The grey filter is set on the view itself, so it applies to the
                                // placeholder and to the loaded image alike.
                                ViewUtils.applyGrayFilter(itemHolder?.imageView)
                            }
                        } else {
                            itemHolder?.imageView?.visibility = View.GONE
                        }
                    }
                    "2" -> { //左缩略图显示  逻辑：1-缩略图有值显示 2-缩略图无值显示默认图
                        // The loading path is the same as in mode "1"; only the empty-picture
                        // branch differs.
                        if (!StringUtils.isEmpty("${list[position]["pic1"]}")) {
                            itemHolder?.imageView?.visibility = View.VISIBLE
                            val request = Glide.with(context!!)
                                .load(
                                    "${list[position]["pic1"]}" +
                                            if (list[position]["pic1"] != null && ("${list[position]["pic1"]}".endsWith(
                                                    ".gif"
                                                ) || "${list[position]["pic1"]}".endsWith(
                                                    ".GIF"
                                                ))
                                            ) "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0" else "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp"
                                )
                                .override(360, 270)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(placeholderDrawable)
                            request.into(itemHolder?.imageView!!)
                            if (themeData.themeGray == 1) {
                                ViewUtils.applyGrayFilter(itemHolder?.imageView)
                            }
                        } else {
                            // Clearing cancels a pending load left from the recycled row, so it
                            // cannot later replace the placeholder set on the next line.
                            Glide.with(context!!).clear(itemHolder?.imageView!!)
                            itemHolder?.imageView?.setImageDrawable(placeholderDrawable)
                        }
                    }
                    else -> { // 默认-左缩略图不显示
                        itemHolder?.imageView?.visibility = View.GONE
                    }
                }

                // Shown on every article row, since a recycled view may come from any earlier
                // article row.
                itemHolder?.dividerView?.visibility = View.VISIBLE
                // The id is parsed from its string form, so a missing or non-numeric id throws
                // NumberFormatException. Rows already read are drawn dark grey.
                if (ArticleReadHelper.isArticleRead(
                        context, Integer.parseInt(
                            "${list[position]["id"]}"
                        )
                    )
                ) {
                    itemHolder?.titleView?.setTextColor(context?.resources!!.getColor(R.color.dark_gray))
                } else {
                    itemHolder?.titleView?.setTextColor(
                        context?.resources!!
                            .getColor(R.color.new_list_text_color_nomal)
                    )
                }

                // 记录本行的ViewHolder，点击时置灰本行标题
                val boundHolder = itemHolder
                // A new listener replaces the previous one on each bind, capturing this position
                // and this row's holder instead of the shared field.
                boundHolder?.viewItem?.setOnClickListener {
                    // isFastClick filters repeated taps so one burst starts only one detail
                    // screen.
                    if (!ClickUtils.isFastClick()) {
                        // Only the text colour changes here; the next bind recolours the title
                        // from ArticleReadHelper.
                        boundHolder?.titleView?.setTextColor(context?.resources!!.getColor(R.color.dark_gray))
                        val intent = Intent()
                        val bundle = Bundle()
                        bundle.putInt("news_id", Integer.parseInt("${list[position]["id"]}"))
                        bundle.putInt("column_id", 999999999)
                        bundle.putString("news_title", "${list[position]["title"]}")
                        bundle.putString(
                            "column_url",
                            "${list[position]["curl"]}"
                        )
                        bundle.putString(
                            "article_version",
                            "${list[position]["version"]}"
                        )
                        // The detail screen receives an empty abstract for every article opened
                        // from this list.
                        bundle.putString("news_abstract", "")
                        intent.putExtras(bundle)
                        intent.setClass(
                            context!!,
                            EpaperNewsDetailService.EpapaerNewsDetailActivity::class.java
                        )
                        // The flag lets startActivity work when the stored context is not an
                        // Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context!!.startActivity(intent)
                    }
                }
            }
        }
        // view is not null at this point, because getItemViewType only returns 0 or 1 and both
        // branches above assign it.
        return view!!
    }

    /**
     * 数字报标题ViewHolder
     */
    class EpaperTitleHolder(private var viewItem: View) {
        /**
         * Each lookup is asserted non-null, so a layout without these ids fails with
         * NullPointerException when the holder is created.
         */
        var thumbView: ImageView = viewItem.findViewById<ImageView>(R.id.fragment2_columnitem_IV)!!
        var titleView: TextView = viewItem.findViewById<TextView>(R.id.fragment2_columnitem_title)!!
    }

    /**
     * 数字报文章内容ViewHolder
     */
    class EpaperItemHolder(var viewItem: View) {
        /**
         * viewItem stays public because getView attaches the click listener to the row root
         * through it.
         */
        var titleView: TextView = viewItem.findViewById<TextView>(R.id.fragment2_column_list_TV)!!
        var imageView: ImageView = viewItem.findViewById<ImageView>(R.id.sa_img_news_image)!!
        val dividerView: View = viewItem.findViewById<View>(R.id.fragment2_column_list_v)!!
    }

}
