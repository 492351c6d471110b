package app.revenue

import android.content.Context
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.network.event.AdUserValueLevelEvent

/**
 * Reports of the ad revenue a user brings: each paid impression, and each new value level the
 * stored revenue total reaches.
 */
object RevenueEvents {

    @JvmStatic
    fun reportAdRevenue(context: Context) {
        UpEventHelper.logEvent("Ad_Revenue")
    }

    /** A new top level (higher than the saved one) was reached; it is saved and reported. */
    @JvmStatic
    fun reportTopLevel(context: Context, level: Int) {
        RevenueUtils.setTopxLevel(context, level)
        AdUserValueLevelEvent.onEvent(level.toString())
    }
}
