package com.galvovex.changchunjiazhihui.home.ui;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.ui.political.HomePoliticalFragment;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceFragment;
import com.galvovex.changchunjiazhihui.memberCenter.beans.AccountBaseInfo;
import com.galvovex.changchunjiazhihui.view.DragGridView;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;
import app.home.listener.NavigationListener;
import app.home.listener.DrawerListener;
import app.common.ViewUtils;
import app.common.CityUtils;
import app.common.StringUtils2;
import app.common.ScreenUtils;
import app.util.ColumnCache;
import app.mall.MallUrlCallback;
import lib.log.Logger2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener, MallUrlCallback, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridViewItemClickListener, NavigationListener, DrawerListener {

    @Bind(R.id.ll_home_bottom_navigation_bottom)
    public LinearLayout llHomeBottomNavigationBottom;

    public NewColumn currentColumn;

    public int currentIndex = 0;


    public ArrayList<ImageView> bottomIconViews = new ArrayList<>();
    public ArrayList<TextView> bottomTitleViews = new ArrayList<>();

    public String currentColumnId = "0";
    public String secondTabType = "1";
    public boolean hasMineTab = false;
    public boolean isDayMode = false;
    public ThemeData themeData8 = (ThemeData) ReaderApplication.applicationContext;

    public boolean isColumnsLoaded = false;
    public HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();
    public HashMap<String, HomePoliticalFragment> politicalFragments = new HashMap<>();
    public int autoLocationColumnIndex = -1;
    public boolean autoLocate = false;


    public int firstVisibleColumnIndex = -1;
    public boolean isHomeShowing = false;
    public boolean hasPendingColumn = false;
    public int pendingColumnIndex = -1;

    public ColumnClassifyResponse.ColumnsBean columnsBean;
    /**
     * A known city goes to city matching. Without one, the server default columnsBean fills the
     * slot, or else the first list entry. With neither, nothing changes.
     */
    public final void locateColumn(ColumnClassifyResponse.ColumnBean columnBean, List<ColumnClassifyResponse.ColumnsBean> columnsBeenList) {
        if (!StringUtils2.isEmpty(CityUtils.getCity())) {
            isHomeShowing = true;
            locateColumnByCity(columnBean, columnsBeenList, false);
        } else {
            if (autoLocate) {

                locateColumnByCity(columnBean, columnsBeenList, false);

            } else if (autoLocate) {

                locateColumnByCity(columnBean, columnsBeenList, false);

            } else {

                if (columnsBean != null) {
                    // 定位失败情况下，取后台给定的默认定位区的栏目
                    Logger2.log("location","定位失败，取接口返回的默认定位区的栏目："+columnsBean.toString());
                    // The located id is recorded only outside auto-locate mode.
                    if (!autoLocate) {
                        ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                    }
                    // remove(int) followed by add at the same index swaps the located column into
                    // its slot and keeps list size and order. autoLocationColumnIndex must be a
                    // valid index here; at its initial -1 remove throws IndexOutOfBoundsException.
                    ColumnCache.getInstance().columns.remove(autoLocationColumnIndex);
                    NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                    newColumn.columnStyle="新闻";
                    ColumnCache.getInstance().columns.add(autoLocationColumnIndex, newColumn);
                    // The current column only switches when auto-locating or when the slot is the
                    // first tab. Otherwise the tabs are rebuilt and the selection stays as it was.
                    if (autoLocate || autoLocationColumnIndex == 0) {
                        currentColumn = ColumnCache.getInstance().columns.get(autoLocationColumnIndex);
                        onColumnSelected(newColumn, currentIndex);
                    }
                    initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                } else {
                    if (columnsBeenList.size() > 0) {
                        // 定位失败的话默认使用第一个栏目
                        ColumnClassifyResponse.ColumnsBean columnsBean = columnsBeenList.get(0);
                        Logger2.log("location","定位失败，默认定位的栏目："+columnsBean.toString());
                        if (!autoLocate) {
                            ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                        }
                        ColumnCache.getInstance().columns.remove(autoLocationColumnIndex);
                        NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                        newColumn.columnStyle="新闻";
                        ColumnCache.getInstance().columns.add(autoLocationColumnIndex, newColumn);
                        if (autoLocate || autoLocationColumnIndex == 0) {
                            currentColumn = ColumnCache.getInstance().columns.get(autoLocationColumnIndex);

                            onColumnSelected(newColumn, currentIndex);
                        }
                        initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                    }
                }

            }
        }
    }
    /**
     * useLocCity chooses CityUtils.getLocCity() over CityUtils.getCity(). Only the first matching
     * entry is applied, because of the break after the match.
     */
    public final void locateColumnByCity(ColumnClassifyResponse.ColumnBean columnBean, List<ColumnClassifyResponse.ColumnsBean> columnsBeenList, boolean useLocCity) {
        if (columnsBeenList.size() > 0) {
            if (!autoLocate) {
                // The first entry with isHide == 0 becomes the substitute for hidden or ignored
                // matches. It stays -1 if every entry is hidden, and it is not recomputed in
                // autoLocate mode.
                for (int i = 0; i < columnsBeenList.size(); i++) {
                    if (columnsBeenList.get(i).getIsHide() == 0) {
                        firstVisibleColumnIndex = i;
                        break;
                    }
                }
            }
            String city;
            if (useLocCity) {
                city = CityUtils.getLocCity();
            } else {
                city = CityUtils.getCity();
            }
            String attr = columnBean.getKeyword();
            ArrayList<String> ignoreArray = new ArrayList<>();
            // The keyword is parsed as JSON only when it mentions ignoreLocation. That value is
            // read as a string and reparsed as an array. A JSONException leaves whatever was added
            // so far, and locating still goes ahead.
            if (attr.contains("ignoreLocation")) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(attr);
                    String ignoreLocation = jsonObject.getString("ignoreLocation");
                    JSONArray jsonArray = new JSONArray(ignoreLocation);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        ignoreArray.add(jsonArray.getString(i));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            for (ColumnClassifyResponse.ColumnsBean columnsBean2 : columnsBeenList) {
                //如果columnsBeanList中的地名大于两个字，就统一去掉最后一个字，增加容错率
                String columnName;
                // Names longer than two characters drop their last character before matching, e.g.
                // "ABCD" becomes "ABC". Names of one or two characters are used whole.
                if (columnsBean2.getColumnName().length()>2){
                    columnName=columnsBean2.getColumnName().substring(0,columnsBean2.getColumnName().length()-1);
                }else {
                    columnName = columnsBean2.getColumnName();
                }
                // && binds tighter than ||, so with autoLocate every entry matches and the loop
                // takes the first one whatever the city is. The isEmpty guard keeps substring(0,
                // -1) from running on an empty city. The city also loses its last character, so
                // both sides are compared without a trailing suffix character.
                if (!StringUtils2.isEmpty(city) && city.substring(0,city.length()-1).contains(columnName)
                        || autoLocate) {

                    //在不接收列表中
                    boolean addToBottom = false;
                    for (int i = 0; i < ignoreArray.size(); i++) {
                        String ignoreName = ignoreArray.get(i);
                        // An entry counts as ignored when an ignore name contains its trimmed
                        // name, not only on exact equality.
                        if (ignoreName.contains(columnName)) {
                            addToBottom = true;
                            break;
                        }
                    }

                    // This reads as (!autoLocate && hidden) || addToBottom. A hidden or ignored
                    // match is replaced by the first visible entry rather than skipped.
                    if (!autoLocate && columnsBean2.getIsHide() == 1 || addToBottom) {
                        if (firstVisibleColumnIndex < 0) {
                            // With no visible entry, this returns without touching the cache or
                            // homeCurrentLocationId. The fallback below is then also skipped.
                            return;
                        }
                        columnsBean2 = columnsBeenList.get(firstVisibleColumnIndex);
                    }

                    if (!autoLocate) {
                        ReaderApplication.homeCurrentLocationId = columnsBean2.getColumnID();
                    }
                    Logger2.log("location","定位到的栏目："+columnsBean2.getColumnName());
                    ColumnCache.getInstance().columns.remove(autoLocationColumnIndex);
                    NewColumn newColumn;
                    // Auto-locate puts the parent columnBean itself into the slot, not the matched
                    // child entry.
                    if (autoLocate) {
                        newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(columnBean);
                        newColumn.columnStyle="新闻";

                    } else {
                        newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean2);
                        newColumn.columnStyle="新闻";
                    }

                    ColumnCache.getInstance().columns.add(autoLocationColumnIndex, newColumn);
                    // A pending selection aimed at this slot also makes the new column current.
                    if (autoLocate || autoLocationColumnIndex == 0 || (hasPendingColumn && pendingColumnIndex == autoLocationColumnIndex)) {
                        currentColumn = ColumnCache.getInstance().columns.get(autoLocationColumnIndex);
                        onColumnSelected(newColumn, currentIndex);
                    }
                    initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                    break;
                }

            }


            // A homeCurrentLocationId still <= 0 after the loop means no city match in this pass.
            // The second call passes useLocCity = true, so it never re-enters this branch, and
            // recursion is at most one level deep.
            if (!useLocCity && ReaderApplication.homeCurrentLocationId <= 0) {
                if (!StringUtils2.isEmpty(CityUtils.getLocCity())) {
                    // 上次还没有定位成功，再次使用locCity去定位
                    locateColumnByCity(columnBean, columnsBeenList, true);
                    return;
                }
                if (columnsBean != null) {
                    //定位失败情况下，取后台给定的默认定位区的栏目
                    Logger2.log("location","locCity为空，定位失败，取接口返回的默认定位区的栏目："+columnsBean.toString());
                    if (!autoLocate) {
                        ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                    }
                    ColumnCache.getInstance().columns.remove(autoLocationColumnIndex);
                    NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                    newColumn.columnStyle="新闻";
                    ColumnCache.getInstance().columns.add(autoLocationColumnIndex, newColumn);
                    if (autoLocate || autoLocationColumnIndex == 0 || (hasPendingColumn && pendingColumnIndex == autoLocationColumnIndex)) {
                        currentColumn = ColumnCache.getInstance().columns.get(autoLocationColumnIndex);
                        onColumnSelected(newColumn, currentIndex);
                    }
                    initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                }
                return;
            }


            // Second pass also failed: the first list entry is used even if it is hidden. It is
            // selected only when a pending selection targets this slot.
            if (useLocCity && ReaderApplication.homeCurrentLocationId <= 0) {
                // 使用locCity也没定位成功，默认使用第一个栏目

                ColumnClassifyResponse.ColumnsBean columnsBean2 = columnsBeenList.get(0);
                ReaderApplication.homeCurrentLocationId = columnsBean2.getColumnID();
                ColumnCache.getInstance().columns.remove(autoLocationColumnIndex);
                NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean2);
                newColumn.columnStyle="新闻";
                ColumnCache.getInstance().columns.add(autoLocationColumnIndex, newColumn);
                if ((hasPendingColumn && pendingColumnIndex == autoLocationColumnIndex)) {
                    currentColumn = ColumnCache.getInstance().columns.get(autoLocationColumnIndex);
                    onColumnSelected(newColumn, currentIndex);
                }
                initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                return;
            }

        } else {
            // With an empty child list, the parent column takes the slot.
            ColumnCache.getInstance().columns.remove(autoLocationColumnIndex);
            NewColumn newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(columnBean);
            newColumn.columnStyle="新闻";
            ColumnCache.getInstance().columns.add(autoLocationColumnIndex, newColumn);
            if (autoLocate || autoLocationColumnIndex == 0 || (hasPendingColumn && pendingColumnIndex == autoLocationColumnIndex)) {
                currentColumn = ColumnCache.getInstance().columns.get(autoLocationColumnIndex);
                onColumnSelected(newColumn, currentIndex);
            }
            initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
        }
    }





    // 刷新底部导航栏目
    public final void initBottomNavigation(ArrayList<NewColumn> newColumns, int selectedId) {
        ArrayList<NewColumn> columnsBottom = initBottomUserTab(newColumns, currentColumnId, secondTabType);
        if (llHomeBottomNavigationBottom != null && llHomeBottomNavigationBottom.getChildCount() > 0) {
            // The bar is emptied first so getChildAt(i) below returns the tab just added.
            llHomeBottomNavigationBottom.removeAllViews();
        }
        if (bottomIconViews != null && bottomIconViews.size() > 0) {
            bottomIconViews.clear();
        }
        if (bottomTitleViews != null && bottomTitleViews.size() > 0) {
            bottomTitleViews.clear();
        }
        // At most five tabs are built. Any columns past the fifth get no tab.
        int menuSize = 5;
        if (null != columnsBottom && columnsBottom.size() <= menuSize) {
            menuSize = columnsBottom.size();
        }

        for (int i = 0; i < menuSize; i++) {
            RelativeLayout rl_item = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.home_navigation_bottom_item, llHomeBottomNavigationBottom, false);
            final NewColumn column = columnsBottom.get(i);
            RelativeLayout llNews = ButterKnife.findById(rl_item, R.id.ll_navigation_bottom_item_news);
            final ImageView imgIcon = ButterKnife.findById(rl_item, R.id.img_navigation_bottom_item_icon);
            final TextView tvTitle = ButterKnife.findById(rl_item, R.id.tv_navigation_bottom_item_title);

            // selectedId is compared with the tab position, not a column id.
            updateColumnTab(column, imgIcon, tvTitle, selectedId == i);

            setTabClickListener(llNews, i, column);
            // The icon and title lists are filled in tab order, so index i in each list matches
            // child i of the bar.
            bottomIconViews.add(imgIcon);
            bottomTitleViews.add(tvTitle);
            float rlMenuHeight = 52;
            // The "个人中心" tab gets the raised publish layout only when currentColumnId is "1" and
            // hasMineTab is set.
            if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                setupBottomTabLayout(rlMenuHeight, llNews, imgIcon, menuSize, "1".equals(currentColumnId) && hasMineTab);
            } else {
                boolean isPublishColumn = false;
                // colNaviType "2" marks a column drawn as the raised publish tab.
                if (null != column && column.colNaviType != null
                        && "2".equals(column.colNaviType)) {
                    isPublishColumn = true;
                }
                setupBottomTabLayout(rlMenuHeight, llNews, imgIcon, menuSize, isPublishColumn);
            }
            llHomeBottomNavigationBottom.addView(rl_item);
            llHomeBottomNavigationBottom.getChildAt(i).setSelected(selectedId == i);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }
        // A single tab hides the whole bar, overriding the VISIBLE set inside the loop.
        if (columnsBottom.size() == 1) {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }
    /**
     * Same as initBottomNavigation but on newColumns as given, without initBottomUserTab. It also
     * shows a red dot on the "个人中心" tab when either reply flag equals 1.
     */
    public final void initBottomNavigationWithRedDot(ArrayList<NewColumn> newColumns, int selectedId, AccountBaseInfo.InteractionEntity interaction) {
        if (llHomeBottomNavigationBottom != null && llHomeBottomNavigationBottom.getChildCount() > 0) {
            llHomeBottomNavigationBottom.removeAllViews();
        }
        if (bottomIconViews != null && bottomIconViews.size() > 0) {
            bottomIconViews.clear();
        }
        if (bottomTitleViews != null && bottomTitleViews.size() > 0) {
            bottomTitleViews.clear();
        }
        int menuSize = 5;
        if (null != newColumns && newColumns.size() <= menuSize) {
            menuSize = newColumns.size();
        }
        for (int i = 0; i < menuSize; i++) {
            RelativeLayout rl_item = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.home_navigation_bottom_item, llHomeBottomNavigationBottom, false);
            final NewColumn column = newColumns.get(i);
            RelativeLayout llNews = ButterKnife.findById(rl_item, R.id.ll_navigation_bottom_item_news);
            final ImageView imgIcon = ButterKnife.findById(rl_item, R.id.img_navigation_bottom_item_icon);
            final TextView tvTitle = ButterKnife.findById(rl_item, R.id.tv_navigation_bottom_item_title);
            final ImageView bottom_red_dot = ButterKnife.findById(rl_item, R.id.bottom_red_dot);

            updateColumnTab(column, imgIcon, tvTitle, selectedId == i);

            setTabClickListener(llNews, i, column);
            bottomIconViews.add(imgIcon);
            bottomTitleViews.add(tvTitle);

            // 有反馈回复时在个人中心栏目显示红点提示
            if (interaction != null && (interaction.getTipoffReply() == 1 || interaction.getPoliticsReply() == 1)) {
                if (column.columnStyle.equalsIgnoreCase("个人中心")) {
                    bottom_red_dot.setVisibility(View.VISIBLE);
                    // With hasMineTab, the dot is moved to 10dp from the top with no right margin.
                    if (hasMineTab) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottom_red_dot.getLayoutParams();
                        params.topMargin = ScreenUtils.dp2px(mContext, 10);
                        params.rightMargin = ScreenUtils.dp2px(mContext, 0);
                        bottom_red_dot.setLayoutParams(params);
                    }

                }


            } else {
                bottom_red_dot.setVisibility(View.GONE);
            }

            float rlMenuHeight = 52;
            if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                setupBottomTabLayout(rlMenuHeight, llNews, imgIcon, menuSize, "1".equals(currentColumnId) && hasMineTab);
            } else {
                boolean isPublishColumn = false;
                if (null != column && column.colNaviType != null
                        && "2".equals(column.colNaviType)) {
                    isPublishColumn = true;
                }
                setupBottomTabLayout(rlMenuHeight, llNews, imgIcon, menuSize, isPublishColumn);
            }
            llHomeBottomNavigationBottom.addView(rl_item);
            llHomeBottomNavigationBottom.getChildAt(i).setSelected(selectedId == i);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }
        if (newColumns.size() == 1) {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    // 底部导航布局适配
    public final void setupBottomTabLayout(float rlMenuHeight, RelativeLayout llNews, ImageView imgIcon, int menuSize, boolean isPublishColumn) {
        //初始化布局
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // 获取屏幕宽
        int screenWidth = dm.widthPixels;
        // 单个item平均分配的宽
        int eachItemWidth = 0;
        int margin = 0;

        // menuSize 0 leaves width and margin at 0 and avoids dividing by zero.
        if (menuSize != 0) {
            eachItemWidth = screenWidth / menuSize;
            // Half of the space left beside a rlMenuHeight-wide square. E.g. 1080px / 5 tabs =
            // 216px each; 52dp at density 3 = 156px; margin = (216 - 156) * 0.5 = 30px. It goes
            // negative when a tab is narrower than rlMenuHeight.
            margin = (int) ((eachItemWidth - ViewUtils.dp2px(this, rlMenuHeight)) * 0.5);
        }

        LinearLayout.LayoutParams paramsTab;
        if (isPublishColumn) {
            int CENTER_PUBLISH_WIDTH = ViewUtils.dp2px(this, 0F);
            int CENTER_PUBLISH_HEIGHT = ViewUtils.dp2px(this, rlMenuHeight);
            // Zero width with weight 1.0 lets LinearLayout share out the remaining width, reduced
            // by the side margins.
            paramsTab = new LinearLayout.LayoutParams(
                    CENTER_PUBLISH_WIDTH,
                    CENTER_PUBLISH_HEIGHT, 1.0f);
            paramsTab.setMargins(margin, 0, margin, 0);
            // The icon's 10dp top margin plus its 44dp height is 54dp, taller than the 52dp tab.
            // Unclipped, it can draw past the tab bounds.
            llNews.setClipChildren(false);
            llNews.setLayoutParams(paramsTab);
            // setBackground needs API 16. Older devices keep the layout's own background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                llNews.setBackground(getResources().getDrawable(R.drawable.selector_home_bottom_up_bg));
            }

            RelativeLayout.LayoutParams paramsIcon = new RelativeLayout.LayoutParams(
                    ViewUtils.dp2px(this, 60F),
                    ViewUtils.dp2px(this, 44F));
            paramsIcon.setMargins(0, ViewUtils.dp2px(this, 10F), 0, 0);
            paramsIcon.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imgIcon.setLayoutParams(paramsIcon);

        } else {
            paramsTab = new LinearLayout.LayoutParams(
                    eachItemWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            llNews.setLayoutParams(paramsTab);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                llNews.setBackground(getResources().getDrawable(R.drawable.selector_home_bottom_bg));
            }
        }
    }

}
