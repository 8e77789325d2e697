/*
 * Connects a CameraManager singleton to application listeners. startPreview stores the texture and
 * size listener, creates a default CameraConfig if none is set, and passes this object to the
 * manager as both its event listener and the camera's preview callback. Each setXxxListener method
 * stores a listener and then asks the manager for that action. The result comes back through the
 * matching onXxx override and is forwarded only if that listener is still set. Preview frames go
 * to frameCallback, tagged with the size held in settings.
 */
package camera.preview;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import camera.callback.BufferCallback;
import camera.preview.manager.CameraManager;
import camera.preview.manager.CameraManagerListener;
import lib.log.Logger2;

public class CameraController implements CameraManagerListener, Camera.PreviewCallback {

    /**
     * 相机配置
     */
    public CameraConfig settings;

    public static final String TAG = CameraController.class.getSimpleName();
    public PreviewSizeListener stateCallback;
    public SurfaceTexture surfaceTexture;

    public FlagListener focusListener;
    public FlagListener torchListener;
    public FlagListener shutterListener;
    public FacingListener facingListener;

    public CameraController() {

    }

    /**
     * 启动预览
     */
    public void startPreview(SurfaceTexture surfaceTexture, PreviewSizeListener stateCallback) {
        this.stateCallback = stateCallback;
        this.surfaceTexture = surfaceTexture;
        // A config set before this call is kept, so fields the caller changed survive; otherwise
        // the defaults apply.
        if (settings == null) {
            settings = new CameraConfig();
        }
        CameraManager.getInstance().start(settings, surfaceTexture, this, this);
    }

    /**
     * 快门监听
     */
    public void setShutterListener(FlagListener listener) {
        // The listener is stored before the request, so a result that arrives synchronously still
        // finds it.
        this.shutterListener = listener;
        CameraManager.getInstance().requestShutter();
    }

    @Override
    public void onShutter(boolean b) {
        if (shutterListener != null)
            shutterListener.onFlag(b);
    }

    /**
     * 预览尺寸监听
     */
    @Override
    public void onCaptureSize(boolean b) {
        // The size is read from settings when the callback fires, so it reflects any supported
        // size written back into the config.
        if (stateCallback != null && settings != null) {
            stateCallback.onPreviewSizeChanged(b, surfaceTexture, settings.getPreviewWidth(), settings.getPreviewHeight());
        }
    }

    /**
     * 摄像头切换监听
     */
    @Override
    public void onFacingChanged(boolean b) {
        // Reports isBackCamera as true only when the configured camera id is 0.
        if (facingListener != null && settings != null)
            facingListener.onFacingChanged(b, settings.getCameraId() == 0);
    }

    /**
     * Filled from the camera on the first frame and kept afterwards.
     */
    public Camera.Size previewSize;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Logger2.log(TAG, "onPreviewFrame");
        // for preview frame
        if (frameCallback != null) {
            // Width and height come from settings, not from the frame, so they match the buffer
            // only if settings hold the size actually applied to the camera.
            frameCallback.onFrame(data, settings.getPreviewWidth(), settings.getPreviewHeight());
        }

        try {
            // Loaded once; if getParameters throws, the field stays null and the next frame tries
            // again.
            if (previewSize == null) {
                Camera.Parameters parameters = camera.getParameters();  // 获取相机参数
                previewSize = parameters.getPreviewSize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTorch(boolean b) {
        if (torchListener != null)
            torchListener.onFlag(b);
    }

    public void setFocusListener(FlagListener listener, boolean b) {
        this.focusListener = listener;
        CameraManager.getInstance().requestFocus();
    }

    public void setTorchListener(FlagListener listener) {
        this.torchListener = listener;
        CameraManager.getInstance().requestTorch();
    }

    public void setFacingListener(FacingListener listener) {
        this.facingListener = listener;
        CameraManager.getInstance().requestFacing();
    }

    @Override
    public void onFocus(boolean b) {
        if (focusListener != null)
            focusListener.onFlag(b);
    }

    /**
     * Receives each preview frame through onPreviewFrame; null turns forwarding off.
     */
    public BufferCallback frameCallback;

    public void setFrameCallback(BufferCallback frameCallback) {
        this.frameCallback = frameCallback;
    }

}
