/*
 * Abstract okio Sink that sends write, flush, close and timeout straight to a wrapped Sink, so
 * subclasses override only the calls they need to change.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public abstract class ForwardingSink implements Sink {
    public final Sink delegate;

    /**
     * Sets the delegate to which all method calls are forwarded.
     */
    public ForwardingSink(Sink delegate) {
        // Rejecting null here lets every forwarding method use delegate without a check.
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public String toString() {
        // A subclass CountingSink wrapping sink s prints as CountingSink(s's own toString).
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
