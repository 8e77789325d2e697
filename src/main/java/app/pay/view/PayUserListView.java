package app.pay.view;

import com.galvovex.changchunjiazhihui.pay.PayCommentBean;

/**
 * Shows the users who paid for an article: a page of them, or null when it could not be loaded.
 */
public interface PayUserListView {

    void getArticalPayUserListView(PayCommentBean bean);
}
