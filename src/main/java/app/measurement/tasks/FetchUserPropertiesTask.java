/*
 * Fetches user properties for an origin and prefix from the remote service and delivers them to
 * the receiver as a Bundle. The result of remote call y1 is converted by zzos.v into the bundle,
 * and service.D() runs after a successful call. The finally block hands a bundle to F on every
 * path. That bundle is the filled one on success, or the initial empty one when there is no
 * connection or a RemoteException occurs.
 */
package app.measurement.tasks;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzls;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzos;

public final class FetchUserPropertiesTask implements Runnable {

    public final String origin;
    public final String prefix;
    public final zzo request;
    public final boolean includeAll;
    public final zzdo receiver;
    public final zzls service;

    public FetchUserPropertiesTask(zzls service, String origin, String prefix, zzo request, boolean includeAll, zzdo receiver) {
        this.origin = origin;
        this.prefix = prefix;
        this.request = request;
        this.includeAll = includeAll;
        this.receiver = receiver;
        this.service = service;
    }

    @Override
    public final void run() {
        // Starts empty so that the delivery in finally has a value on every failure path.
        Bundle bundle = new Bundle();
        try {
            zzls service = this.service;
            zzgb remote = service.d;
            // A null d means no service connection; the early return still passes through finally.
            if (remote == null) {
                service.zzj().f.c("Failed to get user properties; not connected to service", this.origin, this.prefix);
                return;
            }
            // A null request throws here, before any remote call is made.
            Preconditions.j(this.request);
            bundle = zzos.v(remote.y1(this.origin, this.prefix, this.includeAll, this.request));
            this.service.D();
        } catch (RemoteException e) {
            this.service.zzj().f.c("Failed to get user properties; remote exception", this.origin, e);
        } finally {
            this.service.d().F(this.receiver, bundle);
        }
    }
}
