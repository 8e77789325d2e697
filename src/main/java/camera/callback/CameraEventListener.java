/*
 * Declares camera lifecycle callbacks for start, message, toggle, stop, pause, resume, close and
 * release, with no behaviour of its own.
 */
package camera.callback;

public interface CameraEventListener {

    void onStart();

    void onMessage(String msg, int what);

    void onToggle(boolean on);

    void onStop();

    void onPause();

    void onResume();

    void onClose();

    void onRelease();
}
