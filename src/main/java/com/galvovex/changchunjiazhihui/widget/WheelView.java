/*
 * Shows a column of region names in a scroll view, with offset blank rows above and below, and
 * keeps one item in the middle row as the selection. setItems builds the rows and sizes the view
 * to 2*offset+1 rows. Taps, setSeletion calls and finger lifts store the selected row and scroll
 * to it; select then recolours the rows and tells the listener. setOffset has to come before
 * setItems, which reads offset for the blank rows and the height.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.political.model.PoliticalCatalogResponse;

import java.util.List;

/**
 * A picker wheel: the items in a column, with offset empty rows above and below so that each item
 * can stand in the middle. The middle row is the selected one; the listener hears its index
 * (counting the empty rows above) and its name whenever the wheel stops or a row is tapped.
 */
public class WheelView extends ScrollView {
    public static final int ROW_DP = 40;
    public int offset = 1;
    /**
     * Counts all rows, blank ones included, so item 0 is row offset.
     */
    public int selectedIndex;
    public int rowHeight;
    public LinearLayout rows;
    public List<PoliticalCatalogResponse.ListBean.RegionBean> items;
    public OnWheelViewListener onWheelViewListener;

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // 40 dp at density 3 gives a rowHeight of 120 px.
        rowHeight = (int) (ROW_DP * context.getResources().getDisplayMetrics().density);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<PoliticalCatalogResponse.ListBean.RegionBean> items) {
        this.items = items;
        rows.removeAllViews();
        // Three items with offset 1 give five rows; rows 0 and 4 stay blank and take no clicks.
        int count = items.size() + offset * 2;
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(16);
            row.setTextColor(Color.parseColor("#333333"));
            if (i >= offset && i < offset + items.size()) {
                row.setText(items.get(i - offset).getName());
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSeletion(index - offset);
                    }
                });
            }
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        }
        // Exactly 2*offset+1 rows show, so the middle one is offset rows below the top. This needs
        // layout params already set, as when the view is inflated from a layout.
        getLayoutParams().height = rowHeight * (offset * 2 + 1);
    }

    /**
     * Brings item position to the middle and selects it.
     */
    public void setSeletion(final int position) {
        selectedIndex = position + offset;
        post(new Runnable() {
            @Override
            public void run() {
                // Scrolling position rows down puts row position+offset in the middle. With offset
                // 1 and position 2, rows 2 to 4 show and item 2 (row 3) is centred. The post waits
                // until the rows are laid out.
                smoothScrollTo(0, position * rowHeight);
                select();
            }
        });
    }

    public final void select() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(Color.parseColor(i == selectedIndex ? "#0288CE" : "#BBBBBB"));
        }
        // The listener gets the row index, not the item index.
        if (onWheelViewListener != null && items != null && selectedIndex - offset < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex - offset).getName());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Waits 300 ms for a fling to settle, then rounds to the nearest row. scrollY 170 with
            // rowHeight 120 gives 1.42, so item 1; the result is clamped to a real item.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    int row = Math.round((float) getScrollY() / rowHeight);
                    setSeletion(Math.max(0, Math.min(items.size() - 1, row)));
                }
            }, 300);
        }
        return handled;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }
}
