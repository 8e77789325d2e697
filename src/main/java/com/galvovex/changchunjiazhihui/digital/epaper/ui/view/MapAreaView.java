/*
 * Draws tappable, semi-transparent grey polygons over an e-paper page image and reports which one
 * was tapped. loadLayout turns each hot-area entry into a MapRegion. The MapRegion constructor
 * converts every "x%,y%" point to pixels through setRatioX, setRatioY and computeLayout, so pager,
 * activity and pagerInsets (from computePagerInsets) must be set before loading. Touches do not
 * reach this view directly: NewsViewPager passes taps to onTouchEvent, which picks one region,
 * redraws it as selected and sends its article id to the handler.
 */
package com.galvovex.changchunjiazhihui.digital.epaper.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.changchunjiazhihui.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.changchunjiazhihui.digital.epaper.bean.EPaperPerResponse;

import app.common.ViewUtils;
import lib.log.Logger2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapAreaView extends AppCompatImageView {
    /**
     * Margins that centre the scaled page horizontally (offsetX) or vertically (offsetY);
     * computeLayout sets one only when the page is smaller than the pager on that axis.
     */
    public int offsetX;
    public int offsetY;

    /**
     * Ids of the regions drawn as selected; selectRegionAt leaves at most one. areas maps each
     * article id, as text, to its region.
     */
    public Set<String> selectedIds;
    public Map<String, MapRegion> areas;

    public Paint paint = new Paint();
    public RectF bounds = new RectF();

    /**
     * Extra multiplier on every scaled page size in computeLayout; the default 1 leaves sizes
     * unchanged.
     */
    public float scaleFactor = 1;

    /**
     * Page width over height as computeLayout uses it: below 1 the page is fitted to the pager
     * height, otherwise to its width.
     */
    public float scale;

    public int viewHeight;
    public int viewWidth;
    public int scaledHeight;
    public int scaledWidth;

    // fraction of the page dimension
    public float ratioX;
    public float ratioY;

    /**
     * Pixel position that computeLayout derives from ratioX and ratioY; MapRegion reads it after
     * each call.
     */
    public float originX;
    public float originY;
    public Rect pagerInsets;

    public Activity activity;
    public Context context;

    public ViewPager pager;

    public Handler handler;


    public MapAreaView(Activity activity, Context context) {
        super(context);

        this.activity = activity;

        this.context = context;

        init();
    }

    public MapAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super keeps touches from reaching onTouchEvent the
        // normal way; taps arrive only through direct calls.
        Logger2.log("mapAreaView:", "dispatchTouchEvent");

        return false;
    }

    /**
     * Looks up the system status_bar_height dimension by name and returns its pixel size, or 0
     * when the resource id is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Fills each selected region's path with the grey paint set in init on top of the page
        // image, then recomputes the layout fields.
        for (String id : selectedIds) {
            canvas.drawPath(areas.get(id).getPath(), paint);
        }
        computeLayout();
    }

    /**
     * Attempt to select regions based on where user touched
     * then notifies the handler set via setHandler.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Logger2.log("mapAreaView:", "onTouchEvent");

        // Without a handler the touch is not consumed, and nothing is selected or redrawn.
        if (this.handler == null) return false;

        selectRegionAt(ev);

        // selectRegionAt keeps at most one id, so each tap sends at most one message, with what
        // 2000 and the article id as obj.
        if (!selectedIds.isEmpty()) {
            for (String id : selectedIds) {
                MapRegion region = areas.get(id);
                this.invalidate();
                Logger2.log("onTouchEvent : ", region.getArticleId());
                this.handler.obtainMessage(2000, region.getArticleId()).sendToTarget();
            }

            return true;
        }
        else {
            return false;
        }
    }

    public void setHandler(Handler handler) {

        this.handler = handler;
    }


    /**
     * The hit test uses each path's bounding rectangle, not the polygon itself. It stops at the
     * first hit in HashMap order, so where boxes overlap the chosen region is unspecified. A touch
     * outside every box leaves the selection empty.
     */
    public final void selectRegionAt(MotionEvent ev) {
        selectedIds.clear();

        for (String s : areas.keySet()) {
            bounds.setEmpty();

            areas.get(s).getPath().computeBounds(bounds, true);

            if (bounds.contains(ev.getX(), ev.getY())) {
                selectedIds.add(s);
                break;
            }
        }
    }

    public final void init() {
        areas = new HashMap<String, MapRegion>();
        selectedIds = new HashSet<String>();

        // Alpha 170 of 255 keeps the page visible under selected regions.
        paint.setStyle(Paint.Style.FILL);
        paint.setARGB(170, 144, 144, 144);
    }

    public void loadLayout(EPaperLayoutResponse.EpaperLayout layout) {
        // A null layout keeps the current regions. Otherwise regions and selection are cleared
        // before rebuilding, and a null mapping list leaves both empty.
        if (layout == null) return;

        this.areas.clear();
        this.selectedIds.clear();

        List<EPaperLayoutResponse.HotLayout> layoutList = layout.mapping;
        List<EPaperPerResponse> articleList = layout.list;

        if (layoutList == null) return;

        EPaperPerResponse article = null;
        EPaperLayoutResponse.HotLayout hotLayout = null;

        // Layout and article lists are matched by index. When the article list is shorter, get
        // throws, the exception is swallowed, and the previous article is kept.
        for (int i = 0; i < layoutList.size(); i++) {

            //匹配数据
            if (articleList != null && articleList.size() > 0) {
                try {
                    article = articleList.get(i);
                } catch (Exception e) {

                }
            }

            if (layoutList != null && layoutList.size() > 0) {
                hotLayout = layoutList.get(i);
            }

            // Regions are keyed by article id as text, so a repeated id replaces the earlier
            // region.
            MapRegion region = new MapRegion(hotLayout.articleID + "", hotLayout.mapping, article);
            this.areas.put(hotLayout.articleID + "", region);
        }
    }


    public final float dpToPx(Context mContext, float dp) {
        // Rounds to the nearest whole pixel by adding 0.5 before the int cast; at density 3, 5 dp
        // gives 15.5, which becomes 15.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * Requires pager, activity and pagerInsets to be set. The measured pager size is read again on
     * every call.
     */
    public void computeLayout() {
        viewHeight = pager.getMeasuredHeight();
        viewWidth = pager.getMeasuredWidth();

        Display display = activity.getWindowManager().getDefaultDisplay();

        Point point = new Point();
        display.getSize(point);

        // Fall back to the screen size when the pager has not been measured yet
        if (viewHeight == 0 || viewWidth == 0) {
            // Fallback height is the display height minus the status bar (already in pixels)
            // and a 46 offset passed through dp2px.
            viewHeight = point.y - getStatusBarHeight() - ViewUtils.dp2px(context, 46);
            viewWidth = point.x;
        }

        Logger2.log("MapArea: ", viewHeight + " : " + viewWidth);

        // ratioX and ratioY are fractions of the rendered page.
        // Origin is top left, rise is down.
        if (scale < 1) {
            // Example: with a pager of 800x1000, scale 0.7 and scaleFactor 1, scaledWidth is 700
            // and offsetX is 50, so ratioX 0.5 maps to 350 + 50 = 400, plus 5 dp.
            scaledWidth = (int) (viewHeight * scale * scaleFactor);

            if (viewWidth - scaledWidth> 0) {
                offsetX = (viewWidth - scaledWidth) / 2;
                originX = (ratioX) * scaledWidth  + offsetX;
                originX = originX + dpToPx(context, 5);
            }
            else {
                originX = (ratioX) * scaledWidth - pagerInsets.right;
                originX = originX + dpToPx(context, 5);
            }
            originY = (ratioY) * viewHeight * scaleFactor - pagerInsets.bottom;
        }
        else {
            // Example: with a pager width of 800 and scale 1.25, scaledHeight is 640; with a
            // height of 1000, offsetY is 180, so ratioY 0.5 maps to 320 + 180 = 500.
            scaledHeight = (int) (viewWidth / scale * scaleFactor);

            if (viewHeight > scaledHeight) {
                offsetY = (viewHeight - scaledHeight) / 2;
                originY = (ratioY) * scaledHeight + offsetY ;
            }
            else {
                originY = (ratioY) * scaledHeight - pagerInsets.bottom;
            }

            // The horizontal position in this branch uses the full pager width with no centring
            // offset.
            originX = (ratioX) * viewWidth;
            originX = originX * scaleFactor;
            originX = originX - pagerInsets.right;
        }
    }

    public Rect computePagerInsets(ViewPager pager) {
        // Distances come from the pager's own position in its parent; leftB and topB are the
        // negated left and top coordinates.
        int rightB = pager.getWidth() - pager.getRight();
        int leftB = -pager.getLeft();
        int bottomB = pager.getHeight() - pager.getBottom();
        int topB = -pager.getTop();

        // If the right distance is greater than the left one, set both
        // to their average.  Same for Y axis
        if (rightB > leftB) {
            rightB = (rightB + leftB) / 2;

            leftB = rightB;
        }

        if (bottomB > topB) {
            bottomB = (bottomB + topB) / 2;

            topB = bottomB;
        }

        // Rect takes left, top, right, bottom in that order, so pagerInsets.right holds leftB and
        // pagerInsets.bottom holds topB, and computeLayout subtracts those two.
        this.pagerInsets = new Rect(rightB, bottomB, leftB, topB);

        return pagerInsets;
    }

    /**
     * Set ratio percentage of x axis
     */
    private float setRatioX(float ratioX) {
        this.ratioX = ratioX;

        return ratioX;
    }

    /**
     * Set ratio percentage of Y axis
     */
    private float setRatioY(float ratioY) {
        this.ratioY = ratioY;

        return ratioY;
    }

    /**
     * AbsoluteX (view dimensions) value
     */
    private float getOriginX() {

        return originX;
    }

    /**
     * AbsoluteY (view dimensions) value.
     */
    private float getOriginY() {

        return originY;
    }


    /**
     * One tappable polygon with its article id. Its path is built once, in pixels for the layout
     * current at construction, and is not rebuilt when the view size changes.
     */
    public class MapRegion {
        public Path path;

        public String articleId;

        public MapRegion(String articleId, List<String> polyString, EPaperPerResponse article) {

            this.articleId = articleId;

            this.path = new Path();

            // Each entry is "x%,y%". The text before each % is read as a percentage and divided by
            // 100, so "25%,40%" gives ratios 0.25 and 0.4. An entry without % makes substring
            // throw. Each point also overwrites the outer view's ratio and origin fields.
            int countPoints = polyString.size();

            for (int c = 0; c < countPoints; c++) {
                String[] point = polyString.get(c).split(",");

                setRatioX(new Float((point[0].substring(0, point[0].indexOf("%")))).floatValue() / 100.0f);
                setRatioY(new Float((point[1].substring(0, point[1].indexOf("%")))).floatValue() / 100.0f);

                computeLayout();

                // The first point starts the contour and later points add edges. close joins the
                // last point back to the first; an empty list gives an empty path.
                if (c == 0) {
                    path.moveTo(MapAreaView.this.getOriginX(), MapAreaView.this.getOriginY());
                }
                else {
                    path.lineTo(MapAreaView.this.getOriginX(), MapAreaView.this.getOriginY());
                }
            }

            path.close();

        }

        public String getArticleId() {
            return articleId;
        }

        public Path getPath() {
            return path;
        }
    }
}
