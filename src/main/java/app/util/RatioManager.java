package app.util;

/**
 * Width-to-height ratios of the list's big pictures, by the list's size code: 3 is a 3:1 banner
 * (720×240), any other code the 16:9 picture (720×405).
 */
public class RatioManager {

    public static RatioManager instance = new RatioManager();

    public static RatioManager getInstance() {
        return instance;
    }

    public float getRatioCode(int sizeScale) {
        return sizeScale == 3 ? 3.0f : 16.0f / 9.0f;
    }
}
