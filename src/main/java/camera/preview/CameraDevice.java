/*
 * Wraps one android.hardware.Camera in a lazily created, process-wide singleton. CameraHandler
 * calls these methods on its worker thread, normally in this order: openCamera, configure, preview
 * texture or callback, startPreview, stopPreview and release. Most methods catch exceptions and
 * return a boolean instead of throwing, and that boolean is what CameraHandler reports to its
 * listener. release also clears the singleton, so the next getInstance returns a new object with
 * no camera.
 */
package camera.preview;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import lib.log.Logger2;

public class CameraDevice {
    public static final String TAG = "g";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    public static volatile CameraDevice instance;

    public Camera camera = null;
    public int cameraId;

    public static CameraDevice getInstance() {
        if (instance == null) {
            synchronized (CameraDevice.class) {
                if (instance == null) {
                    instance = new CameraDevice();
                }
            }
        }
        return instance;
    }

    /**
     * 清理对象
     */
    public static void clearInstance() {
        // Only drops the static reference; an open camera held by the old instance is not released
        // here.
        instance = null;
    }

    /**
     * 打开摄像头
     */
    public boolean openCamera(CameraConfig config) {
        // Up to MAX_OPEN_CAMERA_TIMES (3) attempts with a 50 ms pause between failures; returns
        // false after the third failure.
        int attemptsLeft = MAX_OPEN_CAMERA_TIMES;
        while (attemptsLeft > 0) {
            try {
                // 获得 Camera 对象
                camera = Camera.open(config.getCameraId());
                // Stored so the flash methods can check which way the opened camera faces.
                cameraId = config.getCameraId();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                /*
                 * 打开失败时重试，最多重试次数(当前3次)
                 * 然后返回false
                 */
                attemptsLeft--;
                try {
                    if (camera != null) {
                        camera.release();
                    }
                    Thread.sleep(50);
                } catch (InterruptedException es) {
                    es.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 配置摄像头
     */
    public boolean configure(CameraConfig settings) {
        // Any exception, including a null camera because openCamera did not succeed, makes this
        // return false with the parameters unapplied.
        try {
            // 配置Camera相关参数
            Camera.Parameters imageParameters = camera.getParameters();
            // Runs before the setters below because configureParameters rewrites the config sizes
            // and frame rate that they read.
            if (settings.isAdjustSizes()) {
                CameraUtils.configureParameters(settings, imageParameters);
            }
            imageParameters.setPreviewSize(settings.getPreviewWidth(), settings.getPreviewHeight());
            imageParameters.setPreviewFrameRate(settings.getFrameRate());
            imageParameters.setPictureSize(settings.getPictureWidth(), settings.getPictureHeight());
            if (settings.isContinuousFocus())
                CameraUtils.setFocusMode(imageParameters);
            camera.setDisplayOrientation(settings.getDisplayOrientation());
            // Applied last so every change above reaches the camera in one call; a rejected
            // combination throws and returns false.
            camera.setParameters(imageParameters);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 释放摄像头资源
     */
    public void release() {
        // Safe to call twice: the camera field is nulled after release.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        clearInstance();
    }

    /**
     * 开始预览
     */
    public boolean startPreview() {
        Logger2.log(TAG, "startPreview !!!");
        try {
            // If openCamera failed, camera is null; the resulting exception is caught and false is
            // returned.
            camera.startPreview();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public boolean stopPreview() {
        Logger2.log(TAG, "stopPreview");
        try {
            camera.stopPreview();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setPreviewTexture(SurfaceTexture surfaceTexture) {
        try {
            camera.setPreviewTexture(surfaceTexture);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setPreviewDisplay(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Plain callback with no buffer queue; returns false when no camera is open.
     */
    public boolean setPreviewCallback(Camera.PreviewCallback previewCallback) {
        if (camera != null) {
            camera.setPreviewCallback(previewCallback);
            return true;
        }
        return false;
    }

    public boolean setPreviewCallbackWithBuffer(Camera.PreviewCallback previewCallback) {
        if (camera != null) {
            camera.setPreviewCallbackWithBuffer(previewCallback);
            // Reads the preview size the camera actually holds, so configure must run first for
            // the buffers to fit the frames.
            Camera.Size size = camera.getParameters().getPreviewSize();
            // NV21 uses 12 bits per pixel, so 1280x720 gives 1280*720*12/8 = 1,382,400 bytes per
            // buffer.
            int bufferSize = size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
            // Queues BUFFER_NUMS equal buffers.
            for (int i = 0; i < BUFFER_NUMS; i++) {
                byte[] buffer = new byte[bufferSize];
                camera.addCallbackBuffer(buffer);
            }
            return true;
        }
        return false;
    }

    public static final int BUFFER_NUMS = 3;
    public static final int MAX_OPEN_CAMERA_TIMES = 3;

    /**
     * 关闭闪光灯
     */
    public boolean turnOffFlash() {
        // Returns true only when a back-facing camera's flash mode actually changed to off. A
        // front camera, a flash already off or any exception returns false.
        try {
            if (CameraUtils.isBackFacing(cameraId)) {
                Camera.Parameters parameters = camera.getParameters();
                if (Camera.Parameters.FLASH_MODE_OFF.equals(parameters.getFlashMode())) {
                    return false;
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    //打开指定Camera闪光灯
    public boolean turnOnTorch() {
        // Same rules as turnOffFlash, but switches to torch mode; returns false if torch is
        // already on.
        try {
            if (CameraUtils.isBackFacing(cameraId)) {
                Camera.Parameters parameters = camera.getParameters();
                if (Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) {
                    return false;
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
