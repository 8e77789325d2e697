/*
 * Receives facing results; CameraController passes true for isBackCamera when the camera id is 0.
 */
package camera.preview;

public interface FacingListener {
    void onFacingChanged(boolean b, boolean isBackCamera);
}
