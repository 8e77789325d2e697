/*
 * Builds a titled row of subscribable columns laid out horizontally from a list of
 * RecSubColumn.RecSubsBean entries. The constructor that takes an Activity does all the setup:
 * initViews inflates the header and one item per column, then initTitle wires the header. Tapping
 * an item opens a column detail screen with a shared-element image transition. Tapping an item's
 * subscribe button passes login and phone-binding checks, then subscribeColumn calls
 * SubFollowPresenter and restyles the button from the server reply. The columns list is the shared
 * state: its isSubscribed flags pick each button's style and are updated on success, and
 * updateSubscribeState lets outside events restyle one item.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.RecSubColumn;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.subscribe.bean.FolSubscribeBean;
import com.galvovex.changchunjiazhihui.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubDetailActivityK;
import com.galvovex.changchunjiazhihui.subscribe.ui.SubMoreActivity;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.igexin.sdk.PushManager;

import common.helper.util.image.ImageLoader;
import app.util.AppEvents;
import app.cache.CacheManager;
import app.epaper.data.ResultCallback;
import app.reader.main.ui.click.ClickUtils;
import app.core.main.subscribe.presenter.SubFollowPresenter;
import app.core.main.subscribe.view.SubMoreView;
import app.common.DensityUtils;
import app.common.StringUtils;
import lib.log.Logger2;
import lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅
 * 横向排列的栏目列表
 */
public class SubHorizotalList extends LinearLayout implements SubMoreView {

    /**
     * Points to the same view as contextLayout once initViews runs. It stays null when one of the
     * two XML-style constructors was used, since those never call initViews.
     */
    public LinearLayout columnsContainer;
    public RelativeLayout titleLayout;
    public LinearLayout contextLayout;

    public Context context;
    public Activity activity;



