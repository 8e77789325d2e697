package app.core.main.subscribe.view;

import app.base.BaseView;

/**
 * The search among the subscription columns: the answer comes as the server's text, an empty one
 * when the request failed.
 */
public interface SubSearchView extends BaseView {

    void searchSubColumnsView(String result);

    void showException(String error);
}
