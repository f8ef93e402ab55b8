package unnamed;

import android.content.res.Resources;

/**
 * The screen's size in pixels.
 */
public class DisplayInfo {
    /**
     * Read once when the class loads, so later changes to the display are not seen.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
}
