/*
 * Installs a newly connected zzgb service on the client while holding the zzmq connection's lock,
 * and clears connection.n first.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzls;
import com.google.android.gms.measurement.internal.zzmq;

import java.util.Objects;

public final class ServiceConnectedTask implements Runnable {
    public final zzgb service;
    public final zzmq connection;

    public ServiceConnectedTask(zzmq connection, zzgb service) {
        this.service = service;
        this.connection = connection;
    }

    @Override
    public final void run() {
        zzmq connection = this.connection;
        synchronized (connection) {
            connection.n = false;
            // When client.y() returns true nothing is installed, though n is still cleared.
            // requireNonNull throws before client.d is assigned, so a null service never replaces
            // the current one.
            if (!connection.v.y()) {
                connection.v.zzj().n.a("Connected to service");
                zzls client = connection.v;
                zzgb service = this.service;
                client.f();
                Objects.requireNonNull(service, "null reference");
                client.d = service;
                client.D();
                client.C();
            }
            return;
        }
    }
}
