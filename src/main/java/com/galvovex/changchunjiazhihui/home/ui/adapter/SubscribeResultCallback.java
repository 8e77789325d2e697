/*
 * Applies the server's reply to a recommended-column subscribe request. A non-empty reply is
 * parsed into FolSubscribeBean. For each cid entry marked successful, the callback restyles the
 * listener's button according to the reply's type, not the request's type, and updates the bean's
 * subscribed flag. It then shows the entry's message and posts two EventBus events. onStart and
 * onFailure do nothing.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.graphics.drawable.GradientDrawable;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.subscribe.bean.FolSubscribeBean;

import app.util.AppEvents;
import app.epaper.data.ResultCallback;
import app.common.ViewUtils;
import app.common.StringUtils2;
import lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SubscribeResultCallback implements ResultCallback<String>{
    /**
     * This listener supplies the view holder, the bean and the adapter that this callback changes.
     */
    public final RecSubscribeClickListener listener;

    public SubscribeResultCallback(RecSubscribeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String result) {
        // An empty or null reply changes nothing.
        if (!StringUtils2.isEmpty(result)) {
            FolSubscribeBean folSubscribeBean = FolSubscribeBean.objectFromData(result);
            if (folSubscribeBean != null && folSubscribeBean.getCids() != null) {
                // Each successful entry restyles the same button and posts its own toast and
                // events, so several entries repeat this work.
                for (int i = 0; i < folSubscribeBean.getCids().size(); i++) {
                    if (folSubscribeBean.getCids().get(i).isSuccess()) {
                        // Type "0" gives the theme-colored label sub_jdy and stroke, and clears
                        // the bean's subscribed flag.
                        if (folSubscribeBean.getType().equals("0")) {//取消关注成功
                            listener.viewHolder.subColItemDyIv.setText(RvNewsAdapter.getContext(listener.adapter).getResources().getString(R.string.sub_jdy));
                            listener.viewHolder.subColItemDyIv.setTextColor(RvNewsAdapter.getThemeColor(listener.adapter));
                            // The cast needs the button's background to be a GradientDrawable. The
                            // stroke is 1dp, converted to pixels.
                            GradientDrawable gDrawable = (GradientDrawable) listener.viewHolder.subColItemDyIv.getBackground();
                            gDrawable.setStroke(ViewUtils.dp2px(RvNewsAdapter.getContext(listener.adapter), 1.0F), RvNewsAdapter.getThemeColor(listener.adapter));
                            listener.viewHolder.subColItemDyIv.setBackgroundDrawable(gDrawable);
                            listener.bean.setIsSubscribed(false);
                        } else {
                            // Any other type gives the grey label sub_ydy, with 999 text and an
                            // aaa stroke, and sets the bean's subscribed flag.
                            listener.viewHolder.subColItemDyIv.setText(RvNewsAdapter.getContext(listener.adapter).getResources().getString(R.string.sub_ydy));
                            listener.viewHolder.subColItemDyIv.setTextColor(RvNewsAdapter.getContext(listener.adapter).getResources().getColor(R.color.text_color_999));
                            GradientDrawable gDrawable = (GradientDrawable) listener.viewHolder.subColItemDyIv.getBackground();
                            gDrawable.setStroke(ViewUtils.dp2px(RvNewsAdapter.getContext(listener.adapter), 1.0F), RvNewsAdapter.getContext(listener.adapter).getResources().getColor(R.color.text_color_aaa));
                            listener.viewHolder.subColItemDyIv.setBackgroundDrawable(gDrawable);
                            listener.bean.setIsSubscribed(true);
                        }

                        // Appending "" means a null message is shown as the text "null".
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), folSubscribeBean.getCids().get(i).getMsg() + "");
                        //新增栏目订阅或着取消订阅h5页面刷新事件
                        EventBus.getDefault().post(new AppEvents.H5RefreshEvent(true));
                        // This event carries the entry's cid and the reply's type.
                        EventBus.getDefault().post(new AppEvents.SubscribeStateEvent(true, folSubscribeBean.getCids().get(i).getCid(), folSubscribeBean.getType()));
                    }
                }

            }
        }
    }

    /**
     * On failure the button and the bean keep their previous state.
     */
    @Override
    public void onFailure(String errorMsg) {

    }

}
