/*
 * Shows one e-paper issue as a pager of page images, one MapAreaView per layout, and opens an
 * article when a region on a page is tapped. loadLayout is the entry point. It reads the cached
 * paper list from EPaperRepository, or fetches that list first and then runs again. It then parses
 * the "id:date" key in curLayoutIdAndDate, fetches that issue's layouts and passes them to
 * refreshView, which rebuilds mapAreaViews and the PageAdapter. Page images load lazily: page 0 in
 * refreshView, and every other page when PageChangeListener selects it. Taps arrive as handler
 * messages carrying an article id, and newsOpened then makes the next refreshLayout or onResume
 * skip its reload.
 */
package app.epaper.layout;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.changchunjiazhihui.digital.epaper.bean.EPaperPerResponse;
import com.galvovex.changchunjiazhihui.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.changchunjiazhihui.digital.epaper.ui.view.MapAreaView;
import com.galvovex.changchunjiazhihui.digital.epaper.ui.view.NewsViewPager;
import com.galvovex.changchunjiazhihui.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.VerticalViewPager;

import app.util.AppEvents;
import app.util.AppPaths;
import app.ui.base.ContainerFragment;
import app.reader.main.ui.click.ClickUtils;
import app.epaper.data.EPaperRepository;
import app.epaper.data.ResultCallback;
import app.common.BitmapUtils;
import app.common.StringUtils2;
import lib.log.Logger2;
import app.common.ViewUtils;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 电子版 版面
 */
public class EPaperLayoutFragment extends ContainerFragment {
    public TypefaceTextView dateView;
    public ViewPager viewPager;
    /**
     * One view per layout of the loaded issue, indexed by page position. It is rebuilt on every
     * successful refreshView and read by PageAdapter, the page listener and openNewsById; it stays
     * null until the first rebuild.
     */
    public MapAreaView[] mapAreaViews;
    public MaterialProgressBar loadingBar;
    /**
     * Shown by Glide while a page image loads, and defaultDrawable is used instead when a layout
     * has no image URL. Both come from theme bitmaps when those exist.
     */
    public Drawable placeholderDrawable;
    public Drawable defaultDrawable;

    public Activity activity;
    /**
     * Key of the issue to load, as "layoutId:date". An empty key, or one without a colon, means
     * the first paper in the cached list with an empty date.
     */
    public String curLayoutIdAndDate = "";
    /**
     * Last layouts received; openNewsById and onPageSelected look pages up in it by index.
     */
    public EPaperLayoutResponse layoutResponse;
    public PageAdapter pageAdapter;
    /**
     * Index of the selected page, set by onPageSelected. openNewsById uses it to pick both the
     * view to clear and the layout name to search.
     */
    public int curPage = 0;
    /**
     * Set when an article is launched so that one reload in refreshLayout or onResume is skipped.
     * Both methods clear it afterwards.
     */
    public boolean newsOpened = false;
    public int textColor;

