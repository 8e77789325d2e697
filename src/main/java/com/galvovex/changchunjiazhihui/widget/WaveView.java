package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A moving wave along the bottom of the user centre's header: a sine line that drifts sideways,
 * filled below in translucent white. On each frame it tells its listener how high the wave
 * stands at the middle, so that a view can ride on it.
 */
public class WaveView extends View {

    public interface OnWaveAnimationListener {
        void onWaveAnimation(float y);
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public OnWaveAnimationListener listener;
    public float phase = 0;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(128, 255, 255, 255));
    }

    public void setOnWaveAnimationListener(OnWaveAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float amplitude = height / 4f;
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            path.lineTo(x, waveTop(x, width, height, amplitude));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
        if (listener != null) {
            listener.onWaveAnimation(height - waveTop(width / 2f, width, height, amplitude));
        }
        phase += 0.08f;
        postInvalidateOnAnimation();
    }

    public float waveTop(float x, int width, int height, float amplitude) {
        return height / 2f + amplitude * (float) Math.sin(2 * Math.PI * x / Math.max(width, 1) + phase);
    }
}
