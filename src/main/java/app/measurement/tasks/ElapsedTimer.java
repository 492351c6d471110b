/*
 * Holds a clock and a mutable start time; the constructor rejects a null clock with a
 * NullPointerException.
 */
package app.measurement.tasks;

import com.google.android.gms.common.util.Clock;

import java.util.Objects;

public final class ElapsedTimer {
    public final Clock clock;
    public long startTime;

    public ElapsedTimer(Clock clock) {
        Objects.requireNonNull(clock, "null reference");
        this.clock = clock;
    }
}
