/*
 * Lists subscribed columns for the column id cid taken from the launch extras. SubMyPresenter
 * loads them as a raw response string, which is parsed into MySubscribeBean. Each sublist entry
 * becomes a HashMap with keys id, url, name, context and time, appended to dataList, which
 * SubMyListAdapter shows in sub_my_lv. pageNum advances only when a non-empty page arrives, so
 * onMyGetBootom reuses it as the next page; onMyRefresh resets it to 0 and sets isMyRefresh so the
 * next response clears the list first. The activity is registered with EventBus from initViews
 * until onDestroy, and a sticky H5RefreshEvent with refresh true triggers a reload.
 */
package com.galvovex.changchunjiazhihui.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData
import com.galvovex.changchunjiazhihui.base.NewsListBaseActivity
import com.galvovex.changchunjiazhihui.subscribe.bean.MySubscribeBean
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader
import lib.log.Logger2
import lib.util.ToastUtils
import app.util.H5RefreshEvent
import app.reader.main.ui.click.ClickUtils
import app.core.main.subscribe.presenter.SubMyPresenter
import app.core.main.subscribe.view.SubMyView
import subscribe.adapter.SubMyListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat

class MySubActivityK : NewsListBaseActivity(), SubMyView, NewsListBaseActivity.ListActionListener {
    var subMyPreImlK: SubMyPresenter? = null
    var subMyBean:MySubscribeBean = MySubscribeBean()
    /**
     * The same list instance is passed to SubMyListAdapter, so it is only ever cleared or
     * appended, never replaced.
     */
    var dataList:ArrayList<HashMap<String,String>> = ArrayList()
    var adapter: SubMyListAdapter? = null
    var uid: String = ""
    var cid: String = ""
    /**
     * Set by onMyRefresh and read by getMySubscribe to clear old rows before adding the new page.
     */
    var isMyRefresh = false
    var isGetMore = false
    var pageNum = 0
    /**
     * Set in initViews on API 21 and above; otherwise it stays 0. initData reuses it for the
     * button text, the button stroke and the loading colour.
     */
    var dialogColor: Int = 0
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun handleExtras(arguments: Bundle?) {
        // If arguments or the "cid" key is null, toString() on null yields the string "null",
        // which is what gets sent.
        cid = arguments?.getString("cid").toString()
    }

