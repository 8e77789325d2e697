/*
 * Shows one topic as a header plus a paged list of discussion entries in an XRecyclerView.
 * initArguments takes the topic id from the column's keyword JSON, and initViews applies the theme
 * colour, wires the adapter and list, and asks a TopicDiscussPresenter for the topic info. The
 * presenter answers through the TopicDetailView callbacks, which store the header, replace or
 * append entries in discussList, and toggle the loading overlay and the empty state.
 * Pull-to-refresh, load-more and sticky EventBus events start further requests or patch counts in
 * place, and onDestroyView unbinds the views, cancels requests and unsubscribes.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.topicPlus.adapter.TopicColumnDetailRvAdapter;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.changchunjiazhihui.widget.TypefaceButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import app.ui.base.BaseFragment;
import app.base.BaseListFragment;
import app.common.ColumnJsonUtil;
import app.common.NetworkUtils;
import app.common.StringUtils2;
import app.publish.TopicDiscussPresenter;
import app.topic.view.TopicDetailView;
import app.util.AppEvents;
import app.util.TopicDiscussCallback;

import lib.log.Logger2;
import lib.util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：专题
 */
public class TopicPlusColumnDetailRvFragment extends BaseListFragment implements TopicDiscussCallback ,TopicDetailView, XRecyclerView.LoadingListener {
    @Bind(R.id.topic_detail_fragment)
    public XRecyclerView topicDetailFragment;
    @Bind(R.id.btn_refresh)
    public TypefaceButton btnRefresh;
    @Bind(R.id.layout_error)
    public LinearLayout layoutError;
    @Bind(R.id.error_iv)
    public ImageView errorIv;
    @Bind(R.id.error_tv)
    public TextView errorTv;
    @Bind(R.id.avloadingprogressbar)
    public AVLoadingIndicatorView avloadingprogressbar;
    @Bind(R.id.tv_topic_detail_i_take)
    public TextView tvTopicDetailITake;

    /**
     * isPullRefreshing and isLoadingMore stop showLoading from showing the full-screen indicator
     * while the list's own refresh or footer indicator runs. isFirstPage makes the next discuss
     * list replace discussList instead of being appended to it. All three are reset after each
     * discuss list response.
     */
    public boolean isPullRefreshing = false;
    public boolean isLoadingMore = false;
    public boolean isFirstPage = false;

    /**
     * Built in initViews with discussList; the handlers below change that list in place and then
     * call notifyDataSetChanged.
     */
    public TopicColumnDetailRvAdapter topicAdapter;
    public Column currentColumn = null;
    public String topicID;
    /**
     * Zero-based page number sent to the presenter as a string. onRefresh and reloadTopics reset
     * it to 0, and it only advances when a non-empty discuss page arrives.
     */
    public int pageIndex = 0;
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    /**
     * The application context cast to ThemeData; initViews may write themeGray on this shared
     * object.
     */
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    public TopicDiscussPresenter presenter;
    /**
     * Resolved once in initViews and reused for the take-part button, the list's loading colour
     * and the full-screen indicator.
     */
    public int themeColor;


    @Override
    public int getLayoutId() {
        return R.layout.topic_column_detail_rv_fragment;
    }


    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void loadData() {

    }


