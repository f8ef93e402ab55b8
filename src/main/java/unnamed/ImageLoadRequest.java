/*
 * Decodes a picture file on the calling thread, sets it on an ImageView and reports the outcome to
 * an optional callback. resize sets a target size that picks a power-of-two sample factor,
 * clearSize goes back to full size, and cancel stops only a loadInto that has not begun.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Loads a picture file into an ImageView, decoded down to the requested size when one is set.
 */
public class ImageLoadRequest {
    public final String path;
    public int targetWidth;
    public int targetHeight;
    /**
     * Read only at the start of loadInto, so a load already under way still finishes.
     */
    public boolean cancelled;

    public ImageLoadRequest(String path) {
        this.path = path;
    }

    public void cancel() {
        cancelled = true;
    }

    public ImageLoadRequest clearSize() {
        targetWidth = 0;
        targetHeight = 0;
        return this;
    }

    public ImageLoadRequest resize(int width, int height) {
        targetWidth = width;
        targetHeight = height;
        return this;
    }

    public void loadInto(ImageView view, ImageCallback callback) {
        if (cancelled) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The factor doubles while the picture halved once more still covers the target on both
        // sides; a target width of 0 skips the loop. E.g. 4000x3000 to 1000x700: 1 becomes 2
        // (2000x1500), then 4 (1000x750), and 8 would give 500 wide, so 4 is used.
        while (targetWidth > 0 && options.outWidth / (options.inSampleSize * 2) >= targetWidth
                && options.outHeight / (options.inSampleSize * 2) >= targetHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A missing or unreadable file decodes to null; the view then keeps what it showed.
        if (bitmap == null) {
            if (callback != null) {
                callback.onError(new IOException("cannot decode " + path));
            }
            return;
        }
        view.setImageBitmap(bitmap);
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
