/*
 * Tracks a one-time initialization flag for a c1_2 component. initialize runs the onInitialize
 * hook and then a.v(), while initializeIfNeeded takes a shorter path. Both throw if the flag is
 * already set, and ensureInitialized throws until one of them sets it.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzhy;

import app.measurement.tasks.c1_2;

public abstract class InitializableComponent2
extends c1_2 {
    public boolean initialized;

    public InitializableComponent2(zzhy zzhy2) {
        super(zzhy2);
        a.E += 1;
    }

    public final void ensureInitialized() {
        if (this.isInitialized()) {
            return;
        }
        throw new IllegalStateException("Not initialized");
    }

    public final void initializeIfNeeded() {
        // When canInitialize() is false the flag is set without running onInitialize. When it is
        // true the call returns with the flag still false, so a later initialize can still run.
        if (!this.initialized) {
            if (!this.canInitialize()) {
                a.v();
                this.initialized = true;
            }
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }

    public final void initialize() {
        if (!this.initialized) {
            this.onInitialize();
            a.v();
            this.initialized = true;
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }

    public abstract boolean canInitialize();

    public void onInitialize() {
    }

    public final boolean isInitialized() {
        return this.initialized;
    }
}
