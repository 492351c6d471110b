/*
 * A stateless disposable that also acts as a permanently empty queue: poll returns null, clear
 * does nothing and offer throws. error gives the observer INSTANCE through onSubscribe before
 * onError, so the subscribe call comes before the error signal.
 */
package rx.disposable;

import rm.Observer;

import xm.QueueDisposable;

public enum EmptyDisposable implements QueueDisposable<Object> {
    INSTANCE,
    NEVER;

    public static void error(Throwable th, Observer<?> Observer) {
        Observer.onSubscribe(INSTANCE);
        Observer.onError(th);
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final int fusionMode() {
        return 2;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() throws Exception {
        return null;
    }
}
