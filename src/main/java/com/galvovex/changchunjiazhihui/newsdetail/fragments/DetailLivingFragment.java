/*
 * Shows a paged list of live updates for one live item, fetched through a LivingPresenter, and
 * reports header data and load status to other screens by posting one shared LivingEvent.
 * initArguments reads seeLiving and aid. initViews sets up the list, the footer, the adapter and
 * the touch handling, and loadData creates the presenter and requests the first page.
 * Pull-to-refresh, reaching the bottom, tapping the error layout and toggling the order each set
 * pageOffset, lastFileId, isRefreshing and showProgress before calling requestData. showLivingData
 * reads those flags to decide whether to clear the list and post the event, and the static
 * hasSentReloadEvent limits swipe-triggered reload events across all instances.
 */
package com.galvovex.changchunjiazhihui.newsdetail.fragments;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.newsdetail.LivingListItemDetailActivity;
import com.galvovex.changchunjiazhihui.newsdetail.adapter.DetailLivingListAdapter;
import com.galvovex.changchunjiazhihui.newsdetail.bean.LivingResponse;
import com.galvovex.changchunjiazhihui.newsdetail.bean.SeeLiving;
import com.galvovex.changchunjiazhihui.widget.FooterView;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

import lib.log.Logger2;
import lib.util.ToastUtils;
import app.ui.base.BaseFragment;
import app.base.LazyFragment;
import app.news.api.LivingEvent;
import app.content.presenter.LivingPresenter;
import app.content.view.LivingView;
import app.common.NetworkUtils;

import base.event.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

