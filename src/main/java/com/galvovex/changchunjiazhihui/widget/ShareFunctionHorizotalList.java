/*
 * Builds a horizontal row of share actions, one inflated item for each ShareFunctionBean, coloured
 * with the app theme. Only the constructor that takes the bean list calls initView; the attribute
 * constructors leave the row empty. While the row is built, the item titled 收藏 supplies the shared
 * state itemMap, collected and collectIcon. Its click handler later uses that state through
 * toggleCollect and updateCollectIcon to add or remove a collection entry through CollectDao. The
 * 评论 item dismisses the dialog and opens the item through NewsNavigator, and clicks on other
 * titles do nothing.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.ShareFunctionBean;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.view.CircleImageView;

import app.cache.CacheManager;
import app.news.api.CollectDao;
import app.common.StringUtils2;
import lib.util.ToastUtils;
import app.util.NewsNavigator;
import app.util.StatisticsManager;

import java.util.HashMap;
import java.util.List;

public class ShareFunctionHorizotalList extends LinearLayout {

    public int themeColor;
    // 缓存工具类
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    public LinearLayout contentLayout;
    public Context hostContext;
    public List<ShareFunctionBean> shareItems = null;
    public CircleImageView shareIcon;
    private CircleImageView collectIcon;
    // 主题类
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    public HashMap<String, String> itemMap;
    public boolean collected;



    public ShareFunctionHorizotalList(Activity activity, Context context, List<ShareFunctionBean> shareItems) {
        super(context);
        this.hostContext = context;
        this.shareItems = shareItems;

        // 初始视图
        initView();

    }




    // 加载账户信息 && 获取缓存
    public Account getAccountInfo() {
        // Returns null when no login JSON is cached or the cached JSON is blank; otherwise the
        // account is parsed from it.
        String jsonString = cache.getString("login");// 登录后返回的JSON
        Account userInfo = null;
        if (jsonString != null && !jsonString.trim().equals("")) {
            userInfo = Account.objectFromData(jsonString);
        }

        return userInfo;
    }

    // 加载视图&&布局
    public final void initView() {
        // The layout is inflated with no parent, so its root's own layout params are dropped and
        // addView below gives it this row's default ones.
        View view = LayoutInflater.from(hostContext).inflate(R.layout.video_list_sihare_item, null);
        LinearLayout homeLay = (LinearLayout) view.findViewById(R.id.video_share_item_home_lay);
        contentLayout = (LinearLayout) view.findViewById(R.id.video_share_context_lay);
        // 设置主题
        if (theme.themeGray == 1) {// 灰色
            // themeColor is set before any item is built because updateCollectIcon, called inside
            // the loop, tints with it.
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        addView(view);

        contentLayout.setOrientation(LinearLayout.HORIZONTAL);

        // With a null or empty list nothing is added and contentLayout stays empty.
        if (shareItems != null && shareItems.size() > 0) {
            // Each listener uses position, a copy of the index taken at that iteration, because i[0]
            // keeps advancing.
            for (final int[] i = {0}; i[0] < shareItems.size(); i[0]++) {
                // 加载视图&&布局
                View viewItem = View.inflate(hostContext, R.layout.video_list_share_col_item, null);
                contentLayout.addView(viewItem);

                // shareIcon is a field that is reassigned on every pass. After the loop it holds
                // the last item's icon; the collect item's icon is kept in collectIcon for toggleCollect.
                shareIcon = (CircleImageView) viewItem.findViewById(R.id.share_col_item_iv);
                TextView itemName = (TextView) viewItem.findViewById(R.id.share_col_item_name_iv);
                LinearLayout shareLay = (LinearLayout) viewItem.findViewById(R.id.share_col_item_lay);
                LinearLayout imgLayout = (LinearLayout) viewItem.findViewById(R.id.shape_col_item_home_lay);
                // 设置填充值
                String itemTitle = (!StringUtils2.isEmpty(shareItems.get(i[0]).shareFunctioTitle) ? shareItems.get(i[0]).shareFunctioTitle : "");
                itemName.setText(itemTitle);
                shareIcon.setImageResource(shareItems.get(i[0]).shareFunctioImg);

                // 若是收藏, 加载具有主题颜色的填充色
                if (shareItems.get(i[0]).shareFunctioTitle.equals("收藏")) {
                    itemMap = shareItems.get(i[0]).getItemMap();
                    // The saved state is looked up by the item's fileID, so the icon is already
                    // tinted when the item was collected earlier.
                    boolean isCollected = CollectDao.getInstance().isCollected(itemMap.get("fileID"));
                    this.collected = isCollected;
                    updateCollectIcon(collected, shareIcon);
                    collectIcon = shareIcon;
                } else {
                    shareIcon.setImageResource(shareItems.get(i[0]).shareFunctioImg);
                }

                // 给列表按钮设置监听事件, 依据不同的标题, 加载不同的方法
                final int position = i[0];// 当前下标
                // 给外面布局增加点击事件
                shareLay.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 获取title名称
                        String title = shareItems.get(position).shareFunctioTitle;
                        // 定义不同按钮
                        int buttonType = -1;
                        // The hash only narrows the case and equals confirms the title. Any title
                        // that doesn't match leaves buttonType at -1, so the click is ignored.
                        switch (title.hashCode()) {
                            case 1144950:
                                if (title.equals("评论")) {
                                    // 评论
                                    buttonType = 0;
                                }
                                break;
                            case 837465:
                                if (title.equals("收藏")) {
                                    // 收藏
                                    buttonType = 1;
                                }
                                break;

                            default:
                                break;
                        }
                        switch (buttonType) {
                            case 0:// 评论点击事件
                                // The dialog always comes from the first bean, whichever item was
                                // clicked, so that bean must hold it.
                                shareItems.get(0).getDialog().dismiss();
                                HashMap<String, String> map = shareItems.get(position).getItemMap();
                                NewsNavigator.openVideoOrNews(ShareFunctionHorizotalList.this.hostContext, map);
                                break;
                            case 1:// 收藏
                                // Negating collected makes the click a toggle: an item not yet
                                // collected is added, and a collected one is removed.
                                toggleCollect(!collected);
                                shareItems.get(0).getDialog().dismiss();
                                break;

                            default:
                                break;
                        }

                    }
                });
            }

        }
    }

    public ShareFunctionHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareFunctionHorizotalList(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    // 更新收藏图标, 已收藏时着主题色
    public void updateCollectIcon(boolean isCollected, CircleImageView iconView) {
        // The drawable is always reset to the same icon, replacing the image set from the bean,
        // and only the colour filter shows the state.
        iconView.setImageDrawable(hostContext.getResources().getDrawable(R.drawable.share_wechat_cicle_icon));
        if (isCollected) {
            iconView.setColorFilter(themeColor);
        } else {
            iconView.clearColorFilter();
        }
    }

    // 收藏的方法
    public void toggleCollect(boolean isCollection) {
        if (isCollection) {
            // Prefixing with an empty string turns a missing fileID into the text "null" rather
            // than passing null. The icon below shows the item as collected only if the add
            // succeeded.
            boolean isSucceed = CollectDao.getInstance().addCollect(itemMap.get("title"), itemMap.get("pic1"), "" + itemMap.get("fileID"), "63");
            updateCollectIcon(isSucceed, collectIcon);
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(isSucceed ? R.string.collect_success : R.string.collect_fail));
            // The statistics event is sent on every add attempt, whether or not it succeeded.
            StatisticsManager.getInstance().onEvent("新闻", "" + itemMap.get("fileID"));// 统计事件
            // 标记为已收藏
            if (isSucceed) {
                // collected changes only on success, so after a failed add the next click tries to
                // add again.
                this.collected = true;
            }
        } else {
            boolean isSucced = CollectDao.getInstance().removeCollect("" + itemMap.get("fileID"));
            // If removal fails the icon is tinted again, matching the unchanged collected flag;
            // the cancel toast is shown either way.
            updateCollectIcon(!isSucced, collectIcon);
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
            if (isSucced) {
                this.collected = false;
            }
        }
    }

}
