/*
 * Turns two-finger touch movement into rotation steps. On each move it compares the line through
 * the first two pointers with the line saved from the previous event, and passes the change in
 * degrees and the pointers' midpoint to the listener. The saved value is a slope, not an angle. It
 * is reset whenever a pointer goes down or up, so a step never spans a change of fingers.
 */
package e.h.a.h.gesture;

import android.view.MotionEvent;

/**
 * Rotate detector
 */

public class TwoFingerRotateDetector {
    public RotateListener listener;

    public float x1, y1, x2, y2;
    public float previousAngle, currentAngle;

    public TwoFingerRotateDetector(RotateListener listener) {
        this.listener = listener;
    }
    //计算角度
    public final float computeAngle(MotionEvent event) {
        x1 = event.getX(0);//获取第一根手指距离X坐标原点距离
        y1 = event.getY(0);
        x2 = event.getX(1);
        y2 = event.getY(1);
        return (y2 - y1) / (x2 - x1);
    }

    public void onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    currentAngle = computeAngle(event);
                    // atan maps each slope into -90..90 degrees. For example, (0,0),(100,100)
                    // gives slope 1, which is 45°; a move to (0,0),(100,0) gives 0°, a change of
                    // -45° around the centre (50,0).
                    double previousAngleDegrees = Math.toDegrees(Math.atan(previousAngle));
                    double curAngleDegrees = Math.toDegrees(Math.atan(currentAngle));
                    double angleChanged = curAngleDegrees - previousAngleDegrees;
                    float centerX = (x1 + x2) / 2;
                    float centerY = (y1 + y2) / 2;

                    // When the line passes vertical, atan jumps from near +90 to near -90, giving
                    // a change near 180°, so changes over 120° are dropped; a NaN change also
                    // fails this test.
                    if (Math.abs(angleChanged) <= 120 && listener != null) {
                        listener.onRotate((float) angleChanged, centerX, centerY);
                    }
                    previousAngle = currentAngle;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // With exactly two pointers in the event, the baseline comes from them, so the
                // first move after the second finger lands reports a change near zero.
                if (event.getPointerCount() == 2) {
                    previousAngle = computeAngle(event);
                } else if (action == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() > 2) {
                    // When one of three or more pointers lifts, the first two other indices form
                    // the baseline: skip 0 gives 1 and 2, skip 1 gives 0 and 2, and skip 2 or more
                    // gives 0 and 1.
                    int skip = event.getActionIndex();
                    int a = skip == 0 ? 1 : 0;
                    int b = skip <= 1 ? 2 : 1;
                    previousAngle = (event.getY(b) - event.getY(a)) / (event.getX(b) - event.getX(a));
                }
                break;

        }


    }

    public interface RotateListener {
        public void onRotate(float angel, float focusX, float focusY);
    }
}
