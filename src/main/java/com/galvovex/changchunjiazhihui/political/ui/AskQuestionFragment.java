/*
 * Drives a form for asking a question: the user picks a category, receiving department and region,
 * fills in title, content, name and phone, sets the identity and disclosure privacy options, and
 * attaches up to nine images plus one video and one audio clip. initViews creates the two
 * presenters, requests the catalog that fills the pickers, and builds the three media grids. Each
 * grid keeps a trailing "camera_default" placeholder that opens the picker popup. On submit,
 * validateAndSubmit checks the fields and submitQuestion fills params. Images are then compressed
 * and uploaded through ImagePublisher, followed by the video and the audio through
 * UploadPresenter, each step adding entries to attachmentJson until the last step submits params.
 */
package com.galvovex.changchunjiazhihui.political.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.PermissionActivity;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.newsdetail.LinkWebViewActivity;
import com.galvovex.changchunjiazhihui.political.adapter.PoliticalCityCheckAdapter;
import com.galvovex.changchunjiazhihui.political.model.PoliticalCatalogResponse;
import com.galvovex.changchunjiazhihui.political.model.PoliticalColumnsResponse;
import com.galvovex.changchunjiazhihui.political.model.PoliticalDetailsResponse;
import com.galvovex.changchunjiazhihui.political.model.PoliticalListchildBean;
import com.galvovex.changchunjiazhihui.political.model.PoliticalStatResponse;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.galvovex.changchunjiazhihui.widget.MyGridView;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.WheelView;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.entity.LocalMedia;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import app.ui.base.BaseFragment;
import app.common.BitmapUtils;
import app.common.ScreenUtils;
import app.common.SoftInputManager;
import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.reader.main.ui.click.ClickUtils;
import app.cache.CacheManager;
import app.news.core.widget.ImageLoaderFactory;
import lib.reader.app.political.adapter.MediaGridAdapter;
import app.political.presenter.PoliticalPresenter;
import app.political.presenter.UploadPresenter;
import app.political.view.PoliticalView;
import app.political.view.UploadView;
import app.util.OssUploader;
import e.h.a.h.reminder.NotificationHelper;
import app.publish.ImagePublisher;
import app.topic.view.ImageUploadListener;
import lib.log.Logger2;
import base.util.StorageUtils;
import lib.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问政的提问的fragment
 */
public class AskQuestionFragment extends BaseFragment implements PoliticalView, UploadView, ImageUploadListener {

    /**
     * ButterKnife binds the views below to ids in the fragment layout. The setup methods and
     * listeners only touch them through these fields, so a renamed or removed layout id breaks
     * binding rather than any logic here.
     */
    @Bind(R.id.political_title_edit)
    public TypefaceEditText political_title_edit;
    @Bind(R.id.political_content_edit)
    public TypefaceEditText political_content_edit;
    @Bind(R.id.political_user_name_edit)
    public TypefaceEditText political_user_name_edit;
    @Bind(R.id.political_user_phone_edit)
    public TypefaceEditText political_user_phone_edit;
    /**
     * The three media grids are resized by updateGridLayout, which is passed type 1 for this
     * images grid, 2 for the video grid and 3 for the audio grid.
     */
    @Bind(R.id.grideview_images_bl)
    public MyGridView grideview_images_bl;
    @Bind(R.id.grideview_video_bl)
    public MyGridView grideview_video_bl;
    @Bind(R.id.class_more)
    public ImageView class_more;
    @Bind(R.id.group_more)
    public ImageView group_more;
    @Bind(R.id.city_more)
    public ImageView city_more;
    @Bind(R.id.political_class_dialog)
    public TypefaceTextView political_class_dialog;
    @Bind(R.id.political_group_dialog)
    public TypefaceTextView political_group_dialog;
    @Bind(R.id.political_city_dialog)
    public TypefaceTextView political_city_dialog;
    @Bind(R.id.privacy_parent_layout)
    public RelativeLayout privacy_parent_layout;
    @Bind(R.id.privacy_parent_layout_tv)
    public RelativeLayout privacy_parent_layout_tv;
    @Bind(R.id.user_phone_layout)
    public RelativeLayout user_phone_layout;
    @Bind(R.id.user_name_layout)
    public RelativeLayout user_name_layout;
    @Bind(R.id.user_privacy_hint_layout)
    public RelativeLayout user_privacy_hint_layout;
    @Bind(R.id.user_privacy_hint_tv)
    public TypefaceTextView user_privacy_hint_tv;
    @Bind(R.id.user_privacy_parent_layout)
    public RelativeLayout user_privacy_parent_layout;
    @Bind(R.id.user_name_bottom_splite)
    public View user_name_bottom_splite;
    @Bind(R.id.user_phone_bottom_splite)
    public View user_phone_bottom_splite;
    @Bind(R.id.privacy_url)
    public TypefaceTextView privacy_url;
    @Bind(R.id.grideview_audio_bl)
    public MyGridView grideview_audio_bl;
    /**
     * These counters are set to "n/9" for images and "1/1" or "0/1" for video and audio as media
     * is added or removed.
     */
    @Bind(R.id.political_attachments_audio_size)
    public TypefaceTextView political_attachments_audio_size;
    @Bind(R.id.political_attachments_img_size)
    public TypefaceTextView political_attachments_img_size;
    @Bind(R.id.political_attachments_video_size)
    public TypefaceTextView political_attachments_video_size;
    /**
     * This radio pair chooses between showing and hiding the user's identity. Its listeners are
     * only attached when the user privacy section is visible, and validateAndSubmit reads
     * user_privacy_pri directly to decide whether name and phone are required.
     */
    @Bind(R.id.user_privacy_pub)
    public RadioButton user_privacy_pub;
    @Bind(R.id.user_privacy_pri)
    public RadioButton user_privacy_pri;
    @Bind(R.id.user_privacy_splite1)
    public View user_privacy_splite1;
    @Bind(R.id.user_privacy_splite2)
    public View user_privacy_splite2;
    @Bind(R.id.political_privacy_bottom_splite1)
    public View political_privacy_bottom_splite1;
    @Bind(R.id.political_privacy_bottom_splite2)
    public View political_privacy_bottom_splite2;
    /**
     * validateAndSubmit stops with a toast unless this box is checked, so it is the last gate
     * before submitQuestion runs.
     */
    @Bind(R.id.political_privacy_check)
    public CheckBox political_privacy_check;
    /**
     * This radio pair sets isSecrecy, and its hint text is swapped by the listeners installed in
     * setupAgreementViews.
     */
    @Bind(R.id.political_privacy_pub)
    public RadioButton political_privacy_pub;
    @Bind(R.id.political_privacy_pri)
    public RadioButton political_privacy_pri;
    @Bind(R.id.political_privacy_hint_tv)
    public TypefaceTextView political_privacy_hint_tv;

    /**
     * Each media type has two parallel lists. The paths list backs the grid adapter and may end
     * with the "camera_default" placeholder. The LocalMedia list holds the picker's selection and
     * is handed back to the picker so that earlier choices stay checked. The remove methods delete
     * the same index from both lists, so the two must stay aligned.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<LocalMedia> imageMedia = new ArrayList<>();
    public ArrayList<String> videoPaths = new ArrayList<>();
    public ArrayList<LocalMedia> videoMedia = new ArrayList<>();
    public ArrayList<String> audioPaths = new ArrayList<>();
    public ArrayList<LocalMedia> audioMedia = new ArrayList<>();
    /**
     * The gallery image limit is computed from this count in the bt1 handler: with 0 it stays 9.
     */
    public int selectedCount = 0;
    /**
     * On Android Q these hold the real file path used for upload, while the matching paths list
     * only holds a thumbnail for display.
     */
    public String videoPath = "";
    public String audioPath = "";
    /**
     * showUploadUrl reads this flag to decide whether to go on to the audio upload or submit at
     * once. showSubmitResult resets it to false.
     */
    public boolean uploadingMedia = false;
    /**
     * These are derived in setupAgreementViews and setupUserPrivacyViews from agreementSetting and
     * anonymousSetting, and are true only when the matching setting is 1.
     */
    public boolean privacyVisible = true;
    public boolean userPrivacyVisible = true;
    /**
     * These values are copied from the inputs by validateAndSubmit and sent by submitQuestion. The
     * default name is the anonymous label that is sent when the user hides their identity.
     */
    public String userName = "匿名";
    public String phone = "";
    public String title = "";
    public String content = "";
    /**
     * The pickers, or autoFillSingleOptions, fill these ids, and validateAndSubmit rejects the
     * form while any of them is empty.
     */
    public String classId = "";
    public String acceptDepId = "";
    public String regionId = "";
    /**
     * submitQuestion sends these as "1" or "0". Their values are set only by the radio listeners,
     * so untouched radios leave both false.
     */
    public boolean isAnonymous;
    public boolean isSecrecy;