    @Override
    public void initArguments(Bundle bundle) {
        currentColumn = (Column) bundle.getSerializable("column");
        topicID = bundle.getString("topicID","0");

        // topicID ends up coming only from the keyword JSON's topicDetailID. A null column, an
        // empty keyword or unparsable JSON all leave it null, and a JSON object without that key
        // gives an empty string. initViews treats both null and empty as no topic and shows the
        // empty state.
        try {
            if (currentColumn != null) {
                String keyword = currentColumn.getKeyword();
                if (!StringUtils2.isEmpty(keyword)) {
                    JSONObject json = new JSONObject(keyword);
                    topicID = json.optString("topicDetailID");
                } else {
                    topicID = null;
                }
            } else {
                topicID = null;
            }

        } catch (Exception e) {
            topicID = null;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(AppEvents.ListViewToTopEvent event) {
        // Removing the sticky event first keeps it from being delivered again to the next
        // subscriber that registers.
        EventBus.getDefault().removeStickyEvent(event);
        Logger2.info(BaseFragment.TAG,BaseFragment.TAG+"-ListViewToTop-currentColumn-0-"+currentColumn.getColumnId()+"-isVisible()-"+isVisible());
        Logger2.info(BaseFragment.TAG,BaseFragment.TAG+"-ListViewToTop-currentColumn-1-"+currentColumn.getColumnId()+"-isHidden()-"+isHidden());
        Logger2.info(BaseFragment.TAG,BaseFragment.TAG+"-ListViewToTop-currentColumn-2-"+currentColumn.getColumnId()+","+event.columnId);
        // Scrolls only when this fragment is on screen, its list is bound, and the event's column
        // id equals this column's id compared as text ignoring case; for example, columnId 12
        // matches "12".
        if (isVisible() && topicDetailFragment != null) {
            if (event.columnId.equalsIgnoreCase("" + currentColumn.getColumnId())) {
                Logger2.info(BaseFragment.TAG, BaseFragment.TAG + "-ListViewToTop-" + event.source);
                topicDetailFragment.scrollToPosition(0);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(AppEvents.LoginStateEvent2 loginStateEvent) {
        // Only consumes the sticky login event so it is not redelivered; nothing in the event is
        // used.
        EventBus.getDefault().removeStickyEvent(loginStateEvent);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Registering delivers any pending sticky events of the subscribed types at once, so those
        // handlers can run before the rest of this method.
        EventBus.getDefault().register(this);
        tvTopicDetailITake.setAlpha(0.8f);

        // If themeGray is 0 and there is no themeColor string, it is turned into 2 on the shared
        // theme, so it falls through to R.color.theme_color below. themeGray 1 gives the grey
        // colour, 0 with a colour string parses that string, and any other value uses theme_color.
        if (theme.themeGray == 0 && StringUtils2.isEmpty(theme.themeColor)) {
            theme.themeGray = 2;
        }
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        }else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setColor(themeColor);
        // The eight values are four x/y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so only the left corners are rounded, by 80 px.
        float[] outerRadii = new float[]{80f, 80f, 0f, 0f, 0f, 0f, 80f, 80f};
        bgShape.setCornerRadii(outerRadii);
        tvTopicDetailITake.setBackgroundDrawable(bgShape);
        // The take-part button stays hidden until a discuss list response makes it visible.
        tvTopicDetailITake.setVisibility(View.GONE);

        GradientDrawable tabBackground = new GradientDrawable();
        tabBackground.setColor(themeColor);
        tabBackground.setCornerRadii(outerRadii);
        tvTopicDetailITake.setBackgroundDrawable(tabBackground);

        // topicMainInfo is normally still null here; setTopicDetailBaseInfo hands the header to
        // the adapter when it arrives.
        topicAdapter = new TopicColumnDetailRvAdapter(getActivity(), context, this, topicMainInfo, discussList, currentColumn.getColumnName());
        topicDetailFragment.setCurrentColumnID(String.valueOf(currentColumn.getColumnId()));
        topicDetailFragment.setAdapter(topicAdapter);
        topicDetailFragment.setLoadingListener(this);
        topicDetailFragment.setRefreshProgressStyle(22);
        topicDetailFragment.setLoadingMoreProgressStyle(22);
        topicDetailFragment.setLayoutManager(new LinearLayoutManager(context));
        topicDetailFragment.setNestedScrollingEnabled(true);
        //应用主题色
        topicDetailFragment.setLoadingColor(themeColor);
        registerAutoCheckScroll();
        presenter = new TopicDiscussPresenter(this);
        // Requests page 0 of the topic with the logged-in uid, or an empty uid when no account is
        // stored. Without a topic id, the empty state is shown and no request is made.
        if (topicID != null && !StringUtils2.isEmpty(topicID)) {
            presenter.loadTopicInfo(topicID,
                    loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "", String.valueOf(pageIndex));
        } else {
            showEmptyState(true);
        }

        tvTopicDetailITake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Logged-in users go to the publish screen with this topicID. Others get a toast
                // and the login screen, with isRedirectLogin set.
                if (application.isLogins) {
                    intent.setClass(context, TopicPublishActivityK.class);
                    intent.putExtra("topicid", topicID);
                } else {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewLoginActivity.class);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Adds a scroll listener that hides the home fragment's location button while the list scrolls
     * toward later items and shows it otherwise. This happens only when the
     * isAutoCheckLocationColumn resource is true, the parent is a NewsViewPagerFragment and that
     * parent's isHomeLocation is set; in every other case it returns without adding a listener.
     */
    public final void registerAutoCheckScroll() {
        // True when the isAutoCheckLocationColumn resource is false, which is the case that
        // returns early.
        boolean isAutoCheckVisible = !getResources().getBoolean(R.bool.isAutoCheckLocationColumn);
        if (isAutoCheckVisible) {
            return;
        }
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            final NewsViewPagerFragment newsFragment = (NewsViewPagerFragment) getParentFragment();
            if (!newsFragment.isHomeLocation) {
                return;
            }
            topicDetailFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Positive dy means the content moved up as the user scrolls toward later
                    // items. Zero or negative dy, including an event with no vertical change,
                    // shows the button again.
                    if (dy > 0) {
                        newsFragment.setLocationButtonVisible(false);
                    } else {
                        newsFragment.setLocationButtonVisible(true);
                    }
                }
            });
        }
    }

    //专题评论相关处理：点赞回调；显示错误页；加载进度条；初始化专题头相关信息；加载专题详情页数据列表；加载专题详情页评论列表；获取评论列表回调；

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(AppEvents.TopicPraiseEvent praiseEvent) {
        // Applies a praise or comment count change made elsewhere to the first entry with the same
        // discussID; a discussId of 0 or below skips the update. The adapter is redrawn whenever
        // the id is positive, even with no match, and the sticky event is removed in every case.
        Logger2.info(BaseFragment.TAG,BaseFragment.TAG+"-updateTopicData-1");
        if (praiseEvent.discussId > 0) {
            for (TopicDetailDiscussListResponse.ListEntity discuss : discussList) {
                if (discuss.getDiscussID() == praiseEvent.discussId) {
                    discuss.setPraiseCount(praiseEvent.praiseCount);
                    discuss.setCommentCount(praiseEvent.commentCount);
                    break;
                }
            }
            if (topicAdapter != null) {
                topicAdapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(praiseEvent);
    }

    @Override
    public void priaseResult(String result) {
        // A null or empty result is ignored. A reply missing praiseCount or discussID throws a
        // JSONException, which is caught and leaves the list unchanged. Otherwise only praiseCount
        // of the first matching entry is set; for example, {"praiseCount":5,"discussID":42} sets
        // entry 42 to 5.
        try {
            if (!StringUtils2.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                int praiseCount = jsonObject.getInt("praiseCount");
                int discussID = jsonObject.getInt("discussID");
                Logger2.info("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                for (TopicDetailDiscussListResponse.ListEntity discuss : discussList) {
                    if (discuss.getDiscussID() == discussID) {
                        discuss.setPraiseCount(praiseCount);
                        break;
                    }
                }
                topicAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {

        }
    }

    @Override
    public void showError(String msg) {
        showEmptyState(true);
    }

    @Override
    public void showLoading() {
        // During a pull refresh or load-more, the list shows its own indicator, so the full-screen
        // one is shown only for other loads.
        if (!isPullRefreshing && !isLoadingMore) {
            avloadingprogressbar.setIndicatorColor(themeColor);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    /**
     * true swaps the list for the error layout with the no-data text and hides the loading
     * indicator. false restores the list and calls showLoading, which shows the overlay only when
     * neither isPullRefreshing nor isLoadingMore is set. When setTopicDetailDiscussListData calls
     * this, those flags are still set, because they are cleared afterwards.
     */
    public void showEmptyState(boolean show) {
        if (show) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            // For the grey theme, saturation 0 turns the error icon to greyscale.
            if (theme.themeGray == 1) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                errorIv.setColorFilter(new ColorMatrixColorFilter(matrix));
            }
            errorTv.setText(getResources().getString(R.string.map_no_data));
            topicDetailFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicDetailFragment.setVisibility(View.VISIBLE);
        }
    }

    public TopicDetailMainInfoResponse topicMainInfo;

    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse response) {
        this.topicMainInfo = response;
        // The config is cached as JSON under topicDetailConfig only when both the response and its
        // config are present; a null response still reaches the adapter.
        if (response != null && response.getConfig() != null) {
            cache.put("topicDetailConfig", ColumnJsonUtil.toJson(response.getConfig()));
        }
        // 把顶部数据设置给adapter
        topicAdapter.setTopicMainInfo(topicMainInfo);
    }

    public final void loadTopicDiscuss() {
        // Asks for the page at pageIndex. The index only moves forward in
        // setTopicDetailDiscussListData, so a request that fails leaves the same page to be asked
        // for next time.
        presenter.loadDiscussList(topicID, loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "", String.valueOf(pageIndex));
    }

    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse response) {
        // Worked case: onRefresh sets pageIndex to 0 and sets isFirstPage. A page of 10 entries
        // then clears discussList, adds the 10 and moves pageIndex to 1. The next load-more asks
        // for page 1 with isFirstPage false, so its entries are appended.
        ArrayList<TopicDetailDiscussListResponse.ListEntity> pageItems = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) response.getList();
        // For a null or empty page, the list is cleared only when isFirstPage is set, and the
        // empty state appears only if no entries remain. setNoMore(true) tells the list there is
        // nothing further to load.
        if (!(pageItems != null && pageItems.size() > 0)) {
            Logger2.debug("==========", "setTopicDetailDiscussListData:" + (pageItems != null ? pageItems.size() : 0));
            if (isFirstPage) {
                discussList.clear();
            }
            if (discussList.size() == 0) {
                showEmptyState(true);
            }
            topicDetailFragment.setNoMore(true);
            if (pageItems != null) {
                Logger2.debug("==========", "setTopicDetailDiscussListData:" + pageItems.size());
                if (discussList.size() == 0) {
                    showEmptyState(true);
                }
                topicDetailFragment.setNoMore(true);
            }
        } else {
            ++pageIndex;
            if (isFirstPage) {
                discussList.clear();
            }
            discussList.addAll(pageItems);
            showEmptyState(false);
            topicAdapter.notifyDataSetChanged();

        }
        // Runs for both branches to stop the refresh indicator and clear the pull and load-more
        // flags. isFirstPage keeps its value until onRefresh, onLoadMore or reloadTopics sets it
        // again.
        topicDetailFragment.refreshComplete();
        isPullRefreshing = false;
        isLoadingMore = false;
        tvTopicDetailITake.setVisibility(View.VISIBLE);

    }

    @Override
    public void onRefresh() {
        // Starts over from page 0 with replacement on, and requests the topic info rather than the
        // discuss list. When offline, a toast is shown and refreshComplete stops the pull
        // indicator, while the flags set here stay set.
        isPullRefreshing = true;
        isLoadingMore = false;
        isFirstPage = true;
        pageIndex = 0;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.info(BaseFragment.TAG,BaseFragment.TAG+"-onMyRefresh-");
            //refresh data here
            presenter.loadTopicInfo(topicID,
                    loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "", String.valueOf(pageIndex));
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            topicDetailFragment.refreshComplete();
        }

    }

    @Override
    public void onLoadMore() {
        // Appends the next page. When offline, a toast is shown and the footer is hidden through
        // showLoadingFooter(false).
        isPullRefreshing = false;
        isLoadingMore = true;
        isFirstPage = false;
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadTopicDiscuss();
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            showLoadingFooter(false);
        }
    }

