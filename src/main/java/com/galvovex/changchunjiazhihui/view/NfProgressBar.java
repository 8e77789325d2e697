/*
 * An ImageView that shows a ProgressDrawable at a fixed 30 px size, starting the drawable whenever
 * the view is made visible and stopping it otherwise.
 */
package com.galvovex.changchunjiazhihui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.core.main.drawable.ProgressDrawable;

public class NfProgressBar extends ImageView {
    private ProgressDrawable progressDrawable;

    public NfProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is dropped, and the two-argument constructor does all setup.
        this(context, attrs);
    }

    public NfProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressDrawable = new ProgressDrawable(context, this);
        progressDrawable.setAlpha(255);
        setImageDrawable(progressDrawable);
        setMaxHeight(30);
        setMaxWidth(30);
        setMinimumHeight(30);
        setMinimumWidth(30);
    }

    @Override
    public void setVisibility(int visibility) {
        // INVISIBLE and GONE both stop it, and the drawable changes before the view's visibility
        // does.
        if (visibility == VISIBLE) {
            progressDrawable.start();
        } else {
            progressDrawable.stop();
        }
        super.setVisibility(visibility);
    }

}
