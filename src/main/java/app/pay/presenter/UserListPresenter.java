/*
 * Builds the payers list address for an article and a page, and fetches it with itself as the
 * callback. Success and failure both end in the view's one method: it gets the parsed page, or
 * null when parsing throws or the request fails.
 */
package app.pay.presenter;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.pay.PayCommentBean;

import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import app.pay.view.PayUserListView;

/**
 * Loads the pages of the users who paid for an article.
 */
public class UserListPresenter implements ResultCallback<String> {

    /**
     * This field is never cleared here, so the view must stay usable until any pending request has
     * answered.
     */
    public PayUserListView view;

    public UserListPresenter(PayUserListView view) {
        this.view = view;
    }

    public void loadPayUserList(String aid, String pageNum) {
        // The sid resource text goes straight after the question mark; aid and pageNum are
        // appended without encoding.
        String url = "https://h5.portal.example/api/getPayUserList?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&aid=" + aid + "&pageNum=" + pageNum;
        RequestManager.getInstance().getRequest(url, this);
    }

    public void getPayUserList(String aid, String pageNum) {
        loadPayUserList(aid, pageNum);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String result) {
        PayCommentBean bean = null;
        try {
            bean = PayCommentBean.objectFromData(result);
        } catch (Exception e) {
            // A reply that cannot be parsed is passed on as null, the same as a failed request.
            bean = null;
        }
        view.getArticalPayUserListView(bean);
    }

    @Override
    public void onFailure(String message) {
        view.getArticalPayUserListView(null);
    }
}