    public PoliticalPresenter politicalPresenter;
    /**
     * These lists come from the catalog response in getPoliticalCatalogList and stay null until it
     * arrives, which is why showWheelDialog returns early on null.
     */
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> typeList;
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> regionList;
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> acceptDepList;
    public MediaGridAdapter imageAdapter;
    public MediaGridAdapter videoAdapter;
    public MediaGridAdapter audioAdapter;
    public SoftInputManager softInputManager;

    public int themeColor;
    public ThemeData themeData;

    public ImagePublisher imagePublisher;

    /**
     * One map is reused for every submission. submitQuestion overwrites each key and removes
     * "attachment", so an earlier attempt cannot leak its attachments into the next one.
     */
    public HashMap<String, String> params = new HashMap<>();
    public UploadPresenter uploadPresenter;
    /**
     * This holds the JSON array text of the uploaded attachments. onEndUploadedImages creates it,
     * then showUploadUrl and showUploadSuccess append to it by rewriting the closing bracket.
     */
    public String attachmentJson;

    /**
     * One loading dialog is created lazily and reused for every progress message. onDestroy
     * dismisses it and drops the reference.
     */
    public MaterialDialog progressDialog;
    public MaterialDialog thumbnailDialog;
    /**
     * The same handler is also stored on the NotificationHelper singleton. Background code, such
     * as the thumbnail threads in onActivityResult, posts to it there, and onDestroy clears it
     * only while it is still this instance.
     */
    public Handler uploadHandler;

    /**
     * This flag tells the CHOOSE_REQUEST result whether to add to imageMedia (camera) or replace
     * it (gallery). It is set just before each picker opens.
     */
    public boolean appendImages;
    /**
     * initArguments reads these from the arguments bundle, and a value of 1 shows the user privacy
     * section or the agreement section respectively.
     */
    public int anonymousSetting;
    public int agreementSetting;

    /**
     * This keeps the path last chosen by uploadAudio so that the background thread can read it
     * after the method returns.
     */
    public String uploadFilePath = "";

