/*
 * Shows a full-screen, dimmed popup listing who paid for article aid, fetching pages through
 * UserListPresenter into commentList, which PayUserListAdapter displays. The constructor loads
 * page 0, pull-to-refresh resets to page 0, and reaching the bottom asks for the next page.
 * Results arrive in getArticalPayUserListView, which reads the refreshing and loadingMore flags to
 * decide whether to replace or append rows, roll the page back or stop the refresh indicator.
 * updateFooter keeps a loading footer only while a page returns ten or more rows.
 */
package app.pay.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData
import com.galvovex.changchunjiazhihui.pay.PayCommentBean
import com.galvovex.changchunjiazhihui.widget.FooterView
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews
import app.common.NetworkUtils
import app.pay.adapter.PayUserListAdapter
import app.pay.presenter.UserListPresenter
import app.pay.view.PayUserListView
import lib.log.Logger2
import lib.util.ToastUtils
class PayUserListPopup(context: Context?, i: Int, val aid:String) : PopupWindow(), PayUserListView{
    private val theme = ReaderApplication.applicationContext as ThemeData
    /**
     * A null context fails here with NullPointerException, before any view is inflated.
     */
    val context: Context = context!!
    val rootView: View = LayoutInflater.from(this.context).inflate(R.layout.popup_pay_user_list, null)
    private val closeLayout = rootView.findViewById<LinearLayout>(R.id.pay_user_list_del_lay)!!
    private val closeImage = rootView.findViewById<ImageView>(R.id.pay_user_list_iv)!!
    private val listView = rootView.findViewById<ListViewOfNews>(R.id.pay_user_list_lv)!!

    private var page = 0
    /**
     * These flags are set by refresh and loadMore just before a request and cleared when its
     * result arrives; they tell the callback how to treat the rows.
     */
    private var refreshing = false
    private var loadingMore = false
    private var footerView: FooterView? = null

    private val commentList = ArrayList<PayCommentBean.ListBean>()
    private val adapter: PayUserListAdapter
    private val presenter: UserListPresenter

    init {
        if(theme.themeGray==1){
            listView.setLoadingColor(this.context.resources.getColor(R.color.one_key_grey))
        }else{
            listView.setLoadingColor(Color.parseColor(theme.themeColor))
        }

        closeImage.setOnClickListener {
            dismiss()
        }
        closeLayout.setOnClickListener {
            dismiss()
        }

        setOutsideTouchable(false)
        rootView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // The panel's top is read at touch time, after layout, so taps on the dimmed area
                // above it can be told apart.
                val layTop = rootView.findViewById<LinearLayout>(R.id.pay_user_list_lay)!!.top
                val y = event.y
                if (event.action == MotionEvent.ACTION_UP) {
                    // a tap above the list area closes the popup
                    if (y < layTop) {
                        dismiss()
                    }
                }
                // Returning false leaves the event unconsumed whether or not the popup was
                // dismissed.
                return false
            }
        })
        val bean = PayCommentBean()
        adapter = PayUserListAdapter(commentList, this.context)
        listView.setAdapter(adapter)

        presenter = UserListPresenter(this)
        // Both flags are still false here, so the first result is appended to the empty list and
        // the page stays at 0 even if the load fails.
        presenter.loadPayUserList(aid,"" + page)

        listView.setOnRefreshListener({ refresh() })
        listView.setOnGetBottomListener { loadMore() }

        contentView = rootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = false
        // A translucent black background dims whatever lies behind the full-screen popup.
        val dimBackground = ColorDrawable(0xb0000000.toInt())
        this.setBackgroundDrawable(dimBackground)

        animationStyle = R.style.my_pop_anim
    }

    /**
     * When offline, nothing is requested and the footer is removed, so the list stops offering
     * more.
     */
    fun loadMore() {
        Logger2.log("====UserListPopWindowK.onMyGetBootom=====", "====UserListPopWindowK.onMyGetBootom=====")
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = false
            loadingMore = true
            page++
            presenter!!.loadPayUserList(aid,"" + page)
        } else {
            ToastUtils.show(ReaderApplication.applicationContext, context!!.resources.getString(R.string.network_error))
            updateFooter(false)
        }
    }

    /**
     * When offline, the page and the rows are left as they were and only the refresh indicator is
     * stopped.
     */
    fun refresh() {
        Logger2.log("====UserListPopWindowK.onMyRefresh=====", "====UserListPopWindowK.onMyRefresh=====")
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = true
            loadingMore = false
            page = 0
            presenter!!.loadPayUserList(aid,"" + page)
        } else {
            ToastUtils.show(ReaderApplication.applicationContext, context!!.resources.getString(R.string.network_error))
            listView!!.finishRefreshing()
        }
    }

    override fun getArticalPayUserListView(bean: PayCommentBean?){
        if (bean != null) {
            // A failed response, a null list and an empty list are all treated as no more data,
            // and during a refresh the old rows are cleared so they are not left on screen.
            if (!bean!!.isSuccess || bean!!.list == null || bean!!.list.size <= 0) {
                if (refreshing) {
                    commentList.clear()
                    adapter.notifyDataSetChanged()
                }
                updateFooter(false)
            } else {
                if (refreshing) {
                    commentList.clear()
                }
                commentList.addAll(bean!!.list)
                adapter.notifyDataSetChanged()

                // A page of ten or more rows keeps the loading footer because more may follow: 10
                // rows keep it and 7 remove it.
                if (bean!!.list.size >= 10) {
                    updateFooter(true)
                } else {
                    updateFooter(false)
                }
                if (refreshing) {
                    listView!!.finishRefreshing()
                }
                // Clearing both flags here makes the shared tail below skip the page rollback, so
                // a successful load-more keeps its new page number.
                refreshing = false
                loadingMore = false
            }
        } else {
            updateFooter(false)
        }
        // A failed or empty load-more leaves the page to be asked for again.
        if (loadingMore) page--
        if (refreshing) {
            listView!!.finishRefreshing()
        }
        refreshing = false
        loadingMore = false
    }

    fun updateFooter(isMore: Boolean) {
        if (isMore) {
            if (footerView == null) footerView = FooterView(context)
            footerView!!.setTextView(context!!.resources.getString(R.string.newslist_more_loading_text))
            footerView!!.setGravity(Gravity.CENTER)
            footerView!!.setTextView(context!!.resources.getString(R.string.newslist_more_loading_text))
            // The footer is added only when the list does not already report one footer, so
            // repeated calls with more data do not attach it twice.
            if (listView!!.footerViewsCount != 1) {
                listView!!.addFooterView(footerView)
            }
        } else {
            listView!!.removeFooterView(footerView)
        }
    }

}
