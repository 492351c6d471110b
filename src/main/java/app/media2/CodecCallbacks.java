/*
 * Several callback interfaces share one stateless class, and the six named instances run identical
 * code, so the name only marks the role each is used for. apply turns event-store cursor rows into
 * EventContext values. e schedules InitRunnable on the SDK executor under CrashGuard. getScore
 * ranks decoders by name, while fromBundle rebuilds a PlaybackException. invoke forwards
 * onSeekProcessed to a listener, and then hands a fetch response to FirebaseRemoteConfig.c.
 */
package app.media2;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.ArrayList;
import java.util.regex.Pattern;

import context.EventContext;
import context.EventContextValue;
import features.FeatureInitializer;
import features.InitRunnable;
import app.crash.CrashGuard;
import mapping.Priorities;
import persistence.EventStore;
import sdk.SdkRuntime;
import transport.Encoding;
import transport.Priority;
import util.ExoPlayerConstants;

public final class CodecCallbacks implements
	MediaCodecUtil.e_2,
	com.facebook.internal.s_2.a_2,
	EventStore.Function,
	 ListenerSet.Event,
	Bundleable.Creator,
	SuccessContinuation {

	public static final CodecCallbacks LISTENER_NOTIFIER = new CodecCallbacks();
	public static final CodecCallbacks SEEK_NOTIFIER = new CodecCallbacks();
	public static final CodecCallbacks CODEC_SCORER = new CodecCallbacks();
	public static final CodecCallbacks ROW_MAPPER = new CodecCallbacks();
	public static final CodecCallbacks BUNDLE_CREATOR = new CodecCallbacks();

	public static final CodecCallbacks CONFIG_HANDLER = new CodecCallbacks();

	@Override
	public final Object apply(Object obj) {
		// Walks the cursor from its current position to the end and reads column 1 as the name,
		// column 2 as the priority value and column 3 as optional Base64 extras. An empty cursor
		// yields an empty list.
		Cursor cursor = (Cursor) obj;
		Encoding encoding = EventStore.ENCODING;
		ArrayList arrayList = new ArrayList<>();
		while (cursor.moveToNext()) {
			EventContext.Builder builder = EventContext.builder();
			builder.setName(cursor.getString(1));
			Priority priority = Priorities.fromValue(cursor.getInt(2));
			EventContextValue.Builder valueBuilder = (EventContextValue.Builder) builder;
			valueBuilder.priority = priority;
			String string = cursor.getString(3);
			// A null column leaves extras null. Otherwise the text is decoded with flag 0, which
			// is Base64.DEFAULT.
			valueBuilder.extras = string == null ? null : Base64.decode(string, 0);
			arrayList.add(valueBuilder.build());
		}
		return arrayList;
	}

	@Override
	public final void e(boolean recursive) {
		// Does nothing when the flag is false, or when CrashGuard already reports
		// FeatureInitializer as crashing.
		if (recursive) {
			FeatureInitializer initializer = FeatureInitializer.INSTANCE;
			if (!CrashGuard.isCrashing(FeatureInitializer.class)) {
				try {

					SdkRuntime sdk = SdkRuntime.INSTANCE;
					SdkRuntime.getExecutor().execute(InitRunnable.INSTANCE);
				} catch (Exception ignored) {
				} catch (Throwable th) {
					// Ordinary exceptions are caught by the previous clause and dropped. Only
					// non-Exception throwables, such as errors, reach CrashGuard here.
					CrashGuard.handleThrowable(th, FeatureInitializer.class);
				}
			}
		}
	}


	@Override
	public final int getScore(Object obj) {
		androidx.media3.exoplayer.mediacodec.d_2 codecInfo = (androidx.media3.exoplayer.mediacodec.d_2) obj;
		Pattern pattern = MediaCodecUtil.a;
		String str = codecInfo.a;
		// Names starting with "OMX.google" or "c2.android" score 1. Below API 26, the exact name
		// "OMX.MTK.AUDIO.DECODER.RAW" scores -1, and every other name scores 0. For example,
		// "c2.android.aac.decoder" gives 1, while the MTK raw decoder gives -1 on API 25 but 0 on
		// API 26.
		return (str.startsWith("OMX.google") || str.startsWith("c2.android"))
			? 1
			: (ExoPlayerConstants.SDK_INT < 26
			&& str.equals("OMX.MTK.AUDIO.DECODER.RAW"))
			? -1
			: 0;
	}

	@Override
	public final Bundleable fromBundle(Bundle bundle) {
		return new PlaybackException(bundle);
	}

	@Override
	public final void invoke(Object obj) {
		((Player.EventListener) obj).onSeekProcessed();
	}

	@Override
	public final Task then(Object result) {
		return FirebaseRemoteConfig.c((ConfigFetchHandler.FetchResponse) result);
	}
}
