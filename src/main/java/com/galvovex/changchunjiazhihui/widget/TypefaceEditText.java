/*
 * Each constructor sets the application's shared typeface once the base constructor has applied
 * the XML attributes, so that font wins over any typeface set in the layout.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.galvovex.changchunjiazhihui.ReaderApplication;

/**
 * A EditText in the app's typeface (ReaderApplication.typeface).
 */
public class TypefaceEditText extends EditText {

    public TypefaceEditText(Context context) {
        super(context);
        applyTypeface();
    }

    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TypefaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        ReaderApplication app = ReaderApplication.getInstace();
        // When the application or its typeface is missing, the field keeps its default font and no
        // error is raised.
        if (app != null && app.typeface != null) {
            setTypeface(app.typeface);
        }
    }
}
