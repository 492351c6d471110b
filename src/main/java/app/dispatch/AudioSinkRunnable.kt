package app.dispatch

import android.content.Context
import android.util.Pair
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.audio.AudioSink
import app.binding.FragmentProductBinding as ProductBinding
import app.binding.VideoSubscriptionGuideBinding
import app.crash.CrashGuard
import app.vip.ProductFragment
import app.vip.SubButtonAnimationCoroutine
import com.facebook.FacebookException
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.MainActivity
/* Library internals (ExoPlayer/media3, Facebook SDK, an SDK view), not rebuilt; left out:
import app.dispatch.n1_2
*/
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
/* Library internals (ExoPlayer/media3, Facebook SDK, an SDK view), not rebuilt; left out:
import q2.p_2
*/
import ui.dialog.GestureDialogFragment
import java.util.Objects

/**
 * Kind picks the branch, and any value above 6 runs the ProductFragment animation.
 */
class AudioSinkRunnable(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            /* Library internals (ExoPlayer/media3, Facebook SDK, an SDK view), not rebuilt; left out:
            0 -> (first as n1_2.a_2).run {
                (second as Pair<Int, p_2.b_2>).run {
                    outer.h.E(first, second)
                }
            }
            1 -> (first as androidx.media3.exoplayer.audio.c_2.a_2).run {
                (second as AudioSink.a_2).run(b::f)
            }
            2 -> run {
                val context = first as Context
                val applicationId = second as String
                // The guard key is held once, so the check and the report below use the same
                // class.
                val sdk = s8.q_2.a
                if (!CrashGuard.isCrashing(sdk)) {
                    try {
                        val aVar =
                            com.facebook.internal.b_2.f.b(context)
                        val sharedPreferences =
                            context.getSharedPreferences(
                                "com.facebook.sdk.attributionTracking",
                                0
                            )
                        // The key is applicationId followed by "ping", so an id "123" gives
                        // "123ping".
                        val stringBuilder = StringBuilder()
                        stringBuilder.append(applicationId)
                        stringBuilder.append("ping")
                        val str = stringBuilder.toString()
                        // A value of 0 means no publish has been recorded for this id.
                        val j = sharedPreferences.getLong(str, 0)
                        val jSONObject: JSONObject = try {
                            a9.g_2.a(
                                a9.g_2.a_2.MOBILE_INSTALL_EVENT,
                                aVar,
                                com.facebook.appevents.l_2.a.a(
                                    context
                                ),
                                s8.q_2.h(context),
                                context
                            )
                        } catch (e2: JSONException) {
                            // This becomes a FacebookException, which the Exception catch below
                            // swallows without reporting.
                            throw FacebookException("An error occurred while publishing install.", e2)
                        }
                        // For an id "123" this gives "123/activities".
                        val format = String.format("%s/activities", *arrayOf<Any?>(applicationId))
                        Objects.requireNonNull(s8.q_2.s)
                        val request = s8.r_2.j.i(null, format, jSONObject, null)
                        // request.c() is only called while j is 0. The time is stored only when
                        // the result's c is null, so an error leaves j at 0 and a later run tries
                        // again.
                        if (j == 0L) {
                            val error = request.c().c
                            if (error == null) {
                                val edit = sharedPreferences.edit()
                                // A non-zero timestamp makes every later run skip the call.
                                edit.putLong(str, System.currentTimeMillis())
                                edit.apply()
                            }
                        }
                    } catch (unused: Exception) {
                    } catch (th3: Throwable) {
                        CrashGuard.handleThrowable(th3, sdk)
                    }
                }
            }
            3 -> run {
                val code = first as Int?
                val processedEvents = second as List<Nothing>
                // Codes in f_2.b are checked first and ignored, even if they are also in f_2.c. A
                // code in f_2.c requeues the events at the head of f_2.a.c(). Starting from f = 0,
                // that allows five requeues, and the sixth matching code clears the queue and
                // resets f.
                if (!u8.f_2.b.contains(code)) {
                    if (u8.f_2.c.contains(code)) {
                        if (u8.f_2.f >= 5) {
                            u8.f_2.a.c().clear()
                            u8.f_2.f = 0
                        } else {
                            u8.f_2.a.c().addAll(0, processedEvents)
                            u8.f_2.f++
                        }
                    }
                }
            }
            4 -> (first as lg.c_2).run {
                (second as ViewGroup).addView(c, ViewGroup.LayoutParams(-1, e))
            }
            */
            5 -> (first as MainActivity).run {
                (second as xn.PushVideoNews).run {
                    // Nothing happens when videoFragment is null.
                    videoFragment?.let {
                        // The push item is handed over before the video tab is selected.
                        it.handlePushNews(newsId)
                        binding.bottomNavigation.selectedItemId =
                            R.id.navigation_video
                        binding.bottomNavigation.performClick()
                        selectNavTab(R.id.navigation_video, true)
                    }
                }
            }
            6 -> (first as GestureDialogFragment).run {
                (second as VideoSubscriptionGuideBinding).run {
                    // This launches in the fragment's lifecycleScope, so it is cancelled with the
                    // fragment.
                    lifecycleScope.launch {
                        GestureDialogFragment.PlayMotionCoroutine(this@run)()
                    }
                }
            }
            else -> (first as ProductFragment).run {
                (second as ProductBinding).run {
                    lifecycleScope.launch { SubButtonAnimationCoroutine(this@run)() }
                }
            }
        }
    }
}
