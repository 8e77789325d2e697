/*
 * Shows a bottom sheet for writing a comment on a topic, with optional pictures, and sends it.
 * showBottomSheet must run before the other sheet methods, because it builds the ViewHolder, image
 * adapter and keyboard helper that they use. On send, startCommit either submits the text at once
 * or hands the pictures to ImagePublisher, whose compress and upload callbacks drive one shared
 * progress dialog and end in submitComment with the uploaded values. The host activity checks
 * permissions, hands picked pictures back through setDiscussImages, and learns the outcome through
 * TopicListUpdateListener. imagePaths is shared by the sheet, the adapter, and the album and
 * preview screens, and may end with a placeholder string for the add-image cell.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.common.multiplechoicealbun.AlbumActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.topicPlus.adapter.TopicDiscussCommitImagesAdapter;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.DialogAction;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;

import app.cache.CacheManager;
import core.news.reader.widget.DividerItemDecoration;
import app.epaper.data.ResultCallback;
import app.pay.userlist.BottomSlideDialog;
import app.publish.ImagePublisher;
import app.publish.TopicDiscussPresenter;
import app.topic.view.ImageUploadListener;
import app.topic.view.TopicMarkerView;
import app.common.NetworkUtils;
import app.common.SoftInputManager;
import app.common.StringUtils2;
import lib.log.Logger2;
import lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements the upload and adapter callback interfaces itself, so the same instance is passed to
 * ImagePublisher, TopicDiscussPresenter and the images adapter.
 */
public class ShowCommitDiscussDialogView implements TopicMarkerView, ImageUploadListener, TopicDiscussCommitImagesAdapter.OnImageClickListener, TopicDiscussCommitImagesAdapter.OnDiscussDeleteListener {
    public PermissionRequestListener permissionRequester;
    public Activity activity;
    public Context context;
    public BottomSlideDialog.Builder bottomSheet;
    public ViewHolder holder;
    public TopicDiscussPresenter commentSubmitter;
    public String topicId;
    public TextWatcher textWatcher;
    public MaterialDialog dialog;
    public int themeColor;
    public ThemeData themeData;
    public ImagePublisher imageProcessor;
    /**
     * Same list object the adapter shows. It can end with the "show_add_new_image_btn"
     * placeholder, which startCommit leaves out of the upload.
     */
    public ArrayList<String> imagePaths = new ArrayList<String>();
    public TopicDiscussCommitImagesAdapter imagesAdapter;
    public TopicListUpdateListener topicListener;
    /**
     * Saved by startCommit so that onEndUploadedImages, which runs after the asynchronous upload,
     * can submit the same comment.
     */
    public String content, uid, publishStatus;
    public SoftInputManager keyboardHelper;

