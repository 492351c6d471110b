/*
 * Used by the mock-location dialog with type 0, which writes a second preset coordinate pair,
 * different from the one MockLocationClickListener uses. The other path acts on a SelneTixFragment
 * the same way FragmentClickHandler treats ForyouFragment: a true tag hides the no-network view
 * and calls refresh, while false sets wirelessSettingsOpened and opens the system wireless
 * settings.
 */
package app.debug

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.binding.DialogLocationMockBinding
import app.selnetix.SelneTixFragment

/**
 * Type 0 fills preset coordinates; any other type expects a SelneTixFragment and a Boolean view
 * tag.
 */
class WirelessSettingsClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val dialogLocationMockBinding = target as DialogLocationMockBinding
                dialogLocationMockBinding.etLon.setText("-76.2486")
                dialogLocationMockBinding.etLat.setText("43.08508")
            }
            else -> {
                val selneTixFragment = target as SelneTixFragment
                // Throws if the tag is null or not a Boolean, since the cast is to a non-null
                // Boolean.
                val flag = v.tag as Boolean
                if (flag) {
                    selneTixFragment.noNetworkView?.visibility = View.GONE
                    selneTixFragment.refresh()
                } else {
                    // Set before the resolve check, so it stays true even when no settings
                    // activity exists.
                    selneTixFragment.wirelessSettingsOpened = true
                    val context = selneTixFragment.requireContext()
                    val httpUrlIntent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    // Launching only when an activity resolves avoids ActivityNotFoundException.
                    if (httpUrlIntent.resolveActivity(context.packageManager) != null) {
                        httpUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(httpUrlIntent)
                    }
                }
            }
        }
    }
}
