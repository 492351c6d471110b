/*
 * Sets the owner's field j to null each time it is run.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzlj;

public final class ClearFieldTask implements Runnable {

    public final zzlj owner;

    public ClearFieldTask(zzlj owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.j = null;
    }
}
