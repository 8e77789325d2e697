/*
 * Binds a nullable list of PayCommentBean.ListBean rows to item_my_pay_comment views, reusing each
 * row's PayCommentHolder through the view tag. Each row shows a formatted amount, a paid or unpaid
 * label, the pay time and the article title. The amount text and the rounded background behind it
 * are tinted from the application's ThemeData.
 */
package app.pay.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData
import com.galvovex.changchunjiazhihui.pay.PayCommentBean
import java.text.DecimalFormat

class PayCommentAdapter( val list: ArrayList<PayCommentBean.ListBean>?, val context: Context ) : BaseAdapter() {
    /**
     * The application object must implement ThemeData, or this cast throws ClassCastException when
     * the adapter is built.
     */
    val theme = ReaderApplication.applicationContext as ThemeData
    private var textColor: Int = 0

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
        var convertView: View? = convertView
        val holder: PayCommentHolder
        // A fresh row is inflated and its holder is stored in the tag, while a recycled row hands
        // its holder back, so the fields below are set again for each position.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_pay_comment, null)
            holder = PayCommentHolder(convertView)
            convertView!!.tag=holder
        } else {
            holder = convertView!!.tag as PayCommentHolder
        }

        if (list != null) {
            // Amounts with more than four digits get the smaller font, so 12345 gives 16sp and
            // 9999 gives 18sp.
            if (("" + list[position].payAmount).length > 4) {
                holder.amountText.setTextSize(16f)
            } else {
                holder.amountText.setTextSize(18f)
            }
            // payAmount is divided by 100 and printed with two decimals, so 1250 shows as ￥12.50
            // and 5 shows as ￥0.05.
            holder.amountText.text = "￥" + DecimalFormat("0.00").format(list[position].payAmount / 100.0)
            val payStatus = list[position].payStatus

            if (payStatus == 0) {
                holder.statusText.text = "未支付"
            } else if (payStatus == 1) {
                holder.statusText.text = "已支付"
            }
            if (list[position].payTime == null) {
                holder.timeText.text = ""
            } else {
                holder.timeText.text = "" + list[position].payTime
            }
            if (list[position].articalTitle == null) {
                holder.titleText.text = ""
            } else {
                holder.titleText.text = "" + list[position].articalTitle
            }

            val gd = GradientDrawable()
            // themeGray 1 picks the grey resource and 0 parses themeColor, which must be a string
            // Color.parseColor accepts such as #RRGGBB. Any other value falls back to the
            // theme_color resource.
            if (theme.themeGray == 1) {
                textColor = context.resources.getColor(R.color.one_key_grey)
            } else if (theme.themeGray == 0) {
                textColor = Color.parseColor(theme.themeColor)
            } else {
                textColor = context.resources.getColor(R.color.theme_color)
            }
            holder.amountText.setTextColor(textColor)
            gd.setColor(textColor)
            gd.cornerRadius = 30f
            gd.setStroke(1, textColor)
            holder.amountLayout.setBackgroundDrawable(gd)
        }
        return convertView
    }

}
