/*
 * Writes debug messages to Logcat under the AdsNetworkAPI tag; a null message logs as "null".
 */
package unnamed;

import android.util.Log;

public class AdsLogger {

    public static void log(String message) {
        Log.d("AdsNetworkAPI", String.valueOf(message));
    }
}
