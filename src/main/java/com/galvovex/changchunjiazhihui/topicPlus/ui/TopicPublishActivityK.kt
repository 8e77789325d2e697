/*
 * Builds a screen for writing a discussion post under a topic, with up to nine attached pictures
 * shown in a horizontal strip under the text box. discussImagesList is the shared state behind the
 * strip: it holds local picture paths plus the marker string "show_add_new_image_btn" for the
 * add-picture tile, kept last while fewer than nine pictures are chosen. The picture selector, the
 * album screen and the image viewer each hand back a new list, which onActivityResult normalises
 * and pushes into the adapter. On submit, attached pictures first go through ImagePublisher, which
 * compresses and then uploads them and reports each step through the ImageUploadListener callbacks
 * into one reused progress dialog. onEndUploadedImages then gives the uploaded URLs to
 * TopicPublishPresenter, while a post without pictures goes to the presenter directly. A
 * successful publish posts a TopicDiscussEvent and closes the screen.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lib.log.Logger2
import base.util.StorageUtils
import lib.util.ToastUtils
import app.util.AppEvents
import app.util.OssUploader
import app.epaper.data.ResultCallback
import app.publish.ImagePublisher
import app.publish.TopicPublishPresenter
import app.topic.view.ImageUploadListener
import app.topic.view.TopicPublishView
import app.common.BitmapUtils
import app.common.NetworkUtils
import app.common.SoftInputManager
import app.common.StringUtils2
import core.news.reader.widget.DividerItemDecoration
import app.news.core.widget.ImageLoaderFactory
import com.galvovex.changchunjiazhihui.R
import com.galvovex.changchunjiazhihui.ReaderApplication
import com.galvovex.changchunjiazhihui.ThemeData
import com.galvovex.changchunjiazhihui.base.BaseActivity
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity
import com.galvovex.changchunjiazhihui.base.PermissionActivity
import com.galvovex.changchunjiazhihui.common.multiplechoicealbun.AlbumActivity
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity
import com.galvovex.changchunjiazhihui.topicPlus.adapter.TopicDiscussCommitImagesAdapter
import com.galvovex.changchunjiazhihui.view.TopicDiscussAddPicsLines
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle
import com.galvovex.changchunjiazhihui.widget.materialdialogs.DialogAction
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as its own picture-strip listener (delete and click), image-upload listener and publish
 * view, so the adapter, ImagePublisher and TopicPublishPresenter all call back into this one
 * instance.
 */
