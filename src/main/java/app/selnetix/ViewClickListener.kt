/*
 * Serves as one click listener for two targets, chosen by type. Type 0 treats target as a
 * BaseNewsListFragment and handles its no-network view. Any other type treats target as a
 * SearchEmptyView and resubmits the typed search text. The cast happens at click time, so a target
 * that does not match its type throws then.
 */
package app.selnetix

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.ui.task.SearchEmptyView
import app.util.NewsUiUtils

class ViewClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            DEFAULT_TYPE -> (target as BaseNewsListFragment).let { fragment ->
                // the tag tells whether the network is available
                val hasNetwork = v.tag as Boolean
                if (hasNetwork) {
                    fragment.noNetworkView?.visibility = View.GONE
                    // With network, the error view is hidden and paging resumes from where it
                    // stopped.
                    fragment.loadNextPage()
                } else {
                    // The flag is set first, so the fragment reloads when the network returns even
                    // if no settings screen can be opened.
                    fragment.reloadOnNetworkAvailable = true
                    val context = fragment.requireContext()
                    val wirelessSettingsIntent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    // The settings screen is opened only when some activity resolves the intent;
                    // otherwise the click does nothing more than set the flag.
                    if (wirelessSettingsIntent.resolveActivity(
                            context
                                .packageManager
                        ) != null
                    ) {
                        wirelessSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(wirelessSettingsIntent)
                    }
                }
            }
            else -> (target as SearchEmptyView).let { view ->//搜索结果为空页面
                if (!NewsUiUtils.isRapidTap()) {
                    //搜索按钮
                    view.submitListener?.onSubmit(view.binding.editText.text.toString())
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_TYPE = 0
    }
}
