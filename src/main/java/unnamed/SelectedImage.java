package unnamed;

/**
 * An image chosen for the video, by its file path.
 */
public class SelectedImage {
    /**
     * A file path rather than a Uri; null until it is set.
     */
    public String imagePath;
}
