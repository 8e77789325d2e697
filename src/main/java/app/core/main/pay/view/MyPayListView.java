package app.core.main.pay.view;

import com.galvovex.changchunjiazhihui.pay.PayCommentBean;

/**
 * The "my payments" screen, fed by MyPayListPresenterImpl.
 */
public interface MyPayListView {

    void showLoading();

    void hideLoading();

    void showNetError();

    void showError(String msg);

    /** One page of the user's payments; null when the request failed. */
    void getMyPayListView(PayCommentBean payBeans);
}
