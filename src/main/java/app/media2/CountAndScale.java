/*
 * Immutable pair of an int count and a float scale; the only constructor sets both to zero, and
 * equals and hashCode cover both fields.
 */
package app.media2;

import androidx.annotation.Nullable;

public final class CountAndScale {
	public final int count;
	public final float scale;

	public CountAndScale() {
		count = 0;
		scale = 0.0F;
	}



	@Override
	public boolean equals(@Nullable Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		CountAndScale that = (CountAndScale) o;
		// Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which agrees
		// with floatToIntBits in hashCode.
		return count == that.count && Float.compare(that.scale, scale) == 0;
	}

	@Override
	public int hashCode() {
		int result = 17;
		result = 31 * result + count;
		result =
			31 * result + Float.floatToIntBits(scale);
		return result;
	}
}
