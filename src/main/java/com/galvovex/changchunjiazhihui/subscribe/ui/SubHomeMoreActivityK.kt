/*
 * Shows the recommended subscription columns for the column id passed in. SubListPresenter loads
 * them, getRecSubColumns turns them into dataList, and SubExpListAdapterK shows that list; a
 * footer and a text link both open SubMoreActivity. Subscribe and cancel taps arrive as
 * SubAddEvent. If the user is logged in, the activity stores selectId and type and calls
 * SubFollowPresenter.followColumn, and clickState blocks a new request until the previous one
 * reports back. A successful follow posts RecSubRefreshEvent, which this activity also receives to
 * flip the row's state. EventBus is registered in initViews and unregistered in onDestroy.
 */
package com.galvovex.changchunjiazhihui.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData
import com.galvovex.changchunjiazhihui.base.NewsListBaseActivity
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity
import com.galvovex.changchunjiazhihui.subscribe.bean.FolSubscribeBean
import com.galvovex.changchunjiazhihui.subscribe.bean.RecSubscribeBean
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView
import com.igexin.sdk.PushManager
import app.epaper.data.ResultCallback
import app.reader.main.ui.click.ClickUtils
import app.util.H5RefreshEvent
import news.core.app.event.message.RecSubRefreshEvent
import app.util.AppEvents.SubAddEvent
import app.util.AppEvents.SubFollowEvent
import com.galvovex.changchunjiazhihui.subscribe.adapter.SubExpListAdapterK
import app.core.main.subscribe.presenter.SubFollowPresenter
import news.core.app.subscribe.presenter.SubListPresenter
import app.core.main.subscribe.view.SubMoreView
import news.core.app.subscribe.view.SubRecommendView
import news.core.app.subscribe.view.SubscribeView
import lib.log.Logger2
import lib.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 更多订阅
 */
class SubHomeMoreActivityK : NewsListBaseActivity(), SubscribeView, SubRecommendView, SubMoreView, NewsListBaseActivity.ListActionListener {


    /*订阅推荐*/
    var subListImlK: SubListPresenter? = null
    /**
     * Created anew on each logged-in SubAddEvent; until then it is null, so subColFollow does
     * nothing.
     */
    var subFollowImlK: SubFollowPresenter? = null
    var adapter: SubExpListAdapterK? = null

    //是否为添加订阅操作
    var isAdd = false
    //是否订阅/关注成功
    var isSubFol = false
    //点击关注状态
    var clickState = true
    /**
     * Replaced by each parsed recommendation response; its msg is shown when loading fails.
     */
    var mRecSubBean = RecSubscribeBean()
    var subFolBean = FolSubscribeBean()
    //推荐订阅栏目
    var mRecColData = ArrayList<RecSubscribeBean.RecSubColsBean>()
    //数据列表
    var dataList= ArrayList<HashMap<String, String>>()

    /**
     * Read again from getAccountInfo before each load or follow; it is an empty string when there
     * is no account.
     */
    var uid = ""
    var cid = ""
    //选中的Id
    var selectId = ""
    // 1;订阅；0：取消
    var type = "1"

    /**
     * Decides the status bar and footer colours: themeGray 1 uses the grey resource, any other
     * value parses themeColor.
     */
    var themeData = ReaderApplication.applicationContext as ThemeData

    override fun handleExtras(bundle: Bundle?) {
        // A missing bundle or key gives the text "null" rather than an empty string, because
        // toString() is called on a nullable value.
        cid = bundle?.getString("cid").toString()

    }

