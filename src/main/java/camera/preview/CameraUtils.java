/*
 * Static helpers that fit requested camera settings to what the device reports it supports. Size
 * searches sort the supported list by width and take the first candidate on the requested side of
 * the target width that passes an optional aspect check. If nothing passes, they search again in
 * the opposite direction. Frame rates follow the same two-pass pattern. configureParameters ties
 * these together by writing the chosen values back into CameraConfig.
 */
package camera.preview;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import java.util.Collections;
import java.util.List;

public class CameraUtils {

    /**
     * Queries CameraInfo on every call; used before flash changes, which only back cameras get
     * here.
     */
    public static final boolean isBackFacing(int cameraId) {
        final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * Returns null when parameters or the supported list is null, or when no size passes in either
     * direction.
     */
    public static Camera.Size chooseBestPreviewSize(Camera.Parameters parameters, int desiredWidth, int desiredHeight, boolean checkAspectRatio, double aspectMarginPct, boolean up) {
        if (parameters == null) {
            return null;
        }

        List<Camera.Size> supportedSizes = parameters.getSupportedPreviewSizes();
        if (supportedSizes == null) {
            return null;
        }

        Camera.Size size = findClosestSize(supportedSizes, desiredWidth, desiredHeight, checkAspectRatio, aspectMarginPct, up);
        return size == null ? findClosestSize(supportedSizes, desiredWidth, desiredHeight, checkAspectRatio, aspectMarginPct, !up) : size;
    }

    /**
     * Changes only the config's sizes and frame rate and the parameters' preview format;
     * CameraDevice.configure applies the sizes and rate afterwards.
     */
    public static void configureParameters(CameraConfig config, Camera.Parameters parameters) {
        Camera.Size previewSize = chooseBestPreviewSize(parameters, config.getPreviewWidth(), config.getPreviewHeight(), config.isCheckAspectRatio(), config.getAspectTolerance(), config.isPreviewSearchUp());
        if (previewSize != null) {
            config.setPreviewWidth(previewSize.width);
            config.setPreviewHeight(previewSize.height);
        }
        Camera.Size pictureSize = CameraUtils.choosePictureSize(parameters, config.getPictureWidth(), config.getPictureHeight(), config.isCheckAspectRatio(), config.getAspectTolerance(), config.isPictureSearchUp());
        if (pictureSize != null) {
            config.setPictureWidth(pictureSize.width);
            config.setPictureHeight(pictureSize.height);
        }
        // preferHigherFrameRate is passed as the direction of the first pass.
        int chooseFrameRate = CameraUtils.chooseFrameRate(parameters, config.getFrameRate(), config.isPreferHigherFrameRate());
        // 设置预览格式
        List<Integer> supportedPreviewFormats = parameters.getSupportedPreviewFormats();
        // NV21 is set only when listed; otherwise the camera keeps its current format.
        if (supportedPreviewFormats.contains(ImageFormat.NV21)) {
            parameters.setPreviewFormat(ImageFormat.NV21);
        }
        config.setFrameRate(chooseFrameRate);
    }

    /**
     * Same two-pass search as chooseBestPreviewSize, over supported picture sizes.
     */
    public static Camera.Size choosePictureSize(Camera.Parameters parameters, int desiredWidth, int desiredHeight, boolean checkAspectRatio, double aspectMarginPct, boolean scanForLarger) {
        if (parameters == null) {
            return null;
        }

        List<Camera.Size> supportedSizes = parameters.getSupportedPictureSizes();
        if (supportedSizes == null) {
            return null;
        }

        Camera.Size size = findClosestSize(supportedSizes, desiredWidth, desiredHeight, checkAspectRatio, aspectMarginPct, scanForLarger);
        return size == null ? findClosestSize(supportedSizes, desiredWidth, desiredHeight, checkAspectRatio, aspectMarginPct, !scanForLarger) : size;
    }

    /**
     * Sorts supportedSizes in place. Example: a 1280x720 target with scanForLarger false over
     * 1920x1080, 1280x720 and 640x480 skips 1920 for being wider, then returns 1280x720, whose
     * ratio difference is 0. For a 1000x720 target (ratio 1.389) with scanForLarger true, 640 is
     * skipped as too narrow and both wider sizes differ by 0.389, so the result is null.
     */
    public static Camera.Size findClosestSize(List<Camera.Size> supportedSizes, int desiredWidth, int desiredHeight, boolean checkAspectRatio, double aspectMarginPct, boolean scanForLarger) {
        // A desiredHeight of 0 gives Infinity here, so with checkAspectRatio every candidate fails
        // and null is returned.
        final double requestedAspectRatio = desiredWidth / (double) desiredHeight;

        Collections.sort(supportedSizes, new SizeComparator(scanForLarger));
        for (Camera.Size candidate : supportedSizes) {
            // True marks a candidate on the wrong side of desiredWidth, which is skipped; heights
            // are not compared.
            boolean largerCandidate = scanForLarger ? candidate.width < desiredWidth : candidate.width > desiredWidth;
            if (largerCandidate) {
                continue;
            }

            // Without the aspect check, the first width on the right side wins.
            if (!checkAspectRatio) {
                return candidate;
            }

            double aspectRatio = candidate.width / (double) candidate.height;
            double distortion = Math.abs(aspectRatio - requestedAspectRatio);
            if (distortion > aspectMarginPct) {
                continue;
            }

            return candidate;
        }

        return null;
    }

    /**
     * A null list returns the desired rate unchanged; an empty list returns 0.
     */
    public static int chooseFrameRate(Camera.Parameters parameters, int desiredFrameRate, boolean scanForLarger) {
        List<Integer> frameRates = parameters.getSupportedPreviewFrameRates();
        if (frameRates == null) {
            return desiredFrameRate;
        }

        int frameRate = findClosestFrameRate(frameRates, desiredFrameRate, scanForLarger);
        return frameRate == 0 ? findClosestFrameRate(frameRates, desiredFrameRate, !scanForLarger) : frameRate;
    }

    /**
     * An exact match returns at once; otherwise the list is sorted in place. With rates 15, 24 and
     * 30 and a desired 25, ascending returns 30 and descending returns 24. A result of 0 means no
     * rate lay on that side.
     */
    public static int findClosestFrameRate(List<Integer> frameRates, int desiredFrameRate, boolean isAscending) {
        if (frameRates.contains(desiredFrameRate)) {
            return desiredFrameRate;
        }

        Collections.sort(frameRates);
        if (!isAscending) {
            Collections.reverse(frameRates);
        }

        int frameRate = 0;
        for (Integer candidate : frameRates) {
            boolean largerCandidate = isAscending ? candidate < desiredFrameRate : candidate > desiredFrameRate;
            if (largerCandidate) {
                continue;
            }
            frameRate = candidate;
            break;
        }

        return frameRate;
    }

    /**
     * Prefers continuous video, then continuous picture, then auto; if none is supported the mode
     * is left as it was.
     */
    public static void setFocusMode(Camera.Parameters parameters) {
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }
}
