package app.common;

import android.text.Html;

/**
 * Plain text of an HTML fragment (an article's abstract or content), for share texts and summaries.
 */
public class HtmlUtils {

    public static String getPlainText(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html).toString().replace('\uFFFC', ' ').trim();
    }
}
