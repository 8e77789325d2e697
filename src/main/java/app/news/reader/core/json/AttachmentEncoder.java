package app.news.reader.core.json;

import com.galvovex.changchunjiazhihui.home.model.BaoliaoPostBean;
import com.google.gson.Gson;

/**
 * Writes a tip's uploaded pictures and videos as the JSON text that the tip's "attachment" field
 * carries.
 */
public class AttachmentEncoder {

    public static String encode(BaoliaoPostBean.AttachmentBean attachment) {
        return new Gson().toJson(attachment);
    }
}
