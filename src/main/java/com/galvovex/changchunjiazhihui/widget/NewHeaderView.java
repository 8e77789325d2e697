/*
 * Shows a header carousel of news items above a list: a pager of image pages with a row of dots,
 * or one static item when exactly one entry is given. A column-config constructor reads theme,
 * resource and column flags, inflates the layout through initViews, builds the dots in initDots,
 * then decides whether read counts and publish times show. setHeaderData then supplies the items
 * as string maps; HeaderPagerAdapter.getView binds them page by page, and bindHeader binds the
 * single-item layout. onPageSelected keeps currentDot in step with the pager, and
 * ItemClickListener uses currentDot to pick the clicked item and route it by its articleType code.
 * The public fields are shared state, so the adapter, dots and click handler all read the same
 * headerData, displayMode and flags.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.view.DynamicHeightImageView;
import com.galvovex.changchunjiazhihui.widget.RollViewPager.RollPagerView;

import app.news.base.util.GrayUtils;
import lib.log.Logger2;
import app.cache.CacheManager;
import app.util.AppPaths;
import app.util.MapUtils;
import app.util.NewsNavigator;
import app.common.BitmapUtils;
import app.common.DateUtils;
import app.common.NetworkUtils;
import app.common.ScreenUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import e.app.core.widget.ClickCallback;
import e.app.core.widget.rollpager.RollPagerAdapter;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自定义的头部轮播控件，包含一个ViewPager，底部有圆点指示。
 */