class TopicPublishActivityK : BaseActivity(),
    TopicDiscussCommitImagesAdapter.OnDiscussDeleteListener,
    TopicDiscussCommitImagesAdapter.OnImageClickListener, ImageUploadListener,
    TopicPublishView {

    /**
     * Set from the "topicid" extra; the publish paths dereference it with !!, so the screen
     * expects to be opened with that key present.
     */
    var topicID: String? = null
    /**
     * Created in initData and detached in onDestroy; it carries every publish request.
     */
    var topicPublishImlK: TopicPublishPresenter? = null
    /**
     * Local picture paths followed by the add-tile marker when fewer than nine are chosen; several
     * result branches assign a new list to this field, so each change is followed by setImageList
     * on the adapter rather than relying on the adapter's original reference.
     */
    var discussImagesList: ArrayList<String> = ArrayList()
    // 图片浏览
    var scanList: ArrayList<String> = ArrayList()

    /**
     * Attached to the content edit text in initData; used only to hide the keyboard before a
     * submit.
     */
    var softInputManager: SoftInputManager? = null
    /**
     * Built in initData over discussImagesList, with this activity as both its delete and click
     * listener.
     */
    var topicPublishAdapter: TopicDiscussCommitImagesAdapter? = null
    /**
     * Runs the compress-then-upload chain; its progress and results arrive through the
     * ImageUploadListener overrides below.
     */
    var compressUploadImagesPresenterIml: ImagePublisher? = null
    /**
     * Single progress dialog created lazily by showMdDialog and reused for every compress, upload
     * and submit message.
     */
    var materialDialog: MaterialDialog? = null
    /**
     * Filled from accountInfo just before publishing; set to an empty string when there is no
     * account.
     */
    var uid: String? = null
    /**
     * Derived in initViews from the theme: grey resource, the parsed theme colour string, or the
     * default theme colour; used for dialog buttons, the progress bar and the toolbar.
     */
    var dialogColor: Int = 0
    var iconColor: Int = 0
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * LocalMedia items from the last selector result; passed back to the selector as its
     * preselection, and kept index-aligned with discussImagesList by onDiscussDelete.
     */
    var selectList: ArrayList<LocalMedia> = ArrayList()

    override fun getLayoutResId(): Int {
        return R.layout.activity_my_topic_discuss_change
    }

    override fun getTitleText(): String? {
        return null
    }

    override fun shouldShowBackButton(): Boolean {
        return false
    }

    /**
     * The bundle is dereferenced with !!, so a null bundle throws; without the key, topicID stays
     * null.
     */
    override fun handleExtras(bundle: Bundle?) {
        if (bundle!!.containsKey("topicid")) {
            topicID = bundle.getString("topicid")
        }
    }

    /**
     * Leaves at once only when the text is blank and the strip holds nothing but the add-tile
     * marker, e.g. text "" and list ["show_add_new_image_btn"]; any typed text or real picture
     * instead shows a non-cancelable confirm dialog whose positive button closes the dialog and
     * finishes the screen.
     */
    fun checkBack() {
        val commitDiscussEditText =
            findViewById<TypefaceEditText>(R.id.discuss_change_content_et)
        if (StringUtils2.isBlank(commitDiscussEditText!!.text.toString()) &&
            discussImagesList.none { it != "show_add_new_image_btn" }
        ) {
            finish()
        } else {
            val builder = MaterialDialog.Builder(mContext)
            builder.title(resources.getString(R.string.topic_discuss_commit_cancel_commit))
            builder.cancelable(false)
            builder.positiveText(resources.getString(R.string.topic_discuss_commit_cancel_commit_ok))
            builder.positiveColor(dialogColor)
            builder.negativeText(
                resources.getString(R.string.topic_discuss_commit_cancel_commit_cancel)
            )
            builder.negativeColor(dialogColor)
            builder.onPositive(object : MaterialDialog.ButtonCallback {
                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                    dialog.dismiss()
                    finish()

                }
            })
            // The negative button only closes the dialog, so the draft stays on screen.
            builder.onNegative(DismissListener)
            builder.typeface(
                ReaderApplication.getInstace().getTypeface(),
                ReaderApplication.getInstace().getTypeface()
            )
            builder.show()

        }
    }

    /**
     * Derives dialogColor and iconColor from the theme, then styles the toolbar: back button, a
     * title, and a right-hand button relabelled as the submit button.
     */
    override fun initViews() {
        setSwipeBackEnable(false)
        // Adding and then clearing the translucent-status flag leaves it cleared; the
        // system-bar-backgrounds flag lets updateStatusBarColor paint the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // themeGray 1 selects the grey colour, 0 parses themeData.themeColor as a colour string,
        // and any other value falls back to the default theme colour.
        if (themeData.themeGray == 1) {
            dialogColor = resources.getColor(R.color.one_key_grey)
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor)
        } else {
            dialogColor = resources.getColor(R.color.theme_color)
        }
        // The icon follows the theme colour only when the toolbar icon resource equals the theme
        // colour resource; the grey theme then overrides it to white.
        if (resources.getColor(R.color.toolbar_icon_bg) == resources.getColor(R.color.theme_color)) {
            iconColor = dialogColor
        } else {
            iconColor = resources.getColor(R.color.toolbar_icon_bg)
        }
        if (themeData.themeGray == 1) {
            iconColor = resources.getColor(R.color.white)
        }
        this.updateStatusBarColor()
        // The normal-state background follows dialogColor when the toolbar colour resource equals
        // the theme colour resource, or under the grey theme; the pressed state uses the
        // selector_press colour.
        val drawable = GradientDrawable()
        val pressedDrawable = GradientDrawable()
        if (resources.getColor(R.color.toolbar_bg) == resources.getColor(R.color.theme_color)) {
            drawable.setColor(dialogColor)
        } else {
            drawable.setColor(resources.getColor(R.color.toolbar_bg))
            if (themeData.themeGray == 1) {
                drawable.setColor(dialogColor)
            }
        }
        pressedDrawable.setColor(resources.getColor(R.color.selector_press))

        // The right-hand toolbar view becomes the submit button; its click handler is set in
        // initData.
        val rightButton = findViewById<TypefaceTextViewInCircle>(R.id.img_right_galley)
        rightButton!!.visibility = View.VISIBLE
        findViewById<TypefaceTextView>(R.id.tv_home_title)!!.text = resources.getString(R.string.topic_detail_i_take)
        findViewById<TypefaceTextViewInCircle>(R.id.img_right_galley)!!.text =
            resources.getString(R.string.ssdk_oks_finish)


        // The back button and the submit button share the same normal and pressed drawables, so
        // both match the themed toolbar.
        findViewById<ImageView>(R.id.img_left_navagation_back)!!
            .setBackgroundDrawable(
                BitmapUtils.createStateListDrawable(
                    this,
                    drawable,
                    pressedDrawable,
                    pressedDrawable,
                    pressedDrawable
                )
            )
        rightButton.setTextColor(iconColor)
        rightButton.setBackgroundDrawable(
            BitmapUtils.createStateListDrawable(
                this@TopicPublishActivityK,
                drawable,
                pressedDrawable,
                pressedDrawable,
                pressedDrawable
            )
        )
        // The back arrow is tinted with a single-colour state list, so it keeps iconColor in every
        // state.
        findViewById<ImageView>(R.id.img_left_navagation_back)!!.setImageDrawable(
            BitmapUtils.tintDrawableWithStateList(
                resources.getDrawable(R.drawable.new_title_imagebtn_back),
                ColorStateList.valueOf(iconColor)
            )
        )
        val tvTopicTitle = findViewById<TypefaceTextView>(R.id.discuss_change_title_tv)
        tvTopicTitle!!.text = resources.getString(R.string.topic_publish_title)
    }

    /**
     * Does nothing when the dialog was never built, is not showing, or dismiss is false; the
     * dialog object is kept so showMdDialog can reuse it.
     */
    fun dimissMdDialog(dismiss: Boolean) {
        if (materialDialog == null) {
            return
        }
        if (materialDialog!!.isShowing && dismiss) {
            if (materialDialog != null) {
                materialDialog!!.dismiss()
            }
        }
    }

    /**
     * Starts fetching the upload parameters, then builds the presenter, the image publisher, the
     * keyboard helper and the picture strip.
     */
    override fun initData() {
        initOssService()
        topicPublishImlK = TopicPublishPresenter(this)
        compressUploadImagesPresenterIml = ImagePublisher(mContext, this)
        softInputManager = SoftInputManager.attach(findViewById<TypefaceEditText>(R.id.discuss_change_content_et))
        // On a fresh screen the list is empty, so it becomes ["show_add_new_image_btn"], one add
        // tile.
        if (discussImagesList.size > 0) {
            discussImagesList.clear()
        } else {
            discussImagesList.add("show_add_new_image_btn")
        }
        topicPublishAdapter = TopicDiscussCommitImagesAdapter(
            mContext,
            discussImagesList,
            this,
            this
        )
        topicPublishAdapter?.setImageList(discussImagesList)
        topicPublishAdapter?.notifyDataSetChanged()
        // The divider drawable separates the picture tiles in the strip.
        val itemDecoration = DividerItemDecoration(
            mContext,
            resources.getDrawable(
                R.drawable.topic_discuss_comment_image_show_divider
            )
        )
        findViewById<RecyclerView>(R.id.discuss_change_url_rv)!!.addItemDecoration(itemDecoration)
        findViewById<RecyclerView>(R.id.discuss_change_url_rv)!!.adapter =
            topicPublishAdapter
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.discuss_change_url_rv)!!.layoutManager =
            linearLayoutManager
        findViewById<RecyclerView>(R.id.discuss_change_url_rv)!!.visibility = View.VISIBLE
        // The strip scrolls horizontally; the orientation is set on the same manager instance
        // already attached to the RecyclerView.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<TopicDiscussAddPicsLines>(R.id.discuss_change_lines_v)!!.visibility =
            View.VISIBLE
        // This image's handler acts only when discussImagesList is empty; it requests camera and
        // storage permission before opening a picker.
        findViewById<ImageView>(R.id.discuss_change_url_iv)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val activity = this@TopicPublishActivityK
                    if (activity.discussImagesList.size == 0) {
                        checkPermissions(object : PermissionActivity.PermissionCallback {
                            override fun onGranted() {
                                // With external storage available, the multi-select picker opens
                                // with up to nine images, no crop and no compression, preselects
                                // selectList, and returns under CHOOSE_REQUEST.
                                if (StorageUtils.isExternalStorageAvailable()) {
                                    PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .theme(R.style.picture_default_style)
                                        .imageEngine(ImageLoaderFactory.createEngine())
                                        .maxSelectNum(9)
                                        .minSelectNum(1)
                                        .imageSpanCount(4)
                                        .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选
                                        .previewImage(true)
                                        .previewVideo(true)
                                        .enablePreviewAudio(true)
                                        .isCamera(true)
                                        .imageFormat(".jpeg")
                                        .setOutputCameraPath(StorageUtils.getCacheDirectory(mContext))
                                        .enableCrop(false)
                                        .compress(false)
                                        .compressSavePath(StorageUtils.getCacheDirectory(mContext))
                                        .sizeMultiplier(0.5f)
                                        .glideOverride(160, 160)
                                        .withAspectRatio(3, 2)
                                        .hideBottomControls(false)
                                        .isGif(false)
                                        .freeStyleCropEnabled(true)
                                        .circleDimmedLayer(false)
                                        .showCropFrame(true)
                                        .showCropGrid(true)
                                        .openClickSound(false)
                                        .selectionMedia(selectList)
                                        .previewEggs(false)
                                        .minimumCompressSize(100)
                                        .cropWH(400, 400)
                                        .rotateEnabled(true)
                                        .scaleEnabled(true)
                                        .forResult(PictureConfig.CHOOSE_REQUEST)
                                } else {
                                    discussImagesList.removeAt(discussImagesList.size - 1)
                                    // The album screen receives the current paths and a
                                    // nine-picture cap, and returns its list under request code
                                    // 200, handled in onActivityResult.
                                    val intent = Intent(mContext, AlbumActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putStringArrayList("dataList", discussImagesList)
                                    bundle.putString("activityType", "LivingAddContentActivity")
                                    bundle.putString("whoCalled", "picture")
                                    bundle.putInt("modifyPosition", -1) //当前图片位置
                                    bundle.putInt("selectedImgNum", 9)
                                    bundle.putBoolean("isAddChangeSingleImage", false)
                                    intent.putExtras(bundle)
                                    this@TopicPublishActivityK.startActivityForResult(
                                        intent,
                                        200
                                    )
                                }
                            }

                            // A denied permission leads to the settings prompt with the camera
                            // rationale text.
                            override fun onDenied() {
                                onPermissionsGoSetting(getString(R.string.permission_camera_rationale))
                            }
                        }, resources.getString(
                            R.string.permission_camera_rationale
                        ),
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                }
            })

        // Submit checks run in order: blank text shows a toast, a signed-out user is sent to login
        // with a toast, and only with a network connection does publishing go ahead.
        findViewById<TypefaceTextViewInCircle>(R.id.img_right_galley)!!.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    val commitDiscussEditText =
                        findViewById<TypefaceEditText>(R.id.discuss_change_content_et)
                    if (StringUtils2.isBlank(commitDiscussEditText!!.text.toString())) {
                        ToastUtils.show(
                            applicationContext,
                            resources.getString(R.string.please_input_discuss_content)
                        )
                    } else {
                        if (!readApp.isLogins) {
                            val intent = Intent()
                            intent.setClass(this@TopicPublishActivityK, NewLoginActivity::class.java)
                            startActivity(intent)
                            ToastUtils.show(
                                applicationContext,
                                mContext.getResources().getString(R.string.please_login)
                            )
                        } else if (NetworkUtils.isNetworkAvailable(mContext)) {
                            softInputManager?.hideSoftInput()
                            // Any entry other than the marker counts as a picture; e.g. ["/a.jpg",
                            // "show_add_new_image_btn"] on mobile data shows a confirm dialog
                            // before uploading, while the same list on Wi-Fi publishes at once.
                            if (discussImagesList.any { it != "show_add_new_image_btn" } && !NetworkUtils.isWifiConnected(mContext)) {

                                val builder = MaterialDialog.Builder(mContext)
                                builder.title(resources.getString(R.string.topic_discuss_commit_content))
                                builder.cancelable(false)
                                builder.positiveText(resources.getString(R.string.topic_discuss_commit_ok))
                                builder.positiveColor(dialogColor)
                                builder.negativeText(
                                    resources.getString(R.string.topic_discuss_commit_cancel)
                                )
                                builder.negativeColor(dialogColor)
                                builder.onPositive(object : MaterialDialog.ButtonCallback {
                                    override fun onClick(
                                        dialog: MaterialDialog,
                                        which: DialogAction
                                    ) {
                                        // Confirming starts the same publish path as the Wi-Fi
                                        // case, with the current member list.
                                        insertTopicDiscuss(discussImagesList)

                                    }
                                })
                                // Cancelling only closes the dialog; the draft and pictures stay
                                // as they were.
                                builder.onNegative(DismissOnlyListener)
                                builder.typeface(
                                    ReaderApplication.getInstace().getTypeface(),
                                    ReaderApplication.getInstace().getTypeface()
                                )
                                builder.show()

                            } else {
                                insertTopicDiscuss(discussImagesList)
                            }
                        }
                    }
                }
            })

        // The toolbar back button shares the back-key path, so both ask before discarding a draft.
        findViewById<ImageView>(R.id.img_left_navagation_back)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    checkBack()
                }
            })
    }

    /**
     * Only closes the progress dialog.
     */
    fun insertDiscuss() {
        dimissMdDialog(true)
    }

    /**
     * Sets uid to a non-null value in both branches, so insertTopicDiscussContent sends it on even
     * when it is empty; then it either starts the image upload or publishes text alone.
     */
    fun insertTopicDiscuss(discussImagesList: ArrayList<String>) {
        if (accountInfo == null) {
            uid = ""
        } else {
            uid = accountInfo!!.uid.toString()
        }
        if (discussImagesList.size > 0) {
            // Each real path maps to itself; e.g. ["/a.jpg", "/b.jpg", "show_add_new_image_btn"]
            // gives {"/a.jpg": "/a.jpg", "/b.jpg": "/b.jpg"}, and a repeated path collapses into
            // one key.
            val uploadMap = HashMap<String, String>()
            for (item in discussImagesList) {
                if (item != "show_add_new_image_btn") {
                    uploadMap.put(item, item)
                }
            }
            if (uploadMap.size > 0) {
                // Publishing continues asynchronously: the ImagePublisher callbacks lead to
                // onEndCompressImages, then uploadImages, then onEndUploadedImages, which performs
                // the actual publish.
                compressUploadImagesPresenterIml?.startCompress(uploadMap)
            } else {
                // Both callers pass the member list, so a separate empty list is published here and
                // the screen's image list keeps its add-image slot.
                // Publish status is always "0" from this screen.
                insertTopicDiscussContent(
                    topicID!!, uid,
                    findViewById<TypefaceEditText>(R.id.discuss_change_content_et)!!.text.toString(), "0", ArrayList<String>()
                )
            }
        } else {
            // An empty list is passed on as-is, so the post is published with no pictures.
            insertTopicDiscussContent(
                topicID!!, uid,
                findViewById<TypefaceEditText>(R.id.discuss_change_content_et)!!.text.toString(), "0", discussImagesList
            )
        }
    }

    /**
     * 插入话题内容
     */
    fun insertTopicDiscussContent(
        topicID: String,
        userid: String?,
        content: String,
        publishstatus: String,
        discussImagesList: ArrayList<String>
    ) {
        // A null user id shows the login toast and sends nothing; otherwise the presenter's string
        // result is read as JSON with a boolean "success" and a "msg" text.
        if (userid != null) {
            topicPublishImlK?.publishDiscuss(
                topicID,
                userid,
                content,
                publishstatus,
                discussImagesList,
                object : ResultCallback<String> {
                    override fun onSuccess(result: String?) {
                        if (!StringUtils2.isBlank(result)) {
                            try {
                                // Text that is not valid JSON throws here and lands in the catch,
                                // which shows the fixed failure message.
                                val json = JSONObject(result)
                                val success = json.optBoolean("success")
                                val msg = json.optString("msg")
                                if (success) {
                                    ToastUtils.show(applicationContext, msg)
                                    // Subscribers receive the topic id with a success flag before
                                    // the screen finishes.
                                    EventBus.getDefault().post(AppEvents.TopicDiscussEvent(true, topicID))
                                    this@TopicPublishActivityK.finish()


                                } else {
                                    // A failed result shows the server's msg, or the fixed failure
                                    // text when msg is blank.
                                    ToastUtils.show(applicationContext, if (StringUtils2.isBlank(msg)) "您新建的话题内容提交失败，请稍后等待" else msg)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtils.show(applicationContext, "您新建的话题内容提交失败，请稍后等待")
                            }

                        } else {
                            ToastUtils.show(applicationContext, "您新建的话题内容提交失败，请稍后等待")
                        }
                        // Runs for every response, successful or not: the progress dialog is
                        // closed. Listeners are told to refresh this topic only on success.
                        dimissMdDialog(true)
                    }

                    // A transport failure closes the progress dialog and shows the fixed failure
                    // text; the screen stays open so the user can retry.
                    override fun onFailure(result: String?) {
                        dimissMdDialog(true)
                        ToastUtils.show(this@TopicPublishActivityK.applicationContext, "您新建的话题内容提交失败，请稍后等待")

                    }

                    override fun onStart() {

                    }
                })
        } else {
            ToastUtils.show(applicationContext, resources.getString(R.string.please_login))
        }
    }


    /**
     * Rebuilds discussImagesList from whichever screen returned: the picture selector
     * (CHOOSE_REQUEST) or the album and image viewer (both request code 200), with and without
     * data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            if (data != null) {
                // The new selection replaces selectList and the whole list, so the strip shows
                // exactly what the selector returned.
                selectList = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
                discussImagesList.clear()
                for (i in selectList.indices) {
                    // LocalMedia 返回压缩、原图、裁剪三种路径，这里取原图路径
                    Logger2.debug("onActivityResult", "压缩---->" + selectList.get(i).compressPath)
                    Logger2.info("onActivityResult", "原图---->" + selectList.get(i).path)
                    Logger2.info("onActivityResult", "裁剪---->" + selectList.get(i).cutPath)
                    // Original paths are stored; the compressed and cropped paths are only logged.
                    discussImagesList.add(selectList.get(i).path)
                }
                // E.g. three picks give [p1, p2, p3, "show_add_new_image_btn"]; nine picks add no
                // marker, so the add tile disappears at the cap.
                if (discussImagesList.size < 9) {
                    // 最后一个图片不是空的图片预览图片
                    if (discussImagesList[discussImagesList.size - 1] != "show_add_new_image_btn") {
                        discussImagesList.add("show_add_new_image_btn")
                    }
                }
                topicPublishAdapter?.setImageList(discussImagesList)
                topicPublishAdapter?.notifyDataSetChanged()
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (discussImagesList.size == 0) {
                discussImagesList.add("show_add_new_image_btn")
            }
            topicPublishAdapter?.setImageList(discussImagesList)
            topicPublishAdapter?.notifyDataSetChanged()
        } else if (requestCode == 200 && data != null) {
            val extras = data.extras
            // The returned list replaces the field, so the adapter must be given the new reference
            // below.
            discussImagesList = extras?.getSerializable("dataList") as ArrayList<String>
            // E.g. a returned ["a", "b"] becomes ["a", "b", "show_add_new_image_btn"], and a
            // returned empty list becomes just the marker.
            if (discussImagesList.size > 0) {
                if (discussImagesList.size < 9) {
                    // 最后一个图片不是空的图片预览图片
                    if (discussImagesList[discussImagesList.size - 1] == "show_add_new_image_btn") {
                        //不做操作
                    } else {
                        discussImagesList.add("show_add_new_image_btn")
                    }
                }
            } else {
                if (discussImagesList.size == 0) {
                    discussImagesList.add("show_add_new_image_btn")
                }
            }
            topicPublishAdapter?.setImageList(discussImagesList)
            topicPublishAdapter?.notifyDataSetChanged()
        } else if (requestCode == 200) {
            // Without data the current list is kept; the marker is re-added if missing and there
            // are fewer than nine entries, e.g. after openAlbum removed it.
            if (discussImagesList.size < 9 && !discussImagesList.contains("show_add_new_image_btn")) {
                discussImagesList.add("show_add_new_image_btn")
            }
            topicPublishAdapter?.setImageList(discussImagesList)
            topicPublishAdapter?.notifyDataSetChanged()
        }
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Removes the same index from selectList so the selector's preselection stays aligned with the
     * strip, then restores the add tile if it is missing and there are fewer than nine entries.
     */
    override fun onDiscussDelete(position: Int) {
        discussImagesList.removeAt(position)
        if (position < selectList.size) {
            selectList.removeAt(position)
        }

        // E.g. nine pictures with no marker, deleting position 2, leave eight pictures, and the
        // marker is appended.
        if (discussImagesList.size < 9) {
            // 最后一个图片不是空的图片预览图片
            if (discussImagesList[discussImagesList.size - 1] != "show_add_new_image_btn") {
                discussImagesList.add("show_add_new_image_btn")
            }
        }
        topicPublishAdapter?.setImageList(discussImagesList)
        topicPublishAdapter?.notifyDataSetChanged()
    }

    override fun onItemClick(position: Int) {
        // A position past the end is clamped to the last entry, which is the add tile when the
        // marker is present.
        var clickedItem = ""
        if (position >= discussImagesList.size) {
            clickedItem = discussImagesList[discussImagesList.size - 1]
        } else {
            clickedItem = discussImagesList[position]
        }
        if (!StringUtils2.isBlank(clickedItem) && !StringUtils2.isBlank(clickedItem)) {
            val checkPermissionCallback: PermissionActivity.PermissionCallback
            // The storage check picks the callback: with external storage the add tile opens the
            // picture selector, without it the album screen; in both cases a real picture opens
            // the viewer.
            if (StorageUtils.isExternalStorageAvailable()) {
                val activity = this@TopicPublishActivityK
                checkPermissionCallback = object : PermissionActivity.PermissionCallback {
                    override fun onGranted() {
                        // The add action runs only when the clicked entry is the marker and the
                        // list still holds it; any other tile opens the viewer at that position.
                        if (clickedItem.contains("show_add_new_image_btn") && discussImagesList.contains("show_add_new_image_btn")) {
                            if (StorageUtils.isExternalStorageAvailable()) {
                                PictureSelector.create(activity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .imageEngine(ImageLoaderFactory.createEngine())
                                    .maxSelectNum(9)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选
                                    .previewImage(true)
                                    .previewVideo(true)
                                    .enablePreviewAudio(true)
                                    .isCamera(true)
                                    .imageFormat(".jpeg")
                                    .setOutputCameraPath(StorageUtils.getCacheDirectory(mContext))
                                    .enableCrop(false)
                                    .compress(false)
                                    .compressSavePath(StorageUtils.getCacheDirectory(mContext))
                                    .sizeMultiplier(0.5f)
                                    .glideOverride(160, 160)
                                    .withAspectRatio(3, 2)
                                    .hideBottomControls(false)
                                    .isGif(false)
                                    .freeStyleCropEnabled(true)
                                    .circleDimmedLayer(false)
                                    .showCropFrame(true)
                                    .showCropGrid(true)
                                    .openClickSound(false)
                                    .selectionMedia(selectList)
                                    .previewEggs(false)
                                    .minimumCompressSize(100)
                                    .cropWH(400, 400)
                                    .rotateEnabled(true)
                                    .scaleEnabled(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST)
                            } else {
                                openAlbum()
                            }
                        } else {
                            showScanImages(position)
                        }
                    }

                    override fun onDenied() {
                        onPermissionsGoSetting(getString(R.string.permission_camera_rationale))
                    }
                }
            } else {
                checkPermissionCallback = object : PermissionActivity.PermissionCallback {
                    override fun onGranted() {
                        if (clickedItem.contains("show_add_new_image_btn") && discussImagesList.contains("show_add_new_image_btn")) {
                            openAlbum()
                        } else {
                            showScanImages(position)
                        }
                    }

                    override fun onDenied() {
                        onPermissionsGoSetting(getString(R.string.permission_camera_rationale))
                    }
                }
            }
            // Both variants ask for camera and storage permission with the same rationale; the
            // chosen action runs only after they are granted.
            checkPermissions(
                checkPermissionCallback,
                resources.getString(R.string.permission_camera_rationale),
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    // 去掉添加按钮后打开相册选图
    private fun openAlbum() {
        discussImagesList.removeAt(discussImagesList.size - 1)
        val intent = Intent(mContext, AlbumActivity::class.java)
        val bundle = Bundle()
        // The album gets only real paths, the nine-picture cap and modifyPosition -1, and returns
        // its list under request code 200.
        bundle.putStringArrayList("dataList", discussImagesList)
        bundle.putString("activityType", "LivingAddContentActivity")
        bundle.putString("whoCalled", "picture")
        bundle.putInt("modifyPosition", -1) //当前图片位置
        bundle.putInt("selectedImgNum", 9)
        bundle.putBoolean("isAddChangeSingleImage", false)
        intent.putExtras(bundle)
        this@TopicPublishActivityK.startActivityForResult(intent, 200)
    }

    /** 图片浏览  */
    private fun showScanImages(position: Int) {
        // Copies every entry except a trailing add-tile marker; because the marker is always last,
        // tile positions match viewer positions, e.g. [a, b, marker] with b tapped gives scanList
        // [a, b] and index 1.
        scanList.clear()
        if (discussImagesList.size > 0) {
            if (discussImagesList[discussImagesList.size - 1] != "show_add_new_image_btn") {
                for (i in discussImagesList.indices) {
                    scanList.add(discussImagesList[i])
                }
            } else {
                for (i in 0 until discussImagesList.size - 1) {
                    scanList.add(discussImagesList[i])
                }
            }
        }
        val intent = Intent(mContext, TopicDiscussImageShowActivity::class.java)
        val bundle = Bundle()
        bundle.putStringArrayList("topic_discuss_images_list", scanList)
        bundle.putInt("current_image_positon", position)
        // Deletion is enabled and request code 200 is used, so a list the viewer sends back
        // replaces discussImagesList in onActivityResult.
        bundle.putBoolean("isDelete", true)
        intent.putExtras(bundle)
        this@TopicPublishActivityK.startActivityForResult(intent, 200)
    }

    /**
     * The first call creates the shared progress dialog; later steps only change its text.
     */
    override fun onStartCompressImages() {
        showMdDialog("准备压缩图片")
        Logger2.info("onStartCompressImages","onStartCompressImages-1234-onStartCompressImages")
    }

    override fun onCompressImagesProgress(progress: Int) {
        Logger2.info(
            "onCompressImagesProgress",
            "onCompressImagesProgress-onCompressImagesProgress--progress:$progress"
        )
        // Progress is posted with runOnUiThread so the dialog is updated on the main thread
        // whichever thread reports it; e.g. progress 40 shows a message ending in "40%".
        runOnUiThread(object : Runnable {
            override fun run() {
                showMdDialog("正在压缩图片," + "压缩进度:" + progress + "%")
            }
        })
    }

    /**
     * Second step of the chain: the compressed map goes straight to the uploader, which reports
     * through the upload callbacks below.
     */
    override fun onEndCompressImages(imageUrls: HashMap<String, String>?) {
        Logger2.info(
            "ShowCommitDiscussDialogView",
            "ShowCommitDiscussDialogView-1234--onEndCompressImages:$imageUrls"
        )
        compressUploadImagesPresenterIml?.uploadImages(imageUrls)

    }

    override fun onStartUploadedImages() {
        showMdDialog("开始上传图片")

    }

    /**
     * Upload progress uses the same dialog and main-thread posting as compression progress.
     */
    override fun onUploadImagesProgress(progress: Int) {
        runOnUiThread(object : Runnable {
            override fun run() {
                showMdDialog("正在上传图片," + "上传进度:" + progress + "%")
            }
        })

    }

    /**
     * Only the map's values, the uploaded URLs, are published, in the order of the chosen
     * pictures; the local-path keys are dropped. The same dialog is then reused to show the
     * submit step.
     */
    override fun onEndUploadedImages(imageUrls: HashMap<String, String>?) {
        // E.g. list ["/a.jpg", "/b.jpg", marker] with map {"/a.jpg": urlA, "/b.jpg": urlB} yields
        // [urlA, urlB]; the marker and paths missing from the map are skipped, and a null map
        // publishes an empty list.
        dimissMdDialog(true)
        val urls = ArrayList<String>()
        if (imageUrls != null) {
            for (item in discussImagesList) {
                imageUrls[item]?.let { urls.add(it) }
            }
        }
        runOnUiThread(object : Runnable {
            override fun run() {
                showMdDialog("正在提交内容")
            }
        })
        // uid is assigned in both branches, so the uid!! below cannot fail.
        if (accountInfo == null) {
            uid = ""
        } else {
            uid = accountInfo!!.uid.toString()
        }
        insertTopicDiscussContent(
            topicID!!, uid!!,
            findViewById<TypefaceEditText>(R.id.discuss_change_content_et)!!.text.toString(), "0", urls
        )
    }

    /**
     * The hardware back key is consumed and routed through the same discard check as the toolbar
     * back button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The presenter's loading and error hooks show nothing; publish outcomes are reported through
     * the ResultCallback in insertTopicDiscussContent.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    fun showException(msg: String?) {

    }

    override fun showNetError() {

    }

    override fun showError(errorMsg: String?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching after the activity is destroyed releases the presenter's reference to this
        // view.
        topicPublishImlK?.detach()
    }

    /**
     * Asynchronous request; its outcome is only logged by OssInitCallback, and nothing on this
     * screen waits for it.
     */
    fun initOssService() {
        OssUploader.getInstance().fetchUploadParams(OssInitCallback())
    }

    /**
     * A private nested class with no reference to the activity; both outcomes only write a log
     * line.
     */
    private class OssInitCallback : ResultCallback<Boolean> {

        override fun onStart() {

        }

        override fun onSuccess(result: Boolean?) {
            Logger2.info(
                BaseAppCompatActivity.TAG,
                BaseAppCompatActivity.TAG + "-UploadOSSService-initialized-onSuccess-" +
                        result
            )
        }

        override fun onFailure(result: Boolean?) {
            Logger2.info(
                BaseAppCompatActivity.TAG,
                BaseAppCompatActivity.TAG + "-UploadOSSService-initialized-onFail-" +
                        result
            )
        }
    }

    /**
     * The first call builds a non-cancelable indeterminate progress dialog in the theme colour;
     * later calls reuse it, replacing the text and showing it again if it was dismissed.
     */
    fun showMdDialog(content: String) {
        if (materialDialog == null) {
            val builder = MaterialDialog.Builder(mContext)
            builder.content(content)
            builder.cancelable(false)
            builder.progressColor(dialogColor)
            builder.progress(true, 0)
            builder.typeface(
                ReaderApplication.getInstace().getTypeface(),
                ReaderApplication.getInstace().getTypeface()
            )
            materialDialog = builder.show()
        } else {
            materialDialog?.setContent(content)
            materialDialog?.show()
        }
    }

    /**
     * Closes the dialog only; used as the negative button of the discard confirmation in
     * checkBack.
     */
    private object DismissListener : MaterialDialog.ButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            dialog.dismiss()
        }
    }

    /**
     * Same behaviour as DismissListener; used as the negative button of the mobile-data upload
     * confirmation.
     */
    private object DismissOnlyListener : MaterialDialog.ButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            dialog.dismiss()
        }
    }
}
