/*
 * Shows the user-center screen: a header that switches between logged-in and logged-out layouts, a
 * list of menu rows built from string and icon resources, and icons that start QQ, WeChat, Weibo
 * or Facebook login through ShareSDK. initViews builds the rows with loadHomeTabs, inflates the
 * header, registers with EventBus, wires the clicks and then fills the header through
 * refreshScores. A third-party login runs authorize, then the PlatformActionListener callbacks,
 * then loginWithThirdParty, which hands parameters to LoginPresenter; the result returns through
 * loginComplete. Sticky EventBus subscribers keep the header in step with login, logout and score
 * events, while the authorizing flags and the progress dialog are shared by all of these paths.
 */
package app.usercenter

import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView

import app.ui.base.BaseFragment
import app.base.LazyFragment
import app.common.CityUtils
import app.common.StringUtils2
import app.feedback.upload.CryptoUtils
import app.ui.adapter.UserCenterAdapter2
import app.member.account.LoginPresenter
import app.membercenter.callback.LoginCompleteListener
import app.share.AppConfig
import app.reader.main.ui.click.ClickUtils
import app.util.ActionLogger
import app.util.AppEvents
import app.util.MapUtils
import e.h.a.h.reminder.NotificationHelper
import lib.log.Logger2
import lib.util.ToastUtils
import app.common.ViewUtils
import cn.sharesdk.facebook.Facebook
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat

import com.bumptech.glide.Glide
import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData
import com.galvovex.changchunjiazhihui.activity.BaoLiaoActivity
import com.galvovex.changchunjiazhihui.base.PermissionActivity
import com.galvovex.changchunjiazhihui.digital.epaper.ui.EpapaerActivity
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity
import com.galvovex.changchunjiazhihui.home.ui.HomeInviteCodeWebViewActivity
import com.galvovex.changchunjiazhihui.home.ui.MyInteractionActivity
import com.galvovex.changchunjiazhihui.home.ui.ScanActivity
import com.galvovex.changchunjiazhihui.home.ui.YouZanBasicActivity
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account
import com.galvovex.changchunjiazhihui.memberCenter.beans.AccountBaseInfo
import com.galvovex.changchunjiazhihui.memberCenter.ui.AboutActivity
import com.galvovex.changchunjiazhihui.memberCenter.ui.MyMemberCenterActivity
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2
import com.galvovex.changchunjiazhihui.memberCenter.ui.PersonalInfoActivity
import com.galvovex.changchunjiazhihui.memberCenter.ui.SettingActivity
import com.galvovex.changchunjiazhihui.search.ui.SearchNewsActivity
import com.galvovex.changchunjiazhihui.view.CircleImageView
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle
import com.galvovex.changchunjiazhihui.widget.WaveView
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.igexin.sdk.PushManager

import java.util.Collections
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the click listener for the login icons, as the LoginPresenter completion listener and
 * as the ShareSDK action listener, so all three callback paths land in this one object and read or
 * reset the same authorizing flags and dialog.
 */