public class DetailLivingFragment extends BaseFragment implements ListViewOfNews.OnRefreshListener,
        ListViewOfNews.OnGetBottomListener, LivingView {

    /**
     * Y of the previous touch event, used to compute the distance moved per ACTION_MOVE.
     */
    public float lastTouchY = 0;
    /**
     * Delta of the latest ACTION_MOVE; its sign at ACTION_UP decides whether a reload event is
     * posted. It is not reset on ACTION_DOWN, so a gesture with no move reuses the previous value.
     */
    public float lastDeltaY;
    /**
     * Static, so it is shared by every instance. It is set when an upward swipe posts a reload
     * event, and cleared by showError and whenever showLivingData posts the event.
     */
    public static boolean hasSentReloadEvent = false;

    @Bind(R.id.see_detail_living_list)
    public ListViewOfNews seeDetailLivingList;
    @Bind(R.id.empty)
    public TextView empty;
    @Bind(R.id.view_error_tv)
    public TypefaceTextView view_error_tv;
    @Bind(R.id.layout_error)
    public LinearLayout layout_error;
    @Bind(R.id.listview_top)
    public TextView listview_top;

    /**
     * Created in loadData, then cancelled and nulled in onDestroyView; requestData does nothing
     * while this is null.
     */
    public LivingPresenter livingPresenter;
    public DetailLivingListAdapter adapter;
    public SeeLiving seeLiving;
    public FooterView footerView;
    /**
     * Backing list handed to the adapter; refresh loads clear it and later pages are appended.
     */
    public ArrayList<LivingResponse.MainEntity> livingList = new ArrayList<>();
    /**
     * Row offset of the page to request: 0 for the first page, raised by pageSize per bottom load,
     * e.g. 0, 20, 40.
     */
    public int pageOffset = 0;
    /**
     * hasMore is true only when a page returns exactly this many items.
     */
    public int pageSize = 20;
    /**
     * File id of the last loaded item, sent as the anchor for the next page; 0 means start from
     * the top.
     */
    public int lastFileId = 0;
    public String aid;
    /**
     * True only for the initial load from loadData; it shows the full progress indicator and, like
     * isRefreshing, makes showLivingData fill and post the event.
     */
    public boolean showProgress = false;
    /**
     * True for refresh, error-layout retry and order toggle; showLivingData then clears the list
     * before adding the result.
     */
    public boolean isRefreshing = false;
    public boolean hasMore = false;
    /**
     * One instance is reused and mutated for every post, so fields not set by a later post keep
     * their earlier values.
     */
    public LivingEvent livingEvent = new LivingEvent();
    public float touchDownY = 0;
    public String content;
    public String firstPicUrl;
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set by scrollToTopAndRefresh when the list is not at its top; the scroll listener runs the
     * refresh once the list settles at position 0.
     */
    public boolean pendingRefresh = false; // 标记是否需要刷新

    @Override
    public void initArguments(Bundle bundle) {
        // The bundle must carry "seeLiving"; initViews parses its fileId and requestData reads its
        // linkID. A missing entry or a non-numeric fileId throws there.
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        aid = bundle.getString("aid");
        Logger2.debug("DetailLivingFragment aid ", aid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.see_detail_living_list;
    }

    @Override
    public void onLazyResume() {

    }

    @Override
    public void onLazyPause() {

    }

    @Override
    public void initViews() {

        if (themeData.themeGray == 1) {
            seeDetailLivingList.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            seeDetailLivingList.setLoadingColor(themeData.themeColorOrDefault());
        }

        view_error_tv.setTextSize(14);
        view_error_tv.setTextColor(getResources().getColor(R.color.gray));
        // Integer.parseInt throws NumberFormatException if fileId is not a plain integer string.
        seeDetailLivingList.setDateByColumnId(Integer.parseInt(seeLiving.fileId));
        seeDetailLivingList.setOnRefreshListener(this);
        seeDetailLivingList.setOnGetBottomListener(this);
        seeDetailLivingList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // All three conditions are required: the deferred refresh waits until scrolling
                // has stopped and the first row is at the top.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && seeDetailLivingList.getFirstVisiblePosition() == 0 && pendingRefresh) {
                    seeDetailLivingList.startRefresh(); // 执行刷新操作
                    onRefresh();
                    pendingRefresh = false; // 重置标志位
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        //footerView
        footerView = new FooterView(context);
        // The footer is built here but only attached when setFooterVisible(true) runs after a full
        // page.
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

        if (themeData.themeGray == 1) {
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            footerView.setGrayColor(themeData.themeColorOrDefault());
        }

        adapter = new DetailLivingListAdapter(context, activity, livingList);
        seeDetailLivingList.setAdapter(adapter);

        requestData();

        // 顶部提示栏跟随手指移动，上滑抬起时通知重新加载
        seeDetailLivingList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list gets no touch handling while isDetached()
                // holds or after the views are unbound.
                if (isDetached() || listview_top == null) {
                    return true;
                }
                // getY is relative to the list view, so deltas are measured in list coordinates.
                final float eventY = event.getY();
                final float originalTranslationY = listview_top.getTranslationY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = eventY;
                        lastTouchY = touchDownY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // For example, moving from y=300 to y=280 gives deltaY=-20, which pushes
                        // the bar up 20 pixels from its current offset.
                        float deltaY = eventY - lastTouchY;
                        // 计算新的位置并限制在合理范围内
                        float newTranslationY = originalTranslationY + deltaY;
                        // Keeps the bar between fully shown (0) and fully hidden above (-height).
                        // A move past either end is dropped, not clamped: with a height of 40 and
                        // an offset of -30, a delta of -15 gives -45, and the bar stays at -30.
                        if (newTranslationY <= 0 && newTranslationY >= -listview_top.getHeight()) {
                            // 使用更新后的位置设置TextView的轴向位移
                            listview_top.setTranslationY(newTranslationY);
                        }
                        lastTouchY = eventY; // 更新上一次的Y坐标
                        lastDeltaY = deltaY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A negative last delta means the finger was moving up when it lifted.
                        if (lastDeltaY < 0) {
                            Logger2.debug("listview touch ", "aaaaaaaaaa" + hasSentReloadEvent);
                            // Only one reload event is posted until showError or a posted data
                            // result clears the flag.
                            if(!hasSentReloadEvent) {
                                hasSentReloadEvent = true;
                                livingEvent.flag = 1;
                                Logger2.info(LazyFragment.TAG,LazyFragment.TAG+"---"+livingEvent.flag+"--点击屏幕重新加载");
                                Logger2.debug("livingResponseEvent", livingEvent.toString());
                                EventDispatcher.getDefault().post(livingEvent);
                            }
                        } else {
                            Logger2.debug("listview touch ", "bbbbbb");
                        }
                        break;
                }
                // Returning false lets the list still scroll and run its own pull-to-refresh on
                // the same events.
                return false;
            }
        });
    }

    @Override
    public void loadData() {
        // requestData uses activity to read the display size, so it is refreshed here first.
        activity = getActivity();

        livingPresenter = new LivingPresenter(this);
        livingPresenter.start();
        // The initial load neither clears the list nor marks a refresh, but it shows the progress
        // indicator.
        isRefreshing = false;
        showProgress = true;
        // The first page: initViews ran before the presenter stood, so its request did nothing.
        requestData();
    }

    @Override
    public void showError(String msg) {
        // Flag -1 reports the failure to listeners. Clearing the static guard lets the next upward
        // swipe post a reload again.
        livingEvent.flag = -1;
        hasSentReloadEvent = false;
        EventDispatcher.getDefault().post(livingEvent);
        seeDetailLivingList.finishRefreshing();
    }

    @Override
    public void showLoading() {
        if (themeData.themeGray == 1) {
            mdProLivingProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            mdProLivingProgressbar.setIndicatorColor(themeData.themeColorOrDefault());
            footerView.setGrayColor(themeData.themeColorOrDefault());
        }
        // The full-screen indicator appears only for the initial load; refreshes rely on the
        // list's own header.
        if (showProgress) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }
        // The footer switches to its loading text only when another page is expected.
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (showProgress) {
            mdProLivingProgressbar.setVisibility(View.GONE);
        }
    }

    public String getContent() {
        return content;
    }

    public String getFirstPicUrl() {
        return firstPicUrl;
    }

    @Override
    public void onRefresh() {

        // Without a network it shows a toast and posts flag -1, then returns before the paging
        // state is touched.
        if (!NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace().getApplicationContext())) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_setting));
            livingEvent.flag = -1;
            Logger2.info(LazyFragment.TAG,LazyFragment.TAG+"--1--点击屏幕重新加载");
            EventDispatcher.getDefault().post(livingEvent);
            return;
        }

        // Restarts from the first page with no anchor item; isRefreshing makes showLivingData
        // replace the list.
        pageOffset = 0;
        lastFileId = 0;
        isRefreshing = true;
        showProgress = false;

        requestData();
    }

    @Override
    public void onGetBottom() {

        if (!NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace().getApplicationContext())) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_setting));
            return;
        }
        // A bottom load happens only after a full page. For example, offset 20 becomes 40 for the
        // third page.
        if (hasMore) {
            isRefreshing = false;
            showProgress = false;
            pageOffset = pageOffset + pageSize;
            requestData();
        }
    }

    public final void requestData() {
        // Before loadData and after onDestroyView the presenter is null, so calls in those windows
        // send nothing.
        if (livingPresenter != null) {
            Display display = this.activity.getWindowManager().getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);
            livingPresenter.setScreenSize(outSize);

            // The host must be a LivingListItemDetailActivity, or the cast throws; its isDesc
            // field supplies the sort order for each request.
            livingPresenter.loadLivingList(seeLiving.linkID, lastFileId, pageOffset, aid, ((LivingListItemDetailActivity)getActivity()).isDesc);
        }
    }

    public final void setFooterVisible(boolean visible) {
        if (visible) {
            footerView.setTextView(context.getString(R.string.newslist_more_text));
            // The footer is added only when the list does not report exactly one footer, so
            // repeated calls do not stack copies.
            if (seeDetailLivingList.getFooterViewsCount() != 1) {
                seeDetailLivingList.addFooterView(footerView);
            }
        } else {
            // Null checks allow removal to be asked for even when the footer or list is not
            // present.
            if (seeDetailLivingList != null && footerView != null) {
                seeDetailLivingList.removeFooterView(footerView);
            }
        }
    }

    public void scrollToTopAndRefresh() {
        pendingRefresh = true; // 标记需要刷新
        // Already at the top: it refreshes at once and clears the flag. Otherwise it only scrolls,
        // and the scroll listener finishes the job.
        if (seeDetailLivingList.getFirstVisiblePosition() == 0) {
            // 如果已经在第一项，直接刷新
            pendingRefresh = false;
            seeDetailLivingList.startRefresh();
            onRefresh();
        } else {
            // 滚动到顶部
            seeDetailLivingList.scrollToTop();
        }
    }

    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        // Retry works like onRefresh, but it uses a plain Toast and does not start the list's
        // refresh header.
        switch (view.getId()) {
            case R.id.layout_error:
                if (!NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace().getApplicationContext())) {
                    Toast.makeText(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_setting),Toast.LENGTH_SHORT).show();
                    livingEvent.flag = -1;
                    Logger2.info(LazyFragment.TAG,LazyFragment.TAG+"--1--点击屏幕重新加载");
                    EventDispatcher.getDefault().post(livingEvent);
                    return;
                }

                pageOffset = 0;
                lastFileId = 0;
                isRefreshing = true;
                showProgress = false;

                requestData();
                break;
        }
    }

    @Override
    public void showLivingData(LivingResponse data) {
        // A null response is ignored entirely, including finishing the refresh header.
        if(data != null) {
            layoutContent.setVisibility(View.VISIBLE);
            if(seeDetailLivingList != null) {
                seeDetailLivingList.setVisibility(View.VISIBLE);
            }

            if (data.getMain() != null) {

                // Header fields are filled only for the initial load or a refresh, not for later
                // pages.
                if (isRefreshing || showProgress) {
                    livingEvent.flag = 0;
                    livingEvent.columnId = data.getMain().getLiveStatus();
                    // hasLiveEnded receives isRefreshing: true after a refresh, false on the
                    // initial load.
                    livingEvent.hasLiveEnded = isRefreshing;
                    if (data.getMain() != null) {
                        livingEvent.liveStream = data.getMain().getLiveStream();
                        livingEvent.articleInfo = data.getMain().articleInfo;
                    }

                    content = data.getMain().getContent();
                    livingEvent.liveTitle = content;

                    // The first picture becomes the header image when it is non-empty, and an
                    // empty one clears it. With no pictures, the event keeps its previous
                    // headerImgUrl.
                    if (data.getMain().getAttachments() != null && data.getMain().getAttachments().getPics() != null
                            && data.getMain().getAttachments().getPics().size() >= 1) {
                        String headerUrl = data.getMain().getAttachments().getPics().get(0);
                        if (headerUrl != null && !headerUrl.equals("")) {
                            firstPicUrl = headerUrl;
                            livingEvent.headerImgUrl = headerUrl;
                        } else {
                            livingEvent.headerImgUrl = "";
                        }
                    }
                }
            } else {
                // With no main entity, the title comes from live_no_submit and type is set to 0.
                // Other fields keep whatever earlier posts left in the reused event.
                if (isRefreshing || showProgress) {
                    livingEvent.liveTitle = getResources().getString(R.string.live_no_submit);
                    livingEvent.type = 0;
                    livingEvent.hasLiveEnded = isRefreshing;
                }
            }
            // Posting this result also clears the static guard, so swipes can request reloads
            // again.
            if (isRefreshing || showProgress) {
                hasSentReloadEvent = false;
                EventDispatcher.getDefault().post(livingEvent);
            }

            //实时信息分页加载数据
            List<LivingResponse.MainEntity> mLive = data.getList();
            if (mLive != null && mLive.size() > 0) {
                if (isRefreshing) {
                    livingList.clear();
                }
                // For example, 20 items keep the footer and allow another page, while 7 items
                // remove the footer.
                hasMore = mLive.size() == pageSize;
                setFooterVisible(hasMore);
                livingList.addAll(data.getList());
                // The last item's file id becomes the anchor sent with the next page request.
                lastFileId = data.getList().get(data.getList().size() - 1).getFileID();
                adapter.updateEntities(livingList);
                layout_error.setVisibility(View.GONE);
                seeDetailLivingList.setVisibility(View.VISIBLE);
            } else {
                if (isRefreshing) {
                    livingList.clear();
                }
                hasMore = false;
                setFooterVisible(false);
                // The error layout replaces the list only when nothing at all is loaded; an empty
                // later page leaves existing items shown.
                if (livingList.isEmpty()) {
                    layout_error.setVisibility(View.VISIBLE);
                    seeDetailLivingList.setVisibility(View.GONE);
                }
            }
            seeDetailLivingList.finishRefreshing();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling and nulling the presenter stops pending results, and it makes requestData a
        // no-op. The unbind that follows nulls the view fields, which the touch listener checks
        // through listview_top.
        livingPresenter.cancel();
        livingPresenter = null;
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Bind(R.id.mdProLivingProgressbar)
    public AVLoadingIndicatorView mdProLivingProgressbar;

    @Bind(R.id.layout_living_list)
    public FrameLayout layoutContent;

    /**
     * Resets paging the same way a refresh does, so showLivingData replaces the list with the
     * newly ordered first page.
     */
    public void toggleOrder(int currentItem) {
        pageOffset = 0;
        lastFileId = 0;
        isRefreshing = true;
        showProgress = false;
        if (seeDetailLivingList.getFirstVisiblePosition() > 0) {
            seeDetailLivingList.scrollToTop();
        }
        ((LivingListItemDetailActivity) getActivity()).updateLiveOrderInfo(currentItem == 0?1:0);
        requestData();
    }
}
