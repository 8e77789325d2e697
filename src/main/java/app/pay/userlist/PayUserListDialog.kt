/*
 * Shows a bottom-anchored dialog that lists paying users for one article id, loading them page by
 * page through a presenter that reports back to getArticalPayUserListView. The constructor sets up
 * the window and list, then requests page 0 at once. Pull-to-refresh goes back to page 0, and
 * reaching the list bottom requests the next page. The refreshing and loadingMore flags tell that
 * shared callback whether to replace or extend userList, the instance the adapter displays.
 * Closing slides the layout down before the window really goes away, and Popup inflates the layout
 * and wraps creating and showing the dialog.
 */
package app.pay.userlist

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import app.common.NetworkUtils
import app.common.ViewUtils
import app.pay.adapter.PayUserListAdapter
import app.pay.presenter.UserListPresenter
import app.pay.view.PayUserListView

import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData
import com.galvovex.changchunjiazhihui.pay.PayCommentBean
import com.galvovex.changchunjiazhihui.widget.FooterView
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews

import lib.log.Logger2
import lib.util.ToastUtils
class PayUserListDialog : Dialog, PayUserListView{
    private var presenter: UserListPresenter? = null
    private var adapter: PayUserListAdapter? = null

    private var closeImage: ImageView? = null
    private var listView: ListViewOfNews? = null
    private var dialogLayout: LinearLayout? = null
    private var deleteLayout: LinearLayout? = null

    private var aid = ""
    private var pageIndex = 0
    /**
     * The adapter is built with this instance in setupView, so the clear and addAll calls in the
     * callback change what it displays.
     */
    private var userList: ArrayList<PayCommentBean.ListBean>? = ArrayList()
    private var refreshing = false
    private var loadingMore = false
    private var footerView: FooterView? = null
    private var theme:ThemeData? = null

    constructor(context: Context,view: LinearLayout,dialogLayout: LinearLayout,aid: String,width:Int) : super(context, R.style.MyDialogStyle) {
        // setupView reads themeGray and themeColor from this, so it has to be assigned before
        // setupView runs.
        theme = ReaderApplication.applicationContext as ThemeData;
        setupView(context,view,dialogLayout,aid,width)
    }

    /**
     * Advances the page before requesting it; if the callback then gets nothing usable it steps
     * pageIndex back, so pageIndex 2 requests "3" and returns to 2 on failure, and the next scroll
     * retries the same page.
     */
    fun loadMore(){
        Logger2.debug("====UserListPopWindowK.onMyGetBootom=====","====UserListPopWindowK.onMyGetBootom=====")
        if(NetworkUtils.isNetworkAvailable(context)){
            refreshing = false
            loadingMore = true
            pageIndex ++
            presenter?.getPayUserList(aid,"" + pageIndex)
        }else{
            ToastUtils.show(ReaderApplication.applicationContext,context.resources.getString(R.string.network_error))
            setFooterVisible(false)
        }
    }

    /**
     * When offline, finishRefreshing still runs so the pull indicator does not stay spinning.
     */
    fun refresh (){
        Logger2.debug("====UserListPopWindowK.onMyRefresh=====","====UserListPopWindowK.onMyRefresh=====")
        if(NetworkUtils.isNetworkAvailable(context)){
            refreshing = true
            loadingMore = false
            pageIndex = 0
            presenter?.getPayUserList(aid,"" + pageIndex)
        }else{
            ToastUtils.show(ReaderApplication.applicationContext,context.resources.getString(R.string.network_error))
            listView?.finishRefreshing()
        }
    }

    /**
     * Every close, including the close button and the outer layout, goes through the slide
     * animation; the real Dialog.dismiss only runs from onAnimationEnd.
     */
    override fun dismiss() {
        animateDismiss()
    }

    /**
     * A null bean is treated like a failed request: the page step is undone, the refresh indicator
     * is stopped and the footer is hidden.
     */
    override fun getArticalPayUserListView(bean:PayCommentBean?){
        if(bean == null){
            if(loadingMore) pageIndex --
            if(refreshing) listView?.finishRefreshing()
            refreshing = false
            loadingMore = false
            setFooterVisible(false)
        }else{
            // Only a successful, non-empty page changes the list: a refresh clears the old rows
            // first and a load-more appends.
            if(bean.isSuccess && bean.list!=null && bean.list.size > 0){
                if(refreshing){
                    if(userList == null){
                        userList = ArrayList();
                    }else{
                        userList?.clear()
                    }
                }
                if(loadingMore){
                    if(userList == null){
                        userList = ArrayList();
                    }
                }
                userList?.addAll(bean.list)
                adapter?.notifyDataSetChanged()
                // A page of 10 or more rows suggests more may follow, so the footer stays; for
                // example 10 rows shows it and 7 hides it.
                if(bean.list.size >= 10){
                    setFooterVisible(true)
                }else{
                    setFooterVisible(false)
                }
                if(refreshing){
                    listView?.finishRefreshing()
                }
                refreshing = false
                loadingMore = false
            }else{
                // An empty or failed refresh clears the list, so the dialog shows no rows rather
                // than stale ones.
                if(refreshing){
                    if(userList == null){
                        userList = ArrayList();
                    }else{
                        userList?.clear()
                    }
                    adapter?.notifyDataSetChanged()
                    listView?.finishRefreshing()
                }
                if(loadingMore) pageIndex --
                refreshing = false
                loadingMore = false
                setFooterVisible(false)
            }
        }
    }

