// Stand-in for silicompressor's MediaController (com.iceteck.silicompressorr), which no registry
// serves: only its progress listener, which SiliCompressor reports to.
package com.iceteck.silicompressorr.videocompression;

public class MediaController {
    public interface CompressProgressListener {
        void onProgress(float percent);
    }
}
