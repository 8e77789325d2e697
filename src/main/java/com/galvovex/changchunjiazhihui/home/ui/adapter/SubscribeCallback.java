/*
 * Applies the server reply to a subscribe or unsubscribe request sent by SubscribeClickListener,
 * reading that listener's holder, column bean and adapter. On success it updates the button's
 * text, colour and border, flips the column's subscribed flag, shows the server message and posts
 * two events. onStart and onFailure do nothing, so a failed request leaves the button and the flag
 * as they were.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.graphics.drawable.GradientDrawable;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.subscribe.bean.FolSubscribeBean;

import app.common.StringUtils;
import app.common.ViewUtils;
import app.epaper.data.ResultCallback;
import app.util.AppEvents;

import lib.util.ToastUtils;

import base.event.EventDispatcher;

public class SubscribeCallback implements ResultCallback<String> {

        public final SubscribeClickListener listener;

        public SubscribeCallback(SubscribeClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFailure(String errorMsg) {

        }

        @Override
        public void onSuccess(String s) {

            // Nothing visible changes in these cases: an empty reply, a null parsed bean or a null
            // cid list. Entries whose isSuccess is false are also skipped.
            if (!StringUtils.isEmpty(s)) {
                FolSubscribeBean folSubscribeBean = FolSubscribeBean.objectFromData(s);
                if (folSubscribeBean != null && folSubscribeBean.getCids() != null) {
                    // Each result is applied to the column whose button sent the request.
                    for (int i = 0; i < folSubscribeBean.getCids().size(); i++) {
                        if (folSubscribeBean.getCids().get(i).isSuccess()) {
                            // The listener sends type "0" when the column was already subscribed.
                            // So success here means the column is now unsubscribed, and the button
                            // returns to the sub_jdy text in the subscribe colour.
                            if (folSubscribeBean.getType().equals("0")) {
                                listener.holder.subColItemDyIv.setText(NewsAdapter.getActivity(listener.newsAdapter).getResources().getString(R.string.sub_jdy));
                                listener.holder.subColItemDyIv.setTextColor(NewsAdapter.getSubscribeTextColor(listener.newsAdapter));
                                // The button's background must already be a GradientDrawable or
                                // this cast throws. Its stroke is redrawn 1 dp wide, converted to
                                // pixels for the device.
                                GradientDrawable myGrad = (GradientDrawable) listener.holder.subColItemDyIv.getBackground();
                                myGrad.setStroke(ViewUtils.dp2px(NewsAdapter.getActivity(listener.newsAdapter), 1.0F), NewsAdapter.getSubscribeTextColor(listener.newsAdapter));
                                listener.holder.subColItemDyIv.setBackgroundDrawable(myGrad);

                                // Flipping the flag decides the next click's request, which sends
                                // "1" after this branch and "0" after the one below.
                                listener.recSub.setIsSubscribed(false);
                            } else {
                                listener.holder.subColItemDyIv.setText(NewsAdapter.getActivity(listener.newsAdapter).getResources().getString(R.string.sub_ydy));
                                listener.holder.subColItemDyIv.setTextColor(NewsAdapter.getActivity(listener.newsAdapter).getResources().getColor(R.color.text_color_999));
                                GradientDrawable myGrad = (GradientDrawable) listener.holder.subColItemDyIv.getBackground();
                                myGrad.setStroke(ViewUtils.dp2px(NewsAdapter.getActivity(listener.newsAdapter), 1.0F), NewsAdapter.getActivity(listener.newsAdapter).getResources().getColor(R.color.text_color_aaa));
                                listener.holder.subColItemDyIv.setBackgroundDrawable(myGrad);

                                listener.recSub.setIsSubscribed(true);
                            }

                            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), "" + folSubscribeBean.getCids().get(i).getMsg());
                            // Both events are posted once for each successful cid, after the
                            // toast. The second event carries that cid and the request type.
                            EventDispatcher.getDefault()
                                    .post(new AppEvents.H5RefreshEvent(true));
                            EventDispatcher.getDefault()
                                    .post(new AppEvents.SubscribeEvent(true, folSubscribeBean.getCids().get(i).getCid(), folSubscribeBean.getType()));
                        }
                    }
                }
            }
        }
    }
