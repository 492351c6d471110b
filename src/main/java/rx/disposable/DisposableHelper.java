/*
 * Uses the DISPOSED constant as a sentinel that AtomicReference slots are set to once disposed.
 */
package rx.disposable;

import en.ErrorHandler;

import io.reactivex.exceptions.ProtocolViolationException;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

public enum DisposableHelper implements Disposable {
    DISPOSED;

    /**
     * getAndSet makes the swap atomic, so among racing callers only the one that replaces a
     * non-DISPOSED value disposes it and gets true. A slot that held null also returns true and is
     * now marked disposed.
     */
    public static boolean dispose(AtomicReference<Disposable> atomicReference) {
        Disposable current = atomicReference.get();
        DisposableHelper disposableHelper = DISPOSED;
        if (current == disposableHelper || (current = atomicReference.getAndSet(disposableHelper)) == disposableHelper) {
            return false;
        }
        if (current != null) {
            current.dispose();
        }
        return true;
    }

    /**
     * Succeeds only from null. A late item is disposed, and a protocol violation is reported
     * unless the slot was already DISPOSED, since arriving after disposal is expected.
     */
    public static boolean setOnce(AtomicReference<Disposable> atomicReference, Disposable disposable) {
        Objects.requireNonNull(disposable, "d is null");
        if (atomicReference.compareAndSet(null, disposable)) {
            return true;
        }
        disposable.dispose();
        if (atomicReference.get() != DISPOSED) {
            reportAlreadySet();
        }
        return false;
    }

    public static void reportAlreadySet() {
        ErrorHandler.onError(new ProtocolViolationException());
    }

    /**
     * A null next is reported as an error. A non-null current means a second subscription: next is
     * disposed and the violation reported.
     */
    public static boolean validate(Disposable current, Disposable next) {
        if (next == null) {
            ErrorHandler.onError(new NullPointerException("next is null"));
            return false;
        } else if (current == null) {
            return true;
        } else {
            next.dispose();
            reportAlreadySet();
            return false;
        }
    }

    /**
     * The sentinel's own dispose does nothing, so disposing the DISPOSED value again has no
     * effect.
     */
    @Override
    public final void dispose() {
    }
}
