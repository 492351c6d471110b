/*
 * Sends a user property to the remote service through service.r, passing null in its place when
 * clear is true. A null service.d means there is no connection; the data is then logged as
 * discarded and nothing is sent. service.D() runs only after r has been called.
 */
package app.measurement.tasks;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzls;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzon;

public final class UserPropertyUploadTask implements Runnable {

    public final zzo request;
    public final boolean clear;
    public final zzon property;
    public final zzls service;

    public UserPropertyUploadTask(zzls service, zzo request, boolean clear, zzon property) {
        this.request = request;
        this.clear = clear;
        this.property = property;
        this.service = service;
    }

    @Override
    public final void run() {
        zzgb remote = this.service.d;
        if (remote == null) {
            this.service.zzj().f.a("Discarding data. Failed to set user property");
            return;
        }
        // Rejects a null request before anything is sent.
        Preconditions.j(this.request);
        this.service.r(remote, this.clear ? null : this.property, this.request);
        this.service.D();
    }
}
