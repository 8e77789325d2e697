package app.base;

import android.graphics.Color;
import android.view.Gravity;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.widget.FooterNoDataView;
import com.galvovex.changchunjiazhihui.widget.FooterView;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;

import app.common.StringUtils2;
import app.ui.base.BaseFragment;

/**
 * A fragment showing a ListViewOfNews with pull-to-refresh and load-more, which it hands to its
 * ListLoadListener, and a "loading more" footer. setListView must run before showLoadingFooter.
 */
public abstract class BaseListFragment extends BaseFragment implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {

    public ListViewOfNews listViewOfNews;
    public FooterView footerView;
    public ListLoadListener listener;
    public boolean isRefresh = false;
    public boolean isGetBootom = false;
    /** A refresh of the list is running. */
    public boolean isRefreshing = false;
    /** The last page loaded says that more pages remain. */
    public boolean isInitialized = false;
    /** The first page has not come yet (only then does the full-screen indicator show). */
    public boolean hasPendingLoad = true;

    public interface ListLoadListener {
        void onMyGetBootom();

        void onMyRefresh();
    }

    public abstract boolean isRefreshEnabled();

    public abstract boolean isLoadMoreEnabled();

    /** isRefreshEnabled and isLoadMoreEnabled are read once, here. */
    public void setListView(ListViewOfNews listView, ListLoadListener listener) {
        this.listViewOfNews = listView;
        this.listener = listener;
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
        ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
        if (theme.themeGray == 1) {
            footerView.setGrayColor(context.getResources().getColor(R.color.one_key_grey));
        } else if (theme.themeGray == 0 && !StringUtils2.isEmpty(theme.themeColor)) {
            footerView.setGrayColor(Color.parseColor(theme.themeColor));
        } else {
            footerView.setGrayColor(context.getResources().getColor(R.color.theme_color));
        }
        if (isRefreshEnabled()) {
            listView.setOnRefreshListener(this);
        }
        if (isLoadMoreEnabled()) {
            listView.setOnGetBottomListener(this);
        }
    }

    /** Shows the footer under the list, or takes it away. */
    public void showLoadingFooter(boolean show) {
        if (show) {
            if (listViewOfNews.getFooterViewsCount() == 0) {
                listViewOfNews.addFooterView(footerView);
            }
        } else {
            listViewOfNews.removeFooterView(footerView);
        }
    }

    public FooterNoDataView noDataFooter;

    /** Shows the "nothing more" footer under the list on the given background, or takes it away. */
    public void showNoDataFooter(boolean show, int backgroundColor) {
        if (noDataFooter == null) {
            noDataFooter = new FooterNoDataView(context);
            noDataFooter.setGravity(Gravity.CENTER);
        }
        listViewOfNews.removeFooterView(noDataFooter);
        if (show) {
            noDataFooter.setBackgroundColor(backgroundColor);
            listViewOfNews.addFooterView(noDataFooter);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        isGetBootom = false;
        listener.onMyRefresh();
    }

    @Override
    public void onGetBottom() {
        isRefresh = false;
        isGetBootom = true;
        listener.onMyGetBootom();
    }
}
