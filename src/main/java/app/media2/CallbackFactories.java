/*
 * Gathers five single-call callbacks into one class with no fields: a consumer, two bundle
 * restorers and two extractor factories, each forwarding to one library call. The six shared
 * instances act alike.
 */
package app.media2;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;

public final class CallbackFactories implements com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.g_2.a_2, ExtractorsFactory, Bundleable.Creator {

	public static final CallbackFactories INSTANCE_A = new CallbackFactories();
	public static final CallbackFactories INSTANCE_B = new CallbackFactories();
	public static final CallbackFactories INSTANCE_C = new CallbackFactories();
	public static final CallbackFactories INSTANCE_D = new CallbackFactories();
	public static final CallbackFactories INSTANCE_E = new CallbackFactories();
	public static final CallbackFactories INSTANCE_F = new CallbackFactories();

	/**
	 * Casts the argument before calling b(), so an object of another type throws
	 * ClassCastException and null throws NullPointerException.
	 */
	@Override
	public void accept(Object obj) {
		((com.applovin.exoplayer2.d.g_2.a_2) obj).b();
	}

	@Override
	public com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
		return com.applovin.exoplayer2.v_2.b(bundle);
	}

	@Override
	public Bundleable fromBundle(Bundle bundle) {
		return AdPlaybackState.a(bundle);
	}

	@Override
	public com.applovin.exoplayer2.e.h_2[] createExtractors_3() {
		return com.applovin.exoplayer2.e.h.c_2.b();
	}

	/**
	 * Returns AdtsExtractor.a() as is; the createExtractors_3 path uses a separate helper and
	 * type.
	 */
	@Override
	public Extractor[] createExtractors() {
		return AdtsExtractor.a();
	}
}
