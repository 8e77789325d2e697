package shared.reader.app.widget.autolink;

import com.galvovex.changchunjiazhihui.widget.autoLinkTextView.AutoLinkMode;

/**
 * Told which link of an AutoLinkTextView was tapped, and its text.
 */
public interface OnAutoLinkClickListener {

    void onAutoLinkClick(AutoLinkMode autoLinkMode, String matchedText);
}
