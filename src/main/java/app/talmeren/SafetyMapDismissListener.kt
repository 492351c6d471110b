/*
 * Dismiss hook for the safety map: resets adShown to false, then requests a new banner load on the
 * SearchPanelBinding.
 */
package app.talmeren

import app.base.DismissListener
import app.binding.SearchPanelBinding
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity

class SafetyMapDismissListener(private val activity: SafetyMapActivity) : DismissListener {
        override fun dismiss() {
            activity.adShown = false
            val binding = activity.binding as SearchPanelBinding
            binding.bannerAd.loadAd(false)
        }
    }
