package app.media2

import app.util.NewsUiUtils
import app.vip.ProductFragment
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
/* Library internals (ExoPlayer, AppLovin ExoPlayer, datatransport, Firebase, ViewPager2), not rebuilt; left out:
import com.applovin.exoplayer2.ab_2
import com.applovin.exoplayer2.ba_2
import com.applovin.exoplayer2.h.ac_2
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.ogg.OggExtractor
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.util.Consumer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.platforminfo.LibraryVersionComponent
*/

/**
 * One class implements many callback interfaces, and variant changes only fromBundle_2. The
 * companion holds shared instances for 0 to 15.
 */
class InitializerVariant(@JvmField val variant: Int) :
    /* Library internals (ExoPlayer, AppLovin ExoPlayer, datatransport, Firebase, ViewPager2), not rebuilt; left out:
    k3.g_2.a_2,
    x2.r_2,
    com.applovin.exoplayer2.g_2.a_2,
    com.applovin.exoplayer2.e.l_2,
    fa.r_2.a_2,
    Consumer<Any?>,
    ExtractorsFactory,
    CacheKeyFactory,
    LibraryVersionComponent.VersionExtractor<Any?>,
    Continuation<Any?, Any?>,
    ViewPager2.g_2,
    */
    androidx.core.view.OnApplyWindowInsetsListener
{

    companion object {
        @JvmField val VARIANT_ZERO = InitializerVariant(0)
        @JvmField val VARIANT_ONE = InitializerVariant(1)
        @JvmField val VARIANT_TWO = InitializerVariant(2)
        @JvmField val VARIANT_THREE = InitializerVariant(3)
        @JvmField val VARIANT_FOUR = InitializerVariant(4)
        @JvmField val VARIANT_FIVE = InitializerVariant(5)
        @JvmField val VARIANT_SIX = InitializerVariant(6)
        @JvmField val VARIANT_SEVEN = InitializerVariant(7)
        @JvmField val VARIANT_EIGHT = InitializerVariant(8)
        @JvmField val VARIANT_NINE = InitializerVariant(9)
        @JvmField val VARIANT_TEN = InitializerVariant(10)
        @JvmField val VARIANT_ELEVEN = InitializerVariant(11)
        @JvmField val VARIANT_TWELVE = InitializerVariant(12)
        @JvmField val VARIANT_THIRTEEN = InitializerVariant(13)
        @JvmField val VARIANT_FOURTEEN = InitializerVariant(14)
        @JvmField val VARIANT_FIFTEEN = InitializerVariant(15)
    }

    // Sets the view's top margin to the top inset plus a fixed offset.
    override fun onApplyWindowInsets(vw1: View, ins1: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        ProductFragment.ZERO
        try {
            // Uses the b field of the insets returned for mask 1 as the margin base.
            val it = ins1.getInsets(1)
            val margin = it.top
            val layoutParams = vw1.layoutParams

            // Views whose params carry no margins are left unchanged.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // For example, 24 from the inset plus 124 from dpToPx(62) gives a topMargin of
                // 148. toInt drops any fraction.
                layoutParams.topMargin = (margin + NewsUiUtils.dpToPx(62)).toInt()
                // Reassigning layoutParams makes the view apply the new margin.
                vw1.layoutParams = layoutParams
            }
        } catch ( th: Throwable ) {
            th.printStackTrace()
        }
        return ins1
    }

    /* Library internals (ExoPlayer, AppLovin ExoPlayer, datatransport, Firebase, ViewPager2), not rebuilt; left out:
    override fun createExtractors_4(): Array<x2.n_2> {
        return arrayOf<x2.n_2>(c4.c_2())
    }

    override fun accept(o: Any?) {
        (o as DrmSessionEventListener.EventDispatcher).drmKeysRestored()
    }

    override fun evaluate(v1: Int, v2: Int, v3: Int, v4: Int, v5: Int): Boolean {
        k3.g_2.b
        // Always false, whatever the five arguments are.
        return false
    }

    override fun apply(o: Any?): Any? {
        val throwable = (o as Throwable)
        fa.r_2.y
        // Always throws, with the incoming Throwable as the cause. o must be a Throwable, or the
        // cast fails first.
        throw SynchronizationException("Timed out while trying to acquire the lock.", throwable)
    }

    override fun fromBundle_2(bundle: Bundle?): com.applovin.exoplayer2.g_2 {

        // Variants 4 and 5 each pick their own factory, and all others use ac_2.
        return when(this.variant) {
            4 -> ab_2.e_2.b(bundle)
            5 -> ba_2.c_2.b(bundle)
            else -> ac_2.b(bundle)
        }
    }

    override fun extract(o: Any?): String {
        return FirebaseCommonRegistrar.c(o as Context)
    }

    override fun buildCacheKey(spec: DataSpec): String {
        return CacheKeyFactory.a(spec)
    }

    override fun createExtractors_3(): Array<com.applovin.exoplayer2.e.h_2> {

        return com.applovin.exoplayer2.e.g.e_2.e()
    }

    override fun createExtractors(): Array<Extractor> {
        return OggExtractor.a()
    }

    override fun then(task: Task<Any?>): Any? {
        return FcmBroadcastProcessor.c(task)
    }
    */
}
