package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Carries no values. Its only signals are the subscription handoff and then a normal completion or
 * an error.
 */
public interface CompletionObserver {

    /**
     * Provides the Observer with a new Disposable.
     * @param d the Disposable of the upstream
     */
    void onSubscribe(Disposable d);

    /**
     * Notifies the Observer that the source has completed normally.
     */
    void onComplete();

    /**
     * Notifies the Observer that the source has completed
     * with an error.
     * @param e the exception
     */
    void onError(Throwable e);
}
