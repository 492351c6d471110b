/*
 * Captures the arguments of an event-logging call and, when run, forwards them unchanged to
 * events.A. No constructor sets extra, so A always receives null for it. The three flags are
 * passed by position, so their order here must match A's parameters.
 */
package app.measurement.tasks;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzjq;

public final class LogEventTask implements Runnable {

    public final String origin;
    public final String name;
    public final long timestamp;
    public final Bundle params;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final String extra;
    public final zzjq events;

    public LogEventTask(zzjq events, String origin, String name, long timestamp, Bundle bundle, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.params = bundle;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.extra = null;
        this.events = events;
    }

    @Override
    public final void run() {
        this.events.A(this.origin, this.name, this.timestamp, this.params, this.firstFlag, this.secondFlag, this.thirdFlag, this.extra);
    }

}
