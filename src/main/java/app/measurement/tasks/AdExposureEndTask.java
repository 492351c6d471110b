/*
 * Ends one exposure of an ad unit and, when due, reports how long it lasted, all through state on
 * the shared tracker. tracker.c counts open exposures per unit, tracker.b holds each unit's start
 * time, and tracker.d holds the start of the overall exposure. A unit's duration is reported only
 * when its count falls to zero. The overall duration is reported only once no unit is left open.
 */
package app.measurement.tasks;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzb;
import com.google.android.gms.measurement.internal.zzlk;

public final class AdExposureEndTask implements Runnable {

    public final String adUnitId;
    public final long time;
    public final zzb tracker;

    public AdExposureEndTask(zzb tracker, String adUnitId, long time) {
        this.adUnitId = adUnitId;
        this.time = time;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        zzb tracker = this.tracker;
        String str = this.adUnitId;
        long endTime = this.time;
        tracker.f();
        Preconditions.f(str);
        // A missing key means no matching start was counted; the call is logged and nothing
        // changes.
        Integer orDefault = tracker.c.getOrDefault(str, null);
        if (orDefault != null) {
            zzlk screen = tracker.k().q(false);
            // Counts nest: with a stored count of 2, this run stores 1 and reports nothing; only
            // the call that brings it to 0 removes the unit and reports.
            int intValue = orDefault.intValue() - 1;
            if (intValue == 0) {
                tracker.c.remove(str);
                Long orDefault2 = tracker.b.getOrDefault(str, null);
                if (orDefault2 == null) {
                    tracker.zzj().f.a("First ad unit exposure time was never set");
                } else {
                    // For example, a start of 1000 and an end of 4500 gives a duration of 3500,
                    // passed to q with the screen.
                    long longValue = endTime - orDefault2.longValue();
                    tracker.b.remove(str);
                    tracker.q(str, longValue, screen);
                }
                // A d of 0 means unset, so d is cleared after reporting; the next overall exposure
                // then needs a fresh start time.
                if (tracker.c.isEmpty()) {
                    long firstExposure = tracker.d;
                    if (firstExposure == 0) {
                        tracker.zzj().f.a("First ad exposure time was never set");
                        return;
                    } else {
                        tracker.o(endTime - firstExposure, screen);
                        tracker.d = 0;
                        return;
                    }
                } else {
                    return;
                }
            } else {
                tracker.c.put(str, intValue);
                return;
            }
        } else {
            tracker.zzj().f.b("Call to endAdUnitExposure for unknown ad unit id", str);
        }
    }
}
