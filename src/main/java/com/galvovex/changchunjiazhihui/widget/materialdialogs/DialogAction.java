package com.galvovex.changchunjiazhihui.widget.materialdialogs;

/**
 * The button of a MaterialDialog that a callback answers.
 */
public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
