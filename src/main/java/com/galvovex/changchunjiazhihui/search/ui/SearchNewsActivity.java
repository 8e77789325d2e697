/*
 * Runs the news search screen: the user types a keyword and starts a search from the button or the
 * keyboard's search action, and SearchNewsPresenter returns results through loadSearchData.
 * Results accumulate in mData, which SearchNewsAdapter shows with the keyword highlighted;
 * reaching the list bottom asks the presenter for the next batch while more exist. The isFirst
 * flag marks a new search: it clears old rows, controls the full-screen loading mask and the
 * empty-result text, and is reset once the first batch arrives. initViews builds the adapter that
 * the search and result callbacks rely on.
 */
package com.galvovex.changchunjiazhihui.search.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.base.NewsListBaseActivity;
import com.galvovex.changchunjiazhihui.search.SearchNewsAdapter;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;

import app.common.CursorTintUtils;
import app.common.SoftInputManager;
import app.common.StringUtils2;
import ext.core.app.search.presenter.SearchNewsPresenter;
import ext.core.app.search.view.SearchNewsView;
import app.util.MapUtils;
import app.util.NewsNavigator;

import lib.log.Logger2;
import lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchNewsActivity extends NewsListBaseActivity implements SearchNewsView, NewsListBaseActivity.ListActionListener, TextView.OnEditorActionListener {
    /**
     * Shared theme settings; themeGray 1 selects grey, 0 the stored themeColor, and any other
     * value the default theme colour.
     */
    public ThemeData themeData= (ThemeData) ReaderApplication.applicationContext;

    @Bind(R.id.lv_search_searchresult)
    public ListViewOfNews lvSearchSearchresult;
    @Bind(R.id.bt_search_searchbt)
    public ImageView btSearchSearchbt;
    @Bind(R.id.et_search_keyword)
    public TypefaceEditText etSearchKeyword;
    @Bind(R.id.bt_search_clearbt)
    public ImageView btSearchClearbt;
    @Bind(R.id.tv_no_data)
    public TextView tvNoData;
    @Bind(R.id.ll_search_loading_mask)
    public LinearLayout llSearchLoadingMask;
    @Bind(R.id.search_loading_mask_pb)
    public MaterialProgressBar searchLoadingPb;

    public Bundle extras = null;
    public SoftInputManager keywordHelper;
    public SearchNewsPresenter searchPresenter = null;
    public SearchNewsAdapter searchAdapter;

    /**
     * The single result list, shared with the adapter by reference; clearing or appending here
     * changes what the list shows once updateData is called.
     */
    public ArrayList<HashMap<String, String>> mData = new ArrayList<HashMap<String, String>>();


    /**
     * Offset sent to the presenter: 0 for a new search, then the number of rows already loaded.
     */
    public int pageIndex = 0;
    /**
     * Keyword of the current search, reused for loading more pages and for highlighting in the
     * adapter.
     */
    public String searchKeyword;

    public int screenThemeColor;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.base_search);
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // handleExtras must have run before this, or extras is still null here.
        extras.getBoolean("isPolitical");
        // The presenter reports back through this activity's SearchNewsView methods; onDestroy
        // detaches it again.
        searchPresenter = new SearchNewsPresenter(mContext,this);
    }

    @Override
    public void initViews() {
        // screenThemeColor is only assigned on Lollipop and later. On older versions it keeps its
        // default 0 for the loading colour and cursor tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Let the window draw the status bar background itself
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // With themeGray 0, themeColor is parsed directly, so it must hold a colour string
            // that Color.parseColor accepts.
            if (themeData.themeGray==1) {
                screenThemeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray==0) {
                screenThemeColor = Color.parseColor(themeData.themeColor);
            } else {
                screenThemeColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBarColor();
        }
        lvSearchSearchresult.setLoadingColor(screenThemeColor);
        CursorTintUtils.tintCursor(etSearchKeyword, screenThemeColor);
        keywordHelper = SoftInputManager.from(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);

        // Registers this activity as the ListActionListener for the result list with the base
        // class's list handling.
        setListView(lvSearchSearchresult,this);
        // The adapter must exist before any search, because loadSearchData and onEditorAction both
        // call searchAdapter.
        initAdapter();
        lvSearchSearchresult.setOnItemClickListener(new ItemClickListener());
    }

    @OnClick({R.id.bt_search_clearbt, R.id.bt_search_searchbt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search_searchbt:
                // A button search restarts at offset 0 and marks the coming results as a new list;
                // old rows are cleared only when loadSearchData sees isFirst.
                isFirst=true;
                pageIndex=0;
                searchKeyword=etSearchKeyword.getText().toString().trim();
                // The isSearchPaper string resource, when equal to '1', is passed to the presenter
                // as a flag on the request.
                boolean isSearchPaper=getResources().getString(R.string.isSearchPaper).equals("1");
                searchPresenter.search(searchKeyword, pageIndex,isSearchPaper);
                break;
            case R.id.bt_search_clearbt:
                // Clearing only empties the input field; the results already shown stay in the
                // list.
                this.etSearchKeyword.setText(null);
                break;
        }
    }

    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // List positions run one ahead of mData, so a tap at position 1 opens mData entry 0.
            HashMap<String, String> item = mData.get(arg2 - 1);
            Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onClick: " + item.toString());
            // The type code chooses the screen: 0 and 7 open a news detail, 1 an image view, 2
            // video or news, 3 a special detail, 4 and 8 a link, 6 a live detail, 99 an e-paper
            // detail; any other code does nothing.
            String articleType = MapUtils.getString(item,"articleType");
            int columnID= MapUtils.getInt(item,"columnID");
            // Open the item according to its article type
            if(articleType.equalsIgnoreCase("0")){
                NewsNavigator.openNewsDetail(mContext,item,columnID);
            }
            else if(articleType.equalsIgnoreCase("2")){
                 NewsNavigator.openVideoOrNews(mContext,item);
            }
            else if(articleType.equalsIgnoreCase("1")){
                NewsNavigator.openImageView(mContext,item,columnID);
            }
            else if(articleType.equalsIgnoreCase("3")){
                 NewsNavigator.openSpecialDetail(mContext,item);
            }else if(articleType.equalsIgnoreCase("4")){
                NewsNavigator.openLink(mContext,item,articleType);
            }
            else if(articleType.equalsIgnoreCase("6")){
                NewsNavigator.openLivingDetail(mContext,item);
            }else if(articleType.equals("7")){
                NewsNavigator.openNewsDetail(mContext,item,columnID);
            }else if(articleType.equals("8")){
                NewsNavigator.openLink(mContext,item,articleType);
            }else if(articleType.equals("99")){
                NewsNavigator.openEpaperDetail(mContext, item);
            }

        }
    }

    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> data,boolean hashmore) {
        Logger2.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-loadSearchData-0-" + data.size()+"-mHasMore-"+hashmore);
        // For a new search the old rows are cleared and the adapter refreshed first, the batch is
        // appended, the empty text shows only if that first batch is empty, and isFirst is then
        // cleared so later batches append. A first batch of 0 rows leaves an empty list with
        // tvNoData visible, while an empty later batch changes nothing on screen.
        isHashMore=hashmore;
        if(isFirst) {
            mData.clear();
            searchAdapter.updateData(mData, searchKeyword);
        }
        if(data.size()>0) {
            mData.addAll(data);
            searchAdapter.updateData(mData, searchKeyword);
            tvNoData.setVisibility(View.GONE);
        }
        else{
            if(isFirst)
                tvNoData.setVisibility(View.VISIBLE);
        }
        if(isFirst)
            isFirst=false;
        // Refreshing ends for every batch, and the footer is set from whether the presenter
        // reported more results.
        lvSearchSearchresult.finishRefreshing();
        addFootViewForListView(isHashMore);
    }

    @Override
    public void handleExtras(Bundle params) {
        this.extras = params;

    }

    @Override
    public void showLoading() {
        // Only a new search shows the loading mask, so loading further pages keeps the list
        // visible. The progress tint follows the theme rules of initViews but falls back to the
        // default colour when themeColor is empty.
        if (isFirst){
            llSearchLoadingMask.setVisibility(View.VISIBLE);
            if (themeData != null && themeData.themeGray == 1) {
                searchLoadingPb.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (themeData != null && themeData.themeGray == 0 && !StringUtils2.isEmpty(themeData.themeColor)) {
                searchLoadingPb.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            } else {
                searchLoadingPb.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_color)));
            }
        }
    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading, acting only while isFirst is set.
        if (isFirst)
            llSearchLoadingMask.setVisibility(View.GONE);
    }

    @Override
    public void showError(String resultCode) {
         // The presenter's result code is shown to the user as a toast through the application
         // context.
         ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), resultCode);
    }

    public void showException(String message) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void onMyRefresh() {

    }

    @Override
    public void onMyGetBootom() {
        // The next page starts at the number of rows held, so with 20 rows loaded the request uses
        // offset 20; nothing is requested once the last batch said no more exist.
        if(isHashMore) {
            pageIndex = mData.size();
            boolean isSearchPaper = getResources().getString(R.string.isSearchPaper).equals("1");
            searchPresenter.search(searchKeyword, pageIndex, isSearchPaper);
        }
    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the screen, while left swipes are ignored.
        finish();
    }

    @Override
    public void leftMoveEvent() {
        return;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    public boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Only bottom loading is active, which drives onMyGetBootom; refresh stays off, so
        // onMyRefresh does nothing.
        return true;
    }

    public void initAdapter() {
        this.searchAdapter = new SearchNewsAdapter(this, mData);
        lvSearchSearchresult.setAdapter(this.searchAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter once the screen is torn down.
        searchPresenter.detachView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // The keyboard search action resets like the button, but also clears the rows at
                // once and hides the keyboard; updateData runs before searchKeyword is reread, so
                // that refresh still carries the previous keyword. Returning true consumes only
                // this action, and other actions return false.
                isFirst=true;
                pageIndex=0;
                mData.clear();
                searchAdapter.updateData(mData, searchKeyword);
                searchKeyword=etSearchKeyword.getText().toString().trim();
                keywordHelper.hideSoftInput();
                boolean isSearchPaper=getResources().getString(R.string.isSearchPaper).equals("1");
                searchPresenter.search(searchKeyword, pageIndex, isSearchPaper);
                return true;
        }
        return false;
    }
}
