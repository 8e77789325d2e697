/*
 * A TextView whose text color follows its enabled state: enabledColor when enabled and
 * disabledColor when disabled, each taken from the field at the time setEnabled runs.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextButton extends TextView {

    public TextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void applyEnabledColor() {
        setTextColor(enabledColor);
    }

    public final void applyDisabledColor() {
        setTextColor(disabledColor);
    }
    public int enabledColor = Color.WHITE;

    public int disabledColor = 0xfffff6de;

    /**
     * Changing either color field only takes effect on the next setEnabled or apply call.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            applyEnabledColor();
        } else {
            applyDisabledColor();
        }
    }

}