public class NewHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Width divided by height of the header. onMeasure derives the height from it, and getView and
     * bindHeader compare it with 1.34 to pick the 4:3 or 16:9 image size and placeholder. The
     * default is about 4/3, so it selects the 4:3 branch.
     */
    public double ratio = 1.333299994468689d;
    /**
     * Set to this in initViews and passed as the inflate root, so the layout's children are
     * attached directly to this header.
     */
    public NewHeaderView self = null;
    /**
     * Set in initViews and used by the adapter, the dots and the click routing. initViews casts it
     * to Activity, so it must be an Activity.
     */
    public Context context = null;
    public LayoutInflater inflater = null;
    // 显示图片的个数
    public int columnCount = 0;
    // 封装关键信息
    public ArrayList<HashMap<String, String>> headerData = new ArrayList<HashMap<String, String>>();
    // 点号集合
    public ArrayList<View> dotViews = null;
    /**
     * Index of the selected item. onPageSelected sets it to the page position modulo columnCount,
     * and ItemClickListener reads headerData at this index, so it must stay below
     * headerData.size().
     */
    public int currentDot = 0;
    /**
     * Dot selected before the latest page change. onPageSelected restyles it as unselected and
     * then replaces it with the new position.
     */
    public int lastDot = 0;
    // 存放Dot的容器
    public LinearLayout dotsLayout;
    // 栏目类型，打开详情时传入
    public int columnType;
    // 主布局
    public View headerView;
    // 图片
    public ImageView topImage;
    /**
     * Found only in the pager branch of initViews, which is the branch taken at construction.
     * setRatio and setVignetResource need it.
     */
    public DynamicHeightImageView vignettingView;
    // 标签
    public TextView tagView;

    /**
     * Tag shown in the bottom bar when the headerTagPosition integer is 0. Its text is cut to
     * eight characters.
     */
    public TextView bottomTagView;

    /**
     * 附加标签
     */
    public CornerTipView tagTipView;
    /**
     * Plain-text copy of the tag, shown inside tagFrame together with tagTipView.
     */
    public TextView tagTextView;
    /**
     * Shown only for promotion items in the text-flow layout (displayMode 1).
     */
    public TextView tagTgView;
    /**
     * Corner-tag container. It is visible when the item has a tag, displayMode is not 1 and
     * headerTagPosition is not 0.
     */
    public FrameLayout tagFrame;
    // 标题
    public TextView titleView;
    /**
     * Title in the second bottom bar used by the text-flow layout. It always receives the same
     * text as titleView.
     */
    public TextView bottomTitle2;
    // 阅读数
    public TextView readCountView;
    /**
     * Second-bar copy of the read count; it is shown and filled whenever readCountView is, except
     * on pager pages for promotion items.
     */
    public TextView readCount2View;
    // 发布时间
    public TextView timeView;
    /**
     * Second-bar copy of the publish time, shown and hidden together with timeView.
     */
    public TextView time2View;
    // 版权
    public TextView copyrightView;
    public TextView copyright2View;
    // 底部
    public LinearLayout bottomLay1;
    /**
     * Second bottom bar, visible only in text-flow mode (displayMode 1), where bottomLay1 is
     * hidden.
     */
    public LinearLayout bottomLay2;
    /**
     * Inner part of the first bottom bar, hidden in text-flow mode along with bottomLay1.
     */
    public LinearLayout bottomLay11;
    /**
     * Divider under the header, hidden in displayMode 0 and shown otherwise.
     */
    public View bottomDivider;
    // 是否需要显示阅读数
    public boolean showReadCount = true;
    /**
     * Read-count flag for live items (articleType "6"). The constructors set it with the same
     * precedence as showReadCount.
     */
    public boolean showLiveReadCount = true;
    // 是否需要显示发布时间
    public boolean showPublishTime = true;
    // 主题色
    public int themeColor;
    // 是否自动滚动
    public boolean autoScroll = true;

    /**
     * Adapter over headerData. Each setHeaderData call replaces it, and setDotCount refreshes it,
     * so setDotCount requires it to exist.
     */
    public HeaderPagerAdapter pagerAdapter;
    /**
     * Application object cast to ThemeData. It holds the global gray mode, theme color, WiFi-only
     * flag and hide flags, and the theme-color code writes themeGray back to it.
     */
    public ThemeData themeData;
    // rollviewpager
    public RollPagerView rollPager;
    // 默认图
    public Drawable smallPlaceholder, bigPlaceholder;

    /**
     * Passed to every ItemClickListener and invoked on each click before navigation, so it must be
     * non-null.
     */
    public ClickCallback clickCallback;

    // 0：初始状态正常显示，1：展示文字
    public int displayMode = 0;
    // 图片加载判断条件
    public boolean loadImages = true;
    // 单个的子图片（就是没有子图片，这个图片占了整个封面位置）
    public FrameLayout singleItemLayout;



    /**
     * Layout-inflation constructor. It sets up only the cache and theme data and does not inflate
     * the header layout, so rollPager, the dots and the child views stay null. setHeaderData,
     * setRatio and setDotCount cannot be used on an instance built this way.
     */
    public NewHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CacheManager.init(ReaderApplication.applicationContext);
        loadImages = true;//默认加载条件
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * Same limited setup as the two-argument constructor, with a default style attribute.
     */
    public NewHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CacheManager.init(ReaderApplication.applicationContext);
        loadImages = true;
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * 根据栏目配置初始化头部控件
     */
    public NewHeaderView(Context mContext, final int dotNumbers, int colType, final Double ratio, final boolean noShowCount, final Column column, final ClickCallback callback) {
        // dotNumbers becomes columnCount and so fixes how many dots initDots creates. ratio must
        // be non-null because it is unboxed into the double field.
        super(mContext);
        CacheManager.init(ReaderApplication.applicationContext);
        loadImages = true;
        // The cast requires the application object to be a ThemeData. The later null checks on
        // themeData only matter when the application context itself is null.
        themeData = (ThemeData) ReaderApplication.applicationContext;

        columnType = colType;
        columnCount = dotNumbers;
        this.ratio = ratio;
        this.clickCallback = callback;
        // Only the exact string "1" turns auto scrolling on. Any other non-empty value, or an
        // empty value, leaves it off.
        String isHeadViewAutoScroll = mContext.getResources().getString(R.string.headrViewIsAutoScroll);
            if (!StringUtils2.isEmpty(isHeadViewAutoScroll)) {
                autoScroll = isHeadViewAutoScroll.equals("1") ? true : false;
            } else {
                autoScroll = false;//不自动滚动
            }

        // A non-empty auto-scroll time must parse as an integer; otherwise Integer.valueOf throws
        // NumberFormatException and construction fails.
        String headViewTime = mContext.getResources().getString(R.string.headrViewIsAutoScrollTime);
        if (!StringUtils2.isEmpty(headViewTime)) {
            Integer.valueOf(headViewTime);
        }

        // With the WiFi-only setting on, images load only while WiFi is connected; otherwise they
        // always load. getView repeats this check for each page it builds.
        if (themeData != null && themeData.isWiFi)
            loadImages = NetworkUtils.isWifiConnected(mContext);
        else
            loadImages = true;

        // A custom 4:3 placeholder is used only when the theme names a placeholder image and the
        // file already exists in the app directory; otherwise the bundled drawable is used. This
        // placeholder is shown for ratios below 1.34.
        if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg) && new File(AppPaths.dir+"/bitmap_md43.png").exists()) {
            smallPlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.dir+"/bitmap_md43.png"));
        } else {
            smallPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image);
        }

        // The same choice for the 16:9 placeholder, which is shown for ratios of 1.34 and above.
        if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg) && new File(AppPaths.dir+"/bitmap_md169.png").exists()) {
            bigPlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.dir+"/bitmap_md169.png"));
        } else {
            bigPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        // initViews must run before initDots, because initDots looks up the dots container inside
        // the inflated layout. The placeholders are set first because pages bind later and read
        // them.
        initViews(mContext);
        initDots();

        // Read-count precedence works like this. The global hide flag turns both counts off.
        // Otherwise a column whose showColRead is "1" turns both off. Otherwise each string
        // resource set to "0" turns its own count off, and any other value, including empty, turns
        // it on. noShowCount is consulted only in the last branch, which runs only when themeData
        // is null.
        String showCount = mContext.getString(R.string.isHeadViewShowReadCount);
        String showLiveCount = mContext.getString(R.string.isHeadViewLiveShowReadCount);

        /**
         * 全局设置不显示阅读数
         */
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null  && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {

                if (!StringUtils2.isEmpty(showCount)) {
                    showReadCount = showCount.equals("0") ? false : true;// 1显示阅读数，0不显示阅读数
                } else
                    showReadCount = true;

                if (!StringUtils2.isEmpty(showLiveCount)) {
                    showLiveReadCount = showLiveCount.equals("0") ? false : true;// 1显示阅读数，0不显示阅读数
                } else
                    showLiveReadCount = true;

            }
        } else {
            if (!StringUtils2.isEmpty(showCount)) {
                showReadCount = showCount.equals("0") ? false : (noShowCount ? false : true);// 1显示阅读数，0不显示阅读数
            } else
                showReadCount = noShowCount ? false : true;

            if (!StringUtils2.isEmpty(showLiveCount)) {
                showLiveReadCount = showLiveCount.equals("0") ? false : (noShowCount ? false : true);// 1显示阅读数，0不显示阅读数
            } else
                showLiveReadCount = noShowCount ? false : true;
        }


            // Publish time follows the same precedence: the global hide flag, then a column
            // showColPubTime of "1", then the string resource, where only "0" hides it.
            String showPubTCount = mContext.getString(R.string.isHeadViewShowPublishTime);
        /**
         * 全局设置不显示发布时间
         */
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else {
                if (!StringUtils2.isEmpty(showPubTCount)) {
                    showPublishTime = showPubTCount.equals("0") ? false : true;// 1显示发布时间，0不显示发布时间
                } else
                    showPublishTime = true;
            }

        }else {

            if (!StringUtils2.isEmpty(showPubTCount)) {
                showPublishTime = showPubTCount.equals("0") ? false : true;// 1显示发布时间，0不显示发布时间
            } else
                showPublishTime = true;
        }


    }

    /**
     * displayMode is stored before initViews and initDots run, because both read it to choose the
     * divider visibility and the dot styles.
     */
    public NewHeaderView(Context mContext, final int dotNumbers, int colType, final Double ratio, final boolean noShowCount, int displayMode, final Column column, final ClickCallback callback) {
        super(mContext);
        CacheManager.init(ReaderApplication.applicationContext);
        loadImages = true;
        themeData = (ThemeData) ReaderApplication.applicationContext;

        columnType = colType;
        columnCount = dotNumbers;
        this.ratio = ratio;
        this.displayMode = displayMode;
        this.clickCallback = callback;
        String isHeadViewAutoScroll = mContext.getResources().getString(R.string.headrViewIsAutoScroll);
            if (!StringUtils2.isEmpty(isHeadViewAutoScroll)) {
                autoScroll = isHeadViewAutoScroll.equals("1") ? true : false;
            } else {
                autoScroll = false;//不自动滚动
            }

        String headViewTime = mContext.getResources().getString(R.string.headrViewIsAutoScrollTime);
        if (!StringUtils2.isEmpty(headViewTime)) {
            Integer.valueOf(headViewTime);
        }

        if (themeData != null && themeData.isWiFi)
            loadImages = NetworkUtils.isWifiConnected(mContext);
        else
            loadImages = true;

        if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg) && new File(AppPaths.dir+"/bitmap_md43.png").exists()) {
            smallPlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.dir+"/bitmap_md43.png"));
        } else {
            smallPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image);
        }

        if (themeData != null && !StringUtils2.isEmpty(themeData.placeholderImg) && new File(AppPaths.dir+"/bitmap_md169.png").exists()) {
            bigPlaceholder = new BitmapDrawable(BitmapUtils.decodeRotatedFile(AppPaths.dir+"/bitmap_md169.png"));
        } else {
            bigPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        initViews(mContext);
        initDots();

        // The read-count and publish-time flags below use the same precedence as in the
        // constructor above.
        String showCount = mContext.getString(R.string.isHeadViewShowReadCount);
        String showLiveCount = mContext.getString(R.string.isHeadViewLiveShowReadCount);

        /**
         * 全局设置不显示阅读数
         */
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null  && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {

                if (!StringUtils2.isEmpty(showCount)) {
                    showReadCount = showCount.equals("0") ? false : true;// 1显示阅读数，0不显示阅读数
                } else
                    showReadCount = true;

                if (!StringUtils2.isEmpty(showLiveCount)) {
                    showLiveReadCount = showLiveCount.equals("0") ? false : true;// 1显示阅读数，0不显示阅读数
                } else
                    showLiveReadCount = true;

            }
        } else {
            if (!StringUtils2.isEmpty(showCount)) {
                showReadCount = showCount.equals("0") ? false : (noShowCount ? false : true);// 1显示阅读数，0不显示阅读数
            } else
                showReadCount = noShowCount ? false : true;

            if (!StringUtils2.isEmpty(showLiveCount)) {
                showLiveReadCount = showLiveCount.equals("0") ? false : (noShowCount ? false : true);// 1显示阅读数，0不显示阅读数
            } else
                showLiveReadCount = noShowCount ? false : true;
        }


            String showPubTCount = mContext.getString(R.string.isHeadViewShowPublishTime);
        /**
         * 全局设置不显示发布时间
         */
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else {
                if (!StringUtils2.isEmpty(showPubTCount)) {
                    showPublishTime = showPubTCount.equals("0") ? false : true;// 1显示发布时间，0不显示发布时间
                } else
                    showPublishTime = true;
            }

        }else {

            if (!StringUtils2.isEmpty(showPubTCount)) {
                showPublishTime = showPubTCount.equals("0") ? false : true;// 1显示发布时间，0不显示发布时间
            } else
                showPublishTime = true;
        }


    }

    /**
     * Precondition: headerItems is non-null and every item has a "title" value. The logging loop calls
     * toString on the title, and the multi-item branch reads headerData.size().
     */
    public void setHeaderData(ArrayList<HashMap<String, String>> headerItems) {
        if (headerItems != null) {
            for (int i = 0; i < headerItems.size(); i++) {
                Logger2.info("NewHeaderViewForNew", i + "-initHeaderInfo-" + headerItems.get(i).get("title").toString()+"===="+headerItems.get(i).get("articleType"));
                Logger2.debug("NewHeaderViewForNew", i + "-initHeaderInfo-" + headerItems.get(i).toString());
            }
        }
        // The caller's list is kept by reference, and a new adapter is built over it. The dot
        // count is not changed here, so callers keep columnCount in step through setDotCount.
        headerData = headerItems;

        pagerAdapter = new HeaderPagerAdapter(rollPager, headerData);
        rollPager.setAdapter(pagerAdapter);
        // A custom gray mode (0) with no color configured is rewritten to 2 on the shared theme
        // data, so every later reader also falls back to the default theme color.
        if (themeData.themeGray == 0 && StringUtils2.isEmpty(themeData.themeColor)) {//自定义的主题色
            themeData.themeGray = 2;
        }

        // themeGray 1 uses the gray color, 0 parses the configured custom color string with
        // Color.parseColor, and any other value uses the default theme color.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // Exactly one item switches to the static single-item layout filled by bindHeader; zero
        // items or more than one use the pager. currentDot is reset so that a click reads item 0.
        if (headerData != null && headerData.size() == 1) {
            singleItemLayout.setVisibility(View.VISIBLE);
            rollPager.setVisibility(View.GONE);
            currentDot = 0;
            bindHeader(headerData.get(0));
            singleItemLayout.setOnClickListener(new ItemClickListener(clickCallback));
        } else {
            singleItemLayout.setVisibility(View.GONE);
            rollPager.setVisibility(View.VISIBLE);
            currentDot = 0;
            lastDot = 0;

            // Resets the dots so the first page shows as selected. Dot 0 is read outside the try,
            // so columnCount must be at least 1 when there are two or more items. A missing dot at
            // a later index throws inside the try and is ignored.
            for (int i = 0; i < headerData.size(); i++) {
                if (i == 0) {
                    GradientDrawable bgColor = new GradientDrawable();
                    bgColor.setColor(this.themeColor);
                    bgColor.setCornerRadius(15);

                    // In text-flow mode the selected dot uses the white drawable, or a gray
                    // rounded fill under gray mode. The normal mode always uses a theme-colored
                    // rounded fill.
                    if (displayMode == 1) {
                        if (themeData.themeGray == 1) {
                            dotViews.get(0).setBackgroundDrawable(bgColor);
                        } else {
                            dotViews.get(0).setBackgroundResource(R.drawable.focused_white);
                        }

                    } else {
                        dotViews.get(0).setBackgroundDrawable(bgColor);
                    }

                } else {
                    try {
                        GradientDrawable bgColor = new GradientDrawable();
                        bgColor.setColor(this.themeColor);
                        bgColor.setCornerRadius(15);
                        bgColor.setStroke(4, context.getResources().getColor(R.color.transparent));
                        // The unselected dot ends with normal_gray in text-flow mode, or otherwise
                        // with a theme-colored fill and a 4-pixel transparent stroke. This matches
                        // what refreshDots and onPageSelected draw.
                        dotViews.get(i).setBackgroundResource(displayMode==1?R.drawable.normal_gray:R.drawable.normal);
                        if (displayMode == 1) {
                            dotViews.get(i).setBackgroundResource(R.drawable.normal_gray);
                        } else {
                            dotViews.get(i).setBackgroundDrawable(bgColor);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * 初始化布局和控件
     */
    private void initViews(Context mContext) {
        this.self = this;
        this.context = mContext;
        inflater = LayoutInflater.from(context);
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException here.
        final Activity mActivity = (Activity) context;
        // Inflating with this view as the root attaches the layout's children to it and returns
        // this view. So headerView and self are the same object, and every lookup below searches
        // this header.
        headerView = inflater.inflate(R.layout.new_headerview,
                self);
        rollPager = (RollPagerView) headerView
                .findViewById(R.id.viewpager);
        // The pager receives the same ratio that onMeasure uses, so its pages size to match the
        // header.
        rollPager.setRatio(ratio);
        titleView = (TextView) headerView
                .findViewById(R.id.title);
        bottomTitle2 = (TextView) headerView.findViewById(R.id.header_bottom_title2);
        topImage = (ImageView) headerView
                .findViewById(R.id.img_top_news_image);

        tagView = (TextView) headerView.findViewById(R.id.header_tag);
        tagFrame = (FrameLayout) headerView.findViewById(R.id.header_tag_fl);
        tagTipView = (CornerTipView) headerView.findViewById(R.id.header_tag_ctv);
        bottomTagView = (TextView) headerView.findViewById(R.id.tv_bottom_tag);
        tagTextView = (TextView) headerView.findViewById(R.id.header_tag_tv);
        tagTgView = (TextView) headerView.findViewById(R.id.header_tag_tg);
        readCountView = (TextView) headerView
                .findViewById(R.id.read_count);
        readCount2View = (TextView) headerView.findViewById(R.id.read_count_2);
        timeView = (TextView) headerView
                .findViewById(R.id.time);
        time2View = (TextView) headerView.findViewById(R.id.time_2);
        copyrightView = (TextView) headerView
                .findViewById(R.id.tv_news_item_copyright);
        copyright2View = (TextView) headerView.findViewById(R.id.tv_news_item_copyright2);
        // Layout for the single-item case. It uses the header's own title, image and bottom views,
        // which bindHeader fills directly.
        singleItemLayout = (FrameLayout) headerView.findViewById(R.id.header_view_lay);
        bottomLay1 = (LinearLayout) headerView.findViewById(R.id.header_bottom_lay1);//底部信息框
        bottomLay2 = (LinearLayout) headerView.findViewById(R.id.header_bottom_lay2);//底部信息框
        bottomDivider = headerView.findViewById(R.id.header_view_bottom_v);
        FrameLayout bottomLay1Parent = (FrameLayout) headerView.findViewById(R.id.header_bottom_lay1_parent);
        bottomLay11 = (LinearLayout) headerView.findViewById(R.id.header_bottom_lay1_1);//底部信息框

        /**
         * 非文字流样式，底部的分割线不显示
         */
        bottomDivider.setVisibility(displayMode == 0 ? View.GONE : View.VISIBLE);
        // At construction headerData is still the empty list from its initializer, so the pager
        // branch runs here. That branch wires the page listener and finds vignettingView, which
        // setRatio needs later.
        if (headerData != null && headerData.size() == 1) {
            rollPager.setVisibility(View.GONE);
            singleItemLayout.setVisibility(View.VISIBLE);
            bindHeader(headerData.get(0));
            singleItemLayout.setOnClickListener(new ItemClickListener(clickCallback));
        } else {
            singleItemLayout.setVisibility(View.GONE);
            rollPager.setVisibility(View.VISIBLE);
            pagerAdapter = new HeaderPagerAdapter(rollPager, headerData);
            rollPager.setAdapter(pagerAdapter);
            // Registered once here. setHeaderData swaps adapters but keeps this listener, so
            // onPageSelected keeps tracking currentDot.
            rollPager.getViewPager().addOnPageChangeListener(this);
            // Keeps one page built on each side of the current page, so neighbouring pages are
            // ready when swiped.
            rollPager.getViewPager().setOffscreenPageLimit(1);
            // A single column, or auto scrolling turned off, both give a play delay of 0.
            if (columnCount == 1) {
                rollPager.setPlayDelay(0);//当图片只有一页时停止滚动
            } else if (!autoScroll) {
                rollPager.setPlayDelay(0);//停止滚动
            }
            vignettingView = (DynamicHeightImageView) headerView
                    .findViewById(R.id.vignetting);
            // A height ratio of 1/ratio gives the vignette the same shape as the header. For
            // example, ratio 1.3333 gives a height of 0.75 of the width.
            vignettingView.setHeightRatio(1.0 / ratio);//设置顶部默认样式背景图
        }

    }


    /**
     * 这个方法是自定义圆点布局
     */
    private void initDots() {
        // Creates the list and finds the container first; refreshDots then fills both with
        // columnCount dots.
        dotViews = new ArrayList<View>();
        dotsLayout = (LinearLayout) headerView.findViewById(R.id.header_ll_dots);
        refreshDots();
    }


    /**
     * Rebuilds the dot row from columnCount. It removes the old dots, recomputes themeColor from
     * the gray mode, then adds one dot per column, drawing the first as selected. dotsLayout must
     * already have been found by initDots.
     */
    private void refreshDots() {
        if (dotsLayout != null) {
            dotsLayout.removeAllViews();
        }
        if (displayMode == 1) {
            // Text-flow mode centres the dots both horizontally and vertically in their row.
            dotsLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
        if (dotViews != null) {
            dotViews.clear();
        }
        /**如果主题灰色模式为自定义并且主题色没配置，默认主色**/
        if (themeData.themeGray == 0 && StringUtils2.isEmpty(themeData.themeColor)) {//自定义的主题色
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        for (int i = 0; i < columnCount; i++) {
            View dotView = new View(context);

            // The dot size is converted from 5 dp through ScreenUtils.dip2px. The margins below
            // are raw pixels: 6 left and right, 4 top and bottom.
            int size = ScreenUtils.dip2px(context, 5);
            LayoutParams layoutParams = new LayoutParams(size,
                    size);
            layoutParams.setMargins(6, 4, 6, 4);
            // The first dot uses the selected style, with the same mode and gray rules as
            // setHeaderData and onPageSelected.
            if (i == 0) {
                GradientDrawable bgColor = new GradientDrawable();
                bgColor.setColor(this.themeColor);
                bgColor.setCornerRadius(15);
                if (displayMode == 1) {
                    if (themeData.themeGray == 1) {
                        dotView.setBackgroundDrawable(bgColor);
                    } else {
                        dotView.setBackgroundResource(R.drawable.focused_white);
                    }
                } else {
                    dotView.setBackgroundDrawable(bgColor);
                }

            } else {
                GradientDrawable bgColor = new GradientDrawable();
                bgColor.setCornerRadius(15);
                bgColor.setStroke(4, context.getResources().getColor(R.color.transparent));
                bgColor.setColor(this.themeColor);
                if (displayMode == 1) {
                    dotView.setBackgroundResource(R.drawable.normal_gray);
                } else {
                    dotView.setBackgroundDrawable(bgColor);
                }
            }
            dotsLayout.addView(dotView, layoutParams);
            dotViews.add(dotView);
        }
        // A single dot is hidden but keeps its space (INVISIBLE), and two or more dots are shown.
        // With zero dots the previous visibility stays as it was.
        if (dotViews != null && dotViews.size() == 1) {
            dotsLayout.setVisibility(View.INVISIBLE);
        } else if (dotViews != null && dotViews.size() > 1) {
            dotsLayout.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 控制圆点数量方法，当图片发送变化时，通过此方法进行赋值，并刷新圆点布局。
     *
     * @param count
     */
    public void setDotCount(int count) {
        // Only a changed count rebuilds the dots and notifies the adapter, so calling with the
        // current count does nothing. pagerAdapter must exist, which is true only after initViews.
        if (columnCount != count) {
            columnCount = count;
            refreshDots();
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.toString(widthMeasureSpec);
        MeasureSpec.toString(heightMeasureSpec);
        // The incoming height spec is ignored; the height is width / ratio, truncated to an int.
        // For example, a width of 1080 with the default ratio of about 1.3333 gives a height of
        // 810.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 高度按宽高比计算
        int height = (int) (width / ratio);
        MeasureSpec.getMode(heightMeasureSpec);
        MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
        MeasureSpec.toString(height);
        setMeasuredDimension(width, height);
        // Children are measured against exact specs of the computed size, so a match_parent child
        // fills exactly width by height.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions are reduced modulo columnCount; for example, position 5 with 3 columns selects
        // dot 2. columnCount must be non-zero here. The result indexes dotViews and, through
        // currentDot, headerData.
        position = position % columnCount;
        this.currentDot = position;
        GradientDrawable bgColor = new GradientDrawable();
        bgColor.setCornerRadius(15);
        GradientDrawable strokedBgColor = new GradientDrawable();
        bgColor.setColor(this.themeColor);
        strokedBgColor.setColor(this.themeColor);
        strokedBgColor.setCornerRadius(15);
        strokedBgColor.setStroke(4, context.getResources().getColor(R.color.transparent));
        dotViews.get(position).setBackgroundResource(displayMode==1?R.drawable.focused_white:R.drawable.focused);

        dotViews.get(lastDot).setBackgroundResource(displayMode==1?R.drawable.normal_gray:R.drawable.normal);

        // Final styling happens here. In text-flow mode the new dot is white, or a gray rounded
        // fill under gray mode, and the old dot is normal_gray. Otherwise the new dot gets a
        // theme-colored rounded fill, and the old dot gets the same fill with a 4-pixel
        // transparent stroke.
        if (displayMode == 1) {
            if (themeData.themeGray == 1) {
                dotViews.get(position).setBackgroundDrawable(bgColor);
            } else {
                dotViews.get(position).setBackgroundResource(R.drawable.focused_white);
            }
            dotViews.get(lastDot).setBackgroundResource(R.drawable.normal_gray);
        } else {
            dotViews.get(position).setBackgroundDrawable(bgColor);
            dotViews.get(lastDot).setBackgroundDrawable(strokedBgColor);
        }
        // Stored so the next selection knows which dot to restyle as unselected.
        this.lastDot = position;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }


    /**
     * Builds pager pages from the item maps. getView fills each page with the same rules that
     * bindHeader applies to the single-item layout.
     */
    public class HeaderPagerAdapter extends RollPagerAdapter {
        /**
         * Holds the list passed in, not a copy, so when built by setHeaderData or initViews it is
         * the same list as headerData.
         */
        public ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

        public HeaderPagerAdapter(RollPagerView viewPager, ArrayList<HashMap<String, String>> items) {
            super(viewPager);
            this.items = items;
        }


        @Override
        public int getCount() {
            // The page count equals the item count, so an empty list gives no pages.
            return items.size();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            //传上下文对象，创建LayoutInflater对象
            View itemView = LayoutInflater.from(NewHeaderView.this.context).inflate(R.layout.top_new_viewpager_item, container, false);
            ViewHolder holder = new ViewHolder(itemView);
            itemView.setTag(holder);
            final HashMap<String, String> itemMap = items.get(position);

            // Item fields used here: articleType picks the styling and image source; publishTime
            // and realPublishTime are formatted through DateUtils. The image falls back from pic1
            // to pic2 to pic3 whenever a value is empty.
            String type = itemMap.get("articleType");
            // The read-count text is countClick followed by the suffix string resource.
            String readCount = itemMap.get("countClick") + context.getString(R.string.home_read_people);
            String time = itemMap.get("publishTime");
            time = StringUtils2.isEmpty(time) ? null : DateUtils.formatTime(time);
            String rTime = itemMap.get("realPublishTime");
            rTime = rTime == null || rTime.equals("") ? null : DateUtils.formatTime(rTime);
            String isCopyright = itemMap.containsKey("isCopyright") ? itemMap.get("isCopyright") : null;
            String image = itemMap.get("pic1");
            image = StringUtils2.isEmpty(image) ? itemMap.get("pic2") : image;
            image = StringUtils2.isEmpty(image) ? itemMap.get("pic3") : image;
            String imgUrl = itemMap.get("imgUrl");

            /**
             * 文字流样式切换底部信息栏
             */
            holder.bottomLay1.setVisibility(displayMode == 1 ? View.GONE : View.VISIBLE);
            // Text-flow mode hides the first bottom bar and its parent and shows the second bar.
            // Both bars receive the same title, count and time, so switching modes needs no
            // rebinding of text.
            holder.bottomLay2.setVisibility(displayMode == 1 ? View.VISIBLE : View.GONE);
            holder.bottomLay11.setVisibility(displayMode == 1 ? View.GONE : View.VISIBLE);
            holder.bottomLay1Parent.setVisibility(displayMode == 1 ? View.GONE : View.VISIBLE);
            holder.titleView.setText(itemMap.get("title"));
            holder.bottomTitle2.setText(itemMap.get("title"));
            /**如果主题灰色模式为自定义并且主题色没配置，默认主色**/
            if (themeData.themeGray == 0 && StringUtils2.isEmpty(themeData.themeColor)) {//自定义的主题色
                themeData.themeGray = 2;
            }
            // The theme color is recomputed for each page, so the tag tip and promotion colors
            // follow the current gray mode.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            //自定义大标题字数
            if (getResources().getInteger(R.integer.news_head_title_rows) == 1) {
                // news_head_title_rows 1 allows two title lines and centres both bars vertically.
                // A value of 0 forces one line. Any other value keeps the layout's own settings.
                holder.titleView.setMaxLines(2);
                holder.bottomTitle2.setMaxLines(2);
                holder.bottomLay1.setGravity(Gravity.CENTER_VERTICAL);
                holder.bottomLay2.setGravity(Gravity.CENTER_VERTICAL);
            } else if (getResources().getInteger(R.integer.news_head_title_rows) == 0) {
                holder.titleView.setSingleLine();
                holder.bottomTitle2.setSingleLine();
            }

            /**
             * 是否显示栏目标签
             */
            if (!StringUtils2.isEmpty(itemMap.get("tag")) && displayMode != 1) {
                // A tag shows only outside text-flow mode. headerTagPosition 0 puts it in the
                // bottom bar, cut to eight characters, so a ten-character tag keeps its first
                // eight. Any other value shows it in the corner frame with a theme-colored tip.
                if (getResources().getInteger(R.integer.headerTagPosition) == 0) {
                    holder.tagView.setVisibility(View.GONE);
                    holder.tagFrame.setVisibility(View.GONE);

                    holder.bottomTagView.setVisibility(View.VISIBLE);
                    String validTagText = itemMap.get("tag");
                    if (validTagText != null && validTagText.length() > 8) {
                        validTagText = validTagText.substring(0, 8);
                    }

                    holder.bottomTagView.setText(validTagText);
                } else {
                    holder.tagView.setVisibility(View.GONE);
                    holder.tagFrame.setVisibility(View.VISIBLE);
                    holder.tagTipView.setText(itemMap.get("tag"));
                    holder.tagTextView.setText(itemMap.get("tag"));
                    holder.tagTipView.setTipBackgroundColor(themeColor);
                }
            } else {
                holder.tagView.setVisibility(View.GONE);
                holder.tagFrame.setVisibility(View.GONE);
            }

            // Recomputed for each page, so a WiFi-only setting follows the connection state at the
            // moment each page is built.
            if (themeData != null && themeData.isWiFi)
                loadImages = NetworkUtils.isWifiConnected(context);
            else
                loadImages = true;

            /**
             * 是否显示阅读数
             */
            if (type != null && !type.equals("8")) {
                // A non-null type other than "8" shows the read count in white when its flag
                // allows. Live items (type "6") use showLiveReadCount, and all others use
                // showReadCount. A null type or type "8" falls to the promotion branch, which
                // shows the promotion label in the theme color instead.
                if ((!StringUtils2.isEmpty(readCount) && showReadCount && !type.equals("6"))) {
                    holder.readCountView.setVisibility(View.VISIBLE);
                    holder.readCountView.setTextColor(getResources().getColor(R.color.white));
                    holder.readCountView.setText(readCount);
                    holder.readCount2View.setVisibility(View.VISIBLE);
                    holder.readCount2View.setTextColor(getResources().getColor(R.color.white));
                    holder.readCount2View.setText(readCount);
                } else if (!StringUtils2.isEmpty(readCount) && showLiveReadCount && type.equals("6")) {
                    holder.readCountView.setVisibility(View.VISIBLE);
                    holder.readCountView.setTextColor(getResources().getColor(R.color.white));
                    holder.readCountView.setText(readCount);
                    holder.readCount2View.setVisibility(View.VISIBLE);
                    holder.readCount2View.setTextColor(getResources().getColor(R.color.white));
                    holder.readCount2View.setText(readCount);
                } else {
                    holder.readCountView.setVisibility(View.GONE);
                    holder.readCount2View.setVisibility(View.GONE);
                }
            } else {
                holder.readCountView.setVisibility(View.VISIBLE);
                holder.readCountView.setTextColor(themeColor);
                holder.readCountView.setText(context
                        .getString(R.string.base_tuiguang));

                /**
                 * 文字流的推广标签
                 */
                holder.tagTgView.setVisibility(displayMode == 1 ? View.VISIBLE : View.GONE);
            }

            /**
             * 是否显示发布时间
             */
            if (!StringUtils2.isEmpty(time) && showPublishTime) {
                // Time shows only when publishTime is present and showPublishTime allows it.
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(time);
                holder.time2View.setVisibility(View.VISIBLE);
                holder.time2View.setText(time);
            } else {
                holder.timeView.setVisibility(View.GONE);
                holder.time2View.setVisibility(View.GONE);
            }
            /**
             * 是否显示实际发布时间
             */
            if (type != null && type.equals("3")) {
                holder.timeView.setText(rTime);
                holder.time2View.setText(rTime);
            }


            /**
             * 默认隐藏版权标签
             */
            holder.copyrightView.setVisibility(View.GONE);
            holder.copyright2View.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(isCopyright) && isCopyright.equals("1")) {
                applyTagStyle(holder.copyrightView);//版权样式，单独给出一个方法，方便统一设置样式
                applyTagStyle(holder.copyright2View);
            }
            // Promotion items take their image from imgUrl instead of the pic fields.
            if (type != null && type.equals("8")) {
                image = imgUrl;
            }
            if (image != null && !image.equals("")) {
                String resultImage = image;
                // A resize query is appended to the URL. Below ratio 1.34 it requests 720x540
                // (4:3); otherwise it requests 720x405 (16:9). A webp conversion is added unless
                // the URL ends in .gif or .GIF. For example, a .jpg with the default ratio gets
                // the 720x540 query plus the webp part.
                if (type != null && type.equals("8")) {
                    int sizeScale = 0;
                    try {
                        sizeScale = Integer.parseInt(itemMap.get("sizeScale"));
                    } catch (Exception e) {
                    }
                    String imageParamH = "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0";
                    String imageParamV = "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0";
                    imageParamV = image != null && (image.endsWith(".gif") || image.endsWith(".GIF")) ? imageParamV : imageParamV + "/format,webp";
                    imageParamH = image != null && (image.endsWith(".gif") || image.endsWith(".GIF")) ? imageParamH : imageParamH + "/format,webp";
                    String fileEndWord = ratio < 1.34 ? imageParamV : imageParamH;

                    resultImage += fileEndWord;
                }else {
                    String imageParamH = "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0";
                    String imageParamV = "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0";
                    imageParamV = image != null && (image.endsWith(".gif") || image.endsWith(".GIF")) ? imageParamV : imageParamV + "/format,webp";
                    imageParamH = image != null && (image.endsWith(".gif") || image.endsWith(".GIF")) ? imageParamH : imageParamH + "/format,webp";
                    String fileEndWord = ratio < 1.34 ? imageParamV : imageParamH;

                    resultImage += fileEndWord;
                }
                // When images are off, the ratio's placeholder is shown without any request.
                // Otherwise Glide loads the URL with that placeholder and caches the decoded
                // resource on disk.
                if (!loadImages) {
                    holder.topImage.setImageDrawable(ratio < 1.34 ? smallPlaceholder : bigPlaceholder);
                } else {
                    RequestBuilder<Drawable> glideRequest = Glide.with(context).load(resultImage).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    glideRequest.placeholder(ratio < 1.34 ? smallPlaceholder : bigPlaceholder)
                            .into(holder.topImage);
                    // In gray mode the image view is made gray right after the load starts.
                    if (themeData.themeGray == 1) {
                        GrayUtils.makeGray(holder.topImage);
                    }

                }
            } else {
                // An item with no image URL shows only the placeholder for its ratio.
                holder.topImage.setImageDrawable(ratio < 1.34 ? smallPlaceholder : bigPlaceholder);

            }

            // The listener reads currentDot rather than this page's position, so a click opens the
            // item of the currently selected page.
            itemView.setOnClickListener(new ItemClickListener(clickCallback));
            return itemView;
        }
    }

    /**
     * Looks up the page layout's views by the same IDs the header layout uses, so getView can fill
     * a page the same way bindHeader fills the header. It holds nothing but these references.
     */
    public static class ViewHolder{
        // 底部
        public LinearLayout bottomLay1;
        public FrameLayout bottomLay1Parent;
        public LinearLayout bottomLay11;
        public LinearLayout bottomLay2;
        // 标题
        public TextView titleView;

        public TextView bottomTitle2;
        public ImageView topImage;
        // 标签
        public TextView tagView;

        public TextView bottomTagView;
        // 附加标签
        public CornerTipView tagTipView;
        public TextView tagTgView;
        public FrameLayout tagFrame;
        // 版权
        public TextView copyrightView;
        public TextView copyright2View;

        public TextView tagTextView;
        public TextView readCountView;
        public TextView readCount2View;
        // 发布时间
        public TextView timeView;
        public TextView time2View;

        public ViewHolder(View view){

            titleView = (TextView) view.findViewById(R.id.title);
            bottomTitle2 = (TextView) view.findViewById(R.id.header_bottom_title2);
            tagTgView = (TextView) view.findViewById(R.id.header_tag_tg);
            topImage = (ImageView) view.findViewById(R.id.img_top_news_image);

            tagView = (TextView) view.findViewById(R.id.header_tag);

            bottomTagView = (TextView) view.findViewById(R.id.tv_bottom_tag);
            tagFrame = (FrameLayout) view.findViewById(R.id.header_tag_fl);
            tagTipView = (CornerTipView) view.findViewById(R.id.header_tag_ctv);
            copyrightView = (TextView) view
                    .findViewById(R.id.tv_news_item_copyright);
            copyright2View = (TextView) view.findViewById(R.id.tv_news_item_copyright2);
            tagTextView = (TextView) view.findViewById(R.id.header_tag_tv);
            readCountView = (TextView) view
                    .findViewById(R.id.read_count);
            readCount2View = (TextView) view.findViewById(R.id.read_count_2);
            timeView = (TextView) view
                    .findViewById(R.id.time);
            time2View = (TextView) view.findViewById(R.id.time_2);
            bottomLay1 = (LinearLayout) view.findViewById(R.id.header_bottom_lay1);//底部信息框
            bottomLay2 = (LinearLayout) view.findViewById(R.id.header_bottom_lay2);//底部信息框
            bottomLay1Parent = (FrameLayout) view.findViewById(R.id.header_bottom_lay1_parent);
            bottomLay11 = (LinearLayout) view.findViewById(R.id.header_bottom_lay1_1);//底部信息框
        }
    }
    /**
     * 根据图片的宽高比例设置轮播图的显示比例。
     */
    public void setRatio(double ratio) {
        // Updates the field read by onMeasure and the image code, plus the pager and the vignette.
        // It needs initViews to have run. No re-measure is requested here, so the new height
        // applies on the next layout pass.
        this.ratio = ratio;
        rollPager.setRatio(ratio);
        vignettingView.setHeightRatio(1.0 / ratio);
    }

    /**
     * Requires vignettingView, which initViews finds at construction.
     */
    public void setVignetResource(int resId) {
        vignettingView.setBackgroundResource(resId);
    }

    /**
     * One instance is created per page and for the single-item layout. The clicked view is not
     * used; the item always comes from headerData at currentDot.
     */
    public class ItemClickListener implements OnClickListener {
        public ClickCallback callback;

        public ItemClickListener(ClickCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            // Throws if currentDot is not a valid index, for example when headerData is empty.
            final HashMap<String, String> itemMap = headerData
                    .get(currentDot);
            Logger2.info("NewHeaderViewForNew", "NewHeaderViewForNew-onClick: "+itemMap.toString());
            // The callback runs before navigation on every click, whatever the article type.
            callback.onItemClick(itemMap);
            // articleType codes: "0" and "7" open an article, "1" images, "2" a video, "3" a special,
            // "6" live, and "4" and "8" a link. Any other code only reaches the callback.
            String type = MapUtils.getString(itemMap, "articleType");
            // Codes "0" to "6" are compared ignoring case, while "7" and "8" are compared exactly;
            // for these digit codes the result is the same.
            if (type.equalsIgnoreCase("0")) {
                NewsNavigator.openNewsDetail(NewHeaderView.this.context,
                        itemMap, columnType);
            } else if (type.equalsIgnoreCase("2")) {
                NewsNavigator.openVideoOrNews(NewHeaderView.this.context, itemMap);
            } else if (type.equalsIgnoreCase("1")) {
                NewsNavigator.openImageView(NewHeaderView.this.context, itemMap,
                        columnType);
            } else if (type.equalsIgnoreCase("3")) {
                NewsNavigator.openSpecialDetail(NewHeaderView.this.context,
                        itemMap);
            } else if (type.equalsIgnoreCase("4")) {
                NewsNavigator.openLink(NewHeaderView.this.context, itemMap, type);
            } else if (type.equalsIgnoreCase("6")) {
                NewsNavigator.openLivingDetail(NewHeaderView.this.context, itemMap);
            } else if (type.equals("7")) {
                NewsNavigator.openNewsDetail(NewHeaderView.this.context, itemMap, columnType);
            } else if (type.equals("8")) {
                NewsNavigator.openLink(NewHeaderView.this.context, itemMap, type);
            }


        }
    }

    /**
     * Fills the header's own views for the single-item layout, using the same rules as getView
     * with two differences: the image request adds centerCrop, and promotion items also fill
     * readCount2View. It uses themeColor as last computed rather than recomputing it.
     */
    private void bindHeader(final HashMap<String, String> itemMap) {
        String type = itemMap.get("articleType");
        String readCount = itemMap.get("countClick") + context.getString(R.string.home_read_people);
        String time = itemMap.get("publishTime");
        time = StringUtils2.isEmpty(time) ? null : DateUtils.formatTime(time);
        String rTime = itemMap.get("realPublishTime");
        rTime = rTime == null || rTime.equals("") ? null : DateUtils.formatTime(rTime);
        String isCopyright = itemMap.containsKey("isCopyright") ? itemMap.get("isCopyright") : null;
        String image = itemMap.get("pic1");
        image = StringUtils2.isEmpty(image) ? itemMap.get("pic2") : image;
        image = StringUtils2.isEmpty(image) ? itemMap.get("pic3") : image;
        String imgUrl = itemMap.get("imgUrl");

        /**
         * 文字流样式切换底部信息栏
         */
        bottomLay1.setVisibility(displayMode == 1 ? View.GONE : View.VISIBLE);
        bottomLay11.setVisibility(displayMode == 1 ? View.GONE : View.VISIBLE);
        bottomLay2.setVisibility(displayMode == 1 ? View.VISIBLE : View.GONE);
        titleView.setText(itemMap.get("title"));
        bottomTitle2.setText(itemMap.get("title"));
        //自定义大标题字数
        if (getResources().getInteger(R.integer.news_head_title_rows) == 1) {
            titleView.setMaxLines(2);
            bottomTitle2.setMaxLines(2);
            bottomLay1.setGravity(Gravity.CENTER_VERTICAL);
            bottomLay2.setGravity(Gravity.CENTER_VERTICAL);
        } else if (getResources().getInteger(R.integer.news_head_title_rows) == 0) {
            titleView.setSingleLine();
            bottomTitle2.setSingleLine();
        }

        /**
         * 是否显示栏目标签
         */
        if (!StringUtils2.isEmpty(itemMap.get("tag")) && displayMode != 1) {
            if (getResources().getInteger(R.integer.headerTagPosition) == 0) {
                tagView.setVisibility(View.GONE);
                tagFrame.setVisibility(View.GONE);

                bottomTagView.setVisibility(View.VISIBLE);
                String validTagText = itemMap.get("tag");
                if (validTagText != null && validTagText.length() > 8) {
                    validTagText = validTagText.substring(0, 8);
                }
                bottomTagView.setText(validTagText);
            } else {
                tagView.setVisibility(View.GONE);
                tagFrame.setVisibility(View.VISIBLE);
                tagTipView.setText(itemMap.get("tag"));
                tagTextView.setText(itemMap.get("tag"));
                tagTipView.setTipBackgroundColor(themeColor);
            }
        } else {
            tagView.setVisibility(View.GONE);
            tagFrame.setVisibility(View.GONE);
        }

        /**
         * 是否显示阅读数
         */
        if (type != null && !type.equals("8")) {
            if ((!StringUtils2.isEmpty(readCount) && showReadCount && !type.equals("6"))) {
                readCountView.setVisibility(View.VISIBLE);
                readCountView.setTextColor(getResources().getColor(R.color.white));
                readCountView.setText(readCount);
                readCount2View.setVisibility(View.VISIBLE);
                readCount2View.setTextColor(getResources().getColor(R.color.white));
                readCount2View.setText(readCount);
            } else if (!StringUtils2.isEmpty(readCount) && showLiveReadCount && type.equals("6")) {
                readCountView.setVisibility(View.VISIBLE);
                readCountView.setTextColor(getResources().getColor(R.color.white));
                readCountView.setText(readCount);
                readCount2View.setVisibility(View.VISIBLE);
                readCount2View.setTextColor(getResources().getColor(R.color.white));
                readCount2View.setText(readCount);
            } else {
                readCountView.setVisibility(View.GONE);
                readCount2View.setVisibility(View.GONE);
            }
        } else {
            // Promotion items show the promotion label in both count fields; the later
            // setTextColor calls leave both in themeColor.
            readCountView.setVisibility(View.VISIBLE);
            readCountView.setTextColor(getResources().getColor(R.color.colorPrimary));
            readCountView.setText(context
                    .getString(R.string.base_tuiguang));
            readCountView.setTextColor(themeColor);

            /**
             * 文字流的推广标签
             */
            tagTgView.setVisibility(displayMode == 1 ? View.VISIBLE : View.GONE);
            readCount2View.setVisibility(View.VISIBLE);
            readCount2View.setTextColor(getResources().getColor(R.color.colorPrimary));
            readCount2View.setText(context
                    .getString(R.string.base_tuiguang));
            readCount2View.setTextColor(themeColor);
        }

        /**
         * 是否显示发布时间
         */
        if (!StringUtils2.isEmpty(time) && showPublishTime) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(time);
            time2View.setVisibility(View.VISIBLE);
            time2View.setText(time);
        } else {
            timeView.setVisibility(View.GONE);
            time2View.setVisibility(View.GONE);
        }

        /**
         * 是否显示实际发布时间
         */
        if (type != null && type.equals("3")) {
            timeView.setText(rTime);
            time2View.setText(rTime);
        }

        /**
         * 是否显示版权标签
         */
        copyrightView.setVisibility(View.GONE);
        copyright2View.setVisibility(View.GONE);
        if (!StringUtils2.isEmpty(isCopyright) && isCopyright.equals("1")) {
            applyTagStyle(copyrightView);//版权样式，单独给出一个方法，方便统一设置样式
            applyTagStyle(copyright2View);
        }
        // picUrl is imgUrl for promotion items and the pic1-to-pic3 fallback otherwise.
        String picUrl;
        if (type != null && type.equals("8")) {
            picUrl = imgUrl;
        } else {
            picUrl = image;
        }
        if (picUrl != null && !picUrl.equals("")) {
            String resultImage = picUrl;
            // Same resize rule as getView: below ratio 1.34 the 720x540 size, otherwise 720x405,
            // with webp added unless the URL ends in .gif or .GIF.
            if (type != null && type.equals("8")) {
                int sizeScale = 0;
                try {
                    sizeScale = Integer.parseInt(itemMap.get("sizeScale"));
                } catch (Exception e) {
                }
                String imageParamH = "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0";
                String imageParamV = "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0";
                imageParamV = picUrl != null && (picUrl.endsWith(".gif") || picUrl.endsWith(".GIF")) ? imageParamV : imageParamV + "/format,webp";
                imageParamH = picUrl != null && (picUrl.endsWith(".gif") || picUrl.endsWith(".GIF")) ? imageParamH : imageParamH + "/format,webp";
                String fileEndWord = ratio < 1.34 ? imageParamV : imageParamH;

                resultImage += fileEndWord;
            } else {
                String imageParamH = "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0";
                String imageParamV = "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0";
                imageParamV = picUrl != null && (picUrl.endsWith(".gif") || picUrl.endsWith(".GIF")) ? imageParamV : imageParamV + "/format,webp";
                imageParamH = picUrl != null && (picUrl.endsWith(".gif") || picUrl.endsWith(".GIF")) ? imageParamH : imageParamH + "/format,webp";
                String fileEndWord = ratio < 1.34 ? imageParamV : imageParamH;

                resultImage += fileEndWord;
            }
            if (!loadImages) {
                topImage.setImageDrawable(ratio < 1.34 ? smallPlaceholder : bigPlaceholder);
            } else {
                // Unlike the pager pages, this request centre-crops the image to fill the view.
                RequestBuilder<Drawable> glideRequest = Glide.with(context).load(resultImage).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                glideRequest.placeholder(ratio < 1.34 ? smallPlaceholder : bigPlaceholder).into(topImage);
                if (themeData.themeGray == 1) {
                    GrayUtils.makeGray(topImage);
                }

            }
        } else {
            topImage.setImageDrawable(ratio < 1.34 ? smallPlaceholder : bigPlaceholder);

        }
    }

    /**
     * 版权样式
     **/
    private void applyTagStyle(TextView view) {
        // Draws a 0.5 dp outline with 3 dp rounded corners and sets a matching text color, then
        // makes the view visible. The color is gray in gray mode and otherwise the theme color or
        // its default.
        GradientDrawable bg = new GradientDrawable();//绘制矩形
        bg.setStroke(ViewUtils.dip2px(context, 0.5f), themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : themeData.themeColorOrDefault());
        bg.setCornerRadius(ViewUtils.dip2px(context, 3));//边框弧度
        view.setBackgroundDrawable(bg);
        view.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : themeData.themeColorOrDefault());
        view.setVisibility(VISIBLE);
    }

}
