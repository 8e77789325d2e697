/*
 * Each constructor applies the application's shared typeface after the base setup, overriding any
 * typeface from XML. Subclasses such as EllipsisTextView inherit this behaviour.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.ReaderApplication;

/**
 * A TextView in the app's typeface (ReaderApplication.typeface).
 */
public class TypefaceTextView extends TextView {

    public TypefaceTextView(Context context) {
        super(context);
        applyTypeface();
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        ReaderApplication app = ReaderApplication.getInstace();
        // If either the application instance or its typeface is null, the view simply keeps the
        // default font.
        if (app != null && app.typeface != null) {
            setTypeface(app.typeface);
        }
    }
}
