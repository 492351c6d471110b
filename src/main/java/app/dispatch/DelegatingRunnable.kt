/*
 * Runs one deferred action chosen by kind, casting the two untyped arguments to the types that
 * branch expects. Kinds 0 to 2 forward to other classes' handlers, and any kind other than 0 to 3
 * goes to the SphericalGLSurfaceView branch. Kind 3 sends one app event under CrashGuard. If kind
 * and argument types do not match, a ClassCastException is thrown when run, not when built.
 */
package app.dispatch

import android.graphics.SurfaceTexture
import android.util.Pair
import app.crash.CrashGuard
import com.facebook.appevents.d_2
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import app.dispatch.n1_2
import q2.p_2

class DelegatingRunnable(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (first as n1_2.a_2).run {
                (second as Pair<Int, p_2.b_2>).run {
                    outer.h.B(first, second)
                }
            }
            1 -> (first as androidx.media3.exoplayer.audio.c_2.a_2).run {
                (second as Exception).run(b::onAudioSinkError)
            }
            2 -> com.applovin.exoplayer2.b.g_2.a_2.d(
                first as com.applovin.exoplayer2.b.g_2.a_2,
                second as Exception
            )
            3 -> {
                val applicationId = first as String
                val appEvent = second as d_2
                // Two guards nest here. The outer guard skips all the work while c9.a_2 is marked
                // crashing, and the inner guard skips only the send while c9.c_2 is. Each catch
                // reports to the guard of its own class.
                if (!CrashGuard.isCrashing(c9.a_2::class.java)) {
                    try {
                        val appEvents = listOf(appEvent)
                        if (!CrashGuard.isCrashing(c9.c_2::class.java)) {
                            try {
                                c9.c_2.a.b(
                                    c9.c_2.a_2.CUSTOM_APP_EVENTS,
                                    applicationId,
                                    appEvents
                                )
                            } catch (th2: Throwable) {
                                CrashGuard.handleThrowable(th2, c9.c_2::class.java)
                            }
                        }
                    } catch (th3: Throwable) {
                        CrashGuard.handleThrowable(th3, c9.a_2::class.java)
                    }
                }
            }
            else -> SphericalGLSurfaceView.a(first as SphericalGLSurfaceView, second as SurfaceTexture)
        }
    }
}
