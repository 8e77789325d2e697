package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A TypefaceTextView without the font's extra top and bottom padding.
 */
public class TypefaceTextViewNoPadding extends TypefaceTextView {

    public TypefaceTextViewNoPadding(Context context) {
        this(context, null);
    }

    public TypefaceTextViewNoPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}
