/*
 * Single boolean callback that CameraController uses for focus, torch and shutter results.
 */
package camera.preview;

public interface FlagListener {
    void onFlag(boolean b);
}
