/*
 * When the delayed task fires, it ends the accessor's work and updates the idle timer with both
 * flags false at the current elapsed-realtime clock. It then passes a fresh elapsed-realtime
 * reading to the ad unit tracker's n. Each requireNonNull fails fast if application.n is null
 * before a clock read.
 */
package app.measurement.tasks;

import android.os.SystemClock;

import com.google.android.gms.measurement.internal.zzb;

import java.util.Objects;

public final class IdleTimeoutTask extends DelayedTask {

    public final IdleTimer idleTimer;

    public IdleTimeoutTask(IdleTimer idleTimer, NewsViewModel newsViewModel) {
        super(newsViewModel);
        this.idleTimer = idleTimer;
    }

    @Override
    public final void runTask() {
        IdleTimer idleTimer = this.idleTimer;
        idleTimer.accessor.endWork();
        Objects.requireNonNull(idleTimer.accessor.application.n);
        idleTimer.update(false, false, SystemClock.elapsedRealtime());
        zzb accessor = idleTimer.accessor.getAdUnitTracker();
        Objects.requireNonNull(idleTimer.accessor.application.n);
        accessor.n(SystemClock.elapsedRealtime());
    }

}
