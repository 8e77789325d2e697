// Stand-in for silicompressor (com.iceteck.silicompressorr), which no registry serves. A video
// transcoder is a renderer, not rebuilt here: compressVideo writes the video unchanged into the
// destination folder, reporting its progress from 0 to 100, and returns the new file's path.
package com.iceteck.silicompressorr;

import android.content.Context;

import com.iceteck.silicompressorr.videocompression.MediaController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class SiliCompressor {
    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight,
                                int bitrate, MediaController.CompressProgressListener listener) throws URISyntaxException {
        File source = new File(videoFilePath);
        File target = new File(destinationDir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[64 * 1024];
            long done = 0, total = Math.max(1, source.length());
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                done += n;
                if (listener != null) listener.onProgress(100f * done / total);
            }
        } catch (IOException e) {
            throw new URISyntaxException(videoFilePath, String.valueOf(e.getMessage()));
        }
        return target.getPath();
    }
}
