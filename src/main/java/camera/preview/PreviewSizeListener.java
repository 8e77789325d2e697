/*
 * Receives the preview size held in CameraController's config, together with the preview
 * SurfaceTexture.
 */
package camera.preview;

import android.graphics.SurfaceTexture;

public interface PreviewSizeListener {
    void onPreviewSizeChanged(boolean b, SurfaceTexture surfaceTexture, int w, int h);
}