    /**
     * Uses the default thread mode, so EventBus calls this on the posting thread. The event is not
     * removed, so it stays sticky and is delivered again to each later registration.
     */
    @Subscribe(sticky = true)
    public void UpdateTopicList(AppEvents.TopicDiscussEvent event) {
        reloadTopics(event.refresh);
    }

    /**
     * Unlike onRefresh, this leaves isPullRefreshing false, so showLoading may show the full overlay.
     * false does nothing.
     */
    public void reloadTopics(boolean reload) {
        if (reload) {
            isFirstPage = true;
            pageIndex = 0;
            presenter.loadTopicInfo(topicID,
                    loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "", String.valueOf(pageIndex));
        }
    }

    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(AppEvents.UpdateMyDiscussEvent event) {
        // Redraws the list for any non-null event without changing discussList.
        if (event != null) {
            Logger2.info(BaseFragment.TAG,BaseFragment.TAG+"CCCCCCCCCc-2");
            topicAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onLazyResume() {

    }

    @Override
    public void onLazyPause() {

    }

    @Override
    public void onDestroyView() {
        // After ButterKnife.unbind the view fields are null. The presenter's requests are then
        // cancelled and the EventBus subscription removed, since the callbacks and handlers above
        // use those fields.
        super.onDestroyView();
        ButterKnife.unbind(this);
        presenter.cancelRequests();
        EventBus.getDefault().unregister(this);
    }
}
