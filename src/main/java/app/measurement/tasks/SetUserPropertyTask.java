/*
 * Holds the arguments of a user-property update and, when run, passes scope, name, value and time
 * to events.D in that order. Because value is an Object, it is forwarded as is, whatever its type.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzjq;

public final class SetUserPropertyTask implements Runnable {

    public final String scope;
    public final String name;
    public final Object value;
    public final long time;
    public final zzjq events;

    public SetUserPropertyTask(zzjq events, String scope, String name, Object value, long time) {
        this.scope = scope;
        this.name = name;
        this.value = value;
        this.time = time;
        this.events = events;
    }

    @Override
    public final void run() {
        this.events.D(this.scope, this.name, this.value, this.time);
    }

}