    /**
     * The application context is cast to ThemeData, so the application object must be a ThemeData
     * or this constructor throws ClassCastException.
     */
    public AskQuestionFragment() {
        CacheManager.get(ReaderApplication.applicationContext);
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * This asks OssUploader to fetch its upload parameters ahead of any upload. Both outcomes are
     * only logged, so a failure here does not block the form. setupImageGrid calls it.
     */
    public final void initUploadService() {

        OssUploader.getInstance().fetchUploadParams(new ResultCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean result) {
                Logger2.info(TAG, TAG + "-UploadOSSService-initialized-onSuccess-" + result);

            }

            @Override
            public void onFailure(Boolean result) {
                Logger2.info(TAG, TAG + "-UploadOSSService-initialized-onFail-" + result);

            }
        });
    }

    /**
     * The section is shown only when agreementSetting is 1. Each radio listener sets isSecrecy
     * only on its own checked event, while the unchecked branch just swaps the hint text. The flag
     * therefore follows whichever button was checked last.
     */
    public final void setupAgreementViews() {
        this.privacyVisible = this.agreementSetting == 1;
        if (privacyVisible) {
            privacy_parent_layout.setVisibility(View.VISIBLE);
            privacy_parent_layout_tv.setVisibility(View.VISIBLE);
            political_privacy_bottom_splite1.setVisibility(View.VISIBLE);
            political_privacy_bottom_splite2.setVisibility(View.VISIBLE);
            political_privacy_pub.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        political_privacy_hint_tv.setText(context.getResources().getString(R.string.political_privacy_pub));
                        isSecrecy = false;
                    } else {
                        political_privacy_hint_tv.setText(context.getResources().getString(R.string.political_privacy_pri));
                    }
                }
            });
            political_privacy_pri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        political_privacy_hint_tv.setText(context.getResources().getString(R.string.political_privacy_pri));
                        isSecrecy = true;
                    } else {
                        political_privacy_hint_tv.setText(context.getResources().getString(R.string.political_privacy_pub));
                    }
                }
            });
        } else {
            privacy_parent_layout.setVisibility(View.GONE);
            privacy_parent_layout_tv.setVisibility(View.GONE);
            political_privacy_bottom_splite1.setVisibility(View.GONE);
            political_privacy_bottom_splite2.setVisibility(View.GONE);
        }
    }

    /**
     * When the section is shown, choosing the private radio hides the name and phone rows and sets
     * isAnonymous, and choosing the public radio brings them back. When it is hidden, the
     * signed-in account's nickname and mobile become the defaults, and they stay as they are if no
     * account exists.
     */
    public final void setupUserPrivacyViews() {
        this.userPrivacyVisible = anonymousSetting == 1;
        if (userPrivacyVisible) {
            user_privacy_parent_layout.setVisibility(View.VISIBLE);
            user_privacy_hint_layout.setVisibility(View.VISIBLE);
            user_name_layout.setVisibility(View.VISIBLE);
            user_phone_layout.setVisibility(View.VISIBLE);
            user_phone_bottom_splite.setVisibility(View.VISIBLE);
            user_name_bottom_splite.setVisibility(View.VISIBLE);
            user_privacy_splite1.setVisibility(View.VISIBLE);
            user_privacy_splite2.setVisibility(View.VISIBLE);
            user_privacy_pub.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        user_privacy_hint_tv.setText(context.getResources().getString(R.string.user_political_privacy_pub));
                        user_name_layout.setVisibility(View.VISIBLE);
                        user_phone_layout.setVisibility(View.VISIBLE);
                        user_phone_bottom_splite.setVisibility(View.VISIBLE);
                        user_name_bottom_splite.setVisibility(View.VISIBLE);
                        isAnonymous = false;
                    } else {
                        user_privacy_hint_tv.setText(context.getResources().getString(R.string.user_political_privacy_pri));
                    }
                }
            });
            user_privacy_pri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        user_privacy_hint_tv.setText(context.getResources().getString(R.string.user_political_privacy_pri));
                        user_name_layout.setVisibility(View.GONE);
                        user_phone_layout.setVisibility(View.GONE);
                        user_phone_bottom_splite.setVisibility(View.GONE);
                        user_name_bottom_splite.setVisibility(View.GONE);
                        isAnonymous = true;
                    } else {
                        user_privacy_hint_tv.setText(context.getResources().getString(R.string.user_political_privacy_pub));
                    }
                }
            });
        } else {
            user_privacy_parent_layout.setVisibility(View.GONE);
            user_privacy_hint_layout.setVisibility(View.GONE);
            user_privacy_splite1.setVisibility(View.GONE);
            user_privacy_splite2.setVisibility(View.GONE);
            Account account = application.getAccountInfo();
            if (account != null) {
                userName = account.getNickName();
                phone = account.getMobile();
            }
        }
    }

    /**
     * The placeholder is appended before the adapter is built, so a fresh grid shows a single add
     * cell. A click opens the picker popup (type 2) only when the tapped cell is the placeholder
     * in the last position and the list does not hold ten entries.
     */
    public final void setupVideoGrid() {
        if (videoPaths.size() < 9) {
            videoPaths.add("camera_default");
        }
        videoAdapter = new MediaGridAdapter(context, videoPaths, this, 2);
        grideview_video_bl.setAdapter(videoAdapter);
        updateGridLayout(1, 2);
        grideview_video_bl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (videoPaths.get(position).contains("default")) {
                    if (position == videoPaths.size() - 1 && videoPaths.size() - 1 != 9) {
                        softInputManager.hide();
                        MediaPickerPopup popupWindow = new MediaPickerPopup(AskQuestionFragment.this.context, 2);
                        popupWindow.setOutsideTouchable(true);
                    }
                }
            }
        });
    }

    /**
     * This is the public entry point for submitting, and it delegates all checks to
     * validateAndSubmit.
     */
    public void submit() {
        validateAndSubmit();
    }

    /**
     * An anonymous question still sends userName, which validateAndSubmit has set to the anonymous
     * label, but its phone is sent empty. Placeholders are removed first so they are never
     * uploaded. The first non-empty attachment type then starts the chain in the order images,
     * video, audio, and each later step is started from the previous step's callback. With no
     * attachments at all, params are submitted immediately.
     */
    public final void submitQuestion() {
        params.put("title", title);
        params.put("content", content);
        params.put("isAnonymous", isAnonymous ? "1" : "0");
        if (!isAnonymous) {
            params.put("userName", userName);
            params.put("phone", phone);
        } else {
            params.put("userName", userName);
            params.put("phone", "");
        }
        params.put("isSecrecy", isSecrecy ? "1" : "0");
        params.put("groupID", classId);
        params.put("acceptDep", acceptDepId);
        params.put("regionID", regionId);
        params.remove("attachment");
        attachmentJson = null;

        if (imagePaths.contains("camera_default")) {
            imagePaths.remove("camera_default");
        }
        if (videoPaths.contains("camera_default")) {
            videoPaths.remove("camera_default");
        }
        if (audioPaths.contains("camera_default")) {
            audioPaths.remove("camera_default");
        }

        ToastUtils.show(context, "正在提交");

        Logger2.debug("log", "uploadImages前:" + params.toString());
        if (imagePaths.size() > 0) {
            compressImages();
        } else if (videoPaths.size() > 0) {
            uploadVideo();
        } else if (audioPaths.size() > 0) {
            uploadAudio();
        } else {
            Logger2.debug("log", "无附件上传:" + params.toString());
            if (uploadPresenter != null) {
                uploadPresenter.submit(params);
            }
        }

    }

    /**
     * On Android Q the stored audioPath is uploaded. Otherwise the first real entry of audioPaths
     * is used. The upload runs on a new thread, and operation code 2 marks it as audio for the
     * presenter.
     */
    public final void uploadAudio() {
        if (StorageUtils.isAndroidQ()) {
            uploadFilePath = audioPath;
        } else {
            if (audioPaths.contains("camera_default")) {
                audioPaths.remove("camera_default");
            }
            if (audioPaths.size() > 0) {
                uploadFilePath = audioPaths.get(0);
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadPresenter.uploadFile(uploadFilePath, 2);
            }
        }).start();
    }

    /**
     * Each path is used as both key and value, so the compressed result can be matched back to its
     * source. Duplicate paths collapse into one entry. Progress and results arrive through the
     * ImageUploadListener callbacks in this fragment.
     */
    public final void compressImages() {
        HashMap<String, String> tempMap = new HashMap<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            tempMap.put(imagePaths.get(i), imagePaths.get(i));
        }
        imagePublisher.startCompress(tempMap);

    }

    /**
     * This mirrors uploadAudio with operation code 1 for video. The path is chosen inside the
     * worker thread, reading videoPath on Android Q and the first real entry of videoPaths
     * otherwise.
     */
    public final void uploadVideo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (StorageUtils.isAndroidQ()) {
                    uploadPresenter.uploadFile(videoPath, 1);
                } else {
                    if (videoPaths.contains("camera_default")) {
                        videoPaths.remove("camera_default");
                    }
                    if (videoPaths.size() > 0) {
                        uploadPresenter.uploadFile(videoPaths.get(0), 1);
                    }

                }
            }
        }).start();
    }

    /**
     * Both presenters are detached and nulled. The null checks in onEndUploadedImages depend on
     * this to stop a chain that finishes after the view is gone. The singleton handler is cleared
     * only if it still points at this fragment's handler, so a newer instance's handler is left in
     * place.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (politicalPresenter != null) {
            politicalPresenter.detach();
            politicalPresenter = null;
        }
        if (uploadPresenter != null) {
            uploadPresenter.detachView();
            uploadPresenter = null;
        }
        if (getProgressDialog() != null) {
            getProgressDialog().dismiss();
            progressDialog = null;
        }
        if (NotificationHelper.getInstance().handler == uploadHandler) {
            NotificationHelper.getInstance().handler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_political_layout;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void getPoliticalList(ArrayList<PoliticalListchildBean> politicalList) {

    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse detailsResponse) {

    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse statResponse) {

    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse columnsResponse) {

    }

    /**
     * The three lists are cast to ArrayList, so the response must hold ArrayList instances or a
     * ClassCastException follows. After storing them, any list with exactly one option is
     * preselected.
     */
    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean resultList) {
        typeList = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean>) resultList.getType();
        acceptDepList = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean>) resultList.getAcceptDep();
        regionList = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean>) resultList.getRegion();

        autoFillSingleOptions();
    }

    @Override
    public void getMyPoliticalList(ArrayList<PoliticalListchildBean> myPoliticalList) {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * A themeGray of 1 uses the grey color, 0 parses the color string from ThemeData, and any
     * other value uses the default theme color. The presenters and softInputManager are created
     * before the grid setups because the grid click listeners and upload callbacks use them. The
     * upload handler is installed last.
     */
    @Override
    public void initViews() {

        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        if (application.getAccountInfo() != null) {
            political_user_name_edit.setText(application.getAccountInfo().getNickName());
            if (!StringUtils2.isEmpty(application.getAccountInfo().getMobile())) {
                political_user_phone_edit.setText(application.getAccountInfo().getMobile());
            }
        }

        softInputManager = SoftInputManager.attach(political_title_edit);
        politicalPresenter = new PoliticalPresenter(context, this);
        uploadPresenter = new UploadPresenter(context, this, this);
        uploadPresenter.init();
        politicalPresenter.fetchPoliticalColumns();
        politicalPresenter.fetchPoliticalCatalog();

        setupAgreementViews();
        setupUserPrivacyViews();
        setupImageGrid();
        setupVideoGrid();

        setupAudioGrid();

        initUploadHandler();

    }

    @Override
    public void onLazyPause() {

    }

    @Override
    public void onLazyResume() {

    }

    /**
     * The compression callback is posted to the UI thread before it touches the dialog.
     */
    @Override
    public void onCompressImagesProgress(final int progress) {
        Logger2.debug("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog("正在压缩图片,压缩进度:" + progress + "%");
            }
        });
    }

    /**
     * Compressed images go straight on to upload. The map keeps the original paths as keys, and
     * onEndUploadedImages reads only the values.
     */
    @Override
    public void onEndCompressImages(HashMap<String, String> compressImages) {
        Logger2.debug("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + compressImages);
        imagePublisher.uploadImages(compressImages);
    }

    /**
     * Each uploaded image becomes an entry whose order counts from 1 in the map's iteration order.
     * For example, two images give
     * [{"url":a,"order":"1","type":"jpg"},{"url":b,"order":"2","type":"jpg"}]. Because
     * submitQuestion already removed the placeholders, a non-empty videoPaths or audioPaths here
     * means real media, and the chain continues with that upload. Otherwise params are submitted
     * with the images alone.
     */
    @Override
    public void onEndUploadedImages(HashMap<String, String> uploadedImages) {
        dismissLoadingDialog(true);
        Logger2.debug("onEndUploadedImages", "onEndUploadedImages-onEndUploadedImages-" + uploadedImages);
        ArrayList<String> imagesPathList = new ArrayList<>();
        // A null uploadPresenter means onDestroy() has already detached it, so the chain stops here and
        // nothing is submitted.
        if (uploadPresenter != null) {
            for (Map.Entry<String, String> entry : uploadedImages.entrySet()) {
                imagesPathList.add(entry.getValue());
            }
            try {
                JSONArray jarr = new JSONArray();
                for (int i = 0; i < imagesPathList.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("url", imagesPathList.get(i));
                    jsonObject.put("order", (i + 1) + "");
                    jsonObject.put("type", "jpg");
                    jarr.put(jsonObject);
                }
                attachmentJson = jarr.toString();
                if (videoPaths.size() > 0 || !StringUtils2.isEmpty(videoPath)) {
                    uploadVideo();
                } else if (audioPaths.size() > 0 || !StringUtils2.isEmpty(audioPath)) {
                    uploadAudio();
                } else {
                    params.put("attachment", attachmentJson);
                    uploadPresenter.submit(params);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStartCompressImages() {
        showLoadingDialog("准备压缩图片");
        Logger2.debug("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onStartUploadedImages() {
        showLoadingDialog("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });
    }

    /**
     * A fast-click check runs first, and each arrow icon shares a case with its text label, so
     * both open the same picker. The wheel's type argument (1 category, 2 department) tells its
     * listener which id field to fill.
     */
    @OnClick({R.id.group_more, R.id.class_more, R.id.city_more, R.id.political_class_dialog, R.id.political_group_dialog, R.id.political_city_dialog, R.id.privacy_url})
    public void onViewClicked(View view) {

        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.group_more:
            case R.id.political_group_dialog:
                showWheelDialog(acceptDepList, context.getResources().getString(R.string.political_select_hint_2), 2);
                break;
            case R.id.class_more:
            case R.id.political_class_dialog:
                showWheelDialog(typeList, context.getResources().getString(R.string.political_select_hint_1), 1);
                break;
            case R.id.city_more:
            case R.id.political_city_dialog:
                showCityDialog(typeList, context.getResources().getString(R.string.political_select_hint_3));
                break;

            case R.id.privacy_url:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(activity, LinkWebViewActivity.class);
                Bundle bundle = new Bundle();
                // The privacy page address is built from a fixed base and the post_sid string
                // resource, and it opens in LinkWebViewActivity with sharing turned off.
                bundle.putString("url", "https://h5.newsportal.example/api/".replace("api/", "") + "politics/privacy/" + context.getString(R.string.post_sid) + ".html");
                bundle.putString("title", "用户协议");
                bundle.putBoolean("isShowShare", false);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure with a toast: category,
     * region, department, title, content, name, phone, phone length, agreement. Title and content
     * are stored as soon as they pass, so a later failure leaves them updated. The name is
     * required unless the privacy section is visible with its private radio checked. The phone
     * must be 11 characters when present, unless private is checked. For example, a 10-digit entry
     * is rejected.
     */
    public final void validateAndSubmit() {
        String title = political_title_edit.getText().toString().trim();
        String content = political_content_edit.getText().toString().trim();
        String name = political_user_name_edit.getText().toString().trim();
        String phone = political_user_phone_edit.getText().toString().trim();

        if (StringUtils2.isEmpty(this.classId)) {
            ToastUtils.show(context, context.getResources().getString(R.string.political_ask_class) + "不能为空");
            return;
        }
        if (StringUtils2.isEmpty(this.regionId)) {
            ToastUtils.show(context, context.getResources().getString(R.string.political_ask_city) + "不能为空");
            return;
        }
        if (StringUtils2.isEmpty(this.acceptDepId)) {
            ToastUtils.show(context, context.getResources().getString(R.string.political_ask_group) + "不能为空");
            return;
        }
        if (StringUtils2.isEmpty(title)) {
            ToastUtils.show(context, context.getResources().getString(R.string.political_ask_title_1) + "不能为空");
            return;
        }
        this.title = title;
        if (StringUtils2.isEmpty(content)) {
            ToastUtils.show(context, context.getResources().getString(R.string.political_ask_content) + "不能为空");
            return;
        }
        this.content = content;
        if ((!this.userPrivacyVisible && StringUtils2.isEmpty(name)) || (this.userPrivacyVisible && StringUtils2.isEmpty(name) && !user_privacy_pri.isChecked())) {
            ToastUtils.show(context, context.getResources().getString(R.string.political_ask_user_name) + "不能为空");
            return;
        }
        // When the privacy section is visible and either the private radio is checked or
        // isAnonymous is set, the anonymous label is sent instead of the typed name.
        if (this.userPrivacyVisible && (!this.userPrivacyVisible || user_privacy_pri.isChecked() || isAnonymous)) {
            this.userName = "匿名";
        } else {
            this.userName = name;
        }
        if (this.userPrivacyVisible && StringUtils2.isEmpty(phone) && !user_privacy_pri.isChecked()) {
            ToastUtils.show(context, context.getResources().getString(R.string.political_ask_user_phone) + "不能为空");
            return;
        }

        // The typed phone is kept when the user chose to be public or the section is hidden. In
        // the private case the previous phone value is left as it is.
        if (this.userPrivacyVisible && !user_privacy_pri.isChecked()) {
            this.phone = phone;
        } else if (!this.userPrivacyVisible) {
            this.phone = phone;
        } else if (StringUtils2.isEmpty(this.phone)) {
            this.phone = "";
        }
        if ((!this.userPrivacyVisible && StringUtils2.isEmpty(phone)) || (!StringUtils2.isEmpty(phone) && phone.length() != 11 && !user_privacy_pri.isChecked())) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), this.getResources().getString(R.string.login_phone_error));
            return;
        }
        if (!this.political_privacy_check.isChecked()) {
            ToastUtils.show(context, "需要同意" + context.getResources().getString(R.string.political_ask_privacy_agreed_tv));
            return;
        }
        submitQuestion();
    }


    /**
     * 获取当前dialog
     *
     * @return 当前dialog
     */
    public MaterialDialog getProgressDialog() {
        return this.progressDialog;
    }

    /**
     * This creates the ImagePublisher that compressImages uses and starts fetching upload
     * parameters before building the grid. Clicking the trailing placeholder opens the popup in
     * image mode (type 1), with the same last-position rule as the video grid.
     */
    public final void setupImageGrid() {
        imagePublisher = new ImagePublisher(context, this);
        initUploadService();
        if (imagePaths.size() < 9) {
            imagePaths.add("camera_default");
        }
        imageAdapter = new MediaGridAdapter(context, imagePaths, this, 1);
        grideview_images_bl.setAdapter(imageAdapter);
        updateGridLayout(1, 1);
        grideview_images_bl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (imagePaths.get(position).contains("default")) {
                    if (position == imagePaths.size() - 1 && imagePaths.size() - 1 != 9) {
                        softInputManager.hide();
                        MediaPickerPopup popupWindow = new MediaPickerPopup(AskQuestionFragment.this.context, 1);
                        popupWindow.setOutsideTouchable(true);
                    }
                }
            }
        });
    }

    /**
     * This works like setupVideoGrid, but the popup opens in audio mode (type 3) and the grid
     * width is set through type 3.
     */
    public final void setupAudioGrid() {
        if (audioPaths.size() < 9) {
            audioPaths.add("camera_default");
        }
        audioAdapter = new MediaGridAdapter(context, audioPaths, this, 3);
        grideview_audio_bl.setAdapter(audioAdapter);
        updateGridLayout(1, 3);
        grideview_audio_bl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (audioPaths.get(position).contains("default")) {
                    if (position == audioPaths.size() - 1 && audioPaths.size() - 1 != 9) {
                        softInputManager.hide();
                        MediaPickerPopup popupWindow = new MediaPickerPopup(AskQuestionFragment.this.context, 3);
                        popupWindow.setOutsideTouchable(true);
                    }
                }
            }
        });
    }

    /**
     * The handler is created on the thread running initViews and stored on the NotificationHelper
     * singleton, so background threads can refresh the adapters on that thread. arg1 selects the
     * action. Code 5 drives the singleton's own progress dialog, with arg2 as the percentage and
     * obj as the text.
     */
    @SuppressLint("HandlerLeak")
    public final void initUploadHandler() {
        NotificationHelper.getInstance().handler = uploadHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.arg1 == 0) { // 视频缩略图已生成
                    videoAdapter.notifyDataSetChanged();
                } else if (msg.arg1 == 1) { // 音频缩略图已生成
                    audioAdapter.notifyDataSetChanged();
                } else if (msg.arg1 == 2) {

                } else if (msg.arg1 == 5) { // 更新进度对话框
                    NotificationHelper.getInstance().dialog.getProgressBar().setIndeterminate(false);
                    NotificationHelper.getInstance().dialog.getProgressBar().setMax(100);
                    NotificationHelper.getInstance().dialog.getProgressBar().setSecondaryProgress(100);
                    NotificationHelper.getInstance().dialog.getProgressLabel().setVisibility(View.VISIBLE);

                    NotificationHelper.getInstance().dialog.setProgress(msg.arg2);
                    NotificationHelper.getInstance().dialog.setContent(msg.obj + "");
                } else if (msg.arg1 == 10) {
                    showLoadingDialog(msg.obj + "");
                } else if (msg.arg1 == 11) {
                    removeMessages(10);
                }
            }
        };
    }

    /**
     * A picker is filled in automatically only when it has exactly one option. The region is
     * filled only when that single region has no children, so the user still has to pick a deeper
     * level when one exists.
     */
    public final void autoFillSingleOptions() {
        if (typeList != null && typeList.size() == 1) {
            classId = typeList.get(0).getId() + "";
            political_class_dialog.setText(typeList.get(0).getName());
        }
        if (acceptDepList != null && acceptDepList.size() == 1) {
            acceptDepId = acceptDepList.get(0).getId() + "";
            political_group_dialog.setText(acceptDepList.get(0).getName());
        }

        if (regionList != null && regionList.size() == 1 && regionList.get(0).getChildren().size() == 0) {
            regionId = regionList.get(0).getId() + "";
            political_city_dialog.setText(regionList.get(0).getName());
        }
    }

    /**
     * The constructor builds and shows the popup at the bottom of the fragment's root view
     * straight away, so callers only create it. mediaType 1 shows image gallery and camera, 2
     * shows video gallery and camera, and any other value shows audio gallery and the voice help
     * page. The cancel button stays visible in every mode.
     */
    public class MediaPickerPopup extends PopupWindow {

        public MediaPickerPopup(final Context context, final int mediaType) {
            View view = View.inflate(context, R.layout.political_select_images_popupwindow, null);

            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.see_select_images_popupwindow_ll);

            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_1);
            Button bt2 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_2);
            Button bt3 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_3);
            Button bt4 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_4);
            Button bt5 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_5);
            Button bt6 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_6);
            Button bt7 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_7);
            bt1.setVisibility(View.GONE);
            bt2.setVisibility(View.GONE);
            bt3.setVisibility(View.GONE);
            bt4.setVisibility(View.GONE);
            bt6.setVisibility(View.GONE);
            bt7.setVisibility(View.GONE);

            if (mediaType == 1) {
                bt1.setVisibility(View.VISIBLE);
                bt3.setVisibility(View.VISIBLE);
            } else if (mediaType == 2) {
                bt2.setVisibility(View.VISIBLE);
                bt4.setVisibility(View.VISIBLE);
            } else {
                bt6.setVisibility(View.VISIBLE);
                bt7.setVisibility(View.VISIBLE);
            }


            // 相册选择图片
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // false makes the result in case CHOOSE_REQUEST replace imageMedia instead of adding
                        // to it.
                        appendImages = false;
                        ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // With selectedCount at 0 the limit stays 9. Any
                                // other count gives the remaining slots plus the current
                                // selection, so 3 gives 6 + imageMedia.size().
                                int maxNum = 9;
                                int currentSelectedCount = maxNum - selectedCount;
                                if (currentSelectedCount != maxNum) {
                                    currentSelectedCount += imageMedia.size();
                                }
                                // Passing imageMedia to selectionMedia pre-checks the earlier
                                // choices, and the gallery result then replaces the whole list
                                // because appendImages is false.
                                PictureSelectionModel builder = PictureSelector.create(AskQuestionFragment.this)
                                        .openGallery(PictureMimeType.ofImage());

                                builder.theme(R.style.picture_default_style);
                                builder.loadImageEngine(ImageLoaderFactory.create());
                                builder.maxSelectNum(currentSelectedCount);
                                builder.minSelectNum(1);
                                builder.imageSpanCount(4);
                                builder.queryMaxFileSize(5);
                                builder.selectionMode(PictureConfig.MULTIPLE);
                                builder.previewImage(true);
                                builder.previewVideo(true);
                                builder.enablePreviewAudio(false);
                                builder.isCamera(true);
                                builder.imageFormat(".jpeg");
                                builder.setOutputCameraPath(StorageUtils.getOutputPath(context));
                                builder.enableCrop(false);
                                builder.compress(false);
                                builder.compressSavePath(StorageUtils.getOutputPath(context));
                                builder.sizeMultiplier(0.5f);
                                builder.glideOverride(160, 160);
                                builder.withAspectRatio(3, 2);
                                builder.hideBottomControls(false);
                                builder.isGif(false);
                                builder.freeStyleCropEnabled(true);
                                builder.circleDimmedLayer(false);
                                builder.showCropFrame(true);
                                builder.showCropGrid(true);
                                builder.openClickSound(false);
                                builder.selectionMedia(imageMedia);
                                builder.previewEggs(false);
                                builder.minimumCompressSize(100);
                                builder.cropWH(400, 400);
                                builder.rotateEnabled(true);
                                builder.scaleEnabled(true);
                                // CHOOSE_REQUEST is the image request code handled in the result method; 909
                                // is video and 1115 is audio.
                                builder.forResult(PictureConfig.CHOOSE_REQUEST);
                                dismiss();
                            }

                            @Override
                            public void onDenied() {
                                dismiss();
                                ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_picture_selected));
                            }
                        }, getString(R.string.storage), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

                }
            });

            // 相机拍摄图片
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // true makes the camera result in case CHOOSE_REQUEST be appended to imageMedia.
                    appendImages = true;
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            PictureSelector.create(AskQuestionFragment.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            dismiss();
                        }

                        @Override
                        public void onDenied() {
                            dismiss();
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(AskQuestionFragment.this.getString(R.string.permission_camera_rationale));
                        }
                    }, getString(R.string.permission_storage_rationale), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});

                }
            });

            // 相册选择视频
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The video gallery allows one mp4 file and is passed videoMedia so the
                    // previous choice stays checked. Its result arrives in onActivityResult under
                    // request code 909.
                    PictureSelectionModel builder = PictureSelector.create(AskQuestionFragment.this)
                            .openGallery(PictureMimeType.ofVideo());

                    builder.theme(R.style.picture_default_style);
                    builder.loadImageEngine(ImageLoaderFactory.create());
                    builder.maxSelectNum(1);
                    builder.minSelectNum(1);
                    builder.imageSpanCount(4);
                    builder.queryMaxFileSize(500);
                    builder.selectionMode(PictureConfig.SINGLE);
                    builder.querySpecifiedFormatSuffix(PictureMimeType.ofMP4());
                    builder.previewImage(true);
                    builder.previewVideo(true);
                    builder.enablePreviewAudio(false);
                    builder.isCamera(true);
                    builder.imageFormat(".jpeg");
                    builder.setOutputCameraPath(StorageUtils.getOutputPath(context));
                    builder.enableCrop(false);
                    builder.compress(false);
                    builder.compressSavePath(StorageUtils.getOutputPath(context));
                    builder.sizeMultiplier(0.5f);
                    builder.glideOverride(160, 160);
                    builder.withAspectRatio(3, 2);
                    builder.hideBottomControls(false);
                    builder.isGif(false);
                    builder.freeStyleCropEnabled(true);
                    builder.circleDimmedLayer(false);
                    builder.showCropFrame(true);
                    builder.showCropGrid(true);
                    builder.openClickSound(false);
                    builder.selectionMedia(videoMedia);
                    builder.previewEggs(false);
                    builder.minimumCompressSize(100);
                    builder.cropWH(400, 400);
                    builder.rotateEnabled(true);
                    builder.scaleEnabled(true);
                    builder.forResult(909);
                    dismiss();
                }
            });
            // 相机拍摄视频
            bt4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera recording returns under the same request code 909 as the gallery,
                    // so both paths share one result branch.
                    PictureSelectionModel builder = PictureSelector.create(AskQuestionFragment.this)
                            .openCamera(PictureMimeType.ofVideo());

                    builder.videoQuality(0);
                    builder.recordVideoSecond(300);
                    builder.forResult(909);
                    dismiss();
                }
            });

            // 相册选择音频
            bt6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The audio gallery allows one file filtered by the "audio/mpeg" suffix
                    // setting. Its result arrives under request code 1115.
                    PictureSelectionModel builder = PictureSelector.create(AskQuestionFragment.this)
                            .openGallery(PictureMimeType.ofAudio());

                    builder.theme(R.style.picture_default_style);
                    builder.loadImageEngine(ImageLoaderFactory.create());
                    builder.maxSelectNum(1);
                    builder.minSelectNum(1);
                    builder.imageSpanCount(4);
                    builder.queryMaxFileSize(50);
                    builder.querySpecifiedFormatSuffix("audio/mpeg");
                    builder.selectionMode(PictureConfig.SINGLE);
                    builder.previewImage(true);
                    builder.previewVideo(true);
                    builder.enablePreviewAudio(false);
                    builder.isCamera(true);
                    builder.enableCrop(false);
                    builder.compress(false);
                    builder.compressSavePath(StorageUtils.getOutputPath(context));
                    builder.sizeMultiplier(0.5f);
                    builder.glideOverride(160, 160);
                    builder.withAspectRatio(3, 2);
                    builder.hideBottomControls(false);
                    builder.freeStyleCropEnabled(true);
                    builder.circleDimmedLayer(false);
                    builder.showCropFrame(true);
                    builder.showCropGrid(true);
                    builder.openClickSound(false);
                    builder.previewEggs(false);
                    builder.minimumCompressSize(100);
                    builder.cropWH(400, 400);
                    builder.rotateEnabled(true);
                    builder.scaleEnabled(true);
                    builder.forResult(1115);
                    dismiss();
                }
            });

            // 取消
            bt5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // 点击空白处关闭
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // 语音帮助
            bt7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The help page uses the same base and post_sid resource as the privacy link.
                    // Its title is the select_audio_hint string with the full-width question mark
                    // removed.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(activity, LinkWebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://h5.newsportal.example/api/".replace("api/", "") + "politics/radioMethod/" + context.getString(R.string.post_sid) + ".html");
                    bundle.putString("title", context.getString(R.string.select_audio_hint).replace("？", ""));
                    bundle.putBoolean("isShowShare", false);
                    intent.putExtras(bundle);
                    AskQuestionFragment.this.startActivity(intent);
                    dismiss();
                }
            });
        }

    }

    /**
     * Nothing is shown once the fragment is detached or the activity is finishing. The first call
     * builds a non-cancelable indeterminate dialog in the theme color. Later calls only replace
     * its text and re-show it if it was dismissed, so repeated progress updates reuse one dialog.
     */
    public void showLoadingDialog(final String message) {
        if (!isDetached() && !activity.isFinishing()) {
            if (progressDialog == null) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                builder.content(message);
                builder.cancelable(false);
                builder.widgetColor(themeColor);
                builder.progress(true, 0);
                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                progressDialog = builder.show();
                progressDialog.setCancelable(false);
            } else {
                progressDialog.setContent(message);
                if (!progressDialog.isShowing() && !isDetached()) {
                    progressDialog.show();
                }
            }
        }

    }

    /**
     * The dialog is dismissed only when isForce is true, and its instance is kept so the next
     * showLoadingDialog call can re-show it.
     */
    public void dismissLoadingDialog(boolean isForce) {
        if (progressDialog != null && progressDialog.isShowing() && isForce) {
            progressDialog.dismiss();
        }
    }


    /**
     * Bundle.getInt returns 0 for a missing key, so absent settings hide both the user privacy
     * section and the agreement section.
     */
    @Override
    public void initArguments(Bundle arguments) {

        arguments.getString("columnName");
        this.anonymousSetting = arguments.getInt("anonymous");
        this.agreementSetting = arguments.getInt("agreement");
    }

    /**
     * All three grids are reset to just their placeholder, whatever the outcome. On success a
     * toast is shown, and the activity is finished unless it is HomeActivity, which hosts this
     * form as a page. On failure the presenter's failure handling runs.
     */
    @Override
    public void showSubmitResult(boolean success) {
        imagePaths.clear();
        if (imagePaths.size() < 9) {
            imagePaths.add("camera_default");
        }
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }

        videoPath = "";
        videoPaths.clear();
        if (videoPaths.size() < 9) {
            videoPaths.add("camera_default");
        }
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
        audioPath = "";
        audioPaths.clear();
        if (audioPaths.size() < 9) {
            audioPaths.add("camera_default");
        }
        if (audioAdapter != null) {
            audioAdapter.notifyDataSetChanged();
        }
        uploadingMedia = false;
        if (success) {
            ToastUtils.show(context, "提交成功");
            if (!(activity instanceof HomeActivity)) {
                activity.finish();
            }
        } else {
            uploadPresenter.onUploadFailed();
        }
    }


    /**
     * An empty url is treated as a failed upload. Otherwise an mp4 entry is appended by cutting
     * the closing bracket and adding ",{...}]". For example, [{"url":a,...}] becomes
     * [{"url":a,...},{"url":v,"order":"1","type":"mp4"}]. With no earlier images a new one-entry
     * array is made. When uploadingMedia is false and audio is pending, the audio upload runs
     * next; otherwise params are submitted with the attachments so far.
     */
    @Override
    public void showUploadUrl(String url) {
        if (!StringUtils2.isEmpty(url)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", url);
                jsonObject.put("order", "1");
                jsonObject.put("type", "mp4");

                if (!StringUtils2.isEmpty(attachmentJson)) {
                    String tempPutJson = attachmentJson.substring(0, attachmentJson.length() - 1);
                    attachmentJson = tempPutJson + "," + jsonObject.toString() + "]";
                } else {
                    JSONArray jarr = new JSONArray();
                    jarr.put(jsonObject);
                    attachmentJson = jarr.toString();
                }
                if (!uploadingMedia) {
                    if (audioPaths.size() > 0 || !StringUtils2.isEmpty(audioPath)) {
                        uploadAudio();
                    } else {
                        params.put("attachment", attachmentJson);
                        uploadPresenter.submit(params);
                    }

                } else {
                    params.put("attachment", attachmentJson);
                    uploadPresenter.submit(params);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            uploadPresenter.onUploadFailed();
        }
    }

    /**
     * This follows the same append rule with an mp3 entry. As the last step of the chain it always
     * submits params once the url is non-empty.
     */
    @Override
    public void showUploadSuccess(String url) {
        if (!StringUtils2.isEmpty(url)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", url);
                jsonObject.put("order", "1");
                jsonObject.put("type", "mp3");

                if (!StringUtils2.isEmpty(attachmentJson)) {
                    String tempPutJson = attachmentJson.substring(0, attachmentJson.length() - 1);
                    attachmentJson = tempPutJson + "," + jsonObject.toString() + "]";
                } else {
                    JSONArray jarr = new JSONArray();
                    jarr.put(jsonObject);
                    attachmentJson = jarr.toString();
                }

                params.put("attachment", attachmentJson);
                uploadPresenter.submit(params);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            uploadPresenter.onUploadFailed();
        }
    }

    /**
     * Operation 1 is labelled as video and any other value as audio. The text is posted to the UI
     * thread before it updates the shared dialog.
     */
    @Override
    public void showProgress(long progress, int operation) {
        final String dialogTitle = "正在上传" + (operation == 1 ? "视频" : "音频") + ",上传进度:" + progress + "%";
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog(dialogTitle);
            }
        });

    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker leaves every list untouched.
     * Request code CHOOSE_REQUEST is images, 909 is video and 1115 is audio.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    if (data != null) {
                        if (appendImages) {
                            imageMedia.addAll((ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data));
                        } else {
                            imageMedia = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        }
                        // imagePaths is rebuilt from imageMedia on each result, using the Android
                        // Q path when StorageUtils.isAndroidQ() is true. For example, four chosen
                        // images give four paths plus the placeholder, five entries in all, and
                        // the counter reads "4/9". Nine images get no placeholder and read "9/9".
                        imagePaths.clear();
                        for (int i = 0; i < imageMedia.size(); i++) {
                            if (StorageUtils.isAndroidQ()) {
                                imagePaths.add(imageMedia.get(i).getAndroidQToPath());
                            } else {
                                imagePaths.add(imageMedia.get(i).getPath());
                            }
                        }
                        if (imagePaths.contains("camera_default")) {
                            imagePaths.remove("camera_default");
                        }
                        if (imagePaths.size() < 9) {
                            imagePaths.add("camera_default");
                            political_attachments_img_size.setText((imagePaths.size() - 1) + "/9");
                        } else if (imagePaths.size() > 9) {
                            if (imagePaths.contains("camera_default")) {
                                imagePaths.remove("camera_default");
                            }
                        } else {
                            political_attachments_img_size.setText((imagePaths.size()) + "/9");
                        }
                        imageAdapter.notifyDataSetChanged();
                        updateGridLayout(imagePaths.size(), 1);
                    }
                    break;

                // The chosen media replaces videoMedia. On Android Q the real path goes to
                // videoPath while the grid shows a thumbnail. That is why uploadVideo reads
                // videoPath on Q.
                case 909:
                    if (data != null) {
                        videoMedia = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        if (StorageUtils.isAndroidQ()) {
                            videoPath = videoMedia.get(0).getAndroidQToPath();
                            Logger2.debug("log", "AndroidQVideoPath:" + videoPath);
                            try {
                                // The media id is taken from the last path segment and parsed as a
                                // number. If that segment is not numeric, the catch below swallows
                                // the error, no thumbnail dialog appears, and the grid is not
                                // updated.
                                String[] pathSegments = videoMedia.get(0).getPath().split("/");
                                long videoId = Long.valueOf(pathSegments[pathSegments.length - 1]);
                                final Bitmap thumbnail = getVideoThumbnail(context.getContentResolver(), videoId);
                                final String tempFileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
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
                                // Saving the bitmap runs off the UI thread. The grid list is
                                // swapped on the UI thread, and a message with arg1 0 then makes
                                // the handler refresh the video adapter. The file name carries a
                                // second-resolution timestamp, so picks made in different seconds
                                // do not overwrite each other.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (thumbnail != null) {
                                            BitmapUtils.saveBitmap(thumbnail, "tempVideoThumbnail" + tempFileName + ".jpg", 80);
                                        }
                                        final String pictureUrl = BitmapUtils.picturesDirectory + "/" + "tempVideoThumbnail" + tempFileName + ".jpg";
                                        Logger2.debug("log", "临时缩略图path : " + pictureUrl);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                videoPaths.clear();
                                                videoPaths.add(pictureUrl);
                                            }
                                        });
                                        Message msg = new Message();
                                        msg.arg1 = 0;
                                        NotificationHelper.getInstance().handler.sendMessage(msg);
                                        thumbnailDialog.dismiss();
                                    }
                                }).start();

                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        } else {
                            // Before Android Q the picker path is both displayed and uploaded, so
                            // no thumbnail step is needed.
                            videoPaths.clear();
                            videoPaths.add(videoMedia.get(0).getPath());
                            videoAdapter.notifyDataSetChanged();
                        }

                        political_attachments_video_size.setText("1/1");
                    }
                    break;
                // This mirrors the video branch. audioPath keeps the Android Q path, a thumbnail
                // is saved under a tempAudioThumbnail name, and a message with arg1 1 refreshes
                // the audio adapter.
                case 1115:
                    if (data != null) {
                        audioMedia = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        if (StorageUtils.isAndroidQ()) {
                            audioPath = audioMedia.get(0).getAndroidQToPath();
                            Logger2.debug("log", "AndroidQVideoPath:" + audioPath);
                            try {
                                String[] pathSegments = audioMedia.get(0).getPath().split("/");
                                long audioId = Long.valueOf(pathSegments[pathSegments.length - 1]);
                                final Bitmap thumbnail = getVideoThumbnail(context.getContentResolver(), audioId);
                                final String tempFileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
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
                                        if (thumbnail != null) {
                                            BitmapUtils.saveBitmap(thumbnail, "tempAudioThumbnail" + tempFileName + ".jpg", 80);
                                        }
                                        String pictureUrl = BitmapUtils.picturesDirectory + "/" + "tempAudioThumbnail" + tempFileName + ".jpg";
                                        Logger2.debug("log", "临时缩略图path : " + pictureUrl);
                                        audioPaths.clear();
                                        audioPaths.add(pictureUrl);
                                        Message msg = new Message();
                                        msg.arg1 = 1;
                                        NotificationHelper.getInstance().handler.sendMessage(msg);
                                        thumbnailDialog.dismiss();
                                    }
                                }).start();

                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        } else {
                            audioPaths.clear();
                            audioPaths.add(audioMedia.get(0).getPath());
                            audioAdapter.notifyDataSetChanged();
                        }

                        political_attachments_audio_size.setText("1/1");
                    }
                    break;
            }
        }

    }

    /**
     * This returns a MediaStore mini thumbnail for the given id. It can return null, which the
     * callers check before saving the bitmap.
     */
    public final Bitmap getVideoThumbnail(ContentResolver cr, long id) throws Throwable {
        return MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }


    /**
     * A selected index of -1 means the user has not yet picked that list. The first-select flags
     * make the first wheel callback of each picker take wheelSelectedIndex rather than the
     * reported item. wheelSelectedIndex is shared by both pickers.
     */
    public int classSelectedIndex = -1;
    public boolean isClassFirstSelect = true;
    public int acceptDepSelectedIndex = -1;
    public boolean isAcceptDepFirstSelect = true;
    public int wheelSelectedIndex = 0;

    /**
     * 1 : 提问类型
     * 2：接受部门
     */
    public final void showWheelDialog(final ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> mTypeList, String dialogTitle, final int type) {
        // The dialog is not shown while the catalog list is missing or empty, so taps before
        // getPoliticalCatalogList arrives do nothing.
        if (mTypeList == null || mTypeList.size() == 0) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(
                R.layout.view_political_class_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        final WheelView listview = (WheelView) view.findViewById(R.id.wheelListview);

        final TypefaceTextView dialog_title = (TypefaceTextView) view.findViewById(R.id.dialog_title);
        dialog_title.setText(dialogTitle);
        // The wheel is given an offset of 2, and its listener subtracts 2 to get a list index. For
        // example, a reported index of 3 maps to list item 1.
        listview.setOffset(2);

        listview.setItems(mTypeList);


        // The starting row is the stored index for this picker (classSelectedIndex for type 1,
        // acceptDepSelectedIndex for type 2), or else the last shared wheelSelectedIndex. A value
        // beyond the list size falls back to row 0.
        wheelSelectedIndex = type == 1 ? classSelectedIndex != -1 ? classSelectedIndex : wheelSelectedIndex : acceptDepSelectedIndex != -1 ? acceptDepSelectedIndex : wheelSelectedIndex;
        if (mTypeList.size() > wheelSelectedIndex) {
            listview.setSeletion(wheelSelectedIndex);
        } else {
            listview.setSeletion(0);
        }
        listview.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int i, String s1) {
                // The wheel reports indexes shifted by the offset of 2, so 2 is subtracted before
                // indexing typeList or acceptDepList.
                i = i - 2;
                if (type == 1) {
                    // The first callback for the category picker fills classId from
                    // wheelSelectedIndex, clamped to 0 when out of range. Later callbacks take the
                    // reported row and remember it in classSelectedIndex, and rows past the list
                    // end return without changing the choice.
                    if (isClassFirstSelect) {
                        classId = typeList.get(wheelSelectedIndex >= typeList.size() ? 0 : wheelSelectedIndex).getId() + "";
                        political_class_dialog.setText(typeList.get(wheelSelectedIndex >= typeList.size() ? 0 : wheelSelectedIndex).getName());
                        isClassFirstSelect = false;
                    } else {
                        if (classSelectedIndex != -1) {
                            classId = typeList.get(classSelectedIndex).getId() + "";
                            political_class_dialog.setText(typeList.get(classSelectedIndex).getName());

                        }
                        if (i >= typeList.size()) {
                            return;
                        }
                        classId = typeList.get(i).getId() + "";
                        political_class_dialog.setText(s1);
                        classSelectedIndex = i;
                    }

                } else if (type == 2) {
                    // The department picker follows the same first-select and later-select rules
                    // as the category picker, but fills acceptDepId and the group label.
                    if (isAcceptDepFirstSelect) {
                        acceptDepId = acceptDepList.get(wheelSelectedIndex >= acceptDepList.size() ? 0 : wheelSelectedIndex).getId() + "";
                        political_group_dialog.setText(acceptDepList.get(wheelSelectedIndex >= acceptDepList.size() ? 0 : wheelSelectedIndex).getName());
                        isAcceptDepFirstSelect = false;
                    } else {
                        if (acceptDepSelectedIndex != -1) {
                            acceptDepId = acceptDepList.get(acceptDepSelectedIndex).getId() + "";
                            political_group_dialog.setText(acceptDepList.get(acceptDepSelectedIndex).getName());
                        }
                        if (i >= acceptDepList.size()) {
                            return;
                        }
                        acceptDepId = acceptDepList.get(i).getId() + "";
                        political_group_dialog.setText(s1);
                        acceptDepSelectedIndex = i;
                    }
                }

            }
        });
    }

    /**
     * These hold the region path chosen at each of the three levels and are kept across dialog
     * openings.
     */
    public int regionIndex = 0;
    public int childIndex = 0;
    public int grandChildIndex = 0;

    /**
     * A three-level region picker that reads regionList. It drills down one level per tap, and the
     * list positions are shifted by one before indexing. The dialog closes as soon as the tapped
     * region has no children. The label then shows the names joined from the top level down, and
     * regionId becomes the id of the deepest chosen level.
     */
    public final void showCityDialog(final ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> politicalRegionList, String dialogTitle) {
        final Dialog dialog = new Dialog(context, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(
                R.layout.view_political_city_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        TypefaceTextView dialog_title = (TypefaceTextView) view.findViewById(R.id.dialog_title);

        LinearLayout provinces_layout = (LinearLayout) view.findViewById(R.id.provinces_layout);
        final TypefaceTextView provinces_tv = (TypefaceTextView) view.findViewById(R.id.provinces_tv);
        final ImageView provinces_line = (ImageView) view.findViewById(R.id.provinces_line);
        final LinearLayout city_layout = (LinearLayout) view.findViewById(R.id.city_layout);
        final TypefaceTextView city_tv = (TypefaceTextView) view.findViewById(R.id.city_tv);
        final ImageView city_line = (ImageView) view.findViewById(R.id.city_line);
        final LinearLayout country_layout = (LinearLayout) view.findViewById(R.id.country_layout);
        final TypefaceTextView country_tv = (TypefaceTextView) view.findViewById(R.id.country_tv);
        final ImageView country_line = (ImageView) view.findViewById(R.id.country_line);
        ListViewOfNews listview = (ListViewOfNews) view.findViewById(R.id.listview);
        dialog_title.setText(dialogTitle);
        final PoliticalCityCheckAdapter adapter = new PoliticalCityCheckAdapter(context, regionList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                position = position - 1;

                // Level 0 records the top region and loads its children into the adapter. A region
                // without children is final, so it is chosen and the dialog closes.
                if (adapter.getLevel() == 0) {
                    provinces_tv.setText(regionList.get(position).getName());
                    provinces_line.setVisibility(View.INVISIBLE);
                    regionIndex = position;
                    ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> childList = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean>) regionList.get(position).getChildren();
                    adapter.setLevel(1);
                    adapter.setCityList(childList);
                    city_layout.setVisibility(View.VISIBLE);
                    city_line.setVisibility(View.VISIBLE);
                    if (regionList.get(regionIndex).getChildren().size() <= 0) {
                        political_city_dialog.setText(regionList.get(regionIndex).getName());
                        regionId = regionList.get(regionIndex).getId() + "";
                        dialog.dismiss();
                    }
                } else if (adapter.getLevel() == 1) {
                    city_tv.setText(regionList.get(regionIndex).getChildren().get(position).getName());
                    city_line.setVisibility(View.INVISIBLE);
                    childIndex = position;
                    ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> grandChildList = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean>) regionList.get(regionIndex).getChildren().get(childIndex).getChildren();
                    adapter.setLevel(2);
                    adapter.setCountryList(grandChildList);
                    country_layout.setVisibility(View.VISIBLE);
                    country_line.setVisibility(View.VISIBLE);
                    if (regionList.get(regionIndex).getChildren().get(childIndex).getChildren().size() <= 0) {
                        political_city_dialog.setText(regionList.get(regionIndex).getName() + regionList.get(regionIndex).getChildren().get(childIndex).getName());
                        regionId = regionList.get(regionIndex).getChildren().get(childIndex).getId() + "";
                        dialog.dismiss();
                    }
                } else if (adapter.getLevel() == 2) {
                    country_tv.setText(regionList.get(regionIndex).getChildren().get(childIndex).getChildren().get(position).getName());
                    grandChildIndex = position;
                    political_city_dialog.setText(regionList.get(regionIndex).getName() + regionList.get(regionIndex).getChildren().get(childIndex).getName() + regionList.get(regionIndex).getChildren().get(childIndex).getChildren().get(grandChildIndex).getName());
                    regionId = regionList.get(regionIndex).getChildren().get(childIndex).getChildren().get(grandChildIndex).getId() + "";
                    dialog.dismiss();
                }
            }
        });

        provinces_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        city_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        country_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }


    /**
     * The path and media at this index are removed together and the counter is set from the media
     * size. The placeholder is re-added if missing, so after removing the only clip the grid shows
     * a single add cell and "0/1".
     */
    public void removeAudio(int index) {
        if (index <= audioPaths.size()) {
            audioPaths.remove(index);
            audioMedia.remove(index);
            political_attachments_audio_size.setText(audioMedia.size() + "/1");
            if (audioPaths.size() < 9 && !audioPaths.contains("camera_default")) {
                audioPaths.add("camera_default");
            }
            audioAdapter.notifyDataSetChanged();
            updateGridLayout(audioPaths.size(), 3);
        }
    }


    /**
     * This works like removeAudio for images, with the counter shown as "n/9". Here the grid is
     * resized before the placeholder is re-added, so the width uses the count without it.
     */
    public void removeImage(int index) {
        if (index <= imagePaths.size()) {
            imagePaths.remove(index);
            imageMedia.remove(index);
            political_attachments_img_size.setText(imageMedia.size() + "/9");
            updateGridLayout(imagePaths.size(), 1);
            if (imagePaths.size() < 9 && !imagePaths.contains("camera_default")) {
                imagePaths.add("camera_default");
            }
            imageAdapter.notifyDataSetChanged();
        }

    }

    /**
     * This works like removeAudio, for the video grid and videoMedia.
     */
    public void removeVideo(int index) {
        if (index <= videoPaths.size()) {
            videoPaths.remove(index);
            videoMedia.remove(index);
            political_attachments_video_size.setText(videoMedia.size() + "/1");
            if (videoPaths.size() < 9 && !videoPaths.contains("camera_default")) {
                videoPaths.add("camera_default");
            }
            videoAdapter.notifyDataSetChanged();
            updateGridLayout(videoPaths.size(), 2);
        }
    }

    /**
     * Only the grid chosen by type is changed: it gets one column per item up to three, 60dp each.
     * For example, size 2 gives 2 columns and 120dp, and size 5 gives 3 columns and 180dp, with
     * extra items wrapping to new rows.
     */
    public void updateGridLayout(int size, int type) {

        LinearLayout.LayoutParams imageLinearParams = (LinearLayout.LayoutParams) grideview_images_bl.getLayoutParams();
        LinearLayout.LayoutParams videoLinearParams = (LinearLayout.LayoutParams) grideview_video_bl.getLayoutParams();
        LinearLayout.LayoutParams audioLinearParams = (LinearLayout.LayoutParams) grideview_audio_bl.getLayoutParams();
        if (type == 1) {
            imageLinearParams.width = ScreenUtils.dpToPx(context, (size <= 3 ? size : 3) * 60);
            grideview_images_bl.setLayoutParams(imageLinearParams);
        } else if (type == 2) {
            videoLinearParams.width = ScreenUtils.dpToPx(context, (size <= 3 ? size : 3) * 60);
            grideview_video_bl.setLayoutParams(videoLinearParams);
        } else {
            audioLinearParams.width = ScreenUtils.dpToPx(context, (size <= 3 ? size : 3) * 60);
            grideview_audio_bl.setLayoutParams(audioLinearParams);
        }

        if (size <= 3) {
            if (type == 1) {
                grideview_images_bl.setNumColumns(size);
            } else if (type == 2) {
                grideview_video_bl.setNumColumns(size);
            } else {
                grideview_audio_bl.setNumColumns(size);
            }
        } else {
            if (type == 1) {
                grideview_images_bl.setNumColumns(3);
            } else if (type == 2) {
                grideview_video_bl.setNumColumns(3);
            } else {
                grideview_audio_bl.setNumColumns(3);
            }
        }
    }
}
