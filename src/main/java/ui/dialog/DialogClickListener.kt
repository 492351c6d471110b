/*
 * Shared click handler whose behaviour depends on clickType and on the fragment it was built with.
 * Type 0 treats the fragment as a CommonDialog, forwards the click to its confirmListener and
 * dismisses it. Type 1 handles NorLocalFragment's no-network view, and any other value handles
 * SearchNewsFragment's. In both cases the clicked view's Boolean tag decides whether to hide the
 * view and reload, or to open the system wireless settings.
 */
package ui.dialog

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import app.search.SearchNewsFragment
import ui.home.local.NorLocalFragment

class DialogClickListener(
    private val fragment: Fragment,
    private val clickType: Int,
) : View.OnClickListener {

    private companion object {
        const val CLICK_TYPE_COMMON_CONFIRM = 0
        const val CLICK_TYPE_LOCAL_NETWORK = 1
    }

    override fun onClick(v: View?) {
        when (clickType) {
            CLICK_TYPE_COMMON_CONFIRM -> {
                // clickType must match the fragment's actual class, or this cast throws.
                val dialog = fragment as CommonDialog
                dialog.confirmListener?.onClick(v)
                dialog.dismiss()
            }
            CLICK_TYPE_LOCAL_NETWORK -> {
                val localFragment = fragment as NorLocalFragment
                // The view's tag must hold a Boolean; true means the network is available again.
                val isNetworkOk = v?.tag as Boolean
                if (isNetworkOk) {
                    localFragment.noNetworkView?.visibility = View.GONE
                    localFragment.scheduleLoad(0)
                } else {
                    // Records on the fragment that the settings screen was opened before starting
                    // it.
                    localFragment.wirelessSettingsOpened = true
                    val context = localFragment.requireContext()
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    // Settings start only if some activity resolves the intent; otherwise nothing
                    // happens.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            }
            else -> {
                val searchFragment = fragment as SearchNewsFragment
                val isNetworkOk = v?.tag as Boolean
                if (isNetworkOk) {
                    searchFragment.noNetworkView?.visibility = View.GONE
                    searchFragment.refreshOnNetworkBack()
                } else {
                    searchFragment.wirelessSettingsOpened = true
                    val context = searchFragment.requireContext()
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    if (intent.resolveActivity(context.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            }
        }
    }
}
