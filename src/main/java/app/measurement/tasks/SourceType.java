/*
 * Wraps a zzjh value that is decoded from a string code.
 */
package app.measurement.tasks;

import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzje;
import com.google.android.gms.measurement.internal.zzjh;

public final class SourceType {
    public final zzjh value;

    public SourceType(zzjh value) {
        this.value = value;
    }

    /**
     * Get SourceType based on a string code.
     */
    public static SourceType fromCode(String typeCode) {
        zzjh value;
        // Null, empty and multi-character codes skip decoding and give UNINITIALIZED; for example,
        // "AB" gives UNINITIALIZED, and only a single character reaches zzje.e.
        if(TextUtils.isEmpty(typeCode) || typeCode.length() > 1) {
            value = zzjh.UNINITIALIZED;
        } else {
            value = zzje.e(typeCode.charAt(0));
        }
        return new SourceType(value);
    }
}
