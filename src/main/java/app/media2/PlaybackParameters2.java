/*
 * Holds an immutable playback speed and pitch, both checked to be positive, plus the speed scaled
 * to thousandths and rounded. Equality and hashing use speed and pitch only, since speedMillis
 * follows from speed.
 */
package app.media2;

import androidx.annotation.Nullable;

import app.common.Assertions;
import app.common.ExoPlayerConstants;

public final class PlaybackParameters2 {

	public final float speed;

	public final float pitch;

	public final int speedMillis;

	static {
		ExoPlayerConstants.key(0);
		ExoPlayerConstants.key(1);
		ActivityResultCallbacks creator = ActivityResultCallbacks.INSTANCE_A;
	}

	public static final PlaybackParameters2 DEFAULT = new PlaybackParameters2(1f, 1f);

	/**
	 * The > 0 checks also reject NaN, because any comparison with NaN is false, so equals never
	 * meets NaN values.
	 */
	public PlaybackParameters2(float speed, float pitch) {
		Assertions.checkArgument(speed > 0f);
		Assertions.checkArgument(pitch > 0f);
		this.speed = speed;
		this.pitch = pitch;
		// Rounds to the nearest integer: speed 1.25 gives 1250, and 0.0004 gives 0.
		speedMillis = Math.round(speed * 1000f);
	}

	@Override
	public boolean equals(@Nullable Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || PlaybackParameters2.class != obj.getClass()) {
			return false;
		}
		PlaybackParameters2 that = (PlaybackParameters2) obj;
		return speed == that.speed && pitch == that.pitch;
	}

	@Override
	public int hashCode() {
		int result = 17;
		result = 31 * result + Float.floatToRawIntBits(speed);
		result = 31 * result + Float.floatToRawIntBits(pitch);
		return result;
	}

	@Override
	public String toString() {
		return ExoPlayerConstants.format("PlaybackParameters(speed=%.2f, pitch=%.2f)", speed, pitch);
	}

}
