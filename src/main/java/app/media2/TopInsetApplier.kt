package app.media2

import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.ui.vip.ProductionActivity
import android.content.Context
import android.view.View
import android.view.ViewGroup
/* Library internals (ExoPlayer extractor factories, Firebase platform info), not rebuilt; left out:
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
*/

/**
 * Instances carry no state, so all six companion instances behave identically.
 */
class TopInsetApplier :
    Defaults,
    /* Library internals (ExoPlayer extractor factories, Firebase platform info), not rebuilt; left out:
    x2.r_2,
    ExtractorsFactory,
    LibraryVersionComponent.VersionExtractor<Any?>,
    */
    androidx.core.view.OnApplyWindowInsetsListener
{

    companion object {
        /** The shared instance Defaults.DEFAULT_HOLDER names. */
        @JvmField val INSTANCE = TopInsetApplier()
        @JvmField val VARIANT_ZERO = TopInsetApplier()
        @JvmField val VARIANT_ONE = TopInsetApplier()
        @JvmField val VARIANT_TWO = TopInsetApplier()
        @JvmField val VARIANT_THREE = TopInsetApplier()
        @JvmField val VARIANT_FOUR = TopInsetApplier()
        @JvmField val VARIANT_FIVE = TopInsetApplier()
    }

    // Sets the view's top margin to the top inset plus a fixed offset.
    override fun onApplyWindowInsets(vw1: View, ins1: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        ProductionActivity.launcher
        try {
            val it = ins1.getInsets(1)
            val num = it.top
            val layoutParams = vw1.layoutParams

            // Views without margin params keep their layout.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // For example, 24 from the inset plus 14 from dpToPx(7) gives a topMargin of 38.
                // toInt drops any fraction.
                layoutParams.topMargin = (num + NewsUiUtils.dpToPx(7)).toInt()
                vw1.layoutParams = layoutParams
            }
        } catch ( th: Throwable ) {
            th.printStackTrace()
        }
        return ins1
    }

    /* Library internals (ExoPlayer extractor factories, Firebase platform info), not rebuilt; left out:
    override fun createExtractors_4(): Array<x2.n_2> {
        return arrayOf<x2.n_2>(o3.d_2(t3.l_2.a_2.a))
    }

    override fun createExtractors(): Array<Extractor> {
        return Ac4Extractor.a()
    }

    override fun extract(o: Any?): String {
        // o must be a Context, or the cast throws.
        return FirebaseCommonRegistrar.a(o as Context)
    }
    */

}
