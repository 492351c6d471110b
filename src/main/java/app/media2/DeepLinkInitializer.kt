package app.media2

import app.follow.FollowFragment
import app.util.FbDeeplinkReporter
import app.util.UpEventHelper
import analytics.EventHub
import app.device.DeviceInfo
import android.content.Context
import android.os.Bundle
/* Library internals (AppLovin ExoPlayer bundles, ExoPlayer extractors, Firebase platform info), not rebuilt; left out:
import com.applovin.exoplayer2.ab_2
import com.applovin.exoplayer2.ba_2
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
*/
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.network.event.AppDeepLinkEvent
import com.zaldatix.android.brivobex.network.event.DeepLinkEvent
import com.tencent.mmkv.MMKV
import java.util.Objects

/**
 * variant matters only in fromBundle_2. The companion keeps one shared instance for each value
 * from 0 to 8.
 */
class DeepLinkInitializer(@JvmField val variant: Int) :
    /* Library internals (AppLovin ExoPlayer bundles, ExoPlayer extractors, Firebase platform info), not rebuilt; left out:
    x2.r_2,
    com.applovin.exoplayer2.g_2.a_2,
    LibraryVersionComponent.VersionExtractor<Any?>,
    */
    androidx.activity.result.ActivityResultCallback<Any?>,
    com.facebook.applinks.AppLinkData.CompletionHandler {

    companion object {
        @JvmField val VARIANT_ZERO = DeepLinkInitializer(0)
        @JvmField val VARIANT_ONE = DeepLinkInitializer(1)
        @JvmField val VARIANT_TWO = DeepLinkInitializer(2)
        @JvmField val VARIANT_THREE = DeepLinkInitializer(3)
        @JvmField val VARIANT_FOUR = DeepLinkInitializer(4)
        @JvmField val VARIANT_FIVE = DeepLinkInitializer(5)
        @JvmField val VARIANT_SIX = DeepLinkInitializer(6)
        @JvmField val VARIANT_SEVEN = DeepLinkInitializer(7)
        @JvmField val VARIANT_EIGHT = DeepLinkInitializer(8)
    }

    // Handles a deferred app link; only the first link is acted on.
    override fun onDeferredAppLinkDataFetched(appLinkData: com.facebook.applinks.AppLinkData?) {
        val helper = UpEventHelper
        UpEventHelper.hasWeatherOrUnused = true
        // Once a link has been handled, later calls only stringify the URI and act on nothing.
        if (UpEventHelper.deepLinkHandled.get()) {
            Objects.toString(appLinkData?.targetUri)
        } else {
            // The flag is set only when a URI is present, so a call with no URI leaves a later
            // call free to act.
            if (appLinkData?.targetUri != null) {
                UpEventHelper.deepLinkHandled.set(true)
            }
            Objects.toString(appLinkData?.targetUri)
            if (appLinkData != null) {
                val uri = appLinkData.targetUri
                if (uri != null) {
                    val handled = try {
                        val trim: String = uri.toString().trim()
                        // Only the novanews: scheme counts as handled. The check uses the trimmed
                        // string, but handleDeepLinkUri receives the untrimmed one.
                        if (trim.startsWith("novanews:")) {
                            UpEventHelper.hasLocationReported = true
                            val string = uri.toString()

                            // When the helper returns false, the URI goes to FbDeeplinkReporter on
                            // the application context instead.
                            if (!helper.handleDeepLinkUri(string, false)) {
                                val appContext = NewsApplication.companion.appContext()
                                val reporter = FbDeeplinkReporter(uri)
                                DeviceInfo.execute(appContext, reporter)
                            }
                            true
                        } else {
                            UpEventHelper.hasLocationReported = false

                            false
                        }
                    } catch (th: Throwable) {
                        th.printStackTrace()

                        false
                    }

                    if (handled) {
                        val url = uri.toString()
                        var alreadyReported: Boolean
                        // If MMKV cannot be read, the link is treated as not yet reported.
                        try {
                            val mmkv = MMKV.defaultMMKV()
                            alreadyReported = mmkv.decodeBool("report_deep_link", false)
                        } catch (e: Exception) {
                            e.toString()
                            alreadyReported = false
                        }
                        // Once report_deep_link is stored as true, the user type and DeepLinkEvent
                        // are not sent again. AppDeepLinkEvent below is posted for every handled
                        // link.
                        if (!alreadyReported) {
                            if ("FB" == "FB") {
                                UpEventHelper.saveUserType(3)
                            }
                            EventHub.instance.post(DeepLinkEvent("FB", url))
                            try {
                                val mmkv2 = MMKV.defaultMMKV()
                                mmkv2.encode("report_deep_link", true)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                        EventHub.instance.post(AppDeepLinkEvent(uri.toString()))
                    }

                }
            }
        }
    }

    override fun onActivityResult(o: Any?) {
        // Throws ClassCastException unless o is a Pair.
        val pair = o as Pair<*, *>
        FollowFragment.TAG
    }

    /* Library internals (AppLovin ExoPlayer bundles, ExoPlayer extractors, Firebase platform info), not rebuilt; left out:
    override fun createExtractors_4(): Array<x2.n_2> {
        return arrayOf<x2.n_2>(c4.a_2())
    }

    override fun extract(o: Any?): String {
        // o must be a Context, or the cast throws.
        return FirebaseCommonRegistrar.b(o as Context)
    }

    override fun fromBundle_2(bundle: Bundle?): com.applovin.exoplayer2.g_2 {
        // Variant 4 builds through ab_2.c_2, and every other variant uses ba_2.a_2.
        return when (this.variant) {
            4 -> ab_2.c_2.b(bundle)
            else -> ba_2.a_2.b(bundle)
        }
    }
    */

}
