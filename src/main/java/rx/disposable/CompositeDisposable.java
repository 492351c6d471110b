/*
 * Holds a set of Disposables that are all disposed together exactly once, guarded by the object's
 * monitor plus a volatile disposed flag. add appends to a lazily created list. After disposal, add
 * disposes the incoming item itself and returns false, so nothing is retained. dispose detaches
 * the list under the lock, then disposes each child outside it and gathers their errors. remove
 * only unlinks an item, while removeAndDispose also disposes it.
 */
package rx.disposable;

import cn.TrackedDisposable;

import dn.ExceptionHelper;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;

import x2.PagingHelper;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Read without the lock as a fast path; every state change rechecks it inside synchronized.
     */
    public volatile boolean disposed;
    /**
     * Null until the first add and set back to null by dispose.
     */
    public LinkedList disposables;

    @Override
    public final void dispose() {
        if (!disposed) {
            List disposables;
            List errors;
            // Setting the flag and detaching the list in one locked step means only one caller
            // disposes the children, and any add that starts afterwards sees disposed and disposes
            // its own item.
            synchronized (this) {
                if (!disposed) {
                    disposed = true;
                    disposables = this.disposables;
                    errors = null;
                    this.disposables = null;
                } else {
                    return;
                }
            }
            // A failing child does not stop the loop, so the children after it are still disposed.
            if (disposables != null) {
                for (Disposable disposable : (List<Disposable>) disposables) {
                    try {
                        disposable.dispose();
                    } catch (Throwable th) {
                        PagingHelper.throwIfFatal(th);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(th);
                    }
                }
                // One error is rethrown through ExceptionHelper.wrapOrThrow, and two or more are
                // wrapped together in a CompositeException. For example, two failing children
                // produce one CompositeException holding both errors.
                if (errors != null) {
                    if (errors.size() == 1) {
                        throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
                    } else {
                        throw new CompositeException(errors);
                    }
                }
            }
        }
    }

    @Override
    public final boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList linkedList = this.disposables;
                    if (linkedList == null) {
                        linkedList = new LinkedList();
                        this.disposables = linkedList;
                    }
                    linkedList.add(disposable);
                    return true;
                }
            }
        }
        // Reached only once the container is disposed: the item is disposed at once and false is
        // returned.
        disposable.dispose();
        return false;
    }

    @Override
    public final boolean remove(Disposable disposable) {
        // Returns false when disposed, when nothing was ever added, or when the item is absent.
        // LinkedList.remove drops only the first occurrence, so an item added twice needs two
        // removes.
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            LinkedList linkedList = this.disposables;
            if (linkedList == null || !linkedList.remove(disposable)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean removeAndDispose(Disposable disposable) {
        if (!remove(disposable)) {
            return false;
        }
        ((TrackedDisposable) disposable).dispose();
        return true;
    }
}
