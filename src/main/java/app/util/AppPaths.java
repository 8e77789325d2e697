package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Where the app keeps its files, and the reads and writes of them. The theme placeholders
 * (bitmap_md43.png ...) and the toolbar image live in one folder, the app's files folder, which the
 * callers know under several names; downloads go to the shared pictures folder.
 */
public class AppPaths {

    /** The folder under the files folder that holds the app's own data and its page template. */
    public static String key = "FounderReader";

    public static String rootPath = filesDir();
    public static String rootDir = rootPath;
    public static String baseDir = rootPath;
    public static String basePath = rootPath;
    public static String cacheDir = rootPath;
    public static String imageDir = rootPath;
    public static String imageCacheDir = rootPath;
    public static String bitmapDir = rootPath;
    public static String dataDir = rootPath;
    public static String appDir = rootPath;
    public static String dir = rootPath;
    public static String downloadDir = picturesDir();
    public static String ROOT_PATH = rootPath;
    public static String STORAGE_DIR = rootPath;
    public static String BASE_CACHE_DIR = rootPath;
    public static String ORIGINAL_CACHE = rootPath;
    public static String FILESAVE_PHOTO_PATH = rootPath;
    public static String externalDir = externalFilesDir();
    public static String compressVideoDir = rootPath + "/compress_video";

    /** The last picture picked from the album. */
    public static String picturePath;

    private static String filesDir() {
        ReaderApplication app = ReaderApplication.getInstace();
        return app != null ? app.getFilesDir().getAbsolutePath() : System.getProperty("java.io.tmpdir");
    }

    /** Pictures/{app name} on the shared storage, where the media scan shows saved pictures in the gallery. */
    private static String picturesDir() {
        ReaderApplication app = ReaderApplication.getInstace();
        return app == null ? rootPath : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                app.getString(R.string.app_name)).getAbsolutePath();
    }

    private static String externalFilesDir() {
        ReaderApplication app = ReaderApplication.getInstace();
        File external = app != null ? app.getExternalFilesDir(null) : null;
        return external != null ? external.getAbsolutePath() : rootPath;
    }

    public static File localDir(Context context) {
        return context.getFilesDir();
    }

    /** Where the page template is unpacked: files/FounderReader (the zip holds localClientTemplate/). */
    public static String getTemplateDir() {
        return localDir(ReaderApplication.getInstace()) + File.separator + key;
    }

    public static void setPicturePath(String path) {
        picturePath = path;
    }

    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) ReaderApplication.getInstace().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Writes a download under its key in the app's folder. */
    public static File saveFile(String name, InputStream in) {
        return writeToFile(rootPath, name, in);
    }

    public static File saveStream(String name, InputStream in) {
        return writeToFile(downloadDir, name, in);
    }

    public static File saveStreamToFile(String path, InputStream in) {
        File file = new File(path);
        return writeToFile(file.getParent() == null ? rootPath : file.getParent(), file.getName(), in);
    }

    /** Writes data to files/{key}/{dir}/{name}. */
    public static boolean saveFile(Context context, String dir, String name, byte[] data, String key) {
        File file = new File(localDir(context), key + File.separator + dir + File.separator + name);
        try {
            write(file, new java.io.ByteArrayInputStream(data), false);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static File writeToFile(String folder, String name, InputStream in) {
        File file = new File(folder, name);
        try {
            write(file, in, false);
        } catch (IOException e) {
            file.delete();
        }
        return file;
    }

    /** Writes text to path; replace false appends to what is there. */
    public static boolean writeStringToFile(String content, String path, boolean replace) {
        try {
            write(new File(path), new java.io.ByteArrayInputStream(content.getBytes("UTF-8")), !replace);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeFile(String content, String path, boolean replace) {
        return writeStringToFile(content, path, replace);
    }

    private static void write(File file, InputStream in, boolean append) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            OutputStream out = new FileOutputStream(file, append);
            try {
                copy(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /** The file's text, or null when it can't be read. */
    public static String readFile(File file) {
        try {
            InputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static String readFileAsString(File file) {
        return readFile(file);
    }

    /**
     * Unpacks the page template into dir: from in when it can be read, else from the newest
     * localTemplate.zip saved in the app's or the external folder. skipLevels leading folders of
     * each entry's path are dropped.
     */
    public static boolean unzipTo(Context context, String dir, int skipLevels, InputStream in) {
        if (in != null) {
            try {
                unzip(in, dir, skipLevels);
                return true;
            } catch (IOException | IllegalStateException e) {
                // a stream that can't be read (a closed asset's throws IllegalStateException): the saved zip is used
            }
        }
        File local = new File(localDir(context), "localTemplate.zip");
        File external = new File(externalDir, "localTemplate.zip");
        File zip = external.lastModified() > local.lastModified() ? external : local;
        try {
            unzip(new FileInputStream(zip), dir, skipLevels);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void unzip(InputStream in, String dir, int skipLevels) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        try {
            File root = new File(dir).getCanonicalFile();
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String[] parts = entry.getName().split("/", skipLevels + 1);
                if (parts.length <= skipLevels) {
                    continue;
                }
                File target = new File(root, parts[skipLevels]).getCanonicalFile();
                if (!target.getPath().startsWith(root.getPath())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(target);
                    try {
                        copy(zip, out);
                    } finally {
                        out.close();
                    }
                }
            }
        } finally {
            zip.close();
        }
    }

    /** The bytes of every file under dir. */
    public static long getCacheSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getCacheSize(f);
            }
        }
        return size;
    }

    /** 0B, 512B, 1.5KB, 2.25MB, 1.02GB. */
    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
