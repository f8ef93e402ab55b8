package unnamed;

import android.view.View;

/**
 * Hears that an item was removed, with the view that was tapped.
 */
public interface RemoveListener<T> {
    /**
     * Receives the tapped view together with the item being removed.
     */
    void onRemove(View view, T item);
}
