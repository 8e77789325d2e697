package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;

/**
 * A text that shows at most maxCollapsedLines lines, ending in "…", unless its row is marked
 * expanded (true at its position in the states the list keeps).
 */
public class MoreTextView extends TypefaceTextView {

    public int maxCollapsedLines = 4;
    public SparseBooleanArray states;
    public int position;

    public MoreTextView(Context context) {
        super(context);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * type is the row's kind as the list gives it (1: a "more" label follows the text); the text
     * collapses the same way for both.
     */
    public void setText(CharSequence text, SparseBooleanArray states, int position, int type) {
        this.states = states;
        this.position = position;
        setText(text);
        applyLines();
    }

    public void setMaxCollapsedLines(int lines) {
        maxCollapsedLines = lines;
        applyLines();
    }

    public void applyLines() {
        boolean expanded = states != null && states.get(position, false);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
        setMaxLines(expanded ? Integer.MAX_VALUE : maxCollapsedLines);
    }
}
