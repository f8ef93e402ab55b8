/*
 * Single shared holder of the current filter type, created eagerly when the class loads and
 * starting at NONE; callers read it through getInstance.
 */
package unnamed;

import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung.helper.MagicFilterType;

/**
 * Holds the filter type in use.
 */
public class FilterManager {
    public static final FilterManager instance = new FilterManager();

    public MagicFilterType filterType = MagicFilterType.NONE;

    public static FilterManager getInstance() {
        return instance;
    }

    public MagicFilterType getFilterType() {
        return filterType;
    }
}
