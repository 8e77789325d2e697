package camera.preview.manager;

/**
 * What CameraManager reports back, each with whether the camera did it.
 */
public interface CameraManagerListener {

    void onShutter(boolean b);

    void onCaptureSize(boolean b);

    void onFacingChanged(boolean b);

    void onTorch(boolean b);

    void onFocus(boolean b);
}
