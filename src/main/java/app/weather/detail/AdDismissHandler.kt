/*
 * Called with an ad outcome, it ignores the flag, marks the header adapter as not ready and moves
 * the dialog queue on.
 */
package app.weather.detail

import com.zaldatix.android.brivobex.ui.home.weather.WeatherDetailActivity

class AdDismissHandler(
    private val activity: WeatherDetailActivity
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        activity.headerAdapter?.ready = false
        activity.dialogQueueManager?.checkNext()
    }
}
