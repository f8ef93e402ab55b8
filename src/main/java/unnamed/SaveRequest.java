/*
 * Returns a Single that, once subscribed, opens the Uri for writing, compresses the bitmap into it
 * at quality 100 and emits the same Uri.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.OutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Writes a bitmap to a content Uri through the ContentResolver.
 */
public class SaveRequest {
    public final Context context;
    public final Bitmap bitmap;
    /**
     * PNG unless compressFormat is called before execute.
     */
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

    public SaveRequest(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public SaveRequest compressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public Single<Uri> execute(final Uri uri) {
        return Single.fromCallable(new Callable<Uri>() {
            @Override
            public Uri call() throws Exception {
                // The stream is closed even when compress throws; a failure to open reaches the
                // subscriber as the Single's error.
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    bitmap.compress(compressFormat, 100, out);
                }
                return uri;
            }
        });
    }
}
