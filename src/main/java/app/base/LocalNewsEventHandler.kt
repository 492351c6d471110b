/*
 * On a new local news event, shows the bottom bar's local-tab badge in color c7 from a
 * lifecycle-scope coroutine, and sets isMeBadgeShown to true exactly when CityLocator has no city.
 */
package app.base

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.NewLocalNewsEvent
import com.zaldatix.android.brivobex.ui.MainActivity
import kotlinx.coroutines.launch
import app.location.CityLocator

class LocalNewsEventHandler(val activity: MainActivity) : (NewLocalNewsEvent) -> Unit {
    override fun invoke(event: NewLocalNewsEvent) {
        activity.lifecycleScope.launch {
            // getOrCreateBadge reuses an existing badge, so repeated events do not stack badges.
            val badgeLocal = activity.binding.bottomBar.getOrCreateBadge(R.id.navigation_local)
            activity.isMeBadgeShown = !CityLocator.hasCity()
            badgeLocal.setBackgroundColor(ContextCompat.getColor(activity, R.color.c7))
            badgeLocal.isVisible = true
        }
    }
}
