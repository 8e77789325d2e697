package com.galvovex.changchunjiazhihui.home.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.model.HomeWxResponse;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceFragment;
import com.galvovex.changchunjiazhihui.view.DragGridView;
import app.util.AppPaths;
import app.home.listener.NavigationListener;
import app.home.listener.DrawerListener;
import app.common.ViewUtils;
import app.common.StringUtils2;
import app.common.BitmapUtils;
import app.mall.MallUrlCallback;
import app.net.api.RequestManager;
import app.epaper.data.ResultCallback;
import app.news.base.util.GrayUtils;
import lib.log.Logger2;
import e.f.a.j.k.h_2;
import e.f.a.n.h.g_2;
import e.f.a.n.i.b;
import java.util.HashMap;

public class HomeActivity extends BaseActivity implements View.OnClickListener,
            MallUrlCallback, NavigationDrawerFragment.NavigationDrawerCallbacks,
            DragGridView.DragGridViewItemClickListener, NavigationListener, DrawerListener {

    @Bind(R.id.img_wx_home_msg)  public ImageView imgWxHomeMsg;

    public int currentIndex = 0;
    public String currentColumnId = "0";
    public boolean hasMineTab = false;

    public String selectedHeadImg = null;//个人中心 头像选中的
    public String ucTabUncheckIcon = null;//个人中心 头像未选中的

    public int themeColor5, bottomTabIndex, statusBarHeight = 0;

    public HomeWxResponse.WxListEntity wxActivityEntry;//微信公众号消息查询
    public boolean hasWxMsg = false;

    public boolean isDayMode = false;

    public ThemeData themeData8 = (ThemeData) ReaderApplication.applicationContext;
    @Bind(R.id.home_top_tb)    public Toolbar homeToolbar;
    public HashMap<String, View> newsTabViews = new HashMap<>();
    public HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public boolean hasNavigationDrawer() {
        return true;
    }


    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }





    /**
     * Tab style 1 gives ordinary columns separate selected and unselected icons. Otherwise, and
     * always for the 个人中心 column, the else branch picks the icons. column must not be null:
     * columnStyle is read here, before any null check.
     */
    public final void updateColumnTab(NewColumn column, final ImageView ivTabItem, TextView tvTabTitle, boolean selectState) {
        if (getResources().getInteger(R.integer.news_tab_style) ==1 && !"个人中心".equalsIgnoreCase(column.columnStyle)) {
            //使用选中、未选中图标
            String curIconUrl = "";
            String unCurIconUrl = "";
            if (selectState) {
                unCurIconUrl = column.imgUrl;
                curIconUrl=column.imgUrl;
            } else {
                // Inside this branch the style is already 1, so the unselected icon is always
                // column.imgUrlUncheck.
                unCurIconUrl = getResources().getInteger(R.integer.news_tab_style)==1? column.imgUrlUncheck: column.imgUrl;
                curIconUrl=column.imgUrl;
            }
            if(selectState){
                // A blank icon URL falls back to the bundled bottom_new_normal drawable, so the
                // tab never stays empty.
                Glide.e(mContext)
                        .a(StringUtils2.isBlank(curIconUrl) ? R.drawable.bottom_new_normal : curIconUrl)
                        .a(h_2.d) .b(new g_2<Drawable>() {
                    @Override
                    public void a(Drawable resource, b<? super Drawable> transition) {
                        ivTabItem.setImageDrawable(resource);
                        // Gray is reapplied after every load because each load replaces the
                        // drawable on the view.
                        if (themeData8.themeGray == 1) {
                            GrayUtils.setGray(ivTabItem);
                        }
                    }

                });


            }else{
                Glide.e(mContext)
                        .a(StringUtils2.isBlank(unCurIconUrl) ? R.drawable.bottom_new_normal : unCurIconUrl)
                        .a(h_2.d) .b(new g_2<Drawable>() {
                    @Override
                    public void a(Drawable resource, b<? super Drawable> transition) {
                        ivTabItem.setImageDrawable(resource);
                        if (themeData8.themeGray == 1) {
                            GrayUtils.setGray(ivTabItem);
                        }
                    }

                });

            }

        } else {
            //个人中心栏目
            String finalSelected;
            String finalUnSelected;
            // The 个人中心 tab uses the avatar fields. Any other column here uses imgUrl for both
            // states.
            if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                finalSelected = selectedHeadImg;
                finalUnSelected = ucTabUncheckIcon;
            } else {
                finalSelected = column.imgUrl;
                finalUnSelected = column.imgUrl;

            }
            //选中状态回调
            if (selectState) {
                // For 个人中心, a blank avatar falls back to a user icon chosen by
                // news_head_icon_style.
                Glide.e(mContext)
                        .a(StringUtils2.isBlank(finalSelected) ? ("个人中心".equalsIgnoreCase(column.columnStyle) ? (getResources().getInteger(R.integer.news_head_icon_style)==1? R.drawable.icon_tab_user_select_new:R.drawable.icon_tab_user_selected) : R.drawable.bottom_new_normal) : finalSelected)
                        .a(h_2.d) .b(new g_2<Drawable>() {
                    @Override
                    public void a(Drawable resource, b<? super Drawable> transition) {
                        ivTabItem.setImageDrawable(resource);
                        if (themeData8.themeGray == 1) {
                            GrayUtils.setGray(ivTabItem);
                        }
                    }

                });
            } else {
                // When the unselected URL is blank, a column other than 个人中心 falls back to
                // icon_tab_user_nomal_new.
                Glide.e(mContext)
                        .a(StringUtils2.isBlank(finalUnSelected) ? ("个人中心".equalsIgnoreCase(column.columnStyle) ? (getResources().getInteger(R.integer.news_head_icon_style)==1? R.drawable.icon_tab_user_nomal_new:R.drawable.icon_tab_user_nomal) : R.drawable.icon_tab_user_nomal_new) : finalUnSelected)
                        .a(h_2.d) .b(new g_2<Drawable>() {
                    @Override
                    public void a(Drawable resource, b<? super Drawable> transition) {
                        ivTabItem.setImageDrawable(resource);
                        if (themeData8.themeGray == 1) {
                            GrayUtils.setGray(ivTabItem);
                        }
                    }

                });
            }
        }
        //是否显示text

        boolean isMineTab = "个人中心".equalsIgnoreCase(column.columnStyle) ? true:false;
        if(isMineTab){
            // The 个人中心 title is hidden only when currentColumnId is "1" and hasMineTab is set. In
            // every other case it is shown.
            if ("1".equals(currentColumnId)) {
                tvTabTitle.setVisibility(hasMineTab ? View.GONE : View.VISIBLE);
            } else {
                tvTabTitle.setVisibility(View.VISIBLE);
            }
        }else{
            // Columns whose colNaviType is "2" show only the icon, with no title.
            if (column != null && column.colNaviType != null && ("2".equals(column.colNaviType))) {
                tvTabTitle.setVisibility(View.GONE);
            } else {
                tvTabTitle.setVisibility(View.VISIBLE);
            }

        }

        tvTabTitle.setText(column.columnName);
        int textColor;
        if (selectState) {
            //选中色
            textColor= themeColor5;
        } else {
           // Unselected titles use R.color.gray. Selected titles use themeColor5.
           textColor=getResources().getColor(R.color.gray);
        }
        tvTabTitle.setTextColor(textColor);
    }

    /**
     * index and column are captured once per container, so each tab reports its own position.
     */
    public final void setTabClickListener(RelativeLayout container, final int index, final NewColumn column) {
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentIndex is updated first so selectTab and selectColumn both get the tapped
                // position.
                currentIndex = index;
                selectTab(HomeActivity.this,currentIndex);
                setCurrentColumn(HomeActivity.this, column);
                selectColumn(HomeActivity.this,column, currentIndex);

            }
        });
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }


    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }


    public void onNavigationDrawerItemSelected(int position) {

    }

    /**
     * entry must not be null. The badge shows only when the message id is above 0 and the first
     * tab is current.
     */
    public final void showWxMsg(HomeWxResponse.WxListEntity entry) {
        wxActivityEntry = entry;
        if (wxActivityEntry.getWxMsgID() > 0 && currentIndex == 0) {
            imgWxHomeMsg.setVisibility(View.VISIBLE);
            // With a blank image the badge view is still made visible, but hasWxMsg stays false.
            if (StringUtils2.isBlank(entry.getWxMsgImg())) {

                hasWxMsg = false;
            } else {
                hasWxMsg = true;
                Glide.e(mContext)
                        .a(entry.getWxMsgImg())
                        .a(h_2.d) .a(imgWxHomeMsg);
                if (themeData8.themeGray == 1) {
                    GrayUtils.setGray(imgWxHomeMsg);
                }
            }
        }
    }


    /**
     * A blank URL skips the download, so no callback runs and nothing changes.
     */
    public final void downloadBitmap(String imgHttp, final String imgName) {
        if (!StringUtils2.isBlank(imgHttp)) {
            RequestManager.getInstance().downloadFile(imgHttp, imgName, new ResultCallback<Object>() {
                @Override
                public void onSuccess(final Object resp) {
                    Logger2.info(successLogTag(), successLogPrefix()+"-downLoadBitmap-onSuccess:"+resp);
                    // View and toolbar changes are posted to the UI thread because they touch
                    // views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only toolbar_image.jpg changes the toolbar. The file is read back
                            // from AppPaths.rootDir under that name.
                            if (imgName.equals("toolbar_image.jpg") && resp != null) {
                                Logger2.info(toolbarLogTag(),toolbarLogPrefix()+"-downLoadBitmap-onSuccess-toolbar_img.png-:"+resp);

                                Bitmap tBitmap =BitmapUtils.decodeRotatedFile(AppPaths.rootDir+"/toolbar_image.jpg") ;
                                if (themeData8.themeGray == 1) {
                                    tBitmap =BitmapUtils.tintBitmap(tBitmap, getResources().getColor(R.color.one_key_grey));
                                }
                                // The toolbar background is replaced only while the first tab is
                                // current.
                                if (currentIndex == 0) {
                                    setToolbarBackground(tBitmap);
                                }
                                // isDayMode becomes false and the cache is updated when
                                // theme_top_bg is missing or differs from themTopBg. It becomes
                                // true when they match. Nothing changes when themTopBg is blank or
                                // mCache is null.
                                if (mCache != null && !StringUtils2.isBlank(themeData8.themTopBg)) {
                                    if (StringUtils2.isBlank(mCache.getAsString("theme_top_bg")) ||
                                            !mCache.getAsString("theme_top_bg").equals(themeData8.themTopBg)) {
                                        isDayMode = false;
                                        mCache.put("theme_top_bg", themeData8.themTopBg);
                                    } else {
                                        isDayMode = true;
                                    }
                                }
                            }
                        }
                    });

                }

                @Override
                public void onFailure(Object resp) {
                    Logger2.info(failLogTag(),failLogPrefix() + "-downLoadBitmap-onFail:" + resp);
                }

                @Override
                public void onStart() {

                }


            });
        }
    }



    /**
     * The theme-color fill sits under the bitmap, so it shows wherever the bitmap is transparent
     * or leaves gaps.
     */
    public final void setToolbarBackground(Bitmap bm) {
        //设置背景色
        ShapeDrawable chanelShap = new ShapeDrawable();
        chanelShap.getPaint().setStyle(android.graphics.Paint.Style.FILL);
        chanelShap.getPaint().setColor(themeColor5);
        BitmapDrawable bmap = new BitmapDrawable(bm);
        Drawable[] array = {chanelShap, bmap};
        LayerDrawable ld = new LayerDrawable(array);
        homeToolbar.setBackgroundDrawable(ld);
        //自定义toolbar高度加上状态栏高度
        int listHeight = ViewUtils.dp2px(this, 46f) + statusBarHeight;
        ViewUtils.setViewHeight(homeToolbar, listHeight);
    }
}
