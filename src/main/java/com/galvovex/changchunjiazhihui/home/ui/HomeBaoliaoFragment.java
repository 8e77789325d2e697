/*
 * Runs the tip-off submission form: three report-type radio buttons, content, name and phone
 * fields, an agreement checkbox, and a grid of up to nine pictures or one video. The last grid
 * cell is a "camera_default" placeholder that opens a chooser popup. Picker, camera and delete
 * screens answer through onActivityResult, which rebuilds imagePaths, imageNames, mediaPaths and
 * videoThumbnails and replaces the grid adapter. Submitting validates the fields, strips the
 * placeholder, compresses pictures or the video on worker threads, and hands the lists to
 * UploadPresenter. Workers report back through the Handler on the NotificationHelper singleton,
 * keyed by msg.arg1. onSubmitResult takes a JSON result and closes the dialogs, then either resets
 * the form or restores the placeholder.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.FileProvider;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.PermissionActivity;
import com.galvovex.changchunjiazhihui.home.model.BaoliaoPostBean;
import com.galvovex.changchunjiazhihui.home.model.BaoliaoResponse;
import com.galvovex.changchunjiazhihui.newsdetail.LinkWebViewActivity;
import com.galvovex.changchunjiazhihui.common.multiplechoicealbun.AlbumActivity;
import com.galvovex.changchunjiazhihui.util.multiplechoicealbun.ImageDelActivity;
import com.galvovex.changchunjiazhihui.widget.MarQueeTextView;
import com.galvovex.changchunjiazhihui.widget.MyGridView;
import com.galvovex.changchunjiazhihui.widget.TypefaceButton;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.DialogAction;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;
import com.antimage.videocompress.utils.videoconverter.IVideoCompress;
import com.antimage.videocompress.utils.videoconverter.VideoCompressTask;
import com.iceteck.silicompressorr.SiliCompressor;
import com.iceteck.silicompressorr.videocompression.MediaController;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import lib.log.Logger2;
import base.util.StorageUtils;
import lib.util.ToastUtils;
import app.common.ViewUtils;
import app.feedback.upload.UploadPresenter;
import app.reader.main.baoliao.view.BaoliaoView;
import app.ui.base.BaseFragment;
import app.base.LazyFragment;
import app.util.AppPaths;
import e.h.a.h.reminder.NotificationHelper;
import app.news.core.widget.ImageLoaderFactory;
import app.reader.main.ui.click.ClickUtils;
import app.common.BitmapUtils;
import app.common.CursorTintUtils;
import app.common.SoftInputManager;
import app.common.StringUtils2;
import app.picker.adapter.BaoliaoGridAdapter;
import app.common.image.compress.ImageCompressor;
import app.image.store.BitmapFileSaver;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Passes itself to the UploadPresenter it creates in initViews as the BaoliaoView. Its public
 * fields are shared by the inner popup, the compression tasks and the worker threads started
 * during a submit.
 */
public class HomeBaoliaoFragment extends BaseFragment implements BaoliaoView {

    /**
     * Request codes for startActivityForResult, which onActivityResult switches on. 100 is the
     * system photo camera on the pre-Q path, 200 the in-app AlbumActivity, 300 the
     * ImageDelActivity preview, and 500 the system video recorder on the pre-Q path.
     */
    private static final int CODE_IMAGE_CAPTURE = 100;
    private static final int CODE_IMAGE_PICK = 200;
    private static final int CODE_IMAGE_SELECTED = 300;
    private static final int CODE_VIDEO_CAPTURE = 500;
    /**
     * 188 and 909 are the codes given to PictureSelector forResult when StorageUtils.isAndroidQ()
     * is true, for pictures and for videos. The library camera uses the same codes as its gallery.
     */
    private static final int CODE_MULTIPLE_PICTURE_SELECTED = 188;
    private static final int CODE_MULTIPLE_VIDEO_SELECTED = 909;

    /**
     * ButterKnife binds these views from home_baoliao_fragment. setErrorVisible and
     * setProgressVisible check for null before touching theirs.
     */
    @Bind(R.id.tv_baoliao_marquee)
    public MarQueeTextView tvBaoLiaoMarquee;
    @Bind(R.id.iv_baoliao_marquee)
    public ImageView ivBaoLiaoMarquee;
    @Bind(R.id.ll_baoliao_marquee)
    public LinearLayout llBaoLiaoMarquee;
    /**
     * The listener set in initViews maps the three buttons to the first three entries of
     * reportTypes.
     */
    @Bind(R.id.rg_top_type_bl)
    public RadioGroup rgTopTypeBl;
    @Bind(R.id.radio_btn01_bl)
    public RadioButton radioBtn01Bl;
    @Bind(R.id.radio_btn02_bl)
    public RadioButton radioBtn02Bl;
    @Bind(R.id.radio_btn03_bl)
    public RadioButton radioBtn03Bl;
    @Bind(R.id.cb_agreement)
    public AppCompatCheckBox cbAgreement;
    @Bind(R.id.tv_agreement)
    public TypefaceTextView tvAgreement;
    @Bind(R.id.et_baoliao_content)
    public TypefaceEditText etBaoliaoContent;
    @Bind(R.id.et_baoliao_name)
    public TypefaceEditText etBaoliaoName;
    @Bind(R.id.et_baoliao_phone)
    public TypefaceEditText etBaoliaoPhone;
    /**
     * Five labels that initViews tints with themeColor, together with the agreement link.
     */
    @Bind(R.id.tv_baoliao1)
    public TextView tvBaoliao1;
    @Bind(R.id.tv_baoliao2)
    public TextView tvBaoliao2;
    @Bind(R.id.tv_baoliao3)
    public TextView tvBaoliao3;
    @Bind(R.id.tv_baoliao4)
    public TextView tvBaoliao4;
    @Bind(R.id.tv_baoliao5)
    public TextView tvBaoliao5;
    /**
     * Shows imagePaths. Most list changes install a new BaoliaoGridAdapter rather than notifying
     * the old one, and the two-argument or three-argument constructor is picked by whether video
     * thumbnails are shown.
     */
    @Bind(R.id.grideview_images_bl)
    public MyGridView grideviewImagesBl;
    @Bind(R.id.btn_commit_bl)
    public TypefaceButton btnCommitBl;
    /**
     * The error layout and icon are toggled by setErrorVisible. Tapping the layout starts the
     * presenter again.
     */
    @Bind(R.id.error_iv)
    public ImageView errorIv;
    @Bind(R.id.layout_error)
    public LinearLayout layoutError;
    @Bind(R.id.progressbar)
    public MaterialProgressBar progressBar;

    /**
     * waitingDialog is the indeterminate dialog for picture submits. It is built in initViews,
     * rebuilt on the UI thread if it is null, and cancelled by onSubmitResult and onDetach.
     */
    public MaterialDialog waitingDialog;
    /**
     * Shown while a video thumbnail is saved on a worker thread. Handler codes 3 and 6 dismiss it.
     */
    public MaterialDialog thumbnailDialog;

    /**
     * Kept so the Q gallery can preselect earlier picks through selectionMedia. It also lets a
     * deleted picture be removed from the selection by matching its path.
     */
    public ArrayList<LocalMedia> selectedMedia; // 已选图片列表
    public ArrayList<LocalMedia> selectedVideos; // 已选视频列表

    /**
     * The grid contents and the upload list: picture paths or a video path, followed by the
     * "camera_default" placeholder while fewer than 9 entries exist. During a video submit,
     * compressed thumbnail paths are appended after the video path.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Thumbnail files for the chosen video. The three-argument grid adapter uses them, and
     * showUploadVideoDialog compresses them into imagePaths before the upload.
     */
    public ArrayList<String> videoThumbnails = new ArrayList<>();
    /**
     * Gets a name for each path added from a pick, plus "camera_default" entries. It is cleared
     * only by the reset after a successful upload.
     */
    public ArrayList<String> imageNames = new ArrayList<>();
    /**
     * Holds the raw paths returned by AlbumActivity. PictureSelector and video results reuse it as
     * a scratch list, and in each case it is then copied into imagePaths.
     */
    public ArrayList<String> mediaPaths = new ArrayList<>();
    public BaoliaoGridAdapter imageAdapter;
    public String selectedReportType; // 记录选项卡选择的值
    /**
     * The code sets it to "picture", "video" or null. With null, startSubmit posts the text
     * without any compression step.
     */
    public String mediaType;  // 记录多媒体文件上传格式

