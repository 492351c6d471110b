/*
 * Stores a requested DMA consent setting when it wins over the one already saved, then pushes the
 * change to the service client. The string requested.b is written under dma_consent_settings with
 * SharedPreferences.apply, which writes asynchronously. A rejected request only produces a log
 * line naming its source.
 */
package app.measurement.tasks;

import android.content.SharedPreferences;

import com.google.android.gms.measurement.internal.zzax;
import com.google.android.gms.measurement.internal.zzje;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzls;
import com.google.android.gms.measurement.internal.zzlu;

import app.measurement.tasks.c0_2;

public final class DmaConsentApplyTask implements Runnable {
    public final zzax consent;
    public final zzjq host;

    public DmaConsentApplyTask(zzjq host, zzax consent) {
        this.consent = consent;
        this.host = host;
    }

    @Override
    public final void run() {
        c0_2 settingsStore = this.host.c();
        zzax requested = this.consent;
        settingsStore.f();
        boolean changed = false;
        zzax current = settingsStore.u();
        // zzje.i compares the requested source field a with the stored one. A false result leaves
        // the saved string untouched.
        if (zzje.i(requested.a, current.a)) {
            SharedPreferences.Editor editor = settingsStore.s().edit();
            editor.putString("dma_consent_settings", requested.b);
            editor.apply();
            changed = true;
        }
        if (changed) {
            this.host.zzj().n.b("Setting DMA consent(FE)", this.consent);
            // When A() is true the update is queued on the client as a zzlu task after f and n.
            // Otherwise v(false) is called instead.
            if (this.host.l().A()) {
                zzls client = this.host.l();
                client.f();
                client.n();
                client.t(new zzlu(client));
                return;
            }
            this.host.l().v(false);
            return;
        }
        this.host.zzj().l.b("Lower precedence consent source ignored, proposed source", this.consent.a);
    }
}
