/*
 * Loads one subscription column from the server by its cid and the reader's uid, fills the header
 * views from the parsed DetailSubscribeBean, and turns the raw article array into string maps for
 * SubDetailAdapter. initData reads cid, so handleExtras has to have run first. showDetail runs
 * from the success callback; each call refills dataList and installs a new adapter.
 */
package com.galvovex.changchunjiazhihui.subscribe.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.epaper.data.ResultCallback
import app.net.api.RequestManager
import com.bumptech.glide.Glide
import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.base.BaseActivity
import com.galvovex.changchunjiazhihui.bean.Column
import com.galvovex.changchunjiazhihui.subscribe.adapter.SubDetailAdapter
import com.galvovex.changchunjiazhihui.subscribe.bean.DetailSubscribeBean
import lib.util.ToastUtils
import news.core.app.subscribe.presenter.SubListPresenter
import org.json.JSONObject

/**
 * A subscription column's page: its logo, name and description over the list of its articles
 * (SubDetailAdapter), which open as the news lists open them. Opened with the column's "cid" and
 * its "logourl".
 */
open class SubDetailActivityK : BaseActivity() {

    var cid = ""
    var logoUrl = ""
    /**
     * Holds one map per article. showDetail clears and refills it, and the adapter is handed this
     * same list object.
     */
    var dataList = ArrayList<HashMap<String, String>>()
    var adapter: SubDetailAdapter? = null

    /**
     * A missing bundle or key leaves the field empty rather than null, and an empty cid is still
     * sent in the request.
     */
    override fun handleExtras(bundle: Bundle?) {
        cid = bundle?.getString("cid") ?: ""
        logoUrl = bundle?.getString("logourl") ?: ""
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_sub_detail
    }

    override fun shouldShowBackButton(): Boolean {
        return true
    }

    /**
     * This title is shown until showDetail replaces it with the column name.
     */
    override fun getTitleText(): String {
        return intent.getStringExtra("news_title") ?: ""
    }

    override fun initViews() {
        findViewById<RecyclerView>(R.id.sub_detail_rv).layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        // When getAccountInfo returns null, the request carries an empty uid.
        val uid = if (getAccountInfo() != null) getAccountInfo().uid.toString() else ""
        RequestManager.getInstance().getRequest(SubListPresenter.url("getSubColDetail", cid, uid), object : ResultCallback<String> {
            override fun onStart() {}

            // A null body is passed on as an empty string, which showDetail reports as no data.
            override fun onSuccess(result: String?) {
                showDetail(result ?: "")
            }

            override fun onFailure(msg: String?) {
                ToastUtils.show(applicationContext, resources.getString(R.string.sub_no_data))
            }
        })
    }

    /**
     * The column's header, then one row map of its own fields for each article.
     */
    fun showDetail(result: String) {
        val bean = if (result == "") null else DetailSubscribeBean.objectFromData(result)
        if (bean == null || !bean.success || bean.subcolumn == null) {
            // The server's msg is shown when the bean parsed but reported failure or had no
            // subcolumn; otherwise the sub_no_data text is shown.
            ToastUtils.show(applicationContext, bean?.msg ?: resources.getString(R.string.sub_no_data))
            return
        }
        setTitle(bean.subcolumn.columnName)
        findViewById<TextView>(R.id.sub_detail_name_tv).text = bean.subcolumn.columnName
        findViewById<TextView>(R.id.sub_detail_des_tv).text = bean.subcolumn.description
        Glide.with(this).load(bean.subcolumn.imgUrl).placeholder(R.drawable.ic_topic_discuss_image11)
            .into(findViewById<ImageView>(R.id.sub_detail_logo_iv))
        dataList.clear()
        // The articles are read from the raw JSON a second time, not from the bean. A missing
        // subArticallist yields an empty list.
        val articles = JSONObject(result).optJSONArray("subArticallist")
        for (i in 0 until (articles?.length() ?: 0)) {
            val article = articles!!.getJSONObject(i)
            val map = HashMap<String, String>()
            for (key in article.keys()) {
                // Every value is stored as its toString: a number 12 becomes "12", a nested object
                // becomes its JSON text, and a JSON null becomes the text "null".
                map[key] = article.get(key).toString()
            }
            dataList.add(map)
        }
        val column = Column()
        column.columnId = bean.subcolumn.columnID
        column.columnName = bean.subcolumn.columnName
        column.fullNodeName = bean.subcolumn.fullColumn
        // A fresh adapter over the same dataList is created on every load; the 0 and the Column
        // built above are passed through as given.
        adapter = SubDetailAdapter(this, dataList, 0, column, logoUrl)
        findViewById<RecyclerView>(R.id.sub_detail_rv).adapter = adapter
    }
}
