/*
 * Runs the identity check a user must pass before registering. The button handler checks that both
 * the verification code and the name are filled in, then hands them to a UserInfoVerifyPresenter
 * created with this activity as its VerifyListener. The presenter's reply arrives as JSON text in
 * verifyResult. On success for a user who is not yet registered, it opens NewRegisterActivity2
 * with the returned otherID and closes itself; otherwise it shows an error toast. The isEnable
 * flag blocks a second submission until verifyResult runs.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui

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
import com.galvovex.changchunjiazhihui.base.BaseActivity
import app.common.StringUtils2
import app.member.account.UserInfoVerifyPresenter
import app.membercenter.callback.VerifyListener
import lib.util.ToastUtils
import app.reader.main.ui.click.ClickUtils
import kotlinx.android.synthetic.main.activity_user_info_verify.*
import org.json.JSONObject

class UserInfoVerifyActivity : BaseActivity(), VerifyListener {
    var userInfiVerifyPresentImpl: UserInfoVerifyPresenter? = null
    var isForgetOrRegist = -1
    var isNeedLoginIntoApp = false
    override fun handleExtras(bundle: Bundle?) {
        // getInt returns 0 when the key is absent, so the -1 default is replaced either way.
        isForgetOrRegist = bundle!!.getInt("isForgetOrRegist")
        // This flag is passed on unchanged to the registration screen.
        isNeedLoginIntoApp = bundle.getBoolean("need_login_into_app", false)
    }

    var dialogColor = 0
    override fun initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // The same flag sequence as the other themed screens lets statusBarColor apply.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The mapping is 1 for grey, 0 for the parsed themeColor, and anything else for
            // theme_color.
            dialogColor = when (themeData.themeGray) {
                1 -> {
                    resources.getColor(R.color.one_key_grey)
                }
                0 -> {
                    Color.parseColor(themeData.themeColor)
                }
                else -> {
                    resources.getColor(R.color.theme_color)
                }
            }
            window.statusBarColor = dialogColor
        }
        (findViewById<View>(R.id.btn_user_info_verify).background as GradientDrawable).setColor(
            dialogColor
        )
        // The presenter must exist before the first click, because the handler only calls it
        // through ?. and would do nothing otherwise.
        userInfiVerifyPresentImpl = UserInfoVerifyPresenter(this)
    }

    override fun getTitleText(): String {
        return "注册用户身份验证"
    }

    override fun shouldShowBackButton(): Boolean {
        return true
    }

    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun getLayoutResId(): Int {
        return R.layout.activity_user_info_verify
    }

    override fun initData() {
        findViewById<View>(R.id.btn_user_info_verify).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // Clicks are ignored while a request is pending and when they come too fast in a
                // row.
                if (!isEnable) {
                    return
                }
                if (ClickUtils.isFastClick()) {
                    return
                }
                // The code field is checked before the name, so only the first empty field is
                // reported.
                if (StringUtils2.isEmpty(edit_verify_pwd.text.toString())) {
                    ToastUtils.showToast(applicationContext, "身份验证码不能为空")
                    return
                }
                if (StringUtils2.isEmpty(edit_verify_name.text.toString())) {
                    ToastUtils.showToast(applicationContext, "姓名不能为空")
                    return
                }
                // Only verifyResult sets this back to true.
                isEnable = false
                userInfiVerifyPresentImpl?.verifyUserInfo(
                    edit_verify_pwd.text.toString(),
                    edit_verify_name.text.toString()
                )
            }
        })
    }

    override fun verifyResult(text: String?) {
        // Re-enabling comes first. JSONObject throws a JSONException on null or malformed text,
        // and getBoolean or getString throw if a key is missing.
        isEnable = true
        val jsonObject = JSONObject(text)
        if (jsonObject.getBoolean("success")) {
            val otherId = jsonObject.getString("otherID")
            // isRegister false means a new user. Registration opens in mode 0 with isFromVerify
            // true, and finish() keeps Back from returning here.
            if (!jsonObject.getBoolean("isRegister")) {
                ToastUtils.showToast(applicationContext, "验证成功，请开始注册")
                val intent = Intent(context, NewRegisterActivity2::class.java)
                val bundle = Bundle()
                bundle.putInt("isForgetOrRegist", 0)
                bundle.putString("otherID", otherId)
                bundle.putBoolean("isFromVerify", true)
                bundle.putBoolean("need_login_into_app", isNeedLoginIntoApp)
                intent.putExtras(bundle)
                startActivity(intent)
                finish()
            } else {
                // isRegister true means these details were already used, so the user stays on this
                // screen.
                ToastUtils.showErrorToast(applicationContext, "该验证信息已被验证过，请确认后再提交。")
            }
        } else {
            // When success is false, the server's msg text is shown as the error.
            ToastUtils.showErrorToast(applicationContext, jsonObject.getString("msg"))
        }
    }

    /**
     * This flag gates the submit button and starts out true.
     */
    var isEnable = true
    override fun showError(error: String?) {
    }

    fun showException(error: String?) {}

    override fun showNetError() {}
    override fun hideLoading() {}
    override fun showLoading() {}
}
