package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad banner service, which is not part of this project: it shows no ads.
 */
public class AdManager {
    public final Activity activity;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public void loadBanner(LinearLayout container) {
    }

    public void pauseAds() {
    }

    public void resumeAds() {
    }

    public void destroyAds() {
    }
}
