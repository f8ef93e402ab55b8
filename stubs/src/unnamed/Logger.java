package unnamed;

import android.util.Log;

/**
 * Stand-in for the ads SDK's logger.
 */
public class Logger {

    public static void d(String message, Throwable error) {
        Log.d("Ads", message, error);
    }
}
