/*
 * Draws a scanner overlay: a translucent backdrop over the whole view with a centred 200 dp square
 * cut out of it, a thin white border round the cut-out, and four white corner images just outside
 * its corners. All drawing happens in onDraw. It works out the square again from the current view
 * size on every pass, so the hole stays centred after a resize without any stored geometry.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;

import app.common.BitmapUtils;
import app.common.ViewUtils;
import app.common.StringUtils2;

public class ScanCoverView extends View{

    public ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;

    public ScanCoverView(Context context) {
        super(context);
    }

    public ScanCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int THEME_COLOR;
        if (appTheme.themeGray == 0 && StringUtils2.isEmpty(appTheme.themeColor)) {// 无主题，无色
            appTheme.themeGray = 2;// 替换为默认主题
        }
        // 设置主题
        if (appTheme.themeGray == 1) {// 灰色
            THEME_COLOR = getResources().getColor(R.color.one_key_grey);
        } else if (appTheme.themeGray == 0) {
            THEME_COLOR = Color.parseColor(appTheme.themeColor);
        } else {// 默认主题色
            THEME_COLOR = getResources().getColor(R.color.theme_color);
        }
        //扫描区域的大小 宽高一致
        int surround = ViewUtils.dpToPx(getContext(),200);
        //4个质点的坐标位置-扫描区域的4个角
        int left = getWidth() / 2 - surround / 2;
        // Centring example: on a 1080 x 1920 px view with a 600 px square, left = 540 - 300 = 240,
        // top = 960 - 300 = 660, right = 840 and bottom = 1260.
        int top = getHeight() / 2 - surround / 2;
        int right = left + surround;
        int bottom = top + surround;
        setBackgroundColor(Color.parseColor("#7F2C2A28"));
        Path path = new Path();
        RectF rect = new RectF(left, top, right, bottom);
        path.addRect(rect, Path.Direction.CW);//画框，镂空出扫描区域
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Drawing the square in CLEAR mode makes those pixels fully transparent instead of
        // painting over them, and that is what opens the hole in the backdrop.
        p.setXfermode( new PorterDuffXfermode(PorterDuff.Mode.CLEAR));//擦除镂空处
        canvas.drawPath(path, p);
        p.setXfermode(null);//去掉混合模式，否则以下都为清空

        //画扫描框边线
        float borderWidth =ViewUtils.dpToPx(getContext(),1);
        p.setColor(getResources().getColor(R.color.white));
        p.setStrokeWidth(borderWidth);
        p.setStyle(Paint.Style.STROKE);
        // A stroke is centred on the rectangle's edge, so half its width falls inside the hole and
        // half outside.
        canvas.drawRect(rect, p);

        //四角加载Bitmap图片的宽度
        int rightTopWidth = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_rt)).getWidth();
        int leftBottomWidth = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_lb)).getWidth();
        int rightBottomWidth = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_rb)).getWidth();

        /*C左上*/
        Paint bitmapPaint = new Paint();
        Bitmap cornerLt = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_lt));
        cornerLt = BitmapUtils.tintBitmap(cornerLt,Color.WHITE);
        // Each corner is shifted outward by the border width so it sits over the outer side of the
        // stroke; the top-left image starts at (left - borderWidth, top - borderWidth).
        canvas.drawBitmap(cornerLt,left-borderWidth,top-borderWidth,bitmapPaint);
        /*c右上*/
        Bitmap cornerRt = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_rt));
        cornerRt = BitmapUtils.tintBitmap(cornerRt,Color.WHITE);
        // Right-aligned corners subtract the image width: with right = 840, a 60 px image and a 3
        // px border, x = 840 - 60 + 3 = 783, so the image ends at 843, one border width past the
        // square.
        canvas.drawBitmap(cornerRt,right- rightTopWidth+borderWidth,top-borderWidth,bitmapPaint);

        /*c左下*/
        Bitmap cornerLb = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_lb));
        cornerLb = BitmapUtils.tintBitmap(cornerLb,Color.WHITE);
        canvas.drawBitmap(cornerLb,left-borderWidth,bottom-leftBottomWidth+borderWidth,bitmapPaint);
        /*c右下*/
        Bitmap cornerRb = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_rb));
        cornerRb = BitmapUtils.tintBitmap(cornerRb,Color.WHITE);
        canvas.drawBitmap(cornerRb,right-rightBottomWidth+borderWidth,bottom-rightBottomWidth+borderWidth,bitmapPaint);
    }
}
