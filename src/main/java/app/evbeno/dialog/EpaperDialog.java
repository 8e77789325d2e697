/*
 * Minimal Dialog subclass with only a protected no-argument constructor.
 */
package app.evbeno.dialog;

import android.app.Dialog;

public class EpaperDialog extends Dialog {
    protected EpaperDialog() {
        super(null);
    }
}
