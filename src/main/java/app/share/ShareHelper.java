/*
 * Runs content sharing through ShareSDK, either from the OnekeyShare picker dialog or straight to
 * one given Platform, and sends the result back to the app and to an optional WebView. Each share
 * method first stores the page link, text and WebView in fields and picks an image: a web URL, a
 * local path, or an app icon written to disk. It then fills per-platform ShareParams and registers
 * this object as the PlatformActionListener. The SDK callbacks turn each result into a Message,
 * which UIHandler hands back to handleMessage. That handler shows a toast or notification, reports
 * the share, calls the page's JavaScript and finally clears shareLink, so one shared instance
 * carries the state of one share at a time.
 */
package app.share;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.tencent.smtt.sdk.WebView;

import app.util.ActionLogger;
import app.util.AppPaths;
import app.util.StatisticsManager;
import app.util.UserAgentHelper;
import app.news.api.UserBehaviorReporter;
import app.common.AppInstallChecker;
import app.common.StringUtils2;
import app.cache.CacheManager;
import lib.log.Logger2;
import lib.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * One object serves as both the SDK result listener and the Handler.Callback for its own messages,
 * so the fields set by a share call are still there when the result is handled.
 */
public class ShareHelper implements PlatformActionListener, Handler.Callback {

	/**
	 * Values for Message.what; they pick the branch in handleMessage.
	 */
	private static final int MSG_ACTION_CCALLBACK = 1;
	private static final int MSG_AUTH_CALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;

	/**
	 * Values for Message.arg1 inside a MSG_AUTH_CALLBACK message; they share numbers with the what
	 * codes above but are read from a different field, so the two sets never clash.
	 */
	private static final int MSG_AUTH_COMPLETE = 1;
	private static final int MSG_AUTH_ERROR = 2;
	private static final int MSG_AUTH_CANCEL = 3;

	public Context context;
	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built object to
	 * other threads.
	 */
	public static volatile ShareHelper instance;
	/**
	 * Text for the dialog and direct paths; when the caller passes empty text it is replaced by a
	 * default built from three string resources.
	 */
	public String shareText;
	public String shareLink;
	public WebView webView;
	public String shareSource;
	public String shareUrl;
	public String shareImageUrl;
	public String shareTag;
	/**
	 * Set by setPlatformCodes from the platform name. handleMessage sends primaryPlatformCode to
	 * the behaviour report and secondaryPlatformCode to the page result.
	 */
	public String primaryPlatformCode;
	public String secondaryPlatformCode;


	public ShareHelper() {
	}

	/**
	 * Needs a non-null context, because initShareSdk reads its application context straight away.
	 */
	public ShareHelper(Context context) {
		this.context = context;
		initShareSdk();
	}

