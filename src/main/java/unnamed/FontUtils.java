package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Asset fonts for the toolbar titles and the editor's labels.
 */
public class FontUtils {
    public static final String titleFont = "fonts/DejaVuSansCondensed-Bold.ttf";
    public static final String labelFont = "fonts/DejaVuSansCondensed.ttf";

    /**
     * Builds a new Typeface from the asset on every call. font is a path under assets, such as
     * titleFont or labelFont.
     */
    public static void applyFont(Activity activity, String font, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), font));
    }
}
