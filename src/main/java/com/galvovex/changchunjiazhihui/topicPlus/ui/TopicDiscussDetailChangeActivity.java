/*
 * Edits a topic follow-up post that was passed in as a serialized list entity, and lets the user
 * change its text and its list of images before resubmitting it. imagePaths is shared with the
 * image adapter. While it holds fewer than 9 entries, it ends with the marker string
 * "show_add_new_image_btn", which the adapter shows as an add tile. On commit, prepareUpload saves
 * the text and ids into fields. It then either commits at once or starts compression; the
 * ImageUploadListener callbacks chain compression into upload, and upload into
 * commitDiscussContent, while one progress dialog reports each stage. initData relies on the
 * adapter that initViews creates.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.base.PermissionActivity;
import com.galvovex.changchunjiazhihui.common.multiplechoicealbun.AlbumActivity;
import com.galvovex.changchunjiazhihui.topicPlus.adapter.TopicDiscussCommitImagesAdapter;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.DialogAction;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;

import app.util.OssUploader;
import app.publish.ImagePublisher;
import app.publish.TopicDiscussModifyPresenter;
import app.topic.view.ImageUploadListener;
import app.topic.view.TopicModifyView;
import app.common.BitmapUtils;
import app.common.NetworkUtils;
import app.common.SoftInputManager;
import app.common.StringUtils2;
import lib.log.Logger2;
import lib.util.ToastUtils;
import app.epaper.data.ResultCallback;
import app.cache.CacheManager;
import core.news.reader.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 我的话题 -- 跟帖修改
 */
public class TopicDiscussDetailChangeActivity extends BaseActivity implements TopicDiscussCommitImagesAdapter.OnDiscussDeleteListener, TopicDiscussCommitImagesAdapter.OnImageClickListener, ImageUploadListener, TopicModifyView {

    /**
     * These fields are filled by the generated ViewBinder and set back to null by its unbind, so
     * they must stay non-private.
     */
    @Bind(R.id.discuss_change_title_tv)
    public TextView detailTitleTv;
    @Bind(R.id.discuss_change_content_et)
    public EditText detailContentTv;
    @Bind(R.id.tv_home_title)
    public TextView detailHomeTitleTv;
    @Bind(R.id.img_right_galley)
    public TextView detailSureTv;
    @Bind(R.id.discuss_change_url_iv)
    public ImageView detailUrlIv;
    @Bind(R.id.discuss_change_url_rv)
    public RecyclerView detailUrlRv;
    @Bind(R.id.discuss_change_name_rb)
    public RadioButton detailNameRb;
    @Bind(R.id.discuss_change_lines_v)
    public View detailLineV;
    /**
     * Flipped on each tap of detailNameRb and written back into the button, so the field and the
     * button's checked state stay equal.
     */
    public boolean nameChecked = false;
    @Bind(R.id.img_left_navagation_back)
    public ImageView detailBackIv;

    /**
     * Read from the "discussBean" extra; when it is null, initData returns early and leaves the
     * form empty.
     */
    public TopicDetailDiscussListResponse.ListEntity discussEntity;
    public SoftInputManager contentInputHelper;
    /**
     * The adapter holds this same list, so in-place edits show after notifyDataSetChanged. When
     * the reference is replaced, setImageList must be called to point the adapter at the new list.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Rebuilt before each preview launch so that it holds only the real paths, without the marker.
     */
    public ArrayList<String> selectedImagePaths = new ArrayList<>();
    public TopicDiscussCommitImagesAdapter imagesAdapter;
    public ImagePublisher imageUploadPresenter;
    public TopicDiscussModifyPresenter commitPresenter;
    public CacheManager mCache = CacheManager.get(ReaderApplication.applicationContext);
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * userId, discussId, topicId and content are stored by prepareUpload, because
     * onEndUploadedImages receives only the upload map and reads them back from here.
     */
    public String userId;
    public String discussId;
    public String topicId;
    public String content;
    /**
     * Assigned only on Lollipop and above; otherwise it keeps its default of 0.
     */
    public int themeColor;
    /**
     * One progress dialog reused across the compress, upload and commit stages.
     */
    public MaterialDialog mdDialog;

    /**
     * Hides the dialog only when isDimiss is true and the dialog is showing; the instance is kept
     * so showMdDialog can reuse it.
     */
    public void dimissMdDialog(boolean isDimiss) {
        if (mdDialog != null && mdDialog.isShowing() && isDimiss)
            mdDialog.dismiss();
    }

