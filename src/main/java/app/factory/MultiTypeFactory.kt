package app.factory

import android.os.Bundle

import androidx.activity.result.ActivityResultCallback

/* Library internals (ExoPlayer and AppLovin ExoPlayer bundle creators and extractor factories), not rebuilt; left out:
import com.applovin.exoplayer2.aj_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.g_2
import com.applovin.exoplayer2.l.h_2
import com.applovin.exoplayer2.x_2
*/
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.PsExtractor
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.tencent.mmkv.MMKV

import json.GsonProvider

/* Library internals (ExoPlayer and AppLovin ExoPlayer bundle creators and extractor factories), not rebuilt; left out:
import media.MediaExtractor
import media.MediaExtractorsFactory
*/

/* Library internals (ExoPlayer and AppLovin ExoPlayer bundle creators and extractor factories), not rebuilt; left out:
import primary.PrimaryExtractor
*/

/* Library internals (ExoPlayer and AppLovin ExoPlayer bundle creators and extractor factories), not rebuilt; left out:
import secondary.SecondaryExtractor
*/

import app.task.coroutines.TaskEnum
import task.TaskManager

/**
 * One class serving several single-method interfaces; [type] chooses the behaviour
 * where an interface is shared by more than one instance.
 */
class MultiTypeFactory(@JvmField val type: Int) :
    /* Library internals (ExoPlayer and AppLovin ExoPlayer bundle creators and extractor factories), not rebuilt; left out:
    ExtractorsFactory, MediaExtractorsFactory, g_2.a_2<g_2>, h_2<com.applovin.exoplayer2.d.g_2.a_2>, l_2,
    */
    ActivityResultCallback<Any?> {

    /* Library internals (ExoPlayer and AppLovin ExoPlayer bundle creators and extractor factories), not rebuilt; left out:
    /**
     * Type 7 reads an ExoPlaybackException; every other type, unlisted ones too, reads an ad
     * group.
     */
    override fun fromBundle(bundle: Bundle): Bundleable = when (type) {
        7 -> ExoPlaybackException.a(bundle)
        else -> AdPlaybackState.AdGroup.a(bundle)
    }

    /**
     * Same extractor set whatever the type.
     */
    override fun createExtractors(): Array<Extractor> = PsExtractor.a()

    /**
     * Type 3 uses aj_2; every other type uses x_2.
     */
    override fun fromBundle_2(bundle: Bundle?): g_2 = when (type) {
        3 -> aj_2.c(bundle)
        else -> x_2.c(bundle)
    }
    */

    /**
     * Type 10 ignores the result. Every other type treats a stored third-party auth record as a
     * completed login.
     */
    override fun onActivityResult(reportStatus: Any?) {
        when (type) {
            10 -> {
            }

            else -> {
                var authModel: ThirdAuthModel? = null
                try {
                    // Stays empty when nothing is stored or the read fails, so parsing still runs.
                    var json = ""
                    try {
                        val stored = MMKV.defaultMMKV().decodeString("third_auth_key")
                        if (stored != null) {
                            json = stored
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // Any exception from parsing is swallowed and leaves authModel null.
                    authModel = GsonProvider.get().fromJson(json, ThirdAuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                }
                // Only a parsed model marks the login task. Any failure above leaves the task
                // untouched.
                if (authModel != null) {
                    TaskManager.updateTaskItem(TaskEnum.LOGIN, 0L)
                }
            }
        }
    }

    /* Library internals (ExoPlayer and AppLovin ExoPlayer bundle creators and extractor factories), not rebuilt; left out:
    override fun createExtractors_3(): Array<com.applovin.exoplayer2.e.h_2> = com.applovin.exoplayer2.e.i.a_2.b()

    /**
     * Type 1 gets the secondary extractor and all other types the primary one, in a new array on
     * every call.
     */
    override fun createExtractors_4(): Array<MediaExtractor> = when (type) {
        1 -> arrayOf<MediaExtractor>(SecondaryExtractor())
        else -> arrayOf<MediaExtractor>(PrimaryExtractor())
    }

    override fun accept(t: com.applovin.exoplayer2.d.g_2.a_2) {
        t.c()
    }
    */

    /**
     * One shared instance per type, 0 to 11. The type changes behaviour only for 1, 3, 7 and 10.
     */
    companion object {
        @JvmField
        val FACTORY_0 = MultiTypeFactory(0)

        @JvmField
        val FACTORY_1 = MultiTypeFactory(1)

        @JvmField
        val FACTORY_2 = MultiTypeFactory(2)

        @JvmField
        val FACTORY_3 = MultiTypeFactory(3)

        @JvmField
        val FACTORY_4 = MultiTypeFactory(4)

        @JvmField
        val FACTORY_5 = MultiTypeFactory(5)

        @JvmField
        val FACTORY_6 = MultiTypeFactory(6)

        @JvmField
        val FACTORY_7 = MultiTypeFactory(7)

        @JvmField
        val FACTORY_8 = MultiTypeFactory(8)

        @JvmField
        val FACTORY_9 = MultiTypeFactory(9)

        @JvmField
        val FACTORY_10 = MultiTypeFactory(10)

        @JvmField
        val FACTORY_11 = MultiTypeFactory(11)
    }
}
