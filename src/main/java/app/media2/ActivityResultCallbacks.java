/*
 * Bundles several unrelated callback and factory interfaces into one class with no fields, where
 * each method forwards to a single library call. Because the six shared instances hold no state,
 * any of them behaves the same. Extractor creation returns AmrExtractor.a(), bundle restoring
 * returns Player.Commands.a(bundle), and the boolean callback starts a diagnostics task behind a
 * crash guard.
 */
package app.media2;

import android.os.Bundle;

import app.cards.LocalFragment;
import app.crash.CrashGuard;
import app.diagnostics.DiagnosticsManager;
import app.diagnostics.DiagnosticsTask;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

import kotlin.Pair;

public final class ActivityResultCallbacks implements androidx.activity.result.b_2, com.applovin.exoplayer2.d.h_2.a_2, com.facebook.internal.s_2.a_2, ExtractorsFactory, Bundleable.Creator {

	public static final ActivityResultCallbacks INSTANCE_A = new ActivityResultCallbacks();
	public static final ActivityResultCallbacks INSTANCE_B = new ActivityResultCallbacks();
	public static final ActivityResultCallbacks INSTANCE_C = new ActivityResultCallbacks();
	public static final ActivityResultCallbacks INSTANCE_D = new ActivityResultCallbacks();
	public static final ActivityResultCallbacks INSTANCE_E = new ActivityResultCallbacks();
	public static final ActivityResultCallbacks INSTANCE_F = new ActivityResultCallbacks();

	@Override
	public void a(Object obj) {
		Pair result = (Pair) obj;
		int state = LocalFragment.STATE;
	}

	/**
	 * Forwards to the static b() of the same interface type; the instance itself holds nothing to
	 * release.
	 */
	@Override
	public void release() {
		com.applovin.exoplayer2.d.h_2.a_2.b();
	}

	/**
	 * Does nothing for false. For true it hands DiagnosticsTask.INSTANCE to q0_2.Q, but only while
	 * CrashGuard does not mark DiagnosticsManager as crashing; any Throwable from that call goes
	 * to CrashGuard.handleThrowable instead of propagating.
	 */
	@Override
	public void e(boolean enabled) {
		if (enabled) {
			DiagnosticsManager manager = DiagnosticsManager.INSTANCE;

			if (!CrashGuard.isCrashing(DiagnosticsManager.class)) {
				try {
					com.facebook.internal.q0_2.Q(DiagnosticsTask.INSTANCE);
				} catch (Throwable th) {
					CrashGuard.handleThrowable(th, DiagnosticsManager.class);
				}
			}
		}
	}

	@Override
	public Extractor[] createExtractors() {
		return AmrExtractor.a();
	}

	@Override
	public Bundleable fromBundle(Bundle bundle) {
		return Player.Commands.a(bundle);
	}
}
