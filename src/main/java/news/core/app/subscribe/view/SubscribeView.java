package news.core.app.subscribe.view;

import app.base.BaseView;

/**
 * The subscriptions page: the articles of the columns the user follows come as the server's
 * answer, an empty one when the request failed.
 */
public interface SubscribeView extends BaseView {

    void getMySubscribe(String response);

    void showException(String msg);
}
