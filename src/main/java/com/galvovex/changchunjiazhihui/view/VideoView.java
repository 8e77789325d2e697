/*
 * Extends the platform VideoView in two ways. It records the video's pixel size when preparation
 * finishes, by wrapping whatever prepared listener is set. It can also measure itself at a size
 * given to setVideoSize instead of its default size. Both sizes start at 0.
 */
package com.galvovex.changchunjiazhihui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

/**
 * A VideoView that tells the size of the video it plays, and can be given the size to show it at.
 */
public class VideoView extends android.widget.VideoView {

    public int videoWidth;
    public int videoHeight;
    public int shownWidth;
    public int shownHeight;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        // The wrapper is installed even for a null listener. Sizes are recorded only once some
        // caller has called this method, and until then both getters return 0.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The size is stored before the caller's listener runs, so that listener can
                // already read it through the getters.
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                if (listener != null) {
                    listener.onPrepared(mp);
                }
            }
        });
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoSize(int width, int height) {
        shownWidth = width;
        shownHeight = height;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both values must be positive, so setVideoSize(0, 0) returns to platform measuring. A set
        // size ignores the parent's measure specs.
        if (shownWidth > 0 && shownHeight > 0) {
            setMeasuredDimension(shownWidth, shownHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