    /**
     * Indexed directly by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday), so
     * slot 0 is an unused empty entry.
     */
    public String[] weekDays = {"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Read only by onResume: when it is true and the fragment is visible, resuming may reload the
     * issue.
     */
    public boolean pendingReload = false;
    //内层是垂直ViewPager 设置为1:区分横向和垂直
    public int pagerMode = 0;

    /**
     * The application object also holds the theme and is shared, so the themeGray change made in
     * onCreateView is seen app-wide.
     */
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Created without a Looper argument, so it runs on the thread that constructs the fragment.
     * Each MapAreaView gets it through setHandler, and message code 2000 is read as an article id
     * String in obj.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2000) {
                openNewsById((String) msg.obj);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        this.container = (LinearLayout) inflater.inflate(R.layout.fragment_epaperlayout, container, false);
        // Registered here and unregistered in onDestroyView, so refresh events only reach the
        // fragment while its view exists.
        EventBus.getDefault().register(this);

        loadingBar = this.container.findViewById(R.id.material_pb);
        dateView = this.container.findViewById(R.id.main_date);

        Logger2.debug("isFromWhere",pagerMode+"");

        // Theme kind 0 without a color string has nothing to parse, so it is changed to 2, which
        // falls to the built-in theme color branch. Kind 1 selects grey text.
        if (theme.themeGray == 0 && StringUtils2.isEmpty(theme.themeColor)) {
            theme.themeGray = 2;
        }
        if (theme.themeGray == 1) {
            textColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            textColor = Color.parseColor(theme.themeColor);
        } else {
            textColor = getResources().getColor(R.color.theme_color);
        }
        dateView.setTextColor(textColor);
        loadingBar.setProgressTintList(ColorStateList.valueOf(textColor));
        // A custom placeholder is used only when the theme names one and the matching bitmap file
        // already exists in the bitmap directory. Otherwise the bundled drawable is used.
        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.bitmapDir + "/bitmap_md11.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.bitmapDir + "/bitmap_md11.png"));
        } else {
            placeholderDrawable = activity.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (theme != null && !StringUtils2.isEmpty(theme.placeholderImg) && new File(AppPaths.bitmapDir + "/bitmap_md43.png").exists()) {
            defaultDrawable = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.bitmapDir + "/bitmap_md43.png"));
        } else {
            defaultDrawable = activity.getResources().getDrawable(R.drawable.list_image_default);
        }
        // The vertical pager passes touches to the parent fragment, so that fragment must
        // implement VerticalViewPager.TouchCallBackListener or the cast throws. The other pager is
        // later cast to NewsViewPager.
        if(pagerMode==1){
            viewPager = this.container.findViewById(R.id.viewPager_epaperlayout);
            ((VerticalViewPager)viewPager).setTouchCallBackListener((VerticalViewPager.TouchCallBackListener) getParentFragment());
            viewPager.setVisibility(View.VISIBLE);
        }else{
            if ("1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                viewPager = this.container.findViewById(R.id.viewPager_epaperlayout);
                ((VerticalViewPager)viewPager).setTouchCallBackListener((VerticalViewPager.TouchCallBackListener) getParentFragment());
                // Recorded so that the later pagerMode checks, such as the setCurFragment call
                // below, treat this pager as vertical.
                pagerMode=1;
            }else {
                viewPager = this.container.findViewById(R.id.viewPager_epaperlayout2);
            }
            viewPager.setVisibility(View.VISIBLE);
        }
        if ("1".equals(activity.getResources().getString(R.string.isShowEpaperLayoutData))) {
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.GONE);
        }

        viewPager.setOnPageChangeListener(new PageChangeListener());
        if(pagerMode==1){
            ((VerticalViewPager)viewPager).setCurFragment(EPaperLayoutFragment.this);
        }
        // Asks the parent not to intercept the gesture as soon as a touch reaches the container.
        // Returning false leaves the event to normal handling.
        this.container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        Logger2.info("upateLayout", "upateLayoutupateLayoutupateLayoutupateLayout");
        refreshLayout();
        return this.container;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted by the paper fragment when a past issue was chosen. Handled after the posting call is
     * done, so the chosen issue's key is already in curLayoutIdAndDate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRefreshEvent(AppEvents.RefreshEvent event) {
        if (event.refresh) {
            loadLayout(curLayoutIdAndDate);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a reload was requested, the fragment is shown, the flag is "0" and the
        // user is not returning from an article. newsOpened is cleared either way, so only one
        // return is skipped.
        if (isVisible() && pendingReload) {
            if (getResources().getString(R.string.isBottomEpaperVerticalLoad).equals("0") && !newsOpened) {
                loadLayout(curLayoutIdAndDate);
            }
            newsOpened = false;
        }
    }

    /**
     * Clears the highlight on the current page first. It then searches only the first layout whose
     * name matches the current page's name (ignoring case) and has articles, and opens the article
     * whose id equals articleId. With no match, nothing is opened.
     */
    public void openNewsById(String articleId) {
        // The length check keeps curPage within the views built for the current issue.
        if (mapAreaViews != null && mapAreaViews.length > curPage) {
            mapAreaViews[curPage].selectedIds.clear();
            mapAreaViews[curPage].invalidate();
        }

        StringBuilder builder = new StringBuilder();
        if (layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > curPage) {
            EPaperLayoutResponse.EpaperLayout epaperLayout = layoutResponse.layouts.get(curPage);
            for (EPaperLayoutResponse.EpaperLayout sameNameLayout : layoutResponse.layouts) {
                if (sameNameLayout.name.equalsIgnoreCase(epaperLayout.name) && sameNameLayout.list != null && sameNameLayout.list.size() > 0) {
                    for (EPaperPerResponse newsExt : sameNameLayout.list) {
                        builder.append(newsExt.id + ";");
                        if (newsExt != null && articleId.equalsIgnoreCase(newsExt.id + "")) {
                            // Makes the next refreshLayout or onResume keep the shown issue
                            // instead of reloading it.
                            newsOpened = true;
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("news_id", newsExt.id);
                            bundle.putInt("column_id", 999999999);
                            bundle.putString("news_title", newsExt.title);
                            bundle.putString("column_url", newsExt.curl);
                            bundle.putString("article_version", newsExt.version);
                            bundle.putString("news_abstract", "");
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(getContext(), EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                            activity.startActivity(intent);
                            Logger2.debug("norLayout", "break2");
                            break;
                        }
                    }
                    Logger2.debug("norLayout", "break1");
                    break;
                }
            }
        }
    }

    @Override
    public void showContentLayout() {
        super.showContentLayout();
        // After a failure the content layout works as a retry surface. A tap reloads the current
        // key, and taps that ClickUtils reports as too fast are dropped.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                loadLayout(curLayoutIdAndDate);
            }
        });
    }

    public void fetchEPaper() {
        // Called by loadLayout when no paper list is cached. On success it calls loadLayout again,
        // which reads getCachedEpapers once more; on failure it shows the retry surface.
        EPaperRepository.getInstance()
                .fetchEpaperList(new ResultCallback<EPaperResponse>() {

                    @Override
                    public void onSuccess(EPaperResponse epaper) {
                        loadLayout(curLayoutIdAndDate);
                    }

                    @Override
                    public void onStart() {
                        setLoading(true);
                    }

                    @Override
                    public void onFailure(EPaperResponse epaper) {
                        setLoading(false);
                        showContentLayout();
                    }
                });

    }

    public void refreshLayout() {
        // The reload is skipped once right after an article was opened, and the flag is then
        // reset.
        if (!newsOpened) {
            loadLayout(curLayoutIdAndDate);
        }
        newsOpened = false;
    }

    public void setLoading(boolean loading) {
        // Looks the bar up in container if the field is still null. Nothing happens when neither
        // is available.
        if (loadingBar == null) {
            if (container != null) {
                loadingBar = container.findViewById(R.id.material_pb);
            }
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    public void loadLayout(String layoutIdAndDate) {
        // INVISIBLE rather than GONE keeps the pager's size while stale pages are hidden;
        // refreshView shows it again.
        viewPager.setVisibility(View.INVISIBLE);
        //报纸详情(含版面)
        Logger2.info("loadLayout", "loadLayout-curLayoutIdAndDate:" + layoutIdAndDate);
        this.curLayoutIdAndDate = layoutIdAndDate;
        hideContentLayout();
        EPaperRepository epaper = EPaperRepository.getInstance();
        EPaperResponse response = epaper.getCachedEpapers();
        if (response == null || response.papers == null || response.papers.size() <= 0) {
            setLoading(false);
            fetchEPaper();
            return;
        }
        // Example: key "12:abc" loads layout id "12" with date "abc". Key "12" splits into one
        // part, so the first cached paper's id and an empty date are used. Any parts after the
        // second are ignored.
        String layoutId = response.papers.get(0).id + ""; //默认为最新第一份报纸ID
        String date = "";
        if (!TextUtils.isEmpty(layoutIdAndDate)) {
            String[] idDate = layoutIdAndDate.split(":");
            if (idDate != null && idDate.length >= 2) {
                layoutId = idDate[0];
                date = idDate[1];
            }
        }
        // onStart shows the spinner. onSuccess stores the response, writes the header and rebuilds
        // the pages. onFailure shows the retry surface.
        epaper.fetchEpaperLayout(layoutId, date, new ResultCallback<EPaperLayoutResponse>() {
            @Override
            public void onStart() {
                setLoading(true);
            }

            @Override
            public void onSuccess(EPaperLayoutResponse response) {
                setLoading(false);
                layoutResponse = response;
                if (layoutResponse != null) {
                    if (dateView == null) {
                        dateView = container.findViewById(R.id.main_date);
                    }
                    // The header shows the issue date, three spaces and the weekday name. The
                    // weekday is empty when the date is not in year-month-day form.
                    dateView.setText((layoutResponse != null ? layoutResponse.date : "") + "   " + getWeekDay(layoutResponse != null ? layoutResponse.date : ""));
                }
                refreshView(response);
            }

            @Override
            public void onFailure(EPaperLayoutResponse response) {
                setLoading(false);
                showContentLayout();
            }
        });
    }

    public String getWeekDay(String time) {
        try {
            // A null input or non-numeric parts land in the catch and give an empty string. So
            // does a split that does not give exactly three parts.
            String[] times = time.split("-");
            if (times != null && times.length == 3) {
                int year = Integer.parseInt(times[0]);
                int month = Integer.parseInt(times[1]);
                int day = Integer.parseInt(times[2]);
                Calendar calendar = Calendar.getInstance();
                // Calendar months are zero-based, hence month - 1. The time of day left from
                // getInstance does not affect the weekday.
                calendar.set(year, month - 1, day);
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                return weekDays[dayOfWeek];
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    public void refreshView(EPaperLayoutResponse response) {
        super.hideContentLayout();
        // For a detached fragment or an issue with no layouts nothing is rebuilt, but the pager is
        // still made visible and the old adapter, if any, is notified.
        if (isDetached() || response == null || response.layouts == null || response.layouts.size() <= 0) {
        } else {
            mapAreaViews = new MapAreaView[response.layouts.size()];
            Logger2.info("refreshView", "refreshView:-------");
            for (int i = 0; i < response.layouts.size(); i++) {
                // Each page gets its own MapAreaView, with a reference to the pager, insets
                // measured from it and the shared handler for tap messages.
                MapAreaView mapAreaView = new MapAreaView(activity, ReaderApplication.getInstace());
                mapAreaView.pager = viewPager;
                final EPaperLayoutResponse.EpaperLayout layout = response.layouts.get(i);
                mapAreaView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                mapAreaView.setBackgroundColor(getResources().getColor(R.color.paper_layout_bg));
                mapAreaViews[i] = mapAreaView;

                mapAreaView.computePagerInsets(viewPager);
                // width and height must be numeric strings, and scale is their ratio: "800" and
                // "1200" give about 0.667. parseFloat throws on anything else and stops the
                // rebuild.
                float width = Float.parseFloat(layout.width);
                float height = Float.parseFloat(layout.height);
                mapAreaView.scale = width / height;
                mapAreaView.loadLayout(layout);
                mapAreaView.setHandler(messageHandler);
            }
            // Only page 0's image is requested here; other pages load when they are selected.
            String imageUrl = response.layouts.get(0).picUrl;
            if (StringUtils2.isEmpty(imageUrl)) {
                mapAreaViews[0].setImageDrawable(defaultDrawable);
            } else {
                if (mapAreaViews[0] != null) {
                    try {
                        // The query suffix asks the image server to fit the image within 480 px
                        // width and to auto-orient it. Non-GIF URLs are also converted to WebP;
                        // GIF URLs are matched only by a fully lowercase or fully uppercase
                        // ending.
                        RequestBuilder<Drawable> glideRequest =
                                Glide.with(getActivity())
                                        .load(imageUrl + (imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp"))
                                        .placeholder(placeholderDrawable);
                        // RESOURCE caches the decoded, transformed image on disk. For theme kind 1
                        // the grey filter is applied to the view right after the load starts.
                        glideRequest.diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mapAreaViews[0]);
                        if (theme.themeGray == 1) {
                            ViewUtils.applyGray(mapAreaViews[0]);
                        }
                    } catch (Exception e) {

                    }
                }
            }
            // A new adapter is made for each issue, so getCount reflects the new mapAreaViews
            // length.
            pageAdapter = new PageAdapter();
            viewPager.setAdapter(pageAdapter);
            // Gives the pager its current page view. The cast must match the pager chosen in
            // onCreateView.
            if(pagerMode!=1&&!"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))){
                ((NewsViewPager)viewPager).setImageView(mapAreaViews[0]);
            }else{
                ((VerticalViewPager)viewPager).setImageView(mapAreaViews[0]);
            }
        }
        viewPager.setVisibility(View.VISIBLE);
        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Serves the views already built in mapAreaViews, so each position's key object is the view
     * itself. getCount assumes mapAreaViews is not null.
     */
    public class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mapAreaViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            //判断是否为同一张图片
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                // The view is removed from the pager but kept in the array, so it can be added
                // again when its page comes back.
                container.removeView(mapAreaViews[position]);
            } catch (Exception e) {

            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                if(pagerMode!=1&&!"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))){
                    ((NewsViewPager) container).addView(mapAreaViews[position]);
                }else{
                    ((VerticalViewPager) container).addView(mapAreaViews[position]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returned as the page key, which isViewFromObject compares with each child by
            // identity.
            return mapAreaViews[position];
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Reasserted on every scroll step so the enclosing container does not take over the
            // drag mid-swipe.
            viewPager.getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onPageSelected(final int position) {
            // Updated first so that openNewsById works on the page now shown.
            curPage = position;

            Logger2.debug("onPageSelected : ", position + "");
            EPaperLayoutResponse.EpaperLayout layout = layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > 0 ? layoutResponse.layouts.get(position) : null;
            if (layout == null) {
                return;
            }
            String imageUrl = layout.picUrl;

            // Each selection starts the image load again, with the same URL suffix and disk cache
            // rule as page 0 in refreshView.
            if (StringUtils2.isEmpty(imageUrl)) {
                mapAreaViews[position].setImageDrawable(defaultDrawable);
            } else {
                if (mapAreaViews[position] != null) {
                    try {
                        RequestBuilder<Drawable> glideRequest = Glide.with(getActivity())
                                .load(imageUrl + (imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp"))
                                .placeholder(placeholderDrawable);
                        glideRequest.diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mapAreaViews[position]);
                        if (theme.themeGray == 1) {
                            ViewUtils.applyGray(mapAreaViews[position]);
                        }
                    } catch (Exception e) {

                    }
                }
            }
            SystemClock.sleep(5);
            // Gives the pager its new current view, using the same pager-type test as refreshView.
            if(pagerMode!=1&&!"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))){
                if (mapAreaViews[position] != null) {
                    ((NewsViewPager)viewPager).setImageView(mapAreaViews[position]);
                }
            }else{
                if (mapAreaViews[position] != null) {
                    ((VerticalViewPager)viewPager).setImageView(mapAreaViews[position]);
                }
            }

            viewPager.setCurrentItem(position);

            Logger2.debug("imageUrl : ", position + " : " + imageUrl);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
