/*
 * One runnable type does two jobs chosen by mode, so argument and component must match the mode.
 * Mode 0 needs an AtomicReference and a zzjq. Every other mode needs a zzo and a zzls, or the
 * casts throw ClassCastException.
 */
package app.measurement.tasks;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzls;
import com.google.android.gms.measurement.internal.zzo;

import java.util.concurrent.atomic.AtomicReference;

import app.measurement.tasks.b0_2;

/**
 * Mode 0 reads a config value into the given AtomicReference and wakes its waiters;
 * any other mode sends consent settings to the connected service.
 */
public final class ServiceSwitchTask implements Runnable {
    public final int mode;
    public final Object argument;
    public final b0_2 component;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // The write happens under the reference's monitor, and notify sits in finally. One
                // thread waiting on the reference therefore wakes even when the lookup throws, and
                // the exception then propagates.
                synchronized (((AtomicReference) this.argument)) {
                    try {
                        AtomicReference atomicReference = (AtomicReference) this.argument;
                        // The value comes from g, called with the app id from h().q() and the
                        // zzbh.Q key.
                        Object value = ((zzjq)this.component).a.g.g(((zzjq)this.component).h().q(), zzbh.Q);
                        atomicReference.set(value);
                        return;
                    }
                    finally {
                        ((AtomicReference) this.argument).notify();
                    }
                }
            }
        }
        zzls client = (zzls) this.component;
        zzgb service = client.d;
        if (service == null) {
            ((zzls)this.component).zzj().f.a("Failed to send consent settings to service");
            return;
        }
        // A RemoteException is logged and D() is skipped; D() runs only after H0 returns.
        try {
            Preconditions.j((zzo)this.argument);
            service.H0((zzo)this.argument);
            ((zzls)this.component).D();
            return;
        }
        catch (RemoteException remoteException) {
            ((zzls)this.component).zzj().f.b("Failed to send consent settings to the service", remoteException);
            return;
        }
    }

    public ServiceSwitchTask(b0_2 component, Object argument, int mode) {
        this.mode = mode;
        this.argument = argument;
        this.component = component;
    }
}
