/*
 * Shows a political news list whose pinned section and header banner depend on a column fetched
 * first. initViews builds the header and a first adapter, and loadColumn fetches the column,
 * copies its pinned count, keyword and area id, rebuilds the adapter, then starts loadTopImage and
 * loadNewsList whether or not the column call succeeded. Those two requests run side by side; each
 * stores its response in topJson or newsJson and sets its loaded flag, and renderData runs only
 * when both flags are true. Pull-to-refresh repeats the chain through loadColumn, and onDestroy
 * cancels the three requests.
 */
package com.galvovex.changchunjiazhihui.home.ui.political;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.ExchangeColumnBean;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.ui.adapter.HomePoliticalAdapter;
import com.galvovex.changchunjiazhihui.view.RatioFrameLayout;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import app.base.BaseListFragment;
import app.base.LazyFragment;
import app.util.ApiUrls;
import app.util.ArticleParser;
import app.reader.main.ui.click.ClickUtils;
import app.common.NetworkUtils;
import app.common.StringUtils2;
import app.net.api.RequestManager;
import app.epaper.data.ResultCallback;
import lib.log.Logger2;
import app.common.ViewUtils;
import lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class HomePoliticalFragment extends BaseListFragment implements BaseListFragment.ListLoadListener {
    /**
     * The application object cast to ThemeData; themeGray 1 selects grey, 0 the parsed themeColor
     * string, any other value the default theme colour.
     */
    public ThemeData theme;
    public HomePoliticalAdapter adapter;
    /**
     * Pinned articles rebuilt by renderData from the top response, holding at most topCount
     * entries.
     */
    public ArrayList<HashMap<String, String>> articleList;
    /**
     * Rows of the main list: an optional single title marker row followed by the news items. The
     * adapter is given this list and articleList.
     */
    public ArrayList<HashMap<String, String>> listItems;
    public NewColumn column;

    @Bind(R.id.lv_home_political_newlist)
    public ListViewOfNews lvHomePoliticalNewlist;
    public Context context2;
    public int columnId = 0;
    /**
     * Each flag is set once its response has been stored. Neither is reset in this class, so after
     * the first pair of responses every later response renders at once with the other side's last
     * stored JSON.
     */
    public boolean newsLoaded = false;
    public boolean topLoaded = false;
    //save top, news data
    public String topJson = "", newsJson = "";

    public View headerView;
    public String keyword = "";
    //置顶图片容器
    public RatioFrameLayout topLayout;
    //置顶图片
    public ImageView topImage;
    /**
     * Pinned count from the column. With 0 the first top item is shown as a banner image; any
     * other value hides the banner and keeps that many top items for the list.
     */
    public int topCount;
    public String topPic;
    @Bind(R.id.tv_area_political)
    public TextView tvAreaPolitical;
    /**
     * Only index 0 of each call array is checked and cancelled in onDestroy.
     */
    public Call[] topCall;
    public Call[] columnCall;
    public Call[] newsCall;
    @Bind(2131297143)
    public LinearLayout layoutError;
    @Bind(2131298524)
    public ImageView errorIv;
    public int themeColor;
    @Bind(R.id.btn_refresh)
    public Button btnRefresh;
    public int attId;
    public String showRead;//栏目是否显示已读未读
    public String pubTime;//栏目是否显示发布时间
    /**
     * Read from the areaColumnID key of the column keyword JSON and sent to LocalPoliticalActivity
     * when the area label is tapped; stays 0 until that parse succeeds.
     */
    public int areaColumnId;
    @Bind(R.id.content_init_progressbar)
    public AVLoadingIndicatorView contentInitProgressbar;

    public HomePoliticalFragment() {
        new ArrayList<HashMap<String, String>>();
        articleList = new ArrayList<HashMap<String, String>>();
        listItems = new ArrayList<HashMap<String, String>>();
        theme = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * Replaces the adapter with one that also carries the loaded column, converted by
     * ExchangeColumnBean. loadColumn calls this after parsing, so the adapter made in initViews
     * only serves until the column arrives.
     */
    public final void setupAdapter(){
        adapter = new HomePoliticalAdapter(context2, listItems, articleList, keyword, columnId, ExchangeColumnBean.exchangeNewColumn(column));
        lvHomePoliticalNewlist.setAdapter(adapter);
        setListView(lvHomePoliticalNewlist, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null or empty array means that request was never started, so there is nothing to
        // cancel.
        if (topCall != null && topCall.length > 0 && topCall[0] != null)
            topCall[0].cancel();
        if (columnCall != null && columnCall.length > 0 && columnCall[0] != null)
            columnCall[0].cancel();
        if(newsCall != null && newsCall.length > 0 && newsCall[0] != null)
            newsCall[0].cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_political_fragment;
    }

    @Override
    public void initViews() {
        // The column request starts before context2 and the header views are assigned; its
        // callbacks read those fields when they run.
        loadColumn();
        context2 = getContext();
        // The header holds the banner frame and image that loadTopImage shows or hides, and it is
        // attached to the list above the rows.
        headerView = LayoutInflater.from(context2).inflate(R.layout.home_political_list_top, null);
        topLayout = ButterKnife.findById(headerView, R.id.rfl_home_political_top);
        topImage = ButterKnife.findById(headerView, R.id.img_home_political_top);
        lvHomePoliticalNewlist.addHeaderView(headerView);
        tvAreaPolitical.setAlpha((float) 0.8);
        // The same three-way theme choice is reused for the area label background and the list's
        // loading colour.
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if(theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else{
            themeColor = getResources().getColor(R.color.theme_color);
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(themeColor);
        // Corner radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // 80 rounds only the two left corners of the area label.
        float outerRadians[] = { 80, 80, 0, 0, 0, 0, 80, 80 };
        drawable.setCornerRadii(outerRadians);
        tvAreaPolitical.setBackgroundDrawable(drawable);
        lvHomePoliticalNewlist.setLoadingColor(themeColor);
        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored, and the Intent carries areaColumnId, which is 0
                // if the column keyword has not been parsed yet.
                if(!ClickUtils.isFastDoubleClick()) {
                    Intent localPoliticalIntent = new Intent(context2, LocalPoliticalActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("localPoliticalID", areaColumnId);
                    bundle.putInt("localPoliticalName", areaColumnId);
                    localPoliticalIntent.putExtras(bundle);
                    startActivity(localPoliticalIntent);
                }
            }
        });
        // This first adapter has no column data; setupAdapter replaces it once loadColumn
        // succeeds.
        adapter = new HomePoliticalAdapter(context2, listItems, articleList, keyword, columnId);
        lvHomePoliticalNewlist.setAdapter(adapter);
        setListView(lvHomePoliticalNewlist, this);
    }

    @Override
    public void initArguments(Bundle args) {
        // attId identifies the column and is used to build the column, top and news requests.
        attId = args.getInt("thisAttID");
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onMyRefresh() {
        if(NetworkUtils.isNetworkAvailable(context2)){
            Logger2.log(LazyFragment.TAG, LazyFragment.TAG + "-onMyRefresh-");
            loadColumn();
        }else{
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // With no network no request is sent, so the refresh indicator must be stopped here or
            // it would keep spinning.
            lvHomePoliticalNewlist.finishRefreshing();
        }
    }

    @Override
    public void onMyGetBootom() {

    }

    @Override
    public void onLazyPause() {
        // Banner auto-scroll is paused and resumed with the lazy visibility callbacks.
        if (adapter != null){
            adapter.stopAutoScroll();
        }
    }

    @Override
    public void onLazyResume() {
        if (adapter != null) {
            adapter.applyAutoScrollTime();
        }
    }

    public final void loadColumn(){
        // The column request is skipped unless isDetached() is false and isAdded() is true. In that case neither
        // top nor news is loaded from here either.
        if (!isDetached() && isAdded()) {
            HashMap<String, String> paramsMap = ApiUrls.getCommonParams();
            // The column URL is built from the common sid and uid parameters together with attId.
            columnCall = RequestManager.getInstance().signedGetWithSign(ApiUrls.getColumnUrl(paramsMap.get("sid"), attId, paramsMap.get("uid")), "" + attId, new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        //设置View属性
                        NewColumn loadedColumn = NewColumn.objectFromData(response);
                        if (loadedColumn != null) {
                            topCount = loadedColumn.topCount;
                            columnId = loadedColumn.columnID;
                            keyword = loadedColumn.keyword;
                            showRead = loadedColumn.showColRead;
                            pubTime = loadedColumn.showColPubTime;
                            column = loadedColumn;
                            setupAdapter();
                            // keyword must be JSON with an integer areaColumnID; if it is not, the
                            // catch calls onFailure, which hides the area label and still loads
                            // top and news, though setupAdapter has already run.
                            JSONObject keywordJson = new JSONObject(keyword);
                            areaColumnId = keywordJson.getInt("areaColumnID");
                            tvAreaPolitical.setVisibility(View.VISIBLE);
                        }
                        // Top and news load even when the response parsed to no column, using the
                        // topCount and columnId already held.
                        loadTopImage();
                        loadNewsList();
                    } catch (Exception e) {
                        Logger2.log("JSON", "JSON:" + e.getMessage());
                        onFailure("");
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    // Null-checked because this callback can run after unbind has cleared the
                    // views.
                    if(tvAreaPolitical != null){
                        tvAreaPolitical.setVisibility(View.GONE);
                    }
                    loadTopImage();
                    loadNewsList();
                }

                @Override
                public void onStart() {

                }
            });
        }
    }

    public final void loadTopImage(){
        topCall = RequestManager.getInstance().signedRequestWithIds(String.valueOf(attId), 0, 0, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String responseString) {
                        try {
                            topLoaded = true;
                            topJson = responseString;
                            // render only once both the top and the news responses have arrived
                            if(newsLoaded && topLoaded){
                                renderData(topJson, newsJson);
                            }
                            // Banner handling runs after the render check on the same response: a
                            // response with a "list" array shows the first item's pic1 as the
                            // banner only when topCount is 0, and any other response hides the
                            // banner.
                            if (!StringUtils2.isEmpty(responseString)) {
                                if (!StringUtils2.isEmpty(responseString) && responseString.contains("list")) {
                                    JSONObject responseObject = new JSONObject(responseString);
                                    JSONArray list = responseObject.getJSONArray("list");
                                    if(topCount != 0){
                                        if(topLayout != null) topLayout.setVisibility(View.GONE);
                                    }else{
                                        // An empty list array throws here and lands in the catch,
                                        // which hides the banner, the progress indicator and the
                                        // error layout.
                                        JSONObject firstItem = (JSONObject) list.get(0);
                                        topPic = firstItem.getString("pic1");
                                        if(topLayout == null || topImage == null || StringUtils2.isEmpty(topPic)){
                                            topLayout.setVisibility(View.GONE);
                                        }else{
                                            topLayout.setVisibility(View.VISIBLE);
                                            // A resize and format query is appended to the picture
                                            // URL, and the result is centre-cropped into topImage
                                            // with a placeholder while it loads.
                                            Glide.with(context2).load(topPic + "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,0/format,webp").placeholder(R.drawable.new_list_nomal_item_image_political_top).centerCrop().into(topImage);
                                            if(theme.themeGray == 1){
                                                ViewUtils.setGray(topImage);
                                            }
                                        }
                                    }
                                } else if (topLayout != null) {
                                    topLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            if (topLayout != null) {
                                topLayout.setVisibility(View.GONE);
                            }
                            if (contentInitProgressbar != null) {
                                contentInitProgressbar.setVisibility(View.GONE);
                            }
                            if (layoutError != null)
                            {
                                layoutError.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        // The full-screen indicator shows only on the first load, not during
                        // pull-to-refresh, and only while the fragment is attached.
                        if (!isRefreshing && !isDetached() && isAdded()) {
                            if (theme != null && theme.themeColor != null && theme.themeGray == 1) {
                                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                            } else {
                                contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
                            }
                            contentInitProgressbar.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if (topLayout != null) {
                            topLayout.setVisibility(View.GONE);
                        }
                        if (contentInitProgressbar != null) {
                            contentInitProgressbar.setVisibility(View.GONE);
                        }
                        if (layoutError != null)//网络异常
                        {
                            // In the grey theme the error image is desaturated with a
                            // zero-saturation colour matrix.
                            layoutError.setVisibility(View.VISIBLE);
                            if (theme.themeGray == 1) {
                                ColorMatrix cm = new ColorMatrix();
                                cm.setSaturation(0);
                                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
                                        cm);
                                errorIv.setColorFilter(colorFilter);
                            }
                        }
                        // The failure still counts as a top response so the news can render;
                        // errMsg becomes topJson, and unless it contains "list", renderData leaves
                        // articleList as it was.
                        topLoaded = true;
                        topJson = errMsg;
                        if(newsLoaded && topLoaded){
                            renderData(topJson, newsJson);
                        }
                    }
                });
    }

    public final void loadNewsList(){
        HashMap<String, String> paramsMap = ApiUrls.getCommonParams();
        newsCall = RequestManager.getInstance().signedGetWithSign(ApiUrls.getPoliticalListDyUrl(paramsMap.get("sid"), attId, paramsMap.get("uid"), "0"), attId + "0", new ResultCallback<String>() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    // An empty or null news body sets neither newsLoaded nor newsJson, so nothing
                    // renders from it, yet the refresh and progress indicators are still stopped
                    // below.
                    if (responseString != null && responseString.length() > 0) {
                        newsLoaded = true;
                        newsJson = responseString;
                        if(newsLoaded && topLoaded){
                            renderData(topJson, newsJson);
                        }
                    }
                    if (isRefreshing && lvHomePoliticalNewlist != null) {
                        lvHomePoliticalNewlist.finishRefreshing();
                    }
                    if (contentInitProgressbar != null) {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    if (contentInitProgressbar != null) {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                    if (layoutError != null)
                    {
                        layoutError.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // Failure only stops the indicators; newsLoaded is not set, so the page waits for
                // a later news response to render.
                if (contentInitProgressbar != null) {
                    contentInitProgressbar.setVisibility(View.GONE);
                }
                if (isRefreshing && lvHomePoliticalNewlist != null) {
                    lvHomePoliticalNewlist.finishRefreshing();
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Rebuilds articleList from the top JSON and listItems from the news JSON, then pushes both to
     * the adapter. Both strings are matched by substring before parsing, so a body lacking "list"
     * skips its whole block.
     */
    public final void renderData(String top, String list) {
        try {
            // A top body whose success field is false empties both lists before the rest runs.
            if(!StringUtils2.isEmpty(top) && !StringUtils2.isEmpty(top) && top.contains("success")){
                JSONObject responseObject = new JSONObject(top);

                if(!responseObject.getBoolean("success")){
                    if(articleList != null)
                        articleList.clear();
                    if(listItems != null)
                        listItems.clear();
                }
            }
            if (!StringUtils2.isEmpty(top) && top.contains("list")) {
                ArrayList<HashMap<String, String>> tempArticleList = new ArrayList<HashMap<String, String>>();
                HashMap<String, Object> publishMap = new HashMap<String, Object>();
                JSONObject responseObject = new JSONObject(top);
                String articlesStr = responseObject.getString("list");
                if (!StringUtils2.isEmpty(articlesStr)) {
                    publishMap.put("version", "0");
                    publishMap.put("hasMore", true);
                    publishMap.put("articles", articlesStr);
                }
                // Example: topCount 3 with five parsed items keeps the first three; topCount 5
                // with three items keeps all three; topCount 0 leaves articleList empty.
                tempArticleList = ArticleParser.getArticleList(publishMap, topCount);
                if (articleList != null)
                    articleList.clear();
                if(topCount > 0 && topCount >= tempArticleList.size()){
                    articleList.addAll(tempArticleList);
                }else if(topCount > 0 && topCount < tempArticleList.size()){
                    for (int i = 0; i < topCount; i++) {
                        articleList.add(tempArticleList.get(i));
                    }
                }else{
                    articleList.clear();
                }

                if (listItems != null)
                    listItems.clear();

                // One title marker row goes first in listItems whenever the top response parsed to
                // at least one item.
                if(tempArticleList.size() > 0){
                    HashMap<String, String> listMap = new HashMap<String, String>();
                    listMap.put("type", "title");
                    listItems.add(listMap);
                }
            }
            if (!StringUtils2.isEmpty(list)) {
                ArrayList<HashMap<String, String>> tempListItems = new ArrayList<HashMap<String, String>>();
                HashMap<String, Object> publishMap = new HashMap<String, Object>();
                if (!StringUtils2.isEmpty(list) && list.contains("list")) {
                    JSONObject responseObject = new JSONObject(list);
                    String articlesStr = responseObject.getString("list");
                    if (!StringUtils2.isEmpty(articlesStr)) {
                        publishMap.put("version", "0");
                        publishMap.put("hasMore", true);
                        publishMap.put("articles", articlesStr);
                    }
                    tempListItems = ArticleParser.getArticleList(publishMap, topCount);
                    // With topCount 0, or no top list, the title marker is dropped and listItems
                    // holds news rows only; otherwise news rows follow the marker.
                    if(topCount==0 || StringUtils2.isEmpty(top) || !top.contains("list"))
                        listItems.clear();
                    listItems.addAll(tempListItems);
                }
            }

            // Reached only when no parsing step threw; an exception skips the adapter update and
            // is only printed.
            adapter.update(listItems, articleList, keyword, columnId, ExchangeColumnBean.exchangeNewColumn(column));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh drives onMyRefresh, which reloads the column and then the top and news
        // requests.
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

}
