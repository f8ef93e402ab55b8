package unnamed;

import java.util.ArrayList;

/**
 * The list of advertised apps from the last ads config that had one.
 */
public class AdsListStore {
    public static ArrayList<AdItem> adItems = new ArrayList<>();

    public static void setAdItems(ArrayList<AdItem> items) {
        // Replaces the reference; the given list itself is kept.
        adItems = items;
    }
}