    /**
     * Source of the cached "login" JSON read by getAccountInfo.
     */
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);

    /**
     * The full constructor replaces this list with the caller's list, so the setIsSubscribed calls
     * below change the caller's beans too.
     */
    public List<RecSubColumn.RecSubsBean> columns = new ArrayList<>();
    public TextView titleView;

    public String title = "";

    /**
     * Set by initViews from the theme's gray mode, not from the constructor argument of the same
     * name.
     */
    public int themeColor;
    /**
     * initViews rewrites this on every loop pass, so afterwards it holds the index of the last
     * column. updateSubscribeState restyles the item at that index.
     */
    public int currentIndex;

    public String columnId = "";
    public String columnType;

    public SubFollowPresenter subscribePresenter = null;
    /**
     * Holds the action sent to the follow request: "1" subscribes and "0" unsubscribes.
     */
    public String subscribeState = "0";
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    public SubHorizotalList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SubHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fields must be assigned before initViews, because it reads context, columns and columnType.
     * initTitle must come after initViews, because it uses titleView and titleLayout, which
     * initViews creates.
     */
    public SubHorizotalList(Activity activity, Context context, String title, String columnId, List<RecSubColumn.RecSubsBean> columns, int currentIndex, String columnType, int themeColor) {
        super(context);

        this.activity = activity;
        this.context = context;
        this.title = title;
        this.columnId = columnId;
        this.columns = columns;
        this.columnType = columnType;

        initViews();
        initTitle();
    }

    /**
     * Returns null when the cached login string is missing or only whitespace; otherwise parses
     * it. Each call re-reads and re-parses the cache.
     */
    public Account getAccountInfo() {
        String accountInfo = cacheManager.getString("login");

        if (accountInfo == null || accountInfo.trim().equals("")) {
            return null;
        }

        return Account.objectFromData(accountInfo);
    }

    /**
     * Applies a subscribe event's state to the model and to the button at currentIndex. It uses
     * the same text, color and 1-pixel stroke rules as initViews.
     */
    public void updateSubscribeState(AppEvents.SubAddEvent addEvent) {
        if (columnsContainer == null) {
            return;
        }
        // Assumes the container has a child at currentIndex and that its button is a
        // TypefaceTextView.
        TypefaceTextView dyBtn = (TypefaceTextView) columnsContainer.getChildAt(currentIndex).findViewById(R.id.sub_col_item_dy_iv);

        columns.get(currentIndex).setIsSubscribed(addEvent.subscribed);

        // The button's existing background is mutated in place, so its shape and fill stay and
        // only the stroke changes.
        GradientDrawable myGrad = (GradientDrawable) dyBtn.getBackground();
        //订阅状态
        if (addEvent.subscribed) {
            dyBtn.setText(getResources().getString(R.string.sub_ydy));
            dyBtn.setTextColor(getResources().getColor(R.color.text_color_999));
            myGrad.setStroke(1, getResources().getColor(R.color.text_color_ddd));
            dyBtn.setBackgroundDrawable(myGrad);
        } else {
            dyBtn.setText(getResources().getString(R.string.sub_dy));
            dyBtn.setTextColor(themeColor);
            myGrad.setStroke(1, themeColor);
            dyBtn.setBackgroundDrawable(myGrad);
        }
    }

    /**
     * Inflates the header and adds it to this layout, then adds one item per column to the
     * horizontal container. Each item gets its name, description, subscribe style, icon and two
     * click handlers. A null or empty list leaves the container with no items.
     */
    public final void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.news_list_sub_item, null);
        LinearLayout homeLlayout = (LinearLayout) view.findViewById(R.id.news_sub_item_home_lay);
        titleLayout = (RelativeLayout) view.findViewById(R.id.news_sub_item_title_lay);
        contextLayout = (LinearLayout) view.findViewById(R.id.news_sub_context_lay);
        titleView = (TextView) view.findViewById(R.id.news_sub_item_title_tv);
        TextView subType = (TextView) view.findViewById(R.id.news_list_item_sub_type);
         View subView=  view.findViewById(R.id.news_list_item_sub_view);
        View listSubView = view.findViewById(R.id.v_listSub);
        //灰色模式
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        }else {
            themeColor=getResources().getColor(R.color.theme_color);
        }

        // A non-empty columnType is shown as a rounded, theme-colored label that replaces the
        // plain colored marker view.
        if(columnType!=null&&!columnType.equals("")){
            subType.setVisibility(VISIBLE);
            subView.setVisibility(GONE);
            subType.setText(columnType);
            subType.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable mgrad = new GradientDrawable();
            mgrad.setCornerRadius(5f);
            mgrad.setColor(themeColor);
            subType.setBackgroundDrawable(mgrad);
        }else{
            subType.setVisibility(GONE);
            subView.setVisibility(VISIBLE);
            subView.setBackgroundColor(themeColor);
        }
        this.addView(view);

        // Items go into the inflated context layout, not directly into this view.
        columnsContainer = contextLayout;

        columnsContainer.setOrientation(LinearLayout.HORIZONTAL);

        if (columns != null && columns.size() > 0) {
            for (int i = 0; i < columns.size(); i++) {
                final int position = i;
                View item = View.inflate(context, R.layout.news_list_sub_col_item, null);
                columnsContainer.addView(item);
                final CircleImageView columnImage = (CircleImageView) item.findViewById(R.id.sub_col_item_iv);
                TextView columnName = (TextView) item.findViewById(R.id.sub_col_item_name_iv);
                TextView columnDes = (TextView) item.findViewById(R.id.sub_col_item_des_iv);
                LinearLayout columnLayout = (LinearLayout) item.findViewById(R.id.sub_col_item_lay);

                // With exactly two columns, each item gets half of the screen width left after
                // 31dp. Example: on a 1080-pixel screen where 31dp comes to 93 pixels, the width
                // is (1080 - 93) * 0.5 = 493.5, stored as 493.
                if (columns.size() == 2) {
                    DisplayMetrics dismetrics = getResources().getDisplayMetrics();
                    double width = (dismetrics.widthPixels - DensityUtils.dpToPx(context, 31)) * 0.5;
                    ViewGroup.LayoutParams lp = columnLayout.getLayoutParams();
                    lp.width = (int) width;
                    columnLayout.setLayoutParams(lp);
                }
                LinearLayout columnHomeLayout = (LinearLayout) item.findViewById(R.id.sub_col_item_home_lay);

                final TextView subBtn = (TextView) item.findViewById(R.id.sub_col_item_dy_iv);
                RippleView subcolBtn = (RippleView) item.findViewById(R.id.sub_col_item_dy_rv);

                //栏目名称
                columnName.setText(StringUtils.isEmpty(columns.get(i).getColumnName()) ? "" : columns.get(i).getColumnName());
                //描述信息
                columnDes.setText(StringUtils.isEmpty(columns.get(i).getDescription()) ? "" : columns.get(i).getDescription());

                // A subscribed column shows the "subscribed" text in gray with a light gray
                // stroke. Otherwise the button shows the "subscribe" text with the theme color for
                // both text and stroke.
                GradientDrawable myGrad = (GradientDrawable) subBtn.getBackground();
                //订阅状态
                if (columns.get(i).isIsSubscribed()) {
                    subBtn.setText(getResources().getString(R.string.sub_ydy));
                    subBtn.setTextColor(getResources().getColor(R.color.text_color_999));
                    myGrad.setStroke(1, getResources().getColor(R.color.text_color_ddd));
                    subBtn.setBackgroundDrawable(myGrad);
                } else {
                    subBtn.setText(getResources().getString(R.string.sub_dy));
                    subBtn.setTextColor(themeColor);
                    myGrad.setStroke(1, themeColor);
                    subBtn.setBackgroundDrawable(myGrad);
                }

                // The ripple on the button's wrapper follows the theme color, so gray mode also
                // greys the ripple.
                subcolBtn.setRippleColor(themeColor,0);
                //栏目图标
                new ImageLoader().load(
                        columns.get(i).getImgUrl(),
                        new CircleImageLoadCallback(columnImage,themeData.themeGray));

                Logger2.info("initData", columns.get(i).getColumnID() + columns.get(i).getColumnName());
                // The transition name is the column ID. It must match the name paired with the
                // image in the click handler, or the shared-element animation has nothing to
                // connect.
                ViewCompat.setTransitionName(columnImage, columns.get(i).getColumnID() + "");
                //UI 样式
              final int style=getResources().getInteger(R.integer.Subscribe_style);
                columnLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Repeated taps inside ClickUtils' fast-click window are dropped, so only
                        // one detail screen opens.
                        if (ClickUtils.isFastClick()) {
                            return;
                        } else {

                            Intent intent = new Intent();
                            intent.putExtra("cid", columns.get(position).getColumnID() + "");
                            intent.putExtra("news_title", columns.get(position).getColumnName() + "");

                            //栏目详情顶部信息（栏目名称）
                            intent.putExtra("columnFullName", columns.get(position).getColumnName() + "");

                            // A null image URL becomes "". Otherwise a fill-resize to 480x480
                            // query is appended. Only URLs ending in ".gif" or ".GIF" skip the
                            // extra webp format conversion, which keeps animated images as they
                            // are.
                            intent.putExtra("logourl", columns.get(position).getImgUrl() == null ? "" : columns.get(position).getImgUrl()+(columns.get(position).getImgUrl() != null && (columns.get(position).getImgUrl().endsWith(".gif") || columns.get(position).getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                            if(style==0){
                                intent.setClass(context, SubDetailActivityK.class);
                            }
                            else{
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }

                            // Animates the circular icon into the detail screen, using the column
                            // ID as the shared element name.
                            ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat
                                    .makeSceneTransitionAnimation(
                                            activity,
                                            Pair.create(columnImage, columns.get(position).getColumnID() + ""));

                            // The options bundle is passed only on API 16 and above. Older devices
                            // start the screen without the transition.
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)context.startActivity(intent,transitionActivityOptions.toBundle());
                            else context.startActivity(intent);
                        }
                    }
                });

                // See the currentIndex field: after the loop this is the last index.
                currentIndex = i;
                subBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // One intent serves whichever branch runs. Only the two redirect branches
                        // actually start it.
                        Intent intent = new Intent();
                        //添加登录
                        if (ReaderApplication.getInstace().isLogins) {//已登录
                            // A logged-in account with uType above 0 and no mobile number must
                            // bind a phone first, but only when the isMustBingPhone resource is
                            // "1". In that case the register screen opens in bind mode and no
                            // subscribe request is sent.
                            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {//必须绑定手机号码
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);//绑定手机号
                                bundle.putBoolean("isChangePhone", false);
                                intent.putExtras(bundle);
                                intent.setClass(context, NewRegisterActivity2.class);
                                context.startActivity(intent);
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
                            } else {
                                // Reached only when logged in and no phone binding is needed.
                                initPresenter();
                                subscribeColumn(columns.get(position), subBtn, position);
                            }
                        } else {//未登录
                            intent.setClass(context, NewLoginActivity.class);
                            context.startActivity(intent);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                        }

                    }
                });

                // Only the last item gets 30 pixels of right padding, so the row does not end
                // flush against the screen edge.
                if (columns.size() == i + 1) {
                    columnHomeLayout.setPadding(0, 0, 30, 0);// 左上右下
                } else {
                    columnHomeLayout.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    public void initPresenter() {
        subscribePresenter = new SubFollowPresenter(this);
    }


    /**
     * Toggles the follow state of one column. Its current isSubscribed flag picks the action: true
     * sends "0" to unsubscribe, false sends "1". The button and the model change only after the
     * server reports success.
     */
    public void subscribeColumn(final RecSubColumn.RecSubsBean column, final TextView textView, final int columnPosition) {
        subscribePresenter = new SubFollowPresenter(this);
        // An unreadable account sends an empty user ID instead of failing here.
        String userId = getAccountInfo() != null ? (getAccountInfo().getUid() + "") : "";

        if (column.isIsSubscribed()) {//去点订阅
            subscribeState = "0";
        } else {
            subscribeState = "1";
        }
        // The push client ID from the push SDK is sent with the request alongside the user and
        // column IDs.
        subscribePresenter.follow(userId, column.getColumnID() + "", subscribeState,
                PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext), new ResultCallback<String>() {
                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.sub_dy_fail));
                    }

                    @Override
                    public void onSuccess(String msg) {
                        // An empty reply changes nothing and shows no message. A reply that parses
                        // to null, or has no cid list, is also ignored.
                        if (!StringUtils.isEmpty(msg)) {
                            Logger2.debug("=========SubHorizotalList-==",msg);
                            FolSubscribeBean sub=FolSubscribeBean.objectFromData(msg);
                            if(sub!=null&&sub.getCids()!=null)
                            for (int i = 0; i < sub.getCids().size(); i++) {
                                // 成功
                                if (sub.getCids().get(i).isSuccess()) {
                                    // The reply's type, not the requested action, decides the new
                                    // style. Type "0" marks the column unsubscribed; any other
                                    // value marks it subscribed.
                                    if (sub.getType().equals("0")) {
                                        textView.setText(getResources().getString(R.string.sub_dy));
                                        textView.setTextColor(themeColor);
                                        GradientDrawable myGrad = (GradientDrawable) textView.getBackground();
                                        myGrad.setStroke(1, themeColor);
                                        textView.setBackgroundDrawable(myGrad);

                                        columns.get(columnPosition).setIsSubscribed(false);
                                    } else {
                                        textView.setText(getResources().getString(R.string.sub_ydy));
                                        textView.setTextColor(getResources().getColor(R.color.text_color_999));
                                        GradientDrawable mgrad = (GradientDrawable) textView.getBackground();
                                        mgrad.setStroke(1, getResources().getColor(R.color.text_color_ddd));
                                        textView.setBackgroundDrawable(mgrad);

                                        columns.get(columnPosition).setIsSubscribed(true);
                                    }

                                    // For each successful cid, shows the server's message and
                                    // posts two events: a refresh for H5 pages and a
                                    // SubFollowEvent carrying the cid and the type.
                                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), sub.getCids().get(i).getMsg() + "");
                                    EventBus.getDefault().post(new AppEvents.H5RefreshEvent(true));
                                    EventBus.getDefault().post(new AppEvents.SubFollowEvent(true, sub.getCids().get(i).getCid(), sub.getType()));
                                } else {/*失败*/
                                    //isSubscribed的状态保持不变
                                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.sub_dy_fail));
                                }
                            }
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * Shows the title, or "" when it is empty. Tapping the header opens SubMoreActivity for
     * columnId, subject to the same fast-click guard as the items.
     */
    public final void initTitle() {
        titleView.setText(StringUtils.isEmpty(title) ? "" : title);
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick()) {
                    return;
                } else {
                    Intent intent = new Intent();

                    intent.setClass(context, SubMoreActivity.class);
                    intent.putExtra("cid", columnId);

                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Applies a loaded icon to its view. A null drawable is ignored, and the view keeps whatever
     * it showed before.
     */
    public static class CircleImageLoadCallback implements ImageLoader.LoadCallback {
        public ImageView imageView;
        public int grayMode;

        public CircleImageLoadCallback(CircleImageView imageView,int grayMode) {
            this.imageView = imageView;
            this.grayMode = grayMode;
        }

        @Override
        public void onLoaded(Drawable drawable, String url) {
            if (drawable != null) {
                // Gray mode (1) sets saturation to 0, which renders the icon in grayscale. The
                // filter is set before the drawable, so the image never appears in color.
                if (grayMode == 1) {
                    ColorMatrix cm=new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(cm);
                    imageView.setColorFilter(grayFilter);
                }
                imageView.setImageDrawable(drawable);
            }
        }
    }
}
