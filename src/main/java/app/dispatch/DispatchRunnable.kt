package app.dispatch

import android.os.Bundle
import android.util.Pair
import androidx.lifecycle.lifecycleScope
import app.binding.RateDialogBinding
import app.crash.CrashGuard
/* Library internals (ExoPlayer/media3, AppLovin ExoPlayer, AppsFlyer, Facebook SDK), not rebuilt; left out:
import com.appsflyer.internal.AFi1kSDK
import app.dispatch.n1_2
*/
import kotlinx.coroutines.launch
/* Library internals, not rebuilt; left out:
import q2.p_2
*/
import ui.dialog.RateDialogFragment
import ui.dialog.ScrollToEndCoroutine
/* Library internals, not rebuilt; left out:
import v2.v_2
*/

/**
 * Kind picks the branch and fixes how first and second are cast. Any value outside 0–6 is treated
 * as the rate-dialog case. A mismatched pair throws ClassCastException when run, not when
 * constructed.
 */
class DispatchRunnable(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            /* Library internals (ExoPlayer/media3, AppLovin ExoPlayer, AppsFlyer, Facebook SDK), not rebuilt; left out:
            0 -> (first as n1_2.a_2).run {
                (second as Pair<Int, p_2.b_2>).run {
                    outer.h.o(first, second)
                }
            }
            1 -> (first as androidx.media3.exoplayer.drm.a_2.a_3).run {
                (second as androidx.media3.exoplayer.drm.a_2).t(a, b)
            }
            2 -> (first as v_2.a_2).run {
                (second as Exception).run(b::onVideoCodecError)
            }
            3 -> com.applovin.exoplayer2.b.g_2.a_2.g(
                first as com.applovin.exoplayer2.b.g_2.a_2,
                second as String
            )
            4 -> AFi1kSDK.e(first as AFi1kSDK, second as Runnable)
            5 -> run {
                val key = first as String
                val value = second as String
                // If CrashGuard.isCrashing returns true for this class, the write is skipped. Any throw
                // inside goes to CrashGuard.handleThrowable instead of propagating.
                if (!CrashGuard.isCrashing(com.facebook.appevents.w_2::class.java)) {
                    try {
                        // w_2.a.b() is called only while w_2.c reads false. w_2.b must be non-null
                        // by the write below, or the !! throw is caught here.
                        if (!com.facebook.appevents.w_2.c.get()) {
                            com.facebook.appevents.w_2.a.b()
                        }
                        com.facebook.appevents.w_2.b!!.edit().putString(key, value).apply()
                    } catch (th2: Throwable) {
                        CrashGuard.handleThrowable(th2, com.facebook.appevents.w_2::class.java)
                    }
                }
            }
            6 -> run {
                val logger = first as com.facebook.login.w_2
                val bundle = second as Bundle
                if (!CrashGuard.isCrashing(com.facebook.login.w_2::class.java)) {
                    try {
                        logger.b.a("fb_mobile_login_heartbeat", bundle)
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(th, com.facebook.login.w_2::class.java)
                    }
                }
            }
            */
            else -> run {
                (first as RateDialogFragment).run {
                    (second as RateDialogBinding).run {
                        // This launches in the fragment's lifecycleScope, so it is cancelled when
                        // the fragment is destroyed.
                        lifecycleScope.launch { ScrollToEndCoroutine(this@run)() }
                    }
                }
            }
        }
    }
}
