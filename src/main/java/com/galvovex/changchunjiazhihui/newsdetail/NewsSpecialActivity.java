/*
 * Shows a special-topic column as a header (description, image, sub-column shortcuts) above a
 * pull-to-refresh article list, with a video player that can move to full screen. handleExtras
 * reads the ids, initViews builds the header and theme colour, and initData starts loadColumns.
 * Its response picks a mode: one visible sub-column paged directly through loadArticles into
 * articleList, or several sub-columns fetched by the presenter and delivered to getSpecialData as
 * grouped sections in listItems. canLoadMore records the mode and steers refresh and load-more,
 * while setFullScreen moves the primary adapter's player on rotation.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.NewsListBaseActivity;
import com.galvovex.changchunjiazhihui.bean.ExchangeColumnBean;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.ui.adapter.NewsAdapter;
import com.galvovex.changchunjiazhihui.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.changchunjiazhihui.subscribe.adapter.SubAdapter;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnsResponse;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.galvovex.changchunjiazhihui.widget.MyGridView;
import com.galvovex.changchunjiazhihui.widget.WordWrapView;
import com.wang.avi.AVLoadingIndicatorView;

import lib.log.Logger2;
import app.common.ViewUtils;
import app.util.AppPaths;
import app.util.ArticleParser;
import app.util.ArticleReadHelper;
import app.net.api.RequestManager;
import app.newsdetail.adapter.NewsSpecialAdapter;
import app.news.api.UserBehaviorReporter;
import app.content.presenter.SpecialColumnPresenter;
import app.reader.core.news.view.SpecialColumnView;
import app.share.AppConfig;
import app.share.ShareHelper;
import app.epaper.data.ResultCallback;
import app.reader.main.ui.click.ClickUtils;
import app.common.BitmapUtils;
import app.common.NetworkUtils;
import app.common.ScreenUtils;
import app.common.StatusBarUtils;
import app.common.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;

public class NewsSpecialActivity extends NewsListBaseActivity implements SpecialColumnView, NewsListBaseActivity.ListActionListener {

    @Bind(R.id.lv_special)
    public ListViewOfNews lvSpecial;
    @Bind(R.id.content_init_progressbar)
    public AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.img_special_back)
    public ImageView imgSpecialBack;
    @Bind(R.id.img_special_share)
    public ImageView imgSpecialShare;

    /**
     * Column id sent in the column request and the presenter URLs; a magic_window_id extra can
     * replace it.
     */
    public String linkId;
    /**
     * Article id used for read records, behaviour reports, analytics and the share link; it must
     * parse as an int because initData and recordSpecialRead pass it to Integer.valueOf.
     */
    public String fileId;
    public String specialTitle;
    public String specialAbstract;
    /**
     * When true, the back key, back image and right swipe close through fromGetuiFinish instead of
     * finish.
     */
    public boolean fromGetui = false;
    public TextView abstractView;
    public TextView abstractToggle;
    /**
     * Full half-width description text; the collapsed view is cut from it and the expanded view
     * restores it.
     */
    public StringBuffer abstractBuffer;
    public View topHeaderView;
    public boolean abstractExpanded = false;
    public ImageView topImage;
    public MyGridView subColumnGrid;
    //专栏(栏目)名字显示
    public TextView subColumnNameView;
    public LinearLayout topColumnNameLayout;

    public String imageUrl;
    /**
     * Articles of the single visible sub-column; loadArticles grows it page by page and clears it
     * on refresh.
     */
    public ArrayList<HashMap<String, String>> articleList = new ArrayList<HashMap<String, String>>();

    public ArrayList<HashMap<String, String>> listItems = new ArrayList<HashMap<String, String>>();//文章数据集合
    public NewsAdapter secondaryAdapter;//用以展示在支持二级树状文章列表的专栏展示界面上信息流列表型样式的adapter
    public SubAdapter secondSubAdapter;//用以展示在支持二级树状文章列表的专栏展示界面上信息流卡片型样式的adapter

    public NewsAdapter primaryAdapter;//用以展示在只含有一级专栏的专栏展示界面上信息流列表型样式的adapter
    public SubAdapter subAdapter;//用以展示在只含有一级专栏的专栏展示界面上信息流卡片型样式的adapter

    public String subColumnId;//子栏目的id
    public ArrayList<HashMap<String, Object>> subColumnList = new ArrayList<HashMap<String, Object>>();//子专栏集合
    public ArrayList<HashMap<String, Object>> subColumnGridList = new ArrayList<HashMap<String, Object>>();//用以gridView展示的子专栏集合
    public SimpleAdapter subColumnGridAdapter;//用以gridView展示子专栏栏目的adapter

    /**
     * True only in the single-sub-column mode; onMyRefresh and onMyGetBootom use it to choose
     * paging through loadArticles over a presenter reload.
     */
    public boolean canLoadMore = false;
    /**
     * Paging cursor: the fileID of the last article received and the number of rows shown so far,
     * both passed back to loadArticles on load-more.
     */
    public int theLastFileID = 0;
    public int theRowNumber = 0;

    public int spanCount = 1;
    public int listStyle = 0;//列表的样式：1、2为卡片样式，其余为列表样式
    public boolean hideReadCount = false;

    public String titleImageUrl;
    public String columnFullName;
    public LinearLayout specialTopLayout;

    /**
     * Handles of pending requests; onDestroy cancels element 0 of each.
     */
    public Call[] columnRequests;
    public Call[] articleRequests;

    public SpecialColumnPresenter mPresenter;

    public NewsSpecialAdapter listAdapter;
    /**
     * Sections from the presenter response; each getSpecialData call replaces the whole list.
     */
    public ArrayList<NewsSpecialDataResponse> specialDataList = new ArrayList<NewsSpecialDataResponse>();

    /*添加视频播放view*/
    public RelativeLayout videoContainer;
    public Drawable placeholderDrawable;
    /**
     * The application context cast to ThemeData; it supplies the colour mode, the custom
     * placeholder setting and the Wi-Fi image setting.
     */
    public ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Holds the player while it sits in videoContainer during full screen; it is handed back to
     * primaryAdapter when full screen ends and destroyed in onDestroy.
     */
    public AliyunVodPlayerView playerView;
    /**
     * Window y bound past which a playing video counts as scrolled off the bottom; set in
     * initViews.
     */
    public int visibleLimit;

    /**
     * Colour for the spinner, list loading indicator and description toggle, chosen from the theme
     * mode in initViews.
     */
    public int screenThemeColor = 0;

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.special_title);
    }

    @Override
    public int getLayoutResId(){
        return R.layout.news_special_activity;
    }

    /**
     * Prepares the views before any data arrives. It picks the theme colour, computes
     * visibleLimit, inflates the header (loadColumns attaches it later) and registers the list
     * with the base class. The list stays hidden until a response or failure reveals it.
     */
    @Override
    public void initViews() {
        //状态栏使用浅色模式
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Custom colour mode 0 with no colour string falls back to mode 2, so the default colour
        // is used instead of parsing an empty string.
        if (appTheme.themeGray == 0 && StringUtils.strIsNull(appTheme.themeColor)) {//验证色值是否为空
            appTheme.themeGray = 2;
        }
        if (appTheme.themeGray == 1) {
            //灰色
            screenThemeColor = getResources().getColor(R.color.one_key_grey);
        } else if (appTheme.themeGray == 0) {
            //独立色
            screenThemeColor = Color.parseColor(appTheme.themeColor);
        } else {
            //默认色
            screenThemeColor = getResources().getColor(R.color.theme_color);
        }

        Display d = this.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        // Screen height plus the gap between it and the display's reported height; onScroll
        // compares video views' window positions against this bound.
        visibleLimit = ScreenUtils.getScreenHeight(mContext) + (ScreenUtils.getScreenHeight(mContext) - d.getHeight());

        contentInitProgressbar.setIndicatorColor(screenThemeColor);
        // The list style comes from resources: 1 or 2 selects the card adapters, any other value
        // the list adapters.
        listStyle = getResources().getInteger(R.integer.news_list_style);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        mPresenter = new SpecialColumnPresenter(this);
        topHeaderView = LayoutInflater.from(mContext).inflate(R.layout.news_special_top, null);
        abstractView = ButterKnife.findById(topHeaderView, R.id.tv_special_abstract);
        abstractToggle = ButterKnife.findById(topHeaderView, R.id.tv_special_abstract_show);
        topImage = ButterKnife.findById(topHeaderView, R.id.img_special_top);
        subColumnGrid = ButterKnife.findById(topHeaderView, R.id.mygv_special_sub_column);
        WordWrapView wrapView = ButterKnife.findById(topHeaderView, R.id.vg_special_sub_column);
        topColumnNameLayout = ButterKnife.findById(topHeaderView, R.id.ll_newlist_top_column_name);
        subColumnNameView = ButterKnife.findById(topHeaderView, R.id.tv_special_sub_column_name);
        specialTopLayout = (LinearLayout) findViewById(R.id.special_top_layout);

        videoContainer = (RelativeLayout) findViewById(R.id.id_shortvideo);

        // Hands the list to the base class with this activity as ListActionListener, which is how
        // onMyRefresh and onMyGetBootom get called.
        setListView(lvSpecial, this);

        abstractToggle.setTextColor(screenThemeColor);
        lvSpecial.setLoadingColor(screenThemeColor);

        // Kept hidden until loadColumns, loadArticles or getSpecialData makes it visible.
        lvSpecial.setVisibility(View.GONE);

        // The custom placeholder from the app directory is used only when the theme names one and
        // the file exists; otherwise the bundled drawable is used.
        if (null != appTheme && !StringUtils.strIsNull(appTheme.placeholderImg) && new File(AppPaths.baseDir + "/" + "bitmap_md31.png").exists()) {
            this.placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeScaledFile(AppPaths.baseDir + "/" + "bitmap_md31.png"));
        } else {
            this.placeholderDrawable = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

    }

    /**
     * Starts the asynchronous column load, then sends the open-page reports. The reports do not
     * wait for the load to finish.
     */
    @Override
    public void initData() {
        loadColumns();

        commitJifenUserBehavior(Integer.valueOf(fileId));   // 用户积分:打开动态加分项，统计阅读新闻
        recordSpecialRead();

        UserBehaviorReporter.getInstance().reportBehaviorOnce(fileId + "", "0", "0", "0");

        commitDataShowAnalysis(columnFullName, fileId);
    }

    /**
     * Saves fileId as read only when read tracking is enabled.
     */
    public final void recordSpecialRead() {
        if (ArticleReadHelper.isEnabled(mContext)) {
            ArticleReadHelper.saveRead(mContext, Integer.valueOf(fileId));
        }
    }

    /**
     * Fetches the column and its children, then chooses the display mode from how many children
     * are visible. Each branch attaches topHeaderView before setting an adapter, and the scroll
     * listener is added only when primaryAdapter exists.
     */
    public final void loadColumns() {
        columnRequests = RequestManager.getInstance().signedGet(linkId, "", new ResultCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // A null or empty body does nothing, so the spinner keeps showing and the list
                // stays hidden; only onFailure reveals the list in that case.
                if (null != json && json.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(json);
                    if (null != columnsResponse) {
                        final NewColumn parentColumn = columnsResponse.column;
                        ArrayList<NewColumn> columns = columnsResponse.columns;
                        final ArrayList<NewColumn> newColumns = new ArrayList<NewColumn>();
                        // Only children with isHide 0 count. For example, 3 children with one
                        // hidden give newColumns a size of 2, which selects the grouped mode.
                        for (int i = 0; i < columns.size(); i++) {
                            NewColumn column = columns.get(i);
                            if (column.isHide == 0) {
                                newColumns.add(column);
                            }
                        }

                        /*专栏的其他信息*/
                        String keyword = parentColumn.keyword;
                        // The parent's keyword may carry JSON. A hideReadCount of 1 turns off read
                        // counts in whichever adapter is built below, while a non-JSON keyword or
                        // a missing key is ignored.
                        if (!StringUtils.strIsNull(keyword)) {
                            try {
                                JSONObject keywordJson = new JSONObject(keyword);
                                int hide=keywordJson.getInt("hideReadCount");
                                if(1 == hide){
                                    hideReadCount=true;
                                }
                            } catch (Exception e1) {
                            }
                        }

                        if (parentColumn.isHide == 0 && newColumns.size() > 0) {
                            // Single visible child: its articles are paged directly, so load-more
                            // is on and the child's name is shown in the header.
                            if (newColumns.size() == 1) {
                                canLoadMore = true;
                                lvSpecial.addHeaderView(topHeaderView);
                                // primaryAdapter is set here even in card style, which also lets
                                // the scroll listener below attach; in card style the list's
                                // adapter is then replaced by subAdapter.
                                primaryAdapter = new NewsAdapter(mContext, articleList, 0, ExchangeColumnBean.exchangeNewColumn(parentColumn));
                                lvSpecial.setAdapter(primaryAdapter);
                                primaryAdapter.applyHideReadCount(hideReadCount);

                                if (listStyle == 1 || listStyle == 2) {
                                    //是以卡片的形式显示某一个二级栏目的文章列表;
                                    subAdapter = new SubAdapter(mContext, articleList, 0, ExchangeColumnBean.exchangeNewColumn(parentColumn), spanCount, listStyle, true);
                                    lvSpecial.setAdapter(subAdapter);
                                    // Card style draws its own spacing, so the list divider is set
                                    // to zero height.
                                    lvSpecial.setDividerHeight(0);

                                    subAdapter.setHideReadCount(hideReadCount);

                                } else {
                                    //是以列表形式展示某一个二级栏目的文章信息
                                    primaryAdapter = new NewsAdapter(mContext, articleList, 0, ExchangeColumnBean.exchangeNewColumn(parentColumn));
                                    lvSpecial.setAdapter(primaryAdapter);
                                    primaryAdapter.applyHideReadCount(hideReadCount);
                                }

                                // The first visible child supplies the column id, and offsets 0, 0
                                // request its first page.
                                subColumnId = "" + newColumns.get(0).columnID;
                                showColumnDescription(parentColumn);
                                topColumnNameLayout.setVisibility(View.VISIBLE);
                                showColumnName(newColumns.get(0));
                                loadArticles(subColumnId, 0, 0);
                                Logger2.info(TAG,TAG+",hideReadCountFromServer-0:"+hideReadCount);
                            } else if (newColumns.size() > 1) {
                                canLoadMore = false;
                                lvSpecial.addHeaderView(topHeaderView);

                                if (listStyle == 1 || listStyle == 2) {
                                    //是以卡片的形式显示某一个二级栏目的文章列表;
                                    secondSubAdapter = new SubAdapter(mContext, listItems, 0, ExchangeColumnBean.exchangeNewColumn(parentColumn),spanCount,listStyle,true);
                                    lvSpecial.setAdapter(secondSubAdapter);
                                    lvSpecial.setDividerHeight(0);

                                    secondSubAdapter.setHideReadCount(hideReadCount);

                                } else {
                                    //以信息流列表的形式展示某一个二级栏目的信息列表
                                    secondaryAdapter = new NewsAdapter(mContext, listItems, 0, ExchangeColumnBean.exchangeNewColumn(parentColumn));
                                    lvSpecial.setAdapter(secondaryAdapter);
                                    secondaryAdapter.applyHideReadCount(hideReadCount);
                                }

                                topColumnNameLayout.setVisibility(View.GONE);
                                // The result comes back through getSpecialData, which feeds
                                // secondSubAdapter or secondaryAdapter, both created just above.
                                mPresenter.loadSpecialColumn(true,mPresenter.buildSubColumnsUrl(linkId));
                            } else {
                                lvSpecial.addHeaderView(topHeaderView);
                                listAdapter = new NewsSpecialAdapter(NewsSpecialActivity.this, mContext, specialDataList);
                                listAdapter.setHideReadCount(hideReadCount);
                                lvSpecial.setAdapter(listAdapter);
                                canLoadMore = false;
                                topColumnNameLayout.setVisibility(View.GONE);
                                mPresenter.loadSpecialColumn(true,mPresenter.buildSubColumnsUrlWithType(linkId,3));

                                Logger2.info(TAG,TAG+",hideReadCountFromServer-1:"+hideReadCount);
                            }
                        } else {
                            // Parent hidden or no visible children: only the header is shown,
                            // above an empty list, and hideLoading removes the spinner after its
                            // delay.
                            hideLoading();
                            lvSpecial.addHeaderView(topHeaderView);

                            primaryAdapter = new NewsAdapter(mContext, new ArrayList<HashMap<String, String>>(), 0, ExchangeColumnBean.exchangeNewColumn(parentColumn));
                            lvSpecial.setAdapter(primaryAdapter);
                            primaryAdapter.applyHideReadCount(hideReadCount);
                            showColumnDescription(parentColumn);
                            topColumnNameLayout.setVisibility(View.GONE);
                            lvSpecial.setVisibility(View.VISIBLE);
                        }

                        //设置列表滚动监听，视频滑出屏幕时停止播放
                        if (lvSpecial != null && primaryAdapter != null) {
                            lvSpecial.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView absListView, int i) {

                                }

                                @Override
                                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                                    // Only a playing video on primaryAdapter is checked; both the
                                    // content view and the current view are measured by their
                                    // window position.
                                    if (primaryAdapter != null && primaryAdapter.isPlayerPlaying()) {
                                        View videoView = primaryAdapter.getContentView();
                                        if (videoView != null) {
                                            int[] location = new int[2];
                                            videoView.getLocationInWindow(location);

                                            // The content view's player is released when its top
                                            // reaches y 0 or goes past visibleLimit. For example,
                                            // with visibleLimit 2000, y -30 or y 2050 releases it
                                            // and y 400 keeps it playing.
                                            if (location[1] <= 0 || location[1] >= visibleLimit) {
                                                primaryAdapter.releaseBigPlayer();
                                                Logger2.debug("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                                            }
                                        }

                                        View currentView = primaryAdapter.getCurrentView();
                                        if (currentView != null) {
                                            int[] location = new int[2];
                                            currentView.getLocationInWindow(location);

                                            // The current view is checked only against the bottom
                                            // bound.
                                            if (location[1] >= visibleLimit) {
                                                primaryAdapter.releaseBigPlayer();
                                                Logger2.debug("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Reveals the list without a header or adapter so the page does not stay on the
                // spinner.
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStart() {

            }
        });
    }

    public final void showColumnName(NewColumn column) {
        subColumnNameView.setText(column.columnName);
    }

    /**
     * Fills the header from a column: a description with a three-line collapsed view and a toggle,
     * then the top image. getSpecialData calls it again on every load, and each call adds a new
     * layout listener and replaces the toggle's click listener.
     */
    public final void showColumnDescription(final NewColumn column) {

        if (null != column.description && !column.description.trim().equals("")) {
            abstractView.setVisibility(View.VISIBLE);
            abstractView.setText(StringUtils.toHalfWidth(column.description));

            abstractBuffer = new StringBuffer(StringUtils.toHalfWidth(column.description));
            abstractExpanded = false;

            // Line counts exist only after layout, so truncation waits for the first global
            // layout, and the listener removes itself so it runs once.
            abstractView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    abstractView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int lineCount = abstractView.getLineCount();
                    if (lineCount > 3) {
                        int lineEnd = abstractView.getLayout().getLineEnd(2);
                        String text = abstractBuffer.subSequence(0, lineEnd - 4) + "...";
                        abstractView.setText(text);
                        abstractToggle.setText(getResources().getString(R.string.special_abstract_show));
                        abstractToggle.setVisibility(View.VISIBLE);
                    } else {
                        abstractToggle.setVisibility(View.GONE);
                    }
                }
            });

            abstractToggle.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    // Rapid repeat taps are ignored so the expanded state cannot flip twice.
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (!abstractExpanded) {
                        abstractView.setText(abstractBuffer);
                        int lineCount0 = abstractView.getLineCount();
                        // Appends a short probe suffix to test whether the full text's last line
                        // has room. If the line count grows, the last line is nearly full and a
                        // trailing newline is added; otherwise the plain text is shown.
                        String text = abstractBuffer + "你好";
                        abstractView.setText(text);
                        if (lineCount0 < abstractView.getLineCount()) {
                            abstractView.setText(abstractBuffer + "\n");
                        } else {
                            abstractView.setText(abstractBuffer);
                        }
                        abstractToggle.setText(getResources().getString(R.string.special_abstract_hide));
                    } else {
                        int lineEnd = abstractView.getLayout().getLineEnd(2);
                        String text = abstractBuffer.subSequence(0, lineEnd - 4) + "...";
                        abstractView.setText(text);
                        abstractToggle.setText(getResources().getString(R.string.special_abstract_show));
                    }
                    abstractExpanded = !abstractExpanded;
                }
            });

        } else {
            abstractView.setVisibility(View.GONE);
        }

        // Kept for shareShow, which falls back to it when no titleImageUrl was passed in.
        imageUrl = column.imgUrl;

        boolean useLocalImage = false;
        // When the theme's Wi-Fi image setting is on and Wi-Fi is not connected, the bundled image
        // is loaded instead of the network URL. The grey filter is applied only to the network
        // image.
        if (appTheme != null && appTheme.isWiFi) {
            useLocalImage = !NetworkUtils.isWifiConnected(mContext);
        }
        if (useLocalImage) {
            Glide.with(ReaderApplication.getInstace()).load(Integer.valueOf(R.drawable.new_list_nomal_item_image_ad))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholderDrawable)
                    .into(topImage);
        } else {
            Glide.with(ReaderApplication.getInstace()).load(column.imgUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholderDrawable)
                    .into(topImage);
            if (appTheme.themeGray == 1) {
                ViewUtils.setGrayFilter(topImage);
            }
        }
    }

    @Override
    public void getSpecialData(HashMap<String, String> map) {
        Logger2.info(TAG,TAG + "-getSpecialData-" + map);
        if (null != map && map.size() > 0) {
            String parentColumn = map.get("parentColumn");
            String dataList = map.get("columnDataList");
            NewColumn newColumn = NewColumn.objectFromData(parentColumn);

            specialDataList.clear();
            // clear empties the old list object before the parsed response replaces the field.
            specialDataList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(dataList);

            if (listItems != null) {
                listItems.clear();
            }

            if (subColumnList != null) {
                subColumnList.clear();
            }

            if (subColumnGridList != null) {
                subColumnGridList.clear();
            }

            // validNumber counts sections that have at least one article, and position is the list
            // row where the next section starts, beginning at 2. For example, sections with 3, 0
            // and 4 articles give validNumber 2 and pos values 2 and 5.
            int validNumber = 0;
            int position = 2;
            for (int i = 0; i < specialDataList.size(); i++) {
                Gson gson = new Gson();
                String special = gson.toJson(specialDataList.get(i).getColumn());
                String article = gson.toJson(specialDataList.get(i).getList());

                String columnTitle = specialDataList.get(i).getColumn().getColumnName();
                // Grid labels are cut to 6 characters. The section title in columnMap keeps the full
                // name.
                if (!StringUtils.strIsNull(columnTitle) && columnTitle.length() > 6) {
                    columnTitle = columnTitle.substring(0, 6);
                }

                HashMap<String, Object> columnMap = new HashMap<String, Object>();
                if (!StringUtils.strIsNull(article)) {
                    columnMap.put("version", "0");
                    columnMap.put("hasMore", true);
                    columnMap.put("articles", article);
                    columnMap.put("title", specialDataList.get(i).getColumn().getColumnName());
                    columnMap.put("special", special);
                }

                // Parsed once to test for articles, then parsed again after the section number is
                // stored under specialsub, so each returned article carries that number.
                ArrayList<HashMap<String, String>> parsedArticles = ArticleParser.parseArticles(columnMap, 0);
                if (null != parsedArticles && parsedArticles.size() > 0) {
                    validNumber++;

                    columnMap.put("specialsub", "" + validNumber);
                    ArrayList<HashMap<String, String>> numberedArticles = ArticleParser.parseArticles(columnMap, 0);

                    listItems.addAll(numberedArticles);
                    HashMap<String, Object> subColumnEntry = new HashMap<String, Object>();
                    subColumnEntry.put("title", columnTitle);
                    subColumnEntry.put("pos", position);
                    subColumnList.add(subColumnEntry);
                    position += numberedArticles.size();
                }
            }

            if (null != subColumnList) {
                //如果子专栏数超过6条，则默认在GridView上只显示前5条和“更多”
                if (subColumnList.size() > 6) {
                    // For example, 8 sections show 5 entries plus "more", while exactly 6 sections
                    // are all shown.
                    for (int i = 0; i < 5; i++) {
                        subColumnGridList.add(subColumnList.get(i));
                    }
                    HashMap<String, Object> moreEntry = new HashMap<String, Object>();
                    moreEntry.put("title", getResources().getString(R.string.str_more));
                    // pos -1 marks the "more" entry, and the grid click handler checks for it.
                    moreEntry.put("pos", -1);
                    subColumnGridList.add(moreEntry);
                } else {
                    subColumnGridList.addAll(subColumnList);
                }
            }

            showColumnDescription(newColumn);

            // Both adapters also receive validNumber, the count of non-empty sections.
            if (listStyle == 1 || listStyle == 2) {
                //是以卡片的形式展示某一个二级栏目的文章列表;
                secondSubAdapter.setData(listItems,validNumber);
                secondSubAdapter.notifyDataSetChanged();
            } else {
                //以信息流列表的形式展示某一个二级栏目的信息列表
                secondaryAdapter.setDataListWithCount(listItems,validNumber);
                secondaryAdapter.notifyDataSetChanged();
            }

            subColumnGrid.setVisibility(View.VISIBLE);
            // Only title maps to a view, because SimpleAdapter binds one key per target id; pos
            // stays in the map for the click handler.
            subColumnGridAdapter = new SimpleAdapter(NewsSpecialActivity.this, subColumnGridList, R.layout.special_sub_column_gridview_item, new String[]{"title", "pos"}, new int[]{R.id.sp_sub_column_gv_item});
            subColumnGrid.setAdapter(subColumnGridAdapter);
            subColumnGridAdapter.notifyDataSetChanged();

            subColumnGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The "more" entry replaces the grid contents with every section; any other
                    // entry scrolls the list to its section.
                    if ((int) subColumnGridList.get(i).get("pos") == -1) {
                        //点击“更多”时展开全部子专栏
                        subColumnGridList.clear();
                        subColumnGridList.addAll(subColumnList);
                        subColumnGridAdapter.notifyDataSetChanged();
                    } else {
                        lvSpecial.setSelection((int) subColumnGridList.get(i).get("pos"));
                    }
                }
            });

            if (map.size() > 0) {
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
            }

        }
        // The load-more footer is turned off in every case, because the grouped mode has no
        // paging. A null or empty map reaches only this and the refresh finish.
        addFootViewForListView(false);

        if (isRefresh) {
            lvSpecial.finishRefreshing();
        }
    }

    /**
     * Reads launch arguments before data loads. A magic_window_id extra that is non-empty and not
     * the text "null" replaces both linkId and fileId with the same id.
     */
    @Override
    public void handleExtras(Bundle arguments) {
        linkId = arguments.getString("linkID");
        fileId = arguments.getString("fileID");
        specialTitle = arguments.getString("specialTitle");
        specialAbstract = arguments.getString("abstract");
        fromGetui = arguments.getBoolean("isFromGeTui");
        titleImageUrl = arguments.getString("titleImageUrl");
        columnFullName = arguments.getString("columnFullName");

        try{
            String magicSpecialNewsId = getIntent().getStringExtra("magic_window_id");
            if(magicSpecialNewsId!=null && !magicSpecialNewsId.equalsIgnoreCase("null") && magicSpecialNewsId.length()>0){
                linkId = magicSpecialNewsId;
                fileId = magicSpecialNewsId;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests one page of a column's articles after lastFileID, with lastFileLength as the number
     * of rows already shown; 0, 0 asks for the first page. The page is appended to articleList,
     * which is first cleared when isRefresh is set, and the paging cursor is updated.
     */
    public final void loadArticles(String columnID, int lastFileID, int lastFileLength) {
        articleRequests = RequestManager.getInstance().signedRequestWithIds(columnID, lastFileID, lastFileLength, new ResultCallback<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    // This local list shadows the grouped-mode field of the same name; this
                    // callback only updates articleList.
                    ArrayList<HashMap<String, String>> listItems = new ArrayList<HashMap<String, String>>();
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // Only a body containing "list" is parsed. Otherwise the map stays empty, no
                    // articles come back and the footer is turned off.
                    if (!StringUtils.strIsNull(json) && json.contains("list")) {
                        JSONObject responseJson = new JSONObject(json);
                        String dataList = responseJson.getString("list");
                        if (!StringUtils.strIsNull(dataList)) {
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("articles", dataList);
                        }
                    }

                    // Clearing before appending makes a refresh replace the list instead of
                    // duplicating it.
                    if(isRefresh){
                        articleList.clear();
                    }

                    listItems = ArticleParser.parseArticles(map, 0);
                    if (null != listItems && listItems.size() > 0) {
                        articleList.addAll(listItems);

                        // The cursor comes from the last item. For example, a first page of 10
                        // articles ending at fileID 5012 makes the next load-more send 5012 and
                        // 10.
                        HashMap<String, String> mapLast = listItems.get(listItems.size() - 1);
                        if (null != mapLast && mapLast.containsKey("fileID")) {
                            theLastFileID = Integer.parseInt(mapLast.get("fileID"));
                            theRowNumber = articleList.size();
                        }

                        // A page of 10 or more keeps the load-more footer; a shorter page is taken
                        // as the end.
                        if (listItems.size() >= 10) {
                            addFootViewForListView(true);
                        } else {
                            addFootViewForListView(false);
                        }

                        if (listStyle == 1 || listStyle == 2) {
                            //是以卡片的形式显示某一个二级栏目的文章列表;
                            subAdapter.setData(articleList);
                            subAdapter.notifyDataSetChanged();
                        } else {
                            //是以列表形式展示某一个二级栏目的文章信息
                            primaryAdapter.setDataList(articleList);
                            primaryAdapter.notifyDataSetChanged();
                        }

                        Logger2.info(TAG,TAG +listItems.size() + " , theLastFileID:" + theLastFileID+",theRowNumber:"+theRowNumber);
                    } else {
                        addFootViewForListView(false);
                    }
                } catch (Exception ex) {
                }
                // Reached after success or a caught exception, so the spinner and refresh state
                // are cleared either way.
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);

                if (isRefresh) {
                    lvSpecial.finishRefreshing();
                }
            }

            @Override
            public void onFailure(String msg) {
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
                if (isRefresh) {
                    lvSpecial.finishRefreshing();
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Hides the spinner 700 ms later on the UI thread. The timer cancels itself inside its single
     * task, which ends the timer's thread.
     */
    @Override
    public void hideLoading() {
        final Timer timer = new Timer();
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                });
            }
        };
        timer.schedule(timerTask, 700); // 延时
    }

    @Override
    public void showLoading() {
        contentInitProgressbar.setIndicatorColor(screenThemeColor);
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
        // Shows the list and ends any refresh, leaving the spinner as it is.
        lvSpecial.setVisibility(View.VISIBLE);
        if (isRefresh) {
            lvSpecial.finishRefreshing();
        }
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Releases the full-screen player, cancels the first call of each request array and the
     * presenter's work, and sends the page-close analytics.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if(null != playerView){
            playerView.onDestroy();
            playerView = null;
        }

        if (columnRequests != null) {
            columnRequests[0].cancel();
            columnRequests = null;
        }
        if (articleRequests != null) {
            articleRequests[0].cancel();
            articleRequests = null;
        }

        /*埋点统计页面，关闭页面数据分析*/
        commitDataBackAnalysis(columnFullName, fileId);
        if (null != mPresenter) {
            mPresenter.cancel();
        }
    }

    /**
     * Base-class switches: pull-to-refresh and load-more are on and the base back button is off,
     * since this layout has its own back image.
     */
    @Override
    public boolean isRefreshEnabled() { return true;}

    @Override
    public boolean isLoadMoreEnabled() { return true;}

    public boolean isImmersiveStatusBar() { return true;}

    public boolean isSwipeBackEnabled() { return true;}

    public boolean getPaintOn() { return false;}

    @Override
    public boolean shouldShowBackButton() { return false;}

    public void showException(String err) {
    }

    /**
     * Handles the header's back and share images. Back honours fromGetui in the same way as the
     * back key and the right swipe.
     */
    @OnClick({R.id.img_special_back, R.id.img_special_share})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.img_special_back:
                if (fromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.img_special_share:
                shareShow();
                break;
        }
    }

    /**
     * Shares the topic as a web page. The thumbnail prefers titleImageUrl from the launch
     * arguments, then the column image from showColumnDescription, else an empty string. The link
     * joins the base URL, fileId and the post_sid string with an underscore.
     */
    public void shareShow() {
        String shareUrl = "";
        if (!StringUtils.strIsNull(titleImageUrl)) {
            shareUrl = titleImageUrl;
        } else if (!StringUtils.strIsNull(imageUrl)) {
            shareUrl = imageUrl;
        }
        String finalUrl = AppConfig.getInstance().getBaseUrl() + "/special_detail?newsid=" + fileId+"_"+getResources().getString(R.string.post_sid);
        ShareHelper.getInstance(this).setShareInfo(columnFullName, fileId + "", "0", "3");
        ShareHelper.getInstance(this).shareWebPage(specialAbstract, specialTitle, "", shareUrl, finalUrl, null);
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the page the same way as back.
        if (fromGetui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    /**
     * Pull-to-refresh. The single-column mode reloads the first page (loadArticles clears
     * articleList when isRefresh is set); otherwise the presenter reloads the grouped sections
     * from buildSubColumnsUrl.
     */
    @Override
    public void onMyRefresh() {
        if (canLoadMore) {
            loadArticles(subColumnId, 0, 0);
        } else {
            mPresenter.loadSpecialColumn(true,mPresenter.buildSubColumnsUrl(linkId));
        }
    }

    @Override
    public void onMyGetBootom() {
        // Load-more pages only in the single-column mode, continuing from theLastFileID and
        // theRowNumber.
        if (canLoadMore) {
            loadArticles(subColumnId, theLastFileID, theRowNumber);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, any key returns the screen to portrait and is consumed, so back leaves
        // full screen before it can close the page.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        if (fromGetui) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Portrait switches the player to small mode and any other orientation to full screen
        // (smallScreen is true for portrait).
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreen(true);
        } else {
            setFullScreen(false);
        }
    }

    /**
     * 页面显示模式转换
     *
     * @param smallScreen true:竖屏，false:全屏
     */
    public final void setFullScreen(boolean smallScreen) {
        // Without a list player there is nothing to move, so the layout is left unchanged on
        // rotation.
        if (primaryAdapter == null || primaryAdapter.getPlayerView() == null) {
            return;
        }

        if (smallScreen) {
            //表示从全屏转成小屏
            if (videoContainer.getChildCount()>0) {
                videoContainer.removeAllViews();
                primaryAdapter.setPlayerView(playerView);
            }
            // API 21 and later lay content under a transparent status bar; older versions restore
            // the bars through StatusBarUtils.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // 设置状态栏背景颜色
                window.setStatusBarColor(Color.TRANSPARENT);

                // 全屏后，这里把此flag清掉
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }else{
                // 得到最外层的View，从最开始恢复
                StatusBarUtils.showSystemBars(getWindow().getDecorView());
                StatusBarUtils.setStatusBarColor(NewsSpecialActivity.this,Color.TRANSPARENT, 255);
            }
        } else {
            //表示转成全屏
            StatusBarUtils.hideSystemBars(getWindow().getDecorView());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);// 最普通，全屏
            // Takes the list's player and empties its parent, which removes every child of that
            // parent, not only the player. The player is kept in playerView and added to
            // videoContainer; a view must be detached before addView accepts it.
            AliyunVodPlayerView listPlayerView = primaryAdapter.getPlayerView();
            ViewGroup listParent = (ViewGroup) listPlayerView.getParent();
            listParent.removeAllViews();
            playerView = listPlayerView;

            videoContainer.removeAllViews();
            videoContainer.addView(playerView);
        }
        // Full screen hides the top bar and shows the container, and small screen does the
        // reverse.
        specialTopLayout.setVisibility(smallScreen? View.VISIBLE : View.GONE);
        videoContainer.setVisibility(smallScreen? View.GONE : View.VISIBLE);

        // The player and its control bar get the same mode, and gestures are enabled only in full
        // screen.
        primaryAdapter.getPlayerView().setScreenMode(smallScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
        primaryAdapter.getPlayerView().getmControlView().setScreenModeStatus(smallScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
        primaryAdapter.getPlayerView().updateScreenShow();
        primaryAdapter.getPlayerView().setOpenGesture(!smallScreen);
    }
}
