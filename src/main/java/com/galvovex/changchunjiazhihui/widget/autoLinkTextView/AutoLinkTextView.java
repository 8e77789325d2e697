/*
 * Wraps any text given to the view in a SpannableString and puts a ClickableSpan over each match
 * of the platform web address pattern. A tap on a span hands the matched text to the listener with
 * MODE_URL. The link movement method set in the constructor is what routes taps to the spans.
 */
package com.galvovex.changchunjiazhihui.widget.autoLinkTextView;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;

import shared.reader.app.widget.autolink.OnAutoLinkClickListener;

/**
 * A TextView whose web addresses are links; a tap on one goes to the listener with the address.
 */
public class AutoLinkTextView extends TextView {

    public OnAutoLinkClickListener autoLinkOnClickListener;

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // set once: the movement method sets the text again, which would set it again from setText
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setAutoLinkOnClickListener(OnAutoLinkClickListener listener) {
        this.autoLinkOnClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null goes straight to the base class, because a SpannableString needs text to wrap.
        if (text == null) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            final String url = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The listener is read at tap time, so it may be set after the text.
                    if (autoLinkOnClickListener != null) {
                        autoLinkOnClickListener.onAutoLinkClick(AutoLinkMode.MODE_URL, url);
                    }
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The spannable buffer type keeps the spans attached to the shown text.
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
