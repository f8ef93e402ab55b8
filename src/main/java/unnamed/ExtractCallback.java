/*
 * Listener interface with callbacks for start, finish, an error message and a Uri result.
 */
package unnamed;

import android.net.Uri;

public interface ExtractCallback {
    void onStart();

    void onFinish();

    void onError(String message);

    void onExtracted(Uri uri);
}
