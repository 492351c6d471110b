/*
 * Immutable value holding channel count, sample rate, encoding and volume, compared by value.
 * DEFAULT has zeros for the integers and a volume of 1.0, and the four-argument constructor stores
 * its values as given.
 */
package app.media2;

import androidx.annotation.Nullable;

import util.ExoPlayerConstants;

public final class PlaybackSettings {

public static final PlaybackSettings DEFAULT = new PlaybackSettings();

public final int channelCount;

public final int sampleRate;

public final int encoding;

public final float volume;

static {
	ExoPlayerConstants.keyForField(0);
	ExoPlayerConstants.keyForField(1);
	ExoPlayerConstants.keyForField(2);
	ExoPlayerConstants.keyForField(3);
	SettingsReaders reader = SettingsReaders.PLAYBACK_SETTINGS;
}

public PlaybackSettings() {
	channelCount = 0;
	sampleRate = 0;
	encoding = 0;
	volume = 1.0F;
}

@Override
public boolean equals(@Nullable Object o) {
	if (this == o) {
		return true;
	} else if (o instanceof PlaybackSettings) {
		PlaybackSettings other = (PlaybackSettings) o;
		// Volume is compared with ==, so a NaN volume never matches itself, and 0.0 matches -0.0.
		return channelCount == other.channelCount
			&& sampleRate == other.sampleRate
			&& encoding == other.encoding
			&& volume == other.volume;
	}
	return false;
}

@Override
public int hashCode() {
	// Seeds with 7 and folds each field in with 31. For DEFAULT this gives 6727 after the
	// integers, then 208537 * 31 plus the raw bits of 1.0f (1065353216), which is 1071817863.
	int result = 7;
	result = 31 * result + channelCount;
	result = 31 * result + sampleRate;
	result = 31 * result + encoding;
	result = 31 * result + Float.floatToRawIntBits(volume);
	return result;
}

/**
 * Creates a new instance with the given values.
 */
	public PlaybackSettings(
	int channelCount, int sampleRate, int encoding, float volume) {
	this.channelCount = channelCount;
	this.sampleRate = sampleRate;
	this.encoding = encoding;
	this.volume = volume;
}
}
