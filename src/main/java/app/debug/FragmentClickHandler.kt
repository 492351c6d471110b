/*
 * Dispatches a click to one of three fragment actions chosen by the type given at construction: 0
 * dismisses a MockLocationDialogFragment, 1 refreshes a ForyouFragment or sends the user to the
 * system wireless settings, and any other value opens HotNewsActivity from a TopNewsFragment. Each
 * branch casts the fragment unchecked, so a fragment that does not match its type throws
 * ClassCastException.
 */
package app.debug

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import app.cards.ForyouFragment
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.ui.news.hot.HotNewsActivity
import news.top.TopNewsFragment

class FragmentClickHandler(private val fragment: Fragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val dialog = fragment as MockLocationDialogFragment
                dialog.dismiss()
            }
            1 -> {
                val forYouFragment = fragment as ForyouFragment
                // The clicked view's tag must be a non-null Boolean: true hides the no-network
                // view and reloads, false opens settings.
                val flag = v.tag as Boolean
                if (flag) {
                    forYouFragment.noNetworkView?.visibility = View.GONE
                    forYouFragment.refreshNews()
                } else {
                    // Set before the resolve check, so the flag is raised even when no settings
                    // screen can be launched.
                    forYouFragment.needRefresh = true
                    val context = forYouFragment.requireContext()
                    val httpUrlIntent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    // Starting only when some activity handles the action avoids
                    // ActivityNotFoundException on devices without that settings screen.
                    if (httpUrlIntent.resolveActivity(context.packageManager) != null) {
                        httpUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(httpUrlIntent)
                    }
                }
            }
            else -> {
                val topNewsFragment = fragment as TopNewsFragment
                // Only the home_top_news source reports the event, but the activity is launched
                // for every source.
                if (topNewsFragment.from == "home_top_news") {
                    UpEventHelper.reportSimpleEvent("TopNews_Module_ShowMore_Click")
                }
                HotNewsActivity.Companion.launch(topNewsFragment.requireActivity(), topNewsFragment.from)
            }
        }
    }
}
