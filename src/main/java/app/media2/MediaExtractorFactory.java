/*
 * Adapts three unrelated callback interfaces by pure delegation, so the three named instances
 * behave identically. fromBundle_2 passes the bundle to az.c. then casts its argument to a fetch
 * response for FirebaseRemoteConfig.a. createProgressiveMediaExtractor hands all five arguments to
 * MediaParserChunkExtractor.a.
 */
package app.media2;

import android.os.Bundle;

import com.applovin.exoplayer2.az;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.List;

public final class MediaExtractorFactory implements com.applovin.exoplayer2.g_2.a_2,
	ChunkExtractor.Factory, SuccessContinuation {

	public static final MediaExtractorFactory MEDIA_EXTRACTOR

		= new MediaExtractorFactory();
	public static final MediaExtractorFactory BUNDLE_READER = new MediaExtractorFactory();

	public static final MediaExtractorFactory TASK_RESULT = new MediaExtractorFactory();

	@Override
	public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
		return az.c(bundle);
	}

	@Override
	public final Task then(Object result) {
		// An argument that is not a ConfigFetchHandler.FetchResponse fails the cast with
		// ClassCastException.
		return FirebaseRemoteConfig.a((ConfigFetchHandler.FetchResponse) result);
	}

	@Override
	public final ChunkExtractor createProgressiveMediaExtractor(int i, Format format,
		boolean z, List list,
		TrackOutput trackOutput) {
		// The arguments go through in the same order and are not checked here.
		return MediaParserChunkExtractor.a(i, format, z, list, trackOutput);
	}
}
