/*
 * Maps each filter type to its thumbnail drawable, display name and colour resource through three
 * parallel switches. NONE falls to the default branch of each switch, so a type added to
 * MagicFilterType without cases here gets the none resources in all three.
 */
package unnamed;

import com.quadetra.slideshowphoto.R;
import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung.helper.MagicFilterType;

/**
 * The thumbnail, name and colour resources of each filter type.
 */
public class FilterResources {

    /**
     * Each switch must list the same types, so that a filter's thumbnail, name and colour stay
     * matched.
     */
    public static int getThumbnailRes(MagicFilterType type) {
        switch (type) {
            case ADORE:
                return R.drawable.filter_thumb_adore;
            case HEART:
                return R.drawable.filter_thumb_heart;
            case PERFUME:
                return R.drawable.filter_thumb_perfume;
            case RESPONSIBLE:
                return R.drawable.filter_thumb_responsible;
            default:
                return R.drawable.filter_thumb_none;
        }
    }

    public static int getNameRes(MagicFilterType type) {
        switch (type) {
            case ADORE:
                return R.string.filter_adore;
            case HEART:
                return R.string.filter_heart;
            case PERFUME:
                return R.string.filter_perfume;
            case RESPONSIBLE:
                return R.string.filter_responsible;
            default:
                return R.string.filter_none;
        }
    }

    /**
     * Returns a colour resource id, not a colour; resolve it through Resources before drawing.
     */
    public static int getColorRes(MagicFilterType type) {
        switch (type) {
            case ADORE:
                return R.color.filter_color_adore;
            case HEART:
                return R.color.filter_color_heart;
            case PERFUME:
                return R.color.filter_color_perfume;
            case RESPONSIBLE:
                return R.color.filter_color_responsible;
            default:
                return R.color.filter_color_none;
        }
    }
}
