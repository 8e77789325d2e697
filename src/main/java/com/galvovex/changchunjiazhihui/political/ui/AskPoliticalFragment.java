/*
 * Shows a list of political question items in one of two modes, chosen by the isMyPolitical
 * argument. The user's own list is loaded through fetchPoliticalList with the user id. The general
 * list is loaded through fetchPoliticalItems, filtered by regionId. A PoliticalPresenter runs the
 * requests and calls the PoliticalView methods here, which fill one of two adapters; the
 * refreshing, firstLoad and loadingEmpty flags decide whether a page replaces the list or is
 * appended. Column settings may trigger a catalog request whose result builds radio-button tabs
 * that change regionId and reload. Tapping the ask button while logged out opens login and sets
 * pendingAsk, and a later sticky login event opens the ask screen.
 */
package com.galvovex.changchunjiazhihui.political.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.fragments.MyCollectFragment;
import com.galvovex.changchunjiazhihui.political.adapter.MyPoliticalListAdatper;
import com.galvovex.changchunjiazhihui.political.adapter.PoliticalListAdatper;
import com.galvovex.changchunjiazhihui.political.model.PoliticalCatalogResponse;
import com.galvovex.changchunjiazhihui.political.model.PoliticalColumnsResponse;
import com.galvovex.changchunjiazhihui.political.model.PoliticalDetailsResponse;
import com.galvovex.changchunjiazhihui.political.model.PoliticalListchildBean;
import com.galvovex.changchunjiazhihui.political.model.PoliticalStatResponse;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

import app.base.BaseListFragment;
import app.base.LazyFragment;
import app.common.NetworkUtils;
import app.common.ScreenUtils;
import app.common.ViewUtils;
import app.political.presenter.PoliticalPresenter;
import app.political.view.PoliticalView;
import app.util.AppEvents;

