/*
 * Sends one conditional user property, or null in its place, with the given parameters to the
 * service read from client.d at run time. With no service the data is dropped after a log line.
 */
package app.measurement.tasks;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzls;
import com.google.android.gms.measurement.internal.zzo;

public final class ConditionalPropertySendTask implements Runnable {
    public final zzo params;
    public final boolean skipProperty;
    public final zzae property;
    public final zzls client;

    public ConditionalPropertySendTask(zzls client, zzo params, boolean skipProperty, zzae property, zzae otherProperty) {
        this.params = params;
        this.skipProperty = skipProperty;
        this.property = property;
        this.client = client;
    }

    @Override
    public final void run() {
        zzls client = this.client;
        zzgb service = client.d;
        if (service == null) {
            client.zzj().f.a("Discarding data. Failed to send conditional user property to service");
            return;
        }
        Preconditions.j(this.params);
        // When skipProperty is true the service call receives null instead of the property, and
        // D() runs only after r returns.
        this.client.r(service, this.skipProperty ? null : this.property, this.params);
        this.client.D();
    }
}
