/*
 * Backs a ListView of user-center menu rows, each built from a PageStatus whose index is a
 * drawable resource id and whose label is the text. getView reuses row views by keeping a
 * UserCenterAdapter.ViewHolder in each view's tag. Assigning interaction rebinds every row. A red
 * dot appears only on the row whose label matches the navigation_left_active string, and only when
 * tipoffReply or politicsReply is 1.
 */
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
import com.galvovex.changchunjiazhihui.home.ui.adapter.UserCenterAdapter

import java.util.ArrayList

class UserCenterAdapter2(private val items: ArrayList<PageStatus>, private val context: Context) : BaseAdapter() {
    private var theme : ThemeData
    init {
        theme = ReaderApplication.applicationContext as ThemeData
    }

    /**
     * The setter calls notifyDataSetChanged so that red-dot visibility updates right after new
     * account info arrives.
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

    /**
     * Row ids are just positions, so they are not stable across list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val userCenterViewHolder: UserCenterAdapter.ViewHolder
        val totalView: View
        // A fresh row is inflated and tagged with its holder, while a recycled row takes its
        // holder back from the tag.
        if (convertView == null) {
            totalView = View.inflate(context, R.layout.user_center_item, null)
            userCenterViewHolder = UserCenterAdapter.ViewHolder(totalView)
            totalView.tag = userCenterViewHolder
        } else {
            totalView = convertView
            userCenterViewHolder = totalView.tag as UserCenterAdapter.ViewHolder
        }

        // 设置灰度
        if (theme.themeGray == 1) {
            // Saturation 0 turns the icon grayscale through a color filter.
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            val grayColorFilter = ColorMatrixColorFilter(cm)
            userCenterViewHolder.userCenterLeftIv?.colorFilter = grayColorFilter
            userCenterViewHolder.userCenterLeftIv?.setImageDrawable(context.resources.getDrawable(items[position].index))
        } else {
            userCenterViewHolder.userCenterLeftIv?.setImageDrawable(context.resources.getDrawable(items[position].index))
        }
        userCenterViewHolder.userCenterMiddleTv?.text = items[position].label

        // Every row shows the same trailing arrow drawable.
        userCenterViewHolder.userCenterRightIv?.setImageDrawable(context.resources.getDrawable(R.drawable.backback))
        // A null interaction hides the dot. For example, tipoffReply 0 with politicsReply 1 shows
        // the dot on the active row only.
        interaction?.run {
            if (tipoffReply == 1 || politicsReply == 1) {
                if ((items[position].label).equals(context.getString(R.string.navigation_left_active))) {
                    userCenterViewHolder.left_drawer_red_dot.visibility = View.VISIBLE
                } else {
                    userCenterViewHolder.left_drawer_red_dot.visibility = View.GONE
                }
            } else {
                userCenterViewHolder.left_drawer_red_dot.visibility = View.GONE
            }
        } ?: run {
            userCenterViewHolder.left_drawer_red_dot.visibility = View.GONE
        }
        return totalView
    }
}
