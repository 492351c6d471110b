/*
 * Holds five integer audio settings (flags, content type, usage, allowed capture policy and
 * spatialization behavior) and turns them into a platform AudioAttributes on request.
 * getAudioAttributes builds an AudioAttributesBuilder on its first call and keeps it in
 * cachedAudioAttributes, so later calls reuse it. The builder always sets content type, flags and
 * usage. It applies the capture policy and spatialization only when ExoPlayerConstants.SDK_INT
 * allows, and those calls are kept inside nested classes annotated with the matching @RequiresApi
 * level. equals and hashCode cover the five settings and ignore the cache.
 */
package app.media2;

import android.media.AudioAttributes;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import util.ExoPlayerConstants;

public final  class AudioPolicy {

	@RequiresApi(29)
	public static final class CapturePolicyHelper {

		/**
		 * @see AudioAttributes.Builder#setAllowedCapturePolicy(int)
		 */

		public  static void applyAllowedCapturePolicy(AudioAttributes.Builder builder,
			int allowedCapturePolicy) {
			builder.setAllowedCapturePolicy(allowedCapturePolicy);
		}
	}

	@RequiresApi(32)
	public static final class SpatializationHelper {

		/**
		 * @see AudioAttributes.Builder#setSpatializationBehavior(int)
		 */

		public static void applySpatializationBehavior(
			AudioAttributes.Builder builder, int spatializationBehavior) {
			builder.setSpatializationBehavior(spatializationBehavior);
		}
	}

public final int flags;
public final int contentType;
public final int usage;
public final int allowedCapturePolicy, spatializationBehavior;

/**
 * Returns the platform {@link AudioAttributes} wrapper for this instance, creating it on first use.
 */

	@RequiresApi(21)
public AudioAttributesBuilder getAudioAttributes() {
	// The first call builds the wrapper and stores it in the public field, so every later call
	// returns that same object rather than a new one.
	if (cachedAudioAttributes == null) {
		cachedAudioAttributes = new AudioAttributesBuilder(this);
	}
	return cachedAudioAttributes;
}

@RequiresApi(21)
public static final class AudioAttributesBuilder {
	public final AudioAttributes audioAttributes;
	public AudioAttributesBuilder(AudioPolicy audioAttrs) {
		android.media.AudioAttributes.Builder builder =
			new android.media.AudioAttributes.Builder()
				.setContentType(audioAttrs.contentType)
				.setFlags(audioAttrs.flags)
				.setUsage(audioAttrs.usage)


				;
		// The SDK level is read once and decides which optional setters run. Below 29
		// allowedCapturePolicy has no effect, and below 32 spatializationBehavior has none.
		int api = ExoPlayerConstants.SDK_INT;
			/*setAllowedCapturePolicy added in API 29*/ if (api >= 29) {
				CapturePolicyHelper.applyAllowedCapturePolicy(
					builder, audioAttrs.allowedCapturePolicy);
			}
			/*setSpatializationBehavior was added in API 32*/ if (api >= 32) {
				SpatializationHelper.applySpatializationBehavior(
					builder, audioAttrs.spatializationBehavior);
			}
			audioAttributes = builder.build();
	}


}

@Nullable public AudioAttributesBuilder cachedAudioAttributes;

/**
 * Built by the no-argument constructor, so it has content type 0, flags 0, usage 1, capture policy
 * 1 and spatialization 0.
 */
public static final AudioPolicy  DEFAULT = new AudioPolicy();

	static {
		ExoPlayerConstants.keyForField(0);
		ExoPlayerConstants.keyForField(1);
		ExoPlayerConstants.keyForField(2);
		ExoPlayerConstants.keyForField(3);
		ExoPlayerConstants.keyForField(4);
		SettingsReaders reader = SettingsReaders.AUDIO_POLICY;
	}

	public AudioPolicy() {
		this.contentType = 0;
		this.flags = 0;
		this.usage = 1;
		this.allowedCapturePolicy = 1;
		this.spatializationBehavior = 0;
	}

	@Override
	public boolean equals(@Nullable Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		AudioPolicy that = (AudioPolicy) o;
		// Compares all five settings field by field; a cached attributes wrapper on either side
		// plays no part.
		return contentType == that.contentType
			&& flags == that.flags
			&& usage == that.usage
			&& allowedCapturePolicy == that.allowedCapturePolicy
			&& spatializationBehavior == that.spatializationBehavior;
	}

	@Override
	public int hashCode() {
		// Starts from 17 and folds each field in as 31 * result + field. For DEFAULT this gives
		// 527, then 16337, 506448, 15699889 and finally 486696559.
		int result = 17;
		result = 31 * result + contentType;
		result = 31 * result + flags;
		result = 31 * result + usage;
		result = 31 * result + allowedCapturePolicy;
		result = 31 * result + spatializationBehavior;
		return result;
	}
}
