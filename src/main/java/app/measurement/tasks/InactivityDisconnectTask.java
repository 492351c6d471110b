/*
 * When fired, it calls f on the service. Only if y() returns true does it log the inactivity and
 * call x to disconnect.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzls;

public final class InactivityDisconnectTask extends DelayedTask {

    public final zzls service;

    public InactivityDisconnectTask(zzls service, NewsViewModel newsViewModel) {
        super(newsViewModel);
        this.service = service;
    }

    @Override
    public final void runTask() {
        zzls service = this.service;
        service.f();
        if (service.y()) {
            service.zzj().n.a("Inactivity, disconnecting from the service");
            service.x();
        }
    }

}
