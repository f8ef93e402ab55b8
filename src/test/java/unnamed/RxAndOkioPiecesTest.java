/*
 * Plain JUnit tests, without Robolectric, for three small pieces: DoOnSubscribeSource around an
 * RxJava Single, the worker threads of NewThreadScheduler, and ForwardingSink over an Okio Buffer.
 */
package unnamed;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposables;
import io.reactivex.observers.TestObserver;
import io.reactivex.disposables.Disposable;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class RxAndOkioPiecesTest {

    @Test
    public void doOnSubscribeFailureDisposesUpstreamAndSignalsSubscribeThenError() {
        final Disposable upstream = Disposables.empty();
        // This source signals onSubscribe and then onSuccess straight away, so the test can see
        // what happens after the callback throws.
        Single<String> source = new Single<String>() {
            @Override
            protected void subscribeActual(io.reactivex.SingleObserver<? super String> observer) {
                observer.onSubscribe(upstream);
                observer.onSuccess("late");
            }
        };
        final IllegalStateException failure = new IllegalStateException("boom");
        TestObserver<String> observer = new DoOnSubscribeSource<>(source, d -> {
            throw failure;
        }).test();
        // The throwing callback disposes upstream, and the observer gets onSubscribe then the
        // error, never the late "late".
        assertTrue(upstream.isDisposed());
        observer.assertSubscribed().assertError(failure).assertNoValues();

        List<Disposable> seen = new ArrayList<>();
        // On the normal path the callback runs once and the value passes through.
        new DoOnSubscribeSource<>(Single.just("ok"), seen::add).test().assertResult("ok");
        assertEquals(1, seen.size());
    }

    @Test
    public void newThreadSchedulerRunsWorkOnAFreshNamedThread() throws Exception {
        Scheduler.Worker worker = new NewThreadScheduler().createWorker();
        final AtomicReference<Thread> ran = new AtomicReference<>();
        final Object lock = new Object();
        // The lock is held while scheduling, so notifyAll cannot happen before wait starts; wait
        // gives up after 5 seconds.
        synchronized (lock) {
            worker.schedule(() -> {
                synchronized (lock) {
                    ran.set(Thread.currentThread());
                    lock.notifyAll();
                }
            });
            lock.wait(5000);
        }
        worker.dispose();
        assertNotSame(Thread.currentThread(), ran.get());
        // The work runs on a thread other than the test's, named with the RxNewThreadScheduler-
        // prefix.
        assertTrue(ran.get().getName().startsWith("RxNewThreadScheduler-"));
    }

    @Test
    public void forwardingSinkPassesWritesOnAndRefusesNull() throws Exception {
        Buffer target = new Buffer();
        ForwardingSink sink = new ForwardingSink(target) {
        };
        // All 5 bytes written reach the target buffer after flush.
        sink.write(new Buffer().writeUtf8("hello"), 5);
        sink.flush();
        assertEquals("hello", target.readUtf8());
        try {
            // A null delegate is refused at construction with IllegalArgumentException "delegate
            // == null".
            new ForwardingSink(null) {
            };
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("delegate == null", expected.getMessage());
        }
    }
}
