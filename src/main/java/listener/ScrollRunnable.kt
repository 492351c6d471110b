package listener

import com.zaldatix.android.brivobex.ui.settings.CitySearchActivity

/**
 * Scrolls the city search list to its last row, where the "report a missing city" inputs are.
 */
class ScrollRunnable(private val activity: CitySearchActivity) : Runnable {
    override fun run() {
        val list = activity.binding.rvCityList
        val count = list.adapter?.itemCount ?: 0
        if (count > 0) {
            list.smoothScrollToPosition(count - 1)
        }
    }
}
