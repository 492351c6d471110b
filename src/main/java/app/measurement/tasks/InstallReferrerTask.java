/*
 * Asks an install referrer service for data about the package named by connection.n. It logs a
 * missing service, a null response, or any exception from the call.
 */
package app.measurement.tasks;

import android.content.ServiceConnection;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzhi;

public final class InstallReferrerTask implements Runnable {
    public final zzbz referrerService;
    public final zzhi connection;

    @Override
    public final void run() {
        zzhi connection = this.connection;
        zzhf referrerClient = connection.u;
        String packageName = connection.n;
        zzbz referrerService = this.referrerService;
        referrerClient.a.zzl().f();
        if (referrerService != null) {
            Bundle bundle = new Bundle();
            // The request bundle carries only the package name, under the package_name key.
            bundle.putString("package_name", packageName);
            try {
                Bundle response = referrerService.zza(bundle);
                if (response == null) {
                    referrerClient.a.zzj().f.a("Install Referrer Service returned a null response");
                }
            }
            catch (Exception exception) {
                // Exception is caught, not only RemoteException, so any failure inside zza becomes
                // a log entry with its message.
                referrerClient.a.zzj().f.b("Exception occurred while retrieving the Install Referrer", exception.getMessage());
            }
        } else {
            referrerClient.a.zzj().i.a("Attempting to use Install Referrer Service while it is not initialized");
        }
        referrerClient.a.zzl().f();
        referrerClient.a.u();
        throw null;
    }

    public InstallReferrerTask(zzhi connection, zzbz referrerService, ServiceConnection serviceConnection) {
        this.referrerService = referrerService;
        this.connection = connection;
    }
}
