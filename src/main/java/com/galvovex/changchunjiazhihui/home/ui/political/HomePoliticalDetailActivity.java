/*
 * Shows one political column: a header with its name, description and optional head image, then
 * two tabs that switch between a paged news list and an HTML description shown in a WebView.
 * handleExtras reads the NewColumn, setContentView works out the theme-based loadingColor,
 * initViews fills the header and styles the tabs, and initData attaches the adapter and starts
 * loadNewsList. On the first or a refreshing load, the first returned article becomes detailMap:
 * its abstract fills the header, and its contentUrl is fetched by loadDescription when the
 * description tab opens. Video from the adapter's player is moved into video_layout in landscape
 * and handed back in portrait.
 */
package com.galvovex.changchunjiazhihui.home.ui.political;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.base.NewsListBaseActivity;
import com.galvovex.changchunjiazhihui.bean.ExchangeColumnBean;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.ui.adapter.NewsAdapter;
import com.galvovex.changchunjiazhihui.widget.JustifyTextView;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.tencent.smtt.sdk.WebView;

import app.util.AppPaths;
import app.util.AppWebViewClient;
import app.util.ArticleParser;
import app.net.api.RequestManager;
import app.epaper.data.ResultCallback;
import app.common.BitmapUtils;
import app.common.ViewUtils;
import app.common.StatusBarUtils;
import app.common.StringUtils2;
import lib.log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONObject;

/**
 * Implements ListActionListener so the base list helper calls onMyRefresh and onMyGetBootom for
 * pull-to-refresh and load-more.
 */
public class HomePoliticalDetailActivity extends NewsListBaseActivity implements NewsListBaseActivity.ListActionListener {

    @Bind(R.id.img_special_back)
    public ImageView imgSpecialBack;

    @Bind(R.id.img_special_share)
    public ImageView imgSpecialShare;

    @Bind(R.id.content_init_progressbar)
    public MaterialProgressBar contentInitProgressbar;

    //主持人姓名、简介、简介描述、图片区域
    @Bind(R.id.img_home_political_item_head)
    public ImageView imgHomePoliticalItemHead;
    @Bind(R.id.tv_political_detail_name)
    public TextView tvPoliticalDetailName;
    @Bind(R.id.tv_political_detail_jop)
    public TextView tvPoliticalDetailJop;
    @Bind(R.id.tv_political_detail_des_top)
    public JustifyTextView tvPoliticalDetailDesTop;

    @Bind(R.id.ll_political_view)
    public LinearLayout llPoliticalView;

    //界面切换按钮
    @Bind(R.id.tv_show_political_about_newslit)
    public TextView tvShowPoliticalAboutNewslit;
    @Bind(R.id.tv_show_political_detail_des)
    public TextView tvShowPoliticalDetailDes;

    //底部新闻列表
    @Bind(R.id.lv_home_political_detail_newlist)
    public ListViewOfNews lvHomePoliticalDetailNewlist;
    /**
     * Created in initData; onPause, onDestroy and updateVideoLayout all check it for null because
     * they may run before it exists.
     */
    public NewsAdapter newsAdapter;
    /**
     * Paging cursor sent with each news request: the fileID of the last article received.
     * onMyRefresh resets it to 0.
     */
    public int lastFileId = 0;
    /**
     * Offset sent with each news request, set to newsList.size() + 1 after each non-empty load and
     * reset to 0 on refresh.
     */
    public int pageIndex = 0;
    //保存新闻列表
    public ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
    /**
     * Set only after the description HTML has been parsed and loaded, so later taps on the
     * description tab skip the request.
     */
    public boolean isDesLoaded;

    //底部详情视图
    @Bind(R.id.webview_political_detail_des_bottom)
    public WebView webviewPoliticalDetailDesBottom;
    /**
     * First article of the first or a refreshing load; it supplies "abstract" for the header and
     * "contentUrl" for loadDescription. While it is empty, loadDescription does nothing.
     */
    public HashMap<String, String> detailMap = new HashMap<>();

