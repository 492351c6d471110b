/*
 * Reads the value for one key as a Callable, so it can be submitted to an executor and its result
 * awaited.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zznv;

import java.util.concurrent.Callable;

import app.measurement.tasks.e_2;

public final class ValueFetchCallable implements Callable {
    public final String key;
    public final zzic source;

    public ValueFetchCallable(zzic source, String key) {
        this.key = key;
        this.source = source;
    }

    @Override
    public final Object call() throws Exception {
        // d0() on source.n runs before the store in source.n.c is read. The store is then passed
        // to zznv.i and queried with o0(key).
        this.source.n.d0();
        e_2 store = this.source.n.c;
        zznv.i(store);
        return store.o0(this.key);
    }
}
