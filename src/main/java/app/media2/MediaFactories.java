/*
 * Collects unrelated callbacks behind one class with no fields and ten shared instances: an
 * event-store cursor reader, a codec scorer, a switch that starts restrictive event loading,
 * bundle restoring, extractor factories and an analytics listener forwarder. Each method works
 * only on its argument and static state, so any instance behaves the same.
 */
package app.media2;

import android.database.Cursor;
import android.os.Bundle;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import app.analytics.RestrictiveEventManager;
import app.container.ContainerExtractor;
import app.crash.CrashGuard;
import app.extractor.ExtractorArrayFactory;
import app.extractor.MediaExtractor;
import app.persistence.EventStore;
import app.transport.FailureListener;
import app.transport.TransportFormat;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.regex.Pattern;

public final class MediaFactories implements EventStore.CursorFunction, FailureListener, MediaCodecUtil.e_2, com.facebook.internal.s_2.a_2, ExtractorsFactory, Bundleable.Creator, ProgressiveMediaExtractor.Factory, ListenerSet.IterationFinishedEvent, ExtractorArrayFactory {

	public static final MediaFactories INSTANCE_A = new MediaFactories();
	public static final MediaFactories INSTANCE_B = new MediaFactories();
	public static final MediaFactories INSTANCE_C = new MediaFactories();
	public static final MediaFactories INSTANCE_D = new MediaFactories();
	public static final MediaFactories INSTANCE_E = new MediaFactories();
	public static final MediaFactories INSTANCE_F = new MediaFactories();
	public static final MediaFactories INSTANCE_G = new MediaFactories();
	public static final MediaFactories INSTANCE_H = new MediaFactories();
	public static final MediaFactories INSTANCE_I = new MediaFactories();
	public static final MediaFactories INSTANCE_J = new MediaFactories();

	/**
	 * Advances the cursor by one row and reads column 0 of that row as a Long, or returns null
	 * when no row is left. On a two-row cursor the first two calls return those rows' values and
	 * the third returns null; the cursor is not closed here.
	 */
	@Override
	public Object apply(Object cursor) {
		TransportFormat format = EventStore.DEFAULT_FORMAT;
		boolean moved = ((Cursor) cursor).moveToNext();
		return moved ? Long.valueOf(((Cursor) cursor).getLong(0)) : null;
	}

	/**
	 * Passes the listener and flags straight to AnalyticsCollector.Q; the listener must be an
	 * AnalyticsListener or the cast fails.
	 */
	@Override
	public void invoke(Object listener, FlagSet flags) {
		AnalyticsCollector.Q((AnalyticsListener) listener, flags);
	}

	@Override
	public void onFailure(Exception e) {
	}

	/**
	 * Acts only on true, and only while CrashGuard does not mark RestrictiveEventManager as
	 * crashing. The initialized flag is set before loadRestrictiveEvents runs, so it stays true
	 * even if loading throws and the Throwable is handed to CrashGuard.
	 */
	@Override
	public void e(boolean enabled) {
		if (enabled) {
			RestrictiveEventManager manager = RestrictiveEventManager.instance;
			if (!CrashGuard.isCrashing(RestrictiveEventManager.class)) {
				try {
					RestrictiveEventManager.initialized = true;
					manager.loadRestrictiveEvents();
				} catch (Throwable throwable) {
					CrashGuard.handleThrowable(throwable, RestrictiveEventManager.class);
				}
			}
		}
	}

	@Override
	public Bundleable fromBundle(Bundle bundle) {
		return PlaybackParameters.a(bundle);
	}

	@Override
	public MediaExtractor[] createMediaExtractors() {
		return new MediaExtractor[]{new ContainerExtractor()};
	}

	// Prefers the software codecs.
	@Override
	public int getScore(Object obj) {
		androidx.media3.exoplayer.mediacodec.d_2 codecInfo = (androidx.media3.exoplayer.mediacodec.d_2) obj;
		Pattern pattern = MediaCodecUtil.a;
		// Field a must start with exactly OMX.google, because startsWith is case-sensitive. Such a
		// name scores 1 and every other scores 0, so this score only splits codecs into two
		// groups.
		return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
	}

	@Override
	public Extractor[] createExtractors() {
		return ExtractorsFactory.c();
	}

	/**
	 * Creates a new adapter on each call rather than reusing one.
	 */
	@Override
	public ProgressiveMediaExtractor createProgressiveMediaExtractor() {
		return new MediaParserExtractorAdapter();
	}
}
