/*
 * Sink that MessageDispatcher forwards each looper message to; CameraHandler implements it.
 */
package camera.preview;

import android.os.Message;

public interface MessageHandler {

    void handleMessage(Message msg);
}
