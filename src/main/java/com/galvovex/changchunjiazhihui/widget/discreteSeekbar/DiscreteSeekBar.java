/*
 * Adapts the platform seek bar to its own listener interface and sets its colours with tint lists.
 * setOnProgressChangeListener wraps the given listener in a SeekBar listener that passes this bar
 * on in each callback. The colour setters change the thumb, the progress track and the ripple
 * background independently.
 */
package com.galvovex.changchunjiazhihui.widget.discreteSeekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar of whole steps whose thumb, track and touch ripple take the theme colour.
 */
public class DiscreteSeekBar extends AppCompatSeekBar {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public DiscreteSeekBar(Context context) {
        super(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangeListener(final OnProgressChangeListener listener) {
        // Replaces any seek bar listener set before. The listener must not be null, because each
        // callback calls it directly.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
    }

    /**
     * The thumb's colour at rest and while it is pressed.
     */
    public void setThumbColor(int color, int pressedColor) {
        // A state list takes the first entry that matches. Pressed comes first, and the empty set
        // after it matches every other state.
        setThumbTintList(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressedColor, color}));
    }

    public void setScrubberColor(int color) {
        // Tints the filled part of the track.
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setRippleColor(int color) {
        // Only a ripple background can take this colour; any other background is left as it is.
        if (getBackground() instanceof RippleDrawable) {
            ((RippleDrawable) getBackground()).setColor(ColorStateList.valueOf(color));
        }
    }
}
