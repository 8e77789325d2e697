/*
 * Base for screens that let the user write a comment in a bottom sheet, by typing or by cloud
 * speech dictation, and submit it through a presenter. handleExtras stores the article bundle,
 * showCommentComit inflates the sheet and builds the ViewHolder, and the holder's onClick switches
 * input modes, dictates or submits. commitComment builds the request map, and the presenter's
 * callback isCommitCommentSucess reports, logs and closes the sheet. The sheet views, the
 * speeching flag, the recognizer and the reply fields are shared across these steps.
 * showCommentComit must run before any tap, and commitBundle and commitCommentPresenterIml must be
 * set before submitting.
 */
package com.galvovex.changchunjiazhihui.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.tbruyelle.rxpermissions.RxPermissions;

import app.util.ActionLogger;
import app.util.StatisticsManager;
import app.analytics.NewsAnalytics;
import app.share.AppConfig;
import app.common.CursorTintUtils;
import app.common.SoftInputManager;
import app.common.StringUtils2;
import lib.log.Logger2;
import lib.util.ToastUtils;
import comment.presenter.CommentCommitPresenter;
import app.pay.userlist.BottomSlideDialog;
import comment.view.CommitView;

import rx.Observer;

import java.util.HashMap;

public abstract class CommentBaseActivity extends BaseActivity implements CommitView{

    /**
     * Filled by commitComment from getAccountInfo and read again in the success callback for
     * action logging; it stays null for a user who is not signed in.
     */
    public Account account = null;
    /**
     * Both the text watcher and showCommentComit read themeGray and themeColor from this, so the
     * application context must be a ThemeData.
     */
    public ThemeData appTheme = ((ThemeData) ReaderApplication.applicationContext);
    public CommentCommitPresenter commitCommentPresenterIml;
    /**
     * Created anew by each showCommentComit call. The cancel button and the submit-result callback
     * dismiss it.
     */
    public BottomSlideDialog mMyBottomSheetDialog;
    /**
     * Sent as parentID only when greater than 0. It is reset to 0 after cancel or after any submit
     * result, so a reply target has to be set again each time.
     */
    public int parentId;
    public int newsId;
    public String topic;
    public String hintText;

    public Bundle commitBundle;

    /**
     * Stores a reply target and hint. Call it before showCommentComit for the hint to apply; the
     * newsId and topic stored here are overwritten from commitBundle when the comment is
     * submitted.
     */
    public void setCommitData(int parentId,int newsId,String topic,String hintText){
        this.parentId = parentId;
        this.newsId = newsId;
        this.topic = topic;
        this.hintText = hintText;
    }

