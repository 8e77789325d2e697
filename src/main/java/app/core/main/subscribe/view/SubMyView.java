package app.core.main.subscribe.view;

import app.base.BaseView;

/**
 * The list of the user's subscriptions: each page comes as the server's answer, an empty one when
 * the request failed.
 */
public interface SubMyView extends BaseView {

    void getMySubscribe(String response);
}
