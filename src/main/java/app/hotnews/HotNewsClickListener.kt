/*
 * Handles clicks on a retry-or-settings view for either a hot-news activity or a search fragment,
 * picked by type. The view's Boolean tag picks the action: true hides the host's empty or media
 * view and reloads its content, while false marks on the host that the user went to network
 * settings and opens the wireless settings screen.
 */
package app.hotnews

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.search.SearchContentFragment
import com.zaldatix.android.brivobex.ui.news.hot.HotNewsActivity

/**
 * When type is 0, info must be a HotNewsActivity; for any other type it must be a
 * SearchContentFragment, or the casts in onClick throw.
 */
class HotNewsClickListener(info: Any, type: Int) : View.OnClickListener {

    val info = info
    val type = type

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val mInfo = (info as HotNewsActivity)
                // The tag must be a non-null Boolean, or the cast throws.
                if (v.tag as Boolean) {
                    val emptyView = mInfo.emptyView
                    emptyView?.setVisibility(View.GONE)
                    mInfo.getViewModel().loadTopNews(true)
                } else {
                    mInfo.userWantsNetworkSettings = true
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    // A null resolve result means no app handles the settings intent, so nothing
                    // is started.
                    if (intent.resolveActivity(mInfo.getPackageManager()) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mInfo.startActivity(intent)
                    }
                    return
                }
            }
            else -> {
                val searchContentFragment = (info as SearchContentFragment)
                if (v.getTag() as Boolean) {
                    val it = searchContentFragment.mediaHelper
                    it?.setVisibility(View.GONE)
                    searchContentFragment.loadSearchResult()
                } else {
                    searchContentFragment.userWantsNetworkSettings = true
                    // requireContext throws if the fragment is not attached to a context.
                    val requireContext = searchContentFragment.requireContext()
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    if (intent.resolveActivity(requireContext.getPackageManager()) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        requireContext.startActivity(intent)
                    }
                }
            }
        }
    }

}