    public NewColumn newColumn;
    /**
     * Theme accent colour computed in setContentView, used for the selected tab background, the
     * list's loading colour and the progress bar tint.
     */
    public int loadingColor;
    /**
     * One shared pair of backgrounds; onClick swaps them between the two tab buttons, so changing
     * one changes whichever button currently holds it.
     */
    public GradientDrawable selectedBackground = new GradientDrawable();
    public GradientDrawable unselectedBackground = new GradientDrawable();
    //政务厅栏目逻辑相关
    @Bind(R.id.v_political_content)
    public View vPoliticalContent;
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public Drawable headDrawable;

    @Override
    public void handleExtras(Bundle arguments) {
        // The column must be present under "political_column"; initViews and loadNewsList
        // dereference newColumn without a null check.
        newColumn = (NewColumn) arguments.getSerializable("political_column");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_political_detail_activity;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases the adapter's player only when it is playing, so video does not keep
        // running in the background.
        if (newsAdapter != null && newsAdapter.isPlayerPlaying())
            newsAdapter.releaseBigPlayer();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        final Resources resources = getResources();
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.applyThemeColor(this);
        // Looks up the platform dimension by name; an id of 0 means it does not exist, and then
        // the status bar height is not applied.
        int statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            int statusHeight = getResources().getDimensionPixelSize(statusBarHeightId);
            ViewUtils.setStatusBarHeight(vPoliticalContent, statusHeight);
        }

