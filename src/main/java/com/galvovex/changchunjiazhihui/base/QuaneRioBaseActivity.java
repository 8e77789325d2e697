/*
 * Activity base for the question feature: it builds a bottom-sheet dialog where a user types a
 * question, colors it from the app theme, and sends the text to the server through a presenter.
 * showQuaneRioQuestionCommit must run first. It stores the article and user ids and creates the
 * soft-input manager and the dialog that later clicks and submitQuestion use. The inner ViewHolder
 * binds the dialog's views and turns a send click into submitQuestion. The result callback then
 * reports back to the stored QuaneRioPlusDetailView and closes the dialog.
 */
package com.galvovex.changchunjiazhihui.base;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

import app.quanerio.QuaneRioPlusDetailPresenter;
import app.epaper.data.ResultCallback;
import app.common.CursorTintUtils;
import app.common.SoftInputManager;
import app.common.StringUtils2;
import app.quanerio.plus.view.QuaneRioPlusDetailView;
import app.pay.userlist.BottomSlideDialog;
import lib.util.ToastUtils;

import org.json.JSONObject;

/**
 * 问吧基类
 */

public abstract class QuaneRioBaseActivity extends CommentBaseActivity {
    // 提交问题相关
    public BottomSlideDialog mQuaneRioMyBottomSheetDialog;
    public SoftInputManager softInputManagerQuaneRio;
    public String quanerioTitle;
    public String publishStatus;
    public String aid;
    public String uid;
    public QuaneRioPlusDetailView detailQuaneRioPlusView;
    public QuaneRioPlusDetailPresenter detailQuaneRioPlusPresenterIml;

    public Account account = null;
    /**
     * Cast at construction time from the application's static context, so
     * ReaderApplication.applicationContext must be set, and must be a ThemeData, before any
     * subclass is instantiated.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Recomputed on each showQuaneRioQuestionCommit call from the theme settings.
     */
    public int commentColor;

    /**
     * 在问吧详情用户提问
     */
    public void showQuaneRioQuestionCommit(String quanerioTitle, String publishStatus, String aid, String uid, QuaneRioPlusDetailView detailView) {
        // The arguments are kept in fields because ViewHolder.onClick reads uid, publishStatus and
        // aid when sending.
        this.quanerioTitle = quanerioTitle;
        this.publishStatus = publishStatus;
        this.aid = aid;
        this.uid = uid;
        this.detailQuaneRioPlusView = detailView;

        // Inflated with no parent so the dialog holds the view. Every call makes a new ViewHolder
        // and dialog, replacing the previous ones in the fields. The dialog is created here but
        // not shown.
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog_quanerio_question, null);
        ViewHolder holder=new ViewHolder(dialogView);
        // An empty or missing title hides the title view entirely instead of leaving blank space.
        if (!StringUtils2.isEmpty(quanerioTitle)){
            holder.tvQuanerioTitle.setText(quanerioTitle);
            holder.tvQuanerioTitle.setVisibility(View.VISIBLE);
        }else {
            holder.tvQuanerioTitle.setVisibility(View.GONE);
        }

        int themeGray = themeData.themeGray;
        // themeGray 1 uses the grey resource, and any value other than 0 or 1 uses the theme_color
        // resource. themeGray 0 parses themeData.themeColor as a color string, so "#FF0000" gives
        // red, and an unparsable string makes Color.parseColor throw.
        if (themeGray == 1) {
            commentColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeGray == 0) {
            commentColor = Color.parseColor(themeData.themeColor);
        } else {
            commentColor = getResources().getColor(R.color.theme_color);
        }

