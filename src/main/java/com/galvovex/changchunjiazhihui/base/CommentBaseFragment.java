/*
 * Base fragment for writing comments. showCommentDialog builds a themed bottom-sheet dialog, and
 * its ViewHolder sends the trimmed text to submitComment for a new comment or to
 * sendCommentWithSource for a reply that uses parentId and rootId from setCommentParams. Both
 * paths reject text over 140 characters, choose the user id and nickname from the account or an
 * anonymous fallback, and let buildParams assemble the request map for presenter. The presenter
 * answers through isCommitCommentSucess, which shows a toast, calls onCommentFinished and
 * dismisses the dialog. initArguments must run before either submit path because both read the
 * stored Bundle.
 */
package com.galvovex.changchunjiazhihui.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

import app.ui.base.BaseFragment;
import app.base.LazyFragment;
import app.common.CursorTintUtils;
import app.pay.userlist.BottomSlideDialog;
import app.util.ActionLogger;
import comment.presenter.CommentCommitPresenter;
import comment.view.CommitView;
import media.reader.support.util.Logger;
import lib.util.ToastUtils;

import java.util.HashMap;

public abstract class CommentBaseFragment extends BaseFragment implements CommitView {
    /**
     * topic, rootId, parentId and hint are set together by setCommentParams. topic goes into every
     * request map, and hint is shown only in reply mode.
     */
    public String topic;
    public int rootId;
    public int parentId;
    public String hint;
    public Bundle arguments;
    public CommentCommitPresenter presenter;
    public BottomSlideDialog.Builder bottomSheetDialog;
    /**
     * Assumes the application context is a ThemeData; the cast throws otherwise.
     */
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    public int textColor;
    /**
     * Example: a 141-character text only shows the comment_not_total140 toast and sends nothing.
     * This path uses the account field as it stands, without refreshing it through getAccount, and
     * with no account it sends userID "-1" and the comment_niming nickname.
     */
    public final void submitComment(String content) {
        if (content.length() > 140) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    getString(R.string.comment_not_total140));
            return;
        }
        String nickName;
        String userID;
        if (account != null) {
            userID = "" + account.getUid();
            nickName = account.getNickName();
        }else{
             userID = "-1";
             nickName = getString(R.string.comment_niming);
        }

        // A missing key reads as 0, and a parentID of 0 is then left out of the map. The newsid
        // value fills buildParams' rootID slot, and sourceType is fixed at 0.
        int parentID=arguments.getInt("parentID");
        int newsId=arguments.getInt("newsid");
        int articleType=arguments.getInt("articleType");
        HashMap map=buildParams(parentID,newsId,  content,  0,  articleType,  userID,nickName);
        presenter.submitComment(map);
    }

    public abstract void readArguments(Bundle arguments);

    @Override
    public void isCommitCommentSucess(boolean isSuccess, int auditStatus) {
        // An auditStatus of 1 picks the commit_success_noAudit text. Both -1 and any other value
        // show commit_success.
        if (isSuccess) {

            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), auditStatus == -1 ?
                    getResources().getString(R.string.commit_success) : auditStatus == 1 ?
                    getResources().getString(R.string.commit_success_noAudit)
                    : getResources().getString(R.string.commit_success));

            onCommentFinished(true);

            // The "3" action is reported only when the application is flagged as logged in and an
            // account is present.
            if(ReaderApplication.getInstace().isLogins && account != null) {
                ActionLogger.getInstance().reportAction("3", account.getUid()+"");
            }

        } else {

            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.commit_fail));
        }
        // Runs on success and failure alike, and assumes showCommentDialog has already set
        // bottomSheetDialog.
        bottomSheetDialog.dismiss();
    }

    @Override
    public void initArguments(Bundle arguments) {
        // readArguments runs before the bundle is stored, so an override must use its parameter,
        // not this.arguments.
        readArguments(arguments);
        this.arguments=arguments;
    }

    public void showCommentDialog(boolean isReply) {
        // Each call inflates a new layout and replaces bottomSheetDialog with a new Builder.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_sheet_dialog, null);
        ViewHolder viewHolder = new ViewHolder(layout, isReply);
        // A themeGray of 1 gives the grey colour and 0 with a colour string gives the parsed
        // colour. Any other case uses theme_color, and the chosen colour tints the cursor.
        if (theme.themeGray == 1) {
            textColor = getResources().getColor(
                    R.color.one_key_grey);
        } else if (theme.themeGray == 0 && !TextUtils.isEmpty(theme.themeColor)) {
            // An empty themeColor falls through to the default theme colour; otherwise it must
            // be a colour string Color.parseColor accepts.
            textColor = Color.parseColor(theme.themeColor);
        } else {
            textColor = getResources().getColor(
                    R.color.theme_color);
        }
        CursorTintUtils.tintCursor(viewHolder.commentInitEdit, textColor);
        if(isReply) {
            viewHolder.commentInitEdit.setHint(hint);
        }
        bottomSheetDialog = new BottomSlideDialog.Builder(getContext(), layout, viewHolder.bottom_sheet_dialog_layout);
    }
     /**
      * Non-static, so its handlers can reach the fragment's bottomSheetDialog, submit methods and
      * getContext.
      */
     public class ViewHolder {

        @Bind(R.id.comment_btn_left)
        public TypefaceTextView commentBtnLeft;
        @Bind(R.id.comment_title_text)
        public TypefaceTextView commentTitleText;
        @Bind(R.id.comment_btn_right)
        public TypefaceTextView commentBtnRight;
        @Bind(R.id.comment_init_edit)
        public TypefaceEditText commentInitEdit;
        @Bind(R.id.bottom_sheet_dialog_layout)
        public LinearLayout bottom_sheet_dialog_layout;
        /**
         * Chooses the send path: false goes to submitComment, true to sendCommentWithSource.
         */
        public boolean isReply=false;
        public ViewHolder(View itemView, boolean isReply) {

            ButterKnife.bind(this, itemView);
            this.isReply=isReply;
        }

         @OnClick({R.id.comment_btn_left,R.id.comment_btn_right,R.id.comment_init_edit,R.id.comment_title_text})
         public void onClick(View view) {
             switch (view.getId()){

                 case R.id.comment_btn_left:
                     // The left button cancels the dialog without sending anything.
                     bottomSheetDialog.dismiss();
                     break;
                 case R.id.comment_btn_right:
                     // The check uses the trimmed text, so "  hi " is sent as "hi" and
                     // whitespace-only input shows comment_not_null instead.
                     if (!commentInitEdit.getText().toString().trim().equals("")) {
                         if(!isReply) {
                             submitComment(commentInitEdit.getText().toString().trim());
                         }else{
                             sendCommentWithSource(commentInitEdit.getText().toString().trim(), getParentId(CommentBaseFragment.this), getRootId(CommentBaseFragment.this));

                         }
                         // The keyboard is hidden after any non-blank send attempt, even one the
                         // 140-character check rejects.
                         InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                         imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                     } else {

                         ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                 getString(R.string.comment_not_null));
                     }
                     break;
             }

         }

    }

    /**
     * Static helpers that forward to the instance methods or read the reply ids of a given
     * fragment.
     */
    public static void  submitComment(CommentBaseFragment fragment,String content){
         fragment.submitComment(content);
    }
    public static void  submitCommentWithIds(CommentBaseFragment fragment,String content,int parentID,int rootID){
        fragment.sendCommentWithSource(content,parentID, rootID);
    }
    public static int  getParentId(CommentBaseFragment fragment){
        return fragment.parentId;
    }
    public static int  getRootId(CommentBaseFragment fragment){
        return fragment.rootId;
    }

    /**
     * Must be called before showCommentDialog(true) for the hint to appear, and before a reply is
     * sent so the ids are not 0.
     */
    public void setCommentParams(int parentId, int rootId, String topic, String hint) {
        this.parentId = parentId;
        this.rootId = rootId;
        this.topic = topic;
        this.hint = hint;
    }
    /**有来源或者回复评论*/
    public final void sendCommentWithSource( final String content,final int parentID,int rootID) {
        if (content.length() > 140) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    getString(R.string.comment_not_total140));
            return;
        }

        String nickName;
        String userID;

        // Unlike submitComment, this path refreshes account before choosing the user.
        account = getAccount();

        if (account != null) {

            userID = "" + account.getUid();

            nickName = account.getNickName();
        }else{

            // The anonymous nickname here is comment_mobile, not the comment_niming used for new
            // comments.
            userID = "-1";

            nickName = getString(R.string.comment_mobile);
        }
        // sourceType comes from the bundle here, while the reply ids come from the caller.
        int sourceType=arguments.getInt("sourceType");
        int articleType=arguments.getInt("articleType");
        HashMap map=buildParams(parentID,rootID,  content,  sourceType,  articleType,  userID,nickName);
        presenter.submitComment(map);
    }
    /**
     * Every value is stored as a string. Example: parentID 0, rootID 12 and sourceType 0 give
     * rootID "12" and sourceType "0" with no parentID key. topic is stored even when null.
     */
    public HashMap buildParams(int parentID,int rootID, String content,int sourceType, int articleType, String userID, String nickName) {
        HashMap map = new HashMap();
        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("rootID", "" + rootID);
        if(parentID>0){
            map.put("parentID", String.valueOf(parentID));
        }
        map.put("sourceType", ""+ sourceType);
        map.put("articleType", ""+ articleType);
        map.put("topic", topic);
        map.put("content", content);
        map.put("userID", userID);
        map.put("userName", nickName);
        // The full map is logged, including the content and user name.
        Logger.info(LazyFragment.TAG, LazyFragment.TAG + "-map-" + map);
        return map;
    }
    public abstract void onCommentFinished(boolean isSuccess);
}
