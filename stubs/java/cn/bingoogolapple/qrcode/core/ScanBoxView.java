// Stand-in for bga-qrcode's scan box (cn.bingoogolapple.qrcode), which no registry serves: a square
// frame with coloured corners and a scan line, drawn over the scanner's middle.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws a scan line that stays still across the box's middle, unlike bga-qrcode's ScanBoxView,
 * whose scan line moves over the box.
 */
public class ScanBoxView extends View {
    private final Paint corner = new Paint(), line = new Paint();

    public ScanBoxView(Context context) {
        super(context);
        corner.setColor(Color.WHITE);
        line.setColor(Color.WHITE);
        corner.setStrokeWidth(8);
        line.setStrokeWidth(3);
    }

    public void setCornerColor(int color) {
        corner.setColor(color);
        invalidate();
    }

    public void setScanLineColor(int color) {
        line.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight()) * 0.6f, l = (getWidth() - side) / 2, t = (getHeight() - side) / 2;
        float r = l + side, b = t + side, c = side / 8;
        canvas.drawLines(new float[]{l, t, l + c, t, l, t, l, t + c, r, t, r - c, t, r, t, r, t + c,
                l, b, l + c, b, l, b, l, b - c, r, b, r - c, b, r, b, r, b - c}, corner);
        canvas.drawLine(l, t + side / 2, r, t + side / 2, line);
    }
}
