/*
 * Adds a one-time initialize step to ComponentBase and keeps counts on the owning zznv.
 * Construction increments owner.r, and each completed initialize increments app.s.
 * requireInitialized throws until initialize has finished.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zznv;

public abstract class InitializableComponent extends ComponentBase {
    public boolean initialized;

    public InitializableComponent(zznv owner) {
        super(owner);
        owner.r++;
    }

    public final void requireInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // If onInitialize throws, neither s nor initialized changes, so initialize can be called
        // again.
        onInitialize();
        this.app.s++;
        this.initialized = true;
    }

    public abstract boolean onInitialize();
}
