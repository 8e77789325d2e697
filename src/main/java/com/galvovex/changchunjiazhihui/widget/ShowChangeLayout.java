/*
 * Overlay that shows a centre image above a progress bar, inflated from show_change_layout into
 * itself and hidden when created. Callers switch the image and the progress value and control its
 * visibility, and HideRunnable hides it when run.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.galvovex.changchunjiazhihui.R;

public class ShowChangeLayout extends RelativeLayout {
    public ImageView centerImage;
    public ProgressBar progressBar;

    /**
     * This is the only constructor, so the view is built from a layout or with an AttributeSet.
     */
    public ShowChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating into this makes the children part of this RelativeLayout, so findViewById on
        // this finds them.
        LayoutInflater.from(context).inflate(R.layout.show_change_layout, this);
        centerImage = (ImageView) findViewById(R.id.iv_center);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        HideRunnable hideRunnable = new HideRunnable();
        setVisibility(View.GONE);
    }

    public void setImageResource(int res) {
        centerImage.setImageResource(res);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setDuration(int duration) {
    }

    public class HideRunnable implements Runnable {

        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

}
