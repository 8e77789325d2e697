package app.home.listener;

/**
 * The view that LocationPresenter hands the sub-columns of a column to (the JSON text, or the
 * failure message).
 */
public interface DrawerListener {

    void getSunColumnsX(String columnsJson);
}
