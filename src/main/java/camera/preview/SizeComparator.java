/*
 * Orders Camera.Size by width only, ascending or descending, so findClosestSize can scan from the
 * smallest or the largest width. Heights are ignored, and because Collections.sort is stable,
 * sizes of equal width keep their list order.
 */
package camera.preview;

import android.hardware.Camera;

import java.util.Comparator;

public class SizeComparator implements Comparator<Camera.Size> {

    public boolean ascending = true;

    public SizeComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(Camera.Size f1, Camera.Size f2) {
        if (ascending) {
            return f1.width - f2.width;
        } else {
            return f2.width - f1.width;
        }
    }
}