	/**
	 * The context of the first call is kept for the life of the instance, and later calls ignore
	 * their argument; callbacks and toasts all use that stored context.
	 */
	public static ShareHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (ShareHelper.class) {
				if (instance == null) {
					// The second null check inside the lock stops two threads that both saw null
					// from each building and initialising their own instance.
					instance = new ShareHelper(context);
				}
			}
		}
		return instance;
	}

	public final void initShareSdk() {

		// Uses the application context so the SDK does not hold on to a short-lived Activity.
		MobSDK.init(context.getApplicationContext());

		final Platform[][] platformsArr = new Platform[][] { null };
		if (platformsArr[0] == null || platformsArr[0].length == 0) {
			new Thread() {
				public void run() {
					platformsArr[0] = ShareSDK.getPlatformList();

				}
			}.start();
		}
		// Passes false to SSOSetting on the Sina Weibo platform only when ShareSDK returns one; a
		// null platform is skipped.
		Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		if (sinaWeibo != null) {
			sinaWeibo.SSOSetting(false);
		}
	}

	/**
	 * title is the share title and link the shared address. An empty title, or the literal
	 * text "null" in any case, stops with a toast before any dialog is built. A null imgPath is
	 * treated as empty.
	 */
	public void shareWebPageLegacy(String text, String title, String imgPath,String imgUrl, String link, WebView webView) {
		// The WebView and link are stored before the context check, so they are set even when the
		// method returns early; handleMessage later reads both.
		this.webView = webView;
		this.shareLink = link;
		if (context == null) {
			return;
		}

		if (imgPath == null) {
			imgPath = "";
		}
		// Title "NULL" or "Null" also stops here, because the comparison ignores case.
		if (TextUtils.isEmpty(title) || title.equalsIgnoreCase("null")) {
			ToastUtils.show(context,
					ReaderApplication.getInstace().getResources().getString(R.string.share_title_no));
			return;
		}
		OnekeyShare oks = new OnekeyShare();
		// A URL wins over a path only when it starts with http or https. A non-empty imgUrl of any
		// other scheme, with an empty imgPath, sets no image and also skips the icon fallback
		// below.
		if (!TextUtils.isEmpty(imgUrl) && (URLUtil.isHttpUrl(imgUrl) || URLUtil.isHttpsUrl(imgUrl))){
			oks.setImageUrl(imgUrl);
		} else {
			if (!TextUtils.isEmpty(imgPath)){
				oks.setImagePath(imgPath);
			}
		}

		// Only when both image sources are empty is the app icon written to
		// baseDir/share_image/share_icon.png and used as the image path.
		if ((TextUtils.isEmpty(imgPath) && TextUtils.isEmpty(imgUrl))) {
			String path = AppPaths.baseDir + "/share_image/";
			String fileName = "share_icon.png";
			String filePath = path + fileName;

			File dirPath = new File(path);
			dirPath.mkdirs();

			File file = new File(filePath);
			// Both branches end with a freshly written file, because an existing file is deleted
			// and recreated. So a change to the isShareImageUseNewShareIcon resource takes effect
			// on the next share.
			if (!file.exists()) {
				//不存在则重新创建
				try {
					file.createNewFile();
					// 用应用图标生成分享图
					Bitmap itemBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
					if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
						itemBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
					}
					FileOutputStream fos = null;
					fos = new FileOutputStream(file);
					itemBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				try {
					file.delete();
					file.createNewFile();
					// 用应用图标生成分享图
					Bitmap itemBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
					if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
						itemBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
					}
					FileOutputStream fos = null;
					fos = new FileOutputStream(file);
					itemBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Runs even if writing the PNG failed, because IOException is only printed; the dialog
			// then gets a path to an empty or missing file.
			oks.setImagePath(filePath);
		}
		Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_share_copylink);
		String platformNameString = context.getResources().getString(R.string.logo_share_copylink);
		final String shareContent = title + "\n" + link;
		// Adds a custom entry to the picker. Tapping it copies shareContent to the clipboard under
		// the app name as the label, and it never goes through the SDK callbacks.
		oks.setCustomerLogo(enableLogo, platformNameString, new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clipData = ClipData.newPlainText(context.getString(R.string.app_name), shareContent);
				clipboardManager.setPrimaryClip(clipData);
				ToastUtils.show(context,
						ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy)
				);
				try {
					// The copy action is reported with the fixed code "8" instead of a platform
					// code; any exception from the reporter is dropped so the statistics line
					// still runs.
					UserBehaviorReporter.getInstance().reportBehaviorOnce(shareUrl,
							shareImageUrl, shareTag, "8");
				} catch (Exception ignored) {
				}
				StatisticsManager.getInstance().recordShare(shareSource, shareUrl);
			}
		});

		// Final copies of the arguments so the anonymous callback can capture them; the callback
		// runs later, when the user picks a platform.
		final String linkCopy = link;
		final String textCopy = text;
		final String titleCopy = title;
		final String imgUrlCopy = imgUrl;

		// Called once per chosen platform before the SDK sends, and overwrites parameters for that
		// platform only. Platforms not named below keep the text, title and image set on the
		// OnekeyShare object.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				String platfromName = platform.getName();
				Logger2.debug("title", "" + titleCopy);
				Logger2.debug("text", "" + textCopy);
				Logger2.debug("finalUrl2", "" + linkCopy);
				// Email and SMS get the title here; their text is replaced further down with
				// shareContent.
				if (Email.NAME.equals(platform.getName()) || ShortMessage.NAME.equals(platform.getName())) {

					paramsToShare.setTitle(titleCopy);
				}

				// With empty text QZone gets the title as its text and no separate title;
				// otherwise it gets both.
				if (QZone.NAME.equals(platfromName)) {
					if (StringUtils2.isEmpty(textCopy)) {
						paramsToShare.setText(titleCopy);
					} else {
						paramsToShare.setTitle(titleCopy);
						paramsToShare.setText(textCopy);
					}
					paramsToShare.setTitleUrl(linkCopy);
					paramsToShare.setSite(ReaderApplication.getInstace().getResources().getString(R.string.app_name));
					paramsToShare.setSiteUrl(AppConfig.getInstance().getServerUrl());
					if (!TextUtils.isEmpty(imgUrlCopy)) {
						paramsToShare.setImageUrl(imgUrlCopy);
					}
				}
				if (QQ.NAME.equals(platform.getName())) {
					paramsToShare.setTitle(titleCopy);
					paramsToShare.setText(textCopy);
					paramsToShare.setTitleUrl(linkCopy);
					if (!TextUtils.isEmpty(imgUrlCopy)) {
						paramsToShare.setImageUrl(imgUrlCopy);
					}
				}
				if (SinaWeibo.NAME.equals(platform.getName())) {
					paramsToShare.setText(titleCopy + " " + linkCopy);
				}
				if (Wechat.NAME.equals(platfromName)) {
					paramsToShare.setTitle(titleCopy);
					if (!StringUtils2.isEmpty(textCopy)) {
						paramsToShare.setText(textCopy);
					}
					if (!TextUtils.isEmpty(imgUrlCopy)) {
						paramsToShare.setImageUrl(imgUrlCopy);
					}
				}
				if (WechatMoments.NAME.equals(platfromName)) {
					paramsToShare.setTitle(titleCopy);
					paramsToShare.setText(textCopy);
					if (!TextUtils.isEmpty(imgUrlCopy)) {
						paramsToShare.setImageUrl(imgUrlCopy);
					}
				}

				// Both WeChat targets share as a web page that links to the link argument.
				if (Wechat.NAME.equals(platfromName) || WechatMoments.NAME.equals(platfromName)) {
					paramsToShare.setUrl(linkCopy);
					paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
				}
				// SMS and Email clear the image URL so only text is sent.
				if (ShortMessage.NAME.equals(platform.getName())) {
					paramsToShare.setText(shareContent);
					paramsToShare.setImageUrl(null);
				}
				if (Email.NAME.equals(platform.getName())) {
					paramsToShare.setText(shareContent);
					paramsToShare.setImageUrl(null);

				}

				if (Facebook.NAME.equals(platform.getName())) {

					String newsUrl = linkCopy;
					String facebookUrl = "";
					HashMap map = StringUtils2.parseUrlParams(newsUrl);

					String queryString = "newsid=" + map.get("aid") + "_" + map.get("sc") + "&app=1";
					// split takes a regular expression, so "[?]" matches a literal question mark;
					// a link with no query keeps its whole text as urlArray[0].
					String[] urlArray = newsUrl.split("[?]");
					if (urlArray != null && urlArray.length > 0) {
						facebookUrl = urlArray[0] + "?" + queryString;
					}
					Logger2.debug("AAAAAAA:", "BBBB:" + facebookUrl);

					//facebook分享
					paramsToShare.setImageUrl(imgUrlCopy);
					paramsToShare.setText(titleCopy + "\n" + facebookUrl);// 文本 + 链接
					paramsToShare.setUrl(facebookUrl);
					paramsToShare.setShareType(Platform.SHARE_WEBPAGE);// 指定分享类型
				}
			}
		});

		// Facebook appears in the picker only when the isShowFacebook string resource is exactly
		// "1".
		if (!"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowFacebook))) {
			// 未启用 Facebook 时隐藏其分享入口
			oks.addHiddenPlatform(Facebook.NAME);
		}

		oks.setSilent(false);
		// Share results come back to onComplete, onError or onCancel on this instance.
		oks.setCallback(this);
		// 启动分享
		oks.show(context);
	}

	/**
	 * Stores the values used for behaviour reporting and statistics. Call it before a share,
	 * because both the copy-link entry and handleMessage read these fields when a result arrives.
	 */
	public void setShareInfo(String shareSource,String shareUrl,String shareImageUrl,String shareTag){
		this.shareSource = shareSource;
		this.shareUrl = shareUrl;
		this.shareImageUrl = shareImageUrl;
		this.shareTag = shareTag;
	}

	/**
	 * Same flow as shareWebPageLegacy, with three differences: empty text falls back to a default,
	 * the isShareImageOnlyAppIcon resource can force the icon image, and Facebook gets a simpler
	 * text and link.
	 */
	public void shareWebPage(String text, String title, String imgPath,String imgUrl, String link, WebView webView) {
		this.webView = webView;
		this.shareText = text;
		this.shareLink = link;
		if (context == null) {
			return;
		}

		if (imgPath == null) {
			imgPath = "";
		}
		if (TextUtils.isEmpty(title) || title.equalsIgnoreCase("null")) {
			ToastUtils.show(context,
					ReaderApplication.getInstace().getResources().getString(R.string.share_title_no));
			return;
		}
		OnekeyShare oks = new OnekeyShare();
		if (!TextUtils.isEmpty(imgUrl) && (URLUtil.isHttpUrl(imgUrl) || URLUtil.isHttpsUrl(imgUrl))){
			oks.setImageUrl(imgUrl);
		} else {
			if (!TextUtils.isEmpty(imgPath)){
				oks.setImagePath(imgPath);
			}
		}

		// "yes" in any case forces the app icon to be written and set as the image path even when
		// a URL or path was given.
		if (((TextUtils.isEmpty(imgPath) && TextUtils.isEmpty(imgUrl)) || (ReaderApplication.getInstace().getResources().getString(R.string.isShareImageOnlyAppIcon).toUpperCase().equals("YES")))) {
			String path = AppPaths.baseDir + "/share_image/";
			String fileName = "share_icon.png";
			String filePath = path + fileName;

			File dirPath = new File(path);
			dirPath.mkdirs();

			File file = new File(filePath);
			if (!file.exists()) {
				//不存在则重新创建
				try {
					file.createNewFile();
					// 用应用图标生成分享图
					Bitmap itemBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
					if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
						itemBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
					}
					FileOutputStream fos = null;
					fos = new FileOutputStream(file);
					itemBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				try {
					file.delete();
					file.createNewFile();
					// 用应用图标生成分享图
					Bitmap itemBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
					if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
						itemBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
					}
					FileOutputStream fos = null;
					fos = new FileOutputStream(file);
					itemBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			oks.setImagePath(filePath);
		}

		Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_share_copylink);
		String platformNameString = context.getResources().getString(R.string.logo_share_copylink);
		final String shareContent = title + "\n" + link;
		oks.setCustomerLogo(enableLogo, platformNameString, new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clipData = ClipData.newPlainText(context.getString(R.string.app_name), shareContent);
				clipboardManager.setPrimaryClip(clipData);
				ToastUtils.show(context,
						ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy)
				);
				try {
					UserBehaviorReporter.getInstance().reportBehaviorOnce(shareUrl,
							shareImageUrl, shareTag, "8");
				} catch (Exception ignored) {
				}
				StatisticsManager.getInstance().recordShare(shareSource, shareUrl);
			}
		});

		final String linkCopy = link;
		final String textCopy = text;
		final String titleCopy = title;
		final String imgUrlCopy = imgUrl;

		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				String platfromName = platform.getName();
				Logger2.debug("title", "" + titleCopy);
				Logger2.debug("text", "" + shareText);
				Logger2.debug("finalUrl2", "" + linkCopy);
				if (Email.NAME.equals(platform.getName()) || ShortMessage.NAME.equals(platform.getName())) {

					paramsToShare.setTitle(titleCopy);
				}

				// textCopy is the argument, so an empty argument sets the default into the
				// shareText field each time a platform is picked. QQ and Wechat Moments then send
				// that default.
				if (StringUtils2.isEmpty(textCopy)) {
					// 分享文字为空时使用默认文案
					shareText = context.getResources().getString(R.string.share_left_text) + context.getResources().getString(R.string.app_name) + context.getResources().getString(R.string.share_right_text);
				}

				// The branch tests the argument, not the field, so QZone still gets only the title
				// as text when the caller passed no text.
				if (QZone.NAME.equals(platfromName)) {
					if (StringUtils2.isEmpty(textCopy)) {
						paramsToShare.setText(titleCopy);
					} else {
						paramsToShare.setTitle(titleCopy);
						paramsToShare.setText(shareText);
					}
					paramsToShare.setTitleUrl(linkCopy);
					paramsToShare.setSite(ReaderApplication.getInstace().getResources().getString(R.string.app_name));
					paramsToShare.setSiteUrl(AppConfig.getInstance().getServerUrl());
					if (!TextUtils.isEmpty(imgUrlCopy)) {
						paramsToShare.setImageUrl(imgUrlCopy);
					}
				}
				if (QQ.NAME.equals(platform.getName())) {
					paramsToShare.setTitle(titleCopy);
					paramsToShare.setText(shareText);
					paramsToShare.setTitleUrl(linkCopy);
					if (!TextUtils.isEmpty(imgUrlCopy)) {
						paramsToShare.setImageUrl(imgUrlCopy);
					}
				}
				if (SinaWeibo.NAME.equals(platform.getName())) {
					paramsToShare.setText(titleCopy + " " + linkCopy);
				}
				// Plain WeChat keeps the argument text and never uses the default.
				if (Wechat.NAME.equals(platfromName)) {
					paramsToShare.setTitle(titleCopy);
					if (!StringUtils2.isEmpty(textCopy)) {
						paramsToShare.setText(textCopy);
					}
					if (!TextUtils.isEmpty(imgUrlCopy)) {
						paramsToShare.setImageUrl(imgUrlCopy);
					}
				}
				if (WechatMoments.NAME.equals(platfromName)) {
					paramsToShare.setTitle(titleCopy);
					paramsToShare.setText(shareText);
					if (!TextUtils.isEmpty(imgUrlCopy)) {
						paramsToShare.setImageUrl(imgUrlCopy);
					}
				}

				if (Wechat.NAME.equals(platfromName) || WechatMoments.NAME.equals(platfromName)) {
					paramsToShare.setUrl(linkCopy);
					paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
				}
				if (ShortMessage.NAME.equals(platform.getName())) {
					paramsToShare.setText(shareContent);
					paramsToShare.setImageUrl(null);
				}
				if (Email.NAME.equals(platform.getName())) {
					paramsToShare.setText(shareContent);
					paramsToShare.setImageUrl(null);

				}

				if (Facebook.NAME.equals(platform.getName())) {
					// Unlike the legacy method, the link is sent as given, with no query
					// rewriting.
					paramsToShare.setText( titleCopy + " " + linkCopy);
					// Reads the field rather than the argument. It holds the link argument until
					// handleMessage resets it after a result.
					paramsToShare.setUrl(shareLink);
					paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
				}
			}
		});

        if (!"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowFacebook))) {
            // 未启用 Facebook 时隐藏其分享入口
            oks.addHiddenPlatform(Facebook.NAME);
        }

		oks.setSilent(false);
		oks.setCallback(this);
		// 启动分享
		oks.show(context);
	}

	/**
	 * Sends straight to one platform with no picker dialog or copy-link entry. Unlike the dialog
	 * paths, the default text is filled in before the title check, so the shareText field changes
	 * even when the share stops on an empty title. The webView field is not set here, so
	 * handleMessage uses whatever WebView an earlier call stored, if any.
	 */
	public void shareToPlatform(String text, String title, String imgPath, String imgUrl,String link, Platform platformObj) {
		this.shareText = text;
		this.shareLink = link;
		if (context == null) {
			return;
		}

		if (imgPath == null) {
			imgPath = "";
		}
		if (StringUtils2.isEmpty(text)) {
			// 分享文字为空时使用默认文案
			this.shareText = context.getResources().getString(R.string.share_left_text) + context.getResources().getString(R.string.app_name) + context.getResources().getString(R.string.share_right_text);
		}

		if (TextUtils.isEmpty(title) || title.equalsIgnoreCase("null")) {
			ToastUtils.show(context,
					ReaderApplication.getInstace().getResources().getString(R.string.share_title_no));
			return;
		}
		Platform.ShareParams shareParams = new Platform.ShareParams();
		// Every platform starts as a web-page share; the WeChat branch below sets the same type
		// again.
		shareParams.setShareType(Platform.SHARE_WEBPAGE);

		// Only the icon fallback sets an image path; a caller's imgPath is never passed on in this
		// method.
		if (((TextUtils.isEmpty(imgPath) && TextUtils.isEmpty(imgUrl)) || (ReaderApplication.getInstace().getResources().getString(R.string.isShareImageOnlyAppIcon).toUpperCase().equals("YES")))) {
			String path = AppPaths.baseDir + "/share_image/";
			String fileName = "share_icon.png";
			String filePath = path + fileName;

			File dirPath = new File(path);
			dirPath.mkdirs();

			File file = new File(filePath);
			if (!file.exists()) {
				//不存在则重新创建
				try {
					file.createNewFile();
					// 用应用图标生成分享图
					Bitmap itemBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
					if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
						itemBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
					}
					FileOutputStream fos = null;
					fos = new FileOutputStream(file);
					itemBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				try {
					file.delete();
					file.createNewFile();
					// 用应用图标生成分享图
					Bitmap itemBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
					if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
						itemBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
					}
					FileOutputStream fos = null;
					fos = new FileOutputStream(file);
					itemBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			shareParams.setImagePath(filePath);
		}

		// platformObj must not be null; its name decides which block below fills the parameters.
		if (QZone.NAME.equals(platformObj.getName())) {
			if (StringUtils2.isEmpty(text)) {
				shareParams.setText(title);
			} else {
				shareParams.setTitle(title);
				shareParams.setText(shareText);
			}
			shareParams.setTitleUrl(link);
			shareParams.setSite(ReaderApplication.getInstace().getResources().getString(R.string.app_name));
			shareParams.setSiteUrl(AppConfig.getInstance().getServerUrl());
			if (!TextUtils.isEmpty(imgUrl)){
				shareParams.setImageUrl(imgUrl);
			}
		}
		if (QQ.NAME.equals(platformObj.getName())) {
			shareParams.setTitle(title);
			shareParams.setText(shareText);
			shareParams.setTitleUrl(link);
			if (!TextUtils.isEmpty(imgUrl)){
				shareParams.setImageUrl(imgUrl);
			}
		}
		if (SinaWeibo.NAME.equals(platformObj.getName())) {
			shareParams.setText(title + " " + link);
		}
		// The direct path sends only the link as the email text, while the dialog path sends title
		// and link.
		if (Email.NAME.equals(platformObj.getName())) {
			shareParams.setText(link);
			shareParams.setImageUrl(null);
		}
		if (ShortMessage.NAME.equals(platformObj.getName())) {
			shareParams.setTitle(title);
			shareParams.setText(link);
			shareParams.setImageUrl(null);
		}
		if (Wechat.NAME.equals(platformObj.getName())) {
			shareParams.setTitle(title);
			if (!StringUtils2.isEmpty(text)) {
				shareParams.setText(text);
			}
			if (!TextUtils.isEmpty(imgUrl)){
				shareParams.setImageUrl(imgUrl);
			}
		}
		if (WechatMoments.NAME.equals(platformObj.getName())) {
			shareParams.setTitle(title);
			shareParams.setText(shareText);
			if (!TextUtils.isEmpty(imgUrl)){
				shareParams.setImageUrl(imgUrl);
			}
		}
		if (Wechat.NAME.equals(platformObj.getName()) || WechatMoments.NAME.equals(platformObj.getName())) {
			shareParams.setUrl(link);
			shareParams.setShareType(Platform.SHARE_WEBPAGE);
		}
		// The listener is set on the platform itself because no OnekeyShare carries a callback
		// here.
		platformObj.setPlatformActionListener(this);
		platformObj.share(shareParams);
	}

	/**
	 * Unknown names and null leave both codes unchanged. Facebook sets only primaryPlatformCode,
	 * so secondaryPlatformCode keeps the value from the previous share.
	 */
	public void setPlatformCodes(Platform platform) {
		if (platform != null) {
			if (ShortMessage.NAME.equals(platform.getName())) {
				this.primaryPlatformCode = "6";
				this.secondaryPlatformCode = "7";
			} else if (Email.NAME.equals(platform.getName())) {
				this.primaryPlatformCode = "7";
				this.secondaryPlatformCode = "6";
			} else if (Wechat.NAME.equals(platform.getName())) {
				this.primaryPlatformCode = "1";
				this.secondaryPlatformCode = "2";
			} else if (WechatMoments.NAME.equals(platform.getName())) {
				this.primaryPlatformCode = "2";
				this.secondaryPlatformCode = "1";
			} else if (QQ.NAME.equals(platform.getName())) {
				this.primaryPlatformCode = "3";
				this.secondaryPlatformCode = "5";
			} else if (QZone.NAME.equals(platform.getName())) {
				this.primaryPlatformCode = "4";
				this.secondaryPlatformCode = "4";
			} else if (SinaWeibo.NAME.equals(platform.getName())) {
				this.primaryPlatformCode = "5";
				this.secondaryPlatformCode = "3";
			} else if (Facebook.NAME.equals(platform.getName())) {
				this.primaryPlatformCode = "9";
			}
		}
	}

	/**
	 * Reads the cached "login" string; null, empty or whitespace-only gives null, otherwise it is
	 * parsed into an Account.
	 */
	public Account getAccount() {

		String account = CacheManager.getInstance(ReaderApplication.applicationContext).getString("login");
		Logger2.info("ShareAndBusnessUtils", "ShareAndBusnessUtils-getAccountInfo-" + account);
		if (account == null || account.trim().equals("")) {

			return null;
		} else {
			return Account.objectFromData(account);
		}

	}

	/**
	 * For example id 42 gives the server URL followed by "/news_detail?newsid=42_" and the
	 * post_sid string resource.
	 */
	public String buildNewsUrl(int id,Context context){
		return AppConfig.getInstance().getServerUrl() + "/news_detail?newsid=" + id + "_" + context.getResources().getString(R.string.post_sid);
	}

	/**
	 * ACTION_AUTHORIZING is handled with auth strings and ACTION_SHARE with share strings. For
	 * ACTION_AUTHORIZING an empty Message with what 0 is sent, which handleMessage ignores.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		Logger2.info("onCancel", "onCancel:" + action);
		Message msg = new Message();
		switch (action) {
			case Platform.ACTION_AUTHORIZING: {
			}
			break;
			case Platform.ACTION_SHARE: {
				setPlatformCodes(platform);
				msg.what = MSG_ACTION_CCALLBACK;
				msg.obj = context.getString(R.string.share_cancel);
			}
			break;
			default: {
				msg.what = MSG_AUTH_CALLBACK;
				msg.arg1 = MSG_AUTH_CANCEL;
				msg.arg2 = action;
				// For any other action the Platform is passed so handleMessage can show an
				// auth-cancel notification.
				msg.obj = platform;
			}
			break;
		}
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Runs on an SDK thread, so all UI work is handed over to handleMessage through UIHandler.
	 */
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
		Logger2.info("onCancel", "onComplete:" + action);
		Message msg = new Message();
		switch (action) {
			case Platform.ACTION_AUTHORIZING: {
				msg.what = MSG_ACTION_CCALLBACK;
				msg.obj = context.getString(R.string.auth_success);
			}
			break;
			case Platform.ACTION_SHARE: {
				setPlatformCodes(platform);
				// The result map's size is the only thing checked here: for Sina Weibo an empty
				// map returns without any message, so no toast, report or page callback happens.
				int platformCode = hashMap.size();
				if ("SinaWeibo".equals(platform.getName())) {
					if (platformCode == 0) {
						return;
					}
				}
				msg.what = MSG_ACTION_CCALLBACK;
				msg.obj = context.getString(R.string.share_success);
				// When the app says a user is logged in and the cached account parses, action "4"
				// is logged with that user's uid; getAccount reads the cache again for the uid.
				if (ReaderApplication.getInstace().isLogins) {
					if (getAccount() != null) {
						ActionLogger.getInstance().addLog("4", getAccount().getUid() + "");
					}
				}
			}
			break;
			default: {
				msg.what = MSG_AUTH_CALLBACK;
				msg.arg1 = MSG_AUTH_COMPLETE;
				msg.arg2 = action;
				msg.obj = platform;
			}
			break;
		}
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * The toast text chosen here also decides the page callback. Only the plain share_error string
	 * matches in handleMessage, so the not-installed messages give a toast but no failure call to
	 * the page.
	 */
	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Logger2.info("onCancel", "onError:" + action);
		Message msg = new Message();
		switch (action) {
			case Platform.ACTION_AUTHORIZING: {
				msg.what = MSG_ACTION_CCALLBACK;
				msg.obj = context.getString(R.string.auth_error);
			}
			break;
			case Platform.ACTION_SHARE: {
				setPlatformCodes(platform);
				msg.what = MSG_ACTION_CCALLBACK;
				// Wechat and Wechat Moments fail with a not-installed message when the WeChat app
				// check returns false.
				if (platform.getName().equals(Wechat.NAME) || platform.getName().equals(WechatMoments.NAME)) {
					if (!AppInstallChecker.isWechatInstalled(context)) {
						msg.obj = context.getString(R.string.share_error_not_install_wechat);
					} else {
						msg.obj = context.getString(R.string.share_error);
					}
				} else if (platform.getName().equals(QQ.NAME)) {
					if (!AppInstallChecker.isQQInstalled(context)) {
						msg.obj = context.getString(R.string.share_error_not_install_qq);
					} else {
						msg.obj = context.getString(R.string.share_error);
					}
				} else if (platform.getName().equals(SinaWeibo.NAME)) {
					if (!AppInstallChecker.isQQInstalled(context)) {
						msg.obj = context.getString(R.string.share_error_not_install_sina);
					} else {
						msg.obj = context.getString(R.string.share_error);
					}
				} else {
					msg.obj = context.getString(R.string.share_error);
				}
			}
			break;
			default: {
				msg.what = MSG_AUTH_CALLBACK;
				msg.arg1 = MSG_AUTH_ERROR;
				msg.arg2 = action;
				// The Throwable itself is passed so handleMessage can choose the notification text
				// from its class name.
				msg.obj = throwable;
			}
			break;
		}
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Runs on the UI thread through UIHandler. It always returns false, and does nothing when no
	 * context was stored.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (this.context == null) {
			return false;
		}
		switch (msg.what) {
			case MSG_ACTION_CCALLBACK: {
				// String.valueOf turns a null obj into the text "null" instead of throwing.
				String msgStr = String.valueOf(msg.obj);
				ToastUtils.show(context, msgStr);
				// Success is found by comparing the toast text with the share_success string, so
				// the report and statistics run only for a share success message.
				if (context.getString(R.string.share_success).equals(msgStr)) {
					// 上报分享行为
					try {
						UserBehaviorReporter.getInstance().reportBehaviorOnce(shareUrl,
								shareImageUrl, shareTag, primaryPlatformCode);
					} catch (Exception e) {
					}
					// 分享行为统计
					StatisticsManager.getInstance().recordShare(shareSource, shareUrl);
				}
				if (this.webView != null) {
					// The page gets 1 for success, 0 for the plain share_error text and -1 for
					// cancel. Any other text, such as auth or not-installed messages, leaves the
					// page without a call.
					if (context.getString(R.string.share_success).equals(msgStr)) {
						//分享成功回调
						String result = StringUtils2.buildShareResult(1, shareLink, secondaryPlatformCode);
						// The result is escaped before it goes inside the single quotes of the
						// javascript: URL, so quotes or newlines in the link cannot end the string
						// early.
						this.webView.loadUrl("javascript: xkyShareNotify('" + escapeJsString(result)+"')",UserAgentHelper.getRefererHeaders(this.webView.getUrl()));
					} else if (context.getString(R.string.share_error).equals(msgStr)) {
						//分享失败 0
						String result = StringUtils2.buildShareResult(0, shareLink, secondaryPlatformCode);
						this.webView.loadUrl("javascript: xkyShareNotify('" + escapeJsString(result)+"')",UserAgentHelper.getRefererHeaders(this.webView.getUrl()));
					} else if (context.getString(R.string.share_cancel).equals(msgStr)) {
						//分享已取消 -1
						String result = StringUtils2.buildShareResult(-1, shareLink, secondaryPlatformCode);
						this.webView.loadUrl("javascript: xkyShareNotify('" + escapeJsString(result)+"')",UserAgentHelper.getRefererHeaders(this.webView.getUrl()));

					}
				}
				// Cleared after every action callback, success or not. A later result with no new
				// share call then builds its page result from a null link.
				this.shareLink = null;
			}
			break;
			// Posted by showNotification after its timeout; it removes the notification by the id
			// stored in arg1.
			case MSG_CANCEL_NOTIFY: {
				NotificationManager nm = (NotificationManager) msg.obj;
				if (nm != null) {
					nm.cancel(msg.arg1);
				}
			}
			break;
			// Every auth outcome shows a notification that is removed after 2000 ms.
			case MSG_AUTH_CALLBACK: {
				switch (msg.arg1) {
					case MSG_AUTH_COMPLETE:
						// 授权成功
						showNotification(2000, this.context.getString(R.string.auth_success));
						break;
					case MSG_AUTH_CANCEL:
						// 取消授权
						int auth_cancel_msg = R.string.auth_cancle;
						showNotification(2000, this.context.getString(auth_cancel_msg));
						break;
					case MSG_AUTH_ERROR:
						// Matching on the simple class name avoids referring to the SDK exception
						// types directly; any other error shows the auth_error text.
						String simple = msg.obj.getClass().getSimpleName();
						if ("WechatClientNotExistException".equals(simple)
								|| "WechatTimelineNotSupportedException".equals(simple)) {
							showNotification(2000, "WechatClientNotExistException or WechatTimelineNotSupportedException");
						} else if ("GooglePlusClientNotExistException".equals(simple)) {
							showNotification(2000, "GooglePlusClientNotExistException");
						} else if ("QQClientNotExistException".equals(simple)) {
							showNotification(2000, "QQClientNotExistException");
						} else {
							// 授权失败 auth_error
							int auth_error_msg = R.string.auth_error;
							showNotification(2000, this.context.getString(auth_error_msg));
						}
						break;
				}
			}
			break;
		}

		return false;
	}

	// 转义后再放入 JS 单引号字符串
	private static String escapeJsString(String value) {
		// Null stays null; when the result is joined into the script it then appears as the text
		// "null".
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first, so the backslashes added for quotes and line breaks are
		// not doubled again. For example it's becomes it\'s and a newline becomes \n.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * Any exception while posting is printed and dropped, so a notification failure never reaches
	 * the caller.
	 */
	public final void showNotification(long timeoutMillis, String titleStr) {
		try {
			Context app = this.context.getApplicationContext();
			NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			// A single fixed id is used for every notification, so cancelling it first leaves at
			// most one of these on screen.
			final int id = 165191050;
			nm.cancel(id);
			long when = System.currentTimeMillis();
			Notification notification = new Notification(R.drawable.icon, titleStr, when);
			PendingIntent.getActivity(app, 0, new Intent(), 0);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			nm.notify(id, notification);

			// Zero or a negative timeout leaves the notification until the user dismisses it;
			// otherwise a MSG_CANCEL_NOTIFY is posted back to this handler after the delay.
			if (timeoutMillis > 0) {
				Message msg = new Message();
				msg.what = MSG_CANCEL_NOTIFY;
				msg.obj = nm;
				msg.arg1 = id;
				UIHandler.sendMessageDelayed(msg, timeoutMillis, this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