    /**
     * Replaced on every showCommentComit call, so the text watcher and the result callback always
     * act on the most recently built sheet.
     */
    public ViewHolder holder;
    /**
     * An inner class rather than a static one, so its click handler can reach the activity's
     * dialog, reply fields and speech methods directly.
     */
    public class ViewHolder {
        @Bind(R.id.bottom_sheet_dialog_layout)
        public LinearLayout bottom_sheet_dialog_layout;
        @Bind(R.id.comment_btn_left)
        public TypefaceTextView commentBtnLeft;
        @Bind(R.id.comment_title_text)
        public TypefaceTextView commentTitleText;
        @Bind(R.id.comment_btn_right)
        public TypefaceTextView commentBtnRight;
        @Bind(R.id.comment_init_edit)
        public TypefaceEditText commentInitEdit;
        @Bind(R.id.bottom_new_style_layout)
        public RelativeLayout bottom_new_style_layout;
        @Bind(R.id.bottom_speech_layout)
        public LinearLayout bottom_speech_layout;
        @Bind(R.id.btn_speech)
        public ImageView btn_speech;
        @Bind(R.id.btn_key)
        public ImageView btn_key;
        @Bind(R.id.right_bottom_submit)
        public TypefaceTextView right_bottom_submit;
        @Bind(R.id.btn_start_speech)
        public ImageView btn_start_speech;
        @Bind(R.id.tv_start_speech)
        public TypefaceTextView tv_start_speech;
        @Bind(R.id.speech_bo)
        public ImageView speech_bo;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
        /**
         * Every branch except submit-with-text ends in stopSpeech, so changing modes or closing
         * never leaves the recognizer listening in the background.
         */
        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right, R.id.right_bottom_submit,
                R.id.comment_init_edit, R.id.btn_speech, R.id.btn_key, R.id.btn_start_speech,
                R.id.comment_title_text})
        public void onClick(View view) {
            switch (view.getId()) {
                // Cancel: closes the sheet and clears the reply data so the next showing does not
                // reuse this target.
                case R.id.comment_btn_left:
                    //返回
                    softInputManagerComment.hideSoftInput();
                    stopSpeech(speech_bo,tv_start_speech);
                    mMyBottomSheetDialog.dismiss();
                    parentId = newsId = 0;
                    topic = hintText = null;
                    break;
                // The top-right and bottom submit buttons share this path, and only one of them is
                // visible depending on the dictation flag.
                case R.id.comment_btn_right:
                case R.id.right_bottom_submit:
                    //发表评论
                    softInputManagerComment.hideSoftInput();
                    stopSpeech(speech_bo,tv_start_speech);
                    // Text is trimmed first, so whitespace-only input such as "   " counts as
                    // empty and shows the toast instead of sending a request.
                    if (!commentInitEdit.getText().toString().trim().equals("")) {
                        commitComment(commentInitEdit.getText().toString().trim());
                    } else {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_null));
                    }
                    break;
                // Tapping into the editor switches back to keyboard mode: the speech button is
                // shown again and the speech panel is hidden.
                case R.id.comment_init_edit:
                    stopSpeech(speech_bo,tv_start_speech);
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    break;
                // Switches to speech mode: the keyboard button replaces the speech button, the
                // panel opens, and the soft keyboard is hidden so it does not cover the panel.
                case R.id.btn_speech:

                    btn_speech.setVisibility(View.GONE);
                    btn_key.setVisibility(View.VISIBLE);
                    bottom_speech_layout.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) CommentBaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(commentInitEdit.getWindowToken(), 0);//隐藏键盘
                    stopSpeech(speech_bo,tv_start_speech);
                    break;
                // The editor is focused before showSoftInput, because the input method only opens
                // for the view that has focus.
                case R.id.btn_key:
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    commentInitEdit.requestFocus();
                    InputMethodManager imn = (InputMethodManager) CommentBaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imn.showSoftInput(commentInitEdit, InputMethodManager.SHOW_IMPLICIT);
                    stopSpeech(speech_bo,tv_start_speech);
                    break;
                // The start button works as a toggle: a tap while dictating only stops it, and a
                // tap with dictationHelper unset does nothing.
                case R.id.btn_start_speech:
                    if (speeching) {
                        stopSpeech(speech_bo,tv_start_speech);
                        return;
                    }
                    if(dictationHelper==null)
                        return;
                    // Recording begins only after the RECORD_AUDIO permission is granted. A
                    // refusal shows a toast, and onError and onCompleted are left empty.
                    dictationHelper.request("android.permission.RECORD_AUDIO")
                            .subscribe(new Observer<Boolean>() {

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if(aBoolean){
                                        startSpeech(speech_bo,tv_start_speech,commentInitEdit);
                                    }else {
                                        ToastUtils.show(context, getString(R.string.picture_audio));
                                    }
                                }
                            });

                    break;
            }
        }

    }


    /**
     * Picked from the theme: themeGray 1 gives the grey colour, 0 parses themeColor, and any other
     * value uses the theme_color resource. The editor cursor and the enabled top-right button use
     * it.
     */
    public int commentColor;
    /**
     * True from startSpeech until stopSpeech; the start button checks it to decide between
     * starting and stopping.
     */
    public boolean speeching = false;


    /**
     * A new recognizer is created on each startSpeech, and stopSpeech stops and destroys the
     * current one.
     */
    public SpeechRecognizer speechRecognizer;
    /**
     * Non-null only when the isOpenCommitDictation resource is true, because initDictation is the
     * only place that sets it.
     */
    public RxPermissions dictationHelper;
    //键盘 管理类
    public SoftInputManager softInputManagerComment;

    /**
     * Subclass hook that receives the bundle before setCommitBundle stores it in commitBundle.
     */
    public abstract void bindCommitBundle(Bundle bundle);

    /**
     * Recoloured on every edit so the submit buttons look enabled only while the editor holds at
     * least one character; only onTextChanged does any work.
     */
    public TextWatcher commentTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The length is checked before trimming, so a lone space still colours the buttons
            // even though submitting it would show the empty-comment toast.
            if (s.length() > 0) {
                if (appTheme.themeGray == 1) {
                    commentColor = getResources().getColor(R.color.one_key_grey);//灰色模式
                } else if(appTheme.themeGray== 0){
                    commentColor = Color.parseColor(appTheme.themeColor);
                }else{
                    commentColor = getResources().getColor(R.color.theme_color);
                }
                holder.commentBtnRight.setTextColor(commentColor);
                holder.right_bottom_submit.setTextColor(Color.WHITE);
                holder.right_bottom_submit.setBackgroundDrawable(
                        CommentBaseActivity.this.context.getResources().getDrawable(R.drawable.theme_color_radius_bg));
            } else {
                holder.commentBtnRight.setTextColor(CommentBaseActivity.this.context.getResources().getColor(R.color.text_color_666));
                holder.right_bottom_submit.setTextColor(CommentBaseActivity.this.context.getResources().getColor(R.color.gray_999999));
                holder.right_bottom_submit.setBackgroundDrawable(CommentBaseActivity.this.context.getResources().getDrawable(R.drawable.gray_radius_whit_bg));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };



    //初始化语音功能
    public final void initDictation() {
        // Runs on every showCommentComit, creating a fresh RxPermissions bound to this activity
        // whenever the flag resource is set.
        if(getResources().getBoolean(R.bool.isOpenCommitDictation))
            dictationHelper =new RxPermissions(this);
    }

    public void  showCommentComit( boolean isComment) {
        initDictation();
        // Inflated without a parent; the BottomSlideDialog built at the end of this method
        // receives the view together with its sheet container.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.layout_bottom_sheet_dialog, null);
        holder = new ViewHolder(view);
        ThemeData themeData = this.appTheme;
        if(themeData.themeGray==1){
            commentColor = getResources().getColor(R.color.one_key_grey);//灰色模式
        }else if(themeData.themeGray== 0){
            commentColor = Color.parseColor(themeData.themeColor);
        }else {
            commentColor = getResources().getColor(R.color.theme_color);
        }
        CursorTintUtils.tintCursor(holder.commentInitEdit, commentColor);
        // With dictation on, the bottom bar holds the submit button and the speech controls, so
        // the top-right button becomes INVISIBLE (keeping its space) and the editor gets focus.
        // With dictation off, the bar is removed and the top-right button submits.
        if(context.getResources().getBoolean(R.bool.isOpenCommitDictation)){
            holder.bottom_new_style_layout.setVisibility(View.VISIBLE);
            holder.commentBtnRight.setVisibility(View.INVISIBLE);
            holder.commentInitEdit.setFocusable(true);
            holder.commentInitEdit.setFocusableInTouchMode(true);
            holder.commentInitEdit.requestFocus();
        }else {
            holder.bottom_new_style_layout.setVisibility(View.GONE);
            holder.commentBtnRight.setVisibility(View.VISIBLE);
        }

        if (isComment) {
            holder.commentInitEdit.setHint(hintText);
        }
        // commentInitEdit根据字数改变右上角提交按钮颜色
        holder.commentInitEdit.addTextChangedListener(commentTextWatcher);

        // Must be created here, after holder exists, because the cancel and submit branches call
        // hideSoftInput on it.
        softInputManagerComment = SoftInputManager.create(holder.commentInitEdit);

        mMyBottomSheetDialog = new BottomSlideDialog(context, view, holder.bottom_sheet_dialog_layout);
    }

    //开始语音输入
    public void startSpeech(final ImageView speechIndicator,final TypefaceTextView speechText, final TypefaceEditText commentEdit) {
        // The flag and the indicator are set before the recognizer exists, so a tap during setup
        // already counts as stop.
        speeching = true;
        speechIndicator.setVisibility(View.VISIBLE);
        speechText .setText("\u8bed\u97f3\u8f93\u5165\u4e2d...\u70b9\u51fb\u6682\u505c");

        speechRecognizer = SpeechRecognizer.createRecognizer(this, new InitListener() {
            @Override
            public void onInit(int i) {
                Logger2.log("speech", "init : " + i);
            }
        });

        speechRecognizer.setParameter("cloud_grammar", null);
        speechRecognizer.setParameter("subject", null);
        speechRecognizer.setParameter("result_type", "plain");

        // 设置引擎
        speechRecognizer.setParameter("engine_type", "cloud");
        // The cached language is matched without regard to case: "EN_US" selects en_us, "zh_CN"
        // selects zh_cn, and an empty, missing or other value such as "fr" falls back to zh_cn.
        // The accent is set to mandarin whatever was chosen.
        String language = mCache.getAsString("cache_speech_lanauage");
        if (!StringUtils2.isEmpty(language) && language.equalsIgnoreCase("zh_cn")) {//普通话
            speechRecognizer.setParameter("language", "zh_cn");
        } else if (!StringUtils2.isEmpty(language) && language.equalsIgnoreCase("en_us")) {//英语
            speechRecognizer.setParameter("language", "en_us");
        } else {
            speechRecognizer.setParameter("language", "zh_cn");
        }
        speechRecognizer.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间
        speechRecognizer.setParameter("vad_bos", "2000");
        // 设置语音后端点:后端点静音检测时间
        speechRecognizer.setParameter("vad_eos", "3000");
        // 设置标点符号,设置为"1"返回结果有标点
        speechRecognizer.setParameter("asr_ptt", "1");

        // 讯飞语音识别监听器
        speechRecognizer.startListening(new RecognizerListener() {

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                Logger2.log("speech", "onResult : boolean :" + isLast + "----" + recognizerResult.getResultString());
                try {
                    // Each result is appended to the trimmed current text, so trailing spaces are
                    // lost. For example, "Hello " plus a result "world" becomes "Helloworld".
                    commentEdit.setText(commentEdit.getText().toString().trim() + recognizerResult.getResultString());
                    // The cursor goes to the end of the text, minus any whitespace at the end of
                    // the appended result.
                    commentEdit.setSelection(commentEdit.getText().toString().trim().length());
                    // Dictation ends on the final result or on any exception while writing the
                    // text, which resets the button and the indicator.
                    if (isLast) {
                        stopSpeech(speechIndicator,speechText);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stopSpeech(speechIndicator,speechText);
                }

            }

            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
                Logger2.log("speech", "onVolumeChanged : " + i);
            }

            @Override
            public void onBeginOfSpeech() {
                Logger2.log("speech", "onBeginOfSpeech");
            }

            @Override
            public void onEndOfSpeech() {
                Logger2.log("speech", "onEndOfSpeech");

            }

            @Override
            public void onError(SpeechError speechError) {
                Logger2.log("speech", "onError : " + speechError.toString());
                // A recognition error ends dictation the same way, so the UI never stays in the
                // listening state.
                stopSpeech(speechIndicator,speechText);
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
                Logger2.log("speech", "onEvent");
            }

        });
    }

    //关闭語音輸入
    public void stopSpeech(ImageView speechIndicator,TypefaceTextView speechText) {
        // Resets the flag and the UI even when no recognizer was ever created, and touches the
        // recognizer only when one exists.
        speeching = false;
        speechIndicator.setVisibility(View.GONE);
        speechText.setText("\u70b9\u51fb\u5f00\u59cb");
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
            speechRecognizer.destroy();
        }
    }

    public boolean getIsSpeeching() {
        return speeching;
    }



    /**
     * The extras the screen was started with are the comment's bundle.
     */
    @Override
    public void handleExtras(Bundle bundle) {
        // The extras the screen was started with go through setCommitBundle, so the subclass hook
        // runs before the bundle is stored.
        setCommitBundle(bundle);
    }

    /**
     * 提交时bundle参数设置
     */
    public void setCommitBundle(Bundle bundle) {
        bindCommitBundle(bundle);
        commitBundle = bundle;
    }

    /**
     * 提交评论
     */
    public final void commitComment(String content) {
        // The 140 limit counts UTF-16 chars of the trimmed text. For example, 141 chars shows the
        // length toast and sends nothing.
        if (content.length() > 140) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_total140));
            return;
        }

        // Without an account the comment is sent with user id "-2" and the base_mobile_user name.
        // With one, the uid and nickname are used.
        account = getAccountInfo();
        String userid = "-2";
        String username = "";
        if (account != null) {
            userid = "" + account.getUid();
            username = account.getNickName();
        } else {
            username = getString(R.string.base_mobile_user);
        }
        // Bundle.getInt returns 0 for a missing key, so a bundle without "newsid" sends rootID
        // "0".
        int mediaType = commitBundle.getInt("sourceType");
        int articleType = commitBundle.getInt("articleType");
        newsId = commitBundle.getInt("newsid");
        // The topic is the bundle's "topic" when present, otherwise its "news_title". Both
        // override whatever setCommitData stored.
        if (commitBundle.getString("topic") != null) {
            topic = commitBundle.getString("topic");
        } else {
            topic = commitBundle.getString("news_title");
        }
        HashMap map = getCommintCommentMap(parentId, newsId, topic, content, mediaType, articleType, userid, username);
        commitCommentPresenterIml.submitComment(map);
    }

    /**
     * 提交
     */

    public HashMap getCommintCommentMap(int parentId, int rootId, String topic, String content, int sourceType, int articleType, String userId, String userName) {
        // Every value is put as a String. rootID is the article id. parentID is added only for a
        // reply: parentId 0 leaves the key out, while 57 adds "57". The sid comes from the
        // post_sid resource.
        HashMap map = new HashMap();
        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("rootID", "" + rootId);
        if (parentId > 0) {
            map.put("parentID", String.valueOf(parentId));
        }
        map.put("sourceType", "" + sourceType);
        map.put("articleType", "" + articleType);
        map.put("topic", topic);
        map.put("content", content);
        map.put("userID", userId);
        map.put("userName", userName);
        return map;
    }


    /**
     * Called by the presenter with the submit outcome. Closing the sheet and clearing the reply
     * data run on the UI thread whatever the outcome.
     */
    @Override
    public void isCommitCommentSucess(boolean isSucess, int publishCommentState) {
        if (isSucess) {
            String commitResult = getResources().getString(R.string.commit_success);
            // Only state 1 (no review needed) changes the message; -1 and any other value keep the
            // plain commit_success text.
            switch (publishCommentState) {
                case -1:
                    commitResult = getResources().getString(R.string.commit_success);
                    break;
                case 1:
                    //后台评论状态 1不需要审核
                    commitResult = getResources().getString(R.string.commit_success_noAudit);
                    break;
            }

            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), commitResult);

            // The subclass hook runs on success only, before action logging and statistics.
            onCommitFinished(true, publishCommentState);
            if (ReaderApplication.getInstace().isLogins&&account!=null)
                ActionLogger.getInstance().recordAction("3", "" + account.getUid());
            StatisticsManager.getInstance().recordComment( commitBundle.getString("columnFullName"), "" + commitBundle.getInt("newsid"));
            // 评论数上报
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                // 评论内容
                String comment = "";
                // The editor still holds the submitted text at this point, because the sheet is
                // dismissed only in the runnable below.
                if (!holder.commentInitEdit.getText().toString().trim().equals("")) {
                    comment = holder.commentInitEdit.getText().toString().trim();
                }
                int newsid = commitBundle.getInt("newsid");
                // For example, newsid 1024 gives the base URL followed by
                // "/news_detail?newsid=1024_" and the post_sid resource value.
                String url = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsid
                        + "_" + getResources().getString(R.string.post_sid);
                // 获取登陆用户ID
                Account account = getAccountInfo();
                String userId = "";
                if (readApp.isLogins && account != null) {
                    userId = String.valueOf(account.getUid());
                }
                NewsAnalytics analytics = NewsAnalytics.getInstance(context);
                analytics.setCommentParams(userId, "", "", ""
                        , String.valueOf(newsid), StringUtils2.isEmpty(url) ? "" : url
                        , getResources().getString(R.string.news_analytics_organization_id)
                        , StringUtils2.isEmpty(url) ? "" : url, comment);
                analytics.reportComment();
            }

        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.commit_fail));
        }

        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it. This clears parentId, newsId, topic and hintText so the next sheet starts clean.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMyBottomSheetDialog.dismiss();
                parentId = newsId = 0;
                topic = hintText = null;
            }
        });
    }

    /**
     * 提交评论回调
     */

    public void onCommitFinished(boolean sucess, int publishCommentState) {

    }

}
