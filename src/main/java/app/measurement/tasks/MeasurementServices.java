/*
 * Gives callers an Android Context, a Clock, and zzab, zzgo and zzhv objects through one
 * interface.
 */
package app.measurement.tasks;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzgo;
import com.google.android.gms.measurement.internal.zzhv;

public interface MeasurementServices {
    Context zza();

    Clock zzb();

    zzab zzd();

    zzgo zzj();

    zzhv zzl();
}
