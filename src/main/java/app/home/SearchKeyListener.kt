/*
 * Starts a city search when Enter is pressed, as long as the trimmed input is non-empty and the
 * tap isn't rapid.
 */
package app.home

import android.view.KeyEvent
import android.view.View
import app.util.NewsUiUtils

internal class SearchKeyListener(
    private val fragment: CitySearchFragment
) : View.OnKeyListener {

    override fun onKey(
        v: View?,
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            val text = fragment.binding?.searchInput?.text.toString().trim()
            if (text.isNotEmpty() && !NewsUiUtils.isRapidTap()) {
                fragment.startSearchCity(text)
            }
        }
        // The event is never consumed, even after a search starts.
        return false
    }
}
