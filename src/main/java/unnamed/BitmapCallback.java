/*
 * Receives a loaded Bitmap, alone or with its source URL.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(final Bitmap bitmap);
    void onNamedBitmapLoaded(final String url, final Bitmap bitmap);
}