    override fun initViews() {
        //EventBus注册
        EventBus.getDefault().register(this)
        //设置右滑退出
        setSwipeBackEnable(true)
        //修改状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it cleared.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect.
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (themeData.themeGray == 1) {
                window.statusBarColor = mContext.resources.getColor(R.color.one_key_grey)
            } else {
                // Color.parseColor throws IllegalArgumentException if themeColor is not a valid
                // colour string.
                window.statusBarColor = Color.parseColor(themeData.themeColor)
            }
        }
        //顶部标题
        val titleLay = findViewById<View>(R.id.sub_recommend_title_lay)
        // The layout is shared, so this screen shows only the title bar and the list and hides the
        // other recommendation sections.
        titleLay.setVisibility(View.VISIBLE)
        //推荐订阅lay
        val recommendLay = findViewById<LinearLayout>(R.id.sub_recommend_lay)
        recommendLay.setVisibility(View.GONE)
        //推荐订阅lv
        val recommendLv = findViewById<ListViewOfNews>(R.id.sub_recommend_lv)
        recommendLv.setVisibility(View.VISIBLE)
        //推荐订阅View
        val recommendBotLay = findViewById<LinearLayout>(R.id.sub_recommend_bot_lay)
        recommendBotLay.setVisibility(View.GONE)
    }

    //获取到订阅推荐
    override fun getRecSubColumns(str: String) {
        // An empty response is ignored and the current list stays as it is.
        if (str != "") {
            mRecSubBean = RecSubscribeBean.objectFromData(str)
            if (mRecSubBean?.isSuccess == true) {
                mRecColData.clear()
                // The clear above empties the old list object before this reference replaces it.
                // The cast assumes recSubCols is an ArrayList.
                mRecColData = mRecSubBean?.recSubCols as ArrayList<RecSubscribeBean.RecSubColsBean>
                dataList.clear()
                // Each column becomes a map of strings. For example, subscribed column 12 gives id
                // "12" and state "true", which subFreshRecState later flips.
                for (SubColumnsP in mRecColData) {
                    val map = HashMap<String, String>()
                    map["id"] = "" + SubColumnsP.columnID
                    map["url"] = "" + SubColumnsP.imgUrl
                    map["name"] = "" + SubColumnsP.columnName
                    map["state"] = "" + SubColumnsP.isIsSubscribed
                    map["context"] = "" + SubColumnsP.description
                    dataList.add(map)
                }
                // A new footer is inflated on every successful load. It is added only while the
                // list does not already have exactly one footer, so reloads do not stack footers.
                val footerView = LayoutInflater.from(this).inflate(R.layout.view_sub_footer, null)
                val footerTv = footerView.findViewById<TextView>(R.id.sub_footer_tv)
                if (themeData.themeGray == 1) {
                    footerTv.setTextColor(mContext.resources.getColor(R.color.one_key_grey))
                } else {
                    footerTv.setTextColor(Color.parseColor(themeData.themeColor))
                }
                footerTv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(arg0: View?) {
                        // A second tap in quick succession is ignored, so only one SubMoreActivity
                        // opens.
                        val isClickFastTwice = ClickUtils.isFastDoubleClick()
                        if (isClickFastTwice) return
                        val intent = Intent()
                        intent.putExtra("cid", cid)
                        intent.setClass(this@SubHomeMoreActivityK, SubMoreActivity::class.java)
                        startActivity(intent)
                    }
                })
                if (findViewById<ListViewOfNews>(R.id.sub_recommend_lv).footerViewsCount != 1) {
                    findViewById<ListViewOfNews>(R.id.sub_recommend_lv).addFooterView(footerView)
                }
                // The adapter is created in initData after the first load request, so ?. skips
                // this while it is still null. It still gets dataList when it is built.
                adapter?.notifyDataSetChanged()
            } else {
                // A failed result shows the server's msg as a toast.
                ToastUtils.show(applicationContext,""+ mRecSubBean.msg)
            }
        }
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.subscribe_recommend)
    }

    override fun initData() {
        uid = if (getAccountInfo() != null) getAccountInfo()!!.uid.toString() else ""
        //初始化SubListPresenter
        subListImlK = SubListPresenter(this, this)
        subListImlK?.loadRecSubColumns(cid, uid)
        // The adapter holds the same dataList object that is filled in place, so
        // notifyDataSetChanged is enough to show new rows.
        adapter = SubExpListAdapterK(dataList, this, this)
        findViewById<ListViewOfNews>(R.id.sub_recommend_lv).setAdapter(adapter)
        findViewById<ListViewOfNews>(R.id.sub_recommend_lv).finishRefreshing()
        // Opens the same SubMoreActivity with the same cid as the list footer.
        findViewById<TypefaceTextView>(R.id.sub_recommend_tv).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val isClickFastTwice = ClickUtils.isFastDoubleClick()
                if (isClickFastTwice) return
                val intent = Intent()
                intent.putExtra("cid", cid)
                intent.setClass(this@SubHomeMoreActivityK, SubMoreActivity::class.java)
                startActivity(intent)
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops presenter callbacks from reaching the destroyed views.
        subListImlK?.detachView()
        EventBus.getDefault().unregister(this)
        //更新订阅页面列表
        if (isSubFol) {
            // Posted after unregistering, so this activity does not receive its own refresh. It is
            // sent only if at least one follow succeeded here.
            EventBus.getDefault().post(H5RefreshEvent(true))
        }
    }
    /*
     * 订阅关注取消
     * **/
    override fun subColFollow() {
        uid = if (getAccountInfo() != null) getAccountInfo()!!.uid.toString() else ""
        // Sends the selected column, type "1" to subscribe or "0" to cancel, and the push client
        // id.
        subFollowImlK?.followColumn(
            uid,
            selectId,
            type,
            PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext),
            object : ResultCallback<String> {
                override fun onStart() {}

                // Only the first entry in cids is checked, because of the break below. If that
                // entry failed, nothing is posted and no toast is shown.
                override fun onSuccess(respnseData: String?) {
                    if (respnseData != null && respnseData != "") {
                        subFolBean = FolSubscribeBean.objectFromData(respnseData)
                        if (subFolBean != null && subFolBean.cids != null){
                            for (cidResult in subFolBean.cids){
                                if (cidResult.isSuccess){
                                    isSubFol = true
                                    EventBus.getDefault().post(SubFollowEvent(true, cidResult.cid,subFolBean.type))
                                    //更新推荐订阅页面列表
                                    EventBus.getDefault().post(RecSubRefreshEvent(true))
                                    ToastUtils.show(applicationContext,""+ cidResult.msg)
                                }
                                // 只处理第一个栏目的结果
                                break
                            }
                        }
                    }
                    // Reset on every reply, even an empty or unparsed one, so the next tap can
                    // send a request.
                    clickState = true
                }

                override  fun onFailure(result: String?) {
                    // Reset before the toast so a retry is possible after a network failure.
                    clickState = true
                    ToastUtils.show(applicationContext,resources.getString(R.string.sub_dy_fail))
                }
            })
    }
    /*
     * 推荐订阅关注状态更改接收
     * **/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecBackState(event: H5RefreshEvent) {
        // Sticky, so an H5RefreshEvent posted before this activity registers is delivered when it
        // registers and triggers a reload.
        Logger2.log("====subFreshRecBackState====", "====SubHomeMoreActivityK====" + event.refresh)
        if (event.refresh) {
            uid = if (getAccountInfo() != null) getAccountInfo()!!.uid.toString() else ""
            // The presenter is rebuilt if the event arrives while subListImlK is still null.
            if (subListImlK == null) {
                subListImlK = SubListPresenter(this, this)
            }
            subListImlK?.loadRecSubColumns(cid, uid)
        }
    }
    /*
     * 推荐订阅lv 刷新
     * **/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecState(event: RecSubRefreshEvent) {
        // Triggered by this activity's own post after a successful follow. Every row whose id
        // equals selectId changes from "true" to "false", and from any other value to "true".
        Logger2.log("====subFreshRecState====", "====SubHomeMoreActivityK====" + event.refresh)
        if (event.refresh) {
            for (map in dataList){
                if (map["id"].equals(selectId)){
                    map["state"] = if (map["state"].equals("true")) "false" else "true"
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /*
  * 订阅/关注EventBus
  * **/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subHomeMoreAddEV(subRecAddMessEvent: SubAddEvent) {
        // For example, subscribed true gives type "1" and false gives "0"; both are kept even if
        // the user must log in first.
        isAdd = subRecAddMessEvent.subscribed
        selectId = subRecAddMessEvent.columnId
        Logger2.log("====subRecAddEV====" + subRecAddMessEvent.subscribed, "========" + subRecAddMessEvent.columnId)
        type = if (isAdd) "1" else "0"
        // Without a login, no request is sent; the login screen opens and a toast asks the user to
        // log in.
        if (readApp.isLogins) {
            subFollowImlK = SubFollowPresenter(this@SubHomeMoreActivityK)
            // While a request is pending, clickState is false and further taps are dropped.
            if (clickState) {
                subColFollow()
                clickState = false
            }
        } else {
            val intent = Intent()
            intent.setClass(this@SubHomeMoreActivityK, NewLoginActivity::class.java)
            startActivity(intent)
            ToastUtils.show(applicationContext,resources.getString(R.string.please_login))
        }
    }
    override fun getLayoutResId(): Int {
        return R.layout.fragment_sub_recommend
    }

    override fun shouldShowBackButton(): Boolean {
        return true
    }

    override fun isRefreshEnabled(): Boolean {
        return true    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    /**
     * Pull-to-refresh and load-more are enabled, but these handlers do nothing. The list changes
     * only through getRecSubColumns and subFreshRecState.
     */
    override fun onMyRefresh() {
    }

    override fun onMyGetBootom() {
    }

    /**
     * The loading and error callbacks are empty, so these states show nothing on this screen.
     */
    override fun showLoading() {

    }
    override fun hideLoading() {

    }

    /**
     * This screen ignores the user's own subscription list.
     */
    override fun getMySubscribe(str: String) {

    }

    override fun showNetError() {

    }

    override fun showException(msg: String?) {

    }

    override fun showError(msg: String?) {

    }
}
