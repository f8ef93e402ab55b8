/*
 * Opens an okio Sink, which may throw IOException, and closes the source.
 */
package unnamed;

import java.io.IOException;

import okio.Sink;

public interface ResponseSource {
    Sink openSink() throws IOException;

    void closeSource();
}
