/*
 * Shows the subscribable columns of one category from a MoreSubscribeBean in a list, or an error
 * panel when that category has none. initArguments must run before initViews, since it supplies
 * the bean and the col_id that initViews filters on. initViews scans the bean's sorted groups for
 * the one whose column id matches and turns its sub-columns into string maps for
 * SubExpListAdapterK. The lazy load, resume and pause hooks do nothing, so the list is built only
 * in initViews.
 */
package subscribe.fragment

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import app.ui.base.BaseFragment
import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData
import com.galvovex.changchunjiazhihui.subscribe.bean.MoreSubscribeBean
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView
import com.galvovex.changchunjiazhihui.subscribe.adapter.SubExpListAdapterK

/**
 * 更多订阅
 */
class SubMoreFragment: BaseFragment() {
    
    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_more
    }

    //订阅更多的adapter
    private var adapter: SubExpListAdapterK? = null
    //订阅的数据
    private var subscribeBean = MoreSubscribeBean()
    //订阅列表
    private var dataList = ArrayList<HashMap<String, String>>()
    //栏目id
    private var columnId: Int = 0

    private var themeData: ThemeData?

    init {
        // Casts the application object to ThemeData; the cast throws ClassCastException if the
        // application is not one.
        themeData = ReaderApplication.applicationContext as ThemeData
    }

    override fun initArguments(bundle: Bundle?) {
        // Both submorebean and col_id must be in the arguments: the non-null cast and the !! both
        // throw when a value is absent.
        subscribeBean = bundle?.getSerializable("submorebean") as MoreSubscribeBean
        bundle?.getString("cid").toString()
        columnId = bundle?.getInt("col_id")!!
    }

    override fun initViews() {
        //这些都隐藏
        rootView.findViewById<View>(R.id.sub_more_title_lay).visibility = View.GONE
        rootView.findViewById<LinearLayout>(R.id.sub_more_search_par_lay).visibility = View.GONE
        // setPadding takes pixels, so the left and right insets of 10 do not scale with screen
        // density.
        rootView.findViewById<ListViewOfNews>(R.id.sub_more_lv).setPadding(10, 0, 10, 0)

        if (subscribeBean != null) {
            for (sortGroup in subscribeBean.sortSubCols) {
                // Only the group whose category id equals columnId adds rows, and the list is
                // cleared on each match, so if several groups matched, only the last would remain.
                if (sortGroup.sortSubColum.columnID == columnId) {
                    dataList?.clear()
                    for (subColumn in sortGroup.subCols) {
                        // Every value is stored as a string, including the subscribed flag, which
                        // becomes "true" or "false".
                        val map: HashMap<String, String> = HashMap() //存放订阅栏目的id url name context 和state

                        map["id"] = subColumn.columnID.toString()
                        map["url"] = subColumn.imgUrl.toString()
                        map["name"] = subColumn.columnName.toString()
                        map["context"] = subColumn.description.toString()
                        map["state"] = subColumn.isIsSubscribed.toString()
                        dataList.add(map)
                    }
                }
            }
        }

        // The hosting activity is passed as both the context and the activity argument.
        adapter = SubExpListAdapterK(dataList, activity, activity)
        rootView.findViewById<ListView>(R.id.sub_more_lv).adapter = adapter

        // An empty list shows the error panel with the no-data message in place of rows.
        if (dataList == null || dataList.size == 0) {
            rootView.findViewById<LinearLayout>(R.id.layout_error).visibility = View.VISIBLE
            if (themeData!!.themeGray == 1) {
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                rootView.findViewById<ImageView>(R.id.view_error_iv).colorFilter = (ColorMatrixColorFilter(cm))// 设置ImageView为灰色
            }
            // Caps the error image at 70 percent of its current size: a view 200 px wide gets a
            // maxWidth of 140.
            rootView.findViewById<ImageView>(R.id.view_error_iv).maxWidth = (rootView.findViewById<ImageView>(R.id.view_error_iv).width * 0.7).toInt()
            rootView.findViewById<ImageView>(R.id.view_error_iv).maxHeight = (rootView.findViewById<ImageView>(R.id.view_error_iv).height * 0.7).toInt()
            rootView.findViewById<TypefaceTextView>(R.id.view_error_tv).textSize = 14f

            (resources.getString(R.string.sub_no_data)).also { rootView.findViewById<TypefaceTextView>(R.id.view_error_tv).text = it }

        } else {
            rootView.findViewById<LinearLayout>(R.id.layout_error).visibility = View.GONE
        }
    }

    /**
     * Nothing loads here; all rows come from the fragment arguments.
     */
    override fun loadData() {
    }

    override fun onLazyResume() {
    }

    override fun onLazyPause() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
