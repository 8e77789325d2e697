/*
 * Hosts SubscribeFragment in fl_sub_list_container, passing it the Column from the extras with
 * isHomeLeft set to true. The status bar is tinted from ThemeData, and the back image calls
 * onBackPressed.
 */
package com.galvovex.changchunjiazhihui.subscribe.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData
import com.galvovex.changchunjiazhihui.base.BaseActivity
import com.galvovex.changchunjiazhihui.bean.Column
import subscribe.fragment.SubscribeFragment

class SubListActivityK : BaseActivity(), View.OnClickListener {


    var dialogColor = 0
    var column = Column()
    var themeData = ReaderApplication.applicationContext as ThemeData

    override fun handleExtras(bundle: Bundle?) {
        // bundle!! throws if the activity has no extras. Without a "column" key, the default empty
        // Column is passed on.
        if (bundle!!.containsKey("column")) {
            column = bundle["column"] as Column
        }
    }

    override fun initViews() {
        //修改状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // themeGray 1 uses the grey resource, 0 parses themeColor, and any other value falls
            // back to the theme_color resource.
            dialogColor = if (themeData.themeGray == 1) {
                resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                Color.parseColor(themeData.themeColor)
            } else {
                resources.getColor(R.color.theme_color)
            }
            updateStatusBarColor()
        }
        findViewById<ImageView>(R.id.img_left_navagation_back).setOnClickListener(this)
        val fragmentManager = supportFragmentManager
        // If the container already holds a fragment, such as one restored by the FragmentManager
        // after recreation, no second one is added.
        if (fragmentManager.findFragmentById(R.id.fl_sub_list_container) != null) return
        val transaction = fragmentManager.beginTransaction()
        val fragment = SubscribeFragment()
        val mBundle = Bundle()
        mBundle.putBoolean("isHomeLeft", true)
        // Column is put in as Serializable, so the fragment reads it back from its arguments under
        // the same key.
        mBundle.putSerializable("column", column)
        fragment.arguments = mBundle
        transaction.add(R.id.fl_sub_list_container, fragment)
        transaction.commit()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_left_navagation_back -> onBackPressed()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_sub_list_k
    }

    override fun initData() {

    }

    override fun canBackFinish(): Boolean {
        return false
    }

    override fun shouldHideNavigationBar(): Boolean {
        return false
    }

    override fun shouldShowBackButton(): Boolean {
        return true
    }

    override fun getTitleText(): String {
        return "订阅主页"
    }
}
