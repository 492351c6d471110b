package app.settings

import android.view.View
import com.zaldatix.android.brivobex.ui.settings.LocationActivity

class LocationLongClickListener(private val activity: LocationActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // The fragment manager is fetched, but nothing is shown with it
        val fragmentManager = activity.supportFragmentManager
        // Returning false leaves the long click unconsumed, so other handling still runs.
        return false
    }
}
