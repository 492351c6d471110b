/*
 * Pairs a ShuffleOrder with a list of positions into it. The constructor checks that every stored
 * position lies within the sequence's length. Equality and hashing are value-based over both
 * parts.
 */
package app.media2;

import androidx.annotation.Nullable;

import com.google.common.collect.x_2;

import java.util.Collections;
import java.util.List;

public final class IndexedSelection {
    public final ShuffleOrder sequence;
    public final x_2<Integer> indices;

    static {
        // The results are discarded. The block only runs these calls and loads MultiHandler's
        // constants when this class initializes.
        mediautil.ExoPlayerConstants.fieldKey(0);
        mediautil.ExoPlayerConstants.fieldKey(1);
        MultiHandler handler = MultiHandler.HANDLER_0;
    }

    public IndexedSelection(ShuffleOrder sequence, List<Integer> indices) {
        // An empty list skips the bounds check. Otherwise both ends are checked: with
        // sequence.length 3, [0, 2] passes, while [1, 3] or [-1] throws IndexOutOfBoundsException.
        if (!indices.isEmpty() && (Collections.min(indices) < 0 || Collections.max(indices) >= sequence.length)) {
            throw new IndexOutOfBoundsException();
        } else {
            this.sequence = sequence;
            this.indices = x_2.p(indices);
        }
    }

    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (o != null && IndexedSelection.class == o.getClass()) {
            IndexedSelection other = (IndexedSelection)o;
            return this.sequence.equals(other.sequence) && this.indices.equals(other.indices);
        } else {
            return false;
        }
    }

    public final int hashCode() {
        int i = this.sequence.hashCode();
        // Combines the parts as 31 * indices hash + sequence hash; for example, hashes 2 and 5
        // give 67.
        return this.indices.hashCode() * 31 + i;
    }
}
