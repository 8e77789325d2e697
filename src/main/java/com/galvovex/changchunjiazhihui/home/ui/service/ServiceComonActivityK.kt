/*
 * Shows one content fragment inside a host screen, picked by the "style" extra the screen was
 * launched with. handleExtras stores the style, the column name used as the title, and the whole
 * launching Bundle. initViews tints the status bar from the app's theme settings. initData then
 * builds the candidate fragments, hands the stored Bundle to some of them as arguments, and puts
 * the one matching the style into service_comon_fl in a single transaction. initData relies on
 * handleExtras having run first, since it reads style and bundle from it.
 */
package com.galvovex.changchunjiazhihui.home.ui.service

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.QuaneRioPlusColumnListFragment
import com.galvovex.changchunjiazhihui.base.BaseActivity
import com.galvovex.changchunjiazhihui.home.ui.political.HomePoliticalFragment
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnListFragment
import app.news.columnlist.NewsColumnListFragment
import app.common.core.home.fragment.service.ServiceCategoryFragment
class ServiceComonActivityK : BaseActivity() {
    var style: String? = null
    var thisColumnName: String? = null
    var bundle: Bundle? = null

    override fun handleExtras(bundle: Bundle?) {
        // The !! throws a NullPointerException if no Bundle is passed; a missing key just leaves
        // the matching field null.
        if (bundle!!.containsKey("style")) {
            style = bundle.getString("style")
        }
        if (bundle.containsKey("columnName")) {
            thisColumnName = bundle.getString("columnName")
        }
        // The whole Bundle is kept so initData can pass the same instance on as fragment
        // arguments.
        this.bundle = bundle
    }

    /**
     * Holds the status bar colour chosen in initViews; it stays 0 if that branch never runs.
     */
    var dialogColor = 0
    override fun initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Adding and then clearing the translucent flag leaves it off. With
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, the window then draws its own bar, so
            // statusBarColor below takes effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // A themeGray of 1 gives the grey colour and 0 parses the themeColor string, which
            // Color.parseColor rejects with an IllegalArgumentException if malformed. Any other
            // value, for example 2, falls back to R.color.theme_color.
            dialogColor = when (themeData.themeGray) {
                1 -> {
                    ContextCompat.getColor(context, R.color.one_key_grey)
                }
                0 -> {
                    Color.parseColor(themeData.themeColor)
                }
                else -> {
                    ContextCompat.getColor(context, R.color.theme_color)
                }
            }
            window.statusBarColor = dialogColor
        }
    }

    var manager: FragmentManager? = null
    var transaction: FragmentTransaction? = null
    override fun getTitleText(): String {
        // This is empty if the launching bundle had no "columnName".
        return thisColumnName ?: ""
    }

    override fun shouldShowBackButton(): Boolean {
        return true
    }

    /**
     * The cast runs when the activity is constructed and throws ClassCastException if the
     * application context is not a ThemeData.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun getLayoutResId(): Int {
        return R.layout.activity_service_comon
    }

    override fun initData() {
        manager = supportFragmentManager
        transaction = manager!!.beginTransaction()
        // All six fragments are created on every call, though at most one is attached.
        val newServiceFragment = ServiceCategoryFragment()
        val homeServiceFragment = HomeServiceFragment()
        val columnListFragment = NewsColumnListFragment()
        val politicalFragment = HomePoliticalFragment()
        val quaneRioPlusColumnListFragment =
            QuaneRioPlusColumnListFragment()
        val topicPlusColumnListFragment =
            TopicPlusColumnListFragment()
        // The fragments that read thisAttID (the column whose page this is) get the launching bundle
        newServiceFragment.arguments = bundle
        homeServiceFragment.arguments = bundle
        politicalFragment.arguments = bundle
        // Show the content fragment that matches the requested style
        when (style) {
            "政情" -> {
                transaction!!.replace(R.id.service_comon_fl, politicalFragment)
            }
            "服务" -> {
                transaction!!.replace(R.id.service_comon_fl, homeServiceFragment)
            }
            "直播" -> {
                // The live-stream list reads its column from the launching bundle too.
                columnListFragment.arguments = bundle
                transaction!!.replace(R.id.service_comon_fl, columnListFragment)
            }
            "服务分类" -> {
                transaction!!.replace(R.id.service_comon_fl, newServiceFragment)
            }
            "问答+" -> {
                transaction!!.replace(R.id.service_comon_fl, quaneRioPlusColumnListFragment)
            }
            "话题+" -> {
                transaction!!.replace(R.id.service_comon_fl, topicPlusColumnListFragment)
            }
        }
        transaction!!.commit()
    }
}
