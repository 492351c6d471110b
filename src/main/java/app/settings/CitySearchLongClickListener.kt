package app.settings

import android.view.View
import com.zaldatix.android.brivobex.ui.settings.CitySearchActivity

class CitySearchLongClickListener(private val activity: CitySearchActivity) :
    View.OnLongClickListener {
    /**
     * Has no effect on state; the long click passes through to default handling.
     */
    override fun onLongClick(v: View?): Boolean {
        // Only the fragment manager is fetched; the long click is not consumed
        activity.supportFragmentManager
        return false
    }
}