    @Override
    public void handleExtras(Bundle extras) {
        discussEntity = (TopicDetailDiscussListResponse.ListEntity) extras.getSerializable("discussBean");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_topic_discuss_change;
    }

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it unset, so the status bar
            // is opaque and the window draws its background.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray 1 selects the grey resource, 0 parses the themeColor string with
            // Color.parseColor (which throws on a malformed string), and any other value falls
            // back to the default theme color.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBarColor();
        }

        setSwipeBackEnable(false);

        detailHomeTitleTv.setVisibility(View.GONE);
        detailSureTv.setVisibility(View.VISIBLE);

        detailSureTv.setText("完成");
        detailSureTv.setBackgroundColor(themeColor);

        // The normal drawable uses the theme color and the pressed one the press color; the
        // pressed drawable is passed for all three of the remaining state slots.
        GradientDrawable normalDrawable = new GradientDrawable();
        GradientDrawable pressedDrawable = new GradientDrawable();
        normalDrawable.setColor(themeColor);
        pressedDrawable.setColor(getResources().getColor(R.color.selector_press));
        if (detailBackIv != null) {
            detailBackIv.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, normalDrawable, pressedDrawable, pressedDrawable, pressedDrawable));
        }

        // Both presenters report back to this activity: ImagePublisher through the
        // ImageUploadListener callbacks, and the modify presenter as its view.
        imageUploadPresenter = new ImagePublisher(context, this);
        commitPresenter = new TopicDiscussModifyPresenter(this);
        // The adapter gets the imagePaths reference and this activity as both its delete listener
        // and its click listener.
        imagesAdapter = new TopicDiscussCommitImagesAdapter(context, imagePaths, this, this);
        detailUrlRv.addItemDecoration(new DividerItemDecoration(context, context.getResources().getDrawable(R.drawable.topic_discuss_comment_image_show_divider)));
        detailUrlRv.setAdapter(imagesAdapter);
        imagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {

        // Runs before the null check, so the upload parameters are fetched even when no post was
        // passed in.
        initOssService();

        if (discussEntity == null)
            return;
        content = discussEntity.getContent();
        // Appending "" turns the numeric ids into the strings that the commit call takes.
        topicId = discussEntity.getTopicID() + "";
        discussId = discussEntity.getDiscussID() + "";
        detailTitleTv.setText(discussEntity.getTitle());
        detailContentTv.setText(content);
        detailContentTv.requestFocus();
        // Places the cursor after the last character of the loaded text.
        detailContentTv.setSelection(content.length());
        contentInputHelper = SoftInputManager.from(detailContentTv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        detailUrlRv.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        // Example: a post with 3 pictures gives [u1, u2, u3, marker], which is 4 tiles; a post
        // with 9 pictures gives 9 tiles and no marker.
        if (discussEntity.getAttUrls() != null && discussEntity.getAttUrls().getPics() != null && discussEntity.getAttUrls().getPics().size() > 0) {
            detailLineV.setVisibility(View.VISIBLE);
            // Clearing first stops a repeated initData from doubling the list.
            if (imagePaths != null && imagePaths.size() > 0) {
                imagePaths.clear();
            }
            for (int i = 0; i < discussEntity.getAttUrls().getPics().size(); i++) {
                imagePaths.add(discussEntity.getAttUrls().getPics().get(i).getUrl());
            }
            detailLineV.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.INVISIBLE);
            detailUrlRv.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.GONE);

            // The marker is added only while there are fewer than 9 real entries and it is not
            // already in the list.
            if (imagePaths.size() > 0 && imagePaths.size() < 9 && !imagePaths.contains("show_add_new_image_btn")) {
                imagePaths.add("show_add_new_image_btn");
            }
            imagesAdapter.notifyDataSetChanged();
        } else {
            detailLineV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the album and the preview screen are started with request code 200, so the result
        // of either one replaces the list here.
        if (requestCode == 200) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // This replaces the list reference, which is why setImageList is called further
                // down.
                imagePaths = (ArrayList<String>) bundle.getSerializable("dataList");
                if (imagePaths != null && imagePaths.size() > 0) {
                    detailLineV.setVisibility(View.VISIBLE);
                    // Only the last element is checked for the marker. For example, a returned [a,
                    // b] becomes [a, b, marker], and a returned list of 9 is kept as it is.
                    if (imagePaths.size() < 9 && !imagePaths.get(imagePaths.size() - 1).equals("show_add_new_image_btn")) {
                        imagePaths.add("show_add_new_image_btn");
                    }
                } else {
                    detailLineV.setVisibility(View.GONE);
                }
                // These lines decide the final visibility: an empty list leaves the divider
                // INVISIBLE and the recycler GONE.
                detailLineV.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                detailUrlRv.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.GONE);

                imagesAdapter.setImageList(imagePaths);
                imagesAdapter.notifyDataSetChanged();
            } else {
                // No data comes back when the user leaves the picker without a result; the current
                // list is kept, and only the divider is updated.
                detailLineV.setVisibility(imagePaths != null && imagePaths.size() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The same four ids are wired in the ViewBinder; this switch dispatches on the id of the
     * clicked view.
     */
    @OnClick({R.id.discuss_change_url_iv, R.id.discuss_change_name_rb, R.id.img_right_galley, R.id.img_left_navagation_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discuss_change_url_iv:
                // The icon opens the album only while the list is empty; after that, images are
                // added through the marker tile in onItemClick.
                if (imagePaths.size() == 0) {
                    // After camera and storage permissions are granted, the album opens with the
                    // current list and a limit of 9; on denial, the user is sent to the settings
                    // prompt.
                    checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Intent intentPic = new Intent(TopicDiscussDetailChangeActivity.this.context, AlbumActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("dataList", imagePaths);
                            bundle.putString("activityType", "LivingAddContentActivity");
                            bundle.putString("whoCalled", "picture");
                            bundle.putInt("modifyPosition", -1);
                            bundle.putInt("selectedImgNum", 9);
                            bundle.putBoolean("isAddChangeSingleImage", false);
                            intentPic.putExtras(bundle);
                            startActivityForResult(intentPic, 200);
                        }

                        @Override
                        public void onDenied() {
                            onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
                        }
                    }, getString(R.string.permission_camera_rationale), new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
                }
                break;
            case R.id.img_right_galley:
                // Blocks the commit when the text is blank and the list is empty or holds just the
                // marker.
                if (detailContentTv.getText().toString().trim().equals("") && (imagePaths == null || imagePaths.size() <= 0 || (imagePaths.size() == 1 && imagePaths.get(0).equals("show_add_new_image_btn")))) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), TopicDiscussDetailChangeActivity.this.context.getResources().getString(R.string.please_input_discuss_content));
                    return;
                }

                // Without a network the commit stops here, before the keyboard is hidden or any
                // dialog appears.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), TopicDiscussDetailChangeActivity.this.context.getResources().getString(R.string.network_error));
                    return;
                }

                contentInputHelper.hideSoftInput();

                // Images over a non-wifi connection need confirmation first
                if (imagePaths != null && imagePaths.size() > (imagePaths.contains("show_add_new_image_btn") ? 1 : 0) && !NetworkUtils.isWifi(context)) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                    builder.title(getString(R.string.topic_discuss_commit_content));
                    builder.cancelable(false);
                    builder.positiveText(getString(R.string.topic_discuss_commit_ok));
                    builder.positiveColor(themeColor);
                    builder.negativeText(getString(R.string.topic_discuss_commit_cancel));
                    builder.negativeColor(themeColor);
                    builder.onPositive(new MaterialDialog.ButtonCallback() {

                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The user id is read only when the confirm button is tapped, and then
                            // the same prepareUpload path runs as in the Wi-Fi case.
                            prepareUpload(detailContentTv.getText().toString().trim(), String.valueOf(getAccountInfo().getUid()), discussId, topicId, imagePaths);

                        }
                    });
                    builder.onNegative(new MaterialDialog.ButtonCallback() {

                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                    builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                    builder.show();


                } else {
                    prepareUpload(detailContentTv.getText().toString().trim(), String.valueOf(getAccountInfo().getUid()), discussId, topicId, imagePaths);
                }
                break;
            case R.id.img_left_navagation_back:
                // Leaving the screen asks for confirmation first; only the positive button
                // finishes the activity and drops the edits.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                builder.title(getString(R.string.topic_discuss_commit_cancel_commit));
                builder.cancelable(false);
                builder.positiveText(getString(R.string.topic_discuss_commit_cancel_commit_ok));
                builder.positiveColor(themeColor);
                builder.negativeText(getString(R.string.topic_discuss_commit_cancel_commit_cancel));
                builder.negativeColor(themeColor);
                builder.onPositive(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.onNegative(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                builder.show();
                break;
            case R.id.discuss_change_name_rb:
                // The state is forced from the field because a RadioButton cannot be unchecked by
                // tapping it, so this makes a second tap clear the check.
                nameChecked = !nameChecked;
                detailNameRb.setChecked(nameChecked);
                break;
            default:
                break;
        }
    }

    @Override
    public String getTitleText() {
        // Returning no title and no back button leaves the header to this layout's own title and
        // back icon.
        return null;
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    /**
     * The loading and error callbacks do nothing here; progress is shown through mdDialog by the
     * upload and commit callbacks.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    public void modifyTopicDiscuss() {
        dimissMdDialog(true);
    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onDiscussDelete(int position) {
        // After the removal, the marker is put back if it is missing and fewer than 9 entries
        // remain. Example: from 9 real images, deleting index 0 leaves 8 with a real path last, so
        // the marker is appended and the list is 9 again.
        imagePaths.remove(position);

        if (imagePaths.size() < 9 && !imagePaths.get(imagePaths.size() - 1).equals("show_add_new_image_btn")) {
            imagePaths.add("show_add_new_image_btn");
        }
        imagesAdapter.setImageList(imagePaths);
        imagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(final int position) {
        // The tapped entry decides the branch: the marker opens the album, and a real path opens
        // the preview.
        final String imagePath = imagePaths.get(position);
        if (StringUtils2.isEmpty(imagePath))
            return;

        checkPermissions(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                // Tapping the marker strips it from the end of a copy handed to the album, so the
                // picker receives only real paths.
                if (imagePath.contains("show_add_new_image_btn") && imagePaths.contains("show_add_new_image_btn")) {
                    // A copy is used so that the shared list keeps its marker while the album
                    // receives only the real paths.
                    ArrayList<String> albumPaths = new ArrayList<>(imagePaths);
                    albumPaths.remove(albumPaths.size() - 1);
                    Intent intentPic = new Intent(TopicDiscussDetailChangeActivity.this.context, AlbumActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("dataList", albumPaths);
                    bundle.putString("activityType", "LivingAddContentActivity");
                    bundle.putString("whoCalled", "picture");
                    bundle.putInt("modifyPosition", -1);
                    bundle.putInt("selectedImgNum", 9);
                    bundle.putBoolean("isAddChangeSingleImage", false);
                    intentPic.putExtras(bundle);
                    startActivityForResult(intentPic, 200);
                } else {
                    // Clearing first stops repeated taps from adding to the list that was built
                    // last time.
                    if (selectedImagePaths != null) {
                        selectedImagePaths.clear();
                    }
                    // Because the marker is always last, position indexes the same image in
                    // selectedImagePaths as in imagePaths.
                    if (imagePaths != null && imagePaths.size() > 0) {
                        if (imagePaths.get(imagePaths.size() - 1).equals("show_add_new_image_btn")) {
                            for (int i = 0; i < imagePaths.size() - 1; i++) {
                                selectedImagePaths.add(imagePaths.get(i));
                            }
                        } else {
                            for (int i = 0; i < imagePaths.size(); i++) {
                                selectedImagePaths.add(imagePaths.get(i));
                            }
                        }
                    }
                    Intent intent = new Intent(TopicDiscussDetailChangeActivity.this.context, TopicDiscussImageShowActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("topic_discuss_images_list", selectedImagePaths);
                    bundle.putInt("current_image_positon", position);
                    // The preview is also started with code 200 and with deletion allowed, so the
                    // list that comes back replaces imagePaths in onActivityResult.
                    bundle.putBoolean("isDelete", true);
                    intent.putExtras(bundle);
                    TopicDiscussDetailChangeActivity.this.startActivityForResult(intent, 200);
                }
            }

            @Override
            public void onDenied() {
                onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
            }
        }, getString(R.string.permission_camera_rationale), new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    @Override
    public void onStartCompressImages() {
        // Opens the progress dialog as the first stage of the compress, upload and commit chain.
        showMdDialog("准备压缩图片");
        Logger2.info("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    public final void initOssService() {
        // The result is only logged; a failure here does not block editing or committing.
        OssUploader.getInstance().fetchUploadParams(new ResultCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean response) {
                Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-UploadOSSService-initialized-onSuccess-" + response);
            }

            @Override
            public void onFailure(Boolean response) {
                Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-UploadOSSService-initialized-onFail-" + response);
            }
        });
    }

    public void showMdDialog(String message) {
        // The dialog is built once as a non-cancelable, indeterminate progress dialog; later calls
        // only change its text and show it again.
        if (mdDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.content(message);
            builder.cancelable(false);
            builder.widgetColor(themeColor);
            builder.progress(true, 0);
            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            mdDialog = builder.show();
        } else {
            mdDialog.setContent(message);
            mdDialog.show();
        }
    }

    @Override
    public void onEndCompressImages(HashMap<String, String> imagesPath) {
        Logger2.info("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + imagesPath);
        // Compression ends by handing its result map straight to the uploader, which continues the
        // chain.
        imageUploadPresenter.uploadImages(imagesPath);
    }

    @Override
    public void onCompressImagesProgress(final int progress) {
        Logger2.info("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        // The update is posted to the UI thread, so the dialog is changed safely from whatever
        // thread reports the progress.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在压缩图片,压缩进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onStartUploadedImages() {
        showMdDialog("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> uploadedImages) {
        dimissMdDialog(true);
        Logger2.info("onEndUploadedImages", "onEndUploadedImages-onEndUploadedImages-" + uploadedImages);
        // Only the map values are sent. HashMap iteration order is unspecified, so the pictures
        // may not follow the order of the tiles.
        ArrayList<String> pictures = new ArrayList();
        Iterator<HashMap.Entry<String, String>> iterUpload = uploadedImages.entrySet().iterator();
        while (iterUpload.hasNext()) {
            HashMap.Entry entry = iterUpload.next();
            pictures.add((String) entry.getValue());
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在提交话题内容");
            }
        });

        // The text and ids come from the fields stored by prepareUpload, since this callback does
        // not carry them.
        commitDiscussContent(content, userId, discussId, topicId, pictures);
    }

    /**
     * The arguments are stored in fields for use by the upload callback. Keying the map by path
     * drops the marker and merges duplicate paths. Example: [a, b, marker] gives {a=a, b=b}, and
     * compression starts. [marker] alone gives an empty map, so the post is committed with null
     * pictures. A null or empty list is passed to the commit as it is.
     */
    public final void prepareUpload(String content, String userId, String discussId, String topicId, ArrayList<String> imagePaths) {
        this.content = content;
        this.userId = userId;
        this.discussId = discussId;
        this.topicId = topicId;

        if (imagePaths != null && imagePaths.size() > 0) {
            HashMap<String, String> imagesPath = new HashMap<String, String>();
            for (String path : imagePaths) {
                if (!path.equals("show_add_new_image_btn")) {
                    imagesPath.put(path, path);
                }
            }
            if (imagesPath.size() > 0) {
                imageUploadPresenter.startCompress(imagesPath);
            } else {
                commitDiscussContent(content, userId, discussId, topicId, null);
            }
        } else {
            //no images
            commitDiscussContent(content, userId, discussId, topicId, imagePaths);
        }
    }

    public final void commitDiscussContent(String content, String userId, String discussId, String topicId, ArrayList<String> pictures) {
        commitPresenter.modifyDiscuss(content, userId, discussId, topicId, pictures, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // An empty reply skips parsing and goes straight to the failure message.
                if (!StringUtils2.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // Only "success": true leaves the screen. It returns to
                        // MyTopicPlusActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes the
                        // activities above an existing instance. Any other reply, an empty one, or
                        // one that fails to parse keeps the user here with a failure message.
                        if (object.optBoolean("success")) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),"您的话题修改内容已经提交，请等待审核");
                            Intent intent = new Intent();
                            intent.setClass(TopicDiscussDetailChangeActivity.this.context, MyTopicPlusActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            // The dialog is dismissed after finish() as well, so it does not stay
                            // on screen once the activity closes.
                            dimissMdDialog(true);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dimissMdDialog(true);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),"您的话题修改内容提交失败，请稍后等待");
            }

            @Override
            public void onFailure(String errorCode) {
                // A failed request is handled like a non-success reply: the dialog is closed, the
                // user stays on this screen, and the failure message is shown.
                dimissMdDialog(true);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),"您的话题修改内容提交失败，请稍后等待");
            }
        });
    }
}
