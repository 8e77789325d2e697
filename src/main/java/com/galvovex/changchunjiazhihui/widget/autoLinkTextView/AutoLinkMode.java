package com.galvovex.changchunjiazhihui.widget.autoLinkTextView;

/**
 * The kinds of text that an AutoLinkTextView turns into links.
 */
public enum AutoLinkMode {
    MODE_URL
}
