package core.reader.app.subscribe.view;

import app.base.BaseView;

/**
 * The browser of all subscription columns, by category: the answer comes as the server's text.
 */
public interface BaseMoreView extends BaseView {

    void getSubColumnsView(String result);
}
