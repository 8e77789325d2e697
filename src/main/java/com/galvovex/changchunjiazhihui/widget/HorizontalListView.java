/*
 * Keeps one horizontal LinearLayout inside the scroll view and fills it with one view per adapter
 * item. The row is rebuilt whenever the adapter reports a change through the shared observer. Each
 * child gets its own click handler, which calls the item listener with the child, its position and
 * its adapter id, and passes null as the AdapterView.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of the adapter's views that scrolls sideways; a tap on one is passed to the item click
 * listener with its position.
 */
public class HorizontalListView extends HorizontalScrollView {

    public LinearLayout row;
    public ListAdapter adapter;
    public AdapterView.OnItemClickListener onItemClickListener;
    /**
     * A single observer instance is kept so that exactly this object can be unregistered from an
     * old adapter.
     */
    public DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops a replaced adapter from refilling this row later.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Fills at once, so setting a null adapter clears the row.
        fill();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void fill() {
        // Every fill throws away all children and asks the adapter for fresh views with no
        // convertView, so no view is reused.
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View child = adapter.getView(i, null, row);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so a listener set after fill
                    // still receives taps.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null, child, position, adapter.getItemId(position));
                    }
                }
            });
            row.addView(child);
        }
    }
}
