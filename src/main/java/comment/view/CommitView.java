/*
 * Receives a comment submission's success flag and audit value.
 */
package comment.view;

import app.base.BaseView;

public interface CommitView extends BaseView {
    void isCommitCommentSucess(boolean isScuess, int isNeedToPass);
}
