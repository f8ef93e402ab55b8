/*
 * Declares three boolean methods a, b and c, each taking a Disposable.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface DisposableContainer {
    boolean a(Disposable d);

    boolean b(Disposable d);

    boolean c(Disposable d);
}
