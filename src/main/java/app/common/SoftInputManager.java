package app.common;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Puts away the soft keyboard of one input field.
 */
public class SoftInputManager {

    private EditText editText;

    private SoftInputManager(EditText editText) {
        this.editText = editText;
    }

    public static SoftInputManager attach(EditText editText) {
        return new SoftInputManager(editText);
    }

    public static SoftInputManager from(EditText editText) {
        return attach(editText);
    }

    public static SoftInputManager create(EditText editText) {
        return attach(editText);
    }

    public static SoftInputManager bind(EditText editText) {
        return attach(editText);
    }

    public static SoftInputManager with(EditText editText) {
        return attach(editText);
    }

    /** Closes the keyboard and takes the focus from the field. */
    public void hideSoftInput() {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
    }

    public void hide() {
        hideSoftInput();
    }

    /** Closes the keyboard and lets go of the field. */
    public void detach() {
        hideSoftInput();
        editText = null;
    }
}