class UserCenterFragment() : BaseFragment(),
	View.OnClickListener,
	LoginCompleteListener,
	PlatformActionListener
{


	// Per-platform flags that authorize sets from its key string; while one is true, tapping that
	// platform's icon shows a wait toast instead of starting another authorization. A failed
	// login, a logout, and a cancel or error of the user-info action clear all four together.
	private var isSinaAuthorizing = false
	private var isWechatAuthorizing = false
	private var isQqAuthorizing = false
	private var isFacebookAuthorizing = false


	//第三方登录授权进行中
	private var isAuthorizing = false



	// Codes wrapped in the AppEvents posted from the ShareSDK callbacks: 3 on cancel, 4 on error,
	// 5 when user info arrives, and 2 for the logging-in message that carries the platform name.
	private val MSG_AUTH_CANCEL = 3
	private val MSG_AUTH_COMPLETE = 5
	private val MSG_AUTH_ERROR = 4
	private val MSG_LOGINING = 2
	//第三方登录第一级授权弹窗
	private var authorizingDialog: MaterialDialog? = null

	// Inflated in initViews and added to the list as a non-selectable header, so list positions
	// are shifted by one; its background is set to headerColor.
	private var headerView: View? = null
	private var homeTabAdapter: UserCenterAdapter2? = null
	// Chosen in initViews from the theme (grey, the parsed theme colour or the default colour). It
	// also tints the authorizing dialog, so it is 0 until initViews has run.
	private var headerColor = 0
	// Filled from AccountInfoEvent and handed both to the adapter and to MyInteractionActivity;
	// updateLoginState sets it back to null when the logged-out header is shown.
	private var interactionEntity: AccountBaseInfo.InteractionEntity? = null
	// While true, dismissAuthorizingDialog leaves the dialog on screen; loginComplete sets it back
	// to false at the end of each call.
	private var keepLoadingDialog = false
	// Created in loadHomeTabs with this fragment as listener, so loginWithThirdParty can reach the
	// server only after initViews has run; before that the safe call skips the request.
	private var loginPresenter: LoginPresenter? = null
	// Holds every row parsed from resources, sorted by count. The selected rows are copied into
	// mVisibleHomeTabs, and that same list object is given to the adapter, so an index into it
	// lines up with a list row.
	private val mAllHomeTabs = java.util.ArrayList<PageStatus>()

	//存放已选中栏目
	private val mVisibleHomeTabs = java.util.ArrayList<PageStatus>()

	private val logTag = "HomeUserCenterFragmentK"

	// The application context cast to ThemeData; themeGray 1 turns icons grey, 0 uses the
	// themeColor string, and any other value falls back to the default theme colour.
	private val themeData =
		ReaderApplication.applicationContext as ThemeData

	// Maps view ids to the views found by findViewById2. It is created lazily and cleared in
	// onDestroyView, so views from an earlier hierarchy are not handed back after the view is
	// recreated.
	private  var viewCache: HashMap<Int, View?>? = null

	// Set in onComplete from the platform's toString. A platform that matches none of the four
	// checks leaves whatever value an earlier completion stored.
	var shareChannel = ""


	override fun getLayoutId(): Int {
		return R.layout.fragment_user_center
	}

	override fun hideLoading() {}
	override fun initArguments(arguments: Bundle?) {}
	override fun loadData() {}

	// Closes any authorizing dialog, clears the global flag and unregisters the EventBus
	// registration made in initViews.
	override fun onDestroy() {
		super.onDestroy()
		dismissAuthorizingDialog()
		isAuthorizing = false
		EventBus.getDefault().unregister(this)
	}

	override fun onLazyPause() {

	}

	override fun onLazyResume() {
	}



	override fun onStart() {
		super.onStart()
	}

	override fun onStop() {
		super.onStop()
	}

	// The cache must be emptied here so that the next view hierarchy's lookups query the new
	// views.
	override fun onDestroyView() {
		super.onDestroyView()
		clearViewCache()
	}

	override fun showError(message: String?) {}
	override fun showLoading() {}

	// Each call builds and shows a new indeterminate progress dialog and stores it in
	// authorizingDialog; dismissAuthorizingDialog acts on the one stored last. Because headerColor
	// is used for the widget colour, the dialog is tinted to match the header.
	fun showAuthorizingDialog(content: String) {
		val builder = MaterialDialog.Builder(activity)
		builder.content(content)
		// The back key cannot close it; dismissAuthorizingDialog is the way it goes away.
		builder.cancelable(false)
		builder.widgetColor(headerColor)
		builder.progress(true, 0)
		builder.typeface(
			ReaderApplication.getInstace().typeface,
			ReaderApplication.getInstace().typeface
		)
		authorizingDialog =
			builder.show()
	}

	// Sticky main-thread subscriber. It applies the event's score changes to the stored account,
	// writes them into the header, saves the account JSON back and removes the sticky event, so
	// the event is not delivered again at the next registration.
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun getUserJiFenScore(jiFenMessageEvent: AppEvents.AccountInfoEvent) {
		val storedAccount = loadAccount()
		updateLoginState(storedAccount)
		// Example: stored 100 with addScore 20 and score -1 gives 120. With addScore 20 and score
		// 50 the result is 50, because the absolute score is applied after the increment and
		// replaces it.
		if (jiFenMessageEvent.addScore > 0) {
			storedAccount!!.scores = storedAccount.scores + jiFenMessageEvent.addScore
		}
		// A score of -1 or lower means "no absolute value", so only the increment applies.
		if (jiFenMessageEvent.score >= 0) {
			storedAccount!!.scores = jiFenMessageEvent.score
		}
		if (jiFenMessageEvent.inviteNum > 0) {
			storedAccount!!.inviteNum = jiFenMessageEvent.inviteNum
		}
		// The interaction data is copied to the adapter as well, so the list rows and
		// MyInteractionActivity both see the latest value.
		if (jiFenMessageEvent.interaction != null) {
			interactionEntity = jiFenMessageEvent.interaction
			homeTabAdapter!!.interaction = interactionEntity
		}
		if (storedAccount != null) {
			(findViewById2(
				R.id.user_header_jifen_tv
			) as TypefaceTextView).text =
				storedAccount.scores.toString() + activity.resources.getString(R.string.scoreMallUnit)
			(findViewById2(
				R.id.user_header_name_tv
			) as TypefaceTextView).text =
				storedAccount.nickName
			Glide.with(context).load(storedAccount.faceUrl).placeholder(
				R.drawable.me_icon_head
			).into(
				findViewById2(
					R.id.user_header_url_iv
				) as CircleImageView
			)
			// In the grey theme the avatar must be greyed again after Glide loads a new image into
			// it.
			if (themeData.themeGray == 1) {
				ViewUtils.setGrayscale(findViewById2(R.id.user_header_url_iv) as CircleImageView)
			}
		}
		// Persists the updated scores and invite count so that later loadAccount calls, such as
		// the one in refreshScores, return them.
		saveLogin(Gson().toJson(storedAccount))
		EventBus.getDefault().removeStickyEvent(jiFenMessageEvent)
	}

	// LoginPresenter's callback. For a non-null account it stores it and records isLoginOthers.
	// Only for a third-party login (isLoginOthers true) with isSuccess does it cache the account,
	// mark the app logged in, post LoginSuccessEvent, toast, log the login and check phone
	// binding. A null account resets the per-platform flags and marks the app logged out.
	override fun loginComplete(
		loginAccount: Account?,
		isLoginOthers: Boolean
	) {
		if (loginAccount != null) {
			this.account = loginAccount
			application.isLoginOthers = isLoginOthers
			if (isLoginOthers) {
				if (loginAccount.isSuccess) {
					// Removing before putting replaces the cached "login" JSON with the new
					// account.
					cache.remove("login")
					cache.put("login", Gson().toJson(loginAccount))
					application.isLogins = true
					// Posted sticky, so subscribers that register later still get it;
					// refreshLoginInfo here uses it to redraw the header.
					EventBus.getDefault().postSticky(
						AppEvents.LoginSuccessEvent(
							loginAccount
						)
					)
					ToastUtils.show(
						ReaderApplication.applicationContext,
						resources.getString(R.string.login_success)
					)
					dismissAuthorizingDialog()
					// A first registration is logged with "1", a returning user with "2".
					if (loginAccount.isFirstRegister) {
						ActionLogger.getInstance().logLogin(
							"1",
							"" + loginAccount.uid.toString()
						)
					} else {
						ActionLogger.getInstance().logLogin(
							"2",
							"" + loginAccount.uid.toString()
						)
					}
					// Reads back the account just cached, so the binding check uses the saved
					// copy.
					val account = loadAccount()
					if (account != null) {
						// Binding rule shared with the header clicks: a user with uType above 0
						// and an empty mobile number, while the isMustBingPhone config is "1", is
						// sent to NewRegisterActivity2 in bind mode.
						if (account.uType > 0 && resources.getString(R.string.isMustBingPhone) == "1" && StringUtils2.isEmpty(
								account.mobile
							)
						) {
							val bingPhone = Intent()
							val bundle = Bundle()
							bundle.putBoolean("isBingPhone", true)
							bundle.putBoolean("isChangePhone", false)
							bingPhone.putExtras(bundle)
							bingPhone.setClass(context, NewRegisterActivity2::class.java)
							startActivity(bingPhone)
							ToastUtils.show(
								ReaderApplication.applicationContext,
								resources.getString(R.string.please_bing_phone_msg)
							)
						}

						ActionLogger.getInstance().setUserId(
							"" + account.uid.toString()
						)
					}
				}
				// Posted for every third-party result that carries an account, whether isSuccess
				// was true or not.
				EventBus.getDefault().postSticky(
					AppEvents.LoginFinishEvent(
						true
					)
				)
			}
		} else {
			isQqAuthorizing = false
			isSinaAuthorizing = false
			isWechatAuthorizing = false
			isFacebookAuthorizing = false
			application.isLogins = false
			dismissAuthorizingDialog()
			ToastUtils.show(
				ReaderApplication.applicationContext,
				resources.getString(R.string.login_fail)
			)
		}
		// Runs on every path, so the next dismissAuthorizingDialog call can close the dialog.
		keepLoadingDialog = false
	}

	// Sticky subscriber for logout. It clears all authorizing state and redraws the header. Unlike
	// the score and user-info handlers it does not remove the sticky event, so the event is
	// delivered again to later registrations.
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun loginout(event: AppEvents.LoginOutEvent) {
		isAuthorizing = false
		isQqAuthorizing = false
		isSinaAuthorizing = false
		isWechatAuthorizing = false
		isFacebookAuthorizing = false
		dismissAuthorizingDialog()
		// updateLoginState shows the logged-out layout unless both the account and
		// application.isLogins are set.
		updateLoginState(account)
	}

	// Order matters: loadHomeTabs fills mVisibleHomeTabs before the adapter is created, and the
	// header is attached before EventBus registration because the sticky handlers write into
	// header views.
	override fun initViews() {
		loadHomeTabs()
		val app = ReaderApplication.getInstace()
		val postSid = app.resources.getString(R.string.post_sid)

		// A post_sid of "syrb" selects a different header layout; every other value uses the
		// default one.
		if (postSid == "syrb") {
			headerView = LayoutInflater.from(context).inflate(R.layout.view_user_header_sy, null)
		}else {
			headerView =
				LayoutInflater.from(context).inflate(R.layout.view_user_header, null)
		}
		(findViewById2(
			R.id.user_center_mlv
		) as ListView).addHeaderView(headerView, null, false)
		homeTabAdapter =
			UserCenterAdapter2(mVisibleHomeTabs, context)
		(findViewById2(R.id.user_center_mlv) as ListView).adapter = homeTabAdapter

		val waveView = headerView!!.findViewById<View>(R.id.user_header_wv) as WaveView
		val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
		layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL


		// Sticky events can be delivered during this call, and their handlers look up header
		// views, so registration has to come after the header is added to the list.
		EventBus.getDefault().register(this)

		(findViewById2(
			R.id.user_header_login_tv
		) as TypefaceTextViewInCircle).setOnClickListener{
			// isFastClick debounces repeated taps. Logged in with the binding rule met leads to
			// the bind page with a toast; logged in otherwise leads to personal info; logged out
			// leads to the login page.
			if (!ClickUtils.isFastClick()) {
				val intent = Intent()
				if (application.isLogins) {
					if (account != null && account!!.uType > 0 && StringUtils2.isEmpty(
							account!!.mobile
						) && resources.getString(R.string.isMustBingPhone) == "1"
					) {
						val bundle = Bundle()
						bundle.putBoolean("isBingPhone", true)
						bundle.putBoolean("isChangePhone", false)
						intent.putExtras(bundle)
						intent.setClass(context, NewRegisterActivity2::class.java)
						ToastUtils.show(
							ReaderApplication.applicationContext,
							resources.getString(R.string.please_bing_phone_msg)
						)
					} else {
						intent.setClass(context, PersonalInfoActivity::class.java)
					}
				} else {
					intent.setClass(context, NewLoginActivity::class.java)
				}
				startActivity(intent)
			}
		}

		(findViewById2(
			R.id.user_header_no_jifen_tv
		) as TypefaceTextViewInCircle?)!!.setOnClickListener{
			// Same routing as the login text, for the view shown when no score is displayed.
			if (!ClickUtils.isFastClick()) {
				val intent = Intent()
				if (application.isLogins) {
					if (account != null && account!!.uType > 0 && StringUtils2.isEmpty(
							account!!.mobile
						) && resources.getString(R.string.isMustBingPhone) == "1"
					) {
						val bundle = Bundle()
						bundle.putBoolean("isBingPhone", true)
						bundle.putBoolean("isChangePhone", false)
						intent.putExtras(bundle)
						intent.setClass(context, NewRegisterActivity2::class.java)
						ToastUtils.show(
							ReaderApplication.applicationContext,
							resources.getString(R.string.please_bing_phone_msg)
						)
					} else {
						intent.setClass(context, PersonalInfoActivity::class.java)
					}
				} else {
					intent.setClass(context, NewLoginActivity::class.java)
				}
				startActivity(intent)
			}
		}
		(findViewById2(
			R.id.user_header_name_tv
		) as TypefaceTextView).setOnClickListener{
			// Same routing, but it reads the account through loadAccount on each check instead of
			// using the account field.
			if (!ClickUtils.isFastClick()) {
				val intent = Intent()
				if (application.isLogins) {
					if (loadAccount() != null && loadAccount()!!.uType > 0 && StringUtils2.isEmpty(
							loadAccount()!!.mobile
						) && resources.getString(R.string.isMustBingPhone) == "1"
					) {
						val bundle = Bundle()
						bundle.putBoolean("isBingPhone", true)
						bundle.putBoolean("isChangePhone", false)
						intent.putExtras(bundle)
						intent.setClass(context, NewRegisterActivity2::class.java)
						ToastUtils.show(
							ReaderApplication.applicationContext,
							resources.getString(R.string.please_bing_phone_msg)
						)
					} else {
						intent.setClass(context, PersonalInfoActivity::class.java)
					}
				} else {
					intent.setClass(context, NewLoginActivity::class.java)
				}
				startActivity(intent)
			}
		}
		(findViewById2(
			R.id.user_header_url_iv
		) as CircleImageView).setOnClickListener{
			// Same routing for the avatar, also reading the stored account on each check.
			if (!ClickUtils.isFastClick()) {
				val intent = Intent()
				if (application.isLogins) {
					if (loadAccount() != null && loadAccount()!!.uType > 0 && StringUtils2.isEmpty(
							loadAccount()!!.mobile
						) && resources.getString(R.string.isMustBingPhone) == "1"
					) {
						val bundle = Bundle()
						bundle.putBoolean("isBingPhone", true)
						bundle.putBoolean("isChangePhone", false)
						intent.putExtras(bundle)
						intent.setClass(context, NewRegisterActivity2::class.java)
						ToastUtils.show(
							ReaderApplication.applicationContext,
							resources.getString(R.string.please_bing_phone_msg)
						)
					} else {
						intent.setClass(context, PersonalInfoActivity::class.java)
					}
				} else {
					intent.setClass(context, NewLoginActivity::class.java)
				}
				startActivity(intent)
			}
		}
		(findViewById2(R.id.user_header_jifen_iv) as ImageView).setOnClickListener{
			// When logged in with a stored account, opens the score page in
			// HomeInviteCodeWebViewActivity. Example: uid 7 and sid "abc" give base URL +
			// "/myScore?uid=7&sid=abc". When logged out, it opens the login page with isdetail
			// set.
			if (!ClickUtils.isFastClick()) {
				val intent: Intent = Intent()
				val bundle: Bundle = Bundle()
				if (application.isLogins && loadAccount() != null) {
					var account: Account? = loadAccount()
					var uid: Int = account!!.getUid()
					var sid: String = ReaderApplication.getInstace().getResources()
						.getString(
							R.string.post_sid
						)
					val appConfig: AppConfig = AppConfig.getInstance()
					bundle.putString(
						"url",
						appConfig.getBaseUrl() + "/myScore?uid=" + uid + "&sid=" + sid
					)
					bundle.putString("isInviteCode", "1")
					bundle.putBoolean("isMall", true)
					bundle.putString(
						"columnName",
						"我的" + getResources().getString(R.string.scoreMallUnit)
					)
					intent.putExtras(bundle)
					intent.setClass(context, HomeInviteCodeWebViewActivity::class.java)
					startActivity(intent)
				} else {
					intent.setClass(context, NewLoginActivity::class.java)
					bundle.putBoolean("isdetail", true)
					intent.putExtras(bundle)
					startActivity(intent)
				}
			}
		}

		(findViewById2(R.id.user_header_jifen_tv) as TypefaceTextView).setOnClickListener{
			// Same action as the score icon, for the score text.
			if (!ClickUtils.isFastClick()) {
				val intent: Intent = Intent()
				val bundle: Bundle = Bundle()
				if (application.isLogins && loadAccount() != null) {
					var account: Account? = loadAccount()
					var uid: Int = account!!.getUid()
					var sid: String = ReaderApplication.getInstace().getResources()
						.getString(
							R.string.post_sid
						)
					val appConfig: AppConfig = AppConfig.getInstance()
					bundle.putString(
						"url",
						appConfig.getBaseUrl() + "/myScore?uid=" + uid + "&sid=" + sid
					)
					bundle.putString("isInviteCode", "1")
					bundle.putBoolean("isMall", true)
					bundle.putString(
						"columnName",
						"我的" + getResources().getString(R.string.scoreMallUnit)
					)
					intent.putExtras(bundle)
					intent.setClass(context, HomeInviteCodeWebViewActivity::class.java)
					startActivity(intent)
				} else {
					intent.setClass(context, NewLoginActivity::class.java)
					bundle.putBoolean("isdetail", true)
					intent.putExtras(bundle)
					startActivity(intent)
				}
			}
		}

		//根据配置确定facebook是否显示
		if (resources.getString(R.string.isShowFacebook) == "1") {
			(findViewById2(R.id.user_header_facebook_iv) as ImageView).visibility = View.VISIBLE
		} else {
			(findViewById2(R.id.user_header_facebook_iv) as ImageView).visibility = View.GONE
		}

		//根据配置确定qq是否显示
		if (resources.getString(R.string.isShowQQLogin) == "1") {
			(findViewById2(R.id.user_header_qq_iv) as ImageView).visibility = View.VISIBLE
		} else {
			(findViewById2(R.id.user_header_qq_iv) as ImageView).visibility = View.GONE
		}
		// The WeChat icon is shown only when isShowWeiXinLogin is "1".
		if (resources.getString(R.string.isShowWeiXinLogin) == "1") {
			(findViewById2(R.id.user_header_wechat_iv) as ImageView).visibility = View.VISIBLE
		} else {
			(findViewById2(R.id.user_header_wechat_iv) as ImageView).visibility = View.GONE
		}

		// The Weibo icon is shown only when isShowWeiBoLogin is "1".
		if (resources.getString(R.string.isShowWeiBoLogin) == "1") {
			(findViewById2(R.id.user_header_sina_iv) as ImageView).visibility = View.VISIBLE
		} else {
			(findViewById2(R.id.user_header_sina_iv) as ImageView).visibility = View.GONE
		}

		(findViewById2(
			R.id.user_header_facebook_iv
		) as ImageView).setOnClickListener(this)
		(findViewById2(
			R.id.user_header_phone_iv
		) as ImageView).setOnClickListener(this)
		(findViewById2(
			R.id.user_header_qq_iv
		) as ImageView).setOnClickListener(this)
		(findViewById2(
			R.id.user_header_wechat_iv
		) as ImageView).setOnClickListener(this)
		(findViewById2(
			R.id.user_header_sina_iv
		) as ImageView).setOnClickListener(this)
		// On each wave frame the listener moves the bottom margin of layoutParams.
		waveView.setOnWaveAnimationListener(WaveMarginListener(layoutParams))
		// themeGray 1 greys the five login icons and picks the grey header colour; 0 parses
		// themeColor with Color.parseColor, which throws IllegalArgumentException for a malformed
		// string.
		if (themeData.themeGray == 1) {
			ViewUtils.setGrayscale(findViewById2(R.id.user_header_phone_iv) as ImageView)
			ViewUtils.setGrayscale(findViewById2(R.id.user_header_qq_iv) as ImageView)
			ViewUtils.setGrayscale(findViewById2(R.id.user_header_wechat_iv) as ImageView)
			ViewUtils.setGrayscale(findViewById2(R.id.user_header_sina_iv) as ImageView)
			ViewUtils.setGrayscale(findViewById2(R.id.user_header_facebook_iv) as ImageView)
			headerColor = resources.getColor(R.color.one_key_grey)
		} else if (themeData.themeGray == 0) {
			headerColor = Color.parseColor(themeData.themeColor)
		} else {
			headerColor = resources.getColor(R.color.theme_color)
		}

		headerView!!.setBackgroundColor(headerColor)

		// The cast is to a nullable type, so a missing list view skips the item listener instead
		// of failing.
		val listView: ListView? = findViewById2(R.id.user_center_mlv) as ListView?
		if (listView != null) {
			listView.onItemClickListener =
				AdapterView.OnItemClickListener { parent, itemView, position, id ->
					val intent: Intent = Intent()
					val bundle: Bundle = Bundle()
					// Position 0 is the header, which is added as not selectable, so item rows
					// start at 1. Example: the first row is at position 1 and reads
					// visibleTabs[0].
					var title =  visibleTabs[position - 1].label

					// Rows are dispatched by comparing the row label with localized string
					// resources, so labels in home_left_name must match these strings exactly; a
					// label that matches none does nothing.
					if ( title == (resources.getString(R.string.navigation_left_jifen)) ) {//jifen
						// The score row and the click analytics call into HomeActivity, so the
						// host activity has to be a HomeActivity or the cast throws.
						if (!ClickUtils.isFastClick()) {
							(activity as HomeActivity).getMalllUrlInfo()
							(activity as HomeActivity).AnalysisColumnClickCount(
								"left_function",
								"home_tab_select_click",
								getString(R.string.navigation_left_jifen)
							)
						}
					} else if ( title == (resources.getString(R.string.navigation_left_youzan))  ) {//youzan
						if (!ClickUtils.isFastClick()) {
							intent.setClass(context, YouZanBasicActivity::class.java)
							startActivity(intent)
							(activity as HomeActivity).AnalysisColumnClickCount(
								"left_function",
								"home_tab_select_click",
								getString(R.string.navigation_left_youzan)
							)
						}
					}
					else if ( title == (resources.getString(R.string.navigation_left_active))  ) {//active
						if (!ClickUtils.isFastClick()) {
							intent.setClass(context, MyInteractionActivity::class.java)
							// The interaction extra is added only once an AccountInfoEvent has
							// provided one.
							if (interaction != null) {
								intent.putExtra("interaction", interaction)
							}
							startActivity(intent)
							(activity as HomeActivity).AnalysisColumnClickCount(
								"left_function",
								"home_tab_select_click",
								getString(R.string.navigation_left_active)
							)
						}
					} else if (title == (resources.getString(R.string.navigation_left_comment)))  {//comment
						if (!ClickUtils.isFastClick()) {
							// Of the rows here, only the comment row checks login state and sends
							// a logged-out user to the login page with a toast.
							if (application.isLogins && loadAccount() != null) {

								intent.setClass(context, MyMemberCenterActivity::class.java)
								// mctype selects the page inside MyMemberCenterActivity: 1 for
								// this row, 4 for the collect row.
								bundle.putInt("mctype", 1)
								intent.putExtras(bundle)
								startActivity(intent)
								(activity as HomeActivity).AnalysisColumnClickCount(
									"left_function",
									"home_tab_select_click",
									getString(R.string.navigation_left_comment)
								)
							} else {
								intent.setClass(context, NewLoginActivity::class.java)
								startActivity(intent)
								ToastUtils.show(
									ReaderApplication.applicationContext,
									resources.getString(R.string.please_login)
								)
							}
						}
					} else if (title == (resources.getString(R.string.navigation_left_collect)))  {//collect
						if (!ClickUtils.isFastClick()) {
							intent.setClass(context, MyMemberCenterActivity::class.java)
							bundle.putInt("mctype", 4)
							intent.putExtras(bundle)
							startActivity(intent)
							(activity as HomeActivity).AnalysisColumnClickCount(
								"tab_function",
								"home_tab_select_click",
								getString(R.string.navigation_left_collect)
							)
						}
					} else if (title == (resources.getString(R.string.navigation_left_search))) {//search
						if (!ClickUtils.isFastClick()) {
							intent.putExtra("columnId", "0")
							intent.setClass(context, SearchNewsActivity::class.java)
							intent.putExtras(bundle)
							startActivity(intent)
							(activity as HomeActivity).AnalysisColumnClickCount(
								"tab_function",
								"home_tab_select_click",
								getString(R.string.navigation_left_search)
							)
						}
					} else if (title == (resources.getString(R.string.navigation_left_pager))) {//pager
						if (!ClickUtils.isFastClick()) {
							intent.setClass(context, EpapaerActivity::class.java)
							bundle.putString("leftOrTab", "1")
							bundle.putBoolean("isHomeLeft", true)
							bundle.putBoolean("isBackVisible", true)
							intent.putExtras(bundle)
							startActivity(intent)
							(activity as HomeActivity).AnalysisColumnClickCount(
								"tab_function",
								"home_tab_select_click",
								getString(R.string.navigation_left_pager)
							)
						}
					} else if (title == (resources.getString(R.string.navigation_left_baoliao)))  {//baoliao
						// While NotificationHelper reports a notification shown, the row opens
						// nothing and shows the baoliao_uploading_waiting toast instead.
						if (!NotificationHelper.getInstance().isNotificationShown()) {
							if (!ClickUtils.isFastClick()) {
								intent.setClass(context, BaoLiaoActivity::class.java)
								intent.putExtra("isHomeLeft", true)
								intent.putExtras(bundle)
								startActivity(intent)
								(activity as HomeActivity).AnalysisColumnClickCount(
									"tab_function",
									"home_tab_select_click",
									getString(R.string.navigation_left_baoliao)
								)
							}
						} else {
							ToastUtils.show(
								ReaderApplication.getInstace().applicationContext,
								resources.getString(R.string.baoliao_uploading_waiting)
							)
						}
					} else if (title == (resources.getString(R.string.navigation_left_setting)))  {//setting
						if (!ClickUtils.isFastClick()) {
							intent.setClass(context, SettingActivity::class.java)
							intent.putExtras(bundle)
							startActivity(intent)
							(activity as HomeActivity).AnalysisColumnClickCount(
								"tab_function",
								"home_tab_select_click",
								getString(R.string.navigation_left_setting)
							)
						}
					} else if (title == (resources.getString(R.string.navigation_left_about))) {//about
						if (!ClickUtils.isFastClick()) {
							intent.setClass(context, AboutActivity::class.java)
							startActivity(intent)
							(activity as HomeActivity).AnalysisColumnClickCount(
								"tab_function",
								"home_tab_select_click",
								getString(R.string.navigation_left_about)
							)
						}
					} else if (title == (resources.getString(R.string.navigation_left_qrc_scan)))  {//navigation_left_qrc_scan
						// The host must be a PermissionActivity. The CAMERA permission is
						// requested; a denial leads to the go-to-settings prompt, and a grant
						// opens ScanActivity.
						if (!ClickUtils.isFastClick()) {
							(activity as PermissionActivity).checkPermissions(
								object : PermissionActivity.PermissionCallback {
									override fun onDenied() {
										(activity as PermissionActivity).onPermissionsGoSetting(
											this@UserCenterFragment.getString(
												R.string.camera_can
											)
										)
									}

									override fun onGranted() {
										intent.setClass(context, ScanActivity::class.java)
										// When the use_ar flag is on, the scan page gets an
										// ar_type of 7 with empty key and path.
										if (resources.getBoolean(R.bool.use_ar)) {
											bundle.putString("ar_key", "")
											bundle.putInt("ar_type", 7)
											bundle.putString("ar_path", "")
										}
										intent.putExtras(bundle)
										startActivity(intent)
										(activity as HomeActivity).AnalysisColumnClickCount(
											"tab_function",
											"home_tab_select_click",
											getString(R.string.navigation_left_qrc_scan)
										)
									}
								}, R.string.camera_can, *arrayOf("android.permission.CAMERA")
							)
						}
					} else if (title == (resources.getString(R.string.navigation_left_yaoqing))) {//navigation_left_yaoqing

						if (!ClickUtils.isFastClick()) {
							// This local bundle shadows the outer one, so only these extras reach
							// the intent.
							var bundle: Bundle = Bundle()
							var uid: Int
							var inviteCode: String = ""
							var inviteNum = 0

							// With no stored account, uid is 0, the code is empty and the count is
							// 0.
							if (loadAccount() != null) {
								uid = loadAccount()!!.getUid()
								inviteCode = loadAccount()!!.inviteCode
								inviteNum = loadAccount()!!.getInviteNum()
							} else {
								uid = 0
							}

							var sid: String =
								ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
							var appConfig: AppConfig = AppConfig.getInstance()
							// Example: sid "abc", uid 7, code "K1" and count 2 give base URL +
							// "/invitecode?sid=abc&uid=7&code=K1&inviteNum=2".
							var h5Url: String = appConfig.getBaseUrl() +
								"/invitecode?sid=" + sid +
								"&uid=" + uid + "&code=" + inviteCode + "&inviteNum=" + inviteNum

							// The push client id, when present, is signed with CryptoUtils. Any
							// exception here is swallowed, leaving the URL without those
							// parameters.
							try {
								// 加密
								var deviceId: String? = ""
								if (!StringUtils2.isEmpty(
										PushManager.getInstance().getClientid(
											ReaderApplication.getInstace().applicationContext
										)
									)
								) {
									deviceId = PushManager.getInstance().getClientid(
										ReaderApplication.getInstace().applicationContext
									)
								}
								var sign: String =
									CryptoUtils.encrypt("SIGN_KEY_PLACEHOLDER", deviceId)
								Logger2.debug(
									"NavigationDrawerFragment",
									"NavigationDrawerFragment-xky_deviceid-$deviceId"
								)
								// The device id and signature are appended once, and only when
								// neither parameter is already in the URL.
								if (!h5Url.contains("xky_deviceid") && !h5Url.contains("xky_sign")) {
									h5Url =
										"$h5Url&xky_deviceid=$deviceId&xky_sign=$sign"
								}
							} catch (e: java.lang.Exception) {
							}

							bundle.putString("url", h5Url)
							bundle.putString("columnName", getResources().getString(R.string.share_invite_code))
							bundle.putString("isInviteCode", "1")
							intent.putExtras(bundle)
							intent.setClass(context, HomeInviteCodeWebViewActivity::class.java)
							startActivity(intent)
						}
					}
				}
		}
		// Fills the header from the stored account once all the views are wired.
		refreshScores()
	}



	// Only ACTION_USER_INFOR resets the authorizing flags and closes the dialog; cancels for other actions
	// are ignored.
	override fun onCancel(platform: Platform, action: Int) {
		if (action == Platform.ACTION_USER_INFOR) {
			isAuthorizing = false
			isQqAuthorizing = false
			isSinaAuthorizing = false
			isWechatAuthorizing = false
			isFacebookAuthorizing = false
			dismissAuthorizingDialog()
			// Posts the cancel code 3 with the auth_cancel message.
			EventBus.getDefault().post(
				AppEvents(
					this.MSG_AUTH_CANCEL,
					resources.getString(R.string.auth_cancel)
				)
			)
		}
	}

	// Handles the phone icon and the four third-party icons after a debounce. Each third-party
	// branch needs the cached privacy consent to equal "true"; otherwise it stores "false", asks
	// HomeActivity to show the privacy dialog and returns before any progress dialog or
	// authorization.
	override fun onClick(v: View?) {
		if (!ClickUtils.isFastClick()) {
			val intent = Intent()
			val bundle = Bundle()
			when (v?.id) {
				R.id.user_header_phone_iv -> {
					if (application.isLogins) {
						if (account != null && account!!.uType > 0 && StringUtils2.isEmpty(account!!.mobile) && resources
								.getString(R.string.isMustBingPhone) == "1"
						) {
							bundle.putBoolean("isBingPhone", true)
							bundle.putBoolean("isChangePhone", false)
							intent.putExtras(bundle)
							intent.setClass(context, NewRegisterActivity2::class.java)
							ToastUtils.show(
								ReaderApplication.applicationContext,
								resources.getString(R.string.please_bing_phone_msg)
							)
						} else {
							intent.setClass(context, PersonalInfoActivity::class.java)
						}
					} else {
						// A logged-out tap on the phone icon opens the login page with isNewLogin
						// set.
						bundle.putBoolean("isNewLogin", true)
						intent.putExtras(bundle)
						intent.setClass(context, NewLoginActivity::class.java)
					}
					startActivity(intent)
				}
				R.id.user_header_qq_iv -> {
					//检查是否同意隐私条款，若不同意，则弹出隐私条款界面
					var isSPUserAllowed: String? =
						cache.getString("cache_private_where_or_not_approve")
					if (!StringUtils2.isEmpty(isSPUserAllowed) && isSPUserAllowed == "true") {
						cache.put(
							"cache_private_where_or_not_approve",
							"true"
						)
					} else {
						cache.put("cache_private_where_or_not_approve", "false")

						(activity as HomeActivity).showPrivacyDialog()

						return
					}

					// The dialog is shown before the flag check, so a repeat tap during
					// authorization shows a new dialog as well as the wait toast.
					showAuthorizingDialog(resources.getString(R.string.login_shouquanzhong))
					if (isQqAuthorizing) {
						ToastUtils.show(
							context, resources.getString(R.string.login_waiting)
						)
					} else {
						// The key string passed here decides which per-platform flag authorize
						// sets.
						authorize(QZone(), "isAuthorizeQQ")
					}
				}
				R.id.user_header_wechat_iv -> {
					var isSPUserAllowed: String? =
						cache.getString("cache_private_where_or_not_approve")
					if (!StringUtils2.isEmpty(isSPUserAllowed) && isSPUserAllowed == "true") {
						cache.put(
							"cache_private_where_or_not_approve",
							"true"
						)
					} else {
						cache.put("cache_private_where_or_not_approve", "false")

						(activity as HomeActivity).showPrivacyDialog()

						return
					}

					showAuthorizingDialog(resources.getString(R.string.login_shouquanzhong))
					if (isWechatAuthorizing) {
						ToastUtils.show(
							context, resources.getString(R.string.login_waiting)
						)
					} else {
						// WeChat is fetched from ShareSDK by name, while the other three platforms
						// are constructed directly.
						val wechat = ShareSDK.getPlatform(
							Wechat.NAME
						)
						authorize(wechat, "isAuthorizeWechat")
					}
				}
				R.id.user_header_sina_iv -> {
					var isSPUserAllowed: String? =
						cache.getString("cache_private_where_or_not_approve")
					if (!StringUtils2.isEmpty(isSPUserAllowed) && isSPUserAllowed == "true") {
						cache.put(
							"cache_private_where_or_not_approve",
							"true"
						)
					} else {
						cache.put("cache_private_where_or_not_approve", "false")

						(activity as HomeActivity).showPrivacyDialog()

						return
					}

					showAuthorizingDialog(resources.getString(R.string.login_shouquanzhong))
					if (isSinaAuthorizing) {
						ToastUtils.show(
							context, resources.getString(R.string.login_waiting)
						)
					} else {
						authorize(
							SinaWeibo(),
							"isAuthorizeSina"
						)
					}
				}
				R.id.user_header_facebook_iv -> {
					var isSPUserAllowed: String? =
						cache.getString("cache_private_where_or_not_approve")
					if (!StringUtils2.isEmpty(isSPUserAllowed) && isSPUserAllowed == "true") {
						cache.put(
							"cache_private_where_or_not_approve",
							"true"
						)
					} else {
						cache.put("cache_private_where_or_not_approve", "false")

						(activity as HomeActivity).showPrivacyDialog()

						return
					}

					showAuthorizingDialog(resources.getString(R.string.login_shouquanzhong))
					if (isFacebookAuthorizing) {
						ToastUtils.show(
							context, resources.getString(R.string.login_waiting)
						)
					} else {
						authorize(
							Facebook(), "isAuthorizeFacebook"
						)
					}
				}
				else -> {
				}
			}
		}
	}

	// Acts only while isAuthorizing is set. For the user-info action it posts the completed and
	// logging-in messages, then it works out the channel and passes the profile map and the
	// platform user id to loginWithThirdParty.
	override fun onComplete(
		platform: Platform,
		action: Int,
		res: HashMap<String, Any>
	) {
		if (isAuthorizing) {
			if (action == Platform.ACTION_USER_INFOR) {
				EventBus.getDefault().post(
					AppEvents(
						MSG_AUTH_COMPLETE,
						resources.getString(R.string.auth_complete)
					)
				)
				val platformName: String

				// The display name comes from a resource for QQ zone, Weibo and WeChat; any other
				// platform shows its raw name.
				if (QZone.NAME == platform.name) {
					platformName = resources.getString(cn.sharesdk.R.string.ssdk_qq)
				} else if (SinaWeibo.NAME == platform.name) {
					platformName = resources.getString(cn.sharesdk.R.string.ssdk_sinaweibo)
				} else if (Wechat.NAME == platform.name) {
					platformName = resources.getString(R.string.weixin)
				} else {
					platformName = platform.name
				}
				EventBus.getDefault().post(
					AppEvents(
						MSG_LOGINING,
						resources.getString(R.string.logining, platformName)
					)
				)
			}
			Logger2.debug(this.logTag, "res===$res")
			Logger2.debug(this.logTag, "User Name===" + platform.db.userName)
			Logger2.debug(this.logTag, "User ID===" + platform.db.userId)
			// contains is case-sensitive, so the Facebook check matches only a lowercase
			// "facebook" in the text.
			if (platform.toString().contains("SinaWeibo")) {
				shareChannel ="SinaWeibo"
			} else if (platform.toString().contains("QZone")) {
				shareChannel ="QZone"
			} else if (platform.toString().contains("Wechat")) {
				shareChannel ="Wechat"
			} else if (platform.toString().contains("facebook")) {
				shareChannel = "facebook"
			}
			// The third-party login request is sent for any completed action, not only ACTION_USER_INFOR,
			// using the channel detected above.
			loginWithThirdParty(
				shareChannel,
				res, platform.db.userId
			)

		}
	}

	override fun onError(platform: Platform, action: Int, throwable: Throwable) {

		// The stack trace is printed for every error, but state is only reset for ACTION_USER_INFOR.
		if (action == Platform.ACTION_USER_INFOR) {
			isAuthorizing = false
			isQqAuthorizing = false
			isSinaAuthorizing = false
			isWechatAuthorizing = false
			isFacebookAuthorizing = false
			dismissAuthorizingDialog()
			EventBus.getDefault().post(
				AppEvents(
					MSG_AUTH_ERROR,
					resources.getString(R.string.auth_error)
				)
			)
		}
		// Errors outside the user-info action leave the flags and the dialog as they are.
		throwable.printStackTrace()
	}

	// Redraws the header from the account in LoginSuccessEvent; the event stays sticky because it
	// is not removed here.
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun refreshLoginInfo(event: AppEvents.LoginSuccessEvent) {
		updateLoginState(event.account)
	}

	// When shouldUpdate is set, passes the current account's uid to ActionLogger; the sticky event
	// is removed in both cases, so it is handled once.
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun updateUserInfo(event: AppEvents.UserCenterEvent) {
		if (event.shouldUpdate) {
			Logger2.debug(baseTag, "$baseTag-update user info")
			ActionLogger.getInstance().setUserId("" + account!!.getUid().toString())
		}
		EventBus.getDefault().removeStickyEvent(event)
	}

	// Closes the dialog only when it is showing and keepLoadingDialog is false; the reference
	// itself is kept.
	fun dismissAuthorizingDialog() {
		if (authorizingDialog != null) {
			if (
				authorizingDialog!!.isShowing && !keepLoadingDialog
			) {
				authorizingDialog?.dismiss()
			}
		}
	}

	// Exposes the same list the adapter displays, which the item-click handler indexes with
	// position - 1.
	val visibleTabs: ArrayList<PageStatus>
		get() = mVisibleHomeTabs

	val interaction: AccountBaseInfo.InteractionEntity?
		get() = interactionEntity

	// Redraws the header, then writes the score text and passes the uid to ActionLogger. Example:
	// scores 120 are shown as "120" followed by the scoreMallUnit string.
	fun refreshScores() {
		val storedAccount: Account? = loadAccount()
		updateLoginState(storedAccount)
		if (storedAccount != null) {
			val scores: Int = storedAccount.scores

			(findViewById2(
				R.id.user_header_jifen_tv
			) as TypefaceTextView).text = (scores.toString() +
				activity.resources.getString(
					R.string.scoreMallUnit
				))
			ActionLogger.getInstance().setUserId("" + storedAccount.uid.toString())
		}
	}

	// Builds the row lists from resources. Each home_left_name entry needs at least four
	// comma-separated fields: label, icon key, selected flag and an integer count. For each entry,
	// the first icon whose resource name contains the key becomes a row; entries with no matching
	// icon are skipped. Example: "Search,search,1,3" matches an icon named with "search" and gives
	// a selected row with count 3.
	fun loadHomeTabs() {
		// Creating the presenter here makes it available before any login icon can be tapped.
		loginPresenter =
			LoginPresenter(activity, this)
		loginPresenter?.onStop()
		val sortByCount = HomeTabComparator()
		val tabIcons: TypedArray = resources.obtainTypedArray(R.array.home_tab_icons)
		val tabs: Array<out String> = resources.getStringArray(R.array.home_left_name)
		for (i in 0 until tabs.size) {
			for (j in 0 until tabIcons.length()) {
				var homeTab = PageStatus()

				val split: Array<out String?> =
					Regex(",").split(tabs.get(i), 0).dropLastWhile { it.isEmpty() }.toTypedArray()
				val iconName = tabIcons.resources.getResourceName(
					tabIcons.getResourceId(j, 0)
				)
				val iconKey = split.get(1)

				if (iconName != null) {
					if (iconKey != null) {
					    // The first icon, in array order, whose full resource name contains the
					    // key wins, and the break stops the search for this entry.
					    if (iconName.contains(iconKey)) {
						    if (null != split[0]) {
							    homeTab.setLabel(split.get(0))
						     }
						    homeTab.setIndex(tabIcons.getResourceId(i, 0))
						    homeTab.setTitle(
							    tabIcons.resources.getResourceName(
								    tabIcons.getResourceId(j, 0)
							    )
						    )
						    // The row is visible when the third field is "1" or "2"; any other
						    // value keeps it only in mAllHomeTabs.
						    homeTab.setSelected(
							    (split.get(2) == "1") || (split.get(2) == "2")
						    )
						    // Integer.valueOf throws NumberFormatException when the fourth field
						    // is not an integer.
						    homeTab.setCount(Integer.valueOf(split.get(3)))
						    homeTab.setEnabled(false)
						    mAllHomeTabs.add(homeTab)
						    break
					    }
					}
                }

			}
		}
		// Sorts ascending by count; Collections.sort is stable, so rows with equal counts keep
		// their resource order.
		Collections.sort(mAllHomeTabs, sortByCount)
		// The TypedArray must not be used after recycle, which is why this comes after all the
		// lookups.
		tabIcons.recycle()
		// Copying in sorted order keeps the visible rows in ascending count order.
		for (i in mAllHomeTabs.indices) {
			if (mAllHomeTabs.get(i).isSelected()) {
				mVisibleHomeTabs.add(mAllHomeTabs.get(i))
			}
		}
	}

	// Shows the logged-in layout, with name, score and avatar, only when the account is non-null
	// and application.isLogins is true. Otherwise it shows the new-login layout and clears the
	// interaction data in both the adapter and the field.
	fun updateLoginState(
		account: Account?) {
		if (account != null && application.isLogins) {
			(findViewById2(R.id.user_header_new_login_lay) as LinearLayout).visibility = View.GONE
			(findViewById2(
				R.id.user_header_no_login_lay
			) as LinearLayout).visibility = View.GONE
			(findViewById2(R.id.user_header_login_lay) as LinearLayout).visibility = View.VISIBLE
			(findViewById2(
				R.id.user_header_name_tv
			) as TypefaceTextView).text = account.nickName
			(findViewById2(
				R.id.user_header_jifen_tv
			) as TypefaceTextView).text =
				account.scores.toString() + activity.resources.getString(
					R.string.scoreMallUnit
				)

			// With an empty faceUrl no load is started, so the avatar keeps whatever image it last
			// had.
			if (!StringUtils2.isEmpty(account.faceUrl)) {

				Glide.with(context).load(account.faceUrl).placeholder(
					R.drawable.me_icon_head
				).into(
					findViewById2(
						R.id.user_header_url_iv
					) as CircleImageView
				)
				if (themeData.themeGray == 1) {
					ViewUtils.setGrayscale(
                        findViewById2(R.id.user_header_url_iv) as CircleImageView
                    )
				}
			}
		} else {
				(findViewById2(
					R.id.user_header_no_login_lay
				) as LinearLayout).visibility = View.GONE
				(findViewById2(R.id.user_header_login_lay) as LinearLayout).visibility = View.GONE
				(findViewById2(R.id.user_header_new_login_lay) as LinearLayout).visibility = View.VISIBLE

				homeTabAdapter?.interaction = null
				interactionEntity = null


		}

	}

	// Marks authorization as running and sets the flag matching the key. The listener is set
	// before showUser, which requests the user's profile, so the ACTION_USER_INFOR results arrive
	// in onComplete, onError or onCancel here.
	fun authorize(
		platform: Platform,
		plat: String?
	) {
		isAuthorizing = true
		Logger2.debug(this.logTag, "authorize执行了")
		Logger2.debug(this.logTag, "plat==$platform-authorize-$plat")
		// QQ, Sina and WeChat keys must match exactly; the Facebook key is matched as a
		// case-insensitive prefix.
		if (plat != null && plat == "isAuthorizeQQ") {
			isQqAuthorizing = true
		} else if (plat != null && plat == "isAuthorizeSina") {
			isSinaAuthorizing = true
		} else if (plat != null && plat == "isAuthorizeWechat") {
			isWechatAuthorizing = true
		} else if (plat != null && plat.startsWith(
				"isAuthorizeFacebook",
				true
			)
		) {
			isFacebookAuthorizing = true
		}
		// Removing the stored platform account makes the user authorize again instead of reusing
		// an earlier session.
		platform.removeAccount(true)
		platform.setPlatformActionListener(this)
		platform.SSOSetting(false)
		platform.showUser(null)

	}

	// Marks the app and the third-party login flag as logged in, then maps the profile fields by
	// channel. QZone reads nickname and figureurl_qq_2 with uType 2, Weibo reads name and
	// avatar_large with uType 1, WeChat reads nickname and headimgurl with uType 3, and facebook
	// uses the same keys as WeChat with uType 4. Any other channel sends empty name, photo and
	// type.
	fun loginWithThirdParty(
		shareChannel: String,
		res: HashMap<String, Any>?,
		userId: String
	) {
		application.isLogins = true
		ReaderApplication.isThirdParyLogin = true
		// An empty or null profile map sends no request and ends as a failed login.
		if (res != null && res.size > 0) {
			var userName: String
			var userPhoto: String
			var uType: String
			userName = ""
			userPhoto = ""
			uType = ""

			if (shareChannel == "QZone") {
				userName = MapUtils.getString(
					res,
					"nickname"
				)
				userPhoto = MapUtils.getString(
					res,
					"figureurl_qq_2"
				)
				uType = "2"
			} else if (shareChannel == "SinaWeibo") {
				userName = MapUtils.getString(
					res,
					"name"
				)
				userPhoto = MapUtils.getString(
					res,
					"avatar_large"
				)
				uType = "1"
			}
			else if (shareChannel == "Wechat") {
				userName = MapUtils.getString(
					res,
					"nickname"
				)
				userPhoto = MapUtils.getString(
					res,
					"headimgurl"
				)
				uType = "3"
			}
			else if (shareChannel == "facebook") {
				userName = MapUtils.getString(
					res,
					"nickname"
				)
				userPhoto = MapUtils.getString(
					res,
					"headimgurl"
				)
				uType = "4"
			}

			Logger2.debug(
				this.logTag,
				"NICKNAME===" + userName + ",userPhoto===" + userPhoto + ",userId===" + userId
			)
			// Caches the platform user id before the request is sent.
			cache.put("thirdPartyUserId", userId)
			// The photo URL goes alongside the parameter map; the result comes back through
			// loginComplete.
			loginPresenter?.loginWithThirdParty(
				buildLoginParams(uType, userName, userId), userPhoto
			)
		} else {
			loginComplete(null, true)
		}
	}

	// Builds the form for the third-party login and also caches the user id as thirdCode. Example:
	// type "3", nickname "Ann" and id "u1" give sid, code=u1, uType=3, nickName=Ann and owncity
	// from CityUtils.
	fun buildLoginParams(
		type: String,
		nickName: String,
		userId: String
	): HashMap<String, String> {
		val params = HashMap<String, String>()
		params.put("sid", resources.getString(R.string.post_sid))
		params.put("code", userId)
		cache.put("thirdCode", userId)
		params.put("uType", type)

		params.put("nickName", nickName)
		params.put("owncity", CityUtils.getOwnCity())
		return params
	}

	// Caches lookups by id for the current view hierarchy (the inflated root while initViews runs,
	// before the fragment holds it as its view). It returns null while there is none. A null lookup
	// is cached as null, so it is retried on the next call.
	fun findViewById2(id: Int): View?
	{
		if (null == viewCache)
		{
			viewCache = HashMap<Int,View?>()
		}
		var viewTemp = viewCache?.get(id)
		if (null == viewTemp)
		{
			val view:View =
				getView() ?: rootView ?: return null
			viewTemp = view.findViewById(id)
			viewCache?.set(id, viewTemp)
		}
		return viewTemp
	}

	// Empties the cache but keeps the map, so findViewById2 refills it with the next hierarchy's
	// views.
	fun clearViewCache() {
		viewCache?.clear()
	}

	// Orders rows by ascending count and treats equal counts as equal. Example: counts 5 and 2
	// give 3, so the row with count 2 comes first.
	class HomeTabComparator : java.util.Comparator<PageStatus> {
		override fun compare(
			homeTabBean1: PageStatus,
			homeTabBean2: PageStatus
		): Int {
			return if (homeTabBean1.getCount() != homeTabBean2.getCount()) {
				homeTabBean1.getCount() - homeTabBean2.getCount()
			} else 0
		}
	}

	// keeps the given layout params' bottom margin 12px above the wave height
	class WaveMarginListener(private val params: FrameLayout.LayoutParams) :
		WaveView.OnWaveAnimationListener {
		/**
		 * Example: a wave height of 30.7 is truncated to 30, giving a bottom margin of 42.
		 */
		override fun onWaveAnimation(f: Float) {
			params.setMargins(0, 0, 0, f.toInt() + 12)
		}
	}

	// baseTag returns LazyFragment.TAG and is used as the log tag in updateUserInfo.
	companion object {

		@JvmStatic
		val baseTag: String
			get() = LazyFragment.TAG

	}
}
