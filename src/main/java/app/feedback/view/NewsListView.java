package app.feedback.view;

import com.galvovex.changchunjiazhihui.bean.NewColumn;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.BaseView;

/**
 * A news list as its presenter drives it: the first page, each next page, whether more pages
 * follow, the sub-columns to show and the refresh state. The list views take these under names
 * of their own (onDataLoaded or getNewData, appendData or getNextData, setHasMoreData or
 * setHasMoretData, filterColumns or setColumns, setRefreshState or startLoadNetData), so each
 * presenter call is handed on to them; a view overrides the names it uses.
 */
public interface NewsListView extends BaseView {

    default void showNewsList(ArrayList<HashMap<String, String>> list) {
        onDataLoaded(list);
        getNewData(list);
    }

    default void appendNewsList(ArrayList<HashMap<String, String>> list) {
        appendData(list);
        getNextData(list);
    }

    default void setPageState(boolean hasMore, int lastDocId, int pageCount, int pageOffset) {
        setHasMoreData(hasMore, lastDocId, pageCount, pageOffset);
        setHasMoretData(hasMore, lastDocId, pageCount, pageOffset);
    }

    default void setRecColumns(ArrayList<NewColumn> columns) {
        filterColumns(columns);
        setColumns(columns);
    }

    default void showLoadingState(boolean isRefresh, boolean isLoadMore) {
        setRefreshState(isRefresh, isLoadMore);
        startLoadNetData(isRefresh, isLoadMore);
    }

    default void onDataLoaded(ArrayList<HashMap<String, String>> list) {
    }

    default void getNewData(ArrayList<HashMap<String, String>> list) {
    }

    default void appendData(ArrayList<HashMap<String, String>> list) {
    }

    default void getNextData(ArrayList<HashMap<String, String>> list) {
    }

    default void setHasMoreData(boolean hasMore, int lastDocId, int pageCount, int pageOffset) {
    }

    default void setHasMoretData(boolean hasMore, int lastDocId, int pageCount, int pageOffset) {
    }

    default void filterColumns(ArrayList<NewColumn> columns) {
    }

    default void setColumns(ArrayList<NewColumn> columns) {
    }

    default void setRefreshState(boolean isRefresh, boolean isLoadMore) {
    }

    default void startLoadNetData(boolean isRefresh, boolean isLoadMore) {
    }

    /** The server closed the app. */
    default void showCloseApp() {
    }

    /** The service list's column, then its news and whether more pages follow. */
    default void getServiceColumnsID(NewColumn column) {
    }

    default void getServiceNewListData(ArrayList<HashMap<String, String>> list) {
    }

    default void isHashNextPager(boolean hasNext, int pageIndex) {
    }
}
