/*
 * Two tables turn operator enum constants into small case numbers, indexed by each constant's
 * ordinal(). One covers the numeric operators and one the string operators. A switch on
 * table[op.ordinal()] sees EQUAL as 3 and IN_LIST as 6.
 */
package app.measurement.tasks;

import com.google.android.gms.internal.measurement.zzfo;

/** Ordinal lookup tables for switches over the numeric and string filter operators. */
public final class FilterOperatorMap {
    /**
     * The table is sized from values().length, so every ordinal has a slot. Int arrays start at
     * zero, so a constant not listed below maps to 0, a value no listed constant uses.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzd$zzb = new int[zzfo.zzd.zzb.values().length];
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzf$zzb;

    static {
        // Each store is wrapped so that a NoSuchFieldError for one constant only leaves its slot
        // at 0. Without the wrapper it would fail class initialization and lose both tables.
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzd$zzb[zzfo.zzd.zzb.LESS_THAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzd$zzb[zzfo.zzd.zzb.GREATER_THAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzd$zzb[zzfo.zzd.zzb.EQUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzd$zzb[zzfo.zzd.zzb.BETWEEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // This table is created inside the static block, which runs after the first field's
        // initializer.
        $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzf$zzb = new int[zzfo.zzf.zzb.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzf$zzb[zzfo.zzf.zzb.REGEXP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzf$zzb[zzfo.zzf.zzb.BEGINS_WITH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzf$zzb[zzfo.zzf.zzb.ENDS_WITH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzf$zzb[zzfo.zzf.zzb.PARTIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzf$zzb[zzfo.zzf.zzb.EXACT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzf$zzb[zzfo.zzf.zzb.IN_LIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
