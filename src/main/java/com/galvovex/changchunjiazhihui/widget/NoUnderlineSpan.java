package com.galvovex.changchunjiazhihui.widget;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * Takes the underline off the text it spans (the links of the privacy text).
 */
public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
