/*
 * Looks up a config value for the current app key and stores it in the shared AtomicReference,
 * then wakes a thread waiting on that reference. Setting and notifying happen while holding the
 * reference's own monitor, so a waiter on the same object sees the stored result.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzag;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzjq;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class BlockingQueryTask implements Runnable {

    public final AtomicReference result;
    public final zzjq events;

    public BlockingQueryTask(zzjq events, AtomicReference atomicReference) {
        this.result = atomicReference;
        this.events = events;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                AtomicReference atomicReference = this.result;
                zzjq events = this.events;
                zzag config = events.a.g;
                String key = events.h().q();
                Objects.requireNonNull(config);
                atomicReference.set(config.s(key, zzbh.N));
            } finally {
                // In finally, so a waiter is woken even if the lookup throws and the reference
                // stays unchanged.
                this.result.notify();
            }
        }
    }
}
