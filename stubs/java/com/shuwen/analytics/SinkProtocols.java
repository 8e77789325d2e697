// Stand-in for the shuwen analytics SDK's sink protocol (com.shuwen.analytics), which no registry
// serves. Each level writes its events into files "tmp_<created ms>" under the app's files dir
// (shw_sink/<level>); rotating renames the current one to "sink_<created ms>", ready to report, and
// opens a new one. Prioritized events are rotated at once.
package com.shuwen.analytics;

import android.app.Application;

import java.io.File;
import java.io.IOException;

public class SinkProtocols {
    public enum Level { NORMAL, PRIORITIZED }

    /** Orders the more urgent level first. */
    public static int compareLevels(Level a, Level b) {
        return Integer.compare(b.ordinal(), a.ordinal());
    }

    public static boolean needsImmediateRotation(Level spec) {
        return spec == Level.PRIORITIZED;
    }

    public static Tmp forLevel(Level level) {
        return new Tmp(level);
    }

    public static class Tmp {
        private final Level level;

        Tmp(Level level) {
            this.level = level;
        }

        public Level getSpec() {
            return level;
        }

        private File dir() throws IOException {
            Application app;
            try {
                app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IOException(e);
            }
            File dir = new File(app.getFilesDir(), "shw_sink/" + level.name().toLowerCase());
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            return dir;
        }

        /** The newest tmp file of this level, or a new one. */
        public File getAvailableTmp() throws IOException {
            File newest = null;
            File[] files = dir().listFiles();
            for (File f : files == null ? new File[0] : files) {
                if (f.getName().startsWith("tmp_") && (newest == null || f.getName().compareTo(newest.getName()) > 0)) {
                    newest = f;
                }
            }
            return newest != null ? newest : newTmp();
        }

        public File newTmp() throws IOException {
            File dir = dir();
            long now = System.currentTimeMillis();
            File tmp;
            while (!(tmp = new File(dir, "tmp_" + now)).createNewFile()) {
                now++;
            }
            return tmp;
        }

        /** Makes the given tmp file ready to report and gives a new one to write. */
        public File rotateTmp(File tmp) throws IOException {
            if (tmp != null && tmp.exists() && tmp.length() > 0) {
                File ready = new File(tmp.getParentFile(), tmp.getName().replace("tmp_", "sink_"));
                if (!tmp.renameTo(ready)) {
                    throw new IOException("cannot rotate " + tmp);
                }
            }
            return newTmp();
        }
    }
}