    fun setupView(context: Context,view: View,dialogLayout: LinearLayout,aid: String,width: Int){
        val window = window!!
        // Android requires window features to be requested before setContentView, or it throws.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        this.dialogLayout = dialogLayout
        window.decorView?.setPadding(0, 0, 0, 0)
        window.decorView.setBackgroundColor(ContextCompat.getColor(context,R.color.transparent))
        // Full width, content height and bottom gravity pin the dialog to the bottom edge of the
        // screen.
        val windowParams = window.attributes
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowParams.gravity = Gravity.BOTTOM
        window.attributes = windowParams

        deleteLayout = view.findViewById(R.id.pay_user_list_del_lay)
        closeImage = view.findViewById(R.id.pay_user_list_iv)
        listView = view.findViewById(R.id.pay_user_list_lv)
        this.aid = aid

        if (theme!!.themeGray == 1) {
            listView?.setLoadingColor(ContextCompat.getColor(context,R.color.one_key_grey))
        } else {
            listView?.setLoadingColor(Color.parseColor(theme!!.themeColor))
        }
        // The list height is the passed width minus 45dp; for example width 1080 on a display
        // where 45dp is 135 px gives 945.
        val listParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,width - ViewUtils.dp2px(context,45F))
        listView?.layoutParams = listParam
        closeImage?.setOnClickListener {
            dismiss()
        }
        deleteLayout?.setOnClickListener {
            dismiss()
        }


        val bean = PayCommentBean()
        adapter = PayUserListAdapter(userList,context)
        listView?.adapter = adapter
        presenter = UserListPresenter(this)
        // Both flags are still false here, so the first result is appended to the empty list and
        // no refresh is finished.
        presenter?.getPayUserList(aid,""+pageIndex)
        listView?.setOnRefreshListener(ListViewOfNews.OnRefreshListener {
            refresh()
        })
        listView?.setOnGetBottomListener(ListViewOfNews.OnGetBottomListener {
            loadMore()
        })
    }

    fun setFooterVisible(show: Boolean) {
        if (listView != null) {
            if (show) {
                if (footerView == null) footerView = FooterView(context)
                footerView?.setTextView(context.resources.getString(R.string.newslist_more_loading_text))
                footerView?.gravity = Gravity.CENTER

                footerView?.setTextView(context.resources.getString(R.string.newslist_more_loading_text))

                // Keeps the footer from being added again when several full pages arrive in a row.
                if (listView?.footerViewsCount != 1)
                    listView?.addFooterView(footerView)
            } else {
                listView?.removeFooterView(footerView)
            }
        }
    }

    fun animateDismiss(){
        // Moves dialogLayout from its place down by its own full height (Y from 0.0 to 1.0,
        // relative to itself) over 300 ms.
        val anim = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f)
        anim.duration = 300
        anim.setAnimationListener(object: Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // Calls Dialog's dismiss directly, because the override above would only start the
                // animation again.
                super@PayUserListDialog.dismiss()
            }

            override fun onAnimationStart(animation: Animation) {

            }
        })
        dialogLayout?.startAnimation(anim)
    }

    /**
     * Inflates popup_pay_user_list and hands its pay_user_list_lay child to the dialog as the view
     * that slides out.
     */
    class Popup {
        private var dialog:PayUserListDialog

        constructor(context: Context,aid: String,width: Int) {
            val dialogView: LinearLayout = LayoutInflater.from(context).inflate(R.layout.popup_pay_user_list, null) as LinearLayout
            val layout: LinearLayout = dialogView.findViewById<LinearLayout>(R.id.pay_user_list_lay)!!
            this.dialog = PayUserListDialog(context,dialogView,layout,aid,width)

        }

        fun showDialog() : PayUserListDialog{
            // Calling it while the dialog is already showing only returns the same instance.
            if(!dialog.isShowing)
                dialog.show()

            return dialog;
        }

        fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean) {
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        }
    }






}
