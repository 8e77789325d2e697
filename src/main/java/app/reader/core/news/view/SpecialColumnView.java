package app.reader.core.news.view;

import java.util.HashMap;

import app.base.BaseView;

/**
 * The special-topic page: its presenter hands it the topic's data.
 */
public interface SpecialColumnView extends BaseView {

    void getSpecialData(HashMap<String, String> map);
}
