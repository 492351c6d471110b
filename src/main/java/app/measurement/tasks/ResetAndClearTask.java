/*
 * Calls q on the event manager with the stored time and true. Only then does it call u on the
 * component from l() with a new, empty AtomicReference.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzjq;

import java.util.concurrent.atomic.AtomicReference;

public final class ResetAndClearTask implements Runnable {

    public final long time;
    public final zzjq events;

    public ResetAndClearTask(zzjq events, long time) {
        this.time = time;
        this.events = events;
    }

    @Override
    public final void run() {
        this.events.q(this.time, true);
        this.events.l().u(new AtomicReference<>());
    }

}
