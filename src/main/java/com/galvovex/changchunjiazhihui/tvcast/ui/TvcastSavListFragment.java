/*
 * Shows one column's programme schedule in a pull-to-refresh list, with an error panel shown in
 * place of the list when there is nothing to show. initArguments fills the column list, index and
 * playback strings and copies the selected column's programmes into svaList, which initViews then
 * hands to the adapter. Refreshing and tapping the error panel ask the presenter for the column's
 * programmes, and it answers through showProgrammes, showEmpty or showError. For today's first
 * column, a delayed handler message set to the next programme's start time moves the adapter's
 * playing index forward and scrolls toward it. A programme chosen in the adapter is passed to the
 * parent details fragment, which starts playback.
 */
package com.galvovex.changchunjiazhihui.tvcast.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

import app.ui.base.BaseFragment;
import app.common.DateUtils;
import app.common.ScreenUtils;
import app.common.StringUtils2;
import app.tvcast.adapter.TvcastSavListAdapter;
import app.tvcast.presenter.TvcastProgrammePresenter;
import app.tvcast.view.TvcastProgrammeView;
import lib.log.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TvcastSavListFragment extends BaseFragment implements ListViewOfNews.OnRefreshListener, TvcastProgrammeView {
    @Bind(R.id.sav_listview)
    public ListViewOfNews sav_listview;
    @Bind(R.id.layout_error)
    public LinearLayout layout_error;
    @Bind(R.id.view_error_iv)
    public ImageView view_error_iv;
    @Bind(R.id.view_error_tv)
    public TypefaceTextView view_error_tv;

    /**
     * The cast needs the application context to implement ThemeData; otherwise creating the
     * fragment throws ClassCastException.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public int themeColor;

    public ArrayList<TvcastProgrammeBean> columns;
    public TvcastProgrammePresenter programmeLoader;
    public TvcastSavListAdapter adapter;
    public ArrayList<TvcastProgrammeBean.SvaListBean> svaList = new ArrayList<TvcastProgrammeBean.SvaListBean>();
    /**
     * -1 means no column was given, and initArguments and loadProgrammes then skip loading.
     */
    public int index = -1;

    public boolean isToday = false; //传递来的标志，是否为当天节目单
    public boolean needsRefresh = false;  //标志是否需要再次开启定时切换器

    public String columnStyle;  //当前栏目的风格
    public String homePosterBg;
    public String homeBg;

    public String livingUrl;  //直播地址链接

    public boolean autoScrollEnabled = true;//是否自动滚动至当前直播的节目
    //-------------定时切换处理 start-----------------------
    public String switchTag = ""; //正在等待切换的节目单  用于多次重复触发定时器事件时的判定
    /**
     * Created in initViews and nulled in onDestroy; a null handler makes resumeSwitching,
     * scheduleNextSwitch and scheduleSwitch return without doing anything.
     */
    public SwitchHandler switchHandler = null; //用于处理定时切换的handler

    public boolean timerScheduled = false; //是否已开启了定时器
    //-------------定时切换处理 end-----------------------


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initArguments(Bundle arguments) {
        // Each key is read only when present, so a missing key keeps the field's default value.
        if (arguments.containsKey("column")) {
            columns = arguments.getParcelableArrayList("column");
        }
        // Falling back to an empty list lets the later size checks run without a null test.
        if (columns == null) {
            columns = new ArrayList<>();
        }
        if (arguments.containsKey("index")) {
            index = arguments.getInt("index", -1);
        }

        if (arguments.containsKey("column_style")) {
            columnStyle = arguments.getString("column_style");
        }

        if (arguments.containsKey("isToday")) {
            isToday = arguments.getBoolean("isToday");
        }

        if (arguments.containsKey("parent_homeposter_bg")) {
            homePosterBg = arguments.getString("parent_homeposter_bg");
        }

        if (arguments.containsKey("parent_homg_bg")) {
            homeBg = arguments.getString("parent_homg_bg");
        }

        if (arguments.containsKey("TodayParentLivingUrl")) {
            livingUrl = arguments.getString("TodayParentLivingUrl");
        }

        // The copy needs an index inside the list; for example index 3 with only 2 columns copies
        // nothing, and initAdapter then shows the error panel.
        if (columns != null && index != -1) {//防止下标越界
            if (index <= columns.size() - 1) {
                svaList.addAll(columns.get(index).getSvaList());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tvcast_sav_fragment;
    }

    @Override
    public void initViews() {
        // applyTheme has to run before initAdapter because it sets themeColor, which the adapter
        // constructor receives.
        applyTheme();
        initHandler();
        initAdapter();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onLazyResume() {
    }

    @Override
    public void onLazyPause() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // needsRefresh set here makes onResume() queue the next switch again.
        resumeSwitching();
    }

    /**
     * This only flags a restart; the timer itself is queued later from onResume(). Nothing happens once
     * the handler has been dropped.
     */
    public void resumeSwitching() {
        if (switchHandler != null) {
            this.needsRefresh = true; //设置标志，之后再重新开始定时器
            timerScheduled = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so that a later resume without a pause does not queue the
        // switch again; scheduleSwitch also ignores a time equal to the pending switchTag.
        if (needsRefresh) { //需要重启定时切换器时，再重启
            needsRefresh = false;
            scheduleNextSwitch();
        }
    }

    /**
     * 判定自动滚动
     */
    public final void scrollToNext() {
        // The last visible position is negative while no rows are laid out, so no scroll is tried
        // before the list has content.
        if (sav_listview.getLastVisiblePosition() >= 0) {
            // Auto-scroll is only for today's first column. The flag is cleared before scrolling,
            // so the onScroll callbacks caused by this scroll do not start it again; for example,
            // a playing index of 4 scrolls to position 5.
            if (isToday && (index == 0) && adapter != null && autoScrollEnabled) {
                if (adapter.getPlayingIndex() + 1 <= svaList.size()) {
                    autoScrollEnabled = false;
                    sav_listview.smoothScrollToPosition(adapter.getPlayingIndex() + 1);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding re-arms auto-scroll from the adapter's clickable state and scrolls right away. It
        // also resets the clicked index to -1, so no clicked row remains marked after hiding.
        if (isToday && (index == 0) && hidden) {
            if (adapter != null) autoScrollEnabled = adapter.isClickable();
            scrollToNext();
        }
        if (hidden) {
            if (adapter != null) {
                adapter.setClickedIndex(-1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending switch messages are removed before the handler is dropped, so no switch runs
        // after destruction.
        if (switchHandler != null) {
            switchHandler.removeMessages(1);
            switchHandler = null;
        }
    }

    public final void initHandler() {
        // The handler keeps the activity only through a weak reference.
        switchHandler = new SwitchHandler(activity);
    }

    public final void initAdapter() {
        boolean isInitSelect = false;
        // Only today's first column asks the adapter for an initial selection.
        if (index == 0 && isToday) {
            isInitSelect = true;
        }
        adapter = new TvcastSavListAdapter(context, this, svaList, themeColor, isInitSelect);
        sav_listview.setAdapter(adapter);
        sav_listview.setRefreshable(true);
        sav_listview.setOnRefreshListener(this);
        // When the arguments gave no programmes, the error panel with the no-data text replaces
        // the list.
        if (svaList.size() <= 0) {
            showError(context.getResources().getString(R.string.no_program_data_content));
        } else {
            layout_error.setVisibility(View.GONE);
            sav_listview.setVisibility(View.VISIBLE);
        }

        // The playback address is the live URL when the chosen programme is playing. Otherwise it
        // is the publish URL for type 2 and the sva address for any other type.
        adapter.setListener(new TvcastSavListAdapter.OnProgrammeSelectedListener() {
            @Override
            public void onProgrammeSelected(int position, boolean isPlaing, TvcastProgrammeBean.SvaListBean programme) {
                //通知详情页面改变当前状态
                if (getParentFragment() instanceof TvCastDetailsFragment) {
                    ((TvCastDetailsFragment) getParentFragment()).setCurrentProgramme(position);
                    // For this column style, a programme that is not playing uses its own poster;
                    // every other case uses the home poster background.
                    if (columnStyle.equalsIgnoreCase("电视")) {
                        ((TvCastDetailsFragment) getParentFragment()).startPlayback(isPlaing ? livingUrl : (programme.getType() == 2 ? programme.getPublishUrl() : programme.getSvaAddress()),
                                isPlaing ? homePosterBg : programme.getPoster(), homeBg, programme.getTitle(), isPlaing);
                    } else {
                        ((TvCastDetailsFragment) getParentFragment()).startPlayback(isPlaing ? livingUrl : (programme.getType() == 2 ? programme.getPublishUrl() : programme.getSvaAddress()),
                                homePosterBg, homeBg, programme.getTitle(), isPlaing);
                    }
                }
            }
        });

        // onScroll also fires on layout changes, so scrollToNext gets its first real chance once
        // rows exist.
        sav_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollToNext();
            }
        });
    }

    public final void applyTheme() {
        // A themeGray of 1 gives the grey colour, 0 parses the theme colour string, and any other
        // value uses the default theme colour.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // The loading colour has only two branches: any value other than 1 parses the theme colour
        // string.
        if (themeData.themeGray == 1) {
            sav_listview.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            sav_listview.setLoadingColor(Color.parseColor(themeData.themeColor));
        }

        // The error image is made 200dp square and the error text sits 5dp below it; the cast
        // below needs the text view's parent to be a LinearLayout.
        ViewGroup.LayoutParams iconParams = view_error_iv.getLayoutParams();
        iconParams.width = ScreenUtils.dp2px(context, 200.0F);
        iconParams.height = ScreenUtils.dp2px(context, 200.0F);
        view_error_iv.setLayoutParams(iconParams);

        view_error_tv.setTextSize(14);
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
        textParams.setMargins(0, ScreenUtils.dp2px(context, 5.0F), 0, 0);
        view_error_tv.setLayoutParams(textParams);

    }

    @Override
    public void onRefresh() {
        loadProgrammes();
    }

    @OnClick(R.id.layout_error)
    public void onViewClicked() {
        loadProgrammes();
    }

    public final void loadProgrammes() {
        // With no valid column, the refresh indicator is finished at once, because no request will
        // answer it.
        if (index < 0 || index > columns.size() - 1) {
            sav_listview.finishRefreshing();
            return;
        }

        //请求数据
        TvcastProgrammeBean column = columns.get(index);
        // The presenter is created on first use and then reused for later requests.
        if (programmeLoader == null)
            programmeLoader = new TvcastProgrammePresenter(context, this, 0, application);
        programmeLoader.loadProgrammes(column.getFileId());
    }

    @Override
    public void showColumns(ArrayList<TvcastProgrammeBean> columns) {

    }

    @Override
    public void showProgrammes(List<TvcastProgrammeBean.SvaListBean> programmes) {
        // Only a non-empty result hides the error panel. An empty result still replaces the data
        // but leaves the visibility as it was.
        if (programmes.size() > 0) {
            layout_error.setVisibility(View.GONE);
            sav_listview.setVisibility(View.VISIBLE);
        }

        sav_listview.finishRefreshing();
        // svaList is refilled and not replaced, because scrollToNext and scheduleNextSwitch read
        // this same list.
        svaList.clear();
        svaList.addAll(programmes);
        adapter.setProgrammes(programmes);
        if (adapter != null) {
            autoScrollEnabled = adapter.isClickable();
        }
    }

    @Override
    public void showEmpty() {
        sav_listview.finishRefreshing();

        showError(context.getResources().getString(R.string.no_program_data_content));
    }

    @Override
    public void showError(String errorMessage) {
        view_error_tv.setText(errorMessage);
        layout_error.setVisibility(View.VISIBLE);
        sav_listview.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void scheduleNextSwitch() {
        // Only today's first column schedules switches, and only while the handler exists.
        if (switchHandler == null || !isToday || index != 0) return;

        if (svaList == null) return;
        // A programme must follow the playing one. For example, a playing index of 2 with 5
        // programmes reads index 3's start time, while the last index schedules nothing. The time
        // is passed in the hour:minute form that scheduleSwitch splits on the colon.
        if (adapter != null && adapter.getPlayingIndex() + 1 <= svaList.size() - 1) {
            String nextSvaStartTime = svaList.get(adapter.getPlayingIndex() + 1).getStartTime();
            scheduleSwitch(DateUtils.toHourMinute(nextSvaStartTime));
        }
    }

    //-------------定时切换处理 start-----------------------
    /**
     * 自动切换定时处理
     * 根据结束时间计算数据切换定时器
     *
     * @param swithTime 切换时间
     */
    public void scheduleSwitch(String swithTime) {
        if (StringUtils2.isEmpty(swithTime)) {
            return;
        }

        String endTimes[] = swithTime.split(":");
        if (endTimes.length >= 0) {
            if (switchHandler == null) return;

            // The first two fields are read as hour and minute, and the delay is counted from now
            // to that time today.
            Long delayTime = getDelayMillis(Integer.valueOf(endTimes[0]), Integer.valueOf(endTimes[1])); //延迟时间
            // A delay under 100 ms, which includes any time already past, is dropped, as is a time
            // equal to the pending tag. For example, at 19:58:30 the time "20:00" gives a delay of
            // 90000 ms.
            if (delayTime >= 100 && !switchTag.equalsIgnoreCase(swithTime)) {//100毫秒内的差距不必再执行，相同的切换事件不重复触发
                Logger2.debug("tvcast", "距离下一个节目单的时间差：" + delayTime);
                // The tag is stored before sending so the handler can tell whether a message it
                // receives is still the latest one.
                switchTag = swithTime;
                Message message = switchHandler.obtainMessage(1, switchTag);
                switchHandler.sendMessageDelayed(message, delayTime);
                this.setTimerScheduled(true);
            }
        }
    }

    /**
     * 返回指定时间距现在时间的毫秒数
     */
    public Long getDelayMillis(int hour, int minute) {
        // The calendar keeps today's date and only the clock is changed, so an earlier time gives
        // a negative delay instead of rolling over to tomorrow.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (calendar.getTimeInMillis() - System.currentTimeMillis());
    }

    public void setTimerScheduled(boolean isScheduled) {//是否在定时切换
        timerScheduled = isScheduled;
    }

    public TvcastSavListAdapter getAdapter() {
        return adapter;
    }

    /**
     * An inner class, so it reads the fragment's switchTag, adapter and autoScrollEnabled
     * directly.
     */
    public class SwitchHandler extends Handler {
        public WeakReference<Activity> activityRef = null;//防止内存泄露

        public SwitchHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // A message is ignored once the activity has been collected or the fragment is
            // detached.
            if (activity == null || isDetached())
                return;
            switch (msg.what) {
                case 1:
                    // Only a message whose tag matches the current switchTag switches; older ones
                    // are just logged.
                    if (msg.obj.equals(switchTag)) {
                        Logger2.debug("tvcast", "切换节目单：HANDLER_SEND_TAG：" + switchTag + "===" + msg.toString());
                        adapter.setLive(true);
                        // The adapter is marked live and its playing index moves up by one, and
                        // then auto-scroll is re-armed so the list scrolls to the row after the
                        // new one.
                        adapter.setPlayingIndex(adapter.getPlayingIndex() + 1);

                        if (adapter != null)
                            autoScrollEnabled = adapter.isClickable();

                        scrollToNext();

                    } else {
                        Logger2.debug("tvcast", "HANDLER_SEND_TAG 不一致：" + switchTag);
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