    /**
     * context must be an Activity; the cast below throws ClassCastException otherwise. The
     * TextWatcher is created here but attached in showBottomSheet, and it reads the holder field
     * when it fires, so it always colours the newest sheet's button.
     */
    public ShowCommitDiscussDialogView(Context context, PermissionRequestListener permissionRequester, TopicListUpdateListener topicListener) {
        CacheManager.init(ReaderApplication.applicationContext);
        themeData = (ThemeData) ReaderApplication.applicationContext;
        textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // A non-empty box colours the send button by theme: themeGray 1 uses the grey
                // colour, 0 parses the custom themeColor string, and any other value uses the
                // default theme colour. Clearing the box returns the button to grey text.
                if (s.length() > 0) {
                    if (themeData.themeGray == 1) {
                        themeColor = context.getResources().getColor(R.color.one_key_grey);
                    } else if (themeData.themeGray == 0) {
                        themeColor = Color.parseColor(themeData.themeColor);
                    } else {
                        themeColor = context.getResources().getColor(R.color.theme_color);
                    }

                    holder.commentBtnRight.setTextColor(themeColor);
                } else {
                    holder.commentBtnRight.setTextColor(context.getResources().getColor(R.color.text_color_666));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        this.activity = ((Activity) context);
        this.context = context;
        commentSubmitter = new TopicDiscussPresenter(this);
        imageProcessor = new ImagePublisher(context, this);
        this.permissionRequester = permissionRequester;
        this.topicListener = topicListener;
    }

    /**
     * Each call inflates a fresh layout and ViewHolder. imagePaths starts empty, and the image
     * strip starts hidden until setDiscussImages shows it.
     */
    public void showBottomSheet(String title, String topicId, String hintText) {
        this.topicId = topicId;
        // The layout is inflated without a parent; BottomSlideDialog is given the layout and the
        // container view to host it.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_dialog_topic_discuss, null);
        holder = new ViewHolder(layout);
        if (!StringUtils2.isBlank(title)) {
            holder.commentTitleText.setText(title);
            holder.commentTitleText.setVisibility(View.VISIBLE);
        } else {
            holder.commentTitleText.setVisibility(View.GONE);
        }
        holder.editTopicDicussContent.setFocusable(true);
        holder.editTopicDicussContent.setFocusableInTouchMode(true);
        // Focus is requested before showSoftInput, because the keyboard attaches to the focused
        // view.
        holder.editTopicDicussContent.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(holder.editTopicDicussContent, 0);
        holder.editTopicDicussContent.setHint(hintText);
        holder.editTopicDicussContent.addTextChangedListener(textWatcher);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rvTopicDiscussImages.setLayoutManager(layoutManager);
        // A new list on each call drops pictures from an earlier sheet, and the adapter receives
        // this same list.
        imagePaths = new ArrayList<String>();
        imagesAdapter = new TopicDiscussCommitImagesAdapter(context, imagePaths, this, this);
        // The RecyclerView is freshly inflated on each call, so each one gets exactly one divider
        // decoration.
        holder.rvTopicDiscussImages.addItemDecoration(new DividerItemDecoration(context, context.getResources().getDrawable(R.drawable.topic_discuss_comment_image_show_divider)));
        holder.rvTopicDiscussImages.setAdapter(imagesAdapter);
        holder.rvTopicDiscussImages.setVisibility(View.GONE);
        holder.viewTopicDiscussAddPiscLines.setVisibility(View.INVISIBLE);
        // Replaced on each call. dismissBottomSheet, hideKeyboardAndSheet and submitComment use
        // it, so they depend on showBottomSheet having run.
        this.keyboardHelper = SoftInputManager.attach(holder.editTopicDicussContent);

        bottomSheet = new BottomSlideDialog.Builder(context, layout, holder.bottomSheetDialogLayouttopicDiscuss);
        bottomSheet.show();
    }

    /**
     * Shows the sheet again, as it was left (text and pictures kept).
     */
    public void showDialog() {
        if (bottomSheet != null) {
            bottomSheet.show();
        }
    }

    public boolean isBottomSheetShowing() {
        // Reports false when no sheet has been built yet.
        return bottomSheet != null ? bottomSheet.isShowing() : false;
    }

    public void dismissBottomSheet() {
        if (bottomSheet != null) {
            bottomSheet.dismiss();
            // The helper is detached only when a sheet exists, the same condition that guards
            // dismiss.
            keyboardHelper.detach();
        }
    }

    public Account getLoginAccount() {
        // Reads the cached login JSON. A null or blank value gives null instead of parsing. The
        // send paths call getUid on the result directly.
        String value = ReaderApplication.getInstace().mCache.getAsString("login");
        Logger2.info("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-baseActivity-get-" + value);
        return value == null || value.trim().equals("") ? null : Account.objectFromData(value);
    }

    public void setDiscussImages(ArrayList<String> discussImages) {
        Logger2.info("setDiscussImages", "discussImages-1:" + discussImages.size() + "," + discussImages.toString());
        // Takes the caller's list as the shared list, so the placeholder added below also appears
        // in that list. Empty input hides the strip (GONE) but leaves the divider line's space in
        // place (INVISIBLE).
        this.imagePaths = discussImages;
        holder.rvTopicDiscussImages.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.GONE);
        holder.viewTopicDiscussAddPiscLines.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        // a trailing placeholder entry shows the add-image button while fewer than 9 images are picked
        if (imagePaths.size() > 0 && imagePaths.size() < 9 && !imagePaths.contains("show_add_new_image_btn")) {
            imagePaths.add("show_add_new_image_btn");
        }
        this.imagesAdapter.setImageList(imagePaths);
        this.imagesAdapter.notifyDataSetChanged();
        // discussImages is the same object as imagePaths here, so its size includes any added
        // placeholder. With 3 pictures the size is 4, and the strip scrolls to index 3, the add
        // cell.
        if (discussImages.size() > 0) {
            holder.rvTopicDiscussImages.smoothScrollToPosition(discussImages.size() - 1);
        }
    }

    public void hideKeyboardAndSheet() {
        keyboardHelper.hideSoftInput();
        // Unlike dismissBottomSheet, this keeps the keyboard helper attached, so showDialog can
        // bring the same sheet back with its text and pictures.
        if (bottomSheet != null)
            bottomSheet.dismiss();
    }

