package app.ui.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData
import com.galvovex.changchunjiazhihui.memberCenter.beans.AccountBaseInfo

import app.usercenter.PageStatus

import java.util.ArrayList

class UserCenterAdapter2(private val items: ArrayList<PageStatus>, private val context: Context) : BaseAdapter() {
    private var theme : ThemeData
    init {
        theme = ReaderApplication.applicationContext as ThemeData
    }

    /**
     * Assigning a new value redraws every row, so the red dot reflects the latest reply flags.
     */
    var interaction: AccountBaseInfo.InteractionEntity? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val userCenterViewHolder: UserCenterHolder
        val totalView: View
        // A recycled view is reused together with the holder stored in its tag, which avoids
        // inflating again.
        if (convertView == null) {
            val inflater = View.inflate(context, R.layout.user_center_item, null)
            totalView = inflater
            userCenterViewHolder = UserCenterHolder(inflater)
            totalView.tag = userCenterViewHolder
        } else {
            totalView = convertView
            userCenterViewHolder = totalView.tag as UserCenterHolder
        }

        // 设置灰度
        if (theme.themeGray == 1) {
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            val grayColorFilter = ColorMatrixColorFilter(cm)
            userCenterViewHolder.iconView?.colorFilter = grayColorFilter
            userCenterViewHolder.iconView?.setImageDrawable(context.resources.getDrawable(items[position].index))
        } else {
            userCenterViewHolder.iconView?.setImageDrawable(context.resources.getDrawable(items[position].index))
        }
        userCenterViewHolder.titleView?.text = items[position].label

        userCenterViewHolder.arrowView?.setImageDrawable(context.resources.getDrawable(R.drawable.backback))
        interaction?.run {
            // The dot can appear only on the row whose label matches navigation_left_active, and
            // only while a tipoff or politics reply flag is 1.
            if (tipoffReply == 1 || politicsReply == 1) {
                if ((items[position].label).equals(context.getString(R.string.navigation_left_active))) {
                    userCenterViewHolder.redDot.visibility = View.VISIBLE
                }
            } else {
                userCenterViewHolder.redDot.visibility = View.GONE
            }
        } ?: run {
            userCenterViewHolder.redDot.visibility = View.GONE
        }
        return totalView
    }
}
