/*
 * Shows a list of column entries as a strip of tappable icons and opens the matching screen when
 * one is tapped. The constructors that take a column list first run initViews, which inflates the
 * layout, caches its child views and decides whether images may load. They then run populate,
 * which splits the columns into pages, builds one GridView per page and picks a display. A list
 * that fits one row goes into the ViewPager through GridPagerAdapter and PageGridAdapter; a longer
 * list goes whole into the horizontal list through ColumnGridAdapter. Both click paths end in
 * openColumn, which finds the tapped column from curDot and columnCount and opens a mini program,
 * another app or an activity based on its keyword and columnStyle. The loadImages flag is shared
 * by both adapters, and PageGridAdapter rewrites it on every row it binds.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.activity.BaoLiaoActivity;
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.QuaneRioPlusColumnListActivity;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.ExchangeColumnBean;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.ui.NewsListActivity;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.changchunjiazhihui.political.ui.MyPoliticalListActivity;
import com.galvovex.changchunjiazhihui.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubDetailActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubListActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubMoreActivity;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnListActivity;
import com.galvovex.changchunjiazhihui.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;

import common.helper.util.image.ImageLoader;
import app.share.MiniProgramLauncher;
import app.util.NewsNavigator;
import app.reader.main.util.DisplayUtils;
import app.common.NetworkUtils;
import app.common.StringUtils;
import app.reader.main.ui.click.ClickUtils;
import e.h.a.h.reminder.NotificationHelper;
import app.news.base.util.GrayUtils;
import lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewPagerGridView extends LinearLayout {

    public ViewPager viewPager;
    public LinearLayout spotLayout;
    public LinearLayout horListLayout;
    public LinearLayout gridLayout;
    public ImageView gridImageView;
    public HorizontalListView horListView;

    /**
     * Only the constructors that take a column list set this. The two framework constructors leave
     * it, and every view field, null, because they never call initViews or populate.
     */
    public Context context;
    public ImageView[] dotViews;
    /**
     * Index of the highlighted page dot. openColumn also uses it as the page offset, so it must
     * follow the page the ViewPager is showing.
     */
    public int curDot;
    /**
     * Number of pages, computed in populate as the column count divided by columnCount and rounded
     * up. It stays 0 when the list is null or empty.
     */
    public int pageCount;
    public List<View> pageViews;
    /**
     * Items per page and the GridView column count. Both adapters also use it to pick the item
     * layout: 4 or 3, 2, or 1.
     */
    public int columnCount = 4;
    public ArrayList<NewColumn> columns;
    public String backgroundUrl;
    /**
     * When false, the adapters load the placeholder drawable instead of the column image.
     * initViews writes it, and so does every PageGridAdapter.getView call, and ColumnGridAdapter
     * reads whatever value was written last.
     */
    public boolean loadImages = true;
    /**
     * The application object cast to ThemeData, read when the instance is created. Only its isWiFi
     * and themeGray fields are used here.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public int listStyle;
    public View dividerView;

    public ViewPagerGridView(Context context) {
        super(context);
    }

    public ViewPagerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The fields must be assigned before initViews, because it reads context and listStyle.
     * populate then needs the views that initViews looked up. The raw list is expected to hold
     * NewColumn items, which are cast when read.
     */
    public ViewPagerGridView(Context context, ArrayList columns, int columnCount, int listStyle) {
        super(context);
        this.context = context;
        this.columns = columns;
        this.columnCount = columnCount;
        this.listStyle = listStyle;
        initViews();
        populate();
    }

    /**
     * Same as the four-argument constructor, plus backgroundUrl, which populate shows behind a
     * strip of at most four entries in four columns.
     */
    public ViewPagerGridView(Context context, ArrayList columns, int columnCount, String backgroundUrl, int listStyle) {
        super(context);
        this.context = context;
        this.columns = columns;
        this.columnCount = columnCount;
        this.backgroundUrl = backgroundUrl;
        this.listStyle = listStyle;
        initViews();
        populate();
    }

    public void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_viewpager_gridview, null);
        viewPager = (ViewPager) contentView.findViewById(R.id.myViewPager);
        spotLayout = (LinearLayout) contentView.findViewById(R.id.bottom_spot);
        horListView = (HorizontalListView) contentView.findViewById(R.id.vp_hor_lv);
        horListLayout = (LinearLayout) contentView.findViewById(R.id.vp_hor_lay);
        gridLayout = (LinearLayout) contentView.findViewById(R.id.vp_lay);
        gridImageView = (ImageView) contentView.findViewById(R.id.vp_gv_iv);
        dividerView = contentView.findViewById(R.id.vp_lay_bottom_v);

        // Images load on any network unless the theme's isWiFi switch is on. With the switch on,
        // they load only while Wi‑Fi is connected.
        if (themeData != null && themeData.isWiFi) {
            loadImages = NetworkUtils.isWifiConnected(context);
        } else {
            loadImages = true;//非Wifi网络是否加载图片
        }

        // The divider is 4dp thick when either this instance's listStyle or the app-wide
        // news_list_style resource is 2, otherwise 1dp. For example, listStyle 0 with the resource
        // set to 2 still gives 4dp. Side margins are zero in both cases.
        if (listStyle == 2 || getResources().getInteger(R.integer.news_list_style) == 2) {
            LinearLayout.LayoutParams layoutParams = (LayoutParams) dividerView.getLayoutParams();
            layoutParams.height = DisplayUtils.dp2px(context, 4);
            layoutParams.rightMargin = DisplayUtils.dp2px(context, 0);
            layoutParams.leftMargin = DisplayUtils.dp2px(context, 0);
            dividerView.setLayoutParams(layoutParams);
        } else {
            LayoutParams layoutParams = (LayoutParams) dividerView.getLayoutParams();
            layoutParams.height = DisplayUtils.dp2px(context, 1);
            layoutParams.rightMargin = DisplayUtils.dp2px(context, 0);
            layoutParams.leftMargin = DisplayUtils.dp2px(context, 0);
            dividerView.setLayoutParams(layoutParams);
        }
        dividerView.setVisibility(View.VISIBLE);

        addView(contentView);
    }

    /*
     * 初始化GridView数据
     */
    public void populate() {
        // Worked examples with columnCount 4: 10 columns give ceil(10/4.0) = 3 pages, 4 columns
        // give 1, and 3 columns give ceil(0.75) = 1. A null or empty list skips this block and
        // leaves pageCount unchanged, which is 0 on the first call.
        if (columns != null && columns.size() > 0) {


            if (columns.size() == columnCount) {
                // 整数页
                pageCount = columns.size() / columnCount;
            } else if (columns.size() > columnCount || columns.size() < columnCount) {
                // 多页
                pageCount = (int) Math.ceil(columns.size() / (double) columnCount);
            }
        }

        // Builds one 10×10 px dot per page with 3 px side margins, all starting as spot_nol.
        // spotLayout is set to GONE in both branches, so the dots are tracked but never shown.
        if (pageCount > 1) {// 大于1页，则创建页标index
            spotLayout.removeAllViews();
            spotLayout.setVisibility(GONE);
            for (int i = 0; i < pageCount; i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
                layoutParams.setMargins(3, 0, 3, 0);
                imageView.setBackgroundResource(R.drawable.spot_nol);
                spotLayout.addView(imageView, layoutParams);
            }

            // 将装index页标的imageView放进ImageView数组
            dotViews = new ImageView[pageCount];
            // Dot i is child i of spotLayout. This holds because removeAllViews above cleared any
            // dots from an earlier call before the new ones were added.
            for (int i = 0; i < pageCount; i++) {
                dotViews[i] = (ImageView) spotLayout.getChildAt(i);
            }
            //设置第一页为默认选中页
            curDot = 0;
            dotViews[curDot].setBackgroundResource(R.drawable.spot_clicked);
            //滑动切换时，保持滚动前后视图的index同步
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    // Keeps curDot equal to the visible page. openColumn depends on this to turn a
                    // position within the page into an index in the full list.
                    setCurDot(arg0);
                }
            });

        } else {
            spotLayout.setVisibility(GONE);
        }
        // Rebuilt on every call, one page per pageCount. With pageCount 0 the list stays empty and
        // the pager gets no pages.
        pageViews = new ArrayList<View>();
        if (pageViews != null) {
            pageViews.clear();
        }
        for (int i = 0; i < pageCount; i++) {
            pageViews.add(createPage(i));
        }

        // The background shows only for four columns with at most four entries and a non-empty
        // URL. In every other case it is hidden, so repopulating with a longer list hides an image
        // shown earlier.
        if ((columnCount == 4 && columns.size() <= 4) && !StringUtils.isEmpty(backgroundUrl)) {
            gridImageView.setVisibility(View.VISIBLE);
            loadImage(backgroundUrl, gridImageView);
        } else {
            gridImageView.setVisibility(View.GONE);
        }


        // The pager is used only when the list fits one row for columnCount 1 to 4, where
        // pageCount is 1. For example, with columnCount 4, four entries go to the pager and five
        // go to the horizontal list. Any other columnCount always takes the horizontal list, which
        // binds every column.
        if ((columnCount == 4 && columns.size() <= 4) ||
                (columnCount == 3 && columns.size() <= 3) ||
                (columnCount == 2 && columns.size() <= 2) ||
                (columnCount == 1 && columns.size() <= 1)) {

            viewPager.setVisibility(View.VISIBLE);
            horListLayout.setVisibility(View.GONE);
            viewPager.setAdapter(new GridPagerAdapter(pageViews));
        } else {

            viewPager.setVisibility(View.GONE);
            horListLayout.setVisibility(View.VISIBLE);
            horListView.setAdapter(new ColumnGridAdapter());
            horListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    // This list binds the whole column list, so arg2 is already an index into it.
                    // curDot stays 0 here because the pager is hidden, which makes openColumn's
                    // page offset zero.
                    handleItemClick(ViewPagerGridView.this, arg2);
                }

            });
        }

    }

    /**
     * Starts an ImageLoader request whose callback applies the gray mode that themeGray holds at
     * this moment. The view is updated only if the loader delivers a non-null drawable.
     */
    public final void loadImage(String url, ImageView imageView) {
        new ImageLoader().load(url, new ThemedImageCallback(imageView, themeData.themeGray));
    }

    /**
     * Holds the target view and the gray mode fixed when the request is made, so a later theme
     * change does not affect a request already in flight.
     */
    public static class ThemedImageCallback implements ImageLoader.Callback {
        public ImageView imageView;
        public int grayMode;

        public ThemedImageCallback(ImageView imageView, int grayMode) {
            this.imageView = imageView;
            this.grayMode = grayMode;
        }

        @Override
        public void onLoaded(Drawable drawable, String url) {
            if (drawable != null) {

                // Gray mode 1 sets a colour matrix with saturation 0, which draws the image in
                // grayscale. Any other value leaves whatever filter the view already has.
                if (grayMode == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(cm);
                    imageView.setColorFilter(grayFilter);
                }
                imageView.setImageDrawable(drawable);
            }
        }
    }

    /*
     * 创建一页的GridView
     */
    public final View createPage(int index) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pageView = inflater.inflate(R.layout.layout_gridview, null);

        final GridView gridView = (GridView) pageView.findViewById(R.id.vp_gv);
        // The column count equals the page size given to the adapter, and getCount never exceeds
        // that size, so each page fills a single row.
        gridView.setNumColumns(columnCount);
        PageGridAdapter adapter = new PageGridAdapter(context, columns, index, columnCount);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                handleItemClick(ViewPagerGridView.this, position);
            }
        });

        // Returns the GridView rather than the inflated root. GridPagerAdapter.instantiateItem
        // detaches it from any parent before adding it to the pager.
        return gridView;
    }

    /**
     * Binds the whole column list without paging, for the horizontal list. Unlike PageGridAdapter,
     * it does not recompute loadImages and uses the last value written.
     */
    public class ColumnGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return getColumnList(ViewPagerGridView.this).size();
        }

        @Override
        public Object getItem(int position) {
            return getColumnList(ViewPagerGridView.this).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ChannelItemHolder holder;
            // Child views are looked up once per new row and kept in the tag, so recycled rows
            // skip findViewById.
            if (convertView == null) {
                holder = new ChannelItemHolder();

                convertView = LayoutInflater.from(getContext(ViewPagerGridView.this)).inflate(
                        R.layout.channel_gridview_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_gv_item_Name);
                holder.avatarIcon = (CircleImageView) convertView.findViewById(R.id.iv_gv_item_icon1);
                holder.iconView2 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon2);
                holder.iconView3 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon3);
                holder.layoutOne = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay1);
                holder.layoutTwo = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay2);
                holder.layoutThree = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay3);
                convertView.setTag(holder);
            } else {
                holder = (ChannelItemHolder) convertView.getTag();
            }
            // Layout by columnCount: 4 or 3 show the round icon and the name in layoutOne, 2 shows
            // iconView2 in layoutTwo, and 1 shows iconView3 in layoutThree. The name is set only
            // in the 4 or 3 case. Any other columnCount binds nothing and returns the row as
            // inflated or recycled.
            if (getColumnCount(ViewPagerGridView.this) == 4 || getColumnCount(ViewPagerGridView.this) == 3) {
                holder.layoutOne.setVisibility(View.VISIBLE);
                holder.layoutTwo.setVisibility(View.GONE);
                holder.layoutThree.setVisibility(View.GONE);

                // Side padding is in raw pixels: 55 for four columns and 90 for three, which
                // narrows the icon more when there are fewer columns.
                if (getColumnCount(ViewPagerGridView.this) == 4)
                    holder.layoutOne.setPadding(55, 0, 55, 0);
                else
                    holder.layoutOne.setPadding(90, 0, 90, 0);

                // With images disabled, the placeholder resource itself is loaded into the view
                // instead of the column URL.
                if (!isImageLoadEnabled(ViewPagerGridView.this)) {
                    Glide.with(getContext(ViewPagerGridView.this))
                            .load(R.drawable.new_list_nomal_item_image_left)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_left)
                            .into(holder.avatarIcon);
                } else {
                    Glide.with(getContext(ViewPagerGridView.this))
                                .load(((NewColumn) getColumnList(ViewPagerGridView.this).get(position)).imgUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.new_list_nomal_item_image_left)
                                .into(holder.avatarIcon);
                    // The gray effect is applied right after the request starts, without waiting
                    // for the image to arrive.
                    if (getThemeData(ViewPagerGridView.this).themeGray == 1)
                        GrayUtils.applyGray(holder.avatarIcon);
                }

                holder.nameText.setText(((NewColumn) getColumnList(ViewPagerGridView.this).get(position)).columnName);

            } else if (getColumnCount(ViewPagerGridView.this) == 2) {
                holder.layoutOne.setVisibility(View.GONE);
                holder.layoutTwo.setVisibility(View.VISIBLE);
                holder.layoutThree.setVisibility(View.GONE);
                holder.layoutTwo.setPadding(20, 20, 20, 20);
                if (!isImageLoadEnabled(ViewPagerGridView.this)) {
                    Glide.with(getContext(ViewPagerGridView.this))
                            .load(R.drawable.new_list_nomal_item_image_left)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_left)
                            .into(holder.iconView2);
                } else {
                    // The two-column case goes through loadImage and ImageLoader instead of Glide.
                    // Its callback adds the gray filter when themeGray is 1, and GrayUtils below
                    // then applies gray as well.
                    loadBackground(ViewPagerGridView.this, ((NewColumn) getColumnList(ViewPagerGridView.this).get(position)).imgUrl, holder.iconView2);
                    if (getThemeData(ViewPagerGridView.this).themeGray == 1)
                        GrayUtils.applyGray(holder.iconView2);
                }
            } else if (getColumnCount(ViewPagerGridView.this) == 1) {
                holder.layoutOne.setVisibility(View.GONE);
                holder.layoutTwo.setVisibility(View.GONE);
                holder.layoutThree.setVisibility(View.VISIBLE);
                holder.layoutThree.setPadding(20, 20, 20, 20);
                if (!isImageLoadEnabled(ViewPagerGridView.this)) {
                    Glide.with(getContext(ViewPagerGridView.this))
                            .load(R.drawable.new_list_nomal_item_image_left)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_left)
                            .into(holder.iconView3);
                } else {
                    Glide.with(getContext(ViewPagerGridView.this))
                            .load(((NewColumn) getColumnList(ViewPagerGridView.this).get(position)).imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_left)
                            .into(holder.iconView3);
                    if (getThemeData(ViewPagerGridView.this).themeGray == 1)
                        GrayUtils.applyGray(holder.iconView3);
                }

            }


            return convertView;
        }

    }

    /*
     * Item数据的ViewHolder
     */
    public class ChannelItemHolder {
        public TextView nameText;
        public LinearLayout layoutOne, layoutTwo, layoutThree;
        public CircleImageView avatarIcon;
        public ImageView iconView2, iconView3, iconView4;
    }

    /*
     * GridView的数据adapter
     */
    public class PageGridAdapter extends BaseAdapter {
        public List items;
        public Context context;
        public int totalCount;
        public int pageIndex;
        public int pageSize;

        public PageGridAdapter(Context context, List<?> items, int pageIndex, int pageSize) {
            this.context = context;
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
            // Copies from the page's first entry to the end of the list, not just one page, so
            // items.get(position) for any position below getCount is that page's entry. For
            // example, 10 entries with pageIndex 1 and pageSize 4 copy entries 4 to 9, and
            // getCount 4 shows entries 4 to 7.
            this.items = new ArrayList();
            this.totalCount = items.size();


            for (int i = pageIndex * pageSize; i < items.size(); i++) {
                this.items.add(items.get(i));
            }
        }

        @Override
        public int getCount() {
            // The page whose index equals totalCount / pageSize (integer division) gets the
            // remainder, and every other page is full. With 10 entries and pageSize 4, page 2 gets
            // 10 - 8 = 2. With 8 entries, pages 0 and 1 both return 4, because page 2 is never
            // created. pageSize must be non-zero.
            if (pageIndex == (totalCount / pageSize))
                return totalCount - pageSize * pageIndex;
            else
                return pageSize;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ChannelItemHolder holder;
            if (convertView == null) {
                holder = new ChannelItemHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.channel_gridview_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_gv_item_Name);
                holder.avatarIcon = (CircleImageView) convertView.findViewById(R.id.iv_gv_item_icon1);
                holder.iconView2 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon2);
                holder.iconView3 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon3);
                holder.iconView4 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon4);
                holder.layoutOne = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay1);
                holder.layoutTwo = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay2);
                holder.layoutThree = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay3);

                convertView.setTag(holder);
            } else {
                holder = (ChannelItemHolder) convertView.getTag();
            }

            // These stay 0 and are used only as the top and bottom padding in the two-column case.
            int paddingTop = 0;
            int paddingBottom = 0;

            // Recomputes the shared flag on every bind, so a Wi‑Fi change shows up on the next
            // row. It also changes what ColumnGridAdapter reads afterwards.
            if (getThemeData(ViewPagerGridView.this) != null && getThemeData(ViewPagerGridView.this).isWiFi) {
                setImageLoadEnabled(ViewPagerGridView.this, NetworkUtils.isWifiConnected(context));
            } else {
                setImageLoadEnabled(ViewPagerGridView.this, true);//非Wifi网络是否加载图片
            }

            if (getColumnCount(ViewPagerGridView.this) == 4 || getColumnCount(ViewPagerGridView.this) == 3) {
                holder.layoutOne.setVisibility(View.VISIBLE);
                holder.layoutTwo.setVisibility(View.GONE);
                holder.layoutThree.setVisibility(View.GONE);
                if (!isImageLoadEnabled(ViewPagerGridView.this)) {
                    Glide.with(context)
                            .load(R.drawable.new_list_nomal_item_image_left)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_left)
                            .into(holder.avatarIcon);
                } else {
                    // The drawable is placed on the icon captured from this holder when Glide
                    // finishes. If the row has been rebound by then, the image still lands on that
                    // same view.
                    Glide.with(context)
                            .load(((NewColumn) items.get(position)).imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_left)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                    holder.avatarIcon.setImageDrawable(drawable);
                                }
                            });
                    if (getThemeData(ViewPagerGridView.this).themeGray == 1)
                        GrayUtils.applyGray(holder.avatarIcon);
                }
                holder.nameText.setText(((NewColumn) items.get(position)).columnName);

            } else if (getColumnCount(ViewPagerGridView.this) == 2 || getColumnCount(ViewPagerGridView.this) == 1) {
                holder.layoutOne.setVisibility(View.GONE);
                holder.layoutThree.setVisibility(View.GONE);
                holder.layoutTwo.setVisibility(View.VISIBLE);
                holder.iconView2.setVisibility(View.GONE);
                holder.iconView4.setVisibility(View.VISIBLE);
                if (getColumnCount(ViewPagerGridView.this) == 2) {
                    // The padding goes on the outer gridLayout, which is shared by every row and
                    // page, so each bind sets it again. Two columns get 10 px sides and 30 px top
                    // and bottom; one column gets 30 px on every side.
                    getGridLayout(ViewPagerGridView.this).setPadding(10, 30, 10, 30);
                    holder.layoutTwo.setPadding(15, paddingTop, 15, paddingBottom);
                } else
                    getGridLayout(ViewPagerGridView.this).setPadding(30, 30, 30, 30);
                if (!isImageLoadEnabled(ViewPagerGridView.this)) {
                    Glide.with(context)
                            .load(R.drawable.new_list_nomal_item_image_left)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_left)
                            .into(holder.iconView4);
                } else {
                    // This path uses ImageLoader, so the callback adds the gray filter, and
                    // GrayUtils below also applies gray when themeGray is 1.
                    loadBackground(ViewPagerGridView.this, ((NewColumn) items.get(position)).imgUrl, holder.iconView4);
                    if (getThemeData(ViewPagerGridView.this).themeGray == 1) {
                        GrayUtils.applyGray(holder.iconView4);
                    }
                }
            }
            return convertView;
        }
    }

    /*
     * ViewPager的数据adapter
     */
    public class GridPagerAdapter extends PagerAdapter {

        /**
         * The same list populate built, held directly. Position i is page i.
         */
        public List<View> pageViews;

        public GridPagerAdapter(List<View> pageViews) {
            super();
            this.pageViews = pageViews;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            // Removes the page at the given position from the pager. Any exception is printed and
            // swallowed.
            try {
                ((ViewPager) arg0).removeView(pageViews.get(arg1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            try {
                // An Android view may have only one parent, and addView throws if it already has
                // one. The GridView from createPage may still sit in the layout it was inflated
                // into, or in the pager from an earlier instantiation, so that parent is cleared
                // first.
                ViewGroup vp = (ViewGroup) pageViews.get(arg1).getParent();
                if (vp != null) {
                    vp.removeAllViews();
                }
                ((ViewPager) arg0).addView(pageViews.get(arg1), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The page view itself is returned as the key, which isViewFromObject matches by
            // identity.
            return pageViews.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /*
     * 切换index页标
     */
    private void setCurDot(int position) {
        // Ignores positions out of range or equal to the current dot. With pageCount 0 or 1, every
        // call returns here, because the only valid position 0 equals the starting curDot, so the
        // dotViews array, never built in that case, is never touched.
        if (position < 0 || position > pageCount - 1 || curDot == position) {
            return;
        }

        // Resets every dot and then highlights the new one. For example, moving from page 0 to
        // page 2 leaves only dot 2 as spot_clicked.
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i].setBackgroundResource(R.drawable.spot_nol);

        }
        dotViews[position].setBackgroundResource(R.drawable.spot_clicked);
        curDot = position;


    }

    // 打开当前页第position项对应的栏目
    public final void openColumn(int position) {
        // Converts a position on the current page into a list index. For example, columnCount 4,
        // curDot 1 and position 2 give index 6. The lookup runs before the fast-click check.
        final NewColumn column = columns.get(position + curDot * columnCount);

        //防止快速点击
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (column != null) {
            // A keyword that parses as a JSON object containing both wxUserName and wxPath
            // launches that mini program and skips the style dispatch. A keyword that is not a
            // JSON object only logs the error and falls through.
            if (!StringUtils.isEmpty(column.keyword)) {
                try {
                    JSONObject keywordJson = new JSONObject(column.keyword);
                    if (keywordJson.has("wxUserName") && keywordJson.has("wxPath")) {
                        String columnName = column.columnName;
                        String wxUserName = keywordJson.getString("wxUserName");
                        String wxPath = keywordJson.getString("wxPath");
                        MiniProgramLauncher.launchMiniProgram(context, columnName, wxUserName, wxPath);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Opens a screen based on columnStyle, and the first match wins. "跳转App", "话题+",
            // "话题详情", "视频" and "问答+" must match exactly; the other styles ignore case. A style
            // that matches none opens nothing.
            if ("跳转App".equals(column.columnStyle)) {
                // linkAppType 1 opens a mini program using the linkmp fields. Any other value
                // launches an installed app by its Android package name.
                if (column.linkAppType == 1) {
                    MiniProgramLauncher.launchMiniProgram(context, column.columnName, column.linkmpUserName, column.linkmpPath);
                } else {
                    MiniProgramLauncher.launchApp(context, column.linkappAndroidpkg, column.columnName);
                }
            } else if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) {
                // The TV or broadcast detail screen takes a ColumnClassifyResponse.ColumnBean, so
                // the NewColumn is converted before it is passed on.
                ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                NewsNavigator.openTvCastDetail(context, columnBean);
            } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("url", column.linkUrl);
                bundle.putString("columnName", column.columnName);
                intent.putExtras(bundle);
                intent.setClass(context, HomeServiceWebViewActivity.class);
                context.startActivity(intent);
            } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column
                    .hasSubColumn == 0) {

                // hasSubColumn 0 opens the plain news list with the column converted to a Column.
                // A positive value opens the paged list below. A negative value matches neither
                // branch and nothing opens.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                intent.putExtras(bundle);
                intent.setClass(context, NewsListActivity.class);
                context.startActivity(intent);

            } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column
                    .hasSubColumn > 0) {
                // The paged list gets the column id as a string, the name, and the unconverted
                // NewColumn.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("thisAttID", "" + column.columnID);
                bundle.putString("columnName", "" + column.columnName);
                bundle.putSerializable("column", column);
                intent.putExtras(bundle);
                intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                context.startActivity(intent);
            } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                // The "报料" screen opens only while NotificationHelper reports no notification
                // shown; otherwise a waiting toast appears. The bundle added is empty, so the only
                // extras are isHomeLeft and title.
                if (!NotificationHelper.getInstance().isNotificationShown()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, BaoLiaoActivity.class);
                    intent.putExtra("isHomeLeft", true);
                    intent.putExtra("title", column.columnName);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    ToastUtils.showShort(ReaderApplication.getInstace()
                            .getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                }
            } else if ("话题+".equals(column.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, TopicPlusColumnListActivity.class);
                bundle.putBoolean("isAddTopImage", true);
                bundle.putSerializable("column", column);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("话题详情".equals(column.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, TopicPlusColumnDetailActivity.class);
                bundle.putString("topicID", column.columnID + "");
                bundle.putSerializable("column", column);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("视频".equals(column.columnStyle)) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The video list takes a Column, so the NewColumn fields are copied across one by
                // one, with channelType becoming the column type. The style, the id as a string
                // and the name are sent as separate extras too.
                Column videoColumn = new Column();
                videoColumn.setColumnStyle(column.columnStyle);
                videoColumn.setColumnType(column.channelType);
                videoColumn.setColumnId(column.columnID);
                videoColumn.setColumnName(column.columnName);
                videoColumn.setDescription(column.description);
                videoColumn.setLinkUrl(column.linkUrl);
                videoColumn.setColumnImgUrl(column.imgUrl);
                videoColumn.setTopCount(column.topCount);
                videoColumn.hasSubColumn = column.hasSubColumn;
                videoColumn.setKeyword(column.keyword);
                videoColumn.setFullNodeName(column.fullColumn);
                videoColumn.showColRead = column.showColRead;
                bundle.putSerializable("column", videoColumn);
                bundle.putString("style", column.columnStyle);
                bundle.putString("thisAttID", "" + column.columnID);
                bundle.putString("columnName", column.columnName);
                intent.putExtras(bundle);
                intent.setClass(context, VideoListFragmentActivity.class);
                context.startActivity(intent);

            } else if ("问答+".equals(column.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, QuaneRioPlusColumnListActivity.class);
                bundle.putSerializable("column", column);
                bundle.putBoolean("isAddTopImage", true);//添加顶部图片
                bundle.putBoolean("isFromMyQuanerio", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("关联订阅".equalsIgnoreCase(column.columnStyle)) {
                // Opens only when the subscription relation id is non-zero. colSubType picks the
                // target. Type 1 opens the subscription list with a converted column whose
                // columnId is replaced by the relation id. Types 2 to 4 open the topic-more, more
                // and detail screens, each with "cid" set to the id as a string.
                if (Integer.valueOf(column.getColSubRelID()) != 0) {
                    Intent intent = new Intent();
                    if (column.colSubType == 1) {
                        intent.setClass(context, SubListActivityK.class);
                        Bundle bundle = new Bundle();
                        Column subColumn = ExchangeColumnBean.exchangeNewColumn(column);
                        subColumn.columnId = Integer.valueOf(column.getColSubRelID());
                        bundle.putSerializable("column", subColumn);
                        intent.putExtras(bundle);
                    }
                    //订阅主题更多页
                    if (column.colSubType == 2) {
                        intent.setClass(context, SubHomeMoreActivityK.class);
                        intent.putExtra("click_from", "service_h5");
                        intent.putExtra("cid", "" + column.getColSubRelID());
                    }
                    //订阅更多页
                    if (column.colSubType == 3) {
                        intent.setClass(context, SubMoreActivity.class);
                        intent.putExtra("click_from", "service_h5");
                        intent.putExtra("cid", "" + column.getColSubRelID());
                    }
                    //订阅详情页
                    if (column.colSubType == 4) {
                        // The app-wide Subscribe_style resource picks the detail screen: 0 opens
                        // SubDetailActivityK, and any other value opens NewSubDetailActivityK.
                        if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                            intent.setClass(context, SubDetailActivityK.class);
                        } else {
                            intent.setClass(context, NewSubDetailActivityK.class);
                        }
                        intent.putExtra("click_from", "service_h5");
                        intent.putExtra("cid", "" + column.getColSubRelID());
                        // Appends an image query that fills the logo to 480×480. URLs ending in
                        // ".gif" or ".GIF" keep their format; any other URL also asks for WebP.
                        // For example, "x.png" gets the same query followed by "/format,webp".
                        // imgUrl must be non-null, since endsWith is called on it.
                        intent.putExtra("logourl", column.imgUrl + (column.imgUrl
                                .endsWith(".gif") || column.imgUrl.endsWith(".GIF") ? "?x-oss-process=image/resize," +
                                "m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480," +
                                "limit_0/auto-orient,0/format,webp"));
                    }
                    context.startActivity(intent);
                }
            } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("columnName", column.columnName);
                // Opens the political list for this column, with isMyPolitical false.
                bundle.putBoolean("isMyPolitical", false);
                bundle.putSerializable("column", column);
                intent.putExtras(bundle);
                intent.setClass(context, MyPoliticalListActivity.class);
                context.startActivity(intent);
            }
        }
    }

    public static void updateDot(ViewPagerGridView instance, int position) {
        // Public entry to the private setCurDot, with the same range guard.
        instance.setCurDot(position);
    }

    /*
     * 处理grid item的点击事件
     */
    public static void handleItemClick(ViewPagerGridView instance, int position) {
        // Both click listeners route here, but the position means different things: from a pager
        // grid it is relative to the page, and from the horizontal list it is absolute. openColumn
        // reconciles the two using curDot.
        instance.openColumn(position);
    }

    public static int getColumnCount(ViewPagerGridView instance) {
        // The accessors read the fields live, so getColumnList returns the instance's own list
        // rather than a copy.
        return instance.columnCount;
    }

    public static LinearLayout getGridLayout(ViewPagerGridView instance) {
        return instance.gridLayout;
    }

    public static ArrayList getColumnList(ViewPagerGridView instance) {
        return instance.columns;
    }

    public static Context getContext(ViewPagerGridView instance) {
        return instance.context;
    }

    public static ThemeData getThemeData(ViewPagerGridView instance) {
        return instance.themeData;
    }

    public static void loadBackground(ViewPagerGridView instance, String imageUrl, ImageView imageView) {
        instance.loadImage(imageUrl, imageView);
    }

    public static boolean setImageLoadEnabled(ViewPagerGridView instance, boolean enabled) {
        // Writes the shared flag that both adapters read, and returns the value just stored.
        instance.loadImages = enabled;
        return instance.loadImages;
    }

    public static boolean isImageLoadEnabled(ViewPagerGridView instance) {
        return instance.loadImages;
    }
}
