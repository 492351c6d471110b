/*
 * Holds an immutable list of per-group overrides. Each TrackGroupOverride pairs a TrackGroup with
 * per-track format-support codes and per-track flags. Both arrays must match the group's track
 * count and are stored as copies. hasOverrideForType looks for a group of the requested type that
 * has at least one flag set. EMPTY is built once in the static initializer.
 */
package app.media2;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import util.Assertions;
import util.ExoPlayerConstants;

public final class TrackSelectionOverrides {

	public static final class TrackGroupOverride {
		/** The overridden track. */
		public final TrackGroup trackGroup;
		/**
		 * Copied from trackGroup.length at construction, and every per-track array is sized to it.
		 */
		public final int length;
		public final boolean[] trackSupport;

		public final int[] formatSupport;

		/**
		 * Indicates whether adaptive selections are allowed for all formats of the group.
		 *
		 * <p>Only groups with more than one track can allow adaptive selections.
		 */
		public final boolean adaptive;

		static {
			ExoPlayerConstants.keyForField(0);
			ExoPlayerConstants.keyForField(1);
			ExoPlayerConstants.keyForField(3);
			ExoPlayerConstants.keyForField(4);
			GroupReaders reader = GroupReaders.GROUP;
		}

		public TrackGroupOverride(TrackGroup trackGroup, boolean enableAdaptive, int[] formatSupport, boolean[] supportedTrack) {
			this.trackGroup = trackGroup;
			length = trackGroup.length;
			// Both arrays must have exactly one entry per track in the group, and this check runs
			// before anything is copied.
			Assertions.checkArgument(length == formatSupport.length && length == supportedTrack.length);
			// The clones keep later edits to the caller's arrays from changing this override. For
			// example, a one-track group passed enableAdaptive true still ends up with adaptive
			// false.
			this.formatSupport = formatSupport.clone();
			trackSupport = supportedTrack.clone();
			// If there is more than one track, keep adaptation setting. Otherwise, no adaptation is
			// allowed.
			this.adaptive = length > 1 && enableAdaptive;
		}

		@Override
		public boolean equals(@Nullable Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}
			TrackGroupOverride that = (TrackGroupOverride) o;
			// length is left out because it follows from trackGroup, which is compared directly.
			return adaptive == that.adaptive
				&& trackGroup.equals(that.trackGroup)
				&& Arrays.equals(formatSupport, that.formatSupport)
				&& Arrays.equals(trackSupport, that.trackSupport);
		}

		@Override
		public int hashCode() {
			int result = trackGroup.hashCode();
			result = 31 * result + (adaptive ? 1 : 0);
			result = 31 * result + Arrays.hashCode(formatSupport);
			result = 31 * result + Arrays.hashCode(trackSupport);
			return result;
		}

		public final TrackFormat getFormat(int index) {
			// index must lie in 0 to length - 1, or the array access throws
			// ArrayIndexOutOfBoundsException.
			return trackGroup.formats[index];
		}

	}

	/** The {@link TrackGroupOverride}s. */
	public final com.google.common.collect.ImmutableList<TrackGroupOverride> groups;

	public static final TrackSelectionOverrides EMPTY;

	static {
		com.google.common.collect.ImmutableList.b_2 sharedInstance = com.google.common.collect.ImmutableList.u;
		EMPTY = new TrackSelectionOverrides(com.google.common.collect.a1_2.x);
		ExoPlayerConstants.keyForField(0);
		BundleReaders reader = BundleReaders.OVERRIDES;
	}

	public TrackSelectionOverrides(List<TrackGroupOverride> overrides) {
		this.groups = com.google.common.collect.ImmutableList.copyOf(overrides);
	}

	public final boolean hasOverrideForType(int trackType) {
		// Returns on the first matching group. A group of the requested type whose flags are all
		// false doesn't count, and neither does an empty list.
		for (int i = 0; i < groups.size(); i++) {
			TrackGroupOverride trackGroupOverride = groups.get(i);
			// Only groups with at least one selected track count.
			boolean anySelected = false;
			for (boolean selected : trackGroupOverride.trackSupport) {
				if (selected) {
					anySelected = true;
					break;
				}
			}
			if (anySelected
				&& trackGroupOverride.trackGroup.type == trackType) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean equals(@Nullable Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		TrackSelectionOverrides that = (TrackSelectionOverrides) o;
		// List equality is order-sensitive, so the same overrides in a different order are not
		// equal.
		return this.groups.equals(that.groups);
	}

	@Override
	public int hashCode() {
		return groups.hashCode();
	}
}
