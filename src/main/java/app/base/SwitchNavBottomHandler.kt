/*
 * Switches the bottom navigation tab in response to an event by mapping its tab index to a menu
 * item id.
 */
package app.base

import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.SwitchNavBottomEvent
import com.zaldatix.android.brivobex.ui.MainActivity
import app.binding.MainBinding

class SwitchNavBottomHandler(val activity: MainActivity) : (SwitchNavBottomEvent) -> Unit {
    override fun invoke(event: SwitchNavBottomEvent) {
        // Index 0 selects news, 1 local, 2 video and 3 me; any other index, such as 4 or -1,
        // leaves the selection unchanged.
        when (event.getTab()) {
            0 -> {
                // Here the binding type is given as a type argument rather than by a cast.
                val mainBindery_view_systemUiVisibility2 = activity.getBinding<MainBinding>();
                mainBindery_view_systemUiVisibility2.bottomNavigation
                    .setSelectedItemId(R.id.navigation_news)
            }
            1 -> {
                // The cast throws if the activity's binding is not a MainBinding.
                val mainBindery_view_systemUiVisibility3 = activity.getBinding() as MainBinding
                mainBindery_view_systemUiVisibility3.bottomNavigation
                    .setSelectedItemId(R.id.navigation_local)
            }
            2 -> {
                val mainBindery_view_systemUiVisibility4 = activity.getBinding() as MainBinding
                mainBindery_view_systemUiVisibility4.bottomNavigation
                    .setSelectedItemId(R.id.navigation_video)
            }
            3 -> {
                val mainBindery_view_systemUiVisibility5 = activity.getBinding() as MainBinding
                val bottomNav = mainBindery_view_systemUiVisibility5.bottomNavigation
                bottomNav.setSelectedItemId(R.id.navigation_me)
            }
        }
    }

}
