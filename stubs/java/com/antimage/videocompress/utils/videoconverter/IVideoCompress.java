// Stand-in for the antimage video compressor's listener (com.antimage.videocompress), which no
// registry serves: the calls a VideoCompressTask makes while it runs.
package com.antimage.videocompress.utils.videoconverter;

public interface IVideoCompress {
    void onPrePared();

    void onSuccess(String sourcePath, String newPath);

    void onFail();

    void onProgress(float percent);
}
