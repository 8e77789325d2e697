package app.core.reader.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.changchunjiazhihui.R;

/**
 * Thin divider lines between the cells of a grid: one under each cell and one to the right of
 * each cell that is not the last of its row.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint = new Paint();
    public final int lineWidth;

    public GridItemDecoration(Context context) {
        paint.setColor(context.getResources().getColor(R.color.grid_divider_color));
        lineWidth = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + lineWidth, paint);
            if ((parent.getChildAdapterPosition(child) + 1) % spanCount != 0) {
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + lineWidth, child.getBottom() + lineWidth, paint);
            }
        }
    }
}
