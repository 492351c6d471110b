/*
 * Restores Player.PositionInfo from a Bundle and, on the boolean callback, turns on the deprecated
 * event filter behind a crash guard; both shared instances hold no state.
 */
package app.media2;

import android.os.Bundle;

import app.analytics.deprecation.DeprecatedEventFilter;
import app.crash.CrashGuard;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;

public final class PositionInfoCreator implements Bundleable.Creator, com.facebook.internal.s_2.a_2 {

	public static final PositionInfoCreator INSTANCE_A = new PositionInfoCreator();
	public static final PositionInfoCreator INSTANCE_B = new PositionInfoCreator();

	/**
	 * Does nothing for false, or while CrashGuard marks DeprecatedEventFilter as crashing. The
	 * enabled flag is set before initialize runs, so it stays true even if initialize throws.
	 */
	@Override
	public void e(boolean enabled) {
		if (enabled) {
			DeprecatedEventFilter filter = DeprecatedEventFilter.instance;
			if (!CrashGuard.isCrashing(DeprecatedEventFilter.class)) {
				try {
					DeprecatedEventFilter.enabled = true;
					filter.initialize();
				} catch (Throwable throwable) {
					CrashGuard.handleThrowable(throwable, DeprecatedEventFilter.class);
				}
			}
		}
	}

	@Override
	public Bundleable fromBundle(Bundle bundle) {
		return Player.PositionInfo.a(bundle);
	}
}
