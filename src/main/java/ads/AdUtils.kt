package ads

import android.os.Handler
import android.os.Looper

/**
 * Small helpers of the ad code: delayed (re)load work and reward placement lookup.
 */
object AdUtils {

    /** Runs load work later on the main thread; a new request for the same work replaces the old. */
    class LoadScheduler {
        private val handler = Handler(Looper.getMainLooper())

        /** Runs work after delayMillis, times times in a row (one delay apart). */
        fun scheduleLoad(work: Runnable, delayMillis: Long, times: Int) {
            handler.removeCallbacks(work)
            for (i in 1..times.coerceAtLeast(1)) {
                handler.postDelayed(work, delayMillis * i)
            }
        }

        fun cancel(work: Runnable) = handler.removeCallbacks(work)
    }

    @JvmField
    val adLoader = LoadScheduler()

    /** Index of the placement among the reward placements, or -1. */
    @JvmStatic
    fun findPlacementIndex(placement: String?): Int = AdPlacements.indexOf(placement)
}
