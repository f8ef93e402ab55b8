/*
 * Holds off an image load until an ImageView has been laid out with a positive size. Attach and
 * detach events add and remove a pre-draw listener. On the first pre-draw where width and height
 * are both above zero, it unhooks itself, sizes the request to the view and starts the load with
 * the stored callback. cancel stops the request and unhooks both listeners.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ImageSizeWaiter implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    public final ImageLoadRequest request;
    /**
     * Held weakly so that a pending waiter does not keep the view alive.
     */
    public final WeakReference<ImageView> viewRef;
    public ImageCallback callback;

    public ImageSizeWaiter(ImageLoadRequest request, ImageView view, ImageCallback callback) {
        this.request = request;
        this.viewRef = new WeakReference<>(view);
        this.callback = callback;
        view.addOnAttachStateChangeListener(this);
        // A view that is already attached gets no attach callback, so the pre-draw listener is
        // added directly here.
        if (view.getWindowToken() != null) onViewAttachedToWindow(view);
    }

    public void cancel() {
        request.cancel();
        callback = null;
        ImageView view = viewRef.get();
        if (view == null) return;
        viewRef.clear();
        view.removeOnAttachStateChangeListener(this);
        ViewTreeObserver vto = view.getViewTreeObserver();
        if (vto.isAlive())
            vto.removeOnPreDrawListener(this);
    }

    @Override
    public boolean onPreDraw() {
        ImageView view = viewRef.get();
        if (view == null) return true;

        ViewTreeObserver vto = view.getViewTreeObserver();
        if (!vto.isAlive()) return true;

        int width = view.getWidth();
        int height = view.getHeight();

        // A view that has not been measured yet reports 0 here and keeps waiting for a later
        // frame.
        if (width > 0 && height > 0) {
            view.removeOnAttachStateChangeListener(this);
            vto.removeOnPreDrawListener(this);
            viewRef.clear();

            request.clearSize();
            request.resize(width, height);
            request.loadInto(view, callback);
        }

        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        v.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.getViewTreeObserver().removeOnPreDrawListener(this);
    }
}
