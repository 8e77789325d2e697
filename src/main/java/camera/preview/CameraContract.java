/*
 * Marker interface with no members; CameraHandler implements it.
 */
package camera.preview;

public interface CameraContract {
}
