/*
 * Uses kind to choose the work done in onCompleted and fromBundle, while the extractor overrides
 * ignore it. For kind 3, when enabled and not blocked by the crash guard, onCompleted registers an
 * object and then calls c(), passing any throwable to the guard rather than letting it escape.
 * Other enabled kinds build a GET request for the app's cloudbridge_settings endpoint, log it and
 * run it asynchronously with a shared response handler.
 */
package app.media2

import android.os.Bundle
import cloudbridge.SettingsResponseHandler
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.StarRating
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.flv.FlvExtractor
import com.google.android.exoplayer2.video.VideoSize
import container.ContainerExtractor
import errors.ThrowableFormatter
import extractor.ExtractorArrayFactory
import extractor.MediaExtractor
import org.json.JSONException
import sdk.ApiRequest
import sdk.LogCategory
import sdk.RequestMethod
import sdk.SdkSettings
import app.crash.CrashGuard

class SdkTaskFactory(@JvmField val kind: Int) : ExtractorArrayFactory, com.applovin.exoplayer2.e.l_2,
    FeatureManager.Callback, Bundleable.Creator<Bundleable>, ExtractorsFactory {
    override fun createExtractorArray(): Array<MediaExtractor> {
        // A new ContainerExtractor is created on each call, so arrays are never shared between
        // callers.
        return arrayOf<MediaExtractor>(ContainerExtractor())
    }

    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            3 -> {
                // The guard check and the catch below use the same class key, so a failure
                // reported here is tied to that key.
                if (enabled && !CrashGuard.isBlocked(com.facebook.appevents.p_2::class.java)) {
                    try {
                        // Registration comes before c(), and a throwable from either call goes to
                        // the guard.
                        com.facebook.internal.y_2.e.add(com.facebook.appevents.o_2())
                        com.facebook.internal.y_2.c()
                    } catch (e: Throwable) {
                        CrashGuard.report(e, com.facebook.appevents.p_2::class.java)
                    }
                }
            }
            else -> if (enabled) {
                val behavior = LogCategory.APP_EVENTS
                try {
                    val callback = SettingsResponseHandler.INSTANCE
                    // Responses to this GET are delivered to the shared SettingsResponseHandler
                    // instance.
                    val request = ApiRequest(null, SdkSettings.getAppId() + "/cloudbridge_settings", null, RequestMethod.GET, callback)
                    // The request is logged before it is sent, under APP_EVENTS with the tag u8.d.
                    com.facebook.internal.g0_2.e.b(behavior, "u8.d", " \n\nCreating Graph Request: \n=============\n%s\n\n ", request)
                    request.executeAsync()
                } catch (e: JSONException) {
                    com.facebook.internal.g0_2.e.b(behavior, "u8.d", " \n\nGraph Request Exception: \n=============\n%s\n\n ", ThrowableFormatter.stackTraceText(e))
                }
            }
        }
    }

    override fun createExtractors_3(): Array<com.applovin.exoplayer2.e.h_2> {
        return com.applovin.exoplayer2.e.a.a_2.e()
    }

    override fun createExtractors(): Array<Extractor> {
        return FlvExtractor.a()
    }

    override fun fromBundle(bundle: Bundle?): Bundleable {
        // Kind 5 decodes a star rating, and every other kind, including 3, decodes a video size.
        return when (kind) {
            5 -> StarRating.b(bundle)
            else -> VideoSize.a(bundle)
        }
    }

    companion object {
        @JvmField
        val KIND_0 = SdkTaskFactory(0)
        @JvmField
        val KIND_1 = SdkTaskFactory(1)
        @JvmField
        val KIND_2 = SdkTaskFactory(2)
        @JvmField
        val KIND_3 = SdkTaskFactory(3)
        @JvmField
        val KIND_4 = SdkTaskFactory(4)
        @JvmField
        val KIND_5 = SdkTaskFactory(5)
        @JvmField
        val KIND_6 = SdkTaskFactory(6)
        @JvmField
        val KIND_7 = SdkTaskFactory(7)
    }
}
