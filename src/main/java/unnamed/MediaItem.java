/*
 * Plain holder of a path, a name and a duration; only path has a getter.
 */
package unnamed;

public class MediaItem {
    public String path;
    public String name;
    public long durationMs;

    public String getPath() {
        return path;
    }
}
