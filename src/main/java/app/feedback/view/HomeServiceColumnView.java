package app.feedback.view;

import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;

import app.base.BaseView;

/**
 * A service-category page: its presenter hands it the categories of a column with their services.
 */
public interface HomeServiceColumnView extends BaseView {

    void showClassify(ColumnClassifyResponse response);
}
