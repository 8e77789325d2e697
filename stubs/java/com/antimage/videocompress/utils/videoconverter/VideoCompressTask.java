// Stand-in for the antimage video compressor (com.antimage.videocompress), which no registry
// serves. A video transcoder is a renderer, not rebuilt here: the task writes the video unchanged
// to the destination path, reporting its progress from 0 to 100, then onSuccess (or onFail when the
// source can't be read or the copy can't be written).
package com.antimage.videocompress.utils.videoconverter;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompressTask extends AsyncTask<Void, Float, Boolean> {
    private final String srcPath;
    private final String destPath;
    private final IVideoCompress listener;

    public VideoCompressTask(String srcPath, String destPath, IVideoCompress listener) {
        this.srcPath = srcPath;
        this.destPath = destPath;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onPrePared();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        File source = new File(srcPath);
        File target = new File(destPath);
        if (target.getParentFile() != null) target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[64 * 1024];
            long done = 0, total = Math.max(1, source.length());
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                done += n;
                publishProgress(100f * done / total);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Float... values) {
        listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (done) {
            listener.onSuccess(srcPath, destPath);
        } else {
            listener.onFail();
        }
    }
}
