/*
 * Draws a turning arc for a progress indicator. The frame runnable, posted on the host view,
 * advances rotation and redraws, then posts itself again only while running is true. start and
 * stop change that flag and the pending post, so draw only paints the arc at the current angle.
 */
package app.core.main.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.galvovex.changchunjiazhihui.R;

/**
 * The spinner of NfProgressBar: a three-quarter arc in the theme colour that turns while started,
 * redrawing its host view every frame.
 */
public class ProgressDrawable extends Drawable implements Animatable {

    private static final int FRAME_MS = 16;
    private static final int DEGREES_PER_FRAME = 8;

    private final View parent;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private float rotation;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // At 8 degrees per 16 ms frame, a full turn takes 45 frames, about 720 ms; the modulo
            // keeps the angle from 0 to 352.
            rotation = (rotation + DEGREES_PER_FRAME) % 360;
            invalidateSelf();
            parent.invalidate();
            if (running) {
                parent.postDelayed(this, FRAME_MS);
            }
        }
    };

    public ProgressDrawable(Context context, View parent) {
        this.parent = parent;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(context.getResources().getColor(R.color.theme_color));
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is centred on the arc's path, so shrinking the bounds by the full width keeps
        // the round caps inside them.
        float inset = paint.getStrokeWidth();
        arc.set(getBounds());
        arc.inset(inset, inset);
        // A 270 degree sweep leaves a quarter-circle gap, which makes the turning visible.
        canvas.drawArc(arc, rotation, 270, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // This is 30 raw pixels, not scaled by density as the stroke width is.
        return 30;
    }

    @Override
    public int getIntrinsicHeight() {
        return 30;
    }

    @Override
    public void start() {
        // The guard stops a second start from posting a second runnable, which would advance the
        // angle twice per frame.
        if (!running) {
            running = true;
            parent.post(frame);
        }
    }

    @Override
    public void stop() {
        running = false;
        // With running false a frame already under way does not post again, and removing the
        // pending post stops the loop from waiting frames.
        parent.removeCallbacks(frame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
