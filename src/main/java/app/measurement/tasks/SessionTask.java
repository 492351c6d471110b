/*
 * Chooses its action by kind and casts the one target to the type that action needs. For 0 it
 * stores millis through c().l.b and logs it. Otherwise it logs the pause time and posts an
 * ActivityPauseCallback, which holds the current wall-clock time and millis, on c with a 2000 ms
 * delay. When a.g.A() is true it also calls f.b(). A target of the wrong type for its kind fails
 * with a ClassCastException.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zznb;

import java.util.Objects;

public final class SessionTask implements Runnable {

    public final int kind;
    public final long millis;
    public final NewsDetailScreen target;

    public SessionTask(NewsDetailScreen newsDetailScreen, long millis, int kind) {
        this.kind = kind;
        this.millis = millis;
        this.target = newsDetailScreen;
    }

    @Override
    public final void run() {
        // kind 0 stores the session timeout; any other kind handles an activity pause
        switch (this.kind) {
            case 0:
                ((zzjq) this.target).c().l.b(this.millis);
                ((zzjq) this.target).zzj().m.b("Session timeout duration set", Long.valueOf(this.millis));
                return;

            default:
                zznb activityTracker = (zznb) this.target;
                long time = this.millis;
                activityTracker.f();
                activityTracker.r();
                activityTracker.zzj().n.b("Activity paused, time", Long.valueOf(time));
                ActivityPauseHandler activityPauseHandler = activityTracker.g;
                Objects.requireNonNull(((zznb) activityPauseHandler.owner).a.n);
                long currentTimeMillis = System.currentTimeMillis();
                // Each pause run overwrites pendingCallback, so only the newest callback stays
                // referenced there.
                activityPauseHandler.pendingCallback = new ActivityPauseCallback(activityPauseHandler, currentTimeMillis, time);
                ((zznb) activityPauseHandler.owner).c.postDelayed(activityPauseHandler.pendingCallback, 2000L);
                if (activityTracker.a.g.A()) {
                    activityTracker.f.b();
                    return;
                }
                return;
        }
    }

}
