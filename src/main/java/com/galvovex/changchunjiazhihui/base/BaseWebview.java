/*
 * WebView base class that hands the URL of a long-pressed image to a subclass, gated by a boolean
 * resource. Both constructors keep the context and install the long-click listener, so every
 * instance has it from creation.
 */
package com.galvovex.changchunjiazhihui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galvovex.changchunjiazhihui.R;
import com.tencent.smtt.sdk.WebView;

import lib.log.Logger2;

public abstract class BaseWebview extends WebView {

    public Context context;

    public BaseWebview(Context context) {
        super(context);
        this.context = context;
        this.setupLongClick();
    }

    public BaseWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setupLongClick();
    }

    public abstract void onLongClickUrl(String url,String type);

    public final void setupLongClick() {
        this.setLongClickable(true);
        this.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                HitTestResult hitTestResult = getHitTestResult();
                // With no hit result, the press is left unconsumed.
                if (null == hitTestResult) {
                    return false;
                }
                // Image presses are consumed even when the resource flag is off, unknown targets
                // return false, and all other hit types are consumed without action.
                switch (hitTestResult.getType()) {
                    // 长按图片时按配置识别二维码
                    case HitTestResult.IMAGE_TYPE:
                        if (contextOf(BaseWebview.this).getResources().getBoolean(R.bool.isOpenPageScanQrCode)) {
                            String extra = hitTestResult.getExtra();
                            Logger2.debug("qrcode", "获取到的URL:=" + extra);
                            // The type argument is always "1" here, marking an image press.
                            BaseWebview.this.onLongClickUrl(extra, "1");
                        }
                        break;
                    case HitTestResult.UNKNOWN_TYPE:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Gives the anonymous listener inside setupLongClick access to the stored context.
     */
    public static Context contextOf(BaseWebview baseWebview) {
        return baseWebview.context;
    }

}
