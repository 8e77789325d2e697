package app.core.reader.columns.view;

import com.galvovex.changchunjiazhihui.welcome.beans.ColumnsResponse;

import app.base.BaseView;

/**
 * The services grid: its presenter hands it the columns it loaded through showColumns, which the
 * view takes as onColumnsLoaded.
 */
public interface HomeServiceView extends BaseView {

    void onColumnsLoaded(ColumnsResponse columnsResponse);

    default void showColumns(ColumnsResponse columnsResponse) {
        onColumnsLoaded(columnsResponse);
    }
}
