/*
 * Shows the interest dialog when a for-you event arrives, posting it to the bottom navigation view
 * so it runs on that view's next message-queue turn.
 */
package app.base

import com.zaldatix.android.brivobex.core.eventbus.MainForyouEvent
import com.zaldatix.android.brivobex.ui.MainActivity
import app.binding.MainBinding

class ForyouEventHandler(private val activity: MainActivity) :
(MainForyouEvent) -> Unit {

    override fun invoke(event: MainForyouEvent) {
        val mainBindery_view_systemUiVisibility = activity.getBinding() as MainBinding
        mainBindery_view_systemUiVisibility.bottomNavigation.post { activity.showInterestDialog() }
    }


}
