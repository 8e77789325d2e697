/*
 * Turns the server's reply to a single-column subscribe or unsubscribe request into a new button
 * look, a flipped subscribed flag on the column bean, and two EventBus posts. It reaches the row
 * through the public fields of the ColumnSubscribeClickListener that created it, so the button,
 * adapter and bean it updates belong to the row that was tapped. Because it flips the bean's
 * subscribed flag, the listener's next tap on that row sends the opposite type.
 */
package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.graphics.drawable.GradientDrawable;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.subscribe.bean.FolSubscribeBean;

import app.util.AppEvents;
import app.epaper.data.ResultCallback;
import app.common.StringUtils2;
import lib.util.ToastUtils;
import app.common.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Applies the server result to one column's subscribe button and posts refresh and change events
 * through the EventBus.
 */
public class ColumnSubscribeCallback implements ResultCallback<String> {
    /**
     * Supplies the holder, adapter and bean for every UI change below; one instance exists per
     * request.
     */
    public final ColumnSubscribeClickListener clickListener;

    public ColumnSubscribeCallback(ColumnSubscribeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String result) {
        // An empty reply ends here and the button keeps its current look.
        if (StringUtils2.isEmpty(result)) {
            return;
        }

        FolSubscribeBean bean = FolSubscribeBean.objectFromData(result);

        // A reply that does not parse, or that has no cids list, changes nothing.
        if (bean != null && bean.getCids() != null) {
            for (int i = 0; i < bean.getCids().size(); i++) {
                // Only entries marked successful change state. Each such entry repeats the whole
                // update, so a reply with two successful entries restyles the same button twice
                // and posts two pairs of events.
                if (bean.getCids().get(i).isSuccess()) {
                    // Type "0" is an unsubscribe, anything else a subscribe
                    if (bean.getType().equals("0")) {
                        clickListener.holder.subColItemDyIv.setText(SubAdapter.getContext(clickListener.adapter).getResources().getString(R.string.sub_jdy));
                        clickListener.holder.subColItemDyIv.setTextColor(SubAdapter.getSelectedColor(clickListener.adapter));
                        // The cast needs the button's background to be a GradientDrawable. The
                        // stroke is 1 dp converted to pixels for the current screen, drawn in the
                        // adapter's selected color.
                        GradientDrawable drawable = (GradientDrawable) clickListener.holder.subColItemDyIv.getBackground();
                        drawable.setStroke(ViewUtils.dipToPx(SubAdapter.getContext(clickListener.adapter), 1.0F), SubAdapter.getSelectedColor(clickListener.adapter));
                        clickListener.holder.subColItemDyIv.setBackgroundDrawable(drawable);
                        // Storing false makes the next tap on this row send type "1".
                        clickListener.bean.setIsSubscribed(false);
                    } else {
                        clickListener.holder.subColItemDyIv.setText(SubAdapter.getContext(clickListener.adapter).getResources().getString(R.string.sub_ydy));
                        // The subscribed look uses grey text and a lighter grey 1 dp stroke
                        // instead of the selected color.
                        clickListener.holder.subColItemDyIv.setTextColor(SubAdapter.getContext(clickListener.adapter).getResources().getColor(R.color.text_color_999));
                        GradientDrawable drawable = (GradientDrawable) clickListener.holder.subColItemDyIv.getBackground();
                        drawable.setStroke(ViewUtils.dipToPx(SubAdapter.getContext(clickListener.adapter), 1.0F), SubAdapter.getContext(clickListener.adapter).getResources().getColor(R.color.text_color_aaa));
                        clickListener.holder.subColItemDyIv.setBackgroundDrawable(drawable);

                        // Storing true makes the next tap on this row send type "0".
                        clickListener.bean.setIsSubscribed(true);
                    }
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), bean.getCids().get(i).getMsg() + "");

                    // These are posted after the button and bean are already updated, once per
                    // successful entry. The change event carries that entry's cid together with
                    // the reply's type.
                    EventBus.getDefault().post(new AppEvents.H5RefreshEvent(true));
                    EventBus.getDefault().post(new AppEvents.SubscribeChangedEvent(true, bean.getCids().get(i).getCid(), bean.getType()));

                }
            }
        }
    }

    /**
     * Failures are ignored: no toast is shown, and the button and bean keep their previous state.
     */
    @Override
    public void onFailure(String errorMessage) {
    }
}
