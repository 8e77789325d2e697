/*
 * Holds mutable camera settings as public fields with defaults: camera 0, 1280x720 preview and
 * picture, 30 fps, and a display rotation of 90. CameraUtils.configureParameters reads the
 * requested values and, when adjustSizes is true, writes back the nearest supported sizes and
 * frame rate into this same object. CameraDevice.configure then copies whatever the fields hold
 * into Camera.Parameters. Because of that write-back, one instance shared by several callers shows
 * the adjusted values to all of them.
 */
package camera.preview;

public class CameraConfig {

    /**
     * CameraController treats id 0 as the back camera when it reports a facing change.
     */
    public int cameraId = 0;

    /**
     * When false, configure sends the requested sizes and frame rate to the camera unchanged, and
     * setParameters may reject them.
     */
    public boolean adjustSizes = true;

    public boolean checkAspectRatio = true;

    /**
     * Absolute difference allowed between width/height ratios, not a percentage; 1280x720 gives
     * 1.778, so 0.05 accepts ratios from about 1.728 to 1.828.
     */
    public double aspectTolerance = 0.05;

    public int previewWidth = 1280;

    public int previewHeight = 720;

    /**
     * False makes the preview search take the largest supported width at or below previewWidth
     * first; true takes the smallest width at or above it.
     */
    public boolean previewSearchUp = false;

    public int frameRate = 30;

    /**
     * Used as the search direction for frame rates: true prefers the smallest supported rate at or
     * above frameRate.
     */
    public boolean preferHigherFrameRate = false;

    public boolean continuousFocus = true;

    /**
     * Degrees passed directly to Camera.setDisplayOrientation.
     */
    public int displayOrientation = 90;

    public int pictureWidth = 1280;

    public int pictureHeight = 720;

    /**
     * True means the picture search first tries the smallest supported width at or above
     * pictureWidth.
     */
    public boolean pictureSearchUp = true;

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public int getCameraId() {
        return cameraId;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setPictureWidth(int pictureWidth) {
        this.pictureWidth = pictureWidth;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public int getPreviewWidth() {
        return this.previewWidth;
    }

    public int getDisplayOrientation() {
        return this.displayOrientation;
    }

    public boolean isAdjustSizes() {
        return adjustSizes;
    }

    public boolean isContinuousFocus() {
        return continuousFocus;
    }

    public boolean isPreferHigherFrameRate() {
        return preferHigherFrameRate;
    }

    public boolean isCheckAspectRatio() {
        return checkAspectRatio;
    }

    public boolean isPictureSearchUp() {
        return pictureSearchUp;
    }

    public boolean isPreviewSearchUp() {
        return previewSearchUp;
    }

    public double getAspectTolerance() {
        return aspectTolerance;
    }

    public void setFrameRate(int chooseFrameRate) {
        this.frameRate = chooseFrameRate;
    }

    public void setPictureHeight(int h) {
        pictureHeight = h;
    }

    public int getPictureHeight() {
        return this.pictureHeight;
    }

    public int getPictureWidth() {
        return this.pictureWidth;
    }

    public int getPreviewHeight() {
        return this.previewHeight;
    }
}
