package app.tasks

import android.hardware.SensorEvent
/* Library internals (media3, AppLovin ExoPlayer, AppsFlyer, WorkManager's serial executor), not rebuilt; left out:
import com.appsflyer.internal.AFi1gSDK
*/
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity
/* Library internals (media3, AppLovin ExoPlayer, AppsFlyer, WorkManager's serial executor), not rebuilt; left out:
import app.dispatch.AudioFrameEvent
import app.worker.SerialExecutor
*/

/**
 * Runnable that performs one of several small actions, chosen by [kind],
 * on the two captured objects [first] and [second].
 */
class MixedDispatchTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * The cast in each branch must match the pair of objects the caller captured for that kind; a
     * mismatch throws ClassCastException when the task runs.
     */
    override fun run() {
        when (kind) {
            /* Library internals (media3, AppLovin ExoPlayer, AppsFlyer, WorkManager's serial executor), not rebuilt; left out:
            0 -> {
                val f = first as androidx.media3.exoplayer.audio.c_2.a_2
                f.b.k(second as AudioFrameEvent)
            }
            1 -> {
                val pair = first as androidx.media3.exoplayer.drm.a_2.a_3
                (second as androidx.media3.exoplayer.drm.a_2).E(pair.a, pair.b)
            }
            // Runs the command, then lets the executor move on to the next one
            2 -> {
                val command = first as Runnable
                val executor = second as SerialExecutor
                // The finally block lets the executor advance even when the command throws, so one
                // failing command cannot stall the commands queued after it.
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            3 -> com.applovin.exoplayer2.b.g_2.a_2.b(
                first as com.applovin.exoplayer2.b.g_2.a_2,
                second as com.applovin.exoplayer2.c.e_2,
            )
            4 -> com.applovin.exoplayer2.m.n_2.a_2.a(first as com.applovin.exoplayer2.m.n_2.a_2, second as Exception)
            5 -> AFi1gSDK.a(first as AFi1gSDK, second as SensorEvent)
            */
            else -> {
                val activity = first as SafetyMapActivity
                val keyWord = second as String
                // A search is started only while the activity is neither finishing nor destroyed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.searchCity(keyWord)
                }
            }
        }
    }
}