    override fun initViews() {
        this.setSwipeBackEnable(true)
        // Registration is paired with unregister in onDestroy. Because the subscriber is sticky,
        // the last posted H5RefreshEvent is delivered as soon as the activity registers.
        EventBus.getDefault().register(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // themeGray 1 selects grey, 0 selects the parsed themeColor, and any other value falls
            // back to the theme_color resource.
            dialogColor = if (themeData.themeGray == 1) {
                resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                Color.parseColor(themeData.themeColor)
            } else {
                resources.getColor(R.color.theme_color)
            }
            window.statusBarColor = dialogColor
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_sub_my_list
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

    override fun getMySubscribe(response: String) {
        var map_: HashMap<String, String>
        var sublistContent: MySubscribeBean.SublistBean
        // An empty response skips parsing entirely; only the footer is reset and the list is
        // refreshed below.
        if (!response.equals("")) {
            subMyBean = MySubscribeBean.objectFromData(response)
            if (subMyBean!=null){
                if (subMyBean.isSuccess()){
                    if (isMyRefresh) {
                        dataList.clear()
                    }
                    if (subMyBean.sublist!=null&&subMyBean.sublist.size>0){
                        // Incremented only for a non-empty page. Example: a refresh requests "0",
                        // receives 15 rows and leaves pageNum at 1, so the next bottom load
                        // requests "1".
                        pageNum++
                        for (i in subMyBean.sublist.indices){
                            sublistContent = subMyBean.sublist.get(i)
                            map_ = HashMap()
                            // Each value is stored as a string; a null getter result becomes the
                            // text "null".
                            map_.put("id", sublistContent.getColumnID().toString() + "")
                            map_.put("url", sublistContent.getImgUrl().toString() + "")
                            map_.put("name", sublistContent.getColumnName().toString() + "")
                            map_.put("context", sublistContent.getLastetArTitle().toString() + "")
                            // updateTime must match yyyy-MM-dd HH:mm:ss. friendlyTime turns the
                            // parsed Date into relative text, and a missing or empty time is
                            // stored as "".
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            if (sublistContent.getUpdateTime()!=null&&!sublistContent.updateTime.equals("")){
                                val date = sdf.parse(sublistContent.getUpdateTime())
                                val timeString: String = ArrowRefreshHeader.friendlyTime(date)
                                map_.put("time", "$timeString")
                            }else{
                                map_.put("time", "")
                            }
                            dataList.add(map_)
                        }

                        addFootViewForListView(dataList.size > 0)
                        findViewById<ListViewOfNews>(R.id.sub_my_lv).finishRefreshing()
                        isMyRefresh = false
                        isGetMore = false
                    }else{
                        if (isMyRefresh) {
                            dataList.clear()
                        }
                        addFootViewForListView(false)
                    }
                    addFootViewForListView(false)
                }else{
                    // On failure a refresh still empties the list, and the server message is shown
                    // as a toast.
                    if (isMyRefresh) {
                        dataList.clear()
                    }
                    ToastUtils.showToast(applicationContext, subMyBean.msg)
                }
            }
        }
        else {
            addFootViewForListView(false)
        }

        // The threshold counts all accumulated rows, not the page size: 21 rows passes true, while
        // 20 passes false.
        if (dataList.size > 20) {
            addFootViewForSubListView(true, resources.getColor(R.color.white))
        } else {
            addFootViewForSubListView(false, resources.getColor(R.color.white))
        }
        if (adapter != null) adapter!!.notifyDataSetChanged()
        findViewById<ListViewOfNews>(R.id.sub_my_lv).finishRefreshing()
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.sub_my)
    }

    override fun initData() {
        // With no account, uid stays empty and the request still goes out with "".
        uid = if (getAccountInfo() != null) getAccountInfo()!!
            .uid.toString() + "" else ""
        setListView(findViewById<ListViewOfNews>(R.id.sub_my_lv), this)
        subMyPreImlK = SubMyPresenter(this)
        subMyPreImlK?.loadMySubscribe(uid, pageNum.toString(), cid, "0")

        // The adapter is attached after the first request has been issued; it reads dataList
        // directly.
        adapter = SubMyListAdapter(dataList, this,this)
        findViewById<ListViewOfNews>(R.id.sub_my_lv).setAdapter(adapter)

        findViewById<ListViewOfNews>(R.id.sub_my_lv).finishRefreshing()

        findViewById<TypefaceTextView>(R.id.sub_my_tv).setTextColor(dialogColor)
        // The button's background must be a GradientDrawable for this cast. Its 1-pixel stroke is
        // recoloured to match the theme.
        val myGrad = findViewById<TypefaceTextView>(R.id.sub_my_tv).background as GradientDrawable
        myGrad.setStroke(1, dialogColor)

        findViewById<ListViewOfNews>(R.id.sub_my_lv).setLoadingColor(dialogColor)

        findViewById<TypefaceTextView>(R.id.sub_my_tv).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // ClickUtils.isFastDoubleClick drops rapid repeat taps so SubMoreActivity is not
                // opened twice.
                if (ClickUtils.isFastDoubleClick()) return
                var intent = Intent()
                // Forwards the same cid to SubMoreActivity.
                intent.putExtra("cid", cid)
                intent.setClass(this@MySubActivityK, SubMoreActivity::class.java)
                startActivity(intent)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * pageNum is not changed here; it already points at the next page because getMySubscribe
     * increments it after each non-empty page.
     */
    override fun onMyGetBootom() {
        Logger2.info("=====onMyGetBootom====", "=====pageNum====$pageNum")
        isMyRefresh = false
        isGetMore = true
        subMyPreImlK?.loadMySubscribe(uid, pageNum.toString(), cid, "0")
    }

    override fun onMyRefresh() {
        pageNum = 0
        isMyRefresh = true
        isGetMore = false
        Logger2.info("=====onMyRefresh====", "=====pageNum====$pageNum")
        subMyPreImlK?.loadMySubscribe(uid, pageNum.toString(), cid, "0")
    }

    /**
     * 订阅模块刷新事件通知
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subMyRecState(event: H5RefreshEvent) {
        Logger2.info("====subMyRecState====", "====MySubActivityK===="+event.refresh)
        // Only events with refresh set reload the list from page 0; other events are logged and
        // ignored.
        if (event.refresh) {//更新我的订阅列表数据
            onMyRefresh()
        }
    }
}
