/*
 * Opens the safety map screen with the source "Home"; requireActivity throws if the fragment is
 * detached.
 */
package app.topic

import android.view.View
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity

class SafetyMapClickHandler(private val fragment: TopicFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        SafetyMapActivity.navigator.start(fragment.requireActivity(), "Home")
    }
}
