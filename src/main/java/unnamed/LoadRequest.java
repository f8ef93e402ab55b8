/*
 * Builds a Completable that decodes the Uri through the CropImageView on whichever thread
 * subscribes, then on the main thread sets the view's initial frame and shows the bitmap. Nothing
 * runs until subscription, and the bitmap is not passed on, so callers see only completion or the
 * error.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;

import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.cropviewcatanh.CropImageView;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Loads a picture into a CropImageView: decodes it on the subscribing thread and shows it on the
 * main thread.
 */
public class LoadRequest {
    /**
     * The side limit passed to decode when useThumbnail is set.
     */
    public static final int THUMBNAIL_SIDE = 1024;

    public final CropImageView view;
    public final Uri uri;
    public boolean useThumbnail;
    public RectF initialFrameRect;

    public LoadRequest(CropImageView view, Uri uri) {
        this.view = view;
        this.uri = uri;
    }

    public LoadRequest useThumbnail(boolean useThumbnail) {
        this.useThumbnail = useThumbnail;
        return this;
    }

    public LoadRequest initialFrameRect(RectF initialFrameRect) {
        this.initialFrameRect = initialFrameRect;
        return this;
    }

    public Completable execute() {
        return Single.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                // Without the thumbnail flag the limit passed is Integer.MAX_VALUE.
                return view.decode(uri, useThumbnail ? THUMBNAIL_SIDE : Integer.MAX_VALUE);
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                // Set before showBitmap, so the frame rect is on the view when the bitmap is
                // shown; a null rect is passed on as is.
                view.initialFrame = initialFrameRect;
                view.showBitmap(bitmap);
            }
        }).ignoreElement();
    }
}
