/*
 * Binds PayCommentBean.ListBean rows to item_pay_user_list views, reusing holders through the view
 * tag. Each row shows the payer's nickname, the start of the pay time and an avatar loaded by
 * Glide. The avatar is greyed when ThemeData reports the grey theme.
 */
package app.pay.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData
import com.galvovex.changchunjiazhihui.pay.PayCommentBean
import app.common.ViewUtils
class PayUserListAdapter(val list: ArrayList<PayCommentBean.ListBean>?, val context: Context) : BaseAdapter() {
    val theme = ReaderApplication.applicationContext as ThemeData

    override fun getCount(): Int {
        return list?.size ?: 0
    }

    override fun getItem(position: Int): Any? {
        return list?.get(position) ?: 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: PayUserListHolder
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_pay_user_list, null)
            holder = PayUserListHolder(convertView)
            convertView!!.tag=holder
        } else {
            holder = convertView!!.tag as PayUserListHolder
        }

        if (list != null) {
            holder.nickNameText.text = "" + list[position].nickName
            // payTime must hold at least ten characters, and only its first ten are shown.
            holder.payTimeText.text = "" + list[position].payTime.substring(0,10)

            // The head placeholder shows until the avatar loads, and DiskCacheStrategy.ALL caches
            // both the source image and the center-cropped result.
            Glide.with(context)
                .load(list[position].faceUrl)
                .centerCrop()
                .placeholder(R.drawable.me_icon_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.faceImage)

            if(theme.themeGray==1){
                ViewUtils.applyGrayFilter(holder.faceImage)
            }
        }
        return convertView
    }

}
