/*
 * Applies a consent update to a zzjq host in one runnable. It records the consent and may call q
 * with the timestamp. It then runs the static w and x steps with the consent timestamp, the forced
 * flag and the previous consent, in that order.
 */
package app.measurement.tasks;

import com.google.android.gms.internal.measurement.zznm;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzje;
import com.google.android.gms.measurement.internal.zzjq;

public final class ConsentApplyTask implements Runnable {
    public final zzje consent;
    public final long timestamp;
    public final long consentTimestamp;
    public final boolean forced;
    public final zzje previousConsent;
    public final zzjq host;

    public ConsentApplyTask(zzjq host, zzje consent, long timestamp, long consentTimestamp, boolean forced, zzje previousConsent) {
        this.consent = consent;
        this.timestamp = timestamp;
        this.consentTimestamp = consentTimestamp;
        this.forced = forced;
        this.previousConsent = previousConsent;
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.t(this.consent);
        // q is skipped only when zznm.zza() is true and the W0 check passes; in every other case
        // it runs with false.
        if (!zznm.zza() || !this.host.a.g.v(null, zzbh.W0)) {
            this.host.q(this.timestamp, false);
        }
        zzjq.w(this.host, this.consent, this.consentTimestamp, true, this.forced);
        zzjq.x(this.host, this.consent, this.previousConsent);
    }
}
