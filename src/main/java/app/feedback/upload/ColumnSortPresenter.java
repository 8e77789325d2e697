/*
 * Fetches the child columns of one parent column and splits them into a "mine" list and an "other"
 * list for a sorting screen. Both splits are stored in the app cache under keys that end in
 * columnId. start shows loading and calls loadColumns. The reply reaches onSuccess, which uses one
 * of three ways to split: a rebuild when the server-change flag is set, a merge with the cached
 * split, or a first-run classification when no selected cache exists. The result is written back
 * to the cache before the view gets the visible lists, so the next load is ordered against this
 * one.
 */
package app.feedback.upload;

import android.content.Context;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnsResponse;

import app.cache.AppConfigManager;
import app.base.presenter.BasePresenter;
import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.feedback.view.ColumnSortView;
import lib.log.Logger2;

import java.util.ArrayList;

import org.json.JSONObject;

public class ColumnSortPresenter implements BasePresenter {
    public Context context;
    public ColumnSortView view;
    /**
     * Sent as the request argument, and appended to the cache keys for the selected split, the
     * unselected split and the server-change flag.
     */
    public int columnId;

    /**
     * The application argument is not stored.
     */
    public ColumnSortPresenter(Context context, ColumnSortView view, int columnId, ReaderApplication application) {
        this.context = context;
        this.view = view;
        this.columnId = columnId;
    }

    @Override
    public void start() {
        view.showLoading();
        loadColumns();
    }