import lib.log.Logger2;
import lib.util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskPoliticalFragment extends BaseListFragment implements BaseListFragment.ListLoadListener,
        View.OnClickListener, PoliticalView {

    @Bind(R.id.lv_political)
    public ListViewOfNews lvPolitical;
    @Bind(R.id.avloadingprogressbar)
    public AVLoadingIndicatorView avloadingprogressbar;
    @Bind(R.id.layout_error)
    public LinearLayout layout_error;
    @Bind(R.id.view_error_tv)
    public TypefaceTextView view_error_tv;//加载失败内容
    @Bind(R.id.political_group_layout)
    public RadioGroup political_group_layout;
    @Bind(R.id.btn_search)
    public ImageView btn_search;
    @Bind(R.id.tv_political_detail_i_take)
    public TypefaceTextView tv_political_detail_i_take;
    @Bind(R.id.group_parent_layout)
    public LinearLayout group_parent_layout;

    /**
     * Read from the arguments in initArguments. Its columnID goes to whichever adapter is created
     * and to the search screen, so it must be present before initViews runs.
     */
    public NewColumn column;
    /**
     * Set in initViews to the stored account's uid as text, or to "-1" when no account is loaded.
     * Only requests for the user's own list use it.
     */
    public String userId;

    /**
     * Column settings from the presenter. It is null until getPoliticalColumnsData runs, so the
     * click handlers check it before reading anonymous, agreement or allowDiscuss.
     */
    public PoliticalColumnsResponse columnsResponse;
    public PoliticalPresenter presenter;

    /**
     * initViews creates only one of the two adapters, depending on isMyPolitical, and the other
     * stays null. Code that touches an adapter therefore branches on the same flag.
     */
    public PoliticalListAdatper politicalAdapter;
    public MyPoliticalListAdatper myPoliticalAdapter;
    public ArrayList<PoliticalListchildBean> listData = new ArrayList<>();
    /**
     * True after a pull-to-refresh and false after a load-more request. The list callbacks read it
     * to choose between replacing the list and appending to it.
     */
    public boolean refreshing = false;
    public ThemeData theme = ((ThemeData)ReaderApplication.applicationContext);
    /**
     * Catalog filter for the general list. An empty string means the "全部" tab; otherwise it holds
     * the id of the chosen catalog type as text.
     */
    public String regionId = "";
    /**
     * Id of the last tab the user tapped, so a second tap on that tab does nothing. It stays -1
     * until a tab is tapped, so the first tap on the initially checked tab 0 still reloads.
     */
    public int selectedId = -1;

    /**
     * 是否为我的政府页面
     */
    public boolean isMyPolitical;
    /**
     * Set when the ask button sends a logged-out user to login. openAskListIfPending consumes it
     * once a login event arrives.
     */
    public boolean pendingAsk = false;

    /**
     * firstLoad is true until the first page result arrives and is set again by a tab switch.
     * loadingEmpty is true after a replacing load came back empty. Either flag makes the next
     * result replace the list instead of appending to it.
     */
    public boolean firstLoad = true;
    public boolean loadingEmpty = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_political_list;
    }

    @Override
    public void initArguments(Bundle args) {
        args.getString("columnName");
        // isMyPolitical defaults to false when the argument is absent. The column must be passed
        // as a serializable under "column", because initViews reads its columnID.
        isMyPolitical = args.getBoolean("isMyPolitical", false);

        column = (NewColumn) args.getSerializable("column");
    }

    @Override
    public void initViews() {
        super.initViews();
        // Registration here pairs with unregister in onDestroyView. The sticky login handlers
        // below are delivered only while this fragment is registered.
        EventBus.getDefault().register(this);
        // Passes this fragment as the ListLoadListener, so onMyRefresh and onMyGetBootom handle
        // the list's refresh and load-more.
        setListView(lvPolitical, this);

        // Every value of news_list_style gives the same 1dp divider.
        int list_style = context.getResources().getInteger(R.integer.news_list_style);
        switch (list_style){
            case 1:
            case 3:
            default:
                lvPolitical.setDividerHeight(ViewUtils.dip2px(context, 1));
                break;
            case 2:
                lvPolitical.setDividerHeight(ViewUtils.dip2px(context, 1));
                break;
        }
        // When themeGray is 1, the loaders use the grey resource. Otherwise themeColor is parsed
        // with Color.parseColor, which throws on a string it cannot parse.
        if (theme.themeGray == 1) {
            lvPolitical.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvPolitical.setLoadingColor(Color.parseColor(theme.themeColor));
            avloadingprogressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
        }

        // When no account is stored, the id becomes "-1".
        if (loadAccount() != null) {
            userId = "" + loadAccount().getUid();
        } else {
            userId = "-1";
        }
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,
                        SearchPoliticalActivity.class).putExtra("isPolitical", true).putExtra("column_id", column.columnID);
                // allowDiscuss is added only once the column settings have arrived.
                if (columnsResponse != null) {
                    intent.putExtra("allowDiscuss", columnsResponse.getAllowDiscuss());
                }
                startActivity(intent);
            }
        });

        tv_political_detail_i_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                // Opening the ask screen needs both the application's isLogins flag and a stored
                // account. Otherwise the user goes to login with isRedirectLogin, and pendingAsk
                // makes the ask screen open after login succeeds.
                if (application.isLogins && loadAccount() != null) {

                    bundle.putString("columnName", context.getString(R.string.political_ask_title));
                    bundle.putBoolean("isAskQuesPolitical", true);
                    if(columnsResponse!=null) {
                        bundle.putInt("anonymous", columnsResponse.getAnonymous());
                        bundle.putInt("agreement",columnsResponse.getAgreement());
                    }
                    intent.putExtras(bundle);
                    // 新增提问
                    intent.setClass(context, MyPoliticalListActivity.class);

                    startActivity(intent);
                } else {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                    pendingAsk = true;
                }
            }
        });
        // The presenter must exist before any fetch. Both modes request the column settings and
        // the first page, with last id 0 and count 0. Only the general list shows the ask button.
        presenter = new PoliticalPresenter(context, this);
        if (isMyPolitical) {
            myPoliticalAdapter = new MyPoliticalListAdatper(activity, context, listData, column.columnID);
            lvPolitical.setAdapter(myPoliticalAdapter);
            presenter.fetchPoliticalColumns();
            presenter.fetchPoliticalList(userId, 0, 0);
            tv_political_detail_i_take.setVisibility(View.GONE);
        } else {
            politicalAdapter = new PoliticalListAdatper(activity, context, listData, column.columnID);
            lvPolitical.setAdapter(politicalAdapter);
            presenter.fetchPoliticalColumns();
            presenter.fetchPoliticalItems("", 0, 0);
            tv_political_detail_i_take.setVisibility(View.VISIBLE);
        }
        // Tapping the error panel retries the first page through onClick.
        layout_error.setOnClickListener(this);
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Loading is started from initViews and onLazyResume instead of here.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.log(LazyFragment.TAG, LazyFragment.TAG + "-onMyRefresh-");
            refreshing = true;
            if (isMyPolitical) {
                presenter.fetchPoliticalList(userId, 0, 0);
            } else {
                presenter.fetchPoliticalItems(regionId, 0, 0);
            }

            lvPolitical.finishRefreshing();
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvPolitical.finishRefreshing();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = false;

            if (isMyPolitical) {
                PoliticalListchildBean item = myPoliticalAdapter.getData().get(myPoliticalAdapter.getCount() - 1);

                int id = item.getFileID();
                presenter.fetchPoliticalList(userId, id, myPoliticalAdapter.getData().size());
            } else {
                PoliticalListchildBean item = politicalAdapter.getData().get(politicalAdapter.getCount() - 1);

                int id = item.getFileID();
                presenter.fetchPoliticalItems(regionId, id, politicalAdapter.getData().size());
            }
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Without a network no request is made, and the loading footer is hidden again.
            showLoadingFooter(false);
        }
    }

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        if (isDetached()) {
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        view_error_tv.setText("暂时还没有内容呀～");
    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse politicalColumnsResponse) {
        if (politicalColumnsResponse.getSearch() == 1) {
            presenter.fetchPoliticalCatalog();
        }
        columnsResponse = politicalColumnsResponse;
        if (isMyPolitical) {
            myPoliticalAdapter.setAllowDiscuss(columnsResponse.getAllowDiscuss());
        } else {
            politicalAdapter.setAllowDiscuss(columnsResponse.getAllowDiscuss());
        }
        MyCollectFragment.collectMode = columnsResponse.getAllowDiscuss();
    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsResponse) {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean catalogResponse) {
        if (columnsResponse.getSearch() == 1 && !isMyPolitical) {
            group_parent_layout.setVisibility(View.VISIBLE);
            addCatalogTabs(catalogResponse);
        } else {
            group_parent_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getPoliticalList(ArrayList<PoliticalListchildBean> politicalList) {
        if (refreshing || firstLoad || loadingEmpty) {
            if (politicalList.size() <= 0) {
                showError("");
                lvPolitical.setVisibility(View.GONE);
                loadingEmpty = true;
            } else {
                // Data arrived, so later pages append again
                loadingEmpty = false;
                if (isMyPolitical) {
                    myPoliticalAdapter.setData(politicalList);
                } else {
                    politicalAdapter.setData(politicalList);
                }
                lvPolitical.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            // firstLoad is cleared whether or not any data came back.
            firstLoad = false;
        } else {
            loadingEmpty = false;
            if (isMyPolitical) {
                myPoliticalAdapter.addData(politicalList);
            } else {
                politicalAdapter.addData(politicalList);
            }
            lvPolitical.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMyPoliticalList(ArrayList<PoliticalListchildBean> politicalList) {
        if (refreshing || firstLoad || loadingEmpty) {
            if (politicalList.size() <= 0) {
                showError("");
                lvPolitical.setVisibility(View.GONE);
                loadingEmpty = true;
            } else {
                // Data arrived, so later pages append again
                loadingEmpty = false;
                if (isMyPolitical) {
                    myPoliticalAdapter.setData(politicalList);
                } else {
                    politicalAdapter.setData(politicalList);
                }
                lvPolitical.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            firstLoad = false;
        } else {
            loadingEmpty = false;
            if (isMyPolitical) {
                myPoliticalAdapter.addData(politicalList);
            } else {
                politicalAdapter.addData(politicalList);
            }
            lvPolitical.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse politicalStatResponse) {

    }

    /**
     * A sticky subscription delivers a login event posted before this fragment registered.
     * Removing the event afterwards stops it from being delivered again on a later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void RedirectEvent(AppEvents.LoginStateEvent2 loginStateEvent) {
        openAskListIfPending();
        EventBus.getDefault().removeStickyEvent(loginStateEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void LoginSuccess(AppEvents.LoginSuccessEvent loginSuccessEvent) {
        // The ask screen opens only for a non-null event, but the event is removed in either case.
        if(loginSuccessEvent!=null){
            openAskListIfPending();
        }
        EventBus.getDefault().removeStickyEvent(loginSuccessEvent);
    }

    /**
     * pendingAsk is cleared before the activity starts, so two login events in a row open the ask
     * screen only once. The extras are the same as in the ask button's logged-in path.
     */
    public final void openAskListIfPending() {
        if (pendingAsk) {
            pendingAsk = false;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("columnName", context.getString(R.string.political_ask_title));
            bundle.putBoolean("isAskQuesPolitical", true);
            if (columnsResponse != null) {
                bundle.putInt("anonymous", columnsResponse.getAnonymous());
                bundle.putInt("agreement", columnsResponse.getAgreement());
            }
            intent.putExtras(bundle);
            intent.setClass(context, MyPoliticalListActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_error) {
            if (presenter != null) {
                if (isMyPolitical) {
                    presenter.fetchPoliticalList(userId, 0, 0);
                } else {
                    presenter.fetchPoliticalItems(regionId, 0, 0);
                }
            }
        }
    }

    @Override
    public void onLazyResume() {
        onMyRefresh();
    }

    @Override
    public void onLazyPause() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in initViews, so this call depends on initViews having run.
        presenter.cancelRequests();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Tab 0 is "全部", and catalog type i-1 becomes tab i. With three types, for example, the tab
     * ids run from 0 to 3, and each id minus one indexes back into getType().
     */
    public final void addCatalogTabs(PoliticalCatalogResponse.ListBean listBean) {
        addCatalogTab(0, "全部", listBean);
        for (int i = 1; i <= listBean.getType().size(); i++) {
            addCatalogTab(i, listBean.getType().get(i - 1).getName(), listBean);
        }
    }

    /**
     * The view id doubles as the tab index, which the click handler uses to find the catalog type.
     * The text is white when the tab is checked and grey otherwise. Tab 0 starts checked.
     */
    public final RadioButton addCatalogTab(int index, String title, PoliticalCatalogResponse.ListBean listBean) {
        final RadioButton radioButton = new RadioButton(context);
        radioButton.setId(index);
        radioButton.setTextSize(13);
        int[] colors = new int[]{getResources().getColor(R.color.white), getResources().getColor(R.color.gray_999999)};
        int[][] status = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}};
        ColorStateList csl = new ColorStateList(status, colors);
        radioButton.setTextColor(csl);
        radioButton.setButtonDrawable(null);
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setText(title);
        int padding = ScreenUtils.dip2px(context, 10);
        int paddingVertical = ScreenUtils.dip2px(context, 2);
        radioButton.setPadding(padding, paddingVertical, padding, paddingVertical);
        LinearLayout.LayoutParams params = createCatalogLayoutParams();
        radioButton.setLayoutParams(params);

        radioButton.setMinWidth(ScreenUtils.dip2px(context, 65));

        radioButton.setBackgroundDrawable(createTabBackground(theme.themeGray));
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tab already selected is ignored. Otherwise regionId is updated,
                // firstLoad is set and loadingEmpty is cleared, so the fetched first page replaces
                // the list. If the type at that index is null, regionId keeps its previous value.
                if (selectedId == radioButton.getId()) {
                    return;
                }
                if (radioButton.getId() == 0) {
                    regionId = "";
                } else {
                    if (listBean.getType().get(radioButton.getId() - 1) != null) {
                        regionId = listBean.getType().get(radioButton.getId() - 1).getId() + "";
                    }
                }
                firstLoad = true;
                loadingEmpty = false;
                selectedId = radioButton.getId();
                presenter.fetchPoliticalItems(regionId, 0, 0);
            }
        });

        if (radioButton.getId() == 0) {
            radioButton.setChecked(true);
        }
        political_group_layout.addView(radioButton, params);
        return radioButton;
    }

    /**
     * Checked, selected, pressed or focused tabs get a rounded fill. The fill is the grey resource
     * when themeGray is 1 and themeColor when it is 0; other states get the light grey fill. A
     * StateListDrawable uses the first entry that matches, so the order of the addState calls
     * matters. For any other themeGray value no state is added.
     */
    public final StateListDrawable createTabBackground(int themeGray) {

        GradientDrawable drawable = new GradientDrawable();
        int cornerRadius = ScreenUtils.dip2px(context, 30);
        drawable.setColor(Color.parseColor("#F8F8F8"));
        drawable.setCornerRadius(cornerRadius);

        StateListDrawable statelistDrawable = new StateListDrawable();
        if (themeGray == 1) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getResources().getColor(R.color.one_key_grey));
            gradientDrawable.setCornerRadius(cornerRadius);
            statelistDrawable.addState(new int[]{android.R.attr.state_checked}, gradientDrawable);
            statelistDrawable.addState(new int[]{android.R.attr.state_selected}, gradientDrawable);
            statelistDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawable);
            statelistDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, drawable);
            statelistDrawable.addState(new int[]{android.R.attr.state_focused}, gradientDrawable);
            statelistDrawable.addState(new int[]{-android.R.attr.state_focused}, drawable);
        } else if (themeGray == 0) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(theme.themeColor));
            gradientDrawable.setCornerRadius(cornerRadius);
            statelistDrawable.addState(new int[]{android.R.attr.state_checked}, gradientDrawable);
            statelistDrawable.addState(new int[]{android.R.attr.state_selected}, gradientDrawable);
            statelistDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawable);
            statelistDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, drawable);
            statelistDrawable.addState(new int[]{android.R.attr.state_focused}, gradientDrawable);
            statelistDrawable.addState(new int[]{-android.R.attr.state_focused}, drawable);
        }
        return statelistDrawable;
    }

    public final LinearLayout.LayoutParams createCatalogLayoutParams() {
        // Each tab is 25dp tall, its width wraps the text, and a 14dp gap follows it on the right.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dip2px(context, 25));
        params.rightMargin = ScreenUtils.dip2px(context, 14);

        return params;
    }
}