    public void startCommit(String content, String uid, String publishStatus, String topicId, ArrayList<String> imageList) {
        this.content = content;
        this.uid = uid;
        this.publishStatus = publishStatus;
        this.topicId = topicId;
        // A null imageList is passed through to submitComment unchanged.
        if (imageList == null || imageList.size() <= 0) {// 没有图片,直接上传内容
            submitComment(content, uid, publishStatus, topicId, imageList);
        } else {// 先压缩图片,再上传图片,最终上传内容
            // Each real path is both key and value, so duplicate paths collapse into one entry.
            // Example: [a.jpg, b.jpg, placeholder] gives {a.jpg=a.jpg, b.jpg=b.jpg}.
            HashMap<String, String> images = new HashMap();
            for (String path : imageList) {
                if (!path.equals("show_add_new_image_btn")) {
                    images.put(path, path);
                }
            }
            // From here the commit continues only through the ImageUploadListener callbacks:
            // compress, then upload, then submit.
            imageProcessor.startCompress(images);
        }
    }

    public void submitComment(String content, String uid, String publishStatus, String topicId, ArrayList<String> imageUrlTypes) {
        commentSubmitter.insertDiscuss(content, uid, publishStatus, topicId, imageUrlTypes, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) {
                // A blank response skips parsing and neither notifies the listener nor shows a
                // toast. The msg toast shows only when success is true, yet the list update is
                // reported as true whenever the JSON parses, whatever success says.
                if (!StringUtils2.isBlank(s)) {
                    try {
                        JSONObject result = new JSONObject(s);
                        boolean success = result.optBoolean("success");
                        int publishStatus = result.optInt("publishStatus");
                        String msg = result.optString("msg");
                        if (success) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), msg);
                        }
                        topicListener.isUpdateTopicList(true);
                    } catch (Exception e) {
                        topicListener.isUpdateTopicList(false);
                    }
                }
                // On any response the progress dialog closes and the sheet is dismissed.
                dismissProgressDialog(true);
                keyboardHelper.hideSoftInput();
                bottomSheet.dismiss();
            }

            @Override
            public void onFailure(String s) {
                // On failure the sheet stays open, so the typed text and pictures remain for
                // another try.
                dismissProgressDialog(true);
                keyboardHelper.hideSoftInput();
                topicListener.isUpdateTopicList(false);
            }
        });
    }

    @Override
    public void onStartCompressImages() {
        showProgressDialog("准备压缩图片");
        Logger2.info("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onCompressImagesProgress(final int unfinishNum) {
        Logger2.info("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + unfinishNum);
        // runOnUiThread is used so the dialog is only changed on the main thread; it runs at once
        // if the callback is already there. The count is shown with a percent sign as received.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                showProgressDialog("正在压缩图片,压缩进度:" + unfinishNum + "%");
            }
        });
    }

    @Override
    public void onEndCompressImages(HashMap<String, String> pathAndUrl) {
        Logger2.info("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + pathAndUrl);
        // Chains the upload step onto the compressed paths.
        imageProcessor.uploadImages(pathAndUrl);
    }

    @Override
    public void onStartUploadedImages() {
        showProgressDialog("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(final int progress) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                showProgressDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> uploadedImages) {
        // Closes the upload progress before switching the same reused dialog to the submitting
        // message below.
        dismissProgressDialog(true);
        Logger2.info("onEndUploadedImages",  "onEndUploadedImages-onEndUploadedImages-" + uploadedImages);
        ArrayList<String> arrayList = new ArrayList<String>();
        // Keeps only the map values, the uploaded results, in HashMap iteration order, which need
        // not match the order the pictures were picked.
        Iterator iter = uploadedImages.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            arrayList.add((String) entry.getValue());
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                showProgressDialog("正在提交内容");
            }
        });
        // Uses the fields saved by startCommit, since this callback gets only the upload map.
        submitComment(content, uid, publishStatus, topicId, arrayList);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes imagePaths, the list the adapter shows. Tapping the placeholder removes
        // it before the permission check, so the album screen receives only real paths.
        String path = imagePaths.get(position);
        if (!StringUtils2.isBlank(path)) {
            if (path.contains("show_add_new_image_btn")) {
                imagePaths.remove(position);
                permissionRequester.checkPemission();
            } else {
                // Otherwise the placeholder is removed by dropping the last entry, so the preview
                // gets only real pictures. The preview opens with deletion allowed and request
                // code 200, the same code the album uses.
                if (imagePaths.contains("show_add_new_image_btn")) {
                    imagePaths.remove(imagePaths.size() - 1);
                }
                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("topic_discuss_images_list", imagePaths);
                bundle.putInt("current_image_positon", position);
                bundle.putBoolean("isDelete", true);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 200);
            }

        }
    }

    @Override
    public void onDiscussDelete(int position) {
        // After removing an entry, the placeholder is added back if the list still has between 1
        // and 8 entries and does not already end with it. Example: 9 pictures, delete one, giving
        // 8 plus the placeholder. Strip visibility is not changed here.
        imagePaths.remove(position);
        if (!imagePaths.isEmpty() && imagePaths.size() < 9 && !imagePaths.get(imagePaths.size() - 1).equals("show_add_new_image_btn")) {
            imagePaths.add("show_add_new_image_btn");
        }
        this.imagesAdapter.setImageList(imagePaths);
        this.imagesAdapter.notifyDataSetChanged();
    }

    public void showProgressDialog(String msg) {
        // One dialog is built lazily and reused; later calls only replace its text and show it
        // again. The theme colour is worked out only when the dialog is built.
        if (dialog == null) {
            if (themeData.themeGray == 1) {
                themeColor = context.getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = context.getResources().getColor(R.color.theme_color);
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.content(msg);
            builder.cancelable(false);
            builder.widgetColor(themeColor);
            // progress(true, 0) makes an indeterminate spinner. Together with cancelable(false),
            // the dialog can only be closed by dismissProgressDialog.
            builder.progress(true, 0);
            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            dialog = builder.show();
        } else {
            dialog.setContent(msg);
            dialog.show();
        }
    }

    public void dismissProgressDialog(boolean dismiss) {
        // Passing false, or having no dialog showing, does nothing.
        if (dialog != null && dialog.isShowing() && dismiss) {
            dialog.dismiss();
        }
    }

    public void openAlbumIfPermitted(boolean flag) {
        // The album receives the current list with a limit of 9 and modifyPosition -1. It uses
        // request code 200, like the preview, so the host's onActivityResult sees the same code
        // for both.
        if (flag) {
            Intent intent = new Intent(context, AlbumActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("dataList", imagePaths);
            bundle.putString("activityType", "LivingAddContentActivity");
            bundle.putString("whoCalled", "picture");
            bundle.putInt("modifyPosition", -1);
            bundle.putInt("selectedImgNum", 9);
            bundle.putBoolean("isAddChangeSingleImage", false);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 200);
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "没有获取到权限");
        }
    }

    /**
     * Implemented by the host; it is expected to end up calling openAlbumIfPermitted with the
     * permission result.
     */
    public interface PermissionRequestListener {
        public void checkPemission();
    }

    /**
     * Receives true when a submit response parses, and false on a parse error or request failure.
     */
    public interface TopicListUpdateListener {
        public void isUpdateTopicList(boolean isSuccess);
    }

    /**
     * An inner, non-static class, so onClick can reach the outer imagePaths, themeColor, themeData
     * and commit methods.
     */
    public class ViewHolder {
        @Bind(R.id.bottom_sheet_dialog_layout_topic_discuss)
        public LinearLayout bottomSheetDialogLayouttopicDiscuss;
        @Bind(R.id.comment_btn_left)
        public TypefaceTextView commentBtnLeft;
        @Bind(R.id.comment_title_text)
        public TypefaceTextView commentTitleText;
        @Bind(R.id.comment_btn_right)
        public TypefaceTextView commentBtnRight;
        @Bind(R.id.edit_topic_discuss_content)
        public TypefaceEditText editTopicDicussContent;
        @Bind(R.id.img_topic_discuss_add_image)
        public ImageView imgTopicDiscussAddImage;
        @Bind(R.id.view_topic_discuss_add_pisc_lines)
        public View viewTopicDiscussAddPiscLines;
        @Bind(R.id.rv_topic_discuss_images)
        public RecyclerView rvTopicDiscussImages;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_title_text, R.id.img_topic_discuss_add_image})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.comment_btn_left:
                    // Cancel button. With blank text and no list entries, the sheet closes at
                    // once. When the list holds only the placeholder, it also closes at once,
                    // whether or not text was typed. Otherwise a confirm dialog asks before
                    // closing.
                    if (!(editTopicDicussContent.getText().toString().trim().equals("")) || (imagePaths != null && imagePaths.size() > 0)) {
                        if (imagePaths != null && imagePaths.size() == 1 && imagePaths.contains("show_add_new_image_btn")) {
                            hideKeyboardAndSheet();
                        } else {
                            if (themeData.themeGray == 1) {
                                themeColor = context.getResources().getColor(R.color.one_key_grey);
                            } else if (themeData.themeGray == 0) {
                                themeColor = Color.parseColor(themeData.themeColor);
                            } else {
                                themeColor = context.getResources().getColor(R.color.theme_color);
                            }
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                            builder.content(R.string.topic_discuss_commit_cancel_commit);
                            builder.cancelable(false);
                            builder.positiveText(R.string.topic_discuss_commit_cancel_commit_ok);
                            builder.positiveColor(themeColor);
                            builder.negativeText(R.string.topic_discuss_commit_cancel_commit_cancel);
                            builder.negativeColor(themeColor);
                            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Closing keeps the holder and its contents, so showDialog can
                                    // show them again.
                                    hideKeyboardAndSheet();
                                }
                            });
                            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                            builder.show();
                        }
                    } else {
                        hideKeyboardAndSheet();
                    }

                    break;
                case R.id.comment_btn_right:
                    // Text is required even when pictures are attached. The network check comes
                    // first. The Wi-Fi prompt applies only when real pictures exist: the size must
                    // exceed 1 if the placeholder is present and 0 if not. Example: [a.jpg,
                    // placeholder] has size 2, which is greater than 1, so on mobile data a
                    // confirmation is shown first.
                    if (!(editTopicDicussContent.getText().toString().trim().equals(""))) {
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.network_error));
                        } else if (imagePaths != null && imagePaths.size() > (imagePaths.contains("show_add_new_image_btn") ? 1 : 0) && !NetworkUtils.isWifiConnected(context)) {
                            if (themeData.themeGray == 1) {
                                themeColor = context.getResources().getColor(R.color.one_key_grey);
                            } else if (themeData.themeGray == 0) {
                                themeColor = Color.parseColor(themeData.themeColor);
                            } else {
                                themeColor = context.getResources().getColor(R.color.theme_color);
                            }
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                            builder.content(R.string.topic_discuss_commit_content);
                            builder.cancelable(false);
                            builder.positiveText(R.string.topic_discuss_commit_ok);
                            builder.positiveColor(themeColor);
                            builder.negativeText(R.string.topic_discuss_commit_cancel);
                            builder.negativeColor(themeColor);
                            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // The status is always "0", and imagePaths is passed with any
                                    // placeholder, which startCommit filters out.
                                    startCommit(editTopicDicussContent.getText().toString().trim(), String.valueOf(getLoginAccount().getUid()), "0", topicId, imagePaths);
                                }
                            });
                            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                            builder.show();
                        } else {
                            startCommit(editTopicDicussContent.getText().toString().trim(), String.valueOf(getLoginAccount().getUid()), "0", topicId, imagePaths);
                        }


                    } else {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_input_discuss_content));
                    }
                    break;
                case R.id.img_topic_discuss_add_image:
                    // The icon opens the picker only when there are no entries; after that the
                    // placeholder cell in the strip adds pictures.
                    if (imagePaths.size() == 0) {
                        permissionRequester.checkPemission();
                    }
                    break;
            }
        }
    }

    /**
     * Creates one view in its constructor and forwards each call to it.
     */
    public static class ShowCommitDiscussDialogController {
        public ShowCommitDiscussDialogView view;

        public ShowCommitDiscussDialogController(Context context, PermissionRequestListener permissionRequester, TopicListUpdateListener topicListener) {
            view = new ShowCommitDiscussDialogView(context, permissionRequester, topicListener);
        }

        public void showBottomSheet(String title, String topicId, String hintText) {
            view.showBottomSheet(title, topicId, hintText);
        }

        public void showDialog() {
            view.showDialog();
        }

        public boolean isBottomSheetShowing() {
            return view.isBottomSheetShowing();
        }

        public void dismissBottomSheet() {
            view.dismissBottomSheet();
        }

        public void setDiscussImages(ArrayList<String> discussImages) {
            // Logs the size before delegating; the view then adds the placeholder to this same
            // list.
            Logger2.info("setDiscussImages", "discussImages-0:" + discussImages.size());
            this.view.setDiscussImages(discussImages);
        }

        public void openAlbum(boolean b) {
            view.openAlbumIfPermitted(b);
        }

        /**
         * Keeps the keyboard helper attached, unlike dismissBottomSheet.
         */
        public void hideAll() {
            // 隐藏键盘和底部弹窗
            view.hideKeyboardAndSheet();

        }
    }
}
