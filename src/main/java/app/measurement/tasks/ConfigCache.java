/*
 * Builds the entry for a string key on request by refreshing a zzhl store and reading the key back
 * from it.
 */
package app.measurement.tasks;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzfr;
import com.google.android.gms.measurement.internal.zzhl;

public final class ConfigCache extends v.f_2 {
    public final zzhl configs;

    public ConfigCache(zzhl configs) {
        super(20);
        this.configs = configs;
    }

    @Override
    public final Object create(Object object) {
        String key = (String)object;
        Preconditions.f(key);
        zzhl store = this.configs;
        store.j();
        Preconditions.f(key);
        // Keys that fail store.B yield null. Otherwise a non-null entry already in store.h is
        // loaded through s, and any other case goes through H. The result is then read from a
        // snapshot of store.j.
        if (store.B(key)) {
            if (store.h.containsKey(key) && store.h.getOrDefault(key, null) != null) {
                store.s(key, (zzfr.zzd)store.h.getOrDefault(key, null));
            } else {
                store.H(key);
            }
            return (zzb) store.j.snapshot().get(key);
        }
        return null;
    }
}
