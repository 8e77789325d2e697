/*
 * Applies the application's shared typeface in each constructor, after the base constructor has
 * read the XML attributes. The shared font therefore replaces any typeface set in the layout.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.galvovex.changchunjiazhihui.ReaderApplication;

/**
 * A Button in the app's typeface (ReaderApplication.typeface).
 */
public class TypefaceButton extends Button {

    public TypefaceButton(Context context) {
        super(context);
        applyTypeface();
    }

    public TypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TypefaceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        ReaderApplication app = ReaderApplication.getInstace();
        // If there is no application instance or no typeface yet, the button keeps its default
        // font.
        if (app != null && app.typeface != null) {
            setTypeface(app.typeface);
        }
    }
}