    public String[] reportTypes = {"线索", "投诉", "举报", "求助"};
    /**
     * Mirrors the checkbox. validateInput refuses to submit while it is false.
     */
    public boolean agreementChecked;
    /**
     * Wraps the content field. Here it is used to hide the soft keyboard before the chooser popup
     * and before a submit.
     */
    public SoftInputManager textLimiter;

    /**
     * The application object cast to ThemeData. themeGray 1 selects grey, 0 parses the themeColor
     * string, and any other value uses the theme_color resource.
     */
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    public UploadPresenter presenter;

    /**
     * Resolved once in initViews and reused for the button, labels, dialogs, cursors and checkbox
     * tint.
     */
    public int themeColor;
    /**
     * Read from the fragment arguments. When true, a successful upload finishes the host activity
     * instead of resetting the form.
     */
    public boolean isHomeLeft;
    /**
     * Set by startSubmit once validation passes. onSubmitResult, onDetach and cancelling the
     * helper's progress dialog clear it, and while it is true the commit button only shows a
     * waiting toast.
     */
    public boolean isSubmitting = false;
    /**
     * Path of the picked or recorded video. createVideoFile and the pick results set it, and
     * compressVideo reads it.
     */
    public String videoPath = "";
    /**
     * FileProvider URI of the file the pre-Q system recorder writes into.
     */
    public Uri videoUri = null;
    /**
     * Count of real pictures, with the placeholder left out, after the last change. The gallery
     * limit in the chooser popup is derived from it.
     */
    public int imageCount = 0;


    @Override
    public int getLayoutId() {
        return R.layout.home_baoliao_fragment;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initViews() {
        // Color.parseColor throws IllegalArgumentException on a malformed theme.themeColor string,
        // so the 0 branch relies on a valid colour there.
        if (theme.themeGray == 1) {
            if (theme.themeGray == 1) {
                ViewUtils.setGrayFilter(ivBaoLiaoMarquee);
            }
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        tvBaoliao1.setTextColor(themeColor);
        tvBaoliao2.setTextColor(themeColor);
        tvBaoliao3.setTextColor(themeColor);
        tvBaoliao4.setTextColor(themeColor);
        tvBaoliao5.setTextColor(themeColor);
        tvAgreement.setTextColor(themeColor);

        // The commit button gets a rounded background in themeColor with a 15-pixel corner radius
        // in place of its drawable.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(themeColor);
        drawable.setCornerRadius(15);
        btnCommitBl.setBackgroundDrawable(drawable);

        selectedMedia = new ArrayList<>();
        selectedVideos = new ArrayList<>();
        // Built here so the picture-submit worker can normally just show it. It is not cancelable,
        // so only code closes it.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.progress(true, 0);
        builder.title(getString(R.string.uploadfile_waiting_title));
        builder.widgetColor(themeColor);
        builder.cancelable(false);
        builder.content(getString(R.string.uploadfile_waiting_content));
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        waitingDialog = builder.build();
        // The presenter gets this fragment as its view and starts at once. The error layout's
        // click handler calls start() again.
        presenter = new UploadPresenter(this);
        presenter.start();

        rgTopTypeBl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only three buttons exist, so the fourth report type is never chosen here.
                // selectedReportType stays null until a button is checked.
                switch (checkedId) {
                    case R.id.radio_btn01_bl:
                        selectedReportType = reportTypes[0];
                        break;
                    case R.id.radio_btn02_bl:
                        selectedReportType = reportTypes[1];
                        break;
                    case R.id.radio_btn03_bl:
                        selectedReportType = reportTypes[2];
                        break;
                }
            }
        });
        // Copies the initial state because the listener below fires only on later changes.
        agreementChecked = cbAgreement.isChecked();
        cbAgreement.setSupportButtonTintList(BitmapUtils.createColorStateList(themeColor, themeColor, themeColor, themeColor));
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreementChecked = isChecked;

