package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.bean.RecCommentsBean;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.widget.NewHeaderView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewNoPadding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.util.MapUtils;
import app.cache.CacheManager;
import app.common.ScreenUtils;
import app.common.StringUtils2;

/**
 * 头条列表的适配器
 */
public class NewsAdapter extends BaseAdapter {

    public int currentPosition;

    public Context context;
    public int columnType;

    public ViewHolderQuick quickViewHolder;
    public ViewHolderBig bigViewHolder;
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> cachedItems = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> extraItems = new ArrayList<HashMap<String, String>>();
    public int headerCount = 0;
    public int bigPicMode = 0;
    public int playPosition;
    public boolean hasHeaderItem;
    public CacheManager appHelper;
    public Activity activity;
    public AliyunVodPlayerView playerView;
    public HeaderHolder headerHolder;
    public View currentView;
    public boolean hideReadCount;
    public boolean flagOne;
    public boolean flagTwo;
    public ArrayList<NewColumn> columns;
    public String columnName;
    public String timeTextFifth;
    public String askKey;
    public String activeKey;
    public String cacheKey;
    public boolean enableCache;
    public int columnIndex;
    public View contentView;
    public Column column;
    public ThemeData theme;

    public Account getAccount() {
        Account account;
        String accountStr = appHelper
                .getAsString("login");
        // A null or blank stored login string gives a null account.
        if (accountStr != null && !(accountStr.trim().equals(""))) {
            account = Account.objectFromData(accountStr);
        } else {

            account = null;
        }
        return account;
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    public View getCurrentView() {
        return currentView;
    }

    public static int setCurrentPosition(NewsAdapter adapter, int position) {
        adapter.currentPosition = position;
        return position;
    }

    public static String getColumnName(NewsAdapter adapter) {
        return adapter.columnName;
    }

    public static void callBindBigVideo(NewsAdapter adapter, ViewHolderBig holder, String value) {
        adapter.bindBigVideo(holder, value);
    }

    public static View setContentView(NewsAdapter adapter, View contentView) {
        adapter.contentView = contentView;
        return contentView;
    }

    public static View setCurrentView(NewsAdapter adapter, View currentView) {
        adapter.currentView = currentView;
        return currentView;
    }

    public static AliyunVodPlayerView setPlayerView(NewsAdapter adapter, AliyunVodPlayerView playerView) {
        adapter.playerView = playerView;
        return playerView;
    }

    public static HashMap callGetItemMap(NewsAdapter adapter, String value) {
        return adapter.getItemMap(value);
    }

    public static void callApplyItemStyle(NewsAdapter adapter, TextView view, HashMap map) {
        adapter.applyItemStyle(view, map);
    }

    public static class HeaderHolder {
        public NewHeaderView headerView;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    // 对数据分区：前 columnType 条文章类型为 0~8 的条目单独放入 cachedItems
    public final void partitionItems(ArrayList<HashMap<String, String>> itemList) {
        if (columnType == 0) {
            extraItems = itemList;
        } else {
            // Up to columnType items with a numeric articleType from 0 to 8 go to cachedItems, in
            // list order. Everything else goes to extraItems. For example, with columnType 3 and
            // types 0, 9, 1, 2, 3, cachedItems holds 0, 1, 2 and extraItems holds 9, 3.
            int splitPos = Math.min(columnType, itemList.size());
            cachedItems.clear();
            extraItems.clear();
            for (int i = 0; i < itemList.size(); i++) {
                HashMap<String, String> item = itemList.get(i);
                String type = MapUtils.getString(item, "articleType");
                // isNumeric is checked before parseInt, so a non-numeric type goes to extraItems
                // instead of throwing.
                if (cachedItems.size() < splitPos
                        && StringUtils2.isNumeric(type)
                        && Integer.parseInt(type) >= 0
                        && Integer.parseInt(type) <= 8) {
                    cachedItems.add(item);
                } else {
                    extraItems.add(item);
                }
            }
            // columnType shrinks to the number actually taken. With one qualifying item it becomes
            // 1, and later calls split at that smaller count.
            columnType = Math.min(columnType, cachedItems.size());
        }
        // Any new data resets the big-picture player, even when the split did not change.
        releaseBigPlayer();
    }

    // 获取条目的模式
    public final int resolveItemType(int position, boolean isRecursion) {
        HashMap<String, String> map = null;
        // 99 is returned when no item is found, or when articleType matches no case.
        int type = 99;
        if (position == 0) {
            if (dataList != null && dataList.size() > 0) {
                map = dataList.get(position);
            }
            // At position 0 the header type is used only when columns are present, columnType is 0
            // and isRecursion is set.
            if (columns != null && columns.size() > 0
                    && columnType == 0 && isRecursion
                    && position == 0) {
                // hasHeaderItem is only ever set to true here, never cleared.
                hasHeaderItem = true;
                type = 16;
            }
        } else if (columnType == 0) {
            if (dataList != null && dataList.size() > 0) {
                map = dataList.get(position);
            }
            if (columns != null && columns.size() > 0 && isRecursion
                    && position == 0) {
                hasHeaderItem = true;
                type = 16;
            }
        } else {
            if (dataList.size() < position) {
                map = null;
            } else if (dataList.size() == position)
                if (dataList.size() >= (position - 1))
                    map = dataList.get(position - 1);
                else {
                    map = dataList.get(position);
                }
            else {
                map = dataList.get(position);
            }
            // When columnType is non-zero, the header slot is position 1 rather than 0.
            if (columns != null && columns.size() > 0 && position == 1
                    && isRecursion) {
                hasHeaderItem = true;
                type = 16;
            }
        }
        // 头部条目不再按文章类型区分
        if (type == 16) {
            map = null;
        }

        if (map != null) {
            String articleType = MapUtils.getString(map, "articleType");
            // bigPicMode is a field. An item without bigPic keeps the mode left by the last item
            // that had one. A non-numeric bigPic makes parseInt throw.
            if (!StringUtils2.isEmpty(MapUtils.getString(map, "bigPic")))
                bigPicMode = Integer.parseInt(MapUtils.getString(map,
                        "bigPic"));
            int newsItemType;
            // bigPicMode 1 or 2 selects the large layout for types 0 to 7. For example, type 0
            // gives 9 instead of 1 and type 6 gives 14 instead of 6. Types 0 and 5 share the same
            // ids.
            switch (articleType) {
                case "0":
                    if ((bigPicMode == 1) || (bigPicMode == 2)) {
                        newsItemType = 9;
                    } else {
                        newsItemType = 1;
                    }
                    break;
                case "1":
                    if ((bigPicMode == 1) || (bigPicMode == 2)) {
                        newsItemType = 10;
                    } else
                        newsItemType = 2;
                    break;

                case "2":
                    if ((bigPicMode == 1) || (bigPicMode == 2))
                        newsItemType = 11;
                    else
                        newsItemType = 3;
                    break;

                case "3":
                    if ((bigPicMode == 1) || (bigPicMode == 2))
                        newsItemType = 12;
                    else
                        newsItemType = 4;
                    break;

                case "4":
                    String left_read_title = MapUtils.getString(map,
                            timeTextFifth);
                    String quick_more_news = MapUtils.getString(map,
                            askKey);
                    // The literal "null" in any case counts as no value, the same as null or
                    // empty. Type 4 stays plain (5 or 13) only when both the timeTextFifth and
                    // askKey fields are absent. Otherwise it becomes 7.
                    if (((left_read_title == null)
                            || ("null".equalsIgnoreCase(left_read_title))
                            || (left_read_title.length() <= 0))
                            && ((quick_more_news == null)
                            || ("null".equalsIgnoreCase(quick_more_news))
                            || (quick_more_news.length() <= 0))) {
                        if ((bigPicMode == 1) || (bigPicMode == 2)) {
                            newsItemType = 13;
                        } else {
                            newsItemType = 5;
                        }
                    } else {
                        newsItemType = 7;
                    }

                    break;

                case "5":
                    if ((bigPicMode == 1) || (bigPicMode == 2)) {
                        newsItemType = 9;
                    } else
                        newsItemType = 1;
                    break;

                case "6":
                    if ((bigPicMode == 1) || (bigPicMode == 2)) {
                        newsItemType = 14;
                    } else
                        newsItemType = 6;
                    break;

                case "7":
                    if ((bigPicMode == 1) || (bigPicMode == 2)) {
                        newsItemType = 15;
                    } else
                        newsItemType = 7;
                    break;

                case "8":
                    newsItemType = 8;
                    break;

                case "110":
                    newsItemType = 18;
                    break;
                case "111":
                    newsItemType = 19;
                    break;
                case "9":
                    newsItemType = 20;
                    break;
                case "10":
                    newsItemType = 21;
                    break;
                case "11":
                    newsItemType = 22;
                    break;

                case "12":
                    newsItemType = 23;
                    break;

                case "13":
                    newsItemType = 24;
                    break;

                case "14":
                    newsItemType = 25;
                    break;

                case "15":
                    newsItemType = 26;
                    break;
                default:

                    newsItemType = type;
                    break;

            }
            String left_read_title = MapUtils.getString(map,
                    activeKey);
            String left_read_time = MapUtils.getString(map,
                    timeTextFifth);
            String quick_more_news = MapUtils.getString(map,
                    askKey);
            // This runs after the switch and wins over it. Any usable value under activeKey,
            // timeTextFifth or askKey turns every article type into 7, including 8 and 18.
            if (((left_read_title != null)
                    && (!"null".equalsIgnoreCase(left_read_title))
                    && (left_read_title.length() > 0))
                    || ((left_read_time != null)
                    && (!"null".equalsIgnoreCase(left_read_time))
                    && (left_read_time.length() > 0))
                    || ((quick_more_news != null)
                    && (!"null".equalsIgnoreCase(quick_more_news))
                    && (quick_more_news.length() > 0))) {
                newsItemType = 7;
            }

            return newsItemType;
        }
        return type;
    }


    /**
     * Inflates one view per comment in list order. An empty list gives an empty result.
     */
    public final List<View> createCommentViews(List<RecCommentsBean> commentList) {

        List<View> child = new ArrayList();
        View rootView;
        RecCommentsBean commentsBean;
        TextView titleView;
        TextView contentView;
        TextView originTitle;
        TextView seeMoreTv;

        for (int i = 0; i < commentList.size(); i++) {

            rootView = View.inflate(context,
                    com.galvovex.changchunjiazhihui.R.layout.recommend_commtent_item, null);

            titleView = (TypefaceTextView) rootView.findViewById(com.galvovex.changchunjiazhihui.R.id.recommend_top_username);
            contentView = (TypefaceTextViewNoPadding) rootView.findViewById(com.galvovex.changchunjiazhihui.R.id.recommend_top_content);
            originTitle = (TypefaceTextView) rootView.findViewById(com.galvovex.changchunjiazhihui.R.id.recommend_bottom_content);
            seeMoreTv = (TypefaceTextView) rootView.findViewById(com.galvovex.changchunjiazhihui.R.id.see_tv);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            // Each comment body is forced to a fixed 42dp height, whatever the length of its
            // content.
            layoutParams.height = ScreenUtils.dpToPx(context, 42.0F);
            contentView.setLayoutParams(layoutParams);

            commentsBean = commentList.get(i);
            contentView.setText(commentsBean.getContent());

            //名字
            String name = commentsBean.getUserName();
            // Names longer than 10 characters are cut to the first 10 plus "...". For example, a
            // 12-character name shows 10 characters and the ellipsis.
            if (!StringUtils2.isEmpty(name)) {
                if (name.length() > 10) {
                    name = name.substring(0, 10) + "...";
                }
            }
            titleView.setText("用户" + name + "说：");
            // The original title is capped at 220dp wide.
            originTitle.setMaxWidth(ScreenUtils.dpToPx(context, 220.0F));
            originTitle.setText("原文：" + commentsBean.getTitle());
            seeMoreTv.setTextColor(playPosition);
            child.add(rootView);
        }
        return child;
    }




    //点击条目，记录position
    public class ColumnClickListener implements View.OnClickListener {
        public TextView tabView;
        public HashMap<String, String> maps;
        public int position;

        public ColumnClickListener(TextView view,
                                   HashMap<String, String> map, int position) {
            this.tabView = view;
            this.maps = map;
            this.position = position;
        }

        @Override
        public void onClick(View view) {

            // The item is marked and the position recorded before the title is recoloured and
            // restyled.
            markItemClicked(this.maps);

            setClickPosition(position);

            // This is a static flag shared by all NewsViewPagerFragment instances, not only the
            // one holding this adapter.
            NewsViewPagerFragment.pendingRefresh = true;
            // The tab view may be null. The style call below still receives it.
            if (this.tabView != null) {
                this.tabView.setTextColor(NewsAdapter.getContext(NewsAdapter.this).getResources()
                        .getColor(com.galvovex.changchunjiazhihui.R.color.dark_gray));
            }
            NewsAdapter.callApplyItemStyle(NewsAdapter.this, tabView, maps);

        }
    }

    public void startQuickMarquee() {
        if (quickViewHolder != null) {
            if (quickViewHolder.quickMarquee != null) {
                quickViewHolder.quickMarquee.startScroll();
            }
        }
    }

    public void stopQuickMarquee() {
        if (quickViewHolder != null) {
            if (quickViewHolder.quickMarquee != null) {
                quickViewHolder.quickMarquee.stopScroll();
            }
        }
    }

    public void stopHeaderRoll() {
        if (headerHolder != null) {
            if (headerHolder.headerView != null) {
                // Assumes headerView.loopView is present once headerView is set.
                headerHolder.headerView.loopView.stopLoop();
            }
        }
    }

    /**
     * 释放按大图模式启用的大图播放器
     */
    public void releaseBigPlayer() {
        // Puts the thumbnail layout back and hides the inline player. It then drops the holder, so
        // a second call does nothing.
        if (bigViewHolder != null) {
            bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigViewHolder.player_layout.setVisibility(View.GONE);
            bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (playerView != null) {
                // u() is called on the player before the reference is cleared.
                playerView.u();
                playerView = null;
            }
            bigViewHolder = null;
        }
    }


    // 设置显示列表数据
    public void setDataList(
            ArrayList<HashMap<String, String>> itemList) {
        this.dataList = itemList;
        partitionItems(dataList);
    }

    // set方法
    public void setDataListWithCount(
            ArrayList<HashMap<String, String>> itemList, int expire) {
        this.dataList = itemList;
        // extraCount is stored before partitioning, so it is already set while the split runs.
        extraCount = expire;
        partitionItems(dataList);
    }

    public final void setBrightness(int value) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams localLayoutParams = window
                .getAttributes();
        // Maps 0 to 255 onto the window's 0 to 1 brightness range. For example, 128 gives about
        // 0.502.
        float f = value / 255.0F;
        localLayoutParams.screenBrightness = f;
        window.setAttributes(localLayoutParams);
    }

    public int extraCount;

    // set方法
    public void setDataList(
            ArrayList<HashMap<String, String>> itemList, String cacheKey) {
        this.dataList = itemList;
        this.cacheKey = cacheKey;
        partitionItems(dataList);
    }

    public void applyHideReadCount(boolean hideReadCount) {
        this.hideReadCount = hideReadCount;

        String inConfig = this.context.getString(com.galvovex.changchunjiazhihui.R.string.isShowReadCount);
        //readnum
        if (theme != null && theme.isHideAllReadCount) {
            flagOne = false;
        } else if (theme != null && !theme.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                flagOne = false;
            } else {
                if (!StringUtils2.isEmpty(inConfig)
                        && inConfig.equals("0")) {
                    flagOne = false;
                } else {
                    flagOne = true;
                }
            }
        } else {
            if (!StringUtils2.isEmpty(inConfig)
                    && inConfig.equals("0")) {
                flagOne = false;
            } else {
                flagOne = !hideReadCount;
            }
        }

    }

