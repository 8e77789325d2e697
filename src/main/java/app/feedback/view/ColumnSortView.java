package app.feedback.view;

import com.galvovex.changchunjiazhihui.bean.NewColumn;

import java.util.ArrayList;

import app.base.BaseView;

/**
 * The column bar with its editor: its presenter hands it the user's columns and the others
 * through showColumns, which the view takes as setColumns.
 */
public interface ColumnSortView extends BaseView {

    void setColumns(ArrayList<NewColumn> mineColumns, ArrayList<NewColumn> otherColumns);

    default void showColumns(ArrayList<NewColumn> mineColumns, ArrayList<NewColumn> otherColumns) {
        setColumns(mineColumns, otherColumns);
    }
}
