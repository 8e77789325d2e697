/*
 * Binds a list of string maps to rows, each showing an image, a name, a description and a
 * subscribe button. getView reuses a holder kept in the view tag and restyles the button from the
 * "state" entry. Tapping the button posts AppEvents.SubAddEvent on the default EventBus instead of
 * calling a listener. Tapping anywhere else on the row opens a detail activity with a
 * shared-element transition on the image.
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
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair

import com.bumptech.glide.Glide
import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData
import app.util.AppEvents
import app.util.AppPaths
import app.common.BitmapUtils
import app.common.StringUtils2
import app.reader.main.ui.click.ClickUtils
import com.galvovex.changchunjiazhihui.subscribe.ui.NewSubDetailActivityK
import com.galvovex.changchunjiazhihui.subscribe.ui.SubDetailActivityK

import lib.log.Logger2
import app.common.ViewUtils
import org.greenrobot.eventbus.EventBus

import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * Each map is read by the keys "name", "url", "id", "context" and "state". The activity is used
 * only for the scene transition.
 */
class SubExpListAdapterK(val list : ArrayList<HashMap<String,String>>, val context : Context, val activity: Activity) : BaseAdapter() {

    /**
     * The cast throws ClassCastException if the application object is not a ThemeData.
     */
    var theme: ThemeData = ReaderApplication.applicationContext as ThemeData

    /**
     * Reassigned on every bind, so it holds only the placeholder of the row bound last.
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
        var holder : SubExpListHolderK
        if (convertView == null){
            //如果不存在那么就实例化
            view = View.inflate(context, R.layout.item_sub_recommend_list, null)
            holder = SubExpListHolderK(view)
            // The reuse branch reads this tag back, so a row view must always come from this
            // adapter.
            view.tag = holder//携带view的标签
        } else {//如果存在，那么直接复用
            view  = convertView
            holder = convertView.tag as SubExpListHolderK
        }
        //设置缺省图
        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && File(
                        AppPaths.dataDir + "/bitmap_md11.png"
                ).exists()
        ) {
            // The custom placeholder applies only when the theme names one and the cached file
            // exists. It is decoded from disk on every bind.
            md = BitmapDrawable(
                    BitmapUtils.decodeRotatedFile(
                            AppPaths.dataDir + "/bitmap_md11.png"
                    )
            )
        } else {
            md = context.resources.getDrawable(R.drawable.ic_topic_discuss_image11)
        }
        Glide.with(context).load(list[position]["url"].toString()).placeholder(md).into(holder.image)

        if (theme.themeGray == 1) {
            ViewUtils.setGray(holder.image)
        }

        holder.title.text = list[position]["name"].toString()
        // The description comes from the "context" key, and a missing key shows the text "null".
        holder.description.text = list[position]["context"].toString()

        /**
         * 判断是否已订阅
         * 未订阅时按钮显示“订阅”文字及主题样式，已订阅时显示“已订阅”文字及灰色样式
         */
        //未订阅
        if (list[position]["state"].toString() == "false"){
            holder.button.text = context.resources.getString(R.string.sub_dy)
            holder.button.textSize = 14f
            holder.button.setPadding(6, 6, 6, 6)
            // mutate() gives this button its own drawable state, so the setStroke calls below do
            // not recolor other drawables loaded from the same resource. The casts below require
            // that resource to inflate to a GradientDrawable.
            holder.button.setBackgroundDrawable(context.resources.getDrawable(R.drawable.shape_quanerio_follow_btn_normal_detail).mutate())
            //按钮文字颜色和边框
            if (theme.themeGray == 1) {
                holder.button.setTextColor(context.resources.getColor(R.color.one_key_grey))
                (holder.button.background as GradientDrawable).setStroke(1, context.getResources().getColor(R.color.one_key_grey))
            } else if (theme.themeGray == 0) {
                holder.button.setTextColor(Color.parseColor(theme.themeColor))
                (holder.button.background as GradientDrawable).setStroke(1, Color.parseColor(theme.themeColor))
            } else {
                // For themeGray values other than 0 or 1, the background is reloaded without
                // mutate and its stroke is left as defined in the resource.
                holder.button.setTextColor(context.resources.getColor(R.color.colorPrimary))
                holder.button.textSize = 14f
                holder.button.setPadding(6, 6, 6, 6)
                holder.button.setBackgroundDrawable(context.resources.getDrawable(R.drawable.shape_quanerio_follow_btn_normal_detail))
            }
        }else{//已订阅
            // Every bind sets text, color, size, padding and background, so a recycled row never
            // keeps the other state's style.
            holder.button.text = context.resources.getString(R.string.sub_ydy)
            holder.button.setTextColor(context.resources.getColor(R.color.text_color_999))
            holder.button.textSize = 13f
            holder.button.setPadding(8, 10, 8, 10)
            holder.button.setBackgroundDrawable(context.resources.getDrawable(R.drawable.white_solid_grey_border_bg))
        }

        //按钮 监听
        holder.button.setOnClickListener{
            // The first argument is the requested new state: "false" gives true (subscribe) and
            // "true" gives false. The adapter leaves list unchanged, so the row shows the new
            // state only after the list is updated and rebound.
            EventBus.getDefault().post(AppEvents.SubAddEvent(!(list[position]["state"].toString()=="true"),list[position]["id"].toString()))
        }

        // The row listener is replaced on each bind and captures the current position. isFastClick
        // drops repeated taps.
        view.setOnClickListener{
            if (!ClickUtils.isFastClick()) {
                /**
                 * 从条目直接进入订阅介绍页面
                 */
                val title = list[position]["name"].toString()
                val id = list[position]["id"].toString()
                var logourl: String
                // A missing or non-GIF URL gets a 480x480 resize and webp conversion, while a GIF
                // URL keeps its format. For example, "b.png" gets a suffix ending in
                // "/format,webp".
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
                // A value of 0 opens SubDetailActivityK, and any other value opens
                // NewSubDetailActivityK.
                val Subscribe_style = context.resources.getInteger(R.integer.Subscribe_style)
                if (Subscribe_style == 0){
                    Logger2.info("zzz", "SubDetailActivityK得到订阅的样式值：$Subscribe_style")
                    intent.setClass(context, SubDetailActivityK::class.java)
                } else {
                    Logger2.info("zzz", "NewSubDetailActivityK得到订阅的样式值：$Subscribe_style")
                    intent.setClass(context, NewSubDetailActivityK::class.java)
                }
                // The row image is the shared element, with the item id as its transition name.
                val pairs: Array<Pair<View, String>> = arrayOf(
                        Pair.create<View, String>(holder.image, id) )
                //以 id 作为共享元素名的转场动画
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs)
                // The transition Bundle is used only on API 16 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, options.toBundle())
                } else {
                    context.startActivity(intent)
                }
            }
        }

        return view
    }

    //适配容器
    class SubExpListHolderK(viewItem: View){
        var itemView: View = viewItem
        val title: TextView = viewItem.findViewById(R.id.item_sub_rec_tv1)
        val image: ImageView = viewItem.findViewById(R.id.item_sub_rec_url)
        val description: TextView = viewItem.findViewById(R.id.item_sub_rec_tv2)
        val button: TextView = viewItem.findViewById(R.id.item_sub_rec_tv3)
    }



}
