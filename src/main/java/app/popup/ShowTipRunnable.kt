/*
 * Each run creates a fresh tip popup for the activity and shows it against the anchor view.
 */
package app.popup

import android.view.View
import androidx.fragment.app.FragmentActivity

class ShowTipRunnable(private val contentView: View, private val activity: FragmentActivity, private val anchor: View) :
    Runnable {
    override fun run() {
        val pop = AddDeskWidgetTipPop(activity)
        pop.showAsDropDown(anchor)
    }
}
