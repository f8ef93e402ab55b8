/*
 * Wraps a Single so that a consumer sees the upstream Disposable before the downstream observer
 * does. Subscribing wraps the downstream in an observer that runs the consumer inside onSubscribe.
 * If the consumer throws, the upstream is disposed and the downstream gets an empty disposable
 * followed by the error. A done flag then silences any later signals.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Call a consumer with the Disposable handed over by the upstream source
 * when there is a subscription.
 *
 * @param <T> the value type
 */
public final class DoOnSubscribeSource<T> extends Single<T> {

    public final SingleSource<T> source;

    public final Consumer<? super Disposable> onSubscribeAction;

    public DoOnSubscribeSource(SingleSource<T> source,
                               Consumer<? super Disposable> onSubscribeAction) {
        this.source = source;
        this.onSubscribeAction = onSubscribeAction;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new DoOnSubscribeObserver<T>(observer, onSubscribeAction));
    }

    public static final class DoOnSubscribeObserver<T> implements SingleObserver<T> {
        public final SingleObserver<? super T> downstream;

        public final Consumer<? super Disposable> onSubscribeAction;

        /**
         * Set only when the subscribe action fails; after that, success is dropped and errors go
         * to the global RxJava error handler, because the downstream has already received its
         * terminal error.
         */
        public boolean done;

        public DoOnSubscribeObserver(SingleObserver<? super T> downstream,
                                     Consumer<? super Disposable> onSubscribeAction) {
            this.downstream = downstream;
            this.onSubscribeAction = onSubscribeAction;
        }

        @Override
        public void onSuccess(T t) {
            if (done) {
                return;
            }
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                RxJavaPlugins.onError(e);
                return;
            }
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The action runs before the downstream's onSubscribe, so it sees the Disposable
            // first.
            try {
                onSubscribeAction.accept(d);
            } catch (Throwable ex) {
                // Fatal errors such as VirtualMachineError are rethrown rather than reported
                // downstream.
                Exceptions.throwIfFatal(ex);
                done = true;
                d.dispose();
                EmptyDisposable.error(ex, downstream);
                return;
            }
            downstream.onSubscribe(d);
        }
    }
}
