/*
 * handleExtras takes the parent column id, the click source and the city already shown from the
 * extras. initData asks LocationPresenter for that column's sub-columns. getSunColumnsX parses the
 * JSON it is given, caches it and flattens the visible groups and cities into items, which the
 * adapter and the grid's span lookup both read. A tap on a city goes to choose, which posts a
 * sticky event and closes the page. onDestroy cancels the presenter before the activity is torn
 * down.
 */
package com.galvovex.changchunjiazhihui.home.ui

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.base.BaseActivity
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse

import app.cache.CacheManager
import app.feedback.upload.LocationPresenter
import app.home.listener.DrawerListener
import app.ui.adapter.LocationAdapter
import app.util.AppEvents

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList
import java.util.HashMap

/**
 * The city page of a local column, opened from its list's location bar: the column's sub-columns
 * by group, the one shown marked. The column tree is kept as "localTabBean", the list that opened
 * the page reads its columns there; a chosen city is kept as "selectBottomID" and the list reloads
 * with it, the city already shown scrolls its list to the top.
 */
class LocationActivityK : BaseActivity(), DrawerListener {
    /**
     * Each entry holds "type" ("0" group, "1" city), "columnID" and "columnName"; cities also
     * carry "state", set to "1" only for the city shown.
     */
    private val items = ArrayList<HashMap<String, String>>()
    private var adapter: LocationAdapter? = null
    private val presenter = LocationPresenter(this)
    private val cache = CacheManager.getInstance(ReaderApplication.applicationContext)
    private var cid = ""
    /**
     * The string "null", not a null reference, is what RefreshColumnEvent.from gets when the
     * opener gave no "clickFrom".
     */
    private var clickFrom = "null"
    /**
     * With no "selectID" given this is 0, so only a city with column id 0 would be marked.
     */
    private var selectID = 0

    override fun getLayoutResId(): Int = R.layout.activity_location

    override fun shouldShowBackButton(): Boolean = true

    override fun getTitleText(): String = resources.getString(R.string.HomeLocationButtonName)

    override fun handleExtras(bundle: Bundle?) {
        // A missing bundle or key gives "", "null" and 0, the same as the field defaults.
        cid = bundle?.getString("cid") ?: ""
        clickFrom = bundle?.getString("clickFrom") ?: "null"
        selectID = bundle?.getInt("selectID", 0) ?: 0
    }

    override fun initViews() {
        val recyclerView = findViewById<RecyclerView>(R.id.location_rv)!!
        val layoutManager = GridLayoutManager(this, 3)
        // A group's name takes the whole row, its cities three to a row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Only "1" counts as a city; any other type, a header among them, spans all three
            // columns.
            override fun getSpanSize(position: Int): Int = if (items[position]["type"] == "1") 1 else 3
        }
        recyclerView.layoutManager = layoutManager
        adapter = LocationAdapter(items, this)
        adapter!!.setOnLocationClickListener(object : LocationAdapter.LocationClickListener {
            // Only the column id matters; the name passed along is not used.
            override fun OnLocationItemClick(view: View, position: Int, columnId: String?, columnName: String?) {
                choose(columnId)
            }
        })
        recyclerView.adapter = adapter
    }

    override fun initData() {
        presenter.loadSunColumns(cid)
    }

    override fun getSunColumnsX(columnsJson: String) {
        // Unparsable JSON, or an answer without columns, leaves items and the cache as they were.
        val response = ColumnClassifyResponse.objectFromData(columnsJson) ?: return
        if (response.columns == null) return
        // The whole tree is cached before hidden entries are dropped, so "localTabBean" still
        // holds hidden groups and cities.
        cache.put("localTabBean", response)
        items.clear()
        for (group in response.columns) {
            // A hidden group is skipped with all its cities, and so is a group with no city list,
            // header included.
            if (group.isHide != 0 || group.columns == null) continue
            items.add(hashMapOf("type" to "0", "columnID" to "" + group.columnID, "columnName" to group.columnName))
            for (city in group.columns) {
                if (city.isHide != 0) continue
                // A city is marked by comparing ids as numbers: with selectID 12, only the city
                // whose columnID is 12 gets "state" "1".
                items.add(hashMapOf("type" to "1", "columnID" to "" + city.columnID, "columnName" to city.columnName,
                        "state" to if (city.columnID == selectID) "1" else "0"))
            }
        }
        adapter?.notifyDataSetChanged()
    }

    fun choose(columnId: String?) {
        // A null id is ignored and the page stays open.
        if (columnId == null) return
        // Ids are compared as text, so selectID 12 matches "12". Tapping the city already shown
        // only asks the list to scroll to the top and stores nothing.
        if (columnId == "" + selectID) {
            val event = AppEvents.ScrollToTopEvent()
            event.columnId = cid
            event.childColumnId = columnId
            // Posting sticky means a subscriber that registers after this page has closed still
            // receives the event.
            EventBus.getDefault().postSticky(event)
        } else {
            // A new city is saved before the event is sent, so a list that reloads on the event
            // reads the new id.
            cache.putString("selectBottomID", columnId)
            val event = AppEvents.RefreshColumnEvent()
            event.columnId = columnId
            event.from = clickFrom
            EventBus.getDefault().postSticky(event)
        }
        // Both branches close the page.
        finish()
    }

    override fun onDestroy() {
        // Cancelling first stops a late answer from reaching an activity that is going away.
        presenter.cancel()
        super.onDestroy()
    }
}
