// Stand-in for the stonesun agent's TrackException (com.stonesun.android.ext), which no registry serves.
package com.stonesun.android.ext;

import java.io.PrintWriter;
import java.io.StringWriter;

public class TrackException {
    public static String getStackTraceAsString(Throwable e) {
        StringWriter out = new StringWriter();
        e.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
