package unnamed;

/**
 * Hears how an image load into a view ended.
 */
public interface ImageCallback {
    /**
     * Called after the bitmap has been set on the view.
     */
    void onSuccess();

    /**
     * Called when the file cannot be decoded. The view keeps what it showed before.
     */
    void onError(Exception e);
}
