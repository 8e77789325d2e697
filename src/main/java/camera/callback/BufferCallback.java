package camera.callback;

/**
 * Called from CameraController.onPreviewFrame once per frame, with the width and height from its
 * config.
 */
public interface BufferCallback {

    /**
     * Called with each preview frame and the configured preview size.
     */
    void onFrame(byte[] data, int width, int height);
}
