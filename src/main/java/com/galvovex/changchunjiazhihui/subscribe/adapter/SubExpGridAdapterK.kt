/*
 * Binds a list of string maps to grid cells, each showing a name, a remote image and a subscribed
 * or unsubscribed badge. getView reuses a holder cached in the view tag and rebinds every field
 * for the position. It sets two click handlers. Tapping the image opens a detail activity with a
 * shared-element transition. Tapping the badge layout only passes the position to the
 * OnItemClickListener, so the subscribe action is left to the caller. Gray mode and colors come
 * from the application object cast to ThemeData.
 */
package com.galvovex.changchunjiazhihui.subscribe.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair

import com.bumptech.glide.Glide
import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData
import app.util.AppPaths
import app.common.BitmapUtils
import app.common.StringUtils2
import app.reader.main.ui.click.ClickUtils
import com.galvovex.changchunjiazhihui.subscribe.ui.NewSubDetailActivityK
import com.galvovex.changchunjiazhihui.subscribe.ui.SubDetailActivityK

import lib.log.Logger2
import app.common.ViewUtils
import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * Each map is read by the keys "name", "url", "id" and "state". The activity is needed only to
 * build the scene transition, while context inflates views, reads resources and starts the detail
 * screen.
 */
class SubExpGridAdapterK(val list : ArrayList<HashMap<String,String>>, val context : Context,
                        val activity: Activity, var listener: OnItemClickListener) : BaseAdapter() {

    /**
     * The cast throws ClassCastException if the application object does not implement ThemeData.
     */
    var theme: ThemeData = ReaderApplication.applicationContext as ThemeData

    /**
     * Shared by all cells and rebuilt on every getView call, so it only ever holds the placeholder
     * of the cell bound last.
     */
    private var md: Drawable? = null//默认图

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view : View
        var holder : SubExpGridHolderK
        if (convertView == null){
            //如果不存在那么就实例化
            view = View.inflate(context, R.layout.item_sub_recommend_grid, null)
            // The holder is stored in the tag so that the reuse branch can get it back without
            // calling findViewById again.
            holder = SubExpGridHolderK(view)
            view.tag = holder//携带view的标签
        } else {//如果存在，那么直接复用
            view  = convertView
            holder = convertView.tag as SubExpGridHolderK
        }
        // A missing "name" key shows the text "null", because toString on a null value returns
        // "null".
        holder.title.text = list[position]["name"].toString()

        //设置缺省图
        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && File(
                        AppPaths.dataDir + "/bitmap_md11.png"
                ).exists()
        ) {
            // The custom placeholder is used only when the theme names one and the cached bitmap
            // file exists. The file is decoded from disk on every bind.
            md = BitmapDrawable(
                    BitmapUtils.decodeRotatedFile(
                            AppPaths.dataDir + "/bitmap_md11.png"
                    )
            )
        } else {
            md = context.resources.getDrawable(R.drawable.ic_topic_discuss_image11)
        }
        holder.image.scaleType = ImageView.ScaleType.CENTER_CROP
        // A missing "url" becomes the string "null", which Glide tries to load, so the placeholder
        // stays visible.
        Glide.with(context).load(list[position]["url"].toString()).placeholder(md).into(holder.image)
        if (theme.themeGray == 1) {
            ViewUtils.setGray(holder.image)
        }
        // A new listener is set on each bind and captures this position, so a recycled view opens
        // the item it now shows.
        holder.image.setOnClickListener {
            // isFastClick drops repeated taps so a double tap does not start two detail screens.
            if (!ClickUtils.isFastClick()) {
                /**
                 * 从图片直接进入订阅介绍页面
                 */
                val title = list[position]["name"].toString()
                val id = list[position]["id"].toString()
                var logourl: String
                // A missing URL, or one that does not end in ".gif" or ".GIF", gets a 480x480
                // resize with conversion to webp. A GIF gets the same resize but keeps its format.
                // For example, "a.jpg" becomes "a.jpg?x-oss-process=…,0/format,webp".
                logourl = if (list[position]["url"] ==  null ||
                        (!(list[position]["url"]!!.endsWith(".gif")) &&
                        !(list[position]["url"]!!.endsWith(".GIF")))) {
                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"
                } else {
                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                }
                val intent = Intent()
                intent.putExtra("cid", id)
                intent.putExtra("news_title", title)
                intent.putExtra("columnFullName", title)
                intent.putExtra("logourl", list[position]["url"] + logourl)
                // A resource value of 0 picks SubDetailActivityK, and any other value picks
                // NewSubDetailActivityK.
                val Subscribe_style = context.resources.getInteger(R.integer.Subscribe_style)
                if (Subscribe_style == 0){
                    Logger2.info("zzz", "SubDetailActivityK得到订阅的样式值：$Subscribe_style")
                    intent.setClass(context, SubDetailActivityK::class.java)
                } else {
                    Logger2.info("zzz", "NewSubDetailActivityK得到订阅的样式值：$Subscribe_style")
                    intent.setClass(context, NewSubDetailActivityK::class.java)
                }
                // The item id is used as the transition name of the shared image.
                val pairs: Array<Pair<View, String>> = arrayOf(
                        Pair.create<View, String>(holder.image, id) )
                //以 id 作为共享元素名的转场动画
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs)
                // The options Bundle is passed only on API 16 and above, where startActivity
                // accepts it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, options.toBundle())
                } else {
                    context.startActivity(intent)
                }
            }
        }
        /**
         * 设置标识
         * 已订阅的话布局修改背景样式，且标识为已订阅的图片
         * 未订阅的话布局显示正常样式，且标识为“+”
         */

        for (i in list){
            Logger2.debug("========position=$position", list[position]["state"].toString())
        }
        //设成已订阅的图片
        if (list[position]["state"] == "true") {
            Glide.with(context).load(R.drawable.icon_sub_yes)
                    .placeholder(R.drawable.icon_sub_yes).into(holder.icon)
            val yesBackground = GradientDrawable()
            // A themeGray of 1 uses gray, 0 uses the parsed theme color, and any other value uses
            // the theme_color resource. Color.parseColor throws IllegalArgumentException on a
            // malformed string.
            if (theme.themeGray == 1) {
                yesBackground.setStroke(1, context.resources.getColor(R.color.one_key_grey))
                yesBackground.setColor(context.resources.getColor(R.color.one_key_grey))
            } else if (theme.themeGray == 0) {
                yesBackground.setStroke(1, Color.parseColor(theme.themeColor))
                yesBackground.setColor(Color.parseColor(theme.themeColor))
            } else {
                yesBackground.setStroke(1, context.resources.getColor(R.color.theme_color))
                yesBackground.setColor(context.resources.getColor(R.color.theme_color))
            }
            yesBackground.cornerRadius = 4f
            // The badge background is rebuilt on every bind, so a recycled cell never keeps the
            // style of its earlier item.
            holder.layout.setBackgroundDrawable(yesBackground)
        } else {
            //未订阅的图片
            Glide.with(context).load(R.drawable.icon_sub_add)
                    .placeholder(R.drawable.icon_sub_add).into(holder.icon)
            holder.layout.setBackgroundDrawable(context.resources.getDrawable(R.drawable.white_solid_grey_border_bg))
        }
        //标识  布局  监听
        holder.layout.setOnClickListener{
            // The adapter does not change the list here. Any change of state must come from the
            // caller and a later rebind.
            listener?.onItemClick(position)
        }
        return view
    }

    //适配容器
    class SubExpGridHolderK(viewItem: View){
        var itemView: View = viewItem
        val title: TextView = viewItem.findViewById(R.id.item_sub_rec_tv1)
        val image: ImageView = viewItem.findViewById(R.id.item_sub_rec_url)
        var layout: LinearLayout = viewItem.findViewById(R.id.item_sub_rec_lay)
        val icon: ImageView = viewItem.findViewById(R.id.item_sub_rec_iv)
    }

    //点击事件监听器
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

}
