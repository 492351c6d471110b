/*
 * Opens the location screen from the fragment's activity; requireActivity throws when the fragment
 * is detached.
 */
package app.cards

import com.zaldatix.android.brivobex.ui.settings.LocationActivity

class OpenLocationAction(private val fragment: ForyouFragment) : () -> Unit {
    override fun invoke() {
        LocationActivity.LAUNCHER.launch(fragment.requireActivity(), 1)
    }
}
