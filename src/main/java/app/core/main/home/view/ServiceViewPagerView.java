package app.core.main.home.view;

import com.galvovex.changchunjiazhihui.bean.NewColumn;

import java.util.ArrayList;

import app.base.BaseView;

/**
 * The service page with one tab per sub-column: its presenter hands it the column and its
 * sub-columns.
 */
public interface ServiceViewPagerView extends BaseView {

    void getServiceViewPagerColumns(NewColumn column, ArrayList<NewColumn> columns);
}
