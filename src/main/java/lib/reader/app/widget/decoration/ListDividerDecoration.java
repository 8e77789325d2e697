/*
 * Reserves a strip below each row and paints the theme's list divider into it. getItemOffsets
 * makes the room and onDraw fills it, and both use the same height, so the line sits exactly in
 * the gap.
 */
package lib.reader.app.widget.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin line under every row of a vertical list, drawn with the theme's list divider.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;

    public ListDividerDecoration(Context context) {
        // Reads the one attribute from the context's theme; a theme without a list divider leaves
        // divider null, and then no space is reserved and nothing is drawn.
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = attrs.getDrawable(0);
        attrs.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A drawable with no intrinsic height reports -1, so the height is clamped to at least one
        // pixel; a plain colour drawable thus gives a 1-pixel line.
        outRect.bottom = divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        int height = Math.max(1, divider.getIntrinsicHeight());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts at the child's bottom edge, inside the offset reserved below it, and
            // spans the list's width minus its side padding.
            int top = child.getBottom();
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height);
            divider.draw(canvas);
        }
    }
}
