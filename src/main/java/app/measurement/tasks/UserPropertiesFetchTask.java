/*
 * Fetches user properties from the connected service into a shared AtomicReference and wakes a
 * thread waiting on it. All work runs while holding the reference's monitor. A waiter then sees
 * either the fetched list or the empty list set on a missing service or a RemoteException.
 */
package app.measurement.tasks;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzgo;
import com.google.android.gms.measurement.internal.zzls;
import com.google.android.gms.measurement.internal.zzo;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesFetchTask implements Runnable {
    public final AtomicReference result;
    public final String appId;
    public final String origin;
    public final String name;
    public final zzo params;
    public final boolean includeAll;
    public final zzls client;

    public UserPropertiesFetchTask(zzls client, AtomicReference result, String origin, String name, zzo params, boolean includeAll) {
        this.result = result;
        // appId is always null here, so run takes the params-based y1 branch and zzgo.m receives
        // null in the log calls.
        this.appId = null;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.includeAll = includeAll;
        this.client = client;
    }

    @Override
    public final void run() {
        AtomicReference atomicReference;
        fetch : {
            atomicReference = this.result;
            synchronized (atomicReference) {
                try {
                    zzgb service = this.client.d;
                    if (service == null) {
                        this.client.zzj().f.d("(legacy) Failed to get user properties; not connected to service", zzgo.m(this.appId), this.origin, this.name);
                        // With no service the result is an empty list. The return still passes
                        // through finally, so the waiter is notified.
                        this.result.set(Collections.emptyList());
                        return;
                    }
                    if (TextUtils.isEmpty(this.appId)) {
                        Preconditions.j(this.params);
                        this.result.set(service.y1(this.origin, this.name, this.includeAll, this.params));
                    } else {
                        this.result.set(service.u(this.appId, this.origin, this.name, this.includeAll));
                    }
                    this.client.D();
                }
                catch (RemoteException remoteException) {
                    this.client.zzj().f.d("(legacy) Failed to get user properties; remote exception", zzgo.m(this.appId), this.origin, remoteException);
                    this.result.set(Collections.emptyList());
                    break fetch;
                }
                finally {
                    // notify wakes one waiting thread and runs on every exit path, including the
                    // early return and the break. An exception other than RemoteException leaves
                    // the result unchanged and propagates after the notify.
                    this.result.notify();
                }
            }
        }
    }
}
