/*
 * Shows the signed-in account's paid comments as a paged list. Rows are requested through
 * MyPayListPresenterImpl and shown in a ListViewOfNews through PayCommentAdapter. initData builds
 * the adapter over payDataList, creates the presenter with this activity as its view, requests
 * page 0 and registers the list via setListView. The pull handlers onMyRefresh and onMyGetBootom
 * set the isRefresh/isGetBootom flags and pageNum before each request. getMyPayListView then reads
 * those flags to decide whether to clear or append. ThemeData supplies the status bar and loading
 * colours, which are grey when themeGray is 1.
 */
package com.galvovex.changchunjiazhihui.pay.ui

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData
import com.galvovex.changchunjiazhihui.base.NewsListBaseActivity
import com.galvovex.changchunjiazhihui.pay.PayCommentBean
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews
import app.pay.adapter.PayCommentAdapter
import app.core.main.pay.presenter.MyPayListPresenterImpl
import app.core.main.pay.view.MyPayListView
import lib.log.Logger2
import lib.util.ToastUtils
import app.common.NetworkUtils

/**
 * 我的付费
 */
class MyPayCommentActivityK : NewsListBaseActivity(), MyPayListView, NewsListBaseActivity.ListActionListener {
    var myPayListPresenterImlK: MyPayListPresenterImpl? = null
    /**
     * Zero-based page index, sent to the presenter as a string.
     */
    var pageNum = 0
    var payBean: PayCommentBean? = null
    var myPayListAdapterK: PayCommentAdapter? = null
    /**
     * Initialised non-null and handed to PayCommentAdapter in initData, so clear() and addAll() on
     * this same instance are what the adapter displays.
     */
    var payDataList: ArrayList<PayCommentBean.ListBean>? = ArrayList()
    var uid = ""
    /**
     * The application context is cast to ThemeData; themeGray equal to 1 selects the grey look
     * throughout.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun handleExtras(arguments: Bundle?) {
    }

    override fun initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // statusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, and
            // the translucent flag is cleared so the colour shows solid.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (themeData.themeGray == 1) {
                window.statusBarColor = mContext.resources.getColor(R.color.one_key_grey)
            } else {
                // Color.parseColor throws IllegalArgumentException if themeColor is not a parsable
                // colour string.
                window.statusBarColor = Color.parseColor(themeData.themeColor)
            }
        }
        setSwipeBackEnable(true)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_my_pay_comment
    }

    override fun shouldShowBackButton(): Boolean {
        return true
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showNetError() {
    }

    fun showException(msg: String?) {
    }

    override fun showError(msg: String?) {
    }

    /**
     * Merges one loaded page into payDataList; the isRefresh/isGetBootom flags set by the pull
     * handlers decide between replacing and appending.
     */
    override fun getMyPayListView(payBeans: PayCommentBean?) {
        if (payBeans != null) {
            // Only a successful, non-empty page takes the append path; failures and empty pages
            // fall to the else branch.
            if (payBeans.isSuccess && payBeans.list != null && payBeans.list.size > 0) {
                if (isRefresh) {//刷新情况下，接口调完成功需要执行以下操作
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    } else {
                        payDataList!!.clear()
                    }
                }
                if (isGetBootom) {//底部加载情况下，接口调完成功需要执行以下操作
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    }
                }
                // Example: after a refresh the list is cleared and 10 new rows are added; after a
                // bottom load the rows are appended to those already shown.
                payDataList?.addAll(payBeans.list)
                myPayListAdapterK?.notifyDataSetChanged()

                //完整加载了一页
                if (payBeans.list.size >= 10) {
                    addFootViewForPayListView(true)
                } else {
                    addFootViewForPayListView(false)
                }
            } else {
                // On a refresh an empty or failed page clears the old rows; on a bottom load the
                // existing rows stay.
                if (isRefresh) {
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    } else {
                        payDataList!!.clear()
                        myPayListAdapterK?.notifyDataSetChanged()
                    }
                }
                addFootViewForPayListView(false)
            }

        } else {
            //没有啊数据
            findViewById<ListViewOfNews>(R.id.my_pay_comment_lv)!!.visibility = View.GONE
            if (themeData.themeGray == 1) {
                val colorMatrix = ColorMatrix()
                // Zero saturation strips all colour, turning the image grey to match the grey
                // theme.
                colorMatrix.setSaturation(0f)//饱和度为0时显示灰色
                val grayColorFilter = ColorMatrixColorFilter(colorMatrix)
                findViewById<ImageView>(R.id.my_pay_comment_no_data_iv)!!.colorFilter = grayColorFilter//让图片变灰
            }
        }

    }

    override fun getTitleText(): String {
        return resources.getString(R.string.interaction_my_pay)
    }

    override fun initData() {
        // Concatenating with "" turns the uid into the string the presenter expects.
        uid = "" + getAccountInfo().uid
        payBean = PayCommentBean()
        if (themeData.themeGray == 1) {
            findViewById<ListViewOfNews>(R.id.my_pay_comment_lv)!!.setLoadingColor(resources.getColor(R.color.one_key_grey))
        } else {
            findViewById<ListViewOfNews>(R.id.my_pay_comment_lv)!!.setLoadingColor(Color.parseColor(themeData.themeColor))
        }
        myPayListAdapterK = PayCommentAdapter(payDataList,this@MyPayCommentActivityK)
        findViewById<ListViewOfNews>(R.id.my_pay_comment_lv)!!.setAdapter(myPayListAdapterK)

        myPayListPresenterImlK = MyPayListPresenterImpl(this)
        // The first page is requested here, before setListView attaches the pull listeners.
        myPayListPresenterImlK?.loadMyPayList(uid, "" + pageNum)

        // Registers this activity as the ListActionListener, so pull-to-refresh and bottom loading
        // call onMyRefresh and onMyGetBootom.
        setListView(findViewById<ListViewOfNews>(R.id.my_pay_comment_lv)!!, this)

        Logger2.info("=====uid======", "" + getAccountInfo().uid)
    }

    /**
     * Restarts paging at page 0. When offline it only shows a toast and leaves the current rows in
     * place.
     */
    override fun onMyRefresh() {
        if (NetworkUtils.isNetworkConnected(mContext)) {
            this.isRefresh = true
            this.isGetBootom = false
            pageNum = 0
            myPayListPresenterImlK?.loadMyPayList(uid, "" + pageNum)
        } else {
            ToastUtils.showToast(applicationContext, resources.getString(R.string.network_error))
        }
        // The footer is reset and the refresh indicator stopped right away, without waiting for
        // the response.
        addFootViewForPayListView(false)
        findViewById<ListViewOfNews>(R.id.my_pay_comment_lv)!!.finishRefreshing()
    }

    /**
     * Advances pageNum before the request, so after page 0 the next call asks for "1". When
     * offline, pageNum is left unchanged.
     */
    override fun onMyGetBootom() {
        if (NetworkUtils.isNetworkConnected(mContext)) {
            this.isRefresh = false
            this.isGetBootom = true
            pageNum++
            myPayListPresenterImlK?.loadMyPayList(uid, "" + pageNum)
        } else {
            ToastUtils.showToast(applicationContext, resources.getString(R.string.network_error))
            addFootViewForPayListView(false)
        }
    }
}
