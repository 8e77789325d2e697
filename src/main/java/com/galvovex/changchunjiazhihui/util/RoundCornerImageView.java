/*
 * Gives an ImageView rounded corners. It draws the view's normal content into an offscreen ARGB
 * bitmap, erases the four corner regions there with a DST_OUT paint, and draws that bitmap onto
 * the view's canvas. Every constructor reads the radii from styled attributes through init, and
 * setCornerRadius can change them later and schedule a redraw. Each corner is the area between the
 * view's square corner and a quarter ellipse whose bounding box is twice the radii, so the
 * horizontal and vertical radii can differ.
 */
package com.galvovex.changchunjiazhihui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galvovex.changchunjiazhihui.R;

import app.common.ViewUtils;

@SuppressLint("AppCompatCustomView")
public class RoundCornerImageView extends ImageView {
    /**
     * Radii are in pixels, and readAttributes overwrites these initial values during construction;
     * if either radius is zero, the corner paths enclose no area and nothing is erased.
     */
    public int cornerRadiusY= ViewUtils.dpToPx(getContext(),0);
    public int cornerRadiusX = ViewUtils.dpToPx(getContext(),0);
    public Paint cornerPaint;
    public Paint bitmapPaint;

    public RoundCornerImageView(Context context) {
        super(context);
        init(null, context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, context);
    }

    //设置半径,x 代表矩形的x半径，y 代表矩形的y半径
    public void setCornerRadius(int cornerRadiusY, int cornerRadiusX) {
        this.cornerRadiusY = cornerRadiusY;
        this.cornerRadiusX = cornerRadiusX;
        postInvalidate();
    }

    public final void init(AttributeSet attrs, Context context) {
        //自定义属性
        readAttributes(attrs,context);

        // Paint that erases the corners of the backing bitmap
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // DST_OUT keeps the bitmap only where the drawn path is transparent, so the opaque fill
        // clears the pixels under each corner path; only the paint's alpha matters, not its
        // colour.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // We will reuse this paint to draw the Bitmap
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    public final void readAttributes(AttributeSet attrs , Context context) {
        //自定义属性
        TypedArray typedArray =  context.obtainStyledAttributes(attrs, R.styleable.roundimageview);
        cornerRadiusY = typedArray.getInteger(1,ViewUtils.dpToPx(getContext(),0));
        cornerRadiusX = typedArray.getInteger(0,ViewUtils.dpToPx(getContext(),0));
        typedArray.recycle();
    }

    /**
     * Draw the bitmap and hide the 4 corners.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Create a bitmap to be used as a backing drawable for this View
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        // Draw the content of ImageView onto the backing bitmap
        super.onDraw(bitmapCanvas);
        // Draw the 4 rounded corners
        drawTopLeftCorner(bitmapCanvas);
        drawTopRightCorner(bitmapCanvas);
        drawBottomLeftCorner(bitmapCanvas);
        drawBottomRightCorner(bitmapCanvas);
        // Draw the backing bitmap over this View
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        bitmap.recycle();
    }

    /**
     * Example with cornerRadiusX 20 and cornerRadiusY 10: the path runs (0,10) to (0,0) to (20,0),
     * then arcTo on the oval (0,0,40,20) starts at -90 degrees, the top point (20,0), and sweeps
     * counter-clockwise to the left point (0,10), closing the wedge outside the curve.
     */
    public final void drawTopLeftCorner(Canvas bitmapCanvas) {
        Path path = new Path();
        path.moveTo(0, cornerRadiusY);
        path.lineTo(0, 0);
        path.lineTo(cornerRadiusX, 0);
        path.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
        path.close();
        bitmapCanvas.drawPath(path, cornerPaint);
    }

    /**
     * The arc starts at the oval's top point (width - cornerRadiusX, 0) and sweeps clockwise to
     * its right point (width, cornerRadiusY), where the path began.
     */
    public final void drawTopRightCorner(Canvas bitmapCanvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerRadiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerRadiusX, 0);
        path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0,
                getWidth(), 0 + cornerRadiusY * 2), -90, 90);
        path.close();
        bitmapCanvas.drawPath(path, cornerPaint);
    }

    public final void drawBottomLeftCorner(Canvas bitmapCanvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerRadiusY);
        path.lineTo(0, getHeight());
        path.lineTo(cornerRadiusX, getHeight());
        // The arc runs from the oval's bottom point (cornerRadiusX, height) clockwise to its left
        // point (0, height - cornerRadiusY).
        path.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2,
                0 + cornerRadiusX * 2, getHeight()), 90, 90);
        path.close();
        bitmapCanvas.drawPath(path, cornerPaint);
    }

    public final void drawBottomRightCorner(Canvas bitmapCanvas) {
        Path path = new Path();
        path.moveTo(getWidth() - cornerRadiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerRadiusY);
        // The arc runs from the oval's right point (width, height - cornerRadiusY) clockwise to
        // its bottom point, where the path started.
        path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2,
                getWidth(), getHeight()), 0, 90);
        path.close();
        bitmapCanvas.drawPath(path, cornerPaint);
    }
}