                // Only the first argument turns grey when the box is unchecked. The other three
                // stay themeColor, so a checked box is fully themed.
                cbAgreement.setSupportButtonTintList(BitmapUtils.createColorStateList(isChecked ? themeColor : Color.GRAY, themeColor, themeColor, themeColor));
            }
        });

        // Seeds the placeholder so the grid starts with a single add-media cell.
        if (imagePaths.size() < 9) {
            imagePaths.add("camera_default");
        }
        CursorTintUtils.tintCursor(etBaoliaoContent, themeColor);
        CursorTintUtils.tintCursor(etBaoliaoName, themeColor);
        CursorTintUtils.tintCursor(etBaoliaoPhone, themeColor);
        textLimiter = SoftInputManager.create(etBaoliaoContent);
        imageAdapter = new BaoliaoGridAdapter(context, imagePaths);
        grideviewImagesBl.setAdapter(imageAdapter);
        grideviewImagesBl.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup opens only for the last cell when it is a placeholder and the list is
                // not ten long. Example: 3 pictures plus the placeholder give size 4, so position
                // 3 opens the popup and positions 0 to 2 open the preview.
                if (imagePaths.get(position).contains("default") && position == imagePaths.size() - 1 && imagePaths.size() - 1 != 9) {
                    textLimiter.hideSoftInput();
                    // The popup shows itself from its constructor, so creating it is enough.
                    new SelectMediaPopup(context).setOutsideTouchable(true);
                } else {
                    // Any other cell opens ImageDelActivity with its position and path, and the
                    // answer comes back as CODE_IMAGE_SELECTED. For a video the path sent is the
                    // thumbnail at that position, and none is sent when no thumbnail has that
                    // index.
                    Intent intent = new Intent(context, ImageDelActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("mediaType", mediaType);
                    Logger2.debug("AAA", "AAA----deleteiamgepath:" + imagePaths.get(position));
                    if ("picture".equals(mediaType) && position < imagePaths.size()) {
                        intent.putExtra("path", imagePaths.get(position));
                    } else if ("video".equals(mediaType) && position < videoThumbnails.size()) {
                        intent.putExtra("path", videoThumbnails.get(position));
                    }
                    startActivityForResult(intent, CODE_IMAGE_SELECTED);
                }
            }
        });

        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_commit_bl:
                        // A tap during a running submit, or while the helper reports its
                        // notification as shown, only gets a waiting toast.
                        if (isSubmitting || NotificationHelper.getInstance().isNotificationShown()) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                        } else {
                            startSubmit();
                        }
                        break;

                    case R.id.layout_error:  //点击刷新
                        if (presenter == null) {
                            presenter = new UploadPresenter(HomeBaoliaoFragment.this);
                        }
                        presenter.start();
                        break;
                }
            }
        };

        btnCommitBl.setOnClickListener(clickListener);
        layoutError.setOnClickListener(clickListener);
        // Opens the protocol page, configUrl plus "/protocol.html", in the in-app web view, titled
        // with the user-rule string.
        tvAgreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LinkWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ReaderApplication.getInstace().configUrl + "/protocol.html");
                bundle.putString("title", getResources().getString(R.string.baoliao_user_rule));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Fills the contact fields only when an account exists. Both fields stay editable, and
        // validateInput reads whatever they hold at submit time.
        if (getAccount() != null) {
            etBaoliaoName.setText(getAccount().getNickName());
            etBaoliaoPhone.setText(getAccount().getMobile());
        }
    }

    @Override
    public void initArguments(Bundle bundle) {
        if (bundle != null) {
            isHomeLeft = bundle.getBoolean("isHomeLeft");
        }
        initUploadHandler();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onLazyResume() {

    }

    @Override
    public void onLazyPause() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.cancel();
            if (waitingDialog != null) {
                waitingDialog.cancel();
            }
            if (NotificationHelper.getInstance().dialog != null) {
                NotificationHelper.getInstance().dialog.cancel();
            }
            isSubmitting = false;
        }
        PictureFileUtils.deleteCacheDirFile(activity, "video".equalsIgnoreCase(mediaType) ? 2 : 1);
    }


    /**
     * Snapshots of the three fields taken by startSubmit. validateInput and postBaoliao read
     * these, not the views, so they hold the values from the last attempt.
     */
    public String contentText;
    public String userName;
    public String phoneNumber;
    /**
     * The picture compression thread. onSubmitResult interrupts it and drops the reference.
     */
    public Thread uploadThread;

    // 提交稿件之前的压缩过程，使用Handler和线程
    public final void startSubmit() {
        // A repeated quick tap returns here, before the handler is replaced or any field is read.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Replaces the shared handler before any background work starts. Every later message from
        // the compress threads therefore lands here. The no-argument Handler binds to the calling
        // thread's looper, which is the UI thread for a click. Like initUploadHandler, this
        // handler reacts to codes 0 to 6.
        NotificationHelper.getInstance().handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 1 means the picture worker has finished. Its compressed paths replace the
                // grid list and selectedMedia is emptied before posting, which the handler from
                // initUploadHandler does not do.
                if (msg.arg1 == 1) {
                    btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                    imagePaths.clear();
                    if (selectedMedia != null) {
                        selectedMedia.clear();
                    }
                    if (msg.obj != null) {
                        imagePaths.addAll((ArrayList<String>) msg.obj);
                    }
                    postBaoliao();
                } else if (msg.arg1 == 0) {
                    btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
                } else if (msg.arg1 == 2) {
                    postBaoliao();
                } else if (msg.arg1 == 3) {
                    imageAdapter = new BaoliaoGridAdapter(context, imagePaths, videoThumbnails);
                    grideviewImagesBl.setAdapter(imageAdapter);
                    if (thumbnailDialog != null) thumbnailDialog.dismiss();
                } else if (msg.arg1 == 4) {
                    NotificationHelper.getInstance().dialog.getProgressBar().setIndeterminate(true);
                    NotificationHelper.getInstance().dialog.getProgressLabel().setVisibility(View.INVISIBLE);
                    NotificationHelper.getInstance().dialog.setContent(msg.obj + "");
                } else if (msg.arg1 == 5) {
                    NotificationHelper.getInstance().dialog.getProgressBar().setIndeterminate(false);
                    NotificationHelper.getInstance().dialog.getProgressBar().setMax(100);
                    NotificationHelper.getInstance().dialog.getProgressBar().setSecondaryProgress(100);
                    NotificationHelper.getInstance().dialog.getProgressLabel().setVisibility(View.VISIBLE);
                    NotificationHelper.getInstance().dialog.setProgress(msg.arg2);
                    NotificationHelper.getInstance().dialog.setContent(msg.obj + "");
                } else if (msg.arg1 == 6) {
                    imageAdapter = new BaoliaoGridAdapter(context, imagePaths, videoThumbnails);
                    grideviewImagesBl.setAdapter(imageAdapter);
                    if (thumbnailDialog != null) thumbnailDialog.dismiss();
                }
            }
        };

        // The trimmed values are what validation checks, so content made only of spaces counts as
        // empty.
        contentText = etBaoliaoContent.getText().toString().trim();
        userName = etBaoliaoName.getText().toString().trim();
        phoneNumber = etBaoliaoPhone.getText().toString().trim();
        Logger2.debug("AAA", "AAA-mDataList-size-1:" + imagePaths.size());
        Logger2.debug("AAA", "AAA-mDataListName-size-1:" + imageNames.size());
        textLimiter.hideSoftInput();
        // When validation fails, the only changes are the replaced handler and the hidden
        // keyboard.
        if (validateInput()) {
            // Takes the placeholder out of the upload list. onSubmitResult puts it back on failure
            // or adds a fresh one on reset.
            for (int i = 0; i < imagePaths.size(); i++) {
                if (imagePaths.get(i).contains("camera_default")) {
                    imagePaths.remove(i);
                }
            }
            isSubmitting = true;
            // Pictures go to a worker that sends code 0, compresses each path, then sends code 1
            // with the new list. The actual upload starts in the code 1 handler on the UI thread.
            if ("picture".equalsIgnoreCase(mediaType)) {
                Logger2.info(LazyFragment.TAG, LazyFragment.TAG + "-0");
                // Filled on the worker and handed over as msg.obj, so the UI thread receives it
                // complete with code 1.
                final List<String> thumbnailPaths = new ArrayList<>();
                uploadThread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        Logger2.info(LazyFragment.TAG, LazyFragment.TAG + "-0-1");
                        //通过handler刷新界面
                        Message message = new Message();
                        message.arg1 = 0;
                        NotificationHelper.getInstance().handler.sendMessage(message);
                        //提交动画
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When no dialog exists yet, the else branch builds an equivalent
                                // one before showing it.
                                if (waitingDialog != null && waitingDialog != null) {
                                    waitingDialog.setCanceledOnTouchOutside(false);
                                    waitingDialog.setCancelable(false);
                                    waitingDialog.show();
                                } else {
                                    MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                                    builder.progress(true, 0);
                                    builder.title(getString(R.string.uploadfile_waiting_title));
                                    builder.widgetColor(themeColor);
                                    builder.content(getString(R.string.uploadfile_waiting_content));
                                    builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                                    waitingDialog = builder.build();
                                    waitingDialog.setCanceledOnTouchOutside(false);
                                    waitingDialog.setCancelable(false);
                                    waitingDialog.show();
                                }
                            }
                        });

                        //压缩图片
                        for (String filePath : imagePaths) {
                            // Each path is replaced by the one ImageCompressor returns, in grid
                            // order, so the uploaded list lines up with the grid.
                            filePath = ImageCompressor.compressImage(filePath);
                            thumbnailPaths.add(filePath);
                        }
                        Message msg = new Message();
                        msg.arg1 = 1;
                        msg.obj = thumbnailPaths;
                        NotificationHelper.getInstance().handler.sendMessage(msg);
                    }
                });
                uploadThread.start();
            } else if ("video".equalsIgnoreCase(mediaType)) {
                Logger2.info(LazyFragment.TAG, LazyFragment.TAG + "-1");
                if (StorageUtils.isAndroidQ()) {
                    showUploadVideoDialog();
                } else {
                    showUploadVideoDialog();
                }
            } else {
                Logger2.info(LazyFragment.TAG, LazyFragment.TAG + "-2");
                // With no media type set, only the text is posted. The placeholder has already
                // been removed, so a grid with just the placeholder sends an empty list.
                postBaoliao();
            }
        }
    }

    // 校验输入内容
    public final boolean validateInput() {
        // The checks run in this order and stop at the first failure, each with its own toast:
        // content, name, phone, agreement, then phone length. Example: a ten-character phone
        // passes the empty check and fails the length check.
        if (StringUtils2.isEmpty(contentText)) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_content_tips));
            return false;
        }

        if (StringUtils2.isEmpty(userName)) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_lianxiren_tips));
            return false;
        }

        if (StringUtils2.isEmpty(phoneNumber)) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_mobile_tijiao));
            return false;
        }

        if (!agreementChecked) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_fuwutiaokuan));
            return false;
        }
        // Only the length is checked, so eleven or more characters of any kind pass.
        if (phoneNumber == null || phoneNumber.length() < 11) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_mobile_right_tijiao));
            return false;
        }
        return true;
    }

    /**
     * Rebuilt by every postBaoliao call and then handed to the presenter.
     */
    public BaoliaoPostBean baoliaoPost;

    // 提交爆料
    public void postBaoliao() {
        // The trimmed content goes into both the content and topic fields, next to the contact
        // name and phone.
        baoliaoPost = new BaoliaoPostBean();
        baoliaoPost.userName = userName;
        baoliaoPost.phone = phoneNumber;
        baoliaoPost.content = contentText;
        baoliaoPost.topic = contentText;
        // Pictures call uploadAttachmentsViaOss on the calling thread, which is the UI thread when
        // the code 1 handler calls it. Videos and text-only posts call uploadAttachments on a new
        // thread.
        if ("picture".equalsIgnoreCase(mediaType)) {
            presenter.uploadAttachmentsViaOss(baoliaoPost, imagePaths, mediaType);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    presenter.uploadAttachments(baoliaoPost, imagePaths, mediaType);
                }
            }).start();
        }
    }

    /**
     * 选择图片、选择视频、拍照、拍视频弹出框
     */
    public class SelectMediaPopup extends PopupWindow {
        /**
         * Inflates the chooser as a full-screen popup, shows it at the bottom of the fragment's
         * root view, and wires four media buttons, a cancel button and the backdrop. All six
         * dismiss it.
         */
        public SelectMediaPopup(final Context context) {
            final View convertView = View.inflate(context, R.layout.see_select_images_popupwindow, null);
            LinearLayout llPopUp = (LinearLayout) convertView.findViewById(R.id.see_select_images_popupwindow_ll);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(convertView);
            showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            update();
            Button btnSelectImage = (Button) convertView.findViewById(R.id.see_select_images_popupwindow_btn_1);
            Button btnSelectVideo = (Button) convertView.findViewById(R.id.see_select_images_popupwindow_btn_2);
            Button btnShootImage = (Button) convertView.findViewById(R.id.see_select_images_popupwindow_btn_3);
            Button btnShootVideo = (Button) convertView.findViewById(R.id.see_select_images_popupwindow_btn_4);
            Button btnCancel = (Button) convertView.findViewById(R.id.see_select_images_popupwindow_btn_5);
            // When the grid already holds pictures as well as the placeholder, the video options
            // are hidden, so one submission carries pictures or a video.
            if (mediaType != null && !mediaType.equals("")) {
                if ("picture".equals(mediaType) && imagePaths.size() > 1) {
                    btnSelectVideo.setVisibility(View.GONE);
                    btnShootVideo.setVisibility(View.GONE);
                }
            }

            //从手机选择图片
            btnSelectImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // false makes a PictureSelector result replace selectedMedia rather than add
                    // to it.
                    fromCamera = false;
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onDenied() {
                            dismiss();
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_picture_selected));
                        }

                        @Override
                        public void onGranted() {
                            // The limit is 9 - imageCount, plus the current selection whenever any
                            // picture exists, because selectionMedia preselects those items.
                            // Example: 3 gallery pictures give 9 - 3 + 3 = 9 for the whole
                            // selection, and an empty grid gives 9.
                            int imageLimitCount = 9 - imageCount;
                            if (imageLimitCount != 9) {
                                imageLimitCount += selectedMedia.size();
                            }
                            // On Q the library gallery opens with multi-select up to that limit
                            // and the earlier selection preselected. Otherwise AlbumActivity gets
                            // the current real paths.
                            if (StorageUtils.isAndroidQ()) {
                                PictureSelectionModel model = PictureSelector.create(HomeBaoliaoFragment.this).openGallery(PictureMimeType.ofImage());
                                model.theme(R.style.picture_default_style);
                                model.loadImageEngine(ImageLoaderFactory.createEngine());
                                model.maxSelectNum(imageLimitCount);
                                model.minSelectNum(1);
                                model.imageSpanCount(4);
                                model.selectionMode(PictureConfig.MULTIPLE);
                                model.previewImage(true);
                                model.previewVideo(true);
                                model.enablePreviewAudio(false);
                                model.isCamera(true);
                                model.imageFormat(".jpeg");
                                model.setOutputCameraPath(StorageUtils.getStoragePath(context));
                                model.enableCrop(false);
                                model.compress(false);
                                model.compressSavePath(StorageUtils.getStoragePath(context));
                                model.sizeMultiplier(0.5f);
                                model.glideOverride(160, 160);
                                model.withAspectRatio(3, 2);
                                model.hideBottomControls(false);
                                model.isGif(false);
                                model.freeStyleCropEnabled(true);
                                model.circleDimmedLayer(false);
                                model.showCropFrame(true);
                                model.showCropGrid(true);
                                model.openClickSound(false);
                                model.selectionMedia(selectedMedia);
                                model.previewEggs(false);
                                model.minimumCompressSize(100);
                                model.cropWH(400, 400);
                                model.rotateEnabled(true);
                                model.scaleEnabled(true);
                                // The pick returns as CODE_MULTIPLE_PICTURE_SELECTED.
                                model.forResult(CODE_MULTIPLE_PICTURE_SELECTED);
                            } else {
                                Intent intent = new Intent(context, AlbumActivity.class);
                                Bundle bundle = new Bundle();
                                // filterDefaults keeps the placeholder out of the list
                                // AlbumActivity receives.
                                bundle.putStringArrayList("dataList", filterDefaults(imagePaths));
                                bundle.putString("activityType", "BaoLiaoActivity");
                                bundle.putString("whoCalled", "picture");
                                intent.putExtras(bundle);
                                startActivityForResult(intent, CODE_IMAGE_PICK);
                            }
                            dismiss();
                        }
                    }, getString(R.string.storage), new String[]{permission.WRITE_EXTERNAL_STORAGE});
                }
            });
            //从手机选择视频
            btnSelectVideo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onDenied() {
                            dismiss();
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_video_selected));
                        }

                        @Override
                        public void onGranted() {
                            // The video chooser opens only when imagePaths is not empty, which the
                            // placeholder normally ensures. Otherwise the popup stays open.
                            if (imagePaths.size() > 0) {
                                if (StorageUtils.isAndroidQ()) {
                                    PictureSelectionModel model = PictureSelector.create(HomeBaoliaoFragment.this).openGallery(PictureMimeType.ofVideo());
                                    model.theme(R.style.picture_default_style);
                                    model.loadImageEngine(ImageLoaderFactory.createEngine());
                                    // Single selection of one video, returned as
                                    // CODE_MULTIPLE_VIDEO_SELECTED, with selectedVideos
                                    // preselected.
                                    model.maxSelectNum(1);
                                    model.minSelectNum(1);
                                    model.imageSpanCount(4);
                                    model.selectionMode(PictureConfig.SINGLE);
                                    model.previewImage(true);
                                    model.previewVideo(true);
                                    model.enablePreviewAudio(false);
                                    model.isCamera(true);
                                    model.imageFormat(".jpeg");
                                    model.setOutputCameraPath(StorageUtils.getStoragePath(context));
                                    model.enableCrop(false);
                                    model.compress(false);
                                    model.compressSavePath(StorageUtils.getStoragePath(context));
                                    model.sizeMultiplier(0.5f);
                                    model.glideOverride(160, 160);
                                    model.withAspectRatio(3, 2);
                                    model.hideBottomControls(false);
                                    model.isGif(false);
                                    model.freeStyleCropEnabled(true);
                                    model.circleDimmedLayer(false);
                                    model.showCropFrame(true);
                                    model.showCropGrid(true);
                                    model.openClickSound(false);
                                    model.selectionMedia(selectedVideos);
                                    model.previewEggs(false);
                                    model.minimumCompressSize(100);
                                    model.cropWH(400, 400);
                                    model.rotateEnabled(true);
                                    model.scaleEnabled(true);
                                    model.forResult(CODE_MULTIPLE_VIDEO_SELECTED);
                                } else {
                                    Intent intent = new Intent(context, AlbumActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("activityType", "BaoLiaoActivity");
                                    bundle.putString("whoCalled", "video");
                                    intent.putExtras(bundle);
                                    // AlbumActivity answers with CODE_IMAGE_PICK and a mediaType
                                    // extra naming video.
                                    startActivityForResult(intent, CODE_IMAGE_PICK);
                                }
                                dismiss();
                            }
                        }
                    }, getString(R.string.storage), new String[]{permission.WRITE_EXTERNAL_STORAGE});
                }
            });

            //拍照
            btnShootImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // true makes the selector result be appended to selectedMedia, so earlier
                    // gallery picks stay.
                    fromCamera = true;
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onDenied() {
                            dismiss();
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
                        }

                        @Override
                        public void onGranted() {
                            // On Q the library camera returns through the gallery's request code.
                            if (StorageUtils.isAndroidQ()) {
                                PictureSelector.create(HomeBaoliaoFragment.this).openCamera(PictureMimeType.ofImage()).forResult(CODE_MULTIPLE_PICTURE_SELECTED);
                            } else {
                                // On the pre-Q path the photo is named IMG_ with a yyyyMMdd_HHmmss
                                // timestamp and .jpg, under DCIM/Camera of the storage path. The
                                // name is kept in cameraPath for onActivityResult.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                String picName = "IMG_" + sdf.format(new Date()) + ".jpg";
                                cameraPath = StorageUtils.getStoragePath(application) + "/DCIM/Camera/" + picName;
                                File file = new File(cameraPath);
                                // Creates any missing parent folders, or deletes an existing file
                                // with the same name.
                                if (!file.exists()) {
                                    file.getParentFile().mkdirs();
                                } else if (file.exists()) {
                                    file.delete();
                                }
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Registers the path with MediaStore and gives the camera the
                                // resulting content URI as EXTRA_OUTPUT, with read and write
                                // grants.
                                ContentValues contentValues = new ContentValues(1);
                                contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivityForResult(intent, CODE_IMAGE_CAPTURE);
                            }
                            dismiss();
                        }
                    }, getString(R.string.permission_storage_rationale), new String[]{permission.CAMERA, permission.WRITE_EXTERNAL_STORAGE});
                }
            });


            //拍视频
            btnShootVideo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onDenied() {
                            dismiss();
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
                        }

                        @Override
                        public void onGranted() {
                            if (StorageUtils.isAndroidQ()) {
                                PictureSelectionModel model = PictureSelector.create(HomeBaoliaoFragment.this).openCamera(PictureMimeType.ofVideo());
                                // On Q the library recorder runs with quality 0 and a 300-second
                                // limit.
                                model.videoQuality(0);
                                model.recordVideoSecond(300);
                                model.forResult(CODE_MULTIPLE_VIDEO_SELECTED);
                            } else {
                                // On the pre-Q path the system recorder starts only when an app
                                // resolves the intent. Otherwise the popup just closes.
                                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                if (intent.resolveActivity(context.getPackageManager()) != null) {
                                    try {
                                        // The duration-limit extra is left out for one
                                        // manufacturer, while the size limit of 500 × 1024 × 1024
                                        // bytes and the quality extra are always sent.
                                        if ("Huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
                                        } else {
                                            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 300); //最长录制时长
                                        }
                                        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 500L * 1024 * 1024); //最多500兆
                                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);  //画质，设置1为高，0为低
                                        // createVideoFile also stores the target path in
                                        // videoPath, which the recording result relies on. Its
                                        // FileProvider URI becomes EXTRA_OUTPUT.
                                        videoUri = FileProvider.getUriForFile(context, "com.galvovex.changchunjiazhihui.compressvideo.provider", createVideoFile());
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        Logger2.verbose("log", "VideoUri: " + videoUri.toString());
                                        startActivityForResult(intent, CODE_VIDEO_CAPTURE);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            dismiss();
                        }
                    }, getString(R.string.permission_storage_rationale), new String[]{permission.CAMERA, permission.WRITE_EXTERNAL_STORAGE});
                }
            });
            //取消
            btnCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            //点击空白处退出
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // 过滤含default的占位项
        public final ArrayList<String> filterDefaults(ArrayList<String> paths) {
            // Drops every entry that contains "default", not only the exact placeholder text.
            // Example: ["a.jpg", "camera_default"] gives ["a.jpg"].
            ArrayList<String> filtered = new ArrayList<>();
            for (String data : paths) {
                if (!data.contains("default")) {
                    filtered.add(data);
                }
            }
            return filtered;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK results are handled. Every result, cancelled ones included, still reaches
        // the final notifyDataSetChanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // A pre-Q camera photo is decoded from cameraPath scaled for 400 by 400 and saved
                // under a millisecond-timestamp name. It is appended after the placeholder is
                // taken out, and the placeholder is then re-added.
                case CODE_IMAGE_CAPTURE:
                    mediaType = "picture";
                    // Without mounted external storage the method returns early and skips the
                    // final notify.
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    String imgPicturePath = BitmapFileSaver.saveBitmap(ImageCompressor.decodeScaledBitmap(context, cameraPath, 400, 400), System.currentTimeMillis() + ".jpg");
                    // For each placeholder entry found, the last entry is removed, since the other
                    // branches always append the placeholder at the end.
                    for (int i = 0; i < imagePaths.size(); i++) {
                        if (imagePaths.get(i).contains("camera_default")) {
                            imagePaths.remove(imagePaths.size() - 1);
                        }
                    }
                    imagePaths.add(imgPicturePath);
                    imageNames.add("CameraName.jpg");
                    // Counted before the placeholder is re-added, so imageCount holds only real
                    // pictures.
                    imageCount = imagePaths.size();
                    if (imagePaths.size() < 9) {
                        imagePaths.add("camera_default");
                        imageNames.add("camera_default");
                    }
                    imageAdapter = new BaoliaoGridAdapter(context, imagePaths);
                    grideviewImagesBl.setAdapter(imageAdapter);
                    break;
                // AlbumActivity reports mediaType and, under dataList, the whole selection, which
                // replaces the grid list. imageNames is appended to, not cleared.
                case CODE_IMAGE_PICK:
                    Bundle bundle = data.getExtras();
                    mediaType = bundle.getString("mediaType");
                    if ("picture".equals(mediaType)) {
                        mediaPaths = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (mediaPaths != null) {
                            imagePaths.clear();
                            for (int i = 0; i < mediaPaths.size(); i++) {
                                String imgStr = mediaPaths.get(i);
                                imagePaths.add(imgStr);
                                imageNames.add(new File(imgStr).getName());
                            }
                            // The placeholder is added only below 9 entries, so a grid of 9
                            // pictures has no add cell.
                            if (imagePaths.size() < 9) {
                                imagePaths.add("camera_default");
                                imageNames.add("camera_default");
                            }
                            imageAdapter = new BaoliaoGridAdapter(context, imagePaths);
                            grideviewImagesBl.setAdapter(imageAdapter);
                        }
                    } else if ("video".equals(mediaType)) {
                        videoThumbnails = (ArrayList<String>) bundle.getSerializable("videoThumbnails");
                        mediaPaths = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (mediaPaths != null) {
                            imagePaths.clear();
                            for (int i = 0; i < mediaPaths.size(); i++) {
                                String imgStr = mediaPaths.get(i);
                                imagePaths.add(imgStr);
                                imageNames.add(new File(imgStr).getName());
                                videoPath = imgStr;
                            }
                            imageAdapter = new BaoliaoGridAdapter(context, imagePaths, videoThumbnails);
                            grideviewImagesBl.setAdapter(imageAdapter);
                        }
                    }
                    break;
                // Gallery results replace selectedMedia and camera results are appended to it.
                case CODE_MULTIPLE_PICTURE_SELECTED:
                    if (data != null) {
                        if (!fromCamera) {
                            selectedMedia = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        } else {
                            selectedMedia.addAll((ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data));
                        }

                        mediaType = "picture";
                        // Paths come from getAndroidQToPath of each item. Nothing is rebuilt if
                        // mediaPaths is null.
                        if (mediaPaths != null) {
                            mediaPaths.clear();
                            for (LocalMedia localMedia : selectedMedia) {
                                mediaPaths.add(localMedia.getAndroidQToPath());
                            }
                            imagePaths.clear();
                            for (int i = 0; i < mediaPaths.size(); i++) {
                                String imgStr = mediaPaths.get(i);
                                imagePaths.add(imgStr);
                                imageNames.add(new File(imgStr).getName());
                            }
                            imageCount = imagePaths.size();
                            // Below 9 entries a placeholder is added, and above 9 any placeholder
                            // is removed.
                            if (imagePaths.size() < 9) {
                                imagePaths.add("camera_default");
                                imageNames.add("camera_default");
                            } else if (imagePaths.size() > 9) {
                                if (imagePaths.contains("camera_default")) {
                                    imagePaths.remove("camera_default");
                                }
                            }

                            imageAdapter = new BaoliaoGridAdapter(context, imagePaths);
                            grideviewImagesBl.setAdapter(imageAdapter);
                        }
                    }
                    break;
                case CODE_MULTIPLE_VIDEO_SELECTED:
                    if (data != null) {
                        selectedVideos = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        // The playable path is taken from getAndroidQToPath, while the thumbnail
                        // id below comes from getPath.
                        videoPath = selectedVideos.get(0).getAndroidQToPath();
                        Logger2.debug("log", "androidQVideoPath:" + videoPath);
                        mediaType = "video";
                        try {
                            Bitmap thumb = null;
                            String imgStr = selectedVideos.get(0).getPath();
                            // The thumbnail id is the last path segment of the string from getPath(). If
                            // it does not parse as a long, Long.valueOf throws, the catch below
                            // handles it, and no thumbnail dialog is shown.
                            String[] pathSegments = imgStr.split("/");
                            String videoID = pathSegments[pathSegments.length - 1];
                            long videoId = Long.valueOf(videoID);
                            thumb = getVideoThumbnail(context.getContentResolver(), videoId);
                            // One timestamp is shared so that the worker saves, and the UI thread
                            // reads, the same thumbnail file name.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            final String timeStamp = dateFormat.format(new Date());
                            final Bitmap finalThumb = thumb;

                            // The thumbnail dialog is shown before the worker starts, and the code
                            // 6 handler closes it.
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                            builder.progress(true, 0);
                            builder.title(getString(R.string.uploadfile_waiting_title));
                            builder.widgetColor(themeColor);
                            builder.cancelable(false);
                            builder.content("正在生成缩略图...");
                            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                            thumbnailDialog = builder.build();
                            thumbnailDialog.setCanceledOnTouchOutside(false);
                            thumbnailDialog.setCancelable(false);
                            thumbnailDialog.show();

                            // The bitmap is saved at quality 80 off the UI thread. With a null
                            // bitmap nothing is written, and the path below is built anyway.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (finalThumb != null) {
                                        BitmapUtils.saveBitmap(finalThumb, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                                    }
                                    final String tempVideoThumbnailPath = BitmapUtils.picturesDirectory + "/tempVideoThumbnail" + timeStamp + ".jpg";
                                    Logger2.debug("log", "临时缩略图path : " + tempVideoThumbnailPath);
                                    // List changes run on the UI thread, and code 6 then asks the
                                    // handler to rebuild the grid.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The grid then holds only the video path, with no
                                            // placeholder, and exactly one thumbnail.
                                            videoThumbnails.clear();
                                            videoThumbnails.add(tempVideoThumbnailPath);
                                            mediaPaths.clear();
                                            mediaPaths.add(videoPath);
                                            if (mediaPaths != null) {
                                                imagePaths.clear();
                                                for (int i = 0; i < mediaPaths.size(); i++) {
                                                    String imgStr = mediaPaths.get(i);
                                                    imagePaths.add(imgStr);
                                                    imageNames.add(new File(imgStr).getName());
                                                    Logger2.debug("log", "mDataList :" + imagePaths.get(0));
                                                    Logger2.debug("log", "mDataListName :" + imageNames.get(0));
                                                }
                                            }
                                            // Installs the main-looper handler again if
                                            // onSubmitResult dropped it.
                                            if (NotificationHelper.getInstance().handler == null) {
                                                initUploadHandler();
                                            }
                                            Message message = new Message();
                                            message.arg1 = 6;
                                            NotificationHelper.getInstance().handler.sendMessage(message);
                                        }
                                    });
                                }
                            }).start();
                        } catch (final Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // ImageDelActivity returns the position, type and path of the cell to delete. Any
                // exception, such as a missing type, is caught before the adapter is replaced.
                case CODE_IMAGE_SELECTED:
                    try {
                        int position = data.getIntExtra("position", -1);
                        String type = data.getStringExtra("mediaType");
                        String path = data.getStringExtra("path");
                        if (type.equals("picture")) {
                            // The cell is removed by position. On Q the matching selectedMedia
                            // item is removed by path, so the next gallery call no longer
                            // preselects it.
                            imagePaths.remove(position);
                            if (StorageUtils.isAndroidQ()) {
                                for (int i = 0; i < selectedMedia.size(); i++) {
                                    if (selectedMedia.get(i).getAndroidQToPath().equals(path)) {
                                        selectedMedia.remove(i);
                                        break;
                                    }
                                }
                            }
                            // Leaves the placeholder out of the count. Example: 4 pictures plus
                            // the placeholder, with one deleted, leave size 4 including the
                            // placeholder, so imageCount is 3.
                            imageCount = imagePaths.contains("camera_default") ? imagePaths.size() - 1 : imagePaths.size();
                            // Adds the placeholder back at the end when it is missing and there is
                            // room, for example after deleting from a full grid of 9.
                            if (imagePaths.size() < 9 && !imagePaths.contains("camera_default")) {
                                imagePaths.add(imagePaths.size(), "camera_default");
                            }
                        } else if (type.equals("video")) {
                            imagePaths.clear();
                            selectedVideos.clear();
                            videoThumbnails.clear();
                            imagePaths.add("camera_default");
                            mediaType = null;
                        }
                        imageAdapter = new BaoliaoGridAdapter(context, imagePaths);
                        grideviewImagesBl.setAdapter(imageAdapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // On the pre-Q path a recorded video is read from the returned URI for a frame,
                // and videoPath was already set by createVideoFile. Results without data or a URI
                // do nothing here.
                case CODE_VIDEO_CAPTURE:
                    mediaType = "video";
                    if (data != null && data.getData() != null) {
                        final Bitmap thumb;
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(context, data.getData());
                        String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

                        thumb = mmr.getFrameAtTime();
                        // release is wrapped because it can throw IOException.
                        try {
                            mmr.release();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        final String timeStamp = dateFormat.format(new Date());

                        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                        builder.progress(true, 0);
                        builder.title(getString(R.string.uploadfile_waiting_title));
                        builder.widgetColor(themeColor);
                        builder.cancelable(false);
                        builder.content("正在生成缩略图...");
                        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                        thumbnailDialog = builder.build();
                        thumbnailDialog.setCanceledOnTouchOutside(false);
                        thumbnailDialog.setCancelable(false);
                        thumbnailDialog.show();

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (thumb != null) {
                                    BitmapUtils.saveBitmap(thumb, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                                }

                                final String tempVideoThumbnailPath = BitmapUtils.picturesDirectory + "/tempVideoThumbnail" + timeStamp + ".jpg";
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Unlike the picked-video path, the thumbnail is appended
                                        // without clearing the list first, and code 3 goes to
                                        // whatever handler the helper holds.
                                        videoThumbnails.add(tempVideoThumbnailPath);
                                        mediaPaths.clear();
                                        mediaPaths.add(videoPath);
                                        if (mediaPaths != null) {
                                            imagePaths.clear();
                                            for (int i = 0; i < mediaPaths.size(); i++) {
                                                String imgStr = mediaPaths.get(i);
                                                imagePaths.add(imgStr);
                                                imageNames.add(new File(imgStr).getName());
                                            }
                                        }
                                        Message message = new Message();
                                        message.arg1 = 3;
                                        NotificationHelper.getInstance().handler.sendMessage(message);
                                    }
                                });
                            }
                        }).start();
                    }
                    break;
                default:
                    break;
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void showLoading() {

    }

    // 压缩视频
    @SneakyThrows
    public final void compressVideo() {
        // Runs on the worker started by showUploadVideoDialog, and @SneakyThrows lets checked
        // exceptions escape undeclared. When the source file exists, each branch leads, directly
        // or through a compression callback, to code 2 and the upload.
        File videoDir = new File(AppPaths.compressVideoDir);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        File originalVideo = new File(videoPath);
        boolean sourceExist = originalVideo.exists();
        if (sourceExist) {
            boolean isCompress;
            if (StorageUtils.isAndroidQ()) {
                // Compresses only files larger than 10485760 bytes (10 × 1024 × 1024). Example: a
                // 12 MB file goes to compression, while an 8 MB file sends code 2 at once.
                isCompress = new File(videoPath).length() > 10485760L ? true : false;
            } else {
                isCompress = originalVideo.length() > 10485760L ? true : false;
            }
            if (isCompress) {
                // On Q even a large file is uploaded without compression.
                if (StorageUtils.isAndroidQ()) {
                    Message message = new Message();
                    message.arg1 = 2;
                    NotificationHelper.getInstance().handler.sendMessage(message);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
                    new VideoCompressTask(videoPath, videoDir.getAbsolutePath() + File.separator +
                            "VIDEO_" + sdf.format(new Date()) + ".mp4", new IVideoCompress() {
                        @Override
                        public void onSuccess(String sourcePath, String androidQVideoPath) {
                            // The second argument is taken as the compressed file and replaces
                            // entry 0, where the video path sits ahead of the appended thumbnails.
                            if (imagePaths.size() > 0) {
                                imagePaths.remove(0);
                                imagePaths.add(0, androidQVideoPath);
                                Message message = new Message();
                                message.arg1 = 2;
                                NotificationHelper.getInstance().handler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onProgress(float percentage) {
                            // Progress goes both to the notification and to the helper's dialog.
                            NotificationHelper.getInstance().updateProgress("压缩中", percentage);
                            NotificationHelper.getInstance().sendProgressMessage("正在努力压缩中...", percentage);
                        }

                        @Override
                        public void onFail() {
                            Message message = new Message();
                            message.arg1 = 2;
                            NotificationHelper.getInstance().handler.sendMessage(message);
                            Logger2.debug("log", "压缩失败 onFail");
                        }

                        @Override
                        public void onPrePared() {

                        }

                    }).execute();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // On the JELLY_BEAN_MR2 path the source width and height are read as strings.
                    // This value is passed as the fifth parameter, which doInBackground parses as
                    // the bitrate.
                    final String resolution = "1500000";
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(new File(videoPath).getAbsolutePath());
                    String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    mmr.release();
                    new CompressVideoTask(context).execute(videoPath, videoDir.getAbsolutePath(), width, height, resolution);
                } else {
                    // Devices older than both checks upload the large file without compression.
                    Message message = new Message();
                    message.arg1 = 2;
                    NotificationHelper.getInstance().handler.sendMessage(message);
                }
            } else {
                Message message = new Message();
                message.arg1 = 2;
                NotificationHelper.getInstance().handler.sendMessage(message);
            }
        } else {
            // This method runs on a worker, so the toast and the dialog dismissal are posted to
            // the UI thread. No upload starts.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "文件不存在,请重新选择.");
                    NotificationHelper.getInstance().dialog.dismiss();
                }
            });
        }
    }

    /**
     * AsyncTask around SiliCompressor. Its parameters are the source path, output folder, width,
     * height and bitrate as strings, and its videoPath field shadows the fragment's field of the
     * same name.
     */
    public class CompressVideoTask extends AsyncTask<String, Float, String> {
        public String videoPath;
        public long startTime;
        public long endTime;
        public Context context;

        public CompressVideoTask(Context context) {
            this.context = context;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            Logger2.debug("log", "onCancelled: ");
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // filePath stays null after a URISyntaxException, and onPostExecute turns null into
            // the source path. A null width or height string makes Integer.parseInt throw
            // NumberFormatException, which this catch does not handle.
            String filePath = null;
            try {

                videoPath = params[0];
                File file = new File(videoPath);
                int withd = Integer.parseInt(params[2]);
                int hight = Integer.parseInt(params[3]);
                int bitrate = Integer.parseInt(params[4]);
                startTime = System.currentTimeMillis();
                filePath = SiliCompressor.with(context).compressVideo(videoPath, params[1],
                        withd, hight,
                        bitrate, new MediaController.CompressProgressListener() {

                            @Override
                            public void onProgress(float pro) {
                                // publishProgress carries each value to onProgressUpdate on the UI
                                // thread.
                                publishProgress(new Float[]{pro});
                            }
                        });

            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            return filePath;
        }

        @Override
        public void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);
            // Forwards the percentage to the notification and the dialog, as the other
            // compressor's callback does.
            NotificationHelper.getInstance().updateProgress("压缩中", values[0]);
            NotificationHelper.getInstance().sendProgressMessage("正在努力压缩中...", values[0]);
        }

        @Override
        public void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            endTime = System.currentTimeMillis();
            File sourceFile = new File(videoPath);
            // A null result falls back to the uncompressed source, so the upload still goes ahead.
            if (compressedFilePath == null) {
                compressedFilePath = videoPath;
            }
            File file = new File(compressedFilePath);
            // Sizes are shown in KB, or in MB from 1024 KB up. Example: 2097152 bytes give 2048 KB
            // and then "2.0 MB", while 819200 bytes stay "800.0 KB".
            float length = (float) sourceFile.length() / 1024f; // Size in KB
            String value;
            if (length >= 1024) {
                value = length / 1024f + " MB";
            } else {
                value = length + " KB";
            }

            length = (float) file.length() / 1024f; // Size in KB
            if (length >= 1024) {
                value = length / 1024f + " MB";
            } else {
                value = length + " KB";
            }
            Logger2.debug("log", "onPostExecute=============Path: " + compressedFilePath);

            // Swaps the compressed path into slot 0, where the video path sits ahead of the
            // thumbnails, then sends code 2.
            if (imagePaths.size() > 0) {
                imagePaths.remove(0);
                imagePaths.add(0, compressedFilePath);

                Message message = new Message();
                message.arg1 = 2;
                NotificationHelper.getInstance().handler.sendMessage(message);
            }
        }

    }

    /**
     * Creates DCIM/Camera in public storage if needed and returns VID_, a timestamp, _ and .mp4
     * there, deleting any file with that name. As a side effect it sets videoPath, which the
     * recording result depends on.
     */
    public final File createVideoFile() throws IOException {
        // 创建视频文件名
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String videoTime = dateFormat.format(new Date());
        String videoFileName = "VID_" + videoTime + "_";
        // 获取存储路径
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile() + File.separator + "Camera");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File videoFile = new File(storageDir, videoFileName + ".mp4");
        if (videoFile.exists()) {
            videoFile.delete();
        }
        videoPath = videoFile.getAbsolutePath();
        Logger2.verbose("log", "createMediaFile=====videoPath: " + videoPath);
        return videoFile;
    }

    /**
     * Does nothing unless videoThumbnails has entries. Otherwise a worker posts the progress
     * dialog to the UI thread, appends compressed thumbnails to imagePaths, and runs compressVideo
     * on the same worker.
     */
    public final void showUploadVideoDialog() {
        Logger2.info(LazyFragment.TAG, LazyFragment.TAG + "-getBaoliaoFialMap-" + imagePaths.toString());
        if (videoThumbnails != null && videoThumbnails.size() > 0) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    //提交动画
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                            // A determinate bar out of 100, matching the values that code 5 sets.
                            builder.progress(false, 100);
                            builder.title(getString(R.string.uploadfile_waiting_title));
                            builder.widgetColor(themeColor);
                            builder.content(getString(R.string.uploadfile_waiting_content));
                            // Sending to the background fakes a success result with msg
                            // "submitVideoing". No success toast appears, and the form keeps its
                            // media until the upload's own result, while compression and upload
                            // keep running under the progress notification.
                            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    NotificationHelper.getInstance().showNotification(NotificationHelper.getInstance().refreshProgressId(), "正在提交", "压缩中");
                                    onSubmitResult("{\"success\":true, \"msg\":\"submitVideoing\"}");
                                }
                            });
                            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                            // Stored on the helper so that handler codes 4 and 5, compressVideo,
                            // onSubmitResult and onDetach all reach the same dialog.
                            NotificationHelper.getInstance().dialog = builder.build();
                            NotificationHelper.getInstance().dialog.setActionButton(DialogAction.POSITIVE, "后台上传");
                            NotificationHelper.getInstance().dialog.setCanceledOnTouchOutside(false);
                            NotificationHelper.getInstance().dialog.setCancelable(false);
                            // The dialog cannot be cancelled by the user, so this runs when code
                            // cancels it, as onDetach does. It then restores the button label,
                            // cancels the presenter and clears isSubmitting.
                            NotificationHelper.getInstance().dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    btnCommitBl.setText(getString(R.string.submit)); //恢复提交
                                    presenter.cancel();
                                    isSubmitting = false;
                                }
                            });
                            NotificationHelper.getInstance().dialog.show();
                            NotificationHelper.getInstance().sendStatusMessage("正在努力压缩中...");
                        }
                    });

                    //压缩图片
                    for (String filePath : videoThumbnails) {
                        // Thumbnails are appended after the video path, so the upload list becomes
                        // [video, thumbnail], and compressVideo later replaces slot 0.
                        filePath = ImageCompressor.compressImage(filePath);
                        imagePaths.add(filePath);
                    }
                    compressVideo();
                }
            }).start();
        }
    }

    /**
     * Main-looper handler with the same codes as the one startSubmit installs, except that code 1
     * leaves selectedMedia alone. It serves thumbnail messages that arrive before any submit.
     */
    public final void initUploadHandler() {
        // 初始化Handler
        NotificationHelper.getInstance().handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.arg1 == 1) {
                    btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                    imagePaths.clear();
                    if (msg.obj != null) {
                        imagePaths.addAll((ArrayList<String>) msg.obj);
                    }
                    postBaoliao();
                } else if (msg.arg1 == 0) {
                    btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
                } else if (msg.arg1 == 2) {
                    postBaoliao();
                } else if (msg.arg1 == 3) {
                    imageAdapter = new BaoliaoGridAdapter(context, imagePaths, videoThumbnails);
                    grideviewImagesBl.setAdapter(imageAdapter);
                    if (thumbnailDialog != null) thumbnailDialog.dismiss();
                } else if (msg.arg1 == 4) {
                    NotificationHelper.getInstance().dialog.getProgressBar().setIndeterminate(true);
                    NotificationHelper.getInstance().dialog.getProgressLabel().setVisibility(View.INVISIBLE);
                    NotificationHelper.getInstance().dialog.setContent(msg.obj + "");
                } else if (msg.arg1 == 5) {
                    NotificationHelper.getInstance().dialog.getProgressBar().setIndeterminate(false);
                    NotificationHelper.getInstance().dialog.getProgressBar().setMax(100);
                    NotificationHelper.getInstance().dialog.getProgressBar().setSecondaryProgress(100);
                    NotificationHelper.getInstance().dialog.getProgressLabel().setVisibility(View.VISIBLE);
                    NotificationHelper.getInstance().dialog.setProgress(msg.arg2);
                    NotificationHelper.getInstance().dialog.setContent(msg.obj + "");
                } else if (msg.arg1 == 6) {
                    imageAdapter = new BaoliaoGridAdapter(context, imagePaths, videoThumbnails);
                    grideviewImagesBl.setAdapter(imageAdapter);
                    if (thumbnailDialog != null) thumbnailDialog.dismiss();
                }
            }
        };
    }

    public final Bitmap getVideoThumbnail(ContentResolver cr, long id) throws Throwable {
        // Looks up the MINI_KIND thumbnail for a MediaStore video id with no decode options. When
        // no thumbnail is found, the caller skips saving the file.
        return MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
    }

    public boolean isSubmitting() {
        return isSubmitting;
    }

    /** Still on screen, so that the presenter may hand it a result. */
    public boolean isActive() {
        return isAdded();
    }

    public boolean hasNoContent() {
        // Also refreshes contentText. It returns true only when the trimmed content is empty and
        // the grid has one entry or fewer, so one picture plus the placeholder (size 2) counts as
        // content.
        contentText = etBaoliaoContent.getText().toString().trim();
        if (contentText == null || StringUtils2.isEmpty(contentText)) {
            if (imagePaths != null && imagePaths.size() > 1) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public void showMarquee(String text) {
        // Empty text hides the marquee row. Otherwise the text is set, the view made focusable and
        // the row shown.
        if (!StringUtils2.isEmpty(text)) {
            tvBaoLiaoMarquee.setText(text);
            tvBaoLiaoMarquee.setFocusable(true);
            llBaoLiaoMarquee.setVisibility(View.VISIBLE);
        } else {
            llBaoLiaoMarquee.setVisibility(View.GONE);
        }
    }

    public void onSubmitResult(String json) {
        // Handles an upload's JSON result or the background marker. It clears isSubmitting and
        // closes both dialogs, then resets or restores the grid, and finally stops the picture
        // thread and drops the shared handler when the list is empty.
        Logger2.info(LazyFragment.TAG, LazyFragment.TAG + "-submitBaoliaoResilt-" + json);

        isSubmitting = false;
        BaoliaoResponse result = null;
        // A parse failure leaves result null, which is handled as a failed upload.
        try {
            result = BaoliaoResponse.objectFromData(json);
        } catch (Exception e) {
        }
        if (waitingDialog != null) waitingDialog.cancel();
        // Dismissed, not cancelled: its cancel listener would cancel the upload that the
        // background button leaves running.
        if (NotificationHelper.getInstance().dialog != null) {
            NotificationHelper.getInstance().dialog.dismiss();
        }
        if (result != null && result.success) {
            // The success toast is skipped for the background-upload marker.
            if (StringUtils2.isEmpty(result.msg) || !result.msg.equals("submitVideoing")) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.ask_submint_success));
            }
            // Opened from the left side of home, the screen closes on success. Otherwise the form
            // resets to an empty grid holding only the placeholder. Name and phone are kept. The
            // background-upload result resets nothing: the compression and upload still running
            // read these lists, and the upload's own result resets the form.
            if (isHomeLeft) {
                getActivity().finish();
            } else if (!"submitVideoing".equals(result.msg)) {
                mediaPaths.clear();
                imagePaths.clear();
                videoThumbnails.clear();
                imageNames.clear();
                imagePaths.add("camera_default");
                imageNames.add("camera_default");
                imageAdapter = new BaoliaoGridAdapter(context, imagePaths, videoThumbnails);
                grideviewImagesBl.setAdapter(imageAdapter);
                etBaoliaoContent.setText("");
                btnCommitBl.setText(getString(R.string.submit));
                mediaType = null;
            }
        } else {
            // startSubmit removed the placeholder before uploading. It is restored here when
            // nothing is left or pictures fill fewer than 9 cells, so the grid can still add media.
            if (imagePaths != null && (imagePaths.size() == 0 || ("picture".equalsIgnoreCase(mediaType) && imagePaths.size() < 9 && !imagePaths.contains("camera_default")))) {
                // Example: [a, b, c] after a failed picture upload becomes [a, b, c,
                // camera_default], while a video list of [video, thumbnail] stays as it is.
                imagePaths.add("camera_default");
                imageNames.add("camera_default");
                imageAdapter.notifyDataSetChanged();
            }
            // Every failure restores the submit label and shows the upload-failed toast.
            btnCommitBl.setText(getString(R.string.submit));
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_upload_fail));
        }
        try {
            // The thread is interrupted and its reference released on both success and failure.
            if (uploadThread != null) {
                uploadThread.interrupt();
                uploadThread = null;
            }
            if (NotificationHelper.getInstance() != null && NotificationHelper.getInstance().handler != null) {
                // The shared handler is dropped only when the grid list is empty. The picked-video
                // path installs it again when needed.
                if (imagePaths.size() <= 0) {
                    NotificationHelper.getInstance().handler.removeCallbacks(null);
                    NotificationHelper.getInstance().handler = null;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows or hides the error layout. In the grey theme, showing it also puts a zero-saturation
     * filter on the icon.
     */
    public void setErrorVisible(boolean visible) {
        if (layoutError != null) {
            layoutError.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (errorIv != null && visible) {
                if (theme.themeGray == 1) {
                    ColorMatrix matrix = new ColorMatrix();  //饱和度为0即灰色
                    matrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    errorIv.setColorFilter(filter);
                }
            }
        }
    }

    public void setProgressVisible(boolean visible) {
        // Skipped when the bar is unbound or the fragment is detached. The tint is grey in the
        // grey theme and parsed from themeColor otherwise.
        if (progressBar != null && !isDetached()) {
            if (theme.themeGray == 1) {
                progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else {
                progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
            }
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Target file of the pre-Q camera intent, read when CODE_IMAGE_CAPTURE returns.
     */
    public String cameraPath;
    /**
     * Set by the two photo buttons and read by the CODE_MULTIPLE_PICTURE_SELECTED branch to decide
     * between replacing and appending.
     */
    public boolean fromCamera;
}