    public final void loadColumns() {
        StringBuffer url = new StringBuffer();

        // The request argument is only the decimal columnId, so columnId 12 sends "12".
        url.append("" + columnId);

        AppConfigManager.getInstance().getColumns(url.toString(), new ResultCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                Logger2.info("getColumn", "-getColumn-result-:" + result);

                ColumnsResponse columnsResponse = null;
                columnsResponse = ColumnsResponse.objectFromData(result);

                // Either cached split can be null on the first run. Both are read up front so the
                // later steps can compare them with the server list.
                ColumnsResponse cacheSelectedColumnsResponse = (ColumnsResponse) AppConfigManager.getInstance().cache.getAsObject("cache_selected_columns_" + columnId);
                ColumnsResponse cacheUnselectedColumnsResponse = (ColumnsResponse) AppConfigManager.getInstance().cache.getAsObject("cache_unselected_columns_" + columnId);

                if (null != columnsResponse && null != columnsResponse.columns && columnsResponse.columns.size() > 0) {
                    // withOut starts as a copy of every server column. Each column matched in a
                    // cached list is removed, so what is left are server columns found in neither
                    // cache.
                    ColumnsResponse withOutColumnsResponse = new ColumnsResponse();

                    withOutColumnsResponse.columns = new ArrayList<NewColumn>();
                    withOutColumnsResponse.columns.addAll(columnsResponse.columns);

                    ColumnsResponse selectedColumnsResponse = new ColumnsResponse();
                    selectedColumnsResponse.columns = new ArrayList<NewColumn>();

                    ColumnsResponse unselectedColumnsResponse = new ColumnsResponse();
                    unselectedColumnsResponse.columns = new ArrayList<NewColumn>();

                    String serverColumnChange = AppConfigManager.getInstance().cache.getAsString("serverColumnChange_" + columnId);
                    Logger2.info("BBB", "BBB:----4----" + columnId);
                    // A flag of "1" is reset to "0" before the rebuild, so the rebuild happens
                    // once. A column with defaultShow 0 becomes unselected. Otherwise it becomes
                    // unselected only when its keyword JSON has showInMore 1. A missing keyword,
                    // another showInMore value, or JSON that fails to parse or lacks the key puts
                    // it in selected.
                    if ("1".equals(serverColumnChange)) {
                        Logger2.info("BBB", "BBB:----7----" + columnId);
                        AppConfigManager.getInstance().cache.put("serverColumnChange_" + columnId, "0");
                        selectedColumnsResponse.columns.clear();
                        unselectedColumnsResponse.columns.clear();
                        ArrayList<NewColumn> serverColumns = new ArrayList<>();
                        serverColumns.addAll(columnsResponse.columns);

                        for (int i=0;i<serverColumns.size();i++) {
                            NewColumn column = serverColumns.get(i);
                            String keyword = column.keyword;
                            if (0==column.defaultShow) {
                                unselectedColumnsResponse.columns.add(column);
                            } else {
                                if (!StringUtils2.isEmpty(keyword)) {
                                    try {
                                        JSONObject json = new JSONObject(keyword);
                                        int showInMore = json.getInt("showInMore");
                                        if (1 == showInMore) {
                                            unselectedColumnsResponse.columns.add(column);
                                        } else {
                                            selectedColumnsResponse.columns.add(column);
                                        }
                                    } catch (Exception e) {
                                        selectedColumnsResponse.columns.add(column);
                                    }
                                } else {
                                    selectedColumnsResponse.columns.add(column);
                                }
                            }
                        }
                    } else {
                        Logger2.info("AAA", "AAAAAA------1");

                        // In the merge path the outer loop runs over the cache, so selected keeps
                        // the cached order. Cached columns the server no longer returns are
                        // dropped. With no selected cache, every server column goes to selected
                        // and withOut is emptied.
                        if (null != cacheSelectedColumnsResponse && null != cacheSelectedColumnsResponse.columns) {
                            for (int i = 0; i < cacheSelectedColumnsResponse.columns.size(); i++) {
                                for (int j = 0; j < columnsResponse.columns.size(); j++) {
                                    if (columnsResponse.columns.get(j).columnID == cacheSelectedColumnsResponse.columns.get(i).columnID) {
                                        NewColumn column = columnsResponse.columns.get(j);
                                        // Removes the same instance that was copied into withOut,
                                        // marking it as already placed.
                                        withOutColumnsResponse.columns.remove(column);
                                        selectedColumnsResponse.columns.add(column);
                                    }
                                }
                            }
                        } else {
                            withOutColumnsResponse.columns.clear();
                            selectedColumnsResponse.columns.addAll(columnsResponse.columns);
                        }

                        // Here the outer loop runs over the server list, so unselected follows
                        // server order. A column present in both caches is added to both lists.
                        if (null != cacheUnselectedColumnsResponse && null != cacheUnselectedColumnsResponse.columns && cacheUnselectedColumnsResponse.columns.size() > 0) {
                            for (int i = 0; i < columnsResponse.columns.size(); i++) {
                                for (int j = 0; j < cacheUnselectedColumnsResponse.columns.size(); j++) {
                                    if (columnsResponse.columns.get(i).columnID == cacheUnselectedColumnsResponse.columns.get(j).columnID) {
                                        NewColumn column = columnsResponse.columns.get(i);
                                        withOutColumnsResponse.columns.remove(column);
                                        unselectedColumnsResponse.columns.add(column);
                                    }
                                }
                            }
                        }

                        // Example: the server returns A, B, C, the cached selected split is [B]
                        // and the cached unselected split is [A]. Selected becomes [B], unselected
                        // becomes [A], and C is appended, giving selected [B, C].
                        if (withOutColumnsResponse.columns.size() > 0) { // 服务器上的新增
                            Logger2.info("AAA", "AAA-columnsResponse-0：" + selectedColumnsResponse.columns.size());
                            selectedColumnsResponse.columns.addAll(withOutColumnsResponse.columns);
                        }
                    }

                    // With no selected cache, this replaces whatever the paths above produced,
                    // including the flag rebuild. defaultShow 1 goes to selected. Otherwise
                    // showInMore 1 goes to unselected and anything else goes to selected. So
                    // unlike the flag path, a defaultShow 0 column with no keyword ends up
                    // selected here.
                    if (null == cacheSelectedColumnsResponse) {
                        selectedColumnsResponse.columns.clear();
                        unselectedColumnsResponse.columns.clear();
                        ArrayList<NewColumn> serverColumns = new ArrayList<>();
                        serverColumns.addAll(columnsResponse.columns);
                        for (int i=0;i<serverColumns.size();i++) {
                            NewColumn column = serverColumns.get(i);
                            String keyword = column.keyword;
                            if (1==column.defaultShow) {
                                selectedColumnsResponse.columns.add(column);
                            } else {
                                if (!StringUtils2.isEmpty(keyword)) {
                                    try {
                                        JSONObject json = new JSONObject(keyword);
                                        int showInMore = json.getInt("showInMore");
                                        if (1 == showInMore) {
                                            unselectedColumnsResponse.columns.add(column);
                                        } else {
                                            selectedColumnsResponse.columns.add(column);
                                        }
                                    } catch (Exception e) {
                                        selectedColumnsResponse.columns.add(column);
                                    }
                                } else {
                                    selectedColumnsResponse.columns.add(column);
                                }
                            }
                        }
                    }

                    // Saved before anything is displayed, so the next load merges against this
                    // split, hidden columns included.
                    AppConfigManager.getInstance().cache.put("cache_selected_columns_" + columnId, selectedColumnsResponse);
                    AppConfigManager.getInstance().cache.put("cache_unselected_columns_" + columnId, unselectedColumnsResponse);

                    Logger2.info("AAA", "AAA-columnsResponse-1：" + selectedColumnsResponse.columns.size());
                    Logger2.info("AAA", "AAA-columnsResponse-2：" + unselectedColumnsResponse.columns.size());

                    ArrayList<NewColumn> mineColumnData = new ArrayList<>();
                    ArrayList<NewColumn> unmineColumnData = new ArrayList<>();

                    // Only columns with isHide 0 are shown. A column stays in "mine" if it sits at
                    // the same index in the previous cached selection, or if its defaultShow is
                    // non-zero. Otherwise it is shown in "other" although the cache keeps it
                    // selected. Example: cache [5, 7] and now [5, 9, 7] with defaultShow 0 on 9: 5
                    // matches index 0, 9 goes to "other", and 7 at index 2 falls back to its
                    // defaultShow.
                    for (int i = 0, size = selectedColumnsResponse.columns.size(); i < size; i++) {
                        NewColumn column = selectedColumnsResponse.columns.get(i);
                        if (0 == column.isHide) {
                            if (null != cacheSelectedColumnsResponse && i < cacheSelectedColumnsResponse.columns.size() && column.columnID == cacheSelectedColumnsResponse.columns.get(i).columnID) {
                                mineColumnData.add(column);
                            } else if (0 == column.defaultShow) {
                                unmineColumnData.add(column);
                            } else {
                                mineColumnData.add(column);
                            }
                        }
                    }

                    for (int i = 0, size = unselectedColumnsResponse.columns.size(); i < size; i++) {
                        NewColumn column = unselectedColumnsResponse.columns.get(i);
                        if (0 == column.isHide) {
                            unmineColumnData.add(column);
                        }
                    }

                    // Whether to show an error depends on the selected split, not on
                    // mineColumnData. If every column is hidden, showColumns still runs, with
                    // empty lists.
                    if (selectedColumnsResponse.columns == null || selectedColumnsResponse.columns.size() <= 0) {
                        view.showError(context.getResources().getString(R.string.data_error));
                    } else {
                        view.showColumns(mineColumnData, unmineColumnData);
                    }
                } else {
                    // Reached when the reply does not parse or has no columns.
                    view.showError(context.getResources().getString(R.string.data_error));
                }

                // Runs on both success outcomes. onFailure also hides loading and reports an
                // error.
                view.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                Logger2.debug("onFail", "onfail");
                view.hideLoading();
                view.showError(context.getResources().getString(R.string.data_error));
            }

        });
    }
}
