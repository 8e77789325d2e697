/*
 * Keeps one shared preview session in the single instance, so start must run before any request or
 * callback, as each reads the listener or settings it stores. Opening and a facing change both go
 * through CameraHandler and come back as CameraStateListener calls, and on success startPreview
 * binds the stored texture and frame callback again. Shutter and focus instead act on
 * CameraDevice's camera directly and answer the listener themselves.
 */
package camera.preview.manager;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import camera.preview.CameraConfig;
import camera.preview.CameraDevice;
import camera.preview.CameraHandler;
import camera.preview.CameraStateListener;

/**
 * Runs one camera preview through CameraHandler's worker thread: start opens the camera with the
 * config, then sets the preview texture and frame callback and starts the preview; the requests
 * switch the facing, the torch, focus and take the shutter. Results reach the listener.
 */
public class CameraManager implements CameraStateListener {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads without taking the lock on every call.
     */
    private static volatile CameraManager instance;

    private CameraConfig settings;
    private SurfaceTexture surfaceTexture;
    private CameraManagerListener listener;
    private Camera.PreviewCallback previewCallback;

    public static CameraManager getInstance() {
        if (instance == null) {
            synchronized (CameraManager.class) {
                // This second null check inside the lock stops two threads that both saw null from
                // each creating a manager.
                if (instance == null) {
                    instance = new CameraManager();
                }
            }
        }
        return instance;
    }

    public void start(CameraConfig settings, SurfaceTexture surfaceTexture, CameraManagerListener listener,
                      Camera.PreviewCallback previewCallback) {
        this.settings = settings;
        this.surfaceTexture = surfaceTexture;
        this.listener = listener;
        this.previewCallback = previewCallback;
        CameraHandler.getInstance().open(settings, this);
    }

    public void requestShutter() {
        Camera camera = CameraDevice.getInstance().camera;
        // With no open camera the listener hears false at once, and the same holds for focus
        // below.
        if (camera == null) {
            listener.onShutter(false);
            return;
        }
        // The listener hears true when the shutter fires; no picture data comes back here because
        // the raw and JPEG callbacks are null.
        camera.takePicture(new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
                listener.onShutter(true);
            }
        }, null, null);
    }

    public void requestFocus() {
        Camera camera = CameraDevice.getInstance().camera;
        if (camera == null) {
            listener.onFocus(false);
            return;
        }
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                listener.onFocus(success);
            }
        });
    }

    public void requestTorch() {
        CameraHandler.getInstance().turnOnTorch();
    }

    /** Switches between the back (0) and the front (1) camera. */
    public void requestFacing() {
        // Id 0 becomes 1 and any other id becomes 0, so ids 1 and 2 both go to 0; updateConfig's
        // answer arrives in onCameraReconfigured.
        settings.setCameraId(settings.getCameraId() == 0 ? 1 : 0);
        CameraHandler.getInstance().updateConfig(settings);
    }

    /**
     * Uses the texture and frame callback stored by start, so a preview restarted after a facing
     * change draws to the same surface.
     */
    private void startPreview() {
        CameraHandler handler = CameraHandler.getInstance();
        handler.setPreviewTexture(surfaceTexture);
        handler.setPreviewCallbackWithBuffer(previewCallback);
        handler.startPreview();
    }

    @Override
    public void onCameraOpened(boolean success) {
        if (success) {
            startPreview();
        }
        listener.onCaptureSize(success);
    }

    @Override
    public void onCameraReconfigured(boolean success) {
        if (success) {
            startPreview();
        }
        listener.onFacingChanged(success);
    }

    @Override
    public void onTorchEnabled(boolean success) {
        listener.onTorch(success);
    }

    /**
     * The results below are not passed on to the listener.
     */
    @Override
    public void onFlashDisabled(boolean success) {
    }

    @Override
    public void onPreviewStarted(boolean success) {
    }

    @Override
    public void onPreviewStopped(boolean success) {
    }

    @Override
    public void onPreviewCallbackSet(boolean success) {
    }

    @Override
    public void onCameraReleased(boolean success) {
    }

    @Override
    public void onPreviewTextureSet(boolean success) {
    }

    @Override
    public void onPreviewDisplaySet(boolean success) {
    }
}
