/*
 * Sends info messages to the Android log under a fixed tag, and only while the static enabled
 * flag, which starts off, is set.
 */
package unnamed;

import android.util.Log;

public class CropLogger {
    public static boolean enabled = false;

    public static void debug(String message) {
        if (!enabled) return;
    }

    public static void info(String message) {
        if (!enabled) return;

        Log.i("SimpleCropView", message);
    }

    public static void error(String message, Throwable tr) {
        if (!enabled) return;
    }

}
