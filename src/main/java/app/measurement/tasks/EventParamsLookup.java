/*
 * Resolves a name to a string in the map that configs.d holds for this scope. It returns null when
 * the scope has no map, when the name is absent, or when the name maps to null.
 */
package app.measurement.tasks;

import com.google.android.gms.internal.measurement.zzo;
import com.google.android.gms.measurement.internal.zzhl;

import java.util.Map;

public final class EventParamsLookup implements zzo {
    public final String scope;
    public final zzhl configs;

    public EventParamsLookup(zzhl configs, String scope) {
        this.scope = scope;
        this.configs = configs;
    }

    @Override
    public final String zza(String name) {
        Map map = (Map)this.configs.d.getOrDefault(this.scope, null);
        if (map != null) {
            if (map.containsKey(name)) {
                return (String)map.get(name);
            }
            return null;
        }
        return null;
    }
}
