/*
 * Starts a city search when Enter arrives with a non-blank trimmed keyword, unless
 * NewsUiUtils.rapidTap() flags a rapid repeat.
 */
package app.settings

import android.view.KeyEvent
import android.view.View
import app.binding.CitySearchBinding
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.ui.settings.CitySearchActivity

class CitySearchKeyListener(private val activity: CitySearchActivity) :
    View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        val keyword = (activity.binding as CitySearchBinding).searchEdit.text.toString().trim()
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyword.isNotEmpty()) {
            if (!NewsUiUtils.rapidTap()) {
                activity.searchCity(keyword)
            }
        }
        // Returning false leaves the key event unconsumed, so the edit text still handles it.
        return false
    }
}
