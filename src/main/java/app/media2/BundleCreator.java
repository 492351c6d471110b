/*
 * One class serves a finish callback and two bundle-decoding interfaces, with its behavior chosen
 * by the type fixed at construction. Five shared instances cover types 1 to 5. fromBundle_2 gives
 * type 2 its own decoder and sends every other type to a second one. fromBundle decodes a
 * PercentageRating for type 4 and a Cue for everything else.
 */
package app.media2;

import android.os.Bundle;

import app.dispatch2.ViewCallbacks;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.text.Cue;

import util.ListenerDispatcher;

public final class BundleCreator
	implements ListenerDispatcher.FinishedEvent, com.applovin.exoplayer2.g_2.a_2, Bundleable.Creator {

	public static final BundleCreator VARIANT_1 = new BundleCreator(1);
	public static final BundleCreator VARIANT_2 = new BundleCreator(2);
	public static final BundleCreator VARIANT_3 = new BundleCreator(3);
	public static final BundleCreator VARIANT_4 = new BundleCreator(4);
	public static final BundleCreator VARIANT_5 = new BundleCreator(5);


	public final int type;

	public BundleCreator(int type) {
		this.type = type;
	}

	@Override
	public final void onFinished(Object fragment, MeFragment eventFlags) {
		ViewCallbacks callbacks = (ViewCallbacks) fragment;
	}

	@Override
	public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle2) {
		// Only type 2 takes this branch; types 1, 3, 4 and 5 all use the default decoder.
		switch (type) {
			case 2:
				return com.applovin.exoplayer2.b.d_2.b(bundle2);
			default:
				return com.applovin.exoplayer2.i.a_2.b(bundle2);
		}
	}


	@Override
	public final Bundleable fromBundle(Bundle bundle) {
		// Only VARIANT_4 yields a PercentageRating; every other instance, VARIANT_2 included,
		// decodes a Cue.
		switch (type) {
			case 4:
				return PercentageRating.b(bundle);
			default:
				return Cue.a(bundle);
		}
	}
}
