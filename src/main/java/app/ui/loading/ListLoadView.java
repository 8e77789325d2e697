/*
 * List view that shows items with a refresh flag and toggles loading.
 */
package app.ui.loading;

public interface ListLoadView<T> {

    // 展示数据

    void showItems(T items, int isPullToRefresh);


    // 设置Loding

    void setLoading(boolean pullToRefresh);

}
