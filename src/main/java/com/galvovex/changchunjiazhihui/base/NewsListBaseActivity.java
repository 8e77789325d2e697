/*
 * Base activity for screens built on ListViewOfNews. setListView keeps the list and its
 * ListActionListener, creates the footers and registers this activity for pull-to-refresh and
 * reaching the bottom, each only if its abstract switch returns true. onRefresh and onGetBottom
 * set the mode flags and then forward to the listener, so subclasses can tell a reload from a
 * next-page load. The addFootView methods swap the loading, pay and no-data footers, whose colours
 * follow the theme's grey flag and colour string.
 */
package com.galvovex.changchunjiazhihui.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.widget.FooterNoDataView;
import com.galvovex.changchunjiazhihui.widget.FooterView;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;

import app.common.StringUtils;

public abstract class NewsListBaseActivity extends BaseActivity implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {
    public ListViewOfNews listViewOfNews;
    public FooterView footerView = null;
    public FooterNoDataView footerNoDataView = null;
    private View payFooterView = null;
    /**
     * After either callback exactly one of isRefresh and isGetBootom is true. isFirst is true from
     * initData until the first callback.
     */
    public boolean isRefresh = false;
    public boolean isFirst = false;
    public boolean isGetBootom = false;
    public boolean isHashMore = false;
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    public ListActionListener listener;
    public int themeColorValue;

    /**
     * 初始化FootView视图
     */
    public void initFooterView() {
        // Uses the inherited context, and must run before any addFootView method; setListView
        // calls it.
        footerView = new FooterView(context);
        footerView
                .setTextView(context
                        .getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
        footerNoDataView = new FooterNoDataView(context);
        footerNoDataView.setGravity(Gravity.CENTER);

        // A themeGray of 1 gives the grey footer and colour. 0 with a non-empty colour string
        // gives the parsed colour, and anything else gives theme_color.
        if (theme.themeGray == 1) {
            footerNoDataView.setGrayView(true);
            themeColorValue = getResources().getColor(
                    R.color.one_key_grey);
        } else if (theme.themeGray == 0
                && !StringUtils.isEmpty(theme.themeColor)) {
            footerNoDataView.setGrayView(false);
            themeColorValue = Color.parseColor(theme.themeColor);
        } else {
            footerNoDataView.setGrayView(false);
            themeColorValue = getResources().getColor(
                    R.color.theme_color);
        }
        footerView.setGrayColor(themeColorValue);
    }

    /**
     * 加载底部数视图
     *
     * @param isshow
     */
    public void addFootViewForListView(boolean isshow) {
        if (isshow) {
            footerView.setTextView(context
                    .getString(R.string.newslist_more_loading_text));
            // The footer is added only when the list does not have exactly one footer. With 0 it
            // is added; with 1, such as the no-data footer, it is skipped.
            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(footerView);
            }
        } else {
            listViewOfNews.removeFooterView(footerView);
        }
    }

    public void addFootViewForPayListView(boolean isshow) {
        // A new pay footer is inflated on every call, even when isshow is true and it goes unused.
        // The local name shadows the field, so this.footerView below means the loading footer.
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_my_pay_comment_bottom, null);
        View payCommentBottomNum = footerView.findViewById(R.id.pay_comment_bottom_bool);


        if (theme.themeGray == 1) {
            themeColorValue = getResources().getColor(
                    R.color.one_key_grey);

        } else if (theme.themeGray == 0
                && !StringUtils.isEmpty(theme.themeColor)) {

            themeColorValue = Color.parseColor(theme.themeColor);
        } else {
            themeColorValue = getResources().getColor(
                    R.color.theme_color);
        }
        GradientDrawable bg = new GradientDrawable();
        //设置背景颜色
        bg.setColor(themeColorValue);
        //设置圆角大小
        bg.setCornerRadius(30);
        bg.setStroke(1, themeColorValue);
        payCommentBottomNum.setBackgroundDrawable(bg);
        if (isshow) {
            // The earlier pay footer is removed first so the loading footer can take its place.
            if (payFooterView != null) {
                listViewOfNews.removeFooterView(payFooterView);
                payFooterView = null;
            }
            this.footerView
                    .setTextView(context
                            .getString(R.string.newslist_more_loading_text));
            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(this.footerView);
            }

        } else {
            // The pay footer replaces the loading footer only when the count is not 1, and
            // payFooterView remembers it for removal on a later show call.
            listViewOfNews.removeFooterView(this.footerView);
            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(footerView);
                payFooterView = footerView;
            }
        }
    }

    /**
     * 评论区底部--没有评论时
     *
     * @param isshow
     */
    public void addFootViewForSubListView(boolean isshow, int color) {
        // The no-data footer is added with no data object and as not selectable. The colour is
        // applied only when it is actually added.
        if (listViewOfNews != null) {
            if (isshow) {
                if (listViewOfNews.getFooterViewsCount() != 1) {
                    footerNoDataView.setBackgroundColor(color);
                    listViewOfNews.addFooterView(footerNoDataView, null, false);
                }
            } else {
                listViewOfNews.removeFooterView(footerNoDataView);
            }
        }
    }

    public abstract boolean isRefreshEnabled();

    public abstract boolean isLoadMoreEnabled();

    @Override
    public void initData() {
        isFirst = true;
    }


    public void setListView(ListViewOfNews listView, ListActionListener listener)  {
        this.listViewOfNews = listView;

        // A transparent cache colour hint and a zero fading edge stop the list from drawing a
        // solid colour or fade while scrolling.
        this.listViewOfNews.setCacheColorHint(context.getResources().getColor(R.color.transparent));// 背景透明
        this.listViewOfNews.setFadingEdgeLength(0);
        this.listener = listener;
        initFooterView();
        if (isRefreshEnabled()) {
            this.listViewOfNews.setOnRefreshListener(this);
        }

        if (isLoadMoreEnabled()) {
            this.listViewOfNews.setOnGetBottomListener(this);
        }
    }

    @Override
    public void onRefresh() {
        // Any refresh or bottom callback ends the first-load state.
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = true;
        isGetBootom = false;
        listener.onMyRefresh();
    }

    @Override
    public void onGetBottom() {
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = false;
        isGetBootom = true;
        listener.onMyGetBootom();
    }

    /**
     * Implemented by the screen that owns the data; it is called after the flags above are set.
     */
    public interface ListActionListener {

        public void onMyGetBootom();

        public void onMyRefresh();
    }
}
