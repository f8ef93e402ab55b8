/*
 * Turns the view's current crop into a bitmap lazily. execute builds a Single that, once
 * subscribed, decodes the source at full size, turns it by the view's rotation and cuts out the
 * frame that frameFor computes for that size. The work runs on whatever thread the subscriber
 * chooses.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;

import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.cropviewcatanh.CropImageView;

import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Cuts the view's frame out of the full-size source picture, turned as the view shows it.
 */
public class CropRequest {
    public final CropImageView view;
    public final Uri uri;

    public CropRequest(CropImageView view, Uri uri) {
        this.view = view;
        this.uri = uri;
    }

    public Single<Bitmap> execute() {
        return Single.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                // Integer.MAX_VALUE keeps the sample size at 1, so decoding is full resolution.
                Bitmap source = CropImageView.rotate(view.decode(uri, Integer.MAX_VALUE), view.rotation);
                RectF frame = view.frameFor(source.getWidth(), source.getHeight());
                return Bitmap.createBitmap(source, Math.round(frame.left), Math.round(frame.top),
                        (int) frame.width(), (int) frame.height());
            }
        });
    }
}