    /**
     * Recomputes flagOne with the same precedence as applyHideReadCount and overwrites it. flagTwo
     * follows the same rules using the isShowLiveReadCount resource.
     */
    public final void initDisplayFlags() {
        String kanInConfig = context.getString(com.galvovex.changchunjiazhihui.R.string.isShowReadCount);
        String zhiInConfig = context.getString(com.galvovex.changchunjiazhihui.R.string.isShowLiveReadCount);
        // readnum
        if (theme != null && theme.isHideAllReadCount) {
            flagOne = false;
            flagTwo = false;

        } else if (theme != null && !theme.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                flagOne = false;
                flagTwo = false;
            } else {
                if (!StringUtils2.isEmpty(kanInConfig)
                        && kanInConfig.equals("0")) {
                    flagOne = false;
                } else {
                    flagOne = true;
                }
                if (!StringUtils2.isEmpty(zhiInConfig)
                        && zhiInConfig.equals("0")) {
                    flagTwo = false;
                } else {
                    flagTwo = true;
                }
            }
        } else {
            // 资源配置优先，其次看 hideReadCount
            if (!StringUtils2.isEmpty(kanInConfig)
                    && kanInConfig.equals("0")) {
                flagOne = false;
            } else {
                flagOne = !hideReadCount;
            }
            if (!StringUtils2.isEmpty(zhiInConfig)
                    && zhiInConfig.equals("0")) {
                flagTwo = false;
            } else {
                flagTwo = !hideReadCount;
            }
        }


        //publishTime
        String isPublishTime = context.getString(com.galvovex.changchunjiazhihui.R.string.isShowPublishTime);
        // enableCache follows the publish-time rules. The theme hides all dates first, then the
        // column's showColPubTime "1", then the isShowPublishTime resource "0".
        if (theme != null && theme.isHideAllPublishDate) {
            enableCache = false;
        } else if (theme != null && !theme.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null &&
                    column.showColPubTime.equals("1")) {
                enableCache = false;
            } else if (!StringUtils2.isEmpty(isPublishTime)
                    && isPublishTime.equals("0")) {
                enableCache = false;
            } else {
                enableCache = true;
            }
        } else {
            if (!StringUtils2.isEmpty(isPublishTime)
                    && isPublishTime.equals("0")) {
                enableCache = false;
            } else {
                enableCache = true;
            }
        }
    }
}
