/*
 * An atomic slot for one Disposable; dispose marks it DISPOSED through DisposableHelper and
 * disposes whatever it held.
 */
package rx.disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

public final class SequentialDisposable extends AtomicReference<Disposable> implements Disposable {
    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }
}
