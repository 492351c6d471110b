/*
 * Holds one app's filter state keyed by an integer index: two bit sets of booleans, the largest
 * timestamp seen per index, and a list of timestamps per index. The two-argument constructor
 * starts empty and marks the state new. The other wraps stored data and marks it not new. apply
 * merges one b_2 update into these structures, turning millisecond values into seconds by integer
 * division.
 */
package app.measurement.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.measurement.zzfy;
import com.google.android.gms.internal.measurement.zzoe;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzbh;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.measurement.tasks.b_2;
import app.measurement.tasks.c4_2;

public final class AudienceFilterState {
    public final c4_2 processor;
    public String appId;
    /**
     * True only for state built by the two-argument constructor; the restoring constructor sets it
     * false.
     */
    public boolean isNew;
    public BitSet flagBits;
    public BitSet resultBits;
    public Map<Integer, Long> maxTimestamps;
    public v.a_2 timestampLists;
    /**
     * Stays null for a new state and is set only by the restoring constructor.
     */
    public zzfy.zzm storedResult;

    public AudienceFilterState(c4_2 processor, String appId) {
        this.processor = processor;
        this.appId = appId;
        this.isNew = true;
        this.flagBits = new BitSet();
        this.resultBits = new BitSet();
        this.maxTimestamps = new v.a_2();
        this.timestampLists = new v.a_2();
    }

    // Timestamps arrive in milliseconds and are kept in seconds.
    public final void apply(@NonNull b_2 update) {
        // The index from update.a() addresses the same slot in both bit sets and both maps. Each
        // of update.c, d, e and f is applied only when it is non-null.
        int index = update.a();
        Boolean value = update.c;
        if (value != null) {
            this.resultBits.set(index, (boolean)value);
        }
        if ((value = update.d) != null) {
            this.flagBits.set(index, (boolean)value);
        }
        if (update.e != null) {
            Long previous = this.maxTimestamps.get(index);
            // Integer division truncates: 1500 ms becomes 1 s and 999 ms becomes 0 s. A value
            // equal to or below the stored maximum leaves it unchanged.
            long seconds = update.e / 1000L;
            if (previous == null || seconds > previous) {
                this.maxTimestamps.put(index, seconds);
            }
        }
        if (update.f != null) {
            List list = (List)this.timestampLists.getOrDefault(index, null);
            if (list == null) {
                list = new ArrayList();
                this.timestampLists.put(index, list);
            }
            // update.h() always empties the list before the add. update.g() does so only when both
            // zzoe.zza() and the per-app check on zzbh.o0 pass.
            if (update.h()) {
                list.clear();
            }
            if (zzoe.zza() && this.processor.a.g.v(this.appId, zzbh.o0) && update.g()) {
                list.clear();
            }
            // With that gate on, a value already present is not added again: 2999 ms gives 2 s, so
            // a list [2] stays [2]. With the gate off, the same update makes [2, 2].
            if (zzoe.zza() && this.processor.a.g.v(this.appId, zzbh.o0)) {
                long millis = update.f;
                Long seconds = millis / 1000L;
                if (!list.contains(seconds)) {
                    list.add(seconds);
                }
                return;
            }
            list.add(update.f / 1000L);
        }
    }

    /**
     * The bit sets and the maxTimestamps map are stored as given, not copied, so later apply calls
     * change the caller's objects.
     */
    public AudienceFilterState(c4_2 processor, String appId, zzfy.zzm storedResult, BitSet flagBits, BitSet resultBits, Map maxTimestamps, Map timestamps, zzac settings) {
        this.processor = processor;
        this.appId = appId;
        this.flagBits = flagBits;
        this.resultBits = resultBits;
        this.maxTimestamps = maxTimestamps;
        this.timestampLists = new v.a_2<Integer, List<Long>>();
        // Each stored entry holds one timestamp, so every index starts with a one-element list. No
        // division by 1000 happens on this path.
        for (Integer key : (Set<Integer>) timestamps.keySet()) {
            ArrayList<Long> arrayList = new ArrayList<Long>();
            arrayList.add((Long)timestamps.get(key));
            this.timestampLists.put(key, arrayList);
        }
        this.isNew = false;
        this.storedResult = storedResult;
    }
}
