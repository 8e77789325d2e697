package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;

/**
 * A text view that shows its first lines until it is tapped, then all of it; a tap folds it again.
 * In a list, the open or folded state of each row is kept in the given array by position.
 */
public class ExpandableTextView extends TypefaceTextView implements View.OnClickListener {
    public static final int COLLAPSED_LINES = 4;
    public SparseBooleanArray expandedStates;
    public int position;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(this);
    }

    public void setTextWithStates(CharSequence text, SparseBooleanArray states, int position) {
        this.expandedStates = states;
        this.position = position;
        setMaxLines(states.get(position, false) ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setText(text);
    }

    @Override
    public void onClick(View v) {
        boolean expanded = getMaxLines() != Integer.MAX_VALUE;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        if (expandedStates != null) {
            expandedStates.put(position, expanded);
        }
    }
}
