/*
 * Serialises camera work onto a dedicated HandlerThread. Public methods post message codes.
 * MessageDispatcher hands each message to handleMessage on that thread, which calls CameraDevice
 * and reports the result to one CameraStateListener. open must run first, because it creates the
 * thread and handler. Until then, and after teardown, handler is null and every posting method
 * does nothing. close posts RELEASE_CAMERA then STOP. STOP quits the looper, reports
 * onCameraReleased and clears the singleton. The stopping flag and opLock let open run while a
 * STOP is pending without that STOP tearing down the new session.
 */
package camera.preview;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CameraHandler implements CameraContract, MessageHandler {

    /**
     * Set to true by open while it builds or reuses the thread, so a STOP handled in that window
     * skips teardown.
     */
    public volatile static boolean stopping;
    public static volatile CameraHandler instance;

    public HandlerThread workerThread;
    public CameraDevice device;
    public CameraStateListener listener;
    /**
     * Null until open and after STOP; all posting methods check it and drop the request when it is
     * null.
     */
    public Handler handler;

    /**
     * Fair lock held by open while it sets up the thread and by STOP while it tears down, so the
     * two never overlap.
     */
    public final Lock opLock = new ReentrantLock(true);

    public static class MessageDispatcher extends Handler {

        public MessageHandler target;

        /**
         * Bound to the worker looper, so target.handleMessage always runs on the worker thread.
         */
        public MessageDispatcher(Looper looper, MessageHandler worker) {
            super(looper);
            this.target = worker;
        }

        @Override
        public void handleMessage(Message msg) {
            target.handleMessage(msg);
        }
    }

    public static void setStopping(boolean b) {
        stopping = b;
    }

    public static CameraHandler getInstance() {
        if (instance == null) {
            synchronized (CameraHandler.class) {
                if (instance == null) {
                    instance = new CameraHandler();
                }
            }
        }
        return instance;
    }

    public static boolean isStopping() {
        return stopping;
    }

    public static void clearInstance() {
        instance = null;
    }

    public CameraHandler() {
    }

    /**
     * The result arrives later through onPreviewTextureSet; a texture posted before open is
     * dropped.
     */
    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        if (this.handler != null)
            this.handler.sendMessage(this.handler.obtainMessage(SET_PREVIEW_TEXTURE, surfaceTexture));
    }

    /**
     * Posts RECONFIGURE_CAMERA, which closes and reopens the camera with the new settings.
     */
    public void updateConfig(CameraConfig config) {
        if (this.handler != null)
            this.handler.sendMessage(this.handler.obtainMessage(RECONFIGURE_CAMERA, config));
    }

    /**
     * RELEASE_CAMERA is posted before STOP, so the camera is freed before the looper quits.
     */
    public void close() {
        if (this.handler != null) {
            this.handler.sendMessage(this.handler.obtainMessage(RELEASE_CAMERA));
            this.handler.sendMessage(this.handler.obtainMessage(STOP));
        }
    }

    /**
     * Reports release as successful unconditionally and detaches the listener. Quitting the looper
     * drops any messages still queued behind STOP, and clearing the singleton makes the next
     * getInstance build a fresh handler.
     */
    private void releaseResources() {
        if (listener != null) {
            listener.onCameraReleased(true);
            listener = null;
        }

        if (workerThread != null) {
            workerThread.getLooper().quit();
        }

        workerThread = null;
        handler = null;

        clearInstance();
    }

    private static final int OPEN_CAMERA = 1001;
    private static final int RELEASE_CAMERA = 1002;
    private static final int RECONFIGURE_CAMERA = 1003;
    private static final int SET_PREVIEW_TEXTURE = 1004;
    private static final int SET_PREVIEW_DISPLAY = 1005;
    private static final int SET_PREVIEW_CALLBACK = 1006;
    private static final int SET_PREVIEW_CALLBACK_WITH_BUFFER = 1007;
    private static final int START_PREVIEW = 1008;
    private static final int STOP_PREVIEW = 1009;
    private static final int TURN_ON_TORCH = 1010;
    private static final int TURN_OFF_FLASH = 1011;
    private static final int STOP = 1012;

    /**
     * CameraDevice.release also clears the CameraDevice singleton.
     */
    private void releaseCamera() {
        if (this.device != null) {
            this.device.release();
            this.device = null;
        }
    }

    /**
     * Reports false when no device exists; the listener is notified either way, which also holds
     * for the other internal operations.
     */
    private void startPreviewInternal() {
        boolean success = false;

        if (this.device != null) {
            success = this.device.startPreview();
        }

        if (this.listener != null) {
            listener.onPreviewStarted(success);
        }
    }

    private void stopPreviewInternal() {
        boolean success = false;
        if (this.device != null) {
            success = this.device.stopPreview();
        }

        if (this.listener != null) {
            this.listener.onPreviewStopped(success);
        }
    }

    /**
     * Runs on the caller's thread inside opLock. A dead or missing thread is replaced along with
     * its handler; a live thread keeps running with any queued STOP removed.
     */
    private void openCamera() {
        if (!isThreadAlive()) {
            this.workerThread = new HandlerThread("CameraHandlerThread");
            this.workerThread.start();
            this.handler = new MessageDispatcher(workerThread.getLooper(), this);
        } else {
            handler.removeMessages(STOP);
        }
        // Returns the existing device if one exists, so a reopen reuses it.
        this.device = CameraDevice.getInstance();
    }

    @Override
    public void handleMessage(Message msg) {

        // Messages run one at a time in posting order, so callers must post open before texture,
        // callback and startPreview.
        switch (msg.what) {
            case OPEN_CAMERA:
                openAndConfigure((CameraConfig) msg.obj);
                break;
            case RELEASE_CAMERA:
                releaseCamera();
                break;
            case RECONFIGURE_CAMERA:
                reconfigure((CameraConfig) msg.obj);
                break;
            case SET_PREVIEW_TEXTURE:
                applyPreviewTexture((SurfaceTexture) msg.obj);
                break;
            case SET_PREVIEW_DISPLAY:
                applyPreviewDisplay((SurfaceHolder) msg.obj);
                break;
            case SET_PREVIEW_CALLBACK:
                applyPreviewCallback((Camera.PreviewCallback) msg.obj);
                break;
            case SET_PREVIEW_CALLBACK_WITH_BUFFER:
                applyPreviewCallbackWithBuffer((Camera.PreviewCallback) msg.obj);
                break;
            case START_PREVIEW:
                startPreviewInternal();
                break;
            case STOP_PREVIEW:
                stopPreviewInternal();
                break;
            case TURN_ON_TORCH:
                turnOnTorchInternal();
                break;
            case TURN_OFF_FLASH:
                turnOffFlashInternal();
                break;
            case STOP:
                // When stopping is true, open is in progress and this STOP is ignored.
                if (!isStopping()) {
                    opLock.lock();
                    try {
                        releaseResources();
                    } finally {
                        opLock.unlock();
                    }
                }
                break;
            default:
                break;
        }
    }

    public boolean isThreadAlive() {
        return (workerThread != null && workerThread.isAlive());
    }

    public void turnOnTorch() {
        if (this.handler != null)
            this.handler.sendMessage(this.handler.obtainMessage(TURN_ON_TORCH));
    }

    public void startPreview() {
        if (this.handler != null)
            this.handler.sendMessage(this.handler.obtainMessage(START_PREVIEW));
    }

    public void stopPreview() {
        if (this.handler != null)
            this.handler.sendMessage(this.handler.obtainMessage(STOP_PREVIEW));
    }

    /**
     * The order matters: stopping is raised before the lock so a concurrent STOP backs off, and
     * the listener is set before OPEN_CAMERA is queued so the open result is delivered. Always
     * returns true; success comes later through onCameraOpened.
     */
    public boolean open(CameraConfig settings, CameraStateListener callback) {
        CameraHandler.setStopping(true);

        opLock.lock();
        try {
            openCamera();
            CameraHandler.setStopping(false);
        } finally {
            opLock.unlock();
        }

        this.listener = callback;
        if (this.handler != null)
            this.handler.sendMessage(this.handler.obtainMessage(OPEN_CAMERA, settings));
        return true;
    }

    /**
     * configure runs only if openCamera succeeded; the listener gets one combined result.
     */
    private void openAndConfigure(CameraConfig settings) {
        boolean success = false;
        if (this.device != null) {
            success = this.device.openCamera(settings);
            if (success) {
                success = this.device.configure(settings);
            }
        }

        if (this.listener != null) {
            this.listener.onCameraOpened(success);
        }
    }

    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback previewCallback) {
        if (this.handler != null)
            this.handler.sendMessage(this.handler.obtainMessage(SET_PREVIEW_CALLBACK_WITH_BUFFER, previewCallback));
    }


    private void turnOnTorchInternal() {
        boolean success = false;
        if (this.device != null) {
            success = this.device.turnOnTorch();
        }

        if (this.listener != null) {
            this.listener.onTorchEnabled(success);
        }
    }

    /**
     * Must come after a successful open and configure, because the buffers are sized from the
     * camera's current preview size.
     */
    private void applyPreviewCallbackWithBuffer(Camera.PreviewCallback previewCallback) {
        boolean success = false;
        if (this.device != null) {
            success = this.device.setPreviewCallbackWithBuffer(previewCallback);
        }
        if (this.listener != null) {
            this.listener.onPreviewCallbackSet(success);
        }
    }

    public void turnOffFlash() {
        if (this.handler != null)
            this.handler.sendMessage(this.handler.obtainMessage(TURN_OFF_FLASH));
    }


    private void turnOffFlashInternal() {
        boolean success = false;
        if (this.device != null) {
            success = this.device.turnOffFlash();
        }

        if (this.listener != null) {
            this.listener.onFlashDisabled(success);
        }
    }

    /**
     * If stopPreview fails, nothing else happens and false is reported. Otherwise the device is
     * released, which also clears the CameraDevice singleton, and a new instance is opened and
     * configured. The new camera has no texture, callback or running preview until those messages
     * are posted again.
     */
    private void reconfigure(CameraConfig settings) {
        boolean success = false;
        if (this.device != null) {
            success = this.device.stopPreview();
            if (success) {
                this.device.release();
                this.device = null;

                this.device = CameraDevice.getInstance();
                success = this.device.openCamera(settings);
                if (success) {
                    success = this.device.configure(settings);
                }
            }
        }

        if (this.listener != null) {
            this.listener.onCameraReconfigured(success);
        }
    }

    /**
     * Reports through onPreviewCallbackSet, the same callback the buffered variant uses.
     */
    private void applyPreviewCallback(Camera.PreviewCallback previewCallback) {
        boolean success = false;
        if (this.device != null) {
            success = this.device.setPreviewCallback(previewCallback);
        }

        if (this.listener != null) {
            this.listener.onPreviewCallbackSet(success);
        }
    }


    private void applyPreviewTexture(SurfaceTexture surfaceTexture) {
        boolean success = false;
        if (this.device != null) {
            success = this.device.setPreviewTexture(surfaceTexture);
        }

        if (this.listener != null) {
            this.listener.onPreviewTextureSet(success);
        }
    }

    private void applyPreviewDisplay(SurfaceHolder holder) {
        boolean success = false;
        if (this.device != null) {
            success = this.device.setPreviewDisplay(holder);
        }

        if (this.listener != null) {
            this.listener.onPreviewDisplaySet(success);
        }
    }
}
