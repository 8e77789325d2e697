/*
 * Lets the user search subscription columns inside the category named by the "cid" extra, then
 * follow or unfollow a result. A query from the keyboard search action, the search icon or a
 * refresh event goes to SubSearchPresenter with cid, uid and the typed text. The raw reply arrives
 * in searchSubColumnsView, which either refills dataList with string maps that the shared adapter
 * renders or shows the error layout. A SubAddEvent records the column id and follow type, checks
 * login and phone binding, and sends a follow request through SubFollowPresenter. A successful
 * follow posts SubFollowEvent and sets isSubFol, which makes onDestroy post H5RefreshEvent(true);
 * SubStateEvent flips the selected row's stored state.
 */
package com.galvovex.changchunjiazhihui.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.log.Logger2
import lib.util.ToastUtils
import app.util.H5RefreshEvent
import app.util.AppEvents.SubAddEvent
import app.util.AppEvents.SubFollowEvent
import app.util.SubStateEvent
import app.epaper.data.ResultCallback
import com.galvovex.changchunjiazhihui.subscribe.adapter.SubExpListAdapterK
import app.core.main.subscribe.presenter.SubFollowPresenter
import app.core.main.subscribe.presenter.SubSearchPresenter
import app.core.main.subscribe.view.SubMoreView
import app.core.main.subscribe.view.SubSearchView
import app.common.SoftInputManager
import app.common.StringUtils2
import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData
import com.galvovex.changchunjiazhihui.base.BaseActivity
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2
import com.galvovex.changchunjiazhihui.subscribe.bean.FolSubscribeBean
import com.galvovex.changchunjiazhihui.subscribe.bean.SearchSubscribeBean
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView
import com.igexin.sdk.PushManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchSubActivityK : BaseActivity(), SubSearchView, SubMoreView, TextView.OnEditorActionListener {
    /**
     * Set by each SubAddEvent; it is used only to choose type "1" (true) or "0" (false).
     */
    var isAdd = false
    /**
     * Becomes true after the first follow reply whose first column reports success, and nothing
     * here sets it back to false.
     */
    var isSubFol = false
    var softInputManager: SoftInputManager? = null
    var subFollowImlK: SubFollowPresenter? = null
    var subSearchImlK: SubSearchPresenter? = null
    var adapter: SubExpListAdapterK? = null
    /**
     * Holds the account uid as text, or "" with no account; it is re-read before refresh searches
     * and before every follow.
     */
    var uid = ""
    /**
     * Comes from the "cid" extra; when it is null or "", every search path returns without calling
     * the presenter.
     */
    var cid: String? = ""
    /**
     * Column id from the last SubAddEvent, used by the follow request and by subFreshRecState to
     * find the row to flip.
     */
    var selectId = ""
    /**
     * Sent to followColumn as the action: "1" when the last SubAddEvent had subscribed true,
     * otherwise "0".
     */
    var type = "1"
    /**
     * Starts true so that the first follow request can go out.
     */
    var clickState = true
    /**
     * Each row has the keys id, url, name, context and state; the adapter holds this same list, so
     * it is cleared and refilled in place and never replaced.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList<HashMap<String, String>>()
    var subSearchBean = SearchSubscribeBean()
    var subFolBean = FolSubscribeBean()
    var themeData: ThemeData

    /**
     * Runs at construction, so the application context must already be set and must be a
     * ThemeData, or the cast throws.
     */
    init {
        themeData = ReaderApplication.applicationContext as ThemeData
    }

    /**
     * Also hides the keyboard each time the base class asks, before the back button is used.
     */
    override fun shouldShowBackButton(): Boolean {
        if (softInputManager != null) {
            softInputManager!!.hide()
        }
        return true
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.sub_search_title)
    }

    /**
     * These loading and error callbacks change nothing on screen; results and failures show only
     * through searchSubColumnsView.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showNetError() {
    }

    override fun showError(msg: String?) {
    }

    override fun showException(error: String?) {
    }

    override fun handleExtras(b: Bundle?) {
        // A null bundle or a missing key leaves cid null, which disables searching.
        cid = b?.getString("cid")
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_sub_more
    }

    override fun initViews() {
        // Because the handlers below are sticky, registering also delivers at once the latest
        // sticky event of each type posted earlier.
        EventBus.getDefault().register(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // themeGray 1 gives a grey status bar; otherwise themeColor must be a string
            // Color.parseColor accepts, such as "#RRGGBB", or it throws.
            if (themeData.themeGray == 1) {
                window.statusBarColor = mContext.resources.getColor(R.color.one_key_grey)
            } else {
                window.statusBarColor = Color.parseColor(themeData.themeColor)
            }
        }
    }

    override fun initData() {
        // With uid 42 this stores "42"; with no account it stores "".
        uid = if (getAccountInfo() == null) "" else getAccountInfo().getUid().toString() + ""
        // The manager is attached to the search field so the icon, keyboard action and back button
        // can all hide the keyboard.
        this.softInputManager = SoftInputManager.attach(findViewById<TypefaceEditText>(R.id.sub_more_search_tv))
        findViewById<TypefaceEditText>(R.id.sub_more_search_tv).setOnEditorActionListener(this)
        // The click is performed before the listener below is set, so it does not touch the error
        // layout.
        findViewById<TypefaceEditText>(R.id.sub_more_search_tv).performClick()
        // Tapping the field hides the error layout left by an earlier empty or failed search.
        findViewById<TypefaceEditText>(R.id.sub_more_search_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val view = findViewById<View?>(R.id.layout_error) as LinearLayout?
                view!!.visibility = View.GONE
            }
        })
        subSearchImlK = SubSearchPresenter(this)
        // Rows reach the screen only through clear or add on dataList followed by
        // notifyDataSetChanged.
        adapter = SubExpListAdapterK(dataList, this, this)
        val lv = findViewById<View?>(R.id.sub_more_lv) as ListViewOfNews?
        lv!!.setAdapter(adapter)
        // Applies the same checks as onEditorAction but does not clear dataList first, so old rows
        // stay visible until a reply arrives.
        findViewById<ImageView>(R.id.sub_more_search_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (softInputManager != null) {
                    softInputManager!!.hide()
                }
                val etSearch = findViewById<View?>(R.id.sub_more_search_tv) as TypefaceEditText?
                val cids = cid
                if (etSearch!!.text.toString() == "") {
                    return
                }
                if (cids == null) return
                if (cids.equals("")) return
                if (subSearchImlK != null) {
                    subSearchImlK!!.search(cids, uid, etSearch.text.toString())
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering before the post means this activity does not receive its own
        // H5RefreshEvent.
        EventBus.getDefault().unregister(this)
        if (isSubFol) {
            EventBus.getDefault().post(H5RefreshEvent(true))
        }
    }

    /**
     * Consumes only the IME search action; returning false for any other action leaves default
     * handling in place.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {  //SEARCH的id为3

            // The list is cleared before the query is checked, so even an empty query empties the
            // shown results.
            dataList!!.clear()
            adapter?.notifyDataSetChanged()
            if (softInputManager != null) {
                softInputManager!!.hide()
            }
            //点击搜索要做的操作
            val etSearch = findViewById<View?>(R.id.sub_more_search_tv) as TypefaceEditText?
            if (etSearch!!.text.toString() == "") {
                return true
            }
            val cids = cid
            if (cids == null) return true
            if (cids.equals("")) return true
            if (subSearchImlK != null) {
                subSearchImlK!!.search(cids, uid, etSearch.text.toString())
            }
            return true
        }
        return false
    }

    /**
     * Four outcomes: an empty reply shows the error layout with sub_no_data; a parsed failure
     * shows sub_search_no_data and toasts the server message; success with no columns shows the
     * error layout without changing its text; success with columns shows the list. The sort layout
     * is hidden in every case.
     */
    override fun searchSubColumnsView(result: String) {
        if (result != "") {
            subSearchBean = SearchSubscribeBean.objectFromData(result)
            if (subSearchBean != null) {
                if (subSearchBean!!.isSuccess()) {
                    dataList!!.clear()
                    if (subSearchBean!!.getSubCols() != null && subSearchBean!!.getSubCols().size > 0) {
                        // The range 0..<size visits indices 0 to size-1, and each value is joined
                        // onto "" to make text, so a null field is stored as "null".
                        for (i in 0..<subSearchBean!!.getSubCols().size) {
                            val stringHashMap = HashMap<String, String>()
                            stringHashMap["id"] = "" + subSearchBean!!.getSubCols().get(i).getColumnID()
                            stringHashMap["url"] = "" + subSearchBean!!.getSubCols().get(i).getImgUrl()
                            stringHashMap["name"] = "" + subSearchBean!!.getSubCols().get(i).getColumnName()
                            stringHashMap["context"] = "" + subSearchBean!!.getSubCols().get(i).getDescription()
                            //订阅状态
                            stringHashMap["state"] = "" + subSearchBean!!.getSubCols().get(i).isIsSubscribed()
                            dataList!!.add(stringHashMap)
                        }
                        adapter?.notifyDataSetChanged()
                        val view = findViewById<View?>(R.id.layout_error) as LinearLayout?
                        view!!.visibility = View.GONE
                        val subMoreSortLay = findViewById<View?>(R.id.sub_more_sort_lay)
                        subMoreSortLay!!.visibility = View.GONE
                        val lv = findViewById<View?>(R.id.sub_more_lv) as ListViewOfNews?
                        lv!!.visibility = View.VISIBLE
                    } else {
                        val view = findViewById<View?>(R.id.layout_error) as LinearLayout?
                        view!!.visibility = View.VISIBLE
                        // With themeGray 1, a saturation of 0 turns the error image grey to match
                        // the grey status bar.
                        if (themeData.themeGray == 1) {
                            val matrix = ColorMatrix()
                            matrix.setSaturation(0f)
                            val image = findViewById<View?>(R.id.view_error_iv) as ImageView?
                            image!!.colorFilter = ColorMatrixColorFilter(matrix)
                        }
                        val subMoreSortLay = findViewById<View?>(R.id.sub_more_sort_lay)
                        subMoreSortLay!!.visibility = View.GONE
                        val lv = findViewById<View?>(R.id.sub_more_lv) as ListViewOfNews?
                        lv!!.visibility = View.GONE
                        ToastUtils.show(applicationContext, "暂无相关订阅号信息!")
                    }
                } else {
                    val view = findViewById<View?>(R.id.layout_error) as LinearLayout?
                    view!!.visibility = View.VISIBLE
                    if (themeData.themeGray == 1) {
                        val matrix = ColorMatrix()
                        matrix.setSaturation(0f)
                        val image = findViewById<View?>(R.id.view_error_iv) as ImageView?
                        image!!.colorFilter = ColorMatrixColorFilter(matrix)
                    }
                    val text = findViewById<View?>(R.id.view_error_tv) as TypefaceTextView?
                    text!!.text = resources.getString(R.string.sub_search_no_data)
                    val subMoreSortLay = findViewById<View?>(R.id.sub_more_sort_lay)
                    subMoreSortLay!!.visibility = View.GONE
                    val lv = findViewById<View?>(R.id.sub_more_lv) as ListViewOfNews?
                    lv!!.visibility = View.GONE
                    ToastUtils.show(applicationContext, subSearchBean!!.getMsg())
                }
            }
        } else {
            val view = findViewById<View?>(R.id.layout_error) as LinearLayout?
            view!!.visibility = View.VISIBLE
            if (themeData.themeGray == 1) {
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                val image = findViewById<View?>(R.id.view_error_iv) as ImageView?
                image!!.colorFilter = ColorMatrixColorFilter(matrix)
            }
            val text = findViewById<View?>(R.id.view_error_tv) as TypefaceTextView?
            text!!.text = resources.getString(R.string.sub_no_data)
            val subMoreSortLay = findViewById<View?>(R.id.sub_more_sort_lay)
            subMoreSortLay!!.visibility = View.GONE
            val lv = findViewById<View?>(R.id.sub_more_lv) as ListViewOfNews?
            lv!!.visibility = View.GONE
            ToastUtils.show(applicationContext, "暂无相关订阅号信息!")
        }
    }

    /**
     * Reads the account again, since login may have changed after initData, then sends uid,
     * selectId, type and the push client id; nothing happens if subFollowImlK is null.
     */
    override fun subColFollow() {
        var uid = ""
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid().toString() + ""
        }
        this.uid = uid
        if (subFollowImlK != null) {
            subFollowImlK!!.followColumn(this.uid, selectId, type, PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext), object : ResultCallback<String?> {
                override fun onSuccess(result: String?) {
                    // A null or empty reply skips parsing but still resets clickState below.
                    if (result != null && result != "") {
                        subFolBean = FolSubscribeBean.objectFromData(result)
                        if (subFolBean != null && subFolBean!!.getCids() != null) {
                            // only the first returned column is checked
                            for (i in subFolBean!!.getCids()) {
                                //返回订阅结果
                                if (i.isSuccess()) {
                                    isSubFol = true
                                    EventBus.getDefault().post(SubFollowEvent(true))
                                }
                                break
                            }
                        }
                    }
                    clickState = true
                }

                // A failure re-enables following and toasts sub_dy_fail; isSubFol is left
                // unchanged.
                override fun onFailure(result: String?) {
                    clickState = true
                    ToastUtils.show(applicationContext, resources.getString(R.string.sub_dy_fail))
                }

                override fun onStart() {
                }
            })
        }
    }


    /**
     * Reacts only to refresh true: it re-reads uid after a possible login, recreates the presenter
     * if needed and repeats the current query; empty text or a missing cid stops it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subFreshRecBackState(refreshEvent: H5RefreshEvent) {
        Logger2.debug("====subFreshRecBackState====", "====SearchSubActivityK====" + refreshEvent.refresh)
        if (refreshEvent.refresh) {
            uid = if (getAccountInfo() == null) "" else getAccountInfo().getUid().toString() + ""
            if (subSearchImlK == null) {
                subSearchImlK = SubSearchPresenter(this)
            }
            val etSearch = findViewById<View?>(R.id.sub_more_search_tv) as TypefaceEditText?
            if (etSearch!!.text.toString() == "") {
                return
            }
            val cids = cid
            if (cids == null) return
            if (cids.equals("")) return
            if (subSearchImlK != null) {
                subSearchImlK!!.search(cids, uid, etSearch.text.toString())
            }
        }
    }


    /**
     * Flips the state of every row whose id equals selectId: "true" becomes "false" and anything
     * else becomes "true". For example, row "15" with "false" becomes "true" when selectId is
     * "15". Events with subscribed false change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subFreshRecState(stateEvent: SubStateEvent) {
        Logger2.debug("====subFreshRecState====", "====SearchSubActivityK====" + stateEvent.subscribed)
        if (stateEvent.subscribed) {
            for (j in dataList!!.indices) {
                if (dataList!!.get(j).get("id") == selectId) {
                    dataList!!.get(j).put("state", if (dataList!!.get(j).get("state") == "true") "false" else "true")
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * When not logged in, opens the login screen. When logged in, an account with uType above 0,
     * an empty mobile and isMustBingPhone "1" is sent to phone binding with no request made.
     * Otherwise a follow is sent if none is pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subRecAddEV(subRecAddMessEvent: SubAddEvent) {
        isAdd = subRecAddMessEvent.subscribed
        selectId = subRecAddMessEvent.columnId
        Logger2.debug("====subRecAddEV====" + subRecAddMessEvent.subscribed, "========" + subRecAddMessEvent.columnId)
        if (isAdd) {
            type = "1"
        } else {
            type = "0"
        }
        // If the user is logged in but getAccountInfo() is null, the phone check is skipped and
        // the follow still goes out.
        if (readApp.isLogins) { //登陆
            if (getAccountInfo() != null) {
                if (getAccountInfo().getuType() > 0) {
                    if (StringUtils2.isEmpty(getAccountInfo().getMobile()) && resources.getString(R.string.isMustBingPhone) == "1") {
                        //手机号为空  配置了强制绑定手机号
                        val intent = Intent()
                        val bundle = Bundle()
                        // isBingPhone true with isChangePhone false is what the extras pass to the
                        // register screen for this case.
                        bundle.putBoolean("isBingPhone", true)
                        bundle.putBoolean("isChangePhone", false)
                        intent.putExtras(bundle)
                        intent.setClass(mContext, NewRegisterActivity2::class.java)
                        startActivity(intent)
                        ToastUtils.show(applicationContext, resources.getString(R.string.please_bing_phone_msg))
                        return
                    }
                }
            }
            // A new presenter is made on each event and replaces the previous one, even when
            // clickState then blocks the request.
            subFollowImlK = SubFollowPresenter(this)
            if (clickState) { //进行点击事件处理
                subColFollow()
                // clickState blocks a second follow request while one is in flight. It is set back
                // to true in onSuccess and in onFailure.
                clickState = false
            }
        } else { //未登录
            // No follow request is made here, and selectId and type keep the values from this
            // event.
            val intent = Intent()
            intent.setClass(this, NewLoginActivity::class.java)
            startActivity(intent)
            ToastUtils.show(applicationContext, resources.getString(R.string.please_login))
        }
    }
}
