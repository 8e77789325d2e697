package com.galvovex.changchunjiazhihui.util;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * The MIME type of a file from the extension of its path or address; null when it has none or it
 * is unknown.
 */
public class FileTypeUtil {

    public static String getMIMETypeFromUrl(String url) {
        if (url == null) {
            return null;
        }
        int dot = url.lastIndexOf('.');
        if (dot < 0 || dot < url.lastIndexOf('/')) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(url.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
