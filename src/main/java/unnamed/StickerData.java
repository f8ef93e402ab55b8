package unnamed;

import com.quadetra.slideshowphoto.R;

import java.util.ArrayList;

/**
 * The sticker categories, the sticker URLs of the category fetched last, and the sticker server.
 */
public class StickerData {
    /**
     * One thumbnail per category. The length of this array is the number of categories shown.
     */
    public static int[] categoryThumbs = {R.drawable.sticker_category_1, R.drawable.sticker_category_2,
            R.drawable.sticker_category_3};

    /**
     * Replaced as a whole by each successful download, on the main thread.
     */
    public static ArrayList<String> stickerUrls = new ArrayList<>();

    /** The sticker server's address; the system property sticker.server overrides it. */
    public static String serverAddress = System.getProperty("sticker.server", "http://127.0.0.1:8089");
}
