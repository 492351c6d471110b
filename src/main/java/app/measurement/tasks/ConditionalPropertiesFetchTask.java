/*
 * Fetches conditional user properties for an origin and name from the connected service and hands
 * the resulting Bundle list to a callback. The service is read from client.d at run time. When it
 * is null the task logs and stops, but the finally block still passes the list on.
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

import java.util.ArrayList;

public final class ConditionalPropertiesFetchTask implements Runnable {
    public final String origin;
    public final String name;
    public final zzo params;
    public final zzdo callback;
    public final zzls client;

    public ConditionalPropertiesFetchTask(zzls client, String origin, String name, zzo params, zzdo callback) {
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.callback = callback;
        this.client = client;
    }

    @Override
    public final void run() {
        ArrayList<Bundle> arrayList = new ArrayList<Bundle>();
        try {
            zzgb service = this.client.d;
            if (service == null) {
                this.client.zzj().f.c("Failed to get conditional properties; not connected to service", this.origin, this.name);
                return;
            }
            Preconditions.j(this.params);
            // arrayList is replaced only once the remote call and zzos.f0 both return. A
            // RemoteException leaves the initial empty list. Any other exception still goes
            // through the finally block before it propagates.
            arrayList = zzos.f0(service.j(this.origin, this.name, this.params));
            this.client.D();
            return;
        }
        catch (RemoteException remoteException) {
            this.client.zzj().f.d("Failed to get conditional properties; remote exception", this.origin, this.name, remoteException);
            return;
        }
        finally {
            // The callback always receives a list, empty on failure.
            this.client.d().H(this.callback, arrayList);
        }
    }
}
