/*
 * A row starts a group when it is the first row or its header id differs from the row above.
 * getItemOffsets reserves the header's height above each group start, and onDrawOver paints the
 * headers into that gap after the rows are drawn. Header holders are created, bound and measured
 * once per id and kept in headers until invalidateHeaders clears them.
 */
package lib.reader.app.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.news.core.widget.sticky.StickyHeaderAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the header of each group of rows above the group's first row, and keeps the header of the
 * group at the top of the list pinned there until the next group pushes it up.
 */
public class HeaderDecoration extends RecyclerView.ItemDecoration {

    public StickyHeaderAdapter adapter;
    public Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public HeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Drops the laid-out headers, so that they are made again from the adapter's current rows.
     */
    public void invalidateHeaders() {
        headers.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.top = header(parent, position).itemView.getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The header id already drawn in this pass, so that no id is drawn twice.
        long drawn = -1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            long id = adapter.getHeaderId(position);
            // The first visible child always gets its group's header, even in the middle of a
            // group, and that is the pinned one. Other children get a header only when they start
            // a group.
            if (id == drawn || (i > 0 && !startsGroup(position))) continue;
            drawn = id;
            View header = header(parent, position).itemView;
            // The header sits just above its row but never above the list's top. For example, a
            // row at y 30 with a 50-high header gives max(0, -20) = 0.
            int top = Math.max(0, (int) child.getY() - header.getHeight());
            if (i == 0) {
                // the pinned header gives way to the next group's header
                for (int j = 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(nextPosition) != id) {
                        // For example, with the next group's row at y 80 and a 50-high header,
                        // this gives min(0, 80 - 100) = -20. The pinned header then ends at y 30,
                        // where the next header, at 80 - 50, begins.
                        top = Math.min(top, (int) next.getY() - 2 * header.getHeight());
                        break;
                    }
                }
            }
            canvas.save();
            canvas.translate(child.getLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    public boolean startsGroup(int position) {
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    public RecyclerView.ViewHolder header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            // Headers are not children of the list, so they are measured and laid out by hand. By
            // default they take the list's width less its horizontal padding, and the height their
            // content asks for.
            int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int height = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams params = header.getLayoutParams();
            header.measure(ViewGroup.getChildMeasureSpec(width, parent.getPaddingLeft() + parent.getPaddingRight(),
                    params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width),
                    ViewGroup.getChildMeasureSpec(height, parent.getPaddingTop() + parent.getPaddingBottom(),
                            params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height));
            // Laid out at the origin; onDrawOver moves the canvas to place the header.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder;
    }
}
