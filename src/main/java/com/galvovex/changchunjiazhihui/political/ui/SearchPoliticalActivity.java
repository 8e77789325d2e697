/*
 * Runs the political-item search screen. The user types a keyword, a PoliticalSearchPresenter
 * fetches matching items, and the results come back through loadSearchDataView into a
 * PoliticalListAdatper shown in the list. The ViewBinder fills the view fields, initViews sets
 * colors and keyboard listeners, and initData reads the column ID from the extras and creates the
 * presenter. A new search starts from the keyboard's search action or from the buttons, with
 * offset 0. Reaching the bottom of the list asks for the next page, and the isRefresh flag set
 * before each request decides whether the response replaces the list or extends it.
 */
package com.galvovex.changchunjiazhihui.political.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.NewsListBaseActivity;
import com.galvovex.changchunjiazhihui.political.adapter.PoliticalListAdatper;
import com.galvovex.changchunjiazhihui.political.model.PoliticalListchildBean;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.galvovex.changchunjiazhihui.widget.TypefaceEditText;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

import app.political.presenter.PoliticalSearchPresenter;
import app.political.view.PoliticalSearchView;
import app.common.CursorTintUtils;
import app.common.SoftInputManager;
import app.common.StringUtils2;
import lib.util.ToastUtils;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchPoliticalActivity extends NewsListBaseActivity implements PoliticalSearchView,
        NewsListBaseActivity.ListActionListener,TextView.OnEditorActionListener{
    @Bind(R.id.bt_search_searchbt)
    public ImageView btSearchSearchbt;
    @Bind(R.id.et_search_keyword)
    public TypefaceEditText etSearchKeyword;
    @Bind(R.id.bt_search_clearbt)
    public ImageView btSearchClearbt;
    @Bind(R.id.lv_search_searchresult)
    public ListViewOfNews lvSearchSearchresult;
    @Bind(R.id.tv_no_data)
    public TextView tvNoData;
    @Bind(R.id.ll_search_loading_mask)
    public LinearLayout llSearchLoadingMask;
    @Bind(R.id.search_loading_mask_pb)
    public MaterialProgressBar searchLoadingPb;
    @Bind(R.id.bt_search_right_btn)
    public TypefaceTextView bt_search_right_btn;

    public Bundle arguments = null;
    public int columnId;
    public String keyword;

    public PoliticalSearchPresenter presenter = null;
    public ArrayList<PoliticalListchildBean> mList = new ArrayList<PoliticalListchildBean>();
    public PoliticalListAdatper searchAdapter;

    /**
     * Casts the application context to ThemeData; its themeGray and themeColor drive every tint on
     * this screen.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public int themeColor;
    /**
     * True means the next response replaces the list and updates the no-data label; false means
     * the response is appended as another page.
     */
    public boolean isRefresh = true;
    public SoftInputManager keyboardHelper;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_political_search;
    }

    public boolean useSwipeBack() {
        return false;
    }
    /**
     * 接收参数
     */
    @Override
    public void handleExtras(Bundle arguments) {
        this.arguments = arguments;
        arguments.getInt("allowDiscuss");
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray picks the tint: 1 gives the grey resource, 0 parses the theme's own color
            // string, and any other value falls back to theme_color.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light-status-bar flag darkens the status bar icons so they stay readable on the
            // pale status bar color set just below.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#F6F6F6"));
        }
        lvSearchSearchresult.setLoadingColor(themeColor);

        //修改光标
        CursorTintUtils.tintCursor(etSearchKeyword, themeColor);
        keyboardHelper = SoftInputManager.with(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);
        // Keeps the right button's label in step with the field: 搜索 while there is text, 取消 when
        // it is empty. onClick reads this label to choose between searching and closing the
        // screen.
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s.length() is the current text length, so the label shows "搜索" while any text
                // remains.
                if(s.length()>0){
                    bt_search_right_btn.setText("搜索");
                }else{
                    bt_search_right_btn.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Registers this activity as the list's refresh and load-more listener, then attaches the
        // adapter, which starts out backed by mList.
        setListView(lvSearchSearchresult, this);
        setupAdapter();
    }

    @Override
    public void initData() {
        super.initData();
        arguments.getBoolean("isPolitical");
        columnId = arguments.getInt("column_id");
        // The presenter reports results back through this activity's PoliticalSearchView methods,
        // such as loadSearchDataView and showError.
        presenter = new PoliticalSearchPresenter(SearchPoliticalActivity.this.mContext, this);
    }

    @Override
    public void showLoading() {
        // The loading mask and its tint apply only while isFirst is set; onEditorAction sets it
        // before a keyboard-triggered search.
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.VISIBLE);
            if (themeData != null && themeData.themeGray == 1) {
                searchLoadingPb.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (themeData != null && themeData.themeGray == 0 && !StringUtils2.isBlank(themeData.themeColor)) {
                searchLoadingPb.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            } else {
                searchLoadingPb.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_color)));
            }
        }

    }

    @Override
    public void hideLoading() {
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.base_search);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void loadSearchDataView(ArrayList<PoliticalListchildBean> politicalList) {
        // On a refresh, the adapter's data is replaced and the no-data text is shown for an empty
        // result. On a later page, the items are appended and the no-data text is left as it was.
        if(isRefresh){
            searchAdapter.setData(politicalList);
            if (politicalList.size() <= 0) {
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.GONE);
            }
        }else{
            searchAdapter.addData(politicalList);
        }
    }

    @Override
    public void showError(String error) {
        // The toast uses the application context rather than this activity.
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), error);
    }

    @Override
    public void showNetError() {

    }
    
    public void setupAdapter() {
        searchAdapter = new PoliticalListAdatper(this, mContext, mList, columnId);
        searchAdapter.setListMode(0);
        lvSearchSearchresult.setAdapter(searchAdapter);
    }

    @OnClick({R.id.bt_search_searchbt, R.id.bt_search_clearbt, R.id.bt_search_right_btn})
    public void onClick(final View view) {
        switch (view.getId()) {
        case R.id.bt_search_clearbt:
            etSearchKeyword.setText(null);

            break;
        case R.id.bt_search_right_btn:
            // The label set by the text watcher decides the action here: 取消 closes the screen,
            // while any other label falls into the search case below.
            if(bt_search_right_btn.getText().equals("取消")){
                finish();
                break;
            }
            // 按钮显示“搜索”时继续执行搜索
        case R.id.bt_search_searchbt:
            // Sets the label to 取消 once a search starts; typing again in the field flips it back
            // to 搜索.
            bt_search_right_btn.setText("取消");
            this.keyword = etSearchKeyword.getText().toString().trim();
            InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard using the window token of the view that was tapped.
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
                isRefresh = true;
                // Offset 0 and ID 0 ask for the first page; with isRefresh true, the result
                // replaces whatever the list showed.
                presenter.searchPoliticalList(keyword, 0, 0);
                break;
            
        default:
            break;

        }
    }

    public void showException(String error) {

    }

    @Override
    public void onMyRefresh() {
        if(presenter!=null){
            isRefresh = true;
            // Reruns the current keyword from the first page. finishRefreshing is called right
            // after the request is issued, not when the response arrives.
            presenter.searchPoliticalList(keyword, 0, 0);
            lvSearchSearchresult.finishRefreshing();
        }
     }

    @Override
    public void onMyGetBootom() {
        if(presenter!=null){
            isRefresh = false;
            // Asks for the next page, using the number of items already shown as the offset and
            // the last item's FileID. For example, with 20 items loaded this sends offset 20 and
            // the FileID of the item at index 19.
            presenter.searchPoliticalList(keyword, searchAdapter.getData().size(),searchAdapter.getData().get(searchAdapter.getData().size()-1).getFileID());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in initData, and its outstanding requests are cancelled here
        // after the base class's teardown.
        presenter.cancelRequests();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Treats the keyboard's search key like the search button and also sets isFirst so the
        // loading mask appears. Returning true consumes the action; any other action returns false
        // and gets the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            bt_search_right_btn.setText("取消");
            isFirst = true;
            isRefresh = true;
            this.keyword = etSearchKeyword.getText().toString().trim();
            keyboardHelper.hideSoftInput();
            presenter.searchPoliticalList(keyword, 0, 0);
            return true;
        }
        return false;
    }
}
