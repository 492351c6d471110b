/*
 * Extends TitleClickListener with typed getters that read components from the shared zzhy
 * application. It implements beginWork and endWork by calling e and f on application.zzl(). Most
 * getters return an application accessor's result directly. getDiagnostics instead reads field t,
 * passing it to zzhy.b first.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzb;
import com.google.android.gms.measurement.internal.zzgf;
import com.google.android.gms.measurement.internal.zzgg;
import com.google.android.gms.measurement.internal.zzhy;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzls;
import com.google.android.gms.measurement.internal.zznb;

public class ServiceAccessor extends TitleClickListener {
    public ServiceAccessor(zzhy application) {
        super(application);
    }

    @Override
    public final void beginWork() {
        // Paired with endWork, which calls f on the same zzl() result.
        application.zzl().e();
    }

    @Override
    public final void endWork() {
        application.zzl().f();
    }

    public final zzb getAdUnitTracker() {
        return application.k();
    }

    public final zzgf getDiagnostics() {
        zzhy app = this.application;
        zzhy.b(app.t);
        return app.t;
    }

    public final zzgg getMetadata() {
        return application.m();
    }

    public final zzjq getEventManager() {
        return application.p();
    }

    public final zzlj getConnection() {
        return application.q();
    }

    public final zzls getService() {
        return application.r();
    }

    public final zznb getActivityTracker() {
        return application.s();
    }
}