        CursorTintUtils.tintCursor(holder.editQuanerioQuestionContent, commentColor);
        // Both close paths and both result callbacks use this manager to hide the keyboard.
        softInputManagerQuaneRio = SoftInputManager.bind(holder.editQuanerioQuestionContent);
        mQuaneRioMyBottomSheetDialog = new BottomSlideDialog(context, dialogView,holder.bottomSheetDialogLayoutQuanerioQuestion);

    }


    /**
     * 向服务器提交问题
     *
     * @param questionContent
     */
    public final void submitQuestion(String questionContent,String uid, String publish_status, String aid) {
        // detailQuaneRioPlusPresenterIml is not assigned in this class, so a subclass must set it
        // before a submit can happen.
        detailQuaneRioPlusPresenterIml.submitQuestion(questionContent, uid, publish_status, aid, new ResultCallback<String>() {
            @Override
            public void onSuccess(String content) {
                // Missing keys read as false and 0, so a reply without "success" shows nothing.
                // {"success":true,"questionStatus":0} notifies the view and shows the
                // awaiting-review toast. A questionStatus of 1 shows the plain success toast
                // instead.
                if (!StringUtils2.isEmpty(content)) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        boolean askSucesss = jsonObject.optBoolean("success");
                        int questionStatus = jsonObject.optInt("questionStatus");
                        if (askSucesss) {
                            detailQuaneRioPlusView.commitAnswerSucess();
                            if (questionStatus == 1) {
                                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), "问题提交成功");
                            } else {
                                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), "您的提问已经提交，请等待审核");
                            }
                        }
                    } catch (Exception e) {

                    }

                }
                // Runs for every successful response, including empty content or success false, so
                // the dialog closes whenever the server answers.
                softInputManagerQuaneRio.hideSoftInput();
                mQuaneRioMyBottomSheetDialog.dismiss();

            }

            @Override
            public void onStart() {

            }


            @Override
            public void onFailure(String error) {
                softInputManagerQuaneRio.hideSoftInput();
            }
        });
    }

    /**
     * Non-static inner class, so its click handler can read the enclosing activity's manager,
     * dialog and stored ids.
     */
    public class ViewHolder {
        @Bind(R.id.bottom_sheet_dialog_layout_quanerio_question)
        public LinearLayout bottomSheetDialogLayoutQuanerioQuestion;
        @Bind(R.id.tv_quanerio_title)
        public TextView tvQuanerioTitle;
        @Bind(R.id.comment_btn_left)
        public TypefaceTextView commentBtnLeft;
        @Bind(R.id.comment_title_text)
        public TypefaceTextView commentTitleText;
        @Bind(R.id.comment_btn_right)
        public TypefaceTextView commentBtnRight;
        @Bind(R.id.CommentHeader)
        public LinearLayout CommentHeader;
        @Bind(R.id.set_comment_textview)
        public TypefaceTextView setCommentTextview;
        @Bind(R.id.set_comment_edittext)
        public TypefaceEditText setCommentEdittext;
        @Bind(R.id.linear_comment_textview)
        public LinearLayout linearCommentTextview;
        @Bind(R.id.comment_bottom)
        public LinearLayout commentBottom;
        @Bind(R.id.edit_quanerio_question_content)
        public TypefaceEditText editQuanerioQuestionContent;

        public ViewHolder(View view){
            // Binding goes through QuaneRioBaseActivity$ViewHolder$$ViewBinder, which also
            // attaches the click listeners.
            ButterKnife.bind(this,view);
        }

        @OnClick({R.id.comment_btn_left,R.id.comment_btn_right,R.id.comment_title_text})
        public void onClick(View v) {
            switch (v.getId()) {

                // 关闭问题提交框
                case R.id.comment_btn_left:
                    // Closing hides the keyboard first; the null check covers a click that arrives
                    // before the dialog field is assigned.
                    softInputManagerQuaneRio.hideSoftInput();
                    if (mQuaneRioMyBottomSheetDialog != null) {
                        mQuaneRioMyBottomSheetDialog.dismiss();
                    }
                    break;
                // 提交问题
                case R.id.comment_btn_right:
                    // Whitespace-only input counts as empty and only shows a toast; otherwise the
                    // trimmed text is sent with the ids stored by showQuaneRioQuestionCommit.
                    if (!editQuanerioQuestionContent.getText().toString().trim().equals("")) {
                        submitQuestion(editQuanerioQuestionContent.getText().toString().trim(), uid, publishStatus, aid);

                    } else {
                        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_null));
                    }
                    break;
                // Clicks on the title are accepted but do nothing.
                case R.id.comment_title_text:
                    break;

            }
        }
    }


}
