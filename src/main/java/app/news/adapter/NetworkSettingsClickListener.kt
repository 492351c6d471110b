/*
 * Handles taps on a fragment's no-network view; owner must be a PreferenceNewsFragment, or the
 * cast throws.
 */
package app.news.adapter

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.cards.PreferenceNewsFragment

class NetworkSettingsClickListener(val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        (owner as PreferenceNewsFragment).apply {
            // the tag tells whether the network is available again
            if (view.tag as Boolean) {
                // The network is back, so the notice is hidden and content is refreshed at once.
                noNetworkView?.visibility = View.GONE
                requestRefresh()
            } else {
                // needRefresh is set before going to the wireless settings screen, which opens
                // only if some activity resolves the intent.
                needRefresh = true
                val context = requireContext()
                val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                if (intent.resolveActivity(context.packageManager) != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
        }
    }
}