        //根据主题颜色初始化加载底色
        if (themeData.themeGray == 0 && StringUtils2.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            loadingColor = resources.getColor(R.color.one_key_grey);
        } else {
            if (themeData.themeGray == 0) {
                loadingColor = Color.parseColor(themeData.themeColor);
            } else {
                loadingColor = resources.getColor(R.color.theme_color);
            }
        }
    }

    @Override
    public void initViews() {
        // The header stays hidden until the first news response arrives; loadNewsList's onSuccess
        // makes it visible.
        llPoliticalView.setVisibility(View.GONE);

        //姓名、人物简介、人物描述
        tvPoliticalDetailName.setText(newColumn.columnName);
        tvPoliticalDetailJop.setText(newColumn.description);
        //图片加载
        if (!StringUtils2.isEmpty(newColumn.imgUrl)) {
            imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
            // A placeholder file on disk is used only when the theme names a placeholder image and
            // the file exists; otherwise the bundled drawable is used.
            if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg)) {
                File placeholderImg = new File(AppPaths.rootPath + "/bitmap_md34.png");
                if (placeholderImg.exists()) {
                    headDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.rootPath + "/bitmap_md34.png"));
                } else {
                    headDrawable = mContext.getResources().getDrawable(R.drawable.new_home_political_head);
                }
            } else {
                headDrawable = mContext.getResources().getDrawable(R.drawable.new_home_political_head);
            }
            Glide.with(mContext).load(newColumn.imgUrl).centerCrop().placeholder(headDrawable).into(imgHomePoliticalItemHead);
            // In grey theme mode the loaded head image is also shown in greyscale.
            if (themeData.themeGray == 1)
                ViewUtils.setGrayscale(imgHomePoliticalItemHead);
        } else {
            imgHomePoliticalItemHead.setVisibility(View.GONE);
        }

        //设置按钮背景
        selectedBackground.setColor(loadingColor);
        selectedBackground.setCornerRadius(15);
        selectedBackground.setStroke(1, loadingColor);
        unselectedBackground.setColor(getResources().getColor(R.color.white));
        unselectedBackground.setCornerRadius(15);
        unselectedBackground.setStroke(1, getResources().getColor(R.color.selector_press));

        // The screen starts on the news-list tab, matching the list being visible in initData.
        tvShowPoliticalAboutNewslit.setBackgroundDrawable(selectedBackground);
        tvShowPoliticalAboutNewslit.setTextColor(getResources().getColor(R.color.white));
        tvShowPoliticalDetailDes.setBackgroundDrawable(unselectedBackground);
        tvShowPoliticalDetailDes.setTextColor(getResources().getColor(R.color.selector_home_political_btn_textcolor));

        tvShowPoliticalAboutNewslit.setSelected(true);
        tvShowPoliticalDetailDes.setSelected(false);
    }

    @Override
    public void initData() {
        // Registers this activity as the list's action listener so refresh and load-more callbacks
        // reach onMyRefresh and onMyGetBootom.
        setListView(lvHomePoliticalDetailNewlist, this);
        lvHomePoliticalDetailNewlist.setLoadingColor(loadingColor);

        // The adapter shares the newsList instance, so loadNewsList changes that list in place and
        // then notifies the adapter.
        newsAdapter = new NewsAdapter(mContext, newsList, 0, ExchangeColumnBean.exchangeNewColumn(newColumn));
        lvHomePoliticalDetailNewlist.setAdapter(newsAdapter);
        lvHomePoliticalDetailNewlist.setVisibility(View.VISIBLE);
        // Marks the first load so loadNewsList's onSuccess replaces the list and takes its first
        // item as detailMap, as a refresh does.
        isFirst = true;
        loadNewsList();

        //长按网页不提示保存图片
        webviewPoliticalDetailDesBottom.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Returning true for every URL keeps links in the description from navigating the WebView
        // away from the loaded HTML.
        webviewPoliticalDetailDesBottom.setWebViewClient(new AppWebViewClient(mContext) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
    }

    @OnClick({R.id.img_special_back, R.id.tv_show_political_about_newslit, R.id.tv_show_political_detail_des})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_special_back://返回
                finish();
                break;
            case R.id.tv_show_political_about_newslit://新闻列表
                // Shows the list and hides the WebView. The progress bar is also hidden in case a
                // description request was still showing it.
                lvHomePoliticalDetailNewlist.setVisibility(View.VISIBLE);
                webviewPoliticalDetailDesBottom.setVisibility(View.GONE);
                tvShowPoliticalAboutNewslit.setSelected(true);
                tvShowPoliticalDetailDes.setSelected(false);
                contentInitProgressbar.setVisibility(View.GONE);

                tvShowPoliticalAboutNewslit.setBackgroundDrawable(selectedBackground);
                tvShowPoliticalAboutNewslit.setTextColor(getResources().getColor(R.color.white));
                tvShowPoliticalDetailDes.setBackgroundDrawable(unselectedBackground);
                tvShowPoliticalDetailDes.setTextColor(getResources().getColor(R.color.selector_home_political_btn_textcolor));
                break;
            case R.id.tv_show_political_detail_des://简介详情
                tvShowPoliticalAboutNewslit.setSelected(false);
                tvShowPoliticalDetailDes.setSelected(true);
                lvHomePoliticalDetailNewlist.setVisibility(View.GONE);
                webviewPoliticalDetailDesBottom.setVisibility(View.VISIBLE);

                tvShowPoliticalDetailDes.setBackgroundDrawable(selectedBackground);
                tvShowPoliticalDetailDes.setTextColor(getResources().getColor(R.color.white));
                tvShowPoliticalAboutNewslit.setBackgroundDrawable(unselectedBackground);
                tvShowPoliticalAboutNewslit.setTextColor(getResources().getColor(R.color.selector_home_political_btn_textcolor));
                // Requests the description the first time the tab opens, and again after a failed
                // attempt, because isDesLoaded stays false on failure or parse error.
                if (!isDesLoaded) { // 加载成功的话，就不再加载了
                    loadDescription();
                }
                break;
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onMyRefresh() {
        // Resetting both cursors makes the next request fetch from the start; the base class's
        // refresh flag makes onSuccess replace the list.
        lastFileId = 0;
        pageIndex = 0;
        loadNewsList();
    }

    @Override
    public void onMyGetBootom() {
        // Keeps the current lastFileId and pageIndex so the request continues after the articles
        // already shown.
        loadNewsList();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    public final void loadDescription() {
        // Needs detailMap from an earlier news load; before that, tapping the description tab
        // starts no request.
        if (detailMap != null && detailMap.size() > 0) {
            RequestManager.getInstance().getRequest(detailMap.get("contentUrl"), new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    if (!StringUtils2.isEmpty(response)) {
                        webviewPoliticalDetailDesBottom.setVisibility(View.VISIBLE);
                        //对于自己的详情页
                        //gArticleJson
                        String realResult = response.substring(response.indexOf("var gArticleJson = ") + 19, response.length());
                        Logger2.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "showPoliticalDetailDes:real-result:" + realResult);
                        try {
                            String htmlcontent = new JSONObject(realResult).getString("content");
                            Logger2.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "showPoliticalDetailDes:htmlcontent:" + htmlcontent);
                            webviewPoliticalDetailDesBottom.loadData(htmlcontent, "text/html; charset=UTF-8", null);
                            isDesLoaded = true;
                        } catch (Exception e) {
                            // A parse failure leaves isDesLoaded false, so the next tap on the
                            // description tab retries the request.
                            isDesLoaded = false;
                        }
                    }
                    // The progress bar is hidden even when the response is empty, in which case
                    // nothing is loaded and isDesLoaded is unchanged.
                    contentInitProgressbar.setVisibility(View.GONE);
                }

                @Override
                public void onStart() {
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(loadingColor));
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(String error) {
                    isDesLoaded = false;
                    contentInitProgressbar.setVisibility(View.GONE);
                }
            });
        }
    }

    public final void loadNewsList() {
        RequestManager.getInstance().signedRequestWithIds(String.valueOf(newColumn.columnID), lastFileId, pageIndex, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {

                // Wraps the "list" JSON string in the map shape ArticleParser.parseArticles
                // expects. If the response has no list, or parsing fails, the map stays empty and
                // listTemp is expected to come back empty.
                HashMap<String, Object> result = new HashMap<String, Object>();
                try {
                    if (!StringUtils2.isEmpty(response) && response.contains("list")) {
                        String list = new JSONObject(response).getString("list");
                        if (!StringUtils2.isEmpty(list)) {
                            result.put("version", "0");
                            result.put("hasMore", true);
                            result.put("articles", list);
                        }
                    }
                } catch (Exception e) {
                    Logger2.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-loadNewsListData-e-" + e.toString());
                }
                ArrayList<HashMap<String, String>> listTemp = ArticleParser.parseArticles(result, 0);

                if (listTemp.size() > 0) {
                    // On the first or a refreshing load, the first article is moved out to
                    // detailMap and the rest fill the list. Example: 11 articles give detailMap
                    // plus 10 list rows, and pageIndex becomes 11.
                    if (isRefresh || isFirst) {
                        newsList.clear();
                        detailMap = listTemp.get(0);
                        for (int i = 1; i < listTemp.size(); i++) {
                            newsList.add(listTemp.get(i));
                        }
                        newsAdapter.setDataList(newsList);
                        newsAdapter.notifyDataSetChanged();
                        tvPoliticalDetailDesTop.setText(detailMap.get("abstract"));
                    } else {
                        // On a load-more, every returned article is appended, including the first.
                        newsList.addAll(listTemp);
                        newsAdapter.notifyDataSetChanged();
                    }
                    // Uses the list size, not the returned count, so the offset tracks how many
                    // rows are already shown.
                    pageIndex = newsList.size() + 1;
                    HashMap<String, String> last = listTemp.get(listTemp.size() - 1);
                    if (last != null && last.containsKey("fileID")) {
                        // 记录最后一篇稿件的fileID
                        lastFileId = Integer.parseInt(last.get("fileID"));
                    }
                } else {
                    // An empty refresh clears the old rows. An empty load-more leaves the list and
                    // both cursors unchanged.
                    if (isRefresh) {
                        newsList.clear();
                        newsAdapter.notifyDataSetChanged();
                    }

                }

                // A page of 10 or more articles is taken to mean more may follow, so true is
                // passed to show the load-more footer; fewer passes false.
                if (listTemp.size() >= 10) {
                    addFootViewForListView(true);

                } else {
                    addFootViewForListView(false);
                }
                lvHomePoliticalDetailNewlist.finishRefreshing();
                // Whatever the result, the header is revealed and both loading indicators are
                // stopped.
                llPoliticalView.setVisibility(View.VISIBLE);
                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(loadingColor));
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String error) {
                // On failure the list keeps its rows and cursors; only the refresh indicator and
                // the progress bar are stopped.
                contentInitProgressbar.setVisibility(View.GONE);
                lvHomePoliticalDetailNewlist.finishRefreshing();
            }
        });
    }

    /**
     * 监听返回按钮
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always consumes the key. In landscape it only requests portrait, so fullscreen
        // video exits before the screen can close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //横屏时先切回竖屏
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //视频播放时适配屏幕旋转
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait is treated as landscape for the video layout.
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        //适配竖屏和横屏
        updateVideoLayout(isPortrait);
    }


    public final void updateVideoLayout(boolean isPortrait) {
        // Does nothing unless the adapter has a player view. In landscape the player is detached
        // from its list row and placed in video_layout, and the list areas are hidden. In
        // portrait, if video_layout holds the player, it is emptied and the saved
        // aliyunVodPlayerView is handed back to the adapter.
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            //竖屏
            if (isPortrait) {
                //之前是横屏
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    newsAdapter.setPlayerView(aliyunVodPlayerView);
                }
            } else {
                AliyunVodPlayerView playerView = newsAdapter.getPlayerView();
                ViewGroup playerParent = (ViewGroup) playerView.getParent();
                // Clears every child of the player's current parent, not just the player.
                playerParent.removeAllViews();
                aliyunVodPlayerView = playerView;
                video_layout.removeAllViews();
                video_layout.addView(playerView);
            }
            frame_layout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            relative_layout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            video_layout.setVisibility(isPortrait ? View.GONE : View.VISIBLE);

            // Full mode with gestures enabled in landscape; Small mode with gestures disabled in
            // portrait.
            newsAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().updateScreenShow();
            //是否开启手势操作
            newsAdapter.getPlayerView().setOpenGesture(!isPortrait);
        }
        // 同样的切换再执行一次
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            // On this second pass in portrait, video_layout was already emptied above, so only the
            // visibility and screen-mode steps take effect.
            if (isPortrait) {
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    newsAdapter.setPlayerView(aliyunVodPlayerView);
                }
            } else {
                // In landscape, the player's parent is now video_layout, so the player is removed
                // and added back to the same container.
                AliyunVodPlayerView playerView = newsAdapter.getPlayerView();
                ViewGroup playerParent = (ViewGroup) playerView.getParent();
                playerParent.removeAllViews();
                aliyunVodPlayerView = playerView;
                video_layout.removeAllViews();
                video_layout.addView(playerView);
            }
            frame_layout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            relative_layout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            video_layout.setVisibility(isPortrait ? View.GONE : View.VISIBLE);

            newsAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().updateScreenShow();
            newsAdapter.getPlayerView().setOpenGesture(!isPortrait);
        }
    }

    /**
     * Set only when the player moves to fullscreen. It holds the view that updateVideoLayout and
     * onDestroy act on.
     */
    public AliyunVodPlayerView aliyunVodPlayerView;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter's player, then destroys the player saved for fullscreen, if any,
        // and drops the reference.
        if (newsAdapter != null) {
            newsAdapter.releaseBigPlayer();
        }
        if (aliyunVodPlayerView != null) {//视频播放的时候返回逻辑
            aliyunVodPlayerView.onDestroy();
            aliyunVodPlayerView = null;
        }

    }

    /**
     * Fullscreen container for the video; updateVideoLayout shows it in landscape.
     */
    @Bind(R.id.video_layout)
    public RelativeLayout video_layout;
    /**
     * frame_layout and relative_layout are shown in portrait and hidden while the video is
     * fullscreen.
     */
    @Bind(R.id.frame_layout)
    public FrameLayout frame_layout;
    @Bind(R.id.relative_layout)
    public RelativeLayout relative_layout;
}
