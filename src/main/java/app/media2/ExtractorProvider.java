/*
 * Supplies extractor arrays, bundle restoring and a library-version lookup, with eight shared
 * instances provided. The instances differ only in their variant number, and only fromBundle_2
 * reads it, so every other method returns the same kind of result for each instance.
 */
package app.media2;

import android.content.Context;
import android.os.Bundle;

import app.extractor.ExtractorArrayFactory;
import app.extractor.MediaExtractor;
import app.stream.StreamExtractor;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.h.ad_2;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class ExtractorProvider
		implements ExtractorArrayFactory,
		com.applovin.exoplayer2.g_2.a_2,
		com.applovin.exoplayer2.e.l_2,
		ExtractorsFactory,
		LibraryVersionComponent.VersionExtractor {
	public static final ExtractorProvider AC3_EXTRACTORS = new ExtractorProvider(0);
	public static final ExtractorProvider MP3_EXTRACTORS = new ExtractorProvider(1);
	public static final ExtractorProvider AAC_EXTRACTORS = new ExtractorProvider(2);
	public static final ExtractorProvider FLAC_EXTRACTORS = new ExtractorProvider(3);
	public static final ExtractorProvider OGG_EXTRACTORS = new ExtractorProvider(4);
	public static final ExtractorProvider WAV_EXTRACTORS = new ExtractorProvider(5);

	public static final ExtractorProvider MP4_EXTRACTORS = new ExtractorProvider(6);

	public static final ExtractorProvider TS_EXTRACTORS = new ExtractorProvider(7);
	/**
	 * Set once by the constructor, which accepts any int, not only the 0 to 7 used by the shared
	 * instances.
	 */
	public final int variant;

	public ExtractorProvider(int variant) {
		this.variant = variant;
	}

	@Override
	public com.applovin.exoplayer2.e.h_2[] createExtractors_3() {
		return com.applovin.exoplayer2.e.g.g_2.g();
	}

	@Override
	public MediaExtractor[] createMediaExtractors() {
		// Builds a new StreamExtractor on every call, so no two callers share extractor state.
		return new MediaExtractor[]{new StreamExtractor(0)};
	}

	@Override
	public com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
		// Variant 3 restores through ac_2.b; every other value, whether 0 to 2, 4 to 7 or outside
		// that range, falls to ad_2.b.
		return switch (variant) {
			case 3 -> {
				yield ac_2.b(bundle);
			}
			default -> {
				yield ad_2.b(bundle);
			}
		};
	}

	@Override
	public Extractor[] createExtractors() {
		return Ac3Extractor.a();
	}

	/**
	 * Casts the argument to Context, so any other object throws ClassCastException.
	 */
	@Override
	public String extract(Object context) {
		return FirebaseCommonRegistrar.d((Context) context);
	}
}
