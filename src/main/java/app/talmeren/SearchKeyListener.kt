/*
 * Starts a city search from the map's search box when Enter is pressed, the trimmed text is
 * non-empty and the tap is not judged rapid.
 */
package app.talmeren

import android.view.KeyEvent
import android.view.View
import app.binding.SearchPanelBinding
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity

class SearchKeyListener(private val activity: SafetyMapActivity) : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            val searchText = (activity.binding as SearchPanelBinding)
                .inputCityKey.text.toString().trim()
            if (keyCode == KeyEvent.KEYCODE_ENTER && searchText.isNotEmpty() &&
                !NewsUiUtils.isRapidTap()
            ) {
                activity.searchCity(searchText)
            }
            // Returning false leaves the key event unconsumed, so the text field still handles
            // Enter and all other keys.
            return false
        }

    }
