/*
 * Contract for holders of Disposables: add, remove, and remove-then-dispose, each returning a
 * success flag.
 */
package rx.disposable;

import io.reactivex.disposables.Disposable;

public interface DisposableContainer {
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean removeAndDispose(Disposable disposable);
}
