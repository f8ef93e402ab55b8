/*
 * Receives the subscription handle and the end, error or completion, of a stream that emits no
 * items.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface TypedCompletionObserver<T> {
    void onSubscribe(Disposable d);

    void onError(Throwable e);

    void onComplete();
}
