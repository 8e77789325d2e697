/*
 * Reports the result of the batch subscribe sent by RecSubscribeClickListener. Each successful cid
 * entry in the reply sets a flag on the adapter through SubAdapter. The pending check then either
 * renames the recommendation button and shows a success toast, or shows a failure toast.
 */
package com.galvovex.changchunjiazhihui.subscribe.adapter;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.subscribe.bean.FolSubscribeBean;

import app.epaper.data.ResultCallback;
import lib.util.ToastUtils;

public class RecSubscribeCallback implements ResultCallback<String> {
    public final RecSubscribeClickListener clickListener;

    public RecSubscribeCallback(RecSubscribeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String result) {
        // A null or empty reply shows no toast at all, unlike a network failure.
        if (result != null && !result.isEmpty()) {

            FolSubscribeBean bean = FolSubscribeBean.objectFromData(result);

            if (bean != null && bean.getCids() != null) {
                for (int i = 0; i < bean.getCids().size(); i++) {
                    if (bean.getCids().get(i).isSuccess()) {
                        // This runs once per successful entry, and unsuccessful entries never
                        // clear it.
                        SubAdapter.setSuccessFlag(clickListener.adapter, true);
                    }
                }
            }


            // Reads the flag set above and resets it. A later response shows failure unless the
            // flag is set again.
            if (SubAdapter.isSuccessPending(clickListener.adapter)) {
                SubAdapter.setSuccessPending(clickListener.adapter, false);
                // The text is set on the recommendation holder captured by the listener that sent
                // the request.
                clickListener.viewHolder.subRecommendTv.setText(SubAdapter.getContext(clickListener.adapter).getResources().getString(R.string.sub_explore_more));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), SubAdapter.getContext(clickListener.adapter).getResources().getString(R.string.sub_dy_success));

            } else {
                // This is also reached when the reply does not parse or has no successful entry,
                // as long as the pending check is false.
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), SubAdapter.getContext(clickListener.adapter).getResources().getString(R.string.sub_dy_fail));

            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // A network or server failure shows the same toast as a reply with no success.
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), SubAdapter.getContext(clickListener.adapter).getResources().getString(R.string.sub_dy_fail));

    }
}
