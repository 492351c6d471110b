/*
 * On dismiss, clears the map activity's adShown flag and asks the search panel's banner ad to load
 * again with loadAd(false).
 */
package app.talmeren

import app.base.DismissListener
import app.binding.SearchPanelBinding
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity

class SafetyMapDismissCallback(private val activity: SafetyMapActivity) : DismissListener {
            override fun dismiss() {
                activity.adShown = false
                val binding = activity.binding as SearchPanelBinding
                binding.bannerAd.loadAd(false)
            }
        }
