/*
 * Receives the results of CameraHandler's worker-thread operations, each carrying the device
 * call's success; callbacks run on that worker thread.
 */
package camera.preview;

public interface CameraStateListener {

    void onTorchEnabled(boolean success);

    void onFlashDisabled(boolean success);

    void onCameraOpened(boolean success);

    void onPreviewStarted(boolean success);

    void onPreviewStopped(boolean success);

    void onPreviewCallbackSet(boolean success);

    void onCameraReleased(boolean success);

    void onCameraReconfigured(boolean success);

    void onPreviewTextureSet(boolean success);

    void onPreviewDisplaySet(boolean success);
}
