/*
 * Applies the stored screen to the owner through v with false and the stored time, then clears the
 * owner's field e. Only after that does it call f and n on the service from owner.l() and queue a
 * ConnectionTask built with null and 1.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzls;

public final class ConsentResetTask implements Runnable {

    public final zzlk screen;
    public final long time;
    public final zzlj owner;

    public ConsentResetTask(zzlj owner, zzlk screen, long time) {
        this.screen = screen;
        this.time = time;
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.v(this.screen, false, this.time);
        zzlj connection = this.owner;
        connection.e = null;
        zzls service = connection.l();
        service.f();
        service.n();
        service.t(new ConnectionTask(service, null, 1));
    }
}
